/*
 * Formats one settlement record and its order for a detail screen: the caller puts the record and
 * order into the two observable fields, and the layout passes raw values from them to the text
 * helpers. Each helper reads its string or colour resource from the Application at call time. The
 * class also returns the top-bar resources that its base class declares.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.model.GroupSettleRecordModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.widget.span.SpanBuilder;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.SimpleDateFormat;

/**
 * Backs the settlement record detail screen. The layout binds the record and its order from the
 * observable fields, and the helpers below turn raw values into display text.
 */
public class GroupSettleRecordDetailViewModel extends PPBaseViewModel {

    /**
     * Page state holder; nothing in this class reads or sets it.
     */
    public MutableLiveData<PageStatusModel> pageStatus = new MutableLiveData<>();

    public ObservableField<GroupSettleRecordModel> settleRecord = new ObservableField<>();
    public ObservableField<GroupAllOrderModel> order = new ObservableField<>();

    public GroupSettleRecordDetailViewModel(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("StringFormatInvalid")
    public String getSettleIdText(String id) {
        // String.format puts the id into the resource's placeholder as given; a null id prints as
        // the text null.
        return String.format(getApplication().getString(R.string.du_settle_record_id), id);
    }

    public String getMoneyText(double money) {
        // The number of decimals comes from the money format resource, not from this code.
        return String.format(getApplication().getString(R.string.du_money_rmb), money);
    }

    public String getDateText(long date) {
        // Builds a new formatter on each call; the pattern gives year-month-day with no time part,
        // in the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return DateUtils.format(date, format);
    }

    public String getCreateTimeText(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the same day-only pattern as getDateText, then puts the result into the
        // creation-time label.
        return String.format(getApplication().getString(R.string.du_group_create_time), DateUtils.format(time, format));
    }

    public String getCommissionOrderMoneyText(double money) {
        return String.format(getApplication().getString(R.string.du_group_commission_order_money), money);
    }

    /**
     * Maps the tab number to its label: 1 to waiting, 2 to receiving and 3 to complete. Any other
     * value, including 0, returns an empty string, so the view shows nothing.
     */
    public String getTabName(int tab) {
        String name = "";
        switch (tab) {
            case 1:
                name = getApplication().getString(R.string.du_order_tab_waiting);
                break;
            case 2:
                name = getApplication().getString(R.string.du_order_tab_receiving);
                break;
            case 3:
                name = getApplication().getString(R.string.du_order_tab_complete);
                break;
        }
        return name;
    }

    @SuppressLint("StringFormatInvalid")
    public SpannableStringBuilder getCommissionText(double commission) {
        // Builds two pieces, the commission label and then the amount from the money format
        // resource. The size 12 and the du_color_aaaaaa spans are chained after the label. The
        // du_color_FF6557 and size 16 spans are chained after the amount. The true flag makes the
        // sizes dip.
        return SpanBuilder.of(getApplication().getString(R.string.du_group_commission))
                .addSpan(new AbsoluteSizeSpan(12, true))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_aaaaaa)))
                .setText(String.format(getApplication().getString(R.string.du_money_rmb), commission))
                .addSpan(new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_color_FF6557)))
                .addSpan(new AbsoluteSizeSpan(16, true))
                .build();
    }

    /**
     * Resource ids returned to the base class for the title text, title colour, bar background and
     * back icon.
     */
    @Override
    public int getTitleRes() {
        return R.string.du_title_group_settle_record;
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
