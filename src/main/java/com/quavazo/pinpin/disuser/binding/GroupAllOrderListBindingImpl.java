/*
 * Binds a screen made of a linear layout, an included title bar, a tab layout and a view pager to
 * a GroupAllOrderListViewModel. Three dirty bits drive it: 0x1 when titleBarModel changes, 0x2
 * when a new view model is set, and 0x4 for a full invalidation. Any of these makes
 * executeBindings read titleBarModel, register for its changes, pass the value to the included
 * title bar binding and then run that binding's pass. The tab layout and pager are only exposed
 * here, not bound.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderListViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

public class GroupAllOrderListBindingImpl extends GroupAllOrderListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four slots: 0 is the root, 1 is the title bar inflated from
        // common_title_bar_include inside the root, and 2 and 3 are the tab layout and view pager,
        // located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{1}, new int[]{R.layout.common_title_bar_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final TitleBarIncludeBinding titleBar;
    /**
     * The constructor's invalidateAll replaces this starting value with 0x4 before any binding
     * pass runs.
     */
    private long dirtyFlags = -1L;

    public GroupAllOrderListBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // mapBindings walks the inflated tree once and returns the array that the private
        // constructor casts, slot by slot; its size of 4 must match the slot numbers in the static
        // block.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    private GroupAllOrderListBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1,
                (com.androidkun.xtablayout.XTabLayout) _bindings[2],
                (android.support.v4.view.ViewPager) _bindings[3]);
        this.titleBar = (com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding) _bindings[1];
        // Makes the included title bar a child of this binding, so its rebind requests go through
        // this binding.
        setContainedBinding(this.titleBar);
        this.rootLayout = (android.widget.LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x4 lies inside the only mask, 0x7, that
            // executeBindings tests, which makes any older bits redundant.
            dirtyFlags = 4;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false so the caller knows nothing
        // was applied, and a value of the wrong type fails the cast.
        if (23 == variableId) {
            setViewModel((GroupAllOrderListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupAllOrderListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 makes executeBindings read titleBarModel again from the new object; a null
            // view model leaves the field null, which unregisters it and passes null to the title
            // bar.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleBarModel((ObservableField<TitleBarViewModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitleBarModel(ObservableField<TitleBarViewModel> ViewModelTitleBarModel, int fieldId) {
        // ObservableField.set reports field id 0, the only id handled; any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupAllOrderListViewModel viewModel = this.viewModel;
        TitleBarViewModel viewModelTitleBarModelGet = null;
        ObservableField<TitleBarViewModel> viewModelTitleBarModel = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.titleBarModel
                viewModelTitleBarModel = viewModel.titleBarModel;
            }
            // Registering on every pass moves the listener to the current ObservableField, or
            // drops it when the view model is null; later changes come back through local field 0
            // as bit 0x1.
            updateRegistration(0, viewModelTitleBarModel);
            if (viewModelTitleBarModel != null) {
                viewModelTitleBarModelGet = viewModelTitleBarModel.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.titleBar.setTitleBarModel(viewModelTitleBarModelGet);
        }
        // Runs the included binding's pending pass straight after it has received the new model.
        executeBindingsOn(titleBar);
    }
}
