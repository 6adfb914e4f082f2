/*
 * Shows a GroupRecordViewModel's title bar model in an included title bar layout; the tab layout
 * and view pager are only passed to the parent class and are never written here. Changes come in
 * through setViewModel, which sets 0x2, or through the observed title bar holder in slot 0, which
 * sets 0x1; either one leads to a rebind. executeBindings then takes and clears the flags,
 * re-registers slot 0 on the view model's titleBarModel field and reads the current
 * TitleBarViewModel from it. It hands that model to the included binding and runs the included
 * binding's pending work in the same pass.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.viewmodel.GroupRecordViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

/**
 * Binds the group record layout: a root layout holding an included title bar, plus the tab layout
 * and view pager handed to the parent. Dirty bits: 0x1 title bar holder changed, 0x2 view model
 * set, 0x4 full rebind from invalidateAll().
 */
public class GroupRecordBindingImpl extends GroupRecordBinding {

    /**
     * Built once in the static block and shared by every instance; it tells mapBindings which slot
     * receives the included layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that are found by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final TitleBarIncludeBinding titleBar;
    /**
     * Guarded by this object's lock; every read and write in this class happens inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // The slot count 4 must equal the count passed to mapBindings() in the constructor. Slot 0 is the
        // root, 1 the title bar include, and 2 and 3 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the root layout that contains the include; the included layout's binding is
        // placed in slot 1.
        sIncludes.setIncludes(0, new String[] {"common_title_bar_include"}, new int[] {1}, new int[] {com.quavazo.pinpin.disuser.R.layout.common_title_bar_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quavazo.pinpin.disuser.R.id.tablayout, 2);
        sViewsWithIds.put(com.quavazo.pinpin.disuser.R.id.viewpager, 3);
    }

    /**
     * mapBindings walks the inflated view tree once and fills a four-element array; the private
     * constructor then casts each slot to its view type.
     */
    public GroupRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GroupRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, which must cover slot 0, the only slot passed
        // to updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
        , (XTabLayout) bindings[2]
        , (ViewPager) bindings[3]
        );
        // The title bar must be assigned before invalidateAll() below, which invalidates it too.
        this.titleBar = (TitleBarIncludeBinding) bindings[1];
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root layout.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the initial -1 with only bit 0x4. That bit still falls inside
                // the 0x7 mask in executeBindings(), so the first pass reads everything.
                this.mDirtyFlags = 4L;
        }
        // The included binding tracks its own dirty flags, so it has to be invalidated separately;
        // hasPendingBindings asks it as well.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        // Only variable id 23 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (23 == variableId) {
            setViewModel((GroupRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The view model object is not observed itself. Replacing it sets 0x2, which lies inside the
     * 0x7 mask, so the next pass re-reads the title bar holder from the new instance.
     */
    public void setViewModel(@Nullable GroupRecordViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        // Nothing is applied to the views here; the actual work happens in the scheduled
        // executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the one executeBindings registers through updateRegistration(0, ...), so the two must stay in
        // step.
        switch (localFieldId) {
            case 0 :
                // The cast holds because slot 0 is only ever registered with the view model's
                // title bar holder.
                return onTitleBarChanged((android.databinding.ObservableField<TitleBarViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleBarChanged(android.databinding.ObservableField<TitleBarViewModel> TitleBar, int fieldId) {
        // Only field id 0 marks the title bar dirty; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        GroupRecordViewModel viewModel = this.viewModel;
        // viewModel.titleBar
        android.databinding.ObservableField<TitleBarViewModel> viewModelTitleBar = null;
        // viewModel.titleBar.get()
        TitleBarViewModel viewModelTitleBarGet = null;



        // 0x7 covers all three bits, so any one of them re-reads the holder and re-registers slot
        // 0 against it.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.titleBar
                viewModelTitleBar = viewModel.titleBarModel;
            }

            // With a null view model the holder stays null, slot 0 is registered with null and the title
            // bar receives a null model.
            updateRegistration(0, viewModelTitleBar);


            if (viewModelTitleBar != null) {
                // read viewModel.titleBar.get()
                viewModelTitleBarGet = viewModelTitleBar.get();
            }
        }
        // Uses the same mask as the read above, so the title bar only receives a model that was
        // read in this pass.
        if ((dirtyFlags & 0x7L) != 0) {

            this.titleBar.setTitleBarModel(viewModelTitleBarGet);
        }
        // Runs the included binding's pending work now, after its model was set, so the title bar
        // updates in this pass instead of waiting for its own rebind.
        executeBindingsOn(titleBar);
    }
}
