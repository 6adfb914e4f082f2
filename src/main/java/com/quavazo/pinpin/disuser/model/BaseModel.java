package com.quavazo.pinpin.disuser.model;

import java.io.Serializable;

/**
 * Base of the server models. Serializable, because models travel in Bundle extras.
 */
public class BaseModel implements Serializable {
}
