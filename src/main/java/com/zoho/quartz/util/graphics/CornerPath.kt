/*
 * Merges rectangles into filled outlines, so that stacked rectangles that touch or overlap draw as
 * one contour instead of overlapping fills. On API 34 (UPSIDE_DOWN_CAKE) and above, addRect only
 * buffers rectangles, and closePath traces them into the path. Below that level, addRect goes
 * straight to Path and closePath does nothing. reset and rewind move the buffered RectF objects
 * into a pool that all instances share, and later addRect calls take their RectFs from that pool.
 */
package com.zoho.quartz.util.graphics

import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import kotlin.math.abs

/**
 * CornerPath class used to render non-overlapping drawings on screen.
 *  [addRect] stores the rectangles in [rectangles] and call [closePath] to finally render non-overlapping drawings.
 * */
class CornerPath : Path() {

    /**
     * Always true, so createPaths uses strict comparisons, and rectangles whose edges only touch
     * stay in the same contour.
     */
    private val isCornerPathEffectEnabled: Boolean = true
    private val isCustomCornerPathFlowEnabled: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    /**
     * Every add or reset clears this, so closePath rebuilds only when the rectangles have changed.
     */
    private var isPathCreated: Boolean = false
    /**
     * Zero means rectangles are unioned only when their tops and bottoms are exactly equal.
     */
    private var rectFUnionDiffDelta = 0f
    private val rectangles = ArrayList<RectF>()

    override fun addRect(rect: RectF, dir: Direction) {
        if (!isCustomCornerPathFlowEnabled) {
            super.addRect(rect.left, rect.top, rect.right, rect.bottom, dir)
            return
        }
        // Only the last stored rectangle is checked, and a rectangle inside it is dropped.
        if (rectangles.isNotEmpty() && rectangles[rectangles.size - 1].contains(rect)) {
            return
        }
        // Same row: the rectangle widens the last one. For example, (0,0,50,10) plus (60,0,90,10)
        // gives (0,0,90,10), which also fills the gap between them.
        if (rectangles.isNotEmpty() && abs(rect.top - rectangles[rectangles.size - 1].top) <= rectFUnionDiffDelta && abs(rect.bottom - rectangles[rectangles.size - 1].bottom) <= rectFUnionDiffDelta) {
            this.rectangles[rectangles.size - 1].union(rect)
            isPathCreated = false
            return
        }

        // The values are copied into a pooled or new RectF, so later changes to the caller's rect
        // do not change the stored one.
        val f = if (recycled?.size?: 0 > 0) recycled!!.removeAt(0) else RectF()
        f.set(rect)
        rectangles.add(f)

        isPathCreated = false
    }

    /**
     * Applies the same rules as the RectF overload.
     */
    override fun addRect(left: Float, top: Float, right: Float, bottom: Float, dir: Direction) {
        if (!isCustomCornerPathFlowEnabled) {
            super.addRect(left, top, right, bottom, dir)
            return
        }
        if (rectangles.isNotEmpty() && rectangles[rectangles.size - 1].contains(left, top, right, bottom)) {
            return
        }
        if (rectangles.isNotEmpty() && abs(top - rectangles[rectangles.size - 1].top) <= rectFUnionDiffDelta && abs(bottom - rectangles[rectangles.size - 1].bottom) <= rectFUnionDiffDelta) {
            rectangles[rectangles.size - 1].union(left, top, right, bottom)
            isPathCreated = false
            return
        }

        val f = recycled?.removeFirstOrNull() ?: RectF()
        f.set(left, top, right, bottom)
        rectangles.add(f)

        isPathCreated = false
    }

    override fun reset() {
        super.reset()
        if (isCustomCornerPathFlowEnabled) {
            resetPath()
        }
    }

    override fun rewind() {
        super.rewind()
        if (isCustomCornerPathFlowEnabled) {
            resetPath()
        }
    }

    /**
     * Moves the stored rectangles into the shared pool for reuse by any CornerPath.
     */
    private fun resetPath() {
        if (recycled == null)
            recycled = ArrayList(rectangles.size)
        recycled?.addAll(rectangles)
        rectangles.clear()
        isPathCreated = false
    }

    /**
     * Call this method to call [Path.close] and allow fillType to take effect for the component.
     * */
    fun closePath() {
        // Later calls add nothing until an add or reset clears isPathCreated.
        if (isCustomCornerPathFlowEnabled && !isPathCreated) {
            createPaths(rectangles)
            isPathCreated = true
        }
    }

    /**
     * Traces one closed contour down the left edges and back up the right edges of consecutive
     * rectangles, then recurses from the first rectangle that breaks the run. For example,
     * A(0,0,100,10) then B(20,10,80,20) gives moveTo(0,0), (0,10), (20,10), (20,20), (80,20),
     * (80,10), (100,10), (100,0), close.
     */
    private fun createPaths(rectList: List<RectF>) {
        if (rectList.isEmpty()) {
            return
        }
        var secondRectIndex = 0
        var isNestedCall = false
        if (rectList.size == 1 && isCornerPathEffectEnabled) {
            super.addRect(rectList[0].left, rectList[0].top, rectList[0].right, rectList[0].bottom, Direction.CW)
        } else {
            var previousRect = rectList[0]
            secondRectIndex = rectList.size - 1
            super.moveTo(previousRect.left, previousRect.top)
            for (i in 1 until rectList.size) {
                val currentRect = rectList[i]
                // Zero-width rectangles are skipped in both directions.
                if (currentRect.width() == 0f) {
                    continue
                }
                // A vertical gap or no horizontal overlap ends this contour, and the rest of the
                // list starts a new one.
                if (if (isCornerPathEffectEnabled) previousRect.bottom < currentRect.top else previousRect.bottom <= currentRect.top) {
                    isNestedCall = true
                    secondRectIndex = i
                    break
                }
                if (if (isCornerPathEffectEnabled) previousRect.left > currentRect.right || previousRect.right < currentRect.left else previousRect.left >= currentRect.right || previousRect.right <= currentRect.left) {
                    isNestedCall = true
                    secondRectIndex = i
                    break
                }

                // A step at the next rectangle's top joins the two different left edges.
                if (previousRect.left != currentRect.left) {
                    super.lineTo(previousRect.left, currentRect.top)
                    super.lineTo(currentRect.left, currentRect.top)
                }
                previousRect = currentRect
            }


            super.lineTo(previousRect.left, previousRect.bottom)
            super.lineTo(previousRect.right, previousRect.bottom)

            // Walks back up over the rectangles already traced, stepping at each lower rectangle's
            // top where the right edges differ.
            for (i in secondRectIndex-1 downTo 0) {
                val currentRect = rectList[i]
                if (currentRect.width() == 0f) {
                    continue
                }
                if (previousRect.right != currentRect.right) {
                    super.lineTo(previousRect.right, previousRect.top)
                    super.lineTo(currentRect.right, previousRect.top)
                }
                previousRect = currentRect
            }

            super.lineTo(previousRect.right, previousRect.top)
            super.close()
        }


        // The sublist starts at the rectangle that broke the run, so each rectangle is traced
        // once.
        if (isNestedCall) {
            createPaths(rectList.subList(secondRectIndex, rectList.size))
        }
    }

    companion object {
        /**
         * The pool lives in the companion, so it is shared by every CornerPath.
         */
        private var recycled : ArrayList<RectF>? = null
    }
}
