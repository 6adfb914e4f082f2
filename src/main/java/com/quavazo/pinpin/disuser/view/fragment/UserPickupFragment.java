/*
 * Shows the user's pickup list with pull-to-refresh and lets a good be confirmed as received.
 * initData wires two view model observers, sets the initial page status, loads the first page and
 * subscribes to the bus. A refreshTime change opens a confirmation dialog. Confirming sends a
 * receipt request for viewModel.selectedGood, then posts a FallbackPayload with the server's
 * isAllConfirm value and sets the good's status to 3. Each pageStatus change tells the hosting
 * UserPickUpActivity whether pickup is possible, which is true only for status 0. The bus
 * subscription is dropped in onDestroyView.
 */
package com.quavazo.pinpin.disuser.view.fragment;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrevia.common.mvvm.base.BaseFragment;
import com.melrevia.common.mvvm.bus.BusRegistry;
import com.melrevia.common.mvvm.bus.EventBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.AbstractPickUpRefreshBinding;
import com.quavazo.pinpin.disuser.payload.DefaultPayload;
import com.quavazo.pinpin.disuser.payload.FallbackPayload;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.model.PickupListModel;
import com.quavazo.pinpin.disuser.model.UserGoodModel;
import com.quavazo.pinpin.disuser.request.ConfirmReceiptTask;
import com.quavazo.pinpin.disuser.request.PickupListTask;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.view.activity.UserPickUpActivity;
import com.quavazo.pinpin.disuser.viewmodel.UserPickUpFragmentViewModel;

import java.util.Map;

import driver.pinpin.zhouji.com.dialoglib.widget.DialogHelper;

/**
 * Pickup list that can confirm receipt of a selected good, and reloads whenever a DefaultPayload
 * is posted on EventBus.
 */
public class UserPickupFragment extends BaseFragment<AbstractPickUpRefreshBinding, UserPickUpFragmentViewModel> {

    /**
     * Set in subscribeEvents. unsubscribeEvents hands it to BusRegistry for removal.
     */
    private io.reactivex.disposables.Disposable subscription;

    /**
     * The user id travels in the arguments bundle and is read back in initData.
     */
    public static UserPickupFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        UserPickupFragment fragment = new UserPickupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String userId;

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.du_fragment_user_pickup;
    }

    @Override
    public void initData() {
        super.initData();
        // The id is present only when the fragment was built through newInstance.
        userId = getArguments().getString("userId");
        // The event's Long value is never used. The dialog confirms viewModel.selectedGood, so it
        // must be set and non-null before refreshTime fires, because confirmReceipt reads its
        // order and good ids.
        viewModel.refreshTime.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                //  确认收货消息
                showConfirmDialog((Long) o);
            }

            // Only the positive button is handled. The good is read when that button is pressed,
            // not when the dialog opens, so a selection made in between is the one confirmed.
            private void showConfirmDialog(@Nullable Long time) {
                DialogHelper.showConfirm(getContext(), getString(R.string.du_pick_up_dialog_title),
                        getString(R.string.du_pick_up_dialog_content),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmReceipt(viewModel.selectedGood.getValue());
                            }
                        });
            }
        });
        // Each new page status updates the host activity's pickup flag.
        viewModel.pageStatus.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updatePageStatus((PageStatusModel) o);
            }

            private void updatePageStatus(@Nullable PageStatusModel pageStatusModel) {
                // The host must be a UserPickUpActivity, or this cast fails. A missing or
                // finishing host is skipped.
                UserPickUpActivity activity = (UserPickUpActivity) getActivity();
                // Pickup is allowed only while the current status equals 0.
                if (activity != null && !activity.isFinishing()) activity.setCanPickUp(viewModel.pageStatus.getValue().getStatus() == 0);
            }
        });
        PageStatusModel pageStatusModel = PageStatusModel.newInstance(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        pageStatusModel.setStatus(1);
        // Setting this value triggers the pageStatus observer above once the fragment is active,
        // so the host gets its pickup flag from this first status.
        viewModel.pageStatus.setValue(pageStatusModel);
        // Unlike the onRefresh path and the bus event, this first load does not call pageIndex.set(0)
        // before it.
        loadList();
        subscribeEvents();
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
                // Sends the current index unchanged, because this fragment never advances it.
                loadList();
            }
        });
    }

    /**
     * Any DefaultPayload reloads from pageIndex.set(0), the same as the onRefresh callback. The
     * subscription is recorded in BusRegistry so that unsubscribeEvents can drop it.
     */
    public void subscribeEvents() {
        // Listens only for DefaultPayload. Other payload types posted on the bus do not reach this
        // consumer.
        subscription = EventBus.getInstance().observe(DefaultPayload.class)
                .subscribe(new io.reactivex.functions.Consumer<DefaultPayload>() {
                    @Override
                    public void accept(DefaultPayload defaultPayload) throws Exception {
                        // Resets to the first page, just as the onRefresh path does.
                        viewModel.pageIndex.set(0);
                        loadList();
                    }
                });
        // Registered so that unsubscribeEvents can drop it later by the same reference.
        BusRegistry.register(subscription);
    }

    public void unsubscribeEvents() {
        BusRegistry.unregister(subscription);
    }

    @Override
    public void onDestroyView() {
        // Dropped before the view is torn down, so a later bus event does not start a reload for a
        // view that is gone.
        unsubscribeEvents();
        super.onDestroyView();
    }

    //--------------- private methods ---------------

    /**
     * 确认收货
     * @param good 产品
     */
    private void confirmReceipt(UserGoodModel good) {
        // The request carries the fragment's userId from the arguments, the session user's id, and
        // the good's order and good ids.
        new ConfirmReceiptTask(getContext(), userId, UserSession.getInstance().getUserModel().getUserId(),
                good.getOrderId(), good.getGoodId(), new ResultCallback<Map<String, Object>>() {
            @Override
            public void onResult(Map<String, Object> result) {
                FallbackPayload fallbackPayload = new FallbackPayload();
                // The isAllConfirm entry is taken from the response map as is, with no conversion,
                // before it is posted.
                fallbackPayload.value = result.get("isAllConfirm");
                EventBus.getInstance().post(fallbackPayload);
                // 把已选中商品的状态置为已收货
                good.setStatus(3);
            }
        });
    }

    /**
     * Load pickup list
     */
    private void loadList() {
        // Same request as the not-picked-up list, except that the fourth argument is 1. Every
        // response, from the first load, a refresh, a load-more or a bus event, goes to
        // setPickupList.
        new PickupListTask(getContext(), userId, viewModel.pageIndex.get(), 1, new ResultCallback<PickupListModel>() {
            @Override
            public void onResult(PickupListModel result) {
                viewModel.setPickupList(result);
            }
        });
    }
}
