/*
 * Runs the app's start-up once, end to end, under Robolectric with native graphics. It starts
 * ApiStandInServer, builds WelcomeActivity and advances the main looper past its timer. It then
 * builds whichever activity the welcome screen started, lets pending work settle, prints the
 * visible texts and renders the root view into a PNG. The server is stopped in finally, so the
 * port is freed even when a step throws.
 */
package com.quavazo.pinpin.disuser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quavazo.pinpin.disuser.view.activity.WelcomeActivity;
import com.quavazo.pinpin.server.ApiStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, as a phone does it: the API stand-in on 127.0.0.1, then WelcomeActivity under Robolectric,
 * its 1 s timer, and the screen it opens, whose texts are printed and whose picture is written to
 * target/home-screen.png. Run by the README's start command; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        ApiStandInServer server = new ApiStandInServer();
        // The port comes from the api.server.port system property; Integer.getInteger falls back
        // to 8089 when the property is absent or not an integer.
        server.start(Integer.getInteger("api.server.port", 8089));
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getPort());
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            // Advances the main looper's clock by one second so the welcome timer fires and starts
            // the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // This is null if no activity was started, and next.getComponent() would then throw.
            Intent next = shadowOf(welcome).getNextStartedActivity();
            // The class is read from the intent's component, so this follows whichever screen
            // WelcomeActivity picks, and the intent is passed on so its extras arrive.
            ActivityController<?> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup();
            // Twenty rounds of a 100 ms sleep followed by a looper idle give background loads
            // about two seconds to post their results to the main thread.
            for (int i = 0; i < 20; i++) {
                // Lets the pictures that Glide fetches from the stand-in arrive.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = controller.get().getWindow().getDecorView();
            System.out.println("== " + next.getComponent().getShortClassName());
            for (String text : Views.texts(Views.shown(root))) {
                // Empty texts are skipped so that the printout lists only visible words.
                if (!text.isEmpty()) {
                    System.out.println(text);
                }
            }
            // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
            // paint real pixels into it.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory; FileOutputStream throws if the target
            // directory does not exist.
            File png = new File("target/home-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
