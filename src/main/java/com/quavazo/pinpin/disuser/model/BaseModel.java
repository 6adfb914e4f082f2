package com.quavazo.pinpin.disuser.model;

import android.databinding.BaseObservable;

import java.io.Serializable;

/**
 * Base of the server models. Serializable, because models travel in Bundle extras; observable, so
 * bindings can register them (the callback list is transient and left out of both forms).
 */
public class BaseModel extends BaseObservable implements Serializable {
}
