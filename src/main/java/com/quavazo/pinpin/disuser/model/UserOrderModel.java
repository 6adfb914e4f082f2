/*
 * A customer's order: a creation time in milliseconds and its UserGoodModel list, each good with
 * its own status.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

/**
 * A customer's order with its goods.
 */
public class UserOrderModel extends BaseModel {
    private long createTime;
    private List<UserGoodModel> goodList;

    public long getCreateTime() {
        return createTime;
    }

    public List<UserGoodModel> getGoodList() {
        return goodList;
    }
}
