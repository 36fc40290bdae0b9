package com.zoho.creator.ar.ui.gesture

import com.google.ar.sceneform.math.Vector3
import com.google.ar.sceneform.ux.BaseGestureRecognizer
import com.google.ar.sceneform.ux.BaseTransformableNode
import com.google.ar.sceneform.ux.BaseTransformationController

/**
 * Moves the selected node with two fingers: the midpoint of the fingers is cast into the scene
 * and met with the horizontal plane through the node's resolved position, so the node slides on
 * that plane and keeps the offset it had from the fingers when the move started.
 */
class TwoFingerTranslationController(
    transformableNode: BaseTransformableNode,
    gestureRecognizer: BaseGestureRecognizer<TwoFingerMoveGesture>
) : BaseTransformationController<TwoFingerMoveGesture>(transformableNode, gestureRecognizer) {

    interface TranslationHelper {
        /** Returns true when the helper applied the new position itself. */
        fun onTranslationUpdate(newLocalPosition: Vector3): Boolean

        /** The local position the move is measured from (e.g. the model center). */
        fun getResolvedLocalPosition(): Vector3
    }

    private var translationHelper: TranslationHelper? = null

    // Offset from the fingers' point on the plane to the node, taken at the first update.
    private var startOffset: Vector3? = null

    fun setTranslationHelper(helper: TranslationHelper?) {
        translationHelper = helper
    }

    override fun canStartTransformation(gesture: TwoFingerMoveGesture): Boolean {
        if (gesture.targetNode == null) {
            return false
        }
        return transformableNode.isSelected
    }

    override fun onContinueTransformation(gesture: TwoFingerMoveGesture) {
        val scene = transformableNode.scene ?: return
        val parent = transformableNode.parentNode
        val resolvedLocal = translationHelper?.getResolvedLocalPosition() ?: transformableNode.localPosition
        val resolvedWorld = parent?.localToWorldPoint(resolvedLocal) ?: resolvedLocal

        val mid = gesture.midPosition
        val ray = scene.camera.screenPointToRay(mid.x, mid.y)
        val up = Vector3.up()
        val denominator = Vector3.dot(ray.direction, up)
        if (Math.abs(denominator) < 1e-6f) {
            return
        }
        val distance = Vector3.dot(Vector3.subtract(resolvedWorld, ray.origin), up) / denominator
        if (distance < 0f) {
            return
        }
        val hit = ray.getPoint(distance)
        val offset = startOffset ?: Vector3.subtract(resolvedWorld, hit).also { startOffset = it }
        val newWorld = Vector3.add(hit, offset)
        val newLocal = parent?.worldToLocalPoint(newWorld) ?: newWorld

        if (translationHelper?.onTranslationUpdate(newLocal) != true) {
            transformableNode.localPosition = newLocal
        }
    }

    override fun onEndTransformation(gesture: TwoFingerMoveGesture) {
        startOffset = null
    }
}
