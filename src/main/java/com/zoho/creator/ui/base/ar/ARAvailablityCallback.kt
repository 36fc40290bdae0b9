/*
 * Callback that receives an ARSupportStatus code and whether an install is needed.
 */
package com.zoho.creator.ui.base.ar

interface ARAvailablityCallback {
    fun onARStatusReceived(@ARSupportStatus status: Int, needInstall: Boolean)
}
