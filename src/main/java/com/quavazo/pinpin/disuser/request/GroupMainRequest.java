/*
 * Requests the user-center data with no body parameters and delivers it, parsed into
 * GroupMainModel, to the callback before the constructor returns; the headers from the base class
 * go with it.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.GroupMainModel;
import com.quavazo.pinpin.utils.JsonUtils;

public class GroupMainRequest extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<GroupMainModel> callback;

    public GroupMainRequest(Context context, ResultCallback<GroupMainModel> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/userCenter", null),
                GroupMainModel.class));
    }
}
