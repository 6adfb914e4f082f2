/*
 * Checks that ResultCallback.onResult passes a result on to onSuccess only when it is non-null.
 */
package com.quavazo.pinpin.callback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ResultCallbackTest {

    @Test
    public void onlyNonNullResultsReachOnSuccess() {
        final List<String> received = new ArrayList<>();
        ResultCallback<String> callback = new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                received.add(data);
            }
        };
        // The null result is dropped, so the only entry recorded is "ok".
        callback.onResult(null);
        callback.onResult("ok");
        assertEquals(1, received.size());
        assertEquals("ok", received.get(0));
    }
}
