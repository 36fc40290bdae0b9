/*
 * Supplies the container ViewGroup for croutons; null when there is none.
 */
package com.zoho.creator.ui.base.interfaces

import android.view.ViewGroup

interface CroutonHelper {

    fun getCroutonContainer(): ViewGroup?
}
