/*
 * A delivery good whose only writable field is num. Its setter is also the one place this class
 * notifies bindings.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * A signed-up good of a delivery; num is the received count the group leader edits.
 */
public class CommodityModel extends BaseModel {
    private String goodId;
    private int num;
    private String goodName;
    private String goodSpect;
    private String goodDesc;

    public String getGoodId() {
        return goodId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
        // Stores the count first and then notifies BaseObservable listeners with id 5, so a bound
        // view reads the new value. Assigning num any other way would leave the view showing the
        // old count.
        notifyPropertyChanged(5);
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
}
