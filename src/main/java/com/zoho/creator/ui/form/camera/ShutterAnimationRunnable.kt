/*
 * Flashes the fragment's border view as shutter feedback: it is shown at once, then hidden 50 ms
 * later by a Handler on the calling thread's looper.
 */
package com.zoho.creator.ui.form.camera

import android.os.Handler
import android.view.View

internal class ShutterAnimationRunnable(private val fragment: Camera2Fragment) : Runnable {

    override fun run() {
        fragment.borderView!!.visibility = View.VISIBLE
        Handler().postDelayed({
            fragment.borderView!!.visibility = View.GONE
        }, 50)
    }
}
