/*
 * Holds the views of the settle record detail layout as public final fields, which a subclass
 * fills from its mapped bindings, plus a protected view model field that starts out null. The
 * constructor stores each view it is given and registers the included title bar as a contained
 * binding, so that binding's pending work is tracked together with this one. localFieldCount is
 * passed straight to ViewDataBinding and fixes how many observable slots the subclass may
 * register.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.viewmodel.GroupSettleRecordDetailViewModel;

/**
 * Base for the settle record detail binding: the views of du_activity_group_settle_record_detail
 * that the subclass hands over, and the view model it binds.
 */
public abstract class GroupSettleDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView orderImage;
    @NonNull
    public final RelativeLayout rlTop;
    @NonNull
    public final TitleBarIncludeBinding titleBar;
    @NonNull
    public final TextView wxOrderIdText;
    @NonNull
    public final TextView moneyLabelText;
    @NonNull
    public final TextView numLabelText;
    @NonNull
    public final TextView commissionText;
    @NonNull
    public final TextView createTimeText;
    @NonNull
    public final TextView orderMoneyText;
    @NonNull
    public final TextView timeLabelText;
    @NonNull
    public final TextView orderTitleText;
    @NonNull
    public final TextView wxIdLabelText;
    @NonNull
    public final View lineView;
    @NonNull
    public final View orderLineView;
    /**
     * Stays null until a subclass assigns it; nothing in this class reads or writes it.
     */
    protected GroupSettleRecordDetailViewModel viewModel;

    protected GroupSettleDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView orderImage
            , RelativeLayout rlTop
            , TitleBarIncludeBinding titleBar
            , TextView wxOrderIdText
            , TextView moneyLabelText
            , TextView numLabelText
            , TextView commissionText
            , TextView createTimeText
            , TextView orderMoneyText
            , TextView timeLabelText
            , TextView orderTitleText
            , TextView wxIdLabelText
            , View lineView
            , View orderLineView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.orderImage = orderImage;
        this.rlTop = rlTop;
        this.titleBar = titleBar;
        // Must come after the title bar assignment above, because it registers the field just
        // stored.
        setContainedBinding(this.titleBar);
        this.wxOrderIdText = wxOrderIdText;
        this.moneyLabelText = moneyLabelText;
        this.numLabelText = numLabelText;
        this.commissionText = commissionText;
        this.createTimeText = createTimeText;
        this.orderMoneyText = orderMoneyText;
        this.timeLabelText = timeLabelText;
        this.orderTitleText = orderTitleText;
        this.wxIdLabelText = wxIdLabelText;
        this.lineView = lineView;
        this.orderLineView = orderLineView;
    }
}
