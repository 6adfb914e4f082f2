/*
 * One page of commission records, with isMore inherited from PageModel. The records reuse
 * GroupAllOrderModel, so its orderStatus takes the commission meanings here.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

/**
 * One page of commission records with the month's commission.
 */
public class CommissionRecordListModel extends PageModel {
    private double monthMoney;
    private List<GroupAllOrderModel> recordList;

    public double getMonthMoney() {
        return monthMoney;
    }

    public List<GroupAllOrderModel> getRecordList() {
        return recordList;
    }
}
