/*
 * Models a chart page element with type code 6. It holds column data, data sets, series, colors,
 * axis titles, a legend position and group counts, all filled through setters after construction.
 * The chart type code starts at 600 and decides whether the series are drawn stacked. Filter
 * count, filter availability and a raw JSON string sit beside the chart data for callers to read
 * and write.
 */
package com.zoho.creator.zml.android.model

import kotlin.math.max

class PageChart : PageElement(6) {
    private var columnDataList: List<ChartColumnData>? = null
    private var dataSets: List<ChartDataSet>? = null
    var filterCount: Int = 0
    var isFilterAvailable: Boolean = false
    var chartType: Int = 600
    private var xAxisTitle: String = ""
    private var yAxisTitle: String = ""
    private var legendPosition: String = ""
    private val seriesLabels = ArrayList<String?>()
    private val colors = ArrayList<Int>()
    private var dataColors: List<Int> = ArrayList<Int>(0)
    private var seriesList: List<ChartSeries> = ArrayList<ChartSeries>(0)
    private var dataColumnGroupCount: Int = 1
    private var stackedGroupCount: Int = 1
    var jsonString: String = ""

    private val maxStackValuesSize = 1

    fun setColumnDataList(columnDataList: List<ChartColumnData>?) {
        this.columnDataList = columnDataList
    }

    fun setDataSets(dataSets: List<ChartDataSet>?) {
        this.dataSets = dataSets
    }

    fun setXAxisTitle(xAxisTitle: String) {
        this.xAxisTitle = xAxisTitle
    }

    fun setYAxisTitle(yAxisTitle: String) {
        this.yAxisTitle = yAxisTitle
    }

    fun setLegendPosition(legendPosition: String) {
        this.legendPosition = legendPosition
    }

    fun setDataColors(dataColors: List<Int>) {
        this.dataColors = dataColors
    }

    fun setSeriesList(seriesList: List<ChartSeries>) {
        this.seriesList = seriesList
    }

    fun setDataColumnGroupCount(dataColumnGroupCount: Int) {
        this.dataColumnGroupCount = dataColumnGroupCount
    }

    fun setStackedGroupCount(stackedGroupCount: Int) {
        // Clamps the count to at least 1, so 0 or a negative count is stored as 1;
        // dataColumnGroupCount is stored without a clamp.
        this.stackedGroupCount = max(1, stackedGroupCount)
    }

    // Chart type codes whose series are drawn stacked
    fun isStackedChart(): Boolean {
        // Plain equality checks, so the default 600 and any code not listed here count as not
        // stacked.
        return chartType == 602
                || chartType == 603 || chartType == 605 || chartType == 606 || chartType == 610 || chartType == 612
    }

    companion object
}
