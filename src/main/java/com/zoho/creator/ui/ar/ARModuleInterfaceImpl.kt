/*
 * Chooses what to show for an AR viewer widget from device support and ARCore availability. If
 * both are supported, it returns the presenter's real viewer view. If either is unsupported, it
 * returns a broken-element icon that reports AR_NOT_SUPPORTED when tapped. Otherwise it returns an
 * empty frame and hands it to ArAvailabilityListener to fill once availability is known.
 * getArActivityClass gives callers the full-screen ARActivity.
 */
package com.zoho.creator.ui.ar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.ar.core.ArCoreApk
import com.zoho.creator.ui.base.ar.ARUtil
import com.zoho.creator.ui.base.ar.interfaces.ARModuleInterface
import com.zoho.creator.ui.base.ar.model.ARAvailablity
import com.zoho.creator.ui.base.ar.model.ARViewerError
import com.zoho.creator.ui.base.ar.model.ARViewerWidgetConfigData
import unnamed.ARViewerClient
import unnamed.ArAvailabilityListener
import unnamed.ArPresenter
import unnamed.HostActivity

public class ARModuleInterfaceImpl : ARModuleInterface {

    override fun createArViewerWidget(hostActivity: HostActivity, parentFragment: Fragment?, config: ARViewerWidgetConfigData, clientHelper: ARViewerClient, clientImpl_: ARViewerClient?): View? {
        val presenter = ArPresenter(hostActivity, parentFragment, config, clientHelper, clientImpl_)
        val context = presenter.context
        // ARCore is asked only after the device check passes. A result that is neither supported
        // nor unsupported, such as one still being checked, becomes UNKNOWN.
        val availability = if (!ARUtil.isDeviceSupported(context)) {
            ARAvailablity.NOT_SUPPORTED
        } else {
            val arCoreAvailability = ArCoreApk.getInstance().checkAvailability(context.applicationContext)
            when {
                arCoreAvailability.isSupported -> ARAvailablity.SUPPORTED
                arCoreAvailability.isUnsupported -> ARAvailablity.NOT_SUPPORTED
                else -> ARAvailablity.UNKNOWN
            }
        }
        return when (availability) {
            ARAvailablity.SUPPORTED -> {
                val view = presenter.createViewerView(config.inputData, config.viewerConfig)
                // The presenter keeps a reference to the view it created.
                presenter.viewerView = view
                view
            }
            ARAvailablity.NOT_SUPPORTED -> {
                val error = ARViewerError.AR_NOT_SUPPORTED
                val widgetContext = clientHelper.context
                val layout = FrameLayout(widgetContext)
                // The error frame fills the width and takes config.height, so it reserves the same
                // space the viewer would have used.
                layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.height)
                val imageView = ImageView(widgetContext)
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                imageView.layoutParams = params
                imageView.setImageDrawable(widgetContext.getDrawable(com.zoho.creator.zml.android.R.drawable.ic_broken_element))
                // The tapped icon is passed along with the error, so the client can anchor its own
                // feedback to it.
                imageView.setOnClickListener { clientHelper.onWidgetError(error, imageView) }
                layout.addView(imageView)
                layout
            }
            else -> {
                // Availability is not known yet; fill the placeholder once it is
                val view = FrameLayout(context)
                // With no children and WRAP_CONTENT height, this frame measures zero tall until
                // the listener adds content.
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The presenter and the empty frame travel together, so the listener can build the
                // viewer into this same frame later.
                ARUtil.requestAvailability(context, ArAvailabilityListener(presenter, view))
                view
            }
        }
    }

    override fun getArActivityClass(): Class<*>? {
        return ARActivity::class.java
    }
}
