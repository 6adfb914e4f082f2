/*
 * Pairs the inherited isMore flag with one page of GroupAllOrderModel entries.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

/**
 * One page of group-buy orders.
 */
public class GroupAllOrderListModel extends PageModel {
    private List<GroupAllOrderModel> orderList;

    public List<GroupAllOrderModel> getOrderList() {
        return orderList;
    }
}
