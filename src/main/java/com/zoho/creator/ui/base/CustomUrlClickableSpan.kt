/*
 * A ClickableSpan subclass whose onClick and updateDrawState overrides both throw
 * NullPointerException when called.
 */
package com.zoho.creator.ui.base

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CustomUrlClickableSpan : ClickableSpan()
{
    public override fun onClick(view: View)
    {
        throw NullPointerException()
    }

    public override fun updateDrawState(ds: TextPaint)
    {
        throw NullPointerException()
    }
}
