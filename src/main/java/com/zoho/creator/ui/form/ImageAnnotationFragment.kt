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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewHelper
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This fragment holds the state of the annotation editor: shape counters, popup windows, the zoom
 * matrix and touch tracking. The image is loaded either from a file path or from an entry of the
 * shared multi-image view model.
 */
class ImageAnnotationFragment : ZCComponentBaseFragment<Any>() {

    private var moreWidth: Int = 0
    fun getCornerBall(): Drawable? {
        return cornerBall
    }

    private var cornerBall: android.graphics.drawable.Drawable? = null
    private var parentlay: RelativeLayout? = null
    var img: ImageView? = null
        private set
    private var img1: ImageView? = null
    var bitmap: Bitmap? = null
    private var imagewidth: Float = 0f
    private var imageHeight: Float = 0f
    private var bmpWidth: Int = 0
    private var bmpHeight: Int = 0
    var maxHeight: Int = 0
        private set
    var maxWidth: Int = 0
        private set
    /**
     * The value -1 means no page is selected. It only changes when the entry type is 101.
     */
    private var multiImageFileIndex: Int = -1
    private var circleX: Int = 200
    private var circleY: Int = 200
    private var circleRadius: Int = 40
    private var lineCount: Int = 0
    private var arrowCount: Int = 0
    private var rectCount: Int = 0
    private var circleCount: Int = 0
    private var textCount: Int = 0
    private var rectXSize: Int = 50
    private var circleRectSize: Int = 55
    private var lineXSize: Int = 65
    private var arrowXSize: Int = 70
    private var textXSize: Int = 300
    private var textXPosition: Int = 40
    private var imageContainerLeftMargin: Float = 0f
    private var imageContainerTopMargin: Float = 0f
    var actionDownNormalX: Float = 0f
    var actionDownNormalY: Float = 0f
    var actionDownInterceptX: Int = 0
    var actionDownInterceptY: Int = 0
    private var threshold: Float = 10.0f
    var isModified = false
        /**
         * The helper is notified only when the flag is set to true, and before the field changes,
         * so it hears of every edit even if the fragment was already marked as modified; resetting
         * to false notifies nobody.
         */
        private set(value) {
            if (value == true) {
                multiImagePreviewHelper?.onDataChangedFromFragment()
            }
            field = value
        }
    var doChanges: Boolean = false
    var move: Boolean = false
    var eventaction: Int = 0
    private var previousView: View? = null
    private var touchThresold: Int = 100
    private lateinit var fragmentView: View
    var interceptX: Int = 0
    var interceptY: Int = 0
    var interceptmotionevent: Int = 0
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
    var isLineArrowWindowOpened = false
        private set
    var currentView: View? = null
    var isSameView: Boolean = false

    private var islineAnimRunning = false
    private var isRectAnimRunning = false
    var isRectCircleWindowOpened = false
        private set
    var colorPopup: LinearLayout? = null
        private set
    var sizePopup: RelativeLayout? = null
        private set
    private var colorPopUpSelectedColorBackgroundDrawable: Drawable? = null
    private var isColorAnimRunning: Boolean = false

    var isSizeWindowOpened = false
        private set
    private var isSizeAnimRunning: Boolean = false
    var matrix: Matrix = Matrix()
        private set
    private var savedMatrix: Matrix = Matrix()
    private var start: PointF = PointF()
    private var mid: PointF = PointF()
    private var oldDist = 1f
    private var enableDelete: Boolean = true
    private var ballcolor = "#3D80FB"
    /**
     * The text stored here ends with a colon, and the value is kept exactly as written.
     */
    private var ballColorOutlet = "#FEFEFE:"
    var editbounds: Rect = Rect()
        private set
    private var currentlySelectedColor: Int = BLACK
    var shapeSize: Int = 2
        private set
    private var textSize: Int = 12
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
    private var tempJsonFromViewModel: String = ""
    var urlPair: URLPair? = null
        private set
    var isEditRecord = false
        private set
    private var entryType: Int = 100
    private var propertyBarSelectedPropertyColor: Int = Color.parseColor("#E4E136")
    private var propertyBarDefaultPropertyColor: Int = Color.parseColor("#FFFFFF")
    private var heightReducedFromDeviceHeight: Int = 110
    var textViewParams: RelativeLayout.LayoutParams? = null
    private var isNonEditableImageAnnotation = false

    private var viewModel: MultiImagePreviewViewModel? = null

    private var isCrossedBalls: Boolean = false

    /**
     * The colour constants are plain identifiers for the colour choices, not ARGB values. Because
     * scale lives in the companion, it is shared by every instance of this fragment.
     */
    companion object {
        var scale: Float = 0.0f
            private set
        val BLACK: Int = 5
        val RED: Int = 1
        val YELLOW: Int = 4
        val BLUE: Int = 3
        val GREEN: Int = 2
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
    var rel: RelativeLayout? = null
        private set
    private var actualScaleX: Float = 0f
    private var actualScaleY: Float = 0f
    var scaledWidth: Float = 0f
        private set
    var scaledHeight: Float = 0f
        private set
    private var multiImagePreviewHelper: MultiImagePreviewHelper? = null
    var isTextMoved = false
    var isTextLayoutMoved = false

    fun setMoreWidth(i: Int) {
        this.moreWidth = i
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tablets follow the sensor, while phones are locked to portrait. This is set on the
        // activity before the view is created, so the layout is always measured in the final
        // orientation.
        if (ZOHOCreator.isTabletUser()) {
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else
            mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Without an ENTRY_TYPE argument the default of 100 stays, and the file path is then read
        // from the hosting activity's intent rather than from the view model.
        if (arguments?.containsKey("ENTRY_TYPE") == true) {
            entryType = arguments?.getInt("ENTRY_TYPE") ?: 100
        }
        // Entry type 101 is the only value that takes the multi-image path. Every other value uses
        // the single FILE_PATH extra.
        if (entryType == 101) {
            multiImageFileIndex = arguments?.getInt("FILE_POSITION") ?: -1
            // The view model is scoped to the activity, so every page fragment in the multi-image
            // flow reads the same list instead of getting its own copy.
            viewModel =
                ViewModelProvider(requireActivity()).get(MultiImagePreviewViewModel::class.java)
            val multiImagePreviewModelResourceList =
                viewModel?.multiImagePreviewModelLiveData?.value
            val multiImagePreviewModelList = multiImagePreviewModelResourceList?.data
            // The index comes from the arguments, and the list comes from the activity-scoped view
            // model's current value, which may be null or shorter than expected. When the index is
            // out of range, filePath stays empty and urlPair stays null, so onViewCreated shows
            // the placeholder.
            if (multiImagePreviewModelList != null && multiImageFileIndex >= 0 && multiImageFileIndex < multiImagePreviewModelList.size) {
                val multiImagePreviewModel = multiImagePreviewModelList[multiImageFileIndex]
                filePath = multiImagePreviewModel.resultFilePath
                isEditRecord = viewModel?.isEditRecord ?: false
                urlPair = multiImagePreviewModel.urlPair
                tempJsonFromViewModel = multiImagePreviewModel.annotatedJson
            }
        } else if (mActivity.intent.hasExtra("FILE_PATH")) {
            // A missing extras bundle or a missing string both give an empty path, never null.
            filePath = mActivity.intent.extras?.getString("FILE_PATH", "") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.image_annotation_fragment, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (entryType == 101) {
            val progressBar = fragmentView.findViewById<View>(R.id.progress_bar)
            val mainParentLayout = fragmentView.findViewById<View>(R.id.parentContainer)
            val multiImagePlaceHolder = fragmentView.findViewById<View>(R.id.multi_image_place_holder)

            // Without a local file or a remote URL there is nothing to load. The placeholder is
            // shown and the annotation layout stays hidden, so init is never called for this page.
            if (filePath.isEmpty() && urlPair == null) {
                mainParentLayout.visibility = View.GONE
                progressBar.visibility = View.GONE
                multiImagePlaceHolder.visibility = View.VISIBLE

                return
            }

            // The layout stays hidden and the progress bar shows until loadMultiImage finishes, so
            // touches cannot reach an editor whose image is not ready yet.
            mainParentLayout?.visibility = View.GONE
            progressBar.visibility = View.VISIBLE

            lifecycleScope.launch {
                loadMultiImage(progressBar, mainParentLayout, this@ImageAnnotationFragment, savedInstanceState)
            }

            // The multi-image path returns here so the single-image bitmap load below never runs
            // as well.
            return
        }

        // The bitmap is decoded on the IO dispatcher to keep the main thread free. The coroutine
        // resumes on the lifecycle scope's main dispatcher, so init runs on the UI thread, and it
        // is cancelled if the view's owner is destroyed first.
        lifecycleScope.launch {
            bitmap = withContext(Dispatchers.IO) {
                loadBitmap(this@ImageAnnotationFragment)
            }
            // If decoding fails, loadBitmap yields null and init is skipped, which leaves the
            // editor without handlers instead of working on a missing image.
            if(bitmap != null) {
                init(savedInstanceState)
            }
        }
    }
}
