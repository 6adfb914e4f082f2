/*
 * A read-only order or commission row. The same fields serve both lists, so which list a model
 * came from decides how its status is read.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * A group-buy order, also a commission record. orderStatus in order lists: 1 waiting, 2 receiving,
 * 3 complete; in commission lists: 1 verify, 2 waiting verify, 3 settled, 4 invalid.
 */
public class GroupAllOrderModel extends BaseModel {
    private String orderId;
    /**
     * Creation time as a long; DateUtils.format(long) expects it in milliseconds since the epoch.
     */
    private long createTime;
    /**
     * The meaning of this number depends on the list the model came from. For example, 3 means
     * complete in GroupAllOrderListModel but settled in CommissionRecordListModel, so shared
     * display code must be told which list it is showing.
     */
    private int orderStatus;
    private int joinNum;
    /**
     * Money amounts are doubles, so adding several can show binary rounding, as in 0.1 + 0.2
     * giving 0.30000000000000004. Round them when formatting for display.
     */
    private double orderMoney;
    private int orderGoodNum;
    private double orderCommission;
    private String orderName;
    private String orderSpect;
    private String orderDesc;
    private String orderCover;
    private String orderTitle;

    public String getOrderId() {
        return orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public int getOrderGoodNum() {
        return orderGoodNum;
    }

    public double getOrderCommission() {
        return orderCommission;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderSpect() {
        return orderSpect;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderCover() {
        return orderCover;
    }

    public String getOrderTitle() {
        return orderTitle;
    }
}
