package com.quavazo.pinpin.disuser.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

/**
 * A good of a customer's order. status: 1 can pick up, 2 on the way, other values complete.
 */
public class UserGoodModel extends BaseModel implements Observable {
    private String orderId;
    private String goodId;
    private int status;
    private String goodSpect;
    private String goodDesc;
    private int goodNum;
    private String goodCover;
    private String goodName;

    public String getOrderId() {
        return orderId;
    }

    public String getGoodId() {
        return goodId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        notifyChange(29);
    }

    public String getGoodSpect() {
        return goodSpect;
    }

    public String getGoodDesc() {
        return goodDesc;
    }

    public int getGoodNum() {
        return goodNum;
    }

    public String getGoodCover() {
        return goodCover;
    }

    public String getGoodName() {
        return goodName;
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
