/*
 * Fills and saves the profile form of UserInfoEditActivity under Robolectric. Setup signs in with
 * WelcomeViewModel and stores the config fetched by ConfigRequest, whose profession list feeds the
 * job dialog. It then opens the screen with no extras. Tests fill name, gender, birth date,
 * profession and ID number through the real views and dialogs. They check the save button's
 * enabled state and what the server held by ApiStandInRule receives.
 */
package com.quavazo.pinpin.disuser.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.ApiStandInRule;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.Views;
import com.quavazo.pinpin.disuser.model.ConfigModel;
import com.quavazo.pinpin.disuser.request.ConfigRequest;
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

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private UserInfoEditActivity activity;

    @Before
    public void signInWithConfigAndOpenTheForm() {
        final WelcomeViewModel welcome = new WelcomeViewModel(RuntimeEnvironment.getApplication());
        welcome.fillTestUser();
        // The config is saved in this callback before the activity is built, and nothing waits in
        // between, so setup relies on the callback having run by then.
        new ConfigRequest(RuntimeEnvironment.getApplication(), new ResultCallback<ConfigModel>() {
            @Override
            public void onResult(ConfigModel config) {
                welcome.saveConfig(config);
            }
        });
        // GroupMainViewModel's editUserInfoClick starts the screen with no extras.
        activity = Robolectric.buildActivity(UserInfoEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoEditActivity.class)).setup().get();
    }

    @Test
    public void saveIsEnabledOnlyWhenAllFiveFieldsAreValid() {
        View save = activity.findViewById(R.id.btn_save);
        ((EditText) activity.findViewById(R.id.et_name)).setText("张三");
        // radio2 is the gender choice sent as 2, as the second test shows.
        activity.findViewById(R.id.radio2).performClick();
        pickTodayAsBirthDate();
        // Still disabled: four fields are set, but no profession is chosen yet.
        assertFalse(save.isEnabled());
        // The first profession of the stored config can be chosen.
        chooseProfession(0);
        assertEquals("宝妈", ((TextView) activity.findViewById(R.id.tv_choose_job)).getText().toString());
        EditText id = activity.findViewById(R.id.et_password);
        // 17 characters is not a full ID number, so save stays off; the 18-character one ending in
        // X turns it on.
        id.setText("11010119900307123");
        assertFalse(save.isEnabled());
        id.setText("11010119900307123X");
        assertTrue(save.isEnabled());
        ((EditText) activity.findViewById(R.id.et_name)).setText("");
        assertFalse(save.isEnabled());

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSavedFormReachesTheStandIn() {
        ((EditText) activity.findViewById(R.id.et_name)).setText(" 李四 ");
        activity.findViewById(R.id.radio2).performClick();
        pickTodayAsBirthDate();
        // Position 4 of the config's professions is sent as professionId p5.
        chooseProfession(4);
        ((EditText) activity.findViewById(R.id.et_password)).setText("11010119900307123X");
        activity.findViewById(R.id.btn_save).performClick();

        JsonObject leader = api.server.getLeader();
        assertEquals("李四", leader.get("name").getAsString());
        assertEquals(2, leader.get("gender").getAsInt());
        // The picker is confirmed without turning it, so it starts on today, and today's date goes
        // out as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), leader.get("bornDate").getAsString());
        assertEquals("p5", leader.get("professionId").getAsString());
        assertEquals("11010119900307123X", leader.get("idCard").getAsString());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    private void pickTodayAsBirthDate() {
        activity.findViewById(R.id.tv_born_date).performClick();
        // Lets the date dialog open before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Views.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    private void chooseProfession(int position) {
        activity.findViewById(R.id.tv_choose_job).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listview);
        // getChildAt needs the row laid out, and position doubles as the row id; the choice takes
        // effect only after tv_sure confirms it.
        list.performItemClick(list.getChildAt(position), position, position);
        dialog.findViewById(R.id.tv_sure).performClick();
    }
}
