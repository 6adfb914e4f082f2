/*
 * Holds typed references to a panel screen's filter icon, commission background, commission and
 * transaction-record titles and record list. It also holds the PanelDataViewModel that a concrete
 * subclass binds from.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.viewmodel.PanelDataViewModel;

public abstract class PanelDataBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final ImageView ivCommissionBg;
    protected PanelDataViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCommissionTitle;
    @NonNull
    public final TextView tvTransactionRecordTitle;

    /**
     * Stores each view exactly as passed. localFieldCount tells the base class how many
     * observables a subclass may register.
     */
    protected PanelDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView ivCommissionBg, ImageView ivFilter, RecyclerView recyclerView, TextView tvCommissionTitle, TextView tvTransactionRecordTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivCommissionBg = ivCommissionBg;
        this.ivFilter = ivFilter;
        this.recyclerView = recyclerView;
        this.tvCommissionTitle = tvCommissionTitle;
        this.tvTransactionRecordTitle = tvTransactionRecordTitle;
    }
}
