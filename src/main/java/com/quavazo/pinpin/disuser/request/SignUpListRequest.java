/*
 * Fetches the commodities listed for a delivery, keyed by deliverId, from /v1/group/signUpList,
 * and parses the reply into CommodityListModel for the callback.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.CommodityListModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class SignUpListRequest extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<CommodityListModel> callback;

    public SignUpListRequest(Context context, String deliverId , ResultCallback<CommodityListModel> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        body.put("deliverId",deliverId) ;
        // The callback runs synchronously here; the caller gets control back only after it
        // returns.
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/signUpList", body),
                CommodityListModel.class));
    }
}
