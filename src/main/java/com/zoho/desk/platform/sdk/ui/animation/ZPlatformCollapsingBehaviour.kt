/*
 * Animates one dependent view between two captured looks, a collapsed one taken from an anchor
 * view and an expanded one taken from the dependent view itself, as a CoordinatorLayout behaviour.
 * The constructor reads tints and rounded backgrounds from both views. The capture methods record
 * window location, size, padding, background color and TextView text attributes into paired
 * expanded and collapsed fields, and onDependentViewChanged adopts the child as the view to drive.
 * The companion helpers take a progress p and write blended position, padding, corner radii, max
 * lines and background color onto that view; p of 0 yields the collapsed values and p of 1 the
 * expanded ones. The helpers only read the fields, so the capture calls must run first for the
 * blends to have real endpoints.
 */
package com.zoho.desk.platform.sdk.ui.animation

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zoho.desk.platform.sdk.ui.classic.Insets2
import com.zoho.desk.platform.sdk.ui.util.DrawableWrapper
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.PlatformImageView
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.RoundedDrawable
import unnamed.AdapterFactory
import kotlinx.coroutines.CoroutineScope
import unnamed.DispatcherHolder2
import unnamed.Pair3
import unnamed.ViewBehavior
import kotlin.math.ceil

/**
 * Most fields come in expanded/collapsed pairs that a companion helper blends, so an animated
 * attribute needs both halves and a capture call for each.
 */
class ZPlatformCollapsingBehaviour: ViewBehavior {
    /** This where we will store the expanded (final) scale type of the [dependentView]. */
    var expandedScaleType: ImageView.ScaleType? = null

    /** This where we will store the collapsed (initial) scale type of the [dependentView]. */
    var collapsedScaleType: ImageView.ScaleType? = null

    /** This where we will store the expanded (final) text size of the [dependentView]. */
    var expandedTextSize: Float = 0f

    /** This where we will store the collapsed (initial) text size of the [dependentView]. */
    var collapsedTextSize: Float = 0f

    /** This is where we will store the expanded (final) text color of the [dependentView]. */
    var expandedTextColor = 0

    /** This is where we will store the collapsed (initial) text color of the [dependentView]. */
    var collapsedTextColor = 0

    /** This is where we will hold reference of the [dependentView]. */
    var dependentView: View? = null


    /**
     * Horizontal offset subtracted from every x written to the dependentView, both by the update
     * methods and by interpolatePosition.
     */
    var offsetX = 0f

    /** Vertical offset subtracted from the y position applied to the [dependentView]. */
    var offsetY = 0f

    /**
     * When set, the next collapsed position update subtracts [headerHeight] from the collapsed y position
     * and clears this flag.
     */
    var needsOffsetInit = false


    /**
     * Header height in pixels removed from the collapsed y exactly once, on the first
     * updateCollapsedPosition call after needsOffsetInit is set.
     */
    var headerHeight: Int = 0

    /**
     * Copied from expandedLocation by updateExpandedPosition; these window coordinates are what
     * interpolatePosition reaches at progress 1.
     */
    var expandedX = 0

    /**
     * Reloaded from collapsedLocation on every update, while collapsedY follows the stickier rule
     * in updateCollapsedPosition.
     */
    var collapsedX = 0

    var expandedY = 0

    var collapsedY = 0


    /**
     * Laid-out width, not measured, although the expanded height beside it is the measured one.
     */
    var expandedWidth = 0

    var collapsedWidth = 0

    /** This where we will store the laid out (final) height of the [dependentView]. */
    var expandedHeight = 0

    /** This where we will store the collapsed (initial) height of the [dependentView]. */
    var collapsedHeight = 0

    /** This where we will store the tint of the dependent view. */
    var dependentImageTint = 0

    /** This where we will store the tint of the anchor view. */
    var anchorImageTint = 0


    /** This where we will store the expanded (final) background color of the [dependentView]. */
    var expandedBackgroundColor = 0

    /** This where we will store the collapsed (initial) background color of the [dependentView]. */
    var collapsedBackgroundColor = 0

    /** This where we will store the [RoundedDrawable] background of the dependent view. */
    var dependentBackground: RoundedDrawable? = null

    /** This where we will store the [RoundedDrawable] background of the anchor view. */
    var anchorBackground: RoundedDrawable? = null


    /**
     * Read from the dependent's RoundedDrawable in the constructor; stays 0 when no
     * RoundedDrawable is found, directly or unwrapped.
     */
    var expandedCornerRadius = 0f

    /** This where we will store the collapsed (initial) background corner radius of the [dependentView]. */
    var collapsedCornerRadius = 0f

    /** This where we will store the expanded (final) background corner radii of the [dependentView]. */
    var expandedCornerRadii: CornerRadii? = null

    /** This where we will store the collapsed (initial) background corner radii of the [dependentView]. */
    var collapsedCornerRadii: CornerRadii? = null


    /**
     * Picks which update method moves the view: 0 lets updateExpandedPosition place it, 1 lets
     * updateCollapsedPosition place it, and any other value leaves placement to
     * interpolatePosition.
     */
    var layoutMode = 1

    /**
     * Max lines are read only from TextViews, so a non-text view keeps both at 1.
     */
    var expandedMaxLines = 1

    var collapsedMaxLines = 1


    /**
     * Relative start/top/end/bottom snapshots, matching the setPaddingRelative call in
     * interpolatePadding.
     */
    val expandedPadding = Insets2()

    val collapsedPadding = Insets2()


    /** This integer array is to store the expanded (final) screen pos of [dependentView]. */
    val expandedLocation = IntArray(2)

    /**
     * Filled by captureCollapsedBounds through getLocationInWindow; index 0 is x and index 1 is y.
     */
    val collapsedLocation = IntArray(2)

    /** Coroutine scope owned by this behaviour. */
    val scope: CoroutineScope

    init {
        // Each instance builds its own scope through AdapterFactory on the dispatcher held by
        // DispatcherHolder2.
        scope = AdapterFactory.createScope(DispatcherHolder2.dispatcher)
    }

    constructor(){}

    /**
     * Matches the signature CoordinatorLayout uses when inflating a behaviour named in XML; both
     * arguments are ignored.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this()

    /**
     * The dependent supplies the expanded tint and corner shape, the anchor the collapsed ones.
     */
    constructor(anchor: View, dependent: View) : this() {

        (dependent as? ImageView)?.imageTintList?.let {
            // Only the tint list's default color is kept, so state-specific tints are dropped.
            dependentImageTint = it.defaultColor
        }

        (anchor as? ImageView)?.imageTintList?.let {
            anchorImageTint = it.defaultColor
        }

        (dependent.background as? RoundedDrawable
            ?: (dependent.background as? DrawableWrapper)?.unwrap() as? RoundedDrawable)?.let {
            // The background counts as a RoundedDrawable whether it is one or is wrapped in a
            // DrawableWrapper; any other background leaves these fields unset.
            expandedCornerRadius = it.cornerRadius
            expandedCornerRadii = CornerRadiiFactory.fromArray(it.cornerRadii)
            if (expandedCornerRadius != 0F) {
                // Uniform radii with a non-zero single radius are rebuilt from that radius alone,
                // e.g. four corners of 8 become CornerRadii(8); a zero radius keeps the array
                // form.
                if (expandedCornerRadii!!.isUniform()) {
                    expandedCornerRadii = CornerRadii(expandedCornerRadius)
                }
            }
            // Kept so captureExpandedState can fall back to its backgroundColor.
            dependentBackground = it
        }
        (anchor.background as? RoundedDrawable
            ?: (anchor.background as? DrawableWrapper)?.unwrap() as? RoundedDrawable)?.let {
            collapsedCornerRadius = it.cornerRadius
            collapsedCornerRadii = CornerRadiiFactory.fromArray(it.cornerRadii)
            if (collapsedCornerRadius != 0F) {
                if (collapsedCornerRadii!!.isUniform()) {
                    collapsedCornerRadii = CornerRadii(collapsedCornerRadius)
                }
            }
            // Reused by captureCollapsedState for its color and by applyState as the dependent's
            // background.
            anchorBackground = it
        }
    }

    /**
     * Re-applies the expanded and collapsed positions, sets the anchor's background drawable
     * on the [dependentView] and ellipsizes it at the end when it is a [TextView].
     */
    fun applyState() {
        // Both coordinate pairs are refreshed from the stored locations; only the update matching
        // layoutMode moves the view.
        updateExpandedPosition()
        updateCollapsedPosition()
        // The anchor's drawable object itself is assigned, so later helpers that mutate the
        // dependent's RoundedDrawable change that same object; a null anchorBackground clears the
        // background.
        dependentView?.background = this.anchorBackground
        (dependentView as? TextView)?.let {
            it.ellipsize = TextUtils.TruncateAt.END
        }
    }

    /**
     * Call after the dependent is laid out; the position is applied at once when layoutMode is 0.
     */
    fun captureExpandedBounds(view: View) {
        view.getLocationInWindow(expandedLocation)
        expandedHeight = view.measuredHeight
        expandedWidth = view.width
        expandedPadding.start = view.paddingStart
        expandedPadding.top = view.paddingTop
        expandedPadding.end = view.paddingEnd
        expandedPadding.bottom = view.paddingBottom
        updateExpandedPosition()
    }

    /**
     * A TextView gives its laid-out size; other views give layoutParams values, which may be
     * MATCH_PARENT or WRAP_CONTENT constants instead of pixels.
     */
    fun captureCollapsedBounds(view: View) {
        view.getLocationInWindow(collapsedLocation)
        if (view is TextView){
            collapsedWidth = view.width
            collapsedHeight = view.height
        } else {
            collapsedHeight = view.layoutParams.height
            collapsedWidth = view.layoutParams.width
        }
        collapsedPadding.start = view.paddingStart
        collapsedPadding.top = view.paddingTop
        collapsedPadding.end = view.paddingEnd
        collapsedPadding.bottom = view.paddingBottom
        updateCollapsedPosition()
    }

    /**
     * Color comes from a plain ColorDrawable, else the RoundedDrawable found by the constructor,
     * else 0 (transparent); non-text views leave the text fields as they were.
     */
    fun captureExpandedState(view: View) {

        expandedBackgroundColor =
            if (view.background is ColorDrawable) (view.background as ColorDrawable).color
            else dependentBackground?.backgroundColor ?: 0

        if (view is TextView) {
            expandedTextColor = view.currentTextColor
            expandedMaxLines = view.maxLines
            expandedTextSize = view.textSize
        }
    }

    /**
     * Mirrors captureExpandedState for the anchor, falling back to anchorBackground.
     */
    fun captureCollapsedState(view: View) {
        view.apply {
            collapsedBackgroundColor =
                if (view.background is ColorDrawable) (view.background as ColorDrawable).color
                else anchorBackground?.backgroundColor ?: 0

            if (view is TextView) {
                collapsedTextColor = view.currentTextColor
                collapsedMaxLines = view.maxLines
                collapsedTextSize = view.textSize
            }
        }
    }

    fun updateExpandedPosition() {
        expandedX = expandedLocation[0]
        expandedY = expandedLocation[1]

        if (layoutMode == 0) {
            // Writes the expanded coordinate minus the offset; a null dependentView makes both
            // lines no-ops.
            if (dependentView?.x != expandedX.toFloat()) dependentView?.x = expandedX.toFloat() - offsetX
            if (dependentView?.y != expandedY.toFloat()) dependentView?.y = expandedY.toFloat() - offsetY
        }
    }

    fun updateCollapsedPosition() {
        collapsedX = collapsedLocation[0]
        // Example: location y 300, headerHeight 56 and the flag set give collapsedY 244 and clear
        // the flag; a later call with location y 310 keeps 244, since collapsedY is reloaded only
        // while it is 0 or negative.
        if (needsOffsetInit) {
            collapsedY = collapsedLocation[1] - headerHeight
            needsOffsetInit = false
        } else if (collapsedY <= 0) {
            collapsedY = collapsedLocation[1]
        }

        if (layoutMode == 1) {
            if (dependentView?.x != collapsedX.toFloat()) dependentView?.x = collapsedX.toFloat() - offsetX
            if (dependentView?.y != collapsedY.toFloat()) dependentView?.y = collapsedY.toFloat() - offsetY
        }
    }

    /**
     * Any ViewGroup sibling counts as a dependency, so onDependentViewChanged runs whenever such a
     * view changes.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is ViewGroup
    }

    /**
     * Only the first child seen is kept. Returning true reports to CoordinatorLayout that the
     * child's position or size changed.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependentView == null) {
            dependentView = child
        }
        return true
    }

    companion object {

        /**
         * Callers pass the expanded value first, so the result is the second argument at p 0 and
         * the first at p 1; e.g. interpolate(100, 20, 0.25) = 20 - (20 - 100) * 0.25 = 40.
         */
        fun interpolate(collapsedValue: Int, expandedValue: Int, p: Float): Float {
            return expandedValue - ((expandedValue - collapsedValue) * p)
        }

        /**
         * Equal values, both null included, return that value (null as 0) with false; otherwise it
         * runs from collapsed at p 0 to expanded at p 1 with true, e.g. expanded 0, collapsed 16,
         * p 0.5 gives 8.
         */
        fun interpolatePair(expandedValue: Float?, collapsedValue: Float?, p: Float): Pair3 {
            val result = if (expandedValue == collapsedValue) {
                Pair3(expandedValue ?: 0f, false)
            } else {
                Pair3(
                    (collapsedValue ?: 0f) - (((collapsedValue ?: 0f) - (expandedValue ?: 0f)) * p),
                    true
                )
            }
            return result
        }

        /**
         * Whole pixels are compared, so sub-pixel steps skip the update. A background that is not
         * a RoundedDrawable is replaced by a new one on every call, changed or not.
         */
        fun interpolateCornerRadius(behaviour: ZPlatformCollapsingBehaviour, p: Float) {
            val interpolatedBgCrnr = (behaviour.collapsedCornerRadius -
                    ((behaviour.collapsedCornerRadius - behaviour.expandedCornerRadius) * p))
            behaviour.dependentView?.let {

                var isChanged = false

                if (it.background is RoundedDrawable) {
                    val background = it.background as RoundedDrawable
                    if (background.cornerRadius.toInt() != interpolatedBgCrnr.toInt()) {
                        background.cornerRadius = interpolatedBgCrnr
                        isChanged = true
                    }
                } else {
                    val rounded = RoundedDrawable()
                    if (rounded.cornerRadius.toInt() != interpolatedBgCrnr.toInt()) {
                        rounded.cornerRadius = interpolatedBgCrnr
                        isChanged = true
                    }
                    it.background = rounded
                }
                // On a change the radius is also pushed to a PlatformImageView's radiusView, and
                // its relayout is requested.
                if (isChanged) {
                    (it.background as? RoundedDrawable)?.cornerRadius = interpolatedBgCrnr
                    (it as? PlatformImageView)?.radiusView?.let {
                        it.setRadius(interpolatedBgCrnr)
                        it.requestLayout()
                    }
                }
            }
        }

        /**
         * Corners blend separately, and the drawable is touched only if at least one corner
         * differs between the two states.
         */
        fun interpolateCornerRadii(behaviour: ZPlatformCollapsingBehaviour, p: Float) {
            val blr = interpolatePair(
                behaviour.expandedCornerRadii?.bottomLeft,
                behaviour.collapsedCornerRadii?.bottomLeft,
                p
            )
            val brr = interpolatePair(
                behaviour.expandedCornerRadii?.bottomRight,
                behaviour.collapsedCornerRadii?.bottomRight,
                p
            )
            val tlr = interpolatePair(
                behaviour.expandedCornerRadii?.topLeft,
                behaviour.collapsedCornerRadii?.topLeft,
                p
            )
            val trr = interpolatePair(
                behaviour.expandedCornerRadii?.topRight,
                behaviour.collapsedCornerRadii?.topRight,
                p
            )
            // Bottom-left value, used for both entries of the last corner.
            val defaultValue = blr.first as Float
            if (blr.second as Boolean || brr.second as Boolean || tlr.second as Boolean || trr.second as Boolean) {
                behaviour.dependentView?.let {
                    // Radii go in x/y pairs ordered top-left, top-right, bottom-right,
                    // bottom-left; a background of another type is replaced by a new
                    // RoundedDrawable.
                    if (it.background is RoundedDrawable) {
                        (it.background as RoundedDrawable).setCornerRadii(
                            floatArrayOf(
                                tlr.first as Float, tlr.first as Float,
                                trr.first as Float, trr.first as Float,
                                brr.first as Float, brr.first as Float,
                                defaultValue, defaultValue
                            )
                        )
                    } else {
                        it.background = RoundedDrawable().apply {
                            setCornerRadii(
                                floatArrayOf(
                                    tlr.first as Float, tlr.first as Float,
                                    trr.first as Float, trr.first as Float,
                                    brr.first as Float, brr.first as Float,
                                    defaultValue, defaultValue
                                )
                            )
                        }
                    }
                }

            }
        }

        /**
         * Both axes run from collapsed at p 0 to expanded at p 1, minus the offsets.
         */
        fun interpolatePosition(behaviour: ZPlatformCollapsingBehaviour, p: Float) {
            val interpolatedX = interpolate(
                behaviour.expandedX,
                behaviour.collapsedX,
                p
            ) - behaviour.offsetX

            val interpolatedY = interpolate(
                behaviour.expandedY,
                behaviour.collapsedY,
                p
            ) - behaviour.offsetY

            // A result of exactly (0, 0) is skipped, so this helper never sends the view to that
            // point; each axis is written only when it changed.
            if (interpolatedX != 0f || interpolatedY != 0f) {
                behaviour.dependentView?.let {
                    if (it.x != interpolatedX) it.x = interpolatedX
                    if (it.y != interpolatedY) it.y = interpolatedY
                }
            }
        }

        /**
         * Sides blend independently and truncate toward zero, e.g. collapsed top 8 and expanded 24
         * at p 0.5 give 16; padding is reset only when any side differs.
         */
        fun interpolatePadding(behaviour: ZPlatformCollapsingBehaviour, p: Float) {
            val interpolatedTop = interpolate(behaviour.expandedPadding.top, behaviour.collapsedPadding.top, p).toInt()
            val interpolatedStart = interpolate(behaviour.expandedPadding.start, behaviour.collapsedPadding.start, p).toInt()
            val interpolatedBottom = interpolate(behaviour.expandedPadding.bottom, behaviour.collapsedPadding.bottom, p).toInt()
            val interpolatedEnd = interpolate(behaviour.expandedPadding.end, behaviour.collapsedPadding.end, p).toInt()

            behaviour.dependentView?.let {
                if (it.paddingTop != interpolatedTop || it.paddingStart != interpolatedStart
                    || it.paddingBottom != interpolatedBottom || it.paddingEnd != interpolatedEnd) {
                    it.setPaddingRelative(
                        interpolatedStart,
                        interpolatedTop,
                        interpolatedEnd,
                        interpolatedBottom
                    )
                }
            }
        }

        /**
         * With collapsed 1 and expanded 3: p 0.3 gives 1.6, pulled to 0.85, ceiling 1; p 0.4 gives
         * 1.8, ceiling 2; a new line appears once its share reaches three quarters.
         */
        fun interpolateMaxLines(behaviour: ZPlatformCollapsingBehaviour, p: Float) {
            val interpolatedLines = interpolate(
                behaviour.expandedMaxLines,
                behaviour.collapsedMaxLines,
                p
            ).let { lines ->
                // A fractional part below 0.75 is pulled down by 0.75 before rounding up
                (if ((lines % 1f) != 0f && (lines % 1f) < 0.75f)
                    lines - 0.75f
                else lines).let {
                    ceil(it).toInt()
                }

            }
            (behaviour.dependentView as? TextView)?.let { if (it.maxLines != interpolatedLines) it.maxLines = interpolatedLines }
        }

        /**
         * An existing RoundedDrawable is recolored only on change; any other background is
         * replaced by a new RoundedDrawable on every call.
         */
        fun interpolateBackgroundColor(behaviour: ZPlatformCollapsingBehaviour, p: Float) {
            val interpolatedColor = blendColor(
                behaviour.expandedBackgroundColor,
                behaviour.collapsedBackgroundColor, p
            )

            behaviour.dependentView?.let {
                var isSet = false
                if (it.background is RoundedDrawable) {
                    val background = it.background as RoundedDrawable
                    isSet = true
                    if (background.backgroundColor != interpolatedColor) background.setColor(interpolatedColor)
                }
                if (!isSet && it != null) {
                    val rounded = RoundedDrawable()
                    isSet = true
                    if (rounded.backgroundColor != interpolatedColor) rounded.setColor(interpolatedColor)
                    it.background = rounded
                }
            }
        }

        /**
         * Each ARGB channel, alpha included, is blended and truncated, so ratio 0 returns color2
         * and ratio 1 returns color1; e.g. alpha 255 in color1 and 0 in color2 at 0.5 gives 127.
         */
        fun blendColor(color1: Int, color2: Int, ratio: Float): Int {
            val r = interpolate(Color.red(color1), Color.red(color2), ratio).toInt()
            val g: Int = interpolate(Color.green(color1), Color.green(color2), ratio).toInt()
            val b: Int = interpolate(Color.blue(color1), Color.blue(color2), ratio).toInt()
            val a: Int = interpolate(Color.alpha(color1), Color.alpha(color2), ratio).toInt()
            return Color.argb(a, r, g, b)
        }
    }


}
