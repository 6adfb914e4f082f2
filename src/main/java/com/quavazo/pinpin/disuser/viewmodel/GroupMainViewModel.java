/*
 * Backs a group-leader home screen with data-binding fields and click listeners. loadData fills
 * userInfo from UserSession and uses the "isNew" preference to decide whether the background guide
 * starts at its first image. bgChangeClick then advances that guide until it turns it off.
 * updateFromModel publishes server data into marketing and unRead, and copies the profile fields
 * into the session user so the screen and UserSession agree. Most listeners only start another
 * activity, while keyword, clickTime and bgImageRes change in place for the bound view to react
 * to.
 */
package com.quavazo.pinpin.disuser.viewmodel;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.util.PreferenceUtils;
import com.quavazo.pinpin.base.PPBaseViewModel;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.ConfigModel;
import com.quavazo.pinpin.disuser.model.GroupMainModel;
import com.quavazo.pinpin.disuser.model.GroupMarketingModel;
import com.quavazo.pinpin.disuser.model.UnReadModel;
import com.quavazo.pinpin.disuser.model.UserModel;
import com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivity;
import com.quavazo.pinpin.disuser.view.activity.GroupCommissionListActivity;
import com.quavazo.pinpin.disuser.view.activity.GroupReceiveOrderListActivity;
import com.quavazo.pinpin.disuser.view.activity.GroupSettleRecordListActivity;
import com.quavazo.pinpin.disuser.view.activity.PanelMoreDataActivity;
import com.quavazo.pinpin.disuser.view.activity.UserInfoEditActivity;
import com.quavazo.pinpin.disuser.view.activity.UserPickUpActivity;
import com.quavazo.pinpin.disuser.view.activity.UserWaitingPickUpActivity;
import com.quavazo.pinpin.utils.JsonUtils;
import com.quavazo.pinpin.utils.ToastUtils;

public class GroupMainViewModel extends PPBaseViewModel {

    /**
     * Index into bgImageIds of the guide image now shown. It starts at 0, matching the first image
     * loadData sets, and nothing here resets it.
     */
    private int bgIndex = 0;
    private int[] bgImageIds = new int[]{
            R.mipmap.du_bg_des_1,
            R.mipmap.du_bg_des_2,
            R.mipmap.du_bg_des_3,
            R.mipmap.du_bg_des_4,
    };

    // 数据填充
    public ObservableField<UserModel> userInfo = new ObservableField<>();
    public ObservableField<GroupMarketingModel> marketing = new ObservableField<>();
    /**
     * Guide background resource, or -1 when the guide is off; -1 is both the initial value and
     * what loadData and bgChangeClick set to hide it.
     */
    public ObservableField<Integer> bgImageRes = new ObservableField<>(-1);
    public ObservableField<String> keyword = new ObservableField<>();
    /**
     * Each refresh click stores a fresh millisecond value, so every click is a change that
     * observers of this field can see.
     */
    public ObservableField<Long> clickTime = new ObservableField<>();
    public ObservableField<UnReadModel> unRead = new ObservableField<>();

    public GroupMainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * formatGroupId returns an empty string until this runs. A missing "isNew" preference counts
     * as true, so a first run shows the first guide image.
     */
    public void loadData() {
        userInfo.set(UserSession.getInstance().getUserModel());
        if (PreferenceUtils.getBoolean("isNew", true)) {
            bgImageRes.set(R.mipmap.du_bg_des_1);
        } else {
            bgImageRes.set(-1);
        }
    }

    /**
     * The null check on userInfo only gates the output; the text itself comes from the two
     * arguments filled into the du_group_id format.
     */
    public String formatGroupId(String id, String groupName) {
        if (userInfo.get() != null) {
            return String.format(getContext().getString(R.string.du_group_id), id, groupName);
        }
        return "";
    }

    /**
     * Returns an empty string until updateFromModel has stored marketing data; the amount comes
     * from the argument, not from marketing, and formatTotalMoney below follows the same rule.
     */
    public String formatWaitingMoney(double waitingMoney) {
        if (marketing.get() != null) {
            return String.format(getContext().getString(R.string.du_waiting_money), waitingMoney);
        }
        return "";
    }

    public String formatTotalMoney(double totalMoney) {
        if (marketing.get() != null) {
            return String.format(getContext().getString(R.string.du_total_money), totalMoney);
        }
        return "";
    }

    /**
     * A null model changes nothing, and a null data-centre or unread part keeps that field's
     * previous value. The four profile fields are copied even when null, overwriting the session
     * user's values, and the user is written back to UserSession before it is published to the
     * view.
     */
    public void updateFromModel(GroupMainModel model) {
        if (model != null) {
            if (model.getDataCenter() != null) {
                marketing.set(model.getDataCenter());
            }
            if (model.getUnRead() != null) {
                unRead.set(model.getUnRead());
            }

            String address = model.getAddress();
            String avart = model.getAvart();
            String name = model.getName();
            boolean online = model.isOnline();

            // This local shadows the field, which is why the last step writes through
            // this.userInfo.
            UserModel userInfo = UserSession.getInstance().getUserModel();
            userInfo.setAddress(address);
            userInfo.setAvart(avart);
            userInfo.setName(name);
            userInfo.setOnline(online);
            UserSession.getInstance().setUserModel(userInfo);
            this.userInfo.set(userInfo);
        }
    }

    /**
     * A null user does nothing; otherwise the user goes to UserPickUpActivity as a Serializable
     * under "userInfo", whereas pickUpClick opens the same screen with no extras.
     */
    public void openPickUpWithUser(UserModel user) {
        if (user != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", user);
            startActivity(UserPickUpActivity.class, bundle);
        }
    }

    public View.OnClickListener editUserInfoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(UserInfoEditActivity.class);
        }
    };

    public View.OnClickListener clearKeywordClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            keyword.set("");
        }
    };

    public View.OnClickListener receiveOrderClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(GroupReceiveOrderListActivity.class);
        }
    };

    public View.OnClickListener waitingPickUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(UserWaitingPickUpActivity.class);
        }
    };

    public View.OnClickListener allOrderClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(GroupAllOrderListActivity.class);
        }
    };

    public View.OnClickListener pickUpClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(UserPickUpActivity.class);
        }
    };

    public View.OnClickListener qaClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The "config" preference holds a ConfigModel as JSON; when it is missing or empty,
            // the click does nothing, not even the notice below.
            String jsonStr = PreferenceUtils.getStringOrDefault("config", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                ConfigModel configModel = JsonUtils.fromJson(jsonStr, ConfigModel.class);
                Bundle bundle = new Bundle();
                bundle.putString("web_url", configModel.getQaUrl());
                bundle.putString("web_title", getContext().getString(R.string.du_title_group_common_qa));
                // The web page is not opened yet; only a notice is shown
                ToastUtils.show("暂未开放");
            }
        }
    };

    public View.OnClickListener settleRecordClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(GroupSettleRecordListActivity.class);
        }
    };

    public View.OnClickListener commissionClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(GroupCommissionListActivity.class);
        }
    };

    /**
     * Used for entries with no screen behind them; it shows the same notice as the QA and
     * instructions clicks.
     */
    public View.OnClickListener unopenedClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ToastUtils.show("暂未开放");
        }
    };

    public View.OnClickListener moreDataClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(PanelMoreDataActivity.class);
        }
    };

    public View.OnClickListener instructionsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same flow as qaClick with the instructions URL and title: nothing happens without
            // stored config, and otherwise only the notice appears.
            String jsonStr = PreferenceUtils.getStringOrDefault("config", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                ConfigModel configModel = JsonUtils.fromJson(jsonStr, ConfigModel.class);
                Bundle bundle = new Bundle();
                bundle.putString("web_url", configModel.getInstructionsUrl());
                bundle.putString("web_title", getContext().getString(R.string.du_title_group_common_instructions));
                // The web page is not opened yet; only a notice is shown
                ToastUtils.show("暂未开放");
            }
        }
    };

    public View.OnClickListener refreshTimeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clickTime.set(System.currentTimeMillis());
        }
    };

    public View.OnClickListener bgChangeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // From a fresh start with the first image shown (bgIndex 0), click one sets index 1
            // and click two sets index 2. Click three hides the guide and stores isNew false, so
            // loadData no longer shows it. Later clicks keep setting -1 because bgIndex stays at
            // 2.
            if (bgIndex >= 2) {
                bgImageRes.set(-1);
                PreferenceUtils.putBoolean("isNew", false);
            } else {
                bgIndex++;
                bgImageRes.set(bgImageIds[bgIndex]);
            }
        }
    };

    /**
     * These three overrides give the base class this screen's title, top-bar colour and back icon.
     */
    @Override
    public int getTitleRes() {
        return R.string.du_group_center;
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
