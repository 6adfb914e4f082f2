/*
 * Opens the order detail screen the way a user reaches it: tap a tab of GroupAllOrderListActivity,
 * tap its first row, then build the activity from the intent that tap started. The screen is read
 * with the list test's helpers, which join visible texts between "|" marks. One test checks the
 * summary, the goods list and a good's records link for an order of tab 1. The other checks the
 * grey status colour of an order of tab 3.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivityTest.list;
import static com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivityTest.tabs;
import static com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupAllOrderDetailActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** Taps the first order of the given tab and opens the detail screen it asks for. */
    private GroupAllOrderDetailActivity openFirstOrderOfTab(int tab) {
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
        GroupAllOrderListActivity orders = GroupAllOrderListActivityTest.open();
        // Tapping the tab switches the pager, and idling lets the page load its orders before a
        // row is tapped.
        tabs(orders).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list(orders, tab).getChildAt(0).performClick();
        // The tap must have started the detail screen. Its intent goes unchanged to the built
        // activity, so whatever identifies the order arrives with it.
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(GroupAllOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        GroupAllOrderDetailActivity detail = Robolectric.buildActivity(GroupAllOrderDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void anOrderShowsItsSummaryAndGoodsAndAGoodOpensItsRecords() {
        GroupAllOrderDetailActivity detail = openFirstOrderOfTab(1);
        // The title's parent holds the whole summary. Because every field is closed by "|",
        // startsWith and endsWith pin the first and the last fields exactly.
        String screen = text((View) detail.findViewById(R.id.tv_title).getParent());
        assertTrue(screen, screen.startsWith("|待发货|商品信息|"));
        assertTrue(screen, screen.contains("|共29件商品 预估佣金：¥89.80|"));
        assertTrue(screen, screen.contains("|订单编号|GO20031001|下单时间|"));
        assertTrue(screen, screen.endsWith("|参团人数|13|"));

        // The goods list is the fourth child of that same parent, so this lookup depends on the
        // layout keeping that order.
        RecyclerView goods = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.tv_title).getParent()).getChildAt(3);
        assertEquals(2, goods.getAdapter().getItemCount());
        // Both rows are shown, so their texts run together, and the first good's fields are
        // followed directly by the second good's name.
        assertTrue(text(goods), text(goods).startsWith("|赣南脐橙|规格：5斤装 果径70-75mm|13人参团|已售20件|查看详情|烟台红富士|"));

        View secondGood = goods.getChildAt(1);
        // Walks into the second good's row: its second child, then that child's third child, whose
        // third child is the action that opens the records screen.
        ViewGroup actions = (ViewGroup) ((ViewGroup) ((ViewGroup) secondGood).getChildAt(1)).getChildAt(2);
        actions.getChildAt(2).performClick();
        Intent records = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupRecordActivity.class.getName(), records.getComponent().getClassName());
        // The records screen receives the good's id under the good_id extra, which for the second
        // good is g002.
        assertEquals("g002", records.getStringExtra("good_id"));
    }

    @Test
    public void aCompleteOrderShowsItsStatusGrey() {
        GroupAllOrderDetailActivity detail = openFirstOrderOfTab(3);
        // The status text is the first child of the summary's parent.
        android.widget.TextView status = (android.widget.TextView) ((ViewGroup) detail.findViewById(R.id.tv_title).getParent()).getChildAt(0);
        assertEquals("已完成", status.getText().toString());
        // Compared against the colour resource itself, so a change to that colour's value does not
        // break the test.
        assertEquals(detail.getResources().getColor(R.color.du_color_aaaaaa), status.getCurrentTextColor());
    }
}
