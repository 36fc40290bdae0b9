/*
 * Hosts a ModelSceneView inside a frame layout and loads a 3D model into it from a local GLB file.
 * It passes the background colour and vertical field of view on to the scene. It observes
 * lifecycle events to resume, pause and destroy the scene, and reports load results to two
 * separate listeners.
 */
package com.zoho.creator.ui.base.ar

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.interfaces.ModelEntityLoadListener
import com.zoho.creator.framework.model.ar.ARModel
import java.io.File

/**
 * The view is built with a protected no-arg constructor, so sceneView and loaderHelper must be
 * assigned before any method here runs, or the lateinit access throws.
 */
class ZCModelViewer protected constructor(): FrameLayout(null), LifecycleObserver {

    /**
     * Every method here goes through this view; ZCModelViewerLoadModelListener also hides it
     * directly while a download runs or after an error.
     */
    internal lateinit var sceneView: ModelSceneView
    internal lateinit var loaderHelper: ContentLoaderUIHelper
    private lateinit var loadingLayout: ViewGroup
    /**
     * Keeps the last ColorDrawable colour passed to setBackground; it stays zero until one
     * arrives.
     */
    private var sceneBackgroundColor = 0
    /**
     * Only read on destroy to detach this observer; while null, that removal is skipped.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Told only when a load succeeds, never on failure.
     */
    var modelLoadListener: ModelLoadListener? = null
    /**
     * Unlike modelLoadListener, this one hears both success (with the loaded entity) and failure.
     */
    internal var modelEntityLoadListener: ModelEntityLoadListener? = null

    interface ModelLoadListener {
        fun onModelLoaded()
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        // Only plain colours reach the scene; any other drawable is set on the frame alone and the
        // scene keeps its colour.
        if(background is ColorDrawable) {
            sceneBackgroundColor = background.color
            sceneView.setBackgroundColor(sceneBackgroundColor)
        }
    }

    fun loadModelToSceneView(arModel : ARModel, glbFile: File) {
        sceneView.visibility = View.VISIBLE
        // The loading layout may never be assigned, so the isInitialized check stops an
        // uninitialized-property exception here.
        if (::loadingLayout.isInitialized) loadingLayout.visibility = View.GONE
        sceneView.getModelLoader().loadModel(ARUtil.getModelData(arModel, glbFile.absolutePath),
            object : ModelEntityLoadListener {
                override fun onModelEntityLoaded(modelEntity: ModelEntity) {
                    // On success the public listener is notified before the internal one.
                    modelLoadListener?.onModelLoaded()
                    modelEntityLoadListener?.onModelEntityLoaded(modelEntity)
                }

                // A failure goes only to the internal listener; modelLoadListener gets no callback
                // at all.
                override fun onModelEntityLoadFailed() {
                    modelEntityLoadListener?.onModelEntityLoadFailed()
                }
            }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        sceneView.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        sceneView.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Detaches first so this observer is not left registered once the scene is destroyed.
        lifecycleOwner?.lifecycle?.removeObserver(this)
        sceneView.destroy()
    }

    fun setVerticalFOV(fov: Float) {
        sceneView.setVerticalFov(fov)
    }
}
