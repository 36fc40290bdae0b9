/*
 * Groups a chart's column data, colors and series with a maximum stack size and a current stack
 * size.
 */
package com.zoho.creator.zml.android.model

class ChartDataSet(private val columnData: List<ChartColumnData>, private val colors: List<Int>, private val chartSeries: List<ChartSeries>, private val maxStackValuesSize: Int) {
    /**
     * Stays 1 until setStackValuesSize stores a new value, which is kept as given.
     */
    private var stackValuesSize: Int = 1

    fun setStackValuesSize(stackValuesSize: Int) {
        this.stackValuesSize = stackValuesSize
    }
}
