/*
 * Wraps the CommodityModel entries of a delivery. Each entry's num can change through setNum while
 * the list is held.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

/**
 * The signed-up goods of one delivery.
 */
public class CommodityListModel extends BaseModel {
    private List<CommodityModel> goodList;

    public List<CommodityModel> getGoodList() {
        return goodList;
    }
}
