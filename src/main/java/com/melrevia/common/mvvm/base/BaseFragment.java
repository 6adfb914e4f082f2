/*
 * Fragment base: onCreateView inflates the layout id from initContentView. onViewCreated then
 * fetches the fragment-scoped view model whose class is the second type argument, binds it under
 * initVariableId and carries out its UiEvents, finishing the host activity on a null target and
 * starting the target otherwise. registerBus runs once the observer is attached and unregisterBus
 * runs in onDestroyView; initViewObservable and then initData come last.
 */
package com.melrevia.common.mvvm.base;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the fragments: binds the layout to a fragment-scoped view model named by the second type
 * argument.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends DataBindBaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the direct superclass's type arguments, so a concrete fragment must extend
        // BaseFragment directly with concrete types; index 1 is VM.
        Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
        viewModel = ViewModelProviders.of(this).get(vmClass);
        binding.setVariable(initVariableId(), viewModel);
        // Observing with the view's lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not stack observers. take() keeps the event the LiveData still
        // holds from running again.
        viewModel.getUiEvent().observe(getViewLifecycleOwner(), event -> {
            if (event != null && event.take()) {
                if (event.target == null) {
                    getActivity().finish();
                } else {
                    startActivity(event.target, event.extras);
                }
            }
        });
        viewModel.registerBus();
        initViewObservable();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.unregisterBus();
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    public void initViewObservable() {
    }

    public void initData() {
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
