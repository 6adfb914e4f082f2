/*
 * Fetches a user's deal records between a start and an end value, sent as strings exactly as
 * given, from /v1/group/dealRecord, and parses the reply into PanelDataDealListModel for the
 * callback.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.PanelDataDealListModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class DealRecordRequest extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<PanelDataDealListModel> callback;

    public DealRecordRequest(Context context,  String start, String end, String userId,ResultCallback<PanelDataDealListModel> callback) {
        super(context);
        setCallback(this);
        // Must be set before post, since the parsed result is delivered through this field while
        // the constructor is still running.
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        body.put("start",start) ;
        body.put("end",end) ;
        body.put("userId",userId) ;
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/dealRecord", body),
                PanelDataDealListModel.class));
    }
}
