/*
 * Forwards every touch on a view to TouchHandler.handleTouch and returns its result, which tells
 * Android whether the event was consumed.
 */
package com.zoho.desk.platform.sdk.ui.classic.recyclerview;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDelegateListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return TouchHandler.handleTouch(view, event);
    }
}
