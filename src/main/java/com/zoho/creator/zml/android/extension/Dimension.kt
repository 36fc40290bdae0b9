package com.zoho.creator.zml.android.extension

import android.content.Context
import android.graphics.RectF
import android.util.TypedValue

/** A ZML size in dp, in pixels of the given context's display. */
fun dp(value: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

fun dp(value: Int, context: Context): Float = dp(value.toFloat(), context)

/** The four sides of a border width, each converted from dp to pixels. */
fun dp(value: RectF, context: Context): RectF =
    RectF(dp(value.left, context), dp(value.top, context), dp(value.right, context), dp(value.bottom, context))
