/*
 * Binds a settle-record detail screen to a GroupSettleRecordDetailViewModel: settle number,
 * amount, WeChat id and time from settleRecord; order cover, title, money, commission, time and
 * status from order; a page status include; and a title bar include. Observable holders and models
 * sit in local slots 0–6, and each change sets its own bit in mDirtyFlags. executeBindings takes a
 * snapshot of those bits and, for each group of views, first recomputes values when the group's
 * mask matches, then writes them with the same mask. Formatting of text, dates and money is done
 * by the view model's helper methods.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.model.GroupSettleRecordModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupSettleRecordDetailViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

public class GroupSettleRecordDetailBinding extends GroupSettleDetailBinding {

    /**
     * 22 slots. du_status_bg is included inside view 1, the header layout, and stored at slot 14;
     * the title bar is included inside the root, view 0, at slot 13.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"du_status_bg"}, new int[]{14}, new int[]{R.layout.du_status_bg});
        sIncludes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{13}, new int[]{R.layout.common_title_bar_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 15);
        sViewsWithIds.put(R.id.view_line, 16);
        sViewsWithIds.put(R.id.tv_num, 17);
        sViewsWithIds.put(R.id.tv_money, 18);
        sViewsWithIds.put(R.id.tv_wx_id, 19);
        sViewsWithIds.put(R.id.tv_time, 20);
        sViewsWithIds.put(R.id.view_line_order, 21);
    }

    /**
     * The page status include from slot 14. executeBindings gives it the current PageStatusModel
     * and runs its pending work.
     */
    @Nullable
    private final PageStatusBinding statusBinding;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final TextView numText;
    @NonNull
    private final TextView moneyText;
    @NonNull
    private final TextView wxIdText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView statusText;
    /**
     * Dirty bits: 0x1 page status holder, 0x2 settle holder, 0x4 page status model, 0x8 order
     * model, 0x10 title bar holder, 0x20 order holder, 0x40 title bar include, 0x80 view model
     * set, 0x100 order status property, 0x200 full rebind. It starts at -1 (every bit) until the
     * constructor's invalidateAll() sets it to 0x200.
     */
    private long mDirtyFlags = -1L;

    public GroupSettleRecordDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 22-slot array that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private GroupSettleRecordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching local ids 0–6 in onFieldChange.
        super(bindingComponent, root, 7
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[15]
                , (TitleBarIncludeBinding) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[18]
                , (TextView) bindings[17]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[20]
                , (TextView) bindings[10]
                , (TextView) bindings[19]
                , (View) bindings[16]
                , (View) bindings[21]);
        // These views are found through layout tags; clearing the tag once they are stored leaves
        // setTag free for other uses.
        this.orderImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.statusBinding = (PageStatusBinding) bindings[14];
        // Contained, like the title bar, so it is tied to this binding's rebinds.
        setContainedBinding(statusBinding);
        this.numText = (TextView) bindings[3];
        this.numText.setTag(null);
        this.moneyText = (TextView) bindings[4];
        this.moneyText.setTag(null);
        this.wxIdText = (TextView) bindings[5];
        this.wxIdText.setTag(null);
        this.timeText = (TextView) bindings[6];
        this.timeText.setTag(null);
        this.statusText = (TextView) bindings[8];
        this.statusText.setTag(null);
        this.wxOrderIdText.setTag(null);
        this.commissionText.setTag(null);
        this.createTimeText.setTag(null);
        this.orderMoneyText.setTag(null);
        this.orderTitleText.setTag(null);
        // invalidateAll comes only after every field is set, because it dereferences both
        // includes.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings(), so the next pass recomputes and rewrites every
            // view. The included bindings are reset as well.
            mDirtyFlags = 0x200L;
        }
        titleBar.invalidateAll();
        statusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (23 == variableId) {
            setViewModel((GroupSettleRecordDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GroupSettleRecordDetailViewModel viewModel) {
        // Bit 0x80 is part of all five compute masks, so a new model, or null, rereads every
        // holder and rewrites every view.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the first argument of the updateRegistration(id, ...) calls: 0 page status holder,
        // 1 settle holder, 2 page status model, 3 order model, 4 title bar holder, 5 order holder,
        // 6 title bar include.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStatus((android.arch.lifecycle.MutableLiveData<PageStatusModel>) object, fieldId);
            case 1:
                return onChangeViewModelSettle((android.databinding.ObservableField<GroupSettleRecordModel>) object, fieldId);
            case 2:
                return onChangeStatusModel((PageStatusModel) object, fieldId);
            case 3:
                return onChangeOrderModel((GroupAllOrderModel) object, fieldId);
            case 4:
                return onChangeViewModelTitleBarModel((android.databinding.ObservableField<TitleBarViewModel>) object, fieldId);
            case 5:
                return onChangeViewModelOrder((android.databinding.ObservableField<GroupAllOrderModel>) object, fieldId);
            case 6:
                return onChangeTitleBar((TitleBarIncludeBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelStatus(android.arch.lifecycle.MutableLiveData<PageStatusModel> ViewModelStatus, int fieldId) {
        // Bit 0x1 is part of mask 0x285, the page-status block.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSettle(android.databinding.ObservableField<GroupSettleRecordModel> ViewModelSettle, int fieldId) {
        // Bit 0x2 selects mask 0x282: the settle number, money, WeChat id, time and settle id
        // texts.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusModel(PageStatusModel StatusModel, int fieldId) {
        // The page status model itself is watched in slot 2, so a change inside it resends the
        // same object to the status include.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOrderModel(GroupAllOrderModel OrderModel, int fieldId) {
        // A whole-object change, id 0, sets 0x8 and redoes every order view. Property 6 sets only
        // 0x100, which is in mask 0x3a8 but not 0x2a8, so only the status text and color are
        // rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleBarModel(android.databinding.ObservableField<TitleBarViewModel> ViewModelTitleBarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOrder(android.databinding.ObservableField<GroupAllOrderModel> ViewModelOrder, int fieldId) {
        // Like onChangeOrderModel, but for the holder in slot 5. A new order object arrives here
        // as id 0 and marks 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBar(TitleBarIncludeBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change that arrives while views are
        // being written queues another pass and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what gets written when the model or a holder is null. For example, a
        // null settle record shows "0" for the settle number and null for the other settle texts.
        int ViewModelOrderOrderStatusGetColorCompatAaaaaaBe965a = 0;
        SpannableStringBuilder viewModelOrderOrderCommission = null;
        String viewModelOrderOrderStatus = null;
        String viewModelOrderCreateTime = null;
        String viewModelOrderOrderCover = null;
        String viewModelOrderOrderTitle = null;
        String stringValueOfViewModelSettleSettleNum = null;
        String viewModelOrderOrderMoneyValue = null;
        GroupSettleRecordModel viewModelSettleGetValue = null;
        TitleBarViewModel viewModelTitleBarModelGet = null;
        double viewModelOrderOrderCommissionValue = 0;
        PageStatusModel statusModelGetValue = null;
        int orderModelOrderStatus = 0;
        long orderModelCreateTime = 0;
        double orderModelOrderMoney = 0;
        String viewModelSettleSettleId = null;
        String viewModelSettleSettleIdText = null;
        String viewModelSettleSettleMoneyText = null;
        String viewModelSettleSettleTimeText = null;
        String viewModelSettleWxOrderId = null;
        GroupAllOrderModel viewModelOrderGetValue = null;
        double viewModelSettleSettleMoneyMoney = 0;
        long viewModelSettleSettleTime = 0;
        int viewModelSettleSettleNum = 0;

        GroupSettleRecordDetailViewModel viewModel = this.viewModel;
        // 0x3bf covers every bit except 0x40. A change signalled only through the title bar
        // include skips all recomputation and reaches only executeBindingsOn.
        if ((dirtyFlags & 0x3bfL) != 0) {
            // 0x285 combines the full rebind, a new view model, a status model change and a status
            // holder change.
            if ((dirtyFlags & 0x285L) != 0) {
                android.arch.lifecycle.MutableLiveData<PageStatusModel> ViewModelStatus = null;

                if (viewModel != null) {
                    ViewModelStatus = viewModel.pageStatus;
                }
                // Data binding 1.3.1 cannot observe a LiveData, so slot 0 stays empty.

                if (ViewModelStatus != null) {
                    statusModelGetValue = ViewModelStatus.getValue();
                }
                // The LiveData's current value is watched in slot 2, replacing the previous
                // model's listener, or dropping it when the value is null.
                updateRegistration(2, statusModelGetValue);
            }
            if ((dirtyFlags & 0x282L) != 0) {
                android.databinding.ObservableField<GroupSettleRecordModel> ViewModelSettle = null;

                if (viewModel != null) {
                    ViewModelSettle = viewModel.settleRecord;
                }
                // Slot 1 follows the settleRecord holder, so calling set on it reports id 0 and
                // marks 0x2.
                updateRegistration(1, ViewModelSettle);

                if (ViewModelSettle != null) {
                    viewModelSettleGetValue = ViewModelSettle.get();
                }

                if (viewModelSettleGetValue != null) {
                    viewModelSettleSettleTime = viewModelSettleGetValue.getSettleTime();
                    viewModelSettleWxOrderId = viewModelSettleGetValue.getWxOrderId();
                    viewModelSettleSettleMoneyMoney = viewModelSettleGetValue.getSettleMoney();
                    viewModelSettleSettleId = viewModelSettleGetValue.getSettleId();
                    viewModelSettleSettleNum = viewModelSettleGetValue.getSettleNum();
                }

                // The helpers are called even when the settle record is null, with 0 and null
                // inputs; getDateText(0) and getMoneyText(0) decide what an empty record shows.
                if (viewModel != null) {
                    viewModelSettleSettleTimeText = viewModel.getDateText(viewModelSettleSettleTime);
                    viewModelSettleSettleMoneyText = viewModel.getMoneyText(viewModelSettleSettleMoneyMoney);
                    viewModelSettleSettleIdText = viewModel.getSettleIdText(viewModelSettleSettleId);
                }
                stringValueOfViewModelSettleSettleNum = String.valueOf(viewModelSettleSettleNum);
            }
            if ((dirtyFlags & 0x290L) != 0) {
                android.databinding.ObservableField<TitleBarViewModel> viewModelTitleBarModel = null;

                if (viewModel != null) {
                    viewModelTitleBarModel = viewModel.titleBarModel;
                }
                updateRegistration(4, viewModelTitleBarModel);

                if (viewModelTitleBarModel != null) {
                    viewModelTitleBarModelGet = viewModelTitleBarModel.get();
                }
            }
            // 0x3a8 is 0x2a8 plus 0x100, so a status-only change still enters this block to
            // re-register and reread the order.
            if ((dirtyFlags & 0x3a8L) != 0) {
                android.databinding.ObservableField<GroupAllOrderModel> viewModelOrder = null;

                if (viewModel != null) {
                    viewModelOrder = viewModel.order;
                }
                updateRegistration(5, viewModelOrder);

                if (viewModelOrder != null) {
                    viewModelOrderGetValue = viewModelOrder.get();
                }
                // Slot 3 watches the order object itself, which is how property 6 of the current
                // order reaches onChangeOrderModel.
                updateRegistration(3, viewModelOrderGetValue);

                // Skipped when only 0x100 is set, because the cover, title, money, commission and
                // time cannot have changed.
                if ((dirtyFlags & 0x2a8L) != 0) {

                    if (viewModelOrderGetValue != null) {
                        viewModelOrderOrderCommissionValue = viewModelOrderGetValue.getOrderCommission();
                        viewModelOrderOrderCover = viewModelOrderGetValue.getOrderCover();
                        orderModelCreateTime = viewModelOrderGetValue.getCreateTime();
                        viewModelOrderOrderTitle = viewModelOrderGetValue.getOrderTitle();
                        orderModelOrderMoney = viewModelOrderGetValue.getOrderMoney();
                    }

                    if (viewModel != null) {
                        viewModelOrderOrderCommission = viewModel.getCommissionText(viewModelOrderOrderCommissionValue);
                        viewModelOrderCreateTime = viewModel.getCreateTimeText(orderModelCreateTime);
                        viewModelOrderOrderMoneyValue = viewModel.getCommissionOrderMoneyText(orderModelOrderMoney);
                    }
                }

                // Read outside the 0x2a8 block, so a status-only change still sees the new value.
                if (viewModelOrderGetValue != null) {
                    orderModelOrderStatus = viewModelOrderGetValue.getOrderStatus();
                }

                // A null order leaves the status at 0, which is not 4, so it gets the non-grey
                // color.
                boolean orderStatus = orderModelOrderStatus == 4;
                if ((dirtyFlags & 0x3a8L) != 0) {
                    if (orderStatus) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                if (viewModel != null) {
                    // Tab name for the status code; with no view model the status text is set to
                    // null.
                    viewModelOrderOrderStatus = viewModel.getTabName(orderModelOrderStatus);
                }

                // status 4 is shown in grey, every other status in the accent color
                ViewModelOrderOrderStatusGetColorCompatAaaaaaBe965a = orderStatus ? getColorFromResource(statusText, R.color.du_color_aaaaaa) : getColorFromResource(statusText, R.color.du_color_be965a);
            }
        }

        // Each write block uses the same mask as the block that computed its values, so views are
        // never written with the defaults unless their inputs were actually recomputed.
        if ((dirtyFlags & 0x2a8L) != 0) {
            com.melrevia.common.mvvm.binding.ImageViewBindings.bindImageUrl(this.orderImage, viewModelOrderOrderCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commissionText, viewModelOrderOrderCommission);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, viewModelOrderCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderMoneyText, viewModelOrderOrderMoneyValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderTitleText, viewModelOrderOrderTitle);
        }
        if ((dirtyFlags & 0x285L) != 0) {
            // A null model is passed on as well, so the include is cleared when there is no
            // status.
            this.statusBinding.setPageStatusModel(statusModelGetValue);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numText, stringValueOfViewModelSettleSettleNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.moneyText, viewModelSettleSettleMoneyText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.wxIdText, viewModelSettleWxOrderId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelSettleSettleTimeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.wxOrderIdText, viewModelSettleSettleIdText);
        }
        if ((dirtyFlags & 0x3a8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelOrderOrderStatus);
            // Text and color are written together under 0x3a8, so they always match the same
            // status.
            this.statusText.setTextColor(ViewModelOrderOrderStatusGetColorCompatAaaaaaBe965a);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            this.titleBar.setTitleBarModel(viewModelTitleBarModelGet);
        }
        // Both includes run on every pass, even when no bit here was set.
        executeBindingsOn(this.titleBar);
        executeBindingsOn(this.statusBinding);
    }
}
