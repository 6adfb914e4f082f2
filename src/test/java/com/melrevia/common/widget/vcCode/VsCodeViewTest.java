/*
 * Drives VsCodeView through a real InputConnection under Robolectric, the way a soft keyboard
 * does. The test checks that the view keeps at most four digits and reports each change to its
 * OnContentChangeListener. It also checks that a delete removes the last digit and that typing
 * starts again from the first cell after clearCode.
 */
package com.melrevia.common.widget.vcCode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.melrevia.common.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VsCodeViewTest {

    @Test
    public void keepsFourTypedDigitsReportsThemAndClears() {
        // AppConfig.application is set before the view is built.
        AppConfig.application = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VsCodeView codeView = new VsCodeView(activity);
        activity.setContentView(codeView);
        final List<String> reported = new ArrayList<>();
        codeView.setOnContentChangeListener(new OnContentChangeListener() {
            @Override
            public void onContentChanged(VsCodeView view, String content) {
                reported.add(content);
            }
        });
        // The soft keyboard types into the WiseEditText, the child after the four cells.
        InputConnection keyboard = codeView.getChildAt(4).onCreateInputConnection(new EditorInfo());
        // Five digits are typed, but only four are kept. The listener is called once per accepted
        // digit and not for the fifth.
        for (String digit : new String[]{"1", "2", "3", "4", "5"}) {
            keyboard.commitText(digit, 1);
        }
        assertEquals("1234", codeView.getContent());
        assertEquals("[1, 12, 123, 1234]", reported.toString());

        // A soft-keyboard delete steps back one cell.
        keyboard.deleteSurroundingText(1, 0);
        assertEquals("123", codeView.getContent());
        // The delete is reported too, and the listener's latest content is the shortened code.
        assertEquals("123", reported.get(reported.size() - 1));

        // clearCode empties the content while the same input connection keeps working, so the next
        // digit lands in the first cell again.
        codeView.clearCode();
        assertEquals("", codeView.getContent());
        keyboard.commitText("7", 1);
        assertEquals("7", codeView.getContent());
    }
}
