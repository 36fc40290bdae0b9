/*
 * Supplies the fragment and anchor view that executeAsync reports progress into.
 */
package com.zoho.creator.ui.base

import android.view.View
import androidx.fragment.app.Fragment

interface CoroutineTaskInvoker {
    fun getFragment(): Fragment?
    fun getAnchorView(): View?
}
