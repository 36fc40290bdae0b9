/*
 * Plain AppCompat checked text view under this package's name, exposing only the inflation
 * constructor.
 */
package com.zoho.creator.ui.base.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView

class ZCAppCompatCheckedTextView(context: Context, attrs: AttributeSet?) :
    AppCompatCheckedTextView(context, attrs)
