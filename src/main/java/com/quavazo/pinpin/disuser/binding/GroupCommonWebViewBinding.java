/*
 * Binds a layout made of a root LinearLayout, an included title bar and a WebView to a
 * GroupCommonWebViewViewModel. setViewModel stores the model, sets a dirty bit and requests a
 * rebind. executeBindings then reads the model's titleBarModel field, listens to it in local slot
 * 0 and passes its current value to the included title bar binding. The dirty bits in mDirtyFlags
 * link these steps: onFieldChange, setViewModel and invalidateAll set bits under this object's
 * lock, and executeBindings takes them all and clears them in one step.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.viewmodel.GroupCommonWebViewViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

public class GroupCommonWebViewBinding extends WebViewDataBinding {

    /**
     * Three binding slots: 0 is the root layout and 1 is the title bar include, which setIncludes
     * places inside view 0. Slot 2 is the WebView, which is found through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    /**
     * Views that have an id but no binding expression, mapped to their slot; here only R.id.wb,
     * which goes to slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{1}, new int[]{R.layout.common_title_bar_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wb, 2);
    }

    @Nullable
    private final TitleBarIncludeBinding titleBarBinding;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bits: 0x1 title bar holder changed, 0x2 view model set, 0x4 full rebind. It starts at -1
     * until the constructor's invalidateAll() sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public GroupCommonWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root using the two tables and returns a three-slot
        // array, indexed as in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GroupCommonWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; the only one in use is 0, for titleBarModel.
        super(bindingComponent, root, 1
                , (WebView) bindings[2]);
        this.titleBarBinding = (TitleBarIncludeBinding) bindings[1];
        // Registering the include as contained ties it to this binding's rebinds; executeBindings
        // also runs it directly through executeBindingsOn.
        setContainedBinding(titleBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag lets this binding be found again from root. invalidateAll runs last, after
        // every field has been assigned, so the first rebind sees a complete object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in the 0x7 mask of executeBindings(), so the next pass reloads the title bar model.
            mDirtyFlags = 0x4L;
        }
        titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((GroupCommonWebViewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 falls inside the 0x7 mask, so the next pass reads the new model's title bar field.
     * If viewModel is null, the title bar receives null.
     */
    public void setViewModel(@Nullable GroupCommonWebViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the titleBarModel field that executeBindings registers; changes from any
        // other slot are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleBarModel((android.databinding.ObservableField<TitleBarViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitleBarModel(android.databinding.ObservableField<TitleBarViewModel> ViewModelTitleBarModel, int fieldId) {
        // Field id 0 is a change of the whole value, which is what ObservableField.set reports; it
        // marks bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying the flags and zeroing them under the lock means a change that arrives during
        // this pass sets fresh bits and causes a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleBarViewModel viewModelTitleBarModelGet = null;

        GroupCommonWebViewViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.ObservableField<TitleBarViewModel> viewModelTitleBarModel = null;

            if (viewModel != null) {
                viewModelTitleBarModel = viewModel.titleBarModel;
            }
            // Moves the slot-0 listener to the field now held by the model. If the model or its
            // field is null, the old listener is simply dropped.
            updateRegistration(0, viewModelTitleBarModel);

            if (viewModelTitleBarModel != null) {
                viewModelTitleBarModelGet = viewModelTitleBarModel.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs whenever any of the three bits is set, so a missing model or field clears the
            // title bar with null.
            this.titleBarBinding.setTitleBarModel(viewModelTitleBarModelGet);
        }
        // Runs on every pass, even when nothing here was dirty, so changes that are only in the
        // include still get applied.
        executeBindingsOn(this.titleBarBinding);
    }
}
