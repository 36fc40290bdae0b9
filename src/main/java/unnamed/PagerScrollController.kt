/*
 * Scrolls along one Orientation, with values packed two floats to a Long: horizontal in the high
 * 32 bits, vertical in the low 32. scrollBy either hands an amount to animationSpec or runs it at
 * once through awaitTick, which sets isScrolling and runs performFling inside runOnDispatcher.
 * computeOffset combines a part taken before, the current fling's part and a part taken after.
 * Both outer parts come from pagerLayoutInfoState.a?.b1().
 */
package unnamed

import android.view.ViewTreeObserver
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.Orientation
import java.lang.reflect.Method

class PagerScrollController(
    var density: s3e,
    var animationSpec: e50?,
    var decayAnimationSpec: lj6,
    var orientation: Orientation,
    var reverseLayout: Boolean,
    var pagerLayoutInfoState: xya,
    val consumedScrollCallback: r3e,
    val nestedScrollScope: p3e,
) {
    /**
     * True only while awaitTick runs its block; a finally block resets it even on an exception or
     * cancellation.
     */
    var isScrolling = false
    var correctedDistance = 1
    var fling: b3e = m3e.a
    val scrollScope = y3e(this)
    val nestedScrollingExecutor = ActionLambda4(this, 17)

    fun canScroll(): Boolean =
        density.d() ||
                density.c() ||
                animationSpec?.e() == true

    suspend fun runOnDispatcher(dispatcher: MutatePriority, block: suspend y3e.() -> Unit) {
        // fling is updated before block runs, so code in block that reads fling sees this run's
        // receiver.
        density.a(dispatcher) {
            fling = this
            block(scrollScope)
        }
    }

    fun computeOffset(fling: b3e, availableScrollBy: Long, layoutDirection: Int): Long {
        // Offered to the parent before this node scrolls
        val preConsumed = pagerLayoutInfoState.a?.b1()?.z(layoutDirection, availableScrollBy) ?: 0L
        val available = jjb.e(availableScrollBy, preConsumed)
        // The amount is reduced to the Orientation's axis, sign-flipped for reverseLayout and
        // unpacked for fling.a. The result is then repacked and flipped back.
        val consumed = negateIfReversed(
            packFloat(
                fling.a(
                    floatFromPacked(
                        negateIfReversed(
                            if (orientation == Orientation.Horizontal)
                                jjb.a(available, 1, 0f)
                            else
                                jjb.a(available, 2, 0f)
                        )
                    )
                )
            )
        )

        // Notify the hosting view's scroll-changed listeners
        if (consumedScrollCallback.n) {
            val viewTreeObserver: ViewTreeObserver =
                (dz0.G0(consumedScrollCallback) as n30).viewTreeObserver
            try {
                // The dispatchOnScrollChanged lookup runs once and is cached in n30.Y1; any
                // exception from the lookup or the invoke is caught and ignored.
                if (n30.Y1 == null) {
                    val declaredMethod: Method =
                        viewTreeObserver.javaClass.getDeclaredMethod("dispatchOnScrollChanged")
                    declaredMethod.isAccessible = true
                    n30.Y1 = declaredMethod
                }
                val method = n30.Y1
                method?.invoke(viewTreeObserver)
            } catch (e: Exception) {
            }
        }

        val leftover = jjb.e(available, consumed)
        val postConsumed = pagerLayoutInfoState.a?.b1()?.M(layoutDirection, consumed, leftover) ?: 0L

        return jjb.f(jjb.f(preConsumed, consumed), postConsumed)
    }

    /**
     * For high 3f and low 1f, atan2(1, 3) is about 0.32 rad, under 45 degrees, so Horizontal gets
     * 3f and Vertical gets 0f; above 45 degrees only Vertical gets the low value.
     */
    fun selectComponent(d: Long): Float {
        val w = Math.abs(Float.fromBits((d and 4294967295L).toInt()))
        val h = Math.abs(Float.fromBits((d shr 32).toInt()))
        val angle = Math.atan2(w.toDouble(), h.toDouble()).toFloat()
        val filteredAngle = angle >= (Math.PI / 4) // 45 degrees in radians
        return if (filteredAngle) {
            if (orientation == Orientation.Vertical) Float.fromBits((d and 4294967295L).toInt()) else 0f
        } else {
            if (orientation == Orientation.Horizontal) Float.fromBits((d shr 32).toInt()) else 0f
        }
    }

    fun floatFromPacked(vel: Long): Float = if (orientation == Orientation.Horizontal) {
        vel shr 32
    } else {
        vel and 4294967295L
    }.let { Float.fromBits(it.toInt()) }

    /**
     * Zero, including -0f, packs to 0L; otherwise the other half holds 0f bits, and
     * floatFromPacked reads back the same half.
     */
    fun packFloat(v: Float): Long = if (v == 0f) 0L
    else if (orientation == Orientation.Horizontal) {
        v.toRawBits().toLong().shl(32) or (0f.toRawBits().toLong() and 4294967295L)
    } else {
        0f.toRawBits().toLong().shl(32) or (v.toRawBits().toLong() and 4294967295L)
    }

    fun negateIfReversed(l: Long): Long = if (reverseLayout) jjb.g(l, -1.0f) else l

    fun flipIfReversed(f: Float): Float = if (reverseLayout) -1f * f else f

    suspend fun scrollBy(n: Long, isApi: Boolean) {
        // With isApi set and decayAnimationSpec an im4, nothing is scrolled.
        if (isApi && decayAnimationSpec is im4) {
            return
        }
        val velocity = owg.a(n, if (orientation == Orientation.Horizontal) 1 else 2, 0f, 0f)
        val flingAction: suspend (Long) -> owg = { available -> awaitTick(available) }
        // A local copy lets the nullable var be smart-cast and keeps one instance for both the
        // check and the call.
        val animationSpec = animationSpec
        if (animationSpec != null && canScroll()) {
            animationSpec.b(velocity, flingAction)
        } else {
            flingAction(velocity)
        }
    }

    suspend fun awaitTick(elapsedNanos: Long): owg {
        var result = elapsedNanos
        isScrolling = true
        try {
            runOnDispatcher(MutatePriority.Default) {
                result = performFling(elapsedNanos)
            }
        } finally {
            isScrolling = false
        }
        return owg(result)
    }
}
