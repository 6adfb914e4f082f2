/*
 * A read-only waiting-customer row: order count, name, avatar, phone and user id.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * A customer with orders waiting to be picked up.
 */
public class UserWaitingModel extends BaseModel {
    /**
     * orderNum is the number of orders waiting for this customer; it is 0 until set.
     */
    private int orderNum;
    private String name;
    private String avart;
    private String phone;
    private String userId;

    public int getOrderNum() {
        return orderNum;
    }

    public String getName() {
        return name;
    }

    public String getAvart() {
        return avart;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserId() {
        return userId;
    }
}
