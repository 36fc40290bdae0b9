/*
 * Lays out children in a single row or column anchored at the end: horizontal mode fills leftwards
 * from the right edge, and vertical mode fills upwards from the bottom edge. A gravity value
 * places each child on the cross axis. onMeasure sums child sizes along the stacking axis and
 * takes the largest across it, then re-measures children flagged fillSpace so they stretch across
 * the cross axis; onLayout then positions children from those measured sizes. Children that are
 * GONE or whose EndAlignLayoutParams set ignoreSuperMeasure are skipped in both passes.
 * Orientation and gravity come from XML attributes or from their setters, which request a new
 * layout.
 */
package com.zoho.creator.customviews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.LayoutDirection
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import com.zoho.creator.library.R
import unnamed.EndAlignLayoutParams

open class EndAlignLayout @RequiresApi(Build.VERSION_CODES.LOLLIPOP) constructor(
  private val context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int
) : ViewGroup(context, attrs, -1) {

  constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

  private var orientation: Int = LinearLayout.HORIZONTAL
  /**
   * onLayout treats 1 as centering on the cross axis and 2 as end alignment; any other value keeps
   * the child at the start/top edge plus its margin.
   */
  private var gravity = 1
  /**
   * Rebuilt on every measure pass and read only within that pass; it is cleared first so views
   * from an earlier pass are not stretched again.
   */
  private val fillSpaceChildren = ArrayList<View>(0)

  init {
    attrs?.let { att ->
      context.obtainStyledAttributes(att, R.styleable.EndAlignLayout).apply {
        // NO_ID (-1) marks an absent attribute, so the defaults stay unless the XML sets a value.
        getInt(R.styleable.EndAlignLayout_android_orientation, NO_ID).let {
          if (it != NO_ID) {
            setOrientation(it)
          }
        }
        getInt(R.styleable.EndAlignLayout_gravity, NO_ID).let {
          if (it != NO_ID) {
            setGravity(it)
          }
        }
        recycle()
      }
    }
  }

  /**
   * Returning false for other params types makes ViewGroup convert them through
   * generateLayoutParams(LayoutParams) when a child is added.
   */
  override fun checkLayoutParams(p: LayoutParams): Boolean {
    return p is EndAlignLayoutParams
  }

  override fun generateDefaultLayoutParams(): LayoutParams {
    return EndAlignLayoutParams(
      LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
    )
  }

  override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
    val layoutParams = EndAlignLayoutParams(context, attrs)
    context.obtainStyledAttributes(attrs, R.styleable.EndAlignLayout).apply {
      layoutParams.ignoreSuperMeasure =
        getBoolean(R.styleable.EndAlignLayout_ignoreSuperMeasure, layoutParams.ignoreSuperMeasure)
      layoutParams.fillSpace = getBoolean(R.styleable.EndAlignLayout_fillSpace, layoutParams.fillSpace)
      recycle()
    }
    return layoutParams
  }

  override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
    // Only width and height are carried over; margins and the fillSpace and ignoreSuperMeasure
    // flags start at their defaults.
    return EndAlignLayoutParams(p!!.width, p.height)
  }

  @RequiresApi(Build.VERSION_CODES.KITKAT)
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    if (orientation == LinearLayout.VERTICAL) {
      // Child will lay vertically
      var childTop = b - t - paddingBottom
      for (j in 0 until childCount) {
        val child = getChildAt(j)
        val endAlignLayoutParams = child.layoutParams as EndAlignLayoutParams
        if (child.visibility == View.GONE || endAlignLayoutParams.ignoreSuperMeasure) {
          continue
        }

        var childLeft = paddingLeft + endAlignLayoutParams.leftMargin // By default we are aligning to left
        when (gravity) {
          1 -> {
            // Center the elements
            val availableSpace = (r - paddingRight - paddingLeft - l)
            val childWidth = child.measuredWidth + endAlignLayoutParams.leftMargin +
                    endAlignLayoutParams.rightMargin
            // Example: r - l = 300, padding 10 on each side, a child 80 wide with 5 margins gives
            // availableSpace 280, childWidth 90, and childLeft (280 - 90) / 2 + 10 + 5 = 110.
            childLeft = ((availableSpace - childWidth)) / 2 + paddingLeft + endAlignLayoutParams.leftMargin
          }

          2 -> {
            childLeft = (r - l) - paddingRight - endAlignLayoutParams.rightMargin - child.measuredWidth
            // Align it to end
          }
        }
        child.layout(
          childLeft,
          childTop - endAlignLayoutParams.bottomMargin - child.measuredHeight,
          childLeft + child.measuredWidth,
          childTop - endAlignLayoutParams.bottomMargin
        )
        // Moves the cursor up by the child's height plus both vertical margins, so the first child
        // in index order sits at the bottom and later ones stack above it.
        childTop -= (endAlignLayoutParams.bottomMargin + child.measuredHeight + endAlignLayoutParams.topMargin)
      }
    } else {
      // Children will be placed in horizontal line
      var childRight = r - l - paddingRight
      var start: Int
      var increment: Int

      // Right-to-left is detected from either the view's direction or the configuration. In
      // left-to-right mode child 0 lands rightmost; in right-to-left mode the last child does.
      if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL || context.resources.configuration.layoutDirection == LayoutDirection.RTL) {
        // If RTL then reverse the positions of elements
        start = childCount - 1
        increment = -1
      } else {
        start = 0
        increment = 1
      }

      val availableAreaHeight: Int = b - paddingTop - paddingBottom - t

      for (j in 0 until childCount) {
        // With 3 children in right-to-left mode, start = 2 and increment = -1 visit the indices 2,
        // 1, 0.
        val child = getChildAt(j * increment + start)
        val endAlignLayoutParams = child.layoutParams as EndAlignLayoutParams
        if (child.visibility == View.GONE || endAlignLayoutParams.ignoreSuperMeasure) {
          continue
        }

        var childTop = paddingTop + endAlignLayoutParams.topMargin

        when (gravity) {
          1 -> {
            // Example: an inner height of 100, padding 0, and a 40-high child with 5 margins gives
            // a top of 5 + (100 - 50) / 2 = 30, so the child spans 30 to 70.
            childTop = (paddingTop + endAlignLayoutParams.topMargin) +
                    (availableAreaHeight - (child.measuredHeight + endAlignLayoutParams.topMargin + endAlignLayoutParams.bottomMargin)) / 2
          }

          2 -> {
            childTop = (b - t) - paddingBottom - endAlignLayoutParams.bottomMargin - child.measuredHeight
          }
        }

        child.layout(
            childRight - endAlignLayoutParams.rightMargin - child.measuredWidth, childTop,
            childRight - endAlignLayoutParams.rightMargin,
            child.measuredHeight + childTop
        )
        // Moves the cursor left past this child and both of its horizontal margins, so the next
        // child is placed to its left.
        childRight -= (endAlignLayoutParams.rightMargin + child.measuredWidth + endAlignLayoutParams.leftMargin)
      }
    }
  }

  @RequiresApi(Build.VERSION_CODES.KITKAT)
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val isVertical = orientation == LinearLayout.VERTICAL
    var totalLength = 0
    var maxWidth = 0
    // widthUsed and heightUsed grow along the stacking axis, so measureChildWithMargins gives each
    // later child only the space left after the earlier ones.
    var widthUsed = 0
    var heightUsed = 0

    fillSpaceChildren.clear()

    for (i in 0 until childCount) {

      val child = getChildAt(i)
      val endAlignLayoutParams = child.layoutParams as EndAlignLayoutParams

      if (child.visibility == View.GONE || endAlignLayoutParams.ignoreSuperMeasure) {
        continue
      }

      if (endAlignLayoutParams.fillSpace) {
        fillSpaceChildren.add(child)
      }

      measureChildWithMargins(child, widthMeasureSpec, widthUsed, heightMeasureSpec, heightUsed)
      if (isVertical) {
        // If child laying vertically
        maxWidth = Math.max(
            maxWidth,
            child.measuredWidth + endAlignLayoutParams.leftMargin + endAlignLayoutParams.rightMargin + paddingLeft + paddingRight
        )
        totalLength += (child.measuredHeight + endAlignLayoutParams.topMargin + endAlignLayoutParams.bottomMargin)
        heightUsed = totalLength
      } else {
        // If element laying horizontally then take separate width for horizontal alignment
        totalLength = Math.max(
            totalLength, paddingBottom + paddingTop +
            child.measuredHeight + endAlignLayoutParams.topMargin + endAlignLayoutParams.bottomMargin
        )
        maxWidth += (child.measuredWidth + endAlignLayoutParams.leftMargin + endAlignLayoutParams.rightMargin)
        widthUsed = maxWidth
      }
    }

    // Padding is counted only across the other axis; along the stacking axis totalLength or
    // maxWidth exclude padding, so it is added here.
    val finalSetWidth = View.resolveSize(maxWidth + (if (isVertical) 0 else paddingLeft + paddingRight), widthMeasureSpec)
    val finalSetHeight = View.resolveSize(totalLength + (if (isVertical) paddingTop + paddingBottom else 0), heightMeasureSpec)
    setMeasuredDimension(finalSetWidth, finalSetHeight)

    // A fillSpace child that is smaller than the inner cross size is re-measured EXACTLY to fill
    // it, keeping its stacking-axis size. Example: vertical mode, finalSetWidth 300, padding 10 +
    // 10 and margins 5 + 5 stretch a 120-wide child to 270.
    for (view in fillSpaceChildren) {
      val endAlignLayoutParams = view.layoutParams as EndAlignLayoutParams
      val verticalMargins = paddingTop + paddingBottom
      val horizontalMargins = paddingLeft + paddingRight
      if (isVertical) {
        val totalMargins = horizontalMargins + (endAlignLayoutParams.leftMargin + endAlignLayoutParams.rightMargin)
        if (view.measuredWidth < (finalSetWidth - totalMargins)) {
          val width = finalSetWidth - totalMargins
          view.measure(
              MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(view.measuredHeight, MeasureSpec.EXACTLY)
          )
        }
      } else {
        val totalMargins = verticalMargins + (endAlignLayoutParams.topMargin + endAlignLayoutParams.bottomMargin)
        if (view.measuredHeight < (finalSetHeight - totalMargins)) {
          val height = finalSetHeight - totalMargins
          view.measure(
              MeasureSpec.makeMeasureSpec(view.measuredWidth, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
          )
        }
      }
    }
  }

  /**
   * Both setters request a layout only when the value actually changes.
   */
  fun setGravity(gravity: Int) {
    if (this.gravity != gravity) {
      this.gravity = gravity
      requestLayout()
    }
  }

  fun setOrientation(orientation: Int) {
    if (this.orientation != orientation) {
      this.orientation = orientation
      requestLayout()
    }
  }
}
