/*
 * Backs a paged list of commission records for one month. While registered on the event bus, it
 * stores any TaggedPayload value in month and any PlaceholderPayload value in pageNumber. For
 * every non-null result, onRecordsLoaded posts the month total as an EmptyPayload, which
 * GroupCommissionViewModel shows. It then merges the page into records under the same paging rules
 * as the order list. registerBus opens both subscriptions, and unregisterBus releases them through
 * BusRegistry.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melrevia.common.mvvm.base.DataBindBaseViewModel;
import com.melrevia.common.mvvm.bus.BusRegistry;
import com.melrevia.common.mvvm.bus.EventBus;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.payload.EmptyPayload;
import com.quavazo.pinpin.disuser.payload.PlaceholderPayload;
import com.quavazo.pinpin.disuser.payload.TaggedPayload;
import com.quavazo.pinpin.disuser.model.CommissionRecordListModel;
import com.quavazo.pinpin.disuser.model.GroupAllOrderModel;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.utils.DateUtils;
import com.quavazo.pinpin.utils.DensityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class GroupCommissionFragmentViewModel extends DataBindBaseViewModel {

    /**
     * Both subscriptions are kept in fields so that unregisterBus can pass the same Disposables
     * back to BusRegistry.
     */
    private Disposable monthSubscription;
    private Disposable pageSubscription;

    public MutableLiveData<PageStatusModel> pageStatus = new MutableLiveData<>();
    public ObservableList<GroupCommissionItemViewModel> records = new ObservableArrayList<>();
    public final BindingRecyclerViewAdapter itemAdapter = new CommissionItemAdapter();
    public ItemBinding<GroupCommissionItemViewModel> itemBinding = ItemBinding.of(23, R.layout.du_item_group_commission_record);
    /**
     * Starts as the current month in yyyy-MM form and is replaced by each TaggedPayload value
     * received.
     */
    public ObservableField<String> month = new ObservableField<>(DateUtils.format(new Date(), new SimpleDateFormat("yyyy-MM")));
    /**
     * Has no initial value, so getValue() returns null until a PlaceholderPayload arrives.
     */
    public MutableLiveData<Integer> pageNumber = new MutableLiveData<>();
    public ObservableInt pageIndex = new ObservableInt(0);

    public GroupCommissionFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public class CommissionLoadingState {

        public ObservableBoolean refreshFlag = new ObservableBoolean(false);

        public ObservableBoolean loadMoreFlag = new ObservableBoolean(false);
    }

    public CommissionLoadingState loadingState = new CommissionLoadingState();

    @Override
    public void registerBus() {
        super.registerBus();
        monthSubscription = EventBus.getInstance().observe(TaggedPayload.class).subscribe(new Consumer<TaggedPayload>() {
            @Override
            public void accept(TaggedPayload taggedPayload) throws Exception {
                // The payload value is cast to String; a TaggedPayload carrying any other type
                // throws ClassCastException inside the consumer.
                String monthTag = (String) taggedPayload.value;
                month.set(monthTag);
            }
        });
        pageSubscription = EventBus.getInstance().observe(PlaceholderPayload.class).subscribe(new Consumer<PlaceholderPayload>() {
            @Override
            public void accept(PlaceholderPayload pagePayload) throws Exception {
                // The value is cast to Integer and unboxed to int. A null value, which
                // GroupCommissionViewModel posts while its own pageNumber is unset, throws
                // NullPointerException here.
                int page = (Integer) pagePayload.value;
                pageNumber.setValue(page);
            }
        });
        BusRegistry.register(monthSubscription);
        BusRegistry.register(pageSubscription);
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        BusRegistry.unregister(monthSubscription);
        BusRegistry.unregister(pageSubscription);
    }

    public void onRecordsLoaded(CommissionRecordListModel model) {
        if (null != model) {
            double monthMoney = model.getMonthMoney();
            EmptyPayload payload = new EmptyPayload();
            // monthMoney is autoboxed to Double, which matches the Double cast in
            // GroupCommissionViewModel's subscriber. The total is posted before the list is
            // touched, so the header updates even when the page has no records.
            payload.value = monthMoney;
            EventBus.getInstance().post(payload);
            // The paging rules match the order list: page 0 replaces the records and flips
            // refreshFlag, later pages flip loadMoreFlag. pageStatus must already hold a value.
            if (pageIndex.get() == 0) {
                records.clear();
                loadingState.refreshFlag.set(!loadingState.refreshFlag.get());
                if (null != model.getRecordList() && model.getRecordList().size() > 0) {
                    pageStatus.getValue().setStatus(0);
                } else {
                    pageStatus.getValue().setStatus(1);
                }
            } else {
                loadingState.loadMoreFlag.set(!loadingState.loadMoreFlag.get());
            }
            if (null != model.getRecordList() && model.getRecordList().size() > 0) {
                pageIndex.set(pageIndex.get() + 1);
                // Records arrive as GroupAllOrderModel instances, and each is wrapped in a
                // GroupCommissionItemViewModel with this view model as its parent.
                for (GroupAllOrderModel record : model.getRecordList()) {
                    GroupCommissionItemViewModel vm = new GroupCommissionItemViewModel(this, record);
                    records.add(vm);
                }
            }
        }
    }

    private class CommissionItemAdapter extends BindingRecyclerViewAdapter<GroupCommissionItemViewModel> {

        @Override
        public ViewDataBinding onCreateBinding(LayoutInflater inflater, @LayoutRes int layoutId, ViewGroup parent) {
            return super.onCreateBinding(inflater, layoutId, parent);
        }

        @Override
        public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, GroupCommissionItemViewModel item) {
            super.onBindBinding(binding, variableId, layoutRes, position, item);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (null != records) {
                try {
                    if (position == records.size() - 1) {
                        params.setMargins(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F));
                    } else {
                        params.setMargins(DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F), DensityUtils.dpToPx(10.0F), 0);
                    }
                    RelativeLayout parentLayout = (RelativeLayout) binding.getRoot();
                    parentLayout.setLayoutParams(params);
                } catch (Exception e) {
                }
            }
        }
    }
}
