/*
 * Lays out a row of columns in which chosen TextView columns share scarce or leftover width.
 * setWeight records which child indices are weighted and their weights. onMeasure finds each
 * child's natural width, which for a TextView is its text bounds plus padding, and adds margins.
 * When the row doesn't fit, it shrinks the weighted columns, first by their share of the combined
 * natural width and then by weight. distributeExtraWidth gives any width still free back to
 * weighted columns, up to their natural width, and setMaxWidths turns the column widths into
 * TextView maxWidth values before the final LinearLayout measure.
 */
package com.zoho.desk.platform.sdk.ui.classic.customviews

import android.content.Context
import android.graphics.Rect
import android.util.SparseBooleanArray
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import kotlin.math.ceil
import kotlin.math.floor

class WeightedTextLinearLayout(context: Context) : LinearLayout(context) {
    /**
     * Weight values by child index; onMeasure divides weighted space by their total, which also
     * counts entries for columns not marked weighted.
     */
    private val weights = arrayListOf<Int>()
    /**
     * Per-child widths for the current measure: reset at the start of onMeasure, then pointed at
     * the same array onMeasure edits.
     */
    private var columnWidths: IntArray? = null
    /**
     * Child indices marked weighted; while null, onMeasure falls back to plain LinearLayout
     * measuring.
     */
    private var weightedColumns: SparseBooleanArray? = null

    /**
     * Marking only adds: isWeight false leaves an earlier mark in place. An index already in
     * weights is overwritten; any other index appends the value at the end of the list, not at
     * that index.
     */
    fun setWeight(index: Int, isWeight: Boolean, value: Int) {
        if(isWeight){
            if(weightedColumns == null) weightedColumns = SparseBooleanArray()
            weightedColumns?.put(index, true)
        }
        if(weights.getOrNull(index) != null){
            weights[index] = value
        } else {
            weights.add(value)
        }
    }

    /**
     * Caps each weighted TextView at its text width, or at its column width when the column is
     * narrower than the text and the text is wider than minWidth; does nothing while
     * weightedColumns or columnWidths is null.
     */
    private fun setMaxWidths(widthMeasureSpec:Int) {
        val steal = weightedColumns ?: return
        val columnWidths = columnWidths ?: return
        for (i in 0 until steal.size()) {
            val index = steal.keyAt(i)
            val value = steal.valueAt(i)
            val columnView = getChildAt(index)
            if (columnView is TextView) {
                val layoutParams = columnView.layoutParams as LayoutParams
                // A negative width, possible after the remainder step adds a negative amount,
                // becomes zero.
                if (columnWidths[index] < 0) columnWidths[index] = 0
                columnView.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED)
                val bounds = Rect()
                columnView.paint.getTextBounds(columnView.text.toString(), 0, columnView.text.length, bounds)
                var textViewWidth = bounds.width()
                    textViewWidth += columnView.paddingStart + columnView.paddingEnd
                // E.g. text 180, column 120, minWidth 0 gives maxWidth 120; with a 200 column it
                // stays 180.
                if (columnWidths[index] < textViewWidth && textViewWidth > columnView.minWidth)
                    textViewWidth = columnWidths[index]
                columnView.maxWidth = textViewWidth
            }
        }
    }

    /**
     * Spreads free row width evenly over the columns marked true in the given map, capping each at
     * its natural width. A capped column is marked false, and its unused share is split among the
     * columns after it in the loop. The method then recurses until the row is full or no column
     * hits its cap; it edits both columnWidths and the map passed in.
     */
    fun distributeExtraWidth(
        availableWidth: Int,
        naturalWidths: IntArray,
        weightedColumns: SparseBooleanArray?
    ) {
        val columnWidths = this@WeightedTextLinearLayout.columnWidths ?: return
        val totalWidth = columnWidths.sum()

        // Nothing to hand out when the columns already fill or overflow the row.
        if (totalWidth >= availableWidth) return

        val extraWidth = availableWidth - columnWidths.sum()
        if (weightedColumns == null) return

        var weightedCount = 0
        for (i in 0 until weightedColumns.size()) {
            if (weightedColumns.valueAt(i)) weightedCount++
        }

        // Example: available 300, widths 100, 50, 50, with columns 1 and 2 weighted, gives 100
        // extra, 50 each.
        var extraWidthPerColumn = extraWidth / weightedCount
        var hasAvailableColumns = false

        for (i in 0 until weightedColumns.size()) {
            val columnIndex = weightedColumns.keyAt(i)
            val isWeighted = weightedColumns.valueAt(i)

            if (isWeighted) {
                weightedCount--
                val newColumnWidth = columnWidths[columnIndex] + extraWidthPerColumn
                val maxAllowedWidth = naturalWidths[columnIndex]

                // Continuing: column 1 with natural width 70 is capped at 70, and the next share
                // grows by 30/1 to 80, so column 2 (natural 200) becomes 130; the sum is 300 and
                // the recursive call returns at once.
                if (newColumnWidth < maxAllowedWidth) {
                    columnWidths[columnIndex] = newColumnWidth
                } else {
                    columnWidths[columnIndex] = maxAllowedWidth
                    weightedColumns.put(columnIndex, false)
                    hasAvailableColumns = true
                    // Recalculate extra width considering this column is full
                    if (weightedCount > 0) extraWidthPerColumn += (newColumnWidth - maxAllowedWidth) / weightedCount
                }
            }


        }
        // The recursive call recomputes the free width from the new sum and offers it only to the
        // columns still marked true.
        if(hasAvailableColumns) distributeExtraWidth(availableWidth, naturalWidths, weightedColumns)
    }

    /**
     * Measures natural widths. Only when they exceed the space inside the padding does it
     * recompute the weighted widths and apply them as maxWidth caps before the LinearLayout
     * measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Clears caps from the previous pass so they don't limit this pass's child measurement.
        children.forEach { if(it is TextView) it.maxWidth = Int.MAX_VALUE }
        columnWidths = null
        val steal = weightedColumns
        var totalNaturalWidth = 0;


        val naturalWidths = IntArray(childCount)
        for (i in 0 until childCount) {
            val columnView = getChildAt(i) ?: continue

            if (columnView.visibility != GONE) {
                val params = columnView.layoutParams as LayoutParams

                val childWidthSpec = when (params.width) {
                    LayoutParams.WRAP_CONTENT -> getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.WRAP_CONTENT)
                    // MATCH_PARENT children are measured unconstrained, with
                    // MeasureSpec.UNSPECIFIED passed directly as the spec.
                    LayoutParams.MATCH_PARENT -> MeasureSpec.UNSPECIFIED
                    else -> MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                }

                val childHeightSpec = when (params.height) {
                    LayoutParams.WRAP_CONTENT -> getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT)
                    LayoutParams.MATCH_PARENT -> MeasureSpec.UNSPECIFIED
                    else -> MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                }

                // Weighted columns are measured with the row's own specs rather than the per-child
                // specs above.
                if (steal != null && steal.get(i, false)) {
                    columnView.measure(widthMeasureSpec, heightMeasureSpec)

                } else {
                    columnView.measure(childWidthSpec, childHeightSpec)
                }

                // For a TextView, natural width comes from the drawn text's bounds, not from its
                // measured width.
                val childWidth: Int = if(columnView is TextView) {
                    val bounds = Rect()
                    columnView.paint.getTextBounds(columnView.text.toString(), 0, columnView.text.length, bounds)
                    bounds.width() + columnView.paddingStart + columnView.paddingEnd
                }
                else columnView.measuredWidth
                naturalWidths[i] = (childWidth) + params.leftMargin + params.rightMargin

                totalNaturalWidth += naturalWidths[i]
            } else naturalWidths[i] = 0
        }

        val distributeWidths = naturalWidths.copyOf()
        // columnWidths shares this array, so every later edit to distributeWidths is what
        // setMaxWidths and distributeExtraWidth see.
        columnWidths = distributeWidths
        if (steal == null) {

            return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        val totalPadding = totalNaturalWidth
        val availableWidth = (MeasureSpec.getSize(widthMeasureSpec)) - paddingStart - paddingEnd
        // Redistribution only happens when the combined natural width held in totalPadding exceeds
        // the available width.
        if (availableWidth < totalPadding) {
            var minWidth = Int.MAX_VALUE
            var minIndex = -1
            var totalProportion = 0
            val weightedWidths = IntArray(childCount)

            val totalWeight = weights.sum()
            var totalWidth = availableWidth

            // Space left for the weighted columns and their combined natural width
            for(i in distributeWidths.indices){
                if(!steal[i, false]) totalWidth -= distributeWidths[i]
                totalProportion += if(steal[i, false]) distributeWidths[i] else 0
            }

            for(i in 0 until steal.size()){
                val index = steal.keyAt(i)
                val value = steal.valueAt(i)
                if(value){
                    // Each weighted column gets its floored percentage of the weighted natural
                    // total, rounded up instead when it would floor to zero; e.g. naturals 400 and
                    // 200 give 66% and 33%, so a totalWidth of 300 yields 198 and 99.
                    val percent = (((distributeWidths[index].toFloat() / totalProportion) * 100f).toDouble())
                    var roundPercentValue = floor(percent).toFloat().toInt()
                    if(roundPercentValue == 0) roundPercentValue = ceil(percent).toFloat().toInt()
                    // The weight-based width is kept separately and used below only for columns
                    // still narrower than their text.
                    weightedWidths[index] = (weights[index].toFloat() / totalWeight * totalWidth).toInt()
                    val allocatedWidth = roundPercentValue * totalWidth / 100
                    distributeWidths[index] = allocatedWidth
                    if(distributeWidths[index] < minWidth) {
                        minWidth = distributeWidths[index]
                        minIndex = index
                    }
                }
            }
            // The narrowest weighted column absorbs the rounding remainder
            if(minIndex != -1){
                // Continuing with one 100-wide non-weighted column and available 400: r = 400 -
                // 397 = 3, so the 99 column becomes 102; r can also be negative.
                val r = (availableWidth) - (distributeWidths.sum())
                distributeWidths[minIndex] = minWidth + r
            }
            // Works on a copy so the marks in weightedColumns survive this pass, since
            // distributeExtraWidth edits the map it receives.
            val columnWeightMap = steal.clone()
            children.forEachIndexed { index, view ->
                if(columnWeightMap.get(index)){
                    if(view is TextView) {
                        // A weighted TextView still narrower than its text takes its weight-based
                        // width if that is also narrower; otherwise it takes its natural width and
                        // is marked full.
                        if(distributeWidths[index] < naturalWidths[index]){
                            if (weightedWidths[index] < naturalWidths[index]) {
                                distributeWidths[index] = weightedWidths[index]
                            } else {
                                distributeWidths[index] = naturalWidths[index]
                                columnWeightMap.put(index, false)
                            }
                        }
                    }
                }
            }
            // Applies interim caps before the extra-width pass.
            setMaxWidths(widthMeasureSpec)
            for (i in 0 until childCount){
                val index = columnWeightMap.indexOfKey(i)
                // Entries marked false are dropped from the copy, leaving only columns that can
                // still grow.
                if(index >= 0) if(!columnWeightMap.valueAt(index)) columnWeightMap.delete(i)
            }

            distributeExtraWidth(availableWidth, naturalWidths, columnWeightMap)
            // Recomputes caps from the final widths; super.onMeasure then measures the children
            // under them.
            setMaxWidths(widthMeasureSpec)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


}
