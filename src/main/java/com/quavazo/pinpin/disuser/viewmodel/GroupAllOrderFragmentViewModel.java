/*
 * Backs a paged list of group orders. Each page result goes through onOrdersLoaded, which fills
 * orders, advances pageIndex, sets pageStatus and toggles a loading flag that the view observes to
 * finish a refresh or a load-more. The pageIndex value decides the kind of result: only a value of
 * 0 makes the next result replace the list. This class only increases pageIndex, so a refresh
 * needs it set back to 0 before the result arrives. OrderItemAdapter styles each row as it is
 * bound, setting its margins and building the coloured commission line.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevia.common.mvvm.base.DataBindBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupAllOrderListModel;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.utils.DensityUtils;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class GroupAllOrderFragmentViewModel extends DataBindBaseViewModel {

    public MutableLiveData<PageStatusModel> pageStatus = new MutableLiveData<>();
    public ObservableList<GroupAllOrderItemViewModel> orders = new ObservableArrayList<>();
    /**
     * Using OrderItemAdapter rather than the plain adapter is what applies the per-row margins and
     * commission styling.
     */
    public final BindingRecyclerViewAdapter itemAdapter = new OrderItemAdapter();
    public ItemBinding<GroupAllOrderItemViewModel> itemBinding = ItemBinding.of(23, R.layout.du_item_group_all_order_item);
    public MutableLiveData<GroupAllOrderModel> order = new MutableLiveData<>();
    /**
     * pageIndex counts pages that returned at least one order. An empty page leaves it unchanged.
     */
    public ObservableInt pageIndex = new ObservableInt(0);

    public GroupAllOrderFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each result inverts one of these flags instead of setting it to a fixed value, so every
     * result produces a change that observers are notified of.
     */
    public class OrderLoadingState{

        public ObservableBoolean refreshFlag = new ObservableBoolean(false);

        public ObservableBoolean loadMoreFlag = new ObservableBoolean(false);
    }

    public OrderLoadingState loadingState = new OrderLoadingState();

    /**
     * A result arriving while pageIndex is 0 replaces the list and flips refreshFlag. Later results
     * flip loadMoreFlag and append. pageStatus must already hold a value before the first page
     * arrives: status 0 means non-empty, 1 means empty. A null model changes nothing.
     */
    public void onOrdersLoaded(GroupAllOrderListModel model) {
        if(null!=model){
            if(pageIndex.get()==0){
                orders.clear();
                loadingState.refreshFlag.set(!loadingState.refreshFlag.get());
                if(null!=model.getOrderList()&&model.getOrderList().size()>0){
                    pageStatus.getValue().setStatus(0);
                }else{
                    pageStatus.getValue().setStatus(1);
                }
            }else{
                loadingState.loadMoreFlag.set(!loadingState.loadMoreFlag.get());
            }
            if(null!=model.getOrderList()&&model.getOrderList().size()>0){
                pageIndex.set(pageIndex.get() + 1);
                for(GroupAllOrderModel order:model.getOrderList()){
                    GroupAllOrderItemViewModel vm = new GroupAllOrderItemViewModel(this,order);
                    orders.add(vm);
                }
            }
        }
    }

    private class OrderItemAdapter extends BindingRecyclerViewAdapter<GroupAllOrderItemViewModel> {

        @Override
        public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup parent) {
            return super.onCreateBinding(inflater, layoutId, parent);
        }

        @Override
        public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, GroupAllOrderItemViewModel item) {
            super.onBindBinding(binding, variableId, layoutRes, position, item);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (null != orders) {
                try {
                    // The last row gets a 10 dp margin on all four sides; every other row has a 0
                    // bottom margin. Consecutive rows are therefore 10 dp apart, with an extra 10
                    // dp below the final row only.
                    if (position == orders.size() - 1) {
                        params.setMargins(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F));
                    } else {
                        params.setMargins(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F), 0);
                    }
                    RelativeLayout parentLayout = (RelativeLayout) binding.getRoot();
                    parentLayout.setLayoutParams(params);
                    // moneyNumText is used only to measure the tail of totalText. The split
                    // assumes totalText ends with the same formatted commission.
                    String moneyNumText = String.format(getContext().getString(R.string.du_money_rmb), item.order.getOrderCommission());
                    String totalText = String.format(getContext().getString(R.string.du_order_all_num_commission), item.order.getOrderGoodNum(), item.order.getOrderCommission());
                    SpannableStringBuilder builder = new SpannableStringBuilder(totalText);
                    ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.du_color_aaaaaa));
                    ForegroundColorSpan redColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.du_color_FF6557));
                    // The split point is totalText.length() minus moneyNumText.length(). For
                    // example, with 20 and 6 characters, characters 0 to 14 get gray at 12 dp and
                    // characters 14 to 20 get red at 16 dp.
                    builder.setSpan(grayColorSpan, 0, totalText.length()-moneyNumText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(redColorSpan, totalText.length()-moneyNumText.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(12, true), 0, totalText.length() - moneyNumText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(16, true), totalText.length() - moneyNumText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView)binding.getRoot().findViewById(R.id.tv_num_commission)).setText(builder);
                } catch (Exception e) {
                }
            }
        }
    }
}
