/*
 * Paged holder for a list of waiting users; the list reference is stored and returned as is.
 */
package com.quavazo.pinpin.disuser.model;

import java.util.List;

public class WaitingPickUpListModel extends PageModel {
    private List<UserWaitingModel> userList;

    public List<UserWaitingModel> getUserList() {
        return userList;
    }

    public void setUserList(List<UserWaitingModel> userList) {
        this.userList = userList;
    }
}
