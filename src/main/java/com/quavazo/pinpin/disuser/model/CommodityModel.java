package com.quavazo.pinpin.disuser.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

/**
 * A signed-up good of a delivery; num is the received count the group leader edits.
 */
public class CommodityModel extends BaseModel implements Observable {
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
        notifyChange(5);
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

    /**
     * Transient, so serialization leaves it out. A null registry is rebuilt on the first notify or add.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    private synchronized void notifyChange(int propertyId) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, propertyId);
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
