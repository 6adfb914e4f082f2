package com.quavazo.pinpin.disuser.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

/**
 * Marketing figures of the home screen (the dataCenter of the user center).
 */
public class GroupMarketingModel extends BaseModel implements Observable {
    private double totalCommissionMoney;
    private double dayCommissionMoney;
    private double settleCommissionMoney;
    private int dayOrderNum;
    private double dayDealMoney;

    public double getTotalCommissionMoney() {
        return totalCommissionMoney;
    }

    public double getDayCommissionMoney() {
        return dayCommissionMoney;
    }

    public double getSettleCommissionMoney() {
        return settleCommissionMoney;
    }

    public int getDayOrderNum() {
        return dayOrderNum;
    }

    public double getDayDealMoney() {
        return dayDealMoney;
    }

    /**
     * Transient, so serialization leaves it out. A null registry is rebuilt on the first add.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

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
