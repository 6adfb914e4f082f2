package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melrevia.common.util.PreferenceUtils;
import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.manager.UserSession;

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
        assertTrue(PreferenceUtils.getString2("config").contains("profession"));
        assertEquals("12823823838343", UserSession.getInstance().getUserModel().getUserId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GroupMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        GroupMainActivity main = Robolectric.buildActivity(GroupMainActivity.class, next).setup().get();
        assertNotNull(main);
    }
}
