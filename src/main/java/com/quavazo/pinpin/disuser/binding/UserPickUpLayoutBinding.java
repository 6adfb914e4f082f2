/*
 * Declares the view handles and the view-model slot for the user pick-up layout: an avatar image,
 * a name text, a tab strip over a pager, and a bottom bar with a submit text. The subclass
 * constructor resolves each view and passes it up, and these views stay fixed for the binding's
 * life.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.quavazo.pinpin.disuser.viewmodel.UserPickUpViewModel;

public abstract class UserPickUpLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final TextView submitButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Set through the subclass's setViewModel, which also marks it dirty; assigning it directly
     * would schedule no rebind.
     */
    protected UserPickUpViewModel viewModel;

    protected UserPickUpLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      ImageView avatarImage, LinearLayout bottomBar, XTabLayout tabLayout, TextView submitButton,
                                      TextView nameText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.bottomBar = bottomBar;
        this.tabLayout = tabLayout;
        this.submitButton = submitButton;
        this.nameText = nameText;
        this.viewPager = viewPager;
    }

}
