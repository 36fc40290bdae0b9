package com.zoho.creator.ui.form

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import java.io.File

class ImageAnnotationFragment : ZCComponentBaseFragment<Any>() {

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

    var isTextMoved: Boolean = false

    var isRectCircleWindowOpened: Boolean = false
    var isLineArrowWindowOpened: Boolean = false


    var interceptmotionevent: Int = 0

    var interceptX: Int = 0
    var interceptY: Int = 0
    var actionDownInterceptX: Int = 0
    var actionDownInterceptY: Int = 0

    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    /**
     * Resolved on first use; it throws if the hosting activity does not implement FormControl.
     */
    private val formControl : FormControl by lazy { mActivity as FormControl }

    private var color: Int = BLACK
    /**
     * Evaluated during construction, so this is an empty string when no activity is attached yet.
     */
    private var shape: String = activity?.getString(R.string.label_rect) ?: ""
    private var isShapePanelOpen: Boolean = false
    private var purpose: String = ""

    private var mTabLayout: TabLayout? = null

    private var attachmentFilePath: String? = null

    /**
     * Resolved on first use; it throws if the fragment is detached at that moment.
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

    var textSize: Int = 12

    private var textViewForEdit: TextRelativeLay? = null

    /**
     * TextRelativeLay created to place the text created using EditText.
     */
    inner class TextRelativeLay ( context: Context, viewType : Int) : RelativeLayout(context){

        var area: Float = 0f
            set(value) {
                // Non-editable views always report an area of 0, whatever value is assigned.
                field = if (isNonEditableView) 0f else value
            }
        var tempHeight: Int = 0
        var tempLeft: Int = 0
        var tempTop: Int = 0
        /**
         * This always starts as four null slots.
         */
        var points = arrayOfNulls<Point>(4)!!
        var viewleft: Int = 0
        var viewbottom: Int = 0
        var viewright: Int = 0
        var viewtop: Int = 0
        var groupId: Int = -1
        var colorBalls = ArrayList<ColorBall>()
        private var isDraggable: Boolean = false
        private var isKeyBoardShown: Boolean = false
        var isNonEditableView: Boolean = false
         var hasGainedFocus: Boolean = true
        var canvas: Canvas? = null
        var revertWidthHeight: Boolean = false
        var windowwidth: Int = 0
        var windowheight: Int = 0
        var viewType : Int = 1
        var colorCode : String = "#000000"
        var transparentCode : String = "#20000000"
        var textSize = 12
        var colorType = 5
        var textViewPaint : Paint

        init {
            // A RelativeLayout skips onDraw by default, so this is needed for onDraw to run.
            this.setWillNotDraw(false);
            textViewPaint = Paint()

            // Captured once, when the view is created; a later rotation does not update these
            // values.
            windowwidth = mActivity.windowManager.defaultDisplay.width
            windowheight = mActivity.windowManager.defaultDisplay.height
            isFocusable = true

            this.viewType = viewType
        }

        fun setDraggable(isDraggable: Boolean) {
            this.isDraggable = isDraggable
        }

        fun setKeyBoardShown(isKeyBoardShown: Boolean) {
            this.isKeyBoardShown = isKeyBoardShown
        }

        // Maps the selected color type to its solid and translucent color codes
        fun setColorCode(colorType:Int) {
            this.colorType = colorType
            if (colorType == RED) {
                this.colorCode = "#FF0000"
                transparentCode = "#20FB1B2E"
            }
            else if (colorType == GREEN) {
                this.colorCode = "#0CFF00"
                transparentCode = "#2029FC2E"
            }
            else if (colorType == BLUE) {
                this.colorCode = "#013EFB"
                transparentCode = "#20364EFA"
            }
            else if (colorType == YELLOW) {
                this.colorCode = "#FFFF09"
                transparentCode = "#20F7FD37"
            }
            else if (colorType == BLACK) {
                this.colorCode = "#000000"
                transparentCode = "#20000000"
            }
        }

        var distFromTouchPoint:Float = -1f

        /**
         * Non-editable views always hold -1, which marks the distance as unset.
         */
        fun setLength(distFromTouchPoint:Float){
            if(!isNonEditableView){
                this.distFromTouchPoint = distFromTouchPoint
            } else {
                this.distFromTouchPoint = -1f
            }
        }

        fun getLength():Float{
            return distFromTouchPoint
        }

        /**
         * This only configures the paint from colorCode. It draws nothing itself, so a color
         * change shows up on whatever later draws with textViewPaint.
         */
        override fun onDraw(canvas: Canvas) {
            textViewPaint.isAntiAlias = true
            textViewPaint.isDither = true
            textViewPaint.strokeJoin = Paint.Join.ROUND
            textViewPaint.style = Paint.Style.STROKE
            textViewPaint.color = Color.parseColor(colorCode)
        }

        var focusEditText = false
        /**
         * This always returns true, so touches go to this layout's onTouchEvent and never reach
         * the child EditText directly. Every branch assumes child 0 is an EditText; any other
         * first child throws ClassCastException.
         */
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            interceptmotionevent=ev.action
            focusEditText = false
            interceptX=ev.x.toInt()
            interceptY=ev.y.toInt()

            when(interceptmotionevent){
                MotionEvent.ACTION_DOWN ->{
                    // A new touch closes any open shape popup before the drag is tracked.
                    if (isLineArrowWindowOpened){
                        hideLinePopupWindow()
                    }

                    if (isRectCircleWindowOpened){
                        hideRectPopupWindow()
                    }
                    // The down point is the origin for the move-slop test below.
                    actionDownInterceptX = ev.x.toInt()
                    actionDownInterceptY = ev.y.toInt()
                }
                MotionEvent.ACTION_MOVE ->{
                    // counts as a move once the pointer has left the scaled 8px slop around the down point
                    if (Math.abs((interceptX - actionDownInterceptX).toDouble()) > 8*scale ||
                        Math.abs((interceptY - actionDownInterceptY).toDouble()) > 8*scale
                    ) {
                        // Example: with scale 2.0 the slop is 16px, so a 10px drift is still a
                        // tap. With scale still 0, any movement counts. Once set, the flag is
                        // never cleared here.
                        isTextMoved = true
                        if (hasGainedFocus) {
                            val editText = getChildAt(0) as EditText
                            editText.isCursorVisible = true
                            return true
                        }
                    }
                }
                MotionEvent.ACTION_UP ->{
                    // A drag on a focused view is consumed on release, and the cursor stays
                    // visible.
                    if (hasGainedFocus && isTextMoved) {
                        val editText = getChildAt(0) as EditText
                        editText.isCursorVisible = true

                        return true
                    }
                }
            }

            // Unfocused views hide the cursor for every event that reaches this point.
            if (!hasGainedFocus) {
                val editText = getChildAt(0) as EditText
                editText.isCursorVisible = false
            }
            return true
        }
    }

    /**
     * Holds a length and an angle of an annotation shape.
     */
    class ColorBall{
        var length: Int = 0
        var angle: Float = 0.toFloat()

        constructor(length: Int , angle: Float) {
            this.length = length
            this.angle = angle
        }

    }

    /*This class provides a circle in annotation*/
    inner class CircleRelLay(context: Context, type:Int) : RelativeLayout(context) {

        var area: Float = 0.toFloat()
        var paint: Paint
        var tempHeight: Int = 0
        var tempLeft: Int = 0
        var tempTop: Int = 0


        var lineRectSaveBtn = ContextCompat.getDrawable(context, R.drawable.selection_black)
        var lineRectDeleteBtn = ContextCompat.getDrawable(context, R.drawable.delete)

        var isDeleteBtnClicked = false
        var isRotateBtnClicked = false
        var isArrowBtnClicked = false

        var angle: Float = 0.toFloat()
        var groupId: Int = -1
        var viewleft: Int = 0
        var viewbottom: Int = 0
        var viewright: Int = 0
        var viewtop: Int = 0
        protected var colorBalls = ArrayList<ColorBall>()
        private var isDraggable: Boolean = false
        var revertWidthHeight: Boolean = false
        var oldWidth: Int = 0
        var oldHeight: Int = 0

        private var colorCode : String = "#000000"
        private var transparentCode : String = "#20000000"
        var strokeType = 10

        var viewType = 1
        init {
            paint = Paint()
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

            viewType = type
        }

        /**
         * Unlike the text view version, this does not store the type. An unknown type leaves the
         * previous colors in place.
         */
        fun setColorCode(colorType:Int){
            if (colorType == BLACK){
                colorCode = "#000000"
                transparentCode = "#20000000"
            }
            else if (colorType == RED){
                colorCode = "#FF0000"
                transparentCode = "#20FB1B2E"
            }
            else if (colorType == BLUE){
                colorCode = "#013EFB"
                transparentCode = "#20364EFA"

            }
            else if (colorType == GREEN){
                colorCode = "#0CFF00"
                transparentCode = "#2029FC2E"
            }
            else if (colorType == YELLOW){
                colorCode = "#FFFF09"
                transparentCode = "#20F7FD37"
            }
        }

        fun setDraggable(isDraggable: Boolean) {
            this.isDraggable = isDraggable
        }

        /**
         * This writes the shared companion value, so it changes the move slop for every annotation
         * view, not just this one.
         */
        fun setScale(scale: Float) {
            ImageAnnotationFragment.scale = scale
        }

        init {

            setWillNotDraw(false)
        }

        /**
         * Both sides must stay above scaledTextSizeMin after the change, but only the width is
         * resized. A negative radius shrinks the view. Example: width 30 with radius -15 gives 15,
         * which is not above 20, so nothing changes.
         */
        fun setSize(radius: Float) {
            if (this.getWidth() + radius > scaledTextSizeMin && this.getHeight() + radius > scaledTextSizeMin) {
                this.getLayoutParams().width = (this.getWidth() + radius).toInt()
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.width = getLayoutParams()!!.width
                layoutParams.height = getLayoutParams()!!.height
                requestLayout()
            }
        }

        /**
         * Applies a height change only while the result stays above scaledTextSizeMin. A pending
         * revert then overrides both sides with oldWidth and oldHeight and is consumed once.
         */
        fun setSizeHeight(radius: Float) {
            if (this.getHeight() + radius > scaledTextSizeMin) {
                this.getLayoutParams().height = (this.getHeight() + radius).toInt()
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.width = getLayoutParams()!!.width
                layoutParams.height = getLayoutParams()!!.height
                requestLayout()
            }

            if (revertWidthHeight) {
                this.getLayoutParams().width = this.oldWidth
                this.getLayoutParams().height = this.oldHeight
                revertWidthHeight = false
            }
        }

        fun setSizeLeft(rect: Array<Rect?>, diffwidth: Int, diffheight: Int) {
        }




    }

    override fun getResourcesToBeAvailable(): MutableList<Int> {
        return mutableListOf()
    }

    var annotationTAG = this::class.java.canonicalName
    companion object {
        /**
         * Stays 0 until setScale is called. It can be written only through setScale.
         */
        var scale: Float = 0f
            private set
        /**
         * The minimum size in pixels that setSize and setSizeHeight enforce.
         */
        private var scaledTextSizeMin : Float = 20f
        /**
         * These are type identifiers passed to setColorCode, not color values.
         */
        val RED = 1
        val GREEN = 5
        val BLUE = 6
        val YELLOW = 2
        val BLACK = 10
    }

    class rect1 {
        var top: Int = 0
        var bottom: Int = 0
        var left: Int = 0
        var right: Int = 0

        constructor(top: Int, bottom: Int, left: Int, right: Int) {
            this.top = top
            this.bottom = bottom
            this.left = left
            this.right = right
        }
    }

}
