package com.zoho.creator.ui.report.base.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ShowMoreTextView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.report.base.R

/**
 * Truncation of long multi-line and rich-text values in the quick view and the detail view: the
 * text frame is held to a collapsed height with a "Show more" button under it, and a tap on the
 * button shows the whole text with "Show less". The state is kept on the record value
 * (isQuickViewTruncated, or isDetailViewTruncatedMap per detail view), so a rebind restores it.
 */
object TruncationUtil {

    /**
     * Where the expanded text ends: the last letter's end (x, y) in the text view, whether the
     * "Show less" button fits on that line, and the height of the whole text.
     */
    class PositionDetails(val lastLetterPos: Pair<Int, Int>, val isShowTextOnSameLine: Boolean, val maxHeight: Int)

    /** Height in px of [text] laid out at [textSizeSp] in [width] px. */
    @JvmStatic
    fun calculateHeight(text: CharSequence, textSizeSp: Float, width: Int, context: Context): Int {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.resources.displayMetrics)
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, maxOf(width, 1)).build().height
    }

    /**
     * The detail-view cell of a truncated multi-line value: a frame holding the text view
     * (child 0) and the show more/less button (child 1).
     */
    @JvmStatic
    fun getLayoutForMultiLineTruncation(context: Context, params: ViewGroup.LayoutParams, valueBackground: Drawable?): FrameLayout {
        val scale = context.resources.displayMetrics.density
        val rootContainer = FrameLayout(context)
        rootContainer.layoutParams = params
        if (valueBackground != null) {
            rootContainer.background = valueBackground
        }
        rootContainer.setPaddingRelative((10 * scale).toInt(), (7 * scale).toInt(), (15 * scale).toInt(), (7 * scale).toInt())

        val textFrame = FrameLayout(context)
        textFrame.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        val textView = ZCCustomTextView(context, null)
        textView.setTextStyle(ZCCustomTextStyle.NORMAL)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        textFrame.addView(textView)
        rootContainer.addView(textFrame)

        val showMoreView = ZCCustomTextView(context, null)
        showMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        showMoreView.setTextColor(ZCBaseUtil.getThemeColor(context))
        showMoreView.text = context.getString(R.string.report_rtf_multiline_showmore_label)
        showMoreView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        showMoreView.visibility = View.GONE
        rootContainer.addView(showMoreView)
        return rootContainer
    }

    /**
     * Lays out a detail-view cell for its value's state in detail view [detailViewId]: text that
     * fits in [collapsedHeight] shows whole without the button.
     */
    @JvmStatic
    fun setParamsForTruncationEnabledMultiLine(context: Context, textContainer: FrameLayout, showText: ZCCustomTextView,
                                               width: Float, recordValue: ZCRecordValue, detailViewId: Int, collapsedHeight: Int) {
        val textView = textContainer.getChildAt(0) as ZCCustomTextView
        val fullHeight = calculateHeight(textView.text ?: "", 15f, width.toInt(), context)
        if (fullHeight < collapsedHeight) {
            textContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            showText.visibility = View.GONE
        } else if (isDetailViewTruncated(recordValue, detailViewId)) {
            showCollapsed(context, textContainer, textView, showText, collapsedHeight)
        } else {
            showExpanded(context, textContainer, textView, showText, width.toInt(), null)
        }
        textContainer.requestLayout()
    }

    /**
     * Tap on the show more/less button: switches the value between collapsed and whole text. In
     * the quick view the end of the whole text is kept in [posDetailsMap] under the value.
     */
    @JvmStatic
    fun textViewTruncationProcess(context: Context, textContainer: FrameLayout, textView: ZCCustomTextView, showText: ZCCustomTextView,
                                  recordValue: ZCRecordValue, isDetailView: Boolean, collapsedHeight: Int, datablock: ZCDatablock?,
                                  report: ZCReport, posDetailsMap: HashMap<Any, PositionDetails>?) {
        val truncated: Boolean
        if (isDetailView) {
            val detailViewId = report.detailViewDatablocksList.indexOf(datablock)
            truncated = isDetailViewTruncated(recordValue, detailViewId)
            @Suppress("UNCHECKED_CAST")
            (recordValue.isDetailViewTruncatedMap() as HashMap<Any?, Any?>)[detailViewId] = !truncated
        } else {
            truncated = recordValue.isQuickViewTruncated()
            recordValue.setQuickViewTruncated(!truncated)
        }
        if (truncated) {
            val width = textView.width - textView.paddingLeft - textView.paddingRight
            val posDetails = showExpanded(context, textContainer, textView, showText, width, posDetailsMap != null)
            posDetailsMap?.put(recordValue, posDetails)
        } else {
            showCollapsed(context, textContainer, textView, showText, collapsedHeight)
        }
        textContainer.requestLayout()
        showText.requestLayout()
    }

    private fun isDetailViewTruncated(recordValue: ZCRecordValue, detailViewId: Int): Boolean {
        @Suppress("UNCHECKED_CAST")
        return (recordValue.isDetailViewTruncatedMap() as HashMap<Any?, Any?>)[detailViewId] != false
    }

    private fun showCollapsed(context: Context, textContainer: FrameLayout, textView: ZCCustomTextView,
                              showText: ZCCustomTextView, collapsedHeight: Int) {
        (textView as? ShowMoreTextView)?.showLessText()
        textContainer.layoutParams.height = collapsedHeight
        showText.text = context.getString(R.string.report_rtf_multiline_showmore_label)
        showText.visibility = View.VISIBLE
        val params = showText.layoutParams as FrameLayout.LayoutParams
        params.topMargin = collapsedHeight
        params.leftMargin = 0
        params.gravity = Gravity.NO_GRAVITY
    }

    /** Shows the whole text; the button goes beside its last letter when [besideLastLine] and it fits there. */
    private fun showExpanded(context: Context, textContainer: FrameLayout, textView: ZCCustomTextView,
                             showText: ZCCustomTextView, width: Int, besideLastLine: Boolean?): PositionDetails {
        (textView as? ShowMoreTextView)?.showAllText()
        textContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val label = context.getString(R.string.report_rtf_multiline_showless_label)
        showText.text = label
        showText.visibility = View.VISIBLE

        val text = textView.text ?: ""
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, maxOf(width, 1)).build()
        val lastLine = maxOf(layout.lineCount - 1, 0)
        val lastLetterX = layout.getLineRight(lastLine).toInt() + textView.paddingLeft
        val lastLetterY = layout.getLineBottom(lastLine) + textView.paddingTop
        val maxHeight = layout.height + textView.paddingTop + textView.paddingBottom
        val gap = ZCBaseUtil.dp2px(6, context)
        val fitsOnLastLine = lastLetterX + gap + showText.paint.measureText(label) < width
        val posDetails = PositionDetails(Pair(lastLetterX, lastLetterY), fitsOnLastLine, maxHeight)

        val params = showText.layoutParams as FrameLayout.LayoutParams
        if (besideLastLine == true && fitsOnLastLine && lastLetterX > 0) {
            params.leftMargin = lastLetterX + gap
            params.topMargin = 0
        } else {
            params.topMargin = maxHeight
            params.leftMargin = 0
        }
        params.gravity = Gravity.BOTTOM
        return posDetails
    }
}
