/*
 * Read-only home-screen figures. The commission totals and the day's deal money are doubles, while
 * the day's order count is an int.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * Marketing figures of the home screen (the dataCenter of the user center).
 */
public class GroupMarketingModel extends BaseModel {
    private double totalCommissionMoney;
    private double dayCommissionMoney;
    private double settleCommissionMoney;
    /**
     * The only whole-number figure here; the others can carry fractions of a currency unit.
     */
    private int dayOrderNum;
    private double dayDealMoney;

    public double getTotalCommissionMoney() {
        return totalCommissionMoney;
    }

    public double getDayCommissionMoney() {
        return dayCommissionMoney;
    }

    public double getSettleCommissionMoney() {
        return settleCommissionMoney;
    }

    public int getDayOrderNum() {
        return dayOrderNum;
    }

    public double getDayDealMoney() {
        return dayDealMoney;
    }
}
