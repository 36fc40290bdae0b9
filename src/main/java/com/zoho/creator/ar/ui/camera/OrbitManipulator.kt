package com.zoho.creator.ar.ui.camera

import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.normalize
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * Orbit, pan and zoom camera controller driven by CameraHandler's gestures; mode 0 orbits, 1 pans,
 * 2 zooms and -1 is idle. Drags only build up velocity; update applies it (all at once, or a
 * dampingFactor share per call when damping is on).
 */
class OrbitManipulator(var properties: ManipulatorProperties) {

    private var mode = -1
    private var inverted = false
    private var eye = Float3(properties.eyePosition)
    private var target = Float3(properties.targetPosition)
    private var pivot = Float3(properties.targetPosition)

    // Orbit state captured at grabBegin: pitch, yaw, signed distance (negative when inverted) and
    // the pivot orbited around.
    private var pitch = 0f
    private var yaw = 0f
    private var signedDistance = 0f
    private var orbitPivot = Float3()

    private var zoomDistance = 0f
    private var yawVelocity = 0f
    private var pitchVelocity = 0f
    private var panVelocity = Float3()
    private var touchX = 0
    private var touchY = 0
    private lateinit var grabCameraX: Float3
    private lateinit var grabCameraY: Float3

    /** Eye and target come from the properties; the pivot starts at the target. */
    fun updateConfiguration(properties: ManipulatorProperties) {
        this.properties = properties
        eye = Float3(properties.eyePosition)
        target = Float3(properties.targetPosition)
        pivot = Float3(target)
    }

    fun grabBegin(touchX: Int, touchY: Int, isRightDrag: Boolean, localCameraX: Float3, localCameraY: Float3) {
        // A right drag selects orbit (0); any other drag selects pan (1).
        mode = if (isRightDrag) 0 else 1
        val offset = eye - pivot
        val distance = sqrt(offset.x * offset.x + offset.y * offset.y + offset.z * offset.z)
        val dir = normalize(offset)
        // Pitch from the eye direction's height, yaw about the vertical axis, shifted by pi.
        pitch = asin(dir.y)
        yaw = atan2(-dir.x, -dir.z) + Math.PI.toFloat()
        orbitPivot = pivot
        signedDistance = if (inverted) -distance else distance
        this.touchX = touchX
        this.touchY = touchY
        grabCameraX = localCameraX
        grabCameraY = localCameraY
    }

    fun grabUpdate(touchX: Int, touchY: Int) {
        // Deltas are previous minus current, so dragging right gives a negative deltaX.
        val deltaX = this.touchX - touchX
        val deltaY = this.touchY - touchY
        this.touchX = touchX
        this.touchY = touchY
        if (mode == 0) {
            yawVelocity += deltaX * properties.orbitSpeed.x
            pitchVelocity += deltaY * properties.orbitSpeed.y
            update()
        } else if (mode == 1) {
            val dir = eye - target
            val distance = sqrt(dir.x * dir.x + dir.y * dir.y + dir.z * dir.z)
            // Half of the view height at the target distance scales pixel motion into world units.
            val fct = distance * tan(properties.fov / 2.0f * Math.PI / 180.0).toFloat()
            val width = (properties.viewportSize.x + properties.viewportSize.y) / 2.0f
            val moveX = deltaX * 2 * fct / width
            val moveY = deltaY * 2 * fct / width
            panVelocity = panVelocity + grabCameraX * (moveX * properties.panSpeed) +
                    grabCameraY * (moveY * properties.panSpeed)
            update()
        }
    }

    /** Zooms by delta (negative moves the eye toward the target), scaled by the eye-to-target distance. */
    fun scroll(delta: Float) {
        mode = 2
        val offset = target - eye
        zoomDistance += properties.zoomSpeed * sqrt(offset.x * offset.x + offset.y * offset.y + offset.z * offset.z) * -delta
        update()
    }

    fun grabEnd() {
        mode = -1
    }

    fun getLookAt(): Pair<Float3, Float3> = Pair(eye, target)

    fun update() {
        val damping = properties.isDampingEnabled
        val share = properties.dampingFactor
        when (mode) {
            0 -> {
                if (pitchVelocity == 0f && yawVelocity == 0f) return
                val applied = if (damping) share else 1f
                // Pitch is clamped to pi/2 - 0.1 either way so the view never reaches straight up
                // or down.
                pitch = (pitch + pitchVelocity * applied).coerceIn(-1.4707963f, 1.4707963f)
                yaw += yawVelocity * applied
                pitchVelocity = if (damping) pitchVelocity * (1f - share) else 0f
                yawVelocity = if (damping) yawVelocity * (1f - share) else 0f
                pivot = orbitPivot
                val direction = Float3(sin(yaw) * cos(pitch), sin(pitch), cos(yaw) * cos(pitch))
                val distance = abs(signedDistance)
                inverted = signedDistance < 0f
                eye = pivot + direction * distance
                // The target lies on the far side of the eye from the pivot, or at the pivot when
                // inverted.
                target = eye + direction * (if (inverted) distance else -distance)
            }
            1 -> {
                if (panVelocity.x == 0f && panVelocity.y == 0f && panVelocity.z == 0f) return
                val velocity = if (damping) panVelocity * share else panVelocity
                // Pivot, eye and target move together, so panning never rotates the view.
                pivot = pivot + velocity
                eye = eye + velocity
                target = target + velocity
                panVelocity = if (damping) panVelocity * (1f - share) else Float3()
            }
            2 -> {
                if (zoomDistance == 0f) return
                val dir = normalize(target - eye)
                val before = pivot - eye
                val dist = sqrt(before.x * before.x + before.y * before.y + before.z * before.z)
                // The new distance to the pivot is kept between minDistance and maxDistance; the
                // excess is removed from zoomDistance.
                val newDist = max(properties.minDistance, min(dist - zoomDistance, properties.maxDistance))
                zoomDistance -= newDist - (dist - zoomDistance)
                val step = dir * (if (damping) share * zoomDistance else zoomDistance)
                eye = eye + step
                target = target + step
                zoomDistance = if (damping) zoomDistance * (1f - share) else 0f
                val after = pivot - eye
                // If the eye has moved past the pivot, the eye-to-pivot vector reverses, so
                // inverted toggles.
                if (before.x * after.x + before.y * after.y + before.z * after.z < 0f) {
                    inverted = !inverted
                }
            }
        }
    }
}
