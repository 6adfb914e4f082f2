/*
 * Pairs the inherited isMore flag with one page of DeliveryOrderModel entries.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

/**
 * One page of deliveries.
 */
public class DeliveryOrderListModel extends PageModel {
    private List<DeliveryOrderModel> orderList;

    public List<DeliveryOrderModel> getOrderList() {
        return orderList;
    }
}
