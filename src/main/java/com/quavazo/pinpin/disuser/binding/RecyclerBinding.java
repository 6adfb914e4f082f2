/*
 * Abstract binding for a list block with a LinearLayout container and a RecyclerView as non-null
 * fields. It holds a UserOrderItemViewModel in a protected field that the subclass's setter
 * assigns and then uses to fill the list.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.quavazo.pinpin.disuser.viewmodel.UserOrderItemViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {


    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    protected UserOrderItemViewModel viewModel;

    protected RecyclerBinding(DataBindingComponent _bindingComponent, View _root,
                              int _localFieldCount, LinearLayout container, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }

}
