/*
 * Pairs an x value with optional float values and their optional series.
 */
package com.zoho.creator.zml.android.model

class ChartColumnData(private var xValue: String, private val values: FloatArray?, private val dataSeries: Array<ChartSeries?>?)
