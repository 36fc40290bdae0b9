package com.zoho.creator.a.sectionlist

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
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCAppContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppStateLoading
import unnamed.AppViewModel
import unnamed.ApplicationStateRestorationHelper
import unnamed.RoundedOutlineProvider

/**
 * Splash screen for one app: colours and icon come from the app object held by the view model,
 * then the app is loaded while progress and error layouts are shown.
 */
class ApplicationSplashScreen : ZCAppBasedUIContainerActivity() {
    lateinit var viewModel: AppViewModel
    override fun getStateRestorationModuleHelper(): StateRestorationModuleHelper? {
        return ApplicationStateRestorationHelper
    }

    override fun createViewModel(): ZCAppContainerViewModel? {
        return ViewModelProvider(this)[AppViewModel::class.java]
    }

    lateinit var imageView: ImageView
    lateinit var errorLayout: RelativeLayout
    val scope = CoroutineScope(Dispatchers.Main)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel() as AppViewModel
        ZCBaseUtil.setScreenOrientation(1, this, true);
        setContentView(R.layout.activity_application_splash_screen)
        val zcApp = viewModel.appObject
        // With no app object there is nothing to draw or load, so the activity closes before any
        // view is bound.
        if (zcApp == null) {
            finish()
            return
        }
        viewModel.zcApp = zcApp

        errorLayout = findViewById(R.id.networkerrorlayout)
        imageView = findViewById(R.id.application_splash_screen_icon_imageview)
        val applicationNameTextView: TextView = findViewById<ZCCustomTextView>(R.id.application_splash_screen_text_view)

        // Color.parseColor throws IllegalArgumentException on a malformed colour string, and
        // nothing here catches it.
        val backgroundColor = Color.parseColor(viewModel.zcApp.getDisplayName(this))
        val foregroundColor = Color.parseColor(viewModel.zcApp.getDisplayColor(this))

        findViewById<View>(R.id.application_splash_screen_parent_layout)
            .setBackgroundColor(backgroundColor)

        errorLayout.background = null

        findViewById<View>(R.id.relativelayoutformessagedisplay).background = null


        // The outline provider only changes what is drawn once clipping to the outline is on.
        imageView.clipToOutline = true
        imageView.outlineProvider = RoundedOutlineProvider(this, 1)

        applicationNameTextView.setTextColor(foregroundColor)
        applicationNameTextView.text = viewModel.zcApp.appName
        val progressBar = findViewById<CustomProgressBar>(R.id.pb1)
        progressBar.setCustomColor(true)
        progressBar.setProgressColor(Color.parseColor(viewModel.zcApp.getDisplayColor(this)))

        val displayType = viewModel.zcApp.versionCode
        val scope1 = scope
        // Only 2 and 3 draw an icon; any other value leaves the image and text icon empty.
        when (displayType) {
            2 -> {
                // Types 4 and 5 load an image into imageView; every other type is drawn as text in
                // the icon text view.
                if (viewModel.zcApp.iconType == 4 || viewModel.zcApp.iconType == 5) {
                    scope1.launch {
                        ZCBaseUtil.loadAppIconImage(this@ApplicationSplashScreen, viewModel.zcApp, imageView)
                    }
                }
                else {
                    findViewById<ZCCustomTextView>(R.id.application_splash_screen_icon_textview).apply {
                        visibility = View.VISIBLE
                        setTextColor(Color.parseColor(viewModel.zcApp.getDisplayColor(this@ApplicationSplashScreen)))
                        when (viewModel.zcApp.iconType) {
                            1 -> {
                                // Brand icons are glyphs of the bundled icon font, looked up as string resources
                                val resourceName = viewModel.zcApp.iconValue.replace("-", "_")
                                typeface = TypefaceManager.getTypeface(this@ApplicationSplashScreen, "zc-app-brand-icons.ttf")
                                val resId = context.resources.getIdentifier(resourceName, "string", packageName)
                                // getIdentifier returns 0 when no string resource has that name,
                                // and an empty glyph is shown then.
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
                                textSize = 32f
                                setTextAppearance(this@ApplicationSplashScreen, android.R.attr.textAppearanceMedium)
                                // Non-font icons show iconValue upper-cased in the default locale.
                                text = viewModel.zcApp.iconValue.uppercase(Locale.getDefault())
                            }
                        }
                        // Sets the colour again with a fallback: a colour that fails to parse
                        // gives white text instead of a crash.
                        try {
                            setTextColor(
                                Color.parseColor(
                                    viewModel.zcApp.getDisplayColor(this@ApplicationSplashScreen)
                                )
                            )
                        } catch (e: Exception) {
                            // The exception message is asserted non-null, so an exception without
                            // a message throws again here.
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
        val parentLayout = findViewById<View>(R.id.application_splash_screen_parent_layout)
        ZCBaseUtilKt.bindViewWithProperties(this, null, viewModel, parentLayout, null);
        // The overlay layout is visible only while the state is AppStateLoading; every other state
        // hides it.
        viewModel.appState.observeWith(this) {
            if (it is AppStateLoading) {
                parentLayout.findViewById<View>(R.id.parent_relative_layout).visibility = View.VISIBLE
                return@observeWith
            }
            parentLayout.findViewById<View>(R.id.parent_relative_layout).visibility = View.GONE
        }
        val progressLayout = findViewById<RelativeLayout>(R.id.relativelayout_progressbar)
        val asyncProperties = AsyncProperties(viewModel);
        asyncProperties.showProgress = true;
        asyncProperties.showError = true;
        asyncProperties.errorLayoutId = R.id.networkerrorlayout;
        // 998 is passed with the async setup so its results can be told apart from other requests.
        asyncProperties.requestCode = 998;
        ZCBaseUtil.setUpAsyncLayout(this, progressLayout, asyncProperties);
        // Loading runs in viewModelScope, so it outlives a configuration change and stops when the
        // view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadApp(asyncProperties)
        }

    }
}
