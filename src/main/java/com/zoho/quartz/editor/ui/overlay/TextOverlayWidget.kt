/*
 * Draws a text overlay and keeps its bounds fitted to the laid-out text. A state refresh reloads
 * the paint from the text style and re-lays the text only when the text, available width or size
 * changed. It then re-centres the box on its old centre, clamps it into the parent, and sets up
 * the highlighter for fill styles. Drawing needs that refresh first, because textLayout is
 * lateinit and safeBounds is set there. Fill styles draw a highlighter background, while other
 * styles use the rectangle selector, which is also the transformation data provider.
 */
package com.zoho.quartz.editor.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import com.zoho.quartz.R
import com.zoho.quartz.editor.model.RectShape
import com.zoho.quartz.editor.model.TextOverlay
import com.zoho.quartz.editor.model.TextStyle.FillStyle
import com.zoho.quartz.editor.model.TextStyle.FontStyle
import com.zoho.quartz.editor.ui.TransformationDataProvider
import com.zoho.quartz.extensions.applyAlpha
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.text.TextHighlighter
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class TextOverlayWidget(
    context: Context,
    private val textOverlay: TextOverlay
) : OverlayWidget(context, textOverlay) {

    /**
     * Scaling is off because the box size comes from the text layout.
     */
    private val selector by lazy {
        RectangleShapeSelector(context).apply {
            isScaleAllowed = false
        }
    }

    private lateinit var textLayout: StaticLayout
    private val defaultPadding = context.resources.getDimension(R.dimen.editor_text_widget_padding)

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val textHighlighter by lazy { TextHighlighter(context) }

    /**
     * Inputs of the last layout, which computeBoundsWithStaticLayout compares to decide whether to
     * lay out again.
     */
    private var lastText = ""
    private var lastLayoutWidth = 0f
    private var lastTextSize = 0

    private var safeBounds = RectF()
    /**
     * This is the model shape's own RectF, not a copy, so drawing and hit testing follow any
     * update to that rect.
     */
    private val textBounds = textOverlay.shape.areaBounds
    private val parentBounds = RectF()
    /**
     * Scratch shape reused to hand new bounds to setBoundsInternal.
     */
    private val rectShape = RectShape(RectF())

    override fun invalidateState() {
        super.invalidateState()
        textPaint.textSize = QuartzUtil.dpToPx(textOverlay.textStyle.textSizeDp, context).toFloat()
        textPaint.color = textOverlay.textStyle.textColor
        textPaint.typeface = Typeface.defaultFromStyle(getTypefaceInt(textOverlay.textStyle.fontStyle))
        selector.shapeOutlineColor = textOverlay.textStyle.textColor.applyAlpha(0.85f)
        // Layout runs before the highlighter setup, which reads the size of textBounds.
        computeBoundsWithStaticLayout()
        if (textOverlay.textStyle.fillStyle == FillStyle.FILL || textOverlay.textStyle.fillStyle == FillStyle.TRANSPARENT_FILL) {
            applyTextOutlineConfiguration()
            selector.isOutlineEnabled = false
        } else {
            selector.isOutlineEnabled = true
        }
        onBoundsChanged()
    }

    private fun applyTextOutlineConfiguration() {
        // These are local coordinates, because onDraw moves the canvas to the top-left of
        // textBounds before the highlighter draws.
        safeBounds.set(
            defaultPadding,
            defaultPadding,
            textBounds.width() - defaultPadding * 2,
            textBounds.height() - defaultPadding * 2
        )
        textHighlighter.fillAlpha = textOverlay.textStyle.fillAlpha
        textHighlighter.strokeColor = textOverlay.textStyle.textColor.applyAlpha(0.85f)
        textHighlighter.style = when (textOverlay.textStyle.fillStyle) {
            FillStyle.NONE -> TextHighlighter.Style.NONE
            FillStyle.FILL -> TextHighlighter.Style.FILL
            FillStyle.OUTLINE -> TextHighlighter.Style.STROKE
            FillStyle.TRANSPARENT_FILL -> TextHighlighter.Style.TRANSPARENT_FILL
        }
        textHighlighter.invalidatePaint(textPaint.color)
        textHighlighter.invalidateOutline()
    }


    /**
     * Lays out the text and fits the widget bounds to it, centred on the current bounds
     * and kept inside the parent bounds. Skipped when text, width and size are unchanged.
     * */
    private fun computeBoundsWithStaticLayout() {
        // With no parent, parentBounds keeps its previous value.
        parent?.getOverlayParentBounds(parentBounds)
        // Lines wrap at the parent width less padding on both sides; for example, a 1080 px parent
        // with 24 px padding gives 1032 px.
        val requiredLayoutWidth = parentBounds.width() - defaultPadding * 2
        if (lastText != textOverlay.text || requiredLayoutWidth != lastLayoutWidth || lastTextSize != textOverlay.textStyle.textSizeDp) {
            lastLayoutWidth = requiredLayoutWidth
            lastTextSize = textOverlay.textStyle.textSizeDp
            lastText = textOverlay.text

            textLayout = obtainStaticLayout(requiredLayoutWidth.roundToInt())
            val requiredHeight = textLayout.height + defaultPadding * 2

            // The box width follows the widest line, not the wrap width, so short text gets a
            // narrow box: lines of 300 and 420 px with 24 px padding give 468 px.
            var maxLineWidth = 0f
            for (i in 0 until textLayout.lineCount) {
                maxLineWidth = max(maxLineWidth, textLayout.getLineWidth(i))
            }
            val requiredWidth = maxLineWidth + defaultPadding * 2

            // Keeping the old centre holds the box in place as the text grows or shrinks; centreX
            // 500 with width 468 gives left 266.
            val requiredLeft = textBounds.centerX() - requiredWidth / 2
            val requiredTop = textBounds.centerY() - requiredHeight / 2
            rectShape.areaBounds.set(
                requiredLeft,
                requiredTop,
                requiredLeft + requiredWidth,
                requiredTop + requiredHeight
            )
            transformRectToAvoidClip(parentBounds, rectShape.areaBounds)
            // No notification here, because invalidateState calls onBoundsChanged itself
            // afterwards.
            setBoundsInternal(rectShape, shouldNotify = false)
        }
    }

    /**
     * Moves rect left or up by any overflow past clip's right or bottom edge. It then clamps top
     * and left to clip and trims bottom and right, keeping the size where there is room. For
     * example, with clip 0..1000, rect 900..1100 becomes 800..1000, and a rect wider than clip
     * ends up clip's width.
     */
    private fun transformRectToAvoidClip(clip: RectF, rect: RectF) {
        val requiredWidth = rect.width()
        val requiredHeight = rect.height()
        rect.offset(min(clip.right - rect.right, 0f), min(clip.bottom - rect.bottom, 0f))
        rect.top = max(clip.top, rect.top)
        rect.bottom = min(clip.bottom, rect.top + requiredHeight)
        rect.left = max(clip.left, rect.left)
        rect.right = min(clip.right, rect.left + requiredWidth)
    }

    private fun obtainStaticLayout(width: Int): StaticLayout {
        // Alignment and spacing are left at the Builder's defaults; width only sets where lines
        // wrap.
        return StaticLayout.Builder.obtain(textOverlay.text, 0, textOverlay.text.length, textPaint, width).build()
    }


    private fun getTypefaceInt(style: FontStyle): Int {
        return when (style) {
            FontStyle.REGULAR -> Typeface.NORMAL
            FontStyle.BOLD -> Typeface.BOLD
            FontStyle.ITALIC -> Typeface.ITALIC
            FontStyle.BOLD_ITALIC -> Typeface.BOLD_ITALIC
        }
    }


    override fun isContainsPoint(x: Float, y: Float, strict: Boolean): Boolean {
        // The strict flag is ignored, and the test uses textBounds without the extra padding the
        // selector draws.
        return textBounds.contains(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        if (textOverlay.textStyle.fillStyle == FillStyle.FILL || textOverlay.textStyle.fillStyle == FillStyle.TRANSPARENT_FILL) {
            canvas.save()
            canvas.translate(textBounds.left, textBounds.top)
            // The style is set again because drawSelection leaves the shared highlighter set to
            // STROKE.
            if (textOverlay.textStyle.fillStyle == FillStyle.FILL) {
                textHighlighter.style = TextHighlighter.Style.FILL
            } else if (textOverlay.textStyle.fillStyle == FillStyle.TRANSPARENT_FILL) {
                textHighlighter.style = TextHighlighter.Style.TRANSPARENT_FILL
            }
            textHighlighter.draw(canvas, textLayout, safeBounds, textPaint.textSize)
            canvas.restore()
        }

        canvas.save()
        // Text is clipped to the box and offset by the padding, matching the area the layout was
        // measured for.
        canvas.clipRect(textBounds)
        canvas.translate(textBounds.left + defaultPadding, textBounds.top + defaultPadding)
        if (textOverlay.textStyle.fillStyle == FillStyle.OUTLINE) {
            // StaticLayout draws with the paint it was built with, so this changes textPaint
            // itself; the OUTLINE style gets a 1 dp white stroke pass under the fill.
            textLayout.paint.apply {
                style = Paint.Style.STROKE
                strokeWidth = QuartzUtil.dpToPx(1f, context)
                color = Color.WHITE
            }
            textLayout.draw(canvas)
        }
        // Style and colour are reset after any outline pass so the fill pass draws in the text
        // colour.
        textLayout.paint.apply {
            style = Paint.Style.FILL
            color = textOverlay.textStyle.textColor
        }
        textLayout.draw(canvas)
        canvas.restore()
    }

    override fun drawSelection(canvas: Canvas) {
        // Fill styles show selection as a stroked highlighter outline, and the other styles use
        // the selector rectangle.
        if (textOverlay.textStyle.fillStyle == FillStyle.FILL || textOverlay.textStyle.fillStyle == FillStyle.TRANSPARENT_FILL) {
            canvas.save()
            canvas.translate(textBounds.left, textBounds.top)
            textHighlighter.style = TextHighlighter.Style.STROKE
            textHighlighter.draw(canvas, textLayout, safeBounds, textPaint.textSize)
            canvas.restore()
        } else {
            // The box is grown by the padding only for the selector, then shrunk back, since
            // textBounds is the model's own rect.
            textBounds.inset(-defaultPadding, -defaultPadding)
            selector.draw(textBounds, canvas, scaleRatio)
            textBounds.inset(defaultPadding, defaultPadding)
        }
    }

    override fun getTransformationDataProvider(): TransformationDataProvider {
        // Returns the same selector instance that draws the selection.
        return selector
    }

}
