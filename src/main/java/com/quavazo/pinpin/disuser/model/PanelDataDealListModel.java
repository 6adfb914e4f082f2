/*
 * Deal-panel data for data binding: a list of deal detail entries plus three totals
 * (pre-commission, valid order count, valid deal amount). Each totals setter stores its value and
 * then calls notifyChange with its own fixed property id, which reaches every callback registered
 * through addOnPropertyChangedCallback. setDeals only replaces the list reference and notifies
 * nobody.
 */
package com.quavazo.pinpin.disuser.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import java.util.List;

public class PanelDataDealListModel extends BaseModel implements Observable {

    private List<DealDetailModel> deals;
    private double preCommission;
    private int validOrderNum;
    private double validDealMoney;

    public List<DealDetailModel> getDeals() {
        return deals;
    }

    public void setDeals(List<DealDetailModel> deals) {
        this.deals = deals;
    }

    public double getPreCommission() {
        return preCommission;
    }

    public void setPreCommission(double preCommission) {
        this.preCommission = preCommission;
        notifyChange(3);
    }

    public int getValidOrderNum() {
        return validOrderNum;
    }

    public void setValidOrderNum(int validOrderNum) {
        this.validOrderNum = validOrderNum;
        notifyChange(4);
    }

    public double getValidDealMoney() {
        return validDealMoney;
    }

    public void setValidDealMoney(double validDealMoney) {
        this.validDealMoney = validDealMoney;
        notifyChange(9);
    }

    /**
     * Transient, so a copy rebuilt by Java serialization starts with this field null; notifyChange
     * and addOnPropertyChangedCallback create a fresh, empty registry in that case instead of
     * failing.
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
        // With no registry nothing was ever added, so removing is a no-op.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
