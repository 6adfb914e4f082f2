/*
 * Paged holder for settle records plus a month money figure; the list is stored as given, with no
 * copy or null check, and monthMoney reads 0.0 until set.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

public class SettleListModel extends PageModel {
    private double monthMoney;
    private List<GroupSettleRecordModel> recordList;

    public List<GroupSettleRecordModel> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<GroupSettleRecordModel> recordList) {
        this.recordList = recordList;
    }

    public double getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(double monthMoney) {
        this.monthMoney = monthMoney;
    }
}
