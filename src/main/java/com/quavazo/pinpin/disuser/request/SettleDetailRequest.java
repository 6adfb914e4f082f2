/*
 * Fetches one settlement record by settleId from /v1/group/settleRecordDetail; the reply is parsed
 * into SettleDetailModel and passed to the callback before the constructor returns.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.SettleDetailModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class SettleDetailRequest extends GroupBaseRequest implements RequestCallback{

    private ResultCallback<SettleDetailModel> callback;

    public SettleDetailRequest(Context context, String settleId, ResultCallback<SettleDetailModel> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        // Only settleId is sent; the body carries no userId.
        body.put("settleId",settleId) ;
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/settleRecordDetail", body),
                SettleDetailModel.class));
    }
}
