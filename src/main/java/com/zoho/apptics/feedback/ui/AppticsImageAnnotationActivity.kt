/*
 * Lets the user mark up the image passed as the intent's data URI, then saves the marked-up bitmap
 * as a PNG in the cache directory and hands it back to the feedback flow. onCreate binds the
 * views, loads the image into the AppticsImageAnnotation view and tints the tool icons whenever
 * the view model's draw style changes. The tool handlers pass the tapped view to the view model,
 * and the smart-mask handler runs ML Kit text and face detection in turn. Both detectors fill the
 * two orientation path lists, which are then handed to the view model. The ok menu item writes the
 * PNG on the IO dispatcher and then either starts AppticsFeedbackActivity for a new attachment or
 * sets the result for an edited one.
 */
package com.zoho.apptics.feedback.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope

import com.google.android.material.color.DynamicColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.annotation.AppticsImageAnnotation

import java.io.File
import java.io.FileOutputStream

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class AppticsImageAnnotationActivity : AppCompatActivity() {

    /**
     * Receives detected text and face rectangles while AppticsModule.orientation is PORTRAIT;
     * cleared at the start of every smart-mask run so toggling does not pile up duplicates.
     */
    private val pathListForSmartMaskPortrait = ArrayList<Path>()
    /**
     * Receives detected rectangles whenever AppticsModule.orientation is anything other than
     * PORTRAIT; the same clearing rule applies.
     */
    private val pathListForSmartMaskLandscape = ArrayList<Path>()

    /**
     * Resources and strings for this activity are resolved through the context returned by
     * LocaleContextWrapper.wrap instead of the raw base context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    /**
     * A non-null module locale is written into the override configuration before it is applied;
     * when it is null the configuration passes through unchanged.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        AppticsModule.locale?.let {
            overrideConfiguration.locale = it
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    private lateinit var scribblingView: AppticsImageAnnotation
    private lateinit var smartMask: ImageView
    private lateinit var rectangle: ImageView
    private lateinit var arrow: ImageView
    private lateinit var blur: ImageView
    private lateinit var scribble: ImageView
    private lateinit var clear: ImageView
    private lateinit var radioLayout: LinearLayout
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarBackAction: ImageView
    private lateinit var linearLayout: LinearLayout
    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so that inflated views
        // pick it up; themeRes 0 keeps the manifest theme, and dynamic colours are only tried on
        // top of a custom theme.
        if (AppticsModule.themeRes != 0) {
            setTheme(AppticsModule.themeRes)
            if (AppticsModule.dynamicTheming) {
                DynamicColors.applyToActivityIfAvailable(this)
            }
        }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_apptics_image_annotation)

        // Each of these ids must exist in activity_apptics_image_annotation, otherwise the
        // non-null assertion throws during onCreate.
        linearLayout = findViewById(R.id.linearLayout)!!
        scribblingView = findViewById(R.id.scribblingView)!!
        smartMask = findViewById(R.id.smartMask)!!
        rectangle = findViewById(R.id.rectangle)!!
        arrow = findViewById(R.id.arrow)!!
        blur = findViewById(R.id.blur)!!
        scribble = findViewById(R.id.scribble)!!
        clear = findViewById(R.id.clear)!!
        radioLayout = findViewById(R.id.radioLayout)!!
        toolbar = findViewById(R.id.toolbar)!!
        toolbarTitle = findViewById(R.id.toolbar_title)!!
        toolbarBackAction = findViewById(R.id.toolbar_back_action)!!
        // Finishes without calling setResult, unlike onBackPressed, which reports RESULT_OK.
        toolbarBackAction.setOnClickListener {
            finish()
        }

        setSupportActionBar(toolbar)
        // The toolbar's own title is hidden because the layout supplies the toolbar_title text
        // view.
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Without a data URI the activity finishes, but onCreate keeps running, so the smart-mask
        // setup below still executes.
        intent.data?.let { uri ->
            scribblingView.setImageUri(uri)
            // A failure to decode the bitmap from the URI closes the activity.
            scribblingView.setBitmapFromUriError {
                finish()
            }
            // Every child of radioLayout must carry a tag that parses as an Int; for example, if
            // the observed style is 2, the child tagged "2" gets the selected colour and every
            // other child gets the normal colour. A missing or non-numeric tag throws
            // NumberFormatException.
            scribblingView.viewModel.getDrawStyleState().observe(this) {
                for (child in radioLayout.children) {
                    child as ImageView
                    val typedValue = TypedValue()
                    if (child.tag.toString().toInt() != it) {
                        child.context.theme.resolveAttribute(R.attr.feedbackBottomBarIconColor, typedValue, true)
                        child.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)
                    } else {
                        val typedValueSe = TypedValue()
                        child.context.theme.resolveAttribute(R.attr.feedbackBottomBarIconSelectedStateColor, typedValueSe, true)
                        child.setColorFilter(typedValueSe.data, PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
        } ?: finish()

        // The smart-mask button stays hidden unless at least one ML Kit detector is on the
        // classpath; it starts disabled, and its tint follows viewModel.isDrawable.
        if (isTxtDetectionAvailable() || isFaceDetectionAvailable()) {
            smartMask.visibility = View.VISIBLE
            scribblingView.enableSmartMask(false)
            smartMask.setColorFilter(if (scribblingView.viewModel.isDrawable) getIconColor(true) else getIconColor(false), PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Toggles the smart mask. When it is off, a non-cancellable progress dialog blocks input while
     * text and then face detection run one after the other, because each suspends until its ML Kit
     * task completes. Their rectangles are then handed to the view model and the mask is enabled;
     * when it is on, the mask is simply disabled.
     */
    fun onSmartMaskClicked(view: View) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (!scribblingView.viewModel.isDrawable) {
                // The Material progress dialog is tried first; if any exception is thrown while
                // building it, the AppCompat ProgressBar layout and builder are used instead.
                val alertdialog = try {
                    val progressLoader = layoutInflater.inflate(R.layout.progress_loader, null)
                    val loader = progressLoader.findViewById<CircularProgressIndicator>(R.id.loader)!!
                    val typedValue = TypedValue()
                    theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)
                    loader.setTrackColor(typedValue.data)
                    MaterialAlertDialogBuilder(this@AppticsImageAnnotationActivity).setView(progressLoader).setCancelable(false).create()
                } catch (e: Exception) {
                    DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                    val progressLoader = layoutInflater.inflate(R.layout.appcompat_progress_loader, null)
                    val loader = progressLoader.findViewById<ProgressBar>(R.id.loader)!!
                    val typedValue = TypedValue()
                    theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)
                    loader.progressTintList = ColorStateList.valueOf(typedValue.data)
                    AlertDialog.Builder(this@AppticsImageAnnotationActivity).setView(progressLoader).setCancelable(false).create()
                }
                alertdialog.show()
                // Both lists are emptied before detection because the detectors only append to
                // them.
                pathListForSmartMaskLandscape.clear()
                pathListForSmartMaskPortrait.clear()
                if (isTxtDetectionAvailable()) {
                    detectTextBounds()
                }
                if (isFaceDetectionAvailable()) {
                    detectFaceBounds()
                }

                // Only one list is filled per run, chosen by the orientation at callback time, so
                // the other list is passed empty.
                scribblingView.viewModel.addAllSmartMaskPath(pathListForSmartMaskPortrait, pathListForSmartMaskLandscape)
                scribblingView.enableSmartMask(true)
                if (alertdialog.isShowing) {
                    alertdialog.dismiss()
                }
            } else {
                scribblingView.enableSmartMask(false)
            }
            // The tint is read back from isDrawable after the toggle, so the icon follows whatever
            // state enableSmartMask left.
            smartMask.setColorFilter(if (scribblingView.viewModel.isDrawable) getIconColor(true) else getIconColor(false), PorterDuff.Mode.SRC_ATOP)
            scribblingView.invalidate()
        }
    }

    // Adds the bounds of recognised text blocks as mask paths for the current orientation.
    private suspend fun detectTextBounds() = withContext(Dispatchers.Main) {
        // Bridges the ML Kit callback into the coroutine. It resumes once, either in the
        // completion listener, which runs on success and on failure, or straight away when there
        // is no source bitmap.
        suspendCancellableCoroutine<Unit> { coroutine ->
            val pathList = ArrayList<Path>()
            scribblingView.viewModel.getSourceBitmap()?.let { bitmap ->
                val inputImage = InputImage.fromBitmap(bitmap, 0)
                val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                recognizer.process(inputImage).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // A failed task or a null result adds no paths, but it still reaches
                        // close() and resume below.
                        task.result?.let { visionText ->
                            for (block in visionText.textBlocks) {
                                val roundPath = Path()
                                // Each block's box is asserted non-null; a block without one
                                // throws inside the listener before resume is reached.
                                val boundingBox: Rect = block.boundingBox!!

                                val left = boundingBox.left.toFloat()
                                val top = boundingBox.top.toFloat()
                                val right = boundingBox.right.toFloat()
                                val bottom = boundingBox.bottom.toFloat()
                                // A box of (10, 20, 110, 60) becomes a closed rectangle 100 wide
                                // and 40 tall, covering the whole text block.
                                roundPath.addRect(left, top, right, bottom, Path.Direction.CCW)
                                pathList.add(roundPath)
                            }
                            // AppticsModule.orientation is read when the callback fires, not when
                            // detection started.
                            if (AppticsModule.orientation == DeviceOrientations.PORTRAIT) {
                                pathListForSmartMaskPortrait.addAll(pathList)
                            } else {
                                pathListForSmartMaskLandscape.addAll(pathList)
                            }
                        }
                    }
                    // The recognizer is created per call and closed here, whatever the outcome,
                    // once the task has completed.
                    recognizer.close()
                    coroutine.resume(Unit)
                }
            } ?: coroutine.resume(Unit)
        }
    }

    // Adds the bounds of detected faces as mask paths for the current orientation.
    private suspend fun detectFaceBounds() = withContext(Dispatchers.Main) {
        // Follows the same suspend-and-resume pattern as detectTextBounds, using the default face
        // detector options.
        suspendCancellableCoroutine<Unit> { coroutine ->
            val pathList = ArrayList<Path>()
            scribblingView.viewModel.getSourceBitmap()?.let { bitmap ->
                val inputImage = InputImage.fromBitmap(bitmap, 0)
                val detector = FaceDetection.getClient()
                detector.process(inputImage)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val result = task.result
                            if (result != null) {
                                for (face in result) {
                                    var bounds = face.boundingBox

                                    val roundPath = Path()
                                    val left = bounds.left.toFloat()
                                    val top = bounds.top.toFloat()
                                    val right = bounds.right.toFloat()
                                    val bottom = bounds.bottom.toFloat()
                                    // Each face's bounding rectangle is masked as a plain
                                    // rectangle, just as text blocks are.
                                    roundPath.addRect(left, top, right, bottom, Path.Direction.CCW)
                                    pathList.add(roundPath)
                                }
                                if (AppticsModule.orientation == DeviceOrientations.PORTRAIT) {
                                    pathListForSmartMaskPortrait.addAll(pathList)
                                } else {
                                    pathListForSmartMaskLandscape.addAll(pathList)
                                }

                            }
                        }
                        // The detector is closed per call before resuming, so no client outlives
                        // one smart-mask run.
                        detector.close()
                        coroutine.resume(Unit)
                    }
            } ?: coroutine.resume(Unit)
        }
    }

    /**
     * Probes by class lookup so the text-recognition dependency can be left out of the app; a
     * missing class throws ClassNotFoundException, which is logged and turned into false.
     */
    private fun isTxtDetectionAvailable(): Boolean {
        return try {
            Class.forName("com.google.mlkit.vision.text.TextRecognition")
            Class.forName("com.google.mlkit.vision.text.TextRecognizer")
            true
        } catch (e: Exception) {
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            false
        }
    }

    /**
     * Same probe for the face-detection classes; it is called on every smart-mask tap as well as
     * in onCreate.
     */
    private fun isFaceDetectionAvailable(): Boolean {
        return try {
            Class.forName("com.google.mlkit.vision.face.FaceDetection")
            Class.forName("com.google.mlkit.vision.face.FaceDetector")
            true
        } catch (e: Exception) {
            DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
            false
        }
    }

    /**
     * The four tool handlers differ only in the view passed in; the style is derived from that
     * view's tag, the same tags the onCreate observer compares against.
     */
    fun onArrowClicked(view: View) {
        scribblingView.viewModel.setDrawStyleFromTag(view)
    }

    fun onBlurClicked(view: View) {
        scribblingView.viewModel.setDrawStyleFromTag(view)
    }

    fun onScribbleClicked(view: View) {
        scribblingView.viewModel.setDrawStyleFromTag(view)
    }

    fun onRectangleClicked(view: View) {
        scribblingView.viewModel.setDrawStyleFromTag(view)
    }

    /**
     * Removes the drawn paths through the annotation view; the selected draw style is left as it
     * is.
     */
    fun onClearClicked(view: View) {
        scribblingView.clearPaths()
    }

    /**
     * Tints the ok icon with the core module's appticsToolbarIconColor; if the menu has no ok item
     * or icon, the safe calls skip the tint.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.apptics_image_annotation_menu, menu)
        val typedValue = TypedValue()
        theme.resolveAttribute(com.zoho.apptics.core.R.attr.appticsToolbarIconColor, typedValue, true)
        menu.findItem(R.id.ok)?.icon?.colorFilter = PorterDuffColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.ok -> {
                // Same Material-first, AppCompat-fallback progress dialog as the smart-mask
                // handler, shown while the file is written.
                val alertdialog = try {
                    val progressLoader = layoutInflater.inflate(R.layout.progress_loader, null)
                    val loader = progressLoader.findViewById<CircularProgressIndicator>(R.id.loader)!!
                    val typedValue = TypedValue()
                    theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)
                    loader.setTrackColor(typedValue.data)
                    MaterialAlertDialogBuilder(this).setView(progressLoader).setCancelable(false).create()
                } catch (e: Exception) {
                    DebugLogger.error("AppticsFeedback:\n ${e.stackTraceToString()}")
                    val progressLoader = layoutInflater.inflate(R.layout.appcompat_progress_loader, null)
                    val loader = progressLoader.findViewById<ProgressBar>(R.id.loader)!!
                    val typedValue = TypedValue()
                    theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)
                    loader.indeterminateTintList = ColorStateList.valueOf(typedValue.data)
                    AlertDialog.Builder(this).setView(progressLoader).setCancelable(false).create()
                }
                alertdialog.show()
                // File writing runs on the IO dispatcher. The fileName extra is required, and an
                // existing file of that name in cacheDir is overwritten. PNG is lossless, so the
                // quality value 100 has no effect on the output.
                lifecycleScope.launch(Dispatchers.IO) {
                    val fileName = intent.getStringExtra("fileName")!!
                    val file = File(cacheDir, fileName)
                    val out = FileOutputStream(file)
                    scribblingView.bitmapOfZAImageAnnotation.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.flush()
                    out.close()
                    // Returns to the main thread to build the intent, start the activity or set
                    // the result, and dismiss the dialog.
                    withContext(Dispatchers.Main) {
                        val intent = Intent(this@AppticsImageAnnotationActivity, AppticsFeedbackActivity::class.java).apply {
                            data = Uri.fromFile(file)
                            // An attachmentPosition of -1, which is also the default when the
                            // extra is absent, marks a new attachment; any other value refers to
                            // an existing attachment being edited.
                            putExtra("attachmentPosition", getIntent().getIntExtra("attachmentPosition", -1))
                            // Read after the stream has been closed, so the size reflects the
                            // complete PNG.
                            putExtra("fileSize", file.length())
                            // Only a new attachment forwards the capture metadata and file name,
                            // because AppticsFeedbackActivity is started fresh for it.
                            if (getIntent().getIntExtra("attachmentPosition", -1) == -1) {
                                putExtra("orientation", getIntent().getStringExtra("orientation"))
                                putExtra("type", getIntent().getStringExtra("type"))
                                putExtra("source", getIntent().getStringExtra("source"))
                                putExtra("previousScreenName", getIntent().getStringExtra("previousScreenName"))
                                putExtra("fileName", fileName)
                            }
                        }
                        if (getIntent().getIntExtra("attachmentPosition", -1) == -1) {
                            startActivity(intent)
                        } else {
                            // The caller receives the edited file
                            // through the intent's data and fileSize extras.
                            setResult(Activity.RESULT_OK, intent)
                        }
                        if (alertdialog.isShowing) {
                            alertdialog.dismiss()
                        }
                        // A new attachment finishes through onBackPressed; an edit finishes
                        // directly so the result set just above is kept.
                        if (getIntent().getIntExtra("attachmentPosition", -1) == -1) onBackPressed() else finish()
                    }
                }
                true
            }

            // The toolbar home item goes through onBackPressed, so it also reports RESULT_OK.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every back navigation that goes through here, whether system back, the home item or saving a
     * new attachment, sets RESULT_OK with no data intent before finishing.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Resolves one of the two bottom-bar colour attributes from the current theme and returns its
     * raw colour int.
     */
    private fun getIconColor(isSelected: Boolean): Int {
        val drawStyleValueSingleTappedTypedValue = TypedValue()
        if (isSelected) {
            theme.resolveAttribute(R.attr.feedbackBottomBarIconSelectedStateColor, drawStyleValueSingleTappedTypedValue, true)
        } else {
            theme.resolveAttribute(R.attr.feedbackBottomBarIconColor, drawStyleValueSingleTappedTypedValue, true)
        }
        return drawStyleValueSingleTappedTypedValue.data
    }
}
