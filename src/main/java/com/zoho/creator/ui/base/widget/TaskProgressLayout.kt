/*
 * A vertically stacked, centred LinearLayout that inflates its own progress layout as children, so
 * callers can switch views and set a message through the exposed switcher and text view. At
 * construction it tints the circular progress indicator with the colour from the context's
 * getThemeTextColor.
 */
package com.zoho.creator.ui.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.getThemeTextColor

class TaskProgressLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val progressSwitcher: ViewSwitcher
    val messageTextView: TextView
    init {

        gravity = Gravity.CENTER
        orientation = VERTICAL

        // With attachToRoot set to true, inflate returns this layout, so the lookups below search
        // the children just added.
        val rootView = LayoutInflater.from(context).inflate(R.layout.task_progress_ui_layout, this, true)
        progressSwitcher = rootView.findViewById(R.id.progress_switcher) as ViewSwitcher
        messageTextView = rootView.findViewById(R.id.message_textview) as TextView
        val progressIndicator = findViewById(R.id.progress_indicator) as CircularProgressIndicator
        progressIndicator.setIndicatorColor(context.getThemeTextColor())
    }

}
