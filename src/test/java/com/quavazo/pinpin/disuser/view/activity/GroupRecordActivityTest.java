/*
 * Opens GroupRecordActivity for one good and checks its two tabs, buy records and refund records.
 * Each tab's list is paged through with the helpers shared from GroupAllOrderListActivityTest. Tab
 * clicks and pager changes must stay in step in both directions, and a good with no refunds must
 * show the empty text on that tab.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivityTest.list;
import static com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivityTest.scrollThrough;
import static com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivityTest.tabs;
import static com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupRecordActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** Opens the records of a good the way its detail row does: "good_id" in the extras. */
    private GroupRecordActivity open(String goodId) {
        // Signs in before building the activity, because the records load for the signed-in user's
        // group.
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupRecordActivity.class);
        intent.putExtra("good_id", goodId);
        GroupRecordActivity activity = Robolectric.buildActivity(GroupRecordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void buyTabPagesThroughTheGoodsBuyersAndRefundTabListsOnlyItsRefunds() {
        GroupRecordActivity activity = open("g001");
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Compares the tab labels in order.
        assertEquals("|购买记录|退款记录|", text(tabs(activity)));

        List<String> buys = scrollThrough(list(activity, 0));
        // scrollThrough gathers rows across every page, so 13 is the whole buy history of g001,
        // not one page.
        assertEquals(13, buys.size());
        for (String row : buys) {
            // Each buy row must be a non-blank name, the bought phrase, a count and a yyyy-MM-dd
            // date. The row text itself is the failure message.
            assertTrue(row, row.matches("\\|\\S+ 购买了 \\d+ 件 \\d{4}-\\d{2}-\\d{2}\\|"));
        }

        tabs(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the second tab must move the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        List<String> refunds = scrollThrough(list(activity, 1));
        assertEquals(3, refunds.size());
        for (String row : refunds) {
            assertTrue(row, row.matches("\\|\\S+ 退款了 \\d+ 件 \\d{4}-\\d{2}-\\d{2}\\|"));
        }

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The reverse direction: moving the pager must mark the matching tab as selected.
        assertTrue(tabs(activity).getChildAt(0).isSelected());
    }

    @Test
    public void aGoodWithoutRefundsShowsTheEmptyText() {
        GroupRecordActivity activity = open("g004");
        tabs(activity).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page view sits two levels above the list; its text holds only the empty message when
        // there are no refunds.
        View page = (View) list(activity, 1).getParent().getParent();
        assertEquals(0, list(activity, 1).getAdapter().getItemCount());
        assertEquals("|暂无用户退款记录|", text(page));
        // The buy tab of g004 still has its 3 rows, so the empty text belongs to the refund page
        // alone.
        assertEquals(3, list(activity, 0).getAdapter().getItemCount());
    }
}
