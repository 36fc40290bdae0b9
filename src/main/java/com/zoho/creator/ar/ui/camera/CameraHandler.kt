/*
 * Turns touch gestures on a Sceneform scene into camera pan, move and zoom through an
 * OrbitManipulator, and runs timed orbit animations of the camera. Touch events reach
 * onTouchEvent, which reloads the manipulator from the live camera on ACTION_DOWN. While no
 * gesture is chosen, ACTION_MOVE samples are buffered until one of the three gesture tests passes;
 * later samples drive the manipulator, and its eye and target are written back to the camera. Each
 * frame, onUpdate either applies the running animator's look-at or calls manipulator.update().
 * currentGestureGrabbing, previousEvent and the tentative buffers are shared state that
 * ACTION_DOWN and endGesture reset.
 */
package com.zoho.creator.ar.ui.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.google.android.filament.utils.Float2
import com.google.android.filament.utils.Float3
import com.google.ar.sceneform.Camera
import com.google.ar.sceneform.FrameTime
import com.google.ar.sceneform.HitTestResult
import com.google.ar.sceneform.Scene
import com.google.ar.sceneform.SceneView
import com.google.ar.sceneform.math.Vector3
import com.zoho.creator.ar.Utils
import com.zoho.creator.ar.interfaces.CameraHelper
import com.zoho.creator.ar.interfaces.CameraObserver
import com.zoho.creator.ar.ui.TouchData
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Custom camera manipulator that responds to user gestures by orbit / move the camera
 */

@SuppressLint("VisibleForTests")
class CameraHandler(
    context: Context,
    private val sceneView: SceneView
) : Scene.OnTouchListener, Scene.OnUpdateListener, CameraHelper {

    companion object {
        /**
         * Duration in milliseconds for every animation started by animateOrbitCamera.
         */
        const val CAMERA_ANIM_DURATION: Long = 700
    }

    /**
     * Built on first access, from onUpdate or a touch. Speeds are divided by screen density so the
     * same finger travel in dp moves the camera by the same amount; at density 2.0, zoom is
     * 0.0025, orbit 0.005 per axis and pan 0.45.
     */
    private val manipulator by lazy {
        val dpi = sceneView.context.resources.displayMetrics.density
        val properties = ManipulatorProperties()
        properties.zoomSpeed = 0.005f / dpi
        properties.orbitSpeed = Float2(0.01f/ dpi, 0.01f / dpi)
        properties.panSpeed = 0.9f / dpi
        OrbitManipulator(properties = properties)
    }

    /**
     * Last touch sample applied to the camera. Null means the next ACTION_MOVE is kept only as a
     * baseline.
     */
    private var previousEvent: TouchData? = null

    private val sceneCamera: Camera

    /**
     * Observers told about each applied gesture step; registerCameraInteractionListener keeps
     * duplicates out.
     */
    private val cameraObservers = ArrayList<CameraObserver>(1)

    // Active gesture: -1 = none, ACTION_DOWN (0) = pan, 1 = zoom, ACTION_MOVE (2) = move
    private var currentGestureGrabbing = -1

    /**
     * Samples gathered while no gesture is chosen: single-finger samples go to the pan list,
     * two-finger samples to both the move and zoom lists. ACTION_DOWN and endGesture clear them.
     */
    private val tentativeMoveEvents = ArrayList<TouchData>()
    private val tentativePanEvents = ArrayList<TouchData>()
    private val tentativeZoomEvents = ArrayList<TouchData>()

    /**
     * Pan needs at least this many buffered samples, while move and zoom need more than this, so
     * at least three.
     */
    private val GESTURE_INITIATION_CONFIDENCE_SIZE = 2

    /**
     * With a touch slop of 8 px, pan needs 8 px of travel, and the other three thresholds need 16
     * px.
     */
    private val panConfidenceDistance: Int
    private val zoomConfidenceDistance: Int
    private val zoomFingerSeperationConfidenceDistance: Int
    private val moveConfidenceDistance: Int

    /**
     * Non-null only from start until the end or cancel callback clears it. onUpdate checks it each
     * frame.
     */
    private var orbitAnimator: SimpleCameraOrbitAnimator? = null

    init {
        val configuration = ViewConfiguration.get(context)
        panConfidenceDistance = configuration.scaledTouchSlop
        zoomConfidenceDistance = configuration.scaledTouchSlop * 2
        zoomFingerSeperationConfidenceDistance = configuration.scaledTouchSlop * 2
        moveConfidenceDistance = configuration.scaledTouchSlop * 2
        sceneCamera = sceneView.scene.camera
        // Registering here makes onUpdate run every frame from construction onward.
        sceneView.scene.addOnUpdateListener(this)
    }

    override fun registerCameraInteractionListener(cameraObserver: CameraObserver) {
        if (!cameraObservers.contains(cameraObserver)) {
            cameraObservers.add(cameraObserver)
        }
    }

    override fun onUpdate(frameTime: FrameTime) {
        // A running animation overrides the manipulator. manipulator.update() is skipped until the
        // animation ends.
        if (orbitAnimator != null && orbitAnimator!!.isRunning) {
            val orbitAnimationLookAt = orbitAnimator!!.getLookAt()
            updateCameraAndTargetPosition(orbitAnimationLookAt.first, orbitAnimationLookAt.second)
        } else {
            manipulator.update()
        }
    }

    /**
     * The target is set as an offset from the target node's position, so the requested absolute
     * targetPos minus the node position becomes the translation. The camera world position is then
     * set to eyePos.
     */
    private fun updateCameraAndTargetPosition(eyePos: Float3, targetPos: Float3) {
        val absCamPosition = Vector3(targetPos.get(0), targetPos.get(1), targetPos.get(2))
        val deltaCamPosition = Vector3.subtract(
            absCamPosition,
            sceneCamera.getTargetProvider().getTargetNodePosition()
        )
        sceneCamera.setTargetTranslation(deltaCamPosition)

        sceneCamera.setWorldPosition(
            applyFloat3ToVector(
                sceneCamera.getWorldPosition(),
                eyePos
            )
        )
    }

    override fun onInterceptSceneTouchEvent(
        hitTestResult: HitTestResult,
        motionEvent: MotionEvent
    ): Boolean {
        // During an active gesture, ACTION_MOVE is not handled in this method and reaches
        // onTouchEvent only through onSceneTouch. Other events are handled here, and the return
        // value reports whether a gesture is active afterwards.
        val action = motionEvent.getActionMasked()
        if ((action == MotionEvent.ACTION_MOVE && isSceneBeingInteracted())) {
            return true
        }
        onSceneTouch(hitTestResult, motionEvent)
        return isSceneBeingInteracted()
    }

    /**
     * False only while no gesture is chosen (-1).
     */
    private fun isSceneBeingInteracted(): Boolean {
        return currentGestureGrabbing == MotionEvent.ACTION_MOVE ||
                currentGestureGrabbing == MotionEvent.ACTION_DOWN ||
                currentGestureGrabbing == 1
    }

    /**
     * Returns true whatever the event or gesture state.
     */
    override fun onSceneTouch(hitTestResult: HitTestResult, motionEvent: MotionEvent): Boolean {
        onTouchEvent(motionEvent)
        return true
    }

    private fun onTouchEvent(motionEvent: MotionEvent) {
        when (motionEvent.actionMasked) {
            // A new touch drops all gesture state and reloads the manipulator from where the
            // camera now is, including any position left by an animation.
            MotionEvent.ACTION_DOWN -> {
                previousEvent = null
                currentGestureGrabbing = -1
                tentativeMoveEvents.clear()
                tentativePanEvents.clear()
                tentativeZoomEvents.clear()
                updateManipulatorData()
            }

            // ACTION_POINTER_DOWN and ACTION_POINTER_UP are not handled, so a gesture ends only on
            // the last finger's release or a cancel.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                endGesture()
            }

            MotionEvent.ACTION_MOVE -> {

                val touchData = TouchData(motionEvent, sceneView.height)
                // Pan needs exactly one finger, while zoom and move need exactly two. On a
                // mismatch, the sample is dropped and the baseline cleared, but the gesture stays
                // chosen; after a move loses a finger, nothing happens until two fingers are down
                // again. With no gesture chosen, this test never matches.
                if ((motionEvent.pointerCount != 1 && currentGestureGrabbing == MotionEvent.ACTION_DOWN) || (motionEvent.pointerCount != 2 && currentGestureGrabbing == 1) || ((motionEvent.pointerCount != 2 && currentGestureGrabbing == MotionEvent.ACTION_MOVE))) {
                    previousEvent = null
                    return
                }

                // The first sample after a reset or a mismatch is neither applied nor buffered.
                if (previousEvent == null) {
                    previousEvent = touchData
                    return
                }

                val manipulator = manipulator
                when (currentGestureGrabbing) {
                    // Pan: the manipulator tracks the finger from the point given to grabBegin,
                    // and its resulting eye and target are copied to the camera.
                    MotionEvent.ACTION_DOWN -> {
                        manipulator.grabUpdate(touchData.x, touchData.y)
                        val orbitAnimationLookAt = manipulator.getLookAt()
                        updateCameraAndTargetPosition(
                            orbitAnimationLookAt.first,
                            orbitAnimationLookAt.second
                        )
                        previousEvent = touchData
                        dispatchCameraInteraction()
                        return
                    }
                    1 -> {
                        // The scroll amount is the previous separation minus the current one, so
                        // spreading fingers from 200 to 230 px passes -30. Only the eye position
                        // is written; the target is left unchanged.
                        manipulator.scroll(previousEvent!!.separation - touchData.separation)
                        sceneCamera.setWorldPosition(
                            applyFloat3ToVector(
                                sceneCamera.getWorldPosition(),
                                manipulator.getLookAt().first
                            )
                        )
                        previousEvent = touchData
                        dispatchCameraInteraction()
                        return
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Same flow as pan, but the grab was begun with false instead of true.
                        manipulator.grabUpdate(touchData.x, touchData.y)
                        val orbitAnimationLookAt = manipulator.getLookAt()
                        updateCameraAndTargetPosition(
                            orbitAnimationLookAt.first,
                            orbitAnimationLookAt.second
                        )
                        previousEvent = touchData
                        dispatchCameraInteraction()
                        return
                    }
                }
                // Reached only while no gesture is chosen: the sample is buffered for
                // classification.
                if (motionEvent.pointerCount == 1) {
                    tentativePanEvents.add(touchData)
                }

                if (motionEvent.pointerCount == 2) {
                    tentativeMoveEvents.add(touchData)
                    tentativeZoomEvents.add(touchData)
                }

                // Tests run in the order pan, move, zoom. A two-finger sample that passes both the
                // move and zoom tests is therefore taken as a move.
                if (isPanGesture()) {
                    // The camera's current right and up axes let the manipulator map screen motion
                    // into world space.
                    manipulator.grabBegin(
                        touchData.x, touchData.y, true, getCameraXColumnData(),
                        getCameraYColumnData()
                    )
                    currentGestureGrabbing = MotionEvent.ACTION_DOWN
                    return
                }

                if (isMoveGesture()) {
                    manipulator.grabBegin(
                        touchData.x, touchData.y, false, getCameraXColumnData(),
                        getCameraYColumnData()
                    )
                    currentGestureGrabbing = MotionEvent.ACTION_MOVE
                    return
                }

                // Zoom starts without a grab; this sample becomes the baseline for the first
                // scroll delta.
                if (isZoomGesture()) {
                    currentGestureGrabbing = 1
                    previousEvent = touchData
                }

            }
        }
    }

    private fun isMoveGesture(): Boolean {
        // Needs at least three two-finger samples, plus midpoint travel between the first and last
        // sample beyond moveConfidenceDistance. With a 16 px threshold, travel from (0,0) to
        // (12,12) gives about 16.97 px and passes. Only the length is compared, so direction is
        // ignored.
        if (tentativeMoveEvents.size > GESTURE_INITIATION_CONFIDENCE_SIZE) {
            val moveData = tentativeMoveEvents.first().midpoint
            val startPoint = tentativeMoveEvents.last().midpoint
            val deltaVal = Float2(moveData.x - startPoint.x, moveData.y - startPoint.y)
            val length = sqrt((deltaVal.x * deltaVal.x + deltaVal.y * deltaVal.y).toDouble()).toFloat()
            if (length > moveConfidenceDistance) {
                return true
            }
        }
        return false
    }

    private fun isPanGesture(): Boolean {
        // Same length test as isMoveGesture, on single-finger samples, but two samples are enough
        // and the threshold is the plain touch slop.
        if (tentativePanEvents.size >= GESTURE_INITIATION_CONFIDENCE_SIZE) {
            val moveData = tentativePanEvents.first().midpoint
            val startPoint = tentativePanEvents.last().midpoint
            val deltaVal = Float2(moveData.x - startPoint.x, moveData.y - startPoint.y)
            val length = sqrt((deltaVal.x * deltaVal.x + deltaVal.y * deltaVal.y).toDouble()).toFloat()
            if (length > panConfidenceDistance) {
                return true
            }
        }
        return false
    }

    private fun getCameraXColumnData(): Float3 {
        // In Sceneform's column-major Matrix data, elements 0–2 are the first column, the camera's
        // local X axis in world space.
        val matVal = sceneCamera.getWorldModelMatrix().data
        return Float3(matVal[0], matVal[1], matVal[2])
    }

    private fun getCameraYColumnData(): Float3 {
        // Elements 4–6 are the second column, the camera's local Y axis.
        val matVal = sceneCamera.getWorldModelMatrix().data
        return Float3(matVal[4], matVal[5], matVal[6])
    }

    /**
     * Writes the live camera eye, target, vertical FOV and view size into the manipulator's own
     * properties object and hands it back. Called only on ACTION_DOWN. The maximum distance is
     * twice the length of the target size; a size vector of (0.3, 0.4, 0) gives a length of 0.5
     * and a maximum of 1.0.
     */
    private fun updateManipulatorData() {
        val targetAbsWorldPosition = sceneCamera.getUpdatedTargetPosition()
        val cameraWorldPos = sceneCamera.getWorldPosition()
        val manipulator = manipulator
        val config = manipulator.properties
        config.eyePosition = Float3(cameraWorldPos.x, cameraWorldPos.y, cameraWorldPos.z)
        config.targetPosition = Float3(targetAbsWorldPosition.x, targetAbsWorldPosition.y, targetAbsWorldPosition.z)
        config.fov = sceneCamera.getVerticalFovDegrees()
        config.viewportSize = Float2(sceneView.width.toFloat(), sceneView.height.toFloat())
        val modelHalfExtent = sceneCamera.targetProvider.getTargetSize().length()
        config.minDistance = 0.001f
        config.maxDistance = 2.0f * modelHalfExtent
        manipulator.updateConfiguration(config)
    }

    /**
     * Runs on ACTION_UP and ACTION_CANCEL, calling grabEnd even when no grab was begun.
     */
    private fun endGesture() {
        tentativeMoveEvents.clear()
        tentativePanEvents.clear()
        tentativeZoomEvents.clear()
        currentGestureGrabbing = -1
        previousEvent = null
        manipulator.grabEnd()
    }

    private fun isZoomGesture(): Boolean {
        // Needs at least three two-finger samples. Either the first or last separation must exceed
        // the finger-separation threshold, and the separation must change by more than
        // zoomConfidenceDistance. With a slop of 8, going from 100 to 120 px changes by 20, over
        // 16, and passes; going from 100 to 110 fails.
        if (tentativeZoomEvents.size > GESTURE_INITIATION_CONFIDENCE_SIZE) {
            val firstGestureOperation = tentativeZoomEvents.first().separation
            val lastGestureOperation = tentativeZoomEvents.last().separation

            if (firstGestureOperation > zoomFingerSeperationConfidenceDistance || lastGestureOperation > zoomFingerSeperationConfidenceDistance) {
                if (abs(lastGestureOperation - firstGestureOperation) > zoomConfidenceDistance) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Mutates the given vector in place and returns that same instance.
     */
    private fun applyFloat3ToVector(currentVector: Vector3, newValue: Float3): Vector3 {
        currentVector.set(newValue[0], newValue[1], newValue[2])
        return currentVector
    }

    /**
     * Called after every applied pan, zoom or move sample, so observers fire once per processed
     * ACTION_MOVE, not once per gesture.
     */
    private fun dispatchCameraInteraction() {
        for (interactionObserver in cameraObservers) {
            interactionObserver.onCameraBeingInteracted()
        }
    }

    /**
     * Animates the eye from its current world position to cameraPosition. The target goes from its
     * current position back to the target node's position, which removes any accumulated target
     * translation.
     */
    internal fun resetCameraToPosition(cameraPosition: Float3, onComplete : () -> Unit = {}) {
        val cameraViNow = Utils.getFloat3(sceneCamera.getWorldPosition())
        val targetViNow = Utils.getFloat3(sceneCamera.getUpdatedTargetPosition())
        val targetVfNow = Utils.getFloat3(sceneCamera.getTargetProvider().getTargetNodePosition())
        animateOrbitCamera(cameraViNow, cameraPosition, targetViNow, targetVfNow, onComplete)
    }

    internal fun animateOrbitCamera(cameraFrom:Float3, cameraTo:Float3, targetFrom:Float3, targetTo:Float3, onComplete : () -> Unit = {}) {
        var orbitAnimator: SimpleCameraOrbitAnimator
        var isCurrentAnimRunning = false
        // While an animation runs, a new request is ignored entirely, and its onComplete is never
        // called.
        if (this.orbitAnimator != null && this.orbitAnimator!!.isRunning) {
            isCurrentAnimRunning = true
        }

        if (!isCurrentAnimRunning) {
            orbitAnimator = SimpleCameraOrbitAnimator(cameraFrom, cameraTo, targetFrom, targetTo)
            orbitAnimator.duration = CAMERA_ANIM_DURATION
            orbitAnimator.animatorListener = object: AnimatorListenerAdapter() {
                // Cancel is routed to the same handler as end, so both clear the field and run
                // onComplete.
                override fun onAnimationCancel(animation: Animator) {
                    onAnimationEnd(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the field hands frame updates back to manipulator.update() and
                    // allows the next animation to start.
                    this@CameraHandler.orbitAnimator = null
                    onComplete()
                }

            }
            orbitAnimator.start()
            // Stored after start(), and read by onUpdate each frame to drive the camera.
            this.orbitAnimator = orbitAnimator
        }
    }

}
