/*
 * Binds a group order list row. The title, subtitle, amount, time and status texts and the row
 * click listener come from the view model, while the cover image and the status colour come from
 * the order model it holds. That order model is observed as slot 0, so its changes reach
 * onFieldChange and mark 0x1 or 0x4, alongside 0x2 from setViewModel and 0x8 from invalidateAll.
 * executeBindings clears the bits and updates three groups of views, each guarded by its own mask.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderItemViewModel;

public class GroupAllOrderItemBinding extends AbstractOrderItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // view_line is found by id at index 7 rather than by a binding tag, so it is passed to the
        // base class but never has a tag cleared.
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

    public GroupAllOrderItemBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent,
                                    @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GroupAllOrderItemBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 1 gives the single observed slot 0 for the order model; mapBindings
        // filled eight entries, index 0 being the root layout.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[4],
                (android.view.View) bindings[7]);
        this.ivAvatar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderStatusText = (android.widget.TextView) bindings[2];
        this.orderStatusText.setTag(null);
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvAmount.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // dirtyFlags starts with every bit set; this call narrows it to 0x8, which all three masks
        // include, so the first pass writes every view.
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
            setViewModel((GroupAllOrderItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final GroupAllOrderItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 makes the next pass reread the view model's texts, its listener and its order,
            // and requestRebind schedules that pass.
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

    private boolean onChangeOrderModel(final GroupAllOrderModel groupOrderModel, final int fieldId) {
        // Field id 0 marks 0x1 and field id 6 marks 0x4. True makes the base class schedule a
        // rebind, and any other field id changes nothing.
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
        // Reading and clearing under one lock means a change that arrives mid-pass sets new bits
        // and is handled by a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final GroupAllOrderItemViewModel viewModel = this.viewModel;
        String viewModelOrderTime = null;
        View.OnClickListener viewModelItemClick = null;
        String viewModelOrderName = null;
        String viewModelOrderAmount = null;
        String viewModelSubTitle = null;
        String viewModelOrderStatusString = null;
        String orderModelOrderCover = null;
        int orderModelOrderStatus = 0;
        GroupAllOrderModel orderModel = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xa is 0x2 or 0x8, so a change on the order model alone skips this block and the
            // view-model texts keep their old values.
            if ((dirtyFlags & 0xaL) != 0) {

                if (viewModel != null) {
                    // read viewModel.orderTime
                    viewModelOrderTime = viewModel.getCreateTimeText();
                    // read viewModel.orderName
                    viewModelOrderName = viewModel.getNameSpecText();
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.onItemClick;
                    // read viewModel.orderAmount
                    viewModelOrderAmount = viewModel.getPersonMoneyText();
                    // read viewModel.orderStatusString
                    viewModelOrderStatusString = viewModel.getStatusText();
                    // read viewModel.subTitle
                    viewModelSubTitle = viewModel.getCommissionText();
                }
            }

                if (viewModel != null) {
                    // read viewModel.order
                    orderModel = viewModel.order;
                }
            // Registers the current order so its later changes call onFieldChange. Passing null,
            // when there is no view model or order, drops observation of the previous order.
            updateRegistration(0, orderModel);


                if (orderModel != null) {
                    // 0xb is every bit except 0x4, so a change reported as field 6 alone leaves
                    // the cover unread and the image untouched, while the status below is still
                    // read.
                    if ((dirtyFlags & 0xbL) != 0) {
                        // read viewModel.order.orderCover
                        orderModelOrderCover = orderModel.getOrderCover();
                    }
                    // read viewModel.order.orderStatus
                    orderModelOrderStatus = orderModel.getOrderStatus();
                }
        }
        // For example, status 3 with any dirty bit gives du_color_aaaaaa. Any other status,
        // including the 0 left when there is no order, gives du_color_be965a.
        if ((dirtyFlags & 0xfL) != 0) {

            // status 3 is shown in grey
            this.orderStatusText.setTextColor(orderModelOrderStatus == 3 ?
                    getColorFromResource(this.orderStatusText, R.color.du_color_aaaaaa) : getColorFromResource(this.orderStatusText, R.color.du_color_be965a));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // A null view model gives a null listener and null texts, which clears click handling
            // and empties the five text views.
            this.rootLayout.setOnClickListener(viewModelItemClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatusText, viewModelOrderStatusString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelOrderName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubtitle, viewModelSubTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, viewModelOrderAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelOrderTime);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.melrevia.common.mvvm.binding.ImageViewBindings.bindImageUrl(this.ivAvatar, orderModelOrderCover);
        }
    }
}
