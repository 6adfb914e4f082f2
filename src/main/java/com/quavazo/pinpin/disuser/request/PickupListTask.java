/*
 * Requests one page of pickup goods for a customer and returns the reply parsed as
 * PickupListModel. The body holds type, page and userId. post sends it to the pickUpList path, and
 * JsonUtils parses the returned string for callback.onResult.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.PickupListModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PickupListTask extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<PickupListModel> callback;

    /**
     * type 1 lists the goods that can be picked up, type 2 those that cannot yet. onResult runs
     * before this constructor returns, so callback must not be null.
     */
    public PickupListTask(Context context, String userId, int page, int type, ResultCallback<PickupListModel> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        Map<String, Object> body = new HashMap<>();
        // type and page are autoboxed to Integer in the body; HashMap keeps no key order.
        body.put("type", type);
        body.put("page", page);
        body.put("userId", userId);
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/pickUpList", body),
                PickupListModel.class));
    }
}
