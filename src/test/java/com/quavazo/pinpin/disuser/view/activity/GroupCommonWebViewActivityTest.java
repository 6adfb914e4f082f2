/*
 * Checks that GroupCommonWebViewActivity, started with a URL and a title in its extras, loads that
 * URL in its WebView with JavaScript enabled and shows the title. It also checks that Back, while
 * the page has history, goes back inside the WebView instead of closing the screen.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupCommonWebViewActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void loadsTheGivenUrlWithJavaScriptAndShowsTheTitle() {
        // The extras as GroupMainViewModel's Q&A bundle prepares them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupCommonWebViewActivity.class);
        intent.putExtra("web_url", "https://help.example.com/pinpin/qa.html");
        intent.putExtra("web_title", "常见问题");
        GroupCommonWebViewActivity activity = Robolectric.buildActivity(GroupCommonWebViewActivity.class, intent).setup().get();
        // Runs the main-looper tasks queued during setup, so any posted load or title update has
        // happened before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = activity.findViewById(R.id.wb);
        // getLastLoadedUrl returns what the shadow recorded from loadUrl, so this proves the extra
        // reached the WebView unchanged.
        assertEquals("https://help.example.com/pinpin/qa.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(Views.withText(activity.getWindow().getDecorView(), "常见问题"));

        // Back steps through the page history before closing.
        shadowOf(webView).setCanGoBack(true);
        // The shadow was just told it has history, so onKeyDown must take the go-back branch.
        // Exactly one recorded goBack and an activity that is not finishing show that Back was
        // consumed by the page.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }
}
