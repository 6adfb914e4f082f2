/*
 * Abstract binding that gives callers the tab strip and view pager of an order-list screen as
 * non-null fields, so they can link tabs to pages once the layout is inflated.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderListViewModel;

public abstract class GroupAllOrderListBinding extends ViewDataBinding {

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Only the subclass's setViewModel assigns this, and it also marks the binding dirty;
     * assigning it directly would not trigger a rebind.
     */
    protected GroupAllOrderListViewModel viewModel;

    protected GroupAllOrderListBinding(DataBindingComponent _bindingComponent, View _root,
                                       int _localFieldCount, XTabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
