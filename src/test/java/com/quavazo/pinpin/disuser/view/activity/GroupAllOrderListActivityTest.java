/*
 * Tests the order list screen and provides the helpers that the detail test reuses. These find the
 * tab row and each pager page's list, render a view's visible texts as a "|"-delimited string,
 * scroll a list row by row, and open the screen. The tests check that tab and pager selection stay
 * in step and that each tab lists only orders in its own state. They also check that the first tab
 * loads further pages while scrolling until the server reports no more.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.Views;
import com.quavazo.pinpin.disuser.binding.GroupAllOrderItemBinding;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupAllOrderListActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void signIn() {
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
    }

    /** The tab views of the screen's tab row. */
    static ViewGroup tabs(FragmentActivity activity) {
        // The tab views sit two levels below R.id.tablayout, reached each time through child 0,
        // one view per tab in order.
        ViewGroup tabLayout = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(0);
        return (ViewGroup) tabLayout.getChildAt(0);
    }

    /** The list of the pager's page at position. */
    static RecyclerView list(FragmentActivity activity, int position) {
        // This is the tag FragmentPagerAdapter gives its page fragments. A page that has not been
        // created yet has no fragment, and getView then fails.
        String tag = "android:switcher:" + R.id.viewpager + ":" + position;
        View page = activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
        // The list is the first child of the page's refresh layout.
        return (RecyclerView) ((ViewGroup) page.findViewById(R.id.twinklingRefreshLayout)).getChildAt(0);
    }

    /** Scrolls the list row by row to its end, as a user does, and returns the text of each row. */
    static List<String> scrollThrough(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // getItemCount is read again on every pass, so rows appended by a load-more during
        // scrolling are visited as well. The cap of 100 ends the loop if the list keeps growing.
        for (int i = 0; i < list.getAdapter().getItemCount() && i < 100; i++) {
            list.scrollToPosition(i);
            // Idling lays out the row just scrolled to and runs any load-more it triggered, so
            // findViewByPosition finds the row.
            shadowOf(Looper.getMainLooper()).idle();
            rows.add(text(list.getLayoutManager().findViewByPosition(i)));
        }
        return rows;
    }

    /** The texts of the visible views under view, each between "|" marks. */
    static String text(View view) {
        // Opens with "|" and closes every text with "|", so a field can be matched whole as
        // "|text|" without also matching part of another field. For example, texts A and B give
        // "|A|B|".
        StringBuilder builder = new StringBuilder("|");
        for (String text : Views.texts(Views.shown(view))) {
            builder.append(text).append('|');
        }
        return builder.toString();
    }

    static GroupAllOrderListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAllOrderListActivity.class);
        GroupAllOrderListActivity activity = Robolectric.buildActivity(GroupAllOrderListActivity.class, intent).setup().get();
        // Idles so that work posted during setup, including the first load, has run before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachTabListsOnlyItsStateAndTabsAndPagesStayInStep() {
        GroupAllOrderListActivity activity = open();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals("|全部|待发货|待收货|已完成|", text(tabs(activity)));

        // Tapping the third tab must move the pager to item 2.
        tabs(activity).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        List<String> receiving = scrollThrough(list(activity, 2));
        // scrollThrough counts every row, including any loaded while scrolling, so 6 is the whole
        // list for that state.
        assertEquals(6, receiving.size());
        for (String row : receiving) {
            assertTrue(row, row.contains("|待收货|") && !row.contains("已完成") && !row.contains("待发货"));
        }

        // The reverse direction: moving the pager selects tab 3 and deselects tab 2.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs(activity).getChildAt(3).isSelected());
        assertTrue(!tabs(activity).getChildAt(2).isSelected());
        List<String> complete = scrollThrough(list(activity, 3));
        assertEquals(13, complete.size());
        for (String row : complete) {
            assertTrue(row, row.contains("|已完成|") && !row.contains("待收货") && !row.contains("待发货"));
        }
        // Pins the exact tail of the first completed row: goods, group size and amount, then item
        // count and commission.
        assertTrue(complete.get(0), complete.get(0).endsWith("|已完成|广西沃柑 5斤装 大果|5人参团 订单金额：¥878.40|共9件商品 预估佣金：¥87.84|"));
    }

    @Test
    public void allTabPagesThroughEveryOrderByScrolling() {
        GroupAllOrderListActivity activity = open();
        RecyclerView all = list(activity, 0);
        // Before any scrolling, only the first page of 10 orders is loaded.
        assertEquals(10, all.getAdapter().getItemCount());
        // Each view of a row shows its own value: the time view the creation time.
        GroupAllOrderItemBinding first = DataBindingUtil.getBinding(all.getLayoutManager().findViewByPosition(0));
        assertTrue(first.tvTime.getText().toString().startsWith("创建时间："));
        // Scrolling row by row loads the later pages, so the list grows from 10 to 25 rows.
        List<String> rows = scrollThrough(all);
        assertEquals(25, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("|创建时间："));
        // The last page said there is no more: scrolling again loads nothing.
        Views.scroll(all, 500);
        // The count must still be 25 after the extra scroll.
        assertEquals(25, all.getAdapter().getItemCount());
    }
}
