/*
 * A good in a customer's order. It has read-only details and count, and a status that can be
 * changed while it is shown.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * A good of a customer's order. status: 1 can pick up, 2 on the way, other values complete.
 */
public class UserGoodModel extends BaseModel {
    private String orderId;
    private String goodId;
    /**
     * Any value other than 1 or 2 counts as complete. For example, 0 or 3 both read as complete.
     */
    private int status;
    private String goodSpect;
    private String goodDesc;
    /**
     * goodNum is the count of this good in the order; it is 0 until set.
     */
    private int goodNum;
    private String goodCover;
    private String goodName;

    public String getOrderId() {
        return orderId;
    }

    public String getGoodId() {
        return goodId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores and then notifies bindings, so the good's shown state changes in place. For example,
     * setStatus(3) moves a good showing can pick up (1) to complete.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyPropertyChanged(29);
    }

    public String getGoodSpect() {
        return goodSpect;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public String getGoodCover() {
        return goodCover;
    }

    public String getGoodName() {
        return goodName;
    }
}
