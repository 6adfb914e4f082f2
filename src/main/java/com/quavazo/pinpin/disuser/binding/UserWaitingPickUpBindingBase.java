/*
 * Holds the screen's views and the view model reference that UserWaitingPickUpBinding fills in.
 * The constructor receives views already located by the subclass and keeps them in final public
 * fields, so callers reach them directly. The view model stays unset until the subclass's setter
 * runs.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.viewmodel.UserWaitingPickUpViewModel;

public abstract class UserWaitingPickUpBindingBase extends ViewDataBinding {

    @NonNull
    public final EditText mEditSearch;

    @NonNull
    public final ImageView mClearButton;

    @NonNull
    public final ImageView mSearchIcon;

    @NonNull
    public final LinearLayout mSearchLayout;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final TitleBarIncludeBinding mTitleBar;

    @NonNull
    public final TextView mCountText;

    @NonNull
    public final TwinklingRefreshLayout mRefreshLayout;

    protected UserWaitingPickUpViewModel mViewModel;

    protected UserWaitingPickUpBindingBase(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, EditText editSearch, ImageView clearButton, ImageView searchIcon, LinearLayout searchLayout, RecyclerView recyclerView, TitleBarIncludeBinding titleBar, TextView countText, TwinklingRefreshLayout refreshLayout) {
        // _localFieldCount sizes the base class's table of observable slots; the subclass passes
        // 5.
        super(_bindingComponent, _root, _localFieldCount);
        this.mEditSearch = editSearch;
        this.mClearButton = clearButton;
        this.mSearchIcon = searchIcon;
        this.mSearchLayout = searchLayout;
        this.mRecyclerView = recyclerView;
        this.mTitleBar = titleBar;
        // Marks the included title bar as a child of this binding; the subclass still invalidates
        // and executes it itself.
        setContainedBinding(mTitleBar);
        this.mCountText = countText;
        this.mRefreshLayout = refreshLayout;
    }

}
