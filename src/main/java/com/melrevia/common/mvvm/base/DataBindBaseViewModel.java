/*
 * startActivity posts a UiEvent holding a target class and extras, finish posts one with a null
 * target, and the screen observing getUiEvent performs each event once. registerBus and
 * unregisterBus are empty hooks for subclasses; the screen calls them around its lifetime.
 */
package com.melrevia.common.mvvm.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Base of the screens' view models. It holds only the Application, so navigation is posted as a
 * one-shot UiEvent that the screen's DataBindBaseActivity or BaseFragment carries out.
 */
public class DataBindBaseViewModel extends AndroidViewModel {

    private final MutableLiveData<UiEvent> uiEvent = new MutableLiveData<>();

    public DataBindBaseViewModel(@NonNull Application application) {
        super(application);
    }

    public Context getContext() {
        return getApplication();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        // setValue must run on the main thread. Each call replaces the held value, so if two
        // events arrive while the screen is not active only the last is delivered.
        uiEvent.setValue(new UiEvent(cls, bundle));
    }

    public void finish() {
        uiEvent.setValue(new UiEvent(null, null));
    }

    /**
     * Called by the screen when its view is created; subscribe to the bus here.
     */
    public void registerBus() {
    }

    /**
     * Called by the screen when its view is destroyed; drop the bus subscriptions here.
     */
    public void unregisterBus() {
    }

    LiveData<UiEvent> getUiEvent() {
        return uiEvent;
    }

    /**
     * Start target with extras, or finish the screen when target is null.
     */
    static final class UiEvent {
        final Class<?> target;
        final Bundle extras;
        /**
         * The handled flag travels with the event object, so every observer that receives the same
         * event shares it and only the first take() succeeds.
         */
        private boolean handled;

        UiEvent(Class<?> target, Bundle extras) {
            this.target = target;
            this.extras = extras;
        }

        /**
         * True only the first time, so an event re-delivered to a new observer is not carried out again.
         */
        boolean take() {
            if (handled) {
                return false;
            }
            handled = true;
            return true;
        }
    }
}
