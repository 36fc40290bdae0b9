package com.zoho.creator.ui.base.contentdescription

import android.view.View
import unnamed.AccessibilityDelegateHelper
import unnamed.NodeInfoHolder
import unnamed.ViewCompat

/**
 * Sets the text as the content description and also as the accessibility node's resource id name,
 * so one string serves both lookups.
 */
fun View.setAutomationTestId(contentDescription: String?) {
    this.contentDescription = contentDescription
    // Exposes the id as the view's resource name so UI automation can find it
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateHelper() {
        override fun onInitializeNodeInfo(host: View, info: NodeInfoHolder) {
            val node = info.info
            // The default node setup runs first; setting the resource name after it keeps it from
            // being overwritten.
            originalDelegate.onInitializeAccessibilityNodeInfo(host, node)
            node.viewIdResourceName = contentDescription
        }
    })
}
