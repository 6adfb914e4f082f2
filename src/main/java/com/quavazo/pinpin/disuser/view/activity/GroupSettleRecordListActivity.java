/*
 * Shows a paged list of settlement records for the signed-in user, filtered to one month. The
 * month starts as the current one. Whenever the view model's query trigger fires, a year-month
 * picker dialog opens, and confirming a month stores it and restarts the refresh. The
 * pull-to-refresh layout drives loading: refresh resets the page index, load-more keeps it, and
 * both call loadSettleList. Its result goes to the view model and decides whether load-more stays
 * enabled, while the view model's load flags close the refresh and load-more spinners.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.app.Dialog;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.AbstractGroupSettleRecordBinding;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.model.SettleListModel;
import com.quavazo.pinpin.disuser.request.SettleListRequest;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.viewmodel.GroupSettleRecordViewModel;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GroupSettleRecordListActivity extends DataBindBaseActivity<AbstractGroupSettleRecordBinding, GroupSettleRecordViewModel> {

    private TimePickerView timePicker;
    /**
     * Month sent with every request, as four-digit year, dash, two-digit month; only the picker's
     * confirm callback changes it after construction.
     */
    private String selectedMonth;

    {
        // Runs at construction, before any lifecycle callback, so the first load started in
        // initData already has the current month.
        selectedMonth = DateUtils.format(new Date(), new SimpleDateFormat("yyyy-MM"));
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.du_activity_group_settle_record;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBar(this, true, R.color.white);
        // Any change of the trigger, whatever its new value, opens a freshly built picker.
        viewModel.queryTrigger.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showDatePicker();
            }
        });

        // These two callbacks only stop the spinners; the view model decides when by toggling the
        // flags.
        viewModel.loadFlags.refreshFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefreshing();
            }
        });
        viewModel.loadFlags.loadMoreFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishLoadmore();
            }
        });
        // The first callback resets pageIndex before loading. The second loads with pageIndex as
        // setSettleList left it.
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                viewModel.pageIndex.set(0);
                loadSettleList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadSettleList();
            }
        });
    }

    private void showDatePicker() {

        // Month index 0 is January, so the earliest choice is the start of 2016 and the latest is
        // the current moment; the setType flags below show only the year and month columns.
        Calendar minDate = Calendar.getInstance();
        minDate.set(2016, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The confirmed date is cut down to year and month and stored both in the view
                // model and in selectedMonth, which is what loadSettleList actually sends;
                // startRefresh then fires onRefresh, which loads page 0 for the new month.
                String m = DateUtils.format(date, new SimpleDateFormat("yyyy-MM"));
                viewModel.month.set(m);
                selectedMonth = m;
                viewModel.pageIndex.set(0);
                binding.refreshLayout.startRefresh();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setTitleText(getString(R.string.du_select_date))
                .setSubmitColor(ContextCompat.getColor(this, R.color.ios_dlg_text))
                .setCancelColor(ContextCompat.getColor(this, R.color.ios_dlg_text))
                .setRangDate(minDate, maxDate)
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build();
        // Preselects the month held by the view model; text that fails to parse leaves parseMonth
        // returning the current moment.
        timePicker.setDate(parseMonth(viewModel.month.get()));
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {

            // Stretches the picker to full width at the bottom with no side margins, and the
            // window settings below add a slide animation, bottom gravity and a light 0.1 dim.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
        mDialog.show();
    }

    @Override
    public void initData() {
        super.initData();
        // The status page's retry action sets status 3 again and restarts the refresh, which
        // reloads from page 0.
        PageStatusModel model = PageStatusModel.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.pageStatus.getValue().setStatus(3);
                binding.refreshLayout.startRefresh();
            }
        });
        model.setEmptyStr(getString(R.string.du_page_empty_no_commission_record));
        model.setStatus(3);
        viewModel.pageStatus.setValue(model);
        // Starting the refresh fires onRefresh, so the first page is fetched through the same path
        // as a user pull.
        binding.refreshLayout.startRefresh();
    }

    private void loadSettleList() {
        // Each request carries the page index as the view model holds it at call time, the
        // signed-in user's id and selectedMonth.
        new SettleListRequest(this, viewModel.pageIndex.get(), UserSession.getInstance().getUserModel().getUserId(), selectedMonth, new ResultCallback<SettleListModel>() {
            @Override
            public void onResult(SettleListModel result) {
                // A null result changes nothing here; otherwise load-more stays available only
                // while the result reports more pages, and the view model takes the page.
                if (result != null) {
                    binding.refreshLayout.setEnableLoadmore(result.isMore());
                    viewModel.setSettleList(result);
                }
            }
        });
    }

    /**
     * On a ParseException the stack trace is printed and the returned Calendar still holds the
     * current moment.
     */
    private Calendar parseMonth(String date) {
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(new SimpleDateFormat("yyyy-MM").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return instance;
    }
}
