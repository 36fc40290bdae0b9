/*
 * Runs an image annotation editor in a fragment. It takes its source from the intent's FILE_PATH
 * extra or from one entry of the shared multi-image view model, loads the bitmap off the main
 * thread, and fits it to the screen. It then lets the user place up to five each of rectangles,
 * circles, lines, arrows and text boxes as children of the rel overlay. Every handler shares
 * currentView, the per-kind counters, the popup open and animation flags, and the displayed image
 * size. Annotations leave as JSON through constructJson, with positions given as percentages of
 * the displayed image, and are rebuilt through constructView and parseCompJson. captureBitmap
 * renders the annotated result.
 */
package com.zoho.creator.ui.form

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import unnamed.ColorBall
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ComponentCustomProperties
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewHelper
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.app.Activity
import android.content.DialogInterface
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.sqrt
import android.graphics.Point
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import java.util.ArrayList
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import java.util.Arrays
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import java.io.File

/**
 * Shape kinds kept in DrawView.viewType. The same numbers (1 rectangle, 2 circle, 3 line, 4 arrow,
 * 5 text) choose the JSON key in appendJson and parseCompJson, and findDistanceFromBorder and
 * isPointLieOnLineArrow test them as raw numbers.
 */
private const val RECTANGLE: Int = 1

private const val CIRCLE: Int = 2

private const val LINE: Int = 3

private const val ARROW: Int = 4

private const val TEXTTYPE: Int = 5

/**
 * Hex strings that are written into annotation JSON and read back from it. convertHashCodeToColor
 * maps them to the companion color ids by exact string match, so any other spelling, lowercase
 * included, comes back as black.
 */
private const val RED_COLORCODE: String = "#FF0000"

private const val GREEN_COLORCODE: String = "#0CFF00"

private const val BLUE_COLORCODE: String = "#013EFB"

private const val YELLOW_COLORCODE: String = "#FFFF09"

private const val BLACK_COLORCODE: String = "#000000"


/**
 * This fragment holds the state of the annotation editor: shape counters, popup windows, the zoom
 * matrix and touch tracking. The image is loaded either from a file path or from an entry of the
 * shared multi-image view model.
 *
 * Selected shapes and text boxes are children of rel; each child's tag is a Boolean, true for a
 * TextRelativeLay and false for a DrawView, and the casts below depend on it.
 */
class ImageAnnotationFragment : ZCComponentBaseFragment<ComponentCustomProperties>() {

    /**
     * Width in pixels of the last text measured by the watcher in constructTextView, stored
     * through setMoreWidth.
     */
    private var moreWidth: Int = 0
    fun getCornerBall(): Drawable? {
        return cornerBall
    }

    /**
     * Corner handle drawable, loaded in init and handed out by getCornerBall.
     */
    private var cornerBall: android.graphics.drawable.Drawable? = null
    /**
     * Container that init gives a touch listener, which clears the selection. captureBitmap draws
     * it to produce the output image.
     */
    private var parentlay: RelativeLayout? = null
    /**
     * Shows the bitmap once the fit matrix from img1 has been copied onto it, so annotation
     * coordinates inside rel match the picture.
     */
    var img: ImageView? = null
        private set
    /**
     * Used to measure the fit. init gives it the bitmap, reads its image matrix after layout, then
     * clears its bitmap and sets it GONE.
     */
    private var img1: ImageView? = null
    var bitmap: Bitmap? = null
    private var imagewidth: Float = 0f
    private var imageHeight: Float = 0f
    private var bmpWidth: Int = 0
    private var bmpHeight: Int = 0
    /**
     * Largest area rel may take, computed in init. rel is centred inside it with equal margins.
     */
    var maxHeight: Int = 0
        private set
    var maxWidth: Int = 0
        private set
    /**
     * Index into the view model's list. It is -1 until read from FILE_POSITION and is checked
     * against the list size before use.
     */
    private var multiImageFileIndex: Int = -1
    private var circleX: Int = 200
    private var circleY: Int = 200
    private var circleRadius: Int = 40
    /**
     * Number of views of each kind now in rel. The create buttons refuse a sixth, each construct
     * method raises its counter (for views rebuilt from JSON too), and delete or the empty-text
     * removal in setpreviousViewToNormalState lowers it.
     */
    var lineCount: Int = 0
    var arrowCount: Int = 0
    var rectCount: Int = 0
    var circleCount: Int = 0
    var textCount: Int = 0
    /**
     * Offsets in dp for the next new view of each kind. Each creation adds 20 so that new views do
     * not stack. For rectangles the offset runs 50, 70, 90 and so on, and delete puts it back to
     * 50 only once it has reached 210.
     */
    private var rectXSize: Int = 50
    private var circleRectSize: Int = 55
    private var lineXSize: Int = 65
    private var arrowXSize: Int = 70
    private var textXSize: Int = 300
    private var textXPosition: Int = 40
    /**
     * Translation of the fitted image inside img1, read from matrix values 2 and 5 in init's
     * delayed block.
     */
    private var imageContainerLeftMargin: Float = 0f
    private var imageContainerTopMargin: Float = 0f
    var actionDownNormalX: Float = 0f
    var actionDownNormalY: Float = 0f
    /**
     * Down position inside a text box, set by TextRelativeLay.onInterceptTouchEvent. Later moves
     * are measured from it to detect a drag.
     */
    var actionDownInterceptX: Int = 0
    var actionDownInterceptY: Int = 0
    private var threshold: Float = 10.0f
    /**
     * Setting it to true notifies the multi-image helper, when the host activity is one, on every
     * such assignment; setting false notifies no one. handleBackPressed reads it to decide whether
     * to confirm discarding.
     */
    var isModified = false
        private set(value) {
            if (value == true) {
                multiImagePreviewHelper?.onDataChangedFromFragment()
            }
            field = value
        }
    var doChanges: Boolean = false
    var move: Boolean = false
    var eventaction: Int = 0
    /**
     * The view deselected by the last setpreviousViewToNormalState call.
     */
    private var previousView: View? = null
    private var touchThresold: Int = 100
    private lateinit var fragmentView: View
    /**
     * Position and action of the last event seen by any text box's onInterceptTouchEvent, stored
     * on the fragment.
     */
    var interceptX: Int = 0
    var interceptY: Int = 0
    var interceptmotionevent: Int = 0
    /**
     * Screen size from Display.getSize, read in init. deviceWidthSmall is the shorter side and
     * sets the popup button height and the hide distances.
     */
    private var devicewidth: Int = 0
    private var deviceheight: Int = 0
    private var deviceWidthSmall: Int = 0
    private var softlinLay: SoftKeyboardHandledLinearLayout? = null
    private var compLayoutParent: LinearLayout? = null
    private var colorInPropertiesBar: RelativeLayout? = null
    private var sizeInPropertiesBar: RelativeLayout? = null
    private var deleteInPropertiesBar: ZCCustomTextView? = null
    private var shapesizeicon: ZCCustomTextView? = null
    private var textinprop: TextView? = null
    /**
     * Each popup has an opened flag and an animation-running flag. The opened flag changes as a
     * show or hide animation starts. The running flag blocks a new show or hide until it is
     * cleared, which the hide methods do in their end listeners.
     */
    var isLineArrowWindowOpened = false
        private set
    /**
     * The selected shape or text box. Its Boolean tag decides whether it is cast to DrawView or
     * TextRelativeLay, and the color, size and delete buttons act on it. Each construct method
     * sets it, and delete clears it.
     */
    var currentView: View? = null
    var isSameView: Boolean = false

    var islineAnimRunning = false
    var isRectAnimRunning = false
    var isRectCircleWindowOpened = false
        private set
    var colorPopup: LinearLayout? = null
        private set
    var sizePopup: RelativeLayout? = null
        private set
    private var colorPopUpSelectedColorBackgroundDrawable: Drawable? = null
    var isColorAnimRunning: Boolean = false

    var isSizeWindowOpened = false
        private set
    var isSizeAnimRunning: Boolean = false
    /**
     * Fit matrix taken from img1 after layout and applied to img.
     */
    var matrix: Matrix = Matrix()
        private set
    private var savedMatrix: Matrix = Matrix()
    private var start: PointF = PointF()
    private var mid: PointF = PointF()
    private var oldDist = 1f
    private var enableDelete: Boolean = true
    private var ballcolor = "#3D80FB"
    private var ballColorOutlet = "#FEFEFE:"
    /**
     * Reused rectangle that receives the text bounds measured in the text watcher.
     */
    var editbounds: Rect = Rect()
        private set
    /**
     * Companion color id used for new views. It changes only through setAndResetPopupColors, and
     * only when the id is between 1 and 5.
     */
    private var currentlySelectedColor: Int = BLACK
    /**
     * Stroke size for new drawings: 2, 4, 6 or 8, from size button index 0 to 3 as 2 + 2 × index.
     */
    var shapeSize: Int = 2
        private set
    /**
     * Font size for new text boxes: 12, 14, 16 or 18, from 12 + 2 × index.
     */
    var textSize: Int = 12
    /**
     * Copy of the fit matrix values, taken when rel is sized.
     */
    private var tempMatrix: Matrix = Matrix()
    var tmpfloat: FloatArray = FloatArray(9)
        private set
    private var actualFloat: FloatArray = FloatArray(9)
    var rectCirclePopUp: RelativeLayout? = null
        private set
    var linArrowPopUp: android.widget.RelativeLayout? = null
        private set
    private var remLayout: RelativeLayout? = null
    var filePath: String = ""
        private set
    /**
     * Annotation JSON of the view model entry. init's delayed block uses it only when no
     * saved-state JSON exists.
     */
    private var tempJsonFromViewModel: String = ""
    var urlPair: URLPair? = null
        private set
    var isEditRecord = false
        private set
    /**
     * 100 unless ENTRY_TYPE is given. With 101, onCreate reads the view model and onViewCreated
     * loads through ImageLoadTask.
     */
    private var entryType: Int = 100
    /**
     * Highlight and normal colors for the choices in the size popup.
     */
    private var propertyBarSelectedPropertyColor: Int = Color.parseColor("#E4E136")
    private var propertyBarDefaultPropertyColor: Int = Color.parseColor("#FFFFFF")
    /**
     * dp kept free around the image. applyThemeAttributes replaces the 110 with 59 plus the title
     * bar height before init uses it for maxHeight and imageHeight.
     */
    private var heightReducedFromDeviceHeight: Int = 110
    var textViewParams: RelativeLayout.LayoutParams? = null
    /**
     * Default for isnoneditable in parseCompJson when an element has no such key. constructJson
     * also checks it before writing the flag.
     */
    private var isNonEditableImageAnnotation = false

    private var viewModel: MultiImagePreviewViewModel? = null

    private var isCrossedBalls: Boolean = false

    companion object {
        /**
         * Display density, set first in init. Every dp value here is multiplied by it, so shapes
         * must not be built before it is set. It lives in the companion, so all instances share
         * it, and CircleRelLay.setScale can overwrite it.
         */
        var scale: Float = 0.0f
            private set
        /**
         * Color ids used by setSelectedColor, setAndResetPopupColors and each view's setColorCode.
         * Id minus one is the child index of that color's button inside colorPopup.
         */
        val BLACK: Int = 5
        val RED: Int = 1
        val YELLOW: Int = 4
        val BLUE: Int = 3
        val GREEN: Int = 2
        /**
         * Smallest width or height in pixels that CircleRelLay.setSize and setSizeHeight accept.
         */
        private var scaledTextSizeMin : Float = 20f
    }

    var isColorWindowOpened: Boolean = false
        private set
    private var mediumSizeLayout: RelativeLayout? = null
    private var mediumSizeTextView: TextView? = null
    private var mediumsizeshape: View? = null
    private var highSizeTextView: TextView? = null
    private var lowsizeshape: View? = null
    private var lowSizeLayout: RelativeLayout? = null
    private var lowSizeTextView: TextView? = null
    private var highsizeshape: View? = null
    private var highSizeLayout: RelativeLayout? = null
    private var veryHighSizeLayout: RelativeLayout? = null
    private var veryhighsizeshape: View? = null
    private var veryHighSizeTextView: TextView? = null
    private var veryHighSizeLayoutDivider: View? = null
    private var textsizelayout: RelativeLayout? = null
    /**
     * Overlay that holds every annotation view. init sizes it to the displayed image and centres
     * it, so child coordinates are displayed image pixels.
     */
    var rel: RelativeLayout? = null
        private set
    /**
     * Fit scale factors, taken from img1's matrix values 0 and 4.
     */
    private var actualScaleX: Float = 0f
    private var actualScaleY: Float = 0f
    /**
     * Displayed image size in pixels: fit scale times bitmap size. JSON positions are percentages
     * of these two values, so they must be set before JSON is read or written.
     */
    var scaledWidth: Float = 0f
        private set
    var scaledHeight: Float = 0f
        private set
    private var multiImagePreviewHelper: MultiImagePreviewHelper? = null
    /**
     * Set by TextRelativeLay.onInterceptTouchEvent once a move passes its slop. The ACTION_UP
     * branch there reads it.
     */
    var isTextMoved = false
    var isTextLayoutMoved = false

    fun setMoreWidth(i: Int) {
        this.moreWidth = i
    }

    /**
     * Locks phones to portrait and lets tablets follow the sensor. It then chooses the image
     * source before any view exists.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (ZOHOCreator.isTabletUser()) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // ENTRY_TYPE is read only when present, so entryType keeps 100 otherwise.
        if (arguments?.containsKey("ENTRY_TYPE") == true) {
            entryType = arguments?.getInt("ENTRY_TYPE") ?: 100
        }
        // The view model is scoped to the activity, so every fragment of that activity sees the
        // same list. A list not loaded yet, or an index outside it, leaves filePath empty and
        // urlPair null, which onViewCreated shows as the placeholder.
        if (entryType == 101) {
            multiImageFileIndex = arguments?.getInt("FILE_POSITION") ?: -1
            viewModel =
                ViewModelProvider(requireActivity()).get(MultiImagePreviewViewModel::class.java)
            val multiImagePreviewModelResourceList =
                viewModel?.multiImagePreviewModelLiveData?.value
            val multiImagePreviewModelList = multiImagePreviewModelResourceList?.data
            if (multiImagePreviewModelList != null && multiImageFileIndex >= 0 && multiImageFileIndex < multiImagePreviewModelList.size) {
                val multiImagePreviewModel = multiImagePreviewModelList[multiImageFileIndex]
                filePath = multiImagePreviewModel.resultFilePath
                isEditRecord = viewModel?.isEditRecord ?: false
                urlPair = multiImagePreviewModel.urlPair
                tempJsonFromViewModel = multiImagePreviewModel.annotatedJson
            }
        } else if (mActivity.intent.hasExtra("FILE_PATH")) {
            // The other entry types take the path from the activity intent. A missing value
            // becomes an empty string.
            filePath = mActivity.intent.extras?.getString("FILE_PATH", "") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The inflated root is kept in fragmentView, and every lookup in init goes through it.
        fragmentView = inflater.inflate(R.layout.image_annotation_fragment, container, false)
        return fragmentView
    }

    /**
     * The bitmap is loaded asynchronously. init runs only after that, because it reads the
     * bitmap's size.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In this mode ImageLoadTask drives the progress bar and the main layout, and the method
        // returns before the path loader below.
        if (entryType == 101) {
            val progressBar = fragmentView.findViewById<View>(R.id.progress_bar)
            val mainParentLayout = fragmentView.findViewById<View>(R.id.parentContainer)
            val multiImagePlaceHolder = fragmentView.findViewById<View>(R.id.multi_image_place_holder)

            // With no path and no URL there is nothing to load, so the placeholder replaces both
            // the editor and the progress bar.
            if (filePath.isEmpty() && urlPair == null) {
                mainParentLayout.visibility = View.GONE
                progressBar.visibility = View.GONE
                multiImagePlaceHolder.visibility = View.VISIBLE

                return
            }

            mainParentLayout?.visibility = View.GONE
            progressBar.visibility = View.VISIBLE

            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                ImageLoadTask(progressBar, mainParentLayout, this@ImageAnnotationFragment, savedInstanceState).load()
            }

            return
        }

        // The load runs on the IO dispatcher, and the result is assigned back on the main thread.
        // A null bitmap leaves the editor uninitialised and shows no message.
        lifecycleScope.launch {
            bitmap = withContext(Dispatchers.IO) {
                ImagePathLoader(this@ImageAnnotationFragment).load()
            }
            if(bitmap != null) {
                init(savedInstanceState)
            }
        }
    }

	/**
	 * Sets up the editor once the bitmap is loaded: looks up the views, sizes the popups, wires the
	 * toolbar, shape, colour and size buttons, fits the image and rebuilds saved annotations.
	 */
	fun init(savedInstanceState: Bundle?) {
		// Every dp conversion below depends on scale, so it is set before anything else.
		scale = resources.displayMetrics.density
		remLayout = fragmentView.findViewById(R.id.remlayout)
		compLayoutParent = fragmentView.findViewById(R.id.complayoutparent)
		setPropertyBarBackgroundColor(compLayoutParent!!)
		// Must run before maxHeight is computed, because it rewrites
		// heightReducedFromDeviceHeight.
		applyThemeAttributes()
		cornerBall = ContextCompat.getDrawable(requireContext(), R.drawable.cornerball)
		softlinLay = fragmentView.findViewById(R.id.linearlayout_scrollview)
		parentlay = fragmentView.findViewById(R.id.parentlay)
		rel = fragmentView.findViewById(R.id.parentlayout)
		img = fragmentView.findViewById(R.id.img)
		img1 = fragmentView.findViewById(R.id.img1)
		val rectCircleShape = fragmentView.findViewById<ZCCustomTextView>(R.id.rectcircleshape)
		val lineArrowShape = fragmentView.findViewById<ZCCustomTextView>(R.id.linearrowshape)
		val text = fragmentView.findViewById<ZCCustomTextView>(R.id.textshape)
		colorInPropertiesBar = fragmentView.findViewById(R.id.colorinpropertiesbar)
		sizeInPropertiesBar = fragmentView.findViewById(R.id.size)
		deleteInPropertiesBar = fragmentView.findViewById(R.id.delete)
		rectCirclePopUp = fragmentView.findViewById(R.id.rectcirclepopup)
		linArrowPopUp = fragmentView.findViewById(R.id.linearrowpopup)
		colorPopup = fragmentView.findViewById(R.id.colorpopup)
		sizePopup = fragmentView.findViewById(R.id.sizepopup)
		lowSizeLayout = fragmentView.findViewById(R.id.lowsizelay)
		mediumSizeLayout = fragmentView.findViewById(R.id.mediumsizelay)
		highSizeLayout = fragmentView.findViewById(R.id.highsizelay)
		veryHighSizeLayout = fragmentView.findViewById(R.id.veryhighsizelay)
		veryHighSizeLayoutDivider = fragmentView.findViewById(R.id.view3)
		shapesizeicon = fragmentView.findViewById(R.id.shapeimageicon)
		textsizelayout = fragmentView.findViewById(R.id.textsizelayout)
		textinprop = fragmentView.findViewById(R.id.textsizenum)
		lowsizeshape = fragmentView.findViewById(R.id.low)
		mediumsizeshape = fragmentView.findViewById(R.id.medium)
		highsizeshape = fragmentView.findViewById(R.id.high)
		veryhighsizeshape = fragmentView.findViewById(R.id.veryhigh)
		lowSizeTextView = fragmentView.findViewById(R.id.lowtext)
		mediumSizeTextView = fragmentView.findViewById(R.id.mediumtext)
		highSizeTextView = fragmentView.findViewById(R.id.hightext)
		veryHighSizeTextView = fragmentView.findViewById(R.id.veryhightext)

		// Largest area the image can use: the screen minus the reserved dp, the title bar and the
		// status bar. rel is centred in it later on.
		val actionBarHeight = (ZCTheme.getTitleBarHeight(requireContext()) * scale).toInt()
		// Example: display height 2000 px, density 3, title bar 56. The reserved part is (59 + 56
		// − 56) × 3 = 177, the title bar 168, and a 72 px status bar, leaving 2000 − 177 − 168 −
		// 72 = 1583 px.
		maxHeight = mActivity.windowManager.defaultDisplay.height - ((heightReducedFromDeviceHeight - ZCTheme.getTitleBarHeight(requireContext())) * scale).toInt() - actionBarHeight - getStatusBarHeight()
		maxWidth = mActivity.windowManager.defaultDisplay.width
		softlinLay?.clipChildren = false
		// Labels of the four text size choices. They match textSize = 12 + 2 × index in the size
		// button handler.
		lowSizeTextView!!.text = "12"
		mediumSizeTextView!!.text = "14"
		highSizeTextView!!.text = "16"
		veryHighSizeTextView!!.text = "18"

		// A touch outside rel closes the popups and deselects currentView. Setting the area to 0
		// and then testing for 0 always passes, because a non-editable view stores 0 as well.
		parentlay!!.setOnTouchListener { _, _ ->
			hidePropertyBarPopups()
			if (currentView != null) {
				// A false tag marks a DrawView.
				if (!(currentView!!.tag as Boolean)) {
					(currentView as DrawView).setArea(0f)
					if ((currentView as DrawView).getArea() == 0f) {
						(currentView as DrawView).hasGainedFocus = false
						currentView!!.invalidate()
					}
					hidePropertiesBar()
				} else {
					// A text box loses its border, focus, cursor and keyboard. If it holds no
					// text, it is removed from rel.
					val textLay = currentView as TextRelativeLay
					textLay.area = 0f
					if (textLay.area == 0f) {
						textLay.hasGainedFocus = false
						textLay.getChildAt(0).clearFocus()
						textLay.background = null
						(textLay.getChildAt(0) as EditText).isCursorVisible = false
						hideKeyboard()
						if ((textLay.getChildAt(0) as EditText).length() == 0) {
							rel?.removeView(currentView)
						}
						hidePropertiesBar()
					}
				}
			}
			// Returning true consumes the touch, so parentlay keeps the rest of the gesture.
			true
		}

		// Only one popup stays open: the other three are hidden first. A click while this popup is
		// open, or while its animation still runs, goes to hideRectPopupWindow, which itself does
		// nothing while an animation is running.
		rectCircleShape.setOnClickListener {
			compLayoutParent!!.bringToFront()
			if (isLineArrowWindowOpened) hideLinePopupWindow()
			if (isColorWindowOpened) hideColorPopupWindow()
			if (isSizeWindowOpened) hideSizePopupWindow()
			if (!isRectCircleWindowOpened && !isRectAnimRunning) {
				// Slides down from one popup height above its place to its laid-out place in 200
				// ms. isRectAnimRunning blocks another toggle while it plays.
				val objAnim = ObjectAnimator.ofFloat(rectCirclePopUp, "translationY", -rectCirclePopUp!!.height.toFloat(), 0f)
				objAnim.duration = 200
				isRectAnimRunning = true
				objAnim.start()
				isRectCircleWindowOpened = true
				rectCirclePopUp!!.visibility = View.VISIBLE
				objAnim.addListener(RectCircleAnimationListener(this))
			} else {
				hideRectPopupWindow()
			}
		}
		// Same toggle as above, for the line and arrow popup.
		lineArrowShape.setOnClickListener {
			compLayoutParent!!.bringToFront()
			if (isRectCircleWindowOpened) hideRectPopupWindow()
			if (isColorWindowOpened) hideColorPopupWindow()
			if (isSizeWindowOpened) hideSizePopupWindow()
			if (!isLineArrowWindowOpened && !islineAnimRunning) {
				val objAnim = ObjectAnimator.ofFloat(linArrowPopUp, "translationY", -linArrowPopUp!!.height.toFloat(), 0f)
				objAnim.duration = 200
				islineAnimRunning = true
				objAnim.start()
				isLineArrowWindowOpened = true
				linArrowPopUp!!.visibility = View.VISIBLE
				objAnim.addListener(LineArrowAnimationListener(this))
			} else {
				hideLinePopupWindow()
			}
		}
		// Same toggle for the color popup, except that the opened flag is set before the animation
		// is built.
		colorInPropertiesBar!!.setOnClickListener {
			compLayoutParent!!.bringToFront()
			if (isRectCircleWindowOpened) hideRectPopupWindow()
			if (isLineArrowWindowOpened) hideLinePopupWindow()
			if (isSizeWindowOpened) hideSizePopupWindow()
			if (!isColorWindowOpened && !isColorAnimRunning) {
				isColorWindowOpened = true
				val objAnim = ObjectAnimator.ofFloat(colorPopup, "translationY", -colorPopup!!.height.toFloat(), 0f)
				objAnim.duration = 200
				isColorAnimRunning = true
				objAnim.start()
				colorPopup!!.visibility = View.VISIBLE
				objAnim.addListener(ColorPopupAnimationListener(this))
			} else {
				hideColorPopupWindow()
			}
		}
		sizeInPropertiesBar!!.setOnClickListener {
			// The size popup shows stroke bars for a drawing and text sizes for a text box; the
			// current view's value is highlighted.
			if (currentView != null) {
				// The tag decides which set is shown and which cast is used.
				val isTextView = currentView!!.tag as Boolean
				val shapeVisibility = if (isTextView) View.GONE else View.VISIBLE
				val textVisibility = if (isTextView) View.VISIBLE else View.GONE
				val shapes = listOf(lowsizeshape!!, mediumsizeshape!!, highsizeshape!!, veryhighsizeshape!!)
				val texts = listOf(lowSizeTextView!!, mediumSizeTextView!!, highSizeTextView!!, veryHighSizeTextView!!)
				shapes.forEach { it.visibility = shapeVisibility }
				texts.forEach { it.visibility = textVisibility }
				if (!isTextView) {
					shapes.forEach { it.setBackgroundColor(propertyBarDefaultPropertyColor) }
					// Maps the stroke size to a row: 2 → 0, 4 → 1, 6 → 2, anything else → 3. A
					// thickness of 10 read from JSON therefore highlights the last row.
					val index = when ((currentView as DrawView).shapeSizeforEachElement) { 2 -> 0; 4 -> 1; 6 -> 2; else -> 3 }
					shapes[index].setBackgroundColor(propertyBarSelectedPropertyColor)
				} else {
					texts.forEach { it.setTextColor(propertyBarDefaultPropertyColor) }
					// Same mapping for text sizes: 12, 14, 16, and any other size to the last row.
					val index = when ((currentView as TextRelativeLay).textSize) { 12 -> 0; 14 -> 1; 16 -> 2; else -> 3 }
					texts[index].setTextColor(propertyBarSelectedPropertyColor)
				}
			}
			// Then toggles the size popup like the other toolbar buttons do.
			compLayoutParent!!.bringToFront()
			if (isRectCircleWindowOpened) hideRectPopupWindow()
			if (isColorWindowOpened) hideColorPopupWindow()
			if (isLineArrowWindowOpened) hideLinePopupWindow()
			if (!isSizeWindowOpened && !isSizeAnimRunning) {
				isSizeWindowOpened = true
				val objAnim = ObjectAnimator.ofFloat(sizePopup, "translationY", -sizePopup!!.height.toFloat(), 0f)
				objAnim.duration = 200
				isSizeAnimRunning = true
				objAnim.start()
				sizePopup!!.visibility = View.VISIBLE
				objAnim.addListener(SizePopupAnimationListener(this))
			} else {
				hideSizePopupWindow()
			}
		}
		// Removes currentView from rel and lowers its kind's counter, which frees a slot under the
		// five-per-kind limit. With nothing selected, only the bar and popups are hidden.
		deleteInPropertiesBar!!.setOnClickListener {
			hidePropertiesBar()
			hidePropertyBarPopups()
			if (currentView != null) {
				if (!(currentView!!.tag as Boolean)) {
					when ((currentView as DrawView).viewType) {
						// The next-offset reset happens only after the offset has reached the
						// checked value. For rectangles that is 50 + 20 × 8 = 210.
						RECTANGLE -> { rectCount--; if (rectXSize >= 210) rectXSize = 50 }
						CIRCLE -> { circleCount--; if (circleRectSize >= 215) circleRectSize = 55 }
						LINE -> { lineCount--; if (lineXSize >= 225) lineXSize = 65 }
						ARROW -> { arrowCount--; if (arrowXSize >= 230) arrowXSize = 70 }
					}
				} else {
					textCount--
					if (textXPosition >= 200) textXPosition = 40
					hideKeyboard()
				}
				rel!!.removeView(currentView)
				currentView = null
			}
		}
		// Color buttons recolor the current view only. With no view selected, setSelectedColor
		// does nothing, so the color for new views stays as it was.
		fragmentView.findViewById<View>(R.id.red).setOnClickListener { setSelectedColor(RED) }
		fragmentView.findViewById<View>(R.id.green).setOnClickListener { setSelectedColor(GREEN) }
		fragmentView.findViewById<View>(R.id.blue).setOnClickListener { setSelectedColor(BLUE) }
		fragmentView.findViewById<View>(R.id.yellow).setOnClickListener { setSelectedColor(YELLOW) }
		fragmentView.findViewById<View>(R.id.black).setOnClickListener { setSelectedColor(BLACK) }
		// The same four buttons set either the stroke width or the text size, depending on which
		// set the size popup shows.
		val sizeLayouts = listOf(lowSizeLayout!!, mediumSizeLayout!!, highSizeLayout!!, veryHighSizeLayout!!)
		// Example: the third button (index 2) gives stroke 6 or text size 16. Which one it sets
		// depends on lowsizeshape's visibility, chosen when the size popup was opened.
		sizeLayouts.forEachIndexed { index, layout ->
			layout.setOnClickListener {
				val shapes = listOf(lowsizeshape!!, mediumsizeshape!!, highsizeshape!!, veryhighsizeshape!!)
				val texts = listOf(lowSizeTextView!!, mediumSizeTextView!!, highSizeTextView!!, veryHighSizeTextView!!)
				if (lowsizeshape!!.visibility == View.VISIBLE) {
					// The new stroke also becomes the default for shapes created later.
					shapeSize = 2 + 2 * index
					shapes.forEachIndexed { i, shape -> shape.setBackgroundColor(if (i == index) propertyBarSelectedPropertyColor else propertyBarDefaultPropertyColor) }
					if (currentView != null) {
						if (!(currentView!!.tag as Boolean)) {
							(currentView as DrawView).shapeSizeforEachElement = shapeSize
						}
						// Invalidate redraws the view with its new stroke.
						currentView!!.invalidate()
					}
				} else {
					// EditText.setTextSize takes sp, so the same number is used for the property
					// bar label and the text box. The highlight moves only when a text box is
					// selected.
					textSize = 12 + 2 * index
					textinprop!!.text = textSize.toString()
					if (currentView != null && currentView!!.tag as Boolean) {
						((currentView as TextRelativeLay).getChildAt(0) as EditText).textSize = textSize.toFloat()
						(currentView as TextRelativeLay).textSize = textSize
						texts.forEachIndexed { i, textView -> textView.setTextColor(if (i == index) propertyBarSelectedPropertyColor else propertyBarDefaultPropertyColor) }
					}
				}
			}
		}

		// Each new shape is placed 20 dp further than the previous one, at most five per kind.
		fragmentView.findViewById<View>(R.id.rectshape).setOnClickListener {
			// The popup closes first. The limit check uses the counter that constructShapeView
			// raises.
			hideRectPopupWindow()
			if (rectCount + 1 <= 5) {
				isModified = true
				// The previous selection must be cleared before the new view takes over
				// currentView, because setpreviousViewToNormalState reads currentView.
				setpreviousViewToNormalState()
				// Example at density 2: the first rectangle is a 200 × 200 px square with its
				// corner at (100, 100) in rel, and the next one starts at (140, 140).
				constructShapeView(100 * scale, 100 * scale, rectXSize * scale, rectXSize * scale, selectedColorCode(), RECTANGLE, shapeSize, false)
				(currentView as DrawView).hasGainedFocus = true
				rectXSize += 20
				showPropertiesBar()
			} else {
				showLimitReachedMsg()
			}
		}
		// Same as the rectangle button, with circles starting at 55 dp.
		fragmentView.findViewById<View>(R.id.circleshape).setOnClickListener {
			hideRectPopupWindow()
			if (circleCount + 1 <= 5) {
				isModified = true
				setpreviousViewToNormalState()
				constructShapeView(100 * scale, 100 * scale, circleRectSize * scale, circleRectSize * scale, selectedColorCode(), CIRCLE, shapeSize, false)
				(currentView as DrawView).hasGainedFocus = true
				circleRectSize += 20
				showPropertiesBar()
			} else {
				showLimitReachedMsg()
			}
		}
		fragmentView.findViewById<View>(R.id.lineshape).setOnClickListener {
			hideLinePopupWindow()
			if (lineCount + 1 <= 5) {
				isModified = true
				setpreviousViewToNormalState()
				// A new line is horizontal and 100 dp long. The first runs from (65, 65) dp to
				// (165, 65) dp, and each later one starts 20 dp further along both axes.
				constructLineView(lineXSize * scale, lineXSize * scale, (lineXSize + 100) * scale, lineXSize * scale, selectedColorCode(), LINE, shapeSize, false)
				(currentView as DrawView).hasGainedFocus = true
				lineXSize += 20
				showPropertiesBar()
			} else {
				showLimitReachedMsg()
			}
		}
		fragmentView.findViewById<View>(R.id.arrowshape).setOnClickListener {
			hideLinePopupWindow()
			if (arrowCount + 1 <= 5) {
				isModified = true
				setpreviousViewToNormalState()
				// The first arrow runs from (70, 70) dp to (170, 70) dp.
				constructLineView(arrowXSize * scale, arrowXSize * scale, (arrowXSize + 100) * scale, arrowXSize * scale, selectedColorCode(), ARROW, shapeSize, false)
				(currentView as DrawView).hasGainedFocus = true
				arrowXSize += 20
				showPropertiesBar()
			} else {
				showLimitReachedMsg()
			}
		}
		// A new text box opens with a border and input focus, and the popups are closed before it
		// is created.
		text.setOnClickListener {
			if (textCount + 1 <= 5) {
				isModified = true
				hidePropertyBarPopups()
				setpreviousViewToNormalState()
				// The frame is 100 × 25 dp. The first box sits at (40, 40) dp, the next at (60,
				// 60) dp, and so on.
				constructTextView(100 * scale, 25 * scale, textXPosition * scale, textXPosition * scale, selectedColorCode(), "", textSize, false)
				val textLay = currentView as TextRelativeLay
				textLay.hasGainedFocus = true
				textLay.setBackgroundResource(R.drawable.textborder)
				textLay.getChildAt(0).requestFocus()
				textXPosition += 20
				showPropertiesBar()
			} else {
				showLimitReachedMsg()
			}
		}

		val size = Point()
		mActivity.windowManager.defaultDisplay.getSize(size)
		devicewidth = size.x
		deviceheight = size.y
		imagewidth = devicewidth.toFloat()
		// Screen height less the reserved dp and another 75 px.
		imageHeight = deviceheight - (heightReducedFromDeviceHeight * scale + 75.0f)
		// The shorter screen side sets the popup button height.
		deviceWidthSmall = if (deviceheight < devicewidth) deviceheight else devicewidth
		// Reading the bitmap's size here needs a loaded bitmap; a null bitmap fails at this point.
		bmpWidth = bitmap!!.width
		bmpHeight = bitmap!!.height
		img1!!.setImageBitmap(bitmap)

		// The popups start open and hidden, then the hide calls slide them above the bar.
		compLayoutParent!!.bringToFront()
		// Example: 1080 px wide at density 3 gives 1080 / 7 = 154, minus 30, so 124 px. A popup
		// with two buttons is then 124 × 2 + 1 = 249 px tall.
		val popupWidth = ((devicewidth / 7) - (10 * scale)).toInt()
		val popupHeight = ((deviceWidthSmall / 7) - (10 * scale)).toInt() * 2 + (0.5 * scale).toInt()
		val buttonHeight = ((deviceWidthSmall / 7) - (10 * scale)).toInt()
		(rectCirclePopUp!!.layoutParams as RelativeLayout.LayoutParams).apply {
			width = popupWidth; height = popupHeight
			setMargins((5 * scale).toInt(), (50 * scale).toInt(), 0, 0)
		}
		(linArrowPopUp!!.layoutParams as RelativeLayout.LayoutParams).apply {
			width = popupWidth; height = popupHeight
			// Each popup sits under its toolbar slot: the line popup one seventh of the width in,
			// the color popup four sevenths, and the size popup five sevenths, all 5 dp further
			// right and 50 dp from the top.
			setMargins(((devicewidth / 7) + (5 * scale)).toInt(), (50 * scale).toInt(), 0, 0)
		}
		(colorPopup!!.layoutParams as RelativeLayout.LayoutParams).apply {
			width = popupWidth; height = (166 * scale).toInt()
			setMargins(((devicewidth / 7 * 4) + (5 * scale)).toInt(), (50 * scale).toInt(), 0, 0)
		}
		(sizePopup!!.layoutParams as RelativeLayout.LayoutParams).apply {
			width = popupWidth; height = buttonHeight * 4 + (0.5 * scale).toInt()
			setMargins(((devicewidth / 7 * 5) + (5 * scale)).toInt(), (50 * scale).toInt(), 0, 0)
		}
		// The shape and size buttons all get the popup width and one button height.
		for (id in intArrayOf(R.id.rectshape, R.id.circleshape, R.id.lineshape, R.id.arrowshape, R.id.lowsizelay, R.id.mediumsizelay, R.id.highsizelay, R.id.veryhighsizelay)) {
			val shapeButton = fragmentView.findViewById<View>(id)
			shapeButton.layoutParams.width = popupWidth
			shapeButton.layoutParams.height = buttonHeight
			shapeButton.requestLayout()
		}
		// The popups stay invisible while their new sizes are laid out.
		for (popup in listOf<View>(rectCirclePopUp!!, linArrowPopUp!!, colorPopup!!, sizePopup!!)) {
			popup.requestLayout()
			popup.visibility = View.INVISIBLE
		}
		// Each opened flag is set so that the matching hide call runs its slide-up animation. That
		// call sets the flag back to false, and its end listener leaves the popup GONE.
		isRectCircleWindowOpened = true
		hideRectPopupWindow()
		isLineArrowWindowOpened = true
		hideLinePopupWindow()
		isColorWindowOpened = true
		hideColorPopupWindow()
		isSizeWindowOpened = true
		hideSizePopupWindow()
		// Black is the starting color. This call sets currentlySelectedColor and the highlight in
		// the popup.
		setAndResetPopupColors(BLACK)

		// Waits until img1 has been laid out so its fit matrix is real; rel is then sized to the
		// shown image and centred, so touch coordinates match image pixels.
		img1!!.postDelayed({
			// The fragment may have been detached during the 150 ms wait. In that case the block
			// stops before touching any views or resources.
			if (!isAdded) return@postDelayed
			// Matrix values 0 and 4 are the fit scales, and values 2 and 5 the translations.
			matrix = img1!!.imageMatrix
			val values = FloatArray(9)
			matrix.getValues(values)
			imageContainerLeftMargin = values[2]
			imageContainerTopMargin = values[5]
			// Example: a 4000 × 3000 bitmap fitted at scale 0.27 gives a 1080 × 810 px rel.
			scaledWidth = values[0] * bmpWidth
			scaledHeight = values[4] * bmpHeight
			val relParams = RelativeLayout.LayoutParams(scaledWidth.toInt(), scaledHeight.toInt())
			// Equal margins on both sides centre rel. Example: maxHeight 1583 and height 810 give
			// 386 px above and below.
			relParams.setMargins(((maxWidth - scaledWidth) / 2).toInt(), ((maxHeight - scaledHeight) / 2).toInt(), ((maxWidth - scaledWidth) / 2).toInt(), ((maxHeight - scaledHeight) / 2).toInt())
			rel!!.layoutParams = relParams
			// img takes over with the same matrix, so the picture lines up with rel's children.
			img!!.imageMatrix = matrix
			tempMatrix.setValues(values.copyOf())
			img!!.setImageBitmap(bitmap)
			img1!!.setImageBitmap(null)
			img1!!.visibility = View.GONE
			actualScaleX = values[0]
			actualScaleY = values[4]
			// Annotations saved during a configuration change come first; the view model's json
			// is used only when there is no saved state.
			val oldJsonString = savedInstanceState?.getString("TEMP_ANNOTATE_JSON_DURING_CONFIG")
			if (oldJsonString != null) {
				// constructView needs scaledWidth and scaledHeight, which are set earlier in this
				// same block.
				constructView(oldJsonString)
			} else if (tempJsonFromViewModel.isNotEmpty()) {
				constructView(tempJsonFromViewModel)
			}
		}, 150)
	}

	/**
	 * Turns the selected color id into the hex string the construct methods take.
	 * convertHashCodeToColor maps it back, so the two tables must match.
	 */
	private fun selectedColorCode(): String {
		return when (currentlySelectedColor) {
			RED -> RED_COLORCODE
			GREEN -> GREEN_COLORCODE
			BLUE -> BLUE_COLORCODE
			YELLOW -> YELLOW_COLORCODE
			else -> BLACK_COLORCODE
		}
	}

	/**
	 * The helper is set only when the host activity implements MultiImagePreviewHelper. Otherwise,
	 * changes to isModified notify no one.
	 */
	override fun onAttach(context : android.content.Context) {
		super.onAttach(context)
		if(context is MultiImagePreviewHelper) {
			multiImagePreviewHelper = context
		}

	}

	override fun onDetach() {
		super.onDetach()
		// Cleared so that no change is reported to an activity the fragment has left.
		multiImagePreviewHelper = null
	}

	override fun getFragmentView(): View {
		return this.fragmentView
	}

	override fun reloadComponent() {
		TODO("Not yet implemented")
	}



	private fun showLimitReachedMsg() {
		ZCToast.makeText(context, R.string.form_mediafield_message_annotionlimit, Toast.LENGTH_SHORT).show()
	}
	/**
	 * Serialises without isnoneditable flags. It returns an empty string when the fragment is
	 * detached or rel has no children.
	 */
	fun getAnnotateJson():String {
		return  constructJson(false)
	}

	/**
	 * Renders the annotated image as a bitmap the size of rel. The canvas is shifted so that
	 * drawing parentlay puts rel's area at the origin. Any exception, such as a zero size before
	 * layout, gives null.
	 */
	fun captureBitmap(): Bitmap?{
		try {
			// Drops the focus frame of the current drawing so it is not part of the capture
			if(currentView!=null && !(currentView!!.tag as Boolean)){
				(currentView as DrawView).area = 0F
				if((currentView as DrawView).area ==0f){
					(currentView as DrawView).hasGainedFocus = false
					currentView!!.invalidate()
				}
			}
			 // Hiding the bar and popups here also changes the screen the user sees.
			 hidePropertiesBar()
			 hidePropertyBarPopups()
			val bitmap = Bitmap.createBitmap(rel!!.width,rel!!.height, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bitmap)
			// Example: with rel at top 386 in its parent, drawing starts at parent y 386, so the
			// capture starts at the image's top edge.
			canvas.translate(-rel!!.left.toFloat(), -rel!!.top.toFloat())
			parentlay!!.draw(canvas)
			return bitmap
		}
		catch (e: Exception) {
			e.printStackTrace()
			return null
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// The annotations survive a configuration change as JSON, with followAlignment true.
		// init's delayed block reads the JSON back and rebuilds the views.
		outState.putString("TEMP_ANNOTATE_JSON_DURING_CONFIG",constructJson(true))
		super.onSaveInstanceState(outState)
	}

	/**
	 * Back (and the toolbar's done and cancel, which the activity sends here) leaves the editor
	 * without saving. With unsaved changes only a discard confirmation opens; its OK button then
	 * cancels the edit. onFinish runs once the activity has been finished.
	 */
	fun handleBackPressed(onFinish: (() -> Unit)?) {
		if (isModified) {
			val alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "",
				resources.getString(R.string.form_photoannotation_warning_allannotationsdiscard), resources.getString(R.string.ui_label_ok))
			// The positive button finishes the activity with RESULT_CANCELED, dismisses the dialog
			// and then runs onFinish.
			ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener {
				mActivity.setResult(Activity.RESULT_CANCELED)
				mActivity.finish()
				alertDialog.dismiss()
				onFinish?.invoke()
			}
			// The negative button only closes the dialog, so the editor stays open with its
			// changes.
			ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
				alertDialog.dismiss()
			}
			return
		}
		// With no changes the activity is cancelled at once.
		mActivity.setResult(Activity.RESULT_CANCELED)
		mActivity.finish()
		onFinish?.invoke()
	}

	/**
	 * Dark mode uses the fixed dark color; otherwise the bar takes the theme color.
	 */
	fun setPropertyBarBackgroundColor(propertyBarLinearLayout: LinearLayout){
		if(ZCBaseUtilKt.isDarkModeApplied(requireContext())){
			propertyBarLinearLayout.setBackgroundColor(resources.getColor(R.color.dark_mode_black_color_code))
		}else{
			propertyBarLinearLayout.setBackgroundColor(ZCBaseUtil.getThemeColor(requireContext()))
		}
	}

	/**
	 * Gives the scroll area a mutated copy of the shadow drawable, so recoloring its background
	 * layer does not affect other users of the same resource. It also sets the top margin and the
	 * reserved height.
	 */
	private fun applyThemeAttributes(){
		var scroll = fragmentView.findViewById<LinearLayout>(R.id.linearlayout_scrollview) as LinearLayout
		val drawable_1 = resources.getDrawable(R.drawable.custom_shadow_drawable) as LayerDrawable;
		drawable_1.mutate();
		val shape = drawable_1.findDrawableByLayerId(R.id.custom_shadow_drawable_view_background) as GradientDrawable;
		shape.setColor(Color.parseColor("#ececec"));
		scroll.setBackgroundDrawable(drawable_1);

		var linlay = fragmentView.findViewById<RelativeLayout>(R.id.parentlay) as RelativeLayout
		val marginLp = linlay.layoutParams as ViewGroup.MarginLayoutParams
		// Uses scale, which init has already set by the time this runs.
		marginLp.topMargin = (8*scale).toInt()

		heightReducedFromDeviceHeight = 59 + ZCTheme.getTitleBarHeight(requireContext())

		colorPopUpSelectedColorBackgroundDrawable = resources.getDrawable(R.drawable.circle_for_color)

	}

	/**
	 * Puts the bitmap on img1, the measuring view. A null bitmap is ignored.
	 */
	fun setBitmapToImg(bitmap : Bitmap?){
		if(bitmap!=null){
			img1!!.setImageBitmap(bitmap)

		}
	}
	/**
	 * Status bar height from the platform dimen resource. It returns 0 when the resource id is not
	 * found.
	 */
	private fun getStatusBarHeight(): Int {
		var result = 0
		val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
		if (resourceId > 0) {
			result = resources.getDimensionPixelSize(resourceId)
		}
		return result
	}


	/**
	 * Slides the line and arrow popup up and sets it GONE when the animation ends. Example with
	 * 124 px buttons: it moves to −(124 × 2 + 1) = −249 px. The running flag ignores calls until
	 * the end listener clears it.
	 */
	fun hideLinePopupWindow(){
		if(!islineAnimRunning) {
			compLayoutParent!!.bringToFront()
			var objectAnimator =
				ObjectAnimator.ofFloat(linArrowPopUp, "translationY", 0f, -(((deviceWidthSmall / 7) - 10 * scale).toInt()*2 + (0.5 * scale).toInt()).toFloat())
			objectAnimator.setDuration(200)

			islineAnimRunning = true
			objectAnimator.start()
			isLineArrowWindowOpened = false
			objectAnimator.addListener(
				object: Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {
					}

					override fun onAnimationEnd(animation: Animator) {
						linArrowPopUp!!.visibility = View.GONE
						islineAnimRunning = false
					}

					override fun onAnimationCancel(animation: Animator) {
					}

					override fun onAnimationRepeat(animation: Animator) {
					}
				}
			)
		}
	}

	/**
	 * Same as hideLinePopupWindow for the rectangle and circle popup. Here only the doubled button
	 * height is negated, so with 124 px buttons the end value is −248 + 1 = −247 px.
	 */
	fun hideRectPopupWindow(){
		if(!isRectAnimRunning) {
			compLayoutParent!!.bringToFront()
			val objectAnimator =
				ObjectAnimator.ofFloat(rectCirclePopUp, "translationY", 0f, (-((deviceWidthSmall / 7) - 10 * scale).toInt()*2 + (0.5 * scale).toInt()).toFloat())
			objectAnimator.setDuration(200)

			isRectAnimRunning = true
			objectAnimator.start()
			isRectCircleWindowOpened = false
			objectAnimator.addListener(
				object: Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {
					}

					override fun onAnimationEnd(animation: Animator) {
						rectCirclePopUp!!.visibility = View.GONE
						isRectAnimRunning = false
					}

					override fun onAnimationCancel(animation: Animator) {
					}

					override fun onAnimationRepeat(animation: Animator) {
					}
				}
			)
		}
	}


	/**
	 * Slides the color popup up by its 166 dp height and sets it GONE at the end.
	 */
	fun hideColorPopupWindow(){
		if(!isColorAnimRunning) {
			compLayoutParent!!.bringToFront()
			val objectAnimator = ObjectAnimator.ofFloat(
				colorPopup,
				"translationY",
				0f,
				-(166*scale).toInt().toFloat()
			)
			objectAnimator.setDuration(200)

			isColorAnimRunning = true
			objectAnimator.start()
			isColorWindowOpened = false
			objectAnimator.addListener(
				object : Animator.AnimatorListener {
					override fun onAnimationStart(animation: Animator) {
					}

					override fun onAnimationEnd(animation: Animator) {
						colorPopup!!.visibility = View.GONE
						isColorAnimRunning = false
					}

					override fun onAnimationCancel(animation: Animator) {
					}

					override fun onAnimationRepeat(animation: Animator) {
					}
				}
			)
		}
	}


	/**
	 * Slides the size popup up by four button heights. Example with 124 px buttons: −496 + 1 =
	 * −495 px.
	 */
	fun hideSizePopupWindow(){
		if(!isSizeAnimRunning) {
			compLayoutParent!!.bringToFront()
			var objectAnimator = ObjectAnimator.ofFloat(
				sizePopup,
				"translationY",
				0f,
				(-((deviceWidthSmall / 7) - 10 * scale).toInt()*4 +(0.5 * scale).toInt()).toFloat()
			)
			objectAnimator.setDuration(200)

			isSizeAnimRunning = true
			objectAnimator.start()
			isSizeWindowOpened = false
			objectAnimator.addListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator) {
				}

				override fun onAnimationEnd(animation: Animator) {
					sizePopup!!.visibility = View.GONE
					isSizeAnimRunning = false
				}

				override fun onAnimationCancel(animation: Animator) {
				}

				override fun onAnimationRepeat(animation: Animator) {
				}
			})
		}
	}
	fun hidePropertiesBar(){
		// INVISIBLE keeps the bar's layout space, so the toolbar does not shift.
		colorInPropertiesBar!!.visibility = View.INVISIBLE
		sizeInPropertiesBar!!.visibility = View.INVISIBLE
		deleteInPropertiesBar!!.visibility = View.INVISIBLE
	}

	/**
	 * Uses the window token of the activity's focused view. With nothing focused, the keyboard is
	 * left as it is.
	 */
	private fun hideKeyboard() {
		val view = mActivity.currentFocus
		if (view != null) {
			val imm: InputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)
		}
	}




	/**
	 * Each hide runs only for a popup marked open.
	 */
	private fun hidePropertyBarPopups(){
		if(isLineArrowWindowOpened){
			hideLinePopupWindow()
		}
		if(isRectCircleWindowOpened){
			hideRectPopupWindow()
		}
		if(isColorWindowOpened){
			hideColorPopupWindow()
		}
		if(isSizeWindowOpened){
			hideSizePopupWindow()
		}
	}


	/**
	 * Recolors the current view and the popup highlight. A text box updates its fill, stroke and
	 * text color only when its background is a GradientDrawable; with any other background only
	 * its color fields change.
	 */
	fun setSelectedColor(currentlySelectedColor: Int){
		if(currentView!=null){
			setAndResetPopupColors(currentlySelectedColor)
			if(!(currentView!!.tag as Boolean)){
				(currentView as DrawView).setColorCode(currentlySelectedColor)
				(currentView as DrawView).invalidate()
			}else{
				(currentView as TextRelativeLay).setColorCode(currentlySelectedColor)
				if(currentView!!.getBackground() is GradientDrawable) {
					val gradientDrawable: GradientDrawable = currentView!!.getBackground() as GradientDrawable
					// The fill comes from transparentCode, with a 1 dp stroke in the solid color.
					gradientDrawable.setColor(Color.parseColor((currentView as TextRelativeLay).transparentCode));
					gradientDrawable.setStroke( (1*scale).toInt(), Color.parseColor((currentView as TextRelativeLay).colorCode));
					((currentView as TextRelativeLay).getChildAt(0) as EditText).setTextColor(Color.parseColor((currentView as TextRelativeLay).colorCode));
				}
			}
		}

	}

    /**
     * Walks the five color buttons, where child i − 1 belongs to id i. The chosen one gets the
     * ring background and the others none, all with 5 dp padding. An id outside 1 to 5 clears
     * every ring and keeps currentlySelectedColor.
     */
    fun setAndResetPopupColors(currentlySelectedColor: Int) {
        var i = 1
        while (i < 6) {
            if (i == currentlySelectedColor) {
                this.currentlySelectedColor = currentlySelectedColor
                (colorPopup!!.getChildAt(i - 1) as RelativeLayout).setBackgroundDrawable(colorPopUpSelectedColorBackgroundDrawable)
                (colorPopup!!.getChildAt(i - 1) as RelativeLayout).setPadding(
                    (5 * scale).toInt(),
                    (5 * scale).toInt(),
                    (5 * scale).toInt(),
                    (5 * scale).toInt()
                )
                // The black button (id 5) also swaps its inner drawable between the selected and
                // the unselected resource.
                if (i == 5) {
                    ((colorPopup!!.getChildAt(i - 1) as RelativeLayout).getChildAt(0).setBackgroundResource(R.drawable.circle_for_black_color))
                }

            } else {
                (colorPopup!!.getChildAt(i - 1) as RelativeLayout).setBackgroundResource(0)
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

    /**
     * Recolors the circle layer inside the property bar's color button. Ids other than 1 to 4 take
     * the last value.
     */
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
                Color.parseColor("#D9000000")
            }
        // The first child's background must be a LayerDrawable containing that layer id, or the
        // casts throw.
        val backgroundDrawable =
            (colorInPropertiesBar!!.getChildAt(0).background as LayerDrawable)
        val colorCircle =
            backgroundDrawable.findDrawableByLayerId(R.id.circle_for_color_in_property_bar_item) as GradientDrawable
        colorCircle.setColor(colorInt)
    }

    /**
     * Deselects currentView before another view is made: a drawing loses its focus frame, and a
     * text box loses its border, focus, cursor and keyboard. previousView and currentView are the
     * same view here, so the empty check tests the box just deselected, and an empty box is
     * removed with its count lowered.
     */
    fun setpreviousViewToNormalState() {
        previousView = currentView
        if (previousView != null) {
            val isTextView = previousView!!.tag as Boolean
            var text: EditText? = null
            if (!isTextView) {
                (previousView as DrawView).hasGainedFocus = false
                previousView!!.invalidate()
            } else {
                val relativeLayout = previousView as TextRelativeLay
                relativeLayout.hasGainedFocus = false
                relativeLayout.setBackgroundResource(0)
                relativeLayout.getChildAt(0).clearFocus()
                relativeLayout.setKeyBoardShown(false)
                (relativeLayout.getChildAt(0) as EditText).setCursorVisible(false)
                hideKeyboard()

                val relativeLayout1 = currentView as TextRelativeLay
                text = relativeLayout.getChildAt(0) as EditText
                // An empty text box is removed once it loses focus
                if ((relativeLayout1.getChildAt(0) as EditText).text != null
                    && (relativeLayout1.getChildAt(0) as EditText).length() == 0
                ) {
                    textCount--
                    rel!!.removeView(currentView)
                }
            }
        }
    }

    /**
     * Shows color, size and delete, then matches the bar to currentView. A drawing shows the
     * stroke icon and a text box its size number; both reselect their own color in the popup. With
     * no current view, only the three buttons appear.
     */
    fun showPropertiesBar() {
        colorInPropertiesBar!!.visibility = View.VISIBLE
        sizeInPropertiesBar!!.visibility = View.VISIBLE
        deleteInPropertiesBar!!.visibility = View.VISIBLE
        val isTextView =
            if (currentView != null) {
                currentView!!.tag as Boolean
            } else {
                null
            }

        if (isTextView != null) {
            if (!isTextView) {
                shapesizeicon!!.visibility = View.VISIBLE
                setAndResetPopupColors((currentView as DrawView).colorType)
                textsizelayout!!.visibility = View.GONE
            } else {
                shapesizeicon!!.visibility = View.GONE
                textsizelayout!!.visibility = View.VISIBLE
                setAndResetPopupColors((currentView as TextRelativeLay).colorType)
                textinprop!!.text = (currentView as TextRelativeLay).textSize.toString()
            }
        }

    }

    /**
     * Returns the distance from the touch to the foot of its perpendicular on the line through
     * (x1, y1) and (x2, y2). It returns −1 when the foot lies outside the segment's box widened by
     * 10 dp. Example at density 1: segment (0,0)–(100,0) and touch (50,8) give the foot (50,0) and
     * the distance 8.
     */
    private fun isPointLieOnLine(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        toucedX: Float,
        toucedY: Float
    ): Float {
        // A vertical segment gives an infinite slope and a zero-length one NaN. Both take the else
        // branch, which treats the line as x = x1, so the foot becomes (x1, toucedY).
        val slope = (y2 - y1) / (x2 - x1)
        val c1: Float
        val slopeD: Float
        if (!slope.isNaN() && !slope.isInfinite()) {
            c1 = y1 - (slope * x1)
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
            // The intersection of the line and its perpendicular through the touch: x = (d1 − c1)
            // / (slope − slopeD), and y follows from the line.
            d1 = (d1 - c1) / (slope - slopeD)
            d2 = (slope * d1) + c1
        } else if (!slopeD.isNaN() && !slopeD.isInfinite()) {
            // Horizontal segment: slopeD is infinite, so the next branch is skipped and the foot
            // is (toucedX, y1).
            d2 = d1
            d1 = x1
        } else {
            d2 = y1
        }
        val distX = d1 - toucedX
        val distY = d2 - toucedY
        val distance = sqrt(distX * distX + distY * distY)
        // Each axis test accepts either order of the end points.
        return if ((d1 >= x1 - boundaryValue() && d1 <= x2 + boundaryValue()) || (d1 <= x1 + boundaryValue() && d1 >= x2 - boundaryValue())) {
            if ((d2 >= y1 - boundaryValue() && d2 <= y2 + boundaryValue()) || (d2 <= y1 + boundaryValue() && d2 >= y2 - boundaryValue())) {
                distance
            } else -1.0f
        } else -1.0f
    }

    /**
     * Distance from a touch to a shape's outline. Type 1 measures to the nearest of the four edge
     * lines, type 2 to the nearer of two ellipse points, and type 5 gives 0 inside the frame and
     * −1 outside; other types give −1. The first two bounds are compared with toucedX and the last
     * two with toucedY.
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
            1 -> {
                // Each square root of a square is an absolute difference. Example: bounds 100 and
                // 300 across, 50 and 150 down, and touch (110, 120) give 10, 190, 70 and 30, so
                // the result is 10.
                distance = sqrt(((y1 - toucedX) * (y1 - toucedX)).toDouble()).toFloat()
                var toucedPoint = Math.sqrt(((y2 - toucedX) * (y2 - toucedX)).toDouble()).toFloat()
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
                // Each radius is half the frame size less 3 dp, made positive with abs.
                val xRadius = abs(((y2 - y1).toFloat() - 3 * scale) / 2)
                val yRadius = abs(((x2 - x1) - 3 * scale) / 2)
                // Integer touch minus float centre. A touch straight above or below the centre
                // gives an infinite slope, and a touch at the centre gives NaN.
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
                    val root = sqrt(denominator - Math.pow(lineYAtCentreX.toDouble(), 2.0).toFloat() - Math.pow(centreY.toDouble(), 2.0).toFloat() + 2 * lineYAtCentreX * centreY)
                    val rootTerm = xRadius * yRadius * root
                    mPoint1XonCircle = (centreX * Math.pow(yRadius.toDouble(), 2.0).toFloat() - Math.pow(xRadius.toDouble(), 2.0).toFloat() * slope * interceptOffset + rootTerm) / denominator
                    mPoint2XonCircle = (Math.pow(yRadius.toDouble(), 2.0).toFloat() * centreX - slope * Math.pow(xRadius.toDouble(), 2.0).toFloat() * interceptOffset - rootTerm) / denominator
                    mPoint1YonCircle = slope * mPoint1XonCircle + intercept
                    mPoint2YonCircle = slope * mPoint2XonCircle + intercept
                } else {
                    // In those cases the two points are taken at opposite corners of the ellipse's
                    // box.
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
                return if (result < result2) {
                    result
                } else {
                    result2
                }
            }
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
     * Tells whether a touch lies on a line or arrow. The start point comes in y1 and y2, the end
     * point in x1 and x2. The distance is taken to the shaft and, for type 4, to two 20 dp head
     * strokes at 30° either side. With drawableN equal to −1 nothing is stored and the result is
     * false.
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
            // Angle of the shaft from start to end. The head strokes start at the end point and
            // point back along it.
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
            val x4 = (x1.toDouble() - 20 * scale * Math.cos(the2)).toFloat()
            val y4 = (x2.toDouble() - 20 * scale * Math.sin(the2)).toFloat()
            val rho = theta + phi
            val x3 = (x1.toDouble() - 20 * scale * Math.cos(rho)).toFloat()
            val y3 = (x2.toDouble() - 20 * scale * Math.sin(rho)).toFloat()

            val c2 = isPointLieOnLine(x4, y4, x1.toFloat(), x2.toFloat(), toucedX.toFloat(), toucedY.toFloat())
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
            val shapeSize = (rel!!.getChildAt(drawableN) as DrawView).shapeSizeforEachElement
            // A hit is within the stroke width plus 10 dp. Example at density 2 with stroke 4: a
            // touch 6 px away stores 0, one 20 px away stores 12, and one 30 px away misses and
            // stores −1.
            if (c1 != -1f && c1 <= shapeSize * scale + 10 * scale) {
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

    private fun boundaryValue(): Float {
        // 10 dp of slack, in pixels.
        return 10 * scale
    }

    /**
     * Rebuilds views from JSON in a fixed order: circles, rectangles, arrows, lines, then text.
     * Each new view is brought to front, so later kinds end up on top. The first JSONException
     * stops parsing and keeps the views already built.
     */
    private fun constructView(item: String) {
        val shapesJson: JSONObject
        try {
            shapesJson = JSONObject(item)
            var array: JSONArray
            if (shapesJson.has("circleViews")) {
                array = shapesJson.getJSONArray("circleViews")
                parseCompJson(array, 2)
            }
            if (shapesJson.has("rectangleViews")) {
                array = shapesJson.getJSONArray("rectangleViews")
                parseCompJson(array, 1)
            }
            if (shapesJson.has("arrowViews")) {
                array = shapesJson.getJSONArray("arrowViews")
                parseCompJson(array, 4)
            }
            if (shapesJson.has("lineViews")) {
                array = shapesJson.getJSONArray("lineViews")
                parseCompJson(array, 3)
            }
            if (shapesJson.has("textViews")) {
                array = shapesJson.getJSONArray("textViews")
                parseCompJson(array, 5)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Adds a rectangle or circle DrawView to rel and makes it currentView. Other types, or a
     * detached fragment, are ignored. Corner points go top-left, bottom-left, bottom-right,
     * top-right, each with a ColorBall numbered 0 to 3. The color from currentlySelectedColor is
     * then replaced by the one named in hexaCode.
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
        drawView.hasGainedFocus = false
        drawView.viewleft = left.toInt()
        drawView.viewtop = top.toInt()
        drawView.viewright = (left + width).toInt()
        drawView.viewbottom = (top + height).toInt()
        drawView.setColorCode(currentlySelectedColor)
        drawView.colorBalls = colorBallsList
        drawView.points = point
        val annotationViewLayParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        drawView.isNonEditableView = isnoneditable
        rel!!.addView(drawView, annotationViewLayParams)
        currentView = drawView
        this.currentView!!.bringToFront()
        // The false tag marks a DrawView for every cast elsewhere.
        this.currentView!!.setTag(false)
        (this.currentView as DrawView).shapeSizeforEachElement = thickness
        // convertHashCodeToColor checks only for TEXTTYPE, so circles take the same DrawView
        // branch here.
        convertHashCodeToColor(hexaCode, this.currentView!!, RECTANGLE)
    }

    /**
     * Same as constructShapeView, for lines and arrows, with two end point balls numbered 0 and 1.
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
        drawView.hasGainedFocus = false
        val colorBallsList: ArrayList<ColorBall> = ArrayList<ColorBall>()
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
        drawView.startPointX = startPointX.toInt()
        drawView.startPointY = startPointY.toInt()
        drawView.endPointX = endPointX.toInt()
        drawView.endPointY = endPointY.toInt()
        drawView.colorBalls = colorBallsList
        drawView.points = point
        drawView.setColorCode(currentlySelectedColor)
        drawView.isNonEditableView = isnoneditable
        val annotationViewLayParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        rel!!.addView(drawView, annotationViewLayParams)
        drawView.bringToFront()
        // position takes the current lineCount for lines and arrows alike.
        drawView.position = lineCount
        currentView = drawView
        this.currentView!!.setTag(false)
        (this.currentView as DrawView).shapeSizeforEachElement = thickness
        convertHashCodeToColor(hexaCode, this.currentView!!, 2)
    }

    /**
     * Builds a TextRelativeLay holding one EditText and adds it to rel. The box is placed by its
     * left and top margins, while viewleft, viewtop, viewright, viewbottom and the corner points
     * only record the frame. The count rises for boxes rebuilt from JSON too, and thickness
     * becomes the final font size.
     */
    private fun constructTextView(width: Float, height: Float, left: Float, top: Float, hexaCode: String, value: String, thickness: Int, isnoneditable: Boolean) {
        textCount++
        val editRelLayParams: RelativeLayout.LayoutParams
        val annotationEdtRel: TextRelativeLay = TextRelativeLay(requireContext(), TEXTTYPE)
        annotationEdtRel.setBackgroundResource(0)
        annotationEdtRel.setColorCode(currentlySelectedColor)
        val tv_18: EditText = EditText(requireContext())
        tv_18.setMinWidth((40 * scale).toInt())
        tv_18.setMinHeight((25 * scale).toInt())
        tv_18.setBackgroundResource(0)
        tv_18.setGravity(Gravity.TOP)
        tv_18.setText(value)
        tv_18.setTextColor(Color.parseColor(annotationEdtRel.colorCode))
        annotationEdtRel.isNonEditableView = isnoneditable
        // Both callbacks act on currentView, not on the box this watcher belongs to.
        tv_18.addTextChangedListener(object : TextWatcher {
            @Override
            public override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (currentView!!.getTag() as Boolean) {
                    // If currentView has revertWidthHeight set, its layout goes back to wrap
                    // content at the same margins before the text changes, and the flag is
                    // cleared.
                    if ((currentView as TextRelativeLay).revertWidthHeight) {
                        val layParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                        layParams.setMargins(
                                (currentView!!.getLayoutParams() as RelativeLayout.LayoutParams).leftMargin,
                                (currentView!!.getLayoutParams() as RelativeLayout.LayoutParams).topMargin, 0, 0)
                        currentView!!.setLayoutParams(layParams)
                        currentView!!.requestLayout()
                        (currentView as TextRelativeLay).revertWidthHeight = false
                    }
                }
            }

            @Override
            public override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            @Override
            public override fun afterTextChanged(s: Editable) {
                if (currentView!!.getTag() as Boolean) {
                    // Measures the whole new text with the EditText's paint into editbounds.
                    tv_18.getPaint().getTextBounds(s.toString(), 0, s.toString().length, editbounds)
                    setMoreWidth(editbounds.width())
                }
            }
        })
        annotationEdtRel.hasGainedFocus = false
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
        annotationEdtRel.colorBalls = colorBallsList
        annotationEdtRel.points = point
        annotationEdtRel.textSize = textSize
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
        // These margins place the box inside rel. constructJson reads them back as x and y.
        annotationEdtRelLayParams.setMargins(left.toInt(), top.toInt(), 0, 0)
        annotationEdtRel.viewleft = left.toInt()
        annotationEdtRel.viewtop = top.toInt()
        annotationEdtRel.viewright = (left + width).toInt()
        annotationEdtRel.viewbottom = (top + height).toInt()
        annotationEdtRel.colorBalls = colorBallsList
        annotationEdtRel.points = point
        rel!!.addView(annotationEdtRel, annotationEdtRelLayParams)
        currentView = annotationEdtRel
        currentView!!.bringToFront()
        // The true tag marks a TextRelativeLay for every cast elsewhere.
        currentView!!.setTag(true)
        (currentView as TextRelativeLay).textSize = thickness
        (((currentView as TextRelativeLay).getChildAt(0)) as EditText).setTextSize(thickness.toFloat())
        convertHashCodeToColor(hexaCode, this.currentView!!, TEXTTYPE)
    }

    /**
     * Maps one of the five known hex strings back to a color id, and any other string to black. A
     * text box also recolors its EditText; a drawing is redrawn.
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
        if (type == TEXTTYPE) {
            (currentView as TextRelativeLay).setColorCode(colorCode)
            val childEdtTxt: EditText = (currentView.getChildAt(0)) as EditText
            childEdtTxt.setTextColor(Color.parseColor(currentView.colorCode.toString()))
        } else {
            (currentView as DrawView).setColorCode(colorCode)
            currentView.invalidate()
        }
    }

    /**
     * Builds one view per element. An element may have isnoneditable (otherwise the class
     * default), thickness (default 2), color.colorcode, and a frame. The frame holds x, y, width
     * and height for rectangles, circles and text, or start and end points for lines and arrows.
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
            var colortext: String = "#000000"
            var value: String = ""
            val isnoneditable: Boolean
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
                // Frame keys missing for boxes default to 0.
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
                        // Line and arrow points are required. getDouble throws for a missing key,
                        // and constructView's catch then skips the rest of the document.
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
            // For text, textProperties overrides the color and thickness and supplies the content.
            // fontColor must be present once textProperties is, or getJSONObject throws.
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
                    thickness = textproperties.getDouble("thickness").toInt()
                }
            }

            // Frame and point values are percentages of the scaled image size
            when {
                type == RECTANGLE || type == CIRCLE -> {
                    // Example: x 10 and width 50 on an image displayed 1080 px wide give left 108
                    // px and width 540 px.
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
    /**
     * Serialises every child of rel into one object with up to five arrays, ordered
     * rectangleViews, circleViews, lineViews, arrowViews, textViews; kinds with no views are left
     * out. Positions are percentages of the displayed image size. Returns an empty string when
     * detached, or when rel is null or empty.
     */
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
                    val isTextView = textView.getTag() as Boolean
                    if (!isTextView) {
                        val view = textView as DrawView
                        if (view.viewType == 1 || view.viewType == 2) {
                            // Example: viewleft 108 on an image displayed 1080 px wide gives x 10.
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
                                // isnoneditable is written only for saved state (followAlignment
                                // true), and only when the non-editable default is on.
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
                            // The locals top, left, width and height hold startPointY,
                            // startPointX, endPointY and endPointX, in that order, as percentages.
                            val top : Float = (view.startPointY / scaledHeight) * 100f
                            val left : Float = (view.startPointX / scaledWidth) * 100f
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
                        // Text boxes are measured from their layout margins and laid-out size, so
                        // a box not yet laid out reports width and height 0.
                        val top : Float = (params.topMargin / scaledHeight) * 100f
                        val left : Float = (params.leftMargin / scaledWidth) * 100f
                        val width : Float = (layout.width / scaledWidth) * 100f
                        val height : Float = (layout.height / scaledHeight) * 100f
                        val editText = layout.getChildAt(0) as EditText
                        val text = editText.text.toString()
                        val fontSize = layout.textSize
                        var geometryObject = JSONObject()
                        try {
                            val color = JSONObject()
                            color.put("colorcode", (textView as TextRelativeLay).colorCode)
                            val textProperties = JSONObject()
                            textProperties.put("fontColor", color)
                            textProperties.put("text", text)
                            // The font size is stored as a double under thickness. parseCompJson
                            // reads it back with getDouble and toInt.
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
                // List position plus one is the type number that appendJson turns into a key.
                val listsArray = ArrayList(
                    Arrays.asList<List<Any>>(
                        rectangleList,
                        circleList,
                        lineList,
                        arrowList,
                        textViewList
                    )
                )
                var isAnnotation = false
                sb2 = "{"
                for (i in listsArray.indices) {
                    if (listsArray[i].size > 0) {
                        // Each non-empty kind is appended with a trailing comma, and the last
                        // comma is cut after the loop. Example: one rectangle and one line give
                        // {"rectangleViews":[…],"lineViews":[…]}.
                        sb2 = appendJson(sb2, i + 1, listsArray[i]) + ","
                        isAnnotation = true
                    }
                }
                if (isAnnotation) {
                    sb2 = sb2.substring(0, sb2.length - 1)
                    sb2 = "$sb2}"
                }
            }
        }
        return sb2
    }

    /**
     * Appends "key":[a,b] to sb2 by string concatenation, where each entry is already a JSON
     * object string. An empty list adds nothing, and an unknown type falls back to rectangleViews.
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
     * View for one rectangle, circle, line or arrow, with the kind in viewType. The view* fields
     * hold a box frame and the start and end fields a line, in rel pixels. The fragment calls
     * invalidate after each change of focus, color or stroke.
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
        // getArea()/setArea() below are the view's own accessors; the property's are named apart so they do not clash.
        @get:JvmName("getAreaValue") @set:JvmName("setAreaValue")
        var area = 0f
        /**
         * −1 means the last touch was not on the stroke. isPointLieOnLineArrow writes it through
         * setLength.
         */
        var distFromTouchPoint = -1f
        var windowwidth = mActivity.windowManager.defaultDisplay.width
        var windowheight =
            mActivity.windowManager.defaultDisplay.height
        var hasGainedFocus = true
        var canvas: Canvas? = null
        var colorType = BLACK
        var transparentCode = "#20000000"
        /**
         * Starts at the fragment's shapeSize when created. The construct methods then set it from
         * their thickness argument.
         */
        var shapeSizeforEachElement = shapeSize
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
            // A non-editable view always keeps 0, so it never reports a touched area.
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
            // A non-editable view always keeps −1, so it never reports a hit on its stroke.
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
         * An id outside 1 to 5 changes colorType but keeps the previous color codes.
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

    /**
     * TextRelativeLay created to place the text created using EditText.
     */
    inner class TextRelativeLay ( context: Context, viewType : Int) : RelativeLayout(context){

        /**
         * A non-editable box always stores 0.
         */
        var area: Float = 0f
            set(value) {
                field = if (isNonEditableView) 0f else value
            }
        var tempHeight: Int = 0
        var tempLeft: Int = 0
        var tempTop: Int = 0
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
            // A ViewGroup skips onDraw by default, and this makes the layout call it.
            this.setWillNotDraw(false);
            textViewPaint = Paint()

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
            // An id outside 1 to 5 updates colorType only.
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
         * A non-editable box always keeps −1.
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
         * Prepares textViewPaint on each draw as an antialiased, round-joined stroke in the box's
         * solid color.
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
         * Records the event on the fragment, and returns true on every path, so the box itself
         * takes each gesture instead of its EditText. A down closes the shape popups and records
         * the down position. The other branches only change the cursor.
         */
        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            interceptmotionevent=ev.action
            focusEditText = false
            interceptX=ev.x.toInt()
            interceptY=ev.y.toInt()

            when(interceptmotionevent){
                MotionEvent.ACTION_DOWN ->{
                    if (isLineArrowWindowOpened){
                        hideLinePopupWindow()
                    }

                    if (isRectCircleWindowOpened){
                        hideRectPopupWindow()
                    }
                    actionDownInterceptX = ev.x.toInt()
                    actionDownInterceptY = ev.y.toInt()
                }
                MotionEvent.ACTION_MOVE ->{
                    // counts as a move once the pointer has left the scaled 8px slop around the down point
                    if (Math.abs((interceptX - actionDownInterceptX).toDouble()) > 8*scale ||
                        Math.abs((interceptY - actionDownInterceptY).toDouble()) > 8*scale
                    ) {
                        // Example at density 3: a 25 px move passes the 24 px slop. A focused box
                        // then shows its cursor and takes the gesture.
                        isTextMoved = true
                        if (hasGainedFocus) {
                            val editText = getChildAt(0) as EditText
                            editText.isCursorVisible = true
                            return true
                        }
                    }
                }
                MotionEvent.ACTION_UP ->{
                    if (hasGainedFocus && isTextMoved) {
                        val editText = getChildAt(0) as EditText
                        editText.isCursorVisible = true

                        return true
                    }
                }
            }

            // An unfocused box hides the cursor whatever the action.
            if (!hasGainedFocus) {
                val editText = getChildAt(0) as EditText
                editText.isCursorVisible = false
            }
            return true
        }
    }

    /**
     * Holds a length and an angle of an annotation shape. (It shared its name with the corner
     * handles, unnamed.ColorBall, which the shapes' colorBalls hold.)
     */
    class ShapeLengthAngle{
        var length: Int = 0
        var angle: Float = 0.toFloat()

        /**
         * Stores the given length and angle unchanged.
         */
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
            // activity!! throws if the layout is built while the fragment has no activity.
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

            viewType = type
        }

        /**
         * Unknown ids keep the previous color codes.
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

        fun setScale(scale: Float) {
            // Writes the companion scale, which changes the density used by every instance and
            // every dp conversion.
            ImageAnnotationFragment.scale = scale
        }

        init {

            // Lets this layout's onDraw be called.
            setWillNotDraw(false)
        }

        /**
         * Grows the width by radius (a negative radius shrinks it), but only if both resulting
         * sides stay above scaledTextSizeMin; the height is untouched. Example: a 100 × 100 box
         * with radius −85 gives 15, below 20, so nothing changes.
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
         * Grows the height the same way. If revertWidthHeight is set, it then restores oldWidth
         * and oldHeight in the layout params and clears the flag.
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

    /**
     * Returns a new empty list on each call.
     */
    fun getResourcesToBeAvailable(): MutableList<Int> {
        return mutableListOf()
    }

    /**
     * Canonical name of the runtime class.
     */
    var annotationTAG = this::class.java.canonicalName
    /**
     * Holds four edge values, passed to the constructor in the order top, bottom, left, right.
     */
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
