/*
 * Names a chart series with a compare value and its color.
 */
package com.zoho.creator.zml.android.model

class ChartSeries(private val seriesName: String, val seriesCompareValue: String, val seriesColor: Int)
