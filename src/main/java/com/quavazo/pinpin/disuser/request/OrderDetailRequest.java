/*
 * Fetches the detail of one group order, keyed by orderId and userId, from
 * /v1/group/groupOrderDetail, and delivers it as an AllOrderDetailModel to the callback.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.AllOrderDetailModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailRequest extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<AllOrderDetailModel> callback;

    public OrderDetailRequest(Context context, String userId, String orderId, ResultCallback<AllOrderDetailModel> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        body.put("userId", userId);
        // A successful reply whose body is null or missing comes back as "{}", so the model is
        // then parsed from an empty object.
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/groupOrderDetail", body),
                AllOrderDetailModel.class));
    }
}
