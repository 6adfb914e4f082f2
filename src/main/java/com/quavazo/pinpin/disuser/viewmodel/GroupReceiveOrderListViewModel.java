/*
 * Pages delivery orders into a bound list. setOrders treats page 0 as a refresh that clears items
 * and sets the empty or non-empty page status, and any other page as a load-more that appends. It
 * flips refreshFlag or loadMoreFlag so each finished request is a change the view can observe. It
 * advances page only when a batch had orders.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.DeliveryOrderListModel;
import com.quavazo.pinpin.disuser.model.DeliveryOrderModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class GroupReceiveOrderListViewModel extends PPBaseViewModel {

    // 数据填充
    public MutableLiveData<PageStatusModel> pageStatus = new MutableLiveData<>();
    public MutableLiveData<String> driverPhone = new MutableLiveData<>();

    public ObservableList<DeliveryOrderItemViewModel> items = new ObservableArrayList<>();
    public final BindingRecyclerViewAdapter itemAdapter = new BindingRecyclerViewAdapter<>();
    public ItemBinding<DeliveryOrderItemViewModel> itemBinding = ItemBinding.of(23, R.layout.du_item_group_order_list);

    /**
     * Number of pages loaded so far, not the index of the last one. Nothing in this class sets it
     * back to 0, so a refresh depends on the caller resetting it.
     */
    public ObservableInt page = new ObservableInt(0);

    public ListFlags flags = new ListFlags();

    public GroupReceiveOrderListViewModel(@NonNull Application application) {
        super(application);
    }

    public void setOrders(DeliveryOrderListModel orderListModel) {
        if (orderListModel != null) {
            List<DeliveryOrderModel> orders = orderListModel.getOrderList();
            // For example, page 0 with ten orders clears the list, sets status 0, appends ten and
            // moves page to 1. A later call with no orders flips loadMoreFlag, adds nothing and
            // leaves page at 1. pageStatus must already hold a value, since it is changed in
            // place.
            if (page.get() == 0) {
                items.clear();
                flags.refreshFlag.set(!flags.refreshFlag.get());
                if (orderListModel.getOrderList() != null && orderListModel.getOrderList().size() > 0) {
                    pageStatus.getValue().setStatus(0);
                } else {
                    pageStatus.getValue().setStatus(1);
                }
            } else {
                flags.loadMoreFlag.set(!flags.loadMoreFlag.get());
            }
            if (orders != null && orders.size() > 0) {
                page.set(page.get() + 1);
                for (DeliveryOrderModel order : orders) {
                    DeliveryOrderItemViewModel itemViewModel = new DeliveryOrderItemViewModel(this, order);
                    items.add(itemViewModel);
                }
            }
        }
    }

    public class ListFlags {
        public ObservableBoolean refreshFlag = new ObservableBoolean(false);
        public ObservableBoolean loadMoreFlag = new ObservableBoolean(false);
    }

    @Override
    public int getTitleRes() {
        return R.string.du_group_delivery;
    }

    @Override
    public int getTopBarColorRes() {
        return R.color.du_topbar_bg;
    }

    @Override
    public int getBackIconRes() {
        return R.mipmap.common_btn_back;
    }
}
