/*
 * Paged holder (extends PageModel) for a list of user orders and an all-confirm flag; plain
 * getters and setters without change notification, and isAllConfirm reads false until set.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

public class PickupListModel extends PageModel {
    private List<UserOrderModel> orderList;
    private boolean isAllConfirm;

    public List<UserOrderModel> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<UserOrderModel> orderList) {
        this.orderList = orderList;
    }

    public boolean isAllConfirm() {
        return isAllConfirm;
    }

    public void setAllConfirm(boolean allConfirm) {
        isAllConfirm = allConfirm;
    }
}
