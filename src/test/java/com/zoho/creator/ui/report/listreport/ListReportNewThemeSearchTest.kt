package com.zoho.creator.ui.report.listreport

import android.app.Application
import android.content.Intent
import android.graphics.Color
import com.zoho.creator.ui.base.compose.theme.NewThemeHostActivity
import com.zoho.creator.ui.base.theme.ZCAndroidThemeResources
import unnamed.ColorPair
import unnamed.ThemeInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.NewThemeSearchBottomSheetFragment
import com.zoho.creator.ui.base.NewThemeSearchCriteriaModel
import com.zoho.creator.ui.base.NewThemeSearchFragment
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** In the new theme the list report's search action opens the search sheet, and the criterion applied there re-fetches the report. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ListReportNewThemeSearchTest {

    class ReportScreen : ZCComponentBasedUIContainerActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.zoho.creator.ui.base.R.style.ZohoCreatorNewTheme)
            super.onCreate(savedInstanceState)
            // An app on the new theme: its theme holder is set.
            val pair = ColorPair(0xFF3A54B2.toInt(), Color.WHITE).apply { themeHolder.value = NewThemeHostActivity.newTheme() }
            applyTheme(this, ZCAndroidThemeResources(ThemeInfo(pair, pair), null))
        }
    }

    private lateinit var standIn: CreatorStandInServer

    @Before
    fun startStandIn() {
        standIn = CreatorStandInServer(0, java.io.File("stubs/server/creator-standin-data.json"))
        standIn.start()
        val context = RuntimeEnvironment.getApplication()
        ZOHOCreator.initialize(context)
        ZOHOCreator.setIsAppMemoryNotCleared(true)
        com.zoho.creator.ui.base.ZCBaseUtil.applicationContext = context
        // The app registers this helper at start; the report only registers its offline callback with it.
        ZCBaseDelegate.register(ApplicationUIHelper::class.java, Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(ApplicationUIHelper::class.java)) { _, method, _ -> when (method.returnType) { Boolean::class.javaPrimitiveType -> false; String::class.java -> "app"; else -> null } } as ApplicationUIHelper)
        com.zoho.creator.framework.utils.ZCFileUtil.userPrivateDirectory = context.filesDir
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
    }

    @After
    fun stopStandIn() {
        standIn.stop()
    }

    private var state: () -> String = { "" }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: " + state() }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun searchActionOpensTheSheetAndTheCriterionRefetchesTheReport() {
        val app = ZCApplication(CreatorStandInServer.OWNER, "Orders", CreatorStandInServer.APP)
        // The ids the app has from the section list.
        app.workspaceId = "w1"
        app.applicationID = "a1"
        val component = ZCComponent(app, ZCComponentType.REPORT, "All Orders", "All_Orders")
        component.componentID = "c2"
        val session = ZCAppSessionManagement.createComponentSession(component)
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportScreen::class.java)
        intent.putExtra("ZC_COMPONENT_SESSION_ID", session.sessionId)
        intent.putExtra("ZC_APP_SESSION_ID", session.appSessionInfo!!.sessionId)
        val screen = Robolectric.buildActivity(ReportScreen::class.java, intent)
            // Resumed but never made visible: the rows' ZML layout (not what this test is about)
            // cannot lay out here, so the window is not laid out.
            .create().start().postCreate(null).resume().get()
        val fragment = ListReportFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list_report_recyclerview)

        state = { "" + fragment.viewModel.reportLiveData.value?.status + " " + fragment.viewModel.reportLiveData.value?.error?.message }
        // The report comes from the stand-in with its three orders.
        waitFor("report") { (fragment.viewModel.getReportFromLiveData() as ZCListReport?)?.records?.size == 3 && list.adapter != null }
        val report = fragment.viewModel.getReportFromLiveData() as ZCListReport
        // The stand-in's report has no quick-view layout; its columns are shown as a quick view's would be.
        report.columnsWithSameReference.forEach { it.isInQuickView = true }
        // The report's search action, as the framework makes it for the report's menu.
        val search = ZCAction(ZCActionType.SEARCH, "Search", "78900000000201")

        // The report's own search action opens the new-theme search sheet.
        fragment.optionsMenuCallback.onClickForActionExecution(search)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = fragment.childFragmentManager.fragments.filterIsInstance<NewThemeSearchBottomSheetFragment>().single()
        val searchScreen = sheet.childFragmentManager.fragments.filterIsInstance<NewThemeSearchFragment>().single()

        // Status is Open, then Apply.
        val status = searchScreen.viewModel.valueStore["Status"] as NewThemeSearchCriteriaModel
        searchScreen.onFieldClicked(status)
        status.inputValues.add("Open")
        searchScreen.applyCriteria()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<View>(com.zoho.creator.ui.base.R.id.basic_action_bottom_sheet_top_right_action_textview).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The condition is on the report's column and the stand-in's answer holds only the open orders.
        assertNotNull(report.columnsWithSameReference.first { it.fieldName == "Status" }.condition)
        waitFor("searched records") { (fragment.viewModel.getReportFromLiveData() as ZCListReport?)?.records?.map { it.recordId } == listOf("101", "103") }
        assertEquals(listOf("101", "103"), (fragment.viewModel.getReportFromLiveData() as ZCListReport).records.map { it.recordId })
    }
}
