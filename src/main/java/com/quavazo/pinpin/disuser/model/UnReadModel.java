/*
 * Observable pair of counts, receiving and picking-up, for data binding. Each setter writes its
 * field and then notifies the registered callbacks with its own fixed property id through the
 * shared registry; both counts start at 0.
 */
package com.quavazo.pinpin.disuser.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

public class UnReadModel extends BaseModel implements Observable{
    private int receivingNum;
    private int pickingUpNum;

    public int getReceivingNum() {
        return receivingNum;
    }

    public void setReceivingNum(int receivingNum) {
        this.receivingNum = receivingNum;
        notifyChange(11);
    }

    public int getPickingUpNum() {
        return pickingUpNum;
    }

    public void setPickingUpNum(int pickingUpNum) {
        this.pickingUpNum = pickingUpNum;
        notifyChange(28);
    }

    /**
     * Transient, so after Java deserialization this is null, which is why notifyChange and
     * addOnPropertyChangedCallback create it lazily before use.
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
        // Removing before any add finds no registry and does nothing.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }
}
