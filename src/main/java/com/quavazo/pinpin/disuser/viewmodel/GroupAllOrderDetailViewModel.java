/*
 * Backs the screen that shows one group order in detail. It supplies the top bar's title, colors
 * and back icon, and wraps each good of an order detail model in a GroupGoodItemViewModel held in
 * orderItems for the bound list. It also gives helpers the layouts can call to turn a status code,
 * a timestamp or a count and amount into display text. loadGoods only appends to orderItems and
 * never clears it.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.melrevia.common.util.DeviceUtils;
import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.AllOrderDetailModel;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.widget.span.SpanBuilder;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class GroupAllOrderDetailViewModel extends PPBaseViewModel {

    public ObservableList<GroupGoodItemViewModel> orderItems = new ObservableArrayList<>();
    public final BindingRecyclerViewAdapter itemAdapter = new BindingRecyclerViewAdapter<>();
    /**
     * Each orderItems entry is inflated with this row layout and set into it as binding variable
     * 23; itemAdapter renders the rows with the library's default behaviour.
     */
    public final ItemBinding<GroupGoodItemViewModel> itemBinding = ItemBinding.of(23, R.layout.du_item_group_all_order_detail_item);
    public ObservableField<GroupAllOrderModel> orderModel = new ObservableField<>();

    @Override
    public int getTitleRes() {
        return R.string.du_title_group_all_order_detail;
    }

    @Override
    public int getTitleColorRes() {
        return R.color.du_color_333333;
    }

    @Override
    public int getTopBarColorRes() {
        return R.color.white;
    }

    @Override
    public int getBackIconRes() {
        return R.mipmap.common_btn_back_black;
    }

    public GroupAllOrderDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Status 1, 2 and 3 map to the waiting, receiving and complete tab strings. Any other value,
     * including 0 or a negative code, falls through the switch and returns the empty string.
     */
    public String getStatusText(int status) {
        String statusText = "";
        switch (status) {
            case 1:
                statusText = getContext().getString(R.string.du_order_tab_waiting);
                break;
            case 2:
                statusText = getContext().getString(R.string.du_order_tab_receiving);
                break;
            case 3:
                statusText = getContext().getString(R.string.du_order_tab_complete);
                break;
        }
        return statusText;
    }

    public String formatDate(long timestamp) {
        // A new SimpleDateFormat is built on each call with the pattern yyyy-MM-dd, so the result
        // has no time part.
        return DateUtils.format(timestamp, new SimpleDateFormat("yyyy-MM-dd"));
    }

    /**
     * The text has two segments. The first is num formatted into du_order_good_money, followed by
     * a 14 dp size span and colour 444444. The second is money formatted into du_money_rmb,
     * followed by a 15 dp size span and colour FF6557. Passing true to AbsoluteSizeSpan makes the
     * sizes dp rather than pixels.
     */
    public SpannableStringBuilder buildMoneyText(int num, double money) {
        String moneyNumText = String.format(DeviceUtils.getString(R.string.du_order_good_money), num);
        return SpanBuilder.of(moneyNumText)
                .addSpan(new AbsoluteSizeSpan(14, true))
                .addSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.du_color_444444)))
                .setText(String.format(DeviceUtils.getString(R.string.du_money_rmb), money))
                .addSpan(new AbsoluteSizeSpan(15, true))
                .addSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.du_color_FF6557)))
                .build();
    }

    /**
     * A null order, or a null or empty goods list, leaves orderItems unchanged. Otherwise one item
     * view model per good is appended in list order, with this view model passed as its parent.
     */
    public void loadGoods(AllOrderDetailModel order) {
        if (null != order) {
            List<AllOrderDetailModel.GoodListBean> goodList = order.getGoodList();
            if (null != goodList && goodList.size() > 0) {
                for (AllOrderDetailModel.GoodListBean good : goodList) {
                    GroupGoodItemViewModel vm = new GroupGoodItemViewModel(this, good);
                    orderItems.add(vm);
                }
            }
        }
    }
}
