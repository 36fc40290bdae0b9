package com.zoho.creator.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows one banner ("crouton", e.g. the offline notice of a form) at a time at the top of a
 * screen's crouton container, or of the activity's content when the screen gives none.
 */
class CroutonHandler(val activity: AppCompatActivity, val container: ViewGroup?) {

    /** The banner showing now; null when none is. */
    @JvmField
    var bannerView: View? = null

    var currentView: View?
        get() = bannerView
        set(value) {
            bannerView = value
        }

    fun addToContainer(view: View) {
        val parent: ViewGroup = container ?: activity.findViewById<ViewGroup>(android.R.id.content)!!
        (view.parent as? ViewGroup)?.removeView(view)
        parent.addView(view, 0)
    }
}
