/*
 * Lists delivery orders for the signed-in user with pull-to-refresh and load-more, and offers to
 * dial a phone number for a trip. Both gestures call loadOrderList, which requests the page the
 * view model holds and passes the result to setOrders. Changes to refreshFlag and loadMoreFlag end
 * the matching spinner on the refresh layout. initData installs the page status with a retry click
 * and starts the first refresh.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.Observable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.binding.GroupReceiveOrderListBinding;
import com.quavazo.pinpin.disuser.request.DeliveryOrderListRequest;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.model.DeliveryOrderListModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupReceiveOrderListViewModel;

import driver.pinpin.zhouji.com.dialoglib.widget.ConfirmDialog;

/**
 * 团乘人员 接受派送列表
 */
public class GroupReceiveOrderListActivity extends DataBindBaseActivity<GroupReceiveOrderListBinding, GroupReceiveOrderListViewModel> {
    @Override
    public int initContentView(Bundle b) {
        return R.layout.du_activity_grouporderlist;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBar(this);
        // Here driverPhone carries a phone number. Each new value opens a confirm dialog before
        // dialing.
        viewModel.driverPhone.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object s) {
                // The observer is untyped, so the value arrives as an Object and is cast to String
                // before the dialog is built.
                showCallDialog((String) s);
            }

            public void showCallDialog(@Nullable final String phone) {
                // Only showing the dialog is guarded. Any exception it throws is printed and no
                // dialog appears.
                try {
                    ConfirmDialog.show(GroupReceiveOrderListActivity.this, GroupReceiveOrderListActivity.this.getString(R.string.du_please_call_phone_trip), phone, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL opens the dialer with the number filled in rather than
                            // placing the call. A phone of 12345 becomes the URI tel:12345.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        viewModel.flags.refreshFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Any change to refreshFlag, whatever its value, stops the pull-down indicator.
                binding.refreshLayout.finishRefreshing();
            }
        });

        viewModel.flags.loadMoreFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // In the same way, any change to loadMoreFlag stops the load-more indicator.
                binding.refreshLayout.finishLoadmore();
            }
        });

        // onRefresh resets the page to 0 before loading. onLoadMore loads with whatever page the view model
        // currently holds.
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                viewModel.page.set(0);
                loadOrderList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                loadOrderList();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // The retry click sets status 3 again before calling startRefresh(), the same sequence initData runs
        // for the first load.
        PageStatusModel pageStatusModel = PageStatusModel.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.pageStatus.getValue().setStatus(3);
                binding.refreshLayout.startRefresh();
            }
        });
        pageStatusModel.setEmptyStr(getString(R.string.du_page_empty_no_received_record));
        pageStatusModel.setStatus(3);

        viewModel.pageStatus.setValue(pageStatusModel);

        // The first load goes through the layout's refresh path, which sets page to 0 in
        // onRefresh, rather than calling loadOrderList directly.
        binding.refreshLayout.startRefresh();
    }

    private void loadOrderList() {
        // The page is read when the request is built. This activity only ever sets it to 0, in
        // onRefresh.
        new DeliveryOrderListRequest(GroupReceiveOrderListActivity.this, UserSession.getInstance().getUserModel().getUserId(), viewModel.page.get(), new ResultCallback<DeliveryOrderListModel>() {
            @Override
            public void onSuccess(DeliveryOrderListModel datas) {
                // Load-more stays enabled only while the response reports more data. A null
                // response leaves that setting as it was, but it is still passed to setOrders.
                if (datas != null)
                    binding.refreshLayout.setEnableLoadmore(datas.isMore());
                viewModel.setOrders(datas);
            }
        });
    }

}
