package com.zoho.android.zmlpagebuilder.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * Web view of the page builder's embeds. With nested touch handling on, it keeps the touch
 * stream from the scrolling page around it while a finger is down, so the embed itself scrolls.
 */
public class CustomWebView extends WebView {
    private boolean isNestedTouchEventHandlingEnabled = false;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNestedTouchEventHandlingEnabled(boolean enabled) {
        this.isNestedTouchEventHandlingEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isNestedTouchEventHandlingEnabled && getParent() != null) {
            int action = event.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
