/*
 * Abstract binding for a commission screen. It exposes, as non-null public fields, the included
 * title bar binding and the refresh image, top layout, tab layout, line view and view pager. It
 * keeps a GroupCommissionViewModel in a protected field that the subclass's setter fills.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.viewmodel.GroupCommissionViewModel;

public abstract class GroupCommissionBinding extends ViewDataBinding {


    @NonNull
    public final ImageView refreshImage;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final TitleBarIncludeBinding titleBar;

    @NonNull
    public final View viewLine;

    @NonNull
    public final ViewPager viewPager;

    protected GroupCommissionViewModel viewModel;

    protected GroupCommissionBinding(DataBindingComponent _bindingComponent, View _root,
                                     int _localFieldCount, ImageView refreshImage, RelativeLayout rlTop, XTabLayout tabLayout, TitleBarIncludeBinding titleBar, View viewLine, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshImage = refreshImage;
        this.rlTop = rlTop;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        // Here the base constructor adopts the included title bar as a child binding, so the
        // subclass does not repeat this call.
        setContainedBinding(this.titleBar);
        this.viewLine = viewLine;
        this.viewPager = viewPager;
    }

}
