/*
 * Base binding for the group settle record screen. It holds final references to the list, the top
 * bar, the included title bar and the refresh layout, plus the view model field.
 * GroupSettleRecordBinding assigns that field in setViewModel() and reads it in executeBindings().
 */
package com.quavazo.pinpin.disuser.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBinding;
import com.quavazo.pinpin.disuser.viewmodel.GroupSettleRecordViewModel;

public abstract class AbstractGroupSettleRecordBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TitleBarIncludeBinding titleBar;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  /**
   * Null until setViewModel() runs. executeBindings() copies it into a local before reading any
   * property.
   */
  protected GroupSettleRecordViewModel viewModel;

  protected AbstractGroupSettleRecordBinding(android.databinding.DataBindingComponent bindingComponent, View root,
      int localFieldCount, RecyclerView recyclerView, RelativeLayout rlTop,
      TitleBarIncludeBinding titleBar, TwinklingRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.titleBar = titleBar;
    // The title bar is an included binding and is passed to setContainedBinding() as soon as it is assigned.
    setContainedBinding(this.titleBar);
    this.refreshLayout = refreshLayout;
  }
}
