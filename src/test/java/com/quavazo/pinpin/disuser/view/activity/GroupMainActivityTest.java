/*
 * Drives the home screen as a user would, after launching it through WelcomeActivity so the stored
 * config and signed-in user are in place. Views are found by their visible text, hint or content
 * description, then climbed up to the clickable tile that holds them, rather than looked up by id.
 * The tests cover the figures and unread badges that GroupMainRequest returns, the three-image
 * first-run guide and its saved flag, the data-note dialog, the user-code search, and where each
 * tile leads.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrevia.common.util.PreferenceUtils;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.Views;
import com.quavazo.pinpin.disuser.model.GroupMainModel;
import com.quavazo.pinpin.disuser.model.UserModel;
import com.quavazo.pinpin.disuser.request.GroupMainRequest;
import com.quavazo.pinpin.disuser.request.ReceivingConfirmRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GroupMainActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void showsTheStandInsFiguresAndRefreshesThemOnResume() {
        ActivityController<GroupMainActivity> home = launch();
        // found[0] is read straight after the request is constructed, so the test depends on
        // onSuccess having already run by then. The same model then supplies every expected
        // string.
        GroupMainModel[] found = new GroupMainModel[1];
        new GroupMainRequest(home.get(), new ResultCallback<GroupMainModel>() {
            @Override
            public void onSuccess(GroupMainModel data) {
                found[0] = data;
            }
        });
        GroupMainModel model = found[0];
        assertEquals(View.VISIBLE, find(home.get(), "在线").getVisibility());
        // Each expected string is formatted the way the screen must show it; money uses two
        // decimals after ¥, so a value of 12.5 must appear as ¥12.50.
        for (String text : new String[]{"团号：12823823838343（" + model.getName() + "）", model.getAddress(), String.valueOf(model.getDataCenter().getDayOrderNum()),
                String.valueOf(model.getDataCenter().getDayDealMoney()), String.valueOf(model.getDataCenter().getDayCommissionMoney()),
                String.format("待结算：¥%.2f", model.getDataCenter().getSettleCommissionMoney()),
                String.format("累计收益：¥%.2f", model.getDataCenter().getTotalCommissionMoney())}) {
            assertEquals(View.VISIBLE, find(home.get(), text).getVisibility());
        }
        // The badge is the second child of its tile, and its text must equal the unread count as a
        // plain integer.
        assertEquals(String.valueOf(model.getUnRead().getReceivingNum()), badge(home.get(), "团购收货").getText().toString());
        assertEquals(String.valueOf(model.getUnRead().getPickingUpNum()), badge(home.get(), "乘客代领").getText().toString());

        // Confirms delivery DL20051001 with no edited counts. Pausing and resuming then checks
        // that onResume reloads the figures, so the receiving badge drops by exactly one.
        new ReceivingConfirmRequest(home.get(), "DL20051001", Collections.emptyList(), new ResultCallback<Object>() { });
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(model.getUnRead().getReceivingNum() - 1), badge(home.get(), "团购收货").getText().toString());
    }

    @Test
    public void guideStepsThroughItsImagesThenStaysHiddenAfterARestart() {
        // The guide is the view described by the next-step text, so the same ImageView is reused
        // through every step.
        ImageView guide = (ImageView) find(launch().get(), "下一步");
        int[] images = {R.mipmap.du_bg_des_1, R.mipmap.du_bg_des_2, R.mipmap.du_bg_des_3};
        for (int image : images) {
            assertEquals(View.VISIBLE, guide.getVisibility());
            // getCreatedFromResId tells which mipmap the drawable was built from, so each click
            // must swap to the next image in this order.
            assertEquals(image, shadowOf(guide.getDrawable()).getCreatedFromResId());
            guide.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, guide.getVisibility());
        // The true default means a missing isNew key fails the check: finishing the guide must
        // write false.
        assertFalse(PreferenceUtils.getBoolean("isNew", true));
        // A fresh launch reads the stored flag and keeps the guide hidden from the start.
        assertEquals(View.GONE, find(launch().get(), "下一步").getVisibility());
    }

    @Test
    public void dataNoteTapOpensTheSixStepTipsAndCloseDismissesThem() {
        find(launch().get(), "数据说明").performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        String steps = ((TextView) tips.findViewById(R.id.tv_content)).getText().toString();
        // The tips text is passed as the failure message, so a mismatch shows the whole content.
        // Both the first and the sixth step must be present.
        assertTrue(steps, steps.startsWith("1今日订单：") && steps.contains("6佣金打款：佣金结算后通过微信打款到您的账户。"));
        tips.findViewById(R.id.iv_close).performClick();
        assertFalse(tips.isShowing());
    }

    @Test
    public void searchOpensPickUpWithTheFoundUserOnly() {
        GroupMainActivity home = launch().get();
        EditText input = (EditText) find(home, "请输入用户码");
        // An empty field must only raise the invalid-code toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(home.getString(R.string.du_please_input_valid_qrcode), ShadowToast.getTextOfLatestToast());
        input.setText("13900000000");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A code that matches no user starts no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
        input.setText("13912346781");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent pickUp = shadowOf(home).getNextStartedActivity();
        assertEquals(UserPickUpActivity.class.getName(), pickUp.getComponent().getClassName());
        // A matching code opens UserPickUpActivity with the found user as the serializable
        // userInfo extra.
        assertEquals("u1002", ((UserModel) pickUp.getSerializableExtra("userInfo")).getUserId());
    }

    @Test
    public void everyTileOpensItsScreenOrShowsItsNotice() {
        GroupMainActivity home = launch().get();
        // Each pair gives a tile's text and the screen class it must open. A null class marks a
        // tile that opens nothing and shows the not-yet-open toast instead.
        Object[][] tiles = {{"编辑资料", UserInfoEditActivity.class}, {"团购收货", GroupReceiveOrderListActivity.class},
                {"全部订单", GroupAllOrderListActivity.class}, {"乘客代领", UserWaitingPickUpActivity.class},
                {"用户代领", UserPickUpActivity.class}, {"结算记录", GroupSettleRecordListActivity.class},
                {"佣金记录", GroupCommissionListActivity.class}, {"更多数据", PanelMoreDataActivity.class},
                {"营销工具", null}, {"常见问题", null}, {"使用说明", null}};
        for (Object[] tile : tiles) {
            // Clearing toasts for each tile stops an earlier tile's toast from failing the
            // null-toast check for a tile that opens a screen.
            ShadowToast.reset();
            find(home, (String) tile[0]).performClick();
            // getNextStartedActivity consumes the intent it returns, so each tile is judged only
            // by what its own click started.
            Intent next = shadowOf(home).getNextStartedActivity();
            // The tile text is the failure message, so a wrong destination names the tile at
            // fault.
            assertEquals(tile[0].toString(), tile[1] == null ? null : ((Class<?>) tile[1]).getName(), next == null ? null : next.getComponent().getClassName());
            assertEquals(tile[1] == null ? "暂未开放" : null, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Starts the app as a phone does: WelcomeActivity stores config and user, then opens the home screen. */
    private static ActivityController<GroupMainActivity> launch() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper's clock by one second, so tasks WelcomeActivity posts with a
        // delay up to then run and it starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Building the home screen from WelcomeActivity's own started intent gives it the same
        // extras a real launch would.
        ActivityController<GroupMainActivity> home = Robolectric.buildActivity(GroupMainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The view showing the text (as text, hint or description), or the clickable tile around it. */
    private static View find(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        // Climbs while the current view has no click listener and its parent has one, so a label
        // inside a tile resolves to the tile. A view with its own listener is returned as is. No
        // match leaves view null, and the call throws a NullPointerException.
        while (!view.hasOnClickListeners() && ((View) view.getParent()).hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View root, String text) {
        // Returns the first match in the order Views.all yields. Content descriptions are checked
        // on any view, while text and hint are checked only on TextViews; String.valueOf turns a
        // missing description or hint into the word null instead of throwing.
        for (View view : Views.all(root)) {
            if (text.equals(String.valueOf(view.getContentDescription())) || view instanceof TextView
                    && (text.equals(((TextView) view).getText().toString()) || text.equals(String.valueOf(((TextView) view).getHint())))) {
                return view;
            }
        }
        return null;
    }

    private static TextView badge(Activity activity, String tile) {
        // Assumes the tile found is a ViewGroup whose second child is its count badge; any other
        // layout fails with a cast or null error.
        return (TextView) ((ViewGroup) find(activity, tile)).getChildAt(1);
    }
}
