/*
 * Shows commission figures, deal-list statistics, a date range with click targets, a filter icon
 * and a list of deal items from a PanelDataViewModel. A change to a registered observable reaches
 * onFieldChange, whose helper ORs a bit into mDirtyFlags; setViewModel and invalidateAll set their
 * own bits. executeBindings takes and clears the bits, re-reads and re-registers only what
 * matches, writes those views and then runs the title bar's bindings. Nested values are registered
 * twice, once for the holder field and once for the model inside it, so both replacing and
 * mutating the model are caught.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.PanelDataCommissionModel;
import com.quavazo.pinpin.disuser.model.PanelDataDealListModel;
import com.quavazo.pinpin.disuser.viewmodel.DealDetailItemViewModel;
import com.quavazo.pinpin.disuser.viewmodel.PanelDataViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

/**
 * Binds PanelDataViewModel to the panel views. Each observable it reads sits in a numbered slot
 * (0–8) and sets its own bit in mDirtyFlags. executeBindings then recomputes and writes only the
 * views whose mask meets a set bit. Bit 0x200 (view model replaced) and bit 0x10000 (full
 * invalidation) are in every mask, so either one refreshes every view.
 */
public class PanelDataBindingImpl extends PanelDataBinding {
  /**
   * Built once in the static block and shared by all instances; it tells mapBindings that slot 13
   * receives the included title bar.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are 17 view slots. Slots 0–12 are tagged views, slot 13 holds the included title bar,
    // and slots 14–16 are found by id only and never written here.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // Index 0 is the root layout that holds the include.
    sIncludes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{13}, new int[]{R.layout.common_title_bar_include});
    sViewsWithIds = new SparseIntArray();
    // These three views carry no binding tag, so mapBindings finds them by id and places them in
    // slots 14 to 16.
    sViewsWithIds.put(R.id.tv_commission_title, 14);
    sViewsWithIds.put(R.id.tv_transaction_record_title, 15);
    sViewsWithIds.put(R.id.iv_commission_bg, 16);
  }

  /**
   * Holds the included binding. It keeps its own dirty flags, so this class invalidates it,
   * queries it and runs it explicitly.
   */
  @Nullable
  private final TitleBarIncludeBinding mTitleBar;
  @NonNull
  private final LinearLayout mRootLayout;
  @NonNull
  private final TextView mDetailView;
  @NonNull
  private final TextView mValidOrderNumView;
  @NonNull
  private final TextView mValidDealMoneyView;
  @NonNull
  private final TextView mLastMonthCommissionView;
  @NonNull
  private final TextView mTotalCommissionView;
  @NonNull
  private final TextView mSettleCommissionView;
  @NonNull
  private final TextView mStartDateView;
  @NonNull
  private final TextView mEndDateView;
  @NonNull
  private final TextView mQueryView;
  @NonNull
  private final TextView mPreCommissionView;

  /**
   * mapBindings walks the view tree once into a 17-element array, which the private constructor
   * then casts slot by slot.
   */
  public PanelDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  /**
   * The count 9 must match the slots 0–8 used by onFieldChange and updateRegistration.
   * setTag(null) clears the layout tags that mapBindings used to locate each view.
   */
  private PanelDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 16, 8, 12, 14 and 15 are handed to the parent; ivFilter and recyclerView, used below,
    // come from among them. The remaining tagged slots are kept here as private fields.
    super(bindingComponent, root, 9
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[8]
        , (android.support.v7.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    this.ivFilter.setTag(null);
    this.mTitleBar = (TitleBarIncludeBinding) bindings[13];
    setContainedBinding(mTitleBar);
    this.mRootLayout = (LinearLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mDetailView = (TextView) bindings[1];
    this.mDetailView.setTag(null);
    this.mValidOrderNumView = (TextView) bindings[10];
    this.mValidOrderNumView.setTag(null);
    this.mValidDealMoneyView = (TextView) bindings[11];
    this.mValidDealMoneyView.setTag(null);
    this.mLastMonthCommissionView = (TextView) bindings[2];
    this.mLastMonthCommissionView.setTag(null);
    this.mTotalCommissionView = (TextView) bindings[3];
    this.mTotalCommissionView.setTag(null);
    this.mSettleCommissionView = (TextView) bindings[4];
    this.mSettleCommissionView.setTag(null);
    this.mStartDateView = (TextView) bindings[5];
    this.mStartDateView.setTag(null);
    this.mEndDateView = (TextView) bindings[6];
    this.mEndDateView.setTag(null);
    this.mQueryView = (TextView) bindings[7];
    this.mQueryView.setTag(null);
    this.mPreCommissionView = (TextView) bindings[9];
    this.mPreCommissionView.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Must come after every field is assigned, because invalidateAll calls into mTitleBar and
    // requests the first full pass.
    invalidateAll();
  }

  /**
   * This replaces the flags with 0x10000 rather than OR-ing them in; that bit is part of every
   * mask. The included title bar keeps its own flags, so it is invalidated separately, and
   * hasPendingBindings asks it too.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10000L;
    }
    mTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Counts as pending if either this binding's flags or the included title bar's flags are set.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mTitleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * 23 is the id of the viewModel variable. Any other id leaves everything unchanged and returns
   * false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (23 == variableId) {
      setViewModel((PanelDataViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The view model object itself is not observed. Replacing it raises 0x200, which is in every
   * mask, so every view and slot registration is redone against the new instance. Passing null
   * sets every text and listener to null and hides ivFilter.
   */
  public void setViewModel(@Nullable PanelDataViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot given to updateRegistration, and fieldId 0 means any property
   * changed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Each cast relies on the slot having been registered in executeBindings with exactly this
        // observable type.
        return onChangeViewModelCommission((ObservableField<PanelDataCommissionModel>) object, fieldId);
      case 1 :
        return onChangeViewModelFlag((ObservableField<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModelStartDate((ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelTitleBarModel((ObservableField<TitleBarViewModel>) object, fieldId);
      case 4 :
        return onChangeViewModelEndDate((ObservableField<java.lang.String>) object, fieldId);
      case 5 :
        return onChangeDealListModel((PanelDataDealListModel) object, fieldId);
      case 6 :
        return onChangeViewModelDealList((ObservableField<PanelDataDealListModel>) object, fieldId);
      case 7 :
        return onChangeCommissionModel((PanelDataCommissionModel) object, fieldId);
      case 8 :
        return onChangeViewModelRecords((ObservableList<DealDetailItemViewModel>) object, fieldId);
    }
    return false;
  }
  /**
   * Slot 0 is the commission holder field. Its bit 0x1 is in all three commission masks, so a
   * newly stored model refreshes all three texts.
   */
  private boolean onChangeViewModelCommission(ObservableField<PanelDataCommissionModel> ViewModelCommission, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 is the visibility flag. Its bit 0x2 only reaches the ivFilter visibility write.
   */
  private boolean onChangeViewModelFlag(ObservableField<java.lang.Boolean> ViewModelFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 is the start date, bit 0x4; slot 4 below is the end date, bit 0x10. Each reaches only
   * its own text view.
   */
  private boolean onChangeViewModelStartDate(ObservableField<java.lang.String> ViewModelStartDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 is the title bar model holder, bit 0x8. It only reaches the included binding's
   * setTitleBarModel call.
   */
  private boolean onChangeViewModelTitleBarModel(ObservableField<TitleBarViewModel> ViewModelTitleBarModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEndDate(ObservableField<java.lang.String> ViewModelEndDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5 is the deal-list model itself. Each property id gets its own bit so that only the
   * matching view refreshes: 3 → 0x400 (pre-commission), 4 → 0x800 (valid order count), 9 → 0x1000
   * (valid deal money). Id 0 sets 0x20, which all three masks include.
   */
  private boolean onChangeDealListModel(PanelDataDealListModel DealListModel, int fieldId) {
    // Any field id other than 0, 3, 4 or 9 returns false, so it is ignored and triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 3) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 4) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 9) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 is the deal-list holder. Its bit 0x40 is in all three deal-list masks, so storing a
   * different model refreshes all three texts and re-registers slot 5 on it.
   */
  private boolean onChangeViewModelDealList(ObservableField<PanelDataDealListModel> ViewModelDealList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * The commission model in slot 7 follows the same scheme: 12 → 0x2000 (last month), 7 → 0x4000
   * (total), 18 → 0x8000 (settled). Id 0 sets 0x80, which all three share.
   */
  private boolean onChangeCommissionModel(PanelDataCommissionModel CommissionModel, int fieldId) {
    // Field ids other than 0, 7, 12 and 18 return false and trigger no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 12) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == 7) {
      synchronized(this) {
          mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    else if (fieldId == 18) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 8 is the items list. List changes arrive with field id 0, so every insert, removal or
   * replacement sets 0x100 and re-runs the adapter call.
   */
  private boolean onChangeViewModelRecords(ObservableList<DealDetailItemViewModel> ViewModelRecords, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Holds this pass's snapshot of the flags; the masks below test it, never the live field.
    long dirtyFlags;
    // The flags are read and cleared under the lock. A change that arrives while binding sets
    // fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Copied once, so the whole pass works on one view model even if setViewModel runs during it.
    PanelDataViewModel viewModel = this.viewModel;
    SpannableStringBuilder viewModelSettleCommission;
    SpannableStringBuilder viewModelTotalCommission;
    int viewModelFlagVisibility;
    View.OnClickListener viewModelStartClick;
    View.OnClickListener viewModelEndClick;
    View.OnClickListener viewModelDealTimeClick;
    View.OnClickListener viewModelDetailClick;
    SpannableStringBuilder viewModelValidDealMoney;
    me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter viewModelAdapter;
    ObservableList viewModelRecords;
    SpannableStringBuilder viewModelValidOrderNum;
    me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding;
    TitleBarViewModel viewModelTitleBarModelGet;
    String viewModelEndDateGet;
    SpannableStringBuilder viewModelLastMonthCommission;
    SpannableStringBuilder viewModelPreCommission;
    String viewModelStartDateGet;

    // Each local stays null or 0 when its branch is skipped. The writes at the end test the same
    // masks, so a skipped value is never applied to a view.
    if ((dirtyFlags & 0x1ffffL) != 0) {
        // Example: a change to commission property 7 gives dirtyFlags 0x4000. 0x4000 & 0x1e281 is
        // non-zero, so the model is read. Of the three inner masks only 0x14281 also matches, so
        // just the total commission is formatted and written.
        if ((dirtyFlags & 0x1e281L) != 0) {
            // Re-read from the view model on every matching pass, so a replaced view model also
            // moves the slot 0 listener to the new field.
            ObservableField<PanelDataCommissionModel> viewModelCommission;
            if (viewModel != null) {
                viewModelCommission = viewModel.commissionModel;
            } else {
                viewModelCommission = null;
            }
            // Slot 0 is re-registered on every pass so the listener follows whichever field the
            // current view model holds. The model read from it goes into slot 7 the same way.
            updateRegistration(0, viewModelCommission);
            PanelDataCommissionModel commissionModel;
            if (viewModelCommission != null) {
                commissionModel = viewModelCommission.get();
            } else {
                commissionModel = null;
            }
            // Registering the model itself in slot 7 is what delivers property ids 7, 12 and 18 to
            // onChangeCommissionModel. A null model leaves the slot with nothing to observe.
            updateRegistration(7, commissionModel);
            if ((dirtyFlags & 0x14281L) != 0) {
                // A missing commission model formats as 0.0. Only a null view model yields null
                // text.
                double totalCommission = commissionModel != null ? commissionModel.getTotalCommission() : 0.0;
                if (viewModel != null) {
                    viewModelTotalCommission = viewModel.getTotalCommissionSpan(totalCommission);
                } else {
                    viewModelTotalCommission = null;
                }
            } else {
                viewModelTotalCommission = null;
            }
            // The settled figure is formatted by getDealCommissionSpan. Its mask adds 0x8000,
            // property 18, to the shared bits.
            if ((dirtyFlags & 0x18281L) != 0) {
                double settleCommission = commissionModel != null ? commissionModel.getSettleCommission() : 0.0;
                if (viewModel != null) {
                    viewModelSettleCommission = viewModel.getDealCommissionSpan(settleCommission);
                } else {
                    viewModelSettleCommission = null;
                }
            } else {
                viewModelSettleCommission = null;
            }
            // The last month figure uses mask 0x12281, which adds 0x2000, property 12. A missing
            // model formats as 0.0 here too.
            if ((dirtyFlags & 0x12281L) != 0) {
                double lastMonthCommission = commissionModel != null ? commissionModel.getLastMonthCommission() : 0.0;
                if (viewModel != null) {
                    viewModelLastMonthCommission = viewModel.getLastMonthSpan(lastMonthCommission);
                } else {
                    viewModelLastMonthCommission = null;
                }
            } else {
                viewModelLastMonthCommission = null;
            }
        } else {
            viewModelLastMonthCommission = null;
            viewModelTotalCommission = null;
            viewModelSettleCommission = null;
        }
        // The mask is kept in a local because the same bits decide whether visibility is computed
        // here and whether it is written at the end.
        long flagDirtyFlags = dirtyFlags & 0x10202L;
        if (flagDirtyFlags != 0) {
            ObservableField<java.lang.Boolean> viewModelFlag;
            if (viewModel != null) {
                viewModelFlag = viewModel.dealVisible;
            } else {
                viewModelFlag = null;
            }
            updateRegistration(1, viewModelFlag);
            // safeUnbox turns a null Boolean into false, so an unset flag hides ivFilter.
            // INVISIBLE, not GONE, keeps its layout space.
            boolean viewModelFlagGet = ViewDataBinding.safeUnbox(viewModelFlag != null ? viewModelFlag.get() : null);
            if (flagDirtyFlags != 0) {
                if (viewModelFlagGet) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            viewModelFlagVisibility = viewModelFlagGet ? View.VISIBLE : View.INVISIBLE;
        } else {
            // 0 equals View.VISIBLE, but it is never applied, because the ivFilter write is
            // guarded by the same 0x10202 mask.
            viewModelFlagVisibility = 0;
        }
        // The listeners are plain fields, not observables. They are re-read only when the view
        // model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x10200L) != 0 && viewModel != null) {
            // read viewModel click listeners
            viewModelStartClick = viewModel.onStartClick;
            viewModelEndClick = viewModel.onEndClick;
            viewModelDealTimeClick = viewModel.onDealTimeClick;
            viewModelDetailClick = viewModel.onMoreClick;
        } else {
            viewModelDealTimeClick = null;
            viewModelDetailClick = null;
            viewModelStartClick = null;
            viewModelEndClick = null;
        }
        if ((dirtyFlags & 0x10204L) != 0) {
            ObservableField<java.lang.String> viewModelStartDate;
            if (viewModel != null) {
                viewModelStartDate = viewModel.startDate;
            } else {
                viewModelStartDate = null;
            }
            // Re-registered on each matching pass so the listener tracks whichever start date
            // field the current view model holds.
            updateRegistration(2, viewModelStartDate);
            if (viewModelStartDate != null) {
                viewModelStartDateGet = viewModelStartDate.get();
            } else {
                viewModelStartDateGet = null;
            }
        } else {
            viewModelStartDateGet = null;
        }
        // 0x100 is a change inside the items list. The item binding and adapter are re-read with
        // it because the list call at the end takes all three together.
        if ((dirtyFlags & 0x10300L) != 0) {
            if (viewModel != null) {
                viewModelItemBinding = viewModel.itemBinding;
                viewModelAdapter = viewModel.dealAdapter;
                viewModelRecords = viewModel.dealItems;
            } else {
                viewModelItemBinding = null;
                viewModelAdapter = null;
                viewModelRecords = null;
            }
            // Only the items list is observed. itemBinding and dealAdapter are plain fields,
            // re-read here so the adapter call gets a consistent set.
            updateRegistration(8, viewModelRecords);
        } else {
            viewModelItemBinding = null;
            viewModelAdapter = null;
            viewModelRecords = null;
        }
        if ((dirtyFlags & 0x10208L) != 0) {
            ObservableField<TitleBarViewModel> viewModelTitleBarModel;
            if (viewModel != null) {
                viewModelTitleBarModel = viewModel.titleBarModel;
            } else {
                viewModelTitleBarModel = null;
            }
            // Slot 3 follows the title bar holder, so setting a new TitleBarViewModel on it raises
            // 0x8 and re-sends the model to the included binding.
            updateRegistration(3, viewModelTitleBarModel);
            if (viewModelTitleBarModel != null) {
                viewModelTitleBarModelGet = viewModelTitleBarModel.get();
            } else {
                viewModelTitleBarModelGet = null;
            }
        } else {
            viewModelTitleBarModelGet = null;
        }
        if ((dirtyFlags & 0x10210L) != 0) {
            ObservableField<java.lang.String> viewModelEndDate;
            if (viewModel != null) {
                viewModelEndDate = viewModel.endDate;
            } else {
                viewModelEndDate = null;
            }
            // A null view model or null holder yields null end date text.
            updateRegistration(4, viewModelEndDate);
            if (viewModelEndDate != null) {
                viewModelEndDateGet = viewModelEndDate.get();
            } else {
                viewModelEndDateGet = null;
            }
        } else {
            viewModelEndDateGet = null;
        }
        // A new deal-list field (0x40) or a change to the whole object (0x20) recomputes all three
        // deal-list texts. A single property bit recomputes just one.
        if ((dirtyFlags & 0x11e60L) != 0) {
            ObservableField<PanelDataDealListModel> viewModelDealList;
            if (viewModel != null) {
                viewModelDealList = viewModel.dealList;
            } else {
                viewModelDealList = null;
            }
            // Slot 6 watches the holder field and slot 5 the model stored in it, the same
            // two-level scheme as the commission values.
            updateRegistration(6, viewModelDealList);
            PanelDataDealListModel dealListModel;
            if (viewModelDealList != null) {
                dealListModel = viewModelDealList.get();
            } else {
                dealListModel = null;
            }
            // Registering the model delivers property ids 3, 4 and 9 to onChangeDealListModel. A
            // null model leaves slot 5 with nothing to observe.
            updateRegistration(5, dealListModel);
            // Example: deal-list property 4 gives dirtyFlags 0x800. 0x800 & 0x11e60 is non-zero,
            // so the model is read. 0x800 & 0x10a60 is non-zero, while 0x10660 and 0x11260 do not
            // contain it, so only the valid order count is formatted and written.
            if ((dirtyFlags & 0x10a60L) != 0) {
                int validOrderNum = dealListModel != null ? dealListModel.getValidOrderNum() : 0;
                if (viewModel != null) {
                    viewModelValidOrderNum = viewModel.getValidOrderSpan(validOrderNum);
                } else {
                    viewModelValidOrderNum = null;
                }
            } else {
                viewModelValidOrderNum = null;
            }
            // Mask 0x10660 adds 0x400, property 3, for the pre-commission text. A missing model
            // formats as 0.0.
            if ((dirtyFlags & 0x10660L) != 0) {
                double preCommission;
                if (dealListModel != null) {
                    preCommission = dealListModel.getPreCommission();
                } else {
                    preCommission = 0.0;
                }
                if (viewModel != null) {
                    viewModelPreCommission = viewModel.getEstimateCommissionSpan(preCommission);
                } else {
                    viewModelPreCommission = null;
                }
            } else {
                viewModelPreCommission = null;
            }
            // Mask 0x11260 adds 0x1000, property 9, for the valid deal money text.
            if ((dirtyFlags & 0x11260L) != 0) {
                double validDealMoney;
                if (dealListModel != null) {
                    validDealMoney = dealListModel.getValidDealMoney();
                } else {
                    validDealMoney = 0.0;
                }
                if (viewModel != null) {
                    viewModelValidDealMoney = viewModel.getValidMoneySpan(validDealMoney);
                } else {
                    viewModelValidDealMoney = null;
                }
            } else {
                viewModelValidDealMoney = null;
            }
        } else {
            viewModelValidOrderNum = null;
            viewModelValidDealMoney = null;
            viewModelPreCommission = null;
        }
    } else {
        // Nothing matched, so these nulls are never written: every write mask below lies inside
        // 0x1ffff.
        viewModelTitleBarModelGet = null;
        viewModelValidOrderNum = null;
        viewModelValidDealMoney = null;
        viewModelLastMonthCommission = null;
        viewModelStartDateGet = null;
        viewModelEndDateGet = null;
        viewModelTotalCommission = null;
        viewModelFlagVisibility = 0;
        viewModelSettleCommission = null;
        viewModelDealTimeClick = null;
        viewModelDetailClick = null;
        viewModelStartClick = null;
        viewModelEndClick = null;
        viewModelPreCommission = null;
        viewModelItemBinding = null;
        viewModelRecords = null;
        viewModelAdapter = null;
    }
        // Each write repeats the mask that computed its value, so views whose inputs did not
        // change keep their current contents.
        if ((dirtyFlags & 0x10202L) != 0) {
            this.ivFilter.setVisibility(viewModelFlagVisibility);
        }
        if ((dirtyFlags & 0x10208L) != 0) {
            this.mTitleBar.setTitleBarModel(viewModelTitleBarModelGet);
        }
        // Listeners are written only when the view model is replaced or everything is invalidated.
        // A null view model clears all four.
        if ((dirtyFlags & 0x10200L) != 0) {
            this.mDetailView.setOnClickListener(viewModelDetailClick);
            this.mStartDateView.setOnClickListener(viewModelStartClick);
            this.mEndDateView.setOnClickListener(viewModelEndClick);
            this.mQueryView.setOnClickListener(viewModelDealTimeClick);
        }
        // TextViewBindingAdapter.setText skips the update when the new text equals the current
        // one, so a recomputed but unchanged span does not reset the view.
        if ((dirtyFlags & 0x10a60L) != 0) {
            TextViewBindingAdapter.setText(this.mValidOrderNumView, viewModelValidOrderNum);
        }
        if ((dirtyFlags & 0x11260L) != 0) {
            TextViewBindingAdapter.setText(this.mValidDealMoneyView, viewModelValidDealMoney);
        }
        if ((dirtyFlags & 0x12281L) != 0) {
            TextViewBindingAdapter.setText(this.mLastMonthCommissionView, viewModelLastMonthCommission);
        }
        if ((dirtyFlags & 0x14281L) != 0) {
            TextViewBindingAdapter.setText(this.mTotalCommissionView, viewModelTotalCommission);
        }
        if ((dirtyFlags & 0x18281L) != 0) {
            TextViewBindingAdapter.setText(this.mSettleCommissionView, viewModelSettleCommission);
        }
        if ((dirtyFlags & 0x10204L) != 0) {
            TextViewBindingAdapter.setText(this.mStartDateView, viewModelStartDateGet);
        }
        if ((dirtyFlags & 0x10210L) != 0) {
            TextViewBindingAdapter.setText(this.mEndDateView, viewModelEndDateGet);
        }
        if ((dirtyFlags & 0x10660L) != 0) {
            TextViewBindingAdapter.setText(this.mPreCommissionView, viewModelPreCommission);
        }
        if ((dirtyFlags & 0x10300L) != 0) {
            // Hands the item binding, the list and the adapter to the binding collection adapter
            // together, with no item-id provider and no view-holder factory; with a null view
            // model all three are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelRecords, viewModelAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }

        // This runs the included title bar's pending work now, after its model was set above, so
        // it updates in the same pass.
        executeBindingsOn(mTitleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
