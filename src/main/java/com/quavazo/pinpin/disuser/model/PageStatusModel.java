/*
 * Observable state for a status view. A holder makes one with newInstance, then moves it between
 * states through setStatus and setEmptyStr. Those two setters are the only ones, and they notify
 * bindings so the view follows.
 */
package com.quavazo.pinpin.disuser.model;

import android.databinding.BaseObservable;
import android.view.View;

/**
 * State of the du_status_bg view: 0 content, 1 empty, 2 error (click retries), 3 loading.
 * Not from JSON.
 */
public class PageStatusModel extends BaseObservable {
    /**
     * Starts at 0, the content state.
     */
    private int status;
    private String emptyStr;
    /**
     * errorStr, emptyPicId and errorPicId have starting values and no setters, so every instance
     * shows the same error text and platform icons. emptyStr has no starting value and stays null
     * until setEmptyStr is called.
     */
    private String errorStr = "加载失败，点击重试";
    private int emptyPicId = android.R.drawable.ic_dialog_info;
    private int errorPicId = android.R.drawable.ic_dialog_alert;
    private View.OnClickListener errorClickListener;

    /**
     * errorClickListener has no setter, so this factory is the only way to give it. Creating the
     * model with new PageStatusModel() leaves it null.
     */
    public static PageStatusModel newInstance(View.OnClickListener errorClickListener) {
        PageStatusModel model = new PageStatusModel();
        model.errorClickListener = errorClickListener;
        return model;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // Notifies after storing, so the bound view reads the new state when it refreshes.
        notifyPropertyChanged(29);
    }

    public String getEmptyStr() {
        return emptyStr;
    }

    public void setEmptyStr(String emptyStr) {
        this.emptyStr = emptyStr;
        notifyPropertyChanged(17);
    }

    public String getErrorStr() {
        return errorStr;
    }

    public int getEmptyPicId() {
        return emptyPicId;
    }

    public int getErrorPicId() {
        return errorPicId;
    }

    public View.OnClickListener getErrorClickListener() {
        return errorClickListener;
    }
}
