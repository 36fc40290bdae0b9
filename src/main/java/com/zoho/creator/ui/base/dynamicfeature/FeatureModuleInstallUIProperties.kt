package com.zoho.creator.ui.base.dynamicfeature

import android.app.Dialog
import android.view.View

/**
 * How a module install shows its progress: [installCode] 998 shows it inline in [progressView]
 * (errors in [messageView]), 999 in a loader dialog that the install keeps in [progressDialog]
 * until it ends.
 */
class FeatureModuleInstallUIProperties(
    val installCode: Int,
    val progressView: View? = null,
    val messageView: View? = null,
    val downloadMessage: String? = null,
    val installMessage: String? = null
) {
    var progressDialog: Dialog? = null
}
