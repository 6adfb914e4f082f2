/*
 * Item view model base that keeps the screen's view model in a protected field for subclasses to
 * use.
 */
package com.melrevia.common.mvvm.base;

import android.support.annotation.NonNull;

/**
 * Base of the list items' view models: an item keeps the view model of the screen that shows it.
 */
public class BaseItemViewModel<VM extends DataBindBaseViewModel> {
    protected VM viewModel;

    public BaseItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
