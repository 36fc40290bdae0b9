/*
 * A callback for a parent that is handed the view a bottom sheet behaviour is attached to.
 */
package com.zoho.creator.ui.base.viewutil

import android.view.View

interface BottomSheetBehaviourParent {
    fun onBehaviourViewAttached(view: View)
}
