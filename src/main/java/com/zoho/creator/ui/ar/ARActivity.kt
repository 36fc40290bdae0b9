/*
 * Hosts the AR viewer fragment and returns its outcome to the caller. On first creation it reads
 * the viewer data and config from ZCBaseUtil.sharedObjects and the client helper from an intent
 * extra, then stores them in an AppViewModel2 so they survive configuration changes. If any of the
 * three is missing, the activity finishes. onAttachFragment passes the stored provider and this
 * activity, as the callback target, to each ARViewerFragment. The fragment's callbacks end the
 * screen with RESULT_OK plus the chosen model, or with RESULT_CANCELED.
 */
package com.zoho.creator.ui.ar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.splitcompat.SplitCompat
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ar.interfaces.ARClientHelper
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerInputData
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import unnamed.AppViewModel2
import unnamed.ArActivityCallbacks2
import unnamed.ArModel
import unnamed.ArViewerDataProvider

open class ARActivity : ZCAppBasedUIContainerActivity(), ArActivityCallbacks2 {
    @Override
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        (ZCBaseDelegate.getImplementation<UIProjectHelper?>(UIProjectHelper::class.java) as UIProjectHelper).getAppConfig(applicationContext)
        // Runs after super.attachBaseContext so this activity can load the code and resources of
        // the split it was delivered in.
        SplitCompat.installActivity(this)
    }

    lateinit var mContentView: View
    private var arViewerViewModel: AppViewModel2? = null

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restartApp returns true, onCreate stops here and no layout or fragment is set up.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }
        val zac = getZCApplication()

        // A missing application falls back to category 1 as the theme value.
        val color = zac?.category ?: 1
        ZCBaseUtil.applyThemeToActivity(color, this, false)

        val window = getWindow()
        window.setStatusBarColor(0)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        val mContainerView =
            EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.ar_activity_layout)
        setContentView(mContainerView)

        mContentView = findViewById(R.id.content_view)
        ZCBaseUtilKt.configureWindowInsets(window, mContentView)

        arViewerViewModel = ViewModelProvider(this)[AppViewModel2::class.java]

        // The view model outlives recreation, so the shared-object and intent lookups run only
        // until the provider has been stored once.
        if (!arViewerViewModel!!.dataInitialized) {
            val dataMap = ZCBaseUtil.sharedObjects
            val viewerData = dataMap.get("KEY__AR_VIEWER_DATA") as? ARViewerInputData
            val viewerConfig = dataMap.get("KEY__AR_VIEWER_CONFIG") as? ARViewerConfig
            val clientHelper = getIntent().getSerializableExtra("KEY__AR_CLIENT_HELPER") as ARClientHelper?

            if (viewerData != null && viewerConfig != null && clientHelper != null) {
                arViewerViewModel?.let {
                    it.arViewerDataProvider = ArViewerDataProvider(viewerData, viewerConfig, clientHelper)
                    it.dataInitialized = true
                }
            }
        }

        if (!arViewerViewModel!!.dataInitialized) {
            finish()
            return
        }

        // After recreation the fragment manager restores the existing fragment, which then gets
        // its inputs again through onAttachFragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_view, ARViewerFragment())
                .commitAllowingStateLoss()
        }
    }

    @Override
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Insets are applied again whenever the window regains focus.
            ZCBaseUtilKt.configureWindowInsets(getWindow(), mContentView)
        }
    }

    public override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        // A restored fragment can attach inside super.onCreate, before onCreate assigns the view model.
        if (arViewerViewModel == null) {
            arViewerViewModel = ViewModelProvider(this)[AppViewModel2::class.java]
        }

        // Every attached ARViewerFragment gets this activity as its callback target and the
        // provider held by the view model.
        if (fragment is ARViewerFragment && arViewerViewModel != null) {
            fragment.arHelper = this
            fragment.viewerInput = arViewerViewModel!!.arViewerDataProvider
        } else if (arViewerViewModel == null) {
            finish()
        }
    }

    override fun onArViewerLoaded() {
    }

    /**
     * A null model is ignored, and the viewer stays open.
     */
    override fun onArModelResult(arModel: ArModel?) {
        if (arModel != null) {
            val intent = Intent().apply {
                putExtra("RESULT_AR_MODEL", arModel)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onArViewerClosed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCanShowChanged(canShow: Boolean) {}
}
