/*
 * Guesses when the soft keyboard opens or closes from changes in this layout's height and reports
 * each guess to a single OnLayoutListener. onSizeChanged records the first shrunken height as the
 * keyboard-open height, then calls onKeyboardShown for every shrink and onKeyboardHidden for a
 * later height above that mark. setOnLayoutListener must be called before any resize with a
 * nonzero old height, because the listener is called without a null check.
 */
package com.melrevia.common.widget.layout;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLinearLayout extends LinearLayout {
    public interface OnLayoutListener {
        void onKeyboardShown(int heightDifference);
        void onKeyboardHidden();
    }

    private boolean keyboardShown = false;
    /**
     * Zero until the first shrink from a nonzero height, after which it is never reset.
     */
    private int keyboardOpenHeight;
    private ResizeLinearLayout.OnLayoutListener layoutListener;

    public ResizeLinearLayout(Context context) {
        super(context);
        this.setSaveEnabled(false);
        // Only this constructor makes the layout clickable.
        this.setClickable(true);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setSaveEnabled(false);
    }

    public ResizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setSaveEnabled(false);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.keyboardShown = false;
        // Remember the first shrunken height as the height with the keyboard open
        if (h < oldh && oldh > 0 && this.keyboardOpenHeight == 0) {
            this.keyboardOpenHeight = h;
        }

        // Example: a shrink from 1800 to 1000 records 1000 and counts as shown, so
        // onKeyboardShown(800) is called; a later 1000 to 1800 is neither a shrink nor at most
        // 1000, so it counts as hidden.
        if (h < oldh) {
            this.keyboardShown = true;
        } else if (h <= this.keyboardOpenHeight && this.keyboardOpenHeight != 0) {
            this.keyboardShown = true;
        }

        // oldh is 0 on the first layout, so the initial sizing never reports a hide.
        if (!this.keyboardShown && oldh != 0) {
            this.layoutListener.onKeyboardHidden();
        }

        if (h < oldh) {
            this.layoutListener.onKeyboardShown(oldh - h);
        }

    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public void setOnLayoutListener(ResizeLinearLayout.OnLayoutListener l) {
        this.layoutListener = l;
    }
}
