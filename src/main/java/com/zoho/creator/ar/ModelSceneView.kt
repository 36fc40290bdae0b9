package com.zoho.creator.ar

import android.content.Context
import android.util.AttributeSet
import kotlin.math.abs
import unnamed.AnnotationController
import unnamed.ModelLoader
import unnamed.SceneHandlerFactory
import unnamed.SceneSurfaceView
import unnamed.ThemeConfigProperties
import unnamed.TooltipLogger

class ModelSceneView(context: Context, attributes: AttributeSet?) : SceneSurfaceView(context, attributes) {

    private val sceneHandler: AnnotationController by lazy(SceneHandlerFactory(1, context, this))

    fun getModelLoader(): ModelLoader = sceneHandler

    /**
     * Equal within 0.001 means no change, so the projection is not rebuilt for float noise from
     * repeated calls.
     */
    fun setVerticalFov(cameraFov: Float) {
        val mainCam = scene.camera
        if (abs((mainCam.verticalFov - cameraFov).toDouble()) <= 0.001) {
            return
        }

        mainCam.verticalFov = cameraFov
        // Non-AR cameras need their projection rebuilt for the new value to show; an AR camera
        // keeps the new value stored but only an error is reported.
        if (!mainCam.isArCamera) {
            mainCam.updateProjection()
            return
        }

        TooltipLogger.reportError("Cannot set the field of view for AR cameras.")

    }

    private var themeConfigProperties: ThemeConfigProperties? = null

    fun setThemeConfigProperties(properties: ThemeConfigProperties) {
        themeConfigProperties = properties
    }

}
