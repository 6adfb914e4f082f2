/*
 * Tests the commission list screen, opened through the link on PanelMoreDataActivity, against
 * ApiStandInServer. Expected counts and totals are computed directly from
 * stubs/server/api-data.json. Each commission there has a state, a daysAgo offset that is turned
 * into a date relative to today, and an orderId whose group order supplies its commission. The
 * tests pick a month in the month dialog, switch tabs, and compare each tab's rows and the header
 * total with those figures, so they hold on whatever day they run.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivityTest.list;
import static com.quavazo.pinpin.disuser.view.activity.GroupAllOrderListActivityTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileReader;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupCommissionListActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Tab titles by index. Index 0 lists every state, and indexes 1 to 4 equal the state values in
     * the data file, which expected relies on; a row's status text equals its tab's title.
     */
    private static final String[] TABS = {"全部", "审核中", "待结算", "已结算", "已失效"};
    /**
     * Kept so that close can pause, stop and destroy the activity after each test.
     */
    private ActivityController<GroupCommissionListActivity> controller;
    private GroupCommissionListActivity activity;

    /** Opens the screen as the data panel's "查看明细" (more) does. */
    @Before
    public void openFromThePanel() {
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
        PanelMoreDataActivity panel = Robolectric.buildActivity(PanelMoreDataActivity.class).setup().get();
        Views.withText(panel.getWindow().getDecorView(), "查看明细").performClick();
        // Builds the screen from the intent the tap started, so any extras the panel sets arrive
        // with it.
        controller = Robolectric.buildActivity(GroupCommissionListActivity.class, shadowOf(panel).getNextStartedActivity()).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void eachTabListsOnlyItsStateForTheMonthAndReloadsWhenChosen() throws Exception {
        // Sixty days back always falls in an earlier calendar month than today, because no month
        // is longer than 31 days.
        String month = pick(LocalDate.now().minusDays(60));
        BindingRecyclerViewAdapter<?> all = (BindingRecyclerViewAdapter<?>) list(activity, 0).getAdapter();
        // Remembered so that, after tab 0 is chosen again, the test can show the All list was
        // reloaded with new item objects.
        Object firstBefore = all.getAdapterItem(0);
        // The loop ends on tab 0, so the All tab is chosen again after the month pick and must
        // reload.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            chooseTab(tab);
            List<String> rows = rows(tab);
            // With money false, expected counts the month's records in the tab's state; the tab
            // title serves as the failure message.
            assertEquals(TABS[tab], (int) expected(tab, month, false), rows.size());
            for (String row : rows) {
                // Every row must start with the check-time label followed by the chosen
                // year-month, and on a state tab it must end with that tab's title.
                assertTrue(row, row.startsWith("核算时间：" + month) && (tab == 0 || row.endsWith(" " + TABS[tab])));
            }
        }
        assertTrue(rows(0).size() > 0);
        assertNotSame(firstBefore, all.getAdapterItem(0));
    }

    @Test
    public void pickingAnotherMonthReloadsTheTabAndItsTotal() throws Exception {
        // Tab 3 is chosen first, so the month picks below must refresh a tab that is already open.
        chooseTab(3);
        // Sixty and a hundred days back are 40 days apart, so the two picks fall in different
        // months.
        for (int daysAgo : new int[]{60, 100}) {
            String month = pick(LocalDate.now().minusDays(daysAgo));
            assertEquals((int) expected(3, month, false), rows(3).size());
            // The header's second text shows the month's commission over all states except 4, at
            // two decimals. For example, commissions of 12.5 and 3 show as ¥15.50.
            assertEquals(String.format("本月预估佣金：¥%.2f", expected(0, month, true)), header(1));
        }
    }

    /** Chooses the date's year and month in the month picker and confirms; gives the month shown. */
    private String pick(LocalDate date) {
        // Tapping the month view opens the dialog that ShadowDialog.getLatestDialog returns.
        activity.findViewById(R.id.du_commission_month).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Counts NumberPickers in tree order: the first one is taken as the year, the next as the
        // month.
        int wheel = 0;
        for (View view : Views.all(dialog)) {
            if (view instanceof NumberPicker) {
                NumberPicker picker = (NumberPicker) view;
                int old = picker.getValue();
                // setValue does not notify the picker's listener, so the change is delivered by
                // hand with the old and new values, as a user's scroll would be.
                picker.setValue(wheel++ == 0 ? date.getYear() : date.getMonthValue());
                shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, picker.getValue());
            }
        }
        Views.withText(dialog, "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The header's first text must equal the first seven characters of the ISO date, which are
        // its year and month.
        assertEquals(date.toString().substring(0, 7), header(0));
        return header(0);
    }

    /** From the data file: the month's records in the tab's state, or their commission (invalid left out). */
    private static double expected(int tab, String month, boolean money) throws Exception {
        // The file is read afresh on every call, relative to the working directory.
        JsonObject data = JsonParser.parseReader(new FileReader("stubs/server/api-data.json")).getAsJsonObject();
        double sum = 0;
        for (JsonElement element : data.getAsJsonArray("commissions")) {
            JsonObject commission = element.getAsJsonObject();
            int state = commission.get("state").getAsInt();
            // A record counts when the tab is 0 or equals its state, when it is not state 4 in the
            // money case, and when its daysAgo date lies in the month.
            if ((tab == 0 || state == tab) && !(money && state == 4)
                    && LocalDate.now().minusDays(commission.get("daysAgo").getAsInt()).toString().startsWith(month)) {
                // Each counted record adds 1, or, in the money case, the commission of every group
                // order with the same orderId; JsonElement.equals compares by value.
                for (JsonElement order : data.getAsJsonArray("groupOrders")) {
                    if (order.getAsJsonObject().get("orderId").equals(commission.get("orderId"))) {
                        sum += money ? order.getAsJsonObject().get("orderCommission").getAsDouble() : 1;
                    }
                }
            }
        }
        return sum;
    }

    private String header(int index) {
        // The children of rl_top are taken by index: 0 is the month and 1 is the month's total.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.rl_top)).getChildAt(index)).getText().toString();
    }

    private void chooseTab(int tab) {
        tabs(activity).getChildAt(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row of the tab's list scrolled into view: its check time and status. */
    private List<String> rows(int tab) {
        RecyclerView list = list(activity, tab);
        List<String> rows = new ArrayList<>();
        // Views.row scrolls every row into sight, so rows below the screen are read too; child 0
        // holds the check time and child 1 the status.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ViewGroup row = (ViewGroup) Views.row(list, i);
            rows.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }
}
