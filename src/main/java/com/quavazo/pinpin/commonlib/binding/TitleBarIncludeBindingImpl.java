/*
 * Pushes a TitleBarViewModel onto the five views of the title bar include: root layout, separator,
 * left button, title text and right button. The constructor collects the views, clears their tags
 * and marks everything dirty. setTitleBarModel or setVariable stores a model and sets a dirty bit,
 * and the data binding runtime later calls executeBindings, which copies and clears the bits and
 * rewrites every view from the model. mDirtyFlags is the state shared between those callers,
 * guarded by synchronized (this).
 */
package com.quavazo.pinpin.commonlib.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrevia.common.mvvm.binding.ImageButtonBinding;
import com.melrevia.common.mvvm.binding.LinearLayoutBindings;
import com.melrevia.common.mvvm.binding.TextViewBindings;
import com.quavazo.pinpin.commonlib.BR;
import com.quavazo.pinpin.model.TitleBarViewModel;

public class TitleBarIncludeBindingImpl extends TitleBarIncludeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private
    @NonNull
    final LinearLayout rootLayout;
    private
    @NonNull
    final View separatorView;
    private
    @NonNull
    final ImageButton leftButton;
    private
    @NonNull
    final TextView titleText;
    private
    @NonNull
    final ImageButton rightButton;

    // Bit 0: titleBarModel changed, bit 1: rebind everything
    private long mDirtyFlags = -1;

    public TitleBarIncludeBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the inflated tree and returns five views in binding order; both static
        // tables are null because the layout has no includes and no id-only views.
        this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private TitleBarIncludeBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0);
        this.rootLayout = (LinearLayout) objects[0];
        // Each setTag(null) removes the marker string that mapBindings and the mapper matched on,
        // once the view has been taken from objects.
        this.rootLayout.setTag(null);
        this.separatorView = (View) objects[1];
        this.separatorView.setTag(null);
        this.leftButton = (ImageButton) objects[2];
        this.leftButton.setTag(null);
        this.titleText = (TextView) objects[3];
        this.titleText.setTag(null);
        this.rightButton = (ImageButton) objects[4];
        this.rightButton.setTag(null);
        // setRootTag stores this binding on the root view, then invalidateAll forces a full first
        // bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 1 alone already makes executeBindings reload
            // everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings runs, the only place the flags go
            // back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; the cast throws ClassCastException for an object of another type,
        // while null passes through and clears the model.
        if (BR.titleBarModel == variableId) {
            setTitleBarModel((TitleBarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleBarModel(@Nullable TitleBarViewModel titleBarModel) {
        this.titleBarModel = titleBarModel;
        synchronized (this) {
            // Example: after construction the flags are 0x2; this call makes them 0x3, and the
            // next pass still runs the single full update.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it inside the setter.
        notifyPropertyChanged(BR.titleBarModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observable fields are registered (variable count 0), so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared in one locked step, so a setter arriving during the
            // update sets a fresh bit and earns another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String titleBarModelTitle = null;
        android.view.View.OnClickListener titleBarModelOnRightClickListener = null;
        boolean titleBarModelDividerVisible = false;
        int titleBarModelRightButtonVisibility = 0;
        android.view.View.OnClickListener titleBarModelOnReturnClickListener = null;
        int titleBarModelTitleColor = 0;
        int titleBarModelBackgroudColor = 0;
        int titleBarModelReturnResId = 0;
        TitleBarViewModel titleBarModel = this.titleBarModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model the defaults above stand: no title, no listeners, divider hidden,
            // colors and image id 0, and visibility 0, which equals View.VISIBLE.
            if (titleBarModel != null) {
                // read titleBarModel.title
                titleBarModelTitle = titleBarModel.getTitle();
                // read titleBarModel.OnReturnClickListener
                titleBarModelOnReturnClickListener = titleBarModel.getOnReturnClickListener();
                // read titleBarModel.OnRightClickListener
                titleBarModelOnRightClickListener = titleBarModel.getOnRightClickListener();
                // read titleBarModel.rightButtonVisibility
                titleBarModelRightButtonVisibility = titleBarModel.getRightButtonVisibility();
                // read titleBarModel.titleColor
                titleBarModelTitleColor = titleBarModel.getTitleColor();
                // read titleBarModel.backgroudColor
                titleBarModelBackgroudColor = titleBarModel.getBackgroudColor();
                // read titleBarModel.returnResId
                titleBarModelReturnResId = titleBarModel.getReturnResId();
                // read titleBarModel.dividerVisible
                titleBarModelDividerVisible = titleBarModel.isDividerVisible();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (titleBarModelDividerVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All eight properties are written together, so a change to any one of them refreshes
            // the whole bar.
            LinearLayoutBindings.bindBackgroundColor(this.rootLayout, titleBarModelBackgroudColor);
            this.separatorView.setVisibility(titleBarModelDividerVisible ? View.VISIBLE : View.GONE);
            ImageButtonBinding.bindImageResource(this.leftButton, titleBarModelReturnResId);
            this.leftButton.setOnClickListener(titleBarModelOnReturnClickListener);
            TextViewBindings.bindTextColor(this.titleText, titleBarModelTitleColor);
            TextViewBindingAdapter.setText(this.titleText, titleBarModelTitle);
            // The model's int goes in unchanged, so it has to be one of View's visibility
            // constants.
            this.rightButton.setVisibility(titleBarModelRightButtonVisibility);
            this.rightButton.setOnClickListener(titleBarModelOnRightClickListener);
        }
    }
}
