/*
 * Hosts a full-screen AR viewer fragment and returns the model the user picks to the calling
 * activity as a result. On first creation it reads the input data and config from ZCBaseUtil's
 * user-object store and a helper class path from the intent, and stores them as one provider in
 * ARDataViewModel so they survive recreation. If any of the three is missing, the activity
 * finishes. The fragment is added only when there is no saved state, and onAttachFragment wires
 * every attached viewer fragment, new or restored, to this activity and the view model's provider.
 */
package com.zoho.creator.ui.base.ar

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ar.interfaces.ARViewerFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerDataProvider
import com.zoho.creator.ui.base.ar.model.ARViewerInputData
import com.zoho.creator.ui.base.theme.AndroidUIModeOverridableHelper

class ARActivity : ZCBaseActivity(), ARViewerFragmentContainerHelper,
    AndroidUIModeOverridableHelper {

    private lateinit var mContentView: View
    private lateinit var viewModel: ARDataViewModel
    private val zcApplication = ZOHOCreator.getCurrentApplication()

    override fun getZCApplicationInstance(): ZCApplication? {
        return super<AndroidUIModeOverridableHelper>.getZCApplicationInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to theme value 1 when there is no current application.
        val themeValue = zcApplication?.themeColor ?: 1
        ZCBaseUtil.setTheme(themeValue, this)

        window.apply {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                statusBarColor = Color.TRANSPARENT
            }
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        setContentView(R.layout.ar_activity_layout)

        mContentView = findViewById(R.id.content_view)
        ZCBaseUtilKt.hideSystemUIForActivity(window, mContentView)

        viewModel = ViewModelProvider(this).get(ARDataViewModel::class.java)

        // After a configuration change the view model already holds the provider, so the user
        // objects and extra are read only once.
        if(!viewModel.isDataAvailable()) {
            val inputData = ZCBaseUtil.getUserObject("KEY__AR_VIEWER_DATA") as? ARViewerInputData
            val config = ZCBaseUtil.getUserObject("KEY__AR_VIEWER_CONFIG") as? ARViewerConfig
            val helperClassPath = intent.getStringExtra("KEY__AR_VIEWMODEL_HELPER")

            // All three values are required; if any is null the provider stays unset and the check
            // below finishes the activity.
            if(inputData != null && config != null && helperClassPath != null) {
                viewModel.setDataProvider(ARViewerDataProvider(inputData, config, helperClassPath))
            }
        }

        if(viewModel.isDataAvailable()) {
            // A restored fragment manager re-creates the viewer fragment itself, so adding it
            // again here would stack a duplicate.
            if(savedInstanceState == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content_view, ARViewerFragment())
                    .commitAllowingStateLoss()
            }
        } else {
            // Minimum required data are not available. So close this activity...
            finish()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        if(fragment is ARViewerFragment) {
            fragment.setContainerHelper(this)
            // Returns the same activity-scoped view model that onCreate filled, so the fragment
            // gets the provider set there.
            fragment.dataProvider = ViewModelProvider(this).get(ARDataViewModel::class.java).arViewerDataProvider
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if(hasFocus) {
            // Hidden system bars can reappear when focus is lost, so they are hidden again each
            // time the window regains focus.
            ZCBaseUtilKt.hideSystemUIForActivity(window, mContentView)
        }
    }

    override fun onCancelButtonClicked() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The picked model is passed back under "RESULT_AR_MODEL" with RESULT_OK.
     */
    override fun onActionButtonClicked(arModel: ARModel) {
        if(arModel != null) {
            val data = Intent()
            data.putExtra("RESULT_AR_MODEL", arModel)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onSecondaryActionButtonClicked() {
        // Not used
    }

    override fun onMarkerDetectionStateUpdated(isDetected: Boolean) {
        // Not used
    }
}
