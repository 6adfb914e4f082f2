/*
 * Splash screen: sets the status bar, registers the default header and footer classes for
 * pull-to-refresh layouts, starts loading the remote configuration and fills a test user in the
 * view model. It then opens the group main screen after one second.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.os.Bundle;

import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.WelcomeBinding;
import com.quavazo.pinpin.disuser.request.ConfigRequest;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.model.ConfigModel;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

public class WelcomeActivity extends DataBindBaseActivity<WelcomeBinding, WelcomeViewModel> {

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.du_activity_welcome;
    }


    @Override
    public void initData() {
        super.initData();
        StatusBarUtil.setStatusBar(WelcomeActivity.this);
        // These are static defaults, so they apply to TwinklingRefreshLayout instances created
        // after this call, including those on later screens.
        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(LoadingView.class.getName());
        // 加载欢迎页面的各种配置
        loadConfig();
        viewModel.fillTestUser();
        // After 1000 ms, opens GroupMainActivity and closes this screen, whether or not the config
        // response has arrived, unless the user has already left this screen.
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                startActivity(GroupMainActivity.class);
                // Finishing removes the splash from the back stack, so pressing back on the main
                // screen does not return here.
                finish();
            }
        }, 1000);
    }

    /**
     * The response is saved through the view model only when viewModel is non-null. Navigation
     * does not wait for it.
     */
    public void loadConfig() {
        new ConfigRequest(this, new ResultCallback<ConfigModel>() {
            @Override
            public void onResult(ConfigModel model) {
                if (viewModel != null) {
                    viewModel.saveConfig(model);
                }
            }
        });
    }


}
