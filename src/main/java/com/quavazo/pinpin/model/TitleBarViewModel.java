/*
 * Plain holder for the title bar's text, colours, icon, click listeners and visibility flags. It
 * is not observable, so setters take effect in the view only when the binding reads the model
 * again.
 */
package com.quavazo.pinpin.model;

import android.view.View;

/**
 * What the common title bar shows. Colours are colour resource ids and returnResId is a drawable
 * resource id. The include binding reads it only when the model is set, so changes made later need
 * the holder to notify.
 */
public class TitleBarViewModel {
    private String title;
    /**
     * titleColor, backgroudColor and returnResId are 0 until set, and 0 is never a valid resource
     * id.
     */
    private int titleColor;
    private int backgroudColor;
    private int returnResId;
    /**
     * Both listeners are null until set.
     */
    private View.OnClickListener onReturnClickListener;
    private View.OnClickListener onRightClickListener;
    /**
     * Holds a View visibility constant. A new model holds 0, which is View.VISIBLE, so the right
     * button starts visible unless set to View.GONE or View.INVISIBLE.
     */
    private int rightButtonVisibility;
    /**
     * false until set, so the divider starts hidden.
     */
    private boolean dividerVisible;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getBackgroudColor() {
        return backgroudColor;
    }

    public void setBackgroudColor(int backgroudColor) {
        this.backgroudColor = backgroudColor;
    }

    public int getReturnResId() {
        return returnResId;
    }

    public void setReturnResId(int returnResId) {
        this.returnResId = returnResId;
    }

    public View.OnClickListener getOnReturnClickListener() {
        return onReturnClickListener;
    }

    public void setOnReturnClickListener(View.OnClickListener onReturnClickListener) {
        this.onReturnClickListener = onReturnClickListener;
    }

    public View.OnClickListener getOnRightClickListener() {
        return onRightClickListener;
    }

    public void setOnRightClickListener(View.OnClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public int getRightButtonVisibility() {
        return rightButtonVisibility;
    }

    public void setRightButtonVisibility(int rightButtonVisibility) {
        this.rightButtonVisibility = rightButtonVisibility;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }
}
