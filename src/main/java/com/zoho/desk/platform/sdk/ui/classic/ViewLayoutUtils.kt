/*
 * Turns the size, padding, position, animation and accessibility attributes of platform UI items
 * into Android layout settings on views. resolvePadding and resolveLayoutSize turn an attribute
 * into pixel Insets and a width, height and optional weight. createLayoutParams then picks the
 * LayoutParams class that fits the parent's type, and the apply* extensions write values straight
 * onto a view. No state is kept between calls, and every pixel value is computed from the given
 * context. In the padding-aware builders the padding is resolved before the size, so static sizes
 * can include it.
 */
package com.zoho.desk.platform.sdk.ui.classic

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData.AccessibilityStatus
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAction.ZPActionType
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPAnimation.ZPAnimationType
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItemType
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPListStyle.ZPListInset
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPPadding
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPScreen.ZPScreenConfiguration.ZPDetentState
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSegment.ZPSegmentAnimation
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSize
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSize.ZPSizeValueType
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSizeAttribute
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSizeAttribute.ZPZStackPosition
import com.zoho.desk.platform.sdk.ZPlatformConfiguration
import com.zoho.desk.platform.sdk.provider.AppDataProvider
import com.zoho.desk.platform.sdk.ui.classic.customviews.WeightedTextLinearLayout
import com.zoho.desk.platform.sdk.ui.util.toNumberOrNull
import com.zoho.desk.platform.sdk.ui.util.toPixels
import java.util.Locale
import unnamed.CoordinatorLayoutParams
import unnamed.LinkMaps
import unnamed.ToolbarLayoutParams
import unnamed.applyDimension

/**
 * Changes the view's current layoutParams in place and returns that same object. A missing height,
 * or a value type not listed, falls back to WRAP_CONTENT.
 */
fun View.applyHeight(attribute: ZPSizeAttribute): LayoutParams {
    val heightPx = when (attribute.height?.valueType) {
        ZPSizeValueType.matchParent -> LayoutParams.MATCH_PARENT
        ZPSizeValueType.wrapContent -> LayoutParams.WRAP_CONTENT
        ZPSizeValueType.staticValue -> attribute.height.value.toPixels(context)
        else -> LayoutParams.WRAP_CONTENT
    }
    return layoutParams.apply { this.height = heightPx }
}

/**
 * Only a static minWidth is applied. The minimum height comes from resolveMinHeight, and it is set
 * only when that returns non-null.
 */
fun View.applyMinSize(attribute: ZPSizeAttribute) {
    attribute.minWidth
        .takeIf { it.valueType == ZPSizeValueType.staticValue }
        ?.value?.let { minimumWidth = it.toPixels(context) }

    resolveMinHeight(context, attribute)?.let { minimumHeight = it }
}

fun View.applyPadding(attribute: ZPSizeAttribute) {
    // setPaddingRelative treats left as start and right as end, so under RTL the two sides swap on
    // screen.
    attribute.padding?.let { resolvePadding(it, context) }?.let {
        setPaddingRelative(it.left, it.top, it.right, it.bottom)
    }
}

/**
 * Margins are read from the attribute's padding values, using the same conversion as applyPadding.
 */
fun View.applyMargins(attribute: ZPSizeAttribute) {
    attribute.padding?.let { resolvePadding(it, context) }?.let { margins ->
        (layoutParams as MarginLayoutParams).apply {
            setMargins(margins.left, margins.top, margins.right, margins.bottom)
            // Start and end are set as well as left and right so that the margins resolve the same
            // way in either layout direction. Assigning layoutParams afterwards asks the view to
            // lay out again.
            marginStart = margins.left
            marginEnd = margins.right
        }.also { layoutParams = it }
    }
}

/**
 * Resolves each pattern id through the view build context's animationPatterns map. An id with no
 * entry, or with no animation, is dropped. Matching pattern animations come first in the result,
 * followed by the matching inline animations. For example, with filters [X] and pattern ids p1 and
 * p2, where p2 is missing, the result is p1's animation if it has type X, then any inline
 * animations of type X.
 */
fun filterAnimations(animatonSegment: ZPSegmentAnimation, dataProvider: AppDataProvider, vararg filters: ZPAnimationType): List<ZPAnimation> {
    return animatonSegment.animationPatternsList.mapNotNull { id ->
        dataProvider.viewBuildContext.animationPatterns?.get(id)?.animation
            ?.takeIf { animation -> filters.contains(animation.animationType) }
    } + animatonSegment.animationsList.filter { animation ->
        filters.contains(animation.animationType)
    }
}

fun ConstraintLayout.applyStackPosition(viewId: Int, position: ZPZStackPosition?) {
    val constraintSet = ConstraintSet()
    // Cloning keeps the constraints the layout already has. Sides not connected below keep
    // whatever constraint they had before this call.
    constraintSet.clone(this)
    when(position) {
        // A view tied to both opposite sides of the parent is centred between them, so all four
        // connections centre it on both axes.
        ZPZStackPosition.center -> {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        ZPZStackPosition.topCenter -> {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        // none and unrecognised positions are pinned to the top-start corner, like topLeft.
        ZPZStackPosition.topLeft, ZPZStackPosition.none, ZPZStackPosition.UNRECOGNIZED -> {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }
        ZPZStackPosition.topRight -> {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        ZPZStackPosition.leftCenter -> {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }
        ZPZStackPosition.bottomLeft -> {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        }
        ZPZStackPosition.rightCenter -> {
            constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        ZPZStackPosition.bottomRight -> {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        ZPZStackPosition.bottomCenter -> {
            constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        else -> {}
    }
    constraintSet.applyTo(this)
}

fun ViewGroup.applyDetentHeight(detentState: ZPDetentState) {
    // The three expandable or full detent states fill the parent, and every other state wraps its
    // content.
    layoutParams.height = when (detentState) {
        ZPDetentState.full, ZPDetentState.halfExpandable, ZPDetentState.autoExpandable -> {
            if (parent is ConstraintLayout)
                // Inside a ConstraintLayout the fill is done with MATCH_CONSTRAINT, which sizes
                // the view from its constraints.
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            else
                LayoutParams.MATCH_PARENT
        }
        else -> LayoutParams.WRAP_CONTENT
    }
}

fun ViewGroup.applyWidth(attribute: ZPSizeAttribute) {
    // A missing width, or a value type not listed, becomes WRAP_CONTENT.
    layoutParams.width = when (attribute.width?.valueType) {
        ZPSizeValueType.matchParent -> {  LayoutParams.MATCH_PARENT }
        ZPSizeValueType.wrapContent -> { LayoutParams.WRAP_CONTENT }
        ZPSizeValueType.staticValue -> {
            attribute.width.value.toPixels(context)
        }
        else -> LayoutParams.WRAP_CONTENT
    }
    // Height and minimum sizes are applied next, so a single call sets both dimensions from one
    // attribute.
    applyHeight(attribute)
    applyMinSize(attribute)
}

/**
 * widthHeight holds sizes already resolved, normally by resolveLayoutSize. A null parent, or any
 * parent type not listed, gets LinearLayout params with the weight defaulting to 0.
 * ConstraintLayout params get no gravity, because placement there is done by applyStackPosition.
 */
fun createLayoutParams(attribute: ZPSizeAttribute, parent: ViewGroup?, widthHeight: LinkMaps): MarginLayoutParams {
    return when (parent) {
        is ConstraintLayout -> { ConstraintLayout.LayoutParams(widthHeight.width, widthHeight.height) }
        is Toolbar -> { ToolbarLayoutParams(widthHeight.width, widthHeight.height).apply { gravity = attribute.position.toGravity() } }
        is FrameLayout -> { FrameLayout.LayoutParams(widthHeight.width, widthHeight.height).apply { gravity = attribute.position.toGravity() } }
        else -> { LinearLayout.LayoutParams(widthHeight.width, widthHeight.height, widthHeight.weight?: 0f).apply { gravity = attribute.position.toGravity() } }
    }
}

internal fun View.applyAccessibility(
    response: ZPlatformViewData.AccessibilityValue?,
    accessibility: ZPlatformConfiguration.Accessibility,
    isContainer: Boolean,
) {
    // A null response leaves the view unchanged, even where the configuration has defaults.
    response?.let {
        contentDescription = response.contentDescription
        // The response's own haptic setting wins when present. Otherwise the configuration's
        // enableHapticFeedback is used.
        isHapticFeedbackEnabled = response.isHapticFeedbackEnabled() ?: accessibility.enableHapticFeedback
        val proposedStatus = when (response.accessibilityStatus) {
            AccessibilityStatus.ENABLE_ACCESSIBILITY -> View.IMPORTANT_FOR_ACCESSIBILITY_YES
            AccessibilityStatus.DISABLE_ACCESSIBILITY -> View.IMPORTANT_FOR_ACCESSIBILITY_NO
            AccessibilityStatus.DISABLE_ACCESSIBILITY_FOR_DESCENDANTS -> View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
        importantForAccessibility = proposedStatus
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This property exists only from API 26. A container is forced to true when the
            // default accessibility configuration is on, whatever the response says.
            isKeyboardNavigationCluster = response.isKeyboardNavigationCluster() ||
                    (isContainer && accessibility.enableDefaultAccessibilityConfig)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // This property exists only from API 28, and the same container override applies here.
            isScreenReaderFocusable = response.isScreenReaderFocusable() ||
                    (isContainer && accessibility.enableDefaultAccessibilityConfig)
        }
    }
}

internal fun View.applyLocaleDirection(locale: Locale) {
    // TextUtils picks the direction from the locale's script, so an Arabic locale gives RTL. Each
    // layout direction is paired with the matching text direction, and anything not listed gets
    // LTR text.
    val layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale)
    val textDirection = when(layoutDirection) {
        View.LAYOUT_DIRECTION_RTL -> View.TEXT_DIRECTION_RTL
        View.LAYOUT_DIRECTION_INHERIT -> View.TEXT_DIRECTION_INHERIT
        View.LAYOUT_DIRECTION_LOCALE -> View.TEXT_DIRECTION_LOCALE
        else -> View.TEXT_DIRECTION_LTR
    }
    this.layoutDirection = layoutDirection
    this.textDirection = textDirection
}

internal fun View.createLinearLayoutParams(attribute: ZPSizeAttribute): LinearLayout.LayoutParams {
    // No padding is passed, so static sizes here do not include padding. Minimum sizes are set on
    // the view as a side effect.
    val widthHeight = resolveLayoutSize(context, attribute, null)
    applyMinSize(attribute)
    return LinearLayout.LayoutParams(widthHeight.width, widthHeight.height, widthHeight.weight?: 0f)
}

/**
 * attribute.width is read without a null check. The value is truncated to an int before
 * conversion, so 12.7 becomes 12 dp. wrapContent, and any unlisted type, give WRAP_CONTENT.
 */
fun resolveWidth(context: Context, attribute: ZPSizeAttribute): Int {
    return when (attribute.width.valueType) {
        ZPSizeValueType.matchParent -> LayoutParams.MATCH_PARENT
        ZPSizeValueType.staticValue -> dpToPixels(context, attribute.width.value.toInt())
        else -> LayoutParams.WRAP_CONTENT
    }
}

internal fun View.applyPaddingAndCreateParams(attribute: ZPSizeAttribute, parent: ViewGroup?): MarginLayoutParams {
    // The steps run in this order: minimum sizes, then padding is resolved once, then sizes are
    // resolved with that padding, the padding is applied, and finally the params are built. For
    // example, a static width of 100 with left and right padding of 8 gives dpToPixels(100) +
    // dpToPixels(8) + dpToPixels(8).
    applyMinSize(attribute)
    val padding = attribute.padding?.let { resolvePadding(it, context) }
    val widthHeight = resolveLayoutSize(context, attribute, padding)
    padding?.let {
        setPaddingRelative(it.left, it.top, it.right, it.bottom)
    }
    return createLayoutParams(attribute, parent, widthHeight)
}

/**
 * With a null parent, createLayoutParams falls through to LinearLayout.LayoutParams.
 */
internal fun View.createMarginLayoutParams(attribute: ZPSizeAttribute) = applyPaddingAndCreateParams(attribute, null)

/**
 * Padding is counted in the static size but is not set on the button itself. CoordinatorLayout and
 * FrameLayout parents get gravity from the position. Other parents are handled by
 * createLayoutParams.
 */
internal fun FloatingActionButton.createFabLayoutParams(attribute: ZPSizeAttribute, parent: ViewGroup?): MarginLayoutParams {
    applyMinSize(attribute)
    val padding = attribute.padding?.let { resolvePadding(it, context) }
    val widthHeight = resolveLayoutSize(context, attribute, padding)
    return when (parent) {
        is CoordinatorLayout -> {
            CoordinatorLayoutParams(widthHeight.width, widthHeight.height).apply {
                gravity = attribute.position.toGravity()
            }
        }
        is FrameLayout -> {
            FrameLayout.LayoutParams(widthHeight.width, widthHeight.height).apply {
                gravity = attribute.position.toGravity()
            }
        }
        else -> createLayoutParams(attribute, parent, widthHeight)
    }
}

internal fun RecyclerView.applyListInset(inset: ZPListInset) {
    // When all is set it applies to every side, and the separate sides are ignored.
    val all = inset.all.value.takeIf { inset.hasAll() }
    val padding = if (all != null) {
        val left = dpToPixels(context, all.toInt())
        val right = dpToPixels(context, all.toInt())
        val top = dpToPixels(context, all.toInt())
        val bottom = dpToPixels(context, all.toInt())
        Insets(left, top, right, bottom)
    } else {
        // Without all, each side's number is truncated to an int and converted on its own.
        val left = dpToPixels(context, inset.left.toInt())
        val right = dpToPixels(context, inset.right.toInt())
        val top = dpToPixels(context, inset.top.toInt())
        val bottom = dpToPixels(context, inset.bottom.toInt())
        Insets(left, top, right, bottom)
    }
    // Relative padding is used, so left maps to start and right maps to end.
    setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom)
}

// Priority levels passed to the layout: 3 high, 2 medium, 1 low.
fun WeightedTextLinearLayout.applyHuggingPriorities(item: ZPlatformUIProto.ZPItem) {
    // The index is the child's position in itemsList. Matching is case-sensitive, so any other
    // string, including an empty one, gives an unweighted child with priority 0.
    item.itemsList.forEachIndexed { index, childItem ->
        when(childItem.itemSizeAttribute.huggingPriority) {
            "High" -> setWeight(index, true, 3)
            "Medium" -> setWeight(index, true, 2)
            "Low" -> setWeight(index, true, 1)
            else -> setWeight(index, false, 0)
        }
    }
}

/**
 * The callback may run zero, one or two times: first for a positive wrapContent width, then for a
 * positive static maxWidth. Each reported width includes the left and right padding. For example,
 * a value of 120 with left and right padding of 8 reports 120 converted by toPixels plus the
 * converted padding of both sides.
 */
internal fun TextView.reportTextSizes(attribute: ZPSizeAttribute, callback: (Int) -> Unit) {
    val padding = attribute.padding?.let { resolvePadding(it, context) }
    attribute.width?.takeIf { it.valueType == ZPSizeValueType.wrapContent && it.value > 0 }?.run {
        val width = value.toPixels(context) + (padding?.left ?: 0) + (padding?.right ?: 0)
        callback(width)
    }
    attribute.maxWidth?.takeIf { it.valueType == ZPSizeValueType.staticValue && it.value > 0 }?.run {
        val width = value.toPixels(context) + (padding?.left ?: 0) + (padding?.right ?: 0)
        callback(width)
    }
}

fun ZPlatformUIProto.ZPItem.hasTapAction(): Boolean {
    // True when any action is a tap or a long press.
    return actionsList.isNotEmpty() && actionsList.find { it.uiActionType == ZPActionType.tap || it.uiActionType == ZPActionType.longPress } != null
}

// Depth-first search for the first item of the given type, starting with the item itself.
fun ZPlatformUIProto.ZPItem.findItemOfType(type: ZPItemType): ZPlatformUIProto.ZPItem? {
    if (itemType == type) {
        return this
    }
    itemsList.forEach { childItem ->
        val found = childItem.findItemOfType(type)
        // The first match found wins, so among siblings the earlier child in itemsList is
        // preferred. The result is null when nothing matches.
        if (found != null && found.itemType == type) {
            return found
        }
    }
    return null
}

fun resolveMinHeight(context: Context, attribute: ZPSizeAttribute?): Int? {
    // Returns null when the attribute or its minHeight is null, or when the value type is not
    // listed. A static value is converted as dp and then truncated.
    return attribute?.minHeight?.let {
        when (it.valueType) {
            ZPSizeValueType.matchParent -> LayoutParams.MATCH_PARENT
            ZPSizeValueType.wrapContent -> LayoutParams.WRAP_CONTENT
            ZPSizeValueType.staticValue -> {
                applyDimension(
                    context,
                    TypedValue.COMPLEX_UNIT_DIP,
                    it.value
                ).toInt()
            }
            else -> null
        }
    }
}

fun ZPZStackPosition.toGravity(): Int {
    return when(this) {
        ZPZStackPosition.center -> Gravity.CENTER
        ZPZStackPosition.topLeft -> Gravity.START or Gravity.TOP
        ZPZStackPosition.topRight -> Gravity.END or Gravity.TOP
        ZPZStackPosition.bottomLeft -> Gravity.START or Gravity.BOTTOM
        ZPZStackPosition.bottomRight -> Gravity.END or Gravity.BOTTOM
        ZPZStackPosition.topCenter -> Gravity.CENTER_HORIZONTAL or Gravity.TOP
        ZPZStackPosition.leftCenter -> Gravity.START or Gravity.CENTER_VERTICAL
        ZPZStackPosition.rightCenter -> Gravity.END or Gravity.CENTER_VERTICAL
        ZPZStackPosition.bottomCenter -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        else -> Gravity.BOTTOM
    }
}

// The given percentage of the real display width, less the remaining percentage of rightLine.
fun computeWidthPercent(width: Float, rightLine: Int, activity: Activity?): Float {
    // When the activity or its display is null, the metrics keep a width of 0. The result is then
    // just -(100 - width) / 100 * rightLine.
    val metrics = DisplayMetrics()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity?.display?.getRealMetrics(metrics)
    } else {
        @Suppress("DEPRECATION")
        activity?.windowManager?.defaultDisplay?.getRealMetrics(metrics)
    }
    // For example, a 1080 px wide display with width 50 and rightLine 400 gives 540 - 0.5 * 400 =
    // 340.
    val farRight = (metrics.widthPixels * width) / 100
    return farRight - (100 - width) / 100 * rightLine
}

fun resolvePadding(padding: ZPPadding, context: Context): Insets {
    // When all is set it applies to every side.
    val all = padding.all.value.takeIf { padding.hasAll() }
    if (all != null) {
        val left = dpToPixels(context, all.toInt())
        val top = dpToPixels(context, all.toInt())
        val right = dpToPixels(context, all.toInt())
        val bottom = dpToPixels(context, all.toInt())
        return Insets(left, top, right, bottom)
    }

    // A side that is not set becomes 0. Each value is truncated to an int dp before it is
    // converted.
    val left = if (padding.hasLeft()) dpToPixels(context, padding.left.value.toInt()) else 0
    val right = if (padding.hasRight()) dpToPixels(context, padding.right.value.toInt()) else 0
    val top = if (padding.hasTop()) dpToPixels(context, padding.top.value.toInt()) else 0
    val bottom = if (padding.hasBottom()) dpToPixels(context, padding.bottom.value.toInt()) else 0

    return Insets(
        left = left,
        top = top,
        right = right,
        bottom = bottom
    )
}

/**
 * Each side is resolved on its own, and the pair is returned as (left, right).
 */
fun resolveBounds(
    container: View,
    activity: Activity?,
    rightLine: Int,
    left: ZPSize,
    right: ZPSize,
): Pair<Float, Float> {
    val anchorLeft = when (left.valueType) {
        // A screen-width percentage from computeWidthPercent, shifted by the container's x
        // position in the window.
        ZPSizeValueType.matchParent -> {
            val locations = IntArray(2)
            container.getLocationInWindow(locations)
            (computeWidthPercent(left.value, rightLine, activity) - locations[0])
        }
        ZPSizeValueType.wrapContent -> {
            // A percentage of rightLine. For example, a value of 25 with a rightLine of 800 gives
            // 200.
            left.value / 100 * rightLine
        }
        ZPSizeValueType.staticValue -> {
            // Dp is converted with the activity's display metrics, and the result is 0 when there
            // is no activity.
            activity?.run {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    left.value,
                    resources.displayMetrics
                )
            } ?: 0f
        }
        else -> 0f
    }
    val anchorRight = when (right.valueType) {
        ZPSizeValueType.matchParent -> {
            val locations = IntArray(2)
            container.getLocationInWindow(locations)
            (computeWidthPercent(right.value, rightLine, activity) - locations[0])
        }
        ZPSizeValueType.wrapContent -> {
            right.value / 100 * rightLine
        }
        ZPSizeValueType.staticValue -> {
            activity?.run {
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    right.value,
                    resources.displayMetrics
                )
            } ?: 0f
        }
        else -> 0f
    }
    return anchorLeft to anchorRight
}

// A match-parent size carrying a number becomes a weight with a zero dimension.
fun resolveLayoutSize(
    context: Context,
    attribute: ZPSizeAttribute,
    padding: Insets?,
): LinkMaps {
    // Width and height share this single weight. If both are match-parent with a number, the
    // height's weight overwrites the width's.
    var weight: Float? = null
    val width = when (attribute.width?.valueType) {
        ZPSizeValueType.matchParent -> {
            // When toNumberOrNull gives a number, that number becomes the weight and the dimension
            // is set to 0. For example, a height value of 2 gives height 0 and weight 2f.
            val match = attribute.width.value.toNumberOrNull()
            if (match != null) {
                weight = match.toFloat()
                0
            } else {
                LayoutParams.MATCH_PARENT
            }
        }
        ZPSizeValueType.wrapContent -> LayoutParams.WRAP_CONTENT
        // Static sizes are truncated to an int dp, converted, and then the horizontal padding is
        // added when padding is given.
        ZPSizeValueType.staticValue -> dpToPixels(context, attribute.width.value.toInt()) +
            ((padding?.left ?: 0) + (padding?.right ?: 0))
        else -> LayoutParams.WRAP_CONTENT
    }
    val height = when (attribute.height?.valueType) {
        ZPSizeValueType.matchParent -> {
            val match = attribute.height.value.toNumberOrNull()
            if (match != null) {
                weight = match.toFloat()
                0
            } else {
                LayoutParams.MATCH_PARENT
            }
        }
        ZPSizeValueType.wrapContent -> LayoutParams.WRAP_CONTENT
        // The vertical padding is added for a static height in the same way.
        ZPSizeValueType.staticValue -> dpToPixels(context, attribute.height.value.toInt()) +
            ((padding?.top ?: 0) + (padding?.bottom ?: 0))
        else -> LayoutParams.WRAP_CONTENT
    }
    return LinkMaps(
        width = width,
        height = height,
        weight = weight,
    )
}
