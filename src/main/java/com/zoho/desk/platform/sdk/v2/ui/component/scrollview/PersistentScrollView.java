/*
 * Nested scroll view whose offset is written only when a bundle was supplied. The key and bundle
 * are public fields that can be changed after construction, and detaching from the window is the
 * only moment the offset is saved. The keyboard flag installs a TouchDispatcher, and
 * hideKeyboardOnTouch decides for each event whether the touch is consumed.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.scrollview;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.zoho.desk.platform.sdk.ui.classic.customviews.TouchDispatcher;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

/**
 * NestedScrollView that stores its scroll position in a bundle under its key when detached.
 */
public final class PersistentScrollView extends NestedScrollView {
    /**
     * Built without a bundle, so detaching saves nothing.
     */
    public PersistentScrollView(Context ctx) {
        super(ctx, null);
        key = "";
    }

    public PersistentScrollView(Context ctx, String key, Bundle state) {
        super(ctx, null);
        this.state = state;
        this.key = key;
    }

    public final String getKey$ui_builder_sdk_release() {
        return this.key;
    }

    public final void setKey$ui_builder_sdk_release(String key) {
        this.key = key;
    }

    public String key;

    public Bundle state;

    public final boolean getHideKeyBoard$ui_builder_sdk_release() {
        return this.hideKeyBoard;
    }

    public final void setHideKeyBoard$ui_builder_sdk_release(boolean hideKeyBoard) {
        this.hideKeyBoard = hideKeyBoard;
        // Only true installs a touch listener; false just records the flag.
        if (hideKeyBoard) {
           setOnTouchListener(new TouchDispatcher(this, 1));
        }

    }

    public boolean hideKeyBoard;

    public static final boolean hideKeyboardOnTouch(PersistentScrollView scrollView, View view, MotionEvent event) {
        scrollView.performClick();
        // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. Those are passed to the view, the keyboard
        // is hidden and the event is consumed. Up, cancel and other actions return false.
        if (event.getAction() == 0 || event.getAction() == 2) {
           view.onTouchEvent(event);
            UiUtils.hideKeyboard(scrollView, false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        Bundle bundle = this.state;
        if (bundle != null) {
            bundle.putInt(this.key, this.getScrollY());
        }

        super.onDetachedFromWindow();
    }
}
