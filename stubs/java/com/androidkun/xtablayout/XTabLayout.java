// Stand-in for the XTabLayout library (com.androidkun.xtablayout); it wraps the design library's TabLayout.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Wraps a design-library TabLayout that fills this frame; newTab stores each Tab wrapper as the
 * tag of the inner tab, so the selection listener maps TabLayout callbacks back to wrappers, while
 * the pager listener drives the inner TabLayout directly.
 */
public class XTabLayout extends FrameLayout {

    private final TabLayout tabLayout;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabLayout = new TabLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab(tabLayout.newTab());
        tab.tab.setTag(tab);
        return tab;
    }

    public void addTab(Tab tab) {
        tabLayout.addTab(tab.tab);
    }

    public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab.getTag());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab.getTag());
            }
        });
    }

    public static final class Tab {

        private final TabLayout.Tab tab;

        Tab(TabLayout.Tab tab) {
            this.tab = tab;
        }

        public Tab setText(@StringRes int resId) {
            tab.setText(resId);
            return this;
        }

        public int getPosition() {
            return tab.getPosition();
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Selects the tab of the page the ViewPager moves to. */
    public static class TabLayoutOnPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {

        public TabLayoutOnPageChangeListener(XTabLayout tabLayout) {
            super(tabLayout.tabLayout);
        }
    }
}
