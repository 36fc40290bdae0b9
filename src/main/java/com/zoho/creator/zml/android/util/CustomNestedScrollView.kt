/*
 * NestedScrollView that stops intercepting touches and refuses vertical nested scrolling when it
 * sits under a ComposeView and cannot scroll either up or down. It can also leave horizontal drags
 * to its children. Interception, nested-scroll start and disallow-intercept requests all combine
 * isInsideComposeView, whose answer is cached, with canScrollVertically in both directions.
 * onNestedPreScroll scrolls this view only by the part of dy that the target cannot take itself,
 * and onScrollChanged forwards every scroll change to onScrollListener.
 */
package com.zoho.creator.zml.android.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import unnamed.OnScrollChangedListener
import unnamed.ScrollMetrics

class CustomNestedScrollView : NestedScrollView {
    /**
     * When true, a move whose horizontal distance from the down point exceeds touchSlop is not
     * intercepted, so horizontal drags stay with the children.
     */
    var needToAvoidHorizontalScroll: Boolean = false

    var onScrollListener: OnScrollChangedListener? = null

    private var lastTouchX: Float = 0f
    private var isDragging: Boolean = false
    private var touchSlop: Int = 0
    /**
     * Cached result of isInsideComposeView. It is null until first computed and is not reset
     * anywhere here, so later reparenting is not reflected.
     */
    private var insideComposeView: Boolean? = null

    /**
     * Both constructors set touchSlop from the system view configuration.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Calls the NestedScrollView implementation directly. This skips this class's override, so the
     * ComposeView check cannot drop the request.
     */
    fun requestParentDisallowIntercept(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    /**
     * Walks up the parent chain on the first call only. If it is called before the view is
     * attached, it finds no parent and caches false.
     */
    fun isInsideComposeView(): Boolean {
        if (insideComposeView != null) {
            return insideComposeView!!
        }

        var parentView = parent
        while (parentView != null) {
            if (parentView is ComposeView) {
                insideComposeView = true
                return true
            }

            parentView = parentView.parent
        }

        insideComposeView = false
        return false
    }

    /**
     * If this view is inside a [ComposeView] and cannot scroll vertically, it does not intercept move events,
     * leaving them to the child views (inside the compose view)
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val insideComposeView = isInsideComposeView()
        // False only inside a ComposeView when the content can scroll neither up nor down.
        val isThisVerticalScrollAllowed =
                !insideComposeView || canScrollVertically(-1) || canScrollVertically(1);

        if (needToAvoidHorizontalScroll) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isDragging = false
                    lastTouchX = event.x
                }

                MotionEvent.ACTION_MOVE -> {
                    // The distance is measured from the down position, not the previous move.
                    // isDragging is recomputed on each move and turns false again if the finger
                    // comes back within touchSlop.
                    val xDiff = Math.abs(event.x - lastTouchX)
                    isDragging = xDiff > touchSlop
                }
            }
            // Other actions such as UP keep the last isDragging value, so the up event after a
            // horizontal drag is not intercepted either.
            return if (isDragging || (event.actionMasked == MotionEvent.ACTION_MOVE && !isThisVerticalScrollAllowed)) {
                false
            } else {
                super.onInterceptTouchEvent(event)
            }
        } else {
            return if (event.actionMasked == MotionEvent.ACTION_MOVE && !isThisVerticalScrollAllowed) {
                false
            } else {
                super.onInterceptTouchEvent(event)
            }
        }
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (dy != 0) {

            // ScrollMetrics targets report range, offset and extent, which gives their exact
            // remaining scroll. Other views only tell whether they can scroll at all.
            val scrollAbleView = target as? ScrollMetrics

            val scrollAbleDy = if (scrollAbleView != null) {
                if (dy > 0) {
                    // Example: range 2000, offset 1500 and extent 400 leave 100 px that the target
                    // can still scroll down.
                    val remainingOfScrollAbleDy =
                        scrollAbleView.computeVerticalScrollRange() -
                                scrollAbleView.computeVerticalScrollOffset() -
                                scrollAbleView.computeVerticalScrollExtent()
                    if (remainingOfScrollAbleDy >= 0) remainingOfScrollAbleDy else 0
                } else {
                    val consumedOfScrollAbleDy = scrollAbleView.computeVerticalScrollOffset()
                    if (consumedOfScrollAbleDy >= 0) consumedOfScrollAbleDy else 0
                }
            } else {
                // normal case
                if (target.canScrollVertically(if (dy > 0) 1 else -1)) Int.MAX_VALUE else 0
            }

            // Only the part of dy beyond what the target can absorb scrolls this view. For
            // example, dy 150 with 100 remaining gives 50. A plain view that can still scroll that
            // way counts as Int.MAX_VALUE, which gives 0.
            val correctedDy = if (dy > 0) {
                val remainingDy = dy - scrollAbleDy
                if (remainingDy >= 0) remainingDy else 0
            } else {
                val remainingDy = -dy - scrollAbleDy
                -(if(remainingDy >= 0) remainingDy else 0)
            }

            if (correctedDy != 0) {
                val beforeScrollY = scrollY
                scrollBy(0, correctedDy)
                // Reports only the distance that actually moved, which can be less than
                // correctedDy at this view's own limit; consumed[0] is left untouched.
                consumed[1] = scrollY - beforeScrollY
            }
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // Fires for every scroll change, including those made by scrollBy in onNestedPreScroll.
        onScrollListener?.onScrollChanged()
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int):
            Boolean {
        val insideComposeView = isInsideComposeView()

        // Only vertical nested scrolls are refused, and only under a ComposeView with no vertical
        // room; every other case goes to NestedScrollView.
        if (insideComposeView && axes and View.SCROLL_AXIS_VERTICAL != 0) {
            val isThisViewVerticalScrollAllowed = (canScrollVertically(-1) || canScrollVertically(1))

            if (!isThisViewVerticalScrollAllowed) {
                return false
            }
        }

        return super.onStartNestedScroll(child, target, axes, type)
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        if (disallowIntercept) {
            val insideComposeView = isInsideComposeView()
            val isThisViewVerticalScrollAllowed = (canScrollVertically(-1) || canScrollVertically(1))
            // A true request is dropped under a ComposeView when this view cannot scroll, so
            // ancestors can keep intercepting; false requests always pass through.
            if (!insideComposeView || isThisViewVerticalScrollAllowed) {
                super.requestDisallowInterceptTouchEvent(disallowIntercept);
            }
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int): Boolean {
        // The three-argument form is treated as a touch scroll, so the same ComposeView check
        // applies.
        return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH)
    }
}
