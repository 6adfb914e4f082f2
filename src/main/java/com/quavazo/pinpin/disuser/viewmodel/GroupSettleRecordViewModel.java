/*
 * Drives a paged list of settlement records for one month. setSettleList either replaces or
 * extends the list, depending on pageIndex, and wraps each record in an item view model bound to
 * the record row layout. pageIndex counts pages that brought records, so it must be 0 before a
 * response that should refresh the list. The month-tap listener and the two loadFlags booleans
 * only signal observers; this class runs no query itself.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.PageStatusModel;
import com.quavazo.pinpin.disuser.model.SettleListModel;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class GroupSettleRecordViewModel extends PPBaseViewModel {

    public MutableLiveData<PageStatusModel> pageStatus = new MutableLiveData<>();

    public ObservableList<GroupSettleRecordItemViewModel> items = new ObservableArrayList<>();

    public final BindingRecyclerViewAdapter itemAdapter = new BindingRecyclerViewAdapter<GroupSettleRecordItemViewModel>();

    /**
     * Binds each item view model into the settlement record row layout.
     */
    public ItemBinding<GroupSettleRecordItemViewModel> itemBinding = ItemBinding.of(23, R.layout.du_item_group_settle_record);

    /**
     * The month tap stores the current time here. ObservableField notifies only when the value
     * changes, so a new timestamp makes each tap reach observers.
     */
    public ObservableField<Long> queryTrigger = new ObservableField<>();

    /**
     * Starts as the current month in year-month form, taken when the view model is created.
     */
    public ObservableField<String> month = new ObservableField<>(DateUtils.format(new Date(), new SimpleDateFormat("yyyy-MM")));

    public View.OnClickListener monthClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            queryTrigger.set(System.currentTimeMillis());
        }
    };

    public ObservableField<String> monthMoneyText = new ObservableField<>();

    public ObservableInt pageIndex = new ObservableInt(0);
    public PageLoadFlags loadFlags = new PageLoadFlags();


    public GroupSettleRecordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A null response is ignored completely, and nothing changes, not even the month total.
     */
    public void setSettleList(SettleListModel list) {
        if (list != null) {
            // Page 0 means a refresh: old rows are dropped, and the status becomes 0 if the month
            // has records or 1 if it is empty.
            if (pageIndex.get() == 0) {
                items.clear();
                // The flag is flipped rather than set to true. ObservableBoolean notifies only
                // when the value differs, so each refresh notifies observers even when the
                // previous one left the flag true.
                loadFlags.refreshFlag.set(!loadFlags.refreshFlag.get());

                if (list.getRecordList() != null && list.getRecordList().size() > 0) {
                    pageStatus.getValue().setStatus(0);
                } else {
                    pageStatus.getValue().setStatus(1);
                }
            } else {
                // The load-more flag is flipped for the same reason; on this path the page status
                // is left unchanged.
                loadFlags.loadMoreFlag.set(!loadFlags.loadMoreFlag.get());
            }

            // Only a page with records advances pageIndex. Example: a refresh with 10 rows takes
            // it from 0 to 1, a load-more with 10 rows takes it to 2, and an empty load-more
            // leaves it at 2.
            if (list.getRecordList() != null && list.getRecordList().size() > 0) {
                pageIndex.set(pageIndex.get() + 1);
                for (int i = 0; i < list.getRecordList().size(); i++) {
                    GroupSettleRecordItemViewModel itemViewModel = new GroupSettleRecordItemViewModel(this, list.getRecordList().get(i));
                    items.add(itemViewModel);
                }
            }

            // The month total is rewritten from every non-null response, including load-more
            // pages.
            monthMoneyText.set(String.format(getApplication().getString(R.string.du_group_commission_money), list.getMonthMoney()));
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.du_title_group_settle_record;
    }

    @Override
    public int getTitleColorRes() {
        return R.color.du_color_333333;
    }

    @Override
    public int getTopBarColorRes() {
        return R.color.white;
    }

    @Override
    public int getBackIconRes() {
        return R.mipmap.common_btn_back_black;
    }

    /**
     * Two booleans whose flips, not their values, signal that a refresh or a load-more response
     * has been applied.
     */
    public class PageLoadFlags {

        public ObservableBoolean refreshFlag = new ObservableBoolean(false);
        public ObservableBoolean loadMoreFlag = new ObservableBoolean(false);
    }
}
