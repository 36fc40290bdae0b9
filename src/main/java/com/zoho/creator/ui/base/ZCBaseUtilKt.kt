/*
 * Shared helpers for the app's screens: colour and drawable builders, dark-mode checks, popups and
 * dialogs, loader and error-layout handling for view-model resources, consent-gated external
 * intents, web view request interception with a media file cache, authenticated Glide URLs and
 * sign-out clean-up. Many public names only forward to one implementation; getGradientDrawable and
 * createRoundedDrawable, for example, both end in createStrokedDrawable. Resources flow from a
 * BaseViewModel through observeScreenResource into handleResourceState, which updates loaders and
 * message layouts before calling the optional callback. The cached Glide RequestManager and the
 * developerOption flag are the only mutable shared state.
 */
package com.zoho.creator.ui.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.URLSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.appcompat.widget.ActionMenuView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.zoho.creator.a.CreatorJAnalyticsUtil
import com.zoho.creator.app.CreatorOfflineManager
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.creator.customviews.ZCCustomImageView
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder
import com.zoho.creator.ui.base.analytics.constants.AnalyticsConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.interfaces.AnalyticSupportedScreenEmbedHelper
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.openurl.OpenUrlScriptActionClientHandler
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.URLSpanNoUnderline
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.base.zcmodelsession.ZCModelSessionUtil
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Calendar
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType
import unnamed.AppHelper
import unnamed.CreatorApiClient
import com.zoho.creator.framework.network.NetworkUtil
import unnamed.AccessTokenResponse
import unnamed.CreatorCryptInfo
import unnamed.CryptInfoCache
import com.zoho.creator.framework.user.ZOHOUser
import unnamed.DeviceVerificationProvider
import com.zoho.creator.framework.model.ZCEnvironment
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import unnamed.LayoutAlphaUpdater
import com.zoho.creator.framework.model.components.ZCComponent
import unnamed.ZCDeviceVerificationHelperListener

object ZCBaseUtilKt {

    /** True when activity was started as a popup window (the "openAsPopup" extra). */
    @JvmStatic
    fun isActivityOpenedAsPopup(activity: android.app.Activity): Boolean {
        // getBooleanExtra defaults to false, and the == true comparison also turns a null intent
        // into false.
        return activity.intent?.getBooleanExtra("openAsPopup", false) == true
    }

    /** value in url-encoded (UTF-8) form, for a query parameter. */
    @JvmStatic
    fun getUrlEncodedValue(value: String): String {
        // Encodes in application/x-www-form-urlencoded form, so a space becomes "+" rather than
        // "%20": "a b&c" becomes "a+b%26c".
        return java.net.URLEncoder.encode(value, "UTF-8")
    }


    @JvmField
    var glideRequestManager: RequestManager? = null

    /**
     * In-memory developer option flag, separate from the IS_DEVELOPER_OPTION_ENABLED preference;
     * toggleDeveloperOption only ever sets it to false, when the option is being turned off.
     */
    @JvmField
    var developerOption: Boolean = false

    /**
     * Exclusive pixel bound for the "220" bucket in getSizeBucketKey: both width and height must
     * be below it.
     */
    @JvmField
    val sizeBucketSmall = "220".toInt()

    /**
     * Exclusive pixel bound for the "710" bucket; sizes failing both bounds get "1310".
     */
    @JvmField
    val sizeBucketMedium = "710".toInt()

    init {
        "1310".toInt()
    }

    /**
     * Masks uiMode down to its night bits so other bits, such as the UI type, cannot affect the
     * result; UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give false.
     */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean {
        val uiMode = context.resources.configuration.uiMode
        return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /** Whether the screen is drawn in dark mode; the name most screens use for [isDarkTheme]. */
    @JvmStatic
    fun isDarkModeApplied(context: Context): Boolean = isDarkTheme(context)

    /**
     * A third name for isDarkTheme; all three return the same value for the same context.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean = isDarkTheme(context)

    /** [createStrokedDrawable] under the names the screens call it by; stroke optional. */
    @JvmStatic
    @JvmOverloads
    fun getGradientDrawable(color: Int, shape: Int, cornerRadius: Int, strokeWidth: Int = 0, strokeColor: Int = 0): GradientDrawable =
        createStrokedDrawable(color, shape, cornerRadius, strokeWidth, strokeColor)

    /**
     * Same drawable as getGradientDrawable; with the default strokeWidth of 0 no stroke is set at
     * all.
     */
    @JvmStatic
    @JvmOverloads
    fun createRoundedDrawable(color: Int, shape: Int, cornerRadius: Int, strokeWidth: Int = 0, strokeColor: Int = 0): GradientDrawable =
        createStrokedDrawable(color, shape, cornerRadius, strokeWidth, strokeColor)

    /** [createRippleDrawable] (a [rippleColor] ripple clipped to [cornerRadius]) under its other names. */
    @JvmStatic
    fun getRippleDrawable(rippleColor: Int, cornerRadius: Int, backgroundDrawable: Drawable): RippleDrawable =
        createRippleDrawable(rippleColor, cornerRadius, backgroundDrawable)

    /**
     * A [rippleColor] ripple over [backgroundDrawable], kept inside a circle when [bounded] (the
     * round icon buttons), spreading past the view otherwise.
     */
    @JvmStatic
    fun getCircleSelector(rippleColor: Int, bounded: Boolean, backgroundDrawable: Drawable?): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(rippleColor), backgroundDrawable,
            if (bounded) android.graphics.drawable.ShapeDrawable(android.graphics.drawable.shapes.OvalShape()) else null)

    /**
     * Unlike getCircleSelector the ripple is always bounded, by a rectangle mask (shape 0) with
     * the given corner radius; the mask's colour is not drawn, only its shape limits the ripple.
     */
    @JvmStatic
    fun getRoundedSelector(rippleColor: Int, cornerRadius: Int, backgroundDrawable: Drawable?): RippleDrawable =
        RippleDrawable(ColorStateList.valueOf(rippleColor), backgroundDrawable, createStrokedDrawable(Color.BLACK, 0, cornerRadius, 0, 0))

    /** [color] with its alpha set to [alpha] (0..1). */
    @JvmStatic
    fun setAlphaToColor(color: Int, alpha: Float): Int =
        Color.argb((alpha * 255).roundToInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))

    /** Hides the status and navigation bars over [view] (full screen); a swipe shows them for a while. */
    @JvmStatic
    fun hideSystemUIForActivity(window: Window, view: View) {
        // Delegates to configureWindowInsets, which also lets the content draw behind the bars.
        configureWindowInsets(window, view)
    }

    /** Shows the status and navigation bars again after [hideSystemUIForActivity]. */
    @JvmStatic
    fun showSystemUIForActivity(window: Window, view: View) {
        // Restores the decor-fits-system-windows layout that configureWindowInsets turned off, so
        // content is laid out inside the bars again once they show.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, view).show(WindowInsetsCompat.Type.systemBars())
    }

    /** Whether the server's API layer serves AR models through the Stratus download API. */
    @JvmStatic
    fun isStratusAPISupportedForAR(): Boolean =
        com.zoho.creator.framework.utils.api.ApiLayerUtil.sinceVersion(com.zoho.creator.framework.api.APILayerVersion.LATEST)

    /** The theme's accent colour (colorAccent) for [context]. */
    @JvmStatic
    fun getAccentColor(context: Context): Int {
        // resolveAttribute with resolveRefs true follows references to the final value; if the
        // theme lacks colorAccent the TypedValue keeps its data of 0, a fully transparent colour.
        val typedValue = android.util.TypedValue()
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, typedValue, true)
        return typedValue.data
    }

    /** The activity [context] is or wraps ([findActivity]). */
    @JvmStatic
    fun unwrapContextForActivity(context: Context): Activity? = findActivity(context)

    // Receiver forms of the above, for callers inside `with(ZCBaseUtilKt) { ... }`.
    @JvmName("isDarkModeAppliedFor")
    fun Context.isDarkModeApplied(): Boolean = isDarkTheme(this)

    @JvmName("isDarkModeFor")
    fun Context.isDarkMode(): Boolean = isDarkTheme(this)

    /**
     * Receiver form of getThemeTextColor(Context), renamed on the JVM for the same signature
     * clash.
     */
    @JvmName("getThemeTextColorFor")
    fun Context.getThemeTextColor(): Int = getThemeTextColor(this)

    /** Colour of text and icons drawn on the app's theme colour (white when no theme is found). */
    fun Context.getColorOnAppThemeColor(): Int = findTheme()?.colorOnTheme ?: Color.WHITE

    /** The screen's theme colour (ZCBaseUtil.getThemeColor). */
    @JvmStatic
    fun getThemeColor(context: Context): Int = ZCBaseUtil.getThemeColor(context)

    /**
     * Starts verification only when the provider reports support; otherwise it throws
     * IllegalStateException, so callers must catch it. The result reaches the caller's listener
     * through the forwarding wrapper.
     */
    @JvmStatic
    fun checkDeviceVerification(listener: ZCDeviceVerificationHelperListener, activity: Activity, reason: String, isForced: Boolean) {
        val verificationHelper = DeviceVerificationProvider.getInstance()
        if (verificationHelper.isSupported()) {
            // Forwards the verification result to the caller's listener
            val wrapper = object : ZCDeviceVerificationHelperListener {
                override fun onVerificationSuccess() {
                    listener.onVerificationSuccess()
                }

                override fun onVerificationFailure() {
                    listener.onVerificationFailure()
                }
            }
            // isForced is handed to the provider unchanged.
            verificationHelper.verify(activity, wrapper, isForced)
            return
        }
        throw IllegalStateException("Device verification is not supported")
    }

    /**
     * Returns true when the intent was started or the consent dialog was shown, otherwise whether
     * interceptProceed existed to handle the failure. With consent required and not skipped, an
     * intent nothing resolves, or one only browsers resolve while it carries
     * FLAG_ACTIVITY_REQUIRE_NON_BROWSER, goes to interceptProceed without a dialog; all else shows
     * the dialog and returns true before the user answers.
     */
    @JvmStatic
    fun launchExternalIntent(
        context: Context,
        intent: Intent?,
        originProceed: Runnable,
        interceptProceed: Runnable? = null,
        skipConsentDialog: Boolean = false
    ): Boolean {
        // The consent path applies only when CreatorApiClient says consent is required and the
        // caller has not asked to skip the dialog.
        if (CreatorApiClient.isExternalAppConsentRequired() && !skipConsentDialog) {
            // tel:, sms:, mailto: and the other listed URIs skip the resolution checks and go
            // straight to the dialog, as does a null intent.
            if (intent != null && !isExternalAppUri(intent.dataString)) {
                val packageManager = context.packageManager
                val resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // Nothing can open the intent: the fallback runs at once and the return value
                // tells whether one existed, false meaning nothing happened.
                if (resolveInfoList.isEmpty()) {
                    interceptProceed?.run()
                    return interceptProceed != null
                }

                // FLAG_ACTIVITY_REQUIRE_NON_BROWSER exists from Android 11 (R); with it set the
                // system will not start a browser, so an intent only browsers resolve could not be
                // launched.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (intent.flags and Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER) != 0) {
                    // A plain https view intent is used only to discover which installed packages
                    // act as browsers.
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Objects.requireNonNull(Uri.parse("https://www.example.com"))
                    )
                    val browserActivities = packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    val browserPackages = HashSet<String>()
                    for (browserActivity in browserActivities) {
                        browserPackages.add(browserActivity.activityInfo.packageName)
                    }
                    // Only browsers can handle the intent, which the flag forbids
                    val onlyBrowsersResolve = resolveInfoList.all { info ->
                        browserPackages.contains(info.activityInfo.packageName)
                    }
                    // resolveInfoList is known to be non-empty here, so all is true only when
                    // every resolver's package is a browser package.
                    if (onlyBrowsersResolve) {
                        interceptProceed?.run()
                        return interceptProceed != null
                    }
                }
            }

            // The dialog carries the consent title and message with Continue and Cancel buttons.
            val dialog = ZCBaseUtil.showTwoButtonAlertWithTitle(
                context,
                context.getString(R.string.external_app_redirection_consent_title),
                context.getString(R.string.external_app_redirection_consent_message),
                context.getString(R.string.permissions_message_continue),
                context.getString(R.string.ui_label_cancel)
            )
            val okButton = AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!
            // Setting the button's own click listener takes over from the dialog's default button
            // handling, which is why each listener dismisses the dialog itself.
            okButton.setOnClickListener {
                dialog.dismiss()
                try {
                    // If no activity is found when the user continues, the fallback runs; this
                    // method has already returned true by then, so the caller is not told.
                    originProceed.run()
                } catch (exception: ActivityNotFoundException) {
                    interceptProceed?.run()
                }
            }

            val cancelButton = AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEGATIVE)!!
            cancelButton.setOnClickListener {
                dialog.dismiss()
            }

            // True here means the decision rests with the dialog, not that anything was launched.
            return true
        }
        // No consent needed: originProceed runs directly, and ActivityNotFoundException is the
        // only failure caught; any other exception propagates to the caller.
        return try {
            originProceed.run()
            true
        } catch (exception: ActivityNotFoundException) {
            Log.e("ZCBaseUtilKt", "ActivityNotFoundException after direct proceed", exception)
            interceptProceed?.run()
            interceptProceed != null
        }
    }

    @JvmStatic
    fun isExternalAppUri(urlStr: String?): Boolean {
        // Null, empty and whitespace-only strings are never external-app URIs.
        if (urlStr.isNullOrBlank()) {
            return false
        }
        val normalized = urlStr.trim()
        // The prefix test is case-sensitive after trimming, so " tel:123" counts while "TEL:123"
        // does not.
        return normalized.startsWith("tel:") ||
               normalized.startsWith("sms:") ||
               normalized.startsWith("smsto:") ||
               normalized.startsWith("mailto:") ||
               normalized.startsWith("geo:") ||
               normalized.startsWith("maps:")
    }

    @JvmStatic
    fun configureWindowInsets(window: Window, root: View) {
        // false lets the window draw edge to edge behind the bars; showSystemUIForActivity sets it
        // back to true.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val controller = WindowInsetsControllerCompat(window, root)

        controller.hide(WindowInsetsCompat.Type.systemBars())
        // With this behaviour an edge swipe shows the bars temporarily and they hide again, rather
        // than staying visible.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        // Same night-mask test as isDarkTheme; the dark-mode drawable helpers below call this one.
        val uiMode = context.resources.configuration.uiMode
        return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isSameDay(first: Calendar, second: Calendar): Boolean {
        // Compares year and day-of-year in each calendar's own time zone, so any two times on the
        // same date match whatever their hours, while day 365 of two different years does not.
        return first[Calendar.YEAR] == second[Calendar.YEAR] && first[Calendar.DAY_OF_YEAR] == second[Calendar.DAY_OF_YEAR]
    }

    /** [isSameDay] in the receiver form the list screens use. */
    @JvmName("isSameDayAs")
    fun Calendar.isSameDay(other: Calendar): Boolean = isSameDay(this, other)

    /**
     * Without new-theme details the options appear in a plain alert-dialog list with a Cancel
     * button; with them, a custom popup of inflated rows is placed near the anchor and animated
     * in. Either way a tap calls listener.onOptionClicked with that option and then dismisses. x
     * and y are window pixels; with anchorToViewCenter the popup opens from the anchor's centre,
     * though the room tests below still use x and y.
     */
    @JvmStatic
    fun showOptionsPopup(context: Context, anchorView: View, x: Float, y: Float, options: ArrayList<ValueAndIconPair>, listener: OnOptionClickedListener, anchorToViewCenter: Boolean) {
        if (context.findThemeDetails() == null) {
            val builder = ZCSecureAlertDialogBuilder(context, 0)
            // The dialog's adapter is built from options, and setAdapter gets a null listener; the
            // item click listener is attached to the ListView after create instead.
            val adapter = OptionsDialogListAdapter(context, options)
            builder.setAdapter(adapter, null)
            builder
                .setPositiveButton(context.getString(R.string.ui_label_cancel), null)
            val dialog = builder.create()
            ZCBaseUtil.applyDialogFonts(dialog, context)
            // position indexes options directly because the adapter shows the same list in the
            // same order.
            dialog.listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                listener.onOptionClicked(options[position])
                dialog.dismiss()
            }
            dialog.show()
            // Button colours are set after show(), once the dialog's buttons exist; all three are
            // coloured although only the positive button has a label.
            if (context is Activity) {
                // ZCBaseActivity screens that ask for it get theme_text_color_two; every other
                // activity gets the found theme's text colour.
                val color =
                    if (context is ZCBaseActivity) {
                        if (context.shouldUseThemeTextColorTwo()) {
                            context.getColor(R.color.theme_text_color_two)
                        } else {
                            getThemeTextColor(context)
                        }
                    } else {
                        getThemeTextColor(context)
                    }
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color)
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(color)
            }
            return
        }

        // From here the new-theme popup is built: an outer vertical layout holding a 240dp-wide
        // container with one inflated row per option.
        val popupThemeColors = context.getThemeDetails().colors
        val bottomSheetParent = LinearLayout(context)
        bottomSheetParent.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bottomSheetParent.orientation = LinearLayout.VERTICAL

        val popupContainer = LinearLayout(context)
        popupContainer.apply {
            layoutParams = ViewGroup.LayoutParams(ZCBaseUtil.dpToPxInt(context, 240), ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
        }

        val currentTheme = context.getThemeDetails()
        val optionColors = currentTheme.colors
        val generalPalette = optionColors.border

        // Each row gets the option's icon and text, coloured from the current theme; the divider
        // of the last row is hidden so the list ends without a line.
        for ((i, option) in options.withIndex()) {
            val view = LayoutInflater.from(context).inflate(R.layout.new_theme_alertdialog_options_layout, null)
            val optionTextView = view.findViewById<ZCCustomTextView>(R.id.new_theme_alert_dialog_option_view)!!
            val iconImageView = view.findViewById<ZCCustomImageView>(R.id.new_theme_alert_dialog_icon_view)!!
            val divider = view.findViewById<View>(R.id.new_theme_alert_dialog_divider)!!
            iconImageView.setColorFilter(generalPalette.iconColor)
            iconImageView.setImageResource(option.iconResId)
            optionTextView.text = option.value
            optionTextView.setTextColor(optionColors.content.textColor)
            optionTextView.setTextStyleForNewTheme(currentTheme.typography.body)
            divider.setBackgroundColor(generalPalette.strokeColor)

            if (i == options.size - 1) {
                divider.visibility = View.GONE
            }

            popupContainer.addView(view)
        }

        bottomSheetParent.addView(popupContainer)

        // root is popupContainer, so root[i] below is the i-th option row and maps to options[i]
        // one to one.
        val root = bottomSheetParent.getChildAt(0) as ViewGroup

        // Rounded background with a 1dp stroke
        val backgroundDrawable = GradientDrawable().apply {
            setStroke(ZCBaseUtil.dpToPxInt(context, 1), popupThemeColors.border.strokeColor)
            setColor(popupThemeColors.surface.fillColor)
            cornerRadius = ZCBaseUtil.dpToPxInt(context, 20).toFloat()
        }

        bottomSheetParent.background = backgroundDrawable

        // -2 is WRAP_CONTENT for both sides and true makes the popup focusable; the dismiss
        // callback animates rows out with the same 200ms used as the dismiss delay.
        val popupWindow = CustomPopupWindow(bottomSheetParent, -2, -2, true)
        popupWindow.dismissDelayMillis = 200L
        // The popup fades out and slides back up, the reverse of its entrance, before it goes.
        popupWindow.dismissCallback = {
            root.animate().alpha(0.05f).translationY(-ZCBaseUtil.dpToPxInt(context, 60).toFloat()).setDuration(200L).start()
            bottomSheetParent.animate().alpha(0f).setDuration(200L).start()
        }

        for (i in options.indices) {
            val optionView = root[i]
            // Each click reports its option first and dismisses after, so the listener runs while
            // the popup is still showing.
            optionView.setOnClickListener {
                listener.onOptionClicked(options[i])
                popupWindow.dismiss()
            }
        }

        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // UNSPECIFIED lets the popup report its natural size before it has been laid out; the
        // width and height are needed to keep it on screen.
        bottomSheetParent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popupWidth = bottomSheetParent.measuredWidth
        val popupHeight = bottomSheetParent.measuredHeight

        val anchorCenterX: Float
        val anchorCenterY: Float
        // The opening point is either the anchor view's centre in window coordinates or the given
        // x and y.
        if (anchorToViewCenter) {
            val anchorLocation = IntArray(2)
            anchorView.getLocationInWindow(anchorLocation)
            anchorCenterX = anchorLocation[0].toFloat() + (anchorView.width / 2f)
            anchorCenterY = anchorLocation[1].toFloat() + (anchorView.height / 2f)
        } else {
            anchorCenterX = x
            anchorCenterY = y
        }

        // safeMargin is 15dp in pixels: the least gap kept from the left and top edges, and the
        // gap aimed for at the right and bottom.
        val safeMargin = ZCBaseUtil.dpToPx(15f, context)
        // Worked example with screenWidth 1080, popupWidth 600, safeMargin 45 and the anchor at x:
        // x 1000 leaves 80 ≤ 600, so the popup opens leftwards at 400; x 460 leaves 620, right
        // overflow 1080 − 1060 = 20 < 45, so it shifts to 460 + 20 − 45 = 435; x 100 stays at 100.
        // Every result is raised to at least safeMargin.
        val finalX = when {
            screenWidth - x <= popupWidth -> {
                val targetX = anchorCenterX - popupWidth
                if (targetX < safeMargin) safeMargin else targetX
            }

            else -> {
                val potentialOverflowRight = screenWidth - (anchorCenterX + popupWidth)
                val targetX = if (potentialOverflowRight < safeMargin) {
                    anchorCenterX + potentialOverflowRight - safeMargin
                } else {
                    anchorCenterX
                }
                if (targetX < safeMargin) safeMargin else targetX
            }
        }

        // The same rule vertically: too little room below y opens the popup upwards from the
        // anchor, otherwise downwards, nudged up to keep safeMargin from the bottom and never
        // nearer than safeMargin to the top.
        val finalY = when {
            screenHeight - y <= popupHeight -> {
                val targetY = anchorCenterY - popupHeight
                if (targetY < safeMargin) safeMargin else targetY
            }

            else -> {
                val potentialOverflowBottom = screenHeight - (anchorCenterY + popupHeight)
                val targetY = if (potentialOverflowBottom < safeMargin) {
                    anchorCenterY + potentialOverflowBottom - safeMargin
                } else {
                    anchorCenterY
                }
                if (targetY < safeMargin) safeMargin else targetY
            }
        }

        // Rows start 60dp higher than their resting place and move down to 0, the reverse of the
        // dismiss animation.
        val startTranslationY = -ZCBaseUtil.dpToPxInt(context, 60).toFloat()
        root.translationY = startTranslationY

        val fadeIn = ObjectAnimator.ofFloat(root, "alpha", 0.1f, 1f)
        val slideUp = ObjectAnimator.ofFloat(
            root,
            "translationY",
            startTranslationY,
            0f
        )
        // Fade and slide run together for 140ms with a decelerating curve.
        val animationSet = AnimatorSet().setDuration(140)
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.playTogether(fadeIn, slideUp)

        // Both layers start nearly transparent so nothing flashes at full opacity when the window
        // first appears.
        bottomSheetParent.alpha = 0.3f
        root.alpha = 0.05f

        // The outer layer's 0.3 to 1 fade over 80ms is delivered through LayoutAlphaUpdater, which
        // receives every animated value.
        val alphaFadeIn = ValueAnimator.ofFloat(0.3f, 1f)
        alphaFadeIn.duration = 80
        alphaFadeIn.interpolator = LinearInterpolator()
        alphaFadeIn.addUpdateListener(LayoutAlphaUpdater(bottomSheetParent, 0))

        // The popup is shown before the animations start so they run on attached views; the row
        // animation waits 60ms and so begins while the 80ms outer fade is still running.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, finalX.toInt(), finalY.toInt())
        alphaFadeIn.start()

        Handler(Looper.getMainLooper()).postDelayed({
            animationSet.start()
        }, 60)
    }

    @JvmStatic
    fun isUiProjectHelperReady(): Boolean {
        // True once a UIProjectHelper is registered with ZCBaseDelegate; the getHelper(...)!!
        // calls in the error handling below need this to hold.
        return ZCBaseDelegate.getHelper(UIProjectHelper::class.java) != null
    }

    @JvmStatic
    fun openAppInPlayStore(activity: ZCBaseActivity) {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        intent.data = uri
        launchExternalIntent(activity, intent, Runnable { activity.startActivity(intent) }, Runnable {
            // Without a store app the listing opens in the browser.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        })
    }

    /**
     * Accepts whatever Color.parseColor does plus #RGB, #RGBA and #RRGGBBAA: #F0A becomes #FF00AA,
     * #F0A8 becomes #88FF00AA and #11223344 becomes #44112233, alpha moving to the front where
     * Android expects it. Anything parseColor then rejects returns defaultColor after the stack
     * trace is printed.
     */
    @JvmStatic
    fun parseColorOrDefault(defaultColor: Int, colorValue: String): Int {
        var colorToParse = colorValue
        return try {
            if (colorToParse.startsWith("#")) {
                val length = colorToParse.length
                // Only lengths 4 and 5 are expanded and only length 9 is reordered; other lengths,
                // such as the usual #RRGGBB, reach parseColor unchanged.
                if (length != 4 && length != 5) {
                    if (length == 9) {
                        // #RRGGBBAA is turned into #AARRGGBB
                        colorToParse = "#" + colorToParse[7] + colorToParse[8] + colorToParse.substring(1, 7)
                    }
                } else {
                    // Short forms (#RGB, #RGBA) are expanded by doubling each digit
                    var newColor = "#"
                    // For #RGBA the doubled alpha digit goes first, followed by the three doubled
                    // colour digits.
                    if (length == 5) {
                        newColor = "#" + colorToParse[4] + colorToParse[4]
                    }
                    for (i in 1 until 4) {
                        newColor = newColor + colorToParse[i] + colorToParse[i]
                    }
                    colorToParse = newColor
                }
            }
            Color.parseColor(colorToParse)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            defaultColor
        }
    }

    @JvmStatic
    fun putPrefBoolean(context: Context, prefName: String, key: String, value: Boolean) {
        // commit() writes synchronously and blocks until done, unlike the apply() calls elsewhere
        // in this file.
        val pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putBoolean(key, value)
        editor.commit()
    }

    @JvmStatic
    fun getWebviewCapturedMediaPath(activity: ZCBaseActivity): String {
        // An absolute path under filesDir ending with a separator; the directory is not created
        // here. getMediaCapturePathForWebview gives the same path relative to filesDir.
        val path = activity.filesDir.toString() + File.separator +
            "zc_media_files_cache" + File.separator +
            "webview_captured_media" + File.separator
        return path
    }

    @JvmStatic
    fun copyModelSession(tempAppDetails: ZCApplication?, fetchRequest: ZCComponent?): ZCComponent? {
        // A null component gives null.
        if (fetchRequest !is ZCComponent) {
            return null
        }

        // A copy of the component under the given application (or its own), with its properties.
        val original = fetchRequest
        // The copy keeps the original's id, type, link name and name, under tempAppDetails when
        // given; requireNonNull throws NullPointerException for a null type. Remaining properties
        // are copied by ZCBaseUtil.copyComponentProperties.
        val compModelSession = ZCComponent(
            tempAppDetails ?: original.zcApp,
            original.componentID,
            Objects.requireNonNull(original.type),
            original.componentLinkName,
            original.componentName
        )

        ZCBaseUtil.copyComponentProperties(fetchRequest, compModelSession)
        return compModelSession
    }

    /**
     * Looks for the activity in this order: the context itself, then the task invoker (a
     * ZCFragment's host activity, or the invoker when it is an Activity), then, only when there is
     * no invoker, the activities wrapped by the context. An invoker of any other type ends the
     * search with null without unwrapping the context.
     */
    @JvmStatic
    fun resolveActivity(context: Context, asyncProperties: AsyncProperties?): Activity? {
        val invoker = asyncProperties?.taskInvoker
        val activity = context as? Activity
        if (activity == null) {
            if (invoker != null) {
                if (invoker is ZCFragment) {
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached to an activity.
                    return invoker.requireActivity()
                }
                if (invoker is Activity) {
                    return invoker
                }
                return null
            }
            return findActivity(context)
        }
        return activity
    }

    /**
     * Error codes 5 and 10 get their own handling and every other code goes to the progress
     * holder. For 5 the screen's message layout is hidden and the error is drawn into
     * relativelayoutformessagedisplay; for 10 only a message is shown through UIProjectHelper,
     * which must be registered.
     */
    @JvmStatic
    fun showResourceMessage(activity: ZCBaseActivity, fragment: Fragment?, view: View, error: ZCException, relativeLayoutProgressHolder: RelativeLayout, asyncProperties: AsyncProperties) {
        when (error.errorCode) {
            5 -> {
                if (asyncProperties.messageLayoutId > 0) {
                    // The lookup is asserted non-null, so messageLayoutId must name a view inside
                    // view's hierarchy.
                    view.findViewById<View>(asyncProperties.messageLayoutId)!!.visibility = View.GONE
                }
                ZCBaseUtil.handleError(activity, fragment, view.findViewById<View>(R.id.relativelayoutformessagedisplay) as RelativeLayout, error, asyncProperties)
            }
            10 -> {
                ZCBaseDelegate.getHelper(UIProjectHelper::class.java)!!.showMessage(activity, error.message.orEmpty())
            }
            else -> {
                // Other errors hide the generic message area and are drawn into
                // relativeLayoutProgressHolder, but only when the properties name a message
                // layout; with messageLayoutId 0 nothing is shown.
                view.findViewById<View>(R.id.relativelayoutformessagedisplay)?.visibility = View.GONE
                if (asyncProperties.messageLayoutId > 0) {
                    ZCBaseUtil.handleError(activity, fragment, relativeLayoutProgressHolder, error, asyncProperties)
                }
            }
        }
    }

    /**
     * Tints the drawable in place with the resolved colour using SRC_OVER mode, which lays the
     * colour over the drawable's own colours instead of the default SRC_IN.
     */
    @JvmStatic
    fun tintDrawable(context: Context, drawable: Drawable, colorResId: Int) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            val color = context.getColor(colorResId)
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                drawable.setTintMode(PorterDuff.Mode.SRC_OVER)
                drawable.setTint(color)
            }
        }
    }

    /** The usual screen handling of a resource update: loader, message layout and errors. */
    @JvmStatic
    @JvmOverloads
    fun doDefaultScreenHandlingForResource(activity: AppCompatActivity, fragment: Fragment?, view: View, resource: Resource<*>?, callbackHandling: ZCCommonCoroutineCallbackHandling? = null) {
        handleResourceState(activity, fragment, view, resource, callbackHandling)
    }

    /** The usual handling of a failed request: the error shown in the screen's message layout. */
    @JvmStatic
    fun doDefaultHandlingForError(activity: ZCBaseActivity, fragment: Fragment?, view: View, error: ZCException, relativeLayoutProgressHolder: RelativeLayout, asyncProperties: AsyncProperties) {
        showResourceMessage(activity, fragment, view, error, relativeLayoutProgressHolder, asyncProperties)
    }

    /**
     * Results every screen answers the same way: coming back from the app's settings screen
     * (AppPermissionsUtil.REQUEST_CODE_SETTINGS) answers the pending permission request.
     */
    @JvmStatic
    fun executeDefaultHandlingActionsForOnActivityResult(activity: Activity, fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != AppPermissionsUtil.REQUEST_CODE_SETTINGS || activity !is ZCBaseActivity) {
            return
        }
        // The callback is cleared before it is answered, so a second result for the same request
        // finds nothing and returns; the stored type is reset to -1 at the end.
        val callback = activity.permissionRequestCallback ?: return
        activity.permissionRequestCallback = null
        // The stored permission type is checked again to learn what the user chose in the settings
        // screen.
        if (AppPermissionsUtil.checkPermission(activity, null, activity.permissionRequestType, -1, false, false, null, null)) {
            callback.onPermissionGranted()
        } else {
            callback.onPermissionDenied()
        }
        activity.permissionRequestType = -1
    }

    /**
     * Applies one Resource update to a screen in fixed order: hide the loader for any non-success
     * status, reset the message layouts, act on the status and call the matching callback, then
     * hide the loader again for finished states when hideLoaderOnComplete is set. A null resource
     * does nothing. A messageLayoutId must name a RelativeLayout inside view, or the casts throw
     * ClassCastException.
     */
    @JvmStatic
    fun handleResourceState(activity: AppCompatActivity, fragment: Fragment?, view: View, resource: Resource<*>?, callbackHandling: ZCCommonCoroutineCallbackHandling?) {
        // The fragment's context is used when there is an attached fragment; otherwise the
        // activity.
        val contextToUse: Context = fragment?.context ?: activity

        if (resource != null) {
            val status = resource.status
            val errMsg = resource.error
            val asyncProperties = resource.properties
            // LOADING and ERROR both hide any earlier loader first, so a LOADING update that shows
            // one below starts from a clean state.
            if (status != ResourceStatus.SUCCESS) {
                if (asyncProperties.loaderViewId != 0) {
                    ZCBaseUtil.hideProgressLoader(
                        view.findViewById<View>(asyncProperties.loaderViewId),
                        asyncProperties,
                        false
                    )
                } else {
                    ZCBaseUtil.hideProgressLoader(null, asyncProperties, false)
                }
            }

            if (asyncProperties.messageLayoutId != 0) {
                view.findViewById<RelativeLayout>(R.id.relativelayoutformessagedisplay)?.visibility = View.GONE
                val progressLayout = view.findViewById<View>(asyncProperties.messageLayoutId) as RelativeLayout
                if (!asyncProperties.retainMessageLayout) {
                    progressLayout.visibility = View.GONE
                } else {
                    ZCBaseUtil.dismissPendingTask()
                }
            }

            when (status) {
                ResourceStatus.LOADING -> {
                    if (asyncProperties.showLoader) {
                        if (asyncProperties.loaderViewId != 0) {
                            ZCBaseUtil.showProgressLoader(
                                contextToUse,
                                view.findViewById<View>(asyncProperties.loaderViewId),
                                asyncProperties
                            )
                        } else {
                            ZCBaseUtil.showProgressLoader(contextToUse, null, asyncProperties)
                        }
                    }
                    callbackHandling?.onLoading(asyncProperties)
                }

                ResourceStatus.ERROR -> {
                    // Code 10 only shows a message, 5 draws into the generic message area when
                    // showPortalLoginMessage is set, and all other codes, listed or not, are drawn
                    // into the screen's own message layout when it has one.
                    when (errMsg?.errorCode) {
                        10 -> {
                            ZCBaseDelegate.getHelper(UIProjectHelper::class.java)!!.showMessage(
                                activity,
                                errMsg!!.message.orEmpty()
                            )
                        }

                        5 -> {
                            if (asyncProperties.showPortalLoginMessage) {
                                val messageLayout =
                                    view.findViewById<View>(R.id.relativelayoutformessagedisplay) as RelativeLayout
                                ZCBaseUtil.handleError(
                                    contextToUse,
                                    fragment,
                                    messageLayout,
                                    errMsg,
                                    asyncProperties
                                )
                            }
                        }

                        10200,
                        10210,
                        10220,
                        10230,
                        10240,
                        10250,
                        9750,
                        9770,
                        9760,
                        10030,
                        10040 -> if (asyncProperties.messageLayoutId != 0) {
                            ZCBaseUtil.handleError(
                                contextToUse,
                                fragment,
                                view.findViewById<View>(asyncProperties.messageLayoutId) as RelativeLayout,
                                errMsg,
                                asyncProperties
                            )
                        }

                        else -> if (asyncProperties.messageLayoutId != 0) {
                            ZCBaseUtil.handleError(
                                contextToUse,
                                fragment,
                                view.findViewById<View>(asyncProperties.messageLayoutId) as RelativeLayout,
                                errMsg!!,
                                asyncProperties
                            )
                        }
                    }

                    // The callback hears about every error, including those already shown above.
                    callbackHandling?.onError(asyncProperties, errMsg)
                }

                else -> {
                    // SUCCESS lands here; the loader is not hidden at the top for it, only by the
                    // completion step below.
                    callbackHandling?.onSuccess(asyncProperties)
                }
            }

            // Completion step: after SUCCESS or ERROR with hideLoaderOnComplete set, the loader is
            // hidden, for ERROR a second time.
            if (status != ResourceStatus.LOADING && asyncProperties.hideLoaderOnComplete) {
                if (asyncProperties.loaderViewId != 0) {
                    ZCBaseUtil.hideProgressLoader(
                        view.findViewById<View>(asyncProperties.loaderViewId),
                        asyncProperties,
                        false
                    )
                } else {
                    ZCBaseUtil.hideProgressLoader(null, asyncProperties, false)
                }
            }
        }
    }

    /**
     * Consent-aware launch with no fallback, so a failed launch makes it return false.
     */
    @JvmStatic
    fun startExternalIntent(context: Context, intent: Intent?, originProceed: Runnable): Boolean {
        return launchExternalIntent(
            context,
            intent,
            originProceed
        )
    }

    @JvmStatic
    fun deleteWebviewCacheFilesIfSizeExceeds(activity: ZCBaseActivity) {
        // The size check and delete run on a new IO-dispatcher coroutine and this method returns
        // at once. The size is divided by 1E06 and truncated before the comparison, so 300,999,999
        // gives 300 and is kept while 301,000,000 gives 301 and clears the folder.
        val fileCacheWebview = File(activity.cacheDir, "webview_temp_files")
        if (fileCacheWebview.exists()) {
            CoroutineScope(Dispatchers.IO).launch {
                // Clears the folder once it grows past 300 MB
                if ((StorageUtil.getFileSize(fileCacheWebview) / 1E06F).toLong() > 300L) {
                    StorageUtil.deleteRecursively(fileCacheWebview)
                }
            }
        }
    }

    @JvmStatic
    fun setSelectorForListView(listView: ListView, context: Context) {
        // Pressed rows show the theme colour; the empty state set matches every state, so it has
        // to be added last, since StateListDrawable uses the first match.
        val states = StateListDrawable()
        states.addState(
            intArrayOf(android.R.attr.state_pressed),
            ColorDrawable(
                ZCBaseUtil.getThemeColor(context)
            )
        )
        states.addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
        listView.selector = states
    }

    /**
     * Storage permission comes first (request code 211); when not yet granted the method returns,
     * and the callback calls it again once granted, so the download starts only with the
     * permission in place.
     */
    @JvmStatic
    fun downloadCreatorFile(request: URLPair, activity: Activity) {
        // Retries the download once the storage permission is granted
        val permissionRequestCallback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                downloadCreatorFile(request, activity)
            }
        }
        if (!AppPermissionsUtil.checkAndRequestPermission(activity, null, AppPermissionsUtil.PERMISSION_STORAGE, 211, true, false, null, permissionRequestCallback)) {
            return
        }
        // The token is fetched asynchronously and the download starts in its callback.
        AccessTokenFetchTask.fetchAccessToken(object : AccessTokenFetchTask.AccessTokenFetchCallback {
            override fun onTokenFetched(tknMap: Map<String, String>) {
                // The file goes down with the signed-in user's token and the request's own headers.
                val url = AppHelper.toEncodedUrl(request)
                // In the + merge the request's own headers win over token headers with the same
                // key, since Map plus keeps the right side's value.
                ZCBaseUtil.downloadImage(activity, url, ZCBaseUtil.extractFileName(url), tknMap + request.headers.orEmpty(), null)
            }
        })
    }

    @JvmStatic
    fun initSystemLocale(isFallBackToEnglish: Boolean) {
        // Marks the locale as set up and stores the system's first preferred locale, taken from
        // Resources.getSystem rather than the app's configuration; sign-out later applies this
        // locale's language back.
        CreatorApiClient.isLocaleInitialized = true
        val resLocale = Resources.getSystem().configuration.locales[0]
        ZOHOCreator.deviceLocale = resLocale
    }

    @JvmStatic
    fun handlePrintOpenUrl(activity: ZCBaseActivity, fragment: ZCComponentBasedUIContainerFragment?, intent: Intent?) {
        // Only intents carrying PRINT_OPEN_URL are acted on, and the URL opens as a new window.
        if (intent != null && intent.hasExtra("PRINT_OPEN_URL")) {
            val printUrl = intent.getStringExtra("PRINT_OPEN_URL")
            OpenUrlUtil.openUrl(activity, fragment, printUrl, WindowType.NEW_WINDOW, "", null, 21, null, false, false)
        }
    }

    @JvmStatic
    fun setCustomMenuActionView(activity: ZCBaseActivity, item: MenuItem, iconText: String, iconColor: Int, badgeColor: Int): View {
        // Badge count 0 hides the badge; -1, passed as the badge text colour, is opaque white as
        // an ARGB int.
        item.setActionView(R.layout.layout_for_menu_icon_new)
        val actionView = item.actionView!!
        updateMenuIconView(activity, actionView, iconText, 0, iconColor, -1, badgeColor)
        // Width is 48dp converted with the display density; height -1 is MATCH_PARENT.
        actionView.layoutParams = ActionMenuView.LayoutParams((48.0f * activity.resources.displayMetrics.density).toInt(), -1)
        return actionView
    }

    /**
     * The font icon drawn in fgColor, centred on a square bitmap filled with bgColor; the bitmap
     * is 48dp wide, the size of a notification's large icon.
     */
    @JvmStatic
    fun getFontIconAsBitmap(context: Context, fontIcon: String, bgColor: Int, fgColor: Int): android.graphics.Bitmap {
        val size = ZCBaseUtil.dpToPxInt(context, 48)
        val bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        canvas.drawColor(bgColor)
        val iconDrawable = FontIconDrawable(context, fontIcon, 32, fgColor)
        iconDrawable.setBounds(0, 0, size, size)
        iconDrawable.draw(canvas)
        return bitmap
    }

    // Keeps only apps that are available in production
    @JvmStatic
    fun filterProductionApps(apps: MutableList<ZCApplication>) {
        // Every app is switched to PRODUCTION as its current environment, kept or not. Apps whose
        // environment list is null or empty are kept, as are those listing PRODUCTION; only a
        // non-empty list without it is removed. The iterator's remove avoids
        // ConcurrentModificationException while looping.
        val iterator = apps.iterator()
        while (iterator.hasNext()) {
            val appDetails = iterator.next()
            appDetails.currentEnvironment = ZCEnvironment.PRODUCTION
            val environments = appDetails.listOfEnvironments
            if (environments != null && environments.isNotEmpty()) {
                if (appDetails.listOfEnvironments!!.contains(ZCEnvironment.PRODUCTION)) {
                    continue
                }
                iterator.remove()
            }
        }
    }

    @JvmStatic
    fun updateMenuIconView(activity: Activity, view: View, iconText: String, badgeCount: Int, iconColor: Int, badgeTextColor: Int, badgeColor: Int) {
        val iconView: TextView = view.findViewById<ZCCustomTextView>(R.id.actionbar_menu_image)!!
        val badgeView = view.findViewById<ZCCustomTextView>(R.id.actionbar_notifcation_textview)!!
        badgeView.setIsFixedFontSize(true)
        iconView.text = iconText
        iconView.setTextColor(iconColor)
        badgeView.setTextColor(badgeTextColor)
        // mutate() gives this view its own drawable state, so recolouring does not change other
        // views loaded from the same background resource; the cast requires that background to be
        // a GradientDrawable.
        val badgeBackground = badgeView.background.mutate() as GradientDrawable
        badgeBackground.setColor(badgeColor)
        badgeView.background = badgeBackground
        // Zero or a negative count hides the badge; the colours above are applied either way.
        if (badgeCount <= 0) {
            badgeView.visibility = View.GONE
            return
        }
        badgeView.visibility = View.VISIBLE
        badgeView.text = badgeCount.toString()
    }

    /**
     * Returns the first holder found, in order: the activity intent's ZC_SCREEN_TRACKING_ID extra,
     * an embed-helper fragment's holder, a ZCFragment's holder, then the ZCBaseActivity's own;
     * null when none has one.
     */
    @JvmStatic
    fun getScreenTrackingId(context: Activity, fragment: Fragment?): AnalyticsConstants.ZCScreenTrackingIDHolder? {
        val intent = context.intent

        var holder: AnalyticsConstants.ZCScreenTrackingIDHolder? = intent.getParcelableExtra<AnalyticsConstants.ZCScreenTrackingIDHolder>("ZC_SCREEN_TRACKING_ID")

        if (holder != null) return holder

        if (fragment is AnalyticSupportedScreenEmbedHelper) {
            holder = fragment.getTrackingIDHolder()
            if (holder != null)
                return holder
        }

        if (fragment is ZCFragment) {
            holder = fragment.screenTrackingIDHolder
            if (holder != null)
                return holder
        }

        if (context is ZCBaseActivity) {
            holder = context.screenTrackingIDHolder
            if (holder != null)
                return holder
        }

        return null
    }

    @JvmStatic
    fun getPrefInt(context: Context, fileName: String, key: String): Int {
        val pref = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // 0 when the key is missing.
        return pref.getInt(key, 0)
    }

    @JvmStatic
    fun getPrefLong(context: ZCBaseActivity, fileName: String, key: String, defaultNum: Long): Long {
        val pref = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // defaultNum when the key is missing; SharedPreferences throws ClassCastException if the
        // key holds a non-long value.
        return pref.getLong(key, defaultNum)
    }

    /**
     * Handles a returned intent in two cases and reports whether it did: SCRIPT_REFRESH reloads
     * the screen and then opens any REMAINING_OPEN_URL_LIST, and otherwise an OPEN_URL_LIST extra
     * is opened as a new window. A null intent, or one with neither extra, returns false and
     * changes nothing.
     */
    @JvmStatic
    fun handleScriptRefreshIntent(
        activity: ZCBaseActivity,
        fragment: ZCComponentBasedUIContainerFragment?,
        newIntent: Intent?,
        refreshRequest: () -> Unit
    ): Boolean {
        val intent = newIntent ?: return false
        if (intent.getBooleanExtra("SCRIPT_REFRESH", false)) {
            // refreshRequest runs before the UI reload, so the caller's state is refreshed when
            // the fragment or activity rebuilds.
            refreshRequest()
            // The container fragment reloads when given; only without one does an activity that
            // handles script refresh get the call.
            if (fragment != null) {
                fragment.reloadUI()
            } else if (activity is OpenUrlScriptActionClientHandler) {
                activity.handleScriptRefreshAction()
            }
            // Entries that are not ZCOpenUrl are dropped by filterIsInstance, and openUrl is
            // called even when no list came back, with null.
            val remainingUrlList = intent.getParcelableArrayListExtra<Parcelable>("REMAINING_OPEN_URL_LIST")
            OpenUrlUtil.openUrl(activity, fragment, null, null, null, remainingUrlList?.filterIsInstance<ZCOpenUrl>()?.toMutableList(), 21, null, false, false)
            return true
        }
        if (intent.hasExtra("OPEN_URL_LIST")) {
            val remainingUrlList = intent.getParcelableArrayListExtra<Parcelable>("OPEN_URL_LIST")
            OpenUrlUtil.openUrl(activity, fragment, "", WindowType.NEW_WINDOW, "", remainingUrlList?.filterIsInstance<ZCOpenUrl>()?.toMutableList(), 21, null, false, false)
            return true
        }
        return false
    }

    /**
     * A result that came back OK carrying a script refresh or a list of URLs still to open
     * (SCRIPT_REFRESH / OPEN_URL_LIST extras) is handled as [handleScriptRefreshIntent] does;
     * returns whether it was.
     */
    @JvmStatic
    fun handleScriptActionsOrPendingUrlsInComponent(activity: ZCBaseActivity, fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?, refreshRequest: () -> Unit): Boolean {
        if (resultCode != Activity.RESULT_OK) {
            return false
        }
        // A failed cast leaves the fragment null, so a plain Fragment is treated as having no
        // container.
        return handleScriptRefreshIntent(activity, fragment as? ZCComponentBasedUIContainerFragment, data, refreshRequest)
    }

    @JvmStatic
    fun withAlpha(baseColor: Int, fraction: Float): Int {
        // Alpha is fraction × 255 truncated, so 0.5 gives 127 and 1.0 gives 255; setAlphaToColor
        // rounds instead, giving 128 for 0.5.
        val alpha = (fraction * 255.0f).toInt()
        val red = Color.red(baseColor)
        val green = Color.green(baseColor)
        val blue = Color.blue(baseColor)
        return Color.argb(alpha, red, green, blue)
    }

    @JvmStatic
    fun createPopupWindow(activity: Activity, popupView: View?, popupBackground: Int, elevation: Float?): PopupWindow {
        // 0 means no background was chosen, so the default popup background is used, tinted with
        // fifteen_percent_white.
        var background = popupBackground
        if (background == 0) {
            background = R.drawable.popupwindow_bg
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the last argument makes it
        // focusable, which is set again just below.
        val popupWindow = PopupWindow(popupView, -1, -2, true)
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(getTintedDrawable(activity, background, R.color.fifteen_percent_white))
        // 4.0 is the elevation when none is given.
        popupWindow.elevation = elevation ?: 4.0f
        return popupWindow
    }

    /**
     * Cuts text longer than limit to limit − 1 characters plus an ellipsis, so the result has
     * exactly limit characters: limit 5 turns "abcdefgh" into "abcd…". Null gives an empty result
     * and shorter text is unchanged; for longer text limit must be at least 1, as take rejects a
     * negative count.
     */
    @JvmStatic
    fun ellipsizeEnd(limit: Int, text: String?): String {
        val safeText = text ?: ""
        val where = TextUtils.TruncateAt.END
        return when {
            safeText.length <= limit -> safeText
            where == TextUtils.TruncateAt.START ->
                "\u2026" + safeText.drop(safeText.length - (limit - 1))
            where == TextUtils.TruncateAt.MIDDLE -> {
                val half = limit / 2
                safeText.take(half - 1) + "\u2026" + safeText.drop(safeText.length - half)
            }
            else ->
                safeText.take(limit - 1) + "\u2026"
        }
    }

    /**
     * width is required despite its nullable type, a null throwing at the !!; a null height falls
     * back to WRAP_CONTENT, and the popup drops down from the anchor with no offset.
     */
    @JvmStatic
    fun showPopupWindow(activity: Activity, contentView: View?, anchor: View, popupBackground: Int, elevation: Float?, width: Int?, height: Int?): PopupWindow {
        val popupWindow = createPopupWindow(activity, contentView, popupBackground, elevation)
        popupWindow.width = width!!
        popupWindow.height = height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.showAsDropDown(anchor, 0, 0)
        return popupWindow
    }

    // Placeholder for image views
    @JvmStatic
    fun createPlaceholderDrawable(context: Context): RoundedBitmapDrawable {
        // The bitmap is decoded on every call and wrapped as an anti-aliased drawable; isCircular
        // crops it to a circle sized by its shorter side.
        val placeholderResId = R.drawable.ic_imageplaceholder
        val resources = context.resources
        val bitmap = BitmapFactory.decodeResource(context.resources, placeholderResId)
        val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
        drawable.paint.isAntiAlias = true
        drawable.invalidateSelf()
        drawable.isCircular = true
        return drawable
    }

    /**
     * The background colour is the drawable's own colour and surfaceTintColor is laid over it
     * through SRC_OVER tinting, the same mode tintDrawable uses.
     */
    @JvmStatic
    fun createTintedColorDrawable(backgroundColor: Int, surfaceTintColor: Int): ColorDrawable {
        val baseDrawable = ColorDrawable(backgroundColor)
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                baseDrawable.setTintMode(PorterDuff.Mode.SRC_OVER)
                baseDrawable.setTint(surfaceTintColor)
            }
        }
        return baseDrawable
    }

    /**
     * shape takes GradientDrawable's constants (0 rectangle, 1 oval), and the corner radius only
     * shows on rectangles; the stroke is set only for a positive width, so with 0 the strokeColor
     * is unused.
     */
    @JvmStatic
    fun createStrokedDrawable(backgroundColor: Int, shape: Int, cornerRadius: Int, strokeWidth: Int, strokeColor: Int): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = shape
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor)
        }
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.setColor(backgroundColor)
        return drawable
    }

    @JvmStatic
    fun createColorDrawable(context: Context, backgroundColorRes: Int, surfaceTintColorRes: Int): ColorDrawable {
        // Resolves both colour resources and builds the tinted colour drawable from the two
        // values.
        return createTintedColorDrawable(context.getColor(backgroundColorRes), context.getColor(surfaceTintColorRes))
    }

    @JvmStatic
    fun createRippleDrawable(rippleColor: Int, cornerRadius: Int, backgroundDrawable: Drawable): RippleDrawable {
        // Black only gives the mask its shape; a ripple mask limits where the ripple draws and its
        // colour is not shown.
        val maskDrawable = createStrokedDrawable(Color.BLACK, 0, cornerRadius, 0, 0)
        return RippleDrawable(ColorStateList.valueOf(rippleColor), backgroundDrawable, maskDrawable)
    }

    @JvmStatic
    fun createRippleWithBackground(context: Context, backgroundDrawable: Drawable): RippleDrawable {
        // Mask shape 1 is an oval with no corner radius, so the ripple is clipped to an oval
        // filling the bounds; mask and ripple share ripple_effect_color.
        val maskDrawable = createStrokedDrawable(context.getColor(R.color.ripple_effect_color), 1, 0, 0, 0)
        return RippleDrawable(ColorStateList.valueOf(context.getColor(R.color.ripple_effect_color)), backgroundDrawable, maskDrawable)
    }

    @JvmStatic
    fun getTintedDrawable(context: Context, drawableResId: Int, colorResId: Int): Drawable {
        val drawable = context.getDrawable(drawableResId)!!
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            return drawable
        }
        // mutate() gives the drawable its own state so the tint does not change the same resource
        // drawn elsewhere; getDrawable above is asserted non-null.
        val wrappedDrawable = drawable.mutate()
        tintDrawable(context, wrappedDrawable, colorResId)
        return wrappedDrawable
    }

    @JvmStatic
    fun getThemeTextColor(context: Context): Int {
        // The found theme's text colour, else theme_text_color_one.
        val theme = context.findTheme()
        if (theme != null) {
            return theme.textColor
        }
        return context.getColor(R.color.theme_text_color_one)
    }

    /** The text colour of the app theme numbered [themeColor] (see getThemeTextColorByIndex). */
    @JvmStatic
    fun getThemeTextColor(themeColor: Int, context: Context): Int {
        return getThemeTextColorByIndex(context, themeColor)
    }

    /**
     * The drawable (or colour) [resId] in light mode; in night mode a plain fill of
     * [darkModeColorRes] (the dark theme's light overlay colours).
     */
    @JvmStatic
    fun getDrawableWithDarkModeSupport(context: Context, resId: Int, darkModeColorRes: Int): Drawable? {
        // In night mode the drawable resource is never loaded; a plain colour fill replaces it.
        if (isNightMode(context)) {
            return ColorDrawable(context.getColor(darkModeColorRes))
        }
        return ContextCompat.getDrawable(context, resId)
    }

    /**
     * A plain fill of [color], or of [darkModeColor] when the screen in front (else the app) is in
     * dark mode.
     */
    @JvmStatic
    fun getColorDrawableWithDarkModeSupportUsingColorInt(color: Int, darkModeColor: Int): ColorDrawable {
        // No context is passed, so the foreground activity decides, falling back to the
        // application context; with neither available the light colour is used.
        val context: Context? = ZCBaseActivity.currentActivity ?: ZCBaseUtil.applicationContext
        return ColorDrawable(if (context != null && isNightMode(context)) darkModeColor else color)
    }

    /** A plain fill of [colorRes], or of [darkModeColorRes] in night mode. */
    @JvmStatic
    fun getColorDrawableWithDarkModeSupport(context: Context, colorRes: Int, darkModeColorRes: Int): ColorDrawable {
        return ColorDrawable(context.getColor(if (isNightMode(context)) darkModeColorRes else colorRes))
    }

    /** [getColorDrawableWithDarkModeSupport] in the receiver form the list screens use. */
    @JvmName("colorDrawableWithDarkModeSupport")
    fun Context.getColorDrawableWithDarkModeSupport(colorRes: Int, darkModeColorRes: Int): ColorDrawable =
        getColorDrawableWithDarkModeSupport(this, colorRes, darkModeColorRes)

    /** Tints the drawable as [tintDrawable] does, with the colour itself instead of a resource. */
    fun Drawable.applyTintUsingColorInt(color: Int) {
        // Unlike tintDrawable, no API-level check or resource lookup is made; the colour is
        // applied directly.
        setTintMode(PorterDuff.Mode.SRC_OVER)
        setTint(color)
    }

    @JvmStatic
    fun getThemeAccentColor(context: Context): Int {
        // Returns the found theme's text colour and throws NullPointerException when no theme is
        // found, so it needs a themed context.
        return context.findTheme()!!.textColor
    }

    @JvmStatic
    fun toggleDeveloperOption(context: Context) {
        // Flips IS_DEVELOPER_OPTION_ENABLED in the "Login" preferences; isEnabled is the value
        // before the flip, so true here means the option is now being turned off.
        val sharedPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val isEnabled = sharedPrefs.getBoolean("IS_DEVELOPER_OPTION_ENABLED", false)

        sharedPrefs.edit().putBoolean("IS_DEVELOPER_OPTION_ENABLED", !isEnabled).apply()

        // Feature testing headers are turned off along with the developer option
        if (isEnabled) {
            val editor = sharedPrefs.edit()
            editor.putBoolean("AddFeatureTestingHeaders", false)
            editor.apply()
            // Only this disabling path touches the in-memory flag; turning the option on leaves
            // developerOption as it was.
            developerOption = false
        }

        // The toast text is fixed English rather than a string resource.
        val message = if (isEnabled) "Developer option disabled" else "Developer option enabled"
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun getThemeTextColorByIndex(context: Context, colorIndex: Int): Int {
        val resources = context.resources
        // Indexes 1 to 9 map to theme_text_color_one through nine and 1000 to theme_color_custom;
        // any other value, 0 and -1 included, uses the found theme's text colour or
        // theme_text_color_one.
        return when (colorIndex) {
            1 -> context.getColor(R.color.theme_text_color_one)
            2 -> context.getColor(R.color.theme_text_color_two)
            3 -> context.getColor(R.color.theme_text_color_three)
            4 -> context.getColor(R.color.theme_text_color_four)
            5 -> context.getColor(R.color.theme_text_color_five)
            6 -> context.getColor(R.color.theme_text_color_six)
            7 -> context.getColor(R.color.theme_text_color_seven)
            8 -> context.getColor(R.color.theme_text_color_eight)
            9 -> context.getColor(R.color.theme_text_color_nine)
            1000 -> context.getColor(R.color.theme_color_custom)
            else -> context.findTheme()?.textColor ?: context.getColor(R.color.theme_text_color_one)
        }
    }

    // Serves a local file to the webview with byte range support
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createFileWebResourceResponse(file: File): WebResourceResponse {
        // The stream is opened immediately, so a missing file throws FileNotFoundException here,
        // and the response then owns the open stream. No MIME type or encoding is given; the
        // accept-ranges header tells the web view it may ask for byte ranges.
        val length = file.length()
        val fis = FileInputStream(file)
        val fileWebResourceResponse = WebResourceResponse("", "", java.io.BufferedInputStream(fis))
        val responseHeaders = HashMap<String, String>()
        responseHeaders["accept-ranges"] = "bytes"
        fileWebResourceResponse.setResponseHeaders(responseHeaders)
        return fileWebResourceResponse
    }

    /**
     * Decides from a child's result whether this activity closes and passes the result up. A popup
     * child forwards SCRIPT_REFRESH, IS_CLOSE_DIALOG, the same-window flag and the remaining URL
     * list with RESULT_OK and finishes; a same-window popup result finishes any activity but the
     * dashboard; OPENURL_AND_FINISH_THIS starts the returned intent and finishes unless this is
     * the dashboard. Returns true when it acted.
     */
    @JvmStatic
    fun handleSameWindowPopupResult(activity: ZCBaseActivity, requestCode: Int, resultIntent: Intent?, shouldFinish: Boolean): Boolean {
        val newIntent = resultIntent ?: return false
        val activityIntent = activity.intent

        val isSameWindowPopup = newIntent.getBooleanExtra("isOpenedAsSameWindowFromPopup", false)
        // Child means this activity itself was opened as a popup (its own intent's openAsPopup) or
        // the result came back for request code 28.
        val isSameWindowChild = activityIntent.getBooleanExtra("openAsPopup", false) || requestCode == 28

        when {
            // when takes only the first true branch: a popup child whose result carries none of
            // the three flags returns false without trying the later cases.
            isSameWindowChild -> {
                val scriptRefresh = newIntent.getBooleanExtra("SCRIPT_REFRESH", false)
                val isCloseDialog = newIntent.getBooleanExtra("IS_CLOSE_DIALOG", false)
                when {
                    scriptRefresh || isCloseDialog || isSameWindowPopup -> {
                        val remainingOpenUrlList = newIntent.getParcelableArrayListExtra<Parcelable>("REMAINING_OPEN_URL_LIST")
                        // A fresh intent carries just these four values up; the remaining list is
                        // copied even when null.
                        Intent().apply {
                            putExtra("SCRIPT_REFRESH", scriptRefresh)
                            putParcelableArrayListExtra("REMAINING_OPEN_URL_LIST", remainingOpenUrlList)
                            putExtra("isOpenedAsSameWindowFromPopup", isSameWindowPopup)
                            putExtra("IS_CLOSE_DIALOG", isCloseDialog)
                            activity.setResult(Activity.RESULT_OK, this)
                        }
                        activity.finish()
                        return true
                    }
                }
            }
            // Reached only when this activity is not a popup child.
            isSameWindowPopup -> {
                // The dashboard activity stays open
                if (activity.javaClass != (ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java) as ApplicationUIHelper?)?.getAppDashboardClass()) {
                    // shouldFinish decides only whether RESULT_OK with the flag is set for the
                    // parent; the activity finishes either way.
                    if (shouldFinish) {
                        Intent().apply {
                            putExtra("isOpenedAsSameWindowFromPopup", true)
                            activity.setResult(Activity.RESULT_OK, this)
                        }
                    }
                    activity.finish()
                    return true
                }
            }
            newIntent.getBooleanExtra("OPENURL_AND_FINISH_THIS", false) -> {
                val isDashboardActivity = activity.javaClass == (ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java) as ApplicationUIHelper?)?.getAppDashboardClass()
                // The returned intent itself is started, so it must be launchable as an activity
                // intent.
                activity.startActivity(newIntent)
                if (!isDashboardActivity) {
                    activity.finish()
                }
                return true
            }
        }
        return false
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun cacheMediaResponse(context: Context, httpCon: HttpURLConnection, inputStream: InputStream): WebResourceResponse? {
        // Only audio or video responses are cached; for anything else null is returned and the
        // stream is left unread for the caller. Otherwise the body is written into
        // webview_temp_files under the filepath query value, and a response reading that file is
        // returned, or null when the file could not be made.
        val contentType = httpCon.contentType
        if (contentType == null || (!contentType.contains("audio/") && !contentType.contains("video/"))) {
            return null
        }

        val destinationDirectory = File(context.cacheDir, "webview_temp_files")
        if (!destinationDirectory.exists()) destinationDirectory.mkdir()
        val query = httpCon.url.query
        // With no filepath parameter the current time in milliseconds names the file, so later
        // requests, which look files up by filepath, cannot find it.
        val fileNameSuffix = extractFilePathParam(query, false) ?: System.currentTimeMillis().toString()
        val targetFile = File(destinationDirectory, fileNameSuffix)

        // Download into a uniquely named temporary file first
        val uniquePrefix = System.currentTimeMillis()
        val tempFilename = "${uniquePrefix}_$fileNameSuffix"
        val tempFile = File(destinationDirectory, tempFilename)
        // Canonical-path check: a filepath such as "../x" that would leave the folder gets null
        // and nothing is written.
        if (!isInsideDirectory(destinationDirectory, targetFile) || !isInsideDirectory(destinationDirectory, tempFile)) {
            return null
        }

        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(tempFile)
            val buffer = ByteArray(8192)
            while (true) {
                val bytesRead = inputStream.read(buffer)
                if (bytesRead == -1) {
                    break
                }
                outputStream.write(buffer, 0, bytesRead)

                // Another request has already cached this file, so the temporary copy is dropped
                if (targetFile.exists()) {
                    outputStream.close()
                    try {
                        if (tempFile.exists()) {
                            tempFile.delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The loop ends with the temp file deleted, so the rename in finally is
                    // skipped and the existing target is served.
                    break
                }
            }
        } catch (exception: Exception) {
            // A failed read removes the partial temp file so the finally block does not rename it
            // into place.
            Log.e("UtilKt", exception.message ?: "Unable to download file in webview..")

            try {
                if (tempFile.exists()) {
                    tempFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (e: IOException) {
                    Log.e("UtilKt", e.message ?: "")
                }
            }
            // A completed download becomes the cached file
            if (tempFile.exists()) {
                // The rename's boolean result is not checked; the targetFile test below decides
                // the outcome.
                tempFile.renameTo(targetFile)
            }
        }

        // Whether written now or by an earlier request, an existing target file is served.
        if (targetFile.exists()) {
            return createFileWebResourceResponse(targetFile)
        }

        return null
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The added separator keeps
     * a sibling such as webview_temp_files2 from passing as inside webview_temp_files, and the
     * directory itself does not count as inside; an IOException gives false.
     */
    private fun isInsideDirectory(directory: File, file: File): Boolean {
        return try {
            val basePath = directory.canonicalFile.path
            file.canonicalFile.path.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Takes the first filepath= parameter that yields a value, dropping one leading "/":
     * "a=1&filepath=/123_song.mp3" gives "123_song.mp3", or "song.mp3" with excludePrefix. With
     * excludePrefix a value without "_" is skipped and later parameters are tried. The value is
     * not URL-decoded; a null query or no match gives null.
     */
    @JvmStatic
    fun extractFilePathParam(queryString: String?, excludePrefix: Boolean): String? {
        if (queryString != null) {
            val paramsInfo = queryString.split("&").toTypedArray()
            for (i in paramsInfo.indices) {
                if (paramsInfo[i].startsWith("filepath=")) {
                    val filePathParam = paramsInfo[i].substring("filepath=".length)
                    val param = if (filePathParam.startsWith("/")) {
                        filePathParam.substring(1)
                    } else filePathParam
                    if (!excludePrefix) {
                        return param
                    }
                    // Strip everything up to the first underscore
                    val paramSegmentSeparator = param.indexOf("_") + 1
                    // indexOf returns -1 when there is no underscore, so the separator index is 0
                    // in exactly that case.
                    if (paramSegmentSeparator != 0) {
                        return param.substring(paramSegmentSeparator)
                    }
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getFileNameFromUrl(stringUrl: String, excludePrefix: Boolean): String? {
        // Everything after the first "?" is treated as the query, any fragment included; a URL
        // without "?" gives null.
        return if (stringUrl.contains("?")) {
            val query: String = stringUrl.substring(stringUrl.indexOf("?") + 1)
            extractFilePathParam(query, excludePrefix)
        } else null
    }

    /**
     * Answers a web view request in order: the StorageUtil file cache when shouldCache, then a
     * file already in webview_temp_files named by the filepath parameter, then a live connection.
     * Image downloads from the two file endpoints may be cached through StorageUtil, and audio or
     * video through cacheMediaResponse; any exception gives null.
     */
    @JvmStatic
    fun interceptWebviewUrlRequest(view: WebView, url: String, headers: Map<String, String>?, shouldCache: Boolean): WebResourceResponse? {
        try {
            // Serve a previously cached file before making a network request
            if (shouldCache) {
                val contextSession = view.context
                val standardFileStream = StorageUtil.openFileStream(contextSession, URL(url), false)
                if (standardFileStream != null) {
                    return WebResourceResponse("", "", standardFileStream)
                }
            }
            // Serve media already downloaded into the webview temp folder
            val fileName = getFileNameFromUrl(url, false)
            if (fileName != null && !fileName.isBlank()) {
                val res = view.context
                val cacheDir = res.cacheDir
                val fileCacheWebview = File(cacheDir, "webview_temp_files")
                val audioOrMediaFile = File(fileCacheWebview, fileName)
                if (isInsideDirectory(fileCacheWebview, audioOrMediaFile) && audioOrMediaFile.exists()) return createFileWebResourceResponse(audioOrMediaFile)
            }
            // Auth headers are built only for isCreatorUrl URLs or the export server host;
            // runBlocking holds the calling thread until every header value is built.
            val authHeaders: Map<String, String?>? = if (!CreatorApiClient.isCreatorUrl(url) && CreatorApiClient.extractHost(url) != ZCURL.getCreatorExportServerURLWithoutPrefix()) null else runBlocking {
                LazyAuthHeaderFactory.resolveAuthHeaderKeys()?.associateWith { LazyAuthHeaderFactory(it).buildHeader() }
            }
            val urlConnection: URLConnection = URL(url).openConnection()
            val httpCon = urlConnection as HttpURLConnection
            if (authHeaders != null) {
                for ((key, attachedValue) in authHeaders) {
                    httpCon.setRequestProperty(key, attachedValue)
                }
            }
            // Default headers come after the auth headers and overwrite any of the same name, as
            // setRequestProperty replaces earlier values.
            NetworkUtil.addDefaultHeaders(httpCon)

            // The webview's own headers are applied last so they take precedence
            if (headers != null) {
                for ((key, attachedValue) in headers) {
                    httpCon.setRequestProperty(key, attachedValue)
                }
            }
            httpCon.connect()
            val mediaType: String? = httpCon.contentType
            var responseStream: InputStream? = null

            // Image caching applies only with shouldCache, an image content type and a URL naming
            // one of the two download endpoints.
            if (shouldCache && mediaType != null && mediaType.contains("image/") && (url.contains("DownloadFileFromMig.do") || url.contains("downloadfile"))) {
                val openMediaType = view.context
                responseStream = StorageUtil.downloadAndOpenStream(openMediaType, httpCon, false)
            }

            // Read the response directly when it was not served from the image cache
            if (responseStream == null) {
                responseStream = httpCon.inputStream
                val audioWebResource = view.context
                // When the media was cached, the network stream is closed and the connection
                // released, and the web view reads the cached file instead.
                val responseWebResource1 = cacheMediaResponse(audioWebResource, httpCon, responseStream)
                if (responseWebResource1 != null) {
                    try {
                        responseStream.close()
                    } catch (e: IOException) {
                        Log.e("UtilKt", e.message ?: "")
                    }
                    httpCon.disconnect()
                    return responseWebResource1
                }
            }
            return WebResourceResponse("", "", responseStream)
        } catch (e: Exception) {
            Log.e("", e.toString())
            return null
        }
    }

    @JvmStatic
    fun getFontCacheFile(context: Context, fileName: String): File {
        // Only builds the path cacheDir/fonts/fileName; nothing is created or checked.
        val fontCacheDirectory = File(context.cacheDir, "fonts" + File.separator + fileName)
        return fontCacheDirectory
    }

    @JvmStatic
    fun createGlideUrl(request: URLPair, queryParams: String?): ZCGlideUrl? {
        // The full URL string with the request's own headers; queryParams fills the parameter
        // buildAuthenticatedGlideUrl names imageBucketSize.
        return buildAuthenticatedGlideUrl(ZCURL.getURLString(request), request.headers, queryParams)
    }

    @JvmStatic
    fun buildAuthenticatedGlideUrl(
        resolvedUrl: String?,
        defaultHeaders: Map<String, String>?,
        imageBucketSize: String?
    ): ZCGlideUrl? {
        // Null or blank URLs give null. isCreatorUrl URLs get the default network headers, then
        // each auth header as a LazyAuthHeaderFactory whose value is built only when Glide makes
        // the request, then defaultHeaders; any other host gets no headers, so the session's
        // headers go only to those URLs. The size bucket comes from defaultHeaders either way.
        if (resolvedUrl.isNullOrBlank()) {
            return null
        }
        val headers: Headers = if (CreatorApiClient.isCreatorUrl(resolvedUrl)) {
            val headerBuilder = LazyHeaders.Builder()
            for (entry in NetworkUtil.getDefaultHeaders().entries) {
                headerBuilder.addHeader(entry.key, entry.value)
            }
            // Auth header values are resolved lazily when Glide makes the request
            for (headerKey in LazyAuthHeaderFactory.resolveAuthHeaderKeys().orEmpty()) {
                headerBuilder.addHeader(
                    headerKey,
                    LazyAuthHeaderFactory(headerKey)
                )
            }
            defaultHeaders?.forEach { (key, value) ->
                headerBuilder.addHeader(key, value)
            }
            headerBuilder.build()
        } else {
            Headers.NONE
        }
        val bucketSize = CreatorApiClient.getSizeBucket(defaultHeaders)
        return ZCGlideUrl(resolvedUrl, headers, imageBucketSize, bucketSize)
    }

    @JvmStatic
    fun replaceUrlSpans(context: Context, textView: TextView) {
        // Text that is not already Spannable is copied into a SpannableString, so the new spans
        // take effect only once it is assigned back at the end.
        val textSpannable: Spannable =
            textView.text as? Spannable ?: SpannableString(textView.text)
        textSpannable.getSpans(0, textSpannable.length, URLSpan::class.java)
            ?.takeIf { it.isNotEmpty() }
            ?.let { existingSpans ->
                // Links open outside the app, after the external-app consent where that is asked for.
                val urlHandler: (String) -> Boolean = { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startExternalIntent(context, intent, Runnable { context.startActivity(intent) })
                    true
                }
                // Each replacement keeps the old span's start, end and flags; spans with a null
                // URL are left untouched.
                existingSpans.forEach { span ->
                    span.url?.let { url ->
                        val spanStart = textSpannable.getSpanStart(span)
                        val spanEnd = textSpannable.getSpanEnd(span)
                        val spanFlag = textSpannable.getSpanFlags(span)

                        textSpannable.removeSpan(span)
                        textSpannable.setSpan(URLSpanNoUnderline(url, true, urlHandler), spanStart, spanEnd, spanFlag)
                    }
                }

                // The text is reassigned only when there were URL spans to replace.
                textView.text = textSpannable
            }
    }

    @JvmStatic
    fun observeScreenResource(
        activity: ZCBaseActivity,
        fragment: Fragment?,
        viewModel: BaseViewModel,
        rootView: View,
        callback: ZCCommonCoroutineCallbackHandling? = null,
        ownerObserver: LifecycleOwner? = null
    ) {
        // The observer is bound to ownerObserver when given, otherwise to the activity, and each
        // emitted resource goes through handleResourceState.
        val observerToUse = ownerObserver ?: activity
        viewModel.screenResource.observe(observerToUse) { resource ->
            handleResourceState(activity, fragment, rootView, resource as Resource<*>?, callback)
        }
    }

    @JvmStatic
    fun getSizeBucketKey(width: Int, height: Int, defaultBucketKey: String): String {
        // Negative sizes return the default key. Otherwise both sides must fall under a bound:
        // 200×100 gives "220", 300×100 gives "710" because 300 is not under 220, and 800×100 gives
        // "1310".
        if (width < 0 || height < 0) {
            return defaultBucketKey
        } else if (width < sizeBucketSmall && height < sizeBucketSmall) {
            return "220"
        } else if (width < sizeBucketMedium && height < sizeBucketMedium) {
            return "710"
        }
        return "1310"
    }

    @JvmStatic
    fun getRgbaColorString(color: Int): String {
        // Builds a CSS-style rgba string. From Android O the channels come from Color.valueOf as
        // floats times 255, printed with a decimal point (red 255 becomes "255.0"); before O they
        // are integers. Alpha is 0..1 either way: 0x80FF0000 gives 128 / 255 ≈ 0.5019608.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val colorValue = Color.valueOf(color)
            val red = colorValue.red() * 255.0f
            val green = colorValue.green() * 255.0f
            val blue = colorValue.blue() * 255.0f
            val alpha = colorValue.alpha()
            return "rgba($red, $green, $blue, $alpha)"
        }
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val alpha = Color.alpha(color) / 255.0f
        return "rgba($red, $green, $blue, $alpha)"
    }

    /**
     * Unwraps ContextWrapper layers one base context at a time until an Activity is reached; an
     * application or other non-wrapper context ends with null.
     */
    @JvmStatic
    fun findActivity(context: Context): Activity? {
        if (context is Activity) {
            return context
        }
        if (context is ContextWrapper) {
            return findActivity(context.baseContext)
        }
        return null
    }

    /**
     * A web view client that serves the app's own files through the signed-in session, with or
     * without caching.
     */
    @JvmStatic
    fun getCustomWebViewClientToInterceptRequest(app: ZCApplication?, isCacheEnabled: Boolean): ZCCustomWebViewClient {
        val webViewClient = ZCCustomWebViewClient(app)
        webViewClient.isCacheEnabled = isCacheEnabled
        return webViewClient
    }

    /**
     * Tries the context's activity first when it is a ZCBaseActivity, passing the fragment, then
     * the task invoker as a fragment, a ZCBaseActivity or a container helper. An
     * IllegalStateException raised on the way is logged and turned into null.
     */
    @JvmStatic
    fun getCurrentComponentModelSession(context: Context, fragment: Fragment?, asyncProperties: AsyncProperties?): ZCComponent? {
        var currentContext = context
        try {
            val activity = findActivity(currentContext)
            if (activity != null) {
                currentContext = activity
            }
            if (currentContext is ZCBaseActivity) {
                return ZCModelSessionUtil.getComponentModelSession(currentContext, fragment)
            }
            val invoker = asyncProperties?.taskInvoker
            if (invoker != null) {
                if (invoker is Fragment) {
                    return ZCModelSessionUtil.getComponentModelSession(null, invoker)
                }
                if (invoker is ZCBaseActivity) {
                    return ZCModelSessionUtil.getComponentModelSession(invoker, null)
                }
                if (invoker is ZCCompBasedContainerHelper) {
                    return invoker.getZCComponent()
                }
            }
            return null
        } catch (e: IllegalStateException) {
            Log.e("ZCBaseUtil", "Error while getting current component ::: " + e.message)
            return null
        }
    }

    /**
     * Resolves from the invoker itself first (fragment, ZCBaseActivity, container helper), then
     * from its context as a ZCBaseActivity or container helper; null when none fits.
     */
    @JvmStatic
    fun getComponentModelSession(invoker: ZCTaskInvoker): ZCComponent? {
        if (invoker is Fragment) {
            return ZCModelSessionUtil.getComponentModelSession(null, invoker)
        }
        if (invoker is ZCBaseActivity) {
            return ZCModelSessionUtil.getComponentModelSession(invoker, null)
        }
        if (invoker is ZCCompBasedContainerHelper) {
            return invoker.getZCComponent()
        }
        val context = invoker.getContext()
        if (context is ZCBaseActivity) {
            return ZCModelSessionUtil.getComponentModelSession(context, null)
        }
        if (context is ZCCompBasedContainerHelper) {
            return context.getZCComponent()
        }
        return null
    }

    @JvmStatic
    fun getEnvironmentLabel(context: Context, environment: ZCEnvironment): String {
        // The when covers all three environments, so adding an enum value stops compilation here
        // until it gets a label.
        return when (environment) {
            ZCEnvironment.DEVELOPMENT -> context.getString(R.string.ui_label_environment_development)
            ZCEnvironment.STAGE -> context.getString(R.string.ui_label_environment_stage)
            ZCEnvironment.PRODUCTION -> context.getString(R.string.ui_label_environment_production)
        }
    }

    /**
     * The headers that authorize a request with the signed-in user's token (the app's token
     * provider fetches it, blocking the thread); null when there is no provider or no token.
     */
    @JvmStatic
    @Throws(ZCException::class)
    fun fetchAuthHeaders(): Map<String, String>? = runBlocking {
        (CreatorApiClient.apiClient3?.fetchTokenResult() as? AccessTokenResponse)?.headers
    }

    @JvmStatic
    fun getGlideRequestManager(context: Context): RequestManager {
        // Returns the cached manager when one exists; the first is built on the application
        // context, so it is not tied to any activity's lifecycle.
        glideRequestManager?.let { return it }

        val requestManager = Glide.with(context.applicationContext)
        glideRequestManager = requestManager
        return requestManager
    }

    /**
     * Clears the signed-in user's data in a fixed order: mark the logout as started, let the app
     * module clean up, clear the API session and crypt cache, delete cached and user files and
     * offline records, clear Glide, caches, preferences and cookies, then drop the credential and
     * reset locale and analytics. It suspends only to switch to the main thread for Glide's memory
     * clear; a failed user lookup is logged and treated as no user.
     */
    suspend fun signOutSync(context: Context) {
        val sharedPreferences = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val currentUser = try {
            ZOHOCreator.getCurrentUser()
        } catch (e: ZCException) {
            Log.e("ZCBaseUtil", e.message ?: "")
            null
        }
        val loggedInUserId = currentUser?.zuId
        val editor = sharedPreferences.edit()
        // The logout flag and the user's id are stored before anything is deleted, so they are in
        // place even if a later step fails.
        editor.putBoolean("IS_LOGOUT_INITIATED", true)
        if (loggedInUserId != null) {
            editor.putString("LOGGED_IN_USER_ID_DURING_LOGOUT", loggedInUserId)
        }
        editor.apply()

        // The app module (when registered) drops its per-user state: its offline data, cached
        // files, preferences and push registration go through its own sign-out hook.
        val appModuleHelper = ZCBaseDelegate.getHelper(ApplicationUIHelper::class.java) as ApplicationUIHelper?
        if (appModuleHelper != null) {
            // Only with an app module registered are notifications cancelled, the Translation and
            // FileDownloadService preferences cleared and files in the profile download folder
            // deleted; subfolders there stay, since File.delete fails on non-empty directories.
            run {
                appModuleHelper.getModuleSignOutHelper()?.handleAppSignOut(context, currentUser)
                val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
                context.getSharedPreferences("Translation", Context.MODE_PRIVATE).edit().clear().apply()
                val downloadPreferences = context.applicationContext.getSharedPreferences("FileDownloadService", Context.MODE_PRIVATE)
                downloadPreferences.edit().clear().apply()
                try {
                    val externalFilesDir = context.getExternalFilesDir(null)
                    val downloadFolder = File(externalFilesDir, ZCBaseUtil.getProfileFolderPath(context))
                    if (downloadFolder.isDirectory && downloadFolder.listFiles() != null) {
                        val files = downloadFolder.listFiles()!!
                        for (file in files) {
                            file.delete()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                CreatorJAnalyticsUtil.removeUserInstanceFromAnalytics(currentUser)
            }
        }

        // The API session is cleared before the crypt cache and the stored files are removed.
        CreatorApiClient.clearSession(context)

        val cryptKey = AppHelper.getServerUrl()
        val cryptValues = HashMap<String, String>()
        // The crypt cache entry is cleared only when the server URL is an allowed host name.
        val serviceName = if (CreatorApiClient.isAllowedHostName(cryptKey, false)) "creator" else null
        val cryptInfo = if (serviceName == null) null else CreatorCryptInfo("ZCreatorCryptInfo", "creator", serviceName, cryptKey, cryptValues)
        if (cryptInfo != null) {
            CryptInfoCache.clear(context, cryptInfo)
        }

        // Glide's disk cache is cleared here on the caller's thread, which Glide requires to be a
        // background thread; clearMemory must run on the main thread, hence the withContext below.
        Glide.get(context).clearDiskCache()
        val files = context.filesDir.listFiles()
        if (files != null) {
            // Top-level entries are deleted except the two urlRequirements files and Quartz; the
            // four named entries go recursively, the rest with delete(), which leaves non-empty
            // directories in place.
            for (file in files) {
                // Url requirement files and the Quartz folder survive sign out
                if (file.name != "urlRequirements.txt" && file.name != "urlRequirementsForPortal.txt" && file.name != "Quartz") {
                    when (file.name) {
                        "zc_media_files_cache",
                        "SelectedAddressesList.json",
                        "share_dummy",
                        "RecentSearchesFile.json" -> StorageUtil.deleteRecursively(file)
                        else -> file.delete()
                    }
                }
            }

            // Offline records, the storage cache and the okio pass below run only when filesDir
            // could be listed.
            val dbHelper = ZOHOCreator.getRecordDBHelper()
            if (dbHelper != null) {
                try {
                    // The signed-out user's offline records go with the user.
                    dbHelper.getUserDatabaseImpl().removeAllData()
                } catch (e: Exception) {
                    Log.e("DB Helper", e.message ?: "")
                }
            }
            StorageUtil.clearCache(context)

            val filesDirPath = context.filesDir.toOkioPath()
            // A second listing taken after the first pass; remaining entries are matched by name,
            // and page-cache and portal_pages folders are deleted with their contents.
            for (path in FileSystem.SYSTEM.list(filesDirPath)) {
                val name = path.name
                when (name) {
                    "notificationList.json",
                    "allAppsList.json",
                    "userInfo.json",
                    "userInfo.xml",
                    "personalAppList.json",
                    "bookingsappdetails.json",
                    "navList.xml" -> FileSystem.SYSTEM.delete(path)

                    else -> {
                        if (name.startsWith("sections_") && name.endsWith("List.xml")) {
                            FileSystem.SYSTEM.delete(path)
                        } else if (name.startsWith("sections_") && name.endsWith("List.json")) {
                            FileSystem.SYSTEM.delete(path)
                        } else if (name.startsWith("sections_") && name.endsWith("List.meta")) {
                            FileSystem.SYSTEM.delete(path)
                        } else if (name.endsWith("_meta.json")) {
                            FileSystem.SYSTEM.delete(path)
                        } else if ((name.startsWith("zcViewOffline_") || name.startsWith("zcViewCache_")) && name.endsWith(".json")) {
                            FileSystem.SYSTEM.delete(path)
                        } else if (name == "page-cache" || name == "portal_pages") {
                            if (FileSystem.SYSTEM.exists(path)) {
                                FileSystem.SYSTEM.deleteRecursively(path)
                            }
                        } else {
                            // Files whose suffix after the underscore is a number are user specific
                            val suffix = name.substringAfter("_", "")
                            // substringAfter splits at the first underscore, and only a suffix
                            // without "." that parses as a Long is deleted: "cache_12345" goes,
                            // while "cache_1.json" and "a_b_123" (suffix "b_123") stay, and
                            // directories are never deleted here.
                            if (suffix.isNotEmpty() && !suffix.contains(".")) {
                                try {
                                    suffix.toLong()
                                    if (!FileSystem.SYSTEM.metadata(path).isDirectory) {
                                        FileSystem.SYSTEM.delete(path)
                                    }
                                } catch (e: NumberFormatException) {
                                }
                            }
                        }
                    }
                }
            }
        }

        // clearMemory needs the main thread, so this step switches there and then returns to the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            Glide.get(context).clearMemory()
        }
        ZCBaseUtil.clearCache(context)
        context.getSharedPreferences("COMPONENT_USER_PREFERENCES", Context.MODE_PRIVATE).edit().clear().apply()
        // With null callbacks the cookie removals start without this method waiting for them to
        // finish.
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.removeSessionCookies(null)
        // The user credential is dropped after all the data clean-up above.
        ZOHOUser.setUserCredentialNull()

        if (appModuleHelper != null) {
            run {
                if (context is Activity) {
                    // Only an Activity context gets its locale set back to the device language
                    // stored by initSystemLocale.
                    CreatorOfflineManager.applyAppLocale(ZOHOCreator.deviceLocale.language, context, null)
                }
                // Pending device-verification listeners are discarded so none carries over into
                // the next session.
                DeviceVerificationProvider.getInstance().pendingListeners.clear()
                // Usage stats and then crash reporting are turned back on for the next user, keeping the
                // anonymity setting as it is.
                if (CreatorJAnalyticsUtil.appAnalyticsProviderExists) {
                    CreatorJAnalyticsUtil.sendUsageStats(true)
                    CreatorJAnalyticsUtil.enableCrashReporting(true)
                }
            }
        }
    }

    /** [updateMenuIconView] under the name the drawer and toolbar builders call it by. */
    @JvmStatic
    fun setPropertiesToMenuIconView(activity: Activity, view: View, iconText: String, badgeCount: Int, iconColor: Int, badgeTextColor: Int, badgeColor: Int) {
        updateMenuIconView(activity, view, iconText, badgeCount, iconColor, badgeTextColor, badgeColor)
    }

    /** Moves the count badge of a menu icon layout from the icon's end corner to its start corner. */
    @JvmStatic
    fun convertNotificationCountIconToLeft(layout: androidx.constraintlayout.widget.ConstraintLayout) {
        // Works on a copy of the layout's constraints: the badge's end link is cleared and its
        // start tied to the icon's start, then the copy is applied back.
        val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.clear(R.id.actionbar_notifcation_textview, androidx.constraintlayout.widget.ConstraintSet.END)
        constraintSet.connect(
            R.id.actionbar_notifcation_textview, androidx.constraintlayout.widget.ConstraintSet.START,
            R.id.actionbar_menu_image, androidx.constraintlayout.widget.ConstraintSet.START
        )
        constraintSet.applyTo(layout)
    }

    /** Tints the drawable with the colour resource, only while dark mode is applied. */
    @JvmStatic
    fun applyTintIfDarkMode(context: Context, drawable: Drawable, colorResId: Int) {
        // In light mode the drawable is left untouched.
        if (isDarkModeApplied(context)) {
            tintDrawable(context, drawable, colorResId)
        }
    }

    /**
     * Colour of the toolbar menu icons: the colour of the app theme numbered [themeColor], or the
     * screen's theme colour when none is given; white while dark mode is applied.
     */
    @JvmStatic
    @JvmOverloads
    fun getThemeColorForMenuIcon(context: Context, themeColor: Int = -1): Int {
        if (isDarkModeApplied(context)) {
            return Color.WHITE
        }
        return if (themeColor == -1) ZCBaseUtil.getThemeColor(context) else ZCBaseUtil.getThemeColor(themeColor, context)
    }

    /**
     * Shows [contentView] in the default popup window (the given background, the default elevation
     * when null) dropped down from [anchor] with [gravity]; width -1 fills the screen's width.
     */
    @JvmStatic
    fun showDefaultPopupWindow(activity: Activity, contentView: View?, anchor: View, popupBackground: Int, gravity: Int, elevation: Float?, width: Int): PopupWindow {
        // The width set here replaces the MATCH_PARENT from createPopupWindow, and gravity aligns
        // the dropped-down popup to that edge of the anchor.
        val popupWindow = createPopupWindow(activity, contentView, popupBackground, elevation)
        popupWindow.width = width
        popupWindow.showAsDropDown(anchor, 0, 0, gravity)
        return popupWindow
    }

    /**
     * Binds the view model's screen resource to the screen: loading, errors and retries are shown
     * on [rootView] (through [callback] when given) for as long as the fragment's view, or the
     * activity when there is no fragment, lives.
     */
    @JvmStatic
    fun initViewModel(activity: ZCBaseActivity, fragment: Fragment?, viewModel: BaseViewModel, rootView: View, callback: ZCCommonCoroutineCallbackHandling?) {
        // fragment.viewLifecycleOwner throws IllegalStateException when the fragment has no view,
        // so with a fragment this must be called between onCreateView and onDestroyView.
        observeScreenResource(activity, fragment, viewModel, rootView, callback, fragment?.viewLifecycleOwner ?: activity)
    }

    @JvmStatic
    fun initViewModel(activity: ZCBaseActivity, viewModel: BaseViewModel, rootView: View, callback: ZCCommonCoroutineCallbackHandling?) {
        // Activity-only form: the activity owns the observer.
        initViewModel(activity, null, viewModel, rootView, callback)
    }

    /** [launchExternalIntent] under the name the screens call it by. */
    @JvmStatic
    @JvmOverloads
    fun launchIntentSafely(
        context: Context,
        intent: Intent?,
        actionCallback: Runnable,
        interceptCallback: Runnable? = null,
        skipConsentDialog: Boolean = false
    ): Boolean = launchExternalIntent(context, intent, actionCallback, interceptCallback, skipConsentDialog)

    /** Folder (relative to the app's private storage) the web views' captured photos and videos go to. */
    @JvmStatic
    fun getMediaCapturePathForWebview(context: Context): String =
        File.separator + "zc_media_files_cache" + File.separator + "webview_captured_media" + File.separator

    /** Glide model for an authenticated image request; [cacheKey] keys the cached image. */
    @JvmStatic
    @JvmOverloads
    fun getGlideUrl(request: URLPair, cacheKey: String? = null): ZCGlideUrl? = createGlideUrl(request, cacheKey)

    /** Glide model for an image url, with the session's headers when it is a server url. */
    @JvmStatic
    fun getGlideUrl(url: String?, cacheKey: String?): ZCGlideUrl? = buildAuthenticatedGlideUrl(url, null, cacheKey)

    /** The extension forms of [getGlideUrl], as the page builders call them. */
    @JvmName("getGlideUrlOfRequest")
    fun URLPair.getGlideUrl(cacheKey: String? = null): ZCGlideUrl? = createGlideUrl(this, cacheKey)

    @JvmName("getGlideUrlOfString")
    fun String.getGlideUrl(cacheKey: String? = null): ZCGlideUrl? = buildAuthenticatedGlideUrl(this, null, cacheKey)

    /** [text] cut to [limit] characters with an ellipsis at [where]. */
    @JvmStatic
    fun ellipsize(text: String?, limit: Int, where: TextUtils.TruncateAt): String? {
        // Null stays null and text up to limit is unchanged. With limit 5 and "abcdefgh": START
        // gives "…efgh", MIDDLE gives "a…gh" (half is 2, so 1 + 1 + 2 characters, one under limit
        // for even limits), END gives "abcd…".
        val safeText = text ?: return null
        return when {
            safeText.length <= limit -> safeText
            where == TextUtils.TruncateAt.START -> "\u2026" + safeText.drop(safeText.length - (limit - 1))
            where == TextUtils.TruncateAt.MIDDLE -> {
                val half = limit / 2
                safeText.take(half - 1) + "\u2026" + safeText.drop(safeText.length - half)
            }
            else -> safeText.take(limit - 1) + "\u2026"
        }
    }

    /** The colour [overlayColorResId] laid over [baseColorResId], as one background. */
    @JvmStatic
    fun createLayeredColorDrawable(context: Context, baseColorResId: Int, overlayColorResId: Int): android.graphics.drawable.LayerDrawable {
        // The second layer is drawn over the first, so a translucent overlay tints the base colour
        // and an opaque one hides it.
        return android.graphics.drawable.LayerDrawable(
            arrayOf<Drawable>(
                ColorDrawable(ContextCompat.getColor(context, baseColorResId)),
                ColorDrawable(ContextCompat.getColor(context, overlayColorResId))
            )
        )
    }

    /** [copyModelSession] under the name the page builders call it by: the component copied under [app]. */
    @JvmStatic
    fun cloneZCComponent(app: ZCApplication?, component: ZCComponent?): ZCComponent? = copyModelSession(app, component)

    /** Colours of the pull-to-refresh spinner: the screen's theme colour. */
    @JvmStatic
    fun getSwipeRefreshColors(context: Context): IntArray = intArrayOf(ZCBaseUtil.getThemeColor(context))

    /**
     * Callback for showOptionsPopup, called with the option whose row or list item was tapped,
     * before the popup is dismissed.
     */
    interface OnOptionClickedListener {
        fun onOptionClicked(info: ValueAndIconPair)
    }
}

/** [ZCBaseUtilKt.ellipsize] for the callers that import it from the package. */
fun ellipsize(text: String?, limit: Int, where: TextUtils.TruncateAt): String? = ZCBaseUtilKt.ellipsize(text, limit, where)
