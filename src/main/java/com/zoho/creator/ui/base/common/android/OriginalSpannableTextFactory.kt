/*
 * Returns a Spannable source itself rather than a copy; other text goes to the default factory.
 */
package com.zoho.creator.ui.base.common.android

import android.text.Spannable

class OriginalSpannableTextFactory : Spannable.Factory() {
    override fun newSpannable(source: CharSequence?): Spannable {
        if (source is Spannable)
            return source
        else
            return super.newSpannable(source)
    }
}
