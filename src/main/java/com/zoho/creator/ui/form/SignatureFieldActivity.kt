/*
 * Lets the user draw a signature on a canvas, or keep an existing signature image, and returns it
 * to the caller as a PNG file path in the result intent. onCreate reads SignatureFieldProperties,
 * places a "sign here" hint and an image view in a frame, and adds the drawing view once the
 * signature layout has its real size. The Done button decides what to save from which of the hint
 * and image views is visible, then calls saveSignatureAndFinish to write the file and set the
 * result. onConfigurationChanged resizes these views and rescales the drawn path for the new
 * orientation.
 */
package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.DialogInterface
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

import com.zoho.creator.ui.base.ZCBaseActivity
import unnamed.SignatureCanvasView
import unnamed.SignatureFieldProperties

class SignatureFieldActivity : ZCBaseActivity() {
    val pointList = ArrayList<Any>()
    /**
     * Set from the launch properties; when it is 1, onCreate shows the tooltip banner with
     * tooltipText.
     */
    var mode = 0
    var tooltipText = ""
    var title: String? = null

    // Existing signature shown in the image view when present
    var existingBitmap: Bitmap? = null

    lateinit var parentLayout: RelativeLayout
    /**
     * Reset by the Clear action and scaled in onConfigurationChanged, so it must be assigned
     * before either runs, because reading an unassigned lateinit property throws.
     */
    lateinit var signaturePath: Path
    /**
     * True while a signature image is shown; the image's tap handler checks it before asking the
     * user to clear the board.
     */
    var hasSignature: Boolean = false


    lateinit var signatureImage: ImageView
    /**
     * Allocated on the first Done tap that saves a drawing, at the drawing view's size, and reused
     * on later taps.
     */
    var signatureBitmap: Bitmap? = null
    lateinit var signatureView: SignatureCanvasView

    lateinit var signatureLayout: RelativeLayout

    lateinit var signHereText: ZCCustomTextView

    lateinit var clearSignatureLayout: RelativeLayout

    /**
     * A null bitmap, or any IOException while writing, leaves fileAbsolutePath null, so the caller
     * receives RESULT_CANCELED and no path; only a fully written file yields RESULT_OK with
     * SIGNATURE_FILE_PATH.
     */
    fun saveSignatureAndFinish(signatureBitmap: Bitmap?) {
        val resultIntent = Intent()
        var file: File? = null
        var fileAbsolutePath: String? = null
        if (signatureBitmap != null) {
            var outStream: FileOutputStream? = null
            try {
                var longDate: Long = 0
                longDate = System.currentTimeMillis()
                val date = longDate.toString()
                // The name is the current time in milliseconds, for example 1700000000000.png,
                // which keeps names distinct between saves made in different milliseconds.
                val fileName = "$date.png"
                file = MediaFileUtil.createImageFile(this@SignatureFieldActivity, "form", fileName)
                val filePath = file?.absolutePath
                outStream = FileOutputStream(filePath)
                // A false return from compress is turned into an IOException so it takes the same
                // cancel path as a failed write.
                if (!signatureBitmap.compress(Bitmap.CompressFormat.PNG, 95, outStream)) {
                    throw IOException("Bitmap compression failed")
                }
                outStream.flush()
                outStream.close()
                // The path is only reported once the file has been written
                fileAbsolutePath = filePath
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Also closes the stream when compress or flush threw before the explicit close
                // above.
                outStream?.close()
            }

        }

        val imagePath = fileAbsolutePath
        if ((imagePath != null)) {
            resultIntent.putExtra("SIGNATURE_FILE_PATH", imagePath)
            setResult(RESULT_OK, resultIntent)
            finish()
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val displayMetrics = DisplayMetrics() // creates a DisplayMetrics object.
        windowManager.defaultDisplay.getMetrics(displayMetrics) // fills it with the display metrics
        val currentHeight = displayMetrics.heightPixels // gets the CurrentHeight
        val currentWidth = displayMetrics.widthPixels

        val parentLayout = parentLayout
        // Assumes the layout puts the frame as the third child of parentLayout; inside it, index 0
        // is the hint and index 1 is the image, matching the order onCreate adds them.
        val frameLayout = parentLayout.getChildAt(2) as FrameLayout
        val firstChild = frameLayout.getChildAt(1) as ImageView
        val secondChild = frameLayout.getChildAt(0) as TextView

        val height =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                36f,
                resources.displayMetrics
            ).toInt()
        val paddingEightDP =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                36f,
                resources.displayMetrics
            ).toInt()
        // Uses the same sizing as onCreate: on a 1080 px wide screen at density 3, 36 dp is 108
        // px, so sigWidth is 972 and the height is 324, a 3:1 box.
        val sigWidth = currentWidth - paddingEightDP
        val imageHeight = sigWidth / 3

        signatureLayout.layoutParams.width = sigWidth
        signatureLayout.layoutParams.height = imageHeight
        signatureLayout.requestLayout()
        // The drawing view is added only after the first layout pass, so its layout params can
        // still be null here.
        signatureView.layoutParams?.let {
            it.width = sigWidth
            it.height = imageHeight
            signatureView.requestLayout()
        }

        firstChild.layoutParams.width = sigWidth
        firstChild.layoutParams.height = imageHeight
        firstChild.requestLayout()
        secondChild.layoutParams.width = sigWidth
        secondChild.layoutParams.height = imageHeight
        secondChild.requestLayout()


        // screenHeight and imageViewHeight describe the screen before the rotation, so each ratio
        // below maps an old size to a new one. Integer division truncates these values.
        val screenHeight = currentHeight - height
        val imageViewHeight = screenHeight / 3
        // Rescale the drawn path to the new orientation
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val matrix = Matrix()
            val boundsF = RectF()
            signaturePath.computeBounds(boundsF, true)
            // Portrait after landscape, for example 1080x2340 at density 3: sigWidth 972,
            // imageHeight 324, screenHeight 2232, imageViewHeight 744, giving a scale of about
            // 0.435 on both axes from the origin (0,0).
            matrix.setScale(
                sigWidth.toFloat() / screenHeight,
                imageHeight.toFloat() / imageViewHeight,
                0f,
                0f
            )
            signaturePath.transform(matrix)
            signatureView.invalidate()
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val matrix1 = Matrix()
            val boundsF1 = RectF()
            signaturePath.computeBounds(boundsF1, true)
            val width = imageHeight
            val height1 = imageViewHeight
            // Landscape after portrait, for example 2340x1080 at density 3: imageHeight 744 over
            // imageViewHeight 324 and sigWidth 2232 over screenHeight 972 both give about 2.30, so
            // the path grows evenly from (0,0).
            matrix1.setScale(
                width.toFloat() / height1,
                sigWidth.toFloat() / screenHeight,
                0f,
                0f
            )
            signaturePath.transform(matrix1)
            signatureView.invalidate()

        }
    }

    @SuppressLint("ResourceAsColor", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1f)
        val appDetails = ZOHOCreator.getCurrentApplication()
        // When this returns true, onCreate stops before any layout or view is set up, so nothing
        // below runs on that launch.
        val temporaryRestart = ZCBaseUtil.restartApp(this)
        if (temporaryRestart) {
            return
        }
        // Falls back to theme color 1 when there is no current application or it has no theme
        // color.
        ZCBaseUtil.applyThemeToActivity(appDetails?.themeColor ?: 1, this, false)
        setContentView(
            EdgeToEdgeUtil.createScreenContainerDefault(
                this,
                R.layout.activity_signature_field,
                applyInsets = false
            )
        )

        setToolbar()

        LayoutInflater.from(this)

        val signatureFieldProperties =
            intent.getParcelableExtra<SignatureFieldProperties>("SIGNATURE_FIELD_PROPERTIES")
        // Without the extra, mode stays 0, so no tooltip is shown, tooltipText stays empty and the
        // title is null.
        if ((signatureFieldProperties != null)) {
            mode = signatureFieldProperties.mode
            tooltipText = signatureFieldProperties.tooltipText
            title = signatureFieldProperties.title
        }

        findViewById<TextView>(R.id.actionBarTitle).text = title

        parentLayout = findViewById(R.id.parentlayout_signtaure)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        val density = resources.displayMetrics.density

        val paddingEightDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics).toInt()
        // The signature box is the screen width minus 36 dp, with a height of one third of that
        // width.
        val sigWidth = displayMetrics.widthPixels - paddingEightDP
        val sigHeight = sigWidth / 3
        val containerLayout = findViewById<View>(R.id.containerSigLayout) as RelativeLayout
        val frameLayout = findViewById<View>(R.id.framelayout) as FrameLayout
        val mSignHereText: ZCCustomTextView
        val mSignatureView: SignatureCanvasView
        val clearSignature: ZCCustomTextView

        signatureLayout = RelativeLayout(this)

        signHereText =
            ZCCustomTextView(this, null).apply {
                setBackgroundDrawable(null)
            }

        signHereText.text = resources.getString(R.string.form_label_signhere)
        signHereText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.sign_here_size)
        )
        signHereText.setTextColor(resources.getColor(R.color.signature_sign_here_textcolor))

        signHereText.setGravity(Gravity.CENTER)
        signHereText.setTextStyle(ZCCustomTextStyle.NORMAL)

        signatureImage = ImageView(this).apply {
            setBackgroundDrawable(null)
        }


        signatureImage.visibility = View.GONE

        // The hint and the image share one params object, so they occupy the same sigWidth by
        // sigHeight area and cover each other.
        val flParams =
            FrameLayout.LayoutParams(
                sigWidth,
                sigHeight
            )

        frameLayout.addView(signHereText, flParams)
        frameLayout.addView(signatureImage, flParams)

        signatureLayout.setBackgroundColor(Color.TRANSPARENT)

        clearSignatureLayout = findViewById<RelativeLayout>(R.id.layForclearSignature)

        clearSignature = findViewById<ZCCustomTextView>(R.id.clearSignature)

        mSignHereText = signHereText
        mSignatureView = SignatureCanvasView(this, this).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }

        signatureView = mSignatureView
        val float = density * 4.0f
        // The stroke is 4 dp in pixels, for example 12 px at density 3.
        signatureView.setStrokeWidth(float)
        if (mode == 1) {
            val toolTipLayout = findViewById<LinearLayout>(R.id.ToolTipView)
            toolTipLayout.visibility = View.VISIBLE
            toolTipLayout.setBackgroundColor(Color.parseColor("#707070"))
            val toolTipTxtView = findViewById<ZCCustomTextView>(R.id.ToolTipTextView)
            // The padding is 10 dp on the left and 5 dp on the other sides, converted to pixels.
            toolTipTxtView.setPadding(
                (density * 10).toInt(),
                (density * 5).toInt(),
                (density * 5).toInt(),
                (density * 5).toInt()
            )
            toolTipTxtView.text = tooltipText
            toolTipTxtView.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // With a prior signature, the screen starts in the "image shown" state that Done treats as
        // saving existingBitmap, and Clear is made available.
        if (existingBitmap != null) {
            signatureImage.visibility = View.VISIBLE
            signatureImage.setImageBitmap(existingBitmap)
            hasSignature = true
            mSignHereText.visibility = View.GONE
            clearSignatureLayout.visibility = View.VISIBLE
            clearSignatureLayout.setEnabled(true)
        }

        // Returns to the empty state: the hint is visible and the image is hidden, which makes
        // Done return a cancelled result until something is drawn. The path is emptied and the
        // canvas redrawn so old strokes disappear.
        clearSignatureLayout.setOnClickListener {
            hasSignature = false
            signatureImage.setImageBitmap(null)
            signatureImage.visibility = View.GONE
            signHereText.visibility = View.VISIBLE
            signaturePath.reset()
            signatureView.invalidate()
            clearSignatureLayout.visibility = View.GONE
            clearSignatureLayout.setEnabled(false)
        }
        // A shown image cannot be drawn over; tapping it only opens a dialog asking the user to
        // clear the board, and its positive button closes that dialog.
        signatureImage.setOnClickListener {
            if (hasSignature) {
                val message = resources.getString(R.string.form_signaturefield_message_clearboardtosignagain)
                val dialog = AlertDialogUtil.createSimpleDialog(this, message, "", false)
                AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)?.setOnClickListener { dialog.dismiss() }
            }
        }
        // Taps on the drawing area are taken by the view itself (the listener has no action), so they
        // do not reach the layout behind it.
        signatureView.setOnClickListener { }
        val params =
            RelativeLayout.LayoutParams(
                sigWidth, sigHeight
            )
        containerLayout.addView(signatureLayout, params)
        signatureLayout.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes the drawing view get added once, not on every
                // later layout pass.
                signatureLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The drawing pad goes in once the layout has its real size, and fills it.
                signatureLayout.addView(signatureView, RelativeLayout.LayoutParams(signatureLayout.width, signatureLayout.height))
            }
        })
    }

    private fun setToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        toolbar.setTitle("")
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 3, "", -1)
        run {
            val doneActionLayout: RelativeLayout = toolbar.findViewById(R.id.doneActionLayout)
            val backCancelActionLayout: RelativeLayout = toolbar.findViewById(R.id.backCancelActionLayout)
            doneActionLayout.setOnClickListener {
                // The branches are checked in order, so when the hint is visible, Done returns a
                // cancelled result even if the image is also visible.
                if (signHereText.visibility == View.GONE && signatureImage.visibility == View.GONE) {
                    // Both hint and image hidden means the user drew on the canvas, so the drawing
                    // is rendered and saved. The canvas bitmap is captured before the layout is
                    // drawn into the shared bitmap below.
                    existingBitmap = signatureView.getBitmap()
                    if (signatureBitmap == null) {
                        // RGB_565 has no alpha channel, so the transparent backgrounds are drawn
                        // as opaque pixels in this bitmap.
                        signatureBitmap = Bitmap.createBitmap(signatureView.width, signatureView.height, Bitmap.Config.RGB_565)
                    }
                    val canvas = Canvas(signatureBitmap!!)
                    // Any exception from drawing the layout is swallowed, so the save below still
                    // runs with the canvas bitmap.
                    try {
                        signatureLayout.draw(canvas)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    saveSignatureAndFinish(existingBitmap)
                } else if (signHereText.visibility == View.VISIBLE) {
                    saveSignatureAndFinish(null)
                } else if (signatureImage.visibility == View.VISIBLE) {
                    saveSignatureAndFinish(existingBitmap)
                }
            }
            // Leaves without writing a file and without a result intent.
            backCancelActionLayout.setOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
        val ab = supportActionBar
        // setSupportActionBar above is what makes this non-null. These flags hide the default
        // home, logo and title parts so only the custom toolbar view shows.
        ab!!.setDisplayHomeAsUpEnabled(false)
		ab.setDisplayShowHomeEnabled(false)
		ab.setDisplayShowCustomEnabled(true)
		ab.setDisplayShowTitleEnabled(false)
		ab.setDisplayUseLogoEnabled(false)
		ab.setHomeButtonEnabled(false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true lets the options menu show, though no items are added to it here.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false leaves every menu item unhandled by this activity.
        return false
    }

    fun onInsetsChanged(statusBarTop: Boolean, statusBarBottom: Boolean) {
    }

    companion object {
		/**
		 * The value 0, passed to setResult on the Back and failed-save paths.
		 */
		const val RESULT_CANCELED: Int = 0
    }
}
