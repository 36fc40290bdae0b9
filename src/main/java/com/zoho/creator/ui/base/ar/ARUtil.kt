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
}
