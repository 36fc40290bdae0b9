/*
 * Lays out children as a LinearLayout and remembers one ContentWebView, set either when it is
 * added with the one-argument addView or through setWebView. Accessibility announcements, event
 * population and event sending go to that web view when it is set; otherwise they fall back to the
 * LinearLayout behavior.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlin.Unit;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;


// Forwards accessibility calls to the contained web view when there is one
public final class WebViewContainer extends LinearLayout {
    public ContentWebView webView;

    public WebViewContainer(Context context) {
        super(context);
    }

    @Override
    public final void addView(View view) {
        // Only this one-argument overload records the web view, so one added with an index or
        // layout params is not tracked. A later web view replaces the earlier one.
        if (view instanceof ContentWebView) {
            this.webView = (ContentWebView) view;
        }
        super.addView(view);
    }

    @Override
    public final void announceForAccessibility(CharSequence text) {
        ContentWebView target = this.webView;
        // Stays null only when no web view is set, which selects the fallback to super.
        Unit handled = null;
        if (target != null) {
            target.announceForAccessibility(text);
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            super.announceForAccessibility(text);
        }
    }

    public final ContentWebView getWebView() {
        return this.webView;
    }

    @Override
    public final void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        ContentWebView target = this.webView;
        Unit handled = null;
        if (target != null) {
            target.onPopulateAccessibilityEvent(event);
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            super.onPopulateAccessibilityEvent(event);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(View child, AccessibilityEvent event) {
        ViewGroup group;
        boolean focusEvent = false;
        if (this.webView != null) {
            // Types 8 (view focused) and 0x8000 (accessibility focused) move input focus to the
            // web view.
            if ((event == null) || (event.getEventType() != 8) && (event.getEventType() != 0x8000)) {
                focusEvent = false;
            } else {
                focusEvent = true;
            }
            if (focusEvent) {
                ContentWebView target = this.webView;
                if (target != null) {
                    target.requestFocus();
                }
            }
            group = this.webView;
            Boolean result = null;
            if (group != null) {
                // The web view's answer is returned in place of the container's own handling.
                result = Boolean.valueOf(group.onRequestSendAccessibilityEvent(child, event));
            }
            if (result != null) {
                return result.booleanValue();
            }
        }
        return super.onRequestSendAccessibilityEvent(child, event);
    }

    @Override
    public final void sendAccessibilityEvent(int eventType) {
        ContentWebView target = this.webView;
        Unit handled = null;
        if (target != null) {
            target.sendAccessibilityEvent(eventType);
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            super.sendAccessibilityEvent(eventType);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        ContentWebView target = this.webView;
        Unit handled = null;
        if (target != null) {
            target.sendAccessibilityEventUnchecked(event);
            handled = Unit.INSTANCE;
        }
        if (handled == null) {
            super.sendAccessibilityEventUnchecked(event);
        }
    }

    public final void setWebView(ContentWebView contentWebView) {
        // Only sets the routing target; it does not add the view to the layout.
        this.webView = contentWebView;
    }
}
