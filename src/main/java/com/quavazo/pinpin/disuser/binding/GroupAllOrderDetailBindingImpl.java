/*
 * Binds the order detail screen. The constructor takes its views from the array that mapBindings
 * fills; after that, every change becomes dirty bits, set by setViewModel, invalidateAll or the
 * handlers that onFieldChange dispatches to by registration slot. executeBindings takes and clears
 * the bits, recomputes only the values whose mask meets them, and moves the registrations onto
 * whatever the view model now holds. It then writes the affected views and lastly flushes the
 * included title bar binding. The view model's formatDate, buildMoneyText and getStatusText turn
 * order fields into text.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderDetailViewModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderItemViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds GroupAllOrderDetailViewModel to the order detail layout and passes the title bar view
 * model on to the included title bar binding. Dirty bits: 0x1 title bar field, 0x2 order data
 * field, 0x4 included binding, 0x8 the order model itself, 0x10 item list, 0x20 view model, 0x40
 * and 0x80 order model property 6, 0x100 full invalidation.
 */
public class GroupAllOrderDetailBindingImpl extends GroupAllOrderDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout holds 14 bound views (indices 0 to 13). The title bar include sits inside the
        // view at index 0 and is stored at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"common_title_bar_include"}, new int[]{7},
                    new int[]{R.layout.common_title_bar_include});
        // Views found by id rather than by binding tag, mapped to indices 8 to 13 after the tagged
        // ones.
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids looked up in the inflated tree; values are the binding indices the
        // private constructor casts from.
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.view_line, 9);
        sViewsWithIds.put(R.id.tv_order, 10);
        sViewsWithIds.put(R.id.view_line_order, 11);
        sViewsWithIds.put(R.id.tv_order_id, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
    }

    // Bit set of parts that still need rebinding
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * statusText alone gets both text and colour, each under its own mask; orderIdText, timeText
     * and joinNumText are always rewritten together with the money text.
     */
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView orderIdText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView joinNumText;

    /**
     * The 14 must match the size given to IncludedLayouts and cover every index the private
     * constructor casts, or that cast reads past the array.
     */
    public GroupAllOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills one slot per index above; the private constructor only casts out of
        // that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the superclass the entries at indices 2, 7, 3 and 8 to 13 and keeps 0, 1 and 4 to 6
     * here. Each cast throws ClassCastException if the layout puts another type at that index, so
     * the casts must follow the layout.
     */
    private GroupAllOrderDetailBindingImpl(DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // Five local fields, matching registration slots 0 to 4 handled in onFieldChange.
        super(bindingComponent, root, 5
              , (RecyclerView) bindings[2]
              , (TitleBarIncludeBinding) bindings[7]
              , (TextView) bindings[3]
              , (TextView) bindings[10]
              , (TextView) bindings[12]
              , (TextView) bindings[13]
              , (TextView) bindings[8]
              , (View) bindings[9]
              , (View) bindings[11]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate the view, so the view no longer carries it.
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[1];
        this.statusText.setTag(null);
        this.orderIdText = (TextView) bindings[4];
        this.orderIdText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.joinNumText = (TextView) bindings[6];
        this.joinNumText.setTag(null);
        // Only views found by tag are cleared: 8 to 13 were matched by id, and index 7 holds the
        // include's binding, not a view.
        this.recyclerView.setTag(null);
        this.moneyText.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view.
        setRootTag(root);
        // Starts fully dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask tested in executeBindings, so one pass rewrites all
            // views. It replaces the flags instead of OR-ing them because everything is redone
            // anyway.
            mDirtyFlags = 0x100L;
        }
        // The include keeps its own dirty state and has to be invalidated separately.
        titleBar.invalidateAll();
        // requestRebind asks for a later executeBindings pass; the dirty bits set above decide
        // what that pass rewrites.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also nonzero when only 0x4 is set, so a change reported by the include alone still
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as well, since executeBindings also flushes it.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false so the caller knows it was
        // not consumed.
        if (23 == variableId) {
            // A null view model is accepted. The next pass then reads nulls everywhere, so the
            // join count shows "0" and the other texts are cleared; any other type throws
            // ClassCastException here.
            setViewModel((GroupAllOrderDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Storing the field before setting 0x20 means the pass that sees the bit reads the new view
     * model. notifyPropertyChanged(23) tells anything observing this binding, itself an
     * Observable, that the variable changed.
     */
    public void setViewModel(@Nullable GroupAllOrderDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 is in every mask, since each value is read through the view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; returning true asks
        // for a rebind.
        switch (localFieldId) {
        // Slot to dirty bit: 0 is the title bar field, 0x1; 1 the order field, 0x2; 2 the include,
        // 0x4; 3 the order model, 0x8, or 0xc0 for its property 6; 4 the item list, 0x10.
        case 0 :
            return onChangeViewModelTitleBarModel((ObservableField) object, fieldId);
        case 1 :
            return onChangeOrderModel((ObservableField) object, fieldId);
        case 2 :
            return onChangeTitleBar((TitleBarIncludeBinding) object, fieldId);
        case 3 :
            return onChangeOrderData((GroupAllOrderModel) object, fieldId);
        case 4 :
            return onChangeViewModelOrderItems((ObservableList) object, fieldId);
        }
        // Unknown slots return false, so no pass is requested.
        return false;
    }

    private boolean onChangeViewModelTitleBarModel(ObservableField<TitleBarViewModel> ViewModelTitleBarModel, int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableField sends on set; other ids
        // are ignored and request no pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOrderModel(ObservableField<GroupAllOrderModel> OrderModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleBar(TitleBarIncludeBinding TitleBar, int fieldId) {
        // Returning true makes this binding request its own pass, in which executeBindingsOn
        // flushes the include even though nothing here is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeOrderData(GroupAllOrderModel OrderData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0xc0L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOrderItems(ObservableList<GroupAllOrderItemViewModel> ViewModelOrderItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a change arriving while views are written
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read into a local once so every branch of this pass uses the same view model, even if
        // setViewModel swaps it meanwhile.
        GroupAllOrderDetailViewModel viewModel = this.viewModel;
        TitleBarViewModel titleBarViewModel;
        String formatOrderTime;
        SpannableStringBuilder formatOrderPrice;
        String stringValueOfOrderModelJoinNum;
        int statusColor;
        String formatOrderStatus;
        ItemBinding itemListItemBinding;
        BindingRecyclerViewAdapter itemListAdapter;
        ObservableList itemListItems;
        String orderModelOrderId;
        // 0x1fb is every bit except 0x4; a change inside the include alone goes straight to
        // executeBindingsOn at the end.
        if ((dirtyFlags & 0x1fbL) != 0) {
            // List values depend only on 0x10, 0x20 and 0x100; a title or order change leaves the
            // adapter alone.
            if ((dirtyFlags & 0x130L) != 0) {
                if (viewModel != null) {
                    // All three come from the view model, but only the list is observed. A new
                    // itemBinding or itemAdapter is picked up on the next pass with 0x10, 0x20 or
                    // 0x100 set.
                    itemListItemBinding = viewModel.itemBinding;
                    itemListAdapter = viewModel.itemAdapter;
                    itemListItems = viewModel.orderItems;
                } else {
                    itemListItems = null;
                    itemListItemBinding = null;
                    itemListAdapter = null;
                }
                // Re-registers slot 4 on the current list, so replacing the list or the view model
                // moves the listener; a null list leaves slot 4 unobserved.
                updateRegistration(4, itemListItems);
            } else {
                itemListItems = null;
                itemListItemBinding = null;
                itemListAdapter = null;
            }
            if ((dirtyFlags & 0x121L) != 0) {
                ObservableField<TitleBarViewModel> viewModelTitleBar;
                if (viewModel != null) {
                    viewModelTitleBar = viewModel.titleBarModel;
                } else {
                    viewModelTitleBar = null;
                }
                // Slot 0 follows the view model's current titleBarModel field; a null field
                // unregisters it and the include receives a null model.
                updateRegistration(0, viewModelTitleBar);
                if (viewModelTitleBar != null) {
                    titleBarViewModel = viewModelTitleBar.get();
                } else {
                    titleBarViewModel = null;
                }
            } else {
                titleBarViewModel = null;
            }
            // Entered for any order-related bit, including 0x40 and 0x80, since every value below
            // needs orderData and both registrations must track the current field and model.
            if ((dirtyFlags & 0x1eaL) != 0) {
                ObservableField<GroupAllOrderModel> viewModelOrderData;
                if (viewModel != null) {
                    viewModelOrderData = viewModel.orderModel;
                } else {
                    viewModelOrderData = null;
                }
                // Both the field and the model it holds are observed: slot 1 fires when a
                // different model is set, slot 3 when the model reports its own changes.
                updateRegistration(1, viewModelOrderData);
                GroupAllOrderModel orderData;
                if (viewModelOrderData != null) {
                    orderData = viewModelOrderData.get();
                } else {
                    orderData = null;
                }
                // Moving slot 3 onto the current model drops the listener on a model that was
                // replaced, so that model's later changes no longer reach this binding.
                updateRegistration(3, orderData);
                // 0x40 and 0x80 are left out, so a property 6 change skips the id, time, join
                // count and money.
                if ((dirtyFlags & 0x12aL) != 0) {
                    int orderModelJoinNum;
                    long orderModelCreateTime;
                    double orderModelOrderCommission;
                    int orderModelGoodNum;
                    // Without order data every number falls back to 0, so the join count shows "0"
                    // rather than a stale value.
                    if (orderData != null) {
                        orderModelCreateTime = orderData.getCreateTime();
                        orderModelOrderCommission = orderData.getOrderCommission();
                        orderModelGoodNum = orderData.getOrderGoodNum();
                        orderModelOrderId = orderData.getOrderId();
                        orderModelJoinNum = orderData.getJoinNum();
                    } else {
                        orderModelCreateTime = 0L;
                        orderModelOrderCommission = 0.0;
                        orderModelGoodNum = 0;
                        orderModelOrderId = null;
                        orderModelJoinNum = 0;
                    }
                    // Time and price need the view model's formatters; without a view model both
                    // are null while the join count still shows "0".
                    if (viewModel != null) {
                        formatOrderTime = viewModel.formatDate(orderModelCreateTime);
                        formatOrderPrice = viewModel.buildMoneyText(orderModelGoodNum, orderModelOrderCommission);
                    } else {
                        formatOrderPrice = null;
                        formatOrderTime = null;
                    }
                    stringValueOfOrderModelJoinNum = String.valueOf(orderModelJoinNum);
                } else {
                    stringValueOfOrderModelJoinNum = null;
                    formatOrderPrice = null;
                    formatOrderTime = null;
                    orderModelOrderId = null;
                }
                // Colour depends on 0x2, 0x8, 0x20, 0x100 and 0x40, the colour half of a property
                // 6 change.
                long colorFlags = dirtyFlags & 0x16aL;
                if (colorFlags != 0) {
                    // order status 3 is shown in the muted colour
                    boolean statusFinish = (orderData != null ? orderData.getOrderStatus() : 0) == 3;
                    if (colorFlags != 0) {
                        if (statusFinish) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    // Missing order data counts as status 0, so the text gets du_color_be965a.
                    statusColor = statusFinish
                            ? getColorFromResource(this.statusText, R.color.du_color_aaaaaa)
                            : getColorFromResource(this.statusText, R.color.du_color_be965a);
                } else {
                    statusColor = 0;
                }
                // This is the mirror of the colour mask: 0x80 is in and 0x40 is out.
                if ((dirtyFlags & 0x1aaL) != 0) {
                    // Status falls back to 0 when there is no order data, and is still passed to
                    // formatOrderStatus.
                    int orderModelOrderStatus = orderData != null ? orderData.getOrderStatus() : 0;
                    if (viewModel != null) {
                        formatOrderStatus = viewModel.getStatusText(orderModelOrderStatus);
                    } else {
                        formatOrderStatus = null;
                    }
                } else {
                    formatOrderStatus = null;
                }
            } else {
                formatOrderStatus = null;
                statusColor = 0;
                orderModelOrderId = null;
                stringValueOfOrderModelJoinNum = null;
                formatOrderPrice = null;
                formatOrderTime = null;
            }
        } else {
            formatOrderStatus = null;
            statusColor = 0;
            orderModelOrderId = null;
            stringValueOfOrderModelJoinNum = null;
            formatOrderPrice = null;
            formatOrderTime = null;
            titleBarViewModel = null;
            itemListItemBinding = null;
            itemListItems = null;
            itemListAdapter = null;
        }
        // Each view is written only under the same mask its value was computed under, so
        // placeholder nulls from skipped branches never reach a view.
        if ((dirtyFlags & 0x1aaL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, formatOrderStatus);
        }
        if ((dirtyFlags & 0x16aL) != 0) {
            // setTextColor takes the colour value already resolved above, not a resource id.
            this.statusText.setTextColor(statusColor);
        }
        if ((dirtyFlags & 0x12aL) != 0) {
            // The four values share mask 0x12a, so each is computed and written in the same pass.
            TextViewBindingAdapter.setText(this.orderIdText, orderModelOrderId);
            TextViewBindingAdapter.setText(this.timeText, formatOrderTime);
            TextViewBindingAdapter.setText(this.joinNumText, stringValueOfOrderModelJoinNum);
            TextViewBindingAdapter.setText(this.moneyText, formatOrderPrice);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            // Adapter, item binding and list are set together whenever the list or view model
            // changes; no custom item ids or view holder factory are supplied.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemListItemBinding, itemListItems, itemListAdapter,
                    null,
                    null);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Must come before executeBindingsOn so the include binds with the new title bar model
            // in this same pass.
            this.titleBar.setTitleBarModel(titleBarViewModel);
        }
        // Runs every time, so changes pending only in the include (bit 0x4) are applied even when
        // nothing here changed.
        executeBindingsOn(titleBar);
    }

}
