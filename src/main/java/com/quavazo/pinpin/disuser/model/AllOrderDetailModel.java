/*
 * Holds the list of goods in one group-buy order. Each entry is a GoodListBean. Neither class has
 * setters, so code outside them cannot change the values once the object exists.
 */
package com.quavazo.pinpin.disuser.model;

import java.io.Serializable;
import java.util.List;

/**
 * The goods of one group-buy order.
 */
public class AllOrderDetailModel extends BaseModel {
    private List<GoodListBean> goodList;

    public List<GoodListBean> getGoodList() {
        return goodList;
    }

    /**
     * Implements Serializable itself because a static nested class gets nothing from BaseModel.
     * Without it, serializing the outer model with a non-empty goodList would fail with
     * NotSerializableException.
     */
    public static class GoodListBean implements Serializable {
        private String goodId;
        private String goodName;
        private String goodSpect;
        private String goodDesc;
        private String goodCover;
        /**
         * joinNum and saleNum are plain ints, so they stay 0 if they are never assigned.
         */
        private int joinNum;
        private int saleNum;

        public String getGoodId() {
            return goodId;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodSpect() {
            return goodSpect;
        }

        public String getGoodDesc() {
            return goodDesc;
        }

        public String getGoodCover() {
            return goodCover;
        }

        public int getJoinNum() {
            return joinNum;
        }

        public int getSaleNum() {
            return saleNum;
        }
    }
}
