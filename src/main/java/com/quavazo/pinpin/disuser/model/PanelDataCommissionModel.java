/*
 * Read-only commission totals: all-time, settled and last month's, each a double.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * Commission totals of the data panel.
 */
public class PanelDataCommissionModel extends BaseModel {
    private double totalCommission;
    private double settleCommission;
    private double lastMonthCommission;

    public double getTotalCommission() {
        return totalCommission;
    }

    public double getSettleCommission() {
        return settleCommission;
    }

    public double getLastMonthCommission() {
        return lastMonthCommission;
    }
}
