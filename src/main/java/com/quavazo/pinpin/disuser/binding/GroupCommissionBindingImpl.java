/*
 * Binds the commission screen to a GroupCommissionViewModel: a title bar model, a month label, a
 * commission value and two click listeners. The dirty bits are 0x1 for a titleBarModel change, 0x2
 * for a change reported by the title bar binding, 0x4 for month, 0x8 for commissionText, 0x10 for
 * a new view model and 0x20 for a full invalidation. executeBindings reads again only the fields
 * whose bits are set, registering for each ObservableField it reads. It then writes the views
 * under the same masks and finally runs the included title bar's pass.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.viewmodel.GroupCommissionViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

public class GroupCommissionBindingImpl extends GroupCommissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are nine slots: 0 is the root, 1 and 2 are the label and value text views, 3 is
        // the refresh image, 4 is the title bar included into the root, and 5 to 8 are views
        // located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{4}, new int[]{R.layout.common_title_bar_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 5);
        sViewsWithIds.put(R.id.tablayout, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.viewpager, 8);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView labelText;

    @NonNull
    private final TextView valueText;

    private long dirtyFlags = -1L;

    public GroupCommissionBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }

    private GroupCommissionBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A local field count of 4 matches the four registration slots that onFieldChange
        // dispatches on; each cast index below must agree with the slot tables in the static
        // block.
        super(_bindingComponent, _root, 4,
                (android.widget.ImageView) _bindings[3],
                (android.widget.RelativeLayout) _bindings[5],
                (com.androidkun.xtablayout.XTabLayout) _bindings[6],
                (com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding) _bindings[4],
                (android.view.View) _bindings[7],
                (android.support.v4.view.ViewPager) _bindings[8]);
        this.refreshImage.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (android.widget.TextView) _bindings[1];
        this.labelText.setTag(null);
        this.valueText = (android.widget.TextView) _bindings[2];
        this.valueText.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask that executeBindings tests, so a full invalidation
            // refreshes all views and both listeners.
            dirtyFlags = 32;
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
        if (23 == variableId) {
            setViewModel((GroupCommissionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupCommissionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is also inside every mask, so setting any view model, null included, reads and
            // binds every field again.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitleBarModel((ObservableField<TitleBarViewModel>) object, fieldId);
            case 1:
                return onChangeTitleBar((TitleBarIncludeBinding) object, fieldId);
            case 2:
                return onChangeViewModelMonth((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelCommissionText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitleBarModel(ObservableField<TitleBarViewModel> ViewModelTitleBarModel, int fieldId) {
        // The field id 0 that ObservableField.set reports is the only one handled; the four
        // handlers differ only in the bit they set.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBar(TitleBarIncludeBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMonth(ObservableField<String> ViewModelMonth, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCommissionText(ObservableField<String> ViewModelCommissionText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive while views
            // are being written schedule a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TitleBarViewModel viewModelTitleBarModelGet = null;
        String viewModelMonthGet = null;
        android.view.View.OnClickListener viewModelRefreshClickListener = null;
        ObservableField<String> viewModelCommissionText = null;
        ObservableField<TitleBarViewModel> viewModelTitleBarModel = null;
        String viewModelCommissionTextGet = null;
        GroupCommissionViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelMonth = null;
        android.view.View.OnClickListener viewModelPageChangeClickListener = null;

        // 0x3d covers every input bit except 0x2. For example, a month change alone gives 0x4,
        // which passes only 0x3d and 0x34, so only the label text is read again and set.
        if ((dirtyFlags & 0x3dL) != 0) {
                // The title bar model is read again for its own change (0x1), or for a new view
                // model or a full invalidation (0x30).
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.titleBarModel
                        viewModelTitleBarModel = viewModel.titleBarModel;
                    }
                    updateRegistration(0, viewModelTitleBarModel);
                    if (viewModelTitleBarModel != null) {
                        viewModelTitleBarModelGet = viewModelTitleBarModel.get();
                    }
                }
                // The listeners are plain fields, not observables, so they are read without
                // registering, and only a new view model or a full invalidation refreshes them.
                if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refreshClickListener
                        viewModelRefreshClickListener = viewModel.refreshClick;
                        // read viewModel.pageChangeClickListener
                        viewModelPageChangeClickListener = viewModel.pageChangeClick;
                    }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.labelText
                        viewModelMonth = viewModel.month;
                    }
                    // Registering slot 2 means later month changes reach onFieldChange with local
                    // id 2, which sets 0x4; slot 3 below does the same for commissionText with
                    // 0x8.
                    updateRegistration(2, viewModelMonth);
                    if (viewModelMonth != null) {
                        viewModelMonthGet = viewModelMonth.get();
                    }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.valueText
                        viewModelCommissionText = viewModel.commissionText;
                    }
                    updateRegistration(3, viewModelCommissionText);
                    if (viewModelCommissionText != null) {
                        viewModelCommissionTextGet = viewModelCommissionText.get();
                    }
                }
        }
        // When the view model is null, both listeners are null, which clears any earlier click
        // handlers.
        if ((dirtyFlags & 0x30L) != 0) {
            this.refreshImage.setOnClickListener(viewModelPageChangeClickListener);
            this.labelText.setOnClickListener(viewModelRefreshClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text matches
            // what it already shows.
            TextViewBindingAdapter.setText(this.labelText, viewModelMonthGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelCommissionTextGet);
        }
        // The model is pushed before executeBindingsOn, so the included binding's pass sees the
        // new value.
        if ((dirtyFlags & 0x31L) != 0) {
            this.titleBar.setTitleBarModel(viewModelTitleBarModelGet);
        }
        executeBindingsOn(titleBar);
    }
}
