/*
 * Tag-style annotation that shows a label from a ModelAnnotaion in a ViewRenderable and keeps it a
 * steady size on screen. The Builder inflates the label view and builds the renderable before it
 * constructs the node, so the lateinit label view is set by the time init writes the label. Each
 * frame, onUpdate scales the node by its camera distance and places it at realLocalPosition,
 * easing toward any animated target set through the base class. Outside the AR camera, it also
 * shifts the node toward the camera by the size of its box.
 */
package com.zoho.creator.ar.ui.annotation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.collision.Sphere
import com.google.ar.sceneform.math.MathHelper
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.rendering.ViewRenderable
import com.zoho.creator.ar.R
import com.zoho.creator.ar.model.ModelAnnotaion
import java.util.concurrent.CompletableFuture
import kotlin.math.abs
import kotlin.math.tan

class TagAnnotationNode private constructor(private val builder: TagAnnotationNode.Builder) :
    AnnotationNode(builder.context) {

    private var descriptionNode: Node? = null

    private var currentLocalPosition: Vector3 = Vector3.zero()
    /**
     * Tangent of half the vertical field of view, set when the node activates in a scene; it stays
     * 1 until then.
     */
    private var fovScaleFactor = 1F

    init {
        updateLabelToView()
    }

    override fun onActivate() {
        super.onActivate()
        scene?.camera?.let {
            fovScaleFactor = tan(Math.toRadians((it.verticalFovDegrees.toDouble())) / 2).toFloat()
        }
    }

    /**
     * Scale is computed before position because the offset toward the camera is sized by the same
     * scale factor.
     */
    override fun onUpdate(frameTime: FrameTime) {
        super.onUpdate(frameTime)

        scene?.camera?.let {

            val cameraVector = Vector3.subtract(it.worldPosition, worldPosition)
            val scaleFactor = calculateScaleRelatedToCamera(cameraVector)
            worldScale = Vector3(scaleFactor, scaleFactor, scaleFactor)

            localPosition = getUpdatedLocalPosition(frameTime, cameraVector, scaleFactor)
        }

        descriptionNode?.let { node ->
            val previousHeight = getNodeHeight()
            val height = (previousHeight / 10F) + previousHeight
            if (height == localPosition.y) return
            node.localPosition = Vector3(0F, height, 0F)
        }
    }

    /**
     * Scale grows linearly with distance. With a 60 degree field of view (factor about 0.577) at 2
     * units away, scale is 2 × 0.577 / 1.732, about 0.67.
     */
    private fun calculateScaleRelatedToCamera(cameraVector: Vector3): Float {
        val distance = cameraVector.length()
        // 1.732F is approximately the square root of 3
        return distance * fovScaleFactor / 1.732F
    }

    override fun setRealLocalPosition(
        position: Vector3,
        shouldAnimate: Boolean,
        lerpFactor: Float
    ) {
        super.setRealLocalPosition(position, shouldAnimate, lerpFactor)
        // Immediate moves also set localPosition and rescale at once instead of waiting for a
        // frame; the next onUpdate adds the camera offset again.
        if (!shouldAnimate) {
            localPosition = position
            scene?.camera?.let {
                val cameraVector = Vector3.subtract(it.worldPosition, worldPosition)
                val scaleFactor = calculateScaleRelatedToCamera(cameraVector)
                worldScale = Vector3(scaleFactor, scaleFactor, scaleFactor)
            }
        }
    }

    private fun getUpdatedLocalPosition(
        frameTime: FrameTime,
        cameraVector: Vector3,
        scaleFactor: Float
    ): Vector3 {
        newRealLocalPosition?.let {
            // The step is frame time times lerpFactor, clamped to 1. At 0.016 s and a factor of 16
            // it is 0.256, so each frame covers about a quarter of the remaining gap, and a frame
            // of 0.0625 s or longer jumps straight to the target.
            val interpolation = MathHelper.clamp(frameTime.deltaSeconds * lerpFactor, 0F, 1F)
            realLocalPosition = Vector3.lerp(realLocalPosition, newRealLocalPosition, interpolation)

            val length = Vector3.subtract(newRealLocalPosition, realLocalPosition).length()
            // Within 0.001 the target is dropped, and realLocalPosition stays at its last step
            // rather than snapping exactly onto the target.
            if (abs(length) <= 0.001F) {
                newRealLocalPosition = null
            }
        }

        (collisionShape as? Box)?.let { renderable ->
            val size = renderable.size

            // No offset is applied under the AR camera. Otherwise the offset length is the box
            // diagonal times the scale.
            var vectorFromRenderableToCamera = (scene?.camera?.isArCamera == true).let {
                if (it) Vector3.zero() else {
                    // Offset the tag towards the camera
                    cameraVector.normalized().scaled(size.length() * scaleFactor)
                }
            }

            //When Screen was drag, Camera vector was changed to move towards screen, so vectorFromRenderableToCamera
            // should match the reverse of the vector
            if (isBeingDragged) vectorFromRenderableToCamera =
                vectorFromRenderableToCamera.negated() else Unit

            // The same currentLocalPosition vector is filled and returned every frame.
            currentLocalPosition.x = realLocalPosition.x + vectorFromRenderableToCamera.x
            currentLocalPosition.y = realLocalPosition.y + vectorFromRenderableToCamera.y
            currentLocalPosition.z = realLocalPosition.z + vectorFromRenderableToCamera.z

            return currentLocalPosition
        }
        currentLocalPosition.set(realLocalPosition)
        return currentLocalPosition
    }

    /**
     * Box shapes give their height and spheres their radius; any other or missing shape gives 0.
     */
    private fun getNodeHeight(): Float {
        val screenHeight = when (val shape = renderable?.collisionShape) {
            is Box -> shape.size.y
            is Sphere -> shape.radius
            else -> 0F
        }
        return screenHeight
    }

    fun notifyDataChangeToView() {
        updateLabelToView()
    }

    /**
     * A missing data object or label shows as empty text. notifyDataChangeToView reruns this, so
     * later edits to the model appear.
     */
    private fun updateLabelToView() {
        val tagLabelView = builder.tagLabelView
        val label = builder.tagAnnotation.data?.label ?: ""
        tagLabelView.text = label
    }

    class Builder(val context: Context, val tagAnnotation: ModelAnnotaion) {

        lateinit var tagLabelView: TextView

        /**
         * The future completes with a new node once the renderable loads. Each call inflates a
         * fresh view and repoints tagLabelView to it.
         */
        fun build() : CompletableFuture<TagAnnotationNode> {
            val result = CompletableFuture<TagAnnotationNode>()

            val futureRenderable = ViewRenderable.builder()
                .setView(context, buildLabelView())
                .setAlpha(tagAnnotation.alpha)
                .setType(3)
                .setOccludedAlpha(tagAnnotation.occludedAlpha)
                .build()
            // If rendering fails or yields null, result completes exceptionally.
            futureRenderable.whenComplete { loaded, throwable ->
                if (loaded == null) {
                    result.completeExceptionally(throwable ?: IllegalStateException("ViewRenderable build returned null"))
                    return@whenComplete
                }
                loaded.let { renderable ->

                    renderable.isShadowCaster = false
                    renderable.isShadowReceiver = false
                    renderable.setRenderPriority(7) // High value for top most priority
                    val node = TagAnnotationNode(this)
                    node.setRenderable(renderable)
                    result.complete(node)
                }
            }
            return result
        }

        /**
         * The FrameLayout only supplies layout parameters and the view is not attached to it. The
         * layout's root must be a TextView, or the cast throws.
         */
        private fun buildLabelView() : View {
            val tagView = LayoutInflater.from(context)
                .inflate(R.layout.annotation_tag_label_layout, FrameLayout(context), false) as TextView
            this.tagLabelView = tagView
            return tagView
        }

    }


}
