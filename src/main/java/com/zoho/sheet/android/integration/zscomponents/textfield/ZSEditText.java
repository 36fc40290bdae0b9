/*
 * Edit text that lets an optional listener take the back key before the input method handles it,
 * and logs its view id whenever its focus changes.
 */
package com.zoho.sheet.android.integration.zscomponents.textfield;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class ZSEditText extends AppCompatEditText {
    BackpressListener backpressListener;

    public ZSEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackpressListener(BackpressListener backpressListener) {
        this.backpressListener = backpressListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // onKeyPreIme runs before the soft keyboard sees the key, so returning true here stops the
        // back press from reaching it; with no listener, or a listener that returns false, the
        // default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backpressListener != null && backpressListener.onBackPressed()) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        ZSLoggerPreview.LOGD("ZSEditText","onFocusChanged "+ZSEditText.this.getId());
    }

    /**
     * Implementations return true to mark the back press as handled and stop it there.
     */
    public interface BackpressListener {
        boolean onBackPressed();
    }
}
