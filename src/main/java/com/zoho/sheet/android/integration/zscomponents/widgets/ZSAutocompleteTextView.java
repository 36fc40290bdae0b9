/*
 * Autocomplete text field that reuses the back-press listener interface from ZSEditText, so a
 * listener can take the back key before the input method handles it. Its key-dispatch and
 * focus-change overrides only pass the call on to the superclass.
 */
package com.zoho.sheet.android.integration.zscomponents.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.zoho.sheet.android.integration.zscomponents.textfield.ZSEditText;

public class ZSAutocompleteTextView extends AppCompatAutoCompleteTextView {
    /**
     * Same listener type as ZSEditText, so one implementation can serve both kinds of field.
     */
    ZSEditText.BackpressListener backpressListener;

    public ZSAutocompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackpressListener(ZSEditText.BackpressListener backpressListener) {
        this.backpressListener = backpressListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // True from the listener consumes the back key; a missing listener or false falls through
        // to the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backpressListener != null && backpressListener.onBackPressed()) {
                return true;
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }
}
