/*
 * Represents one UserOrderModel in the pick-up list under a UserPickUpFragmentViewModel. It also
 * hosts a nested list of UserGoodItemViewModel rows for the order's SKUs. skuItems, skuItemBinding
 * and skuAdapter together feed that nested list. Nothing in this class adds to skuItems.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.base.BaseItemViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.UserOrderModel;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.SimpleDateFormat;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class UserOrderItemViewModel extends BaseItemViewModel<UserPickUpFragmentViewModel> {

    public UserOrderModel order;

    public UserOrderItemViewModel(@NonNull UserPickUpFragmentViewModel viewModel, UserOrderModel order) {
        super(viewModel);
        this.order = order;
    }

    public ObservableList<UserGoodItemViewModel> skuItems = new ObservableArrayList<>();

    /**
     * The first argument is the binding variable id the library uses to set each row into
     * du_sku_item.
     */
    public ItemBinding<UserGoodItemViewModel> skuItemBinding = ItemBinding.of(23, R.layout.du_sku_item);

    public String getOrderTimeText() {
        return String.format(viewModel.getContext().getString(R.string.du_order_time),
                DateUtils.format(order.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")));
    }

    public final BindingRecyclerViewAdapter<UserGoodItemViewModel> skuAdapter = new SkuBindingAdapter();

    // hides the divider line on the last sku item
    private class SkuBindingAdapter extends BindingRecyclerViewAdapter<UserGoodItemViewModel> {
        @Override
        public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, UserGoodItemViewModel item) {
            // super binds the item first, so the row is populated before its divider visibility is
            // changed.
            super.onBindBinding(binding, variableId, layoutRes, position, item);
            // The last row is found by comparing position with skuItems.size(), so the result is
            // right only while this adapter shows skuItems. With three items, position 2 hides
            // view_line and positions 0 and 1 show it.
            binding.getRoot().findViewById(R.id.view_line).setVisibility(position == skuItems.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

}
