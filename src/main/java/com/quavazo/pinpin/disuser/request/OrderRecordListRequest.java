/*
 * Loads one page of deal records for a single good, with a type filter, from
 * /v1/group/goodDealRecord; the reply is parsed into OrderRecordListModel and handed to the
 * callback inside the constructor.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.OrderRecordListModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderRecordListRequest extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<OrderRecordListModel> callback;

    public OrderRecordListRequest(Context context, String goodId,int type ,int page, ResultCallback<OrderRecordListModel> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        body.put("page", page);
        body.put("goodId", goodId);
        // Unlike most requests here, the body carries no userId.
        body.put("type", type);
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/goodDealRecord", body),
                OrderRecordListModel.class));
    }
}
