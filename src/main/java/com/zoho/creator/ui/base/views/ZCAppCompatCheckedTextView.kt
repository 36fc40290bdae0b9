package com.zoho.creator.ui.base.views

import android.content.Context
import android.util.AttributeSet
import unnamed.CheckableView

/**
 * Adds nothing to CheckableView beyond a type in this package.
 */
class ZCAppCompatCheckedTextView(context: Context?, attrs: AttributeSet?) :
    CheckableView(context, attrs)
