/*
 * Keeps the group main screen's views in step with a GroupMainViewModel through one long
 * dirty-flag bitmask. setViewModel and the onChange helpers behind onFieldChange only set bits and
 * ask for a rebind. executeBindings later takes a snapshot of the mask and clears it, reads values
 * from the view model and its observable fields, and re-registers listeners on whatever objects
 * those fields now hold. It then writes to a view only when one of that view's bits is set. Bits
 * 0-9 belong to the ten registered observables, bit 10 to the view model itself, bits 11-22 to
 * single properties of the user, unread and marketing models, and bit 23 to a full invalidation
 * that every write mask includes.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevia.common.mvvm.binding.ImageViewBindings;
import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupMarketingModel;
import com.quavazo.pinpin.disuser.model.UnReadModel;
import com.quavazo.pinpin.disuser.model.UserModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupMainViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

/**
 * Extends GroupMainBinding, which declares the public view references such as searchInput and
 * titleBar and the viewModel field that this class fills and reads.
 */
public class GroupMainBindingImpl extends GroupMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with bit 23
     * alone. Every read and write goes through synchronized(this), so a bit set by a callback is
     * never lost against the snapshot taken in executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final FrameLayout flFirstItem;
    @NonNull
    private final FrameLayout flSecondItem;
    @NonNull
    private final TextView tvPickingUpNum;
    @NonNull
    private final FrameLayout flThirdItem;
    @NonNull
    private final TextView tvDayUseLabel;
    @NonNull
    private final TextView tvDataDetailLabel;
    @NonNull
    private final AppCompatTextView tvDayOrderNum;
    @NonNull
    private final AppCompatTextView tvDayDealMoney;
    @NonNull
    private final AppCompatTextView tvDayCommission;
    @NonNull
    private final TextView tvSettleCommission;
    @NonNull
    private final TextView tvTotalCommission;
    @NonNull
    private final TextView tvPanelLabel;
    @NonNull
    private final TextView tvMoreLabel;
    @NonNull
    private final TextView tvMoreFirst;
    @NonNull
    private final TextView tvMoreSecond;
    @NonNull
    private final AppCompatTextView tvAddress;
    @NonNull
    private final FrameLayout flReceiving;
    @NonNull
    private final TextView tvReceivingNum;

    static {
        // 38 slots: index 0 is the root, 1-26 are views the constructor reads by index, 27 is the
        // included title bar, and 28-37 are the id-only views registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The title bar layout is included under slot 0, the root, and its binding lands in slot
        // 27.
        sIncludes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{27}, new int[]{R.layout.common_title_bar_include});
        // Views looked up only by id, with nothing bound to them, map to slots 28-37. The
        // constructor passes them to the superclass and never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_search, 28);
        sViewsWithIds.put(R.id.iv_search, 29);
        sViewsWithIds.put(R.id.ll_market_data, 30);
        sViewsWithIds.put(R.id.ll_panel_data, 31);
        sViewsWithIds.put(R.id.line_panel, 32);
        sViewsWithIds.put(R.id.data_detail, 33);
        sViewsWithIds.put(R.id.line_half_panel, 34);
        sViewsWithIds.put(R.id.rl_more, 35);
        sViewsWithIds.put(R.id.tv_day_use, 36);
        sViewsWithIds.put(R.id.line_day_user, 37);
    }

    public GroupMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 38-slot array that the private
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }

    private GroupMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable ids (0-9) that updateRegistration uses and
        // onFieldChange dispatches on. The other arguments give slots to the superclass in its own
        // parameter order, not in slot order.
        super(bindingComponent, root, 10, (LinearLayout) bindings[33], (EditText) bindings[5], (ImageView) bindings[1], (ImageView) bindings[6], (ImageView) bindings[26], (TextView) bindings[2], (ImageView) bindings[29], (View) bindings[37], (View) bindings[34], (View) bindings[32], (LinearLayout) bindings[7], (RelativeLayout) bindings[30], (RelativeLayout) bindings[31], (LinearLayout) bindings[28], (RelativeLayout) bindings[35], (TitleBarIncludeBinding) bindings[27], (TextView) bindings[36], (TextView) bindings[4], (TextView) bindings[25]);
        // Clearing each bound view's tag removes the marker mapBindings used to find that view.
        this.searchInput.setTag(null);
        this.avatarImage.setTag(null);
        this.clearIcon.setTag(null);
        this.menuIcon.setTag(null);
        this.nameText.setTag(null);
        this.onlineLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.flFirstItem = (FrameLayout) bindings[10];
        this.flFirstItem.setTag(null);
        this.flSecondItem = (FrameLayout) bindings[11];
        this.flSecondItem.setTag(null);
        this.tvPickingUpNum = (TextView) bindings[12];
        this.tvPickingUpNum.setTag(null);
        this.flThirdItem = (FrameLayout) bindings[13];
        this.flThirdItem.setTag(null);
        this.tvDayUseLabel = (TextView) bindings[14];
        this.tvDayUseLabel.setTag(null);
        this.tvDataDetailLabel = (TextView) bindings[15];
        this.tvDataDetailLabel.setTag(null);
        this.tvDayOrderNum = (AppCompatTextView) bindings[16];
        this.tvDayOrderNum.setTag(null);
        this.tvDayDealMoney = (AppCompatTextView) bindings[17];
        this.tvDayDealMoney.setTag(null);
        this.tvDayCommission = (AppCompatTextView) bindings[18];
        this.tvDayCommission.setTag(null);
        this.tvSettleCommission = (TextView) bindings[19];
        this.tvSettleCommission.setTag(null);
        this.tvTotalCommission = (TextView) bindings[20];
        this.tvTotalCommission.setTag(null);
        this.tvPanelLabel = (TextView) bindings[21];
        this.tvPanelLabel.setTag(null);
        this.tvMoreLabel = (TextView) bindings[22];
        this.tvMoreLabel.setTag(null);
        this.tvMoreFirst = (TextView) bindings[23];
        this.tvMoreFirst.setTag(null);
        this.tvMoreSecond = (TextView) bindings[24];
        this.tvMoreSecond.setTag(null);
        this.tvAddress = (AppCompatTextView) bindings[3];
        this.tvAddress.setTag(null);
        this.flReceiving = (FrameLayout) bindings[8];
        this.flReceiving.setTag(null);
        this.tvReceivingNum = (TextView) bindings[9];
        this.tvReceivingNum.setTag(null);
        this.tabTwoText.setTag(null);
        this.tabThreeText.setTag(null);
        // setRootTag links this binding to its root view. invalidateAll then schedules the first
        // full bind, so nothing is shown until that pass runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 23 (0x800000) is part of every
            // mask in executeBindings, so this bit alone rewrites every view.
            dirtyFlags = 8388608L;
        }
        // The include keeps its own flags, so it has to be invalidated separately from this mask.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The included title bar only runs through executeBindingsOn from this binding, so its
        // pending work counts as pending here too.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is the variable id for viewModel in this layout. Any other id is rejected with false
        // and leaves the state unchanged.
        if (23 == variableId) {
            setViewModel((GroupMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupMainViewModel ViewModel) {
        // The field is stored before the flag is raised, so the pass this schedules reads the new
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 10 (1024) is in every mask that reads from the view model, so swapping models
            // recomputes all bound values and reattaches every click listener.
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local id, as given to updateRegistration, to its handler. A true return tells the
        // base class to schedule a rebind, while false means the change touches nothing shown
        // here.
        switch (localFieldId) {
            case 0:
                return onChangeMarketing((ObservableField) object, fieldId);
            case 1:
                return onChangeUser((UserModel) object, fieldId);
            case 2:
                return onChangeUnRead((ObservableField) object, fieldId);
            case 3:
                return onChangeBgImageRes((ObservableField) object, fieldId);
            case 4:
                return onChangeTitleBarModel((ObservableField) object, fieldId);
            case 5:
                return onChangeSearchText((ObservableField) object, fieldId);
            case 6:
                return onChangeUnReadModel((UnReadModel) object, fieldId);
            case 7:
                return onChangeUserField((ObservableField) object, fieldId);
            case 8:
                return onChangeTitleBar((TitleBarIncludeBinding) object, fieldId);
            case 9:
                return onChangeMarketingModel((GroupMarketingModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMarketing(ObservableField<GroupMarketingModel> observable, int fieldId) {
        // Only fieldId 0, which means the held GroupMarketingModel was replaced, matters. It sets
        // bit 0, which every marketing text mask (the ones ending in 0x601) includes.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeUser(UserModel UserModel, int fieldId) {
        // A whole-object change (0) sets bit 1, which every user mask includes. Each other id
        // dirties one write: 2 the avatar (0x800c82), 22 and 14 the name text (0x803482), 10 the
        // address (0x804482) and 24 the online badge (0x808482).
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.dirtyFlags |= 2048;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                this.dirtyFlags |= 4096;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                this.dirtyFlags |= 8192;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                this.dirtyFlags |= 16384;
            }
            return true;
        } else if (fieldId != 24) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 32768;
            }
            return true;
        }
    }

    private boolean onChangeUnRead(ObservableField<UnReadModel> observable, int fieldId) {
        // Replacing the field sets bit 2. Property ids 11 and 28 set the same bits 16 and 17 as
        // onChangeUnReadModel, and these gate the receiving count (0x810444) and the picking-up
        // count (0x820444).
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.dirtyFlags |= 65536;
            }
            return true;
        } else if (fieldId != 28) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 131072;
            }
            return true;
        }
    }

    private boolean onChangeBgImageRes(ObservableField<Integer> observable, int fieldId) {
        // Bit 3 gates only the menu icon's visibility, mask 0x800408.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeTitleBarModel(ObservableField<TitleBarViewModel> observable, int fieldId) {
        // Bit 4 only controls handing the title bar model to the include.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeSearchText(ObservableField<String> observable, int fieldId) {
        // Bit 5 gates both the search input text and the clear icon's visibility, mask 0x800420.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeUnReadModel(UnReadModel UnReadModel, int fieldId) {
        // Handles properties the same way as onChangeUnRead, but a whole-model change sets bit 6.
        // Both bit 2 and bit 6 appear in both count masks.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                this.dirtyFlags |= 65536;
            }
            return true;
        } else if (fieldId != 28) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 131072;
            }
            return true;
        }
    }

    private boolean onChangeUserField(ObservableField<UserModel> observable, int fieldId) {
        // Replacing the UserModel held by userInfo sets bit 7, which every user mask includes,
        // just like bit 1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeTitleBar(TitleBarIncludeBinding TitleBar, int fieldId) {
        // Bit 8 (256) is the one bit outside 0xfffeff. A change reported by the title bar include
        // therefore skips all value computation here and only leads to executeBindingsOn at the
        // end.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeMarketingModel(GroupMarketingModel GroupMarketingModel, int fieldId) {
        // A whole-model change sets bit 9. Each property id dirties one text: 25 the day order
        // count, 21 the day deal money, 20 the day commission, 26 the settle commission and 13 the
        // total commission.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 262144;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                this.dirtyFlags |= 524288;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                this.dirtyFlags |= 1048576;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                this.dirtyFlags |= 2097152;
            }
            return true;
        } else if (fieldId != 13) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 4194304;
            }
            return true;
        }
    }

    /**
     * Each value is computed under the same mask that gates its write. As a result, the null or 0
     * placeholders assigned in skipped branches never reach a view, and 0 would otherwise mean
     * View.VISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the lock, so a change reported while this pass runs
        // sets fresh bits and triggers another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so the whole pass works from a single view model reference.
        GroupMainViewModel viewModel = this.viewModel;
        View.OnClickListener firstItemClick;
        View.OnClickListener thirdItemClick;
        View.OnClickListener menuClick;
        View.OnClickListener dayUseClick;
        String userIcon;
        String userNameText;
        String address;
        View.OnClickListener receivingClick;
        View.OnClickListener tabThreeClick;
        View.OnClickListener tabTwoClick;
        View.OnClickListener moreSecondClick;
        View.OnClickListener secondItemClick;
        View.OnClickListener clearClick;
        View.OnClickListener moreClick;
        String totalCommissionText;
        int clearVisibility;
        String settleCommissionText;
        String dayCommissionText;
        String dayDealMoneyText;
        int menuVisibility;
        String pickingUpNumText;
        int receivingVisibility;
        TitleBarViewModel titleBarModel;
        String receivingNumText;
        int onlineVisibility;
        int pickingUpVisibility;
        String dayOrderNumText;
        View.OnClickListener panelClick;
        View.OnClickListener dataDetailClick;
        String searchText;
        View.OnClickListener moreFirstClick;
        // 0xfffeff covers bits 0-23 except bit 8. When only the title bar include changed, control
        // falls to the final else and no view of this binding is written.
        if ((dirtyFlags & 0xfffeffL) != 0L) {
            // Listeners are read again only on a view model swap or a full invalidation. A null
            // view model yields null for all of them, which detaches every click handler in the
            // write block.
            if ((dirtyFlags & 0x800400L) != 0L && viewModel != null) {
                dayUseClick = viewModel.unopenedClick;
                receivingClick = viewModel.receiveOrderClick;
                clearClick = viewModel.clearKeywordClick;
                moreSecondClick = viewModel.instructionsClick;
                firstItemClick = viewModel.allOrderClick;
                tabThreeClick = viewModel.commissionClick;
                tabTwoClick = viewModel.editUserInfoClick;
                thirdItemClick = viewModel.pickUpClick;
                panelClick = viewModel.settleRecordClick;
                menuClick = viewModel.bgChangeClick;
                moreFirstClick = viewModel.qaClick;
                dataDetailClick = viewModel.refreshTimeClick;
                secondItemClick = viewModel.waitingPickUpClick;
                moreClick = viewModel.moreDataClick;
            } else {
                clearClick = null;
                dataDetailClick = null;
                moreClick = null;
                receivingClick = null;
                menuClick = null;
                dayUseClick = null;
                thirdItemClick = null;
                panelClick = null;
                tabThreeClick = null;
                tabTwoClick = null;
                moreSecondClick = null;
                firstItemClick = null;
                moreFirstClick = null;
                secondItemClick = null;
            }
            // On any marketing-related bit, the field is read again and registered as local 0,
            // then its current value as local 9. The value comes after the field so that a
            // replaced model is the one being observed.
            if ((dirtyFlags & 0xfc0601L) != 0L) {
                ObservableField<GroupMarketingModel> marketingField;
                if (viewModel != null) {
                    marketingField = viewModel.marketing;
                } else {
                    marketingField = null;
                }
                // Passing null drops the earlier listener, so with no view model the previous
                // field is no longer observed.
                updateRegistration(0, marketingField);
                GroupMarketingModel marketingModel;
                if (marketingField != null) {
                    marketingModel = marketingField.get();
                } else {
                    marketingModel = null;
                }
                updateRegistration(9, marketingModel);
                // Total and settle commission go through the view model's formatters, with 0.0
                // passed for a missing model. With no view model the text is null.
                if ((dirtyFlags & 0xc00601L) != 0L) {
                    double totalCommissionMoney;
                    if (marketingModel != null) {
                        totalCommissionMoney = marketingModel.getTotalCommissionMoney();
                    } else {
                        totalCommissionMoney = 0.0;
                    }
                    if (viewModel != null) {
                        totalCommissionText = viewModel.formatTotalMoney(totalCommissionMoney);
                    } else {
                        totalCommissionText = null;
                    }
                } else {
                    totalCommissionText = null;
                }
                if ((dirtyFlags & 0x900601L) != 0L) {
                    // Shown raw through String.valueOf with no formatting, so a missing model
                    // displays as 0.0.
                    dayCommissionText = String.valueOf(marketingModel != null ? marketingModel.getDayCommissionMoney() : 0.0);
                } else {
                    dayCommissionText = null;
                }
                if ((dirtyFlags & 0xa00601L) != 0L) {
                    double settleCommissionMoney;
                    if (marketingModel != null) {
                        settleCommissionMoney = marketingModel.getSettleCommissionMoney();
                    } else {
                        settleCommissionMoney = 0.0;
                    }
                    if (viewModel != null) {
                        settleCommissionText = viewModel.formatWaitingMoney(settleCommissionMoney);
                    } else {
                        settleCommissionText = null;
                    }
                } else {
                    settleCommissionText = null;
                }
                if ((dirtyFlags & 0x840601L) != 0L) {
                    // Falls back to the literal 0 when the marketing model is missing.
                    dayOrderNumText = String.valueOf(marketingModel != null ? marketingModel.getDayOrderNum() : 0);
                } else {
                    dayOrderNumText = null;
                }
                dayDealMoneyText = (dirtyFlags & 0x880601L) != 0L ? String.valueOf(marketingModel != null ? marketingModel.getDayDealMoney() : 0.0) : null;
            } else {
                dayDealMoneyText = null;
                settleCommissionText = null;
                dayOrderNumText = null;
                totalCommissionText = null;
                dayCommissionText = null;
            }
            // Unread counts: the field is registered as local 2 and its current UnReadModel as
            // local 6, in the same field-then-value order as the marketing pair.
            if ((dirtyFlags & 0x830444L) != 0L) {
                ObservableField<UnReadModel> unReadField;
                if (viewModel != null) {
                    unReadField = viewModel.unRead;
                } else {
                    unReadField = null;
                }
                updateRegistration(2, unReadField);
                UnReadModel unReadModel;
                if (unReadField != null) {
                    unReadModel = unReadField.get();
                } else {
                    unReadModel = null;
                }
                updateRegistration(6, unReadModel);
                long pickingUpDirty = dirtyFlags & 0x820444L;
                if (pickingUpDirty != 0L) {
                    int pickingUpNum;
                    if (unReadModel != null) {
                        pickingUpNum = unReadModel.getPickingUpNum();
                    } else {
                        pickingUpNum = 0;
                    }
                    // Example: 3 waiting pick-ups shows "3" and VISIBLE. A count of 0 still sets
                    // the text "0" but uses INVISIBLE, so the badge keeps its layout space.
                    boolean hasPickingUp = pickingUpNum > 0;
                    pickingUpNumText = String.valueOf(pickingUpNum);
                    if (pickingUpDirty != 0L) {
                        if (hasPickingUp) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    if (hasPickingUp) {
                        pickingUpVisibility = View.VISIBLE;
                    } else {
                        pickingUpVisibility = View.INVISIBLE;
                    }
                } else {
                    pickingUpVisibility = 0;
                    pickingUpNumText = null;
                }
                long receivingDirty = dirtyFlags & 0x810444L;
                if (receivingDirty != 0L) {
                    int receivingNum;
                    if (unReadModel != null) {
                        receivingNum = unReadModel.getReceivingNum();
                    } else {
                        receivingNum = 0;
                    }
                    // Same rule as picking up: a count above zero shows the receiving badge, and
                    // zero or a missing model hides it with INVISIBLE.
                    boolean hasReceiving = receivingNum > 0;
                    receivingNumText = String.valueOf(receivingNum);
                    if (receivingDirty != 0L) {
                        if (hasReceiving) {
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    if (hasReceiving) {
                        receivingVisibility = View.VISIBLE;
                    } else {
                        receivingVisibility = View.INVISIBLE;
                    }
                } else {
                    receivingNumText = null;
                    receivingVisibility = 0;
                }
            } else {
                receivingNumText = null;
                pickingUpVisibility = 0;
                pickingUpNumText = null;
                receivingVisibility = 0;
            }
            // The online badge defaults to GONE. This must come before the user block, which can
            // only raise it to VISIBLE and never lowers it.
            onlineVisibility = View.GONE;
            // Menu visibility depends on bgImageRes alone, with the field registered as local 3.
            long menuDirty = dirtyFlags & 0x800408L;
            if (menuDirty != 0L) {
                ObservableField<Integer> menuField;
                if (viewModel != null) {
                    menuField = viewModel.bgImageRes;
                } else {
                    menuField = null;
                }
                updateRegistration(3, menuField);
                // a flag of -1 hides the menu icon
                boolean hideMenu = ViewDataBinding.safeUnbox(menuField != null ? menuField.get() : null) == -1;
                if (menuDirty != 0L) {
                    if (hideMenu) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                if (hideMenu) {
                    menuVisibility = View.GONE;
                } else {
                    menuVisibility = View.VISIBLE;
                }
            } else {
                menuVisibility = 0;
            }
            // The title bar model is observed only through its field, local 4, and is handed to
            // the include at the end of the pass.
            if ((dirtyFlags & 0x800410L) != 0L) {
                ObservableField<TitleBarViewModel> titleField;
                if (viewModel != null) {
                    titleField = viewModel.titleBarModel;
                } else {
                    titleField = null;
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    titleBarModel = titleField.get();
                } else {
                    titleBarModel = null;
                }
            } else {
                titleBarModel = null;
            }
            long searchDirty = dirtyFlags & 0x800420L;
            if (searchDirty != 0L) {
                ObservableField<String> searchField;
                if (viewModel != null) {
                    searchField = viewModel.keyword;
                } else {
                    searchField = null;
                }
                updateRegistration(5, searchField);
                if (searchField != null) {
                    searchText = searchField.get();
                } else {
                    searchText = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so the clear icon is GONE for either
                // and VISIBLE once the keyword has any character.
                boolean emptySearch = TextUtils.isEmpty(searchText);
                if (searchDirty != 0L) {
                    if (emptySearch) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                if (emptySearch) {
                    clearVisibility = View.GONE;
                } else {
                    clearVisibility = View.VISIBLE;
                }
            } else {
                searchText = null;
                clearVisibility = 0;
            }
            // User block: the userInfo field is registered as local 7, then its UserModel as local
            // 1. Each value below is recomputed only for its own property bits.
            if ((dirtyFlags & 0x80fc82L) != 0L) {
                ObservableField<UserModel> userField;
                if (viewModel != null) {
                    userField = viewModel.userInfo;
                } else {
                    userField = null;
                }
                updateRegistration(7, userField);
                UserModel userModel;
                if (userField != null) {
                    userModel = userField.get();
                } else {
                    userModel = null;
                }
                updateRegistration(1, userModel);
                if ((dirtyFlags & 0x803482L) != 0L) {
                    String userId;
                    String name;
                    if (userModel != null) {
                        userId = userModel.getUserId();
                        name = userModel.getName();
                    } else {
                        userId = null;
                        name = null;
                    }
                    if (viewModel != null) {
                        // formatGroupId takes both the id and the name, so a change to either
                        // property (bits 12 and 13) rewrites the name text. A missing user passes
                        // both as null.
                        userNameText = viewModel.formatGroupId(userId, name);
                    } else {
                        userNameText = null;
                    }
                } else {
                    userNameText = null;
                }
                // The online value only raises the badge to VISIBLE here. Offline or a missing
                // user keeps the GONE default set earlier.
                long onlineDirty = dirtyFlags & 0x808482L;
                if (onlineDirty != 0L) {
                    boolean online;
                    if (userModel != null) {
                        online = userModel.isOnline();
                    } else {
                        online = false;
                    }
                    if (onlineDirty != 0L) {
                        if (online) {
                            dirtyFlags |= 0x200000000L;
                        } else {
                            dirtyFlags |= 0x100000000L;
                        }
                    }
                    if (online) {
                        onlineVisibility = View.VISIBLE;
                    }
                } else {
                    onlineVisibility = 0;
                }
                // Avatar and address are read directly from the model and become null when the
                // user is missing.
                userIcon = (dirtyFlags & 0x800c82L) != 0L && userModel != null ? userModel.getAvart() : null;
                if ((dirtyFlags & 0x804482L) != 0L && userModel != null) {
                    address = userModel.getAddress();
                } else {
                    address = null;
                }
            } else {
                userIcon = null;
                userNameText = null;
                onlineVisibility = 0;
                address = null;
            }
        } else {
            searchText = null;
            clearVisibility = 0;
            userIcon = null;
            clearClick = null;
            secondItemClick = null;
            menuClick = null;
            dayUseClick = null;
            thirdItemClick = null;
            dataDetailClick = null;
            panelClick = null;
            moreClick = null;
            moreFirstClick = null;
            firstItemClick = null;
            moreSecondClick = null;
            receivingClick = null;
            tabTwoClick = null;
            tabThreeClick = null;
            menuVisibility = 0;
            userNameText = null;
            onlineVisibility = 0;
            pickingUpNumText = null;
            pickingUpVisibility = 0;
            dayOrderNumText = null;
            dayDealMoneyText = null;
            dayCommissionText = null;
            settleCommissionText = null;
            totalCommissionText = null;
            address = null;
            receivingNumText = null;
            receivingVisibility = 0;
            titleBarModel = null;
        }
        if ((dirtyFlags & 0x800420L) != 0L) {
            // The write phase starts here. Each block tests the exact mask its values were
            // computed under.
            TextViewBindingAdapter.setText(this.searchInput, searchText);
            this.clearIcon.setVisibility(clearVisibility);
        }
        if ((dirtyFlags & 0x800c82L) != 0L) {
            ImageViewBindings.bindCircleImageUrl(this.avatarImage, userIcon);
        }
        if ((dirtyFlags & 0x800400L) != 0L) {
            // All listeners are reassigned together, null ones included, so swapping the view
            // model leaves no handler from the old one.
            this.clearIcon.setOnClickListener(clearClick);
            this.menuIcon.setOnClickListener(menuClick);
            this.flFirstItem.setOnClickListener(firstItemClick);
            this.flSecondItem.setOnClickListener(secondItemClick);
            this.flThirdItem.setOnClickListener(thirdItemClick);
            this.tvDayUseLabel.setOnClickListener(dayUseClick);
            this.tvDataDetailLabel.setOnClickListener(dataDetailClick);
            this.tvPanelLabel.setOnClickListener(panelClick);
            this.tvMoreLabel.setOnClickListener(moreClick);
            this.tvMoreFirst.setOnClickListener(moreFirstClick);
            this.tvMoreSecond.setOnClickListener(moreSecondClick);
            this.flReceiving.setOnClickListener(receivingClick);
            this.tabTwoText.setOnClickListener(tabTwoClick);
            this.tabThreeText.setOnClickListener(tabThreeClick);
        }
        if ((dirtyFlags & 0x800408L) != 0L) {
            this.menuIcon.setVisibility(menuVisibility);
        }
        if ((dirtyFlags & 0x803482L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, userNameText);
        }
        if ((dirtyFlags & 0x808482L) != 0L) {
            // onlineVisibility is GONE or VISIBLE whenever this mask matches.
            this.onlineLayout.setVisibility(onlineVisibility);
        }
        if ((dirtyFlags & 0x820444L) != 0L) {
            TextViewBindingAdapter.setText(this.tvPickingUpNum, pickingUpNumText);
            // Text and visibility are written together, so a hidden badge still holds the current
            // count.
            this.tvPickingUpNum.setVisibility(pickingUpVisibility);
        }
        if ((dirtyFlags & 0x840601L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDayOrderNum, dayOrderNumText);
        }
        if ((dirtyFlags & 0x880601L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDayDealMoney, dayDealMoneyText);
        }
        if ((dirtyFlags & 0x900601L) != 0L) {
            TextViewBindingAdapter.setText(this.tvDayCommission, dayCommissionText);
        }
        if ((dirtyFlags & 0xa00601L) != 0L) {
            TextViewBindingAdapter.setText(this.tvSettleCommission, settleCommissionText);
        }
        if ((dirtyFlags & 0xc00601L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTotalCommission, totalCommissionText);
        }
        if ((dirtyFlags & 0x804482L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAddress, address);
        }
        if ((dirtyFlags & 0x810444L) != 0L) {
            TextViewBindingAdapter.setText(this.tvReceivingNum, receivingNumText);
            this.tvReceivingNum.setVisibility(receivingVisibility);
        }
        if ((dirtyFlags & 0x800410L) != 0L) {
            // The include receives the model here and applies it when executeBindingsOn below runs
            // its pass.
            this.titleBar.setTitleBarModel(titleBarModel);
        }
        // Runs on every pass, even when no bit of this binding was set, so changes inside the
        // title bar are flushed along with this binding.
        executeBindingsOn(this.titleBar);
    }
}
