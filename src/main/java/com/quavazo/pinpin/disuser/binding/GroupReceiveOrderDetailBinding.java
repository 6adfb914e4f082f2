/*
 * Base for the receive-order detail layout: it holds the submit button, order list, title bar
 * include and action text that a concrete binding looks up and passes in. It keeps the view model
 * as a protected field for subclasses to set and read, and it registers the title bar as a
 * contained binding.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.viewmodel.GroupReceiveOrderDetailViewModel;

public abstract class GroupReceiveOrderDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RecyclerView orderList;
    @NonNull
    public final TitleBarIncludeBinding titleBarBinding;
    @NonNull
    public final TextView actionText;
    /**
     * Null after construction. It is set only by subclass code, and stays null if none is
     * assigned.
     */
    protected GroupReceiveOrderDetailViewModel viewModel;

    protected GroupReceiveOrderDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , Button submitButton
            , RecyclerView orderList
            , TitleBarIncludeBinding titleBarBinding
            , TextView actionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.orderList = orderList;
        this.titleBarBinding = titleBarBinding;
        // The include goes to setContainedBinding as soon as it is stored. The view model stays null until a
        // subclass sets it.
        setContainedBinding(this.titleBarBinding);
        this.actionText = actionText;
    }
}
