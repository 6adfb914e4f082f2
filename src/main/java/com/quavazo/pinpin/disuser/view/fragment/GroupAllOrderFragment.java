/*
 * Pull-to-refresh, paged list of group orders for one order type. newInstance puts the type in the
 * arguments; initData reads it, installs a page-status model with a retry action, routes the view
 * model's selected order to the detail screen, and starts a refresh. The refresh listener issues
 * the request through loadOrderList, whose result feeds the view model, and the view model's
 * refresh and load-more flags in turn stop the layout's spinners.
 */
package com.quavazo.pinpin.disuser.view.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrevia.common.mvvm.base.BaseFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.GroupAllOrderFragmentBinding;
import com.quavazo.pinpin.disuser.request.GroupOrderListRequest;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.GroupAllOrderListModel;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.view.activity.GroupAllOrderDetailActivity;
import com.quavazo.pinpin.disuser.viewmodel.GroupAllOrderFragmentViewModel;

public class GroupAllOrderFragment extends BaseFragment<GroupAllOrderFragmentBinding, GroupAllOrderFragmentViewModel> {

    /**
     * The type travels in the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static GroupAllOrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        GroupAllOrderFragment orderFragment = new GroupAllOrderFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }


    private int type;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.du_fragment_all_order;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Any change notification on either flag, whatever its property id, ends the matching
        // spinner.
        viewModel.loadingState.refreshFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefreshing();
            }
        });

        viewModel.loadingState.loadMoreFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishLoadmore();
            }
        });

        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                // A pull-down restarts from page 0; onLoadMore below sends the current pageIndex
                // unchanged, and this fragment never advances it itself.
                viewModel.pageIndex.set(0);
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
        // Retry from the status view: back to page 0, status 3 set on the existing model, then
        // startRefresh so the listener's onRefresh performs the load.
        PageStatusModel statusModel = PageStatusModel.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.pageIndex.set(0);
                viewModel.pageStatus.getValue().setStatus(3);
                binding.refreshLayout.startRefresh();
            }
        });
        statusModel.setEmptyStr(getString(R.string.du_page_empty_no_group_order));
        statusModel.setStatus(3);
        viewModel.pageStatus.setValue(statusModel);

        // The observer is raw-typed, so each value is cast to GroupAllOrderModel and handed to the
        // detail activity as a Serializable extra named orderInfo.
        viewModel.order.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                openDetail((GroupAllOrderModel) o);
            }

            public void openDetail(@Nullable GroupAllOrderModel orderModel) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", orderModel);
                startActivity(GroupAllOrderDetailActivity.class, bundle);
            }
        });

        // Read before the startRefresh below because loadOrderList sends this type with every
        // request; a missing argument gives 0.
        type = getArguments().getInt("type");

        binding.refreshLayout.startRefresh();
    }

    private void loadOrderList() {
        new GroupOrderListRequest(getContext(), UserSession.getInstance().getUserModel().getUserId(), viewModel.pageIndex.get(), type, new ResultCallback<GroupAllOrderListModel>() {
            @Override
            public void onResult(GroupAllOrderListModel result) {
                // Load-more is switched off when the result reports no more pages; a null result
                // leaves that setting as it was but is still passed to onOrdersLoaded.
                if (result != null) {
                    binding.refreshLayout.setEnableLoadmore(result.isMore());
                }
                viewModel.onOrdersLoaded(result);
            }
        });
    }
}
