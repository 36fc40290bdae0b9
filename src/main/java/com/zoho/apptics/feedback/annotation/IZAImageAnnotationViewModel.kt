/*
 * Holds all the state for annotating one image on screen. It loads a bitmap from a Uri or a styled
 * drawable, scaling it to fit the view, and makes a blurred copy with RenderScript. It then
 * records arrows, blur strokes, scribbles and rectangles from touches into separate portrait and
 * landscape lists. onDrawTouch adds a shape on ACTION_DOWN and grows it on ACTION_MOVE, and
 * pathActionStack keeps the style of each shape in order. drawAnnotations paints the source
 * bitmap, then blurred crops, then the shapes of the current orientation. setupBitmapLayout must
 * run after a load; when the other orientation already has a layout, it maps that orientation's
 * shapes through imageMatrix into the scaled lists.
 */
package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.feedback.R

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import kotlin.math.tan

import unnamed.GestureDetectorWrapper

/**
 * State is kept twice, once per orientation, because the same bitmap sits at a different offset in
 * portrait and landscape; fields named portrait or landscape receive touches only while isPortrait
 * matches.
 */
class IZAImageAnnotationViewModel(private val actionHandler: IZAImageAnnotationAction): ViewModel() {
    private var landscapeScale: Float = 0f //ratio of the landscape image diagonal to the portrait one, scales stroke widths in landscape mode
    private var portraitScale: Float = 0f //ratio of the portrait image diagonal to the landscape one, scales stroke widths in portrait mode
    /**
     * Bitmap size at the first portrait layout; setupBitmapLayout only writes it while
     * portraitRect is empty, so later portrait layouts keep it.
     */
    private var portraitHeight: Int = 0
    private var portraitWidth: Int = 0
    /**
     * Bitmap size at the first landscape layout; set only while landscapeRect is empty, and a
     * nonzero landscapeWidth tells the portrait layout that a landscape layout has happened.
     */
    private var landscapeWidth: Int = 0
    private var landscapeHeight: Int = 0
    /**
     * Image offset recorded together with portraitRect at the first portrait layout.
     */
    private var portraitImageLeft: Float = 0f
    private var portraitImageTop: Float = 0f
    private var landscapeImageLeft: Float = 0f
    private var landscapeImageTop: Float = 0f
    /**
     * View-space rectangle the bitmap filled at the first portrait layout. It stays empty until
     * then, and the landscape layout maps portrait shapes only once it is non-empty.
     */
    private val portraitRect = RectF()
    private val landscapeRect = RectF()
    private var initialOrientation = -1 //orientation when the image was first laid out

    /**
     * A 1x1 placeholder created once by setupBitmapLayout. It fills blur bitmap slots until a real
     * crop exists, so bitmap lists stay as long as their path lists; onDrawTouch uses it with !!,
     * so a layout must have run first.
     */
    private var blankBitmap: Bitmap? = null
    /**
     * Supplied through setAttributes; loadImage reads paint colors, stroke widths and the drawable
     * or Uri source from it.
     */
    private var attributes: TypedArray? = null

    /**
     * Must be assigned before the first onDrawTouch, which forwards every event to it before doing
     * anything else.
     */
    lateinit var detector: GestureDetectorWrapper

    /**
     * Passed as the padding output of both decodeFileDescriptor calls and reused for every load.
     */
    private val decodePadding = Rect(-1, -1, -1, -1)

    private val portraitLines = ArrayList<Path>(2) //scribble paths drawn in portrait mode
    private val portraitBlurPaths = ArrayList<Path>(2) //paths marking the regions to blur in portrait mode
    private val portraitArrowPaths = ArrayList<Path>(2) //paths used to display arrow in portrait mode
    private val portraitRectangles = ArrayList<ArrayList<PointF>>(2) //stores the two corners of each rectangle drawn in portrait mode
    private val portraitArrowEndpoints = ArrayList<ArrayList<PointF>>(2) //stores the two points that user touched to draw, used to generate arrow path
    private val portraitBlurBitmaps = ArrayList<Bitmap>(2) //blurred crops shown over portraitBlurPaths
    /**
     * Rebuilt by populatePortraitItems. It holds the same Path objects as the source lists, so
     * eraseItemAtTouch can remove a hit item from them directly.
     */
    private val portraitDisplayItems = ArrayList<Path>() //items of portraitItems and landscapeItems that lie on the bitmap in portrait mode
    private val landscapeDisplayItems = ArrayList<Path>() //items of landscapeItems and portraitItems that lie on the bitmap in landscape mode

    private var landscapeLines = ArrayList<Path>(2) //scribble paths drawn in landscape mode
    private var landscapeBlurPaths = ArrayList<Path>(2) //paths marking the regions to blur in landscape mode
    private var landscapeArrowPaths = ArrayList<Path>(2) //paths used to display arrow in landscape mode
    private var landscapeRectangles = ArrayList<ArrayList<PointF>>(2) //stores the two corners of each rectangle drawn in landscape mode
    private var landscapeArrowEndpoints = ArrayList<ArrayList<PointF>>(2) //stores the two points that user touched to draw, used to generate arrow path
    private val landscapeBlurBitmaps = ArrayList<Bitmap>(2) //blurred crops shown over landscapeBlurPaths

    /**
     * Replaced by addAllSmartMaskPath and only copied into landscapeItems by updateDrawingState,
     * so erasing never changes this list.
     */
    val savedLandscapeItems = ArrayList<Path>() //to store final and editable drawings in landscape mode
    val savedPortraitItems = ArrayList<Path>() //to store final and editable drawings in portrait mode

    /**
     * Colors and styles come from attributes in loadImage; stroke widths are set at the end of
     * setupBitmapLayout.
     */
    private val scribblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectanglePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Refilled from savedPortraitItems each time updateDrawingState enables drawing, which brings
     * back items erased earlier.
     */
    private val portraitItems = ArrayList<Path>() //copy of savedPortraitItems, used for erasing
    private val landscapeItems = ArrayList<Path>() //copy of savedLandscapeItems, used for erasing

    //shapes drawn in the other orientation, transformed to fit the current one
    private val scaledPortraitLines = ArrayList<Path>()
    /**
     * Each scaled list is cleared and rebuilt whenever setupBitmapLayout runs in the orientation
     * it serves.
     */
    private val scaledLandscapeLines = ArrayList<Path>()
    private val scaledPortraitRectangles = ArrayList<Path>()
    private val scaledLandscapeRectangles = ArrayList<Path>()
    private val scaledPortraitArrowPaths = ArrayList<Path>()
    private val scaledLandscapeArrowPaths = ArrayList<Path>()
    private val scaledPortraitBlurPaths = ArrayList<Path>()
    private val scaledLandscapeBlurPaths = ArrayList<Path>()
    /**
     * Index i holds the crop for the scaled blur path at index i; the crops are taken during
     * layout rather than while drawing.
     */
    private val scaledPortraitBlurBitmaps = ArrayList<Bitmap>()
    private val scaledLandscapeBlurBitmaps = ArrayList<Bitmap>()

    /**
     * Starts true; isDrawable reads it with !!, so it must never be set to null.
     */
    private var shouldRedraw: MutableLiveData<Boolean> = MutableLiveData(true)
    val isDrawable: Boolean get() = shouldRedraw.value!!

    /**
     * Offset that centres the bitmap in the view: (measured size - bitmap size) / 2. Touch shapes
     * are in view coordinates and crops of blurredBitmap in bitmap coordinates, so this is added
     * or subtracted between them. For example, a view 1080 wide and a bitmap 1000 wide give
     * imageLeft 40.
     */
    private var imageLeft: Float = 0f
    private var imageTop: Float = 0f

    /**
     * Keys restart at 0 each time the display list is refilled, so entries are overwritten as
     * items are added again.
     */
    private val landscapeItemIndexMap = HashMap<Int, Int>() //maps index of landscapeDisplayItems to index of the source item list
    private val portraitItemIndexMap = HashMap<Int, Int>() //maps index of portraitDisplayItems to index of the source item list

    //draw styles: 0 arrow, 1 blur, 2 scribble, 3 rectangle
    private val drawStyleState = MutableLiveData(2)
    companion object{
        // Prepares options from a bounds-only decode so that the next decode scales the image to
        // fit inside the target box. BitmapFactory scales by inTargetDensity / inDensity, and the
        // side that overflows most decides the ratio. Example: 4000x3000 into 1080x1920 gives
        // ratios 3.70 for width and 1.56 for height, so width wins; density 4000 and target 1080
        // scale the result to 1080x810.
        internal fun setScaledDensity(options: BitmapFactory.Options, targetWidth: Int, targetHeight: Int) {
            val outWidth = options.outWidth
            val outHeight = options.outHeight

            // Scaling is switched on only when a side exceeds the target; otherwise the image
            // decodes at its own size.
            if(outWidth > targetWidth || outHeight > targetHeight){
                options.inScaled = true
                // The larger overflow ratio is the one that must be removed for both sides to fit.
                if( outHeight / targetHeight.toDouble() > outWidth / targetWidth.toDouble()){
                    if(targetHeight < outHeight){
                        options.inDensity = outHeight
                        options.inTargetDensity = targetHeight
                    }else {
                        options.inDensity = outWidth
                        options.inTargetDensity = targetWidth
                    }
                }else{
                    if(targetWidth < outWidth){
                        options.inDensity = outWidth
                        options.inTargetDensity = targetWidth
                    }else {
                        options.inDensity = outHeight
                        options.inTargetDensity = targetHeight
                    }
                }
            }else{
                options.inScaled = false
            }
            // Cleared so that the caller's second decode with the same options returns pixels and
            // not just bounds.
            options.inJustDecodeBounds = false
        }
    }
    /**
     * Exposes the style LiveData so the UI can observe it; onDrawTouch reads its value with !! at
     * every ACTION_DOWN.
     */
    fun getDrawStyleState(): MutableLiveData<Int> = drawStyleState

    /**
     * Smart-mask regions found on the source bitmap (bitmap coordinates), per orientation. They
     * replace the earlier ones and are shown blurred while drawing is on (updateDrawingState).
     */
    fun addAllSmartMaskPath(portraitPaths: List<Path>, landscapePaths: List<Path>) {
        // The new items reach the display lists only on the next updateDrawingState(true), which
        // copies them into portraitItems and landscapeItems.
        savedPortraitItems.clear()
        savedPortraitItems.addAll(portraitPaths)
        savedLandscapeItems.clear()
        savedLandscapeItems.addAll(landscapePaths)
    }
    fun getSourceBitmap(): Bitmap? = sourceBitmap
    fun getAttributes(): TypedArray? = attributes
    fun setAttributes(attributes: TypedArray?) {
        this.attributes = attributes
    }
    /**
     * The decoded image, already scaled to the view; null until a load succeeds, and
     * drawAnnotations only calls onSourceNotFound while it or blurredBitmap is null.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Created in setupBitmapLayout at the same size as sourceBitmap, so bitmap coordinates index
     * both alike.
     */
    private var blurredBitmap: Bitmap? = null //blurred ORIGINAL bitmap
    /**
     * Shared scratch matrix. setupBitmapLayout sets it to a rect-to-rect mapping, and the populate
     * methods overwrite it with setScale, so no caller can expect it to keep a value across these
     * calls.
     */
    private val imageMatrix = Matrix()

    /**
     * Configuration orientation read on each setupBitmapLayout call.
     */
    private var orientation: Int = 0
    private var touchDownX: Float = 0f //stores x coordinate of last position when user's finger touches down on screen
    private var touchDownY: Float = 0f //stores y coordinate of last position when user's finger touches down on screen
    private val thirtyDegrees: Double = 0.5235987755982988  //angle in radians used to draw arrow path
    private val twentyDegrees: Double = 0.3490658503988659 //angle in radians used to draw arrow path
    private val fourDegrees: Double = 0.06981317007977318 //angle in radians used to draw arrow path
    private val eightDegrees: Double = 0.13962634015954636 //angle in radians used to draw arrow path
    private var touchSlop: Int = 0  // touch slop used to determine if user wants to erase item
    /**
     * Set false by ACTION_DOWN of an arrow and true by ACTION_UP; while false, the newest arrow is
     * drawn at half alpha.
     */
    private var shapeCompleted = false //is true when user completes drawing arrow

    /**
     * A HashMap used as a stack with keys 0 to n-1: a push writes at key size and a pop removes
     * key size-1. Example: an arrow and then a scribble give {0:0, 1:2}, and one erase removes key
     * 1.
     */
    private val pathActionStack = HashMap<Int,Int>() //stores the actions corresponding to each path stored, position of path and action is mapped together
    /**
     * Set in setupBitmapLayout; picks the portrait or landscape lists in every drawing, touch and
     * erase method.
     */
    private var isPortrait: Boolean = false

    private val itemBounds = RectF() //bounds of the current selected item
    private val fullItemBounds = RectF() //full bounds of the current selected item
    /**
     * Tests against blurredBitmap, which has the source size, and needs it to be non-null. Only
     * left and top are compared, so bounds that begin left of or above the bitmap still pass. The
     * call changes itemBounds in place. Example: bitmap 800x600 and bounds (700,100)-(900,200)
     * pass, and right is cut to 800.
     */
    internal fun isSelectionOnBitmap(): Boolean { //returns true if the item's top-left lies on the bitmap, clipping its bounds to the bitmap
        if (blurredBitmap!!.width >= itemBounds.left && blurredBitmap!!.height >= itemBounds.top){
            if(blurredBitmap!!.width < itemBounds.left+itemBounds.width()){
                itemBounds.right = blurredBitmap!!.width.toFloat()
            }
            if(blurredBitmap!!.height < itemBounds.top+itemBounds.height()){
                itemBounds.bottom = blurredBitmap!!.height.toFloat()
            }
            return true
        }
        return false
    }

    /**
     * Exact bounds of the path in its own coordinates, with no image offset applied.
     */
    private fun setBoundsFromPath(path: Path){
        itemBounds.setEmpty()
        path.computeBounds(itemBounds,true)
    }

    /**
     * Moves bounds from bitmap space into view space. Example: path bounds (0,0)-(50,50) with
     * offset (40,100) become (40,100)-(90,150).
     */
    private fun computeOffsetBounds(path: Path){
        itemBounds.setEmpty()
        path.computeBounds(itemBounds,true)
        itemBounds.left += imageLeft
        itemBounds.right += imageLeft
        itemBounds.top += imageTop
        itemBounds.bottom += imageTop
    }

    /**
     * fullItemBounds keeps the view-space bounds and itemBounds is moved into bitmap space. Each
     * axis is shifted only when both of its edges lie past the offset; otherwise that axis keeps
     * view values. Example: left 30 and right 90 with imageLeft 40 leave x unshifted, because 30
     * is not greater than 40.
     */
    private fun computeUnoffsetBounds(path: Path){
        itemBounds.setEmpty()
        fullItemBounds.setEmpty()
        path.computeBounds(itemBounds,true)
        path.computeBounds(fullItemBounds, true)
        if(itemBounds.left > imageLeft && itemBounds.right > imageLeft){
            itemBounds.left -= imageLeft
            itemBounds.right -= imageLeft
        }
        if(itemBounds.top > imageTop && itemBounds.bottom > imageTop){
            itemBounds.top -= imageTop
            itemBounds.bottom -= imageTop
        }
    }

    /**
     * Removes every shape drawn by touch in both orientations, along with the style stack. Saved
     * items and display items are not touched. shapeCompleted is set so that no arrow is drawn as
     * still in progress.
     */
    fun clearAnnotations(){
        portraitLines.clear()
        portraitBlurPaths.clear()
        portraitRectangles.clear()
        portraitArrowPaths.clear()
        portraitBlurBitmaps.clear()
        portraitArrowEndpoints.clear()
        scaledPortraitLines.clear()
        scaledPortraitBlurPaths.clear()
        scaledPortraitRectangles.clear()
        scaledPortraitArrowPaths.clear()
        scaledPortraitBlurBitmaps.clear()

        landscapeLines.clear()
        landscapeBlurPaths.clear()
        landscapeArrowPaths.clear()
        landscapeRectangles.clear()
        landscapeBlurBitmaps.clear()
        landscapeArrowEndpoints.clear()

        scaledLandscapeLines.clear()
        scaledLandscapeBlurPaths.clear()
        scaledLandscapeRectangles.clear()
        scaledLandscapeArrowPaths.clear()

        scaledLandscapeBlurBitmaps.clear()

        pathActionStack.clear()
        shapeCompleted = true
    }
    fun updateTouchSlop(context: Context) {
        // Converts 16 dp to pixels through densityDpi / DENSITY_DEFAULT with integer division; a
        // densityDpi of 420 gives 16*420/160 = 42.
        touchSlop = 16 * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
    }

    /**
     * Enabling restores the working item lists from the saved ones and rebuilds the display list
     * of the current orientation only. Disabling leaves every list as it is, and drawAnnotations
     * then skips the blurred display items.
     */
    fun updateDrawingState(shouldDraw: Boolean, displayMetrics: DisplayMetrics) {
        shouldRedraw.value = shouldDraw
        if (shouldDraw) {
            portraitItems.clear()
            landscapeItems.clear()
            portraitItems.addAll(savedPortraitItems)
            landscapeItems.addAll(savedLandscapeItems)

            if(isPortrait){
                populatePortraitItems(displayMetrics)
            }
            else{
                populateLandscapeItems(displayMetrics)
            }
        }
    }

    /**
     * Builds a closed arrow polygon from two points. Each outline point is where a line through
     * the start, at the shaft angle plus or minus a small angle, meets a line through the end at
     * the shaft angle minus or plus a larger one. The wider pair gives the barbs of the head and
     * the narrower pair gives the joints where the shaft meets the head. Example: from (0,0) to
     * (100,0), the barbs fall near (80.4, ±11.3) and the joints near (83.9, ±5.9).
     */
    fun createArrowPath(endpoints: ArrayList<PointF>): Path {
        val startX = endpoints[0].x
        val startY = endpoints[0].y
        val endX = endpoints[1].x
        val endY = endpoints[1].y
        // Shaft angle from the slope. A vertical shaft divides by zero and gives ±90 degrees,
        // while identical endpoints, as right after ACTION_DOWN, give 0/0 and so NaN coordinates.
        val btmAngle = atan((endY - startY) / (endX - startX).toDouble())
        val p1_top_angle = eightDegrees + btmAngle //top line
        val p1_btm_angle = btmAngle - thirtyDegrees //bottom line
        val p2_top_angle = btmAngle - eightDegrees //top line
        val p2_btm_angle = btmAngle + thirtyDegrees //bottom line
        val m1 = tan(p1_top_angle)
        val m2 = tan(p1_btm_angle)
        val m3 = tan(p2_top_angle)
        val m4 = tan(p2_btm_angle)

        // Solves sY + m1(x - sX) = eY + m2(x - eX) for x, then puts x into the line to get y; the
        // same formula serves every pair of slopes.
        val p1_top_x = ((startY - endY) - m1 * startX + m2 * endX) / (m2 - m1)
        val p1_top_y = (startY * m2 - (endY * m1) + m1 * m2 * (endX - startX)) / (m2 - m1)
        val p2_btm_x = ((startY - endY) - m3 * startX + m4 * endX) / (m4 - m3)
        val p2_btm_y = (startY * m4 - (endY * m3) + m3 * m4 * (endX - startX)) / (m4 - m3)

        // A narrower pair of angles, so these intersections fall closer to the shaft than the
        // barbs.
        val p1a_top_angle = fourDegrees + btmAngle //top line
        val p1a_btm_angle = btmAngle - twentyDegrees //bottom line
        val p2a_top_angle = btmAngle - fourDegrees //top line
        val p2a_btm_angle = btmAngle + twentyDegrees //bottom line
        val m1a = tan(p1a_top_angle)
        val m2a = tan(p1a_btm_angle)
        val m3a = tan(p2a_top_angle)
        val m4a = tan(p2a_btm_angle)
        val p1a_top_x = ((startY - endY) - m1a * startX + m2a * endX) / (m2a - m1a)
        val p1a_top_y = (startY * m2a - (endY * m1a) + m1a * m2a * (endX - startX)) / (m2a - m1a)
        val p2a_btm_x = ((startY - endY) - m3a * startX + m4a * endX) / (m4a - m3a)
        val p2a_btm_y = (startY * m4a - (endY * m3a) + m3a * m4a * (endX - startX)) / (m4a - m3a)

        // Outline order: start, lower joint, lower barb, tip, upper barb, upper joint, back to
        // start.
        val path = Path()
        path.moveTo(startX, startY)
        path.lineTo(p2a_btm_x.toFloat(), p2a_btm_y.toFloat())
        path.lineTo(p2_btm_x.toFloat(), p2_btm_y.toFloat())
        path.lineTo(endX, endY)
        path.lineTo(p1_top_x.toFloat(), p1_top_y.toFloat())
        path.lineTo(p1a_top_x.toFloat(), p1a_top_y.toFloat())
        path.lineTo(startX, startY)
        path.close()
        return path
    }

    /**
     * Decodes twice from the same descriptor: the first pass reads only the size, then
     * setScaledDensity fits the view's measured size for the pixel decode. Any exception is logged
     * and sourceBitmap keeps its previous value.
     */
    private fun loadBitmapFromUri(uri: Uri, context: AppticsImageAnnotation){
        try{
            val parcelFileDescriptor = context.context.contentResolver.openFileDescriptor(uri, "r")
            val fileDescriptor = parcelFileDescriptor!!.fileDescriptor
            val bitmapOptions = BitmapFactory.Options()
            bitmapOptions.inJustDecodeBounds = true
            // With inJustDecodeBounds set, this only fills outWidth and outHeight.
            BitmapFactory.decodeFileDescriptor(fileDescriptor,decodePadding,bitmapOptions)
            setScaledDensity(
                bitmapOptions,
                context.measuredWidth,
                context.measuredHeight
            )
            sourceBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor,decodePadding,bitmapOptions)
            parcelFileDescriptor.close()
        } catch (e: Exception) {
            logFeedbackError("AppticsFeedback:\n ${e.stackTraceToString()}", null)
        }
    }

    /**
     * The Uri is tried first with fixed stroke widths of 10 for rectangles and 20 for scribbles.
     * When attributes are set, paints are configured, and a drawable or Uri named in them loads
     * again and replaces the bitmap and layout. Each load calls setupBitmapLayout, which returns
     * early if no bitmap exists.
     */
    fun loadImage(
        context: AppticsImageAnnotation,
        sourceUri: Uri?,
        onSourceNotFound: () -> Unit,
    ) {

        sourceUri?.let {
            loadBitmapFromUri(sourceUri,context)
            // onSourceNotFound runs only when sourceBitmap is still null after the attempt; an
            // earlier bitmap suppresses it.
            sourceBitmap?: onSourceNotFound()
            setupBitmapLayout(floatArrayOf(10f,20f),context)
        }
        attributes?.let { attributes ->
            try {
                scribblePaint.run {
                    color = attributes.getColor(R.styleable.AppticsImageAnnotation_scribblePaintColor,context.context.getColor(R.color.apptics_scribble_color))
                    style = Paint.Style.STROKE
                }
                rectanglePaint.run {
                    color = attributes.getColor(
                        R.styleable.AppticsImageAnnotation_rectanglePaintColor,
                        context.context.getColor(R.color.apptics_box_color)
                    )
                    style = Paint.Style.STROKE
                }
                arrowPaint.run {
                    color = attributes.getColor(
                        R.styleable.AppticsImageAnnotation_arrowFillColor,
                        context.context.getColor(R.color.apptics_arrow_color)
                    )
                    style = Paint.Style.FILL
                }

                when {
                    attributes.hasValue(R.styleable.AppticsImageAnnotation_appticsDrawable) -> {
                        val resId = attributes.getResourceId(
                            R.styleable.AppticsImageAnnotation_appticsDrawable,
                            0
                        )
                        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        BitmapFactory.decodeResource(context.context.resources, resId, options)
                        val resources = context.context.resources
                        setScaledDensity(
                            options,
                            context.measuredWidth,
                            context.measuredHeight
                        )
                        sourceBitmap = BitmapFactory.decodeResource(resources, resId, options)
                        // Stroke widths use the same defaults as the plain Uri path; index 0 of
                        // the array is the rectangle width and index 1 the scribble width.
                        val rectangleStrokeWidth = attributes.getFloat(
                            R.styleable.AppticsImageAnnotation_rectanglePaintStrokeWidth,
                            10f
                        )
                        val scribbleStrokeWidth = attributes.getFloat(
                            R.styleable.AppticsImageAnnotation_scribblePaintStrokeWidth,
                            20f
                        )
                        setupBitmapLayout(floatArrayOf(rectangleStrokeWidth, scribbleStrokeWidth), context)
                    }
                    attributes.hasValue(R.styleable.AppticsImageAnnotation_appticsUri) -> {
                        val uriString =
                            attributes.getString(R.styleable.AppticsImageAnnotation_appticsUri)
                        val appticsUri = Uri.parse(uriString)
                        loadBitmapFromUri(appticsUri, context)
                        val rectangleStrokeWidth = attributes.getFloat(
                            R.styleable.AppticsImageAnnotation_rectanglePaintStrokeWidth,
                            10f
                        )
                        val scribbleStrokeWidth = attributes.getFloat(
                            R.styleable.AppticsImageAnnotation_scribblePaintStrokeWidth,
                            20f
                        )
                        setupBitmapLayout(floatArrayOf(rectangleStrokeWidth, scribbleStrokeWidth), context)
                    }
                }
            } catch (e: Exception) {
                println("Error while inflating bitmap from TypedArray")
                logFeedbackError("AppticsFeedback:\n ${e.stackTraceToString()}", null)
            }
        }
    }


    /**
     * Fills landscapeDisplayItems with items from landscapeItems and then from portraitItems whose
     * bounds pass isSelectionOnBitmap, and records each one's index in its own source list. Since
     * isSelectionOnBitmap dereferences blurredBitmap, this must follow a setupBitmapLayout that
     * had a bitmap.
     */
    fun populateLandscapeItems(displayMetrics: DisplayMetrics) {
        landscapeDisplayItems.clear()
        val widthScale =
            landscapeWidth / displayMetrics.widthPixels.toFloat()
        val heightScale =
            landscapeHeight / displayMetrics.heightPixels.toFloat()
        imageMatrix.setScale(widthScale, heightScale)
        landscapeItems.forEachIndexed { index, path ->
            setBoundsFromPath(path)
            if (isSelectionOnBitmap()) {
                landscapeItemIndexMap[landscapeDisplayItems.size] = index
                landscapeDisplayItems.add(path)
            }
        }
        imageMatrix.setScale(
            landscapeWidth / displayMetrics.heightPixels.toFloat(),
            landscapeHeight / displayMetrics.widthPixels.toFloat()
        )
        // These keys continue after the landscape ones, so values from here on are positions in
        // portraitItems.
        portraitItems.forEachIndexed { index, path ->
            setBoundsFromPath(path)
            if (isSelectionOnBitmap()) {
                landscapeItemIndexMap[landscapeDisplayItems.size] = index
                landscapeDisplayItems.add(path)
            }
        }
    }

    /**
     * Mirror of populateLandscapeItems: portraitItems first, then landscapeItems, each filtered
     * against the blurred bitmap's size.
     */
    fun populatePortraitItems(displayMetrics: DisplayMetrics) {
        portraitDisplayItems.clear()
        val widthScale =
            portraitWidth / displayMetrics.widthPixels.toFloat()
        val heightScale =
            portraitHeight / displayMetrics.heightPixels.toFloat()
        imageMatrix.setScale(widthScale, heightScale)
        portraitItems.forEachIndexed { index, path ->
            setBoundsFromPath(path)
            if (isSelectionOnBitmap()) {
                portraitItemIndexMap[portraitDisplayItems.size] = index
                portraitDisplayItems.add(path)
            }
        }
        imageMatrix.setScale(
            portraitWidth / displayMetrics.heightPixels.toFloat(),
            portraitHeight / displayMetrics.widthPixels.toFloat()
        )
        // Keys continue after the portrait entries, so these values are positions in
        // landscapeItems.
        landscapeItems.forEachIndexed { index, path ->
            setBoundsFromPath(path)
            if (isSelectionOnBitmap()) {
                portraitItemIndexMap[portraitDisplayItems.size] = index
                portraitDisplayItems.add(path)
            }
        }
    }

    /**
     * Paints in a fixed order, so later layers cover earlier ones: source bitmap, blurred display
     * items, blur strokes, mapped blur strokes, rectangles, scribbles and arrows, each followed by
     * its mapped list. An IndexOutOfBoundsException is logged, and the rest of that frame is not
     * drawn.
     */
    fun drawAnnotations(canvas: Canvas, onSourceNotFound: () -> Unit){
        if(sourceBitmap == null || blurredBitmap == null){
            onSourceNotFound()
            return
        }
        // The bitmap is drawn at the image offset, so every view-space shape shares this frame.
        canvas.drawBitmap(sourceBitmap!!,imageLeft ,imageTop ,null)
        try {
            if (isPortrait) {
                if(isDrawable){
                    // Display items are in bitmap space. The source rect is their bounds rounded
                    // outward and the target is the same bounds moved by the offset, so blurred
                    // pixels cover the matching spot. Example: bounds (10.2,5.8)-(50.5,40.1) read
                    // Rect(10,5,51,41).
                    portraitDisplayItems.indices.forEach { i ->
                        computeOffsetBounds(portraitDisplayItems[i])
                        fullItemBounds.setEmpty()
                        portraitDisplayItems[i].computeBounds(fullItemBounds,true)
                        val itemSrcRect = Rect()
                        fullItemBounds.roundOut(itemSrcRect)
                        canvas.drawBitmap(blurredBitmap!!, itemSrcRect, itemBounds, null)
                    }
                }
                // updateCropBitmap leaves fullItemBounds at the stroke's view-space bounds. The
                // crop is clipped to them and placed at no less than the image offset, so a stroke
                // that begins left of the image lines up with a crop that starts at bitmap x 0.
                for (i in 0 until portraitBlurPaths.size) {
                    updateCropBitmap(i,portraitBlurPaths.size)
                    canvas.save()
                    canvas.clipRect(fullItemBounds)
                    canvas.drawBitmap(
                        portraitBlurBitmaps[i],
                        max(fullItemBounds.left,imageLeft),
                        max(fullItemBounds.top,imageTop),
                        null
                    )
                    canvas.restore()
                }
                // The crops were taken during layout, so this call only supplies fullItemBounds
                // for clipping and placement.
                for(i in 0 until scaledPortraitBlurPaths.size){
                    computeUnoffsetBounds(scaledPortraitBlurPaths[i])
                    canvas.save()
                    canvas.clipRect(fullItemBounds)
                    canvas.drawBitmap(
                        scaledPortraitBlurBitmaps[i],
                        max(fullItemBounds.left,imageLeft),
                        max(fullItemBounds.top,imageTop),
                        null
                    )
                    canvas.restore()
                }
                // Each rectangle is its two stored corners: the touch-down point and the latest
                // move point.
                for (rectPoints in portraitRectangles) {
                    canvas.drawRect(
                        rectPoints[0].x,
                        rectPoints[0].y,
                        rectPoints[1].x,
                        rectPoints[1].y,
                        rectanglePaint
                    )
                }
                for (rectangle in scaledPortraitRectangles) {
                    canvas.drawPath(rectangle, rectanglePaint)
                }
                for (line in portraitLines) {
                    canvas.drawPath(line, scribblePaint)
                }
                for (line in scaledPortraitLines) {
                    canvas.drawPath(line, scribblePaint)
                }
                // Every arrow but the last is drawn from its stored path. The last one is rebuilt
                // from its endpoints on every frame, at half alpha until the gesture ends. Alpha
                // is set before each draw because arrowPaint is shared.
                portraitArrowPaths.indices.forEach { i ->
                    if (i < portraitArrowPaths.size - 1) {
                        val arrowPath = portraitArrowPaths[i]
                        arrowPaint.alpha = 255
                        canvas.drawPath(arrowPath, arrowPaint)
                    } else {
                        val arrowPath =
                            createArrowPath(portraitArrowEndpoints[i])
                        if (shapeCompleted) {
                            arrowPaint.alpha = 255
                            canvas.drawPath(arrowPath, arrowPaint)
                            // setupBitmapLayout maps stored arrow paths, so an arrow reaches the
                            // other orientation only after a frame drawn with shapeCompleted true
                            // has stored it.
                            portraitArrowPaths[i] = arrowPath
                        } else {
                            arrowPaint.alpha = 128
                            canvas.drawPath(arrowPath, arrowPaint)
                        }
                    }
                }
                for (arrowPath in scaledPortraitArrowPaths) {
                    arrowPaint.alpha = 255
                    canvas.drawPath(arrowPath, arrowPaint)
                }
            } else {
                if(isDrawable){
                    landscapeDisplayItems.indices.forEach { i ->
                        computeOffsetBounds(landscapeDisplayItems[i])
                        fullItemBounds.setEmpty()
                        landscapeDisplayItems[i].computeBounds(fullItemBounds,true)
                        val itemSrcRect = Rect()
                        fullItemBounds.roundOut(itemSrcRect)
                        canvas.drawBitmap(blurredBitmap!!, itemSrcRect, itemBounds, null)
                    }

                }
                // Unlike the portrait branch, landscape blur crops are drawn without clipping to
                // the stroke bounds.
                for (i in 0 until landscapeBlurPaths.size) {
                    updateCropBitmap(i,landscapeBlurPaths.size)
                    canvas.drawBitmap(landscapeBlurBitmaps[i], max(fullItemBounds.left,imageLeft), max(fullItemBounds.top,imageTop),null) }
                for (i in 0 until scaledLandscapeBlurPaths.size) {
                    computeUnoffsetBounds(scaledLandscapeBlurPaths[i])
                    canvas.drawBitmap(scaledLandscapeBlurBitmaps[i], max(fullItemBounds.left,imageLeft), max(fullItemBounds.top,imageTop),null) }
                for (rectanglePoints in landscapeRectangles) {
                    canvas.drawRect(rectanglePoints[0].x,rectanglePoints[0].y,rectanglePoints[1].x,rectanglePoints[1].y,
                        rectanglePaint)
                }
                for (rectangle in scaledLandscapeRectangles) {
                    canvas.drawPath(rectangle,rectanglePaint)
                }
                for (path in landscapeLines) {
                    canvas.drawPath(path,scribblePaint)
                }
                for(line in scaledLandscapeLines) {
                    canvas.drawPath(line,scribblePaint)
                }
                // Same rule as the portrait arrows: the last arrow is rebuilt from its endpoints
                // each frame and stored once the gesture is complete.
                landscapeArrowPaths.indices.forEach{ i->
                    if(i < landscapeArrowPaths.size - 1){
                        val arrowPath = landscapeArrowPaths[i]
                        arrowPaint.alpha = 255
                        canvas.drawPath(arrowPath,arrowPaint)
                    }else{
                        val arrowPath = createArrowPath(landscapeArrowEndpoints[i])
                        if(shapeCompleted){
                            arrowPaint.alpha = 255
                            canvas.drawPath(arrowPath,arrowPaint)
                            landscapeArrowPaths[i] = arrowPath
                        }else{
                            arrowPaint.alpha = 128
                            canvas.drawPath(arrowPath,arrowPaint)
                        }
                    }
                }
                for(arrowPath in scaledLandscapeArrowPaths){
                    arrowPaint.alpha = 255
                    canvas.drawPath(arrowPath,arrowPaint)
                }
            }
        }
        catch (ex: IndexOutOfBoundsException) {
            logFeedbackError("AppticsFeedback:", ex)
        }
    }

    /**
     * Removes the first display item whose bounds, widened by touchSlop on every side, contain the
     * touch. The touch is converted to bitmap space by subtracting the image offset. The hit path
     * is removed from whichever source list holds it, and removal failures are only logged. After a
     * hit, one shape of the most recent draw style is dropped from its list.
     */
    fun eraseItemAtTouch(event: MotionEvent) {
        var hasErasedScribble = false
        if (isPortrait) {
            for ((index, portraitDisplayItem) in portraitDisplayItems.withIndex()) {
                setBoundsFromPath(portraitDisplayItem)
                // The touch is moved into bitmap space and compared with the bounds widened by
                // touchSlop. Example: touchSlop 42, imageLeft 40 and touch x 300 hit when left <=
                // 302 and right >= 218.
                if ((itemBounds.left <= event.x - imageLeft + touchSlop) && (itemBounds.right >= event.x - imageLeft - touchSlop) &&
                    (itemBounds.top <= event.y - imageTop + touchSlop) && (itemBounds.bottom >= event.y - imageTop - touchSlop)
                ) {
                    hasErasedScribble = true
                    // Removing while iterating works here only because the loop breaks right
                    // after.
                    portraitDisplayItems.removeAt(index)
                    try {
                        // The display list mixes items from both source lists, so removal is tried
                        // on both; remove returns false where the path is absent.
                        portraitItems.remove(portraitDisplayItem)
                    } catch (e: Exception) {
                        logFeedbackError("AppticsFeedback:\n ${e.stackTraceToString()}", null)
                    }
                    try {
                        landscapeItems.remove(portraitDisplayItem)
                    } catch (e: Exception) {
                        logFeedbackError("AppticsFeedback:\n ${e.stackTraceToString()}", null)
                    }
                    break
                }
            }
        } else {
            for ((index, landscapeDisplayItem) in landscapeDisplayItems.withIndex()) {
                setBoundsFromPath(landscapeDisplayItem)
                if ((itemBounds.left <= event.x - imageLeft + touchSlop) && (itemBounds.right >= event.x - imageLeft - touchSlop) &&
                    (itemBounds.top <= event.y - imageTop + touchSlop) && (itemBounds.bottom >= event.y - imageTop - touchSlop)
                ) {
                    hasErasedScribble = true
                    landscapeDisplayItems.removeAt(index)
                    try {
                        landscapeItems.remove(landscapeDisplayItem)
                    } catch (e: Exception) {
                        logFeedbackError("AppticsFeedback:\n ${e.stackTraceToString()}", null)
                    }
                    try {
                        portraitItems.remove(landscapeDisplayItem)
                    } catch (e: Exception) {
                        logFeedbackError("AppticsFeedback:\n ${e.stackTraceToString()}", null)
                    }
                    break
                }
            }
        }
        // Without a hit, no shape or stack entry is dropped.
        if (!hasErasedScribble) {
            return
        }
        // Reads the top of the style stack; with an empty stack the key is -1, the lookup is null
        // and no branch runs.
        val lastStylePath = pathActionStack[pathActionStack.size-1]
        when (lastStylePath) {
            3 -> { // rectangle
                if (isPortrait) {
                    // One rectangle entry is dropped, since each entry holds a whole rectangle.
                    portraitRectangles.removeLast()
                } else {
                    landscapeRectangles.removeLast()
                }
            }
            2 -> { // scribble
                if(isPortrait){
                    portraitLines.removeLast()
                }else{
                    landscapeLines.removeLast()
                }
            }
            1 -> { // blur
                if(isPortrait){
                    portraitBlurPaths.removeLast()
                    portraitBlurBitmaps.removeLast()
                }else{
                    landscapeBlurPaths.removeLast()
                    landscapeBlurBitmaps.removeLast()
                }
            }
            0 -> { // arrow
                if (isPortrait) {
                    portraitArrowEndpoints.removeLast()
                    portraitArrowPaths.removeLast()
                } else {
                    landscapeArrowEndpoints.removeLast()
                    landscapeArrowPaths.removeLast()
                }
            }
        }
        // Pops the top entry; with an empty stack, removing key -1 changes nothing.
        pathActionStack.remove(pathActionStack.size - 1)
    }

    /**
     * Every event goes to detector first. ACTION_DOWN adds a shape of the current style to the
     * current orientation and pushes that style. ACTION_MOVE updates the newest shape by the style
     * at the top of the stack, so a style change during a gesture does not affect it. ACTION_UP
     * marks the gesture complete, and other actions are ignored apart from the detector.
     */
    fun onDrawTouch(event: MotionEvent) {
        detector.handleTouch(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.x
                touchDownY = event.y
                when (drawStyleState.value!!) {
                    0 -> { // arrow
                        shapeCompleted = false
                        // Both points start at the touch; ACTION_MOVE then moves index 1.
                        val arrowPoints = ArrayList<PointF>(4)
                        arrowPoints.add(PointF(touchDownX, touchDownY))
                        arrowPoints.add(PointF(touchDownX, touchDownY))
                        if (isPortrait) {
                            portraitArrowEndpoints.add(arrowPoints)
                            val arrowPath = Path()
                            // An empty path keeps arrow path indices equal to endpoint indices
                            // until drawAnnotations stores the real outline.
                            portraitArrowPaths.add(arrowPath)
                        } else {
                            landscapeArrowEndpoints.add(arrowPoints)
                            val arrowPath = Path()
                            landscapeArrowPaths.add(arrowPath)
                        }
                    }
                    1 -> { // blur
                        // A blur stroke starts as a single point; ACTION_MOVE replaces it with one
                        // straight segment.
                        val blurPath = Path()
                        blurPath.moveTo(touchDownX, touchDownY)
                        if(isPortrait){
                            portraitBlurPaths.add(blurPath)
                            // The placeholder is replaced by a real crop in updateCropBitmap while
                            // the blur style is active.
                            portraitBlurBitmaps.add(blankBitmap!!)
                        }else{
                            landscapeBlurPaths.add(blurPath)
                            landscapeBlurBitmaps.add(blankBitmap!!)
                        }
                    }
                    2 -> { // scribble
                        val linePath = Path()
                        linePath.moveTo(touchDownX, touchDownY)
                        if (isPortrait) {
                            portraitLines.add(linePath)
                        } else {
                            landscapeLines.add(linePath)
                        }
                    }
                    3 -> { // rectangle
                        val rectangularPoints = ArrayList<PointF>(4)
                        rectangularPoints.add(PointF(touchDownX, touchDownY))
                        rectangularPoints.add(PointF(touchDownX, touchDownY))
                        if (isPortrait) {
                            portraitRectangles.add(rectangularPoints)
                        } else {
                            landscapeRectangles.add(rectangularPoints)
                        }
                    }
                }
                // Pushes the style at the next key, matching the stack rule above.
                pathActionStack[pathActionStack.size] = drawStyleState.value!!
            }
            MotionEvent.ACTION_MOVE -> {
                // ACTION_MOVE before any ACTION_DOWN finds no key, so no branch runs.
                when(pathActionStack[pathActionStack.size-1]){
                    3 -> { // rectangle
                        if (isPortrait) {
                            portraitRectangles.last()[1].apply {
                                x = event.x
                                y = event.y
                            }
                        } else {
                            landscapeRectangles.last()[1].apply {
                                x = event.x
                                y = event.y
                            }
                        }
                    }
                    2 -> { // scribble
                        if (isPortrait) {
                            portraitLines.last().lineTo(event.x, event.y)
                        } else {
                            landscapeLines.last().lineTo(event.x, event.y)
                        }
                    }
                    1 -> { // blur
                        if (isPortrait) {
                            // A blur stroke is always the straight line from touch-down to the
                            // current point, and its bounding box is the region that gets blurred.
                            val blurPath = portraitBlurPaths.last()
                            val linePath = Path()
                            linePath.reset()
                            linePath.moveTo(touchDownX, touchDownY)
                            linePath.lineTo(event.x, event.y)
                            blurPath.set(linePath)
                        } else {
                            val blurPath = landscapeBlurPaths.last()
                            val linePath = Path()
                            linePath.reset()
                            linePath.moveTo(touchDownX, touchDownY)
                            linePath.lineTo(event.x, event.y)
                            blurPath.set(linePath)
                        }
                    }
                    0 -> { // arrow
                        if (isPortrait) {
                            portraitArrowEndpoints.last()[1].apply {
                                x = event.x
                                y = event.y
                            }
                        } else {
                            landscapeArrowEndpoints.last()[1].apply {
                                x = event.x
                                y = event.y
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                shapeCompleted = true
            }
        }
    }
    /**
     * Sets fullItemBounds and itemBounds for the blur path at index, which the caller then uses.
     * Only the last path gets a new crop, and only while the blur style is selected, so earlier
     * crops stay fixed. A null crop keeps the previous bitmap.
     */
    private fun updateCropBitmap(index: Int, size: Int){
        val path = (if(isPortrait)portraitBlurPaths else landscapeBlurPaths)[index]
        computeUnoffsetBounds(path)
        if(index == size - 1){
            if(drawStyleState.value!! == 1){
                cropSelectedBitmap()?.let{
                    if(isPortrait){
                        portraitBlurBitmaps[index] = it
                    }else{
                        landscapeBlurBitmaps[index] = it
                    }
                }
            }
        }
    }
    /**
     * Works on itemBounds in bitmap space. Negative edges are clamped to 0 before width and height
     * are taken, and the size is cut back at the bitmap's right and bottom edges. Null means
     * nothing of the bounds falls inside the bitmap.
     */
    private fun cropSelectedBitmap(): Bitmap? {
        // Example: left -10 and right 50 give x 0 and width 50.
        var width = abs((if(itemBounds.right.toInt() > 0) itemBounds.right.toInt() else 0) - (if(itemBounds.left.toInt() > 0) itemBounds.left.toInt() else 0))
        var height = abs((if(itemBounds.bottom.toInt() > 0) itemBounds.bottom.toInt() else 0) - (if(itemBounds.top.toInt() > 0) itemBounds.top.toInt() else 0))
        val x = if (itemBounds.left.toInt() > 0) itemBounds.left.toInt() else 0
        val y = if (itemBounds.top.toInt() > 0) itemBounds.top.toInt() else 0
        // Example: x 780 and width 50 on an 800-wide bitmap reduce the width to 20.
        if(x + width > blurredBitmap!!.width){
            width = blurredBitmap!!.width - x
        }
        if(y + height > blurredBitmap!!.height){
            height = blurredBitmap!!.height - y
        }
        if(width <= 0 || height <= 0){
            return null
        }
        // The crop grows by one pixel toward the top-left when room exists, and by one in
        // size, to cover truncation of the float bounds. Example: bounds (10.7, 5.2)-(30.9, 20.8)
        // give x=10 and y=5 with a 20x15 area, so 21x16 is read from (9, 4). At the right or
        // bottom edge the size is capped so the read stays inside the bitmap.
        return if(y > 0){
            if(x > 0) {
                Bitmap.createBitmap(
                    blurredBitmap!!, x - 1, y - 1,
                    width + 1, height + 1
                )
            }else{
                Bitmap.createBitmap(
                    blurredBitmap!!, x, y - 1,
                    minOf(width + 1, blurredBitmap!!.width), height + 1
                )
            }
        }else{
            if(x > 0) {
                Bitmap.createBitmap(
                    blurredBitmap!!, x - 1, y,
                    width + 1, minOf(height + 1, blurredBitmap!!.height)
                )
            }else{
                Bitmap.createBitmap(
                    blurredBitmap!!, x, y,
                    minOf(width + 1, blurredBitmap!!.width), minOf(height + 1, blurredBitmap!!.height)
                )
            }
        }
    }

    /**
     * Scales the source to the full display size, copies it as a mutable ARGB_8888 bitmap and lets
     * the caller draw on it. It then cuts out a region at the image offset with the source
     * bitmap's own size. Negative offsets are clamped to 0. sourceBitmap must be non-null.
     */
    fun captureAnnotatedBitmap(displayMetrics: DisplayMetrics,drawOn: (Canvas) -> Unit): Bitmap {
        val sourceScaled = Bitmap.createScaledBitmap(
            sourceBitmap!!,
            displayMetrics.widthPixels,
            displayMetrics.heightPixels,
            true
        )
        val annotated = sourceScaled.copy(Bitmap.Config.ARGB_8888,true)
        val canvas = Canvas(annotated)
        drawOn(canvas)
        return Bitmap.createBitmap(
            annotated,imageLeft.toInt().let { if (it <= 0) 0 else it },
            imageTop.toInt().let { if(it <= 0) 0 else it },
            sourceBitmap!!.width,sourceBitmap!!.height
        )
    }

    /**
     * The tag is parsed with toString().toInt(), so a non-numeric or null tag throws
     * NumberFormatException. Values 0 to 3 are stored and any other value is only logged.
     */
    fun setDrawStyleFromTag(view: View) {
        val tag = view.tag.toString().toInt()
        if (tag == 0 || tag == 1 || tag == 2 || tag == 3) {
            drawStyleState.value = tag
        } else {
            DebugLogger.debug("You are trying to set an invalid drawStyleValue : $tag")
        }
    }

    /**
     * Runs in this order: placeholder, orientation, centring offset and blur. Next, on the first
     * layout in this orientation, its geometry is recorded. Then the diagonal ratio is taken,
     * shapes from the other orientation are mapped, the display items are rebuilt and the stroke
     * widths are set. Without a bitmap, it returns after reading the orientation.
     */
    private fun setupBitmapLayout(strokeWidths: FloatArray, context: AppticsImageAnnotation){
        if(blankBitmap == null){
            blankBitmap = Bitmap.createBitmap(1,1,Bitmap.Config.ARGB_8888)
        }
        orientation = context.resources.configuration.orientation
        if(initialOrientation == -1){
            initialOrientation = orientation
        }
        isPortrait = orientation == ORIENTATION_PORTRAIT
        if (sourceBitmap != null) {
            // Example: a view 1080 wide and a bitmap 1000 wide give imageLeft 40; imageTop works
            // the same way with heights.
            imageLeft = (context.measuredWidth - sourceBitmap!!.width) / 2.0f
            imageTop = (context.measuredHeight - sourceBitmap!!.height) / 2.0f

            // The blur reads a same-size scaled copy of the source and writes into a new bitmap of
            // equal size.
            blurredBitmap =
                with(Bitmap.createScaledBitmap(
                    sourceBitmap!!,
                    sourceBitmap!!.width,
                    sourceBitmap!!.height,
                    true
                )) {
                    Bitmap.createBitmap(
                        sourceBitmap!!.width, sourceBitmap!!.height,
                        Bitmap.Config.ARGB_8888
                    ).also { blurredBitmap ->
                        // Initialize RenderScript and the script to be used
                        val rs = RenderScript.create(context.context)
                        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                        // Initialize the Allocations with the source and output bitmaps
                        val inAlloc = Allocation.createFromBitmap(rs, this)
                        val outAlloc = Allocation.createFromBitmap(rs, blurredBitmap)
                        // Set the blur radius and input Allocation for the script
                        script.setRadius(25f) //radius must be between 0 and 25
                        script.setInput(inAlloc)

                        // Execute the script.
                        script.forEach(outAlloc)

                        // Copy the output to the blurredBitmap
                        outAlloc.copyTo(blurredBitmap)
                        // The allocations, script and context are released once the result has
                        // been copied out.
                        inAlloc.destroy()
                        outAlloc.destroy()
                        script.destroy()
                        rs.destroy()

                    }
                }

            if (isPortrait) {
                // Recorded only on the first portrait layout, so later mappings always use that
                // first rectangle.
                if (portraitRect.isEmpty) {
                    portraitWidth = sourceBitmap!!.width
                    portraitHeight = sourceBitmap!!.height
                    portraitImageLeft = imageLeft
                    portraitImageTop = imageTop
                    portraitRect.left = imageLeft
                    portraitRect.top = imageTop
                    portraitRect.right = imageLeft +
                            portraitWidth.toFloat()
                    portraitRect.bottom =
                        imageTop + portraitHeight.toFloat()
                }
                // Ratio of the diagonals, once a landscape layout exists. Example: portrait
                // 1080x810 has diagonal 1350 and landscape 1440x1080 has 1800, so portraitScale is
                // 0.75.
                if (landscapeWidth != 0) {
                    val pendingDiagonal = sqrt(
                        portraitWidth.toDouble()
                            .pow(2.0) + portraitHeight.toDouble().pow(2.0)
                    )
                    val currentDiagonal = sqrt(
                        landscapeWidth.toDouble()
                            .pow(2.0) + landscapeHeight.toDouble().pow(2.0)
                    )
                    portraitScale = (pendingDiagonal / currentDiagonal).toFloat()
                }
                if (!landscapeRect.isEmpty) {
                    // CENTER scales uniformly to fit the landscape rectangle into the portrait one
                    // and centres it, and it includes the translation between the two offsets. A
                    // false result raises RuntimeException. Example: 1440x1080 into 1080x810
                    // scales by 0.75.
                    if (!imageMatrix.setRectToRect(
                            landscapeRect,
                            portraitRect,
                            Matrix.ScaleToFit.CENTER
                        )
                    ) {
                        throw RuntimeException()
                    }
                    val displayLines = scaledPortraitLines
                    displayLines.clear()
                    val displayArrows = scaledPortraitArrowPaths
                    displayArrows.clear()
                    val displayRectangles = scaledPortraitRectangles
                    displayRectangles.clear()
                    val displayBlurPaths = scaledPortraitBlurPaths
                    displayBlurPaths.clear()
                    scaledPortraitBlurBitmaps.clear()
                    // Only shapes drawn by touch are mapped; saved items go through
                    // populatePortraitItems.
                    for (i in landscapeLines.indices) {
                        val scaledPath = Path()
                        landscapeLines[i].transform(
                            imageMatrix,
                            scaledPath
                        )
                        displayLines.add(scaledPath)
                    }
                    // Rectangles are stored as two corners, so a closed four-corner path is built
                    // for the matrix to transform.
                    for (i in landscapeRectangles.indices) {
                        val path = Path()
                        val rectPoints = landscapeRectangles[i]
                        path.moveTo(rectPoints[0].x, rectPoints[0].y)
                        path.lineTo(rectPoints[0].x, rectPoints[1].y)
                        path.lineTo(rectPoints[1].x, rectPoints[1].y)
                        path.lineTo(rectPoints[1].x, rectPoints[0].y)
                        path.close()
                        path.transform(imageMatrix)
                        displayRectangles.add(path)
                    }
                    for (i in landscapeArrowPaths.indices) {
                        val arrowPath = Path()
                        landscapeArrowPaths[i].transform(imageMatrix, arrowPath)
                        displayArrows.add(arrowPath)
                    }
                    for (i in landscapeBlurPaths.indices) {
                        val blurPath = Path()
                        landscapeBlurPaths[i].transform(imageMatrix, blurPath)
                        displayBlurPaths.add(blurPath)
                        // Crops for mapped blur paths are taken when the layout runs and are not
                        // rebuilt when drawing. If the crop is empty, the blank placeholder is
                        // added, so the bitmap list stays as long as the path list.
                        computeUnoffsetBounds(displayBlurPaths[i])
                        (cropSelectedBitmap() ?: blankBitmap!!).let {
                            if (isPortrait) {
                                scaledPortraitBlurBitmaps.add(it)
                            } else {
                                scaledLandscapeBlurBitmaps.add(it)
                            }

                        }
                    }
                }
                // Rebuilds the portrait display list after the mapped lists are ready.
                populatePortraitItems(context.displayMetrics)
            } else {
                // Recorded only on the first landscape layout.
                if (landscapeRect.isEmpty) {
                    landscapeWidth = sourceBitmap!!.width
                    landscapeHeight = sourceBitmap!!.height
                    landscapeImageLeft = imageLeft
                    landscapeImageTop = imageTop
                    landscapeRect.left = imageLeft
                    landscapeRect.top = imageTop
                    landscapeRect.right = imageLeft +
                            landscapeWidth.toFloat()
                    landscapeRect.bottom =
                        imageTop + landscapeHeight.toFloat()
                }
                // landscapeScale is the inverse of portraitScale: with the example sizes above,
                // 1800 / 1350 = 1.33.
                if (portraitWidth != 0) {
                    val pendingDiagonal = sqrt(
                        landscapeWidth.toDouble()
                            .pow(2.0) + landscapeHeight.toDouble().pow(2.0)
                    )
                    val currentDiagonal = sqrt(
                        portraitWidth.toDouble()
                            .pow(2.0) + portraitHeight.toDouble().pow(2.0)
                    )
                    landscapeScale = (pendingDiagonal / currentDiagonal).toFloat()
                }
                if (!portraitRect.isEmpty) {
                    // Fits the first portrait rectangle into the first landscape rectangle with
                    // uniform scale and centring, and throws when the mapping fails.
                    if (!imageMatrix.setRectToRect(
                            portraitRect,
                            landscapeRect,
                            Matrix.ScaleToFit.CENTER
                        )
                    ) {
                        throw RuntimeException()
                    }
                    val displayLines = scaledLandscapeLines
                    displayLines.clear()
                    val displayArrows = scaledLandscapeArrowPaths
                    displayArrows.clear()
                    val displayRectangles = scaledLandscapeRectangles
                    displayRectangles.clear()
                    val displayBlurPaths = scaledLandscapeBlurPaths
                    displayBlurPaths.clear()
                    scaledLandscapeBlurBitmaps.clear()
                    // Mirror of the portrait mapping: lines, rectangles, stored arrows and blur
                    // strokes drawn in portrait move into the scaled landscape lists.
                    for (i in portraitLines.indices) {
                        val scaledPath = Path()
                        portraitLines[i].transform(
                            imageMatrix,
                            scaledPath
                        )
                        displayLines.add(scaledPath)
                    }
                    for (i in portraitRectangles.indices) {
                        val path = Path()
                        val rectPoints = portraitRectangles[i]
                        path.moveTo(rectPoints[0].x, rectPoints[0].y)
                        path.lineTo(rectPoints[0].x, rectPoints[1].y)
                        path.lineTo(rectPoints[1].x, rectPoints[1].y)
                        path.lineTo(rectPoints[1].x, rectPoints[0].y)
                        path.close()
                        path.transform(imageMatrix)
                        displayRectangles.add(path)
                    }
                    for (i in portraitArrowPaths.indices) {
                        val arrowPath = Path()
                        portraitArrowPaths[i].transform(imageMatrix, arrowPath)
                        displayArrows.add(arrowPath)
                    }
                    for (i in portraitBlurPaths.indices) {
                        val blurPath = Path()
                        portraitBlurPaths[i].transform(imageMatrix, blurPath)
                        displayBlurPaths.add(blurPath)
                        // As in the portrait mapping, an empty crop adds the placeholder so that
                        // the bitmap and path lists keep the same length.
                        computeUnoffsetBounds(displayBlurPaths[i])
                        (cropSelectedBitmap() ?: blankBitmap!!).let {
                            if (isPortrait) {
                                scaledPortraitBlurBitmaps.add(it)
                            } else {
                                scaledLandscapeBlurBitmaps.add(it)
                            }
                        }
                    }
                }
                // Rebuilds the landscape display list after the mapped lists are ready.
                populateLandscapeItems(context.displayMetrics)
            }
        }else{
            AppticsModule.showLogState
            // Without a bitmap, neither offsets, blur nor stroke widths are set.
            return
        }

        // Widths are scaled only when the current orientation differs from the first one. Example:
        // a scribble width of 20 in portrait after starting in landscape with portraitScale 0.75
        // becomes 15.
        val selectedScribbleStrokeWidth =
            if(orientation != initialOrientation) strokeWidths[1]*if (isPortrait) portraitScale else landscapeScale
            else  strokeWidths[1]

        val selectedRectangleStrokeWidth =
            if(orientation != initialOrientation) strokeWidths[0]*if (isPortrait) portraitScale else landscapeScale
            else  strokeWidths[0]

        scribblePaint.strokeWidth = selectedScribbleStrokeWidth
        rectanglePaint.strokeWidth = selectedRectangleStrokeWidth
    }
}

/**
 * Writes to Log.e under one fixed tag, and only while AppticsModule.showLogState is true.
 */
private fun logFeedbackError(message: String, throwable: Throwable?) {
    if (AppticsModule.showLogState) {
        Log.e("Apptics Debug", message, throwable)
    }
}
