/*
 * Wraps a Sceneform SceneView, delegates model loading to a SceneHandler built for this view, and
 * exposes settings for scene touch handling and the camera's vertical field of view.
 */
package com.zoho.creator.ar

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.google.ar.sceneform.SceneView
import com.zoho.creator.ar.interfaces.ModelLoader
import com.zoho.creator.ar.ui.SceneHandler
import kotlin.math.abs
import unnamed.ThemeHolder

class ModelSceneView(context: Context, attributes: AttributeSet?) : SceneView(context, attributes) {

    /**
     * Built on first access, so getModelLoader hands back the same handler every time.
     */
    private val sceneHandler: SceneHandler by lazy { SceneHandler(context, this) }

    fun getModelLoader(): ModelLoader = sceneHandler

    /** With true the scene takes a touch only when it lands on a model; other touches pass on. */
    fun setInterceptTouchOnlyOnNodeTouched(interceptTouchOnlyOnNodeTouched: Boolean) {
        scene.allowInterceptTouch = !interceptTouchOnlyOnNodeTouched
    }

    fun setVerticalFov(cameraFov: Float) {
        val mainCam = scene.camera
        // Differences of 0.001 or less are ignored, so setting 60.0005 on a camera already at 60
        // changes nothing and does not rebuild the projection.
        if (abs((mainCam.verticalFov - cameraFov).toDouble()) <= 0.001) {
            return
        }

        mainCam.verticalFov = cameraFov
        // The new value is stored in both cases, but the projection is rebuilt only for a non-AR
        // camera.
        if (!mainCam.isArCamera) {
            mainCam.updateProjection()
            return
        }

        Log.e("ModelSceneView", "Cannot set the field of view for AR cameras.")

    }

    private var themeConfigProperties: ThemeHolder? = null

    fun setThemeConfigProperties(properties: ThemeHolder) {
        themeConfigProperties = properties
    }

}
