/*
 * Shows a web page whose address and title come from the intent extras "web_url" and "web_title".
 * JavaScript is turned on, and every link the page follows loads in the same view. The back key
 * steps through the view's history before it closes the screen. Empty or missing extras leave the
 * view blank and the title as the view model already has it.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.WebViewDataBinding;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.viewmodel.GroupCommonWebViewViewModel;
import com.quavazo.pinpin.model.TitleBarViewModel;

/**
 * <p>
 * 通用网页加载跳转
 * </p>
 */

public class GroupCommonWebViewActivity extends DataBindBaseActivity<WebViewDataBinding, GroupCommonWebViewViewModel> {

    @Override
    public int initVariableId() {
        return 23;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.du_activity_group_webview;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBarColor(this, true, R.color.white);
        // 开启JS
        setupWebView();
    }

    private void setupWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Loading the URL here and returning true keeps navigation inside this WebView, instead of
        // handing the link to another app.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing keys default to empty strings, which the TextUtils checks below treat as
            // absent.
            String url = bundle.getString("web_url", "");
            String title = bundle.getString("web_title", "");
            if (!TextUtils.isEmpty(url)) binding.webView.loadUrl(url);
            // The title is changed only when a title bar model already exists.
            if (!TextUtils.isEmpty(title) && viewModel.titleBarModel.get() != null) {
                TitleBarViewModel titleBarModel = viewModel.titleBarModel.get();
                titleBarModel.setTitle(title);
                // Setting the same object again would not notify, so the change is announced.
                viewModel.titleBarModel.notifyChange();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page. Otherwise the key goes to
        // the default handling, which normally closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
