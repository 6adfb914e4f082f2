/*
 * Holds final references to the views of a group main layout, one of them a title bar include
 * binding, plus a protected view model slot for a subclass to fill. The constructor takes every
 * view as a parameter, in the same order as the fields. It passes the binding component, root and
 * localFieldCount unchanged to ViewDataBinding and stores each argument. No method here reads the
 * fields after that, so the class only holds whatever a concrete binding passes in.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.viewmodel.GroupMainViewModel;

public abstract class GroupMainBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final LinearLayout onlineLayout;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final RelativeLayout moreLayout;
    @NonNull
    public final TitleBarIncludeBinding titleBar;
    @NonNull
    public final TextView tabOneText;
    @NonNull
    public final TextView tabTwoText;
    @NonNull
    public final TextView tabThreeText;

    /**
     * Left null by the constructor; nothing in this class sets or reads it, so filling it is up to
     * a subclass.
     */
    protected GroupMainViewModel viewModel;

    /**
     * A subclass supplies the views it has already resolved from the inflated root. Arguments of
     * the same type, such as the four ImageViews, can be swapped and still compile, so the order
     * must match the field each one belongs in.
     */
    protected GroupMainBinding(android.databinding.DataBindingComponent bindingComponent,
                               View root, int localFieldCount,
                               LinearLayout listContainer,
                               EditText searchInput,
                               ImageView avatarImage,
                               ImageView clearIcon,
                               ImageView menuIcon,
                               TextView nameText,
                               ImageView searchIcon,
                               View dividerTop,
                               View dividerMiddle,
                               View dividerBottom,
                               LinearLayout onlineLayout,
                               RelativeLayout leftPanel,
                               RelativeLayout rightPanel,
                               LinearLayout searchLayout,
                               RelativeLayout moreLayout,
                               TitleBarIncludeBinding titleBar,
                               TextView tabOneText,
                               TextView tabTwoText,
                               TextView tabThreeText) {
        // Java requires the superclass call first, and the final fields below can only be assigned
        // inside this constructor.
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
        this.searchInput = searchInput;
        this.avatarImage = avatarImage;
        this.clearIcon = clearIcon;
        this.menuIcon = menuIcon;
        this.nameText = nameText;
        this.searchIcon = searchIcon;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
        this.onlineLayout = onlineLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.searchLayout = searchLayout;
        this.moreLayout = moreLayout;
        this.titleBar = titleBar;
        // Of all the fields, only titleBar goes to setContainedBinding, the same step the subclasses take
        // for each included binding. It runs before the remaining text views are assigned.
        setContainedBinding(this.titleBar);
        this.tabOneText = tabOneText;
        this.tabTwoText = tabTwoText;
        this.tabThreeText = tabThreeText;
    }
}
