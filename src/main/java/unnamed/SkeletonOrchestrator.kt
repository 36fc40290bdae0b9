package unnamed

import android.animation.ValueAnimator
import com.zoho.creator.customviews.skeleton.SkeletonLayout

/**
 * Drives the loading placeholders of one screen in step: a single animator, running while any of
 * the SkeletonLayouts registered with it is shown, fades them all between [minAlpha] and fully
 * opaque (or only redraws them when [fadeEnabled] is off). Layouts no longer shown stop their
 * animation; the animator ends once no layout is active.
 */
class SkeletonOrchestrator @JvmOverloads constructor(
    @JvmField var fadeEnabled: Boolean = true,
    @JvmField var minAlpha: Float = 0.5f,
    private val durationMillis: Long = 1000L
) {

    private val layouts = LinkedHashSet<SkeletonLayout>()

    @JvmField
    var animator: ValueAnimator? = null

    fun getLayouts(): Set<SkeletonLayout> = layouts

    /** The registered layouts that are on screen now. */
    fun activeItems(): List<SkeletonLayout> = layouts.filter { it.isShown }

    fun register(layout: SkeletonLayout) {
        layouts.add(layout)
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = durationMillis
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { onAnimationUpdate(it.animatedValue as Float) }
                start()
            }
        }
    }

    fun unregister(layout: SkeletonLayout) {
        layouts.remove(layout)
        // The animator stops only when no layout is active; update listeners go first so that
        // ending it draws no further frame.
        if (activeItems().isEmpty()) {
            animator?.removeAllUpdateListeners()
            animator?.end()
            animator = null
        }
    }

    private fun onAnimationUpdate(fraction: Float) {
        for (layout in layouts.toList()) {
            if (layout.isShown) {
                if (fadeEnabled) {
                    layout.alpha = (1f - minAlpha) * fraction + minAlpha
                } else {
                    layout.invalidate()
                }
            } else {
                // Layouts no longer visible stop their animation.
                layout.stopAnimation()
            }
        }
    }
}
