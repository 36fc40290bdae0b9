package com.zoho.creator.framework

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.ZCURLNew
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.framework.utils.ZOHOCreatorNew
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * One test per public job of the framework: each calls the framework as the app does, against the
 * creator stand-in, and checks what the stand-in holds afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FrameworkJobsTest {

    private lateinit var standIn: CreatorStandInServer

    private val application: ZCApplication
        get() = ZCApplication(CreatorStandInServer.OWNER, "Orders", CreatorStandInServer.APP)

    @Before
    fun startStandIn() {
        standIn = CreatorStandInServer(0, java.io.File("stubs/server/creator-standin-data.json"))
        standIn.start()
        // What the app's start-up and sign-in do first: hand the framework its context and the user's own folder.
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        ZOHOCreator.initialize(context)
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

    private fun held(): JSONObject = standIn.state()

    @Test
    fun configuredDomainCarriesEveryRequest() {
        assertEquals("http://" + standIn.domain, ZCURLNew.getCreatorServerURL())
        val response = runBlocking { NetworkUtil.postURLUsingGETMethod(ZCURLNew.getWorkSpaceListURLV2(), "test") }
        assertEquals(3000, JSONObject(response).getInt("code"))
    }

    @Test
    fun signedInUserIsReadFromTheServer() {
        val user = runBlocking { ZOHOCreator.getZohoUserObjectRevamped(false) } as ZOHOUser
        assertEquals("Jane", user.displayName)
    }

    @Test
    fun applicationsOfTheWorkspaceAreListed() {
        // As the app does: the signed-in user first (it carries the default workspace), then the workspaces.
        runBlocking { ZOHOCreator.getZohoUserObjectRevamped(false) }
        val workSpaces = runBlocking { ZOHOCreator.getWorkSpaceRepository().getWorkSpaceInfo(false) }
        assertEquals("w1", workSpaces.defaultWorkSpace.workSpaceId)
        val apps = runBlocking { ZOHOCreator.getApplicationListRevamped(workSpaces.defaultWorkSpace, true) }
        assertEquals(listOf(CreatorStandInServer.APP), apps.map { it.appLinkName })
    }

    @Test
    fun sectionsOfTheApplicationAreListed() {
        val dashboard = runBlocking {
            ZOHOCreator.getApplicationDashboard(application, null, false, true, false)
        } as SectionBasedDashboardModel
        val section = dashboard.sectionList.single() as ZCSection
        assertEquals(listOf("Order", "All_Orders"), section.getComponents().map { (it as ZCComponent).componentLinkName })
    }

    @Test
    fun formDefinitionIsReadFromItsMeta() {
        val form = runBlocking {
            ZOHOCreatorFormUtil.getSelectedForm(ZCComponent(application, ZCComponentType.FORM, "Order", "Order"), true)
        }!!
        assertEquals(ZCFieldType.NUMBER, form.getField("Quantity")!!.type)
        assertTrue(form.getField("Customer")!!.isMandatory)
    }

    @Test
    fun addedRecordIsStoredAndInvalidOneIsRefusedWithFieldErrors() {
        val form = runBlocking {
            ZOHOCreatorFormUtil.getSelectedForm(ZCComponent(application, ZCComponentType.FORM, "Order", "Order"), true)
        }!!
        (form.getField("Customer")!!.recordValueNew as TextRecordValue).setTextValue("")
        val refused = runBlocking { ZOHOCreatorFormUtil.submitForm(form.buttons.first(), true) }!!
        assertTrue(refused.isError)
        assertEquals(3, held().getJSONObject("records").getJSONArray("Order").length())

        (form.getField("Customer")!!.recordValueNew as TextRecordValue).setTextValue("Umbrella")
        val added = runBlocking { ZOHOCreatorFormUtil.submitForm(form.buttons.first(), true) }!!
        assertFalse(added.isError)
        val records = held().getJSONObject("records").getJSONArray("Order")
        assertEquals("Umbrella", records.getJSONObject(records.length() - 1).getString("Customer"))
    }

    @Test
    fun reportRecordsArePagedAndDeleted() {
        val report = runBlocking {
            ZOHOCreatorReportUtil.getReportNew(true, ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders"))
        } as ZCListReport
        assertEquals(listOf("101", "102", "103"), report.records.map { it.recordId })
        runBlocking { ZOHOCreatorNew.performDeleteRecords(report, listOf("101", "102")) }
        val left = held().getJSONObject("records").getJSONArray("Order")
        assertEquals(1, left.length())
        assertEquals("103", left.getJSONObject(0).getString("ID"))
    }

    @Test
    fun unknownReportIsAnError() {
        try {
            runBlocking {
                ZOHOCreatorReportUtil.getReportNew(true, ZCComponent(application, ZCComponentType.REPORT, "None", "No_Such_Report"))
            }
            throw AssertionError("expected a ZCException")
        } catch (e: ZCException) {
            assertEquals(5, e.type)
        }
    }

    @Test
    fun unreadNotificationsAreCounted() {
        val count = runBlocking { ZOHOCreator.getNotificationCount(false) } as Int
        assertEquals(1, count)
    }

    @Test
    fun approvalActionIsApplied() {
        runBlocking { ZOHOCreator.approvalActionOnRecord(application, "Order", "101", "ap1", "approve") }
        assertEquals("approved", held().getJSONArray("approvals").getJSONObject(0).getString("status"))
    }
}
