/*
 * Pairs the inherited isMore flag with one page of GroupUserRecordModel entries.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

/**
 * One page of the buy or refund records of a good.
 */
public class OrderRecordListModel extends PageModel {
    private List<GroupUserRecordModel> recordList;

    public List<GroupUserRecordModel> getRecordList() {
        return recordList;
    }
}
