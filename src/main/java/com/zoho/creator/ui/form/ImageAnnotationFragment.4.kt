package com.zoho.creator.ui.form

import android.graphics.Color
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.zoho.creator.ui.base.ZCComponentBaseFragment

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val RECTANGLE: Int = 1

private const val CIRCLE: Int = 2

private const val LINE: Int = 3

private const val ARROW: Int = 4

private const val TEXTTYPE: Int = 5

private const val RED_COLORCODE: String = "#FF0000"

private const val GREEN_COLORCODE: String = "#0CFF00"

private const val BLUE_COLORCODE: String = "#013EFB"

private const val YELLOW_COLORCODE: String = "#FFFF09"

private const val BLACK_COLORCODE: String = "#000000"

public class ImageAnnotationFragment : ZCComponentBaseFragment<Any>() {
    private var currentlySelectedColor: Int = BLACK

    var textCount: Int = 0

    var rectCount: Int = 0

    var circleCount: Int = 0

    var lineCount: Int = 0

    var arrowCount: Int = 0

    var currentView: View? = null
        private set

    private var rel: RelativeLayout? = null

    var textSize: Int = 12
        private set

    private var scaledHeight: Float = 0.0f

    private var scaledWidth: Float = 0.0f

    private var isNonEditableImageAnnotation: Boolean = false

    /**
     * Adds a rectangle or circle whose box is given in pixels. Any other type returns before the
     * counters or the layout change, and so does a call made while the fragment is detached, since
     * requireContext() would throw then.
     */
    private fun constructShapeView(width: Float, height: Float, left: Float, top: Float, hexaCode: String, type: Int, thickness: Int, isnoneditable: Boolean) {
        if (!isAdded) {
            return
        }
        if (type != RECTANGLE && type != CIRCLE) {
            return
        }
        if (type == RECTANGLE) {
            rectCount++
        } else {
            circleCount++
        }
        val colorBallsList: ArrayList<ColorBall> = ArrayList<ColorBall>()
        // Corners run counter-clockwise from top-left: top-left, bottom-left, bottom-right,
        // top-right. Each corner gets a ColorBall whose index matches its position in this array.
        val point: Array<Point?> = arrayOfNulls<Point>(4)
        point[0] = Point()
        point[0]!!.x = left.toInt()
        point[0]!!.y = top.toInt()
        point[1] = Point()
        point[1]!!.x = left.toInt()
        point[1]!!.y = (top + height).toInt()
        point[2] = Point()
        point[2]!!.x = (left + width).toInt()
        point[2]!!.y = (top + height).toInt()
        point[3] = Point()
        point[3]!!.x = (left + width).toInt()
        point[3]!!.y = top.toInt()
        var ballCount: Int = 0
        for (i in 0 until 4) {
            val ball: ColorBall = ColorBall(requireContext(), R.drawable.cornerball, point[i]!!, ballCount++)
            colorBallsList.add(ball)
        }
        val drawView: DrawView = DrawView(requireContext(), type)
        drawView.setHasGainedFocus(false)
        drawView.setViewleft(left.toInt())
        drawView.setViewtop(top.toInt())
        drawView.setViewright((left + width).toInt())
        drawView.setViewbottom((top + height).toInt())
        // The view is first given the current selection colour. convertHashCodeToColor then
        // replaces it with the colour from hexaCode.
        drawView.setColorCode(currentlySelectedColor)
        drawView.setColorBalls(colorBallsList)
        drawView.setPoints(point)
        val annotationViewLayParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        drawView.setNonEditableView(isnoneditable)
        rel!!.addView(drawView, annotationViewLayParams)
        currentView = drawView
        this.currentView!!.bringToFront()
        // The tag marks whether the current view is a text box. The text watchers read it as a
        // Boolean, so every view added here must carry one.
        this.currentView!!.setTag(false)
        (this.currentView as DrawView).setShapeSizeforEachElement(thickness)
        convertHashCodeToColor(hexaCode, this.currentView!!, RECTANGLE)
    }

    /**
     * Adds a line or arrow between two pixel points. Any other type returns without changes.
     * Unlike the shape builder, this method has no isAdded check.
     */
    private fun constructLineView(startPointX: Float, startPointY: Float, endPointX: Float, endPointY: Float, hexaCode: String, type: Int, thickness: Int, isnoneditable: Boolean) {
        if (type != LINE && type != ARROW) {
            return
        }
        if (type == LINE) {
            lineCount++
        } else {
            arrowCount++
        }
        val drawView: DrawView = DrawView(requireContext(), type)
        drawView.setHasGainedFocus(false)
        val colorBallsList: ArrayList<ColorBall> = ArrayList<ColorBall>()
        // Point 0 is the start and point 1 is the end, each with a matching ColorBall.
        var point: Array<Point?> = arrayOfNulls<Point>(2)
        point[0] = Point()
        point[0]!!.x = startPointX.toInt()
        point[0]!!.y = startPointY.toInt()
        point[1] = Point()
        point[1]!!.x = endPointX.toInt()
        point[1]!!.y = endPointY.toInt()
        var ballCount: Int = 0
        for (i in 0 until 2) {
            val ball: ColorBall = ColorBall(requireContext(), R.drawable.cornerball, point[i]!!, ballCount++)
            colorBallsList.add(ball)
        }
        drawView.setStartPointX(startPointX.toInt())
        drawView.setStartPointY(startPointY.toInt())
        drawView.setEndPointX(endPointX.toInt())
        drawView.setEndPointY(endPointY.toInt())
        drawView.setColorBalls(colorBallsList)
        drawView.setPoints(point)
        drawView.setColorCode(currentlySelectedColor)
        drawView.setNonEditableView(isnoneditable)
        val annotationViewLayParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        rel!!.addView(drawView, annotationViewLayParams)
        drawView.bringToFront()
        // The position comes from lineCount even when the view is an arrow.
        drawView.setPosition(lineCount)
        currentView = drawView
        this.currentView!!.setTag(false)
        (this.currentView as DrawView).setShapeSizeforEachElement(thickness)
        convertHashCodeToColor(hexaCode, this.currentView!!, 2)
    }

    /**
     * Adds an editable text box inside a TextRelativeLay. The EditText must stay child 0 because
     * later code looks it up by that index.
     */
    private fun constructTextView(width: Float, height: Float, left: Float, top: Float, hexaCode: String, value: String, thickness: Int, isnoneditable: Boolean) {
        textCount++
        val editRelLayParams: RelativeLayout.LayoutParams
        val annotationEdtRel: TextRelativeLay = TextRelativeLay(requireContext(), TEXTTYPE)
        annotationEdtRel.setBackgroundResource(0)
        annotationEdtRel.setColorCode(currentlySelectedColor)
        val tv_18: EditText = EditText(requireContext())
        // Minimum size and padding are multiplied by scale. With a scale of 2, the minimum width
        // is 80 px.
        tv_18.setMinWidth((40 * scale).toInt())
        tv_18.setMinHeight((25 * scale).toInt())
        tv_18.setBackgroundResource(0)
        tv_18.setGravity(Gravity.TOP)
        tv_18.setText(value)
        tv_18.setTextColor(Color.parseColor(annotationEdtRel.getColorCode()))
        annotationEdtRel.setNonEditableView(isnoneditable)
        tv_18.addTextChangedListener(object : TextWatcher {
            @Override
            public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // This listener reads currentView, not this box, so it acts on whichever view is
                // current. The Boolean tag guards it to text boxes.
                if (currentView!!.getTag() as Boolean) {
                    // Once a box has been resized, its layout params are reset to wrap content.
                    // The margins are kept so the box stays in place while the text grows.
                    if ((currentView as TextRelativeLay).getRevertWidthHeight()) {
                        val layParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        layParams.setMargins(
                                (currentView!!.getLayoutParams() as RelativeLayout.LayoutParams).leftMargin,
                                (currentView!!.getLayoutParams() as RelativeLayout.LayoutParams).topMargin, 0, 0)
                        currentView!!.setLayoutParams(layParams)
                        currentView!!.requestLayout()
                        (currentView as TextRelativeLay).setRevertWidthHeight(false)
                    }
                }
            }

            @Override
            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            @Override
            public override fun afterTextChanged(s: Editable) {
                // Measures the new text with the EditText's paint so the box can be widened to fit
                // it.
                if (currentView!!.getTag() as Boolean) {
                    tv_18.getPaint().getTextBounds(s.toString(), 0, s.toString().length, getEditbounds())
                    setMoreWidth(getEditbounds().width())
                }
            }
        })
        annotationEdtRel.setHasGainedFocus(false)
        val colorBallsList: ArrayList<ColorBall> = ArrayList<ColorBall>()
        val point: Array<Point?> = arrayOfNulls<Point>(4)
        point[0] = Point()
        point[0]!!.x = left.toInt()
        point[0]!!.y = top.toInt()
        point[1] = Point()
        point[1]!!.x = left.toInt()
        point[1]!!.y = (top + height).toInt()
        point[2] = Point()
        point[2]!!.x = (left + width).toInt()
        point[2]!!.y = (top + height).toInt()
        point[3] = Point()
        point[3]!!.x = (left + width).toInt()
        point[3]!!.y = top.toInt()
        var ballCount: Int = 0
        for (i in 0 until 4) {
            val ball: ColorBall = ColorBall(requireContext(), R.drawable.cornerball, point[i]!!, ballCount++)
            colorBallsList.add(ball)
        }
        annotationEdtRel.setColorBalls(colorBallsList)
        annotationEdtRel.setPoints(point)
        annotationEdtRel.setTextSize(textSize)
        tv_18.setPadding(
                (6 * scale).toInt(),
                (3 * scale).toInt(),
                (6 * scale).toInt(),
                (3 * scale).toInt())
        tv_18.setTextSize(textSize.toFloat())
        annotationEdtRel.setPadding(
                (2 * scale).toInt(),
                (2 * scale).toInt(),
                (2 * scale).toInt(),
                (2 * scale).toInt())
        editRelLayParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        annotationEdtRel.addView(tv_18, editRelLayParams)
        val annotationEdtRelLayParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        // Position is set through margins, because the wrap-content params carry no left or top
        // offset of their own.
        annotationEdtRelLayParams.setMargins(left.toInt(), top.toInt(), 0, 0)
        annotationEdtRel.setViewleft(left.toInt())
        annotationEdtRel.setViewtop(top.toInt())
        annotationEdtRel.setViewright((left + width).toInt())
        annotationEdtRel.setViewbottom((top + height).toInt())
        annotationEdtRel.setColorBalls(colorBallsList)
        annotationEdtRel.setPoints(point)
        rel!!.addView(annotationEdtRel, annotationEdtRelLayParams)
        currentView = annotationEdtRel
        currentView!!.bringToFront()
        currentView!!.setTag(true)
        (currentView as TextRelativeLay).setTextSize(thickness)
        (((currentView as TextRelativeLay).getChildAt(0)) as EditText).setTextSize(thickness.toFloat())
        convertHashCodeToColor(hexaCode, this.currentView!!, TEXTTYPE)
    }

    /**
     * Only the five listed hex strings are recognised. Any other code, including one in a
     * different letter case, falls back to BLACK. The comparison is an exact string match.
     */
    private fun convertHashCodeToColor(
        colorCodeValue: String,
        currentView: View,
        type: Int
    ) {
        var colorCode: Int = BLACK
        when (colorCodeValue) {
            BLACK_COLORCODE -> {
                colorCode = BLACK
            }
            RED_COLORCODE -> {
                colorCode = RED
            }
            GREEN_COLORCODE -> {
                colorCode = GREEN
            }
            BLUE_COLORCODE -> {
                colorCode = BLUE
            }
            YELLOW_COLORCODE -> {
                colorCode = YELLOW
            }
            else -> {
                colorCode = BLACK
            }
        }
        // Text colour lives on the EditText child, so the container's colour code is parsed and
        // pushed down to it. Shapes and lines only need a redraw after the colour changes.
        if (type == TEXTTYPE) {
            (currentView as TextRelativeLay).setColorCode(colorCode)
            val childEdtTxt: EditText = (currentView.getChildAt(0)) as EditText
            childEdtTxt.setTextColor(Color.parseColor(currentView.getColorCode().toString()))
        } else {
            (currentView as DrawView).setColorCode(colorCode)
            currentView.invalidate()
        }
    }

    /**
     * Builds one annotation view per entry in jsonArray, all of the given type. Entries are added
     * in array order, and each one is brought to the front, so later entries draw above earlier
     * ones. An empty array adds nothing.
     */
    @Throws(JSONException::class)
    private fun parseCompJson(jsonArray: JSONArray, type: Int) {
        var startPointX: Float
        var startPointY: Float
        var endPointX: Float
        var endPointY: Float
        var frameX: Float
        var frameY: Float
        var frameHeight: Float
        var frameWidth: Float
        for (i in 0 until jsonArray.length()) {
            val jsonObj: JSONObject = jsonArray.getJSONObject(i)
            // Falls back to the black code when no colour is given, which convertHashCodeToColor
            // maps to BLACK.
            var colortext: String = "#000000"
            var value: String = ""
            val isnoneditable: Boolean
            // An explicit "isnoneditable" on the entry wins; otherwise the fragment-wide flag
            // applies.
            isnoneditable = if (jsonObj.has("isnoneditable")) {
                jsonObj.getBoolean("isnoneditable")
            } else {
                if (isNonEditableImageAnnotation) {
                    true
                } else {
                    false
                }
            }
            var thickness: Int
            // Defaults to 2 when the entry gives no thickness.
            thickness = if (jsonObj.has("thickness")) {
                jsonObj.getInt("thickness").toInt()
            } else {
                2
            }
            if (jsonObj.has("color")) {
                val colorJsonObj: JSONObject = jsonObj.getJSONObject("color")
                val alpha: Int
                if (colorJsonObj.has("alpha")) {
                    alpha = colorJsonObj.getInt("alpha")
                }
                if (colorJsonObj.has("colorcode")) {
                    colortext = colorJsonObj.getString("colorcode")
                }
            }
            if (jsonObj.has("frame")) {
                val getannotationFrame: JSONObject = jsonObj.getJSONObject("frame")
                // Shapes and text read a percentage box from "frame"; lines and arrows read start
                // and end points from it instead. Those four point keys are read without a has()
                // check, so a line or arrow frame that lacks one throws JSONException out of this
                // method.
                when { type == RECTANGLE || type == CIRCLE  || type == TEXTTYPE ->{
                    if (getannotationFrame.has("height")) {
                        frameHeight = getannotationFrame.getDouble("height").toFloat()
                    } else {
                        frameHeight = 0f
                    }
                    if (getannotationFrame.has("width")) {
                        frameWidth = getannotationFrame.getDouble("width").toFloat()
                    } else {
                        frameWidth = 0f
                    }
                    if (getannotationFrame.has("x")) {
                        frameX = getannotationFrame.getDouble("x").toFloat()
                    } else {
                        frameX = 0f
                    }
                    if (getannotationFrame.has("y")) {
                        frameY = getannotationFrame.getDouble("y").toFloat()
                    } else {
                        frameY = 0f
                    }
                    endPointX = 0f
                    endPointY = 0f
                    startPointX = 0f
                    startPointY = 0f
                }
                else -> {
                        frameWidth = 0f
                        frameHeight = 0f
                        frameX = 0f
                        frameY = 0f
                        endPointX = getannotationFrame.getDouble("endPointX").toFloat()
                        endPointY = getannotationFrame.getDouble("endPointY").toFloat()
                        startPointX = getannotationFrame.getDouble("startPointX").toFloat()
                        startPointY = getannotationFrame.getDouble("startPointY").toFloat()
                    }
                }
            } else {
                frameWidth = 0f
                frameHeight = 0f
                frameX = 0f
                frameY = 0f
                endPointX = 0f
                endPointY = 0f
                startPointX = 0f
                startPointY = 0f
            }
            // Colour and thickness from textProperties are applied after the ones read above, so
            // for text they override the top-level "color" and "thickness". The "fontColor" object
            // is required once textProperties is present.
            if (jsonObj.has("textProperties")) {
                val textproperties: JSONObject = jsonObj.getJSONObject("textProperties")
                val fontcolor: JSONObject = textproperties.getJSONObject("fontColor")
                if (fontcolor.has("alpha")) {
                    val alpha: Double = fontcolor.getDouble("alpha")
                }
                if (fontcolor.has("colorcode")) {
                    colortext = fontcolor.getString("colorcode")
                }

                if (textproperties.has("text")) {
                    value = textproperties.getString("text")
                }
                if (textproperties.has("thickness")) {
                    // Thickness is read as a double here and truncated, so 2.9 becomes 2.
                    thickness = textproperties.getDouble("thickness").toInt()
                }
            }

            // Frame and point values are percentages of the scaled image size
            when {
                type == RECTANGLE || type == CIRCLE -> {
                    constructShapeView(
                            (frameWidth.toFloat() / 100) * scaledWidth,
                            (frameHeight.toFloat() / 100) * scaledHeight,
                            (frameX.toFloat() / 100) * scaledWidth,
                            (frameY.toFloat() / 100) * scaledHeight,
                            colortext, type, thickness, isnoneditable
                    )
                }
                type == LINE || type == ARROW -> {
                    constructLineView((startPointX.toFloat() / 100) * scaledWidth,
                            (startPointY.toFloat() / 100) * scaledHeight,
                            (endPointX.toFloat() / 100) * scaledWidth,
                            (endPointY.toFloat() / 100) * scaledHeight,
                            colortext, type, thickness, isnoneditable
                    )
                }
                else -> {
                    constructTextView(
                            (frameWidth.toFloat() / 100) * scaledWidth,
                            (frameHeight.toFloat() / 100) * scaledHeight,
                            (frameX.toFloat() / 100) * scaledWidth,
                            (frameY.toFloat() / 100) * scaledHeight,
                            colortext, value, thickness, isnoneditable
                    )
                }
            }
        }
    }
}
