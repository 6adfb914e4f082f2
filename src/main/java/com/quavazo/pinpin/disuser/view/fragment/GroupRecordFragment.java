/*
 * Paged list of order records for one good, where type 1 gets the buy-record empty text and other
 * types the refund-record text. newInstance stores type and good id as arguments; initData reads
 * them, installs the status model and starts a refresh, and the listener set in initViewObservable
 * calls loadRecordList, which passes the result and type to viewModel.setRecords. The view model's
 * flags end the refresh and load-more spinners.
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
import com.quavazo.pinpin.disuser.binding.GroupRecordFragmentBinding;
import com.quavazo.pinpin.disuser.request.OrderRecordListRequest;
import com.quavazo.pinpin.disuser.model.OrderRecordListModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupRecordFragmentViewModel;

public class GroupRecordFragment extends BaseFragment<GroupRecordFragmentBinding, GroupRecordFragmentViewModel> {

    public static GroupRecordFragment newInstance(int type, String goodId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("good_id", goodId);
        GroupRecordFragment recordFragment = new GroupRecordFragment();
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    private String goodId;
    private int type;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.du_fragment_record;
    }

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public void initData() {
        super.initData();
        // A missing good id becomes an empty string rather than null; a missing type becomes 0.
        goodId = getArguments().getString("good_id", "");
        type = getArguments().getInt("type");

        PageStatusModel statusModel = PageStatusModel.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry: paging back to 0, status 3 set on the current model, then startRefresh
                // hands the load to onRefresh.
                viewModel.page.set(0);
                viewModel.pageStatus.getValue().setStatus(3);
                binding.refreshLayout.startRefresh();
            }
        });
        // Only type 1 picks the buy-record text; every other value, including 0, shows the
        // refund-record text.
        statusModel.setEmptyStr(getString(type == 1 ? R.string.du_page_empty_no_user_buy_record : R.string.du_page_empty_no_user_refund_record));
        statusModel.setStatus(3);
        viewModel.pageStatus.setValue(statusModel);

        binding.refreshLayout.startRefresh();
    }

    private void loadRecordList() {
        // Request parameters: good id, type, then the page from viewModel.page, which onRefresh
        // resets to 0 and onLoadMore sends unchanged.
        new OrderRecordListRequest(getContext(), goodId, type, viewModel.page.get(), new ResultCallback<OrderRecordListModel>() {
            @Override
            public void onResult(OrderRecordListModel result) {
                // Load-more keeps its previous state on a null result, which is still passed to
                // setRecords.
                if (result != null) {
                    binding.refreshLayout.setEnableLoadmore(result.isMore());
                }
                // Type is read again from the arguments here; it holds the same value the type
                // field got in initData.
                viewModel.setRecords(result, getArguments().getInt("type"));
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any notification from refreshFlag ends the pull-down spinner, regardless of property id.
        viewModel.flags.refreshFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishRefreshing();
            }
        });

        viewModel.flags.loadMoreFlag.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.refreshLayout.finishLoadmore();
            }
        });

        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                viewModel.page.set(0);
                loadRecordList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                loadRecordList();
            }

        });
    }
}
