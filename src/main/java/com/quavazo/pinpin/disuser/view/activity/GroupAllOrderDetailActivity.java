/*
 * Shows one group order's detail in two steps. The order summary passed in the launching intent is
 * pushed to the view model at once. A detail request then fetches the full order for the current
 * session user and hands the answer to the view model, which fills the goods list. initData runs
 * the steps in that order, so the summary is on screen before the network answer arrives.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.os.Bundle;

import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.GroupAllOrderDetailBinding;
import com.quavazo.pinpin.disuser.model.AllOrderDetailModel;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.request.OrderDetailRequest;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderDetailViewModel;
import com.quavazo.pinpin.disuser.widget.NoScrollLinearLayoutManager;

public class GroupAllOrderDetailActivity extends DataBindBaseActivity<GroupAllOrderDetailBinding, GroupAllOrderDetailViewModel> {

    private GroupAllOrderModel orderInfo;

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.du_activity_group_all_detail;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBarColor(this, true, R.color.white);
        // The goods list has scrolling turned off, so it does not scroll on its own inside the
        // page.
        binding.recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(this).setScrollEnabled(false));
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderInfo = (GroupAllOrderModel) bundle.getSerializable("orderInfo");
            // Only a non-null summary reaches the view model. The field also keeps it for
            // loadOrderDetail, which reads the order id from it.
            if (orderInfo != null) viewModel.orderModel.set(orderInfo);
        }
        loadOrderDetail();
    }

    //------------- private methods -----------------

    /**
     * 加载订单详情
     */
    private void loadOrderDetail() {
        // The request pairs the session user's id with the order id. Its callback passes the
        // detail straight to viewModel.loadGoods.
        new OrderDetailRequest(this, UserSession.getInstance().getUserModel().getUserId(),
                orderInfo.getOrderId(), new ResultCallback<AllOrderDetailModel>() {
            @Override
            public void onResult(AllOrderDetailModel result) {
                viewModel.loadGoods(result);
            }
        });
    }
}
