/*
 * Binds one goods row. The constructor takes seven tagged views out of the layout, and each later
 * rebind copies texts, the cover URL and a click listener from a GroupGoodItemViewModel onto them.
 * setViewModel and invalidateAll only set dirty bits and request a rebind; executeBindings then
 * takes and clears those bits under the lock and writes to the views. No observable is registered,
 * so changes made inside the view model show only after setViewModel or invalidateAll is called
 * again.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevia.common.mvvm.binding.ImageViewBindings;
import com.quavazo.pinpin.disuser.model.AllOrderDetailModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupGoodItemViewModel;

public class GoodItemBinding extends AbstractGoodItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 after setViewModel, 0x2 after invalidateAll. The initial -1 is overwritten
     * with 2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout layoutRoot;
    @NonNull
    private final TextView tvThirdLine;
    @NonNull
    private final TextView tvAction;

    static {
        // With no includes and no id map, mapBindings finds every one of the seven views by its
        // binding tag alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public GoodItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the array mapBindings returns, one slot for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GoodItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. Slots are 1 cover, 4 first line, 2 name and 3 second line, so the
        // first line does not come from slot 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        // Once a view is held, its lookup tag is cleared.
        ivGoodCover.setTag(null);
        layoutRoot = (RelativeLayout) bindings[0];
        layoutRoot.setTag(null);
        tvThirdLine = (TextView) bindings[5];
        tvThirdLine.setTag(null);
        tvAction = (TextView) bindings[6];
        tvAction.setTag(null);
        tvFirstLine.setTag(null);
        tvGoodName.setTag(null);
        tvSecondLine.setTag(null);
        setRootTag(root);
        // Schedules the first bind; the views stay as inflated until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 2 is enough, because executeBindings reacts to 0x1 and
                // 0x2 alike through its 0x3 mask.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial state, means the views do not yet reflect the
            // view model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the only variable id this binding takes; for any other id the method returns false
        // and changes nothing.
        if (23 == variableId) {
            setViewModel((GroupGoodItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GroupGoodItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a bind is kept for the next one.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take-and-clear under the lock; a setViewModel after this point sets a fresh bit and
            // schedules another bind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelJoinNumText = null;
        String viewModelSpecText = null;
        String viewModelGoodGoodCover = null;
        GroupGoodItemViewModel viewModel = this.viewModel;
        String viewModelSaleNumText = null;
        String viewModelGoodGoodName = null;
        AllOrderDetailModel.GoodListBean viewModelGood = null;
        View.OnClickListener viewModelOnDetailClick = null;

        // With a null viewModel every local stays null, and those nulls are still written to the
        // views below.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.JoinNumText
                    viewModelJoinNumText = viewModel.getJoinNumText();
                    // read viewModel.specText
                    viewModelSpecText = viewModel.getSpecText();
                    // read viewModel.saleNumText
                    viewModelSaleNumText = viewModel.getSaleNumText();
                    // read viewModel.good
                    viewModelGood = viewModel.good;
                    // read viewModel.onDetailClick
                    viewModelOnDetailClick = viewModel.onDetailClick;
                }

                // A view model without a good still supplies its own texts; only the cover and
                // name stay null.
                if (viewModelGood != null) {
                    // read viewModel.good.goodCover
                    viewModelGoodGoodCover = viewModelGood.getGoodCover();
                    // read viewModel.good.goodName
                    viewModelGoodGoodName = viewModelGood.getGoodName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindings.bindImageUrl(this.ivGoodCover, viewModelGoodGoodCover);
            TextViewBindingAdapter.setText(this.tvFirstLine, viewModelJoinNumText);
            TextViewBindingAdapter.setText(this.tvGoodName, viewModelGoodGoodName);
            TextViewBindingAdapter.setText(this.tvSecondLine, viewModelSpecText);
            TextViewBindingAdapter.setText(this.tvThirdLine, viewModelSaleNumText);
            // Replaces the listener from any earlier bind; a null onDetailClick is passed in
            // unchanged.
            this.tvAction.setOnClickListener(viewModelOnDetailClick);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, no field change ever has to be handled.
        return false;
    }
}
