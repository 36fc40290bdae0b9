package com.zoho.creator.ui.form

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Selected shapes and text boxes are children of rel; each child's tag is a Boolean, true for a
 * TextRelativeLay and false for a DrawView, and the casts below depend on it.
 */
class ImageAnnotationFragment : ZCComponentBaseFragment<Any>() {
    private var rel: RelativeLayout? = null
    private var currentView: View? = null
    private var previousView: View? = null
    private var currentlySelectedColor = Companion.BLACK

    private var colorPopup: LinearLayout? = null
    private var colorInPropertiesBar: RelativeLayout? = null
    private var sizeInPropertiesBar: RelativeLayout? = null
    private var shapesizeicon: ZCCustomTextView? = null
    private var deleteInPropertiesBar: ZCCustomTextView? = null
    private var textsizelayout: RelativeLayout? = null
    private var textinprop: TextView? = null
    private var textCount = 0
    private var colorPopUpSelectedColorBackgroundDrawable: Drawable? = null

    /**
     * Colour codes run 1 to 5 and child i - 1 of colorPopup is the swatch for code i; code 5 is
     * the dark swatch, which swaps between a filled circle and a stroked circle to show selection.
     */
    fun setAndResetPopupColors(currentlySelectedColor: Int) {
        var i = 1
        while (i < 6) {
            if (i == currentlySelectedColor) {
                // The stored colour changes only when the code is between 1 and 5, but the
                // properties bar circle is recoloured for any code.
                this.currentlySelectedColor = currentlySelectedColor
                (colorPopup!!.getChildAt(i - 1) as RelativeLayout).setBackgroundDrawable(colorPopUpSelectedColorBackgroundDrawable)
                (colorPopup!!.getChildAt(i - 1) as RelativeLayout).setPadding(
                    (5 * scale).toInt(),
                    (5 * scale).toInt(),
                    (5 * scale).toInt(),
                    (5 * scale).toInt()
                )
                if (i == 5) {
                    ((colorPopup!!.getChildAt(i - 1) as RelativeLayout).getChildAt(0).setBackgroundResource(R.drawable.circle_for_black_color))
                }

            } else {
                (colorPopup!!.getChildAt(i - 1) as RelativeLayout).setBackgroundResource(0)
                // Unselected swatches get the same 5 * scale padding as the selected one, so
                // clearing the highlight does not move the swatch.
                colorPopup!!.getChildAt(i - 1).setPadding(
                    (5 * scale).toInt(),
                    (5 * scale).toInt(),
                    (5 * scale).toInt(),
                    (5 * scale).toInt()
                )
                if (i == 5) {
                    ((colorPopup!!.getChildAt(i - 1) as RelativeLayout).getChildAt(0).setBackgroundResource(R.drawable.circle_for_black_color_with_stroke))
                }
            }
            i++
        }
        setColorPopUpWindowBg(currentlySelectedColor)
    }

    fun setColorPopUpWindowBg(color: Int) {
        val colorInt: Int
        colorInt =
            if (color == Companion.RED) {
                Color.parseColor("#FB1B2E")
            } else if (color == Companion.GREEN) {
                Color.parseColor("#29FC2E")
            } else if (color == Companion.BLUE) {
                Color.parseColor("#364EFA")
            } else if (color == Companion.YELLOW) {
                Color.parseColor("#F7FD37")
            } else {
                // Any code that is not red, green, blue or yellow, including BLACK, is drawn in
                // the dark colour.
                Color.parseColor("#D9000000")
            }
        val backgroundDrawable =
            (colorInPropertiesBar!!.getChildAt(0).background as LayerDrawable)
        val colorCircle =
            backgroundDrawable.findDrawableByLayerId(R.id.circle_for_color_in_property_bar_item) as GradientDrawable
        colorCircle.setColor(colorInt)
    }

    fun setpreviousViewToNormalState() {
        // previousView is set before the checks, so after this call it always refers to the view
        // that was current when the call began.
        previousView = currentView
        if (previousView != null) {
            // The tag must be a non-null Boolean, or the cast throws.
            val isTextView = previousView!!.tag as Boolean
            var text: EditText? = null
            if (!isTextView) {
                (previousView as DrawView).setHasGainedFocus(false)
                previousView!!.invalidate()
            } else {
                val relativeLayout = previousView as TextRelativeLay
                relativeLayout.setHasGainedFocus(false)
                relativeLayout.setBackgroundResource(0)
                relativeLayout.getChildAt(0).clearFocus()
                relativeLayout.setKeyBoardShown(false)
                (relativeLayout.getChildAt(0) as EditText).setCursorVisible(false)
                hideKeyboard()

                // currentView is cast here as well, so it must still be the same text box as
                // previousView.
                val relativeLayout1 = currentView as TextRelativeLay
                text = relativeLayout.getChildAt(0) as EditText
                // An empty text box is removed once it loses focus
                if ((relativeLayout1.getChildAt(0) as EditText).text != null
                    && (relativeLayout1.getChildAt(0) as EditText).length() == 0
                ) {
                    // textCount goes down by one for each empty text box removed.
                    textCount--
                    rel!!.removeView(currentView)
                }
            }
        }
    }

    fun showPropertiesBar() {
        colorInPropertiesBar!!.visibility = View.VISIBLE
        sizeInPropertiesBar!!.visibility = View.VISIBLE
        deleteInPropertiesBar!!.visibility = View.VISIBLE
        // With no current view the bar items are shown but neither the shape size icon nor the
        // text size layout is changed.
        val isTextView =
            if (currentView != null) {
                currentView!!.tag as Boolean
            } else {
                null
            }

        if (isTextView != null) {
            if (!isTextView) {
                shapesizeicon!!.visibility = View.VISIBLE
                setAndResetPopupColors((currentView as DrawView).getColorType())
                textsizelayout!!.visibility = View.GONE
            } else {
                shapesizeicon!!.visibility = View.GONE
                textsizelayout!!.visibility = View.VISIBLE
                setAndResetPopupColors((currentView as TextRelativeLay).getColorType())
                textinprop!!.text = (currentView as TextRelativeLay).getTextSize().toString()
            }
        }

    }

    /**
     * Returns the distance from the touched point to the foot of its perpendicular on the segment
     * (x1, y1)-(x2, y2), or -1 when that foot falls more than boundaryValue() outside the
     * segment's box on either axis.
     */
    private fun isPointLieOnLine(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        toucedX: Float,
        toucedY: Float
    ): Float {
        // A vertical segment gives an infinite slope and a zero-length segment gives NaN; both go
        // to the else branches.
        val slope = (y2 - y1) / (x2 - x1)
        val c1: Float
        val slopeD: Float
        if (!slope.isNaN() && !slope.isInfinite()) {
            c1 = y1 - (slope * x1)
            // A horizontal segment gives slope 0, so slopeD is infinite, and the perpendicular is
            // then the vertical line x = touched X.
            slopeD = -1 / slope
        } else {
            slopeD = 0f
            c1 = x1
        }
        // Foot of the perpendicular dropped from the touched point onto the line
        var d1: Float = if (!slopeD.isNaN() && !slopeD.isInfinite()) {
            toucedY - (slopeD * toucedX)
        } else {
            toucedX
        }
        val d2: Float
        if (!slope.isNaN() && !slopeD.isNaN() && !slope.isInfinite() && !slopeD.isInfinite()) {
            // Solves slope * x + c1 = slopeD * x + d1 for x, then takes y on the segment's line.
            d1 = (d1 - c1) / (slope - slopeD)
            d2 = (slope * d1) + c1
        } else if (!slopeD.isNaN() && !slopeD.isInfinite()) {
            d2 = d1
            // Vertical segment: the foot is (x1, touched Y).
            d1 = x1
        } else {
            // Horizontal segment: the foot is (touched X, y1).
            d2 = y1
        }
        val distX = d1 - toucedX
        val distY = d2 - toucedY
        val distance = sqrt(distX * distX + distY * distY)
        // Either end may be the larger, so both orderings of each coordinate are checked.
        return if ((d1 >= x1 - boundaryValue() && d1 <= x2 + boundaryValue()) || (d1 <= x1 + boundaryValue() && d1 >= x2 - boundaryValue())) {
            if ((d2 >= y1 - boundaryValue() && d2 <= y2 + boundaryValue()) || (d2 <= y1 + boundaryValue() && d2 >= y2 - boundaryValue())) {
                distance
            } else -1.0f
        } else -1.0f
    }

    /**
     * The parameter names are swapped: y1 and y2 are X bounds compared with touched X, and x1 and
     * x2 are Y bounds compared with touched Y.
     */
    fun findDistanceFromBorder(
        y1: Int,
        y2: Int,
        x1: Int,
        x2: Int,
        toucedX: Int,
        toucedY: Int,
        drawableType: Int
    ): Float {
        var distance: Float = -1f
        when (drawableType) {
            // Rectangle: the distance to the nearest of the four edge lines, measured along one
            // axis only, so a point far beyond a corner can still be close. For example, X bounds
            // 0 and 100 with touched X 90 give 10.
            1 -> {
                distance = sqrt(((y1 - toucedX) * (y1 - toucedX)).toDouble()).toFloat()
                var toucedPoint = Math.sqrt(((y2 - toucedX) * (y2 - toucedX)).toDouble()).toFloat()
                // The -1 checks are defensive, since sqrt never returns -1 here.
                if (toucedPoint != -1f && (distance > toucedPoint || distance == -1f)) {
                    distance = toucedPoint
                }
                toucedPoint = Math.sqrt(((x1 - toucedY) * (x1 - toucedY)).toDouble()).toFloat()
                if (toucedPoint != -1f && (distance > toucedPoint || distance == -1f)) {
                    distance = toucedPoint
                }
                toucedPoint = Math.sqrt(((x2 - toucedY) * (x2 - toucedY)).toDouble()).toFloat()
                if (toucedPoint != -1f && (distance > toucedPoint || distance == -1f)) {
                    distance = toucedPoint
                }
                return distance
            }
            2 -> {
                val centreX = ((y1 + y2) / 2).toFloat()
                val centreY = ((x1 + x2) / 2).toFloat()
                // The radii are inset by 1.5 * scale, half of 3 * scale, on each side, presumably
                // to allow for the stroke.
                val xRadius = abs(((y2 - y1).toFloat() - 3 * scale) / 2)
                val yRadius = abs(((x2 - x1) - 3 * scale) / 2)
                // The Int differences become Float when divided by the Float centre values. If the
                // touch is directly above or below the centre the slope is infinite, and if the
                // touch is at the centre it is NaN.
                val slope = (toucedY - centreY) / (toucedX - centreX)

                val result: Float
                val mPoint1XonCircle: Float
                val mPoint1YonCircle: Float
                val mPoint2XonCircle: Float
                val mPoint2YonCircle: Float

                if (!slope.isInfinite() && !slope.isNaN()) {
                    // Intersections of the line through the centre and the touched point with the ellipse
                    val intercept = centreY - slope * centreX
                    val interceptOffset = intercept - centreY
                    val lineYAtCentreX = slope * centreX + intercept
                    val denominator = Math.pow((xRadius * slope).toDouble(), 2.0).toFloat() + Math.pow(yRadius.toDouble(), 2.0).toFloat()
                    // NaN when the line misses the ellipse, and then the distance below is NaN as
                    // well.
                    val root = sqrt(denominator - Math.pow(lineYAtCentreX.toDouble(), 2.0).toFloat() - Math.pow(centreY.toDouble(), 2.0).toFloat() + 2 * lineYAtCentreX * centreY)
                    val rootTerm = xRadius * yRadius * root
                    mPoint1XonCircle = (centreX * Math.pow(yRadius.toDouble(), 2.0).toFloat() - Math.pow(xRadius.toDouble(), 2.0).toFloat() * slope * interceptOffset + rootTerm) / denominator
                    mPoint2XonCircle = (Math.pow(yRadius.toDouble(), 2.0).toFloat() * centreX - slope * Math.pow(xRadius.toDouble(), 2.0).toFloat() * interceptOffset - rootTerm) / denominator
                    mPoint1YonCircle = slope * mPoint1XonCircle + intercept
                    mPoint2YonCircle = slope * mPoint2XonCircle + intercept
                } else {
                    // When the slope is undefined the two points used are the diagonal corners of
                    // the ellipse's bounding box, not points on the ellipse.
                    mPoint1XonCircle = centreX + xRadius
                    mPoint1YonCircle = centreY + yRadius
                    mPoint2XonCircle = centreX - xRadius
                    mPoint2YonCircle = centreY - yRadius
                }

                val distY1 = toucedY - mPoint1YonCircle
                val distX1 = toucedX - mPoint1XonCircle
                result = sqrt(distY1 * distY1 + distX1 * distX1)
                val distY2 = toucedY - mPoint2YonCircle
                val distX2 = toucedX - mPoint2XonCircle
                val result2 = sqrt(distY2 * distY2 + distX2 * distX2)
                // Takes the nearer of the two intersection points.
                return if (result < result2) {
                    result
                } else {
                    result2
                }
            }
            // Text box: 0 when the touch is inside the bounds and -1 when it is outside. Type 3
            // (line) and type 4 (arrow) fall through and return -1.
            5 -> {
                return if (toucedX <= y2 && toucedX >= y1 && toucedY >= x1 && toucedY <= x2) {
                    0f
                } else {
                    -1f
                }
            }
        }
        return distance
    }

    /**
     * The first point is (y1, y2) and the second point, the arrow tip, is (x1, x2). Returns true
     * when the touch is within the shape size plus 10 * scale of the line or an arrow head stroke,
     * and records the extra distance in the DrawView at child index drawableN.
     */
    fun isPointLieOnLineArrow(
        y1: Int,
        y2: Int,
        x1: Int,
        x2: Int,
        toucedX: Int,
        toucedY: Int,
        drawableType: Int,
        drawableN: Int
    ): Boolean {
        var c1: Float
        if (drawableType == 4) {
            // The angle of the line from the tail to the tip; the two head strokes are drawn at
            // plus and minus 30 degrees from it.
            val theta = Math.atan2((x2 - y2).toDouble(), (x1 - y1).toDouble())
            val phi = Math.PI / 6
            c1 = isPointLieOnLine(
                y1.toFloat(),
                y2.toFloat(),
                x1.toFloat(),
                x2.toFloat(),
                toucedX.toFloat(),
                toucedY.toFloat()
            )
            // End points of the two arrow head strokes
            val the2 = -phi + theta
            // Each head stroke is 20 * scale long and runs back from the tip.
            val x4 = (x1.toDouble() - 20 * scale * Math.cos(the2)).toFloat()
            val y4 = (x2.toDouble() - 20 * scale * Math.sin(the2)).toFloat()
            val rho = theta + phi
            val x3 = (x1.toDouble() - 20 * scale * Math.cos(rho)).toFloat()
            val y3 = (x2.toDouble() - 20 * scale * Math.sin(rho)).toFloat()

            val c2 = isPointLieOnLine(x4, y4, x1.toFloat(), x2.toFloat(), toucedX.toFloat(), toucedY.toFloat())
            // Keeps the smallest valid distance, treating -1 as "not on that segment".
            if (c2 != -1f && (c1 > c2 || c1 == -1f)) {
                c1 = c2
            }
            val c3 = isPointLieOnLine(x3, y3, x1.toFloat(), x2.toFloat(), toucedX.toFloat(), toucedY.toFloat())
            if (c3 != -1f && (c1 > c3 || c1 == -1f)) {
                c1 = c3
            }
        } else {
            c1 = isPointLieOnLine(
                y1.toFloat(),
                y2.toFloat(),
                x1.toFloat(),
                x2.toFloat(),
                toucedX.toFloat(),
                toucedY.toFloat()
            )
        }
        if (drawableN != -1) {
            val shapeSize = (rel!!.getChildAt(drawableN) as DrawView).getShapeSizeforEachElement()
            if (c1 != -1f && c1 <= shapeSize * scale + 10 * scale) {
                // Inside the stroke itself the length is 0; otherwise it is the distance beyond
                // the stroke's edge.
                if (c1 <= shapeSize * scale) {
                    (rel!!.getChildAt(drawableN) as DrawView).setLength(0f)
                } else {
                    c1 -= shapeSize * scale
                    (rel!!.getChildAt(drawableN) as DrawView).setLength(c1)
                }
                return true
            } else {
                (rel!!.getChildAt(drawableN) as DrawView).setLength(-1f)
            }
        }
        return false
    }

    /**
     * The hit tolerance, 10 * scale, so it is 10 px at scale 1 and 30 px at scale 3.
     */
    private fun boundaryValue(): Float {
        return 10 * scale
    }

    private fun constructView(item: String) {
        val obj: JSONObject
        try {
            obj = JSONObject(item)
            var array: JSONArray
            // Shape type codes: 1 rectangle, 2 circle, 3 line, 4 arrow, 5 text. The parse order
            // sets the order in which children are added.
            if (obj.has("circleViews")) {
                array = obj.getJSONArray("circleViews")
                parseCompJson(array, 2)
            }
            if (obj.has("rectangleViews")) {
                array = obj.getJSONArray("rectangleViews")
                parseCompJson(array, 1)
            }
            if (obj.has("arrowViews")) {
                array = obj.getJSONArray("arrowViews")
                parseCompJson(array, 4)
            }
            if (obj.has("lineViews")) {
                array = obj.getJSONArray("lineViews")
                parseCompJson(array, 3)
            }
            if (obj.has("textViews")) {
                array = obj.getJSONArray("textViews")
                parseCompJson(array, 5)
            }
        } catch (e: JSONException) {
            // On malformed JSON, parsing stops at the first failing key, so the types parsed
            // before it stay added.
            e.printStackTrace()
        }

    }

    companion object {
        private val RED = 1
        private val GREEN = 2
        private val BLUE = 3
        private val YELLOW = 4
        /**
         * Kept in the companion, so it is shared by every instance and is 0 until it is assigned;
         * until then every scaled size is 0.
         */
        private var scale = 0f
    }

}
