/*
 * Sends edited profile fields for a user and hands the reply to the callback. The six values go
 * into a body map, post sends it to the editUserInfo path, and the returned string is parsed with
 * JsonUtils as Object.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class UserInfoEditRequest extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<Object> callback;

    /**
     * gender is 1 or 2, bornDate "yyyy-MM-dd". onResult runs before this constructor returns, so
     * callback must not be null.
     */
    public UserInfoEditRequest(Context context, String name, int gender, String bornDate, String professionId, String idCard, String userId, ResultCallback<Object> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        // gender is autoboxed to Integer; every other value goes into the body as the caller gave
        // it, null included.
        body.put("gender", gender);
        body.put("bornDate", bornDate);
        body.put("professionId", professionId);
        body.put("idCard", idCard);
        body.put("userId", userId);
        // Parsing with Object.class leaves the result's type to the JSON parser, so the callback
        // receives an Object, not a model.
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/editUserInfo", body),
                Object.class));
    }
}
