/*
 * A read-only deal row. An unfilled instance has a null time and zero for dealNum, dealMoney and
 * commission, because no field is given a starting value.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * One row of the deal list; a new instance with no data is the header row.
 */
public class DealDetailModel extends BaseModel {
    private String time;
    private int dealNum;
    private double dealMoney;
    private double commission;

    public String getTime() {
        return time;
    }

    public int getDealNum() {
        return dealNum;
    }

    public double getDealMoney() {
        return dealMoney;
    }

    public double getCommission() {
        return commission;
    }
}
