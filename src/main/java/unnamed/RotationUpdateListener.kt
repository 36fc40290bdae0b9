/*
 * Rotates a view on each animation frame by writing the animator's Int value into its angle fields
 * and redrawing it.
 */
package unnamed

import android.animation.ValueAnimator

class RotationUpdateListener(
    val view: RotatingView, val degreeOffset: Int, val radianOffset: Double
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue
        if (animatedValue != null) {
            // Example: a value of 90 with degreeOffset 30 stores 120 degrees, and the radians
            // become π/2 plus radianOffset.
            val i = (animatedValue as Int) + degreeOffset
            val view = this.view
            view.angleDegrees = i
            val animatedValue1 = animator.animatedValue
            if (animatedValue1 != null) {
                // Degrees to radians, shifted by the start offset.
                view.angleRadians =
                        (animatedValue1 as Int) * 3.141592653589793 / 180.0 + radianOffset
                view.invalidate()
                return
            }
            // A null animated value throws a null-cast error.
            CastErrors.throwNullCast("null cannot be cast to non-null type kotlin.Int")
            return
        }
        CastErrors.throwNullCast("null cannot be cast to non-null type kotlin.Int")
    }
}
