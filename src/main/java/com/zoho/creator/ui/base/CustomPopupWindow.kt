package com.zoho.creator.ui.base

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.PopupWindow

class CustomPopupWindow(view: View, width: Int, height: Int, focusable: Boolean) : PopupWindow(view, width, height, focusable) {
    var dismissCallback: (() -> Unit)? = null
    var dismissDelayMillis = 0L

    /**
     * The callback runs at once, but the real dismiss is posted to the main looper, so the popup
     * stays visible for dismissDelayMillis.
     */
    override fun dismiss() {
        // B. Execute your custom logic
        dismissCallback?.invoke()
        // C. Wait for the delay, then call the real dismiss
        Handler(Looper.getMainLooper()).postDelayed({
            super.dismiss()
        }, dismissDelayMillis)
    }
}
