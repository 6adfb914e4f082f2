/*
 * Exercises UserWaitingPickUpActivity, the list of customers waiting to pick up, under Robolectric
 * with the server from ApiStandInRule. Setup signs in, builds the screen and keeps its
 * RecyclerView. Tests page the list by scrolling, search it through the search row's EditText and
 * the keyboard search action, and check the dial flow behind a row's action button.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static com.quavazo.pinpin.disuser.Views.idle;
import static com.quavazo.pinpin.disuser.Views.list;
import static com.quavazo.pinpin.disuser.Views.scroll;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserWaitingPickUpActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private UserWaitingPickUpActivity screen;
    private RecyclerView rows;

    @Before
    public void openFromHome() {
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
        screen = Robolectric.buildActivity(UserWaitingPickUpActivity.class, new Intent()).setup().get();
        idle();
        rows = list(screen.findViewById(R.id.twinklingRefreshLayout));
    }

    @Test
    public void pagesAndSearchesTheWaitingCustomers() {
        // 11 customers wait: a page of 10, then the last one on reaching the end.
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling far past the end triggers loading of the next page.
        scroll(rows, 100000);
        assertEquals(11, rows.getAdapter().getItemCount());

        // An empty keyword is refused with a toast rather than searched.
        search("");
        assertEquals("请输入用户昵称或者手机号", ShadowToast.getTextOfLatestToast());
        // Every phone holds 1391: the search pages like the list, its next page is page 1.
        search("1391");
        assertEquals(10, rows.getAdapter().getItemCount());
        scroll(rows, 100000);
        assertEquals(11, rows.getAdapter().getItemCount());
        search("张涛");
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("张涛", rowName(0));
        // No match empties the list and shows a toast.
        search("无此人");
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals("未搜到相关数据", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) screen.findViewById(R.id.ll_search)).getChildAt(2).performClick();
        idle();
        assertEquals("", searchBox().getText().toString());
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    @Test
    public void callAsksThenDials() {
        rows.getChildAt(0).findViewById(R.id.du_waiting_action).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("13912346781", shadowOf(dialog).getMessage().toString());
        // The dial intent starts only after the dialog's confirm; ACTION_DIAL opens the dialer
        // with the number filled in but does not place the call.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912346781", dial.getDataString());
    }

    private void search(String keyword) {
        searchBox().setText(keyword);
        // Acts as the keyboard's search key; setting the text alone starts no search.
        searchBox().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private EditText searchBox() {
        return (EditText) ((ViewGroup) screen.findViewById(R.id.ll_search)).getChildAt(1);
    }

    private String rowName(int row) {
        // Assumes a row layout whose child 2 holds a group whose first child holds the name
        // TextView first; changing the row layout breaks this path.
        ViewGroup names = (ViewGroup) ((ViewGroup) ((ViewGroup) rows.getLayoutManager().findViewByPosition(row)).getChildAt(2)).getChildAt(0);
        return ((TextView) names.getChildAt(0)).getText().toString();
    }
}
