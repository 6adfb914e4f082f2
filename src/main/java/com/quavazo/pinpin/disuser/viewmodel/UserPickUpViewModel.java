/*
 * Screen state for one customer's pick-up detail page: the observable user, a pick-up time, a
 * checked flag and a text LiveData carrying the phone. A pick-up-time click stamps the current
 * time, and the text click emits the user's phone. While registered on the bus, each
 * FallbackPayload sets checked to the opposite of its boolean value. registerBus must run before
 * unregisterBus, because unregisterBus hands back the subscription that registerBus stored.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.melrevia.common.mvvm.bus.BusRegistry;
import com.melrevia.common.mvvm.bus.EventBus;
import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.payload.FallbackPayload;
import com.quavazo.pinpin.disuser.model.UserModel;

public class UserPickUpViewModel extends PPBaseViewModel {

    public ObservableField<UserModel> user = new ObservableField<>();

    /**
     * Stays null until the first pick-up-time click.
     */
    public ObservableField<Long> pickUpTime = new ObservableField<>();

    /**
     * Starts at false, so the bound view has a value before any bus event arrives.
     */
    public ObservableField<Boolean> checked = new ObservableField<>(false);

    public MutableLiveData<String> text = new MutableLiveData<>();

    private io.reactivex.disposables.Disposable subscription;

    public UserPickUpViewModel(@NonNull Application application) {
        super(application);
    }

    public View.OnClickListener pickUpTimeClick = (view -> {
        pickUpTime.set(System.currentTimeMillis());
    });

    public View.OnClickListener textClick = (view -> {
        // Emits the customer's phone for the screen to copy; with no customer there is nothing to copy.
        if (user.get() != null) text.setValue(user.get().getPhone());
    });

    @Override
    public void registerBus() {
        super.registerBus();
        subscription = EventBus.getInstance().observe(FallbackPayload.class)
                .subscribe(new io.reactivex.functions.Consumer<FallbackPayload>() {
                    @Override
                    public void accept(FallbackPayload event) throws Exception {
                        // The payload value is cast to boolean. A non-Boolean value throws
                        // ClassCastException, and null throws NullPointerException when unboxed.
                        // True makes checked false, and false makes it true.
                        boolean allConfirm = (boolean) event.value;
                        checked.set(!allConfirm);
                    }
                });
        // The subscription is kept in a field so that unregisterBus hands the same object back to
        // BusRegistry.
        BusRegistry.register(subscription);
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        BusRegistry.unregister(subscription);
    }

    @Override
    public int getTitleRes() {
        return R.string.du_user_pickup_detail;
    }

    @Override
    public int getTopBarColorRes() {
        return R.color.du_topbar_bg;
    }

    @Override
    public int getBackIconRes() {
        return R.mipmap.common_btn_back;
    }

}
