/*
 * Shows the commodities of one order, picked by the orderId extra, and lets the user confirm
 * receipt. initData reads orderId and loads the list through SignUpListRequest into the view
 * model, and the empty-page retry reloads with the same id. Each submitTime change opens a confirm
 * dialog. Confirming collects the commodity of every item, sends them with
 * ReceivingConfirmRequest, and closes the screen on success.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.content.DialogInterface;
import android.databinding.Observable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.GroupReceiveOrderDetailBinding;
import com.quavazo.pinpin.disuser.request.ReceivingConfirmRequest;
import com.quavazo.pinpin.disuser.request.SignUpListRequest;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.model.CommodityListModel;
import com.quavazo.pinpin.disuser.model.CommodityModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupReceiveOrderDetailViewModel;
import com.quavazo.pinpin.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import driver.pinpin.zhouji.com.dialoglib.widget.ConfirmDialog;

public class GroupReceiveOrderDetailActivity extends DataBindBaseActivity<GroupReceiveOrderDetailBinding, GroupReceiveOrderDetailViewModel> {

    /**
     * Filled from the intent in initData and read later by the retry click and by confirmReceive.
     * It stays null when the intent has no extras.
     */
    private String orderId;

    @Override
    public int initContentView(Bundle b) {
        return R.layout.du_activity_grouporderdetail;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBar(this);
        // The retry click reads the orderId field when clicked, so it uses whatever initData
        // stored, even though the listener is created here.
        PageStatusModel pageStatusModel = PageStatusModel.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderDetail(orderId);
            }
        });
        pageStatusModel.setEmptyStr(getString(R.string.du_page_empty_no_good));
        pageStatusModel.setStatus(1);
        viewModel.pageStatus.setValue(pageStatusModel);

        viewModel.submitTime.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the confirm button reaches confirmReceive. The dialog's message text is
                // empty.
                ConfirmDialog.show(GroupReceiveOrderDetailActivity.this, getString(R.string.du_check_order_confrim), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmReceive();
                    }
                });

            }
        });
    }

    private void confirmReceive() {
        // With a null or empty item list nothing is sent and the screen stays open. Otherwise
        // commodities are copied in item order, so three items give a three-element list that is
        // sent with orderId.
        if (viewModel.items != null && viewModel.items.size() > 0) {
            List<CommodityModel> resultData = new ArrayList<>();
            for (int i = 0; i < viewModel.items.size(); i++) {
                resultData.add(viewModel.items.get(i).commodity);
            }

            new ReceivingConfirmRequest(GroupReceiveOrderDetailActivity.this, orderId, resultData, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object datas) {
                    // finish() only schedules the close, so the toast after it is still shown.
                    finish();
                    ToastUtils.show("签收完成");
                }
            });
        }
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            // A missing or empty orderId skips the load and leaves the page status as it is.
            if (!TextUtils.isEmpty(orderId))
                loadOrderDetail(orderId);
        }

    }
    private void loadOrderDetail(String orderId) {
        new SignUpListRequest(this, orderId, new ResultCallback<CommodityListModel>() {
            @Override
            public void onSuccess(CommodityListModel datas) {
                viewModel.setCommodities(datas);
            }
        });
    }
}
