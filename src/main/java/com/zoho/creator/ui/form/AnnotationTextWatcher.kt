/*
 * Keeps a text annotation's box fitted to its typed text while the fragment's current view carries
 * a true Boolean tag. Before an edit it may return the view to wrap-content sizing at the same
 * position, and after the edit it measures the text and passes that width to the fragment.
 */
package com.zoho.creator.ui.form

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RelativeLayout

class AnnotationTextWatcher(private val fragment: ImageAnnotationFragment, private val view: EditText) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // A null current view or a non-Boolean tag throws here.
        if (fragment.currentView!!.tag as Boolean) {
            var paint = view.paint
            paint.getTextBounds(s.toString(), 0, s.toString().length, fragment.editbounds)
            fragment.setMoreWidth(fragment.editbounds.width())
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        if (fragment.currentView!!.tag as Boolean) {
            if ((fragment.currentView as ImageAnnotationFragment.TextRelativeLay).revertWidthHeight) {
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins((fragment.currentView!!.layoutParams as RelativeLayout.LayoutParams).leftMargin, (fragment.currentView!!.layoutParams as RelativeLayout.LayoutParams).topMargin, 0, 0)
                fragment.currentView!!.layoutParams = params
                fragment.currentView!!.requestLayout()
                (fragment.currentView as ImageAnnotationFragment.TextRelativeLay).revertWidthHeight = false
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
