/*
 * Collects the UI module's shared helpers in one singleton: loaders, error screens and alerts,
 * custom toolbar and theme styling, routing open-url links to apps, custom tabs or an in-app web
 * view, media cache and download paths, ripples, dialogs and unit conversions. Much of it rests on
 * process-wide mutable state kept in the object's fields, such as the loader dialog, the pending
 * crouton, the offline-mode cache, the search operator maps, the single audio player and the
 * shared-object map, so a value one screen sets is what the next screen reads. Errors flow from an
 * exception's code into inline layouts, toasts, croutons or dialogs. Links flow from openUrl
 * through resolver checks to openInCustomTab and finally openUrlFallback. Several helpers read
 * applicationContext, currentActivity or the screen's theme with !!, so those must exist before
 * such a helper runs.
 */
package com.zoho.creator.ui.base

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.view.Gravity
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.zoho.creator.framework.user.ZOHOUser
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.shapes.OvalShape
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.webkit.JavascriptInterface
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.Button
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.ui.base.alertdialog.AlertDialogSecondaryUtil
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.alertdialog.NewThemeAlertDialogDefaultValuesUtil
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder
import com.zoho.creator.ui.base.compose.common.ui.ErrorHandlingUtil
import com.zoho.creator.ui.base.image.DownloadBitmapClientHelper
import com.zoho.creator.ui.base.image.ImageNetworkUtil
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.interfaces.ChatAgentModuleUIHelper
import com.zoho.creator.ui.base.interfaces.ComponentUIHelper
import com.zoho.creator.ui.base.interfaces.FormModuleUIHelper
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper
import com.zoho.creator.ui.base.interfaces.ReportModuleUIHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ViewVisibilityChangeListener
import com.zoho.creator.ui.base.location.ZCLocationUtil
import com.zoho.creator.ui.base.theme.ZCThemeSupportActivity
import com.zoho.creator.ui.base.theme.ZCAndroidThemeResources
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.theme.ui.TitleBarThemeConfig
import com.zoho.creator.ui.base.toolbar.ToolbarUIAccessHelper
import com.zoho.creator.ui.base.toolbar.ToolbarUIActionHelperImpl
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.GenericIcon
import com.zoho.creator.ui.base.zcmodelsession.ZCModelSessionUtil
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity

import de.keyboardsurfer.android.widget.crouton.Configuration as CroutonConfiguration
import de.keyboardsurfer.android.widget.crouton.Crouton
import de.keyboardsurfer.android.widget.crouton.LifecycleCallback
import de.keyboardsurfer.android.widget.crouton.Style as CroutonStyle

import java.io.File
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import androidx.appcompat.app.AlertDialog as AlertDialogHolder
import com.zoho.accounts.zohoaccounts.database.AppDatabase as AppDatabase2
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCAppTheme
import unnamed.ColorPair
import unnamed.ThemeInfo
import unnamed.ThemeHolder
import unnamed.AppHelper
import unnamed.CallbackHolder
import com.zoho.creator.framework.model.components.ZCComponentType as ComponentType
import com.zoho.creator.ui.base.compose.common.ui.ConfigureActionClickListener
import com.zoho.creator.ui.base.compose.common.ui.ConnectionErrorClickListener
import unnamed.ConnectionErrorDetails
import unnamed.CreatorConfig
import com.zoho.creator.framework.exception.ZCException
import unnamed.DataSourceErrorDetails
import unnamed.ErrorCodes
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import unnamed.HostActivity
import com.zoho.creator.ui.base.image.ImageClientHelper
import unnamed.IntegrationErrorDetails
import unnamed.BuildInfo
import com.zoho.creator.ui.base.compose.common.ui.ManageDataSourceClickListener
import com.zoho.creator.ui.base.compose.common.ui.ManageIntegrationsClickListener
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType as OpenTarget
import unnamed.CreatorApiClient
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreator
import unnamed.VisibilityMarginListener

/**
 * One instance per process: the fields below are read and written by every screen that calls in,
 * and nothing here resets them between screens except the explicit clear, dismiss and reset calls
 * further down.
 */
object ZCBaseUtil {

    /**
     * The activity that opens components of componentType: the first registered component module
     * (form, report, page, ...) or the app module that has one; null when none does.
     */
    @JvmStatic
    fun chooseActivity(componentType: ComponentType?): Class<*>? {
        // A null type returns null before any module helper or the application helper is asked.
        if (componentType == null) {
            return null
        }
        // A module helper answers null for types it does not open, and the loop moves on; the
        // first non-null class returned ends the search.
        for (moduleHelper in ZCBaseDelegate.moduleHelpers.values) {
            moduleHelper.getActivityClass(componentType)?.let { return it }
        }
        // Asked only when no module helper answered; when no ApplicationUIHelper is registered the
        // safe call makes the result null.
        val appHelper = ZCBaseDelegate.getHelper(com.zoho.creator.ui.base.interfaces.ApplicationUIHelper::class.java) as com.zoho.creator.ui.base.interfaces.ApplicationUIHelper?
        return appHelper?.getComponentActivityClass(componentType)
    }

    // Shared state flags
    var isRunning = false
    /**
     * Doubles as the audio player's "playing" flag: the play/pause button starts playback when it
     * is false and pauses when it is true, and dismissing the player sets it back to false.
     */
    var isAnimating = false
    /**
     * Reset to zero together with retryCount, retryLimit and pendingCount whenever a fresh audio
     * player is created on play and again when the player dialog is dismissed.
     */
    var counter = 0

    /**
     * Operator-code map built from the context handed to initOperatorCodes; its being non-null is
     * the only sign initOperatorCodes checks to know both maps were built.
     */
    var operatorCodes: HashMap<String, Int>? = null
    /**
     * Same labels built from the application context; getOperatorCode looks labels up here, so a
     * label must be in the language that context resolves strings in.
     */
    var operatorCodesAppContext: HashMap<String, Int>? = null
    /**
     * Marker style for the pending crouton: showCrouton compares the style it is given against
     * this exact instance with ===, so only passing this object gives the infinite duration and
     * tracking in pendingTask; an equal style built elsewhere is treated as an ordinary crouton.
     */
    @JvmField
    val croutonConfiguration: CroutonStyle = CroutonStyle.Builder()
        .setBackgroundColor(R.color.crouton_bg_color)
        .setHeight(70)
        .setGravity(Gravity.CENTER)
        .build()
    /**
     * Each extension is listed in lower and upper case only; ArrayList.contains compares exactly,
     * so a mixed-case extension such as "Jpg" is not found.
     */
    @JvmField
    val imageExtensions = object : ArrayList<String>() {
        init {
            add("jpg")
            add("jpeg")
            add("gif")
            add("png")
            add("bmp")
            add("webp")
            add("JPG")
            add("JPEG")
            add("GIF")
            add("PNG")
            add("BMP")
            add("WEBP")
        }
    }
    /**
     * Loader type for the calls that build their own AsyncProperties: 998 shows a given inline
     * view, 999 a dialog, 997 the animated dialog, and 1000 shows nothing. The show and the hide
     * calls read it separately, so it must not change between a show and its matching hide, or the
     * hide looks for the wrong kind of loader.
     */
    @JvmField
    var defaultDisplayMode = 998
    /**
     * Infinite duration: a pending crouton stays on screen until dismissPendingTask hides it,
     * which the next showCrouton also does.
     */
    val defaultAsyncConfig: CroutonConfiguration = CroutonConfiguration.Builder().setDuration(CroutonConfiguration.DURATION_INFINITE).build()
    /**
     * At most one crouton is tracked; it is set only for croutons shown with croutonConfiguration
     * and cleared by dismissPendingTask.
     */
    var pendingTask: Crouton? = null
    /**
     * When false, the parameterless loader calls build properties with isShowLoading false, so
     * they neither show nor hide anything.
     */
    @JvmField
    var showLoader = true
    var fontScaleFactor = 1.0F
    /**
     * Read afresh on every access from ZCBaseActivity, so it follows whichever screen that class
     * last recorded; null when there is none.
     */
    val currentActivity: ZCBaseActivity?
        get() = ZCBaseActivity.currentActivity
    /**
     * Must be set before any ripple helper runs: getRippleDrawable(drawable), createThemedRipple
     * and createRippleWithBackground read it with !! for the default ripple colour.
     */
    @JvmField
    var applicationContext: Context? = null
    /**
     * Objects handed from one screen to the next by key; reading does not remove an entry, so it
     * lives until removeSharedObject or a later put under the same key replaces it.
     */
    @JvmField
    val sharedObjects = HashMap<String, Any?>()
    var isBlocked = false
    @JvmField
    var pendingCallback: CallbackHolder? = null
    var appDatabase: AppDatabase2? = null
    val isEnabled = true
    /**
     * Null until isOnlineMode first reads the developer offline flag; clearCache resets it to null
     * so the flag is read again on the next check.
     */
    var offlineModeCache: Boolean? = null

    /**
     * The dialog showProgressLoader created last; a second dialog loader overwrites this
     * reference, and hideProgressLoader only ever dismisses the one held here.
     */
    @JvmField
    var loaderDialog: AlertDialogHolder? = null

    /**
     * The single player behind showAudioPlayer: created when playback starts or the seek bar first
     * moves, then stopped, released and set to null when the player dialog closes, so two players
     * never share it.
     */
    var mediaPlayer: MediaPlayer? = null
    var retryCount = 0
    var retryLimit = 0
    var pendingCount = 0
    /**
     * The views and update runnable of the player shown last; each showAudioPlayer call replaces
     * it.
     */
    var seekBarForPlaying: SeekBarForPlaying? = null
    var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null
    /**
     * Handler() binds to the looper of the thread that first initializes this object, so that
     * thread must have a looper; the player's seek-bar update runnable is posted and removed here.
     */
    var mainHandler = Handler()

    /**
     * Used as the loading message by the parameterless showProgressLoader and hideProgressLoader;
     * an empty message shows the default loading label instead.
     */
    @JvmField
    var sessionId: String? = null

    /**
     * Null or empty input gives an empty string; otherwise every underscore becomes a space, e.g.
     * "due_date_1" becomes "due date 1".
     */
    @JvmStatic
    fun replaceUnderscores(text: String?): String = text?.takeIf { it.isNotEmpty() }?.replace("_", " ") ?: ""

    /** Whether "search across apps" (the hand-off to the search app) is offered: the project's layout config says. */
    @JvmStatic
    fun isZiaSearchEnabled(): Boolean =
        (ZCBaseDelegate.get(UIProjectHelper::class.java) as UIProjectHelper).getNavigationHelper().searchEnabled

    /** The hand-off to the search app: a search intent some installed app answers. */
    private fun ziaSearchIntent(query: String?): Intent =
        Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, query ?: "")

    /** True when an app that takes the search hand-off is installed; otherwise suggests installing one. */
    @JvmStatic
    fun assertZiaSearchAppInstallation(): Boolean {
        // Without a current screen there is neither a package manager to ask nor a place to show
        // the suggestion, so the answer is false.
        val activity = currentActivity ?: return false
        // Resolving only asks whether any installed activity handles ACTION_SEARCH; the query does
        // not matter for that, so none is passed.
        if (ziaSearchIntent(null).resolveActivity(activity.packageManager) != null) return true
        // The suggestion to install a search app is shown as a long toast on the current screen,
        // and the caller is told false.
        android.widget.Toast.makeText(activity, activity.getString(R.string.ziasearch_installapp_suggestionmsg), android.widget.Toast.LENGTH_LONG).show()
        return false
    }

    /** Hands [searchKey] to the search app to search across apps. */
    @JvmStatic
    fun doZiaSearch(searchKey: String) {
        // Without a current screen the search is silently dropped.
        val activity = currentActivity ?: return
        // FLAG_ACTIVITY_NEW_TASK starts the search activity in its own task rather than on top of
        // this app's stack.
        activity.startActivity(ziaSearchIntent(searchKey).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * The checked track is the given colour at 30% alpha: 30 * 255 / 100 is 7650 / 100 = 76 in
     * integer maths. Android picks the first state set that matches, so listing the disabled state
     * first makes a disabled switch use the fixed decision-box colours even when checked;
     * unchecked thumb and track use those fixed colours the other way round.
     */
    @JvmStatic
    fun tintSwitchColors(
        context: Context,
        switch: SwitchCompat,
        @ColorInt color: Int
    ) {
        val resources = context.resources
        val alpha = 30 // 30% opacity
        val trackColor = Color.argb(
            (alpha * 255 / 100),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
        // Define state lists
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        // Thumb colors
        val thumbColors = intArrayOf(
            resources.getColor(R.color.decision_box_track_color),
            color,
            resources.getColor(R.color.decision_box_thumb_color)
        )
        // Track colors
        val trackColors = intArrayOf(
            resources.getColor(R.color.decision_box_thumb_color),
            trackColor,
            resources.getColor(R.color.decision_box_track_color)
        )
        // Apply tint color lists
        switch.thumbDrawable.setTintList(ColorStateList(states, thumbColors))
        // Tinting the existing thumb and track drawables keeps their shapes and only changes their
        // colours per state.
        switch.trackDrawable.setTintList(ColorStateList(states, trackColors))
    }

    /**
     * Returns "/<label>/", where the folder label string is formatted with the app's own manifest
     * label (applicationInfo.labelRes), so the folder name follows the app name and language.
     */
    @JvmStatic
    fun getLabelledFolderPath(context: Context): String {
        val packageInfo = context.applicationInfo
        val appName = context.getString(packageInfo.labelRes)
        val separator = File.separator
        return StringBuilder(separator).append(context.resources.getString(R.string.filelocation_folder_label_file, appName)).append(separator).toString()
    }

    /**
     * Copies default date, map radius, latitude, longitude and query string from source onto
     * target, overwriting what target held; a null target is left untouched.
     */
    @JvmStatic
    fun copyComponentProperties(source: ZCComponent, target: ZCComponent?) {
        if (target != null) {
            // The component model keeps no config, view type, custom filter, mode or options of
            // its own; the properties it has are copied.
            if (source is ZCComponent && target is ZCComponent) {
                target.setDefaultDate(source.getDefaultDate())
                target.mapRadius = source.mapRadius
                target.latitude = source.latitude
                target.longitude = source.longitude
                target.queryString = source.queryString
            }
        }
    }

    /**
     * Splits on "&" only, so any text before a "?" stays part of the first parameter. Each
     * "filepath=" parameter sets the name, and a later one overwrites an earlier one. E.g.
     * "a=1&filepath=1700_report.pdf": path is "1700_report.pdf", the underscore sits at 4, so
     * index is 5 and the name is "report.pdf".
     */
    @JvmStatic
    fun extractFileName(url: String): String {
        val params = url.split("&".toRegex())
            .toTypedArray()
        var fileName = ""

        for (param in params) {
            if (param.startsWith("filepath=")) {
                // 9 is the length of "filepath=", so path is the parameter's value.
                val path = param.substring(9)

                val index = path.indexOf("_") + 1
                // index is 0 only when indexOf found no underscore (-1 + 1); such a value leaves
                // fileName as it was.
                if (index != 0) {
                    fileName = path.substring(index)
                }
            }
        }

        return fileName
    }

    @JvmStatic
    fun fixImageTagStyle(
        stringValue: String
    ): String {
        val tempStringValue = ""
        var stringValueTemp = stringValue
        if (TextUtils.isEmpty(tempStringValue)) {
            return stringValue
        }
        // The count loop replaces one "<img" at a time and stops once the count passes one, since
        // only "exactly one tag" matters below.
        var imgTagCount = 0
        // Count image tags, stopping once more than one is found
        while (stringValueTemp.contains("<img") && imgTagCount <= 1) {
            stringValueTemp = stringValueTemp.replaceFirst("<img", "1234")
            imgTagCount++
        }
        // With no image tag or with several, the text is returned as it came.
        if (imgTagCount != 1) {
            return stringValue
        } else {
            // firstImgTagString runs from "<img" to the first ">" after it, inclusive.
            val imgTag = stringValue.substring(stringValue.indexOf("<img"))
            val firstImgTagString = imgTag.substring(0, imgTag.indexOf(">") + 1)
            val styleTagValue: String
            val styleTagPattern = Pattern.compile("style\\s*=\\[\"\\[a-zA-Z0-9:;\\.\\s\\(\\)\\-\\,\\]*\"")
            val styleTagMatcher = styleTagPattern.matcher(firstImgTagString)
            if (styleTagMatcher.matches()) {
                val styleTagValueToReplace = styleTagMatcher.group(0)!!
                val styleTagStringToCompare = styleTagValueToReplace.substring(0, firstImgTagString.length - 2).plus("\"")
                firstImgTagString.replace(styleTagValueToReplace, styleTagStringToCompare)
                styleTagValue = firstImgTagString
            } else {
                // The tag's last two characters are cut and ' style=""/>' appended, e.g. '<img
                // src="a.png"/>' becomes '<img src="a.png" style=""/>'.
                styleTagValue = firstImgTagString.substring(0, firstImgTagString.length - 2).plus(" style=\"\"/>")
            }
            return stringValue.replace(firstImgTagString, styleTagValue)
        }
    }

    /**
     * Create rounded corner drawable with optional stroke
     */
    @JvmStatic
    fun createRoundedDrawable(
        strokeWidth: Int,
        cornerRadius: Int,
        strokeColor: Int
    ): GradientDrawable {
        val drawable = GradientDrawable()
        // Radius and stroke width are in pixels, so callers convert from dp first, e.g. with
        // dpToPxInt; the radius applies to all four corners.
        drawable.cornerRadius = cornerRadius.toFloat()
        drawable.setStroke(strokeWidth, strokeColor)
        return drawable
    }

    /**
     * Sets the layout direction to RTL or LTR based on the provided flag.
     *
     * @param context The context whose configuration needs to be updated.
     * @param isRTL   Whether the layout should be RTL (`true`) or LTR (`false`).
     */
    @JvmStatic
    fun setRtlLayoutDirection(context: Context, isRTL: Boolean) {
        // Changes the direction of the Resources object behind context, so every later lookup and
        // inflation through it sees the new direction.
        val resources = context.resources
        val currentDirection = resources.configuration.layoutDirection
        val targetDirection = if (isRTL) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        // Nothing is written when the current direction already matches, so repeated calls with
        // the same flag cost no configuration update.
        if (currentDirection != targetDirection) {
            val configuration = resources.configuration
            if (isRTL)
                // Configuration.setLayoutDirection derives the direction from a locale: "ar" is a
                // right-to-left locale, and null gives left-to-right. Only the direction bits
                // change; the configuration's locale itself stays.
                configuration.setLayoutDirection(Locale("ar"))
            else
                configuration.setLayoutDirection(null)
            // The edited configuration is pushed back through updateConfiguration together with
            // the current display metrics.
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    /** The html "dir" value ("rtl" or "ltr") for a web view shown in context's layout direction. */
    @JvmStatic
    fun getLayoutDirectionForWebView(context: Context): String {
        return if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) "rtl" else "ltr"
    }

    /**
     * Relative path "/zc_media_files_cache/zc_edit_form_media_files_cache/<audio label>/", the
     * label formatted with the ui_label_appname string; callers put filesDir in front, as
     * clearEditFormMediaCache does.
     */
    @JvmStatic
    fun getEditFormAudioCacheDir(context: Context): String {
        val separator = File.separator
        return StringBuilder().apply {
            append(separator)
            append("zc_media_files_cache")
            append(separator)
            append("zc_edit_form_media_files_cache")
            append(separator)
            append(context.resources.getString(R.string.filelocation_folder_label_audio, context.resources.getString(R.string.ui_label_appname)))
            append(separator)
        }.toString()
    }

    /**
     * Lets the caller of a popup learn that the popup was replaced by a same- or parent-window
     * open. Other targets and a null target change nothing.
     */
    @JvmStatic
    fun setResultForPopup(
        qxh1: OpenTarget?,
        activity: Activity,
        intent: Intent
    ) {
        // Only same-window and parent-window opens mark the result, and only when this screen
        // itself was started with the openAsPopup extra.
        if (qxh1 != null && (qxh1 == OpenTarget.SAME_WINDOW || qxh1 == OpenTarget.PARENT_WINDOW)) {
            if (activity.intent != null && activity.intent.getBooleanExtra(
                    "openAsPopup",
                    false
                )
            ) {
                intent.putExtra("isOpenedAsSameWindowFromPopup", true)
                // setResult only records the result; the caller receives it when this activity
                // finishes, which startOpenUrlIntent does right after starting the new screen.
                activity.setResult(Activity.RESULT_OK, intent)
            }
        }
    }

    /**
     * Form audio folder: same shape as the edit-form audio path but under
     * zc_form_media_files_cache; getInternalStorageAudioPathForForm returns it and
     * clearFormMediaCache empties it.
     */
    @JvmStatic
    fun getFormAudioCacheDir(context: Context): String {
        val separator = File.separator
        return StringBuilder().apply {
            append(separator)
            append("zc_media_files_cache")
            append(separator)
            append("zc_form_media_files_cache")
            append(separator)
            append(context.resources.getString(R.string.filelocation_folder_label_audio, context.resources.getString(R.string.ui_label_appname)))
            append(separator)
        }.toString()
    }

    /**
     * A null view is ignored. Upper-casing uses the default locale, so the same text can
     * upper-case differently by language, e.g. "title" under a Turkish locale becomes "TİTLE" with
     * a dotted capital I.
     */
    @JvmStatic
    fun setTextUpperCaseIf(
        textView: TextView?,
        text: String,
        all: Boolean
    ) {
        textView?.let {
            if (all) {
                it.text = text.uppercase(Locale.getDefault())
            } else {
                it.text = text
            }
        }
    }

    /**
     * Report-side audio folder under zc_report_media_files_cache; clearCache and
     * clearFormMediaCache do not touch it.
     */
    @JvmStatic
    fun getReportAudioCacheDir(context: Context): String {
        val separator = File.separator
        return StringBuilder().apply {
            append(separator)
            append("zc_media_files_cache")
            append(separator)
            append("zc_report_media_files_cache")
            append(separator)
            append(context.resources.getString(R.string.filelocation_folder_label_audio, context.resources.getString(R.string.ui_label_appname)))
            append(separator)
        }.toString()
    }

    /**
     * Applies theme to an activity. Falls back to theme two when offline and the app is not of platform type 7.
     */
    @JvmStatic
    fun applyThemeToActivity(res: Int, activity: ZCThemeSupportActivity, isThemeActivity: Boolean) {
        // Get app from activity if available
        val app = when (activity) {
            is ZCAppBasedUIContainerActivity -> activity.getZCApplication()
            is ZCAppBasedContainerHelper -> activity.getZCApplication()
            else -> ZCModelSessionUtil.getCurrentApp(activity, null)
        }

        // res1 starts as the requested theme number and changes only on the offline fallback
        // below.
        var res1 = res
        // Reads the cached developer offline flag and the active network (see isOnlineMode).
        val isOnlineMode = isOnlineMode(activity)
        // sectionListLayoutType 7 keeps its theme offline; a null app never counts as that type,
        // so offline with no app found always falls back.
        val isCustomPortal = app != null && app.sectionListLayoutType == 7
        if (!isOnlineMode && !isCustomPortal) {
            res1 = 2
            if (app != null)
                // The fallback is written into the app model as well, so later
                // getThemeColor(app.themeColor, ...) calls on this same app object also get theme
                // 2.
                app.themeColor = 2
        }

        // A style set through setTheme only affects views inflated afterwards, so this has to run
        // before the screen inflates its content.
        applyThemeStyle(app, res1, activity, isThemeActivity)
    }

    /** Applies the app's theme colour to a screen that is not itself the theme activity. */
    @JvmStatic
    fun setTheme(res: Int, activity: ZCThemeSupportActivity) {
        // isThemeActivity false makes applyThemeStyle also lay the app's dark and light colours
        // over the chosen style.
        applyThemeToActivity(res, activity, false)
    }

    /**
     * Applies the appropriate theme style to an activity based on the theme constant.
     */
    @JvmStatic
    fun applyThemeStyle(
        app: ZCApplication?,
        themeRes: Int,
        activity: ZCThemeSupportActivity,
        isThemeActivity: Boolean
    ) {
        // Theme numbers map one to one onto styles; 1 and any number without a case, e.g. 0 or 11,
        // get the same default new-theme style, while 100 and 1000 select the web-config and
        // custom styles.
        when (themeRes) {
            100 -> activity.setTheme(R.style.ThemeWebConfig)
            1000 -> activity.setTheme(R.style.ThemeCustom)
            1 -> activity.setTheme(R.style.ZohoCreatorNewTheme)
            2 -> activity.setTheme(R.style.ThemeTwo)
            3 -> activity.setTheme(R.style.ThemeThree)
            4 -> activity.setTheme(R.style.ThemeFour)
            5 -> activity.setTheme(R.style.ThemeFive)
            6 -> activity.setTheme(R.style.ThemeSix)
            7 -> activity.setTheme(R.style.ThemeSeven)
            8 -> activity.setTheme(R.style.ThemeEight)
            9 -> activity.setTheme(R.style.ThemeNine)
            10 -> activity.setTheme(R.style.ThemeTen)
            else -> activity.setTheme(R.style.ZohoCreatorNewTheme)
        }

        // Apply additional theme-specific properties
        if (!isThemeActivity && app != null) {
            // Skipped for the theme activity itself and when no app is known; other screens get
            // the app's colours for both modes (getStageInfo) applied through
            // ZCThemeSupportActivity.
            ZCThemeSupportActivity.applyTheme(activity, ZCAndroidThemeResources(app.getStageInfo(), null))
        }
    }

    /**
     * Form photo folder: relative to filesDir like the other form folders;
     * getInternalStorageImagePathForForm returns it and clearFormMediaCache empties it.
     */
    @JvmStatic
    fun getFormPhotoCacheDir(context: Context): String {
        val separator = File.separator
        return StringBuilder().apply {
            append(separator)
            append("zc_media_files_cache")
            append(separator)
            append("zc_form_media_files_cache")
            append(separator)
            append(context.resources.getString(R.string.filelocation_folder_label_photo, context.resources.getString(R.string.ui_label_appname)))
            append(separator)
        }.toString()
    }

    /**
     * Modes used below: 0 shows no actions, 1 a back action, 2 cancel and done at the end, 3 and 4
     * back plus a done label (4 with a close icon), and 5 close plus a done tick. The new-theme
     * look is chosen by whether the activity has theme details, the offline look by network state
     * and the theme config.
     */
    @JvmStatic
    fun setupCustomToolbar(
        activity: Activity,
        customSupportToolbar: Toolbar,
        toolbarMode: Int,
        title: String,
        closeButtonIconResId: Int
    ) {
        // The title bar theme config drives colours, back-button visibility, all-caps and text
        // sizes for the whole setup.
        val titleBarThemeConfig: TitleBarThemeConfig = CustomToolBarUtil.getTitleBarThemeConfig(activity)
        // Offline, only a title bar that keeps the offline theme is drawn in it (black, white title and icons).
        var useOfflineTheme = !isOnlineMode(activity) && titleBarThemeConfig.offlineTheme != null
        // A ZCBaseActivity that does not theme its toolbar, or that has new-theme details, never
        // uses the offline look, whatever the network state.
        val isZCBaseActivity = activity is ZCBaseActivity
        if (isZCBaseActivity && (!(activity as ZCBaseActivity).applyThemeToToolbar || activity.findThemeDetails() != null)) {
            useOfflineTheme = false
        }
        // The toolbar passed in must be a CustomSupportToolbar; any other Toolbar makes this cast
        // throw ClassCastException.
        val customSupportToolbar = customSupportToolbar as CustomSupportToolbar
        // Zero content insets let the custom layout reach the toolbar's edges instead of starting
        // after the default inset.
        customSupportToolbar.setContentInsetsAbsolute(0, 0)
        customSupportToolbar.setToolbarMode(toolbarMode)
        // Every setup marks the toolbar as not customized again, and the status bar counts as
        // themed unless the offline look is used.
        if (isZCBaseActivity) {
            (activity as ZCBaseActivity).isToolbarCustomized = false
            activity.isStatusBarThemed = !useOfflineTheme
        }

        // Each findViewById with !! here and below requires the toolbar's layout to contain that
        // id; a layout without it throws at this point.
        val customToolbarParent = customSupportToolbar.findViewById<CustomRelativeLayout>(R.id.customToolbarParent)!!
        customToolbarParent.layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        CustomToolBarUtil.applyStatusBarColor(activity, customSupportToolbar, useOfflineTheme, closeButtonIconResId, titleBarThemeConfig)
        CustomToolBarUtil.applyToolbarBackground(
            activity, customSupportToolbar, false,
            false, useOfflineTheme, closeButtonIconResId, titleBarThemeConfig
        )

        // The title layout is pinned to the parent's left and start edges; its params object
        // (named titleRunnable) is edited and set back so the new rules take effect.
        val toolbarTitleParent = customSupportToolbar.findViewById<CustomRelativeLayout>(R.id.customToolbarTitleParentLayout)!!
        val toolbarTitleLayout = customSupportToolbar.findViewById<CustomRelativeLayout>(R.id.customToolbarTitleLayout)!!
        val titleRunnable = toolbarTitleLayout.layoutParams as RelativeLayout.LayoutParams
        toolbarTitleParent.setIsThisLayoutIsToolbarTitleParentLayout(false)
        titleRunnable.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        titleRunnable.addRule(RelativeLayout.ALIGN_PARENT_START)
        toolbarTitleLayout.layoutParams = titleRunnable

        // A fixed font size makes applyFontScale skip the title when the user's font scale
        // changes.
        val actionBarTitleView = customSupportToolbar.findViewById<ZCCustomTextView>(R.id.actionBarTitle)!!
        actionBarTitleView.setIsFixedFontSize(true)
        actionBarTitleView.text = title
        CustomToolBarUtil.applyTitleTextStyle(actionBarTitleView, useOfflineTheme, titleBarThemeConfig)

        val density = activity.resources.displayMetrics.density

        // Apply theme details
        val themeDetails = activity.findThemeDetails()
        val navigationLayout = customSupportToolbar.findViewById<CustomLinearLayout>(R.id.navigationLayout)!!
        val toolbarTitleParentLayout = customSupportToolbar.findViewById<RelativeLayout>(R.id.customToolbarTitleParentLayout)!!
        val toolbarBackCancelLayout = customSupportToolbar.findViewById<CustomRelativeLayout>(R.id.backCancelActionLayout)!!
        // The back/cancel layout's listener list is fetched here so an earlier setup's listener
        // can be removed from it below.
        val backCancelviewVisibilityListenerForToolbar = toolbarBackCancelLayout.visibilityChangeListeners
        val titleAlign = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        titleAlign.addRule(RelativeLayout.CENTER_VERTICAL)
        // Mode 1 with a back button: title starts after the back layout. Modes 3 to 5 with a back
        // button: title sits between back and done. Mode 2: title runs from the start up to the
        // cancel layout, which that mode places just before done at the end. Otherwise, mode 0 or
        // any mode without a back button, the title follows the navigation layout.
        if (toolbarMode == 1 && titleBarThemeConfig.showBackButton) {
            titleAlign.addRule(RelativeLayout.RIGHT_OF, R.id.backCancelActionLayout)
            titleAlign.addRule(RelativeLayout.END_OF, R.id.backCancelActionLayout)
        } else if ((toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5) && titleBarThemeConfig.showBackButton) {
            titleAlign.addRule(RelativeLayout.RIGHT_OF, R.id.backCancelActionLayout)
            titleAlign.addRule(RelativeLayout.LEFT_OF, R.id.doneActionLayout)
            titleAlign.addRule(RelativeLayout.END_OF, R.id.backCancelActionLayout)
            titleAlign.addRule(RelativeLayout.START_OF, R.id.doneActionLayout)
        } else if (toolbarMode == 2) {
            titleAlign.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            titleAlign.addRule(RelativeLayout.LEFT_OF, R.id.backCancelActionLayout)
            titleAlign.addRule(RelativeLayout.ALIGN_PARENT_START)
            titleAlign.addRule(RelativeLayout.START_OF, R.id.backCancelActionLayout)
        } else {
            titleAlign.addRule(RelativeLayout.RIGHT_OF, R.id.navigationLayout)
            titleAlign.addRule(RelativeLayout.END_OF, R.id.navigationLayout)
        }

        // Modes 1, 3, 4 and 5 are the ones with a back or close action at the start; mode 2 puts
        // its cancel at the end and mode 0 has none.
        val touchTarget = toolbarMode == 1 || toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5
        // True when a navigation icon or (for modes with a back action) the back/cancel layout takes
        // the start of the toolbar, so the title needs no start margin of its own.
        val titleMarginInvoker: () -> Boolean = {
            navigationLayout.visibility == View.VISIBLE ||
                (touchTarget && toolbarBackCancelLayout.visibility != View.GONE)
        }

        // The activity must also be a HostActivity, or this cast throws. A positive margin from
        // the project helper wins over both theme defaults; otherwise, at density 2.0, the new
        // theme gives 40px when nothing occupies the start and 0 when something does, and the old
        // theme always gives 32px.
        val drawableMargin = (ZCBaseDelegate.get(UIProjectHelper::class.java) as UIProjectHelper).getComponentPosition(activity as HostActivity)
        if (drawableMargin > 0) {
            titleAlign.marginStart = drawableMargin
        } else if (themeDetails != null) {
            if (!titleMarginInvoker()) {
                titleAlign.marginStart = (20.0F * density).toInt() // 20dp
            } else {
                titleAlign.marginStart = 0
            }
        } else {
            titleAlign.marginStart = (16.0F * density).toInt() // 16dp
        }

        val navigationIconLayoutParent = customSupportToolbar.findViewById<LinearLayout>(R.id.navigationIconLayoutParent)!!
        val profilePicLayoutInToolbar = customSupportToolbar.findViewById<RelativeLayout>(R.id.profilePicLayoutInToolbar)!!
        // Each setup creates a new VisibilityMarginListener, which contains() would never match,
        // so the previous one is found through the view tag and removed first; without this,
        // repeated setups of the same toolbar would stack listeners.
        val hasOldListener = navigationLayout.getTag(R.id.zc_view_visibility_change_listener)
        val visibilityListeners = navigationLayout.visibilityChangeListeners

        if (hasOldListener != null && hasOldListener is ViewVisibilityChangeListener) {
            visibilityListeners.remove(hasOldListener)
        }
        val hasOldBackCanceListener = toolbarBackCancelLayout.getTag(R.id.zc_view_visibility_change_listener)
        if (hasOldBackCanceListener != null && hasOldBackCanceListener is ViewVisibilityChangeListener) {
            backCancelviewVisibilityListenerForToolbar.remove(hasOldBackCanceListener)
        }
        // The new-theme look reshapes the navigation and profile icons into 40dp circles with
        // themed ripples.
        if (themeDetails != null) {
            // Set circular background with no color initially
            val circleDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.TRANSPARENT)
            }

            // The transparent oval gives the icon container a round outline; clipToOutline then
            // clips its drawing, including the ripple wrapped around this oval below, to that
            // circle.
            navigationIconLayoutParent.background = circleDrawable

            // Enable clip to outline for touch feedback
            navigationIconLayoutParent.clipToOutline = true

            // Set padding for left navigation icons: 12dp left, 4dp right
            navigationLayout.setPadding((12 * density).toInt(), 0, (4 * density).toInt(), 0)

            // Set size for navigation icons
            val navLayoutParams = navigationIconLayoutParent.layoutParams
            // 40dp, e.g. 80px at density 2.0; the navigation icon container and the profile
            // picture both get this square.
            val navCircleSize = (40.0f * density).toInt() // 40dp circular background
            navLayoutParams.width = navCircleSize
            navLayoutParams.height = navCircleSize
            navigationIconLayoutParent.layoutParams = navLayoutParams

            // Set size for profile picture
            val profLayoutParams = profilePicLayoutInToolbar.layoutParams
            profLayoutParams.width = navCircleSize
            profLayoutParams.height = navCircleSize
            profilePicLayoutInToolbar.layoutParams = profLayoutParams

            // Create ripple effect for navigation icons
            navigationIconLayoutParent.background = createThemedRipple(activity, navigationIconLayoutParent.background)

            // Create ripple effect for profile picture
            profilePicLayoutInToolbar.background = createThemedRipple(activity, profilePicLayoutInToolbar.background)

            // Add visibility listener
            val visibilityMarginListener = VisibilityMarginListener(toolbarTitleParentLayout, titleMarginInvoker, density)
            // The same listener goes on both layouts, since titleMarginInvoker reads both the
            // navigation layout's and the back/cancel layout's visibility; the view tags remember
            // it for the removal on the next setup.
            navigationLayout.setTag(R.id.zc_view_visibility_change_listener, visibilityMarginListener)
            if (!visibilityListeners.contains(visibilityMarginListener)) {
                visibilityListeners.add(visibilityMarginListener)
            }
            toolbarBackCancelLayout.setTag(R.id.zc_view_visibility_change_listener, visibilityMarginListener)
            if (!backCancelviewVisibilityListenerForToolbar.contains(visibilityMarginListener)) {
                backCancelviewVisibilityListenerForToolbar.add(visibilityMarginListener)
            }
        }

        // Applied only now, once marginStart has been settled and the listeners are in place.
        toolbarTitleParentLayout.layoutParams = titleAlign

        val backCancelActionLayout = customSupportToolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)!!
        val doneActionLayout = customSupportToolbar.findViewById<RelativeLayout>(R.id.doneActionLayout)!!
        val context = backCancelActionLayout.context
        val backCancelActionTextView = backCancelActionLayout.findViewById<ZCCustomTextView>(R.id.backCancelActionTextView)!!
        val backCancelActionIcon = backCancelActionLayout.findViewById<ZCCustomTextView>(R.id.backCancelActionIcon)!!
        val backCancelIconImageView = backCancelActionLayout.findViewById<AppCompatImageView>(R.id.backCancelActionIconImageView)!!
        // Each action layout's tag holds its UI action helper; the icon calls further down read
        // these tags back as ToolbarUIAccessHelper.UIActionHelper, so they must be set before
        // either look's branch runs.
        backCancelActionLayout.tag = ToolbarUIActionHelperImpl(context, titleBarThemeConfig, backCancelActionTextView, backCancelActionIcon, backCancelIconImageView)
        val context1 = doneActionLayout.context
        val doneActionTextView1 = doneActionLayout.findViewById<ZCCustomTextView>(R.id.doneActionTextView)!!
        val doneActionTextView2 = doneActionLayout.findViewById<ZCCustomTextView>(R.id.doneActionTextView)!!
        val doneActionIconImageView = doneActionLayout.findViewById<AppCompatImageView>(R.id.doneActionIconImageView)!!

        // The done layout's helper gets the done text view in both text-view slots.
        doneActionLayout.tag = ToolbarUIActionHelperImpl(context1, titleBarThemeConfig, doneActionTextView1, doneActionTextView2, doneActionIconImageView)

        // New-theme look: circular 40dp action icons with themed ripples, action layouts re-placed
        // per mode and text styles taken from the theme's typography.
        if (themeDetails != null) {
            val d12 = activity.resources.displayMetrics.density
            // getThemeDetails is used inside the branch that is only entered when findThemeDetails
            // found details.
            val styleConstantMap = activity.getThemeDetails().typography.styles
            val cancelRelLayout = customSupportToolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)!!
            val doneRelLayout = customSupportToolbar.findViewById<RelativeLayout>(R.id.doneActionLayout)!!

            val cancelActionIconImageView = cancelRelLayout.findViewById<AppCompatImageView>(R.id.backCancelActionIconImageView)!!
            val doneActionIcon = doneRelLayout.findViewById<AppCompatImageView>(R.id.doneActionIconImageView)!!

            // The existing backgrounds are wrapped in themed ripples rather than replaced, so
            // their shapes stay.
            cancelRelLayout.background = createThemedRipple(activity, cancelRelLayout.background)
            doneRelLayout.background = createThemedRipple(activity, doneRelLayout.background)
            val cancelLayoutParams = cancelActionIconImageView.layoutParams
            // 40dp icon size, the same circle as the navigation icon above.
            val circleSize = (40.0f * d12).toInt() // 40dp circular background
            cancelLayoutParams.width = circleSize
            cancelLayoutParams.height = circleSize
            cancelActionIconImageView.layoutParams = cancelLayoutParams

            val doneLayoutParams = doneActionIcon.layoutParams
            doneLayoutParams.width = circleSize
            doneLayoutParams.height = circleSize
            doneActionIcon.layoutParams = doneLayoutParams

            // Mode 2: cancel sits just before done, done at the end with a 10dp end margin, and
            // both are shown.
            if (toolbarMode == 2) {
                val cancelParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                cancelParams.addRule(RelativeLayout.CENTER_VERTICAL)
                cancelParams.addRule(RelativeLayout.LEFT_OF, R.id.doneActionLayout)
                cancelParams.addRule(RelativeLayout.START_OF, R.id.doneActionLayout)
                cancelRelLayout.layoutParams = cancelParams
                cancelRelLayout.visibility = View.VISIBLE
                val doneParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                doneParams.addRule(RelativeLayout.CENTER_VERTICAL)
                doneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                doneParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                doneParams.marginEnd = (10.0f * d12).toInt()
                doneRelLayout.layoutParams = doneParams
                doneRelLayout.visibility = View.VISIBLE
            } else if (toolbarMode == 1 || toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5) {
                // Mode 1 always shows its back action; modes 3 to 5 only when the theme config
                // asks for a back button.
                if (titleBarThemeConfig.showBackButton || toolbarMode == 1) {
                    val cancelParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    cancelParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    cancelParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    cancelParams.marginStart = (12.0f * d12).toInt()
                    cancelRelLayout.layoutParams = cancelParams
                    cancelRelLayout.visibility = View.VISIBLE
                }
                if (toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5) {
                    val cancelDoneLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                        addRule(RelativeLayout.CENTER_VERTICAL)
                        // Mode 5's done is a tick icon placed 12dp from the end; modes 3 and 4 use
                        // 10dp.
                        val marginForDoneLayout = if (toolbarMode == 5) 12 else 10
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        marginEnd = (marginForDoneLayout * d12).toInt()
                    }
                    doneRelLayout.layoutParams = cancelDoneLayoutParams
                    doneRelLayout.visibility = View.VISIBLE
                }
            }

            // Read back from the tags set above; the casts hold because those tags are
            // ToolbarUIActionHelperImpl instances.
            val backCancelActionTag = cancelRelLayout.tag as ToolbarUIAccessHelper.UIActionHelper
            val doneActionTag = doneRelLayout.tag as ToolbarUIAccessHelper.UIActionHelper
            // Mode 0 hides both action layouts (else branch below); every other mode fills the
            // action labels.
            if (toolbarMode != 0) {
                if (toolbarMode == 2) {
                    // Mode 2's cancel gets its label here; done keeps whatever text its layout
                    // already has, only styled and upper-cased.
                    backCancelActionTextView.text = activity.resources.getString(R.string.ui_label_cancel)
                    backCancelActionTextView.setTextStyleForNewTheme(styleConstantMap.actionTextStyle())
                    backCancelActionTextView.visibility = View.VISIBLE
                    AndroidViewUtil.applyPadding(cancelRelLayout, 10, 3)
                    doneActionTextView1.setTextStyleForNewTheme(styleConstantMap.actionTextStyle())
                    doneActionTextView1.visibility = View.VISIBLE
                    AndroidViewUtil.applyPadding(doneRelLayout, 10, 3)
                    // Upper-casing reads back the text just set, so it has to come after the label
                    // is assigned.
                    setTextUpperCaseIf(backCancelActionTextView, backCancelActionTextView.text.toString(), titleBarThemeConfig.isAllCaps)
                    setTextUpperCaseIf(doneActionTextView1, doneActionTextView1.text.toString(), titleBarThemeConfig.isAllCaps)
                } else if (toolbarMode == 1 || toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5) {
                    if (titleBarThemeConfig.showBackButton || toolbarMode == 1) {
                        backCancelActionTextView.setIsFixedFontSize(true)
                        setTextUpperCaseIf(backCancelActionTextView, activity.resources.getString(R.string.ui_label_back), titleBarThemeConfig.isAllCaps)
                        backCancelActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleBarThemeConfig.backTextSize)
                        // Modes 4 and 5 show a close icon; modes 1 and 3 show a back arrow, the
                        // right-to-left variant when the icon view lays out right to left.
                        backCancelActionTag.setIcon(if (toolbarMode != 4 && toolbarMode != 5) if (isViewRtl(cancelActionIconImageView)) GenericIcon.ICON_BACK_RTL else GenericIcon.ICON_BACK else GenericIcon.ICON_CLOSE)
                        backCancelActionTextView.setTextAppearance(activity, android.R.attr.textAppearanceMedium)
                        backCancelActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F)
                        backCancelActionTextView.setTypeface(TypefaceManager.getTypeface(activity, ZCCustomTextStyle.BOLD))
                    }
                    if (toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5) {
                        doneActionTextView1.setIsFixedFontSize(true)
                        setTextUpperCaseIf(doneActionTextView1, doneActionTextView1.text.toString(), titleBarThemeConfig.isAllCaps)
                        // Mode 5 turns the done text view into a tick font icon at 16dp; modes 3
                        // and 4 keep a text label with 10 and 3 padding.
                        if (toolbarMode == 5) {
                            doneActionTag.setIcon(GenericIcon.ICON_TICK)
                            doneActionTextView1.setFontIcon(true)
                            doneActionTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F)
                        } else {
                            AndroidViewUtil.applyPadding(doneRelLayout, 10, 3)
                            doneActionTextView1.visibility = View.VISIBLE
                        }
                        // Font icons keep their icon look; only a text label gets the theme's
                        // action text style.
                        if (!doneActionTextView1.isFontIcon) {
                            doneActionTextView1.setTextStyleForNewTheme(styleConstantMap.actionTextStyle())
                        }
                    }
                }
            } else {
                cancelRelLayout.visibility = View.GONE
                doneRelLayout.visibility = View.GONE
            }
            // Modes 0 and 1 have no done action at the end, so the toolbar keeps at least 12dp of
            // end padding there, never shrinking a larger padding it already has, e.g. 24px at
            // density 2.0 unless the current end padding is bigger.
            if (toolbarMode == 0 || toolbarMode == 1) {
                val endPadding = Math.max(
                    customSupportToolbar.paddingEnd, (12.0f * d12).toInt()
                )
                customSupportToolbar.setPaddingRelative(customSupportToolbar.paddingStart, customSupportToolbar.paddingTop, endPadding, customSupportToolbar.paddingBottom)
            }

        } else {
            // Old look: full-height action layouts, fixed margins and padding, and 14dp bold
            // labels.
            val d13 = activity.resources.displayMetrics.density
            val toolbarCancelRelLayout = customSupportToolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)!!
            val toolbarDoneRelLayout = customSupportToolbar.findViewById<RelativeLayout>(R.id.doneActionLayout)!!
            // Mode 2: cancel ends 24dp before done and done sits 16dp from the end; the +0.5
            // rounds to nearest, e.g. at density 1.33, 31.92 becomes 32 instead of 31.
            if (toolbarMode == 2) {
                val cancelParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                cancelParams.addRule(RelativeLayout.CENTER_VERTICAL)
                cancelParams.addRule(RelativeLayout.LEFT_OF, R.id.doneActionLayout)
                cancelParams.addRule(RelativeLayout.START_OF, R.id.doneActionLayout)
                cancelParams.marginEnd = (24.0f * d13 + 0.5f).toInt()
                toolbarCancelRelLayout.layoutParams = cancelParams
                toolbarCancelRelLayout.visibility = View.VISIBLE
                val doneParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                doneParams.addRule(RelativeLayout.CENTER_VERTICAL)
                doneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                doneParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                doneParams.marginEnd = (d13 * 16.0F).toInt()
                toolbarDoneRelLayout.layoutParams = doneParams
                toolbarDoneRelLayout.visibility = View.VISIBLE
            } else if (toolbarMode == 1 || toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5) {
                if (titleBarThemeConfig.showBackButton || toolbarMode == 1) {
                    val cancelParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    cancelParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    cancelParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                    toolbarCancelRelLayout.layoutParams = cancelParams
                    // 15dp of padding on both sides widens the back action around its icon and
                    // label.
                    val horizontalPadding = (15.0f * d13).toInt()
                    toolbarCancelRelLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                    toolbarCancelRelLayout.visibility = View.VISIBLE
                }

                if (toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5) {
                    val doneParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    doneParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    doneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    doneParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                    doneParams.marginEnd = (d13 * 16.0F).toInt()
                    toolbarDoneRelLayout.layoutParams = doneParams
                    toolbarDoneRelLayout.visibility = View.VISIBLE
                }
            }

            // Read back from the tags set before the branches split, as in the new-theme look.
            val backCancelActionTag = toolbarCancelRelLayout.tag as ToolbarUIAccessHelper.UIActionHelper
            val doneActionTag = toolbarDoneRelLayout.tag as ToolbarUIAccessHelper.UIActionHelper
            // Mode 0 hides both actions.
            if (toolbarMode == 0) {
                toolbarCancelRelLayout.visibility = View.GONE
                toolbarDoneRelLayout.visibility = View.GONE
            } else if (toolbarMode == 2) {
                backCancelActionTextView.setIsFixedFontSize(true)
                backCancelActionTextView.text = activity.resources.getString(R.string.ui_label_cancel)
                backCancelActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleBarThemeConfig.actionTextSize)
                backCancelActionTextView.visibility = View.VISIBLE
                val doneActionTextView = toolbarDoneRelLayout.findViewById<ZCCustomTextView>(R.id.doneActionTextView)!!
                doneActionTextView.setIsFixedFontSize(true)
                doneActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleBarThemeConfig.actionTextSize)
                doneActionTextView.visibility = View.VISIBLE
                setTextUpperCaseIf(backCancelActionTextView, backCancelActionTextView.text.toString(), titleBarThemeConfig.isAllCaps)
                setTextUpperCaseIf(doneActionTextView, doneActionTextView.text.toString(), titleBarThemeConfig.isAllCaps)
                backCancelActionTextView.setTextAppearance(activity, android.R.attr.textAppearanceMedium)
                backCancelActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F)
                backCancelActionTextView.setTypeface(TypefaceManager.getTypeface(activity, ZCCustomTextStyle.BOLD))
                doneActionTextView.setTextAppearance(activity, android.R.attr.textAppearanceMedium)
                doneActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F)
                doneActionTextView.setTypeface(TypefaceManager.getTypeface(activity, ZCCustomTextStyle.BOLD))
            } else if (toolbarMode == 1 || toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5) {
                // As in the new look, mode 1 always shows back and modes 3 to 5 only with the
                // config's back button.
                if (titleBarThemeConfig.showBackButton || toolbarMode == 1) {
                    backCancelActionTextView.setIsFixedFontSize(true)
                    setTextUpperCaseIf(backCancelActionTextView, activity.resources.getString(R.string.ui_label_back), titleBarThemeConfig.isAllCaps)
                    backCancelActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleBarThemeConfig.backTextSize)
                    // Same icon choice as the new look: close for modes 4 and 5, else a back arrow
                    // mirrored for right-to-left.
                    backCancelActionTag.setIcon(if (toolbarMode != 4 && toolbarMode != 5) if (isViewRtl(backCancelActionIcon)) GenericIcon.ICON_BACK_RTL else GenericIcon.ICON_BACK else GenericIcon.ICON_CLOSE)
                    backCancelActionIcon.visibility = View.VISIBLE
                    backCancelActionTextView.setTextAppearance(activity, android.R.attr.textAppearanceMedium)
                    backCancelActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F)
                    backCancelActionTextView.setTypeface(TypefaceManager.getTypeface(activity, ZCCustomTextStyle.BOLD))
                }
                if (toolbarMode == 3 || toolbarMode == 4 || toolbarMode == 5) {
                    val doneActionTextView = toolbarDoneRelLayout.findViewById<ZCCustomTextView>(R.id.doneActionTextView)!!
                    doneActionTextView.setIsFixedFontSize(true)
                    setTextUpperCaseIf(doneActionTextView, doneActionTextView.text.toString(), titleBarThemeConfig.isAllCaps)
                    // Mode 5 again makes done a tick font icon at 16dp; modes 3 and 4 size the
                    // label from the config.
                    if (toolbarMode == 5) {
                        doneActionTag.setIcon(GenericIcon.ICON_TICK)
                        doneActionTextView.setFontIcon(true)
                        doneActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F)
                    } else {
                        doneActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleBarThemeConfig.actionTextSize)
                    }
                    doneActionTextView.visibility = View.VISIBLE
                    // Text labels, not the tick icon, get the medium appearance, 14dp and bold.
                    if (!doneActionTextView.isFontIcon) {
                        doneActionTextView.setTextAppearance(activity, android.R.attr.textAppearanceMedium)
                        doneActionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F)
                        doneActionTextView.setTypeface(TypefaceManager.getTypeface(activity, ZCCustomTextStyle.BOLD))
                    }
                }
            }
        }
        // Text colours are applied last, after every mode has set which views show and what they
        // say.
        CustomToolBarUtil.applyToolbarTextColors(
            activity, customSupportToolbar, toolbarMode, useOfflineTheme,
            titleBarThemeConfig
        )
        val backCancelLayout = customSupportToolbar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)!!
        // In every mode the back/cancel layout calls onBackPressed, including mode 2's cancel.
        backCancelLayout.setOnClickListener { activity.onBackPressed() }
    }

    /**
     * Unlike the other cache folders here, this path begins with context.filesDir and is therefore
     * absolute; clearEditFormMediaCache uses it as is.
     */
    @JvmStatic
    fun getEditFormVideoCacheDir(context: Context): String {
        val separator = File.separator
        return StringBuilder().apply {
            append(context.filesDir)
            append(separator)
            append("zc_media_files_cache")
            append(separator)
            append("zc_edit_form_media_files_cache")
            append(separator)
            append(context.resources.getString(R.string.filelocation_folder_label_video, context.resources.getString(R.string.ui_label_appname)))
            append(separator)
        }.toString()
    }

    /**
     * A null value is stored as an entry too, and a put under an existing key replaces the object
     * held before.
     */
    @JvmStatic
    fun putSharedObject(value: Any?, key: String) {
        sharedObjects[key] = value
    }

    // The folders under the app's internal files dir where form and report media are kept; each
    // path starts and ends with a separator so callers append it to filesDir and add a file name.
    @JvmStatic
    fun getInternalStorageImagePathForForm(context: Context): String = getFormPhotoCacheDir(context)

    /**
     * Form video folder (getFormVideoCacheDir), relative to filesDir.
     */
    @JvmStatic
    fun getInternalStorageVideoPathForForm(context: Context): String = getFormVideoCacheDir(context)

    @JvmStatic
    fun getInternalStorageAudioPathForForm(context: Context): String = getFormAudioCacheDir(context)

    /**
     * Report video folder (getReportVideoCacheDir), relative to filesDir.
     */
    @JvmStatic
    fun getInternalStorageVideoPathForReport(context: Context): String = getReportVideoCacheDir(context)

    @JvmStatic
    fun getInternalStorageAudioPathForReport(context: Context): String = getReportAudioCacheDir(context)

    /**
     * Uploaded files of new forms go to the file-labelled folder under zc_form_media_files_cache.
     */
    @JvmStatic
    fun getInternalStorageFileUploadPathForForm(context: Context): String =
        getMediaCacheSubDir(context, "zc_form_media_files_cache")

    /**
     * Uploaded files of edited records go to the file-labelled folder under
     * zc_edit_form_media_files_cache.
     */
    @JvmStatic
    fun getInternalStorageFileUploadPathForEditForm(context: Context): String =
        getMediaCacheSubDir(context, "zc_edit_form_media_files_cache")

    /**
     * Where the rich-text values a lookup passes into its "add new" form are written as files; the folder name is
     * the one ZOHOCreatorFormUtil.isRichTextCacheFile recognises when the add form reads them back.
     */
    @JvmStatic
    fun getInternalStorageFilePathForLookupPassParamRichTextFiles(context: Context): String {
        // Only fixed folder names, with no localized label, so the path is the same in every
        // language and relative to filesDir like its siblings.
        val separator = File.separator
        return separator + "zc_media_files_cache" + separator + "zc_form_media_files_cache" + separator + "zc_lookup_passparam_richtext_files_cache" + separator
    }

    private fun getMediaCacheSubDir(context: Context, cacheFolder: String): String {
        val separator = File.separator
        return StringBuilder().apply {
            append(separator)
            append("zc_media_files_cache")
            append(separator)
            append(cacheFolder)
            append(separator)
            append(context.resources.getString(R.string.filelocation_folder_label_file, context.resources.getString(R.string.ui_label_appname)))
            append(separator)
        }.toString()
    }

    @JvmStatic
    fun getFormVideoCacheDir(context: Context): String {
        val separator = File.separator
        return StringBuilder().apply {
            append(separator)
            append("zc_media_files_cache")
            append(separator)
            append("zc_form_media_files_cache")
            append(separator)
            append(context.resources.getString(R.string.filelocation_folder_label_video, context.resources.getString(R.string.ui_label_appname)))
            append(separator)
        }.toString()
    }

    @JvmStatic
    fun clearBlockedFlag() {
        this.isBlocked = false
    }

    @JvmStatic
    fun getReportVideoCacheDir(context: Context): String {
        val separator = File.separator
        return StringBuilder().apply {
            append(separator)
            append("zc_media_files_cache")
            append(separator)
            append("zc_report_media_files_cache")
            append(separator)
            append(context.resources.getString(R.string.filelocation_folder_label_video, context.resources.getString(R.string.ui_label_appname)))
            append(separator)
        }.toString()
    }

    @JvmStatic
    fun interceptWebRequest(webView: WebView, url: String): WebResourceResponse? {
        return ZCBaseUtilKt.interceptWebviewUrlRequest(webView, url, null, false)
    }

    /**
     * Reads the platform's navigation_bar_height dimension: the size the bar would have, whether
     * or not it is shown now, and 0 when the platform defines no such resource.
     */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val res = context.resources
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")

        return if (resourceId > 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * A null message is shown as empty text; the dialog has an empty title.
     */
    @JvmStatic
    fun showAlertDialog(context: Context, message: String?): AlertDialogHolder {
        return AlertDialogUtil.createSimpleDialog(context, message.orEmpty(), "", false)
    }

    /**
     * Keys are the labels in the context's language, so the map must be rebuilt after a language
     * change (recreateSearchOperatorMap). Some operators share a code: the "before" and "less
     * than" labels both map to 20, "after" and "greater than" to 21. Should two labels translate
     * to the same text, the later put overwrites the earlier label's code.
     */
    @JvmStatic
    fun buildOperatorCodeMap(context: Context): HashMap<String, Int> {
        val result = HashMap<String, Int>()
        result[context.getString(R.string.recordlisting_customsearch_label_is)] = 18
        result[context.getString(R.string.recordlisting_customsearch_label_isnot)] = 19
        result[context.getString(R.string.recordlisting_customsearch_label_isempty)] = 29
        result[context.getString(R.string.recordlisting_customsearch_label_isnotempty)] = 30
        result[context.getString(R.string.recordlisting_customsearch_label_before)] = 20
        result[context.getString(R.string.recordlisting_customsearch_label_lessthan)] = 20
        result[context.getString(R.string.recordlisting_customsearch_label_after)] = 21
        result[context.getString(R.string.recordlisting_customsearch_label_greaterthan)] = 21
        result[context.getString(R.string.recordlisting_customsearch_label_lessthanorequal)] = 22
        result[context.getString(R.string.recordlisting_customsearch_label_greaterthanorequal)] = 23
        result[context.getString(R.string.recordlisting_customsearch_label_between)] = 58
        result[context.getString(R.string.recordlisting_customsearch_label_true)] = 49
        result[context.getString(R.string.recordlisting_customsearch_label_false)] = 50
        result[context.getString(R.string.recordlisting_customsearch_label_contains)] = 26
        result[context.getString(R.string.recordlisting_customsearch_label_notcontains)] = 27
        result[context.getString(R.string.recordlisting_customsearch_label_startswith)] = 24
        result[context.getString(R.string.recordlisting_customsearch_label_endswith)] = 25
        result[context.getString(R.string.recordlisting_customsearch_label_like)] = 28
        result[context.getString(R.string.recordlisting_customsearch_label_yesterday)] = 31
        result[context.getString(R.string.recordlisting_customsearch_label_today)] = 32
        result[context.getString(R.string.recordlisting_customsearch_label_tomorrow)] = 33
        result[context.getString(R.string.recordlisting_customsearch_label_last7days)] = 34
        result[context.getString(R.string.recordlisting_customsearch_label_last30days)] = 35
        result[context.getString(R.string.recordlisting_customsearch_label_last60days)] = 36
        result[context.getString(R.string.recordlisting_customsearch_label_last90days)] = 37
        result[context.getString(R.string.recordlisting_customsearch_label_last120days)] = 38
        result[context.getString(R.string.recordlisting_customsearch_label_lastNdays)] = 64
        result[context.getString(R.string.recordlisting_customsearch_label_next7days)] = 39
        result[context.getString(R.string.recordlisting_customsearch_label_next30days)] = 40
        result[context.getString(R.string.recordlisting_customsearch_label_next60days)] = 41
        result[context.getString(R.string.recordlisting_customsearch_label_next90days)] = 42
        result[context.getString(R.string.recordlisting_customsearch_label_next120days)] = 43
        result[context.getString(R.string.recordlisting_customsearch_label_nextNdays)] = 65
        result[context.getString(R.string.recordlisting_customsearch_label_lastweek)] = 60
        result[context.getString(R.string.recordlisting_customsearch_label_thisweek)] = 59
        result[context.getString(R.string.recordlisting_customsearch_label_nextweek)] = 61
        result[context.getString(R.string.recordlisting_customsearch_label_currentandpreviousweek)] = 62
        result[context.getString(R.string.recordlisting_customsearch_label_currentandnextweek)] = 63
        result[context.getString(R.string.recordlisting_customsearch_label_lastNweeks)] = 66
        result[context.getString(R.string.recordlisting_customsearch_label_nextNweeks)] = 67
        result[context.getString(R.string.recordlisting_customsearch_label_lastmonth)] = 44
        result[context.getString(R.string.recordlisting_customsearch_label_thismonth)] = 45
        result[context.getString(R.string.recordlisting_customsearch_label_nextmonth)] = 46
        result[context.getString(R.string.recordlisting_customsearch_label_currentandpreviousmonth)] = 47
        result[context.getString(R.string.recordlisting_customsearch_label_currentandnextmonth)] = 48
        result[context.getString(R.string.recordlisting_customsearch_label_lastNmonth)] = 68
        result[context.getString(R.string.recordlisting_customsearch_label_nextNmonth)] = 69
        result[context.getString(R.string.recordlisting_customsearch_label_lastyear)] = 51
        result[context.getString(R.string.recordlisting_customsearch_label_thisyear)] = 52
        result[context.getString(R.string.recordlisting_customsearch_label_nextyear)] = 53
        result[context.getString(R.string.recordlisting_customsearch_label_last2years)] = 54
        result[context.getString(R.string.recordlisting_customsearch_label_next2years)] = 55
        result[context.getString(R.string.recordlisting_customsearch_label_currentandpreviousyear)] = 56
        result[context.getString(R.string.recordlisting_customsearch_label_currentandnextyear)] = 57
        result[context.getString(R.string.recordlisting_customsearch_label_lastNyears)] = 70
        result[context.getString(R.string.recordlisting_customsearch_label_nextNyears)] = 71
        return result
    }

    /**
     * With new-theme details the dialog gets the default one-button info; without them null is
     * passed and the secondary util uses its own look.
     */
    @JvmStatic
    fun showSingleButtonAlert(context: Context, message: String?, title: String?): AlertDialogHolder {
        return AlertDialogSecondaryUtil.createOneButtonDialog(context, message.orEmpty(), title, false,
            if (context.findThemeDetails() == null)
                null
            else
                NewThemeAlertDialogDefaultValuesUtil.createDefaultOneButtonInfo(context)
            )
    }

    /**
     * Create ripple drawable with specified color
     */
    @JvmStatic
    fun createRippleDrawable(color: Int, drawable: Drawable?): RippleDrawable {
        // The mask bounds where the ripple draws; copying the gradient's corner radius keeps the
        // ripple inside rounded corners. With a null drawable the ripple has no content and draws
        // only within the mask.
        val mask = PaintDrawable()
        mask.paint.color = color

        if (drawable is GradientDrawable) {
            mask.setCornerRadius(drawable.cornerRadius)
        }

        return RippleDrawable(ColorStateList.valueOf(color), drawable, mask)
    }

    /** A ripple in the default ripple colour over [drawable] (no background when null). */
    @JvmStatic
    fun getRippleDrawable(drawable: Drawable?): RippleDrawable {
        // The default ripple colour comes from applicationContext, which must be set.
        return createRippleDrawable(applicationContext!!.getColor(R.color.ripple_effect_color), drawable)
    }

    /** The screen's themed ripple over [drawable] (see createThemedRipple). */
    @JvmStatic
    fun getRippleDrawable(context: Context, drawable: Drawable?): RippleDrawable {
        // Same as createThemedRipple: the theme's pressed colour when the screen has new-theme
        // details.
        return createThemedRipple(context, drawable)
    }

    @JvmStatic
    fun showTwoButtonAlert(context: Context, oneButtonMsg: String?, twoButtonMsg: String, positiveActionLabel: String): AlertDialogHolder {
        // The dialog info is created only when the context's theme provides it
        // (TwoButtonAlertDialogInfo.createIfAvailable with the default type).
        return AlertDialogUtil.createTwoButtonDialogWithCancel(context, oneButtonMsg, twoButtonMsg,
            positiveActionLabel, TwoButtonAlertDialogInfo.createIfAvailable(context,
                DefaultAlertDialogType.DEFAULT)
            )
    }

    /**
     * Create themed ripple effect drawable.
     * Uses the theme's ripple color when theme details are available, else the default ripple color.
     */
    @JvmStatic
    fun createThemedRipple(context: Context, drawable: Drawable?): RippleDrawable {
        // The mask copies a GradientDrawable's corner radius, as createRippleDrawable does.
        val themeDetails = context.findThemeDetails()

        val mask = PaintDrawable()
        if (drawable is GradientDrawable) {
            mask.setCornerRadius(drawable.cornerRadius)
        }
        // rippleColor starts at the default colour, so it is set whichever branch runs; only the
        // fallback also paints the mask with it.
        var rippleColor = applicationContext!!.getColor(R.color.ripple_effect_color)

        if (themeDetails != null) {
            rippleColor = themeDetails.schemes.ripple.pressedColor
        } else {
            // Fallback to default ripple color
            mask.paint.color = applicationContext!!.getColor(R.color.ripple_effect_color)
        }

        return RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            drawable,
            mask
        )
    }

    @JvmStatic
    fun showTwoButtonAlertWithTitle(context: Context, title: String?, message: String?, positiveActionLabel: String, negativeActionLabel: String): AlertDialogHolder {
        return AlertDialogSecondaryUtil.createTwoButtonDialog(context, title, message.orEmpty(), positiveActionLabel, negativeActionLabel,
            TwoButtonAlertDialogInfo.createIfAvailable(context,
                DefaultAlertDialogType.DEFAULT)
            )
    }

    /**
     * Two-button alert: the positive listener is bound to the button found for positiveButtonType
     * (neutral resolves to the positive button), the negative one to the negative button; either
     * click closes the alert after its listener ran.
     */
    @JvmStatic
    fun alert(context: Context, title: String?, message: String?, positiveActionLabel: String, positiveListener: View.OnClickListener,
              negativeActionLabel: String, negativeListener: View.OnClickListener, positiveButtonType: Int): AlertDialogHolder {
        // positiveButtonType picks which button receives positiveListener; findButton may return
        // null for a missing button, and then nothing is bound to it.
        val dialog = showTwoButtonAlertWithTitle(context, title, message, positiveActionLabel, negativeActionLabel)
        AlertDialogUtil.findButton(dialog, positiveButtonType)?.setOnClickListener {
            positiveListener.onClick(it)
            dialog.dismiss()
        }
        AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
            negativeListener.onClick(it)
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Create default themed ripple effect
     */
    @JvmStatic
    fun createDefaultRipple(context: Context, backgroundDrawable: Drawable?): RippleDrawable {
        // No mask shape and 30% of the theme's primary colour, unless the screen's new theme
        // supplies its own pressed colour.
        return createRippleWithBackground(context, backgroundDrawable, null, 0.3F)
    }

    @JvmStatic
    fun showCrouton(message: String?, m8: CroutonStyle, m51: CroutonConfiguration, context: Context, properties: AsyncProperties?) {
        // Identity, not equality: only the shared croutonConfiguration instance makes this the
        // pending crouton. When resolveActivity finds none, context itself must be an Activity for
        // the cast below.
        val isPendingTaskingCrouton = croutonConfiguration === m8

        // A tracked pending crouton is hidden before any new one shows, so at most one pending
        // crouton is on screen.
        if (pendingTask != null) {
            dismissPendingTask()
            // Short busy wait after dismissing the previous crouton
            run {
                var counter1 = 0
                while (counter1 < 20000) {
                    counter1++
                }
            }
        }

        // Try to resolve activity from context and properties
        val resolvedActivity = ZCBaseUtilKt.resolveActivity(context, properties)

        // Get an activity context for Crouton
        val activityContext = resolvedActivity ?: context as Activity

        // Only show Crouton if activity is valid and not finishing/destroyed
        if (activityContext.isFinishing || activityContext.isDestroyed) {
            // A finishing or destroyed activity gets no crouton.
            return
        }

        // The crouton is attached inside the activity's R.id.parentContainer view, which its
        // layout must contain.
        val parentContainer = activityContext.findViewById<ViewGroup>(R.id.parentContainer)!!
        val croutonCustom = Crouton.makeText(activityContext, message, m8, parentContainer)
        // Both lifecycle callbacks are empty; nothing happens when the crouton appears or is
        // removed.
        croutonCustom.setLifecycleCallback(object : LifecycleCallback {
            override fun onDisplayed() {}
            override fun onRemoved() {}
        })
        // A pending crouton ignores m51 and stays until hidden; any other crouton uses m51's
        // duration.
        croutonCustom.setConfiguration(if (isPendingTaskingCrouton) defaultAsyncConfig else m51)
        croutonCustom.show()

        // Track pending task crouton for later dismissal
        if (isPendingTaskingCrouton) {
            // Remembered so that dismissPendingTask or the next showCrouton can hide it.
            pendingTask = croutonCustom
        }
    }

    /**
     * Create ripple using the theme color at the given opacity, or the theme's ripple color for new themes
     */
    @JvmStatic
    fun createRippleWithBackground(context: Context, backgroundDrawable: Drawable?, overlayDrawable: OvalShape?, rippleOpacity: Float = 0.3F): RippleDrawable {
        // findTheme must return a theme here, since its primary colour is read with !! even when
        // the new theme's pressed colour is used in the end.
        val theme = context.findTheme()
        val isNewTheme = context.findThemeDetails() != null
        val mask = PaintDrawable()
        // overlayDrawable shapes the mask, e.g. an OvalShape for round ripples; with null the
        // PaintDrawable fills its bounds as a rectangle.
        mask.setShape(overlayDrawable)
        if (backgroundDrawable is GradientDrawable) {
            mask.setCornerRadius(backgroundDrawable.cornerRadius)
        }
        mask.paint.color = applicationContext!!.getColor(R.color.ripple_effect_color)
        val defaultRippleColor = ZCBaseUtilKt.withAlpha(theme!!.colorPrimary, rippleOpacity)
        // New themes take their own pressed colour; older themes use the primary colour at
        // rippleOpacity.
        val rippleColor = if (isNewTheme) context.getThemeDetails().schemes.ripple.pressedColor else defaultRippleColor
        return RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            backgroundDrawable, mask
        )
    }

    /**
     * Uses the global defaults: sessionId as the message, defaultDisplayMode as the type and
     * showLoader as the switch; hideProgressLoader(view) builds the same properties to undo it.
     */
    @JvmStatic
    fun showProgressLoader(context: Context, view: View?) {
        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        val message = sessionId
        // A null message becomes empty, which the dialog later shows as the default loading label.
        properties.setLoadingMessage(message ?: "")
        properties.progressBarType = defaultDisplayMode
        properties.isShowLoading = showLoader
        showProgressLoader(context, view, properties)
    }

    /**
     * The maps are built on first use from currentActivity, which must exist then. Lookups go to
     * the application-context map and match the label text exactly; an unknown label gives -1.
     */
    @JvmStatic
    fun getOperatorCode(label: String): Int {
        if (operatorCodesAppContext == null) {
            initOperatorCodes(currentActivity!!)
        }
        val code = operatorCodesAppContext!![label]
        if (code != null) {
            return code
        }
        return -1
    }

    @JvmStatic
    fun showProgressLoader(context: Context, view: View?, properties: AsyncProperties) {
        // With isShowLoading false nothing is shown, whatever the type.
        if (properties.isShowLoading) {
            val progressBarType = properties.progressBarType
            // 998 only makes the given view visible; with a null view nothing is shown at all, as
            // the dialog branch is not reached.
            if (progressBarType == 998) {
                if (view != null) {
                    view.visibility = View.VISIBLE
                    return
                }
            } else if (progressBarType != 1000) {
                // findActivity must find an Activity behind context here, since the dialog, the
                // inflater and the finishing check all come from it.
                val activity = ZCBaseUtilKt.findActivity(context)!!
                val wrapper = ContextThemeWrapper(activity, R.style.ZohoCreatorTheme)
                val builder = ZCSecureAlertDialogBuilder(wrapper, 0)
                builder.setCancelable(false)
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val loaderView: View
                // 997 inflates the animated loader layout with its own background; other types use
                // the plain loader layout.
                if (properties.progressBarType == 997) {
                    ZCBaseDelegate.get(FormModuleUIHelper::class.java)
                    loaderView = inflater.inflate(R.layout.layout_animated_action_loader, null)
                    loaderView.findViewById<View>(R.id.loader_layout)!!
                        .setBackgroundDrawable(activity.resources.getDrawable(R.drawable.bg_alertdialog_action_loader))
                } else {
                    loaderView = inflater.inflate(R.layout.layout_action_loader, null)
                }
                val loadingTextView = loaderView.findViewById<ZCCustomTextView>(R.id.textViewLoadingProgressBar)!!
                val themeDetails = context.findThemeDetails()
                // New theme: a card 240dp wide and at least 178dp tall, in the surface colour with
                // 20dp corners, e.g. 480px wide at density 2.0, and the message in the theme's
                // message style and primary text colour.
                if (themeDetails != null) {
                    val colors = themeDetails.colors
                    val loaderLayout = loaderView.findViewById<RelativeLayout>(R.id.relLayoutActionLoader)!!
                    loaderLayout.layoutParams.width = dpToPxInt(context, 240)
                    loaderLayout.minimumHeight = dpToPxInt(context, 178)
                    loadingTextView.setTextStyleForNewTheme(themeDetails.typography.styles.messageTextStyle())
                    loadingTextView.setTextColor(colors.textColors.primaryText)
                    val background = GradientDrawable()
                    background.setColor(colors.backgroundColors.surface)
                    background.cornerRadius = dpToPxInt(context, 20).toFloat()
                    loaderView.background = background
                    // Plain loaders get 22dp under the spinner; the animated loader swaps in the
                    // new-theme progress view and a check icon tinted in the accent colour.
                    if (properties.progressBarType != 997) {
                        val progressBar = loaderView.findViewById<CustomProgressBar>(R.id.customdialog_progressbar)!!
                        val layoutParams = progressBar.layoutParams
                        (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = dpToPxInt(context, 22)
                        progressBar.layoutParams = layoutParams
                    } else {
                        loaderView.findViewById<View>(R.id.customdialog_progressbarview)!!.visibility = View.GONE
                        loaderView.findViewById<View>(R.id.customdialog_progressbarview_newtheme)!!.visibility = View.VISIBLE
                        val tickIconView = loaderView.findViewById<ImageView>(R.id.tickIconImageView)!!
                        val tint = colors.iconColors.accent
                        val checkDrawable = ContextCompat.getDrawable(context, R.drawable.animated_check_newtheme)
                        if (checkDrawable != null) {
                            // mutate() gives this drawable its own state, so the tint does not
                            // reach other users of the same drawable resource.
                            val mutated = checkDrawable.mutate()
                            mutated.setTint(tint)
                            tickIconView.setPadding(dpToPxInt(context, 8), dpToPxInt(context, 8), dpToPxInt(context, 5), dpToPxInt(context, 5))
                            tickIconView.setImageDrawable(mutated)
                        }
                    }
                }
                builder.setView(loaderView)
                val dialog = builder.create()
                // Assigned before the finishing check, so hideProgressLoader holds this dialog
                // even if it was never shown.
                loaderDialog = dialog
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // A finishing activity gets no dialog shown, so the message and window size below
                // are only set on a shown dialog.
                if (!activity.isFinishing) {
                    dialog.show()
                    val message = properties.loadingMessage
                    // An empty message falls back to the loading label.
                    loadingTextView.text = if (message.isEmpty()) context.getString(R.string.ui_label_loading) else message
                    val loaderLayout = dialog.findViewById<RelativeLayout>(R.id.relLayoutActionLoader)!!
                    // The window is sized to the loader layout's own width and height params, so
                    // the dialog wraps the card instead of taking the default dialog width.
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(dialog.window!!.attributes)
                    params.width = loaderLayout.layoutParams.width
                    params.height = loaderLayout.layoutParams.height
                    dialog.window!!.attributes = params
                    dialog.setCancelable(false)
                    dialog.setCanceledOnTouchOutside(false)
                }
            }
        }
    }

    /**
     * Reads the platform's status_bar_height dimension; 0 when the platform defines no such
     * resource.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (identifier > 0) {
            return context.resources.getDimensionPixelSize(identifier)
        }
        return 0
    }

    @JvmStatic
    fun showNetworkError(layout1: RelativeLayout?, exception: ZCException, task: ZCAsyncTask<*>?, invoker: ZCTaskInvoker?) {
        // Decides how one failed task's error shows, in this order: 9 as an alert; 5 and 502 as
        // inline messages in layout1; 1 as toast or alert when the task's display mode is 701 or
        // 702; then, for invokers that do not handle errors in dialogs, the full error layout;
        // otherwise code 2 as a report dialog and anything else as a crouton.
        val helper = ZCBaseDelegate.get(UIProjectHelper::class.java) as UIProjectHelper
        val code = exception.errorCode
        if (code == 9) {
            // Code 9 needs a non-null invoker whose context is an Activity.
            showAlertDialog(invoker!!.context as Activity, exception.message)
            return
        }
        if (code == 5) {
            // With a null layout, codes 5 and 502 show nothing.
            if (layout1 != null) {
                layout1.visibility = View.VISIBLE
                layout1.findViewById<TextView>(R.id.textviewtodisplaymessage)!!.text = exception.message
            }
            return
        }
        if (code == 502) {
            if (layout1 != null) {
                layout1.findViewById<TextView>(R.id.exception_msgs)!!.text = exception.message
                layout1.visibility = View.VISIBLE
                layout1.findViewById<View>(R.id.msg_container)!!.visibility = View.VISIBLE
            }
            return
        }
        // Code 1 with another display mode, or without task or invoker, continues to the general
        // handling below.
        if (task != null && invoker != null && code == 1) {
            val displayMode = task.errorDisplayMode
            if (displayMode == 701 || displayMode == 702) {
                // 701 shows a long toast; 702 an alert closed by its neutral button.
                if (displayMode == 701) {
                    ZCToast.makeTextWithSequence(invoker.context, exception.message, Toast.LENGTH_LONG).show()
                    return
                }
                val dialog = showAlertDialog(invoker.context as Activity, exception.message)
                AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEUTRAL)!!.setOnClickListener { dialog.dismiss() }
                return
            }
        }
        // From here invoker must be non-null; the inline path also needs layout1 with the reload,
        // report and message views.
        if (!invoker!!.handlesErrorInDialog()) {
            // The project helper is handed the error before the layout is filled.
            helper.runTask(invoker, exception)
            val button = layout1!!.findViewById<Button>(R.id.btnReportThisIssue)!!
            val reloadView = layout1.findViewById<ZCCustomTextView>(R.id.imageViewReloadForNetwork)!!
            layout1.findViewById<TextView>(R.id.networkerrormessage)!!.text = exception.message
            layout1.visibility = View.VISIBLE
            // Code 2 swaps the reload icon for a report-issue button drawn in the theme colour.
            if (code == 2) {
                button.visibility = View.VISIBLE
                reloadView.visibility = View.GONE
                button.text = invoker.context.resources.getString(R.string.commonerror_reportthisissue)
                button.setBackgroundResource(R.drawable.btn_round_crnr_reporterror)
                button.setTextColor(getThemeColor(invoker.context))
            }
            // Code 6 replaces the message with a "cannot be accessed" text naming the component,
            // and offers neither retry nor report; the invoker must have a component model
            // session.
            if (code == 6) {
                val component = ZCBaseUtilKt.getComponentModelSession(invoker)!!
                val messageView = layout1.findViewById<TextView>(R.id.networkerrormessage)!!
                messageView.text = invoker.context.resources.getString(R.string.cannot_be_accessed, component.displayName)
                button.visibility = View.GONE
                reloadView.visibility = View.GONE
            }
            // Code 3 hides the usual message and shows the license message, the trial notice and a
            // subscribe button.
            if (code == 3) {
                button.visibility = View.GONE
                layout1.findViewById<View>(R.id.btnSubscribeProfessional)!!.visibility = View.VISIBLE
                layout1.findViewById<View>(R.id.btnSubscribeProfessional)!!.setOnClickListener {
                    // Opens the upgrade-plan page outside the app.
                    val upgradeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(CreatorApiClient.buildUpgradePlanUrl()))
                    upgradeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The viewer intent is handed to startExternalIntent, with starting it
                    // directly as the runnable given along.
                    ZCBaseUtilKt.startExternalIntent(invoker.context, upgradeIntent, Runnable { invoker.context.startActivity(upgradeIntent) })
                }
                layout1.findViewById<TextView>(R.id.networkerrormessage)!!.visibility = View.GONE
                layout1.findViewById<TextView>(R.id.networkerrormessageLicenseError)!!.text = exception.message
                layout1.findViewById<TextView>(R.id.networkerrormessageLicenseError)!!.visibility = View.VISIBLE
                layout1.findViewById<TextView>(R.id.trialMesOver)!!.visibility = View.VISIBLE
            }
            // Zero duration with fillAfter dims the icon to 20% at once and keeps it dimmed until
            // clearAnimation.
            val animation = AlphaAnimation(1.0F, 0.2F)
            animation.duration = 0L
            animation.fillAfter = true
            reloadView.setOnTouchListener { touchedView, event ->
                // Dims the reload icon while it is pressed.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> touchedView.startAnimation(animation)
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touchedView.clearAnimation()
                }
                // Returning false leaves the touch unconsumed, so the click listener below still
                // receives the tap.
                false
            }
            // The reload icon retries the task; the report button sends the error through the
            // project helper.
            reloadView.setOnClickListener(RetryClickListener(invoker, task))
            button.setOnClickListener(ReportErrorClickListener(helper, invoker, exception, button, layout1))
            // With loader mode 1000 and a task that asks for no error layout, a code-1 error
            // leaves the layout hidden after it was filled.
            if (code == 1 && defaultDisplayMode == 1000 && task != null && !task.showErrorLayout) {
                layout1.visibility = View.GONE
            }
            return
        }
        // Invokers that handle errors in dialogs get a two-button dialog for code 2: positive
        // closes it and cancels the task with the error, negative retries through the same
        // listener the reload icon uses.
        if (code == 2) {
            val dialog = showTwoButtonAlert(
                invoker.context, "",
                exception.message + "\n" + invoker.context.resources.getString(R.string.generalinfo_errormessage_reportissue),
                invoker.context.resources.getString(R.string.ui_label_ok)
            )
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
                dialog.dismiss()
                helper.cancelTask(invoker, exception)
            }
            val retryListener = RetryClickListener(invoker, task)
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEGATIVE)!!.setOnClickListener { view ->
                dialog.dismiss()
                retryListener.onClick(view)
            }
            return
        }
        // Any other code ends in a crouton; passing croutonConfiguration makes it the pending
        // crouton, shown until dismissed rather than for the default duration.
        showCrouton(exception.message, croutonConfiguration, CroutonConfiguration.DEFAULT, invoker.context, null)
    }

    /**
     * Returns the theme's primary color, or the color of theme one when no theme is available.
     */
    @JvmStatic
    fun getThemeColor(context: Context): Int {
        return context.findTheme()?.colorPrimary
            ?: getThemeColorForId(context, 1)
    }

    /** The colour of the app theme numbered [themeColor] (an app's themeColor; see getThemeColorForId). */
    @JvmStatic
    fun getThemeColor(themeColor: Int, context: Context): Int {
        return getThemeColorForId(context, themeColor)
    }

    @JvmStatic
    fun handleError(context: Context, fragment: Fragment?, layout1: RelativeLayout?, exception: ZCException, properties: AsyncProperties) {
        // The error layout is styled first for every code, before the branches below decide what
        // to show in it.
        ErrorHandlingUtil.selectErrorHandlingBuilder(context, fragment).styleErrorLayout(context, fragment, layout1, exception)
        val code = exception.errorCode
        val crouton = croutonConfiguration
        var title = ""
        // Code 1: a pending crouton or the common error layout unless the display mode is 701
        // (long toast) or 702 (alert).
        if (code == 1) {
            val displayMode = properties.errorDisplayMode
            if (displayMode != 701 && displayMode != 702) {
                // isShowErrorAsPopup shows a pending crouton, on screen until dismissed, instead
                // of the layout.
                if (properties.isShowErrorAsPopup) {
                    showCrouton(exception.message, crouton, CroutonConfiguration.DEFAULT, context, properties)
                    return
                }
                ErrorHandlingUtil.selectErrorHandlingBuilder(context, fragment).showCommonError(context, fragment, layout1, exception, properties)
                return
            }
            if (displayMode == 701) {
                ZCToast.makeTextWithSequence(context, exception.message, Toast.LENGTH_LONG).show()
                return
            }
            val dialog = AlertDialogUtil.createSimpleDialog(context, exception.message.orEmpty(), "", false)
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEUTRAL)!!.setOnClickListener { dialog.dismiss() }
            return
        }
        // Code 2: report dialog when popups are asked for, and the standard error layout in every
        // case.
        if (code == 2) {
            val helper = ZCBaseDelegate.get(UIProjectHelper::class.java) as UIProjectHelper
            // The dialog is shown in addition, not instead: the standard error layout below is
            // filled either way.
            if (properties.isShowErrorAsPopup) {
                val dialog = showTwoButtonAlert(
                    context, "",
                    exception.message + "\n" + context.resources.getString(R.string.generalinfo_errormessage_reportissue),
                    context.resources.getString(R.string.ui_label_ok)
                )
                AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
                    // The helper shows its own dialog for the error before this one is closed.
                    helper.showDialog(context, fragment, exception)
                    dialog.dismiss()
                }
                AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEGATIVE)!!.setOnClickListener {
                    dialog.dismiss()
                    // Retries only in online mode, as the reload button does.
                    if (isOnlineMode(context)) {
                        properties.retryFun?.invoke()
                    }
                }
            }
            ErrorHandlingUtil.selectErrorHandlingBuilder(context, fragment).showStandardError(context, fragment, layout1, exception, properties)
            return
        }
        // Code 5: an alert whose button closes it and retries when online, or else the text
        // message in the layout.
        if (code == 5) {
            if (properties.isShowAlert) {
                val dialog = AlertDialogUtil.createSimpleDialog(context, exception.message.orEmpty(), "", true)
                AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEUTRAL)!!.setOnClickListener {
                    dialog.dismiss()
                    if (isOnlineMode(context)) {
                        properties.retryFun?.invoke()
                    }
                }
                return
            }
            ErrorHandlingUtil.selectErrorHandlingBuilder(context, fragment).showTextMessage(context, fragment, layout1, exception, properties)
            return
        }
        // Code 9 shows a simple alert with no listener of its own.
        if (code == 9) {
            AlertDialogUtil.createSimpleDialog(context, exception.message.orEmpty(), "", false)
            return
        }
        if (code == 502) {
            ErrorHandlingUtil.selectErrorHandlingBuilder(context, fragment).showExceptionMessage(context, fragment, layout1, exception, properties)
            return
        }
        if (ErrorCodes.isConnectionError(code)) {
            val details = exception.details as ConnectionErrorDetails
            val connections = details.connections
            var connectionTitle = details.title
            // Only when the details carry no title and the alert has connections to show does the
            // code pick one: 9750, 9760, 9770 and 10040 each have their own label, other
            // connection codes keep the empty title.
            if (properties.isShowAlert && connectionTitle.length == 0 && connections != null && !connections.isEmpty()) {
                when (code) {
                    9750 -> connectionTitle = context.getString(R.string.connections_label_authorize_connections)
                    9760 -> connectionTitle = context.getString(R.string.connection_label_enable_connection)
                    9770 -> connectionTitle = context.getString(R.string.connection_label_enable_connections_access)
                    10040 -> connectionTitle = context.getString(R.string.connection_label_deprecated_connector)
                }
            } else if (properties.isShowAlert && connectionTitle.length == 0 && code == 10030) {
                connectionTitle = context.getString(R.string.error)
            }
            if (properties.isShowAlert) {
                // With connections to manage: a manage/cancel dialog whose positive button hands
                // them to ConnectionErrorClickListener; with none, a one-button alert.
                if (connections != null && !connections.isEmpty()) {
                    val dialog = showTwoButtonAlertWithTitle(
                        context, connectionTitle, exception.message,
                        context.getString(R.string.connections_label_manage_connections_all_caps), "CANCEL"
                    )
                    AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!
                        .setOnClickListener(ConnectionErrorClickListener(dialog, context, details, fragment, properties))
                    return
                }
                showSingleButtonAlert(context, exception.message, connectionTitle)
                return
            }
            ErrorHandlingUtil.selectErrorHandlingBuilder(context, fragment).showConnectionError(context, fragment, layout1, exception, properties)
            return
        }
        if (ErrorCodes.isPaymentError(code)) {
            val actionLabel: String
            // Codes pair up: 10200 and 10210, 10220 and 10230, 10240 and 10250 share a title and
            // action label; any other payment code keeps an empty title and action label.
            if (code == 10200 || code == 10210) {
                title = context.getString(R.string.configure_checkout_title_text)
                actionLabel = context.getString(R.string.configure)
            } else if (code == 10220 || code == 10230) {
                title = context.getString(R.string.add_payment_gateway_button_text)
                actionLabel = context.getString(R.string.ui_label_add)
            } else if (code == 10240 || code == 10250) {
                title = context.getString(R.string.enable_application_access_button_text)
                actionLabel = context.getString(R.string.allow_access)
            } else {
                actionLabel = ""
            }
            // 10210, 10230 and 10250 get a one-button alert, the other payment codes a two-button
            // dialog with cancel; the positive button gets the configure listener either way.
            val dialog = if (code != 10250 && code != 10230 && code != 10210) {
                showTwoButtonAlertWithTitle(context, title, exception.message, actionLabel, context.getString(R.string.ui_label_cancel))
            } else {
                showSingleButtonAlert(context, exception.message, title)
            }
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener(ConfigureActionClickListener(dialog, fragment, exception))
            return
        }
        // 10260 and 10270 skip this block and are handled as integration errors at the end, where
        // the details must be IntegrationErrorDetails.
        if (code != 10260 && code != 10270) {
            if (ErrorCodes.isDataSourceError(code)) {
                val details = exception.details
                val dataSourceDetails = if (details is DataSourceErrorDetails) details else null
                if (properties.isShowAlert) {
                    when (code) {
                        10340 -> title = context.getString(R.string.datasource_label_configure_datasource)
                        10370 -> title = context.getString(R.string.datasource_label_enable_datasource)
                        10380 -> title = context.getString(R.string.datasource_label_enable_datasource_access)
                    }
                    // A manage dialog is offered only when the details are DataSourceErrorDetails
                    // with both the data source and its config set; otherwise a one-button alert.
                    if (dataSourceDetails?.dataSource != null && dataSourceDetails.dataSourceConfig != null) {
                        val dialog = showTwoButtonAlertWithTitle(
                            context, title, exception.message,
                            context.getString(R.string.datasource_label_manage_datasource), "CANCEL"
                        )
                        AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!
                            .setOnClickListener(ManageDataSourceClickListener(dialog, context, dataSourceDetails, fragment))
                        return
                    }
                    showSingleButtonAlert(context, exception.message, title)
                    return
                }
                ErrorHandlingUtil.selectErrorHandlingBuilder(context, fragment).showConfigureError(context, fragment, layout1, exception, properties)
                return
            }
            // Remaining codes: a pending crouton when popups are asked for, else the default error
            // layout.
            if (properties.isShowErrorAsPopup) {
                showCrouton(exception.message, crouton, CroutonConfiguration.DEFAULT, context, properties)
                return
            }
            ErrorHandlingUtil.selectErrorHandlingBuilder(context, fragment).showDefaultError(context, fragment, layout1, exception, properties)
            return
        }
        val integrationDetails = exception.details as IntegrationErrorDetails
        val connectionDetails = integrationDetails.connectionDetails
        val integration = integrationDetails.integration
        val connections = connectionDetails.connections
        // Read as (connections non-empty) or (integration set); either offers the
        // manage-integrations dialog, otherwise a one-button "action required" alert.
        if (connections != null && !connections.isEmpty() || integration != null) {
            val dialog = showTwoButtonAlertWithTitle(
                context, context.getString(R.string.action_required), exception.message,
                context.getString(R.string.manage_integrations),
                context.getString(R.string.ui_label_cancel)
            )
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!
                .setOnClickListener(ManageIntegrationsClickListener(dialog, context, connectionDetails, fragment, properties, integration))
            return
        }
        showSingleButtonAlert(context, exception.message, context.getString(R.string.action_required))
    }

    @JvmStatic
    fun getThemeColorForId(context: Context, themeRes: Int): Int {
        val resources = context.resources
        // Theme ids here follow the same numbering as applyThemeStyle.
        return when (themeRes) {
            1 -> {
                // Theme 1's colour depends on the build flavour.
                if (BuildInfo.flavor == 3) {
                    Color.parseColor("#0076FF")
                } else {
                    resources.getColor(R.color.theme_color_one)
                }
            }
            2 -> resources.getColor(R.color.theme_color_two)
            3 -> resources.getColor(R.color.theme_color_three)
            4 -> resources.getColor(R.color.theme_color_four)
            5 -> resources.getColor(R.color.theme_color_five)
            6 -> resources.getColor(R.color.theme_color_six)
            7 -> resources.getColor(R.color.theme_color_seven)
            8 -> resources.getColor(R.color.theme_color_eight)
            9 -> resources.getColor(R.color.theme_color_nine)
            // Unlisted ids, including 10 which does have a style in applyThemeStyle, take the
            // current theme's primary colour, or -1 when none is found; -1 as an ARGB int is
            // opaque white.
            1000 -> resources.getColor(R.color.theme_color_custom)
            else -> {
                val theme = context.findTheme()

                if (theme != null) {
                    theme.colorPrimary
                } else {
                    -1
                }
            }
        }
    }

    @JvmStatic
    fun restartApp(activity: Activity): Boolean {
        // A screen goes on when the app's start-up (HtmlRenderer.initializeApp) has run in this process.
        if (CreatorConfig.initialized) {
            return false
        }
        // Starts the launcher activity in a new task that clears the old one, dropping every
        // screen of this task; getLaunchIntentForPackage must find a launcher entry for the app.
        // The caller still finishes its own screen, as startAppFromSplashIfAppKilled does.
        val launchIntent = activity.packageManager
            .getLaunchIntentForPackage(activity.applicationContext.packageName)!!
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(launchIntent)
        return true
    }

    @JvmStatic
    fun getSharedObject(key: String): Any? {
        // Reading leaves the entry in place; null both for a missing key and for a stored null.
        return sharedObjects[key]
    }

    @JvmStatic
    fun applyFontScale(view: View?, fontScale: Float, previousFontScale: Float) {
        // A view with a FontScaleChangeHelper tag handles the change itself and is not walked.
        if (view != null && view.getTag(R.id.fontScaleHelper) != null) {
            (view.getTag(R.id.fontScaleHelper) as FontScaleChangeHelper).onFontScaleChanged(view, previousFontScale, fontScale)
            return
        }
        var offset = 0
        // Lists rebind by setting their adapter again, which recreates rows at the new text size;
        // the first visible position and its top offset are taken before that and restored in
        // post, once the new layout has happened.
        if (view is AbsListView) {
            val firstVisiblePosition = view.firstVisiblePosition
            val childAt = view.getChildAt(0)
            if (childAt != null) {
                offset = childAt.top
            }
            val adapter = view.adapter
            // For a HeaderViewListAdapter the inner adapter is set; ListView wraps it again when
            // it has header or footer views.
            if (adapter is HeaderViewListAdapter) {
                view.adapter = adapter.wrappedAdapter
            } else {
                view.adapter = view.adapter
            }
            view.post { view.setSelectionFromTop(firstVisiblePosition, offset) }
            return
        }
        if (view is RecyclerView) {
            val layoutManager = view.layoutManager
            val manager: LinearLayoutManager?
            val firstVisibleItemPosition: Int
            if (layoutManager is LinearLayoutManager) {
                manager = layoutManager
                firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                val childAt = view.getChildAt(0)
                if (childAt != null) {
                    val top = childAt.top
                    // With clipToPadding the child's top includes the top padding, so it is taken
                    // off: a child at top 40 with paddingTop 16 gives offset 24.
                    if (view.clipToPadding) {
                        offset = view.paddingTop
                    }
                    offset = top - offset
                }
            } else {
                // Other layout managers get no position back; the posted restore then does
                // nothing.
                firstVisibleItemPosition = -1
                manager = null
            }
            // Setting the same adapter again makes the RecyclerView drop and rebind its rows at
            // the new size.
            view.adapter = view.adapter
            view.post { manager?.scrollToPositionWithOffset(firstVisibleItemPosition, offset) }
            return
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                val childAt = view.getChildAt(index)
                // Only the custom text, edit-text and button types are rescaled; plain TextViews
                // and other views keep their size.
                if (childAt is ZCCustomTextView) {
                    val textSize = childAt.textSize
                    if (!childAt.getIsFixedFontSize()) {
                        // The size scales by the ratio of the scales: 28px at scale 1.0 becomes 28
                        // / 1.0 * 1.3 = 36.4px at 1.3. Views with a fixed font size are skipped.
                        childAt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / previousFontScale * fontScale)
                    }
                } else if (childAt is ZCCustomEditText) {
                    val textSize = childAt.textSize
                    if (!childAt.getIsFixedFontSize()) {
                        childAt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / previousFontScale * fontScale)
                    }
                } else if (childAt is ZCCustomButton) {
                    val textSize = childAt.textSize
                    if (!childAt.getIsFixedFontSize()) {
                        childAt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / previousFontScale * fontScale)
                    }
                } else if (childAt is WebView) {
                    // Web views zoom their text to 100 times the scale, e.g. 130 for 1.3,
                    // regardless of the previous scale.
                    childAt.settings.textZoom = (100.0F * fontScale).toInt()
                } else if (childAt is ViewGroup) {
                    // Nested groups recurse, so lists and web views deeper in the tree are reached
                    // by the branches above.
                    applyFontScale(childAt, fontScale, previousFontScale)
                }
            }
        }
    }

    @JvmStatic
    fun getProfileFolderPath(context: Context): String {
        // Unlike the other folder paths, the profile label is not formatted with the app name:
        // "/<profile label>/".
        val applicationInfo = context.applicationInfo
        context.getString(applicationInfo.labelRes)
        val separator = File.separator
        return StringBuilder(separator).append(context.resources.getString(R.string.filelocation_folder_label_profile)).append(separator).toString()
    }

    /**
     * Prefixes a "#" link with the app owner, environment and app link name of the component.
     */
    @JvmStatic
    fun resolveRelativeUrl(component: ZCComponent?, urlHolder: ZCOpenUrl?) {
        // Only a ZCComponent with a non-null url holder is handled. Links starting with "#" but
        // not "#script" in any case get the app prefix, e.g. "#Form:Order" becomes "/<owner><env
        // path>/<app link name>/#Form:Order"; anything else is left unchanged.
        if (component is ZCComponent) {
            if (urlHolder != null) {
                val url = urlHolder.openUrlValue
                if (url != null && url.startsWith("#") && !urlHolder.openUrlValue.lowercase(Locale.getDefault()).startsWith("#script")) {
                    urlHolder.openUrlValue = "/" + component.getAppOwner() + OpenUrlUtil.getEnvironmentPath(component.zcApp.currentEnvironment) + "/" + component.getAppLinkName() + "/" + urlHolder.openUrlValue
                }
            }
        }
    }

    @JvmStatic
    fun getVideoFolderPath(context: Context): String {
        val applicationInfo = context.applicationInfo
        val appName = context.getString(applicationInfo.labelRes)
        val separator = File.separator
        return StringBuilder(separator).append(context.resources.getString(R.string.filelocation_folder_label_video, appName)).append(separator).toString()
    }

    /**
     * Creates a styled HTML WebView whose links are routed through the "Component" JavaScript interface.
     *
     * @param context The context used to create the WebView and access resources.
     * @param htmlContent The HTML content to display.
     * @param useDesktopMode Whether to use a wide viewport.
     * @return Configured WebView ready to use.
     */
    @JvmStatic
    fun createHtmlWebView(
        context: Context,
        htmlContent: String?,
        useDesktopMode: Boolean
    ): WebView {
        val webView = WebView(context)
        // Only a HostActivity context yields the current app for the request-intercepting client;
        // other contexts pass null.
        val modelSession = if (context is HostActivity) {
            ZCModelSessionUtil.getCurrentApp(context, null)
        } else {
            null
        }
        webView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // JavaScript must be on for the rewritten links, whose onclick calls the Component
        // interface.
        webView.getSettings().javaScriptEnabled = true

        // The interface's context is set before it is added, since loadUrl reads it with !!.
        val javaScriptInterface = JavaScriptInterface()
        javaScriptInterface.context = context

        webView.setBackgroundColor(Color.TRANSPARENT)
        // Scripts in the page reach the interface's @JavascriptInterface methods under the name
        // "Component".
        webView.addJavascriptInterface(javaScriptInterface, "Component")
        val webViewClient: ZCCustomWebViewClient = ZCBaseUtilKt.getCustomWebViewClientToInterceptRequest(modelSession, false)
        webView.setWebViewClient(webViewClient)

        val settings = webView.getSettings()
        settings.defaultFontSize = 17
        settings.loadsImagesAutomatically = true
        settings.setSupportZoom(true)
        settings.loadWithOverviewMode = true
        // useDesktopMode turns on the wide viewport, so the page lays out at a wide width and
        // overview mode zooms it out to fit.
        settings.useWideViewPort = useDesktopMode
        settings.domStorageEnabled = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        // Prepare content with consistent styling
        var htmlData1 = "<html><body style=\"font-family:normal; color:" +
            ZCBaseUtilKt.getRgbaColorString(context.getColor(R.color.alert_dialog_message_color)) +
            "; margin:0; padding:15\">" +
            htmlContent +
            "</body></html>"

        // Route link clicks through Component.loadUrl
        var start = 0
        // Each anchor not yet routed gets href "#" and an onclick that calls Component.loadUrl
        // with its link. E.g. <a href='u'>x</a>: aContent is 'u'>x, the closing quote at 2 gives
        // actualLink 'u', and the anchor becomes <a href="#"
        // onclick="Component.loadUrl('u')">x</a>. The replace runs over the whole text, so
        // identical anchors change together.
        while (true) {
            start = htmlData1.indexOf("<a href=", start)
            val end = htmlData1.indexOf("</a>", start)
            if (start == -1 || end == -1) {
                break
            }

            // Extract the substring between <a href= and </a>
            val aContent = htmlData1.substring(start + 8, end)

            // Anchors that already call Component.loadUrl are left as they are, which also keeps a
            // rewritten anchor from being rewritten on a later pass.
            if (!aContent.contains("onclick=\"Component.loadUrl")) {
                // A single quote after the first character means a single-quoted href; otherwise
                // the link is read between double quotes.
                var indexOfQuote = aContent.indexOf("'", 1)
                val replacedContent: String
                if (indexOfQuote == -1) {
                    val actualLink = aContent.substring(1, aContent.indexOf("\"", 1))
                    replacedContent = aContent.replace(
                        actualLink,
                        "\"#\" onclick=\"Component.loadUrl('$actualLink')\""
                    )
                } else {
                    indexOfQuote += 1
                    val actualLink = aContent.substring(0, indexOfQuote)
                    replacedContent = aContent.replace(
                        actualLink,
                        "\"#\" onclick=\"Component.loadUrl($actualLink)\""
                    )
                }
                htmlData1 = htmlData1.replace(aContent, replacedContent)
            }
            // Searching resumes one character past this anchor's start, so the next anchor is
            // found next.
            start += 1
        }

        // The server URL as base lets relative links and images resolve against the server.
        webView.loadDataWithBaseURL(
            ZCURL.getCreatorServerURL(), htmlData1, "text/html", "utf-8", null
        )
        webView.getSettings().layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        return webView
    }

    @JvmStatic
    fun getComponentClass(kqh1: ComponentType?): Class<*>? {
        var componentUIHelper: ComponentUIHelper? = null
        var cls: Class<*>? = null
        // Fixed routing by type: forms to the form module; report, grid, spreadsheet, summaries,
        // calendar, timeline, pivots, map and kanban to the report module; pages to the page
        // module; chat agents to theirs; approvals to the application helper. Any other type, and
        // null, gives null.
        if (ComponentType.FORM == kqh1) {
            componentUIHelper = ZCBaseDelegate.get(FormModuleUIHelper::class.java) as ComponentUIHelper
        } else if (ComponentType.REPORT == kqh1 || ComponentType.GRID == kqh1 || ComponentType.SPREADSHEET == kqh1 || ComponentType.SUMMARY == kqh1 || ComponentType.RECORD_SUMMARY == kqh1
            || ComponentType.CALENDAR == kqh1 || ComponentType.TIMELINE == kqh1 || ComponentType.PIVOT_CHART == kqh1 || ComponentType.PIVOT_TABLE == kqh1 || ComponentType.MAP == kqh1 || ComponentType.KANBAN == kqh1) {
            componentUIHelper = ZCBaseDelegate.get(ReportModuleUIHelper::class.java) as ComponentUIHelper
        } else if (ComponentType.PAGE == kqh1 || ComponentType.ZML_PAGE == kqh1) {
            componentUIHelper = ZCBaseDelegate.get(PageModuleUIHelper::class.java) as ComponentUIHelper
        } else if (ComponentType.CHAT_AGENT == kqh1) {
            componentUIHelper = ZCBaseDelegate.get(ChatAgentModuleUIHelper::class.java) as ComponentUIHelper
        }
        if (componentUIHelper != null) {
            // kqh1 is non-null here, since a helper is only chosen when the type equals one of the
            // listed constants.
            cls = componentUIHelper.getActivityClass(kqh1!!)
        }
        return if (ComponentType.APPROVALS_COMPLETED != kqh1 && ComponentType.APPROVALS_PENDING != kqh1) cls else (ZCBaseDelegate.get(ApplicationUIHelper::class.java) as ApplicationUIHelper).getComponentActivityClass(kqh1!!)
    }

    @JvmStatic
    fun openUrl(qh: HostActivity, url: String, requestCode: Int, fragment: Fragment?, target: OpenTarget?) {
        // Map links open in the Google Maps app when it is installed, else in a chooser; escaped
        // \' sequences are unescaped first.
        if (url.contains("maps.google.com") || url.contains("www.google.com/maps/") || url.contains("www.google.co.in/maps/")) {
            val googleMapsUrl = url.replace("\\'", "'")
            var intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(googleMapsUrl)
            intent.setPackage("com.google.android.apps.maps")
            if (intent.resolveActivity(qh.packageManager) == null) {
                intent = Intent.createChooser(intent, qh.resources.getString(R.string.generalinfo_choosermessage_choosetocompleteaction))
            }
            val mapsIntent = intent
            ZCBaseUtilKt.launchExternalIntent(qh, mapsIntent, Runnable { qh.startActivity(mapsIntent) }, null)
            return
        }
        try {
            URL(url).host
        } catch (e: MalformedURLException) {
        }
        val uri = Uri.parse(url)
        // Blocked urls skip straight to the custom tab at the end.
        if (!CreatorConfig.isBlockedUrl(url, true)) {
            // Before Android 11, an http link opens directly only when some installed activity's
            // filter names this URL's authority; no resolver at all, or only filters without it,
            // sends the link to a custom tab.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && url.startsWith("http")) {
                val queryIntent = Intent(Intent.ACTION_VIEW, uri)
                val resolveInfo = qh.packageManager.queryIntentActivities(queryIntent, PackageManager.GET_RESOLVED_FILTER)
                if (resolveInfo == null || resolveInfo.size <= 0) {
                    openInCustomTab(qh, url, requestCode, fragment, target)
                    return
                }
                var openUrlDirectly = false
                for (applicationInfo in resolveInfo) {
                    val intentFilter = applicationInfo.filter
                    if (intentFilter != null && intentFilter.matchDataAuthority(uri) != IntentFilter.NO_MATCH_DATA) {
                        openUrlDirectly = true
                        break
                    }
                }
                if (!openUrlDirectly) {
                    openInCustomTab(qh, url, requestCode, fragment, target)
                    return
                }
            }
            // A VIEW intent for the url; from here the link is handed to another app.
            var launchIntent = Intent(Intent.ACTION_VIEW, uri)
            val sdkInt = Build.VERSION.SDK_INT

            // Only continue when the intent can resolve (always assumed on API 30+)
            if (sdkInt >= Build.VERSION_CODES.R || launchIntent.resolveActivity(qh.packageManager) != null) {
                if (sdkInt >= Build.VERSION_CODES.R) {
                    // From Android 11, FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes the start fail when
                    // only a browser would take the link; startWebview is passed to
                    // launchExternalIntent as the alternative.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
                } else {
                    // Earlier versions show a chooser instead.
                    launchIntent = Intent.createChooser(launchIntent, qh.resources.getString(R.string.generalinfo_choosermessage_choosetocompleteaction))
                }
                val viewIntent = launchIntent
                val startActivityRunnable = Runnable {
                    // Same and parent windows use request code 22; other targets use the caller's
                    // code, from the fragment when given so that it receives the result.
                    if (target != OpenTarget.SAME_WINDOW && target != OpenTarget.PARENT_WINDOW) {
                        // The fragment is preferred so that it receives the result.
                        if (fragment != null) {
                            fragment.startActivityForResult(viewIntent, requestCode)
                        } else {
                            qh.startActivityForResult(viewIntent, requestCode)
                        }
                    } else {
                        qh.startActivityForResult(viewIntent, 22)
                    }
                }
                val startWebview = Runnable { openInCustomTab(qh, url, requestCode, fragment, target) }
                // When launchExternalIntent returns false the method goes on to the custom tab
                // below.
                if (ZCBaseUtilKt.launchExternalIntent(qh, launchIntent, startActivityRunnable, startWebview)) {
                    return
                }
            }
        }
        // Fallback to a custom tab
        openInCustomTab(qh, url, requestCode, fragment, target)
    }

    @JvmStatic
    fun initOperatorCodes(context: Context) {
        // Runs once: a non-null operatorCodes means both maps are already built;
        // recreateSearchOperatorMap rebuilds them.
        if (operatorCodes != null) {
            return
        }
        // Two maps are built because the activity's and the application's contexts can carry
        // different configurations and so resolve the labels differently.
        operatorCodes = buildOperatorCodeMap(context)
        operatorCodesAppContext = buildOperatorCodeMap(context.applicationContext)
    }

    @JvmStatic
    fun showHtmlDialog(activity: Activity, html: String?, listener: View.OnClickListener?) {
        // A null html shows nothing and never calls listener.
        if (html != null) {
            val webView = createHtmlWebView(activity, fixImageTagStyle(html), false)
            // The web view is at least 200dp tall, so a short message still gets a readable
            // dialog.
            webView.minimumHeight = dpToPxInt(activity, 200)
            val dialog = createWebViewDialog(activity, webView, "")
            dialog.setCanceledOnTouchOutside(false)
            // A listener set on the button itself replaces the dialog's own dismiss-on-click, so
            // the dialog is dismissed here before listener runs.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { view ->
                dialog.dismiss()
                listener?.onClick(view)
            }
        }
    }

    @JvmStatic
    fun applyDialogFonts(dialog: AlertDialogHolder, context: Context) {
        // The message gets the normal typeface and starts at the view's start edge.
        val messageTextView = dialog.findViewById<TextView>(android.R.id.message)
        if (messageTextView != null) {
            messageTextView.typeface = TypefaceManager.getTypeface(context, ZCCustomTextStyle.NORMAL)
            messageTextView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        }

        // Set button layout direction to match text direction
        var processedFirstButtonParent = false
        // BUTTON_NEGATIVE (-2) to BUTTON_POSITIVE (-1) covers those two buttons, which get the
        // semi-bold typeface; the neutral button (-3) is outside the range.
        for (i in DialogInterface.BUTTON_NEGATIVE..DialogInterface.BUTTON_POSITIVE) {
            val button = dialog.getButton(i)
            if (button != null) {
                button.typeface = TypefaceManager.getTypeface(context, ZCCustomTextStyle.SEMI_BOLD)

                // Apply layout direction to the button's parent container
                if (!processedFirstButtonParent && button.parent is ViewGroup) {
                    // The buttons share one bar, so its direction is set once, from the first
                    // button found, to match the app's layout direction.
                    val buttonParent = button.parent as ViewGroup
                    if (isRtlLayout(context)) {
                        buttonParent.layoutDirection = View.LAYOUT_DIRECTION_RTL
                    } else {
                        buttonParent.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    }
                    processedFirstButtonParent = true
                }
            }
        }

        // The title view's id is looked up by name in the platform package; 0 means the platform
        // has none, and the title keeps its font.
        val titleId = context.resources.getIdentifier("alertTitle", "id", "android")
        if (titleId > 0) {
            val titleView = dialog.findViewById<TextView>(titleId)
            if (titleView != null) {
                titleView.typeface = TypefaceManager.getTypeface(context, ZCCustomTextStyle.BOLD)
            }
        }
    }

    @JvmStatic
    fun showUrlListDialog(activity: Activity, urlList: List<String>?, z9h1: View.OnClickListener) {
        // A null or empty list shows nothing and never calls z9h1.
        if (urlList == null || urlList.size == 0) {
            return
        }
        // The listener gets this same list object, and removeAt(0) runs after it is created, so
        // the listener sees only the entries after the first one, which is shown now.
        val clickableList = ArrayList<String>(urlList)
        val zClickListener = UrlListDialogClickListener(clickableList, z9h1, activity)
        val htmlContent = clickableList.removeAt(0)
        showHtmlDialog(activity, htmlContent, zClickListener)
    }

    /**
     * Drops what is cached here for the signed-out user: the remembered online/offline mode and the
     * form media cache.
     */
    @JvmStatic
    fun clearCache(context: Context) {
        // The next isOnlineMode reads the developer offline flag again.
        offlineModeCache = null
        clearFormMediaCache(context)
    }

    @JvmStatic
    fun clearFormMediaCache(context: Context) {
        // Deletes the files in the form photo, video and audio folders under filesDir, then the
        // edit-form folders; the folders themselves stay, and File.delete does not remove a
        // non-empty subfolder.
        val photoDir = File(context.filesDir.toString() + getFormPhotoCacheDir(context))
        if (photoDir.isDirectory) {
            val names = photoDir.list()!!
            for (name in names) {
                File(photoDir, name).delete()
            }
        }
        val videoDir = File(context.filesDir.toString() + getFormVideoCacheDir(context))
        if (videoDir.isDirectory) {
            val names = videoDir.list()!!
            for (name in names) {
                File(videoDir, name).delete()
            }
        }
        val audioDir = File(context.filesDir.toString() + getFormAudioCacheDir(context))
        if (audioDir.isDirectory) {
            val names = audioDir.list()!!
            for (name in names) {
                File(audioDir, name).delete()
            }
        }
        clearEditFormMediaCache(context)
    }

    @JvmStatic
    fun openUrlFallback(activity: Activity, requestCode: Int, target: OpenTarget?, fragment: Fragment?, url: String) {
        var requiresExternalBrowser = true
        val intent = if (url.indexOf(":") > 0 && url.substring(0, url.indexOf(":")) == "https") {
            requiresExternalBrowser = false
            val webViewIntent = Intent(activity, LoadWebViewActivity::class.java)
            webViewIntent.putExtra(
                "URL_STRING", url
            )
            webViewIntent
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        }
        // Same and parent windows use request code 22; other targets start without a result when
        // requestCode is -1, else from the fragment or the activity with that code.
        val startWebview = Runnable {
            try {
                // Same-window and parent-window targets always use request code 22; -1 asks for no result.
                if (target != OpenTarget.SAME_WINDOW && target != OpenTarget.PARENT_WINDOW) {
                    if (requestCode == -1) {
                        activity.startActivity(intent)
                    } else if (fragment != null) {
                        fragment.startActivityForResult(intent, requestCode)
                    } else {
                        activity.startActivityForResult(intent, requestCode)
                    }
                } else {
                    activity.startActivityForResult(intent, 22)
                }
            } catch (ex: ActivityNotFoundException) {
                // A missing handler ends in a short toast instead of the start.
                ZCToast.makeText(activity, R.string.commonerror_message_unabletoopenthespecifiedscreen, Toast.LENGTH_SHORT).show()
            }
        }
        // External intents go through launchExternalIntent with the start as its runnable; the
        // in-app web view starts at once.
        if (requiresExternalBrowser) {
            ZCBaseUtilKt.launchExternalIntent(activity, intent, startWebview, null)
            return
        }
        startWebview.run()
    }

    @JvmStatic
    fun clearEditFormMediaCache(context: Context) {
        // The video path already includes filesDir; the audio path gets it put in front here.
        val videoDir = File(getEditFormVideoCacheDir(context))
        if (videoDir.isDirectory) {
            val names = videoDir.list()!!
            for (name in names) {
                File(videoDir, name).delete()
            }
        }
        val audioDir = File(context.filesDir.toString() + getEditFormAudioCacheDir(context))
        if (audioDir.isDirectory) {
            val names = audioDir.list()!!
            for (name in names) {
                File(audioDir, name).delete()
            }
        }
    }

    @JvmStatic
    fun dismissPendingTask() {
        // The field is cleared before the crouton is hidden, so a second call finds nothing to
        // hide.
        val task = pendingTask
        if (task != null) {
            pendingTask = null
            Crouton.hide(task)
        }
    }

    @JvmStatic
    fun hideProgressLoader(view: View?) {
        // Builds the same properties as the parameterless showProgressLoader, so both must see the
        // same defaultDisplayMode and showLoader for the hide to match the show.
        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        val message = sessionId
        properties.setLoadingMessage(message ?: "")
        properties.progressBarType = defaultDisplayMode
        properties.isShowLoading = showLoader
        hideProgressLoader(view, properties, false)
    }

    /**
     * Re-checks the activity configuration against the system configuration while keeping the system font scale.
     */
    @JvmStatic
    fun updateConfiguration(activity: FragmentActivity?) {
        if (activity != null) {
            try {
                val currentConfig = activity.resources.configuration
                val systemConfig = Resources.getSystem().configuration
                // diff holds the configuration fields that differ between the app's resources and
                // the system.
                val diff = currentConfig.diff(systemConfig)
                // The activity's declared configChanges are the changes it handles itself, which
                // needNewResources takes into account.
                val configChanges = activity.packageManager.getActivityInfo(
                    activity.componentName, 128
                ).configChanges
                // Only when the difference needs new resources and the application helper asks to
                // ignore font scale here does the activity's configuration take the system font
                // scale and get pushed into its resources.
                if (Configuration.needNewResources(diff, configChanges)
                    && (ZCBaseDelegate.get(ApplicationUIHelper::class.java) as ApplicationUIHelper).shouldIgnoreFontScaleForAppConfigDifferentFromSystemConfig(activity)) {
                    val customConfig = Configuration(currentConfig)
                    // Preserve the font scale from system configuration
                    customConfig.fontScale = systemConfig.fontScale
                    Configuration.needNewResources(customConfig.diff(systemConfig), configChanges)
                    activity.resources.updateConfiguration(customConfig, activity.resources.displayMetrics)
                    return
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("", e.toString())
            }
        }
    }

    @JvmStatic
    fun hideProgressLoader(view: View?, properties: AsyncProperties, forceDismiss: Boolean) {
        // With isShowLoading false nothing is hidden, matching the show that showed nothing.
        if (properties.isShowLoading) {
            val progressBarType = properties.progressBarType
            // 998 hides the given view; a null view hides nothing.
            if (progressBarType == 998) {
                if (view != null) {
                    view.visibility = View.GONE
                    return
                }
            } else if (progressBarType == 999 || forceDismiss && progressBarType == 997) {
                val dialog = loaderDialog
                if (dialog != null && dialog.isShowing) {
                    // Exceptions from dismiss are swallowed, e.g. when the dialog's window is
                    // already gone.
                    try {
                        loaderDialog!!.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    @JvmStatic
    fun isCustomerPortal(context: Context): Boolean {
        // True when the stored preference says so or the config holds a customer portal.
        return context.getSharedPreferences("CUSTOMERPORTAL", Context.MODE_PRIVATE).getBoolean("ISCUSTOMERPORTAL", false) || CreatorConfig.customerPortal != null
    }

    @JvmStatic
    fun dismissDialogSafely(dialog: AlertDialogHolder?) {
        // Only a showing dialog is dismissed.
        if (dialog != null && dialog.isShowing) {
            // The dialog's context must be a ContextWrapper, or this cast throws.
            val baseContext = (dialog.context as ContextWrapper).baseContext
            // A non-activity base is dismissed at once; an activity base only while it is neither
            // finishing nor destroyed. Exceptions from dismiss are swallowed either way.
            if (baseContext !is Activity) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                }
            } else if (!baseContext.isFinishing && !baseContext.isDestroyed) {
                try {
                    dialog.dismiss()
                } catch (e: Exception) {
                }
            }
        }
    }

    @JvmStatic
    fun checkLocationEnabled(context: Context, message: String?): Boolean {
        // Returns at once: false means the location service is off and a dialog is up, not that
        // the user declined.
        if (!ZCLocationUtil.isLocationEnabled(context)) {
            // The request code is recorded in CreatorConfig before the dialog shows; the settings
            // screen's result comes back to the activity under 1012.
            CreatorConfig.setRequestCode(1012)
            val dialog = AlertDialogUtil.createSimpleDialog(context, message.orEmpty(), "", false)
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEUTRAL)!!.setOnClickListener {
                // Opens the system location settings; the result comes back with request code 1012
                dialog.dismiss()
                val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                if (context is Activity) context.startActivityForResult(intent, 1012) else context.startActivity(intent)
            }
            // The dialog can only be left through its button.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            return false
        }
        return true
    }

    @JvmStatic
    fun downloadBitmap(request: URLPair, original: Boolean, thumbnail: Boolean, authRequired: Boolean): Bitmap? {
        val activity = currentActivity
        // Caching on; currentActivity may be null when no screen is current.
        val clientHelper = DownloadBitmapClientHelper(true, original, thumbnail, authRequired, null)
        return ImageNetworkUtil.downloadBitmap(activity, request, clientHelper)
    }

    /** Text the loading indicator shows for the action about to start (e.g. "Submitting..."). */
    private var loaderText: String = ""

    @JvmStatic
    fun setLoaderText(text: String) {
        loaderText = text
    }

    @JvmStatic
    fun getLoaderText(): String = loaderText

    /** Downloads an image: caching, original/thumbnail variants and auth as the flags say (see DownloadBitmapClientHelper). */
    @JvmStatic
    fun downloadBitmapFromUrl(request: URLPair, cacheEnabled: Boolean, original: Boolean, thumbnail: Boolean, authRequired: Boolean): Bitmap? {
        val clientHelper = DownloadBitmapClientHelper(cacheEnabled, original, thumbnail, authRequired, null)
        return ImageNetworkUtil.downloadBitmap(currentActivity, request, clientHelper)
    }

    @JvmStatic
    fun containsHtml(text: String?): Boolean {
        // Any angle-bracket pair counts: "1 < 2 > 0" matches "< 2 >" here, while containsHtmlTag,
        // which needs a letter after "<", says false.
        val pattern = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>")
        if (text != null) {
            return pattern.matcher(text).find()
        }
        return false
    }

    @JvmStatic
    fun downloadFile(activity: Activity, url: String, callback: DownloadImageCallback) {
        // Without the storage permission the download is retried once it is granted.
        val permissionCallback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                downloadFile(activity, url, callback)
            }
        }
        // With the permission missing, the request is made and this call ends; onPermissionGranted
        // then runs the whole download again.
        if (!AppPermissionsUtil.checkAndRequestPermission(activity, null, AppPermissionsUtil.PERMISSION_STORAGE, 211, true, false, null, permissionCallback)) {
            return
        }
        // Parameters are read from the query after the first "?". The first filepath parameter
        // names the file after its first underscore, e.g. filepath=1700_a.png gives "a.png"; no
        // such parameter, or no underscore, keeps "Image".
        val params = (if (url.contains("?")) url.substring(url.indexOf("?") + 1) else url).split("&")
        var fileName = "Image"
        // Name comes from the first filepath parameter, after its first underscore
        for (param in params) {
            if (!param.startsWith("filepath=")) {
                continue
            }
            val path = param.substring(9)
            val index = path.indexOf("_") + 1
            if (index != 0) {
                fileName = path.substring(index)
            }
            break
        }
        // The access token is fetched first; the download starts only in the callback.
        AccessTokenFetchTask.fetchAccessToken(object : AccessTokenFetchTask.AccessTokenFetchCallback {
            override fun onTokenFetched(tknMap: Map<String, String>) {
                // The signed-in user's token goes with the request as its headers.
                DownloadManagerDelegate.getInstance(activity).download(url, fileName, tknMap, null)
                // onSuccess runs right after download() returns.
                callback.onSuccess()
            }
        })
    }

    @JvmStatic
    fun isIndividualCreatorApp(context: Context): Boolean {
        // Reads a flag stored in the APP_PREFERENCE preferences; false until something stores it.
        return context.getSharedPreferences("APP_PREFERENCE", Context.MODE_PRIVATE).getBoolean("IS_INDIVIDUAL_APP_CREATOR_APP", false)
    }

    /** [isIndividualCreatorApp] under the name the dashboard screens call it by. */
    @JvmStatic
    fun isIndividualMobileCreatorApp(context: Context): Boolean = isIndividualCreatorApp(context)

    /** [isCustomerPortal] under the name the dashboard screens call it by. */
    @JvmStatic
    fun isCustomerPortalApp(context: Context): Boolean = isCustomerPortal(context)

    @JvmStatic
    fun downloadImage(activity: Activity, url: String?, fileName: String?, headers: Map<*, *>?, callback: DownloadImageCallback?) {
        // headers must hold String keys and values; the unchecked cast does not check them. url
        // must be non-null when the download runs.
        val permissionCallback = object : AppPermissionRequestCallback {
            override fun onPermissionGranted() {
                @Suppress("UNCHECKED_CAST")
                DownloadManagerDelegate.getInstance(activity).download(url!!, fileName ?: "Image", headers as Map<String, String>?, null)
                callback?.onSuccess()
            }
        }
        // When the permission is already held the download runs here at once; otherwise the same
        // callback object goes with the permission request.
        if (AppPermissionsUtil.checkAndRequestPermission(activity, null, AppPermissionsUtil.PERMISSION_STORAGE, 211, true, false, null, permissionCallback)) {
            permissionCallback.onPermissionGranted()
        }
    }

    @JvmStatic
    fun isFieldEncrypted(holder: ZCRecordValue): Boolean {
        val field = holder.field
        // A value without a field counts as not encrypted.
        return field != null && field.isEncryptedField
    }

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Int {
        // Truncates: 3dp at density 1.5 is 4.5, giving 4.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    /** The name most screens call [dpToPx] by. */
    @JvmStatic
    fun dp2px(dp: Int, context: Context): Int = dpToPx(dp.toFloat(), context)

    /** Scaled pixels (sp, which follow the user's font size) to pixels. */
    @JvmStatic
    fun sp2px(sp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()

    /** Pixels back to dp: the inverse of [dp2px]. */
    @JvmStatic
    fun px2dp(px: Int, context: Context): Int = (px / context.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun dp2px(dp: Float, context: Context): Int = dpToPx(dp, context)

    /** The name the report screens call [isOnlineMode] by. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isOnlineMode(context)

    /** Whether the next loader without own properties shows at all ([showLoader]). */
    @JvmStatic
    fun setShowLoading(showLoading: Boolean) {
        // Read by the parameterless show and hide calls.
        showLoader = showLoading
    }

    /** The network state the report view models fetch with: true when online. */
    @JvmStatic
    fun getNetworkState(context: Context?): Boolean = isNetworkAvailable(context)

    /** Whether the screen in front is drawn with the new theme (its theme details are set). */
    @JvmStatic
    fun isNewThemeEnabled(): Boolean = currentActivity?.findThemeDetails() != null

    /** The app's private deep-link scheme. */
    @JvmStatic
    fun getAppScheme(): String = "zohocreator://"

    /** The deep-link scheme with the server as host; app-relative paths are appended to it. */
    @JvmStatic
    fun getSecondaryAppScheme(): String = getAppScheme() + ZOHOCreator.getCreatorServerDomain()

    /** Styles the screen's custom toolbar from the theme (mode 1: back action) with the title. */
    @JvmStatic
    fun setTitleBarFromTheme(activity: Activity, toolbar: Toolbar, toolbarMode: Int, title: String) {
        // -1 as closeButtonIconResId passes no close icon.
        setupCustomToolbar(activity, toolbar, toolbarMode, title, -1)
    }

    /** Redraws the toolbar's background from the theme, with or without bottom line and shadow. */
    @JvmStatic
    fun changeToolbarDrawable(activity: Activity, toolbar: Toolbar, isBottomLine: Boolean, isHideShadowIfAvailable: Boolean) {
        // A screen that is not a ZCBaseActivity counts as not a native form.
        val isNativeForm = (activity as? ZCBaseActivity)?.isNativeForm() ?: false
        CustomToolBarUtil.applyToolbarBackground(
            activity, toolbar, isBottomLine, isHideShadowIfAvailable, isNativeForm, -1,
            CustomToolBarUtil.getTitleBarThemeConfig(activity)
        )
    }

    /** [handleError] under the name the coroutine-based screens call it by. */
    @JvmStatic
    fun showReloadPageForKotlinCoroutine(context: Context, fragment: Fragment?, layout: RelativeLayout?, exception: ZCException, properties: AsyncProperties) {
        handleError(context, fragment, layout, exception, properties)
    }

    /** [setTextUpperCaseIf] under the name most screens call it by. */
    @JvmStatic
    fun setTextAllCaps(textView: TextView?, text: String, all: Boolean) {
        setTextUpperCaseIf(textView, text, all)
    }

    /** Keeps an object for the next screen under [key] (see [getUserObject]). */
    @JvmStatic
    fun setUserObject(key: String, value: Any?) {
        putSharedObject(value, key)
    }

    /** The object kept under [key] by [setUserObject]; null when none. */
    @JvmStatic
    fun getUserObject(key: String): Any? = getSharedObject(key)

    /** [putSharedObject] under the name the AR screens call it by. */
    @JvmStatic
    fun storeObject(value: Any?, key: String) {
        putSharedObject(value, key)
    }

    /** Whether the app's start-up already ran in this process (set by the first screen). */
    private var appStarted = false

    @JvmStatic
    fun isAppStarted(): Boolean = appStarted

    @JvmStatic
    fun setAppStarted(started: Boolean) {
        appStarted = started
    }

    /**
     * When the process was restarted straight into this screen (the app's start-up has not run,
     * so its session is gone), starts the app again from its launch screen and finishes this one;
     * true when it did.
     */
    @JvmStatic
    fun startAppFromSplashIfAppKilled(activity: Activity): Boolean {
        if (com.zoho.creator.ui.base.staterestoration.SessionManagement.isPersistenceReady()) {
            // Only when persistence is not ready does it try a restart; restartApp itself still
            // declines when CreatorConfig is initialized.
            return false
        }
        // This screen is finished only when the launch screen was actually started.
        val restarted = restartApp(activity)
        if (restarted) {
            activity.finish()
        }
        return restarted
    }

    /**
     * A ripple in the screen's theme colour at [alpha] over [drawable], bounded by [maskShape]
     * (the view's bounds when null).
     */
    @JvmStatic
    @JvmOverloads
    fun getRippleDrawableWithThemeColor(context: Context, drawable: Drawable?, maskShape: android.graphics.drawable.shapes.Shape? = null, alpha: Float = 0.2f): RippleDrawable {
        val themeColor = getThemeColor(context)
        // alpha 0.2 gives (0.2 * 255).toInt() = 51 over the theme colour's red, green and blue;
        // the theme colour's own alpha is dropped.
        val rippleColor = Color.argb((alpha * 255).toInt(), Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor))
        // A white PaintDrawable mask keeps the ripple inside the view's bounds; a shape mask
        // limits it to that shape.
        val mask: Drawable = if (maskShape != null) android.graphics.drawable.ShapeDrawable(maskShape) else PaintDrawable(Color.WHITE)
        return RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, mask)
    }

    /** The server's address with its scheme, as [getCreatorUrl] gives it. */
    @JvmStatic
    fun getCreatorServerDomainWithPrefix(): String = getCreatorUrl()

    /** Whether the device is in night mode. */
    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = ZCBaseUtilKt.isDarkTheme(context)

    /** The longer side of the screen in pixels. */
    @JvmStatic
    fun getDeviceLargeSize(context: Context): Int = getMaxScreenDimension(context)

    /** Shows the message in a simple alert with the title. */
    @JvmStatic
    fun showMessage(context: Context, message: String?, title: String?): AlertDialogHolder =
        showAlertDialog(context, message, title)

    /** Builds the search operator labels again, in the current language (after a language change). */
    @JvmStatic
    fun recreateSearchOperatorMap(context: Context) {
        // Unlike initOperatorCodes, always rebuilds both maps; the English map is left as it is,
        // as its labels do not depend on the app language.
        operatorCodes = buildOperatorCodeMap(context)
        operatorCodesAppContext = buildOperatorCodeMap(context.applicationContext)
    }

    /** Opens the share sheet for [text]. */
    @JvmStatic
    fun shareText(context: Context, text: String) {
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(android.content.Intent.EXTRA_TEXT, text)
        // createChooser with a null title shows the system share sheet every time, even when a
        // default app is set.
        context.startActivity(android.content.Intent.createChooser(intent, null))
    }

    /** Opens a mail app on a new mail to [to] with [subject] and [body]. */
    @JvmStatic
    fun startSendMailIntent(context: Context, subject: String, to: String, body: String) {
        // The "mailto:" URI with no address limits handlers to mail apps; the recipient goes in
        // EXTRA_EMAIL.
        val intent = android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"))
            .putExtra(android.content.Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(android.content.Intent.EXTRA_SUBJECT, subject)
            .putExtra(android.content.Intent.EXTRA_TEXT, body)
        context.startActivity(intent)
    }

    /** Opens the contacts app on a new contact with [email] and [name]. */
    @JvmStatic
    fun startAddToContactsIntent(context: Context, email: String, name: String) {
        val intent = android.content.Intent(android.provider.ContactsContract.Intents.Insert.ACTION)
            .setType(android.provider.ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(android.provider.ContactsContract.Intents.Insert.EMAIL, email)
            .putExtra(android.provider.ContactsContract.Intents.Insert.NAME, name)
        context.startActivity(intent)
    }

    /** Puts [text] on the clipboard (under [label], the text itself when null) and shows [toastMessage]. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String, label: String?, toastMessage: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // The clip's label is label, or the text itself when label is null.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(label ?: text, text))
        if (!toastMessage.isNullOrEmpty()) {
            android.widget.Toast.makeText(context, toastMessage, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /** The loader type the next loader without own properties uses (998 inline, 999 dialog). */
    @JvmStatic
    fun setLoaderType(loaderType: Int) {
        // Read by the next parameterless show and hide; see defaultDisplayMode for the values.
        defaultDisplayMode = loaderType
    }

    /** Shows the loader of the current loader type ([setLoaderType]), in [view] for the inline one. */
    @JvmStatic
    fun showProgressBar(context: Context, view: View?) {
        showProgressLoader(context, view)
    }

    /** Hides what [showProgressBar] showed. */
    @JvmStatic
    fun dismissProgressBar(view: View?) {
        hideProgressLoader(view)
    }

    /** The names the report screens call the dialog and layout helpers by. */
    @JvmStatic
    fun getAlertDialogButton(dialog: AlertDialogHolder, whichButton: Int): View = AlertDialogUtil.findButton(dialog, whichButton)!!

    @JvmStatic
    fun showAlertDialog(context: Context, message: String?, title: String?): AlertDialogHolder =
        AlertDialogUtil.createSimpleDialog(context, message.orEmpty(), title, false)

    @JvmStatic
    fun showAlertDialogWithOneButton(context: Context, message: String?, title: String?): AlertDialogHolder =
        showSingleButtonAlert(context, message, title)

    @JvmStatic
    fun showAlertDialogWithPositiveAndNegativeButtons(context: Context, title: String?, message: String, positiveActionLabel: String): AlertDialogHolder =
        showTwoButtonAlert(context, title, message, positiveActionLabel)

    @JvmStatic
    fun showAlertDialogWithPositiveAndNegativeButtons(context: Context, title: String?, message: String?, positiveActionLabel: String, negativeActionLabel: String): AlertDialogHolder =
        showTwoButtonAlertWithTitle(context, title, message, positiveActionLabel, negativeActionLabel)

    @JvmStatic
    fun isRTL(context: Context): Boolean = isRtlLayout(context)

    @JvmStatic
    fun dp2pxFloat(dp: Int, context: Context): Float = dpToPxFloat(context, dp)

    @JvmStatic
    fun isOnlineMode(context: Context?): Boolean {
        // The developer offline flag is read once per cache reset; without a session holder false
        // is cached and not read again until clearCache.
        if (offlineModeCache == null) {
            val sessionHolder = CreatorConfig.sessionHolder
            val offlineEnabled = if (sessionHolder == null) {
                false
            } else {
                val sharedPreferences = sessionHolder.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
                sharedPreferences.getBoolean("Dev_EnableOfflineMode", false)
            }
            offlineModeCache = offlineEnabled
        }
        // Forced offline wins over any network.
        if (offlineModeCache!!) {
            return false
        }
        // A null context, or no connected active network, counts as offline.
        if (context != null) {
            val activeNetworkInfo = (context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun dpToPxInt(context: Context, dpValue: Int): Int {
        // Truncates like dpToPx: 3dp at density 1.5 gives 4.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(), context.resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun isRtlLayout(context: Context): Boolean {
        val config = context.resources.configuration
        return config.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun dpToPxFloat(dp: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    @JvmStatic
    fun isViewRtl(view: View): Boolean {
        // Either the view's own resolved direction or the context's configuration being right to
        // left counts.
        return view.layoutDirection == View.LAYOUT_DIRECTION_RTL || isRtlLayout(view.context)
    }

    /** [dp] density-independent pixels in whole pixels ([dpToPxInt]). */
    @JvmStatic
    fun convertDpToPx(dp: Int, context: Context): Int {
        return dpToPxInt(context, dp)
    }

    /** [dp] density-independent pixels as a pixel dimension (corner radii, strokes). */
    @JvmStatic
    fun getDimensionFloat(context: Context, dp: Int): Float {
        return dpToPxFloat(context, dp)
    }

    /** Whether [value] (a record's latitude or longitude) holds a number. */
    @JvmStatic
    fun isValidCoordinate(value: String?): Boolean {
        // Trims, then needs a finite number: " 12.5 " passes; "abc", "NaN" and "Infinity" fail.
        val coordinate = value?.trim()?.toDoubleOrNull() ?: return false
        return coordinate.isFinite()
    }

    /** Whether the app lays itself out for a tablet (see ZOHOCreator.isTablet). */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        return ZOHOCreator.isTablet(context)
    }

    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
    }

    @JvmStatic
    fun handleScriptRefreshResult(
        activity: ZCBaseActivity,
        mFragment: ZCFragment?,
        data: Intent?,
        scriptRefreshResult: Int,
        fromResult: Int
    ): Boolean {

        // Acts only on RESULT_OK data that carries SCRIPT_REFRESH; anything else returns false and
        // is left to the caller.
        if (scriptRefreshResult == Activity.RESULT_OK && data != null && data.getBooleanExtra(
                "SCRIPT_REFRESH", false
            )
        ) {
            val isOpenAsPopUp = activity.getIntent().getBooleanExtra(
                "openAsPopup", false
            )

            // A non-popup screen not answering request 28 reloads its fragment, which must be
            // non-null here, then opens the remaining open-url actions with request code 21.
            if (!isOpenAsPopUp && fromResult != 28) {
                mFragment!!.reloadUI()
                val remainingOpenUrlList = data.getParcelableArrayListExtra<Parcelable>(
                    "REMAINING_OPEN_URL_LIST"
                )
                // Only ZCOpenUrl entries of the list are kept.
                OpenUrlUtil.openUrl(
                    activity, mFragment, null, null, null,
                    remainingOpenUrlList?.filterIsInstance<ZCOpenUrl>()?.toMutableList(), 21, null, false, false
                )
                return true
            }
            // For pop-ups or request code 28, pass the result back to the caller
            val remainingOpenUrlList = data.getParcelableArrayListExtra<Parcelable>(
                "REMAINING_OPEN_URL_LIST"
            )
            // A popup, or a screen answering request 28, passes SCRIPT_REFRESH and the remaining
            // list up in its own result and finishes, so the screen below handles them.
            val intent = Intent()
            intent.putExtra("SCRIPT_REFRESH", true)
            intent.putParcelableArrayListExtra("REMAINING_OPEN_URL_LIST", remainingOpenUrlList)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            return true
        }
        return false
    }

    @JvmStatic
    fun dpToPixels(context: Context, i: Int): Int {
        // Uses the display's physical horizontal dpi rather than the density bucket: with xdpi
        // 320, 10 gives 320 / 160 * 10 = 20, rounded to nearest.
        val scaleDensity = context.resources.displayMetrics.xdpi
        return Math.round((scaleDensity / 160f) * i)
    }

    @JvmStatic
    fun isEqualIgnoreCase(first: String?, second: String?): Boolean {
        if (first != null && second != null) {
            // A character-by-character comparison first.
            var equalsIgnoreCase = first.equals(second, ignoreCase = true)
            if (!equalsIgnoreCase) {
                // Default-locale case mapping can match strings the first check misses: "straße"
                // and "STRASSE" differ in length, yet "straße" upper-cases to "STRASSE".
                equalsIgnoreCase = first.uppercase(Locale.getDefault()) == second.uppercase(Locale.getDefault())
            }
            if (!equalsIgnoreCase) {
                // Last, both lower-cased in the default locale; null on either side gives false.
                return first.lowercase(Locale.getDefault()) == second.lowercase(Locale.getDefault())
            }
            return equalsIgnoreCase
        }
        return false
    }

    @JvmStatic
    fun getAudioFolderPath(context: Context): String {
        // "/<label>/" with the audio label formatted with the app's manifest label.
        val appName = context.getString(context.applicationInfo.labelRes)
        val separator = File.separator
        return StringBuilder(separator).append(context.resources.getString(R.string.filelocation_folder_label_audio, appName)).append(separator).toString()
    }

    @JvmStatic
    fun isNumeric(str: String?): Boolean {
        // Null and empty fail before parsing.
        if (str == null || str.isEmpty()) {
            return false
        }
        try {
            // Parses as a double: "12", "-3.5" and "1e3" pass, and so do "NaN" and "Infinity".
            str.toDouble()
        } catch (nfe: NumberFormatException) {
            return false
        }

        return true
    }

    /**
     * The coordinates of [address] as "latitude, longitude" from the platform geocoder, or "" when
     * it finds none (or no screen is open to give a context). The lookup runs on the calling thread.
     */
    @JvmStatic
    fun getLatLongFromGeocoder(address: String?): String {
        val context = currentActivity ?: return ""
        if (address.isNullOrBlank() || !android.location.Geocoder.isPresent()) return ""
        return try {
            @Suppress("DEPRECATION")
            val results = android.location.Geocoder(context, java.util.Locale.getDefault()).getFromLocationName(address, 1)
            val location = results?.firstOrNull() ?: return ""
            "${location.latitude}, ${location.longitude}"
        } catch (e: java.io.IOException) {
            ""
        }
    }

    @JvmStatic
    fun downloadBitmap(request: URLPair, listener: ImageClientHelper): Bitmap? {
        val activity = currentActivity
        // Any error, Throwable included, is logged and gives null.
        return try {
            ImageNetworkUtil.downloadBitmap(activity, request, listener)
        } catch (e: Throwable) {
            Log.e("Image Network Util", e.toString())
            null
        }
    }

    @JvmStatic
    fun applyAlpha(color: Int, alphaFactor: Float): Int {
        // Scales the colour's existing alpha: opaque 255 with 0.5 gives round(127.5) = 128; a
        // colour already at alpha 100 gives 50.
        val alpha = Math.round(Color.alpha(color) * alphaFactor)
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb(alpha, r, g, b)
    }

    @JvmStatic
    fun openInCustomTab(qh: HostActivity, url: String, requestCode: Int, fragment: Fragment?, target: OpenTarget?) {
        // The fragment's context, when given, decides the theme colour of the tab.
        val context: Context = if (fragment != null) fragment.requireContext() else qh
        val themeDetails = context.findThemeDetails()
        val builder = CustomTabsIntent.Builder()
        builder.setCloseButtonIcon(
            BitmapFactory.decodeResource(
                qh.resources,
                R.drawable.ic_arrow_back_black_24dp
            )
        )
        // New themes colour the tab's toolbar like the app's toolbar; other themes use a fixed
        // colour.
        if (themeDetails != null) {
            builder.setToolbarColor(themeDetails.schemes.toolbar.backgroundColor)
        } else {
            builder.setToolbarColor(Color.parseColor("#FAFAFA"))
        }
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        // The intent is pinned to the Chrome package; without it the starts below throw
        // ActivityNotFoundException and openUrlFallback takes over.
        customTabsIntent.intent.setPackage("com.android.chrome")
        try {
            // Same and parent windows launch the tab and finish this screen, so the tab takes its
            // place.
            if (target == OpenTarget.SAME_WINDOW || target == OpenTarget.PARENT_WINDOW) {
                customTabsIntent.launchUrl(qh, Uri.parse(url))
                qh.finish()
                return
            }
            // Other targets start the tab intent for a result, from the fragment when given.
            customTabsIntent.intent.data = Uri.parse(url)
        } catch (anfe: ActivityNotFoundException) {
            Log.e("", anfe.toString())
            openUrlFallback(qh, requestCode, target, fragment, url)
            return
        }
        val intent = customTabsIntent.intent
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode)
                return
            }
            qh.startActivityForResult(intent, requestCode)
            return
        } catch (anfe1: ActivityNotFoundException) {
            Log.e("", anfe1.toString())
        }

        // Fallback when Chrome custom tab cannot be started
        openUrlFallback(qh, requestCode, target, fragment, url)
    }

    @JvmStatic
    fun getCreatorUrl(): String {
        // Scheme from ZOHOCreator.prefix, then "://" and the server domain.
        return ZOHOCreator.prefix + "://" + ZOHOCreator.getCreatorServerDomain()
    }

    @JvmStatic
    fun openInCustomTabWithCloseOption(activity: Activity, fragment: Fragment?, url: String, showCloseIcon: Boolean) {
        // Unlike openInCustomTab it asks for no result and uses no theme colour; on failure
        // openUrlFallback runs with -1 (no result) as a new window.
        val builder = CustomTabsIntent.Builder()
        builder.setCloseButtonIcon(
            if (showCloseIcon)
                BitmapFactory.decodeResource(activity.resources, R.drawable.ic_close_black_24dp)
            else
                BitmapFactory.decodeResource(activity.resources, R.drawable.ic_arrow_back_black_24dp)
        )
        builder.setToolbarColor(Color.parseColor("#FAFAFA"))
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        // Pinned to the Chrome package, as in openInCustomTab.
        customTabsIntent.intent.setPackage("com.android.chrome")
        try {
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Log.e("", e.toString())
            openUrlFallback(activity, -1, OpenTarget.NEW_WINDOW, fragment, url)
        }
    }

    /**
     * Opens url in a Chrome custom tab (a close icon when showCloseIcon, else a back arrow); when no
     * custom tab can be started the url opens the usual way, with target and requestCode.
     */
    @JvmStatic
    fun loadURLInChromeTab(activity: Activity, fragment: Fragment?, url: String, target: OpenTarget?, showCloseIcon: Boolean, requestCode: Int) {
        val builder = CustomTabsIntent.Builder()
        builder.setCloseButtonIcon(
            BitmapFactory.decodeResource(activity.resources, if (showCloseIcon) R.drawable.ic_close_black_24dp else R.drawable.ic_arrow_back_black_24dp)
        )
        builder.setShowTitle(true)
        // No package is set, so the tab opens in whichever browser handles custom tabs; failure
        // goes to openUrlFallback with the caller's target and code.
        try {
            builder.build().launchUrl(activity, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Log.e("", e.toString())
            openUrlFallback(activity, requestCode, target ?: OpenTarget.NEW_WINDOW, fragment, url)
        }
    }

    @JvmStatic
    fun getAccountsUrl(): String {
        return ZOHOCreator.prefix + "://" + ZOHOCreator.getAccountsServerDomain()
    }

    @JvmStatic
    fun addLayerInsets(activity: Activity, drawable: Drawable): LayerDrawable {
        // About 1dp rounded to nearest: (2.0 * 1 + 0.5).toInt() = 2 at density 2.0.
        val marginPx = (activity.resources.displayMetrics.density * 1.0f + 0.5).toInt()
        val layerDrawable = drawable as LayerDrawable
        // mutate() keeps the insets from reaching other drawables loaded from the same resource.
        layerDrawable.mutate()
        // Each following layer is shifted down by one more step
        layerDrawable.setLayerInset(1, 0, marginPx, 0, 0)
        // The drawable must be a LayerDrawable with at least five layers; layer n is pushed down n
        // steps, e.g. tops of 2, 4, 6 and 8px at density 2.0, while layer 0 stays.
        layerDrawable.setLayerInset(2, 0, marginPx * 2, 0, 0)
        layerDrawable.setLayerInset(3, 0, marginPx * 3, 0, 0)
        layerDrawable.setLayerInset(4, 0, marginPx * 4, 0, 0)
        return layerDrawable
    }

    @JvmStatic
    fun showAudioPlayer(e: Context, localFilePath: String) {
        val inflate = LayoutInflater.from(e)
        // The player's views all come from audioplayer_layout, which must contain each id looked
        // up below.
        val audioplayer = inflate.inflate(R.layout.audioplayer_layout, null) as LinearLayout

        val playBackSeekBar = audioplayer.findViewById<SeekBar>(R.id.playBackSeekBar)!!
        val increasingTimer = audioplayer.findViewById<ZCCustomTextView>(R.id.increasingTimer)!!
        val decreasingTimer = audioplayer.findViewById<ZCCustomTextView>(R.id.decreasingTimer)!!
        val playOrPauseImageView = audioplayer.findViewById<ZCCustomTextView>(R.id.playOrPauseImageView)!!

        // Convert localFilePath into uri using Uri.fromFile()
        mediaPlayer = MediaPlayer.create(e, Uri.fromFile(File(localFilePath)))
        // Duration in ms is shown as m:ss: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds,
        // "2:05".
        decreasingTimer.text = String.format(
            "%01d:%02d", mediaPlayer!!.duration / 60000L,
            mediaPlayer!!.duration / 1000L - TimeUnit.MINUTES.toSeconds(
                mediaPlayer!!.duration / 60000L
            )
        )
        val builder = ZCSecureAlertDialogBuilder(e)
        // Put the audio player layout inside the dialog
        builder.setView(audioplayer)
        builder.create()

        val dialog = builder.show()

        // Increase timer and seekBar value together using updateRunnable
        val seekBarForPlaying = SeekBarForPlaying()
        // The update runnable gets the holder, so it can reach the player's views once posted on
        // mainHandler.
        seekBarForPlaying.updateRunnable = SeekBarUpdateTask(seekBarForPlaying)
        seekBarForPlaying.increasingTimer = increasingTimer
        seekBarForPlaying.decreasingTimer = decreasingTimer
        seekBarForPlaying.seekBar = playBackSeekBar
        seekBarForPlaying.playPauseView = playOrPauseImageView
        seekBarForPlaying.context = e

        // Kept in the object so the player state outlives this call; a later call replaces it.
        this.seekBarForPlaying = seekBarForPlaying

        // progress is in milliseconds, since the seek bar's max is set to the player's duration.
        seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The player is created lazily when the seek bar first changes.
                if (mediaPlayer == null) {
                    // A player released by a dismissal is created again here if the seek bar
                    // moves.
                    mediaPlayer = MediaPlayer.create(e, Uri.fromFile(File(localFilePath)))
                }
                val player = mediaPlayer ?: return
                if (seekBar.max != player.duration) {
                    playBackSeekBar.max = player.duration
                }
                // Progress is in milliseconds and is shown in whole seconds.
                val seconds = progress / 1000
                // Elapsed time in whole seconds as m:ss, e.g. progress 65400 gives 65 seconds,
                // "1:05".
                increasingTimer.text = String.format(
                    "%01d:%02d", TimeUnit.SECONDS.toMinutes(seconds.toLong()),
                    seconds - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds.toLong()))
                )
                // Remaining time uses whole seconds of progress: at 65400 of 125000, 125000 -
                // 65000 = 60000 ms shows "1:00".
                val remaining = (player.duration - seconds * 1000).toLong()
                decreasingTimer.text = String.format(
                    "%01d:%02d", TimeUnit.MILLISECONDS.toMinutes(remaining),
                    TimeUnit.MILLISECONDS.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining))
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        playBackSeekBar.setOnSeekBarChangeListener(seekBarChangeListener)

        val playPauseButtonLayout = audioplayer.findViewById<LinearLayout>(R.id.playOrPauseButtonLayout)!!
        playPauseButtonLayout.setOnClickListener {
            // Taps do nothing once the file is gone.
            if (File(localFilePath).exists()) {
                // Play/pause toggle; a fresh player resets the counters and the seek bar length.
                if (!isAnimating) {
                    // Starting: after a dismissal a fresh player is created with every counter
                    // reset and the seek bar's max set to its duration.
                    isAnimating = true
                    if (mediaPlayer == null) {
                        counter = 0
                        retryCount = 0
                        retryLimit = 0
                        pendingCount = 0
                        mediaPlayer = MediaPlayer.create(e, Uri.fromFile(File(localFilePath)))
                        playBackSeekBar.max = mediaPlayer!!.duration
                    }
                    isRunning = false
                    mediaPlayer!!.start()
                    val updateRunnable = seekBarForPlaying.updateRunnable!!
                    // Removing before posting keeps a single update runnable queued; its first run
                    // is 100ms after playback starts.
                    mainHandler.removeCallbacks(updateRunnable)
                    mainHandler.postDelayed(updateRunnable, 100)
                    playOrPauseImageView.text = e.getString(R.string.icon_pause)
                } else if (mediaPlayer != null) {
                    isAnimating = false
                    isRunning = true
                    mediaPlayer!!.pause()
                    playOrPauseImageView.text = e.getString(R.string.icon_play)
                }
            }
        }

        dialog.setOnDismissListener {
            // Closing the player stops playback and the seek bar updates.
            isRunning = true
            isAnimating = false
            // Dismissal stops the updates, releases the player and nulls it so the next play
            // starts a fresh one, and resets every shared flag and counter.
            seekBarForPlaying.updateRunnable?.let { mainHandler.removeCallbacks(it) }
            mediaPlayer?.let {
                it.stop()
                it.release()
            }
            mediaPlayer = null
            counter = 0
            retryCount = 0
            retryLimit = 0
            pendingCount = 0
        }
    }

    @JvmStatic
    fun openUrlWithResult(url: String?, qh: HostActivity, fragment: Fragment?, target: OpenTarget?, result: String?, requestCode: Int, remainingOpenUrlList: List<*>?): OpenUrlActionResult {
        // Only ZCOpenUrl entries of remainingOpenUrlList are kept; other entries are dropped.
        return OpenUrlUtil.openUrl(qh, fragment, url, target, result, remainingOpenUrlList?.filterIsInstance<ZCOpenUrl>()?.toMutableList(), requestCode, null, false, false)
    }

    /**
     * Creates a dialog showing the given WebView with an OK button.
     */
    @JvmStatic
    fun createWebViewDialog(activity: Activity, fileWebView: WebView, dialogTitle: String): AlertDialogHolder {
        val builder = ZCSecureAlertDialogBuilder(activity, 0)
        builder.setView(fileWebView)

        val okButtonText = activity.getString(R.string.ui_label_ok)
        // A null listener keeps the dialog's default dismiss-on-click; showHtmlDialog replaces it
        // with its own.
        builder.setPositiveButton(okButtonText, null)

        // Only show title if provided
        if (dialogTitle.isNotEmpty()) {
            builder.setTitle(dialogTitle)
        }

        // Shown before styling: getButton returns the buttons only once the dialog has been shown,
        // and the activity must then have a theme, read with !!, for the OK colour.
        val dialog = builder.show()

        // Use theme color for buttons
        val themeColor = activity.findTheme()!!.textColor
        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        okButton.setTextColor(themeColor)

        // Apply fonts
        applyDialogFonts(dialog, activity)

        return dialog
    }

    @JvmStatic
    fun openUrlInBrowser(url: String?, qh: HostActivity, target: OpenTarget?, result: String?, requestCode: Int, fragment: Fragment?) {
        OpenUrlUtil.openUrl(qh, fragment, url, target, result, null, requestCode, null, false, false)
    }

    /**
     * Opens the component of an open-url that names another app, once that app's [sections] are
     * known; false (after an error alert) when no component of them matches the url.
     */
    @JvmStatic
    fun setCurrentComponentForOpenUrlOtherApps(sections: List<com.zoho.creator.framework.model.ZCSection>?, activity: AppCompatActivity, valueHolder: OpenUrlValueHolder): Boolean =
        DefaultOtherAppOpenUrlHandler(activity, valueHolder, sections).handle()

    /**
     * Starts the screen of an open-url opened in another app's component: new windows, popups and
     * iframes start for [requestCode] (from [fragment] when given) and this screen stays; same and
     * parent windows replace this screen. The opened screen works on [sections].
     */
    @JvmStatic
    fun startOpenUrlIntent(intent: Intent, windowType: OpenTarget, requestCode: Int, activity: AppCompatActivity, fragment: Fragment?, sections: List<com.zoho.creator.framework.model.ZCSection>?) {
        // Sections are stored before the start so the opened screen works on them.
        if (sections != null) {
            ZOHOCreator.setCurrentSectionList(sections)
        }
        // The window type travels with the intent for the opened screen.
        intent.putExtra("OpenUrl window type", windowType)
        // New windows, popups and iframes start for a result; popups are also marked with
        // openAsPopup.
        if (windowType != OpenTarget.SAME_WINDOW && windowType != OpenTarget.PARENT_WINDOW) {
            if (windowType == OpenTarget.POPUP_WINDOW) {
                intent.putExtra("openAsPopup", true)
            }
            // The fragment starts it only while attached to a host; otherwise the activity does.
            if (fragment != null && fragment.host != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        } else {
            // Same and parent windows pass their result up when this screen is a popup, start the
            // new screen and finish this one.
            setResultForPopup(windowType, activity, intent)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    @JvmStatic
    fun createDoneCancelDialog(context: Context, view: View, dialogTitle: String?): AlertDialogHolder {
        // The button colour comes from currentActivity's theme rather than from context, so both a
        // current screen and its theme must exist.
        val builder = ZCSecureAlertDialogBuilder(context)
        builder.create()
        builder.setView(view)
        val okButtonText = context.getString(R.string.ui_label_done)
        builder.setPositiveButton(okButtonText, null)

        val cancelButtonText = context.getString(R.string.ui_label_cancel)
        builder.setNegativeButton(cancelButtonText, null)

        // Only show title if provided
        if (!dialogTitle.isNullOrEmpty()) {
            builder.setTitle(dialogTitle)
        }

        val dialog = builder.show()

        // Use theme color of the current activity for buttons
        val themeColor = currentActivity!!.findTheme()!!.textColor
        val okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        okButton.setTextColor(themeColor)

        val cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        cancelButton.setTextColor(themeColor)

        // Apply fonts
        applyDialogFonts(dialog, context)

        return dialog
    }

    @JvmStatic
    fun openUrlInActivity(url: String?, activity: ZCBaseActivity, fragment: ZCFragment?, target: OpenTarget?) {
        // Request code 21, the same code handleScriptRefreshResult uses for remaining open-url
        // actions.
        OpenUrlUtil.openUrl(activity, fragment, url, target, "", null, 21, null, false, false)
    }

    @JvmStatic
    fun getMaxScreenDimension(context: Context): Int {
        // The longer side of the real display, whatever the orientation.
        val size = getScreenSize(context)
        return Math.max(size.x, size.y)
    }

    @JvmStatic
    fun removeSharedObject(key: String) {
        sharedObjects.remove(key)
    }

    /**
     * Returns the real display size.
     */
    @JvmStatic
    fun getScreenSize(context: Context): Point {

        // getRealSize includes the system bars, unlike getDeviceSize, which reads the app's
        // display metrics.
        val screenSize = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(screenSize)

        return screenSize
    }

    /** The size of the window area the app may draw in (the display without the system bars). */
    @JvmStatic
    fun getDeviceSize(context: Context): Point {
        // Display metrics can leave out system bars, so this may be smaller than getScreenSize.
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Whether the app holds what a map screen needs: network access and a location permission in
     * its manifest (the runtime location request is made by the map itself).
     */
    @JvmStatic
    fun isRequiredPermissionsForMapAvailable(activity: Activity): Boolean {
        // INTERNET and ACCESS_NETWORK_STATE are granted at install once declared, so this checks
        // the manifest. Location is only checked as requested in the manifest, not as granted.
        if (activity.checkCallingOrSelfPermission(Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED ||
            activity.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        val requested = try {
            activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return false
        return requested.contains(Manifest.permission.ACCESS_FINE_LOCATION) ||
            requested.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * Whether Google Play services can be used on this device; when not, [message] is shown to the
     * user (as the Play services error dialog where the user can resolve it, e.g. by updating).
     */
    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context, message: String?): Boolean {
        val availability = GoogleApiAvailability.getInstance()
        val result = availability.isGooglePlayServicesAvailable(context)
        // Only SUCCESS counts as available; updating, disabled or missing services all give false.
        if (result == ConnectionResult.SUCCESS) {
            return true
        }
        val activity = ZCBaseUtilKt.findActivity(context)
        // A resolvable error with an activity shows Play services' own dialog with request code
        // 9000, and message is not shown; otherwise message appears in a plain alert.
        if (activity != null && availability.isUserResolvableError(result)) {
            availability.getErrorDialog(activity, result, 9000)?.show()
        } else {
            showAlertDialog(context, message)
        }
        return false
    }

    /**
     * Opens [url] (an empty url: the first of [openUrlList], the rest following one by one) from
     * the given screen, as the component's open-url actions do.
     */
    @JvmStatic
    fun openUrl(
        url: String?,
        activity: AppCompatActivity?,
        fragment: Fragment?,
        zohoUser: ZOHOUser?,
        target: OpenTarget?,
        result: String?,
        requestCode: Int,
        openUrlList: List<ZCOpenUrl>?
    ) {
        // A screen that is not a HostActivity opens nothing.
        val host = activity as? HostActivity ?: return
        OpenUrlUtil.openUrl(host, fragment, url, target, result, openUrlList?.toMutableList(), requestCode, null, false, false)
    }

    @JvmStatic
    fun roundToSevenDecimals(value: Double): Double {
        // Rounds half up at the seventh decimal: 12.345678949 * 1e7 = 123456789.49, rounded to
        // 123456789, then divided back to 12.3456789.
        return Math.round(value * 1e7) / 1e7
    }

    class JavaScriptInterface {
        var context: Context? = null

        /**
         * context must be set, as createHtmlWebView does, before the page calls this.
         */
        @JavascriptInterface
        fun loadUrl(url: String) {
            (ZCBaseDelegate.get(FormModuleUIHelper::class.java) as FormModuleUIHelper).doHandlingForNotesField(context!!, url)
        }
    }

    /**
     * Told the outcome of a download request.
     */
    interface DownloadImageCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * The player's views and its update runnable in one place, so the runnable can reach them;
     * showAudioPlayer fills every field before the runnable is first posted.
     */
    class SeekBarForPlaying {
        var increasingTimer: ZCCustomTextView? = null
        var decreasingTimer: ZCCustomTextView? = null
        var seekBar: SeekBar? = null
        var playPauseView: ZCCustomTextView? = null
        var context: Context? = null
        var updateRunnable: Runnable? = null
    }

    /**
     * Holds what one image download needs: url, file name and cache key, plus the related data
     * block context when the image belongs to one.
     */
    @Deprecated("")
    class MCImageDownloaderTaskHolder {
        var url: String? = null
        var fileName: String? = null
        var cacheKey: String? = null
        /** The related data block the image belongs to; "-1" when it is not in one. */
        var viewIDOfRelatedDataBlock: String = "-1"
        var datablock: com.zoho.creator.framework.model.components.report.ZCDatablock? = null
        /** The image field as "form.field" of the related block's form. */
        var imageFieldNameInRelatedDatablock: String? = null
        /** The record the related block is shown for. */
        var baseRecordId: String? = null
    }

    /** The app's own colours for dark and for light mode, as the theme of its screens reads them. */
    private fun ZCApplication.getStageInfo(): ThemeInfo =
        ThemeInfo(getThemeInfo(true).toColorPair(true), getThemeInfo(false).toColorPair(false))

    /** The mode's colours with the new-theme values derived from them, which the app's screens draw with. */
    private fun ZCAppTheme.toColorPair(dark: Boolean): ColorPair =
        ColorPair(Color.parseColor(themeColor), Color.parseColor(fontColor)).apply {
            // Color.parseColor throws IllegalArgumentException for a theme or font colour string
            // it cannot read; the pair's new-theme values are derived from its primary and on
            // colours for the given mode.
            themeHolder.value = ThemeHolder.forAppColors(primaryColor, onColor, dark)
        }

    /** Message the next [showLoaderOnView] shows; callers set it right before. */
    @JvmField
    var loaderMessage: String? = null

    /** Shows the loader on [view] (or as a dialog) with [loaderMessage], in the default display mode. */
    @JvmStatic
    fun showLoaderOnView(context: Context, view: View?) {
        // Same as the parameterless showProgressLoader except that the message comes from
        // loaderMessage instead of sessionId.
        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        properties.setLoadingMessage(loaderMessage ?: "")
        properties.progressBarType = defaultDisplayMode
        properties.isShowLoading = showLoader
        showProgressLoader(context, view, properties)
    }

    /** Whether two (translated) labels match once surrounding spaces are dropped; null matches nothing. */
    @JvmStatic
    fun isTranslatedStringEquals(first: String?, second: String?, ignoreCase: Boolean): Boolean {
        // E.g. " Is " and "is" match with ignoreCase and differ without it.
        if (first == null || second == null) {
            return false
        }
        return first.trim().equals(second.trim(), ignoreCase)
    }

    /** Whether the text holds an HTML tag such as `<b>` or `</div>`. */
    @JvmStatic
    fun containsHtmlTag(text: String?): Boolean =
        text != null && Regex("<\\s*/?\\s*[a-zA-Z][^>]*>").containsMatchIn(text)

    /** Gives an alert dialog's message, buttons and title the app's fonts. */
    @JvmStatic
    fun customizeTextInAlertDialog(dialog: AlertDialogHolder, context: Context) {
        applyDialogFonts(dialog, context)
    }

    /** Shows a dialog holding [view] with OK and Cancel buttons (Cancel dismisses); the caller sets OK's listener. */
    @JvmStatic
    fun getCustomViewDialogWithTwoButton(context: Context, view: View, title: String): AlertDialogHolder {
        // OK has no listener of its own, so it keeps the dialog's default dismiss until the caller
        // sets one.
        val builder = ZCSecureAlertDialogBuilder(context, 0)
        builder.setView(view)
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        builder.setPositiveButton(context.getString(R.string.ui_label_ok), null)
        builder.setNegativeButton(context.getString(R.string.ui_label_cancel), null)
        val dialog = builder.show()
        // Cancel only dismisses.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener { dialog.dismiss() }
        applyDialogFonts(dialog, context)
        return dialog
    }

    /** The shorter side of the screen, in pixels. */
    @JvmStatic
    fun getDeviceSmallestSize(context: Context): Int {
        // Display metrics can leave out system bars, so this may be smaller than the real screen's
        // shorter side.
        val metrics = context.resources.displayMetrics
        return Math.min(metrics.widthPixels, metrics.heightPixels)
    }

    /** The screen's width (x) and height (y) in pixels. */
    @JvmStatic
    fun getScreenDimensions(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /** The file name in a server URL's `filepath` parameter (without its prefix up to "_"), else [defaultName]. */
    @JvmStatic
    fun getFileNameFromCreatorUrl(url: String, defaultName: String): String {
        // Only the part after the first "?" is searched; ZCBaseUtilKt.extractFilePathParam
        // returning null gives defaultName.
        val query = if (url.contains("?")) url.substring(url.indexOf("?") + 1) else url
        return ZCBaseUtilKt.extractFilePathParam(query, true) ?: defaultName
    }

    /** The export server's address with its scheme. */
    @JvmStatic
    fun getCreatorExportServerDomainWithPrefix(): String =
        ZOHOCreator.prefix + "://" + ZOHOCreator.getCreatorExportServerDomain()

    /** Folder, relative to the storage root, where downloaded video field files go: "/<app name>/<video label>/". */
    @JvmStatic
    fun getVideoFieldDownloadLocation(context: Context): String =
        getMediaDownloadLocation(context, R.string.filelocation_folder_label_video)

    /** Folder, relative to the storage root, where downloaded audio files go. */
    @JvmStatic
    fun getAudioFileDownloadLocation(context: Context): String =
        getMediaDownloadLocation(context, R.string.filelocation_folder_label_audio)

    /** Folder, relative to the storage root, where other downloaded files go. */
    @JvmStatic
    fun getFileDownloadLocation(context: Context): String =
        getMediaDownloadLocation(context, R.string.filelocation_folder_label_file)

    private fun getMediaDownloadLocation(context: Context, folderLabel: Int): String {
        // The label is used unformatted: "/<app name>/<label>/".
        val applicationName = context.getString(context.applicationInfo.labelRes)
        return File.separator + applicationName + File.separator + context.getString(folderLabel) + File.separator
    }

    /** Whether the report column of this value lets its media be downloaded to shared storage. */
    @JvmStatic
    fun isMediaDownloadableForField(recordValue: com.zoho.creator.framework.model.components.report.ZCRecordValue): Boolean =
        recordValue.field.isMediaDownloadable

    /** Plays a local audio file in the app's own player. */
    @JvmStatic
    fun getCustomAudioPlayer(localFilePath: String, context: Context) {
        showAudioPlayer(context, localFilePath)
    }

    /** Shows one info message (HTML in a web view, else plain); [listener] runs when it is closed. */
    @JvmStatic
    fun handleInfoValues(activity: Activity, infoValue: String, listener: View.OnClickListener?) {
        // HTML goes to a web-view dialog, plain text to a simple alert; either way listener runs
        // after the dialog is closed.
        if (containsHtmlTag(infoValue)) {
            showHtmlDialog(activity, infoValue, listener)
            return
        }
        // The simple alert's neutral button closes it and then calls listener.
        val dialog = AlertDialogUtil.createSimpleDialog(activity, infoValue, "", false)
        AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_NEUTRAL)?.setOnClickListener { view ->
            dialog.dismiss()
            listener?.onClick(view)
        }
    }

    /** Shows the info messages one after another; [listener] runs once the last is closed. */
    @JvmStatic
    fun handleInfoValues(activity: Activity, infoValues: List<Any>, listener: View.OnClickListener?) {
        // An empty list calls listener at once with a null view. Otherwise each message's close
        // shows the rest: for [a, b, c], closing a shows b, closing b shows c, and closing c runs
        // listener.
        if (infoValues.isEmpty()) {
            listener?.onClick(null)
            return
        }
        handleInfoValues(activity, infoValues[0].toString(), View.OnClickListener { view ->
            if (infoValues.size > 1) {
                handleInfoValues(activity, infoValues.subList(1, infoValues.size), listener)
            } else {
                listener?.onClick(view)
            }
        })
    }

    /**
     * Built once from an English-locale copy of the configuration, so stored English labels keep
     * matching whatever the app language.
     */
    private var englishOperatorCodes: HashMap<String, Int>? = null

    /** The operator code for a search operator's English label (as search history stores it), or -1. */
    @JvmStatic
    fun getSearchOperatorFromEnglishKey(key: String): Int {
        if (englishOperatorCodes == null) {
            // applicationContext is preferred; otherwise currentActivity must exist.
            val context: Context = applicationContext ?: currentActivity!!
            val configuration = android.content.res.Configuration(context.resources.configuration)
            configuration.setLocale(java.util.Locale.ENGLISH)
            // createConfigurationContext gives a context whose strings resolve in English, without
            // touching the app's own configuration.
            englishOperatorCodes = buildOperatorCodeMap(context.createConfigurationContext(configuration))
        }
        return englishOperatorCodes!![key] ?: -1
    }

    /** Whether the app's font scale or locale differs from the system's (e.g. changed in settings while paused). */
    @JvmStatic
    fun isAppConfigurationDifferentFromSystem(context: Context): Boolean {
        val appConfiguration = context.resources.configuration
        val systemConfiguration = android.content.res.Resources.getSystem().configuration
        return appConfiguration.fontScale != systemConfiguration.fontScale ||
            appConfiguration.locales[0] != systemConfiguration.locales[0]
    }

    /** Builds the maps from the search operators' labels to their operator codes ([initOperatorCodes]). */
    @JvmStatic
    fun createSearchOperatorMap(context: Context) {
        initOperatorCodes(context)
    }

    /** The operator code for a search operator's (localized) label, or -1 ([getOperatorCode]). */
    @JvmStatic
    fun getSearchOperatorFromKey(label: String): Int = getOperatorCode(label)

    /** Downloads a file from an export server URL into Downloads under [fileName] ([downloadImage]); [callback] hears the outcome. */
    @JvmStatic
    fun downloadImageFromCreatorExportUrl(activity: Activity, url: String, fileName: String, headers: Map<String, String>?, callback: ImageDownloadUtil.FileDownloadUICallback<String>?) {
        // The callback learns the file name on success; a failure becomes a ZCException with the
        // download-failed message and code 2.
        downloadImage(activity, url, fileName, headers, object : DownloadImageCallback {
            override fun onSuccess() {
                callback?.onSuccess(fileName)
            }

            override fun onFailure() {
                callback?.onError(ZCException(activity.getString(R.string.ui_label_download_failed), 2))
            }
        })
    }
}
