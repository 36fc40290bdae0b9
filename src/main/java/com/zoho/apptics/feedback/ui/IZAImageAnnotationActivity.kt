/*
 * Hosts a screen where the user marks up an image passed as the intent's data URI, using
 * rectangle, arrow, blur and scribble tools, a clear action and an optional smart mask. onCreate
 * binds the views, sets up the window's system-bar and inset handling by API level, loads the URI
 * into the annotation view and observes its selected-tool state. Tool clicks go to the annotation
 * view's viewModel. The menu's ok action shows a loader that cannot be cancelled and launches a
 * background submit job. The smart mask button appears only when reflection finds the ML Kit face
 * or text recognition classes at runtime.
 */
package com.zoho.apptics.feedback.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.text.TextRecognizer
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.annotation.IZAImageAnnotation

import unnamed.AnnotationLoaderJob
import unnamed.AnnotationStateHandler
import unnamed.ApiCalls
import unnamed.ApiLevel35InsetsController
import unnamed.AppticsWindowUtil
import unnamed.CompatDialogBuilder
import unnamed.CoroutineDispatcherType
import unnamed.DispatcherHolder
import unnamed.DispatchingCallable
import unnamed.DurationFactory
import unnamed.EdgeToEdgeControllerApi26
import unnamed.EdgeToEdgeControllerBase
import unnamed.FeedbackContextWrapper
import unnamed.HostActivity
import unnamed.MaterialDialogBuilder
import unnamed.MultiTaskDispatcher
import unnamed.ObserverAdapter2
import unnamed.SoftInputController
import unnamed.SubmitAnnotationJob
import unnamed.SystemBarsControllerApi30
import unnamed.ViewInsets
import unnamed.launch
import unnamed.toStackTraceString

internal class IZAImageAnnotationActivity : HostActivity() {
    private lateinit var scribblingView: IZAImageAnnotation
    private lateinit var smartMask: ImageView
    private val historyItems = ArrayList<Any>()
    private val redoItems = ArrayList<Any>()
    private lateinit var radioLayout: LinearLayout
    private lateinit var toolbar: Toolbar
    private lateinit var linearLayout: LinearLayout

    /**
     * Resolves the selected or unselected bottom-bar icon color from the current theme.
     * resolveRefs is true, so an attribute that points at a color resource is followed to the
     * final value before data is read.
     */
    private fun getIconColor(selected: Boolean): Int {
        val typedValue = TypedValue()
        if (selected) theme.resolveAttribute(
            R.attr.feedbackBottomBarIconSelectedStateColor,
            typedValue,
            true
        ) else theme.resolveAttribute(
            R.attr.feedbackBottomBarIconColor,
            typedValue, true
        )
        return typedValue.data
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * Every resource and theme lookup in this activity goes through the wrapped context, because
     * the base context is replaced before any of them run.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(FeedbackContextWrapper(newBase))
    }

    /**
     * The arrow, blur, rectangle and scribble handlers all pass the clicked View to selectTool, so
     * that View is what tells the tools apart.
     */
    fun onArrowClicked(view: View) {
        scribblingView.viewModel.selectTool(view)
    }

    override fun onBackPressed() {
        // The result has to be set before super.onBackPressed() finishes the activity, or it would
        // not reach the caller. The toolbar back button and the home item both come through here,
        // so every back route reports RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    fun onBlurClicked(view: View) {
        scribblingView.viewModel.selectTool(view)
    }

    fun onClearClicked(view: View) {
        // Clearing the controller alone does not repaint. invalidate() forces a redraw so the
        // removed annotations disappear from the screen at once.
        scribblingView.annotationController.clear()
        scribblingView.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppticsWindowUtil.setUp(this)
        // Keeps the screenshot out of screen captures and the recents preview.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_apptics_image_annotation)
        linearLayout = findViewById(R.id.linearLayout)
        scribblingView = findViewById(R.id.scribblingView)
        smartMask = findViewById(R.id.smartMask)
        val rectangle = findViewById<ImageView>(R.id.rectangle)
        val arrow = findViewById<ImageView>(R.id.arrow)
        val blur = findViewById<ImageView>(R.id.blur)
        val scribble = findViewById<ImageView>(R.id.scribble)
        val clearButton = findViewById<ImageView>(R.id.clear)
        radioLayout = findViewById(R.id.radioLayout)
        toolbar = findViewById(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        val toolbarBackButton = findViewById<ImageView>(R.id.toolbar_back_action)
        // Sends the custom toolbar back icon through the same path as the system back key, so it
        // gets the same result handling.
        toolbarBackButton.setOnClickListener { onBackPressed() }
        val keyboardController = SoftInputController(linearLayout)
        // Picks one controller by API level, checking from newest to oldest. For example, API 31
        // fails the 35 test and gets SystemBarsControllerApi30, while API 28 gets
        // EdgeToEdgeControllerApi26. Only the controller's setLightStatusBars(false) call is used
        // afterwards.
        val sdkInt = Build.VERSION.SDK_INT
        (if (sdkInt >= 35) ApiLevel35InsetsController(window, keyboardController)
        else if (sdkInt >= 30) SystemBarsControllerApi30(window, keyboardController)
        else if (sdkInt >= 26) EdgeToEdgeControllerApi26(window, keyboardController)
        else EdgeToEdgeControllerBase(window, keyboardController)).setLightStatusBars(false)
        // isNavigationBarContrastEnforced only exists from API 29, so older devices skip it.
        // Setting it to false stops the system from drawing its own contrast scrim behind the
        // navigation bar.
        if (Build.VERSION.SDK_INT >= 29) {
            window.isNavigationBarContrastEnforced = false
        }
        ViewInsets.setOnApplyInsetsListener(linearLayout, MultiTaskDispatcher(22))
        ViewInsets.setOnApplyInsetsListener(toolbar, MultiTaskDispatcher(23))
        // The toolbar has its own title TextView, so the action bar's built-in title is turned
        // off. The !! holds because setSupportActionBar has just installed an action bar.
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // With no data URI there is nothing to annotate, so the activity finishes. finish() does
        // not return early, though, so the smart-mask check below still runs.
        val uri = intent.data
        if (uri != null) {
            scribblingView.setImageUri(uri)
            scribblingView.setBitmapFromUriError(DispatchingCallable(this, 11))
            scribblingView.viewModel.selectedToolState().observe(
                this,
                ObserverAdapter2(17, AnnotationStateHandler(this))
            )
        } else finish()
        // The smart mask stays hidden unless at least one ML Kit feature can be loaded. For
        // example, if only the text recognition classes are present, the second check is false but
        // the first is true, so the button is still shown.
        if (!isTextRecognitionAvailable() && !isFaceDetectionAvailable()) return
        smartMask.visibility = View.VISIBLE
        scribblingView.annotationController.refresh(false, scribblingView.displayMetrics)
        // Tints the smart mask icon to match the viewModel's current selection, using the same
        // theme colors as the other bottom-bar icons.
        smartMask.setColorFilter(
            if(scribblingView.viewModel.isSmartMaskSelected().not()) getIconColor(false) else getIconColor(true),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.apptics_image_annotation_menu, menu)
        val fillColor = TypedValue()
        // Reads the toolbar icon color from the core library's attribute, not this module's. The
        // color filter is applied only if the ok item exists in the inflated menu.
        theme.resolveAttribute(com.zoho.apptics.core.R.attr.appticsToolbarIconColor, fillColor, true)
        menu.findItem(R.id.ok)?.apply {
            icon?.colorFilter = PorterDuffColorFilter(
                fillColor.data, PorterDuff.Mode.SRC_ATOP
            )
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ok -> {
                // Falls back to an AppCompat loader when the Material one cannot be built.
                val alertDialog: Dialog = try {
                    val view = layoutInflater.inflate(R.layout.progress_loader, null)

                    view.findViewById<CircularProgressIndicator>(R.id.loader).also {
                        val typedValue = TypedValue()
                        theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)
                        it.setTrackColor(typedValue.data)
                    }

                    // The Material loader is built without cancellation, so the user cannot
                    // dismiss it with back or an outside tap while the submit job runs.
                    MaterialDialogBuilder(this, 0)
                        .withView(view)
                        .also {
                            it.params.cancelable = false
                        }
                        .create()
                } catch (e: Exception) {
                    val msg = "AppticsFeedback:\n ${e.toStackTraceString()}"
                    if (ApiCalls.shouldShowLogs()) {
                        Log.e("Apptics Debug", msg, null)
                    }
                    val view = layoutInflater.inflate(R.layout.appcompat_progress_loader, null)

                    // The AppCompat ProgressBar has no track-color setter, so the same theme color
                    // is applied as its indeterminate tint instead.
                    view.findViewById<ProgressBar>(R.id.loader).also {
                        val typedValue = TypedValue()
                        theme.resolveAttribute(R.attr.feedbackProgressTrackColor, typedValue, true)
                        it.indeterminateTintList = ColorStateList.valueOf(typedValue.data)
                    }

                    CompatDialogBuilder(this)
                        .setView(view)
                        .setCancelable(false)
                        .create()
                }
                // The dialog is shown before the job starts and is passed into
                // SubmitAnnotationJob. The job is launched on the background dispatcher from a
                // scope tied to this activity's lifecycle.
                alertDialog.show()
                DurationFactory.scopeOf(lifecycle).launch(
                    CoroutineDispatcherType.background,
                    block = SubmitAnnotationJob(this, alertDialog, null, 16)
                )
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    fun onRectangleClicked(view: View) {
        scribblingView.viewModel.selectTool(view)
    }

    fun onScribbleClicked(view: View) {
        scribblingView.viewModel.selectTool(view)
    }

    fun onSmartMaskClicked(view: View) {
        // Smart-mask work runs as AnnotationLoaderJob on DispatcherHolder.dispatcher, not on the
        // background dispatcher the submit path uses.
        DurationFactory.scopeOf(lifecycle).launch(
            DispatcherHolder.dispatcher,
            block = AnnotationLoaderJob(this, null)
        )
    }

    // ML Kit is an optional dependency, so its classes are looked up by reflection.
    companion object {
        const val FLAG_NONE = 0
        /**
         * Looks up FaceDetection first, then tries to build default options through
         * FaceDetectorOptions' nested Builder (no-arg constructor, then build()) and passes them
         * to getClient(options). If any options step throws, it falls back to the no-arg
         * getClient(). A failure in that fallback, or a missing FaceDetection class, reaches the
         * outer catch, which logs the error when logging is enabled and returns null.
         */
        private fun createFaceDetector(): FaceDetector? {
            return try {
                val clazz = Class.forName("com.google.mlkit.vision.face.FaceDetection")
                try {
                    val optionsClass =
                        Class.forName("com.google.mlkit.vision.face.FaceDetectorOptions")
                    val builder = optionsClass.declaredClasses.first {
                        it.simpleName == "Builder"
                    }
                    val options = builder.getMethod("build").invoke(
                        builder.getDeclaredConstructor().newInstance()
                    )
                    clazz.getMethod("getClient", optionsClass)
                        .invoke(null, options) as FaceDetector
                } catch (e: Throwable) {
                    clazz.getMethod("getClient").invoke(null) as FaceDetector
                }
            } catch (e: Throwable) {
                val msg = "AppticsFeedback:\n ${e.toStackTraceString()}"
                if (ApiCalls.shouldShowLogs()) {
                    Log.e("Apptics Debug", msg, null)
                }
                null
            }
        }

        /**
         * Works the same way as createFaceDetector, but takes the static DEFAULT_OPTIONS field
         * from the Latin TextRecognizerOptions. getClient is looked up by its interface parameter
         * type, TextRecognizerOptionsInterface, not by the concrete options class.
         */
        private fun createTextRecognizer(): TextRecognizer? {
            return try {
                val clazz = Class.forName("com.google.mlkit.vision.text.TextRecognition")
                try {
                    val optionsClass = Class.forName(
                        "com.google.mlkit.vision.text.latin.TextRecognizerOptions"
                    )
                    val options = optionsClass.getField("DEFAULT_OPTIONS").get(null)
                    clazz.getMethod(
                        "getClient", Class.forName(
                            "com.google.mlkit.vision.text.TextRecognizerOptionsInterface"
                        )
                    )
                        .invoke(null, options) as TextRecognizer
                } catch (e: Throwable) {
                    clazz.getMethod("getClient").invoke(null) as TextRecognizer
                }
            } catch (e: Throwable) {
                val msg = "AppticsFeedback:\n ${e.toStackTraceString()}"
                if (ApiCalls.shouldShowLogs()) {
                    Log.e("Apptics Debug", msg, null)
                }
                null
            }
        }

        /**
         * Both the entry class and the detector type must load. Catching Throwable covers
         * ClassNotFoundException and also the linkage errors raised when a class is present but
         * its dependencies are not; either way the method returns false.
         */
        private fun isFaceDetectionAvailable(): Boolean {
            return try {
                Class.forName("com.google.mlkit.vision.face.FaceDetection")
                Class.forName("com.google.mlkit.vision.face.FaceDetector")
                true
            } catch (e: Throwable) {
                val msg = "AppticsFeedback:\n ${e.toStackTraceString()}"
                if (ApiCalls.shouldShowLogs()) {
                    Log.e("Apptics Debug", msg, null)
                }
                false
            }
        }

        /**
         * Follows the same rule as isFaceDetectionAvailable: it returns true only when both text
         * recognition classes resolve, and otherwise logs the error (when logging is enabled) and
         * returns false.
         */
        private fun isTextRecognitionAvailable(): Boolean {
            return try {
                Class.forName("com.google.mlkit.vision.text.TextRecognition")
                Class.forName("com.google.mlkit.vision.text.TextRecognizer")
                true
            } catch (e: Throwable) {
                val msg = "AppticsFeedback:\n ${e.toStackTraceString()}"
                if (ApiCalls.shouldShowLogs()) {
                    Log.e("Apptics Debug", msg, null)
                }
                false
            }
        }
    }
}
