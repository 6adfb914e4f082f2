/*
 * Collects a user's name, gender, birth date, profession and an 18-character id number and submits
 * them for the signed-in user. onCreate first reads the profession list from stored configuration
 * and builds the date picker, then binds views so the profession dialog gets the loaded list, and
 * only then wires listeners. Each input sets one flag in a VerifyModel, and each change re-checks
 * all five flags to enable or disable the save button. Saving sends everything in one request,
 * shows a success message and closes the screen. A note under the form has two of its segments
 * highlighted.
 */
package com.quavazo.pinpin.disuser.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melrevia.common.util.PreferenceUtils;
import com.quavazo.pinpin.callback.ResultCallback;
import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.manager.UserSession;
import com.quavazo.pinpin.disuser.model.ConfigModel;
import com.quavazo.pinpin.disuser.model.ProfessionModel;
import com.quavazo.pinpin.disuser.model.VerifyModel;
import com.quavazo.pinpin.disuser.request.UserInfoEditRequest;
import com.quavazo.pinpin.disuser.util.StatusBarUtil;
import com.quavazo.pinpin.disuser.widget.ProfessionPickerDialog;
import com.quavazo.pinpin.utils.ActivityUtils;
import com.quavazo.pinpin.utils.JsonUtils;
import com.quavazo.pinpin.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserInfoEditActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: loadConfig must run before bindViews, which hands the professions list to
        // the dialog, and bindViews before bindListeners and setAgreementText, which use the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.du_activity_user_info_edit);
        loadConfig();
        bindViews();
        bindListeners();
        StatusBarUtil.setStatusBar(this);
        setAgreementText();
    }

    private void bindViews() {
        nameInput = findViewById(R.id.et_name);
        bornDateText = findViewById(R.id.tv_born_date);
        jobText = findViewById(R.id.tv_choose_job);
        idInput = findViewById(R.id.et_password);
        genderGroup = findViewById(R.id.radio_group);
        maleButton = findViewById(R.id.radio1);
        femaleButton = findViewById(R.id.radio2);
        descText = findViewById(R.id.tv_desc);
        saveButton = findViewById(R.id.btn_save);
        professionDialog = new ProfessionPickerDialog(this, professions);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.hideKeyboard(UserInfoEditActivity.this);
                finish();
            }
        });
    }

    private void loadConfig() {
        // verifyModel is created before any listener is attached, since every callback writes to
        // it.
        verifyModel = new VerifyModel();
        initDatePicker();
        professions = new ArrayList<>();
        // Without a stored config the list stays empty; otherwise it is replaced by the profession
        // list of the parsed ConfigModel.
        String config = PreferenceUtils.getStringOrDefault("config", "");
        if (!TextUtils.isEmpty(config)) {
            professions = JsonUtils.fromJson(config, ConfigModel.class).getProfession();
        }
    }

    private void bindListeners() {
        // Both inputs share one watcher, which re-checks both fields on a change to either.
        nameInput.addTextChangedListener(textWatcher);
        idInput.addTextChangedListener(textWatcher);
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Gender is coded 1 for the first radio button and 2 for the second; any check
                // change marks gender valid.
                if (checkedId == R.id.radio1) {
                    gender = 1;
                } else if (checkedId == R.id.radio2) {
                    gender = 2;
                }
                verifyModel.setGenderValid(true);
                updateSaveButton();
            }
        });

        bornDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same picker built once in initDatePicker is shown on every tap.
                datePicker.show();
            }
        });

        jobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (professionDialog != null) professionDialog.show();
            }
        });

        professionDialog.setListener(new ProfessionPickerDialog.OnProfessionSelectedListener() {
            @Override
            public void onProfessionSelected(ProfessionModel model) {
                // The job flag is only ever set to true here; an empty type name leaves it
                // unchanged but still updates the label and professionId.
                jobText.setText(model.getTypeName());
                professionId = model.getTypeId();
                if (!TextUtils.isEmpty(model.getTypeName())) {
                    verifyModel.setJobValid(true);
                }
                updateSaveButton();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Returns true only when all five flags are set.
     */
    private boolean isFormValid() {
        if (!verifyModel.isNameValid()) return false;
        if (!verifyModel.isGenderValid()) return false;
        if (!verifyModel.isBornDateValid()) return false;
        if (!verifyModel.isJobValid()) return false;
        if (!verifyModel.isIdValid()) return false;
        return true;
    }

    private void updateSaveButton() {
        if (isFormValid()) {
            saveButton.setEnabled(true);
        } else {
            saveButton.setEnabled(false);
        }
    }

    /**
     * Created during construction, before onCreate; it touches the views only when text changes,
     * by which time bindViews has assigned them.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                verifyModel.setNameValid(true);
            } else {
                verifyModel.setNameValid(false);
            }
            // The id counts as valid only at exactly 18 characters: 17 or 19 disable saving, while
            // 18 enables it if the other four flags are set.
            if (!TextUtils.isEmpty(idInput.getText()) && idInput.getText().toString().length() == 18) {
                verifyModel.setIdValid(true);
            } else {
                verifyModel.setIdValid(false);
            }
            updateSaveButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Profession choices, replaced in loadConfig when a stored config exists.
     */
    private List<ProfessionModel> professions = new ArrayList<>();
    private ProfessionPickerDialog professionDialog;
    private TimePickerView datePicker;
    /**
     * professionId stays null and gender 0 until a selection is made, and the save button cannot
     * be enabled before both flags are set.
     */
    private String professionId;
    private int gender;
    private VerifyModel verifyModel;

    private EditText nameInput, idInput;
    private RadioGroup genderGroup;
    private RadioButton maleButton, femaleButton;
    private TextView descText, bornDateText, jobText;
    private Button saveButton;

    private void initDatePicker() {
        Calendar minDate = Calendar.getInstance();
        // Birth dates range from the start of 1920 (month index 0) to now, the picker opens on
        // now, and only year, month and day columns are shown.
        minDate.set(1920, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label text set here is what submit later sends as the birth date.
                String dateStr = formatDate(date);
                bornDateText.setText(dateStr);
                if (!TextUtils.isEmpty(dateStr)) {
                    verifyModel.setBornDateValid(true);
                }
                updateSaveButton();
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setTitleText(getString(R.string.du_select_date))
                .setSubmitColor(ContextCompat.getColor(this, R.color.ios_dlg_text))
                .setCancelColor(ContextCompat.getColor(this, R.color.ios_dlg_text))
                .setRangDate(minDate, maxDate)
                .setDate(maxDate)

                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build();
        // Anchors the dialog full width at the bottom with no side margins, a slide animation and
        // a light 0.1 dim.
        Dialog mDialog = datePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    private void submit() {
        // Sends the trimmed name but the id exactly as typed, the gender code, the birth date
        // label and the chosen profession id, together with the signed-in user's id.
        new UserInfoEditRequest(this,
                nameInput.getText().toString().trim(),
                gender,
                bornDateText.getText().toString(),
                professionId,
                idInput.getText().toString(),
                UserSession.getInstance().getUserModel().getUserId(),
                new ResultCallback<Object>() {
                    @Override
                    public void onResult(Object result) {
                        ToastUtils.show(R.string.du_edit_success);
                        finish();
                    }
                });
    }

    private void setAgreementText() {
        // The note is built from four literal segments, and the highlight offsets below are
        // recomputed from the same literals, so changing a segment means changing it in every
        // place.
        SpannableString spannableString = new SpannableString(new StringBuffer().append("姓名及身份证")
                .append("信息用于微信打款的校验，需要与")
                .append("微信实名认证的信息保持一致").append("，为保证您实时收到平台结算的佣金，请务必准确填写。 您的信息仅作为佣金打款使用，信息不会泄露，请放心填写。").toString());

        // Two span objects are needed because attaching the same span instance again would move it
        // rather than add a second range.
        ForegroundColorSpan nameIdSpan = new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_edit_string_foreground_color));
        ForegroundColorSpan realNameSpan = new ForegroundColorSpan(getApplication().getResources().getColor(R.color.du_edit_string_foreground_color));
        // The first span covers the first segment; the second starts at the combined length of
        // segments one and two and ends at that of segments one to three, so the third segment is
        // highlighted.
        spannableString.setSpan(nameIdSpan, 0, "姓名及身份证".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(realNameSpan, new StringBuilder().append("姓名及身份证")
                .append("信息用于微信打款的校验，需要与").toString().length(), new StringBuilder().append("姓名及身份证")
                        .append("信息用于微信打款的校验，需要与")
                        .append("微信实名认证的信息保持一致").toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        descText.setText(spannableString);
    }

}
