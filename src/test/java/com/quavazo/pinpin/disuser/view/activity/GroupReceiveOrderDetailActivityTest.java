/*
 * Opens the delivery detail with only an orderId extra and edits each row's count with the minus
 * and plus buttons or by typing. It then confirms through the dialog and checks the stored
 * delivery, plus the pick-up search that depends on it. Counts are read back after scrolling, so
 * they must stay attached to rows rather than to reused views.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.Views;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.WaitingPickUpListModel;
import com.quavazo.pinpin.disuser.request.SearchPickUpUserRequest;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing off delivery DL20051001 of the API stand-in (goods g001 ×2, g010, g021, g035 ×1), opened as a row of
 * the deliveries list opens it. The screen shows one row at a time: reaching a row scrolls, and the row views
 * are reused for other goods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h150dp")
public class GroupReceiveOrderDetailActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void signIn() {
        // Stores the test user first, because the detail and the later search use the signed-in
        // user's id.
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
    }

    @Test
    public void confirmingSendsTheEditedCountsAndReceivesTheDelivery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupReceiveOrderDetailActivity.class);
        intent.putExtra("orderId", "DL20051001");
        GroupReceiveOrderDetailActivity activity = Robolectric.buildActivity(GroupReceiveOrderDetailActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is taken as the third child of the title bar's parent, so the test depends on
        // that layout order.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.du_title_bar).getParent()).getChildAt(2);
        // Four rows are expected, one for each distinct good on the delivery, and the first starts
        // at its delivered count of 2.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("赣南脐橙（5斤装/果径70-75mm）", ((TextView) Views.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", count(list, 0));

        // − three times stops at 0; + adds one; a typed count is kept. Each row keeps its own count though
        // its view was reused for the others.
        for (int i = 0; i < 3; i++) {
            button(list, 0, 0).performClick();
        }
        button(list, 1, 2).performClick();
        ((EditText) Views.row(list, 2).findViewById(R.id.et_num)).setText("5");
        String[] counts = {"0", "2", "5", "1"};
        // Checking from the last row back to the first forces scrolling back over reused views. A
        // count that followed the view instead of its row would fail here: row 0 is 2−3 stopped at
        // 0, row 1 is 1+1=2, row 2 is the typed 5, and row 3 is untouched at 1.
        for (int i = 3; i >= 0; i--) {
            assertEquals(counts[i], count(list, i));
        }

        // Reuses the prefix lookup from the list test to reach the shown confirm button.
        GroupReceiveOrderListActivityTest.texts(activity.getWindow().getDecorView(), "确认签收").get(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认签收该订单吗？", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("签收完成", ShadowToast.getTextOfLatestToast());
        // A successful sign-off shows the done toast and closes the screen.
        assertTrue(activity.isFinishing());

        // The delivery is read back from the server held by the rule, so the assertions see what
        // the request actually stored.
        JsonObject delivery = api.server.getDelivery("DL20051001");
        assertTrue(delivery.get("received").getAsBoolean());
        // JsonParser.parseString reads leniently, which accepts the unquoted keys and values here.
        // JsonElement equality then compares the parsed structure against the four edited counts,
        // in row order.
        assertEquals(JsonParser.parseString("[{goodId:g001,goodNum:0},{goodId:g010,goodNum:2},"
                + "{goodId:g021,goodNum:5},{goodId:g035,goodNum:1}]"), delivery.get("receivedSku"));
        // Its customer 王芳's only good was on this delivery: she now waits to pick it up.
        final WaitingPickUpListModel[] waiting = new WaitingPickUpListModel[1];
        // The result is read right after construction, so this relies on the callback having run
        // synchronously.
        new SearchPickUpUserRequest(activity, UserSession.getInstance().getUserModel().getUserId(), 0, "王芳", new ResultCallback<WaitingPickUpListModel>() {
            @Override
            public void onSuccess(WaitingPickUpListModel data) {
                waiting[0] = data;
            }
        });
        assertEquals(1, waiting[0].getUserList().size());
    }

    private static String count(RecyclerView list, int position) {
        return ((EditText) Views.row(list, position).findViewById(R.id.et_num)).getText().toString();
    }

    /** The row's − (0) or + (2) button. */
    private static View button(RecyclerView list, int position, int index) {
        // Indexes into du_count_box: child 0 is the minus button and child 2 is the plus button.
        return ((ViewGroup) Views.row(list, position).findViewById(R.id.du_count_box)).getChildAt(index);
    }
}
