package com.zoho.creator.ar.ui.camera

import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.collision.Box
import com.google.ar.sceneform.collision.Sphere
import com.google.ar.sceneform.math.Vector3

/**
 * Points the scene camera at a target node placed at the model's centre; the target size is the
 * model's half extent in world units (from its collision shape, zero without one).
 */
class CameraNodeTargetProvider(private val modelNode: Node, private val targetNode: Node) : Camera.TargetProvider {

    override fun getTargetNodePosition(): Vector3 = targetNode.worldPosition

    override fun getTargetSize(): Vector3 {
        val scale = modelNode.worldScale
        return when (val shape = modelNode.collisionShape) {
            is Box -> Vector3(shape.size.x * scale.x / 2f, shape.size.y * scale.y / 2f, shape.size.z * scale.z / 2f)
            is Sphere -> Vector3(shape.radius * scale.x, shape.radius * scale.y, shape.radius * scale.z)
            else -> Vector3.zero()
        }
    }
}
