/*
 * Base for the web view page binding: it holds the WebView passed in by a concrete binding and a
 * protected GroupCommonWebViewViewModel field that the subclass's setViewModel fills and
 * executeBindings reads.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;

import com.quavazo.pinpin.disuser.viewmodel.GroupCommonWebViewViewModel;

public abstract class WebViewDataBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    protected GroupCommonWebViewViewModel viewModel;

    protected WebViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
