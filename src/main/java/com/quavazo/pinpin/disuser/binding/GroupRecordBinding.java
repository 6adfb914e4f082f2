/*
 * Abstract binding for a record screen that gives callers only its tab layout and view pager, as
 * non-null fields to connect. It holds a GroupRecordViewModel in a protected field and declares no
 * setter of its own.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.quavazo.pinpin.disuser.viewmodel.GroupRecordViewModel;

public abstract class GroupRecordBinding extends ViewDataBinding {

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    protected GroupRecordViewModel viewModel;

    protected GroupRecordBinding(DataBindingComponent _bindingComponent, View _root,
                                 int _localFieldCount, XTabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
