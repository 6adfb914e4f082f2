/*
 * Fetches a user's commission summary from /v1/group/myCommission with only userId in the body,
 * parsing the reply into PanelDataCommissionModel.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.PanelDataCommissionModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class MyCommissionRequest extends GroupBaseRequest implements RequestCallback  {

    private ResultCallback<PanelDataCommissionModel> callback;

    public MyCommissionRequest(Context context, String userId , ResultCallback<PanelDataCommissionModel> callback) {
        super(context);
        setCallback(this);
        // The request is sent and answered inside this constructor, so callers get the result
        // through this callback, not a return value.
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        body.put("userId",userId) ;
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/myCommission", body),
                PanelDataCommissionModel.class));
    }
}
