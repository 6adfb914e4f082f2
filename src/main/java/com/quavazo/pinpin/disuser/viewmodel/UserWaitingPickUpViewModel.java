/*
 * Drives the list of users waiting for pick-up, with keyword search, order-time and pick-up-time
 * fields, and paging. Both result handlers follow one pattern. A null result is ignored. When
 * pageNum is 0 the list is cleared and refreshTrigger is flipped; otherwise loadMoreTrigger is
 * flipped. A non-empty page increments pageNum and appends one UserWaitingItemViewModel per user,
 * while an empty page shows a toast. Nothing in this class sets pageNum back to 0.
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
import com.quavazo.pinpin.disuser.model.UserWaitingModel;
import com.quavazo.pinpin.disuser.model.WaitingPickUpListModel;
import com.quavazo.pinpin.utils.ToastUtils;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class UserWaitingPickUpViewModel extends PPBaseViewModel {

    public ObservableList<UserWaitingItemViewModel> items = new ObservableArrayList<>();

    public final BindingRecyclerViewAdapter<UserWaitingItemViewModel> adapter = new BindingRecyclerViewAdapter<>();

    /**
     * 23 is the variable id under which each row view model is bound into
     * du_item_user_waiting_pick_up.
     */
    public ItemBinding<UserWaitingItemViewModel> itemBinding =
            ItemBinding.of(23, R.layout.du_item_user_waiting_pick_up);

    public ObservableField<String> keyword = new ObservableField<>();

    public ObservableField<String> orderTimeText = new ObservableField<>();

    /**
     * Defaults to the construction time, so it is never null. orderTimeMillis, by contrast, stays
     * null until orderTimeClick.
     */
    public ObservableField<Long> pickUpTime = new ObservableField<>(System.currentTimeMillis());

    public ObservableField<Long> orderTimeMillis = new ObservableField<>();

    //已加载的页数
    public ObservableInt pageNum = new ObservableInt(0);

    /**
     * Only changes to these flags matter. Each handler inverts one of them, so an observer sees
     * every call even when the flag repeats a previous value.
     */
    public TabState tabState = new TabState();

    /**
     * Set by a row's select click to that row's UserWaitingModel.
     */
    public MutableLiveData<UserWaitingModel> selectedUser = new MutableLiveData<>();

    public UserWaitingPickUpViewModel(@NonNull Application application) {
        super(application);
    }

    public View.OnClickListener clearKeywordClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clears to an empty string rather than null.
            keyword.set("");
        }
    };

    public View.OnClickListener orderTimeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Stamps the current time, then replaces orderTimeText with the fixed
            // du_select_order_time string, not a formatted date.
            orderTimeMillis.set(System.currentTimeMillis());
            orderTimeText.set(getContext().getString(R.string.du_select_order_time));
        }
    };

    public View.OnClickListener pickUpTimeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            pickUpTime.set(System.currentTimeMillis());
        }
    };

    public void handleSearchResult(WaitingPickUpListModel searchUserList) {
        if (searchUserList == null) {
            return;
        }
        if (pageNum.get() == 0) {
            items.clear();
            // Inverting instead of setting true makes every refresh a change: false becomes true,
            // and the next refresh turns it back to false.
            tabState.refreshTrigger.set(!tabState.refreshTrigger.get());
        } else {
            tabState.loadMoreTrigger.set(!tabState.loadMoreTrigger.get());
        }
        // Example: with pageNum 0 and 10 users, the list is cleared, 10 rows are appended and
        // pageNum becomes 1. A next call with 10 more flips loadMoreTrigger, brings the list to 20
        // and sets pageNum to 2. An empty page leaves pageNum unchanged.
        if (searchUserList.getUserList() != null && searchUserList.getUserList().size() > 0) {
            pageNum.set(pageNum.get() + 1);
            for (UserWaitingModel model : searchUserList.getUserList()) {
                items.add(new UserWaitingItemViewModel(this, model));
            }
        } else {
            // The empty case still flipped a trigger above before this toast appears.
            ToastUtils.show("未搜到相关数据");
        }
    }

    /**
     * Same steps as handleSearchResult; only the empty-result toast differs.
     */
    public void handleWaitingResult(WaitingPickUpListModel waitingList) {
        if (waitingList == null) {
            return;
        }
        if (pageNum.get() == 0) {
            items.clear();
            tabState.refreshTrigger.set(!tabState.refreshTrigger.get());
        } else {
            tabState.loadMoreTrigger.set(!tabState.loadMoreTrigger.get());
        }
        if (waitingList.getUserList() != null && waitingList.getUserList().size() > 0) {
            pageNum.set(pageNum.get() + 1);
            for (UserWaitingModel model : waitingList.getUserList()) {
                items.add(new UserWaitingItemViewModel(this, model));
            }
        } else {
            ToastUtils.show("当前账号无用户待提货");
        }
    }

    /**
     * A non-static inner class, so each TabState is tied to its enclosing
     * UserWaitingPickUpViewModel.
     */
    public class TabState {
        public ObservableBoolean refreshTrigger = new ObservableBoolean(false);
        public ObservableBoolean loadMoreTrigger = new ObservableBoolean(false);
    }

    @Override
    public int getTitleRes() {
        return R.string.du_title_user_waiting_pickup;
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

}
