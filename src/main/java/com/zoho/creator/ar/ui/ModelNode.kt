/*
 * Makes a model node that responds to two-finger translation, pinch scaling and drag rotation
 * controllers, with a NodeGestureDetector acting as its touch listener. In AR mode the node keeps
 * its collision-shape center, not its origin, pinned to the parent's world position plus an
 * accumulated offset. Translation updates record that offset, and every frame and every rotation
 * update move the node around it. The detector passes touches to the transformation system only
 * after setNodeTransformEnabled(true), because its flag starts false.
 */
package com.zoho.creator.ar.ui

import android.content.Context
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.collision.Sphere
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.ux.BaseTransformableNode
import com.google.ar.sceneform.ux.DragGestureRecognizer
import com.google.ar.sceneform.ux.ScaleController
import com.google.ar.sceneform.ux.TransformationSystem
import com.zoho.creator.ar.ui.gesture.PanRotationController
import com.zoho.creator.ar.ui.gesture.TwoFingerTranslationController

/**
 * Represents a transformable ModelNode to adjust the model in AR mode
 * the node will have very limited transformation capability
 * by default scale, rotation and translation are enabled
 * */
class ModelNode(context: Context, transformationSystem:TransformationSystem)
    : BaseTransformableNode(transformationSystem),
        PanRotationController.RotationListener,
        TwoFingerTranslationController.TranslationHelper
{
    private val rotationController:PanRotationController
    private val gestureDetector: NodeGestureDetector
    // Fixed at true, so the center pinning depends only on isArMode and on a parent being present.
    private val ensureModelOrginRobustness = true
    // Factor applied to the origin-to-center offset in getResolvedLocalPosition; at 1 the resolved
    // position is the full center location.
    private var orginToModelCenterScale = 1f
    val translationController: TwoFingerTranslationController
    val scaleController:ScaleController
    // World-space offset from the parent's world position at which the model center is held. It
    // starts at zero, so the center sits exactly on the parent until a translation update arrives.
    private var internalTranslation = Vector3.zero()

    // Each controller is driven by the matching recognizer of the shared TransformationSystem, and
    // the node registers itself as rotation listener and translation helper.
    init {
        //get the transformation assistance of various Gesture Recognisers
        val twoFingerRegonizer = transformationSystem.twoFingerMoveGestureRecognizer
        translationController = TwoFingerTranslationController(this, twoFingerRegonizer)
        addTransformationController(translationController)

        val pinchGesture = transformationSystem.pinchRecognizer
        scaleController = ScaleController(this, pinchGesture)
        addTransformationController(scaleController)

        val dragRecognizer: DragGestureRecognizer = transformationSystem.dragRecognizer
        rotationController = PanRotationController(this, dragRecognizer)
        rotationController.rotationListener = this
        addTransformationController(rotationController)

        translationController.setTranslationHelper(this)

        gestureDetector = NodeGestureDetector(context)
        gestureDetector.attachTo(this)
        gestureDetector.transformationSystem = transformationSystem
    }

    // Only toggles whether the detector passes touches on to the transformation system; taps and
    // long presses keep working either way.
    fun setNodeTransformEnabled(enabled:Boolean){
        gestureDetector.isNodeTransformationsEnabled = enabled
    }
    // Returns null for any collision shape other than Box or Sphere, including no shape, and the
    // center-based adjustments below then do nothing.
    private fun getModelCenterInWorld():Vector3? {
        var center:Vector3? = null
        if(collisionShape is Box){
            center = localToWorldPoint((collisionShape as Box).center)
        }else if(collisionShape is Sphere){
            center = localToWorldPoint((collisionShape as Sphere).center)
        }
        return center
    }
    private fun isArMode():Boolean{
        return scene?.camera?.isArCamera == true
    }


    // Stores where the proposed local position lands in world space relative to the parent. For
    // example, a parent at (1,0,0) and a point mapping to (1,0,2) give (0,0,2). Returns true
    // whenever AR mode holds, even with no parent, and false otherwise without storing anything.
    override fun onTranslationUpdate(newLocalPosition: Vector3): Boolean {
        if(isArMode() && ensureModelOrginRobustness) {
            parentNode?.let {parent->
                val vector1 = parent.localToWorldPoint(newLocalPosition)
                val vector2 = parent.worldPosition
                internalTranslation.set(Vector3.subtract(vector1,vector2))
            }
            return true
        }
        return false
    }

    // Reports the center position rather than the origin: localPosition plus the world offset from
    // origin to center. For example, localPosition (0,0,0) with the center 0.5 above the origin
    // gives (0,0.5,0). With no parent or no Box or Sphere shape, it returns plain localPosition.
    override fun getResolvedLocalPosition(): Vector3 {
        if(isArMode() && ensureModelOrginRobustness) {
            parentNode?.let {
                val center = getModelCenterInWorld()
                center?.let {
                    val diff = Vector3.subtract(center,worldPosition)
                    return Vector3.add(localPosition,diff.scaled(orginToModelCenterScale))
                }
            }
        }
        return localPosition
    }

    // Rotation swings the collision center around the origin, so the node is re-pinned at once
    // instead of waiting for the next frame.
    override fun onRotationUpdate(newLocalRotation: Quaternion) {
        ensureModelPositionIfRequired()
    }
    // Re-pins the node every frame, after the base node update.
    override fun onUpdate(time: FrameTime?) {
        super.onUpdate(time)
        ensureModelPositionIfRequired()
    }

     // Shifts the node so its center lands at the parent's world position plus
     // internalTranslation. For example, a parent at (1,0,0), internalTranslation (0,0,2) and a
     // center 0.3 above the origin give worldPosition (1,-0.3,2), with the center at (1,0,2).
     fun ensureModelPositionIfRequired(){
         if(isArMode() && ensureModelOrginRobustness) {
             parentNode?.let {parent->
                 val center = getModelCenterInWorld()
                 center?.let {
                     val diff = Vector3.subtract(center,worldPosition)
                     worldPosition = Vector3.subtract(
                         Vector3.add(parent.worldPosition, internalTranslation),
                         diff.scaled(1f)
                     )
                 }
             }
         }
     }
}
