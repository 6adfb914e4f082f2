/*
 * Checks UserPickUpActivity, which lists one customer's goods in two tab fragments:
 * UserPickupFragment with goods still to pick up and UserNotPickupFragment with goods in delivery.
 * Setup opens it as a user would, from the waiting list, and builds it from the intent that list
 * started. Helpers walk the fragments' nested RecyclerViews to each good's action button and
 * compare their joined texts. readyGoods asks the server through PickupListTask how many goods
 * remain, so screen and server are both checked after each confirmation.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static com.quavazo.pinpin.disuser.Views.idle;
import static com.quavazo.pinpin.disuser.Views.list;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.PickupListModel;
import com.quavazo.pinpin.disuser.model.UserOrderModel;
import com.quavazo.pinpin.disuser.request.PickupListTask;
import com.quavazo.pinpin.disuser.view.fragment.UserNotPickupFragment;
import com.quavazo.pinpin.disuser.view.fragment.UserPickupFragment;
import com.quavazo.pinpin.disuser.viewmodel.WelcomeViewModel;

import java.util.ArrayList;
import java.util.List;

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
public class UserPickUpActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private UserPickUpActivity screen;

    /** Opens the pick-up screen of 张涛 (u1003) by tapping his row in the waiting list. */
    @Before
    public void openFromWaitingList() {
        new WelcomeViewModel(RuntimeEnvironment.getApplication()).fillTestUser();
        UserWaitingPickUpActivity waiting = Robolectric.buildActivity(UserWaitingPickUpActivity.class, new Intent()).setup().get();
        idle();
        // The row at child 1 is 张涛; its click only records the start intent, which the next line
        // reads to build the screen.
        list(waiting.findViewById(R.id.twinklingRefreshLayout)).getChildAt(1).performClick();
        screen = Robolectric.buildActivity(UserPickUpActivity.class, shadowOf(waiting).getNextStartedActivity()).setup().get();
        idle();
    }

    @Test
    public void showsTheCustomerAndBothTabsAndCopiesThePhone() {
        assertEquals("张涛", ((TextView) screen.findViewById(R.id.du_pickup_name)).getText().toString());
        // Both of his goods are waiting, one action text per good, joined by a space.
        assertEquals("确认领取 确认领取", texts(UserPickupFragment.class));
        assertEquals("配送中 配送中", texts(UserNotPickupFragment.class));
        assertEquals(View.VISIBLE, bottomBar().getVisibility());
        // The first child is expected to be a TabLayout, as the XTabLayout in stubs wraps one.
        TabLayout tabs = (TabLayout) ((ViewGroup) screen.findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getTabAt(1).select();
        // The bottom bar belongs to the pick-up tab only, so it hides on tab 1 and returns on tab
        // 0.
        assertEquals(View.GONE, bottomBar().getVisibility());
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, bottomBar().getVisibility());

        ((ViewGroup) screen.findViewById(R.id.du_pickup_name).getParent()).getChildAt(3).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13912347892", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingOneGoodMarksItPickedUp() {
        actions(UserPickupFragment.class).get(0).performClick();
        confirmDialog();
        assertEquals("已领取 确认领取", texts(UserPickupFragment.class));
        // One good confirmed on screen leaves one still listed by the server, and submit stays
        // enabled while any remains.
        assertEquals(1, readyGoods());
        assertTrue(submit().isEnabled());
        actions(UserPickupFragment.class).get(1).performClick();
        confirmDialog();
        assertEquals("已领取 已领取", texts(UserPickupFragment.class));
        // Once both goods are confirmed one by one, submit turns off even though the bar is still
        // shown.
        assertFalse(submit().isEnabled());
    }

    @Test
    public void homeTileOpensItWithoutACustomer() {
        // An intent with no customer extras shows no goods and hides the bar.
        screen = Robolectric.buildActivity(UserPickUpActivity.class, new Intent()).setup().get();
        idle();
        assertEquals("", texts(UserPickupFragment.class));
        assertEquals(View.GONE, bottomBar().getVisibility());
    }

    @Test
    public void pickingUpAllEmptiesTheFirstTabAndHidesTheBar() {
        // Submit confirms every remaining good at once: the tab empties, the bar hides and the
        // server lists none.
        submit().performClick();
        confirmDialog();
        assertEquals("", texts(UserPickupFragment.class));
        assertEquals(View.GONE, bottomBar().getVisibility());
        assertEquals(0, readyGoods());
    }

    private void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming leads to work posted on the main thread, which is drained here before the
        // checks.
        idle();
    }

    /** Goods of u1003 the stand-in still lists as ready to pick up. */
    private int readyGoods() {
        // A one-element array lets the anonymous callback add to the count. It is read straight
        // after the constructor, so this relies on onSuccess having run inside it.
        final int[] count = {0};
        new PickupListTask(screen, "u1003", 0, 1, new ResultCallback<PickupListModel>() {
            @Override public void onSuccess(PickupListModel result) {
                // Counts goods across every order, not orders.
                for (UserOrderModel order : result.getOrderList()) count[0] += order.getGoodList().size();
            }
        });
        return count[0];
    }

    private View submit() {
        return ((ViewGroup) bottomBar()).getChildAt(0);
    }

    private View bottomBar() {
        return screen.findViewById(R.id.ll_bottom);
    }

    /** The action buttons of the goods a tab shows, in order; their texts joined by spaces. */
    private List<TextView> actions(Class<? extends Fragment> tab) {
        List<TextView> actions = new ArrayList<>();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Fragments of the other tab give null, which ends the inner loop at once.
            RecyclerView orders = tab.isInstance(fragment) ? list(fragment.getView()) : null;
            for (int o = 0; orders != null && o < orders.getChildCount(); o++) {
                // Each order row holds its goods in a nested RecyclerView as child 1; only
                // attached children are visited.
                RecyclerView goods = (RecyclerView) ((ViewGroup) orders.getChildAt(o)).getChildAt(1);
                for (int g = 0; g < goods.getChildCount(); g++) actions.add(goods.getChildAt(g).findViewById(R.id.du_sku_action));
            }
        }
        return actions;
    }

    private String texts(Class<? extends Fragment> tab) {
        StringBuilder texts = new StringBuilder();
        // An empty tab gives an empty string; otherwise the texts are joined by single spaces.
        for (TextView action : actions(tab)) texts.append(texts.length() > 0 ? " " : "").append(action.getText());
        return texts.toString();
    }
}
