/*
 * Activity base: onCreate records the Application in AppConfig if unset and sets the content view
 * from initContentView. It then fetches the activity-scoped view model whose class is the second
 * type argument, binds it under initVariableId and observes its UiEvents, finishing on a null
 * target and starting the target otherwise. registerBus is paired with unregisterBus in onDestroy.
 */
package com.melrevia.common.mvvm.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melrevia.common.config.AppConfig;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the screens: binds the layout to the view model named by the second type argument.
 */
public abstract class DataBindBaseActivity<V extends ViewDataBinding, VM extends DataBindBaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only filled when still null, so the value PPApplication set is kept. Doing it before
        // setContentView means helpers that read AppConfig during binding get an Application.
        if (AppConfig.application == null) {
            AppConfig.application = getApplication();
        }
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        // Reads the direct superclass's type arguments, so a concrete screen must extend this
        // class directly with concrete types; index 1 is VM.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        viewModel = ViewModelProviders.of(this).get(vmClass);
        binding.setVariable(initVariableId(), viewModel);
        viewModel.getUiEvent().observe(this, event -> {
            if (event != null && event.take()) {
                if (event.target == null) {
                    finish();
                } else {
                    startActivity(event.target, event.extras);
                }
            }
        });
        viewModel.registerBus();
        // Views and observers first: initData may deliver results synchronously.
        initViewObservable();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.unregisterBus();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initViewObservable() {
    }

    public void initData() {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
