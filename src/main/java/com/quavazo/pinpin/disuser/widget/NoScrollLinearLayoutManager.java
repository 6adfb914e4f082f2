/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime; setScrollEnabled
 * returns the manager itself so calls can be chained.
 */
package com.quavazo.pinpin.disuser.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不可滚动的LinearLayoutManager
 */

public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public NoScrollLinearLayoutManager setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        return this;
    }

    /**
     * Only vertical scrolling is gated, and even when enabled the parent's own check must also
     * pass; horizontal scrolling is left to the parent unchanged.
     */
    @Override
    public boolean canScrollVertically() {
        //是否可以滚动
        return scrollEnabled && super.canScrollVertically();
    }

}
