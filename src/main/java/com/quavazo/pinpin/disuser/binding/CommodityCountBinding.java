/*
 * Keeps a commodity count row in step with its view model: an edit field shows the commodity's
 * number, and two image buttons get the view model's click listeners. setViewModel marks bit 0x2,
 * while property changes on the observed commodity model reach onFieldChange and mark 0x1 or 0x4;
 * each path schedules a rebind. executeBindings then takes and clears the bits and writes only the
 * views those bits cover.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.CommodityModel;
import com.quavazo.pinpin.disuser.viewmodel.CommodityItemViewModel;

public class CommodityCountBinding extends CommodityCountBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView decreaseButton;
    @NonNull
    private final ImageView increaseButton;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty bits: 0x1 commodity model, 0x2 view model, 0x4 commodity model field, 0x8 all
    private long dirtyFlags = -1L;

    public CommodityCountBinding(@Nullable final android.databinding.DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CommodityCountBinding(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 1 gives a single observed slot, slot 0, which executeBindings fills
        // with the commodity model.
        super(bindingComponent, root, 1, (android.widget.EditText) bindings[2],
                (android.widget.TextView) bindings[4]);
        this.countEdit.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.decreaseButton = (android.widget.ImageView) bindings[1];
        this.decreaseButton.setTag(null);
        this.increaseButton = (android.widget.ImageView) bindings[3];
        this.increaseButton.setTag(null);
        setRootTag(root);
        // dirtyFlags starts with every bit set; this call narrows it to 0x8, which every mask in
        // executeBindings includes, so the first pass writes all views.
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
        // Only id 23 is accepted, and any other id returns false. An object of another type passed
        // with id 23 throws ClassCastException at the cast.
        if (23 == variableId) {
            setViewModel((CommodityItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final CommodityItemViewModel viewModel) {
        this.viewModel = viewModel;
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
                return onChangeCommodity((CommodityModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCommodity(final CommodityModel commodity, final int fieldId) {
        // Field id 0 marks 0x1 and field id 5 marks 0x4. Returning true makes the base class
        // schedule a rebind, and any other field id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 5: {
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
        // Copying and clearing the flags in one locked step means a change that lands during this
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String commodityNumText = null;
        int commodityModelNum = 0;
        final CommodityItemViewModel viewModel = this.viewModel;
        View.OnClickListener viewModelMinusCommodity = null;
        View.OnClickListener viewModelPlusCommodity = null;
        CommodityModel commodityModel = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xa is 0x2 or 0x8, so the listeners are re-read only when the view model is replaced
            // or everything is invalidated, not when only the model changes.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.minusCommodity
                        viewModelMinusCommodity = viewModel.minusClick;
                        // read viewModel.plusCommodity
                        viewModelPlusCommodity = viewModel.plusClick;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.commodity
                    commodityModel = viewModel.commodity;
                }
            // Registering before reading getNum makes later changes of this model call
            // onFieldChange. Passing null, when there is no view model or commodity, drops
            // observation of the previous one.
            updateRegistration(0, commodityModel);


                if (commodityModel != null) {
                    // read viewModel.commodity.num
                    commodityModelNum = commodityModel.getNum();
                }

            // With no view model or no commodity the number stays 0, so the field shows "0".
            commodityNumText = String.valueOf(commodityModelNum);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countEdit,
                    commodityNumText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.decreaseButton.setOnClickListener(viewModelMinusCommodity);
            this.increaseButton.setOnClickListener(viewModelPlusCommodity);
        }
    }
}
