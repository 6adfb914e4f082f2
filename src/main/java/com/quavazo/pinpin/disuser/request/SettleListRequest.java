/*
 * Loads one page of a user's settlement records for a month from /v1/group/settleRecordList and
 * passes the parsed SettleListModel to the callback, all within the constructor.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.SettleListModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class SettleListRequest extends GroupBaseRequest implements RequestCallback{

    private ResultCallback<SettleListModel> callback;

    public SettleListRequest(Context context, int page,String userId ,String month, ResultCallback<SettleListModel> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        // The parameter order here is page, userId, month, unlike the commission list request,
        // which takes userId first.
        body.put("page",page) ;
        body.put("userId",userId) ;
        body.put("month",month) ;
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/settleRecordList", body),
                SettleListModel.class));
    }
}
