/*
 * Base for the group API requests: it supplies request headers and a post helper that sends a
 * body, then unpacks the server's reply envelope. Subclasses call post from their constructors and
 * hand its result to a parser. The outcome code and message are kept in resultCode and
 * resultMessage on the same object, so they are meaningful only after post returns.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrevia.common.net.BaseRequest;
import com.melrevia.common.util.DeviceUtils;
import com.quavazo.pinpin.disuser.api.ApiManager;
import com.quavazo.pinpin.disuser.manager.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GroupBaseRequest extends BaseRequest {

    public final int successCode = 0;
    public final int authErrorCode = 1001;
    public final int serverErrorCode = 1002;
    private String errorKey = "error";
    private String messageKey = "message";
    private String bodyKey = "body";

    /**
     * -1 until post runs; afterwards it holds the server's error value, or serverErrorCode when
     * there was no reply, no code or an unreadable reply.
     */
    protected int resultCode = -1;
    protected String resultMessage = "";

    public GroupBaseRequest(Context context) {
        super(context);
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Dereferences the session's user model, so a user model must be present whenever headers
        // are built.
        headers.put("token", UserSession.getInstance().getUserModel().getToken());
        headers.put("version", "121212");
        headers.put("dID", DeviceUtils.getAndroidId());
        headers.put("phoneInfo", buildPhoneInfo());
        return headers;
    }

    /**
     * For a 1080 by 2340 screen the last part is "ss=1080*2340;"; OS version and model are
     * URL-encoded, so a space, ";" or "=" in them cannot break the key=value; format.
     */
    private String buildPhoneInfo() {
        String osVersionParam = "";
        try {
            osVersionParam = URLEncoder.encode(DeviceUtils.getOsVersion(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String phoneModelParam = "";
        try {
            phoneModelParam = URLEncoder.encode(DeviceUtils.getDeviceModel(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String screenSizeValue = DeviceUtils.getScreenWidth() + "*" + DeviceUtils.getScreenHeight();
        return "sv=" + osVersionParam + ";"
                + "pm=" + phoneModelParam + ";"
                + "ss=" + screenSizeValue + ";";
    }

    /**
     * Posts body to the API path and unwraps the {error, message, body} envelope. Returns the
     * body's JSON text on success ("{}" when it is null), otherwise null; resultCode and
     * resultMessage keep what the server answered.
     */
    protected String post(String path, Map<String, ?> body) {
        String raw = postJson(ApiManager.getInstance().buildUrl(path), body);
        if (raw == null) {
            resultCode = serverErrorCode;
            return null;
        }
        try {
            JsonObject envelope = JsonParser.parseString(raw).getAsJsonObject();
            JsonElement code = envelope.get(errorKey);
            // Example: {"error":1001,"message":"m"} sets 1001 and "m" and returns null; a reply
            // with no error key counts as serverErrorCode.
            resultCode = code == null || code.isJsonNull() ? serverErrorCode : code.getAsInt();
            JsonElement message = envelope.get(messageKey);
            resultMessage = message == null || message.isJsonNull() ? "" : message.getAsString();
            if (resultCode != successCode) {
                return null;
            }
            JsonElement data = envelope.get(bodyKey);
            return data == null || data.isJsonNull() ? "{}" : data.toString();
        } catch (RuntimeException e) {
            // Covers a non-object reply, invalid JSON and a non-numeric code alike, so no parse
            // failure reaches the caller.
            resultCode = serverErrorCode;
            return null;
        }
    }

}
