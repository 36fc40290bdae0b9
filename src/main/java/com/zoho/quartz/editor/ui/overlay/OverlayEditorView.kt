package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zoho.quartz.editor.model.LineShape
import com.zoho.quartz.editor.model.RectShape
import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.model.TransformationData
import com.zoho.quartz.editor.ui.DefaultSnapHelper

/**
 * Shows the overlay widgets (shapes, text, masks) of a video over its frame. Widgets live in
 * target coordinates (the video's own size, [targetSize]); the view scales them onto itself and
 * maps touches back. A tap selects the topmost widget under it (a tap on empty space clears the
 * selection), the selected widget takes the drags that move or resize it, and every move is kept
 * inside the frame.
 */
internal class OverlayEditorView(context: Context, set: AttributeSet?) : View(context, set), OverlayCanvasParent {

    /** Told when the selection changes, and when the already selected widget is tapped again. */
    interface SelectionListener {
        fun onWidgetSelectionChanged(widget: OverlayWidget, selected: Boolean)

        fun onSelectedWidgetTapped(widget: OverlayWidget)
    }

    var targetSize: Size? = null
    private val widgets = mutableListOf<OverlayWidget>()
    private val contentRect = RectF()
    private val viewBounds = RectF()
    private var scaleFactor = 1.0f

    // Inverse of the view-to-target scale, used to map touches into target coordinates
    private val viewMatrix = Matrix()

    private var anchorWidget: OverlayWidget? = null
    private var touchable = true
    private val snapHelper by lazy { DefaultSnapHelper() }
    var selectedWidget: OverlayWidget? = null
        private set
    var selectionListener: SelectionListener? = null

    /** Sets the selected widget without telling the listener; the caller sets the flags itself. */
    fun updateSelectedWidget(widget: OverlayWidget?) {
        selectedWidget = widget
    }

    val overlayWidgets: List<OverlayWidget>
        get() = widgets

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            // The selection at touch down is kept as the anchor: a second tap on an already
            // selected widget is reported, the tap that selects it is not.
            anchorWidget = selectedWidget
            val touched = findWidgetAt(e.x, e.y)
            if (touched != null) {
                select(touched)
            }
            // Always consumed, so the tap callbacks still arrive and can clear the selection.
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val tapped = findWidgetAt(e.x, e.y)
            val selected = selectedWidget
            if (tapped != null) {
                if (tapped === selected && anchorWidget === selected) {
                    selectionListener?.onSelectedWidgetTapped(tapped)
                }
            } else if (selected != null) {
                selected.isSelected = false
                selectedWidget = null
                invalidate()
                selectionListener?.onWidgetSelectionChanged(selected, false)
            }
            return true
        }
    })

    val overlayParentBounds: Rect
        get() {
            val bounds = Rect()
            this.contentRect.roundOut(bounds)
            return bounds
        }

    fun getViewBounds(): Rect {
        val bounds = Rect()
        this.viewBounds.roundOut(bounds)
        return bounds
    }

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    /**
     * Adds the widget on top of the others (a widget already shown is ignored) and, with
     * [select], selects it.
     */
    fun addOverlayWidget(widget: OverlayWidget, select: Boolean) {
        if (widgets.any { it === widget }) return
        widget.parent = this
        widgets.add(widget)
        if (select) {
            select(widget)
        }
        invalidate()
    }

    fun removeOverlayWidget(widget: OverlayWidget) {
        if (widgets.remove(widget)) {
            widget.parent = null
            if (selectedWidget === widget) {
                widget.isSelected = false
                selectedWidget = null
                selectionListener?.onWidgetSelectionChanged(widget, false)
            }
            invalidate()
        }
    }

    private fun select(widget: OverlayWidget) {
        // Exactly one widget is selected; the listener hears only of a real change.
        widgets.forEach { it.isSelected = it === widget }
        invalidate()
        if (selectedWidget !== widget) {
            selectedWidget = widget
            selectionListener?.onWidgetSelectionChanged(widget, true)
        }
    }

    /** The topmost visible widget under the point (target coordinates), or null. */
    private fun findWidgetAt(x: Float, y: Float): OverlayWidget? =
        widgets.asReversed().firstOrNull { !it.isHidden && it.isContainsPoint(x, y, true) }

    override fun invalidate(triggeredWidget: OverlayWidget) {
        invalidate()
    }

    override fun getOverlayParentBounds(bounds: RectF) {
        bounds.set(this.contentRect)
    }

    override fun getOverlayScaleFactor(): Float {
        return this.scaleFactor
    }

    override fun interceptWidgetTransformation(
        overlayWidget: OverlayWidget,
        actionData: TransformationData,
        shape: Shape,
        deltaOffset: PointF
    ) {
        // The move is corrected so the shape stays inside the video frame.
        when (shape) {
            is RectShape -> snapHelper.snapTouchOffsetsToTargetBounds(
                actionData, contentRect, shape.areaBounds, deltaOffset, contentRect.width(), contentRect.height()
            )
            is LineShape -> snapHelper.snapTouchOffsetsToTargetBounds(
                actionData, contentRect, shape.start, shape.end, deltaOffset, contentRect.width(), contentRect.height()
            )
            else -> {}
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val saveCount = canvas.save()
        // Widgets draw in target coordinates; the scale maps them onto the view.
        canvas.scale(this.scaleFactor, this.scaleFactor)
        // Contents first, then the selection handles, so handles are never covered.
        for (widget in widgets) {
            widget.draw(canvas)
        }
        for (widget in widgets) {
            widget.drawForeground(canvas)
        }
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.viewBounds.set(0.0f, 0.0f, w.toFloat(), h.toFloat())
        viewMatrix.reset()
        val size = this.targetSize
        if (size != null) {
            // Scale comes from width alone; height is assumed to share the same aspect ratio.
            val scaleFactor2: Float = this.viewBounds.width() / size.width
            this.scaleFactor = scaleFactor2
            this.viewMatrix.postScale(scaleFactor2, scaleFactor2)
            // Inverting in place turns the view-to-target scale into target-from-view, so touches
            // map into target coordinates. Example: view width 540, target width 1080 gives scale
            // 0.5 and inverse 2.
            this.viewMatrix.invert(this.viewMatrix)
            this.contentRect.set(
                0.0f,
                0.0f,
                size.width.toFloat(),
                size.height.toFloat()
            )
        } else {
            // Without a target size, content and view coordinates coincide and viewMatrix stays
            // identity.
            this.scaleFactor = 1.0f
            this.contentRect.set(this.viewBounds)
        }
        widgets.forEach { it.invalidate() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!this.touchable) {
            return false
        }
        // Mutates the event in place into target coordinates before any detector or widget sees
        // it.
        event.transform(this.viewMatrix)
        var handledEvent = gestureDetector.onTouchEvent(event)
        // Topmost widgets first; every widget still receives the event (only a visible, selected
        // one acts on it).
        for (widget in widgets.asReversed()) {
            handledEvent = widget.onTouchEvent(event) || handledEvent
        }
        // Falls back to View's own handling only when no detector or widget used the event.
        return handledEvent || super.onTouchEvent(event)
    }
}
