/*
 * Shows one waiting user row from UserWaitingItemViewModel: the waiting model's avatar, name and
 * phone, and the view model's order number text. It also wires two click listeners, one on the
 * whole row and one on the action view. setViewModel and invalidateAll set a dirty bit and request
 * a rebind, and executeBindings then rewrites every view under the combined mask 0x3. Nothing
 * inside the view model is observed, so edits to it appear only after another setViewModel or
 * invalidateAll.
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
import com.quavazo.pinpin.disuser.model.UserWaitingModel;
import com.quavazo.pinpin.disuser.viewmodel.UserWaitingItemViewModel;

public class UserWaitingBinding extends UserWaitingBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id. mapBindings fills all six slots itself: root, avatar,
        // name, phone, action and title.
        sViewsWithIds = null;
    }

    // Bit set of parts that still need rebinding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;

    public UserWaitingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private UserWaitingBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // localFieldCount 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
              , (ImageView) bindings[1]
              , (TextView) bindings[4]
              , (TextView) bindings[2]
              , (TextView) bindings[3]
        );
        // mapBindings has already found each tagged view, so its binding tag is cleared here and
        // below.
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which with no view model yet writes null texts and removes
        // both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; both bits lead to the same full rewrite, so a pending 0x1
            // has no lost effect.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false, and an object of another type under id 23 fails the cast.
        if (23 == variableId) {
            setViewModel((UserWaitingItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserWaitingItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copied and cleared under the lock, so a setViewModel during the pass gets its own
            // later pass.
            mDirtyFlags = 0;
        }
        java.lang.String waitingName = null;
        UserWaitingItemViewModel viewModel = this.viewModel;
        UserWaitingModel viewModelWaiting = null;
        java.lang.String waitingPhone = null;
        java.lang.String viewModelFormatOrderNum = null;
        android.view.View.OnClickListener viewModelItemListener = null;
        android.view.View.OnClickListener viewModelActionListener = null;
        java.lang.String waitingAvart = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelItemListener = viewModel.onDetailClick;
                    viewModelFormatOrderNum = viewModel.getOrderNumText();
                    viewModelWaiting = viewModel.waitingModel;
                    viewModelActionListener = viewModel.onSelectClick;
                }

                // A view model without a waiting model still supplies the order text and both
                // listeners, while avatar, name and phone stay null.
                if (viewModelWaiting != null) {
                    waitingName = viewModelWaiting.getName();
                    waitingAvart = viewModelWaiting.getAvart();
                    waitingPhone = viewModelWaiting.getPhone();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar URL is handed to ImageViewBindings.bindCircleImageUrl even when it is
            // null.
            ImageViewBindings.bindCircleImageUrl(this.avatarImage, waitingAvart);
            // Row clicks go to onDetailClick and action clicks to onSelectClick; a null listener
            // removes the earlier one.
            this.rootLayout.setOnClickListener(viewModelItemListener);
            TextViewBindingAdapter.setText(this.titleText, viewModelFormatOrderNum);
            this.actionText.setOnClickListener(viewModelActionListener);
            TextViewBindingAdapter.setText(this.nameText, waitingName);
            TextViewBindingAdapter.setText(this.phoneText, waitingPhone);
        }
    }

}
