/*
 * Shows a commission summary and a list of deal records for the signed-in user within a start and
 * end date. On start it loads a rounded header image, adds an empty deal item, then fetches
 * commission and deals as separate requests. The view model's start and end triggers open a
 * year-month-day picker whose allowed range depends on the other end of the period; picking only
 * rewrites the date strings. The deal trigger hides the deal section and refetches deals for the
 * current range. Dates move between strings and calendars through formatDate and parseDate, which
 * share one pattern.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.app.Dialog;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.melrevia.common.util.DeviceUtils;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.PanelDataBinding;
import com.quavazo.pinpin.disuser.model.PanelDataCommissionModel;
import com.quavazo.pinpin.disuser.model.PanelDataDealListModel;
import com.quavazo.pinpin.disuser.request.DealRecordRequest;
import com.quavazo.pinpin.disuser.request.MyCommissionRequest;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.viewmodel.PanelDataViewModel;
import com.quavazo.pinpin.disuser.widget.NoScrollLinearLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PanelMoreDataActivity extends DataBindBaseActivity<PanelDataBinding, PanelDataViewModel> {

    private TimePickerView datePicker;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.du_activity_panel_more_data;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBar(this, true, R.color.white);

        // Both triggers share showPeriodPicker; the flag tells it which end of the period is being
        // edited.
        viewModel.startTrigger.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showPeriodPicker(true);
            }
        });
        viewModel.endTrigger.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showPeriodPicker(false);
            }
        });
        // Dates picked earlier are only fetched when this trigger fires; the deal section is
        // hidden before the new request.
        viewModel.dealTrigger.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.dealVisible.set(false);
                loadDealList();
            }
        });
    }

    private void showPeriodPicker(final boolean isStart) {
        // Any exception thrown while building or showing the picker is swallowed, so nothing
        // appears and both dates stay as they were.
        try {
            // Both bounds start at the current moment; for the end picker the minimum becomes the
            // day after the start date and the maximum stays today.
            Calendar minDate = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            if (!isStart) {
                minDate = parseDate(viewModel.startDate.get());
                minDate.set(Calendar.DAY_OF_YEAR, minDate.get(Calendar.DAY_OF_YEAR) + 1);
            }
            // For the start picker, fields of the end date are copied onto today's calendar: month
            // becomes the end's month minus 2 and day of year the end's day of year minus 1.
            // Calendar is lenient by default, so an end in January gives month -2, rolling into
            // November of the previous year, and an end on day of year 100 caps the start at day
            // 99 of the current year.
            if (isStart) {
                minDate.set(Calendar.MONTH, parseDate(viewModel.endDate.get()).get(Calendar.MONTH) - 2);
                maxDate.set(Calendar.DAY_OF_YEAR, parseDate(viewModel.endDate.get()).get(Calendar.DAY_OF_YEAR) - 1);
            }
            datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A start that is not before the current end resets the end to today before
                    // the start is stored; no request is made from here.
                    if (isStart) {
                        if (!date.before(parseDate(viewModel.endDate.get()).getTime())) {
                            viewModel.endDate.set(formatDate(new Date()));
                        }
                        viewModel.startDate.set(formatDate(date));
                    } else {
                        viewModel.endDate.set(formatDate(date));
                    }
                }
            }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                @Override
                public void onTimeSelectChanged(Date date) {
                }
            }).setTitleText(getString(R.string.du_select_date))
                    .setSubmitColor(ContextCompat.getColor(this, R.color.ios_dlg_text))
                    .setCancelColor(ContextCompat.getColor(this, R.color.ios_dlg_text))
                    .setRangDate(minDate, maxDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isDialog(true)
                    .addOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .build();
            // The end picker opens on the current end date, the start picker on the current start
            // date.
            datePicker.setDate(parseDate(!isStart ? viewModel.endDate.get() : viewModel.startDate.get()));
            Dialog mDialog = datePicker.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                datePicker.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setDimAmount(0.1f);
                }
            }
            mDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Formats as year, month and day with dashes, the same pattern parseDate reads.
     */
    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * On a ParseException the returned Calendar still holds the current moment, so the bound
     * calculations above fall back to today.
     */
    private Calendar parseDate(String date) {
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return instance;
    }

    @Override
    public void initData() {
        super.initData();
        // The header background is drawn with corners rounded by 10 dp, converted to device
        // pixels.
        Glide.with(this).load(R.mipmap.du_icon_top_bg)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtils.dpToPx(10.0F))))
                .into(binding.ivCommissionBg);
        // The list's layout manager has its own scrolling turned off; setScrollEnabled returns the
        // manager, which is why the call can be chained.
        binding.recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(this).setScrollEnabled(false));
        // The empty deal item is added before either request; commission and deals are then
        // requested separately and may complete in either order.
        viewModel.addEmptyDealItem();
        loadCommission();
        loadDealList();
    }

    private void loadDealList() {
        // The range is read from the view model's strings at call time, so it reflects the latest
        // picker choices; a null result leaves the current list untouched.
        new DealRecordRequest(this, viewModel.startDate.get(), viewModel.endDate.get(), UserSession.getInstance().getUserModel().getUserId(), new ResultCallback<PanelDataDealListModel>() {
            @Override
            public void onResult(PanelDataDealListModel result) {
                if (result != null) {
                    viewModel.setDealList(result);
                }
            }
        });
    }

    private void loadCommission() {
        new MyCommissionRequest(this, UserSession.getInstance().getUserModel().getUserId(), new ResultCallback<PanelDataCommissionModel>() {
            @Override
            public void onResult(PanelDataCommissionModel result) {
                // A non-null summary is logged under the class name and published through the view
                // model's observable field.
                if (result != null) {
                    Log.d(PanelMoreDataActivity.class.getSimpleName(), result.toString());
                    viewModel.commissionModel.set(result);
                }
            }
        });
    }
}
