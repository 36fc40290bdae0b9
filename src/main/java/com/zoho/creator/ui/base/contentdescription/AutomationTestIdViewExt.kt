/*
 * Tags a view for UI automation by setting the given string as its content description and,
 * through a replacement accessibility delegate, as its node's view id resource name.
 */
package com.zoho.creator.ui.base.contentdescription

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

fun View.setAutomationTestId(contentDescription: String?) {
    this.contentDescription = contentDescription
    // Exposes the id as the view's resource name so UI automation can find it
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            val node = info
            // Super runs first so the default node fields are filled before the resource name is
            // overwritten.
            super.onInitializeAccessibilityNodeInfo(host, node)
            node.viewIdResourceName = contentDescription
        }
    })
}
