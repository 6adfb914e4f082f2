/*
 * Keeps one user record row in step with its view model: setViewModel and invalidateAll set dirty
 * bits and request a rebind, and executeBindings takes the record's avatar URL and passes it to
 * the circle image binder. The description view is mapped by id and given to the base class, but
 * this binding never writes to it.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevia.common.mvvm.binding.ImageViewBindings;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupUserRecordModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupUserRecordItemViewModel;

/**
 * Binds one user record row by drawing the record's avatar URL into avatarImage as a circle image.
 * Dirty bit 0x1 means viewModel was replaced and 0x2 means invalidateAll ran.
 */
public class GroupUserRecordItemBinding extends GroupUserRecordItemBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 2 before any bind runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        sIncludes = null;
        // tv_desc is found by its id and put in slot 2; the avatar and the root are found by their
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_desc, 2);
    }

    public GroupUserRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the mapped array: root layout at 0, avatar image at 1, description text
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GroupUserRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        // avatarImage was located through its tag, so the tag is cleared once the reference is
        // held.
        avatarImage.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 2 is enough because executeBindings treats 0x1 and 0x2 the same through
                // its 0x3 mask.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the only accepted id; any other id returns false and leaves the view model
        // untouched.
        if (23 == variableId) {
            // An object of another type here fails the cast with a ClassCastException.
            setViewModel((GroupUserRecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GroupUserRecordItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Marked under the lock that executeBindings uses, so a change that arrives during a
            // bind causes another bind and is not lost.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step makes hasPendingBindings report false once a
            // bind has taken the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupUserRecordItemViewModel viewModel = this.viewModel;
        String stringAvartUserRecordAvart = null;
        GroupUserRecordModel viewModelUserRecord = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null viewModel or record leaves the URL null, and that null is still passed to
                // the image binder.
                if (viewModel != null) {
                    viewModelUserRecord = viewModel.record;
                }

                if (viewModelUserRecord != null) {
                    stringAvartUserRecordAvart = viewModelUserRecord.getAvart();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindings.bindCircleImageUrl(this.avatarImage, stringAvartUserRecordAvart);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declared 0 observable fields, so no change events arrive here.
        return false;
    }
}
