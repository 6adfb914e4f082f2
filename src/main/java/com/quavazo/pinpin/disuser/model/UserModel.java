/*
 * Observable record of the signed-in user's data for data binding: token, user id, avatar field,
 * address, phone, name and online flag. All seven setters store the value and then call
 * notifyChange with a fixed property id, so bound views refresh field by field. Notifications go
 * to the callbacks held in a lazily created registry.
 */
package com.quavazo.pinpin.disuser.model;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

public class UserModel extends BaseModel implements Observable {
    private String token;
    private String userId;
    private String avart;
    private String address;
    private String phone;
    private String name;
    private boolean online;

    public String getUserId() {
        return userId;
    }

    /**
     * Setters do not compare old and new values, so writing the same value again still notifies.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        notifyChange(14);
    }

    public String getAvart() {
        return avart;
    }

    public void setAvart(String avart) {
        this.avart = avart;
        notifyChange(2);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyChange(19);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        notifyChange(15);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyChange(10);
    }


    /**
     * Transient, so Java serialization skips it and a restored copy has no registry and no
     * callbacks; notifyChange and addOnPropertyChangedCallback rebuild an empty one when they find
     * null.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    /**
     * Synchronized on this instance like add and remove, so a notification and a registration
     * never run on the registry at the same time.
     */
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

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
        notifyChange(24);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyChange(22);
    }
}
