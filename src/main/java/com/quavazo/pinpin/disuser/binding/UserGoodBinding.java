/*
 * Binds one user's good row to UserGoodItemViewModel and also observes the view model's good
 * model, so a change inside the good refreshes the row without a new setViewModel. Four dirty bits
 * drive the work: 0x1 for a whole-good change, 0x2 for setViewModel, 0x4 for a field-29 change of
 * the good, and 0x8 for invalidateAll. Each pass of executeBindings re-registers the observer on
 * the current good. It then recomputes only the groups whose bits are set: cover and name, the
 * view model texts and listener, and the action text, colour and enabled state derived from the
 * good's status.
 */
package com.quavazo.pinpin.disuser.binding;

import android.content.res.Resources;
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
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.UserGoodModel;
import com.quavazo.pinpin.disuser.viewmodel.UserGoodItemViewModel;

public class UserGoodBinding extends UserGoodBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final TextView descText;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider is found by id, in slot 6. Slots 0 to 5 hold the root, cover, name,
        // subtitle, description and action views, seven slots in all.
        sViewsWithIds.put(R.id.view_line, 6);
    }

    // Bit set of parts that still need rebinding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public UserGoodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private UserGoodBinding(DataBindingComponent bindingComponent, View root,
                           Object[] bindings) {
        // localFieldCount 1 reserves observable slot 0, which executeBindings points at the view
        // model's good.
        super(bindingComponent, root, 1
              , (ImageView) bindings[1]
              , (TextView) bindings[2]
              , (TextView) bindings[3]
              , (TextView) bindings[5]
              , (View) bindings[6]
        );
        // mapBindings has already located the tagged views, so their binding tags are cleared here
        // and below.
        this.coverImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descText = (TextView) bindings[4];
        this.descText.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask executeBindings tests (0xa, 0xb and 0xf), so a full
            // invalidation rewrites every view.
            mDirtyFlags = 0x8L;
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
        if (23 == variableId) {
            setViewModel((UserGoodItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserGoodItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 makes the next pass re-read the view model texts and listener (mask 0xa) and the
            // good's cover and name (mask 0xb), and re-register the good.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable. Returning true asks ViewDataBinding to
                // schedule a rebind.
                return onChangeGoodData((UserGoodModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodData(UserGoodModel GoodData, int fieldId) {
        // Field id 0 sets 0x1, which refreshes cover, name and the action, but not the view model
        // texts. Field id 29 sets 0x4, which refreshes only the action text, colour and enabled
        // state. Any other field id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock, so a good change during the pass sets
            // fresh bits for another pass.
            mDirtyFlags = 0;
        }
        UserGoodItemViewModel viewModel = this.viewModel;
        // statusFlags covers all four bits, so any change at all recomputes the status-derived
        // values.
        long statusFlags = dirtyFlags & 0xfL;
        java.lang.String viewModelFormatNum;
        java.lang.String goodDataGoodCover;
        int goodDataGetStatus;
        int actionTextColor;
        android.view.View.OnClickListener viewModelGoodConfirmListener;
        java.lang.String viewModelFormatSpec;
        java.lang.String goodDataGoodName;
        boolean goodDataStatus1;

        if (statusFlags != 0) {
            // The view model texts and listener are read only when the view model was set or
            // everything was invalidated. A good change alone leaves them null, and they are not
            // written either, since the write below uses the same 0xa mask.
            if ((dirtyFlags & 0xaL) != 0 && viewModel != null) {
                viewModelFormatNum = viewModel.getNumText();
                viewModelFormatSpec = viewModel.getSpecText();
                viewModelGoodConfirmListener = viewModel.onSelectClick;
            } else {
                viewModelFormatNum = null;
                viewModelGoodConfirmListener = null;
                viewModelFormatSpec = null;
            }
            UserGoodModel goodData;
            if (viewModel != null) {
                goodData = viewModel.good;
            } else {
                goodData = null;
            }
            // Runs on every pass so observation follows the current good: a new good replaces the
            // old one, and a null view model or good drops the observer.
            updateRegistration(0, goodData);
            // A field-29 change alone (0x4) skips cover and name; their write below is guarded by
            // the same 0xb mask.
            if ((dirtyFlags & 0xbL) != 0 && goodData != null) {
                goodDataGoodCover = goodData.getGoodCover();
                goodDataGoodName = goodData.getGoodName();
            } else {
                goodDataGoodCover = null;
                goodDataGoodName = null;
            }
            if (goodData != null) {
                // A missing good counts as status 0, which is neither 1 nor 2.
                goodDataGetStatus = goodData.getStatus();
            } else {
                goodDataGetStatus = 0;
            }
            // status 1: pick-up is possible, the action is enabled
            goodDataStatus1 = goodDataGetStatus == 1;
            // These bits go only into this pass's local copy. The 0x10 bit, set for any status
            // other than 1, selects the block below that picks between the two remaining strings.
            if (statusFlags != 0) {
                if (goodDataStatus1) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                }
            }
            // Status 1 colours the action with du_color_5C4414 and any other status with
            // du_color_999999, both resolved through the action view.
            actionTextColor = goodDataStatus1
                    ? getColorFromResource(this.actionText, R.color.du_color_5C4414)
                    : getColorFromResource(this.actionText, R.color.du_color_999999);
        } else {
            goodDataGoodName = null;
            viewModelGoodConfirmListener = null;
            viewModelFormatNum = null;
            viewModelFormatSpec = null;
            goodDataGoodCover = null;
            goodDataGetStatus = 0;
            actionTextColor = 0;
            goodDataStatus1 = false;
        }
        long notOkFlags = dirtyFlags & 0x10L;
        java.lang.String statusFinishActionTextGetResourcesGetStringDuPickUpStatusCompleteString;
        if (notOkFlags != 0) {
            // Status 2 picks du_pick_up_status_onway. Every other status except 1, including the 0
            // used for a missing good, picks du_pick_up_status_complete.
            boolean goodDataStatus = goodDataGetStatus == 2;
            if (notOkFlags != 0) {
                if (goodDataStatus) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            Resources resources;
            int statusStringId;
            if (goodDataStatus) {
                resources = this.actionText.getResources();
                statusStringId = R.string.du_pick_up_status_onway;
            } else {
                resources = this.actionText.getResources();
                statusStringId = R.string.du_pick_up_status_complete;
            }
            statusFinishActionTextGetResourcesGetStringDuPickUpStatusCompleteString = resources.getString(statusStringId);
        } else {
            statusFinishActionTextGetResourcesGetStringDuPickUpStatusCompleteString = null;
        }
        long actionFlags = dirtyFlags & 0xfL;
        // Example: status 1 shows du_pick_up_status_ok, status 2 the on-way string and status 3
        // the complete string. With no bit set the text is null, but it is not written, because
        // the write below needs the same mask.
        java.lang.String actionTextString = actionFlags != 0
                ? goodDataStatus1
                        ? this.actionText.getResources().getString(R.string.du_pick_up_status_ok)
                        : statusFinishActionTextGetResourcesGetStringDuPickUpStatusCompleteString
                : null;
        if ((dirtyFlags & 0xbL) != 0) {
            ImageViewBindings.bindImageUrl(this.coverImage, goodDataGoodCover);
            TextViewBindingAdapter.setText(this.nameText, goodDataGoodName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.descText, viewModelFormatNum);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelFormatSpec);
            this.actionText.setOnClickListener(viewModelGoodConfirmListener);
        }
        if (actionFlags != 0) {
            // The action is enabled only for status 1. For any other status it is disabled, while
            // its listener set under mask 0xa stays attached.
            this.actionText.setEnabled(goodDataStatus1);
            TextViewBindingAdapter.setText(this.actionText, actionTextString);
            this.actionText.setTextColor(actionTextColor);
        }
    }

}
