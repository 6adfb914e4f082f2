/*
 * Builds a verification-code field from codeCount TextView cells, with one transparent
 * WiseEditText over them that takes the keystrokes. The text watcher moves each single typed
 * character into the cell at currentIndex and empties the edit text, and a soft DEL key clears the
 * previous cell. currentIndex is the cursor shared by setText, deleteLastCode, setContent and
 * clearCode. After each change refreshState highlights that cell and shifts the edit text's left
 * padding so its cursor sits over it. onLayout spreads the cells over the measured width and
 * stores codeSpacing, which refreshState uses.
 */
package com.melrevia.common.widget.vcCode;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrevia.common.R;
import com.melrevia.common.util.DeviceUtils;

import java.lang.reflect.Field;

/**
 * 验证码
 * 
 *
 */
public class VsCodeView extends RelativeLayout {

	private Drawable normalBackground;
	private Drawable focusBackground;
	private int textColor;
	private int textSize;
	private float codeHeight;
	private float codeWidth;
	private float codeSpacing;
	private WiseEditText editText;
	private final int defaultCodeCount = 4;
	private final int defaultCodeWidth = DeviceUtils.dpToPx(50.0F);
	private final int defaultCodeHeight = DeviceUtils.dpToPx(50.0F);
	private TextWatcher textWatcher;
	private OnKeyListener keyListener;
	private OnContentChangeListener contentListener;
	private TextView[] codeViews;
	private int codeCount;
	/**
	 * Ranges from 0 to codeCount; codeCount means every cell is filled.
	 */
	private int currentIndex = 0;


	public VsCodeView(Context context) {
		this(context, null);
	}

	public VsCodeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VsCodeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(context, attrs, defStyle);
	}

	private void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ColossusVerificationCodeView, defStyle, 0);
		this.codeCount = typedArray.getInteger(R.styleable.ColossusVerificationCodeView_colossus_vcv_code_number, defaultCodeCount);
		this.codeWidth = typedArray.getDimensionPixelSize(R.styleable.ColossusVerificationCodeView_colossus_vcv_code_width, defaultCodeWidth);
		this.codeHeight = typedArray.getDimensionPixelSize(R.styleable.ColossusVerificationCodeView_colossus_vcv_code_height, defaultCodeHeight) ;
		this.textColor = typedArray.getColor(R.styleable.ColossusVerificationCodeView_colossus_vcv_code_text_color, getResources().getColor(R.color.colossus_text_border_focused));
		// The default of 15 is in pixels, matching the pixel unit used when the cells' text size
		// is set.
		this.textSize = typedArray.getDimensionPixelSize(R.styleable.ColossusVerificationCodeView_colossus_vcv_code_text_size,15);
		this.normalBackground = typedArray.getDrawable(R.styleable.ColossusVerificationCodeView_colossus_vcv_code_bg_normal);
		this.focusBackground = typedArray.getDrawable(R.styleable.ColossusVerificationCodeView_colossus_vcv_code_bg_focus);

		// Every attribute is read before the array is recycled, since it must not be used
		// afterwards.
		typedArray.recycle();

		// Cells and the edit text must exist before listeners are attached and before refreshState
		// reads them.
		createCodeViews(context);
		setupListeners();
		refreshState();

	}

	private void createCodeViews(Context context) {
		this.codeViews = new TextView[this.codeCount];
		for (int i = 0; i < this.codeCount; i++) {
			TextView codeView = new TextView(context);
			codeView.setWidth((int) this.codeWidth);
			codeView.setHeight((int) this.codeHeight);
			codeView.setGravity(Gravity.CENTER);
			codeView.setTextColor(this.textColor);
			codeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			this.codeViews[i] = codeView;
			addView(codeView);
			RelativeLayout.LayoutParams layoutParams = (LayoutParams) codeView
					.getLayoutParams();
			// Every cell starts at the left edge; layoutCodeViews later gives each cell after the
			// first a left margin.
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		}

		this.editText = new WiseEditText(context);
		this.editText.setWidth((int) codeWidth);
		this.editText.setHeight((int) codeHeight);
		this.editText.setBackgroundColor(Color.TRANSPARENT);
		this.editText.requestFocus();
		this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Added after the cells, so it lies on top and receives the touches and focus.
		addView(this.editText);
		try {
			// Sets the cursor drawable by reflection. Any failure only prints a stack trace and
			// keeps the default cursor.
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set(this.editText, R.drawable.cs_vc_code_cursor);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void setupListeners() {
		this.textWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				// A single character fills a cell, and longer text such as a paste is dropped.
				// Emptying the edit text fires this watcher again with empty text, which the check
				// ignores.
				if (!TextUtils.isEmpty(content)) {
					if (content.length() == 1) {
						setText(content);
					}
					editText.setText("");
				}

			}
		};

		editText.addTextChangedListener(textWatcher);

		keyListener = new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the down event deletes, so the down/up pair from one key press clears one
				// cell, not two.
				if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
					deleteLastCode();
					return true;
				}
				return false;
			}
		};
		editText.setSoftKeyListener(keyListener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs after super.onLayout so the measured width is known when spacing is computed.
		layoutCodeViews();
	}

	private void refreshState() {
		for (int i = 0; i < codeCount; i++) {
			TextView codeView = codeViews[i];
			// When currentIndex equals codeCount, every cell gets the normal background.
			if (i == currentIndex) {
					codeView.setBackgroundDrawable(focusBackground);
			} else {
				codeView.setBackgroundDrawable(normalBackground);
			}

		}
		if (codeCount > 1) {
			if (currentIndex < codeCount) {
				editText.setCursorVisible(true);
				// Centre of the current cell. Example: codeWidth 150, codeSpacing 60, index 2
				// gives 75 + 300 + 120 = 495 px.
				float left = codeWidth / 2 + currentIndex * codeWidth + currentIndex * codeSpacing;
				editText.setPadding((int)left, 0, 0, 0);
			} else {
				editText.setCursorVisible(false);
			}
		}

	}

	private void deleteLastCode() {
		// Nothing to delete when no cell is filled. Otherwise the index steps back first so it
		// points at the last filled cell.
		if (currentIndex == 0) {
			return;
		}
		--currentIndex;
		codeViews[currentIndex].setText("");
		refreshState();
		if (contentListener != null) {
			contentListener.onContentChanged(this, getContent());
		}

	}

	private void layoutCodeViews() {
		float availableWidth = getMeasuredWidth() - getPaddingLeft()
				- getPaddingRight();
		if (codeCount > 1) {
			// Spreads the leftover width evenly over the gaps. Example: width 780, four cells of
			// 150 gives (780 - 600) / 3 = 60, so the cells start at 0, 210, 420 and 630.
			codeSpacing = (availableWidth - codeWidth * codeCount)
					/ (codeCount - 1);
			// Cell 0 keeps a zero margin at the left edge.
			for (int i = 1; i < codeCount; i++) {
				float left = codeWidth * i + codeSpacing * i;
				RelativeLayout.LayoutParams layoutParams = (LayoutParams) codeViews[i]
						.getLayoutParams();
				layoutParams.leftMargin = (int) left;
			}
		}
		// The edit text spans the full width so taps on any cell reach it.
		this.editText.setWidth((int) availableWidth);
		this.editText.setHeight((int) codeHeight);
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) this.editText
				.getLayoutParams();
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
	}

	private void setText(String text) {
		// Input after the last cell is filled is ignored.
		if (currentIndex >= codeCount) {
			return;
		}
		codeViews[currentIndex].setText(text);
		++currentIndex;
		refreshState();
		if (contentListener != null) {
			contentListener.onContentChanged(this, getContent());
		}
	}

	public void setOnContentChangeListener(OnContentChangeListener listener) {
		this.contentListener = listener;
	}

	public void setContent(String content) {
		try {
			char[] arrays = content.toCharArray();
			// Only four-character strings are accepted, whatever codeCount is, and only on a view
			// with at least four cells. Subtracting 48 ('0') turns each character into its digit text.
			if(arrays.length == 4 && codeViews.length >= 4) {
				clearCode();
				for(int i = 0; i < 4; i++) {
					int result = arrays[i] - 48;
					codeViews[i].setText("" + result);
				}

				// Marks four cells filled. With exactly four cells the cursor hides; with more,
				// typing goes on in the fifth. The content listener is not called here.
				currentIndex = 4;
				refreshState();
			}
		} catch (Exception e) {
			// Exceptions, such as null content, only show their message in a toast.
			DeviceUtils.showToast(e.getMessage(), false);
		}
	}

	/**
	 * Resets every cell and moves the cursor to the first one without calling the content
	 * listener.
	 */
	public void clearCode() {
		for(TextView tv: codeViews) {
			tv.setText("");
		}
		currentIndex = 0;
		refreshState();
	}

	/**
	 * Empty cells add nothing, so a half-filled four-cell view yields a two-character string such
	 * as "12".
	 */
	public String getContent() {
		StringBuilder builder = new StringBuilder();
		for (TextView textView : codeViews) {
			builder.append(textView.getText());
		}
		return builder.toString();
	}

}
