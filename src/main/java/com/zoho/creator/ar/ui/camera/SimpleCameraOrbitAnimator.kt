/*
 * Animates a look-at camera between two eye/target pairs over an eased 0-to-1 timeline. start()
 * turns each pair into an Orbit (elevation, heading and distance of the eye around its target). On
 * every animator frame it blends those angles and distances, slides the target in a straight line
 * from targetFrom to targetTo, and stores the resulting eye and target. Callers poll getLookAt()
 * for the current pair and can watch isRunning or receive callbacks through animatorListener.
 */
package com.zoho.creator.ar.ui.camera

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.normalize
import kotlin.math.PI
import kotlin.math.absoluteValue
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The four points are fixed at construction, so every call to start() replays the same move from
 * the beginning.
 */
class SimpleCameraOrbitAnimator(
    private val cameraFrom: Float3,
    private val cameraTo: Float3,
    private val targetFrom: Float3,
    private val targetTo: Float3
) {

    private var eye = Float3(0f, 0f, 0f)
    private var target = Float3(0f, 0f, 0f)
    private var targetDistance: Float = 0f
    private lateinit var targetDirection: Float3
    private lateinit var startOrbit: Orbit
    private lateinit var endOrbit: Orbit

    /**
     * Read only when start() builds the animator, so a change affects the next run and not one
     * already playing.
     */
    var duration = 400L
    var isRunning: Boolean = false
        private set

    var animatorListener: Animator.AnimatorListener? = null

    fun start() {
        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        // Cubic Bézier easing with control points (0.4, 0) and (0.22, 1) gives a gentle start and
        // a long deceleration into the end pose.
        val interpolator: Interpolator = PathInterpolatorCompat.create(0.4f, 0f, 0.22f, 1f)
        animator.interpolator = interpolator

        animator.addUpdateListener { valueAnimator ->
            val valueAnimated = valueAnimator.animatedValue as Float
            calculateAnimateValues(valueAnimated)
        }

        animator.addListener(object : AnimatorListenerAdapter() {
            // The caller's callback runs before isRunning changes, so inside onAnimationStart it
            // still reads false and inside onAnimationEnd it still reads true.
            override fun onAnimationStart(animation: Animator) {
                animatorListener?.onAnimationStart(animation)
                isRunning = true
            }

            override fun onAnimationEnd(animation: Animator) {
                animatorListener?.onAnimationEnd(animation)
                isRunning = false
            }

            // A cancel also clears isRunning; the platform then delivers onAnimationEnd.
            override fun onAnimationCancel(animation: Animator) {
                animatorListener?.onAnimationCancel(animation)
                isRunning = false
            }
        })

        // The update listener reads the lateinit orbits and targetDirection, so they must be set
        // before start() begins producing values.
        calculateStartAndEnd()

        animator.start()
    }

    private fun calculateAnimateValues(valueAnimated: Float) {

        val cameraPhi = (startOrbit.phi + (endOrbit.phi - startOrbit.phi) * valueAnimated)
        val theta = startOrbit.theta + (endOrbit.theta - startOrbit.theta) * valueAnimated

        // This is the inverse of getOrbitData: it gives the unit vector from target to eye, with y
        // up.
        val x = cos(cameraPhi) * sin(theta)
        val y = sin(cameraPhi)
        val z = cos(cameraPhi) * cos(theta)

        val interpolatedDistance = startOrbit.distance.absoluteValue + (endOrbit.distance.absoluteValue - startOrbit.distance.absoluteValue) * valueAnimated

        // The target moves at the same eased rate as the angles and reaches targetTo exactly at 1,
        // because targetDirection has unit length.
        val interpolatedTargetDistance = targetDistance * valueAnimated
        val targetOffset = Float3(
            targetDirection.x * interpolatedTargetDistance,
            targetDirection.y * interpolatedTargetDistance,
            targetDirection.z * interpolatedTargetDistance
        )

        val interpolatedTarget = Float3(
            targetFrom.x + targetOffset.x,
            targetFrom.y + targetOffset.y,
            targetFrom.z + targetOffset.z
        )

        val direction = Float3(x, y, z)

        val cameraOffset = Float3(
            direction.x * interpolatedDistance,
            direction.y * interpolatedDistance,
            direction.z * interpolatedDistance
        )

        eye = Float3(
            interpolatedTarget.x + cameraOffset.x,
            interpolatedTarget.y + cameraOffset.y,
            interpolatedTarget.z + cameraOffset.z
        )

        val directionTarget = direction

        val offset = Float3(
            directionTarget.x * -interpolatedDistance,
            directionTarget.y * -interpolatedDistance,
            directionTarget.z * -interpolatedDistance
        )

        // Stepping back from the eye by the same vector recovers interpolatedTarget, up to float
        // rounding.
        target = Float3(
            eye.x + offset.x,
            eye.y + offset.y,
            eye.z + offset.z
        )
    }

    private fun calculateStartAndEnd() {
        startOrbit = getOrbitData(cameraFrom, targetFrom)
        endOrbit = getOrbitData(cameraTo, targetTo)

        val targetVector = Float3(
            targetTo.x - targetFrom.x,
            targetTo.y - targetFrom.y,
            targetTo.z - targetFrom.z
        )
        targetDistance = sqrt(targetVector.x * targetVector.x + targetVector.y * targetVector.y + targetVector.z * targetVector.z)
        // If the target does not move, the zero direction gives a zero offset on every frame
        // instead of normalizing a zero vector.
        targetDirection = if (targetDistance > 0f) {
            normalize(targetVector)
        } else {
            Float3(0f, 0f, 0f)
        }

        // Shift one angle by a full turn so the orbit takes the shorter way around
        if ((endOrbit.theta - startOrbit.theta).absoluteValue > PI) {
            // Example: a start of 0.2 and an end of 6.0 differ by 5.8, so start becomes about 6.48
            // and the camera turns about 0.48 rad instead of 5.8. Either heading may then exceed
            // 2π, which sin and cos accept.
            if (endOrbit.theta > startOrbit.theta) {
                startOrbit.theta += (2 * PI).toFloat()
            } else {
                endOrbit.theta += (2 * PI).toFloat()
            }
        }
    }

    private fun getOrbitData(eye: Float3, target: Float3): Orbit {
        val orbit = Orbit()
        val offset = Float3(
            eye.x - target.x,
            eye.y - target.y,
            eye.z - target.z
        )

        // Eye and target must differ, since a zero offset has no direction.
        orbit.distance = sqrt(offset.x * offset.x + offset.y * offset.y + offset.z * offset.z)
        val direction = normalize(offset)

        // atan2 lies in (-π, π], so adding π puts theta in (0, 2π], with sin(theta) and cos(theta)
        // proportional to the offset's x and z, matching calculateAnimateValues.
        orbit.phi = asin(direction.y)
        orbit.theta = atan2(-direction.x, -direction.z) + PI.toFloat()

        return orbit
    }

    /**
     * Before the first frame both values are the origin; after a full run they hold the end pose.
     */
    fun getLookAt(): Pair<Float3, Float3> {
        return Pair(eye, target)
    }
}

/**
 * An eye position around a target in spherical form: elevation phi, heading theta and distance.
 */
class Orbit {
    /**
     * phi comes from asin, so it is in [-π/2, π/2]; theta can exceed 2π after the shortest-turn
     * shift; distance is never negative.
     */
    var phi: Float = 0f
    var theta: Float = 0f
    var distance: Float = 0f
}
