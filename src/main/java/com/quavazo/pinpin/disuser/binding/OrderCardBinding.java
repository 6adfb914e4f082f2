/*
 * Binds an order card for a commission list. The status, commission span, order amount and check
 * time come from the view model, while the cover image, order title and status colour come from
 * the order model it holds. The order model is observed as slot 0, so its changes mark 0x1 or 0x4
 * through onFieldChange, alongside 0x2 from setViewModel and 0x8 from invalidateAll.
 * executeBindings clears the bits and writes each group of views only when its mask matches.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupCommissionItemViewModel;

public class OrderCardBinding extends OrderCardBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // view_line is found by id at index 7 and becomes divider; it carries no binding tag, so
        // no tag is cleared on it.
        sViewsWithIds.put(R.id.view_line, 7);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView orderStatusText;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty bits: 0x1 order model, 0x2 view model, 0x4 order model field, 0x8 all
    private long dirtyFlags = -1L;

    public OrderCardBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent,
                            @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private OrderCardBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Maps by index onto the base constructor: coverImage is bindings[3], nameText
        // bindings[6], priceText bindings[5], countText bindings[1], dateText bindings[4] and
        // divider bindings[7]. The slot count of 1 is for the order model.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[4],
                (android.view.View) bindings[7]);
        this.coverImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderStatusText = (android.widget.TextView) bindings[2];
        this.orderStatusText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // dirtyFlags starts with every bit set; this call narrows it to 0x8, which every mask
        // includes, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted, and other ids return false. An object of the wrong type throws
        // ClassCastException at the cast.
        if (23 == variableId) {
            setViewModel((GroupCommissionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final GroupCommissionItemViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x2 makes the next pass reread the view model and its order, and requestRebind schedules
        // that pass.
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOrderModel((GroupAllOrderModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOrderModel(final GroupAllOrderModel orderModel, final int fieldId) {
        // Field id 0 marks 0x1 and field id 6 marks 0x4. True makes the base class schedule a
        // rebind, and other field ids do nothing.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 6: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step lets a change that arrives mid-pass set
        // new bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelOrderTime = null;
        String orderModelOrderTitle = null;
        String viewModelOrderAmount = null;
        String orderModelOrderCover = null;
        int orderModelOrderStatus = 0;
        String viewModelOrderStatusString = null;
        final GroupCommissionItemViewModel viewModel = this.viewModel;
        SpannableStringBuilder viewModelOrderBonus = null;
        GroupAllOrderModel orderModel = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xa is 0x2 or 0x8, so these view-model values are refreshed only for a new view
            // model or a full invalidation.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderTime
                        viewModelOrderTime = viewModel.getCheckTimeText();
                        // read viewModel.orderBonus
                        viewModelOrderBonus = viewModel.getCommissionSpan();
                        // read viewModel.orderAmount
                        viewModelOrderAmount = viewModel.getOrderMoneyText();
                        // read viewModel.orderStatusString
                        viewModelOrderStatusString = viewModel.getStatusText();
                    }
            }

                if (viewModel != null) {
                    // read viewModel.order
                    orderModel = viewModel.order;
                }
            // Registers the current order so its later changes call onFieldChange; passing null
            // drops observation of the previous one.
            updateRegistration(0, orderModel);


                if (orderModel != null) {
                    // 0xb leaves out 0x4, so a change reported as field 6 alone skips the title
                    // and cover, yet the status below is still read for the colour.
                    if ((dirtyFlags & 0xbL) != 0) {
                        // read viewModel.order.orderTitle
                        orderModelOrderTitle = orderModel.getOrderTitle();
                        // read viewModel.order.orderCover
                        orderModelOrderCover = orderModel.getOrderCover();
                    }
                    // read viewModel.order.orderStatus
                    orderModelOrderStatus = orderModel.getOrderStatus();
                }
        }
        // For example, status 4 gives du_color_aaaaaa. Any other value, including the 0 left when
        // there is no order, gives du_color_be965a.
        if ((dirtyFlags & 0xfL) != 0) {

            // status 4 is shown in grey
            this.orderStatusText.setTextColor(orderModelOrderStatus == 4 ?
                    getColorFromResource(this.orderStatusText, R.color.du_color_aaaaaa) : getColorFromResource(this.orderStatusText, R.color.du_color_be965a));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatusText, viewModelOrderStatusString);
            // nameText receives the commission span, a SpannableStringBuilder, and countText
            // receives the check time text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelOrderBonus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelOrderAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, viewModelOrderTime);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.melrevia.common.mvvm.binding.ImageViewBindings.bindImageUrl(this.coverImage, orderModelOrderCover);
            // dateText shows the order title, so it is written only under the 0xb mask, together
            // with the cover image.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, orderModelOrderTitle);
        }
    }
}
