/*
 * Callback that VsCodeView calls with itself and the joined text of all cells after a character is
 * typed or deleted.
 */
package com.melrevia.common.widget.vcCode;

public interface OnContentChangeListener{
     void onContentChanged(VsCodeView view, String content);
}
