/*
 * Pairs one group order with one settle record for a settlement detail; both are plain references
 * that stay null until their setters run, and nothing here notifies observers.
 */
package com.quavazo.pinpin.disuser.model;

public class SettleDetailModel extends BaseModel {

    private GroupAllOrderModel orderData;
    private GroupSettleRecordModel recordData;

    public GroupAllOrderModel getOrderData() {
        return orderData;
    }

    public void setOrderData(GroupAllOrderModel orderData) {
        this.orderData = orderData;
    }

    public GroupSettleRecordModel getRecordData() {
        return recordData;
    }

    public void setRecordData(GroupSettleRecordModel recordData) {
        this.recordData = recordData;
    }
}
