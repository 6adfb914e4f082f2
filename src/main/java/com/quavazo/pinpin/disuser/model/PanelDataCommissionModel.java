package com.quavazo.pinpin.disuser.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

/**
 * Commission totals of the data panel.
 */
public class PanelDataCommissionModel extends BaseModel implements Observable {
    private double totalCommission;
    private double settleCommission;
    private double lastMonthCommission;

    public double getTotalCommission() {
        return totalCommission;
    }

    public double getSettleCommission() {
        return settleCommission;
    }

    public double getLastMonthCommission() {
        return lastMonthCommission;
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
