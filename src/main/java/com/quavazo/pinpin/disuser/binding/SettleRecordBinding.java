/*
 * Connects one settle record row to its GroupSettleRecordItemViewModel. The constructor collects
 * the row's views with mapBindings and hands the id-found ones to SettleRecordBindingBase.
 * setViewModel or invalidateAll then marks the row dirty and asks for a rebind. Later,
 * executeBindings reads the view model's formatted texts, the record's settle count and the detail
 * listener, and writes them into the views. The dirty flags and the view model are the state these
 * paths share, and the flags are only touched under the instance lock. Nothing inside the view
 * model is observed, so edits to it show only after another setViewModel or invalidateAll.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupSettleRecordModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupSettleRecordItemViewModel;

/**
 * Binds GroupSettleRecordItemViewModel to a settle record item. Dirty bits: 0x1 view model set, 0x2
 * full invalidation. Every view is guarded by mask 0x3, so either bit rewrites all of them.
 */
public class SettleRecordBinding extends SettleRecordBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 to 9 are the views found by resource id. The remaining slots 0 to 5 are located
        // by mapBindings without an entry here, ten slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.tv_num, 7);
        sViewsWithIds.put(R.id.tv_money, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
    }

    // Bit set of parts that still need rebinding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView actionText;
    @NonNull
    private final TextView countText;
    @NonNull
    private final TextView priceText;
    @NonNull
    private final TextView dateText;

    public SettleRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout, 1 to 5 are the bound text views, and 6 to 9 are the views
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SettleRecordBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The base receives slot 1 as titleText plus the id-found views 6 to 9. localFieldCount 0
        // means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle. executeBindings writes to slots 1 to 5, not to the base's numText, moneyText and
        // timeText.
        super(bindingComponent, root, 0
              , (TextView) bindings[1]
              , (TextView) bindings[8]
              , (TextView) bindings[7]
              , (TextView) bindings[9]
              , (View) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings has already located this view, so its binding tag is cleared; the same holds
        // for the views below.
        this.rootLayout.setTag(null);
        this.actionText = (TextView) bindings[2];
        this.actionText.setTag(null);
        this.countText = (TextView) bindings[3];
        this.countText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.titleText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll schedules the first pass,
        // which runs even if no view model is ever set and then writes null texts and "0".
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing a pending 0x1 bit loses nothing, because both bits lead to the same full
            // rewrite.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this row's own flags are checked, since no included layouts exist whose
            // bindings could also be pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows this layout does not use it. An object of
        // another type under id 23 fails the cast with ClassCastException.
        if (23 == variableId) {
            setViewModel((GroupSettleRecordItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupSettleRecordItemViewModel ViewModel) {
        // Null is accepted: the next pass then sets every text to null, shows "0" as the count and
        // removes the click listener.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that variable 23 changed.
        // requestRebind schedules executeBindings rather than running it now.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and zeroed under the lock, so a setViewModel arriving during this pass
        // sets fresh bits and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRecordSettleNumInt0 = 0;
        android.view.View.OnClickListener viewModelRecordListener = null;
        java.lang.String stringValueOfViewModelRecordSettleNum = null;
        java.lang.String viewModelFormatDate = null;
        java.lang.String viewModelFormatTitle = null;
        java.lang.String viewModelFormatPrice = null;
        // The view model is read once into a local, so the whole pass uses one object even if
        // setViewModel runs meanwhile.
        GroupSettleRecordItemViewModel viewModel = this.viewModel;
        GroupSettleRecordModel viewModelRecord = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // settleRecord and detailClick are read as fields, while the texts come from
                    // getters; each is read once per pass.
                    viewModelFormatTitle = viewModel.getSettleIdText();
                    viewModelRecord = viewModel.settleRecord;
                    viewModelFormatPrice = viewModel.getMoneyText();
                    viewModelFormatDate = viewModel.getSettleTimeText();
                    viewModelRecordListener = viewModel.detailClick;
                }

                if (viewModelRecord != null) {
                    viewModelRecordSettleNumInt0 = viewModelRecord.getSettleNum();
                }

                // With no view model or no record the count stays 0 and the view shows "0"; a
                // settle count of 12 becomes "12".
                stringValueOfViewModelRecordSettleNum = java.lang.String.valueOf(viewModelRecordSettleNumInt0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The detail listener goes on slot 2; a null listener removes any earlier one.
            this.actionText.setOnClickListener(viewModelRecordListener);
            TextViewBindingAdapter.setText(this.countText, stringValueOfViewModelRecordSettleNum);
            TextViewBindingAdapter.setText(this.priceText, viewModelFormatPrice);
            TextViewBindingAdapter.setText(this.dateText, viewModelFormatDate);
            TextViewBindingAdapter.setText(this.titleText, viewModelFormatTitle);
        }
    }

}
