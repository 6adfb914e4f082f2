/*
 * Shows a paged pickup list for the user id given at creation, inside a pull-to-refresh layout.
 * initData sets an initial page status, resets the page index to 0 and loads the first page.
 * Pull-to-refresh also resets the index to 0 and reloads. Load-more sends whatever index the view
 * model holds at that moment. The fragment stops the refresh or load-more animation whenever the
 * view model's matching flag changes.
 */
package com.quavazo.pinpin.disuser.view.fragment;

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
import com.quavazo.pinpin.disuser.binding.AbstractPickUpListBinding;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.model.PickupListModel;
import com.quavazo.pinpin.disuser.request.PickupListTask;
import com.quavazo.pinpin.disuser.viewmodel.UserPickUpFragmentViewModel;

public class UserNotPickupFragment extends BaseFragment<AbstractPickUpListBinding, UserPickUpFragmentViewModel> {

    private String userId;

    /**
     * The user id is stored in the arguments bundle, and initData reads it back from there.
     */
    public static UserNotPickupFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        UserNotPickupFragment fragment = new UserNotPickupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.du_fragment_user_not_pickup;
    }

    @Override
    public void initData() {
        super.initData();
        // getArguments holds the id only when the fragment was built through newInstance.
        userId = getArguments().getString("userId");
        PageStatusModel pageStatusModel = PageStatusModel.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        pageStatusModel.setStatus(1);
        // The status model is set before the first request is sent, so the page has a status while
        // it waits.
        viewModel.pageStatus.setValue(pageStatusModel);
        // pageIndex.set(0) runs before the first load here, unlike UserPickupFragment, so the first
        // request uses the value it sets.
        viewModel.pageIndex.set(0);
        loadList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 监听刷新和加载更多完成
        viewModel.loadFlags.refreshFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.refreshLayout.finishRefreshing();
            }
        });
        viewModel.loadFlags.loadMoreFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                binding.refreshLayout.finishLoadmore();
            }
        });
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resets to the first page before reloading.
                viewModel.pageIndex.set(0);
                loadList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Sends the index as it stands, because this fragment never advances pageIndex
                // itself.
                loadList();
            }
        });
    }

    //--------------- private methods ---------------

    /**
     * Load pickup list
     */
    private void loadList() {
        // Every response goes to setPickupList, whether it came from the first load, onRefresh or onLoadMore.
        new PickupListTask(getContext(), userId, viewModel.pageIndex.get(), 2, new ResultCallback<PickupListModel>() {
            @Override
            public void onResult(PickupListModel result) {
                viewModel.setPickupList(result);
            }
        });
    }
}
