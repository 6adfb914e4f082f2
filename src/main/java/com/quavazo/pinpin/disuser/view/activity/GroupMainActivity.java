/*
 * Drives the group main screen by binding the du_activity_main layout to GroupMainViewModel,
 * reacting to view-model fields and sending network requests. A change to bgImageRes swaps the
 * menu icon, and each change to clickTime builds a bottom sheet that lists six numbered steps.
 * Text typed in the search box is copied into viewModel.keyword, and the search key sends that
 * keyword through SearchUserRequest and passes the user it finds to the view model. initData asks
 * the view model to load, while group info is fetched again on every onResume. The click handler
 * and onDestroy share the dialog field.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.databinding.Observable;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.melrevia.common.mvvm.base.DataBindBaseActivity;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.binding.GroupMainBinding;
import com.quavazo.pinpin.disuser.request.GroupMainRequest;
import com.quavazo.pinpin.disuser.request.SearchUserRequest;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.GroupMainModel;
import com.quavazo.pinpin.disuser.model.UserModel;
import com.quavazo.pinpin.disuser.viewmodel.GroupMainViewModel;
import com.quavazo.pinpin.disuser.widget.span.CenteredImageSpan;
import com.quavazo.pinpin.disuser.widget.span.SpanBuilder;
import com.quavazo.pinpin.utils.ActivityUtils;
import com.quavazo.pinpin.utils.ToastUtils;

import driver.pinpin.zhouji.com.dialoglib.widget.CustomDialog;

public class GroupMainActivity extends DataBindBaseActivity<GroupMainBinding, GroupMainViewModel> {

    /**
     * Holds the most recently created steps dialog. Each clickTime change overwrites it, and
     * onDestroy dismisses and clears it so a showing sheet is closed when the activity goes away.
     */
    private CustomDialog dialog;

    @Override
    public int initContentView(Bundle b) {
        return R.layout.du_activity_main;
    }

    @Override
    public int initVariableId() {
        // The same value is returned by every activity shown here.
        return 23;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        StatusBarUtil.setStatusBar(this);

        // Fires on any change to bgImageRes. A value of -1 is skipped, so the menu icon keeps its
        // current image, and any other value is used as a drawable resource id.
        viewModel.bgImageRes.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.bgImageRes.get() != -1) {
                    binding.menuIcon.setImageResource(viewModel.bgImageRes.get());
                }
            }
        });
        // clickTime is used only as a trigger and its value is never read. Each change inflates a
        // fresh layout and creates a new dialog, replacing whatever the dialog field held before.
        viewModel.clickTime.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                View view = LayoutInflater.from(GroupMainActivity.this).inflate(R.layout.du_dialog_datatrips, null);

                dialog = CustomDialog.create(GroupMainActivity.this, view, new CustomDialog.OnViewCreatedListener() {
                    @Override
                    public void onViewCreated(View v) {
                        // The close button dismisses whichever dialog the field holds at the
                        // moment of the click, not a reference captured here.
                        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        ((TextView) v.findViewById(R.id.tv_content)).setText(buildStepSpannable());
                    }
                });
                Window dialogWindow = dialog.getDialog().getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);

                dialogWindow.setGravity(Gravity.BOTTOM); //可以设置显示的位置
                // The window is sized from the default display, full width and half height. On a
                // 1080 by 1920 display the sheet is 1080 wide and 960 tall, anchored to the bottom
                // edge.
                Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
                WindowManager.LayoutParams p = dialog.getDialog().getWindow().getAttributes(); //获取对话框当前的参数值
                p.width = d.getWidth();    //宽度设置为全屏
                p.height = d.getHeight()/2;     //高度设置为屏幕的1/2
                dialog.getDialog().getWindow().setAttributes(p);     //设置生效
                dialog.show(false);
            }
        });
        // setFlags replaces all paint flags on this text view with the underline flag alone,
        // rather than adding it to the existing ones.
        binding.tabThreeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is mirrored into viewModel.keyword, so the search action below reads
                // the text from the view model rather than from the view.
                viewModel.keyword.set(s.toString());
            }
        });

        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled, and it returns true whether or not a
                // search starts, which consumes the event. Any other action returns false so the
                // default handling still applies.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // A null or empty keyword only shows a toast. A non-empty one hides the
                    // keyboard before the lookup starts.
                    if (!TextUtils.isEmpty(viewModel.keyword.get())) {
                        ActivityUtils.hideKeyboard(binding.searchInput);
                        bindUser();
                    } else {
                        ToastUtils.show(R.string.du_please_input_valid_qrcode);
                    }
                    return true;
                }

                return false;
            }
        });
    }
    private void bindUser() {
        // Sends the current keyword together with the signed-in user's id from UserSession, so a
        // user model must already be stored there. Only onSuccess is overridden, and it hands the
        // returned UserModel to openPickUpWithUser.
        new SearchUserRequest(GroupMainActivity.this, UserSession.getInstance().getUserModel().getUserId(), viewModel.keyword.get(), new ResultCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel datas) {
                viewModel.openPickUpWithUser(datas);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Runs through the base class setup, unlike loadGroupInfo, which runs every time the
        // screen resumes.
        viewModel.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on the first show and on every return from another screen, so group info
        // is fetched again each time the user comes back.
        loadGroupInfo();
    }

    private void loadGroupInfo() {
        new GroupMainRequest(GroupMainActivity.this, new ResultCallback<GroupMainModel>() {
            @Override
            public void onSuccess(GroupMainModel datas) {
                // The whole response is handed to the view model, which decides what the screen
                // shows from it.
                viewModel.updateFromModel(datas);
            }
        });
    }

    /**
     * 构建步骤
     */
    private SpannableStringBuilder buildStepSpannable() {
        // Titles and descriptions are paired by index, so entry i of each array forms step i+1.
        // Both arrays must keep six entries because the chain below reads indexes 0 through 5.
        String[] stepTitles = {
                getString(R.string.du_panel_data_start_1),
                getString(R.string.du_panel_data_start_2),
                getString(R.string.du_panel_data_start_3),
                getString(R.string.du_panel_data_start_4),
                getString(R.string.du_panel_data_start_5),
                getString(R.string.du_panel_data_start_6)
        };
        String[] stepDes = {
                getString(R.string.du_panel_date_end_1),
                getString(R.string.du_panel_date_end_2),
                getString(R.string.du_panel_date_end_3),
                getString(R.string.du_panel_date_end_4),
                getString(R.string.du_panel_date_end_5),
                getString(R.string.du_panel_date_end_6)

        };
        // The chain repeats one pattern per step, in this order: the digit, a numbered icon span,
        // the title, a 13 size span, the description, and a 12 size span. The true argument makes
        // AbsoluteSizeSpan treat the size as dip rather than pixels.
        return SpanBuilder.of("1")
                .addSpan(new CenteredImageSpan(this, R.mipmap.du_icon_num_1)).setText(stepTitles[0])
                .addSpan(new AbsoluteSizeSpan(13, true)).setText(stepDes[0])
                .addSpan(new AbsoluteSizeSpan(12, true))
                .setText("2")
                .addSpan(new CenteredImageSpan(this, R.mipmap.du_icon_num_2)).setText(stepTitles[1])
                .addSpan(new AbsoluteSizeSpan(13, true)).setText(stepDes[1])
                .addSpan(new AbsoluteSizeSpan(12, true))
                .setText("3")
                .addSpan(new CenteredImageSpan(this, R.mipmap.du_icon_num_3)).setText(stepTitles[2])
                .addSpan(new AbsoluteSizeSpan(13, true)).setText(stepDes[2])
                .addSpan(new AbsoluteSizeSpan(12, true))
                .setText("4")
                .addSpan(new CenteredImageSpan(this, R.mipmap.du_icon_num_4)).setText(stepTitles[3])
                .addSpan(new AbsoluteSizeSpan(13, true)).setText(stepDes[3])
                .addSpan(new AbsoluteSizeSpan(12, true))
                .setText("5")
                .addSpan(new CenteredImageSpan(this, R.mipmap.du_icon_num_5)).setText(stepTitles[4])
                .addSpan(new AbsoluteSizeSpan(13, true)).setText(stepDes[4])
                .addSpan(new AbsoluteSizeSpan(12, true))
                .setText("6")
                .addSpan(new CenteredImageSpan(this, R.mipmap.du_icon_num_6)).setText(stepTitles[5])
                .addSpan(new AbsoluteSizeSpan(13, true)).setText(stepDes[5])
                .addSpan(new AbsoluteSizeSpan(12, true))
                .build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run when no sheet was ever opened. Clearing the field
        // afterward drops the reference to the dialog and its inflated view.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
