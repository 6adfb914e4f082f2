/*
 * Abstract binding with no exposed views that forwards the component, root and field count, and
 * holds only a WelcomeViewModel for its subclass.
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

public abstract class WelcomeBinding extends ViewDataBinding {

    protected WelcomeViewModel viewModel;

    protected WelcomeBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
