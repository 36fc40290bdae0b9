package com.zoho.creator.zml.android.util

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image item of a ZML layout (error and placeholder icons).
 */
class CustomImageView(context: Context) : AppCompatImageView(context), IView
