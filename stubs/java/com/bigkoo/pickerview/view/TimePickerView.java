// Stand-in for the Android-PickerView library (com.bigkoo.pickerview).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A dialog with a cancel button, the title and a confirm button above one NumberPicker per field
 * chosen by setType (year, month, day, hour, minute, second). The picked time stays within the
 * range given to setRangDate (which callers must call). Confirm hands it to onTimeSelect and closes the dialog.
 */
public class TimePickerView implements NumberPicker.OnValueChangeListener {

    /**
     * Keeps the selected time in one Calendar, current, which the confirm button reads. Only
     * fields whose type flag is set get a NumberPicker. Each wheel change writes its field into
     * current. updatePickers then clamps current between the start and end dates and resets every
     * wheel's bounds and value from it, showing months as 1 to 12 over Calendar's 0 to 11.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Calendar current = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final LinearLayout container;
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        options = builder;
        container = new LinearLayout(builder.context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        final TextView cancel = button("取消", builder.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.cancelListener != null) {
                    options.cancelListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        TextView title = new TextView(builder.context);
        title.setGravity(Gravity.CENTER);
        title.setText(builder.titleText);
        TextView submit = button("确定", builder.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                options.timeSelectListener.onTimeSelect(current.getTime(), v);
                dialog.dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        container.addView(bar);

        LinearLayout wheels = new LinearLayout(builder.context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type[i]) {
                pickers[i] = new NumberPicker(builder.context);
                pickers[i].setOnValueChangedListener(this);
                wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        container.addView(wheels);

        FrameLayout root = new FrameLayout(builder.context);
        root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // This is always a Dialog, unlike the library, which uses a dialog only when built with
        // isDialog and otherwise adds the picker to the activity's decor view.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(options.context);
        int padding = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setText(text);
        button.setTextColor(color);
        return button;
    }

    public void setDate(Calendar date) {
        current.setTimeInMillis(date.getTimeInMillis());
        updatePickers();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /** The panel holding the buttons and the wheels; its parent is a FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == picker) {
                // Keeps the day within the new month instead of rolling into the next one.
                int day = current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(FIELDS[i], i == 1 ? newVal - 1 : newVal);
                if (i != 2) {
                    current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
            }
        }
        updatePickers();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void updatePickers() {
        if (current.before(options.startDate)) {
            current.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (current.after(options.endDate)) {
            current.setTimeInMillis(options.endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null) {
                int min = current.getActualMinimum(FIELDS[i]);
                int max = current.getActualMaximum(FIELDS[i]);
                if (i == 0) {
                    min = options.startDate.get(Calendar.YEAR);
                    max = options.endDate.get(Calendar.YEAR);
                }
                int offset = i == 1 ? 1 : 0;
                pickers[i].setMinValue(0);
                pickers[i].setMaxValue(max + offset);
                pickers[i].setMinValue(min + offset);
                pickers[i].setValue(current.get(FIELDS[i]) + offset);
            }
        }
    }
}
