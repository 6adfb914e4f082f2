/*
 * Paged commission records for one type, filtered by a month key, behind a pull-to-refresh layout.
 * Three triggers reset to page 0 and start a refresh: a change of viewModel.month, a pageNumber
 * value equal to this fragment's type, and the retry click on the status view. The refresh
 * listener then calls loadRecordList, which sends the user id, page, type and month key and hands
 * the result to the view model, whose loading flags close the refresh and load-more spinners.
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
import com.quavazo.pinpin.disuser.binding.GroupCommissionFragmentBinding;
import com.quavazo.pinpin.disuser.request.CommissionRecordListRequest;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.CommissionRecordListModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupCommissionFragmentViewModel;

public class GroupCommissionFragment extends BaseFragment<GroupCommissionFragmentBinding, GroupCommissionFragmentViewModel> {
    private int type;
    /**
     * Month key sent with each request; initData copies it from viewModel.month and recopies it on
     * every month change, before the refresh that uses it.
     */
    private String searchKey = "";

    public static GroupCommissionFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        GroupCommissionFragment fragment = new GroupCommissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only defers to the base class; visibility changes start no loading here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.du_fragment_commission_record;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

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
                viewModel.pageIndex.set(0);
                loadRecordList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                loadRecordList();
            }

        });
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the argument is missing; pageNumber values are compared against it
        // below.
        type = getArguments().getInt("type", 0);

        // Publishes this fragment's own type as the current pageNumber before the observer below
        // is attached.
        viewModel.pageNumber.setValue(type);

        searchKey = viewModel.month.get();
        // A new month invalidates the loaded pages, so the key is recopied, paging restarts at 0
        // and the list is refreshed.
        viewModel.month.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                searchKey = viewModel.month.get();
                viewModel.pageIndex.set(0);
                binding.refreshLayout.startRefresh();
            }
        });

        viewModel.pageNumber.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onTypeChanged((Integer) o);
            }

            // Example: with type 1, a pageNumber of 2 is ignored, while a value of 1 resets to
            // page 0 and refreshes.
            public void onTypeChanged(@Nullable Integer changeType) {
                if (type == changeType.intValue()) {
                    viewModel.pageIndex.set(0);
                    binding.refreshLayout.startRefresh();
                }
            }
        });

        PageStatusModel statusModel = PageStatusModel.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same restart as a month change, except that status 3 is first set on the
                // existing status model.
                viewModel.pageStatus.getValue().setStatus(3);
                viewModel.pageIndex.set(0);
                binding.refreshLayout.startRefresh();
            }
        });
        statusModel.setEmptyStr(getString(R.string.du_page_empty_no_commission_record));
        statusModel.setStatus(3);
        viewModel.pageStatus.setValue(statusModel);

        binding.refreshLayout.startRefresh();
    }

    /**
     * Uses getActivity() as the request context and reads pageIndex and searchKey at call time.
     */
    private void loadRecordList() {
        new CommissionRecordListRequest(getActivity(), UserSession.getInstance().getUserModel().getUserId(),
                viewModel.pageIndex.get(), type, searchKey, new ResultCallback<CommissionRecordListModel>() {
            @Override
            public void onResult(CommissionRecordListModel result) {
                // A null result keeps the load-more state but still reaches onRecordsLoaded.
                if (result != null) {
                    binding.refreshLayout.setEnableLoadmore(result.isMore());
                }
                viewModel.onRecordsLoaded(result);
            }
        });
    }
}
