/*
 * Drives PanelMoreDataActivity under Robolectric against the server kept by ApiStandInRule. Each
 * test signs in through WelcomeViewModel, builds the activity, then finds views by their shown
 * text and reads them back. The summary cells and a RecyclerView table are checked before and
 * after the date range is changed through the picker dialog and the query button. rows() flattens
 * the table into pipe-joined strings. Every lookup first drains the main looper, so work posted to
 * the main thread has run before views are read.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.Views;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PanelMoreDataActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Computed once per test instance; every expected row date is an offset back from it.
     */
    private final LocalDate today = LocalDate.now();
    private PanelMoreDataActivity activity;

    @Before
    public void openPanel() {
        // Runs before the activity is built, so whatever fillTestUser stores is already in place
        // when the activity is created.
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
        activity = Robolectric.buildActivity(PanelMoreDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PanelMoreDataActivity.class)).setup().get();
        // Drains work the activity posted to the main thread during setup, so the first test sees
        // loaded data.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheCommissionSummaryAndOneRowPerDayOfTheLastSevenDays() {
        // Each summary cell holds its figure and label in one TextView split by a newline, so the
        // whole text is matched.
        assertNotNull(findText("1033.38\n累计佣金"));
        assertNotNull(findText("411.23\n已结算佣金"));
        assertNotNull(findText("有效订单\n91"));
        assertNotNull(findText("有效成交额\n4230.72"));
        // In the expected data, estimated commission is one tenth of turnover rounded to cents:
        // 4230.72 gives 423.07, and 443.21 in the first row gives 44.32.
        assertNotNull(findText("预估佣金\n423.07"));
        List<String> rows = rows();
        assertEquals(8, rows.size()); // the header, then today back to 6 days ago
        assertEquals("时间|有效订单|有效成交额|预估佣金", rows.get(0));
        // Rows run newest first: row 1 is today and row 7 is six days earlier.
        assertEquals(today + "|9|¥443.21|¥44.32", rows.get(1));
        assertEquals(today.minusDays(6) + "|7|¥277.08|¥27.71", rows.get(7));
    }

    @Test
    public void theQueryReloadsTheTableForANewStart() {
        // Index 0 is the start date, so this moves the start ten days back while the end stays
        // today.
        rangeView(0).performClick();
        pick(today.minusDays(10));
        assertEquals(today.minusDays(10) + " 至 " + today, range());
        // Changing the range alone does not reload; the table keeps its 8 rows until the query is
        // clicked.
        assertEquals(8, rows().size());

        findText("查询").performClick();
        List<String> rows = rows();
        // Ten days back through today is 11 days, plus the header, so 12 rows; the oldest day is
        // last, and the summary order count becomes 151.
        assertEquals(12, rows.size());
        assertEquals(today.minusDays(10) + "|24|¥854.34|¥85.43", rows.get(11));
        assertNotNull(findText("有效订单\n151"));
    }

    @Test
    public void thePickersKeepStartBeforeEnd() {
        // Choosing an end equal to the current start (today minus 6) leaves the end one day after
        // the start instead.
        rangeView(2).performClick();
        pick(today.minusDays(6));
        assertEquals(today.minusDays(6) + " 至 " + today.minusDays(5), range());

        // A start equal to the end is not taken: the start stays at today minus 6.
        rangeView(0).performClick();
        pick(today.minusDays(5));
        assertEquals(today.minusDays(6) + " 至 " + today.minusDays(5), range());
        findText("查询").performClick();
        // The two-day range gives the header and two day rows.
        assertEquals(3, rows().size());
    }

    @Test
    public void moreOpensTheCommissionRecords() {
        findText("查看明细").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupCommissionListActivity.class.getName(), next.getComponent().getClassName());
        // Building the next activity from the recorded intent checks that it starts with the
        // extras it was given.
        assertNotNull(Robolectric.buildActivity(GroupCommissionListActivity.class, next).setup().get());
    }

    /** Turns the open picker's year, month and day wheels to the date and confirms. */
    private void pick(LocalDate date) {
        // The latest dialog is the picker that the click just opened.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] values = {date.getYear(), date.getMonthValue(), date.getDayOfMonth()};
        int wheel = 0;
        // The first three NumberPickers met in the walk must be year, month and day; a fourth
        // would run past values and throw.
        for (View view : Views.all(dialog)) {
            if (view instanceof NumberPicker) {
                NumberPicker picker = (NumberPicker) view;
                // The listener is called directly because NumberPicker.setValue does not notify
                // OnValueChangeListener. The picker's own value is left unchanged, so only the
                // listener's handling counts.
                shadowOf(picker).getOnValueChangeListener().onValueChange(picker, picker.getValue(), values[wheel++]);
            }
        }
        Views.withText(dialog, "确定").performClick();
        // Lets the range TextViews update from posted work before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 0 is the start date, 1 the "至" between, 2 the end date. */
    private TextView rangeView(int index) {
        // Relies on the start, 至 and end TextViews being siblings in one ViewGroup.
        return (TextView) ((ViewGroup) findText("至").getParent()).getChildAt(index);
    }

    private String range() {
        return rangeView(0).getText() + " 至 " + rangeView(2).getText();
    }

    private List<String> rows() {
        // The header cell 时间 sits in a row whose parent is the table, so the header counts as row
        // 0.
        RecyclerView table = (RecyclerView) findText("时间").getParent().getParent();
        List<String> rows = new ArrayList<>();
        // Only child views attached to the RecyclerView are read, so rows it has not laid out
        // would not appear.
        for (int i = 0; i < table.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) table.getChildAt(i);
            StringBuilder cells = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                cells.append(j == 0 ? "" : "|").append(((TextView) row.getChildAt(j)).getText());
            }
            rows.add(cells.toString());
        }
        return rows;
    }

    private TextView findText(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return Views.withText(activity.getWindow().getDecorView(), text);
    }
}
