/*
 * Records a pick-up for a user in a group through /v1/group/userPickUp; the reply is parsed as a
 * plain Object, so the callback gets whatever generic form JsonUtils produces.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class UserPickUpRequest extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<Object> callback;

    public UserPickUpRequest(Context context, String userId ,String groupId, ResultCallback<Object> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("groupId", groupId);
        // On failure post yields null for JsonUtils to parse.
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/userPickUp", body),
                Object.class));
    }
}
