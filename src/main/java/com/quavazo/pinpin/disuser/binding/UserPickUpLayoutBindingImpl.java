/*
 * Keeps the pick-up screen's views in step with a UserPickUpViewModel. Change callbacks from four
 * observed slots, and setViewModel, OR bits into a shared dirty mask under the object's lock.
 * executeBindings snapshots and clears that mask, re-reads only the view-model values whose masks
 * match, and writes only the views those values feed. The included title bar binding is
 * invalidated, polled and executed alongside this one, so both refresh in the same pass.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrevia.common.mvvm.binding.ImageViewBindings;
import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.viewmodel.UserPickUpViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

/**
 * Binds UserPickUpViewModel to the pick-up screen. Dirty bits: 0x1 enabled, 0x2 title bar, 0x4 user
 * field, 0x8 user object, 0x10 viewModel, 0x20 avart, 0x40 name, 0x80 phone, 0x100 rebind all.
 */
public class UserPickUpLayoutBindingImpl extends UserPickUpLayoutBinding {

    /**
     * Tells mapBindings that slot 0, the root layout, contains one included layout whose binding
     * lands in slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots 7 to 9 for the three views that are located by id.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;

    static {
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{6}, new int[]{R.layout.common_title_bar_include});
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.tablayout, 7);
        viewIdMap.put(R.id.viewpager, 8);
        viewIdMap.put(R.id.ll_bottom, 9);
    }

    // views
    @Nullable
    private final TitleBarIncludeBinding titleBar;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView phoneText;
    @NonNull
    private final android.widget.TextView tvAction;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root once and returns the 10 views and the included binding,
     * indexed by slot, that the private constructor casts.
     */
    public UserPickUpLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    private UserPickUpLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots that updateRegistration uses in executeBindings, 0
        // to 3; the public views are handed up by slot: 1 avatar, 9 bottom bar, 7 tabs, 5 submit,
        // 2 name, 8 pager.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (com.androidkun.xtablayout.XTabLayout) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.support.v4.view.ViewPager) bindings[8]
        );
        this.avatarImage.setTag(null);
        this.titleBar = (com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding) bindings[6];
        setContainedBinding(this.titleBar);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[3];
        this.phoneText.setTag(null);
        this.tvAction = (android.widget.TextView) bindings[4];
        this.tvAction.setTag(null);
        this.submitButton.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The mask field starts at -1, every bit set; invalidateAll replaces that with 0x100 and
        // schedules the first full pass, without which nothing is bound until some field changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x100 alone is in every mask that executeBindings
            // tests, so it already forces each read and each view write.
            mDirtyFlags = 0x100L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar counts too, so anything waiting on this binding
        // also waits for it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23: id of the viewModel variable
        if (23 == variableId) {
            setViewModel((UserPickUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserPickUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so a new view model refreshes all
            // values and re-registers all four observed slots.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the registration slots used in executeBindings: 0 enabled, 1 title bar, 2 user
        // field, 3 the user object itself.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelTitleBarModel((android.databinding.ObservableField<TitleBarViewModel>) object, fieldId);
            case 2:
                return onChangeViewModelUser((android.databinding.ObservableField<com.quavazo.pinpin.disuser.model.UserModel>) object, fieldId);
            case 3:
                return onChangeUser((com.quavazo.pinpin.disuser.model.UserModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        // fieldId 0 is data binding's id for a whole-object change, which is what an
        // ObservableField reports when set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleBarModel(android.databinding.ObservableField<TitleBarViewModel> ViewModelTitleBarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUser(android.databinding.ObservableField<com.quavazo.pinpin.disuser.model.UserModel> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUser(com.quavazo.pinpin.disuser.model.UserModel User, int fieldId) {
        // fieldId 0 means the whole user object changed; each of the other ids dirties only the
        // one view that shows that property.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 2) {
            // avart
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 22) {
            // name
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 19) {
            // phone
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the mask out under the lock, so changes that arrive while views are being written
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelCheckedGet = false;
        TitleBarViewModel viewModelTitleBarModelGet = null;
        java.lang.String userPhone = null;
        com.quavazo.pinpin.disuser.model.UserModel viewModelUserGet = null;
        java.lang.String userName = null;
        java.lang.Boolean viewModelCheckedGet = null;
        android.view.View.OnClickListener viewModelTextClick = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
        android.databinding.ObservableField<com.quavazo.pinpin.disuser.model.UserModel> viewModelUser = null;
        // Read once into a local; every null check below is against this copy, and with no view
        // model all values stay null or false.
        com.quavazo.pinpin.disuser.viewmodel.UserPickUpViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener viewModelPickUpTimeClick = null;
        android.databinding.ObservableField<TitleBarViewModel> viewModelTitleBarModel = null;
        java.lang.String userAvart = null;
        int submitButtonTextColor = 0;

        // 0x1ff covers all nine bits, so this block is skipped only when none of them is set.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelChecked = viewModel.checked;
                    }
                // Moves slot 0's listener to the current ObservableField, or drops it when there
                // is none, so a field replaced through setViewModel is followed from then on.
                updateRegistration(0, viewModelChecked);


                    if (viewModelChecked != null) {
                        // read viewModel.enabled.get()
                        viewModelCheckedGet = viewModelChecked.get();
                    }
                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.enabled.get())
                    androidDatabindingViewDataBindingSafeUnboxViewModelCheckedGet = android.databinding.ViewDataBinding.safeUnbox(viewModelCheckedGet);
                if ((dirtyFlags & 0x111L) != 0) {
                    if (androidDatabindingViewDataBindingSafeUnboxViewModelCheckedGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // A null Boolean unboxes to false, so an unset field gives the second color and,
                // further down, a disabled submit text.
                if((dirtyFlags & 0x111L) != 0) {
                    if(androidDatabindingViewDataBindingSafeUnboxViewModelCheckedGet) {
                        submitButtonTextColor = getColorFromResource(submitButton, R.color.du_color_5C4414);
                    } else {
                        submitButtonTextColor = getColorFromResource(submitButton, R.color.du_color_aaaaaa);
                    }
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleBarModel
                        viewModelTitleBarModel = viewModel.titleBarModel;
                    }
                updateRegistration(1, viewModelTitleBarModel);


                    if (viewModelTitleBarModel != null) {
                        // read viewModel.titleBarModel.get()
                        viewModelTitleBarModelGet = viewModelTitleBarModel.get();
                    }
            }
            // 0x1fc joins every bit that can change a shown user property: full pass, view model,
            // user field, user object and the three single properties.
            if ((dirtyFlags & 0x1fcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.user;
                    }
                updateRegistration(2, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.get()
                        viewModelUserGet = viewModelUser.get();
                    }
                // Slot 3 observes the UserModel itself, so its property notifications reach
                // onChangeUser; it is re-registered whenever the user field changes.
                updateRegistration(3, viewModelUserGet);

                // Each property has its own mask, so a change to one property reads and writes
                // only that one. Example: a name change sets 0x40; 0x1fc and 0x15c match while
                // 0x19c and 0x13c do not, so phone and avatar are left alone.
                if ((dirtyFlags & 0x19cL) != 0) {

                        if (viewModelUserGet != null) {
                            // read viewModel.user.get().phone
                            userPhone = viewModelUserGet.getPhone();
                        }
                }
                if ((dirtyFlags & 0x13cL) != 0) {

                        if (viewModelUserGet != null) {
                            // read viewModel.user.get().avart
                            userAvart = viewModelUserGet.getAvart();
                        }
                }
                if ((dirtyFlags & 0x15cL) != 0) {

                        if (viewModelUserGet != null) {
                            // read viewModel.user.get().name
                            userName = viewModelUserGet.getName();
                        }
                }
            }
            // Listeners depend only on the view model itself (0x10) or a full pass (0x100),
            // because they are plain fields with no observer.
            if ((dirtyFlags & 0x110L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textClick
                    viewModelTextClick = viewModel.textClick;
                    // read viewModel.pickUpTimeClick
                    viewModelPickUpTimeClick = viewModel.pickUpTimeClick;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13cL) != 0) {

            // Writes come after all reads, and each repeats its read mask, so a view is touched
            // only when its inputs may have changed.
            ImageViewBindings.bindCircleImageUrl(this.avatarImage, userAvart);
        }
        if ((dirtyFlags & 0x112L) != 0) {

            // Hands the current title bar model to the include; the include's own pass, run at the
            // end of this method, applies it.
            this.titleBar.setTitleBarModel(viewModelTitleBarModelGet);
        }
        if ((dirtyFlags & 0x19cL) != 0) {

            TextViewBindingAdapter.setText(this.phoneText, userPhone);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.tvAction.setOnClickListener(viewModelTextClick);
            this.submitButton.setOnClickListener(viewModelPickUpTimeClick);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Enabled state and text color come from the same unboxed flag, so they always change
            // together.
            this.submitButton.setEnabled(androidDatabindingViewDataBindingSafeUnboxViewModelCheckedGet);
            this.submitButton.setTextColor(submitButtonTextColor);
        }
        if ((dirtyFlags & 0x15cL) != 0) {

            TextViewBindingAdapter.setText(this.nameText, userName);
        }
        // Runs the include's pending bindings now, within this same pass, after its model was set
        // above.
        executeBindingsOn(titleBar);
    }
}
