/*
 * Runs the start flow. Building WelcomeActivity stores the config and user during setup. A delayed
 * step then starts GroupMainActivity and finishes the welcome screen. The home screen is checked
 * for the user id and for the day's figures, which are fetched again through GroupMainRequest.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melrevia.common.util.PreferenceUtils;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.Views;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.GroupMainModel;
import com.quavazo.pinpin.disuser.model.GroupMarketingModel;
import com.quavazo.pinpin.disuser.request.GroupMainRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void welcomeStoresConfigAndUserThenOpensTheHomeScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(PreferenceUtils.getString("config").contains("profession"));
        assertEquals("12823823838343", UserSession.getInstance().getUserModel().getUserId());

        // Advancing the clock one second lets the delayed start run; a longer delay in the
        // activity would leave no started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GroupMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        GroupMainActivity main = Robolectric.buildActivity(GroupMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GroupMarketingModel[] figures = new GroupMarketingModel[1];
        // The same request gives the expected figures, and its callback must have run inside the
        // constructor before figures[0] is read.
        new GroupMainRequest(main, new ResultCallback<GroupMainModel>() {
            @Override
            public void onSuccess(GroupMainModel model) {
                figures[0] = model.getDataCenter();
            }
        });
        // shown is also the assertion message, so a failure prints the whole screen text.
        String shown = Views.text(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("12823823838343"));
        assertTrue(shown, shown.contains(String.valueOf(figures[0].getDayOrderNum())));
        // Money is matched with two decimals, formatted in the default locale.
        assertTrue(shown, shown.contains(String.format("%.2f", figures[0].getDayDealMoney())));
    }
}
