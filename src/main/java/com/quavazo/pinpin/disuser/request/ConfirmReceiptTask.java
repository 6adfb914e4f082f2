/*
 * Confirms receipt of one good and hands back the parsed reply. The constructor registers this
 * task with the base request and builds a body from the four ids. It then posts the body to the
 * confirmReceipt path, parses the returned string with JsonUtils into a Map and passes that to
 * callback.onResult.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ConfirmReceiptTask extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<Map<String, Object>> callback;

    /**
     * Confirms that the customer userId received one good of an order; groupId is the signed-in
     * group leader. The result map holds isAllConfirm. onResult runs before this constructor
     * returns, so callback must not be null.
     */
    public ConfirmReceiptTask(Context context, String userId, String groupId, String orderId, String goodId, ResultCallback<Map<String, Object>> callback) {
        super(context);
        // Registers this task with the base request before post runs inside the constructor.
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("groupId", groupId);
        body.put("orderId", orderId);
        body.put("goodId", goodId);
        // Map.class yields a raw Map, so the callback's Map<String, Object> type is not checked;
        // the value types are whatever the JSON parser builds.
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/confirmReceipt", body),
                Map.class));
    }
}
