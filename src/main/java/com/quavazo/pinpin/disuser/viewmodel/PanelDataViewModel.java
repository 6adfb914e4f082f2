/*
 * Backs a data panel with commission summaries and a deal table with one row per deal. setDealList
 * stores the deal list model and rebuilds dealItems: first a blank row that DealItemBindingAdapter
 * draws as column headers, then one row for each deal. The span helpers turn amounts and counts
 * into two-line styled text. The click listeners either open the commission list screen or put the
 * current time into a trigger field for observers. startDate and endDate start as a seven-day
 * window that ends today.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.melrevia.common.util.DeviceUtils;
import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.DealDetailModel;
import com.quavazo.pinpin.disuser.model.PanelDataCommissionModel;
import com.quavazo.pinpin.disuser.model.PanelDataDealListModel;
import com.quavazo.pinpin.disuser.view.activity.GroupCommissionListActivity;
import com.quavazo.pinpin.disuser.widget.span.SpanBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class PanelDataViewModel extends PPBaseViewModel {

    //deal items
    public ObservableList<DealDetailItemViewModel> dealItems = new ObservableArrayList<>();
    /**
     * A custom adapter, so each row's text can be set directly after the normal binding.
     */
    public final BindingRecyclerViewAdapter dealAdapter = new DealItemBindingAdapter();

    /**
     * Binds each deal item view model into the deal detail row layout.
     */
    public ItemBinding<DealDetailItemViewModel> itemBinding = ItemBinding.of(23, R.layout.du_item_deal_detail_item);


    /**
     * Six days back through today covers seven calendar days, both ends included. Both strings are
     * computed once, as year-month-day text, while the view model is being built.
     */
    public ObservableField<String> startDate = new ObservableField<>(formatDaysAgo(6));
    public ObservableField<String> endDate = new ObservableField<>(formatDaysAgo(0));

    /**
     * Each trigger receives a click timestamp. A new value on every click makes ObservableField
     * notify its observers even after repeated taps.
     */
    public ObservableField<Long> startTrigger = new ObservableField<>();
    public ObservableField<Long> endTrigger = new ObservableField<>();

    public ObservableField<Boolean> dealVisible = new ObservableField<>(true);

    public ObservableField<PanelDataCommissionModel> commissionModel = new ObservableField<>();

    public ObservableField<PanelDataDealListModel> dealList = new ObservableField<>();

    public ObservableField<Long> dealTrigger = new ObservableField<>();

    public PanelDataViewModel(@NonNull Application application) {
        super(application);
    }

    //-------------get data-------------
    public void setDealList(PanelDataDealListModel model) {
        // The model must not be null, because getDeals is called on it. Rows are rebuilt on each
        // call, so no rows from an earlier list remain.
        dealList.set(model);

        //deal list
        dealItems.clear();
        // The placeholder must go in first: the adapter draws position 0 as the header whatever
        // its content. Its non-null empty DealDetailModel lets it pass the adapter's null check.
        // Example: 3 deals give 4 items, with data in positions 1 to 3.
        addEmptyDealItem();
        // A null or empty deal list leaves only the header row.
        if (model.getDeals() != null && model.getDeals().size() > 0) {
            for (DealDetailModel deal : model.getDeals()) {
                DealDetailItemViewModel itemViewModel = new DealDetailItemViewModel(this, deal);
                dealItems.add(itemViewModel);
            }
        }
    }

    /**
     * Appends a row backed by an empty DealDetailModel. Only position 0 is drawn as a header, so a
     * row added at any later position shows the model's default values.
     */
    public void addEmptyDealItem() {
        DealDetailItemViewModel empty = new DealDetailItemViewModel(this, new DealDetailModel());
        dealItems.add(empty);
    }
    //------click-----
    public View.OnClickListener onMoreClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the commission list screen through the base class's startActivity helper.
            startActivity(GroupCommissionListActivity.class);
        }
    };

    public View.OnClickListener onDealTimeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only records the click time; the reaction belongs to whatever observes dealTrigger.
            dealTrigger.set(System.currentTimeMillis());
        }
    };

    public View.OnClickListener onStartClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startTrigger.set(System.currentTimeMillis());
        }
    };

    public View.OnClickListener onEndClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            endTrigger.set(System.currentTimeMillis());
        }
    };

    public SpannableStringBuilder getLastMonthSpan(double money) {
        // The amount comes first, with the size 18 and du_color_FF6557 spans chained after it. A
        // newline follows, then the last-month label with size 13 and du_color_aaaaaa spans.
        return SpanBuilder.of(String.format(DeviceUtils.getString(R.string.du_format_money), money))
                .addSpan(new AbsoluteSizeSpan(18, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_FF6557)))
                .setText(DeviceUtils.getString(R.string.du_newline))
                .setText(DeviceUtils.getString(R.string.du_data_last_month))
                .addSpan(new AbsoluteSizeSpan(13, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_aaaaaa)))
                .build();
    }

    public SpannableStringBuilder getDealCommissionSpan(double money) {
        // Same two-line shape as getLastMonthSpan, with the deal-commission label.
        return SpanBuilder.of(String.format(DeviceUtils.getString(R.string.du_format_money), money))
                .addSpan(new AbsoluteSizeSpan(18, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_FF6557)))
                .setText(DeviceUtils.getString(R.string.du_newline))
                .setText(DeviceUtils.getString(R.string.du_data_deal_commission))
                .addSpan(new AbsoluteSizeSpan(13, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_aaaaaa)))
                .build();
    }

    public SpannableStringBuilder getTotalCommissionSpan(double money) {
        // Same two-line shape as getLastMonthSpan, with the total-commission label.
        return SpanBuilder.of(String.format(DeviceUtils.getString(R.string.du_format_money), money))
                .addSpan(new AbsoluteSizeSpan(18, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_FF6557)))
                .setText(DeviceUtils.getString(R.string.du_newline))
                .setText(DeviceUtils.getString(R.string.du_data_total_commission))
                .addSpan(new AbsoluteSizeSpan(13, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_aaaaaa)))
                .build();
    }

    public SpannableStringBuilder getValidMoneySpan(double money) {
        // The order is reversed here: the label comes first with size 13 and du_color_aaaaaa
        // spans, then the amount with size 13 and white spans.
        return SpanBuilder.of(DeviceUtils.getString(R.string.du_valid_deal_money))
                .addSpan(new AbsoluteSizeSpan(13, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_aaaaaa)))
                .setText(DeviceUtils.getString(R.string.du_newline))
                .setText(String.format(DeviceUtils.getString(R.string.du_format_money), money))
                .addSpan(new AbsoluteSizeSpan(13, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.white)))
                .build();
    }

    public SpannableStringBuilder getValidOrderSpan(int num) {
        // Same shape as getValidMoneySpan, but the count goes through String.valueOf, so it has no
        // money formatting.
        return SpanBuilder.of(DeviceUtils.getString(R.string.du_valid_order_num))
                .addSpan(new AbsoluteSizeSpan(13, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_aaaaaa)))
                .setText(DeviceUtils.getString(R.string.du_newline))
                .setText(String.valueOf(num))
                .addSpan(new AbsoluteSizeSpan(13, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.white)))
                .build();
    }

    public SpannableStringBuilder getEstimateCommissionSpan(double money) {
        // Like getValidMoneySpan, except the amount span is size 24 against the label's 13.
        return SpanBuilder.of(DeviceUtils.getString(R.string.du_estimate_commission))
                .addSpan(new AbsoluteSizeSpan(13, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_aaaaaa)))
                .setText(DeviceUtils.getString(R.string.du_newline))
                .setText(String.format(DeviceUtils.getString(R.string.du_format_money), money))
                .addSpan(new AbsoluteSizeSpan(24, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.white)))
                .build();
    }

    private String formatDaysAgo(int daysAgo) {
        // The calendar keeps the current time of day; only the date part is printed.
        Calendar calendar = Calendar.getInstance();
        // Subtracting from DAY_OF_YEAR relies on Calendar being lenient by default: a value of
        // zero or below rolls back into the previous year. Example: daysAgo 6 on day 3 sets day
        // -3, which normalizes to six days earlier in the previous December.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - daysAgo);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat =
                new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Sets each row's four text views by hand after the normal data binding, with header labels
     * for position 0 and deal values for every other position.
     */
    private class DealItemBindingAdapter extends BindingRecyclerViewAdapter<DealDetailItemViewModel> {

        @Override
        public void onBindBinding(ViewDataBinding binding, int variableId, @LayoutRes int layoutRes, int position, DealDetailItemViewModel item) {
            // super binds the item first. The setText calls below run afterwards, so they replace
            // any text the row layout's bindings put into these views.
            super.onBindBinding(binding, variableId, layoutRes, position, item);
            // A row whose dealDetail is null keeps only what the layout's own binding produced.
            if (item.dealDetail != null) {
                // All four views must exist in the row layout, since the results are used without
                // checks.
                TextView tvTime = binding.getRoot().findViewById(R.id.tv_time);
                TextView tvOrderNum = binding.getRoot().findViewById(R.id.tv_order_num);
                TextView tvValidMoney = binding.getRoot().findViewById(R.id.tv_valid_money);
                TextView tvPreCommission = binding.getRoot().findViewById(R.id.tv_precommission);
                // the first row shows the column headers
                if (position == 0) {
                    // The header cells show fixed labels in du_color_666666, not item data.
                    tvTime.setText(SpanBuilder.of("时间")
                            .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_666666)))
                            .build());
                    tvOrderNum.setText(SpanBuilder.of("有效订单")
                            .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_666666)))
                            .build());
                    tvValidMoney.setText(SpanBuilder.of("有效成交额")
                            .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_666666)))
                            .build());
                    tvPreCommission.setText(SpanBuilder.of("预估佣金")
                            .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_666666)))
                            .build());
                } else {
                    // In data rows the time is shown as given and the deal count as a plain
                    // integer. Both money values go through the du_money_rmb format, and only the
                    // commission uses du_color_FF6557.
                    tvTime.setText(SpanBuilder.of(item.dealDetail.getTime())
                            .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_444444)))
                            .build());
                    tvOrderNum.setText(SpanBuilder.of(String.valueOf(item.dealDetail.getDealNum()))
                            .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_444444)))
                            .build());
                    tvValidMoney.setText(SpanBuilder.of(String.format(getApplication().getString(R.string.du_money_rmb)
                            , item.dealDetail.getDealMoney()))
                            .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_444444)))
                            .build());
                    tvPreCommission.setText(SpanBuilder.of(String.format(getApplication().getString(R.string.du_money_rmb)
                            , item.dealDetail.getCommission()))
                            .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_FF6557)))
                            .build());
                }
            }
        }
    }

    /**
     * Top-bar resource ids returned to the base class.
     */
    @Override
    public int getTitleRes() {
        return R.string.du_title_panel_more;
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

}
