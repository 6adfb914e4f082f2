/*
 * A buy or refund record with the customer's name and avatar, the count and the time.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * A customer's buy (type 1) or refund (type 2) of a good.
 */
public class GroupUserRecordModel extends BaseModel {
    private int type;
    private String name;
    private int num;
    private long createTime;
    private String avart;

    public int getType() {
        return type;
    }

    /**
     * Unlike CommodityModel.setNum, this setter does not call notifyPropertyChanged. Changing the
     * type of a record already on screen does not refresh its view.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getAvart() {
        return avart;
    }
}
