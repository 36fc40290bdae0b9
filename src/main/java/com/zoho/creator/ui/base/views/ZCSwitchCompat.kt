/*
 * A SwitchCompat subclass that only exposes the context-and-attributes constructor used for XML
 * inflation.
 */
package com.zoho.creator.ui.base.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

class ZCSwitchCompat : SwitchCompat {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
