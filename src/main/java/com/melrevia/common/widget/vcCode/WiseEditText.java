/*
 * Wraps the input connection of an EditText so each key event from the soft keyboard reaches the
 * listener set by setSoftKeyListener before it is passed on. A backward delete of one character is
 * turned into a DEL down/up pair, so the listener also sees deletes from keyboards that use
 * deleteSurroundingText. VsCodeView uses this to clear cells while its own edit text stays empty.
 */
package com.melrevia.common.widget.vcCode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

public class WiseEditText extends EditText {

	private OnKeyListener softKeyListener;

	public WiseEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WiseEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WiseEditText(Context context) {
		super(context);
	}

	@Override
	public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
		return new KeyEventInputConnection(super.onCreateInputConnection(outAttrs), true);
	}

	public void setSoftKeyListener(OnKeyListener l) {
		this.softKeyListener = l;
	}

	private class KeyEventInputConnection extends InputConnectionWrapper {

		public KeyEventInputConnection(InputConnection target, boolean mutable) {
			super(target, mutable);
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			if (softKeyListener != null) {
				// The listener's return value is ignored, and the event always goes on to the
				// wrapped connection.
				softKeyListener.onKey(WiseEditText.this, event.getKeyCode(), event);
			}
			return super.sendKeyEvent(event);
		}

		@Override
		public boolean deleteSurroundingText(int beforeLength, int afterLength) {
			// Soft keyboards may delete via this call instead of a DEL key event
			if (beforeLength == 1 && afterLength == 0) {
				// The up event is sent only if the down event was accepted, and the result is true
				// only when both succeed.
				return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_DEL)) &&
						sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
								KeyEvent.KEYCODE_DEL));
			}
			return super.deleteSurroundingText(beforeLength, afterLength);
		}
	}

}
