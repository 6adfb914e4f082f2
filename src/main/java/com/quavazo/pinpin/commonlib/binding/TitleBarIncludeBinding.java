/*
 * Abstract binding for the title bar include, holding the current TitleBarViewModel that a
 * subclass's setter stores and its binding code reads.
 */
package com.quavazo.pinpin.commonlib.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import com.quavazo.pinpin.model.TitleBarViewModel;

public abstract class TitleBarIncludeBinding extends ViewDataBinding {
    protected TitleBarViewModel titleBarModel;

    protected TitleBarIncludeBinding(DataBindingComponent component, View view, int variableCount) {
        super(component, view, variableCount);
    }

    public abstract void setTitleBarModel(@Nullable TitleBarViewModel titleBarModel);
}
