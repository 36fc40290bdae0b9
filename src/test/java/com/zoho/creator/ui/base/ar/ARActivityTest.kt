package com.zoho.creator.ui.base.ar

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ar.model.ReportARViewerInputData
import com.zoho.creator.ui.report.base.actions.ui.arfield.ReportARFieldHelper
import java.io.File
import unnamed.AccessTokenResponse
import unnamed.CreatorApiClient
import unnamed.TokenProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * A report record's AR field opens the AR viewer screen: the screen takes the report's model from
 * the shared objects into its data view model and shows the viewer for that model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ARActivityTest {

    class ReportScreen : ZCBaseActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.ZohoCreatorNewTheme)
            super.onCreate(savedInstanceState)
            val root = FrameLayout(this)
            root.id = View.generateViewId()
            setContentView(root)
        }
    }

    class RecordFragment : ZCFragment() {
        override fun reloadComponent() {}
        override fun getAnchorView(): View? = null
    }

    @Test
    fun arFieldOpensTheViewerWithItsModel() {
        val screen = Robolectric.buildActivity(ReportScreen::class.java).setup().get()
        val fragment = RecordFragment()
        screen.supportFragmentManager.beginTransaction()
            .add(screen.findViewById<View>(android.R.id.content).id, fragment).commitNow()
        val report = ZCListReport(ZCApplication("jane", "Machines", "machines"), ZCComponentType.REPORT, "All Machines", "All_Machines")
        val arField = ZCColumn("Model", ZCFieldType.AR_FIELD, "Model")
        report.addColumn(arField)
        arField.baseView = report
        val pump = ARModel("Pump", "7001", "pump_key", "/models/pump.glb", "pump_thumb", false)
        pump.relatedRecordId = ""
        // The model was downloaded before: the viewer takes it from its cache.
        val cached = File(screen.cacheDir, "ar/models/jane/pump_key/scene.glb")
        cached.parentFile!!.mkdirs()
        cached.writeBytes(ByteArray(12))

        ReportARFieldHelper(screen, fragment, report, "101", arField, pump).getAnnotationDetailsAndNavigateToARViewer()

        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(ARActivity::class.java.name, intent.component!!.className)
        // The model's scene draws a frame on every display tick: let ticks come only as the clock
        // moves, so that the main looper can go idle.
        ShadowChoreographer.setPaused(true)
        val viewer = Robolectric.buildActivity(ARActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        assertFalse(viewer.isFinishing)
        val data = ViewModelProvider(viewer).get(ARDataViewModel::class.java)
        assertTrue(data.isDataAvailable())
        assertEquals("101", (data.arViewerDataProvider.viewerInputData as ReportARViewerInputData).recordId)
        val viewerFragment = viewer.supportFragmentManager.findFragmentById(R.id.content_view) as ARViewerFragment
        val content = viewerFragment.requireView()
        assertEquals("Pump", content.findViewById<TextView>(R.id.model_name_textview).text.toString())
        // The cached model went into the 3D scene, and the loader is gone.
        assertTrue(content.findViewById<ViewGroup>(R.id.ar_content_layout).getChildAt(0) is ModelSceneView)
        assertEquals(View.GONE, content.findViewById<View>(R.id.content_loading_layout).visibility)

        // Done hands the model back to the report.
        content.findViewById<View>(R.id.action_btn).performClick()
        assertTrue(viewer.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).resultCode)
        val result = shadowOf(viewer).resultIntent.getParcelableExtra<ARModel>("RESULT_AR_MODEL")
        assertEquals("Pump", result!!.name)
    }

    @Test
    fun arFieldDownloadsItsModelFromTheServer() {
        val standIn = CreatorStandInServer(0)
        standIn.start()
        try {
            ZOHOCreator.prefix = "http"
            ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
            ZOHOCreator.setOAuthHelper(object : ZCOauthHelper {
                override suspend fun getAccessToken(): String = "test-token"
                override fun enhanceToken(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper, scopeName: String) {}
                override fun enhanceTokenWithOnDemandScope(oAuthTokenHelper: ZCOauthHelper.ZCOAuthTokenHelper) {}
                override fun isEnhanceTokenNeeded(url: String): Boolean = false
                override fun getTransformedUrl(url: String): String = url
                override fun isUserSignedIn(): Boolean = true
                override fun checkAndLogout(): Boolean = false
            })
            // File downloads take their token headers from the app's token holder, as after sign-in.
            CreatorApiClient.apiClient3 = object : TokenProvider {
                override suspend fun getAccessToken(): String = "test-token"
                override suspend fun fetchTokenResult(): Any =
                    AccessTokenResponse("test-token", mapOf("Authorization" to "Zoho-oauthtoken test-token"))
                override fun needsScopeEnhancement(): Boolean = false
                override fun isNetworkAvailable(): Boolean = true
                override fun getLocalizedString(name: String): String = name
            }
            val screen = Robolectric.buildActivity(ReportScreen::class.java).setup().get()
            val fragment = RecordFragment()
            screen.supportFragmentManager.beginTransaction()
                .add(screen.findViewById<View>(android.R.id.content).id, fragment).commitNow()
            val report = ZCListReport(ZCApplication(CreatorStandInServer.OWNER, "Orders", CreatorStandInServer.APP),
                ZCComponentType.REPORT, "All Orders", "All_Orders")
            val arField = ZCColumn("Model", ZCFieldType.AR_FIELD, "Model")
            report.addColumn(arField)
            arField.baseView = report
            // A model with no file URL of its own is downloaded from the report's AR download.
            val pump = ARModel("Pump", "7001", "pump_model", "", "pump_thumb", false)
            pump.relatedRecordId = ""

            ReportARFieldHelper(screen, fragment, report, "101", arField, pump).getAnnotationDetailsAndNavigateToARViewer()
            val viewer = Robolectric.buildActivity(ARActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            val content = (viewer.supportFragmentManager.findFragmentById(R.id.content_view) as ARViewerFragment).requireView()

            // The model comes from the report's AR download, into the viewer's cache and its 3D scene;
            // the scene's frames come once a display refresh, so the main looper goes idle meanwhile.
            assertTrue((1..200).any {
                ShadowLooper.idleMainLooper()
                (content.findViewById<ViewGroup>(R.id.ar_content_layout).getChildAt(0) is ModelSceneView).also { if (!it) Thread.sleep(25) }
            })
            assertTrue(File(viewer.cacheDir, "ar/models/jane/pump_model/scene.glb").isFile)
            assertEquals(View.GONE, content.findViewById<View>(R.id.content_loading_layout).visibility)
        } finally {
            CreatorApiClient.apiClient3 = null
            standIn.stop()
        }
    }
}
