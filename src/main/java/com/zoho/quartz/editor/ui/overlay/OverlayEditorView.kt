package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import unnamed.BoundsClamper
import unnamed.DependencyProvider
import unnamed.DragMove
import unnamed.GestureHandler2
import unnamed.LazyValue
import unnamed.LineGesture
import unnamed.MediaUtils
import unnamed.MultiTargetGestureListener
import unnamed.OverlayElement
import unnamed.OverlayGesture
import unnamed.OverlayGestureHandler
import unnamed.OverlayHost
import unnamed.Reloadable
import unnamed.RectShape3
import unnamed.ResizeMove
import unnamed.evaluateWithDefaults

class OverlayEditorView(context: Context, set: AttributeSet?) : View(context, set), OverlayHost {

    var targetSize: Size? = null
    private val overlayWidgets = mutableListOf<OverlayElement>()
    private val contentRect = RectF()
    private val viewBounds = RectF()
    private var scaleFactor = 1.0f

    // Inverse of the view-to-target scale, used to map touches into target coordinates
    private val viewMatrix = Matrix()

    private var anchorWidget: OverlayElement? = null
    private var touchable = true
    private val snapHelperHolder =
        LazyValue(DependencyProvider.detectorProvider)
    private val snapHelper: BoundsClamper
        get() {
            return this.snapHelperHolder.value
        }
    var selectedWidget: OverlayElement? = null
        private set
    var selectionListener: Reloadable? = null

    private val gestureDetector: GestureHandler2 =
        GestureHandler2(
            context,
            MultiTargetGestureListener(
                this,
                2
            )
        )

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

    fun getOverlayWidgets(): List<OverlayElement> {
        return overlayWidgets
    }

    fun setTouchable(touchable: Boolean) {
        this.touchable = touchable
    }

    override fun getContentBounds(outBounds: RectF) {
        outBounds.set(this.contentRect)
    }

    override fun getOverlayScaleFactor(): Float {
        return this.scaleFactor
    }

    override fun applySnap(
        overlayElement: OverlayElement,
        mediaUtils: MediaUtils,
        overlayGesture: OverlayGesture,
        delta: PointF
    ) {
        if (overlayGesture is RectShape3) {
            this.snapHelper.evaluateWithDefaults(
                mediaUtils,
                this.contentRect,
                overlayGesture.rect,
                delta
            )
        } else if (overlayGesture is LineGesture) {
            val bounds = snapHelper
            val startPoint: PointF = overlayGesture.startPoint
            val endPoint: PointF = overlayGesture.endPoint
            val deltaX: Float = delta.x
            val deltaY: Float = delta.y
            // The clamper's offset accumulates the correction from each clamp, so it is zeroed
            // first.
            bounds.offset.set(0.0f, 0.0f)
            if (mediaUtils is DragMove) {
                // Each endpoint is moved by the delta, clamped into contentRect, then moved back;
                // only the correction is kept in the offset, and the point itself is restored.
                startPoint.offset(deltaX, deltaY)
                BoundsClamper.clampPoint(
                    startPoint,
                    this.contentRect,
                    bounds.offset
                )
                startPoint.offset(-deltaX, -deltaY)
                endPoint.offset(deltaX, deltaY)
                BoundsClamper.clampPoint(
                    endPoint,
                    this.contentRect,
                    bounds.offset
                )
                endPoint.offset(-deltaX, -deltaY)
            } else if (mediaUtils is ResizeMove) {
                // For a resize only the dragged handle point is clamped.
                val offsetPoint: PointF = mediaUtils.point
                offsetPoint.offset(deltaX, deltaY)
                BoundsClamper.clampPoint(
                    offsetPoint,
                    this.contentRect,
                    bounds.offset
                )
                offsetPoint.offset(-deltaX, -deltaY)
            }
            // The accumulated correction is folded into delta, so the caller applies an already
            // clamped move.
            delta.x += bounds.offset.x
            delta.y += bounds.offset.y
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val saveCount = canvas.save()
        // Widgets draw in target coordinates; the scale maps them onto the view.
        canvas.scale(this.scaleFactor, this.scaleFactor)
        // Overlays of all unpressed widgets are drawn first so every content pass lands above
        // them.
        for (overlayElement in overlayWidgets) {
            if (!overlayElement.isPressed) {
                overlayElement.drawOverlay(canvas)
            }
        }
        for (overlayElement2 in overlayWidgets) {
            // Content is drawn only for widgets that are active and not pressed.
            if (!(overlayElement2.isPressed || !overlayElement2.isActive)) {
                overlayElement2.drawContent(canvas)
            }
        }
        canvas.restoreToCount(saveCount)
    }

    fun addWidget(overlayWidget: OverlayElement) {
        // Duplicate adds are ignored; the widget is bound to this host and its bounds committed
        // before it joins the list.
        if (!overlayWidgets.contains(overlayWidget)) {
            overlayWidget.overlayView = this
            overlayWidget.commitBounds()
            overlayWidgets.add(overlayWidget)
            invalidate()
        }
    }

    override fun onOverlayHidden(overlay: OverlayElement) {

    }

    override fun onOverlayChanged(overlay: OverlayElement) {
        invalidate()
    }

    override fun onOverlayShown(overlay: OverlayElement) {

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
            return
        }
        // Without a target size, content and view coordinates coincide and viewMatrix stays
        // identity.
        this.scaleFactor = 1.0f
        this.contentRect.set(this.viewBounds)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!this.touchable) {
            return false
        }
        // Mutates the event in place into target coordinates before any detector or widget sees
        // it.
        event.transform(this.viewMatrix)
        var handledEvent = false
        handledEvent =
            this.gestureDetector.gestureDetector.onTouchEvent(event) or handledEvent
        // Topmost widgets first; every widget still receives the event
        for (overlayWidget in overlayWidgets.asReversed()) {
            var handleAction: Boolean
            // Pressed or inactive widgets never receive dispatch.
            if (overlayWidget.isPressed || !overlayWidget.isActive) {
                handleAction = false
            } else {
                handleAction =
                    (overlayWidget.gestureHandler as OverlayGestureHandler).dispatch(
                        event.actionMasked,
                        event.x,
                        event.y,
                        overlayWidget.overlayScale
                    )
            }
            // Once any handler claims the event, handledEvent stays true for the rest of the loop.
            if (!(handleAction || handledEvent)) {
                handledEvent = false
            } else {
                handledEvent = true
            }
        }
        // Falls back to View's own handling only when no detector or widget used the event.
        if (handledEvent || super.onTouchEvent(event)) {
            return true
        }
        return false
    }

    companion object {

        private val DEFAULT_FLAGS: Int = 0
    }
}
