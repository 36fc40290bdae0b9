package com.zoho.creator.ui.form

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays

class ImageAnnotationFragment : ZCComponentBaseFragment<Any>() {
    private var isNonEditableImageAnnotation = false
    private var rel: RelativeLayout? = null
    private var scaledHeight = 0f
    private var scaledWidth = 0f

    private fun constructJson(followAlignment: Boolean): String {
        if (!isAdded) {
            return ""
        }
        var sb2 = ""
        if (rel != null) {
            if (rel!!.childCount > 0) {
                val rectangleList = ArrayList<String>()
                val circleList = ArrayList<String>()
                val lineList = ArrayList<String>()
                val arrowList = ArrayList<String>()
                val textViewList = ArrayList<String>()
                val rel = rel!!
                val count = rel.childCount
                for (i in 0 until count) {
                    val textView: View = rel.getChildAt(i)
                    // Every child of rel must carry a Boolean tag: true means a TextRelativeLay
                    // text box, false means a DrawView shape. A missing or non-Boolean tag throws
                    // here.
                    val isTextView = textView.getTag() as Boolean
                    if (!isTextView) {
                        val view = textView as DrawView
                        if (view.viewType == 1 || view.viewType == 2) {
                            // Shape frames are stored as percentages of the scaled image size, so
                            // the JSON is independent of screen size. Example: viewtop 150 on a
                            // scaledHeight of 600 gives y = 25.0. A zero scaledHeight or
                            // scaledWidth yields Infinity or NaN.
                            val top : Float = (view.viewtop / scaledHeight) * 100f
                            val left : Float = (view.viewleft / scaledWidth) * 100f
                            val width : Float = ((view.viewright - view.viewleft) / scaledWidth) * 100f
                            val height : Float = ((view.viewbottom - view.viewtop) / scaledHeight) * 100f
                            var geometryObject = JSONObject()
                            try {
                                val color = JSONObject()
                                color.put("colorcode", (textView as DrawView).colorCode)
                                val frame = JSONObject()
                                if (view.viewType == 1) {
                                    frame.put("y", top.toDouble())
                                    frame.put("x", left.toDouble())
                                    frame.put("width", width.toDouble())
                                    frame.put("height", height.toDouble())
                                } else if (view.viewType == 2) {
                                    frame.put("y", top.toDouble())
                                    frame.put("x", left.toDouble())
                                    frame.put("width", width.toDouble())
                                    frame.put(
                                        "height",
                                        height.toDouble()
                                    )
                                }
                                // The "isnoneditable" flag is written only when the caller asks
                                // for alignment data and the fragment is in non-editable
                                // annotation mode.
                                if (followAlignment && isNonEditableImageAnnotation) {
                                    geometryObject.put(
                                        "isnoneditable",
                                        (textView as DrawView).isNonEditableView
                                    )
                                }
                                geometryObject.put("color", color)
                                geometryObject.put("frame", frame)
                                geometryObject.put(
                                    "thickness",
                                    (textView as DrawView).shapeSizeforEachElement
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                            if (view.viewType == 1) {
                                sb2 = geometryObject.toString()
                                rectangleList.add(sb2)
                            } else {
                                sb2 = geometryObject.toString()
                                circleList.add(sb2)
                            }
                        } else if (view.viewType == 3 || view.viewType == 4) {
                            val top : Float = (view.startPointY / scaledHeight) * 100f
                            val left : Float = (view.startPointX / scaledWidth) * 100f
                            // Line and arrow views store endpoints as percentages of the scaled
                            // image: Y values are divided by scaledHeight and X values by
                            // scaledWidth, so "width" here holds the end Y and "height" holds the
                            // end X, matching the keys they are written under below.
                            val width : Float = (view.endPointY / scaledHeight) * 100f
                            val height : Float = (view.endPointX / scaledWidth) * 100f
                            var geometryObject = JSONObject()
                            try {
                                val color = JSONObject()
                                color.put("colorcode", (textView as DrawView).colorCode)
                                val frame = JSONObject()
                                frame.put("startPointY", top.toDouble())
                                frame.put("startPointX", left.toDouble())
                                frame.put("endPointY", width.toDouble())
                                frame.put("endPointX", height.toDouble())
                                if (followAlignment && isNonEditableImageAnnotation) {
                                    geometryObject.put(
                                        "isnoneditable",
                                        (textView as DrawView).isNonEditableView
                                    )
                                }
                                geometryObject.put("color", color)
                                geometryObject.put("frame", frame)
                                geometryObject.put(
                                    "thickness",
                                    (textView as DrawView).shapeSizeforEachElement
                                )
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }

                            if (view.viewType == 3) {
                                sb2 = geometryObject.toString()
                                lineList.add(sb2)
                            } else {
                                sb2 = geometryObject.toString()
                                arrowList.add(sb2)
                            }
                        }
                    } else {
                        val layout = textView as TextRelativeLay
                        val params = layout.layoutParams as RelativeLayout.LayoutParams
                        // Text boxes are positioned by their layout margins rather than by
                        // DrawView coordinates, but use the same percentage scaling.
                        val top : Float = (params.topMargin / scaledHeight) * 100f
                        val left : Float = (params.leftMargin / scaledWidth) * 100f
                        val width : Float = (layout.width / scaledWidth) * 100f
                        val height : Float = (layout.height / scaledHeight) * 100f
                        val obj = layout.getChildAt(0) as EditText
                        val text = obj.text.toString()
                        // The font size is exported under the key "thickness" inside
                        // textProperties.
                        val fontSize = layout.textSize
                        var geometryObject = JSONObject()
                        try {
                            val color = JSONObject()
                            color.put("colorcode", (textView as TextRelativeLay).colorCode)
                            val textProperties = JSONObject()
                            textProperties.put("fontColor", color)
                            textProperties.put("text", text)
                            textProperties.put("thickness", fontSize.toDouble())
                            val frame = JSONObject()
                            frame.put("y", top.toDouble())
                            frame.put("x", left.toDouble())
                            frame.put("width", width.toDouble())
                            frame.put("height", height.toDouble())
                            if (followAlignment && isNonEditableImageAnnotation) {
                                geometryObject.put(
                                    "isnoneditable",
                                    (textView as TextRelativeLay).isNonEditableView
                                )
                            }
                            geometryObject.put("textProperties", textProperties)
                            geometryObject.put("frame", frame)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        sb2 = geometryObject.toString()
                        textViewList.add(sb2)
                    }
                }
                // The order of this list fixes the type number passed to appendJson: index 0 maps
                // to 1 (rectangleViews) and index 4 maps to 5 (textViews).
                val listsArray = ArrayList(
                    Arrays.asList<List<Any>>(
                        rectangleList,
                        circleList,
                        lineList,
                        arrowList,
                        textViewList
                    )
                )
                // Empty shape lists are skipped, so only the keys that have elements appear in the
                // output.
                var isAnnotation = false
                sb2 = "{"
                for (i in listsArray.indices) {
                    if (listsArray[i].size > 0) {
                        sb2 = appendJson(sb2, i + 1, listsArray[i]) + ","
                        isAnnotation = true
                    }
                }
                // This strips the trailing comma from the last appended group and closes the
                // object. If no group was added, sb2 stays as the lone "{".
                if (isAnnotation) {
                    sb2 = sb2.substring(0, sb2.length - 1)
                    sb2 = "$sb2}"
                }
            }
        }
        // The result is "" when the fragment is not added, when rel is null, or when rel has no
        // children.
        return sb2
    }

    /**
     * This appends "key":[obj1,obj2,...] to sb2 without a trailing comma. An unknown type falls
     * back to "rectangleViews", and an empty list leaves sb2 unchanged.
     */
    private fun appendJson(sb2: String, type: Int, geometryObjects: List<*>): String {
        var sb2 = sb2
        var key = "rectangleViews"
        when (type) {
            1 -> key = "rectangleViews"
            2 -> key = "circleViews"
            3 -> key = "lineViews"
            4 -> key = "arrowViews"
            5 -> key = "textViews"
        }
        if (geometryObjects.size > 0) {
            sb2 += "\"$key\":["
            for (i in geometryObjects.indices) {
                if (i != geometryObjects.size - 1) {
                    sb2 += geometryObjects[i].toString() + ","
                } else {
                    sb2 += geometryObjects[i].toString()
                }
            }
            sb2 += "]"
        }
        return sb2
    }

    /**
     * viewType 1 is a rectangle, 2 a circle, 3 a line and 4 an arrow, as constructJson reads them.
     * Rectangles and circles use the view* bounds, while lines and arrows use the start and end
     * points.
     */
    inner class DrawView : View {
        var isDraggable = false
        var cx = 200
        var cy = 200
        var cr = 40
        var r = RectF(0f, 0f, 0f, 0f)
        var path = Path()
        var arrowHeadPath = Path()
        var colorCode = "#000000"
        var rectF = RectF()
        var region = Region()
        var tempRegion = Region()
        var thresoldX = 0
        var thresoldY = 0
        var isNonEditableView = false
        var paint: Paint? = Paint()
        private var top = 0
        private var left = 0
        private var right = 0
        private var bottom = 0
        var endPointX = 0
        var endPointY = 0
        var startPointX = 0
        var startPointY = 0
        var viewtop = 0
        var viewbottom = 0
        var viewleft = 0
        var viewright = 0
        var position = 0
        var arrowWidth = 0
        var arrowHeight = 0
        var balID = 0
        private var area = 0f
        var distFromTouchPoint = -1f
        /**
         * The window size is read once, when the view is constructed, and is not refreshed if the
         * display size changes later.
         */
        var windowwidth = mActivity.windowManager.defaultDisplay.width
        var windowheight =
            mActivity.windowManager.defaultDisplay.height
        var hasGainedFocus = true
        var canvas: Canvas? = null
        var colorType = BLACK
        var transparentCode = "#20000000"
        var shapeSizeforEachElement = getShapeSize()
        var viewType = 1
        var groupId = -1
        var points: Array<Point?> = arrayOfNulls<Point>(4)
        var colorBalls = ArrayList<ColorBall>()

        /**
         * @return the area
         */
        fun getArea(): Float {
            return area
        }

        /**
         * @param area the area to set
         */
        fun setArea(area: Float) {
            // A non-editable view always reports an area of 0, whatever value is passed in.
            if (!isNonEditableView) {
                this.area = area
            } else {
                this.area = 0f
            }
        }

        /**
         * @return the distFromTouchPoint
         */
        fun getLength(): Float {
            return distFromTouchPoint
        }

        /**
         * @param distFromTouchPoint the distFromTouchPoint to set
         */
        fun setLength(distFromTouchPoint: Float) {
            // A non-editable view always keeps the sentinel -1, which is also the initial value.
            if (!isNonEditableView) {
                this.distFromTouchPoint = distFromTouchPoint
            } else {
                this.distFromTouchPoint = -1f
            }
        }

        constructor(context: Context?, viewType: Int) : super(context) {
            this.isFocusable = true
            canvas = Canvas()
            this.viewType = viewType
        }

        /**
         * Each colour sets an opaque colorCode and a transparentCode with alpha 0x20. An unknown
         * type updates colorType but leaves both codes as they were.
         */
        fun setColorCode(type: Int) {
            colorType = type
            if (colorType == Companion.RED) {
                colorCode = "#FF0000"
                transparentCode = "#20FB1B2E"
            } else if (colorType == Companion.GREEN) {
                colorCode = "#0CFF00"
                transparentCode = "#2029FC2E"
            } else if (colorType == Companion.BLUE) {
                colorCode = "#013EFB"
                transparentCode = "#20364EFA"
            } else if (colorType == Companion.YELLOW) {
                colorCode = "#FFFF09"
                transparentCode = "#20F7FD37"
            } else if (colorType == Companion.BLACK) {
                colorCode = "#000000"
                transparentCode = "#20000000"
            }
        }
    }

    companion object {
        /**
         * This can be changed only inside ImageAnnotationFragment.
         */
        var scale: Float = 0.5f
            private set
        val RED: Int = 0
        val GREEN: Int = 1
        val BLUE: Int = 2
        val YELLOW: Int = 3
        val BLACK: Int = 4
    }
}
