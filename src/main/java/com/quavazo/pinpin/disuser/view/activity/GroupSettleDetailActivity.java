/*
 * Shows one settlement record and its order, chosen by the settleId extra. initData reads the id
 * and calls SettleDetailRequest. On success the record gets settleId copied into it and goes to
 * viewModel.settleRecord, and the order goes to viewModel.order, each only when it is present. The
 * page-status retry click only shows a toast.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.os.Bundle;
import android.view.View;

import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.GroupSettleDetailBinding;
import com.quavazo.pinpin.disuser.request.SettleDetailRequest;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.model.SettleDetailModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupSettleRecordDetailViewModel;
import com.quavazo.pinpin.utils.ToastUtils;

public class GroupSettleDetailActivity extends DataBindBaseActivity<GroupSettleDetailBinding, GroupSettleRecordDetailViewModel> {

    /**
     * Stays null when the intent has no extras. Otherwise it falls back to an empty string when
     * the key is missing.
     */
    private String settleId;

    @Override
    public int initContentView(Bundle b) {
        return R.layout.du_activity_group_settle_record_detail;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBarColor(this, true, R.color.white);
        PageStatusModel statusModel = PageStatusModel.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("点击重试");
            }
        });
        viewModel.pageStatus.setValue(statusModel);
        // The status is set through getValue on the instance stored just above, so it changes the
        // model the view model already holds.
        viewModel.pageStatus.getValue().setStatus(0);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            settleId = bundle.getString("settleId", "");
        }
        // The request is sent whether or not a bundle was present.
        loadSettleDetail();
    }

    private void loadSettleDetail() {
        new SettleDetailRequest(this, settleId, new ResultCallback<SettleDetailModel>() {
            @Override
            public void onSuccess(SettleDetailModel datas) {
                if (datas != null) {
                    if (datas.getRecordData() != null) {
                        // The id is written into the record before it is published, so whatever
                        // observes settleRecord sees the id that opened this screen.
                        datas.getRecordData().setSettleId(settleId);
                        viewModel.settleRecord.set(datas.getRecordData());
                    }
                    // Record and order are checked separately, so a response carrying only one of
                    // them still fills that one.
                    if (datas.getOrderData() != null)
                        viewModel.order.set(datas.getOrderData());
                }
            }
        });
    }
}
