package com.zoho.creator.zml.android.util

import android.content.Context
import android.widget.FrameLayout

/**
 * Frame layout item of a ZML layout (loaders, dividers, board item containers).
 */
class CustomFrameLayout(context: Context) : FrameLayout(context), IView
