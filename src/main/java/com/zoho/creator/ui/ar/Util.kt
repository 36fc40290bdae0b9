/*
 * Small AR viewer helpers: a dark-mode check that delegates to the shared base utility, and a
 * builder that combines an AR model and a file path into a ModelData.
 */
package com.zoho.creator.ui.ar

import android.content.Context
import android.net.Uri

import com.google.ar.core.Anchor
import com.google.ar.core.AugmentedImage
import com.zoho.creator.ar.model.ModelData
import com.zoho.creator.ar.model.Point3
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.ui.base.ZCBaseUtilKt

object Util{
    fun isDarkModeApplied(context: Context): Boolean {
        return ZCBaseUtilKt.isDarkModeApplied(context)
    }

    /**
     * When cameraPosition is null, the point is null too. anchor and image default to null. The
     * path is passed to Uri.parse unchanged, so a bare path gives a Uri with no scheme.
     */
    fun getModelData(arModel: ARModel, modelFilepath: String, anchor: Anchor? = null, image: AugmentedImage? = null) : ModelData {
        val point = arModel.cameraPosition?.run {
            Point3(
                x,
                y,
                z
            )
        }

        return ModelData(
            Uri.parse(modelFilepath),
            point,
            anchor,
            image
        )
    }


}
