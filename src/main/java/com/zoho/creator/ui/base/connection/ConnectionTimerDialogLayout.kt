/*
 * Holds one optional dialog view, null until a caller assigns it.
 */
package com.zoho.creator.ui.base.connection

import android.view.View

class ConnectionTimerDialogLayout {
    var dialogView: View? = null
}
