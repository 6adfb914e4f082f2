/*
 * Resolves each of this module's 31 bound layouts to its binding class, checking the root view's
 * tag first, and names binding variable ids 0 to 30. getDataBinder turns a layout resource id into
 * a local index through layoutIds, then the switch builds the matching binding; ids it does not
 * know return null. collectDependencies hands back the commonlib mapper, so the title bar include
 * is resolved there, and BrNames serves convertBrIdToString.
 */
package com.quavazo.pinpin.disuser;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.quavazo.pinpin.disuser.binding.GroupAllOrderDetailBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupAllOrderListBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupAllOrderFragmentBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupCommissionFragmentBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupRecordFragmentBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupUserRecordItemBinding;
import com.quavazo.pinpin.disuser.binding.PickUpListBinding;
import com.quavazo.pinpin.disuser.binding.PickUpRefreshBinding;
import com.quavazo.pinpin.disuser.binding.OrderStatsBinding;
import com.quavazo.pinpin.disuser.binding.GoodItemBinding;
import com.quavazo.pinpin.disuser.binding.GroupAllOrderItemBinding;
import com.quavazo.pinpin.disuser.binding.OrderCardBinding;
import com.quavazo.pinpin.disuser.binding.CommodityCountBinding;
import com.quavazo.pinpin.disuser.binding.DeliveryOrderBinding;
import com.quavazo.pinpin.disuser.binding.SettleRecordBinding;
import com.quavazo.pinpin.disuser.binding.UserWaitingBinding;
import com.quavazo.pinpin.disuser.binding.UserGoodBinding;
import com.quavazo.pinpin.disuser.binding.PageStatusBindingImpl;
import com.quavazo.pinpin.disuser.binding.RecyclerBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupCommissionBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupRecordBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupSettleRecordBinding;
import com.quavazo.pinpin.disuser.binding.GroupSettleRecordDetailBinding;
import com.quavazo.pinpin.disuser.binding.GroupCommonWebViewBinding;
import com.quavazo.pinpin.disuser.binding.GroupReceiveOrderDetailBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupReceiveOrderListBindingImpl;
import com.quavazo.pinpin.disuser.binding.GroupMainBindingImpl;
import com.quavazo.pinpin.disuser.binding.PanelDataBindingImpl;
import com.quavazo.pinpin.disuser.binding.UserWaitingPickUpBinding;
import com.quavazo.pinpin.disuser.binding.UserPickUpLayoutBindingImpl;
import com.quavazo.pinpin.disuser.binding.WelcomeBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the local binding indices used below
  private static final SparseIntArray layoutIds = new SparseIntArray(31);

  static {
    // Local indices run 1 to 31 in the alphabetical order of the layout names; 0 is never used
    // because SparseIntArray.get returns 0 for a missing key, which getDataBinder reads as
    // unknown.
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_group_all_detail, 1);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_group_all_list, 2);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_group_commission, 3);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_group_record_list, 4);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_group_settle_record, 5);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_group_settle_record_detail, 6);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_group_webview, 7);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_grouporderdetail, 8);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_grouporderlist, 9);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_main, 10);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_panel_more_data, 11);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_user_waiting_pickup, 12);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_userpickup, 13);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_activity_welcome, 14);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_fragment_all_order, 15);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_fragment_commission_record, 16);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_fragment_record, 17);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_fragment_record_item, 18);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_fragment_user_not_pickup, 19);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_fragment_user_pickup, 20);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_item_deal_detail_item, 21);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_item_group_all_order_detail_item, 22);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_item_group_all_order_item, 23);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_item_group_commission_record, 24);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_item_group_order_detial, 25);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_item_group_order_list, 26);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_item_group_settle_record, 27);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_item_user_waiting_pick_up, 28);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_sku_item, 29);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_status_bg, 30);
    layoutIds.put(com.quavazo.pinpin.disuser.R.layout.du_user_order_list, 31);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the resource id of du_activity_main gives 10; a layout id from another module gives
    // 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without its tag is an error rather than a miss, so it throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns or throws, so a known index never reaches the final return null; only an
      // exact tag match builds a binding.
      switch(localizedLayoutId) {
        // Index 1: a matching tag yields a new binding on every call; nothing is cached per view.
        case  1: {
          if ("layout/du_activity_group_all_detail_0".equals(tag)) {
            return new GroupAllOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_group_all_detail is invalid. Received: " + tag);
        }
        // Index 2: a root carrying another layout's tag, such as index 1's, throws
        // IllegalArgumentException here.
        case  2: {
          if ("layout/du_activity_group_all_list_0".equals(tag)) {
            return new GroupAllOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_group_all_list is invalid. Received: " + tag);
        }
        // Index 3: the activity commission layout, bound by a different class from the fragment
        // layout at index 16.
        case  3: {
          if ("layout/du_activity_group_commission_0".equals(tag)) {
            return new GroupCommissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_group_commission is invalid. Received: " + tag);
        }
        // Index 4: the activity record list; index 17 handles the fragment layout of similar name.
        case  4: {
          if ("layout/du_activity_group_record_list_0".equals(tag)) {
            return new GroupRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_group_record_list is invalid. Received: " + tag);
        }
        // Index 5: the activity settle record layout is built as GroupSettleRecordBinding, with no
        // Impl class involved.
        case  5: {
          if ("layout/du_activity_group_settle_record_0".equals(tag)) {
            return new GroupSettleRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_group_settle_record is invalid. Received: " + tag);
        }
        // Index 6: the tag must name the _detail variant, so index 5's tag on this layout throws.
        case  6: {
          if ("layout/du_activity_group_settle_record_detail_0".equals(tag)) {
            return new GroupSettleRecordDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_group_settle_record_detail is invalid. Received: " + tag);
        }
        // Index 7: built with the same component and root view as every other case.
        case  7: {
          if ("layout/du_activity_group_webview_0".equals(tag)) {
            return new GroupCommonWebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_group_webview is invalid. Received: " + tag);
        }
        // Index 8: du_activity_grouporderdetail, with no underscore after group, sorts after all
        // the group_ layouts, hence index 8.
        case  8: {
          if ("layout/du_activity_grouporderdetail_0".equals(tag)) {
            return new GroupReceiveOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_grouporderdetail is invalid. Received: " + tag);
        }
        // Index 9: the order list activity, matched by exact tag only.
        case  9: {
          if ("layout/du_activity_grouporderlist_0".equals(tag)) {
            return new GroupReceiveOrderListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_grouporderlist is invalid. Received: " + tag);
        }
        // Index 10: the main activity layout.
        case  10: {
          if ("layout/du_activity_main_0".equals(tag)) {
            return new GroupMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_main is invalid. Received: " + tag);
        }
        // Index 11: the panel more data layout.
        case  11: {
          if ("layout/du_activity_panel_more_data_0".equals(tag)) {
            return new PanelDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_panel_more_data is invalid. Received: " + tag);
        }
        // Index 12: the activity layout of this name; index 28 is the item layout of similar name
        // with its own class.
        case  12: {
          if ("layout/du_activity_user_waiting_pickup_0".equals(tag)) {
            return new UserWaitingPickUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_user_waiting_pickup is invalid. Received: " + tag);
        }
        // Index 13: du_activity_userpickup comes after user_waiting because an underscore sorts
        // before a letter.
        case  13: {
          if ("layout/du_activity_userpickup_0".equals(tag)) {
            return new UserPickUpLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_userpickup is invalid. Received: " + tag);
        }
        // Index 14: the last activity layout.
        case  14: {
          if ("layout/du_activity_welcome_0".equals(tag)) {
            return new WelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_activity_welcome is invalid. Received: " + tag);
        }
        // Index 15: the first of the fragment layouts.
        case  15: {
          if ("layout/du_fragment_all_order_0".equals(tag)) {
            return new GroupAllOrderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_fragment_all_order is invalid. Received: " + tag);
        }
        // Index 16: the commission record fragment, separate from index 3's activity binding.
        case  16: {
          if ("layout/du_fragment_commission_record_0".equals(tag)) {
            return new GroupCommissionFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_fragment_commission_record is invalid. Received: " + tag);
        }
        // Index 17: the tag must not carry index 18's _item suffix, or it throws.
        case  17: {
          if ("layout/du_fragment_record_0".equals(tag)) {
            return new GroupRecordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_fragment_record is invalid. Received: " + tag);
        }
        // Index 18: the record item fragment layout.
        case  18: {
          if ("layout/du_fragment_record_item_0".equals(tag)) {
            return new GroupUserRecordItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_fragment_record_item is invalid. Received: " + tag);
        }
        // Index 19: the not-pickup fragment layout.
        case  19: {
          if ("layout/du_fragment_user_not_pickup_0".equals(tag)) {
            return new PickUpListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_fragment_user_not_pickup is invalid. Received: " + tag);
        }
        // Index 20: swapping tags between indices 19 and 20 throws rather than binding the wrong
        // class.
        case  20: {
          if ("layout/du_fragment_user_pickup_0".equals(tag)) {
            return new PickUpRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_fragment_user_pickup is invalid. Received: " + tag);
        }
        // Index 21: the first of the item layouts.
        case  21: {
          if ("layout/du_item_deal_detail_item_0".equals(tag)) {
            return new OrderStatsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_item_deal_detail_item is invalid. Received: " + tag);
        }
        // Index 22: the all-order detail item layout.
        case  22: {
          if ("layout/du_item_group_all_order_detail_item_0".equals(tag)) {
            return new GoodItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_item_group_all_order_detail_item is invalid. Received: " + tag);
        }
        // Index 23: the all-order item layout.
        case  23: {
          if ("layout/du_item_group_all_order_item_0".equals(tag)) {
            return new GroupAllOrderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_item_group_all_order_item is invalid. Received: " + tag);
        }
        // Index 24: the commission record item layout.
        case  24: {
          if ("layout/du_item_group_commission_record_0".equals(tag)) {
            return new OrderCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_item_group_commission_record is invalid. Received: " + tag);
        }
        // Index 25: the tag repeats the layout's spelling du_item_group_order_detial, so it has to
        // match character for character.
        case  25: {
          if ("layout/du_item_group_order_detial_0".equals(tag)) {
            return new CommodityCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_item_group_order_detial is invalid. Received: " + tag);
        }
        // Index 26: the group order list item layout.
        case  26: {
          if ("layout/du_item_group_order_list_0".equals(tag)) {
            return new DeliveryOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_item_group_order_list is invalid. Received: " + tag);
        }
        // Index 27: the settle record item binding, separate from the activity's
        // GroupSettleRecordBinding at index 5.
        case  27: {
          if ("layout/du_item_group_settle_record_0".equals(tag)) {
            return new SettleRecordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_item_group_settle_record is invalid. Received: " + tag);
        }
        // Index 28: the waiting pick-up item layout.
        case  28: {
          if ("layout/du_item_user_waiting_pick_up_0".equals(tag)) {
            return new UserWaitingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_item_user_waiting_pick_up is invalid. Received: " + tag);
        }
        // Index 29: the sku item layout.
        case  29: {
          if ("layout/du_sku_item_0".equals(tag)) {
            return new UserGoodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for du_sku_item is invalid. Received: " + tag);
        }
        // Index 30: the status layout.
        case  30: {
          if ("layout/du_status_bg_0".equals(tag)) {
            return new PageStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_status_bg is invalid. Received: " + tag);
        }
        // Index 31: the last entry; adding a layout takes both a new layoutIds entry and a new
        // case here.
        case  31: {
          if ("layout/du_user_order_list_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for du_user_order_list is invalid. Received: " + tag);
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
    // This overload never builds a binding: for a known layout only views[0]'s tag is checked, and
    // every path ends in null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 30 have names, for example 8 gives "pageStatus"; 31 or a negative id gives null.
    return BrNames.names.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Chaining the commonlib mapper lets the title bar include, whose layout is not in layoutIds
    // here, find its binding.
    result.add(new com.quavazo.pinpin.commonlib.DataBinderMapperImpl());
    return result;
  }

  // Binding variable names indexed by their BR id
  private static class BrNames {
    /**
     * Id 1 matches commonlib's BR.titleBarModel, so the shared include variable has the same
     * number in both modules.
     */
    static final SparseArray<String> names = new SparseArray<String>(32);

    static {
      names.put(0, "_all");
      names.put(1, "titleBarModel");
      names.put(2, "avart");
      names.put(3, "preCommission");
      names.put(4, "validOrderNum");
      names.put(5, "num");
      names.put(6, "orderStatus");
      names.put(7, "totalCommission");
      names.put(8, "pageStatus");
      names.put(9, "validDealMoney");
      names.put(10, "address");
      names.put(11, "receivingNum");
      names.put(12, "lastMonthCommission");
      names.put(13, "totalCommissionMoney");
      names.put(14, "userId");
      names.put(15, "token");
      names.put(16, "errorPicId");
      names.put(17, "emptyStr");
      names.put(18, "settleCommission");
      names.put(19, "phone");
      names.put(20, "dayCommissionMoney");
      names.put(21, "dayDealMoney");
      names.put(22, "name");
      names.put(23, "viewModel");
      names.put(24, "online");
      names.put(25, "dayOrderNum");
      names.put(26, "settleCommissionMoney");
      names.put(27, "emptyPicId");
      names.put(28, "pickingUpNum");
      names.put(29, "status");
      names.put(30, "errorStr");
    }
  }
}
