/*
 * A settlement record holding an amount, a time, a count and a WeChat-style order id, with one
 * writable field.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * A settlement paid to the group leader.
 */
public class GroupSettleRecordModel extends BaseModel {
    private String settleId;
    private double settleMoney;
    private long settleTime;
    private String wxOrderId;
    private int settleNum;

    public String getSettleId() {
        return settleId;
    }

    /**
     * settleId is the only field with a setter, and the setter does not notify bindings. A bound
     * view keeps showing the old id until it is bound again.
     */
    public void setSettleId(String settleId) {
        this.settleId = settleId;
    }

    public double getSettleMoney() {
        return settleMoney;
    }

    public long getSettleTime() {
        return settleTime;
    }

    public String getWxOrderId() {
        return wxOrderId;
    }

    public int getSettleNum() {
        return settleNum;
    }
}
