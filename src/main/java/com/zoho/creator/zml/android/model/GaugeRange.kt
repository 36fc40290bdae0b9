package com.zoho.creator.zml.android.model

/** One coloured band of a gauge; range is its share of the whole sweep, in percent. */
class GaugeRange(val range: Float, val color: Int)
