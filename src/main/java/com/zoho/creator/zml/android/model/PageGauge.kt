/*
 * Page element built with type code 7 that holds a gauge's values and their formatted text, its
 * colors and text styles, and an optional list of ranges. addRanges adds ranges one at a time and
 * creates the list on first use.
 */
package com.zoho.creator.zml.android.model

import android.graphics.Color

class PageGauge : PageElement(7) {
    var ranges : MutableList<GaugeRange> ?= null
        private set
    var gaugeType = 1
        set(value) {
            if(value in 1..5) {
                field = value
            }
        }
    var progressValue = 0.0
    var formattedProgressValue = ""
    var targetValue = -1.0
    var formattedTargetValue = "0"
    var maximumValue = 100.0
    var formattedMaximumValue = "100"
    var filledColor = Color.BLACK
    var nonFilledColor = Color.parseColor("#e6e6e6")
    var targetMarkerColor = Color.parseColor("#d8d8d8")
    var needleColor = Color.BLACK
    var displayName = "Range"
    /**
     * The marker text styles are sized from FontSizeMap.TWO and the progress value style from
     * FontSizeMap.FOUR, through the companion constants.
     */
    val targetValueStyle = TextStyle(FontSizeMap.getTextSize(DEFAULT_MARKER_VALUE_TEXT_SIZE))
    val minMaxValueStyle = TextStyle(FontSizeMap.getTextSize(DEFAULT_MARKER_VALUE_TEXT_SIZE))
    val progressValueStyle = TextStyle(FontSizeMap.getTextSize(DEFAULT_VALUE_TEXT_SIZE))


    companion object {
        val DEFAULT_MARKER_VALUE_TEXT_SIZE = FontSizeMap.TWO
        val DEFAULT_VALUE_TEXT_SIZE = FontSizeMap.FOUR
    }


    /**
     * A null range is dropped, so ranges stays null until the first non-null range arrives.
     */
    fun addRanges(gaugeRange : GaugeRange?) {
        if(gaugeRange != null) {
            if(ranges == null) {
                ranges = ArrayList<GaugeRange>()
            }
            ranges?.run {
                add(gaugeRange)
            }

        }
    }
}
