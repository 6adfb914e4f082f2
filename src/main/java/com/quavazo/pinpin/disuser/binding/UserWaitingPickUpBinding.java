/*
 * Keeps the screen's views in step with a UserWaitingPickUpViewModel through a bitmask of dirty
 * flags. The constructor stores the inflated layout's views in fields and calls invalidateAll.
 * setViewModel and the onFieldChange handlers OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears the mask under the lock, reads only the view-model members
 * whose bits are set, re-registers on the observables it read, and pushes text, visibility, click
 * listeners, the recycler adapter and the title bar model into the views. The included title bar
 * binding is invalidated, checked for pending work and executed along with this one.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.viewmodel.UserWaitingItemViewModel;
import com.quavazo.pinpin.disuser.viewmodel.UserWaitingPickUpViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

/**
 * Binds UserWaitingPickUpViewModel. The bits are: 0x1 title bar model (slot 0), 0x2 order time
 * text (slot 1), 0x4 keyword (slot 2), 0x10 items (slot 4), 0x20 view model replaced, 0x40 full
 * invalidation.
 */
public class UserWaitingPickUpBinding extends UserWaitingPickUpBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Eleven slots in all: 0 is the root container, 1 to 5 the views with expressions, 6 the
    // included title bar (declared as a child of slot 0), and 7 to 10 views that only need ids.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{6}, new int[]{R.layout.common_title_bar_include});
    sViewsWithIds = new SparseIntArray();
    // These slot numbers are the indexes the private constructor reads from the bindings array for
    // the search layout, search icon, count text and refresh layout.
    sViewsWithIds.put(R.id.ll_search, 7);
    sViewsWithIds.put(R.id.iv_search, 8);
    sViewsWithIds.put(R.id.tv_num, 9);
    sViewsWithIds.put(R.id.twinklingRefreshLayout, 10);
  }

  @NonNull
  private final LinearLayout mContainerLayout;
  @NonNull
  private final TextView mOrderTimeButton;
  @NonNull
  private final TextView mResetButton;

  public UserWaitingPickUpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root and fills an 11-element array indexed by slot, which the private
    // constructor then unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private UserWaitingPickUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the count of local observable slots, matching cases 0 to 4 in onFieldChange; slots 1, 2
    // and 5 to 10 go to the base class, and slots 0, 3 and 4 stay in this class's own fields.
    super(bindingComponent, root, 5
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.support.v7.widget.RecyclerView) bindings[5]
        , (com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[10]
        );
    // Each view located through its tag has that tag reset to null once it is stored in a field.
    this.mEditSearch.setTag(null);
    this.mClearButton.setTag(null);
    this.mContainerLayout = (LinearLayout) bindings[0];
    this.mContainerLayout.setTag(null);
    this.mOrderTimeButton = (TextView) bindings[3];
    this.mOrderTimeButton.setTag(null);
    this.mResetButton = (TextView) bindings[4];
    this.mResetButton.setTag(null);
    this.mRecyclerView.setTag(null);
    // Ties this binding to the root view so it can be looked up from the view later.
    setRootTag(root);
    // The first executeBindings therefore runs with 0x40, which enters every branch, including the
    // one-time layout manager setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x40 alone passes every mask tested in executeBindings (0x77,
      // 0x60, 0x70, 0x61, 0x62, 0x64, 0x40), so all bindings are redone.
      mDirtyFlags = 0x40L;
    }
    mTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Pending if this binding has any dirty bit or the included title bar has pending work; the
      // lock covers only the read of the shared mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mTitleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 23 is handled; any other id returns false so the caller knows nothing was
    // applied, and a value of the wrong type for 23 throws ClassCastException.
    if (23 == variableId) {
      setViewModel((UserWaitingPickUpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable UserWaitingPickUpViewModel ViewModel) {
    // Bit 0x20 is in every mask that reads view-model members, so the next pass reads all of them
    // again; for example 0x20 & 0x61 is non-zero, so the title bar model is fetched from the new
    // model.
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0, 1, 2 and 4 are the ones registered through updateRegistration in executeBindings,
    // and case 3 takes changes from the included title bar; each handler marks its bit only for
    // field id 0 and then returns true so a rebind is scheduled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTitleBarModel((ObservableField<TitleBarViewModel>) object, fieldId);
      case 1 :
        return onChangeViewModelOrderTimeText((ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelKeyword((ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeTitleBar((TitleBarIncludeBinding) object, fieldId);
      case 4 :
        return onChangeViewModelItems((ObservableList<UserWaitingItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitleBarModel(ObservableField<TitleBarViewModel> ViewModelTitleBarModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelOrderTimeText(ObservableField<java.lang.String> ViewModelOrderTimeText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelKeyword(ObservableField<java.lang.String> ViewModelKeyword, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleBar(TitleBarIncludeBinding TitleBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x8 lies outside every mask executeBindings tests, so it only causes a rebind
          // pass, in which executeBindingsOn(mTitleBar) runs regardless of the mask.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItems(ObservableList<UserWaitingItemViewModel> ViewModelItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the mask together under the lock means a change that arrives while
      // views are being updated sets fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener mViewModelPickUpTimeClick = null;
    TitleBarViewModel mViewModelTitleBarModelGet = null;
    java.lang.String mViewModelOrderTimeTextGet = null;
    int mViewModelKeywordJavaLangStringViewGONEViewVISIBLE = 0;
    me.tatarka.bindingcollectionadapter2.ItemBinding mViewModelItemBinding = null;
    me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter mViewModelAdapter = null;
    android.view.View.OnClickListener mViewModelOrderTimeClick = null;
    ObservableList mViewModelItems = null;
    UserWaitingPickUpViewModel mViewModel = this.mViewModel;
    ObservableField<TitleBarViewModel> mViewModelTitleBarModel = null;
    android.view.View.OnClickListener mViewModelClearKeywordClick = null;
    ObservableField<java.lang.String> mViewModelKeyword = null;
    java.lang.String mViewModelKeywordGet = null;
    ObservableField<java.lang.String> mViewModelOrderTimeText = null;

    // 0x77 is the union of every view-model bit (0x1, 0x2, 0x4, 0x10, 0x20, 0x40); with none set,
    // no member is read and the locals stay null or 0.
    if ((dirtyFlags & 0x77L) != 0) {


        // Click listeners are plain fields, not observables, so only a replaced view model (0x20)
        // or full invalidation (0x40) re-reads them.
        if ((dirtyFlags & 0x60L) != 0) {

                if (mViewModel != null) {
                    // read mViewModel.pickUpTimeClick
                    mViewModelPickUpTimeClick = mViewModel.pickUpTimeClick;
                    // read mViewModel.orderTimeClick
                    mViewModelOrderTimeClick = mViewModel.orderTimeClick;
                    // read mViewModel.clearKeywordClick
                    mViewModelClearKeywordClick = mViewModel.clearKeywordClick;
                }
        }
        if ((dirtyFlags & 0x70L) != 0) {

                if (mViewModel != null) {
                    // read mViewModel.itemBinding
                    mViewModelItemBinding = mViewModel.itemBinding;
                    // read mViewModel.adapter
                    mViewModelAdapter = mViewModel.adapter;
                    // read mViewModel.items
                    mViewModelItems = mViewModel.items;
                }
                // Moves slot 4's listener onto the current list, or drops it when there is no view
                // model, so list changes reach onChangeViewModelItems.
                updateRegistration(4, mViewModelItems);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                if ((dirtyFlags & 0x61L) != 0) {
                    if (mViewModel != null) {
                        // read mViewModel.titleBarModel
                        mViewModelTitleBarModel = mViewModel.titleBarModel;
                    }
            // Registering before get() means a later set() on this field flags 0x1; a null field
            // removes the registration.
            updateRegistration(0, mViewModelTitleBarModel);


                    if (mViewModelTitleBarModel != null) {
                        // read mViewModel.titleBarModel.get()
                        mViewModelTitleBarModelGet = mViewModelTitleBarModel.get();
                    }
                }
        }
        if ((dirtyFlags & 0x62L) != 0) {
                if ((dirtyFlags & 0x62L) != 0) {
                    if (mViewModel != null) {
                        // read mViewModel.orderTimeText
                        mViewModelOrderTimeText = mViewModel.orderTimeText;
                    }
            updateRegistration(1, mViewModelOrderTimeText);


                    if (mViewModelOrderTimeText != null) {
                        // read mViewModel.orderTimeText.get()
                        mViewModelOrderTimeTextGet = mViewModelOrderTimeText.get();
                    }
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {
                if ((dirtyFlags & 0x64L) != 0) {
                    if (mViewModel != null) {
                        // read mViewModel.keyword
                        mViewModelKeyword = mViewModel.keyword;
                    }
            updateRegistration(2, mViewModelKeyword);


                    if (mViewModelKeyword != null) {
                        // read mViewModel.keyword.get()
                        mViewModelKeywordGet = mViewModelKeyword.get();
                    }
                    // Both null and zero-length count as empty, so with no view model or no
                    // keyword the clear button is GONE, and any non-empty keyword makes it
                    // VISIBLE.
                    boolean mViewModelKeywordJavaLangStringIsEmpty = TextUtils.isEmpty(mViewModelKeywordGet);
                    if((dirtyFlags & 0x64L) != 0) {
                        if(mViewModelKeywordJavaLangStringIsEmpty) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read TextUtils.isEmpty(mViewModel.keyword.get()) ? View.GONE : View.VISIBLE
                        mViewModelKeywordJavaLangStringViewGONEViewVISIBLE = ((mViewModelKeywordJavaLangStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
    }
        if ((dirtyFlags & 0x64L) != 0) {
            // The search text and the clear button's visibility come from the same keyword read,
            // so they always update together under 0x64.
            TextViewBindingAdapter.setText(this.mEditSearch, mViewModelKeywordGet);
            this.mClearButton.setVisibility(mViewModelKeywordJavaLangStringViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With no view model these listeners are null, which removes any listener set on an
            // earlier pass.
            this.mClearButton.setOnClickListener(mViewModelClearKeywordClick);
            // The order time button gets pickUpTimeClick and the reset button gets orderTimeClick,
            // as read above.
            this.mOrderTimeButton.setOnClickListener(mViewModelPickUpTimeClick);
            this.mResetButton.setOnClickListener(mViewModelOrderTimeClick);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Runs when the order-time field changes (0x2) or the view model is replaced or fully
            // invalidated.
            TextViewBindingAdapter.setText(this.mOrderTimeButton, mViewModelOrderTimeTextGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only when 0x40 is set, as after invalidateAll; replacing the view model alone
            // keeps the existing layout manager.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mRecyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Item binding, list and adapter are re-applied together when the list changes (0x10)
            // or the view model changes, with no item ids or view-holder factory given.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mRecyclerView, mViewModelItemBinding, mViewModelItems, mViewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
               // Hands the unwrapped TitleBarViewModel, which may be null, to the included
               // binding.
               this.mTitleBar.setTitleBarModel(mViewModelTitleBarModelGet);
        }

        // Runs on every pass, after the title bar model was set above, so the included layout
        // shows that model in the same frame.
        executeBindingsOn(mTitleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
