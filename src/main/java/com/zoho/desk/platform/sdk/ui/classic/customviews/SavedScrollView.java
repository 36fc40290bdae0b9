/*
 * A nested scroll view that, when it leaves the window, writes its vertical scroll offset into a
 * supplied Bundle under a key, and that can hide the soft keyboard on touch. Setting hideKeyBoard
 * to true installs a TouchDispatcher in mode 0, which sends every touch to handleTouch.
 */
package com.zoho.desk.platform.sdk.ui.classic.customviews;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.zoho.desk.platform.sdk.ui.util.UiUtils;

public final class SavedScrollView extends NestedScrollView {
    public boolean hideKeyBoard;
    public Bundle savedInstanceBundle;
    public String key;

    public SavedScrollView(Context context, String str, Bundle bundle) {
        super(context, null);
        this.savedInstanceBundle = bundle;
        this.key = str;
    }

    public final boolean getHideKeyBoard$ui_builder_sdk_release() {
        return this.hideKeyBoard;
    }

    public final String getKey$ui_builder_sdk_release() {
        return this.key;
    }

    public final Bundle getSavedInstanceBundle$ui_builder_sdk_release() {
        return this.savedInstanceBundle;
    }

    // Stores the scroll position so it can be restored later.
    @Override
    public final void onDetachedFromWindow() {
        Bundle bundle = this.savedInstanceBundle;
        if (bundle != null) {
            // The bundle is the caller's own object rather than a copy taken here, so the offset
            // is readable by whoever holds it under the same key. With a null bundle nothing is
            // stored.
            bundle.putInt(this.key, getScrollY());
        }
        super.onDetachedFromWindow();
    }

    public final void setHideKeyBoard$ui_builder_sdk_release(boolean z) {
        this.hideKeyBoard = z;
        // Setting false only updates the flag and leaves any listener installed earlier in place.
        if (z) {
            setOnTouchListener(new TouchDispatcher(this, 0));
        }
    }

    public final void setKey$ui_builder_sdk_release(String str) {
        this.key = str;
    }

    public final void setSavedInstanceBundle$ui_builder_sdk_release(Bundle bundle) {
        this.savedInstanceBundle = bundle;
    }

    public static final boolean handleTouch(SavedScrollView savedScrollView, View view, MotionEvent motionEvent) {
        savedScrollView.performClick();
        // Only ACTION_DOWN (0) and ACTION_MOVE (2) are handled. Other actions return false so
        // normal processing continues. For those two, the event goes to the touched view, the
        // keyboard is hidden, and returning true consumes it.
        if (motionEvent.getAction() != 0 && motionEvent.getAction() != 2) {
            return false;
        }
        view.onTouchEvent(motionEvent);
        UiUtils.setKeyboardVisible(savedScrollView, false);
        return true;
    }
}
