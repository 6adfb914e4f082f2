/*
 * Backs the commission record screen's top bar and header. While registered on the event bus, it
 * turns each EmptyPayload value into commissionText using du_group_commission_pre. A refresh tap
 * stores the current time in timestamp. A page-change tap posts the current pageNumber as a
 * PlaceholderPayload, which GroupCommissionFragmentViewModel receives.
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
import com.quavazo.pinpin.disuser.payload.EmptyPayload;
import com.quavazo.pinpin.disuser.payload.PlaceholderPayload;
import com.quavazo.pinpin.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class GroupCommissionViewModel extends PPBaseViewModel {

    private Disposable subscription;
    /**
     * Only refreshClick sets this, so every refresh tap stores a new value for observers to react
     * to.
     */
    public ObservableField<Long> timestamp = new ObservableField<>();
    public MutableLiveData<Integer> pageNumber = new MutableLiveData<>();
    public ObservableField<String> month = new ObservableField<>(DateUtils.format(new Date(), new SimpleDateFormat("yyyy-MM")));
    public ObservableField<String> commissionText = new ObservableField<>();

    public GroupCommissionViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void registerBus() {
        super.registerBus();
        subscription = EventBus.getInstance().observe(EmptyPayload.class).subscribe(new Consumer<EmptyPayload>() {
            @Override
            public void accept(EmptyPayload commissionPayload) throws Exception {
                // The value is unboxed from Double; GroupCommissionFragmentViewModel posts the
                // month total boxed this way.
                double commission = (Double) commissionPayload.value;
                commissionText.set(String.format(getContext().getString(R.string.du_group_commission_pre), commission));
            }
        });
        BusRegistry.register(subscription);
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        BusRegistry.unregister(subscription);
    }

    @Override
    public int getTitleRes() {
        return R.string.du_title_group_commission_record;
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

    public View.OnClickListener refreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            timestamp.set(System.currentTimeMillis());
        }
    };

    public View.OnClickListener pageChangeClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            PlaceholderPayload payload = new PlaceholderPayload();
            // Nothing in this class sets pageNumber, so the posted value is null until something
            // else assigns it.
            payload.value = pageNumber.getValue();
            EventBus.getInstance().post(payload);
        }
    };
}
