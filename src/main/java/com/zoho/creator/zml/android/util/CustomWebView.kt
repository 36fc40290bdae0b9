/*
 * WebView that claims touches from a scrolling ancestor while a finger is down and hands them back
 * when the page hits a vertical scroll edge. hasScrollParent finds the ancestor and caches it.
 * dispatchTouchEvent asks that ancestor to stop intercepting on down and releases it on up or
 * cancel. onOverScrolled releases it at a clamped edge and sets touchCancelPending, which makes
 * onTouchEvent turn the next event into a cancel. A CustomNestedScrollView under a ComposeView is
 * addressed through requestParentDisallowIntercept, which skips its conditional override.
 */
package com.zoho.creator.zml.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewParent
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.core.widget.NestedScrollView

@SuppressLint("ClickableViewAccessibility")
class CustomWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyle), IView {

    /** Told the vertical scroll position on each over-scroll (the page enables pull-to-refresh at 0). */
    var scrollListener: ((scrollY: Int) -> Unit)? = null
    /**
     * Set at a vertical scroll edge so the next onTouchEvent is rewritten as ACTION_CANCEL; a new
     * ACTION_DOWN in a scroll parent also clears it.
     */
    private var touchCancelPending: Boolean = false
    /**
     * When false, dispatchTouchEvent returns false for every event, so this view handles no
     * touches.
     */
    var touchEnabled: Boolean = true
    private var scrollParent: ViewParent? = null
    /**
     * Cleared on up, cancel and a clamped over-scroll, so the ancestor search runs again on the
     * next call.
     */
    private var scrollParentResolved: Boolean = false
    var initialLoadingFinished: Boolean = false

    private fun hasScrollParent(): Boolean {
        if (scrollParentResolved) {
            return scrollParent != null
        }
        scrollParentResolved = true
        var current = parent
        while (current != null) {
            when {
                current is NestedScrollView -> {
                    scrollParent = current
                    return true
                }
                // Whichever level matches, this view's direct parent is recorded, not current. For
                // example, WebView -> A -> B -> ComposeView matches at B but stores A.
                current.parent is ComposeView -> {
                    scrollParent = this.parent
                    return true
                }
                else -> current = current.parent
            }
        }
        // No NestedScrollView and no ancestor with a ComposeView parent was found; false is
        // cached.
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!touchEnabled) {
            return false
        }
        if (hasScrollParent()) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchCancelPending = false
                    // A local copy lets the smart cast to CustomNestedScrollView work on a mutable
                    // property.
                    val parent = scrollParent
                    when {
                        parent is CustomNestedScrollView && parent.isInsideComposeView() ->
                            parent.requestParentDisallowIntercept(true)
                        parent != null -> parent.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // Forces a fresh ancestor search on the next gesture.
                    scrollParentResolved = false
                    scrollParent?.let { parent ->
                        when {
                            parent is CustomNestedScrollView && parent.isInsideComposeView() ->
                                parent.requestParentDisallowIntercept(false)
                            else -> parent.requestDisallowInterceptTouchEvent(false)
                        }
                        scrollParent = null
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // Tell the page fragment whether the content is scrolled to the top.
        scrollListener?.invoke(scrollY)
        // At the vertical scroll edge: let the scroll parent intercept again
        // and cancel the next touch event.
        if (clampedY && hasScrollParent()) {
            touchCancelPending = true
            scrollParentResolved = false
            scrollParent?.let { parent ->
                when {
                    parent is CustomNestedScrollView && parent.isInsideComposeView() ->
                        parent.requestParentDisallowIntercept(false)
                    else -> parent.requestDisallowInterceptTouchEvent(false)
                }
                scrollParent = null
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchCancelPending) {
            // The mutated event reaches WebView as a cancel so it ends its gesture, and false is
            // returned whatever WebView reports.
            event.action = MotionEvent.ACTION_CANCEL
            touchCancelPending = false
            super.onTouchEvent(event)
            return false
        }
        return super.onTouchEvent(event)
    }
}
