/*
 * The user center of a group leader. It nests the marketing figures and unread counts, and adds
 * profile fields, all read-only.
 */
package com.quavazo.pinpin.disuser.model;

/**
 * The user center: marketing figures, unread counts and the leader's profile.
 */
public class GroupMainModel extends BaseModel {
    /**
     * Nothing in this class assigns dataCenter or unRead, so they are null unless the data fills
     * them. Check them before reading their figures.
     */
    private GroupMarketingModel dataCenter;
    private UnReadModel unRead;
    private String address;
    private String avart;
    private String name;
    /**
     * online is false until set.
     */
    private boolean online;

    public GroupMarketingModel getDataCenter() {
        return dataCenter;
    }

    public UnReadModel getUnRead() {
        return unRead;
    }

    public String getAddress() {
        return address;
    }

    public String getAvart() {
        return avart;
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return online;
    }
}
