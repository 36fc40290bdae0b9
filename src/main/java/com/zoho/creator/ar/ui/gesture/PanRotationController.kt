/*
 * Turns one-finger drags on a selected node into rotations that the node eases into frame by
 * frame. Each drag update composes a turn onto the node's current rotation and stores it as the
 * goal. onUpdated then slerps toward that goal, snaps and clears it once close, and reports each
 * applied rotation to rotationListener.
 */
package com.zoho.creator.ar.ui.gesture

import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.MathHelper
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.ux.BaseGestureRecognizer
import com.google.ar.sceneform.ux.BaseTransformableNode
import com.google.ar.sceneform.ux.BaseTransformationController
import com.google.ar.sceneform.ux.DragGesture
import kotlin.math.abs

/**
 * To rotate the object by one finger swipe.
 */
class PanRotationController(
    transformableNode: BaseTransformableNode,
    gestureRecognizer: BaseGestureRecognizer<DragGesture>
): BaseTransformationController<DragGesture>(transformableNode, gestureRecognizer) {

    interface RotationListener {
        fun onRotationUpdate(newLocalRotation: Quaternion)
    }

    companion object

    private val deviceScale = gestureRecognizer.deviceScale
    private val vectorUp = Vector3.up()
    private val vectorRight = Vector3.right()
    var rotationListener: RotationListener? = null

    /**
     * When true, vertical drags also rotate about the right axis; otherwise only rotation about the up axis is applied.
     */
    private var allowYRotation: Boolean = false

    private var rotationRateDegrees = 3f
    private var desiredLocalRotation: Quaternion? = null

    override fun canStartTransformation(gesture: DragGesture): Boolean {
        if (gesture.targetNode == null) {
            return false
        }
        return transformableNode.isSelected
    }

    override fun onUpdated(node: Node, frameTime: FrameTime) {
        updateRotation(frameTime)
    }

    /**
     * Nothing is cleared here, so the node keeps easing toward the last goal after the finger
     * lifts.
     */
    override fun onEndTransformation(gesture: DragGesture) {
    }

    override fun isTransforming(): Boolean {
        // Stays true after the gesture ends, until easing settles.
        return super.isTransforming() || desiredLocalRotation != null
    }

    override fun onContinueTransformation(gesture: DragGesture) {
        var rotationAmount: Float
        var rotationDelta: Quaternion

        val drag = gesture.delta
        // Example: a horizontal delta of 20 with deviceScale 2 gives 20 / 2 × 3 = 30 degrees.
        rotationAmount = drag.x / deviceScale * rotationRateDegrees
        rotationDelta = Quaternion(vectorUp, rotationAmount)

        // The delta multiplies on the left, so it turns about the parent-space axis; its base is
        // the node's current, possibly still lagging, rotation.
        var localRotation: Quaternion = Quaternion.multiply(rotationDelta, transformableNode.localRotation)

        if (allowYRotation) {
            rotationAmount = drag.y / deviceScale * rotationRateDegrees
            rotationDelta = Quaternion(vectorRight, rotationAmount)

            localRotation = Quaternion.multiply(rotationDelta, localRotation)
        }

        desiredLocalRotation = localRotation
    }

    /** Rotate to the new rotation value. */
    private fun updateRotation(frameTime: FrameTime) {
        val desiredLocalRotation = desiredLocalRotation ?: return

        // Each frame covers deltaSeconds × 8 of the remaining turn, about 13% at 60 fps; a frame
        // of 0.125 s or longer jumps straight to the goal.
        var localRotation = Quaternion.slerp(
            transformableNode.localRotation,
            desiredLocalRotation,
            MathHelper.clamp(frameTime.deltaSeconds * 8f, 0f, 1f)
        )

        // q and -q are the same rotation, hence abs; 0.99995 means within about 1.1 degrees.
        if (abs(Quaternion.dotQuaternion(localRotation, desiredLocalRotation)) >= 0.99995f) {
            localRotation = desiredLocalRotation
            // The name is qualified because the local val shadows the property.
            this@PanRotationController.desiredLocalRotation = null
        }
        transformableNode.localRotation = localRotation

        rotationListener?.onRotationUpdate(localRotation)
    }
}
