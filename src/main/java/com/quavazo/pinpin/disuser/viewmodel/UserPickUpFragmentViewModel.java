/*
 * Holds the paged order list of a pick-up screen, with each order carrying a nested list of its
 * goods. setPickupList takes each page, posts its all-confirmed flag on the EventBus, then
 * replaces or extends the orders depending on pageIndex. It flips one of the loadFlags booleans to
 * signal which kind of load finished. OrderItemBindingAdapter sets each row's margins as it binds
 * the row.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.melrevia.common.mvvm.base.DataBindBaseViewModel;
import com.melrevia.common.mvvm.bus.EventBus;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.payload.FallbackPayload;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.model.PickupListModel;
import com.quavazo.pinpin.disuser.model.UserGoodModel;
import com.quavazo.pinpin.disuser.model.UserOrderModel;
import com.quavazo.pinpin.utils.DensityUtils;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class UserPickUpFragmentViewModel extends DataBindBaseViewModel {

    public MutableLiveData<PageStatusModel> pageStatus = new MutableLiveData<>();
    public ObservableList<UserOrderItemViewModel> orderItems = new ObservableArrayList<>();
    /**
     * A custom adapter so that each row's margins can be set at bind time.
     */
    public final BindingRecyclerViewAdapter orderAdapter = new OrderItemBindingAdapter();

    /**
     * Binds each order item view model into the order row layout.
     */
    public ItemBinding<UserOrderItemViewModel> itemBinding = ItemBinding.of(23, R.layout.du_user_order_list);

    public ObservableField<Boolean> checkVisible = new ObservableField<>(true);

    public MutableLiveData<UserGoodModel> selectedGood = new MutableLiveData<>();
    public MutableLiveData<Long> refreshTime = new MutableLiveData<>();

    /**
     * Counts pages that brought orders; 0 marks the next response as a refresh.
     */
    public ObservableInt pageIndex = new ObservableInt(0);
    public PageLoadFlags loadFlags = new PageLoadFlags();


    public UserPickUpFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each order's goods are attached before the order joins orderItems, so the row is complete by
     * the time the list change reaches the adapter.
     */
    private void addOrderItems(List<UserOrderModel> orders) {
        for (int i = 0; i < orders.size(); i++) {
            UserOrderItemViewModel itemViewModel = new UserOrderItemViewModel(this, orders.get(i));
            addGoodItems(itemViewModel);
            orderItems.add(itemViewModel);
        }
    }

    /**
     * A null or empty goods list leaves skuItems empty.
     */
    private void addGoodItems(UserOrderItemViewModel orderItemViewModel) {
        UserOrderModel order = orderItemViewModel.order;

        if (order.getGoodList() != null && order.getGoodList().size() > 0) {
            for (int i = 0; i < order.getGoodList().size(); i++) {
                UserGoodItemViewModel goodItemViewModel =
                        new UserGoodItemViewModel(this, order.getGoodList().get(i));
                orderItemViewModel.skuItems.add(goodItemViewModel);
            }
        }
    }

    public void setPickupList(PickupListModel list) {
        if (list != null) {
            List<UserOrderModel> orders = list.getOrderList();
            boolean allConfirm = list.isAllConfirm();
            // The all-confirmed flag is posted before any list handling. This happens on every
            // non-null response, including empty pages and load-more pages.
            FallbackPayload payload = new FallbackPayload();
            payload.value = allConfirm;
            EventBus.getInstance().post(payload);
            // Page 0 clears the old orders and flips refreshFlag; any later page flips
            // loadMoreFlag. Each flip always changes the value, so ObservableBoolean always
            // notifies.
            if (pageIndex.get() == 0) {
                orderItems.clear();
                loadFlags.refreshFlag.set(!loadFlags.refreshFlag.get());
            } else {
                loadFlags.loadMoreFlag.set(!loadFlags.loadMoreFlag.get());
            }
            if (orders != null && orders.size() > 0) {
                // setValue with the same object re-emits it; changing the model alone does not
                // notify LiveData observers.
                PageStatusModel model = pageStatus.getValue();
                model.setStatus(0);
                pageStatus.setValue(model);
                // pageIndex advances only here, once per page that brought orders. Example: a
                // refresh with orders takes it from 0 to 1, and an empty load-more leaves it at 1.
                pageIndex.set(pageIndex.get() + 1);

                addOrderItems(orders);
            } else {
                // An empty load-more page changes neither the status nor pageIndex; only an empty
                // first page shows status 1.
                if (pageIndex.get() == 0) {
                    pageStatus.getValue().setStatus(1);
                    pageStatus.setValue(pageStatus.getValue());
                }
            }
        }
    }



    private class OrderItemBindingAdapter extends BindingRecyclerViewAdapter<UserOrderItemViewModel> {

        @Override
        public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup parent) {
            // Delegates unchanged to the library's binding creation.
            return super.onCreateBinding(inflater, layoutId, parent);
        }

        @Override
        public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, UserOrderItemViewModel item) {
            super.onBindBinding(binding, variableId, layoutRes, position, item);
            // New params are built on each bind, so a row that stops being last loses its bottom
            // margin when it is bound again. Example: with 5 orders, positions 0 to 3 get 10dp
            // left, top and right margins, and position 4 also gets a 10dp bottom margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (orderItems != null) {
                // the last item also gets a bottom margin
                if (position == orderItems.size() - 1) {
                    params.setMargins(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F),
                            DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F));
                } else {
                    params.setMargins(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F),
                            DensityUtils.dpToPx(10.0F), 0);
                }
            }

            // The row layout's root must be a LinearLayout, or this cast throws.
            LinearLayout layout = (LinearLayout) binding.getRoot();
            layout.setLayoutParams(params);
        }
    }

    /**
     * Two booleans whose flips, not their values, signal that a refresh or a load-more page has
     * been applied.
     */
    public class PageLoadFlags {

        public ObservableBoolean refreshFlag = new ObservableBoolean(false);
        public ObservableBoolean loadMoreFlag = new ObservableBoolean(false);
    }
}
