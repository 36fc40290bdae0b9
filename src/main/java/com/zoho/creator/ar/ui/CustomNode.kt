package com.zoho.creator.ar.ui

import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.Node
import com.google.ar.sceneform.math.Quaternion
import com.google.ar.sceneform.math.Vector3

/**
 * This class represents a custom Sceneform node that can either face the camera or be ignored.
 */
abstract class CustomNode : Node() {
    /**
     * Variable to indicate whether the node should face the camera or be ignored.
     */
    var lookAtCamera = false

    /**
     * Updates the node when the scene is updated.
     *
     * @param frameTime - Time since last frame.
     */
    override fun onUpdate(frameTime: FrameTime) {
        // Calls the base update first; the facing rotation is applied after it.
        super.onUpdate(frameTime)

        if(lookAtCamera){
            // A node that is not yet in a scene has no camera, so no rotation is applied.
            scene?.let {scene->
                val camera: Camera? = scene.camera
                camera?.let {
                    // Turns the node toward the camera, using the camera's up direction so the
                    // node stays upright.
                    worldRotation = Quaternion.lookRotation(
                        Vector3.subtract(camera.worldPosition, worldPosition),
                        camera.upward
                    )
                }
            }
        }
    }
}
