/*
 * Runs the deliveries list with a page size of 2 against the rule's server. It checks paging by
 * scrolling, that a pull-down refresh starts again at page one, that the per-row driver call and
 * detail actions work, and that the empty text shows. The static texts helper is shared with the
 * detail test.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.Views;
import com.quavazo.pinpin.disuser.request.ReceivingConfirmRequest;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The deliveries list against the API stand-in (its 3 open deliveries, 2 a page here), as GroupMainActivity
 * starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupReceiveOrderListActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void signIn() {
        // Set before any request so the list loads two per page, and cleared in @After so later
        // tests get full pages again.
        System.setProperty("api.page.size", "2");
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
    }

    @After
    public void fullPages() {
        System.clearProperty("api.page.size");
    }

    private GroupReceiveOrderListActivity start() {
        GroupReceiveOrderListActivity activity = Robolectric.buildActivity(GroupReceiveOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupReceiveOrderListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pagesThroughTheDeliveriesAndPullStartsAgainAtTheFirstPage() {
        GroupReceiveOrderListActivity activity = start();
        // The list is the first child of the refresh layout.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.twinklingRefreshLayout)).getChildAt(0);
        // Two rows are exactly one page at the size set above.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("订单号：DL20051001", texts(list, "订单号").get(0).getText().toString());

        Views.scroll(list, 1000);
        // Reaching the end loads the next page: 3 open deliveries at 2 a page leave one more,
        // making 3.
        assertEquals(3, list.getAdapter().getItemCount());
        // The last page said there is no more: scrolling on to the new end shows it and loads nothing.
        Views.scroll(list, 1000);
        // A second scroll to the end must load nothing new, because the last page reported that
        // nothing follows.
        assertEquals(3, list.getAdapter().getItemCount());
        List<TextView> shown = texts(list, "订单号");
        assertEquals("订单号：DL20051003", shown.get(shown.size() - 1).getText().toString());

        // Scrolls back to the top first, since a downward pull only starts a refresh when the list
        // cannot scroll up further.
        Views.scroll(list, -1000);
        View layout = activity.findViewById(R.id.twinklingRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // One synthetic drag at x 100: down at y 50, move to 250, up at 300, all with the same
        // timestamp. This 200-pixel pull down past the top is what starts the layout's refresh.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_UP, 300}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After the refresh the list holds only the first page again, beginning at DL20051001.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("订单号：DL20051001", texts(list, "订单号").get(0).getText().toString());
    }

    @Test
    public void aRowCallsItsDriverAfterAskingAndOpensItsDetail() {
        GroupReceiveOrderListActivity activity = start();
        // The second row's contact-driver button; it must ask before dialing.
        texts(activity.getWindow().getDecorView(), "联系司机").get(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog's message is the driver's phone number itself.
        assertEquals("13722223333", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with a tel: URI opens the dialer prefilled, without placing the call.
        assertEquals("tel:13722223333", dial.getDataString());

        ((View) texts(activity.getWindow().getDecorView(), "订单号").get(1).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click went to the row view two levels above the order-number text, and the detail
        // must get that row's id, DL20051002.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupReceiveOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("DL20051002", detail.getStringExtra("orderId"));
    }

    @Test
    public void withNoOpenDeliveryTheEmptyTextShows() {
        // Confirms all three open deliveries with empty counts before the screen opens, so its
        // first load finds none.
        for (String deliverId : new String[]{"DL20051001", "DL20051002", "DL20051003"}) {
            new ReceivingConfirmRequest(RuntimeEnvironment.getApplication(), deliverId,
                    Collections.emptyList(), new ResultCallback<Object>() { });
        }
        GroupReceiveOrderListActivity activity = start();
        assertTrue(texts(activity.getWindow().getDecorView(), "订单号").isEmpty());
        // Exactly one empty-text view is shown, and no row text.
        assertEquals(1, texts(activity.getWindow().getDecorView(), "暂无收货记录").size());
    }

    /** The shown TextViews whose text starts with prefix, in screen order. */
    static List<TextView> texts(View view, String prefix) {
        List<TextView> found = new ArrayList<>();
        // startsWith lets a label prefix match texts that carry a value after it, such as the
        // order-number text followed by its id.
        for (TextView text : Views.textViews(Views.shown(view))) {
            if (text.getText().toString().startsWith(prefix)) {
                found.add(text);
            }
        }
        return found;
    }
}
