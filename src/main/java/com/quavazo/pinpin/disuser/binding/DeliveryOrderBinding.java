/*
 * Fills a delivery order row from its view model: order number, driver name, car number, a
 * formatted delivery time, and click listeners on the row and on the call-driver text. Nothing is
 * observed, so only setViewModel (bit 0x1) and invalidateAll (bit 0x2) schedule a pass. A property
 * change on the order is not reflected until one of them runs.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.model.DeliveryOrderModel;
import com.quavazo.pinpin.disuser.viewmodel.DeliveryOrderItemViewModel;

public class DeliveryOrderBinding extends DeliveryOrderBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, mapBindings finds all six views by their layout tags alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView driverNameText;
    @NonNull
    private final TextView carNumText;
    @NonNull
    private final TextView deliveryTimeText;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty bits: 0x1 view model, 0x2 all
    private long dirtyFlags = -1L;

    public DeliveryOrderBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DeliveryOrderBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 0 means there are no observed slots, which is why onFieldChange always
        // returns false; bindings[2] becomes callDriverText in the base class.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.driverNameText = (android.widget.TextView) bindings[3];
        this.driverNameText.setTag(null);
        this.carNumText = (android.widget.TextView) bindings[4];
        this.carNumText.setTag(null);
        this.deliveryTimeText = (android.widget.TextView) bindings[5];
        this.deliveryTimeText.setTag(null);
        this.callDriverText.setTag(null);
        setRootTag(root);
        // dirtyFlags starts with every bit set; this call narrows it to 0x2, which the 0x3 mask in
        // executeBindings covers, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only id 23 is accepted, and other ids return false. An object of another type passed
        // with id 23 throws ClassCastException.
        if (23 == variableId) {
            setViewModel((DeliveryOrderItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final DeliveryOrderItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass reread everything, and requestRebind schedules that pass
            // rather than running executeBindings here.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setViewModel call made during this
        // pass leaves new bits and gets a pass of its own.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String deliveryOrderDeliveryTime = null;
        String deliveryOrderCarNum = null;
        long deliveryOrderDeliveryTimeLong = 0;
        View.OnClickListener viewModelOpenDeliverDetail = null;
        View.OnClickListener viewModelCallDashen = null;
        final DeliveryOrderItemViewModel viewModel = this.viewModel;
        String deliveryOrderDriverName = null;
        String viewModelOrderNumText = null;
        DeliveryOrderModel deliveryOrder = null;

        // Both blocks use the mask 0x3, so whenever either bit is set all six views are rewritten
        // together, with no partial update.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.openDeliverDetail
                    viewModelOpenDeliverDetail = viewModel.detailClick;
                    // read viewModel.orderNumText
                    viewModelOrderNumText = viewModel.getOrderNumText();
                    // read viewModel.deliveryOrder
                    deliveryOrder = viewModel.order;
                    // read viewModel.callDashen
                    viewModelCallDashen = viewModel.callClick;
                }


                // With no view model or no order, the car number and driver name stay null, so
                // their text views are emptied.
                if (deliveryOrder != null) {
                    // read deliveryOrder.carNum
                    deliveryOrderCarNum = deliveryOrder.getCarNum();
                    // read deliveryOrder.deliveryTime
                    deliveryOrderDeliveryTimeLong = deliveryOrder.getDeliveryTime();
                    // read deliveryOrder.driverName
                    deliveryOrderDriverName = deliveryOrder.getDriverName();
                }


                // formatTime still runs when the view model exists but its order is null, and it
                // then receives the default time 0.
                if (viewModel != null) {
                    // read viewModel.deliveryTimeString(deliveryOrderDeliveryTimeLong)
                    deliveryOrderDeliveryTime = viewModel.formatTime(deliveryOrderDeliveryTimeLong);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model passes null here, which removes the row's click handling.
            this.rootLayout.setOnClickListener(viewModelOpenDeliverDetail);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelOrderNumText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.driverNameText, deliveryOrderDriverName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.carNumText, deliveryOrderCarNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryTimeText, deliveryOrderDeliveryTime);
            // callDashen is the click listener for callDriverText. Null clears it.
            this.callDriverText.setOnClickListener(viewModelCallDashen);
        }
    }
}
