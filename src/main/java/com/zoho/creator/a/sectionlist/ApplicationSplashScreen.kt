/*
 * Shows a splash screen for one application while it loads, then moves on to the next screen.
 * onCreate gets the app object from the activity's AppViewModel and uses it to set the colors,
 * name and icon. It then starts viewModel.loadApp in the view model's scope, with loader and error
 * settings. Two observers on appState handle the result: one toggles the overlay, and the other
 * hides the progress area and then either shows the error or starts the next screen and finishes.
 * Icon loads run in scope, which onDestroy cancels.
 */
package com.zoho.creator.a.sectionlist

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.creator.app.R
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AppViewModel
import unnamed.ApplicationStateRestorationHelper
import unnamed.RoundedOutlineProvider
import unnamed.loadApp

class ApplicationSplashScreen : ZCAppBasedUIContainerActivity() {
    /**
     * Assigned in onCreate from the container view model. onAppStateChanged and
     * forwardIntentExtras read it, so neither may run before onCreate has set it.
     */
    lateinit var viewModel: AppViewModel
    override fun getModuleHelper(): StateRestorationModuleHelper? {
        return ApplicationStateRestorationHelper
    }

    /**
     * ViewModelProvider(this) returns the same AppViewModel for this activity across configuration
     * changes. onCreate casts the container view model back to this type.
     */
    override fun provideContainerViewModel(): ZCAppContainerViewModel {
        return ViewModelProvider(this)[AppViewModel::class.java]
    }

    lateinit var imageView: ImageView
    lateinit var errorLayout: RelativeLayout
    /**
     * Main-thread scope for icon and image loads. Nothing ties it to the lifecycle except the
     * cancel in onDestroy.
     */
    val scope = CoroutineScope(Dispatchers.Main)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getContainerViewModel() as AppViewModel
        // Phones show the splash in portrait only.
        if (!ZOHOCreator.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_application_splash_screen)
        val zcApp = viewModel.getAppObject()
        // Without an app object there is nothing to show or load, so the activity closes before
        // any view lookup or observer is set up.
        if (zcApp == null) {
            finish()
            return
        }
        viewModel.zcApp = zcApp

        errorLayout = findViewById(R.id.networkerrorlayout)!!
        imageView = findViewById(R.id.application_splash_screen_icon_imageview)!!
        val applicationNameTextView: TextView = findViewById<ZCCustomTextView>(R.id.application_splash_screen_text_view)!!

        // Color.parseColor takes strings such as "#1E88E5" and throws IllegalArgumentException on
        // text it cannot parse.
        val backgroundColor = Color.parseColor(viewModel.zcApp.requireAppIconBackgroundColor(this))
        val foregroundColor = Color.parseColor(viewModel.zcApp.requireAppIconForegroundColor(this))

        findViewById<View>(R.id.application_splash_screen_parent_layout)!!
            .setBackgroundColor(backgroundColor)

        // With no background of their own, the error and message layouts are transparent, so the
        // app's background color set above shows through them.
        errorLayout.background = null

        findViewById<View>(R.id.relativelayoutformessagedisplay)!!.background = null


        imageView.clipToOutline = true
        imageView.outlineProvider = RoundedOutlineProvider(this, 1)

        applicationNameTextView.setTextColor(foregroundColor)
        applicationNameTextView.text = viewModel.zcApp.appName
        val progressBar = findViewById<CustomProgressBar>(R.id.pb1)!!
        progressBar.setCustomColor(true)
        progressBar.setProgressColor(Color.parseColor(viewModel.zcApp.requireAppIconForegroundColor(this)))

        // The logo preference picks the icon. Value 2 shows a loaded image for icon types 4 and 5
        // and a text icon for any other type. Value 3 loads the app's image. Any other value
        // leaves the icon views as the layout defines them.
        val displayType = viewModel.zcApp.logoPreference
        val scope1 = scope
        when (displayType) {
            2 -> {
                if (viewModel.zcApp.appIconType == 4 || viewModel.zcApp.appIconType == 5) {
                    // Launched in scope, so the load is cancelled if the activity is destroyed
                    // first.
                    scope1.launch {
                        ZCBaseUtil.loadAppIconImage(this@ApplicationSplashScreen, viewModel.zcApp, imageView)
                    }
                }
                else {
                    findViewById<ZCCustomTextView>(R.id.application_splash_screen_icon_textview)!!.apply {
                        visibility = View.VISIBLE
                        setTextColor(Color.parseColor(viewModel.zcApp.requireAppIconForegroundColor(this@ApplicationSplashScreen)))
                        when (viewModel.zcApp.appIconType) {
                            1 -> {
                                // Brand icons are glyphs of the bundled icon font, looked up as string resources
                                val resourceName = (viewModel.zcApp.appIconValue ?: "").replace("-", "_")
                                typeface = TypefaceManager.getTypeface(this@ApplicationSplashScreen, "zc-app-brand-icons.ttf")
                                // getIdentifier returns 0 when no string of that name exists; the
                                // icon text is then left empty.
                                val resId = context.resources.getIdentifier(resourceName, "string", packageName)
                                val hexcode: String = if (resId != 0) {
                                    try {
                                        getString(resId)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        ""
                                    }
                                } else ""
                                text = hexcode
                                textSize = 40f
                            }

                            else -> {
                                // Any other icon type shows the value itself as text, uppercased
                                // in the device locale, so "ab" becomes "AB".
                                setTextAppearance(this@ApplicationSplashScreen, android.R.style.TextAppearance_Medium)
                                textSize = 32f
                                text = (viewModel.zcApp.appIconValue ?: "").uppercase(Locale.getDefault())
                            }
                        }
                        // setTextAppearance in the branch above also applies the style's text
                        // color, so the app's foreground color is set again here. If that color
                        // cannot be parsed, the text falls back to white.
                        try {
                            setTextColor(
                                Color.parseColor(
                                    viewModel.zcApp.requireAppIconForegroundColor(this@ApplicationSplashScreen)
                                )
                            )
                        } catch (e: Exception) {
                            val message = e.message!!
                            Log.e("Application Splash", message)
                            setTextColor(Color.WHITE)
                        }
                    }

                }
            }
            3 -> {
                scope1.launch {
                    ZCBaseUtil.loadAppImage(this@ApplicationSplashScreen, viewModel.zcApp, imageView)
                }
            }
        }
        val parentLayout = findViewById<View>(R.id.application_splash_screen_parent_layout)!!
        // Both observers receive every appState change. This one handles the end of the load; the
        // next handles only the overlay.
        viewModel.appState.observeWith(this) {
            onAppStateChanged(parentLayout, it)
        }
        // The overlay layout is visible only while the state is loading; every other state
        // hides it.
        viewModel.appState.observeWith(this) {
            if (it?.status == ResourceStatus.LOADING) {
                parentLayout.findViewById<View>(R.id.parent_relative_layout)!!.visibility = View.VISIBLE
                return@observeWith
            }
            parentLayout.findViewById<View>(R.id.parent_relative_layout)!!.visibility = View.GONE
        }
        val progressLayout = findViewById<RelativeLayout>(R.id.relativelayout_progressbar)!!
        // The same properties go to the loader call and to loadApp. The loader is drawn inside
        // relativelayout_progressbar, and errors go to networkerrorlayout.
        val asyncProperties = AsyncProperties(viewModel);
        asyncProperties.showLoader = true;
        asyncProperties.showErrorFlag = true;
        asyncProperties.messageLayoutId = R.id.networkerrorlayout;
        // 998 shows the loader inside the given layout rather than as a dialog.
        asyncProperties.loaderType = 998;
        asyncProperties.loaderViewId = R.id.relativelayout_progressbar;
        ZCBaseUtil.showProgressLoader(this, progressLayout, asyncProperties);
        // viewModelScope lasts until the view model is cleared, so a configuration change does not
        // cancel the load. The result arrives only through the appState observers.
        viewModel.viewModelScope.launch {
            viewModel.loadApp(asyncProperties)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    /**
     * The app's load ended: the progress area is hidden (visibility 4 keeps its layout space). An
     * app the user may not open (4590) goes to its error screen; another error is shown in the
     * error layout; a loaded app opens its dashboard with the app's sections. The splash finishes
     * after starting the next screen, so back does not return to it.
     */
    private fun onAppStateChanged(contentLayout: View, appInfoResource: Resource<*>?) {
        if (appInfoResource == null || appInfoResource.status == ResourceStatus.LOADING) {
            return
        }
        findViewById<View>(R.id.relativelayout_progressbar)!!.visibility = View.INVISIBLE
        if (appInfoResource.status == ResourceStatus.ERROR) {
            val error = appInfoResource.error!!
            if (error.responseCode == 4590) {
                val intent = Intent().setClassName(this, "com.zoho.creator.app.ApplicationNotAccessibleErrorScreenActivity")
                forwardIntentExtras(intent)
                startActivity(intent)
                finish()
            } else {
                ZCBaseUtilKt.showResourceMessage(this, null, contentLayout, error, errorLayout, appInfoResource.properties)
            }
            return
        }
        val appInfo = appInfoResource.data
        val intent = Intent().setClassName(this, "com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt")
        // FROM_APP_LISTING is passed on as false when the caller did not set it. ISCACHED is
        // always true.
        intent.putExtra("FROM_APP_LISTING", getIntent().getBooleanExtra("FROM_APP_LISTING", false))
        intent.putExtra("ISCACHED", true)
        // When the load returned no data, these three flags are left out of the intent.
        if (appInfo != null) {
            // The app info was just read through the server, so neither it nor the section list
            // is to be taken from the cache.
            intent.putExtra("IS_APP_INFO_FETCHED", true)
            intent.putExtra("IS_APP_INFO_FETCHED_FROM_CACHE", false)
            intent.putExtra("LOAD_SECTIONLIST_FROM_CACHE", false)
        }
        intent.putExtra("IS_SUPPORT_STATE_RESTORATION", isStateRestorationSupported())
        // A caller's value is kept, so false stays false. When the extra is absent, the dashboard
        // is told true.
        if (getIntent().hasExtra("SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT")) {
            intent.putExtra("SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT", getIntent().getBooleanExtra("SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT", false))
        } else {
            intent.putExtra("SHOULD_NAVIGATE_TO_FIRST_COMPONENT_BEFORE_EXIT", true)
        }
        // This runs after the putExtra calls above, so an extra of the same name from the splash's
        // own intent replaces the value set here.
        forwardIntentExtras(intent)
        startActivity(intent)
        finish()
    }

    /**
     * The next screen gets the extras this splash was opened with and the app session it loaded,
     * so it finds the same application.
     */
    fun forwardIntentExtras(intent: Intent) {
        // putExtras copies every key of the incoming bundle; when there are no extras, nothing is
        // copied. The session id is added last.
        getIntent().extras?.let { intent.putExtras(it) }
        viewModel.addSessionIdExtra(intent)
    }
}
