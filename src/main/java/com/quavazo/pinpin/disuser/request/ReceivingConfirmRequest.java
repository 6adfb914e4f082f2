/*
 * Confirms receipt of a delivery: each commodity becomes a {goodId, goodNum} object, the list is
 * sent as skuList with deliverId to /v1/group/groupReceivingConfirmReceipt, and the reply is
 * passed to the callback as a plain Object.
 */
package com.quavazo.pinpin.disuser.request;

import android.content.Context;

import com.melrevia.common.net.RequestCallback;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.model.CommodityModel;
import com.quavazo.pinpin.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReceivingConfirmRequest extends GroupBaseRequest implements RequestCallback {

    private ResultCallback<Object> callback;

    public ReceivingConfirmRequest(Context context,String deliverId , List<CommodityModel> data, ResultCallback<Object> callback) {
        super(context);
        setCallback(this);
        this.callback = callback;

        try {
            Map<String, Object> body = new HashMap<>();
            JSONArray jsonArray = new JSONArray() ;
            // An empty list still sends an empty skuList array.
            for(CommodityModel item : data){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("goodId",item.getGoodId()) ;
                jsonObject.put("goodNum",item.getNum()) ;
                jsonArray.put(jsonObject) ;
            }
            body.put("skuList", jsonArray);
            body.put("deliverId",deliverId ) ;
            this.callback.onResult(JsonUtils.fromJson(post("/v1/group/groupReceivingConfirmReceipt", body),
                    Object.class));
        }catch (Exception e){
            // Any exception from building the list, posting or the callback is only printed; a
            // failure before onResult means the callback is never called.
            e.printStackTrace();
        }

    }
}
