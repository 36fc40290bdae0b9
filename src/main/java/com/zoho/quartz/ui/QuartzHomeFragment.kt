/*
 * Shows the screen-recorder home screen: an illustration, tips, and either a consent-gated start
 * control or an end control, depending on whether the current recorder is running. Starting goes
 * through a chain: an overlay permission check, an audio-consent dialog, an optional audio
 * permission request, then viewModel.startQuartzRecordingSession. The fragment observes
 * viewModel.sessionFetchEvent, and on success it launches the system screen-capture intent. The
 * capture result in onActivityResult hands the projection data and the stored audio choice to the
 * recorder. A recorder listener, registered from onResume to onStop, reports the session start to
 * the view model and to the containing screen.
 */
package com.zoho.quartz.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zoho.quartz.R
import com.zoho.quartz.core.di.QuartzCore
import com.zoho.quartz.core.interfaces.PermissionResultListener
import com.zoho.quartz.core.model.Status
import com.zoho.quartz.extensions.applyAlpha
import com.zoho.quartz.extensions.dpToPx
import com.zoho.quartz.extensions.getApplicationName
import com.zoho.quartz.extensions.isDarkMode
import com.zoho.quartz.extensions.isLightMode
import com.zoho.quartz.extensions.observerEvent
import com.zoho.quartz.extensions.setCheckBoxColor
import com.zoho.quartz.extensions.setLayoutEnabled
import com.zoho.quartz.extensions.setRadioButtonColor
import com.zoho.quartz.recorder.QuartzRecorder
import com.zoho.quartz.recorder.QuartzRecorderListener
import com.zoho.quartz.recorder.model.RecorderState
import com.zoho.quartz.ui.illustration.CustomVectorDrawable
import com.zoho.quartz.ui.illustration.DarkModeIllustrationVectorProvider
import com.zoho.quartz.ui.illustration.LightModeIllustrationVectorProvider
import com.zoho.creator.ui.base.CustomClickableSpan
import com.zoho.quartz.util.QuartzUtil
import com.zoho.quartz.util.qzColorScheme
import com.zoho.quartz.util.permission.AudioPermissionRequest
import com.zoho.quartz.util.permission.PermissionHandler
import com.zoho.quartz.util.permission.PermissionHandlerHelper
import com.zoho.quartz.viewmodel.QuartzViewModel
import kotlinx.coroutines.launch

internal class QuartzHomeFragment : Fragment(), PermissionHandlerHelper {

    /**
     * Set in onCreate by casting the host activity, so a host that is not an AppCompatActivity
     * fails there with a ClassCastException.
     */
    internal lateinit var mActivity: AppCompatActivity

    /**
     * Built in onCreate; its results come back through audioPermissionRequestListener and it is
     * exposed to PermissionHandlerHelper via getPermissionHandler.
     */
    private lateinit var audioPermissionHandler: PermissionHandler

    private lateinit var illustrationImageView: ImageView

    /**
     * Holds the consent row, start button and progress bar; shown only while the recorder is not
     * running.
     */
    private lateinit var startRecordLayout: View

    /**
     * Holds the end button; shown only while the recorder is running.
     */
    private lateinit var endRecordLayout: View

    private lateinit var tipsLayout: View

    /**
     * Hidden together with startRecordLayout when recording is in progress.
     */
    private lateinit var videoEditTipsLayout: View

    /**
     * Gets the same tinted background as tipsLayout in prepareViews.
     */
    private lateinit var videoEditTipLayout: View

    /**
     * Activity-scoped, so it is shared with anything else using the same activity's
     * ViewModelProvider.
     */
    private lateinit var viewModel: QuartzViewModel

    /**
     * Re-read from the session manager on every access, so each call acts on whichever recorder is
     * current at that moment.
     */
    private val recorder: QuartzRecorder
        get() = QuartzCore.sessionManager.currentQuartzRecorder

    /** Containing screen, must implement [FragmentContainer] */
    var fragmentContainer: FragmentContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything that reads mActivity; every later lifecycle method depends on
        // it.
        mActivity = activity as AppCompatActivity
        viewModel = ViewModelProvider(mActivity).get(QuartzViewModel::class.java)
        // audioPermissionRequestListener is a property declared further down, but property
        // initializers run during construction, so it is already set by the time onCreate passes
        // it here.
        audioPermissionHandler = PermissionHandler(mActivity, AudioPermissionRequest(), audioPermissionRequestListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.qz_home_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //get views
        illustrationImageView = view.findViewById(R.id.illustration)
        // These lateinit views are only valid after this point; prepareViews and both show*Layout
        // methods assume they are assigned.
        startRecordLayout = view.findViewById(R.id.start_record_layout)
        endRecordLayout = view.findViewById(R.id.end_record_layout)
        tipsLayout = view.findViewById(R.id.qz_tips_layout)
        videoEditTipsLayout = view.findViewById(R.id.video_edit_tips_layout)
        videoEditTipLayout = view.findViewById(R.id.video_edit_tip_layout)

        prepareViews()

        val helpDocumentationTipTextView: TextView = view.findViewById(R.id.help_documentation_tip_textview)
        var text = mActivity.getString(R.string.qz_record_tip4)
        // Swaps the help address built into the tip string for the configured
        // QuartzCore.settings.helpDocumentUrl before the HTML is parsed, so the resulting link
        // opens the configured page.
        text = text.replace("https://help.example/docs/recorder/introduction", QuartzCore.settings.helpDocumentUrl)
        val spanned: Spanned = fromHtml(text)
        // Only a Spannable result gets the extra styling and is set on the view; otherwise the
        // text view keeps the text from its layout.
        if (spanned is Spannable) {
            val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            for (urlSpan in urlSpans) {
                val start = spanned.getSpanStart(urlSpan)
                val end = spanned.getSpanEnd(urlSpan)
                // Adds a span over each link's range that paints it in the scheme's primary color
                // with the underline turned off, while the URLSpan still handles the click.
                spanned.setSpan(object : UnderlineSpan() {
                    override fun updateDrawState(tp: TextPaint) {
                        tp.color = mActivity.qzColorScheme.primaryColor
                        tp.isUnderlineText = false
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // LinkMovementMethod is what makes the URLSpans respond to taps.
            helpDocumentationTipTextView.movementMethod = LinkMovementMethod.getInstance()
            helpDocumentationTipTextView.text = spanned

        }

        // Picks the layout from the live recorder state, so re-creating the view mid-recording
        // shows the end control.
        if (recorder.isRunning) {
            showEndRecordLayout()
        } else {
            showStartRecordLayout()
        }
    }

    /**
     * Chooses the dark or light illustration provider from the current theme, then tints both tip
     * panels. In light mode the tint is the primary color at 6% alpha; otherwise it is a fixed
     * color resource. Both panels get the same getGradientDrawable arguments.
     */
    private fun prepareViews() {
        val illustrationVectorProvider = if (mActivity.isDarkMode) {
            DarkModeIllustrationVectorProvider(mActivity)
        } else {
            LightModeIllustrationVectorProvider(mActivity)
        }
        illustrationImageView.setImageDrawable(CustomVectorDrawable(mActivity, illustrationVectorProvider))

        val tipsBackgroundColor = if (mActivity.isLightMode) {
            mActivity.qzColorScheme.primaryColor.applyAlpha(0.06f)
        } else {
            ContextCompat.getColor(mActivity, R.color.qz_tips_background_color)
        }
        tipsLayout.background = QuartzUtil.getGradientDrawable(tipsBackgroundColor, 0, mActivity.dpToPx(16))
        videoEditTipLayout.background = QuartzUtil.getGradientDrawable(tipsBackgroundColor, 0, mActivity.dpToPx(16))
    }

    /**
     * From API 24 (N) the two-argument form with FROM_HTML_MODE_LEGACY is used; older versions use
     * the deprecated one-argument form.
     */
    @Suppress("DEPRECATION")
    private fun fromHtml(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onStop, so recorder callbacks reach this fragment only
        // between resume and stop.
        recorder.registerRecorderListener(recorderListener)
    }

    private fun showStartRecordLayout() {
        val startRecordingButtonContainer: View = startRecordLayout.findViewById(R.id.start_recording_button_container)
        val startRecordingButton: View = startRecordLayout.findViewById(R.id.record_button)
        val progressBar: ProgressBar = startRecordLayout.findViewById(R.id.progress_bar)
        val consentLayoutContainer: View = startRecordLayout.findViewById(R.id.consent_layout_container)
        val consentCheckBox: CheckBox = consentLayoutContainer.findViewById(R.id.consent_checkbox)
        val consentMessageTextView: TextView = consentLayoutContainer.findViewById(R.id.consent_message_textview)
        val recordButtonTextView: TextView = startRecordLayout.findViewById(R.id.record_button_textview)
        val recordButtonImageView: ImageView = startRecordLayout.findViewById(R.id.record_button_imageview)
        consentLayoutContainer.setLayoutEnabled(true)
        consentCheckBox.setCheckBoxColor(mActivity.qzColorScheme.primaryColor)
        // The start controls begin disabled and are enabled only by ticking consent. Each call of
        // this method resets them, even if the checkbox is still checked.
        startRecordingButtonContainer.isEnabled = false
        startRecordingButton.isEnabled = false
        setSpannedConsentMessage(consentLayoutContainer, consentMessageTextView)
        recordButtonTextView.setTextColor(getStartRecordButtonTextColorStateList())
        recordButtonImageView.imageTintList = getStartRecordButtonTextColorStateList()

        // The StateListDrawable switches between the primary and disabled backgrounds as the
        // isEnabled flags above change.
        startRecordingButtonContainer.background = getStartButtonBackground()
        progressBar.progressTintList = ColorStateList.valueOf(mActivity.qzColorScheme.colorOnPrimary)
        progressBar.indeterminateTintList = ColorStateList.valueOf(mActivity.qzColorScheme.colorOnPrimary)

        val defaultConsentContainerRippleColor = ContextCompat.getColor(mActivity, R.color.qz_default_ripple_color)
        consentLayoutContainer.background = QuartzUtil.getRoundedSelector(defaultConsentContainerRippleColor, QuartzUtil.dpToPx(5, mActivity), withMask = true, subject = null)

        // A tap anywhere on the consent row flips the checkbox and sets both start controls to
        // match. For example, unchecked → tap → checked and both enabled.
        consentLayoutContainer.setOnClickListener {
            val consentCheckState = !consentCheckBox.isChecked
            consentCheckBox.isChecked = consentCheckState
            startRecordingButtonContainer.isEnabled = consentCheckState
            startRecordingButton.isEnabled = consentCheckState
        }

        // Only reachable once enabled by consent; it begins the permission and dialog chain, not
        // the recording itself.
        startRecordingButton.setOnClickListener {
            checkRequiredPermissionsAndStartRecordingSession()
        }

        endRecordLayout.visibility = View.GONE
        startRecordLayout.visibility = View.VISIBLE
        videoEditTipsLayout.visibility = View.VISIBLE

        // Tied to viewLifecycleOwner, so events stop when the view is destroyed. Loading swaps the
        // button for the progress bar; Success restores the button and launches the capture
        // intent; Error restores the button and shows the error UI.
        observerEvent(viewModel.sessionFetchEvent, viewLifecycleOwner) { sessionFetchEvent ->
            when (sessionFetchEvent) {
                is Status.Loading -> {
                    startRecordingButton.visibility = View.INVISIBLE
                    progressBar.visibility = View.VISIBLE
                }
                is Status.Success -> {
                    startRecordingButton.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    startScreenCaptureIntent()
                }
                is Status.Error -> {
                    startRecordingButton.visibility = View.VISIBLE
                    progressBar.visibility = View.GONE
                    QuartzUtil.showDefaultErrorUi(mActivity, sessionFetchEvent, false)
                }
            }
        }
    }

    /** Get StateListDrawable from getDefaultRoundedButtonBackground according to button enabled state */
    private fun getStartButtonBackground(): Drawable {
        // Two backgrounds of the same shape differ only in fill: the primary color when enabled
        // and the disabled-button color otherwise.
        val enableButtonBackground = QuartzUtil.getDefaultRoundedButtonBackground(mActivity, mActivity.qzColorScheme.primaryColor)
        val disableButtonBackground = QuartzUtil.getDefaultRoundedButtonBackground(mActivity, ContextCompat.getColor(mActivity, R.color.qz_disabled_button_color))
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_enabled), enableButtonBackground)
        // StateListDrawable uses the first matching entry, and an empty state set matches
        // everything, so this fallback must stay after the enabled entry.
        stateListDrawable.addState(intArrayOf(), disableButtonBackground)
        return stateListDrawable
    }

    /** Get ColorStateList for start record button text color (where drawable and text has same color) */
    private fun getStartRecordButtonTextColorStateList(): ColorStateList {
        // Resolution is first-match. Enabled → colorOnPrimary; not enabled but selected →
        // colorOnPrimary; anything else → the disabled text color. The same list tints both the
        // label and the icon.
        val stateList = arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()  // Default (disabled) state
        )
        val colorList = intArrayOf(
            mActivity.qzColorScheme.colorOnPrimary,
            mActivity.qzColorScheme.colorOnPrimary,
            ContextCompat.getColor(mActivity, R.color.qz_disabled_button_text_color)
        )
        return ColorStateList(stateList, colorList)
    }

    /**
     * The end button only asks the recorder to stop; the layout is not switched back here.
     */
    private fun showEndRecordLayout() {
        val endRecordButton: View = endRecordLayout.findViewById(R.id.end_record_button)
        endRecordButton.setOnClickListener {
            recorder.stopRecording()
        }
        startRecordLayout.visibility = View.GONE
        videoEditTipsLayout.visibility = View.GONE
        endRecordLayout.visibility = View.VISIBLE
    }

    private val recorderListener = object : QuartzRecorderListener {

        // Only the INITIATED state is acted on. The recording path is handed to the view model
        // first, then the container is notified; if fragmentContainer is null, only the view model
        // is updated.
        override fun onRecorderStateUpdated(state: RecorderState, recordingPath: String) {
            if (state == RecorderState.INITIATED) {
                viewModel.onQuartzSessionStarted(recordingPath)
                fragmentContainer?.onScreenRecordingInitiated()
            }
        }

        override fun onRecorderFailed() {
            // Lets the view model close the session when the recorder reports failure.
            viewModel.onQuartzSessionEnd()
        }
    }

    /**
     * Returns true when overlay permission is missing. In that case it shows a dialog whose
     * Continue button opens this package's overlay settings page. The caller must stop, and the
     * user has to start again after granting. Returns false when the permission is already held.
     */
    private fun requestOverlayPermission(): Boolean {
        if (!Settings.canDrawOverlays(mActivity)) {
            val alertDialog: AlertDialog = QuartzUtil.showTwoButtonAlert(mActivity, mActivity.getString(com.zoho.quartz.R.string.qz_permission_appear_on_top, mActivity.getApplicationName()),
                mActivity.getString(com.zoho.quartz.R.string.qz_label_continue), mActivity.getString(com.zoho.quartz.R.string.qz_label_not_now))
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                alertDialog.dismiss()
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mActivity.applicationContext.packageName))
                startActivity(intent)
            }
            return true
        }
        return false
    }

    /**
     * Returns true when a request was launched; the outcome then arrives asynchronously through
     * audioPermissionRequestListener rather than to the caller.
     */
    private fun requestAudioPermission(): Boolean {
        if (!audioPermissionHandler.hasPermission()) {
            audioPermissionHandler.requestPermission()
            return true
        }
        return false
    }

    /**
     * To start Screen capture we need SYSTEM_ALERT_WINDOW permission
     * we need to check whether system alert window is enabled or not
     * */
    internal fun startScreenCaptureIntent() {
        if (requestOverlayPermission()) return

        val mediaProjectionManager = mActivity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val captureIntent: Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && QuartzCore.settings.optOutAppOnlyScreenRecording) {
            mediaProjectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
        } else {
            mediaProjectionManager.createScreenCaptureIntent()
        }
        startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION)
    }

    /**
     * Shows the audio-consent dialog after the overlay check. Start stores the choice on the view
     * model. Choosing No starts the session immediately. Choosing Yes starts it immediately only
     * if audio permission is already held; otherwise it waits for the permission callback.
     */
    private fun checkRequiredPermissionsAndStartRecordingSession() {
        if (requestOverlayPermission()) return

        val alertDialogBuilder = AlertDialog.Builder(mActivity)
        val layout: View = LayoutInflater.from(mActivity).inflate(R.layout.qz_audio_consent_layout, null)
        val recordAudioConsentYes: RadioButton = layout.findViewById(R.id.record_audio_consent_yes)
        val recordAudioConsentNo: RadioButton = layout.findViewById(R.id.record_audio_consent_no)

        recordAudioConsentYes.setRadioButtonColor(alertDialogBuilder.context.qzColorScheme.primaryColor)
        recordAudioConsentNo.setRadioButtonColor(alertDialogBuilder.context.qzColorScheme.primaryColor)

        // The limitation note is shown only when QuartzUtil reports that multiple audio recording
        // is not allowed.
        layout.findViewById<TextView>(R.id.limitation_info_textview).visibility = if (QuartzUtil.isMultipleAudioRecordingAllowed()) View.GONE else View.VISIBLE

        alertDialogBuilder.setView(layout)
        alertDialogBuilder.setPositiveButton(com.zoho.quartz.R.string.qz_label_start) { dialog, _ ->
            val selectedAudioMode =
                layout.findViewById<RadioGroup>(R.id.record_audio_consent_options_group).checkedRadioButtonId == R.id.record_audio_consent_yes
            dialog.dismiss()
            viewModel.isAudioRecordingEnabled = selectedAudioMode
            if (selectedAudioMode) {
                if (!requestAudioPermission()) {
                    viewModel.startQuartzRecordingSession()
                }
            } else {
                viewModel.startQuartzRecordingSession()
            }
        }

        val dialog = alertDialogBuilder.show()
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // The button exists only after show(), so it is tinted after the dialog is displayed.
        positiveButton.setTextColor(dialog.context.qzColorScheme.primaryColor)
    }

    /**
     * Entry point after the audio permission result. It repeats the overlay check because the
     * permission flow may have taken the user away from the app.
     */
    private fun startRecordingSession() {
        if (!requestOverlayPermission()) {
            viewModel.startQuartzRecordingSession()
        }
    }

    /**
     * Method to apply span on consent message (for click action)
     *
     * @param consentContainer   container layout for the consent message and check box
     * @param consentMessageTextView    Textview to set the span to
     */
    private fun setSpannedConsentMessage(consentContainer: View, consentMessageTextView: TextView) {
        // Builds "message view-details " text. The whole message is clickable and forwards to the
        // consent row, which toggles the checkbox. The bold primary-colored details text opens
        // ConsentDetailsBottomSheet.
        val string = mActivity.getString(com.zoho.quartz.R.string.qz_consent_message)
        val stringBuilder = SpannableStringBuilder(string)
        val click = object : CustomClickableSpan.SpanClickListener {
            override fun onSpanClicked(view: View) {
                // Pressing around performClick makes the row show its pressed or ripple state as
                // if it were tapped directly.
                consentContainer.isPressed = true
                consentContainer.performClick()
                consentContainer.isPressed = false
            }
        }
        var textColor = consentMessageTextView.currentTextColor
        var locStart = 0
        var locEnd = stringBuilder.length
        // The first span covers the whole message, for example 0..40 for a 40-character string.
        // The space then goes at index 40, so the details span starts at 41.
        stringBuilder.setSpan(CustomClickableSpan(textColor, false, click), locStart, locEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(" ")

        locStart = stringBuilder.length
        stringBuilder.append(mActivity.getString(R.string.qz_label_view_details))
        locEnd = stringBuilder.length

        val linkClick = object : CustomClickableSpan.SpanClickListener {
            override fun onSpanClicked(view: View) {
                ConsentDetailsBottomSheet.getInstance().show(childFragmentManager, null)
            }
        }
        textColor = mActivity.qzColorScheme.primaryColor
        stringBuilder.setSpan(CustomClickableSpan(textColor, false, linkClick), locStart, locEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.setSpan(StyleSpan(Typeface.BOLD), locStart, locEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The trailing space keeps the details span from reaching the end of the text.
        stringBuilder.append(" ")


        consentMessageTextView.movementMethod = LinkMovementMethod.getInstance()
        consentMessageTextView.text = stringBuilder
    }

    //region Permission Callback
    private val audioPermissionRequestListener = object : PermissionResultListener {
        override fun onPermissionGranted() {
            startRecordingSession()
        }

        override fun onPermissionDenied() {
            startRecordingSession()
        }

    }
    //endregion

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Runs in lifecycleScope, so the launched coroutine is cancelled if the fragment's
                // lifecycle is destroyed.
                lifecycleScope.launch {
                    recorder.startRecording(resultCode, data, viewModel.isAudioRecordingEnabled)
                }
            }
        }
    }

    /**
     * Implements PermissionHandlerHelper by returning the audio handler created in onCreate.
     */
    override fun getPermissionHandler(): PermissionHandler {
        return audioPermissionHandler
    }

    override fun onStop() {
        super.onStop()
        // Mirrors the registration in onResume.
        recorder.unregisterRecorderListener(recorderListener)
    }

    companion object {
        /** Request code for the screen capture intent */
        const val REQUEST_MEDIA_PROJECTION = 10001
    }

    /**
     * The Containing Screen must implement this Fragment.
     */
    interface FragmentContainer {
        /**
         * Callback method to notify the containing screen that the [QuartzRecorder] has been successfully started
         */
        fun onScreenRecordingInitiated()
    }
}
