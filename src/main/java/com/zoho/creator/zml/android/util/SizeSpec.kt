package com.zoho.creator.zml.android.util

/** A measured width and height in pixels, filled in by the layout code that measures a child. */
class SizeSpec(var width: Int, var height: Int)
