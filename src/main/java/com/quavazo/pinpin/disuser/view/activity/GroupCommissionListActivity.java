/*
 * Shows commissions in five tabs, each a GroupCommissionFragment built with its tab index 0 to 4,
 * plus a month picker. The view model's pageNumber tracks the selected tab and starts at 0.
 * Selecting a tab moves the pager, stores the index and fires the view model's page-change
 * command. Any change to the view model's timestamp opens a bottom-sheet year-month picker, preset
 * from the view model's month string. Picking a month writes it back to the view model and posts a
 * TaggedPayload on EventBus carrying that month and the current page index.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.app.Dialog;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.melrevia.common.mvvm.bus.EventBus;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.adapter.TabPagerAdapter;
import com.quavazo.pinpin.disuser.binding.GroupCommissionBinding;
import com.quavazo.pinpin.disuser.payload.TaggedPayload;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.view.fragment.GroupCommissionFragment;
import com.quavazo.pinpin.disuser.viewmodel.GroupCommissionViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <p>佣金列表</p>
 */
public class GroupCommissionListActivity extends DataBindBaseActivity<GroupCommissionBinding, GroupCommissionViewModel> {

    /**
     * A new picker is built on every showTimePicker call, and this field holds the latest one.
     */
    private TimePickerView timePicker;

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.du_activity_group_commission;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBarColor(this, true, R.color.white);
        // Set by hand because the tab listener is attached only after the tabs are added. The
        // first tab's automatic selection therefore never reaches the listener.
        viewModel.pageNumber.setValue(0);
        // 初始化viewPager
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_group_commission_tab_all));
        // There are five tabs, matched one-to-one by position with the five fragments below.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_group_commission_tab_verify));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_group_commission_tab_waiting_verify));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_group_commission_tab_settled));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_group_commission_tab_invalid));

        List<Fragment> fragments = new ArrayList<>();
        // Each fragment gets its tab's index. For example, the fourth tab shows newInstance(3).
        fragments.add(GroupCommissionFragment.newInstance(0));
        fragments.add(GroupCommissionFragment.newInstance(1));
        fragments.add(GroupCommissionFragment.newInstance(2));
        fragments.add(GroupCommissionFragment.newInstance(3));
        fragments.add(GroupCommissionFragment.newInstance(4));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (5), so every page stays alive once created.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // 选中tab改变事件
                binding.viewPager.setCurrentItem(tab.getPosition());
                // The index is stored before the page-change command fires, so anything reacting
                // to that command reads the new value.
                viewModel.pageNumber.setValue(tab.getPosition());
                // Relays it on the bus, so the selected tab's fragment reloads.
                viewModel.pageChangeClick.onClick(binding.viewPager);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        // The timestamp's value is never read. Any change notification on it simply opens the
        // picker.
        viewModel.timestamp.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                showTimePicker();
            }
        });
    }

    private void showTimePicker() {
        // 控制时间范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so the 0 here is the first month of 2016. The range ends
        // at the moment the picker is built.
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();

        //时间选择器
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                viewModel.month.set(formatMonth(date));
                // The payload ties the chosen month to the pager's current item, so receivers know
                // which tab was on screen when the month was picked.
                TaggedPayload payload = new TaggedPayload(formatMonth(date), binding.viewPager.getCurrentItem());
                EventBus.getInstance().post(payload);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        })
                .setTitleText(getString(R.string.du_select_date))
                .setSubmitColor(ContextCompat.getColor(this, R.color.ios_dlg_text))
                .setCancelColor(ContextCompat.getColor(this, R.color.ios_dlg_text))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build();

        // Preselects the month held in the view model. If that string cannot be parsed, parseMonth
        // falls back to the current time.
        timePicker.setDate(parseMonth(viewModel.month.get()));
        Dialog mDialog = timePicker.getDialog();

        if (mDialog != null) {

            // The picker content is stretched to full width, pinned to the bottom, and given zero
            // side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            // The animation, gravity and dim changes are applied only when the dialog has a
            // window.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim amount of 0.1 darkens the screen behind the sheet only slightly, on the 0
                // to 1 scale.
                dialogWindow.setDimAmount(0.1f);
            }
        }

        mDialog.show();
    }

    /**
     * Uses the pattern yyyy-MM: a four-digit year, a dash and a two-digit month. The day and time
     * are dropped.
     */
    private String formatMonth(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
        return dateFormat.format(date);
    }

    /**
     * Parses a yyyy-MM string into a Calendar at midnight on the first day of that month. On a
     * ParseException the stack trace is printed and the Calendar keeps the current time.
     */
    private Calendar parseMonth(String month) {
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
            Date date = dateFormat.parse(month);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
