/*
 * Resolves an inflated layout root to its binding object for this module's one bound layout, the
 * title bar include, and turns binding variable ids into names. getDataBinder maps the resource id
 * to a local index through layoutIds, checks the root view's tag, then builds a
 * TitleBarIncludeBindingImpl; BrNames backs convertBrIdToString.
 */
package com.quavazo.pinpin.commonlib;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.quavazo.pinpin.commonlib.binding.TitleBarIncludeBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local binding indices used below
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    // Local index 1 is the only entry, so any other layout id reads back as 0.
    layoutIds.put(com.quavazo.pinpin.commonlib.R.layout.common_title_bar_include, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so the > 0 test sends layouts of other
    // modules straight to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must be exactly "layout/common_title_bar_include_0"; any other non-null tag
          // throws instead of returning null.
          if ("layout/common_title_bar_include_0".equals(tag)) {
            return new TitleBarIncludeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_title_bar_include is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout only the first view's tag is checked, and this overload returns null
      // either way.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 1 gives "titleBarModel"; an id with no entry gives null.
    return BrNames.names.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other mapper is chained from this module, so the list stays empty.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    return result;
  }

  // Binding variable names indexed by their BR id
  private static class BrNames {
    static final SparseArray<String> names = new SparseArray<String>(3);

    static {
      names.put(0, "_all");
      names.put(1, "titleBarModel");
    }
  }
}
