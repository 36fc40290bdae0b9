package com.zoho.creator.ui.base.ar

import android.content.Context
import android.net.Uri
import com.google.ar.core.Anchor
import com.google.ar.core.AugmentedImage
import com.zoho.creator.ar.model.ModelData
import com.zoho.creator.ar.model.Point3
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.ui.base.ZCBaseUtilKt
import java.io.File

/** Helpers the AR screens share: what the scene loader needs for a model, and the theme check. */
object ARUtil {

    /**
     * The load request for [arModel] whose downloaded file is at [filePath]: the model's saved
     * camera position (if any) and, for a marker scan, the anchor and detected image it sits on.
     */
    @JvmStatic
    @JvmOverloads
    fun getModelData(arModel: ARModel, filePath: String?, anchor: Anchor? = null, target: AugmentedImage? = null): ModelData {
        val cameraPosition = arModel.cameraPosition?.let { Point3(it.x, it.y, it.z) }
        return ModelData(Uri.fromFile(File(filePath ?: "")), cameraPosition, anchor, target)
    }

    @JvmStatic
    fun isDarkModeApplied(context: Context): Boolean = ZCBaseUtilKt.isDarkModeApplied(context)

    /**
     * ARCore's answer for this device as the AR viewer reads it: 1 supported, 2 unsupported, 0 not
     * known yet (ARCore is still checking).
     */
    @JvmStatic
    fun getCurrentARAvailablityStatus(context: Context): Int {
        val availability = com.google.ar.core.ArCoreApk.getInstance().checkAvailability(context.applicationContext)
        return when {
            availability.isTransient -> 0
            availability.isSupported -> 1
            else -> 2
        }
    }

    /**
     * Asks ARCore until it knows, then tells [callback] the status (as [getCurrentARAvailablityStatus])
     * and whether ARCore must first be installed or updated.
     */
    @JvmStatic
    fun isDeviceSupportAR(context: Context, callback: ARAvailablityCallback) {
        val availability = com.google.ar.core.ArCoreApk.getInstance().checkAvailability(context.applicationContext)
        if (availability.isTransient) {
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ isDeviceSupportAR(context, callback) }, 200)
            return
        }
        val status = if (availability.isSupported) 1 else 2
        callback.onARStatusReceived(status, availability != com.google.ar.core.ArCoreApk.Availability.SUPPORTED_INSTALLED)
    }

    /**
     * Opens the AR viewer screen for [inputData]; the viewer reads the input and [config] from the
     * shared user objects and builds its download URLs through the helper class named [helperClass].
     * The result comes back to [fragment] under [requestCode].
     */
    @JvmStatic
    fun startActivityForModelViewer(activity: android.app.Activity, fragment: androidx.fragment.app.Fragment, requestCode: Int,
                                    inputData: com.zoho.creator.ui.base.ar.model.ARViewerInputData,
                                    config: com.zoho.creator.ui.base.ar.model.ARViewerConfig, helperClass: String) {
        com.zoho.creator.ui.base.ZCBaseUtil.setUserObject("KEY__AR_VIEWER_DATA", inputData)
        com.zoho.creator.ui.base.ZCBaseUtil.setUserObject("KEY__AR_VIEWER_CONFIG", config)
        val intent = android.content.Intent().setClassName(activity, "com.zoho.creator.ui.base.ar.ARActivity")
        intent.putExtra("KEY__AR_VIEWMODEL_HELPER", helperClass)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * Opens the AR viewer to scan for the markers of [markerARSets], which belong to [field] of the
     * form [component]; otherwise as [startActivityForModelViewer].
     */
    @JvmStatic
    fun startActivityForMarkerScan(activity: android.app.Activity, fragment: androidx.fragment.app.Fragment, requestCode: Int,
                                   component: com.zoho.creator.framework.model.components.ZCComponent,
                                   field: com.zoho.creator.framework.model.components.form.ZCField,
                                   markerARSets: List<com.zoho.creator.framework.model.ar.ARSet>,
                                   config: com.zoho.creator.ui.base.ar.model.ARViewerConfig, helperClass: String) {
        val inputData = com.zoho.creator.ui.base.ar.model.FormARViewerInputData(component)
        inputData.arField = field
        inputData.inputMarkerSets = markerARSets
        startActivityForModelViewer(activity, fragment, requestCode, inputData, config, helperClass)
    }

    /**
     * Tells the user over [anchorView] why the AR viewer does not open: a network error while
     * asking ARCore, or a device without AR support. Nothing is shown while ARCore has not
     * answered yet.
     */
    @JvmStatic
    fun doDefaultHandlingForARUnsupportOrErrorStatus(activity: android.app.Activity, anchorView: android.view.View,
                                                      status: com.zoho.creator.ui.base.ar.model.ARAvailablity, isNetworkError: Boolean) {
        val message = when {
            isNetworkError -> activity.getString(com.zoho.creator.ui.base.R.string.applicationlist_nonetworkconnection_error)
            status == com.zoho.creator.ui.base.ar.model.ARAvailablity.NOT_SUPPORTED -> activity.getString(com.zoho.creator.ui.base.R.string.ar_message_unsupported)
            else -> return
        }
        com.google.android.material.snackbar.Snackbar.make(anchorView, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
    }
}
