/*
 * A bottom-anchored dialog that lists professions, each row with a checkbox, and reports one
 * choice through OnProfessionSelectedListener. Tapping a row only marks it as pending by rewriting
 * the checked flags on the ProfessionModel list, which the adapter shares and renders. Confirm
 * turns the pending row into selectedPosition and calls the listener. Cancel and outside touches
 * call syncCheckedState, which rebuilds the flags from selectedPosition so the dialog shows the
 * last confirmed choice the next time it opens, not the abandoned one.
 */
package com.quavazo.pinpin.disuser.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.quavazo.pinpin.disuser.R;
import com.quavazo.pinpin.disuser.model.ProfessionModel;

import java.util.List;

/**
 * 专业类别选择器
 */
public class ProfessionPickerDialog extends Dialog {

    private TextView cancelButton;
    private TextView confirmButton;
    private ListView listView;
    private OnProfessionSelectedListener listener;
    private List<ProfessionModel> professions;
    private ProfessionAdapter adapter;
    /**
     * Row tapped most recently; -1 means no row has been tapped yet.
     */
    private int pendingPosition = -1;
    /**
     * Last confirmed row; while it is still -1, syncCheckedState unchecks every row because no
     * index equals -1.
     */
    private int selectedPosition = -1;


    public ProfessionPickerDialog(Context context, List<ProfessionModel> professionModels) {
        super(context, R.style.du_bottom_menu);
        this.professions = professionModels;
    }


    public void setListener(OnProfessionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.du_bottom_choose_dialog);
        //初始化界面控件
        initViews();
    }


    /**
     * With setCanceledOnTouchOutside(true), super.onTouchEvent cancels the dialog on an outside
     * touch, so the flags are resynced first using the same slop-widened bounds test.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //触摸外面dismiss的情况，要同步一下选中状态
        if (isTouchOutside(getContext(), event)) {
            syncCheckedState();
        }
        return super.onTouchEvent(event);
    }

    private void initViews() {

        // Outside taps dismiss the dialog; onTouchEvent resets the check marks for that path.
        setCanceledOnTouchOutside(true);

        setupWindow();

        listView = findViewById(R.id.listview);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_sure);
        // 取消listview的item选中时的默认背景色
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter holds the same list instance, so setChecked calls made by the dialog change
        // what it draws once notifyDataSetChanged runs.
        adapter = new ProfessionAdapter(getContext(), professions);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the pending choice changes here; selectedPosition waits until confirm.
                pendingPosition = position;
                setCheckedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                syncCheckedState();//同步下选中状态，否则再次打开的时候还是取消之前的状态
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The bounds check skips the callback when no row was tapped (pendingPosition -1),
                // so confirming without a tap just closes the dialog.
                if (pendingPosition >= 0 && pendingPosition < professions.size()) {
                    selectedPosition = pendingPosition;
                    listener.onProfessionSelected(professions.get(pendingPosition));
                }
            }
        });
    }

    private void syncCheckedState() {
        // Returns without touching any flag for a null or empty list or for an index past the end.
        if (professions == null || professions.size() == 0 || selectedPosition >= professions.size()) {
            return;
        }
        // Single choice: at most the one matching row ends up checked and every other row is
        // cleared.
        for (int i = 0; i < professions.size(); i++) {
            if (i == selectedPosition) {
                professions.get(i).setChecked(true);
            } else {
                professions.get(i).setChecked(false);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Same single-check rewrite as syncCheckedState, but for the tapped row and with no adapter
     * refresh; the click handler calls notifyDataSetChanged itself.
     */
    private void setCheckedPosition(int position) {
        if (professions == null || professions.size() == 0 || position >= professions.size()) {
            return;
        }
        for (int i = 0; i < professions.size(); i++) {
            if (i == position) {
                professions.get(i).setChecked(true);
            } else {
                professions.get(i).setChecked(false);
            }
        }
    }


    /**
     * Places the window at the bottom at full width, with height that wraps the list.
     */
    private void setupWindow() {
        Window window = getWindow();
        //设置弹窗动画
        window.setWindowAnimations(R.style.du_bottomMenuAnimStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置显示在底部
        lp.gravity = Gravity.BOTTOM;
        //填充宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //使弹窗生效
        window.setAttributes(lp);
    }

    /**
     * 判断是否触摸在边界外
     */
    private boolean isTouchOutside(Context context, MotionEvent event) {
        // Coordinates are relative to the dialog window, so a negative value or one past the decor
        // view's size lies outside; the scaled window touch slop widens the border, so with a slop
        // of 8 a touch at x = -5 still counts as inside.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    public interface OnProfessionSelectedListener {

        void onProfessionSelected(ProfessionModel model);
    }

    /**
     * Draws each ProfessionModel as a name plus a checkbox; the checkbox state comes only from the
     * model's isChecked flag, so all selection logic stays in the dialog.
     */
    class ProfessionAdapter extends BaseAdapter {

        private Context context;
        private List<ProfessionModel> professions;

        @Override
        public Object getItem(int position) {
            return getProfession(position);
        }

        public ProfessionAdapter(Context context, List<ProfessionModel> professionModels) {
            this.context = context;
            this.professions = professionModels;
        }

        @Override
        public int getCount() {
            return professions.size();
        }

        public ProfessionModel getProfession(int position) {
            return professions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their ViewHolder in the view tag, so inflation and findViewById
            // run only for newly created rows.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so layout params on the row's XML root are not
                // applied.
                convertView = LayoutInflater.from(context).
                        inflate(R.layout.du_item_bottom_choose_dialog, null);
                holder.nameView = convertView.findViewById(R.id.tv_name);
                holder.checkBox = convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(professions.get(position).getTypeName());
            // Set on every bind, because a recycled view still shows the check state of the row it
            // last displayed.
            holder.checkBox.setChecked(professions.get(position).isChecked());
            return convertView;
        }

        public class ViewHolder {
            TextView nameView;
            CheckBox checkBox;
        }
    }

}
