/*
 * Fetches the group configuration with a null body and passes the reply, parsed into ConfigModel,
 * to the callback; the whole request runs in the constructor, so onResult is called before
 * construction ends.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.ConfigModel;
import com.quavazo.pinpin.utils.JsonUtils;

public class ConfigRequest  extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<ConfigModel> callback;

    public ConfigRequest(Context context, ResultCallback<ConfigModel> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;
        this.callback.onResult(JsonUtils.fromJson(post("/v1/group/config", null),
                ConfigModel.class));
    }
}
