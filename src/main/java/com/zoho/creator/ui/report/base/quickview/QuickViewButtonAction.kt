/*
 * Pairs a view with its action type and custom action id.
 */
package com.zoho.creator.ui.report.base.quickview

import android.view.View

data class QuickViewButtonAction(val view: View, val actionType: Int, val customActionID: Long) {
}
