/*
 * Opens the settlement list, picks last month on the month dialog's two wheels, and checks the
 * rows and month total against the data file the server reads. A second test follows one row into
 * GroupSettleDetailActivity and matches its fields with the row and with the linked group order.
 * Expected values come from the JSON file rather than being hard-coded, so they follow its
 * contents.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.Views;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GroupSettleRecordListActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private final LocalDate lastMonth = LocalDate.now().minusMonths(1);
    /**
     * The first seven characters of an ISO date are its year and month, the same form the month
     * view shows.
     */
    private final String month = lastMonth.toString().substring(0, 7);
    private final JsonObject data;
    private GroupSettleRecordListActivity list;
    private RecyclerView recycler;

    public GroupSettleRecordListActivityTest() throws Exception {
        // The path is relative, so the tests must run with the working directory where
        // stubs/server exists.
        data = JsonParser.parseReader(new FileReader("stubs/server/api-data.json")).getAsJsonObject();
    }

    /** Opens the list as the home screen does, then picks last month on the picker's wheels. */
    private void openLastMonth() {
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
        list = Robolectric.buildActivity(GroupSettleRecordListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSettleRecordListActivity.class)).setup().get();
        recycler = (RecyclerView) ((ViewGroup) list.findViewById(R.id.twinklingRefreshLayout)).getChildAt(0);
        TextView monthView = (TextView) header(0);
        // Before any pick, the header shows the current month.
        assertEquals(LocalDate.now().toString().substring(0, 7), monthView.getText().toString());
        monthView.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Wheels are collected in view-tree order; the first is the year and the second is the
        // month.
        List<NumberPicker> wheels = Views.all(picker).stream().filter(NumberPicker.class::isInstance).map(NumberPicker.class::cast).collect(Collectors.toList());
        spin(wheels.get(0), lastMonth.getYear());
        spin(wheels.get(1), lastMonth.getMonthValue());
        Views.withText(picker, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(month, monthView.getText().toString());
    }

    /** Turns a wheel to the value as a user's swipe does. */
    private static void spin(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        // NumberPicker.setValue does not notify its listener, so the listener is called by hand
        // with the old and new values, as a swipe would report them.
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    private View header(int index) {
        // Header child 0 is the month picker and child 1 is the month's total.
        return ((ViewGroup) list.findViewById(R.id.rl_top)).getChildAt(index);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The item of the data file's array whose key has the value. */
    private JsonObject find(String array, String key, String value) {
        // Returns the first item whose key matches. An item without the key throws a
        // NullPointerException, and no match fails with the value as the message.
        for (JsonElement item : data.getAsJsonArray(array)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        throw new AssertionError(value);
    }

    @Test
    public void pickedMonthShowsOnlyItsSettlementsAndTheirTotal() {
        openLastMonth();
        int expected = 0;
        for (JsonElement settlement : data.getAsJsonArray("settlements")) {
            // A settlement counts only when today minus its daysAgo falls in last month; for
            // example, daysAgo 40 counts only if 40 days back lands in that month.
            expected += LocalDate.now().minusDays(settlement.getAsJsonObject().get("daysAgo").getAsInt()).toString().startsWith(month) ? 1 : 0;
        }
        // Guards against a data file with no settlement last month, which would let the checks
        // pass on an empty list.
        assertTrue(expected > 0);
        assertEquals(expected, recycler.getAdapter().getItemCount());
        double total = 0;
        for (int i = 0; i < expected; i++) {
            ViewGroup row = (ViewGroup) Views.row(recycler, i);
            // Row child 8 is the date and child 6 the amount. substring(1) drops the one-character
            // currency sign, so ¥12.50 parses as 12.5.
            assertTrue(text(row.getChildAt(8)).startsWith(month));
            total += Double.parseDouble(text(row.getChildAt(6)).substring(1));
        }
        // The header must show the sum of the shown rows at two decimals.
        assertEquals(String.format("本月结算佣金：¥%.2f", total), text(header(1)));
    }

    @Test
    public void rowOpensTheDetailOfItsSettlement() {
        openLastMonth();
        ViewGroup row = (ViewGroup) Views.row(recycler, 0);
        // Row child 1 carries the click that opens the detail.
        row.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The detail is built from the very intent the row started, so it receives the same
        // settleId.
        GroupSettleDetailActivity detail = Robolectric.buildActivity(GroupSettleDetailActivity.class, intent).setup().get();
        String settleId = intent.getStringExtra("settleId");
        assertEquals("结算单号：" + settleId, text(row.getChildAt(0)));
        assertEquals(text(row.getChildAt(0)), text(((ViewGroup) detail.findViewById(R.id.rl_top)).getChildAt(0)));
        // Count, amount and time must match the row's text exactly, with the formatting unchanged.
        assertEquals(text(row.getChildAt(4)), value(detail, R.id.tv_num));
        assertEquals(text(row.getChildAt(6)), value(detail, R.id.tv_money));
        assertEquals(text(row.getChildAt(8)), value(detail, R.id.tv_time));
        JsonObject settlement = find("settlements", "settleId", settleId);
        // The WeChat id is shown only in the detail, so it is checked against the settlement in
        // the data file.
        assertEquals(settlement.get("wxOrderId").getAsString(), value(detail, R.id.tv_wx_id));
        JsonObject order = find("groupOrders", "orderId", settlement.get("orderId").getAsString());
        List<String> texts = Views.texts(Views.all(detail.getWindow().getDecorView()));
        assertTrue(texts.contains(order.get("orderTitle").getAsString()));
        assertTrue(texts.contains(String.format("订单金额：¥%.2f", order.get("orderMoney").getAsDouble())));
        // The linked order is found through the settlement's orderId; its title, amount and
        // commission must each appear among the detail's texts, with money at two decimals.
        assertTrue(texts.contains(String.format("佣金：¥%.2f", order.get("orderCommission").getAsDouble())));
    }

    /** The text beside a detail label. */
    private static String value(GroupSettleDetailActivity detail, int labelId) {
        // The value is the second child of the label's parent, so the label and its value must
        // share one ViewGroup.
        return text(((ViewGroup) detail.findViewById(labelId).getParent()).getChildAt(1));
    }
}
