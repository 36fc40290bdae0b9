/*
 * A single-method callback, so a Kotlin lambda can implement it.
 */
package com.zoho.creator.ui.base.zcmaps

fun interface OnCameraIdleListener {
    fun onCameraIdle()
}
