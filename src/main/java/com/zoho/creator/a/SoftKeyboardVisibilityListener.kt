/*
 * Keyboard visibility listener whose shown and visibility-changed callbacks both ignore the event,
 * so attaching it changes no behaviour.
 */
package com.zoho.creator.a

import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout

internal class SoftKeyboardVisibilityListener internal constructor() : SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {

    /* Nothing to do here */
    override fun onKeyboardShown() {}

    override fun onKeyboardVisibilityChanged(byBackKey: Boolean) {}
}
