/*
 * Fetches one page of a user's commission records, filtered by state and month, from
 * /v1/group/commissionRecordList. The request runs inside the constructor; post's body text, or
 * null on failure, goes through JsonUtils into a CommissionRecordListModel and straight to the
 * callback.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.CommissionRecordListModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class CommissionRecordListRequest extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<CommissionRecordListModel> callback;

    public CommissionRecordListRequest(Context context, String userId, int page, int state, String month, ResultCallback<CommissionRecordListModel> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        body.put("month", month);
        body.put("state", state);
        body.put("page", page);
        body.put("userId", userId);
        // Only the parsed model reaches the callback; resultCode and resultMessage stay on this
        // object.
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/commissionRecordList", body),
                CommissionRecordListModel.class));
    }
}
