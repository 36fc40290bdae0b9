/*
 * Shows the screen-recorder home screen in one of two states. It shows an end-recording panel when
 * the shared session is already recording, and otherwise a start panel whose record button starts
 * disabled behind a consent row. onCreate must run before onViewCreated. It casts the host
 * activity, obtains the FeedbackViewModel from the activity's store, builds the permission helper
 * and registers the screen-capture result launcher. onViewCreated binds the layouts, colors tips
 * and buttons from the system font family's primary and secondary colors, turns the help and
 * consent text into clickable spans, and observes the view model's loading state. Screen capture
 * is requested through launchScreenCapture, which defers to the overlay permission prompt first.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

import com.zoho.quartz.R

class RecordHomeFragment : Fragment(), RecorderScreen {

    /**
     * These views are assigned in onViewCreated; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var endRecordLayout: View
    lateinit var startRecordLayout: View
    lateinit var tipsLayout: View
    lateinit var videoEditTipsLayout: View
    lateinit var videoEditTipLayout: View

    /**
     * Assigned in onCreate, and only on the path where the view model class has a qualified name.
     */
    lateinit var viewModel: FeedbackViewModel
    lateinit var permissionHelper: PnStatsDao
    lateinit var recorderController: ClickHandler
    lateinit var mediaProjectionLauncher: ActivityResultLauncher<Intent>

    /**
     * Built when the fragment is constructed, so it already exists when onCreate hands it to the
     * permission helper.
     */
    val permissionCallback = DelegatingAdapter(this, id = 8)
    /**
     * Set by casting the host activity in onCreate, so hosting this fragment in any other activity
     * type fails there.
     */
    lateinit var mActivity: HostActivity
    lateinit var illustrationImageView: ImageView

    companion object {
        // Asks for the overlay permission first, then requests screen capture
        @JvmStatic
        fun launchScreenCapture(fragment: RecordHomeFragment) {
            // A true result means the overlay dialog was shown, so capture is only requested once
            // drawing over other apps is already allowed.
            if (fragment.showOverlayPermissionPrompt()) {
                return
            }
            // The string is the platform's media projection service name.
            val manager = fragment.mActivity.getSystemService("media_projection") as MediaProjectionManager
            // On API 34 and above, the introLink flag chooses a capture config for the default
            // display; Quartz is initialized first so that flag can be read.
            val intent: Intent = if (Build.VERSION.SDK_INT >= 34) {
                Quartz.ensureInitialized()
                if (Quartz.introLink.useDefaultDisplayConfig) {
                    manager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
                } else {
                    manager.createScreenCaptureIntent()
                }
            } else {
                manager.createScreenCaptureIntent()
            }
            // The capture result arrives through the callback registered with this launcher in
            // onCreate.
            fragment.mediaProjectionLauncher.launch(intent)
        }

        @JvmStatic
        fun getSharedState(): SessionInfo {
            val editor = Quartz.editor
            var state = editor.sessionState
            if (state == null) {
                state = SessionInfo(editor.owner, 4)
                editor.sessionState = state
            }
            return state
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as HostActivity

        val viewModelStore = mActivity.viewModelStore
        val factory = EnvironmentDetector.defaultFactory(mActivity)
        val persistence = EnvironmentDetector.defaultExtras(mActivity)
        // The coordinator draws on the activity's store, so the view model is scoped to the
        // activity and outlives this fragment.
        val coordinator = FeatureCoordinator(viewModelStore, factory, persistence)
        val viewModelClass = ImplementationLoader.implementation.kotlinClass(FeedbackViewModel::class.java)
        val qualifiedName = viewModelClass.qualifiedName()
        // Local and anonymous classes have no qualified name, and then the method falls through to
        // the illegal-argument failure without assigning anything.
        if (qualifiedName != null) {
            // The key copies the ViewModelProvider default key format: the fixed prefix, a colon,
            // then the class's qualified name.
            viewModel = coordinator.getOrCreateViewModel(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as FeedbackViewModel
            permissionHelper = PnStatsDao(mActivity, RequestOptions(), permissionCallback)
            // The launcher is registered during onCreate, before the fragment is started, which
            // the Activity Result API requires.
            mediaProjectionLauncher = registerForActivityResult(PickContract(), TaggedListenerAdapter(this, id = 9))
            return
        }
        Failures.illegalArgument("Local and anonymous classes can not be ViewModels")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.qz_home_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        illustrationImageView = view.findViewById(R.id.illustration)
        startRecordLayout = view.findViewById(R.id.start_record_layout)
        endRecordLayout = view.findViewById(R.id.end_record_layout)
        tipsLayout = view.findViewById(R.id.qz_tips_layout)
        videoEditTipsLayout = view.findViewById(R.id.video_edit_tips_layout)
        videoEditTipLayout = view.findViewById(R.id.video_edit_tip_layout)

        // Dark mode picks the card illustration, and light mode picks the document icon.
        illustrationImageView.setImageDrawable(TextMeasurer(mActivity, if (PlatformCompat.isDarkMode(mActivity)) CardIllustration(mActivity) else DocumentIcon(mActivity)))

        // In light mode the tip background is derived from the primary color with the 0.06f
        // factor, and dark mode uses a fixed color resource.
        val tipsBackgroundColor = if (!PlatformCompat.isDarkMode(mActivity)) {
            ColorHelper.getStrokeColor(TypefaceProvider.getSystemFontFamily(mActivity).primaryColor, 0.06f)
        } else {
            mActivity.getColor(R.color.qz_tips_background_color)
        }

        val tipsRadius = PlatformCompat.queryIntFeature(mActivity, 16)
        val tipsBackground = ErrorMessages.createRoundRect(0)
        tipsBackground.setCornerRadius(tipsRadius.toFloat())
        tipsBackground.setColor(tipsBackgroundColor)
        tipsBackground.mutate()
        tipsLayout.background = tipsBackground

        val videoEditTipRadius = PlatformCompat.queryIntFeature(mActivity, 16)
        // Each tip layout gets its own drawable from a separate call, so changing one background
        // never alters the other.
        val videoEditTipBackground = ErrorMessages.createRoundRect(0)
        videoEditTipBackground.setCornerRadius(videoEditTipRadius.toFloat())
        videoEditTipBackground.setColor(tipsBackgroundColor)
        videoEditTipBackground.mutate()
        videoEditTipLayout.background = videoEditTipBackground

        var tipText = mActivity.getString(R.string.qz_record_tip4)
        Quartz.ensureInitialized()
        // The fixed help-article link in the tip text is replaced with the configured intro URL
        // before the HTML is parsed.
        tipText = tipText.withLink("https://help.example/portal/en/kb/developer-guide/articles/introducing-screen-recorder", Quartz.introLink.url)
        val spanned: Spanned = Html.fromHtml(tipText, Html.FROM_HTML_MODE_LEGACY)
        // When the parsed text is not Spannable, the help text view is left untouched.
        if (spanned is Spannable) {
            val spannable = spanned as Spannable
            // Each URL span gets a LinkUnderlineSpan over exactly the same range, so the link
            // styling matches every link the HTML produced.
            for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
                spannable.setSpan(LinkUnderlineSpan(this), spannable.getSpanStart(span), spannable.getSpanEnd(span), 33)
            }
            view.findViewById<TextView>(R.id.help_documentation_tip_textview).apply {
                // LinkMovementMethod routes taps to the spans; without it the links show but do
                // nothing.
                movementMethod = LinkMovementMethod.getInstance()
                text = spanned
            }
        }

        // This reads the shared session state, so reopening the screen during a recording goes
        // straight to the end panel.
        if (getSharedState().isRecording) {
            val endRecordingButton = endRecordLayout.findViewById<View>(R.id.end_record_button)
            endRecordingButton.setOnClickListener(ClickRouter(this))
            startRecordLayout.visibility = View.GONE
            videoEditTipsLayout.visibility = View.GONE
            endRecordLayout.visibility = View.VISIBLE
        } else {
            // Set up the start recording layout
            val startRecordingButtonContainer = startRecordLayout.findViewById<View>(R.id.start_recording_button_container)
            val startRecordingButton = startRecordLayout.findViewById<View>(R.id.record_button)
            val progressBar = startRecordLayout.findViewById<ProgressBar>(R.id.progress_bar)

            // Get consent layout view references
            val consentLayout = startRecordLayout.findViewById<View>(R.id.consent_layout_container)
            val consentCheckbox = consentLayout.findViewById<CheckBox>(R.id.consent_checkbox)
            val consentMessage = consentLayout.findViewById<TextView>(R.id.consent_message_textview)

            val recordButtonText = startRecordLayout.findViewById<TextView>(R.id.record_button_textview)
            val recordImageView = startRecordLayout.findViewById<ImageView>(R.id.record_button_imageview)

            Description.describeInfoIcon(consentLayout)

            // Checkbox color setup
            val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
            // ColorStateList uses the first matching state set, so a disabled checkbox takes the
            // disabled color even when checked, and only enabled boxes reach the checked and
            // unchecked colors.
            val colors = intArrayOf(consentCheckbox.context.getColor(R.color.qz_checkbox_disabled_color), TypefaceProvider.getSystemFontFamily(mActivity).primaryColor, Color.GRAY)
            consentCheckbox.buttonTintList = ColorStateList(states, colors)

            // Recording buttons start disabled
            startRecordingButtonContainer.isEnabled = false
            startRecordingButton.isEnabled = false

            // Consent message setup
            val consentText = mActivity.getString(R.string.qz_consent_message)
            val spannable = SpannableStringBuilder(consentText)

            val onConsentMessageClickHandled = ViewInputHelper(consentLayout)

            // The whole consent message is clickable but keeps the text's own color, so only the
            // appended details link looks like a link.
            var consentMessageTextColour = consentMessage.currentTextColor

            spannable.setSpan(
                LinkClickSpan(consentMessageTextColour, onConsentMessageClickHandled),
                0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.append(" ")

            // The link range starts after the message and its space; for a 40-character message
            // the details label starts at index 41 and runs to the new end.
            var grossStartIdx = spannable.length
            spannable.append(mActivity.getString(R.string.qz_label_view_details))
            val onViewDetailsClick = ScrollListenerHolder(this, id = 11)
            val linkColour = TypefaceProvider.getSystemFontFamily(mActivity).primaryColor
            spannable.setSpan(
                LinkClickSpan(linkColour, onViewDetailsClick),
                grossStartIdx, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Bold and the primary color apply only to the details label, not to the trailing
            // space appended next.
            spannable.setSpan(StyleSpan(Typeface.BOLD), grossStartIdx, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.append(" ")

            // Without LinkMovementMethod the click spans in the consent text would not receive
            // taps.
            consentMessage.movementMethod = LinkMovementMethod.getInstance()
            consentMessage.setText(spannable)

            // Record button setup
            recordButtonText.setTextColor(createTextColorList())
            recordImageView.imageTintList = createTextColorList()

            // Button background setup
            val fixedHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, mActivity.resources.displayMetrics).toInt()
            val enabledBackground = ShapeFactory.createRoundedRect(TypefaceProvider.getSystemFontFamily(mActivity).primaryColor, Color.TRANSPARENT, fixedHeight)
            val disabledBackground = ShapeFactory.createRoundedRect(mActivity.getColor(R.color.qz_disabled_button_color), Color.TRANSPARENT, fixedHeight)

            // Order matters: the enabled drawable is matched first, and the empty state set
            // catches every other case, so any disabled container shows the gray shape.
            val finalRecordButtonBackgroundState = StateListDrawable()
            finalRecordButtonBackgroundState.addState(intArrayOf(android.R.attr.state_enabled), enabledBackground)
            finalRecordButtonBackgroundState.addState(intArrayOf(), disabledBackground)

            startRecordingButtonContainer.background = finalRecordButtonBackgroundState

            // Progress bar tint
            val progressTint = ColorStateList.valueOf(TypefaceProvider.getSystemFontFamily(mActivity).secondaryColor)
            progressBar.progressTintList = progressTint
            progressBar.indeterminateTintList = progressTint

            // Consent Layout background setup
            val consentRippleColor = mActivity.getColor(R.color.qz_default_ripple_color)
            // Only the mask's shape bounds the ripple, with its 5 dp rounding; with no content
            // drawable, the ripple itself is the whole background.
            val consentMask = ShapeFactory.createRoundedRect(Color.WHITE, Color.TRANSPARENT, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, mActivity.resources.displayMetrics).toInt())
            val consentRippleDrawable = RippleDrawable(ColorStateList.valueOf(consentRippleColor), null, consentMask)
            consentLayout.background = consentRippleDrawable
            // The consent row's listener receives the checkbox and both record views, which start
            // disabled above.
            consentLayout.setOnClickListener(ClickActionListener3(consentCheckbox, startRecordingButtonContainer, startRecordingButton, id = 8))

            // Listeners
            startRecordingButton.setOnClickListener(SearchClickListener(this, id = 11))

            // Visibility
            endRecordLayout.visibility = View.GONE
            startRecordLayout.visibility = View.VISIBLE
            videoEditTipsLayout.visibility = View.VISIBLE

            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            // The adapter receives the record button, the progress bar and the fragment.
            viewModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter2(20, ConsumerWrapper(4, TopicsFailureAdapter(startRecordingButton, progressBar, this, 1))))
        }
    }

    /**
     * Enabled and selected map to the secondary color, and the empty set is the fallback; for
     * example, a disabled but selected view still gets the secondary color, because the selected
     * entry matches before the fallback.
     */
    fun createTextColorList(): ColorStateList {
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(android.R.attr.state_selected), intArrayOf())
        val colours = intArrayOf(TypefaceProvider.getSystemFontFamily(mActivity).secondaryColor, TypefaceProvider.getSystemFontFamily(mActivity).secondaryColor, mActivity.getColor(R.color.qz_disabled_button_text_color))
        return ColorStateList(states, colours)
    }

    /**
     * Returns true only when overlay drawing is not allowed and the permission dialog has been
     * created; returns false when the permission is already granted.
     */
    fun showOverlayPermissionPrompt(): Boolean {
        if (!Settings.canDrawOverlays(mActivity)) {
            // The app's visible label is formatted into the permission message.
            val appName = mActivity.getString(R.string.qz_permission_appear_on_top, mActivity.packageManager.getApplicationLabel(mActivity.applicationInfo).toString())
            val alertDialog = ShapeFactory.createDialog(mActivity, appName, mActivity.getString(R.string.qz_label_continue), mActivity.getString(R.string.qz_label_not_now), 16)

            // The Continue button's click handling is set on the dialog's positive button, and the
            // handler receives the dialog and this fragment.
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ActionClickListener7(22, alertDialog, this))

            return true
        }
        return false
    }
}
