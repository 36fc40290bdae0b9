/*
 * Holds the state of an image annotation screen, and in DrawView draws one annotation shape on a
 * canvas. DrawView.onDraw picks what to draw from viewType. Types 1 and 2 draw a rectangle or an
 * ellipse inside the box around the four points given to setTouchPoints. Types 3 and 4 draw a line
 * or an arrow from the start point to the end point. While the view has focus it adds a
 * translucent fill or a white halo, plus a corner ball at each ColorBall. Every size is multiplied
 * by the shared scale, which setScale takes from the screen density whenever a DrawView is built.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ComponentCustomProperties
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import android.widget.EditText
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import java.io.File

/**
 * The canvas-drawn annotation editor: shapes, free-hand paths and text are drawn on one canvas
 * over the image, with colour and size pallets, undo, crop and rotation. It shared its name with
 * ImageAnnotationFragment, the view-based editor the form uses.
 */
class CanvasImageAnnotationFragment : ZCComponentBaseFragment<ComponentCustomProperties>() {
    private var scaleX = 1f
    private var scaleY = 1f
    private var MAX_CANVAS_WIDTH: Int = 0
    private var MAX_CANVAS_HEIGHT: Int = 0

    private var args: ImageAnnotationActArgs? = null
    private lateinit var cntext: Context
    private lateinit var annotationAct: ImageAnnotationActivity
    private var annotationActResources: Resources? = null
    private lateinit var imagePath: String
    private lateinit var drawView: DrawView
    private lateinit var colorPallete: TableLayout
    private lateinit var sizePallete: TableLayout
    private lateinit var mainPallete: LinearLayout
    private lateinit var mainLayout: RelativeLayout
    private var rot: Rotation? = null
    private lateinit var cancelButton: Button
    private lateinit var undoButton: Button
    private lateinit var clearButton: Button
    private lateinit var cropButton: Button
    private lateinit var rotateRightButton: Button
    private lateinit var rotateLeftButton: Button
    private lateinit var doneButton: ImageButton
    private lateinit var sizeButton: ImageButton
    private lateinit var colorButton: ImageButton
    private lateinit var linearButton: ImageButton
    private lateinit var rectangularButton: ImageButton
    private lateinit var ellipticalButton: ImageButton
    private lateinit var penButton: ImageButton
    private lateinit var pointerButton: ImageButton
    private lateinit var deleteButton: ImageButton
    private lateinit var leftPalletButton: ImageButton
    private lateinit var rightPalletButton: ImageButton
    private lateinit var selectedShapeColorCode: String
    private lateinit var activeDrawable: Drawable
    private lateinit var newbitmap: Bitmap
    private lateinit var colorBarImageView: ImageView;
    private lateinit var drawablesList: ArrayList<Drawable>
    private lateinit var colorList: ArrayList<String>
    private lateinit var iconsLayoutRight: LinearLayout;


    private var alphaAnim: Animation? = null
    private lateinit var zcToolbar: ZCToolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var imageByteArray: ByteArray

    private lateinit var IconsLayout: LinearLayout;
    private lateinit var buttonXs: ArrayList<Int>
    private var activeButtonIndex = 0

    private lateinit var pallet: Pallet

    private lateinit var imageSettings : ImageSettings
    private lateinit var ballCornerSettings : ImageSettings
    private var defaultColorCode = "#ff0000"

    private var cornerBall: Drawable? = null

    /**
     * Loads the drawable on the first call and keeps it, so every rectangle draw reuses one
     * instance. The fragment must be attached then, since resources comes from its context.
     */
    fun getCornerBall() : Drawable? {
        if(cornerBall == null) {
            cornerBall = resources.getDrawable(R.drawable.cornerball)
        }
        return cornerBall
    }

    var canvasHelper: CanvasHelper? = null
    private var bitmapFile: File? = null
    private var getString: String? = null
    private var canvasAbsoluteWidth: Int = 0
    private var canvasAbsoluteHeight: Int = 0

    private var baseFrameLayout: RelativeLayout? = null
    private var drawnFrameLayout: FrameLayout? = null
    private var button_clear_all: AppCompatTextView? = null
    private var button_rect_or_circle: AppCompatTextView? = null
    private var button_line_or_arrow: AppCompatTextView? = null
    private var button_free_hand: AppCompatTextView? = null
    private var button_text_view: AppCompatTextView? = null
    private var button_black: Button? = null
    private var button_red: Button? = null
    private var button_blue: Button? = null
    private var button_green: Button? = null
    private var button_yellow: Button? = null

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    /**
     * The cast runs on first access and throws ClassCastException if the host activity does not
     * implement FormControl.
     */
    private val formControl : FormControl by lazy { mActivity as FormControl }

    private var color: Int = BLACK
    private var shape: String = activity?.getString(R.string.label_rect) ?: ""
    private var isShapePanelOpen: Boolean = false
    private var purpose: String = ""

    private var mTabLayout: TabLayout? = null

    private var attachmentFilePath: String? = null

    /**
     * Built on first access under the activity's files directory, which needs the fragment
     * attached because of activity!!. Only the File object is made here; the directory is not
     * created.
     */
    private val annotationPrivateStorage: File by lazy { File(activity!!.filesDir, "AnnotationPrivateStorage") }

    private var canvasWidthBeforeRotation: Int = 0
    private var canvasHeightBeforeRotation: Int = 0


    var textViewAnnotation: TextRelativeLay? = null
    var isTextViewClickedAgain: Boolean = false
    private var actionBar: ActionBar? = null

    private var isDeleteBtnClicked: Boolean = false
    private var isCheckBtnClicked: Boolean = false

    private var canvasViewLocationInWindowX = 0
    private var canvasViewLocationInWindowY = 0

    private var textViewForEdit: TextRelativeLay? = null

    private var isRotationDone: Boolean = false
    private lateinit var frameRotate: FrameLayout
    private var setHideFlag = false
    private val cornerBallSize = 1 / 1000f

    companion object {
        /**
         * A single value shared by all instances of this fragment and by every DrawView. Only
         * setScale writes it, and each new DrawView sets it again.
         */
        var scale = 0f
            private set
        private val rollOverElements = ArrayList<View>()
    }

    /**
     * Reads the current display's density through requireActivity, so it throws if the fragment
     * has no activity.
     */
    private fun setScale() {

        val metrics: DisplayMetrics = DisplayMetrics()

        val display = (requireActivity() as Activity?)!!.windowManager
            .defaultDisplay

        display.getMetrics(metrics)


        // Density buckets map to a multiplier: low and medium give 1, high 1.5, xhigh 2 and xxhigh
        // 3, and any unlisted densityDpi gives 1. On an xhigh screen a shape size of 4 becomes an
        // 8 px stroke.
        scale = when (metrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW -> {
                1f
            }
            DisplayMetrics.DENSITY_MEDIUM -> {
                1f
            }
            DisplayMetrics.DENSITY_HIGH -> {
                1.5f
            }
            DisplayMetrics.DENSITY_XHIGH -> {
                2f
            }
            DisplayMetrics.DENSITY_XXHIGH -> {
                3f
            }
            else -> {
                1f //Medium
            }
        }
    }

    /**
     * Draws one annotation shape. The fragment sets its type, colour, focus and points through the
     * setters at the end of this class. None of those setters calls invalidate, so a change
     * appears only when the view is next drawn.
     */
    inner class DrawView(context: Context?) : View(context) {
        private var startPointX: Int = 0
        private var startPointY: Int = 0
        private var endPointX: Int = 0
        private var endPointY: Int = 0
        /**
         * The corners used by the rectangle and the ellipse. The array starts as four nulls, and
         * those shapes are drawn only once points[3] is non-null.
         */
        private var points: Array<Point?> = arrayOfNulls(4)
        /**
         * Centres of the corner handles; they are drawn only while hasGainedFocus is true.
         */
        private var colorBalls: ArrayList<ColorBall> = ArrayList()
        /**
         * While true, the shape is drawn as selected, with a translucent fill or a white halo and
         * with the corner balls.
         */
        private var hasGainedFocus: Boolean = true

        //1 - generushape  2 - elliptical  3- liner, 4 -Liner with Arrow
        private var viewType: Int = 1
        /**
         * Oval bounds reused by the ellipse branch. The field keeps whatever values it was last
         * given, from one draw to the next.
         */
        private var r: RectF = RectF(0f, 0f, 0f, 0f)
        private var path: Path = Path()
        private var arrowHeadPath: Path = Path()
        private var colorCode: String = "#000000"
        private var rectF: RectF = RectF()
        private var region: Region = Region()
        private var tempRegion: Region = Region()
        private var transparentCode: String = "#20000000"
        /**
         * The bounding box of points, recomputed on each rectangle or ellipse draw.
         */
        private var left: Int = 0
        private var top: Int = 0
        private var right: Int = 0
        private var bottom: Int = 0

        /**
         * Read once when the view is built, so a later change to shapeSize does not reach a shape
         * that already exists. The rectangle and ellipse branches handle the sizes 2, 4, 6 and 8.
         */
        private var shapeSizeforEachElement = shapeSize
        private var paint: Paint = Paint()

        /**
         * Building a DrawView needs an attached fragment, because setScale calls requireActivity.
         */
        init {
            setScale()
        }

        override fun onDraw(canvas: Canvas) {
            var index: Int
            var colorBall: ColorBall
            // The Paint is reused from draw to draw. Style and colour are set again here because
            // the branches below leave FILL or FILL_AND_STROKE behind.
            paint.isAntiAlias = true
            paint.isDither = true
            paint.strokeJoin = Paint.Join.ROUND
            paint.style = Paint.Style.STROKE
            paint.color = Color.parseColor(colorCode)
            if (viewType == 1) {
                // Nothing is drawn until points[3] is set. The loop then reads every entry with
                // !!, so the points passed to setTouchPoints must number at least four and all be
                // non-null.
                if (points[3] != null) {
                    left = points[0]!!.x
                    top = points[0]!!.y
                    right = points[0]!!.x
                    bottom = points[0]!!.y
                    // Takes the minimum and maximum over all points. For example, (10,40),
                    // (50,40), (50,90) and (10,90) give left 10, top 40, right 50 and bottom 90.
                    for (i in 1 until points.size) {
                        left = if (left > points[i]!!.x) points[i]!!.x else left
                        right = if (right < points[i]!!.x) points[i]!!.x else right
                        top = if (top > points[i]!!.y) points[i]!!.y else top
                        bottom = if (bottom < points[i]!!.y) points[i]!!.y else bottom
                    }

                    paint.isAntiAlias = true
                    paint.isDither = true
                    paint.strokeJoin = Paint.Join.ROUND
                    paint.style = Paint.Style.STROKE
                    // While focused, a translucent filled box is drawn first, so the border is
                    // painted over it.
                    if (hasGainedFocus) {
                        paint.style = Paint.Style.FILL
                        paint.strokeWidth = 2 * scale
                        paint.color = Color.parseColor(transparentCode)
                        canvas.drawRect(
                            left.toFloat(),
                            top.toFloat(),
                            right.toFloat(),
                            bottom.toFloat(),
                            paint
                        )
                    }
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = shapeSizeforEachElement * scale

                    paint.color = Color.parseColor(colorCode)
                    // The inset grows with the stroke width. At scale 2, size 6 draws a 12 px
                    // stroke whose centre is inset 4 px, so the stroke's outer edge lies 2 px
                    // outside the box.
                    if (shapeSizeforEachElement == 2) {
                        canvas.drawRect(
                            left.toFloat(),
                            top.toFloat(),
                            right.toFloat(),
                            bottom.toFloat(),
                            paint
                        )
                    } else if (shapeSizeforEachElement == 4) {
                        canvas.drawRect(
                            left.toFloat() + 1 * scale,
                            top.toFloat() + 1 * scale,
                            right.toFloat() - 1 * scale,
                            bottom.toFloat() - 1 * scale,
                            paint
                        )
                    } else if (shapeSizeforEachElement == 6) {
                        canvas.drawRect(
                            left.toFloat() + 2 * scale,
                            top.toFloat() + 2 * scale,
                            right.toFloat() - 2 * scale,
                            bottom.toFloat() - 2 * scale,
                            paint
                        )
                    } else {
                        // Any size other than 2, 4 or 6 is inset by 3 × scale.
                        canvas.drawRect(
                            left.toFloat() + 3 * scale,
                            top.toFloat() + 3 * scale,
                            right.toFloat() - 3 * scale,
                            bottom.toFloat() - 3 * scale,
                            paint
                        )
                    }

                    // Each ball is a square 20 × scale wide, centred on its ColorBall. The one
                    // cached drawable gets new bounds for each ball, so setBounds must come right
                    // before draw.
                    if (hasGainedFocus) {
                        index = 0
                        while (index < colorBalls.size) {
                            colorBall = colorBalls[index]
                            getCornerBall()!!.setBounds(
                                colorBall.x - (10 * scale).toInt(),
                                colorBall.y - (10 * scale).toInt(),
                                colorBall.x + (10 * scale).toInt(),
                                colorBall.y + (10 * scale).toInt()
                            )
                            getCornerBall()!!.draw(canvas)
                            index++
                        }
                    }
                }
            } else if (viewType == 2) {

                paint.style = Paint.Style.STROKE
                paint.color = Color.parseColor(colorCode)
                paint.strokeWidth = 2 * scale

                // The ellipse uses the same bounding box as the rectangle, worked out from points.
                if (points[3] != null) {
                    left = points[0]!!.x
                    top = points[0]!!.y
                    right = points[0]!!.x
                    bottom = points[0]!!.y
                    for (i in 1 until points.size) {
                        left = if (left > points[i]!!.x) points[i]!!.x else left
                        right = if (right < points[i]!!.x) points[i]!!.x else right
                        top = if (top > points[i]!!.y) points[i]!!.y else top
                        bottom = if (bottom < points[i]!!.y) points[i]!!.y else bottom
                    }

                    paint.isAntiAlias = true
                    paint.isDither = true
                    paint.strokeJoin = Paint.Join.ROUND
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = 2 * scale
                    paint.color = Color.parseColor(colorCode)
                    // While focused, the ellipse shows its bounding box with a 2 × scale stroke, a
                    // translucent oval inset 3 × scale and the corner balls, all under the final
                    // outline.
                    if (hasGainedFocus) {
                        canvas.drawRect(
                            left.toFloat(),
                            top.toFloat(),
                            right.toFloat(),
                            bottom.toFloat(),
                            paint
                        )

                        paint.style = Paint.Style.FILL
                        paint.strokeWidth = 2 * scale
                        paint.color = Color.parseColor(transparentCode)
                        r.left = left.toFloat() + 3 * scale
                        r.top = top.toFloat() + 3 * scale
                        r.right = right.toFloat() - 3 * scale
                        r.bottom = bottom.toFloat() - 3 * scale
                        canvas.drawOval(r, paint)

                        index = 0
                        while (index < colorBalls.size) {
                            colorBall = colorBalls[index]
                            // A new drawable is loaded for each ball here, unlike the cached one
                            // the rectangle uses.
                            val ballDrawable = resources.getDrawable(R.drawable.cornerball)
                            ballDrawable.setBounds(
                                colorBall.x - (10 * scale).toInt(),
                                colorBall.y - (10 * scale).toInt(),
                                colorBall.x + (10 * scale).toInt(),
                                colorBall.y + (10 * scale).toInt()
                            )
                            ballDrawable.draw(canvas)
                            index++
                        }
                    }
                    paint.style = Paint.Style.STROKE
                    paint.strokeWidth = shapeSizeforEachElement * scale
                    paint.color = Color.parseColor(colorCode)

                    // The inset is 3, 4, 5 or 6 times scale for sizes 2, 4, 6 and 8. Any other
                    // size leaves r as it was last set: the 3 × scale inset from the focused fill
                    // above, or the value from an earlier draw.
                    if (shapeSizeforEachElement == 2) {

                        r.left = left.toFloat() + 3 * scale
                        r.top = top.toFloat() + 3 * scale
                        r.right = right.toFloat() - 3 * scale
                        r.bottom = bottom.toFloat() - 3 * scale
                    } else if (shapeSizeforEachElement == 4) {
                        r.left = left.toFloat() + 4 * scale
                        r.top = top.toFloat() + 4 * scale
                        r.right = right.toFloat() - 4 * scale
                        r.bottom = bottom.toFloat() - 4 * scale

                    } else if (shapeSizeforEachElement == 6) {
                        r.left = left.toFloat() + 5 * scale
                        r.top = top.toFloat() + 5 * scale
                        r.right = right.toFloat() - 5 * scale
                        r.bottom = bottom.toFloat() - 5 * scale
                    } else if (shapeSizeforEachElement == 8) {
                        r.left = left.toFloat() + 6 * scale
                        r.top = top.toFloat() + 6 * scale
                        r.right = right.toFloat() - 6 * scale
                        r.bottom = bottom.toFloat() - 6 * scale
                    }

                    canvas.drawOval(r, paint)

                }
            } else if (viewType == 3) {

                if (hasGainedFocus) {
                    paint.strokeWidth = (shapeSizeforEachElement + 3) * scale
                    paint.color = Color.parseColor("#FFFFFF")
                    path.reset()
                    path.fillType = Path.FillType.EVEN_ODD
                    path.moveTo(startPointX.toFloat(), startPointY.toFloat())
                    path.lineTo(endPointX.toFloat(), endPointY.toFloat())
                    canvas.drawPath(path, paint);
                    paint.isAntiAlias = true
                    paint.isDither = true
                    paint.strokeJoin = Paint.Join.ROUND
                    paint.style = Paint.Style.STROKE
                    paint.color = Color.parseColor(colorCode)

                }
                // Lines and arrows ignore points and draw between the start and end fields.
                paint.strokeWidth = shapeSizeforEachElement * scale

                path.reset()
                path.fillType = Path.FillType.EVEN_ODD
                path.moveTo(startPointX.toFloat(), startPointY.toFloat())
                path.lineTo(endPointX.toFloat(), endPointY.toFloat())
                canvas.drawPath(path, paint);
                if (hasGainedFocus) {
                    index = 0
                    while (index < colorBalls.size) {
                        colorBall = colorBalls[index]
                        val ballDrawable = resources.getDrawable(R.drawable.cornerball)
                        ballDrawable.setBounds(
                            colorBall.x - (10 * scale).toInt(),
                            colorBall.y - (10 * scale).toInt(),
                            colorBall.x + (10 * scale).toInt(),
                            colorBall.y + (10 * scale).toInt()
                        )
                        ballDrawable.draw(canvas)
                        index++
                    }
                }
            } else if (viewType == 4) {
                // While focused, a white halo is drawn for both the shaft and the head before the
                // coloured arrow is drawn over it.
                if (hasGainedFocus) {
                    paint.strokeWidth = (shapeSizeforEachElement + 3) * scale
                    paint.color = Color.parseColor("#FFFFFF")
                    path.reset()
                    arrowHeadPath.reset()
                    path.fillType = Path.FillType.EVEN_ODD
                    path.moveTo(startPointX.toFloat(), startPointY.toFloat())
                    path.lineTo(endPointX.toFloat(), endPointY.toFloat())
                    // atan2(dy, dx) gives the direction of the line in radians; a start of (0,0)
                    // and an end of (100,0) give 0.
                    val angle = atan2((endPointY.toFloat() - startPointY.toFloat()).toDouble(), (endPointX.toFloat() - startPointX.toFloat()).toDouble())
                    val arrowLength = 3 * scale
                    // The halo head's tip lies arrowLength beyond the end point, so it sticks out
                    // past the coloured head. At scale 1 on that horizontal line the tip is
                    // (103,0), and barbs 25 back at Math.PI / 6 on either side land near (81.35,
                    // −12.5) and (81.35, 12.5).
                    val xArrow = (endPointX + arrowLength * cos(angle)).toFloat()
                    val yArrow = (endPointY + arrowLength * sin(angle)).toFloat()
                    canvas.drawPath(path, paint);
                    paint.strokeWidth = shapeSizeforEachElement * scale
                    arrowHeadPath.fillType = Path.FillType.EVEN_ODD
                    arrowHeadPath.moveTo(xArrow, yArrow)
                    arrowHeadPath.lineTo((xArrow - 25 * scale * cos(angle - Math.PI / 6)).toFloat(), (yArrow - 25 * scale * sin(angle - Math.PI / 6)).toFloat())
                    arrowHeadPath.lineTo((xArrow - 25 * scale * cos(angle + Math.PI / 6)).toFloat(), (yArrow - 25 * scale * sin(angle + Math.PI / 6)).toFloat())
                    arrowHeadPath.lineTo(xArrow, yArrow)
                    canvas.drawPath(arrowHeadPath, paint)
                    paint.isAntiAlias = true
                    paint.isDither = true
                    paint.strokeJoin = Paint.Join.ROUND
                    paint.style = Paint.Style.STROKE
                    paint.color = Color.parseColor(colorCode)
                }
                paint.strokeWidth = shapeSizeforEachElement * scale
                path.reset()
                arrowHeadPath.reset()
                path.fillType = Path.FillType.EVEN_ODD
                path.moveTo(startPointX.toFloat(), startPointY.toFloat())
                path.lineTo(endPointX.toFloat(), endPointY.toFloat())

                val angle = atan2((endPointY.toFloat() - startPointY.toFloat()).toDouble(), (endPointX.toFloat() - startPointX.toFloat()).toDouble())
                canvas.drawPath(path, paint);
                // The head is filled. This style stays set until the next onDraw sets STROKE again
                // at its top.
                paint.style = Paint.Style.FILL_AND_STROKE
                arrowHeadPath.fillType = Path.FillType.EVEN_ODD
                arrowHeadPath.moveTo(endPointX.toFloat(), endPointY.toFloat())
                // The barbs run 20 × scale back from the end point, one at a fixed angle on each
                // side of the line, and the tip sits exactly on the end point.
                arrowHeadPath.lineTo((endPointX - 20 * scale * cos(angle - 0.5235987755982988)).toFloat(), (endPointY - 20 * scale * sin(angle - 0.5235987755982988)).toFloat())
                arrowHeadPath.lineTo((endPointX - 20 * scale * cos(angle + 0.5235987755982988)).toFloat(), (endPointY - 20 * scale * sin(angle + 0.5235987755982988)).toFloat())
                arrowHeadPath.close()
                canvas.drawPath(arrowHeadPath, paint)
                // region is rebuilt on every arrow draw from the shaft path alone, clipped to the
                // path's bounds widened by 30 px on every side. These 30 px are not multiplied by
                // scale.
                path.computeBounds(rectF, true)
                rectF.set(rectF.left - 30, rectF.top - 30, rectF.right + 30, rectF.bottom + 30)
                tempRegion.set(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
                region.setPath(path, tempRegion)
                path.close()
                if (hasGainedFocus) {
                    index = 0
                    while (index < colorBalls.size) {
                        colorBall = colorBalls[index]
                        val ballDrawable = resources.getDrawable(R.drawable.cornerball)
                        ballDrawable.setBounds(colorBall.x - (10 * scale).toInt(), colorBall.y - (10 * scale).toInt(), colorBall.x + (10 * scale).toInt(), colorBall.y + (10 * scale).toInt())
                        ballDrawable.draw(canvas)
                        index++
                    }
                }
            }

        }


        public fun getShapeType(): Int {
            return viewType;
        }

        /**
         * The values 1 to 4 each select a branch in onDraw; any other value draws nothing.
         */
        public fun setShapeType(shapeType: Int) {
            viewType = shapeType;
        }


        public fun setShapeColor(colorCode: String) {
            this.colorCode = colorCode;
        }

        public fun setFocusOnView(flag: Boolean) {
            this.hasGainedFocus = flag;
        }

        /**
         * The list is copied into a new array, but the Point objects stay shared with the caller.
         */
        public fun setTouchPoints(points: MutableList<Point>) {
            this.points = points.toTypedArray<Point?>();
        }

        /**
         * Returns to four nulls, so the rectangle and the ellipse stop drawing. The line and the
         * arrow do not read points, so they are not affected.
         */
        public fun resetView() {
            points = arrayOfNulls(4)
        }
    }

/**
 * The centre of one corner handle, in view pixels; onDraw centres a ball drawable on it.
 */
data class ColorBall(
    internal var x: Int,
    internal var y: Int
)


}


/**
 * The defaults give a 200 by 200 parent with the pallet at the origin and a shape size of 0.
 */
data class Pallet (

    internal var xValue : Float = 0f,
    internal var yValue : Float = 0f,
    internal var parentWidth : Float = 200f,
    internal var parentHeight : Float = 200f,
    internal var shapeSize : Float = 0f
)

data class RotationState(val rotationType: Rotation, val width: Int, val height: Int) {
    /**
     * Only ROTATION_90 maps to ROTATION_270; every other rotationType, ROTATION_270 included, maps
     * to ROTATION_90.
     */
    fun getOppositeRotation(): Rotation {
        return if (rotationType == Rotation.ROTATION_90) {
            Rotation.ROTATION_270 // Rotate 90 degrees clockwise to 270 degrees clockwise
        } else {
            Rotation.ROTATION_90
        }
    }
}

data class ImageSettings (
    internal var xValue: Float = 0f,
    internal var yValue: Float = 0f,
){
    companion object
}

data class ColorBackground(
    var left : Int,
    var top : Int,
    var right : Int,
    var bottom : Int
)
