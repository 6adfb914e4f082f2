/*
 * Shows one user's pick-up screen. It reads the user model passed in the intent, builds two tabs
 * with one fragment each for that user's id, and keeps the tab strip and the pager in step. The
 * bottom bar is shown only when pick-up is allowed and the first tab is current, so tabIndex and
 * canPickUp both feed one visibility check. A change to the view model's pickUpTime opens a
 * confirm dialog, and confirming it sends the pick-up request. Text emitted by the view model is
 * copied to the clipboard.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.arch.lifecycle.Observer;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.melrevia.common.mvvm.bus.EventBus;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.adapter.TabPagerAdapter;
import com.quavazo.pinpin.disuser.binding.UserPickUpLayoutBinding;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.payload.DefaultPayload;
import com.quavazo.pinpin.disuser.request.UserPickUpRequest;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.model.UserModel;
import com.quavazo.pinpin.disuser.view.fragment.UserNotPickupFragment;
import com.quavazo.pinpin.disuser.view.fragment.UserPickupFragment;
import com.quavazo.pinpin.disuser.viewmodel.UserPickUpViewModel;

import driver.pinpin.zhouji.com.dialoglib.widget.ConfirmDialog;
import driver.pinpin.zhouji.com.dialoglib.widget.ToastView;

import java.util.ArrayList;
import java.util.List;

public class UserPickUpActivity extends DataBindBaseActivity<UserPickUpLayoutBinding, UserPickUpViewModel> {
    /**
     * Id of the user shown here, read from the intent extras. It stays null when no extras were
     * passed, and then both fragments receive null.
     */
    private String userId;
    /**
     * False until setCanPickUp is called, so the bottom bar starts hidden.
     */
    private boolean canPickUp;
    /**
     * Position of the selected tab, updated in onTabSelected; 0 is the pick-up tab, which is added
     * first.
     */
    private int tabIndex;

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.du_activity_userpickup;
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 设置数据
        Bundle bundle = getIntent().getExtras();
        // The extra under the key userInfo must be a serialized UserModel. It also fills
        // viewModel.user for the layout bindings.
        if (bundle != null) {
            UserModel userModel = (UserModel) bundle.getSerializable("userInfo");
            userId = userModel.getUserId();
            viewModel.user.set(userModel);
        }
        //设置状态栏
        StatusBarUtil.setStatusBar(this);



        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_pick_up));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.du_canot_pick_up));
        // The fragment order must match the tab order above: index 0 is the pick-up list and index
        // 1 the cannot-pick-up list, because tab positions are used directly as pager indices.
        List<Fragment> datas = new ArrayList<>();
        datas.add(UserPickupFragment.newInstance(userId));
        datas.add(UserNotPickupFragment.newInstance(userId));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), datas);
        binding.viewPager.setAdapter(adapter);
        // 设置tablayout<->viewPager
        binding.viewPager.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        // Pager swipes reach here as tab selections through the page listener added above, so
        // tabIndex and the bar visibility follow swipes as well as taps.
        binding.tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                binding.viewPager.setCurrentItem(tab.getPosition());
                refreshButtonVisibility();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });




        //弹出代领确认框
        viewModel.pickUpTime.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // Fires on any change to pickUpTime, whatever its value. The request is sent only if
            // the user confirms the dialog.
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                ConfirmDialog.show(UserPickUpActivity.this, getString(R.string.du_pick_up_dialog_title),
                        getString(R.string.du_pick_up_dialog_content), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPickUp();
                            }
                        });
            }
        });

        // Each emitted value is cast to String, so the view model must post strings on text.
        viewModel.text.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Puts the emitted text on the clipboard, then shows the copy-success message.
                showCopySuccess((String) o);
            }

            public void showCopySuccess(@Nullable String s) {
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, s));
                ToastView.show(UserPickUpActivity.this, getString(R.string.du_copy_success), Toast.LENGTH_SHORT, 2);
            }
        });
    }

    /**
     * Asks for the shown user (userId) to be picked up by the logged-in user from UserSession. On
     * a result it clears viewModel.checked and posts a DefaultPayload on the event bus for its
     * subscribers.
     */
    private void requestPickUp() {
        new UserPickUpRequest(this, userId, UserSession.getInstance().getUserModel().getUserId(), new ResultCallback<Object>() {
            @Override
            public void onResult(Object responseModel) {
                viewModel.checked.set(false);
                EventBus.getInstance().post(new DefaultPayload());
            }
        });
    }

    public void refreshButtonVisibility() {
        // Example: with canPickUp true, tab 1 gives GONE and tab 0 gives VISIBLE; with canPickUp
        // false the bar is GONE on both tabs.
        binding.bottomBar.setVisibility(canPickUp && tabIndex == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the flag and reapplies the visibility at once, so callers do not refresh the bar
     * themselves.
     */
    public void setCanPickUp(boolean canPickUp) {
        this.canPickUp = canPickUp;
        refreshButtonVisibility();
    }
}
