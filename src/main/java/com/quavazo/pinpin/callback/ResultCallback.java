/*
 * Callback base: onResult passes only non-null results on to onSuccess, and onSuccess does nothing
 * unless overridden.
 */
package com.quavazo.pinpin.callback;

/**
 * Result of a request. Requests call onResult with the parsed result, or null when it failed;
 * onResult hands only a non-null result on to onSuccess. Override whichever is wanted.
 */
public abstract class ResultCallback<T> {

    public void onResult(T result) {
        if (result != null) {
            onSuccess(result);
        }
    }

    public void onSuccess(T data) {
    }
}
