/*
 * Hosts a Platform SDK screen in an activity whose intent extras carry the app id, screen id and
 * arguments. The app id selects the SDK instance and its configuration. The configured theme is
 * applied before the base onCreate, and the first screen is launched only on a fresh start. A
 * result returned with RESULT_OK goes to the headless manager under the key held by the result
 * view model.
 */
package com.zoho.desk.platform.sdk

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels

import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider
import com.zoho.desk.platform.sdk.ui.viewmodel.ResultViewModel
import com.zoho.desk.platform.sdk.view.R

class ZPlatformMainActivity: ZPlatformBaseActivity() {

    private val sdk by lazy {
        ZPlatformSDK.getInstance(provideAppId())
    }

    override fun provideContainerViewId() = R.id.fragment_wrapper

    private val resultViewModel by viewModels<ResultViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        val config= ZPlatformSDK.getConfiguration(provideAppId())

        // The theme is set before super.onCreate and setContentView so the layout inflates with
        // it.
        config.themeResource?.let { themeResId ->
            setTheme(themeResId)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zplatform_fragment_main)
        if(savedInstanceState==null) {
            sdk.launchScreen(intent.extras?.getString("Z_PLATFORM_SCREEN_R_UID"), intent.extras?.getBundle("Z_PLATFORM_ARGUMENTS"))
        }
    }

    override fun provideDataProvider(): ZPlatformDataProvider {
        return zPlatformSDK.dataProvider ?: throw Exception("ZPlatformSDK should be initialized")
    }

    override fun provideAppId() :String{
        // onCreate reads this first, so a missing app id extra fails before any screen is shown.
        return intent.extras?.getString("Z_PLATFORM_APP_ID") ?: throw Exception("ZPlatformLayoutData should be cached via ZPlatformUIManager")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode==RESULT_OK) {
            sdk.getHeadlessManager()?.setResult(resultViewModel.resultKey, data?.extras)
        }
    }
}
