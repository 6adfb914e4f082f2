/*
 * Lists the users waiting to be picked up by the logged-in user, page by page, and switches to a
 * keyword search over them when a search is submitted. The searchMode flag is set by whichever
 * loader ran last. It decides whether refresh and load-more repeat the search or the waiting list.
 * The refresh, search, keyword-clear and date handlers reset viewModel.pageNum to 0 before
 * loading, while load-more keeps the current page number. The view model signals through
 * observable fields: the refresh and load-more triggers stop the layout's spinners, selectedUser
 * opens a call dialog, and pickUpTime opens a date picker whose choice reloads the list.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.binding.UserWaitingPickUpBindingBase;
import com.quavazo.pinpin.disuser.request.SearchPickUpUserRequest;
import com.quavazo.pinpin.disuser.request.WaitingPickUpRequest;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.model.UserWaitingModel;
import com.quavazo.pinpin.disuser.model.WaitingPickUpListModel;
import com.quavazo.pinpin.disuser.viewmodel.UserWaitingPickUpViewModel;
import com.quavazo.pinpin.utils.ActivityUtils;
import com.quavazo.pinpin.utils.ToastUtils;

import driver.pinpin.zhouji.com.dialoglib.widget.ConfirmDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 乘客代领
 */
public class UserWaitingPickUpActivity extends DataBindBaseActivity<UserWaitingPickUpBindingBase, UserWaitingPickUpViewModel> {
    /**
     * True after a search load and false after a waiting-list load. The refresh and load-more
     * handlers read it to repeat the same kind of query.
     */
    private boolean searchMode;
    /**
     * Rebuilt on each call to showDatePicker.
     */
    private TimePickerView timePicker;

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.du_activity_user_waiting_pickup;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBarColor(UserWaitingPickUpActivity.this, true, R.color.white);


        //结束刷新
        viewModel.tabState.refreshTrigger.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change to refreshTrigger ends the pull-to-refresh spinner; the value itself
                // is ignored.
                binding.mRefreshLayout.finishRefreshing();
            }
        });

        //结束加载更多
        viewModel.tabState.loadMoreTrigger.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Likewise, any change to loadMoreTrigger ends the load-more footer.
                binding.mRefreshLayout.finishLoadmore();
            }
        });


        //设置刷新控件
        binding.mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh restarts at page 0 in whichever mode is active. The load-more branch
                // below leaves pageNum as it is.
                viewModel.pageNum.set(0);
                if (searchMode) {
                    loadSearchResults();
                } else {
                    loadWaitingList();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                if (searchMode) {
                    loadSearchResults();
                } else {
                    loadWaitingList();
                }
            }
        });

        //设置搜索框
        binding.mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps keyword in step with every edit, which drives the empty-keyword callback
                // below.
                viewModel.keyword.set(s.toString());
            }
        });

        //设置搜素事件
        binding.mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search key is handled. A non-empty keyword hides the keyboard and
                // starts a search from page 0, while an empty one shows a prompt and sends no
                // request. The event is consumed in both cases; other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(viewModel.keyword.get())) {
                        ActivityUtils.hideKeyboard(binding.mEditSearch);
                        viewModel.pageNum.set(0);
                        loadSearchResults();
                    } else {
                        ToastUtils.show("请输入用户昵称或者手机号");

                    }

                    return true;
                }

                return false;
            }
        });

        //搜索输入框改变的时候
        viewModel.keyword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Clearing the box, for example by deleting the last character, leaves search mode
                // by reloading the waiting list from page 0. A non-empty change sends nothing
                // until the search key is pressed.
                if (TextUtils.isEmpty(viewModel.keyword.get())) {
                    viewModel.pageNum.set(0);
                    loadWaitingList();
                }
            }
        });


        //监听某个待领用户的改变
        viewModel.selectedUser.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                showCallDialog((UserWaitingModel) o);
            }

            // The dialog shows the phone number. Confirming opens the dialer with the number
            // filled in through ACTION_DIAL, which does not place the call. An exception while
            // building the dialog, such as one from a null model, is only logged.
            public void showCallDialog(@Nullable final UserWaitingModel waitingModel) {


                try {
                    ConfirmDialog.show(UserWaitingPickUpActivity.this, getString(R.string.du_please_call_phone_trip), waitingModel.getPhone(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + waitingModel.getPhone()));
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        //显示日期选择框
        viewModel.pickUpTime.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // Any change to pickUpTime opens the picker, whatever the new value.
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                showDatePicker();
            }
        });

        // parseDate recognises the placeholder text set here as meaning no date has been chosen
        // yet.
        viewModel.orderTimeText.set(getApplication().getString(R.string.du_select_order_time));

        // A change to orderTimeMillis also reloads the waiting list from page 0.
        viewModel.orderTimeMillis.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                viewModel.pageNum.set(0);
                loadWaitingList();
            }
        });

        // Pull-to-refresh is switched off after its listener is set, so the onRefresh branch above
        // runs only if refresh is enabled again.
        binding.mRefreshLayout.setEnableRefresh(false);

    }


    @Override
    public void initData() {
        super.initData();
        // The first load uses whatever pageNum the view model starts with, in waiting-list mode.
        loadWaitingList();
    }

    private void loadSearchResults() {
        // Set before the request is sent, so a load-more that comes before this response arrives
        // still continues the search.
        searchMode = true;
        // A new search starts at page 0 (set by the caller); load-more asks for the next page.
        new SearchPickUpUserRequest(this, UserSession.getInstance().getUserModel().getUserId(), viewModel.pageNum.get(),
                viewModel.keyword.get(), new ResultCallback<WaitingPickUpListModel>() {
            @Override
            public void onResult(WaitingPickUpListModel pickUpListModel) {
                viewModel.handleSearchResult(pickUpListModel);
            }
        });
    }

    /**
     * 加载我待领的用户
     */
    private void loadWaitingList() {
        // Leaves search mode. The keyword is not sent with this request.
        searchMode = false;
        new WaitingPickUpRequest(this, UserSession.getInstance().getUserModel().getUserId(), viewModel.pageNum.get(),
                new ResultCallback<WaitingPickUpListModel>() {
                    @Override
                    public void onResult(WaitingPickUpListModel pickUpListModel) {
                        viewModel.handleWaitingResult(pickUpListModel);
                    }
                });
    }

    private void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January. The selectable range runs from
        // that day to the current moment, and the start keeps the current time of day because it
        // comes from Calendar.getInstance.
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Choosing a date writes it into orderTimeText in the formatDate pattern and reloads the
        // waiting list from page 0. Cancelling changes nothing.
        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                viewModel.orderTimeText.set(formatDate(date));
                viewModel.pageNum.set(0);
                loadWaitingList();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setTitleText(getString(R.string.du_select_date)).setSubmitColor(ContextCompat.getColor(this, R.color.ios_dlg_text)).setCancelColor(ContextCompat.getColor(this, R.color.ios_dlg_text)).setRangDate(startDate, endDate).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).build();
        // Opens on the date shown in orderTimeText, or on today while the placeholder is shown.
        timePicker.setDate(parseDate(viewModel.orderTimeText.get()));
        // The picker is built as a dialog (isDialog true) with only the year, month and day
        // wheels. Its container is stretched to full width at the bottom, and its window slides in
        // with a light dim of 0.1.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        mDialog.show();

    }

    private String formatDate(Date date) {
        // The pattern is year, month and day, each followed by its Chinese unit character, with
        // two digits for month and day. parseDate reads the same pattern back.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日");
        return fmt.format(date);
    }

    private Calendar parseDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // The placeholder, compared ignoring case, maps to the current date.
            if (getString(R.string.du_select_order_time).equalsIgnoreCase(date))
                return calendar;
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy年MM月dd日");
            calendar.setTime(fmt.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
