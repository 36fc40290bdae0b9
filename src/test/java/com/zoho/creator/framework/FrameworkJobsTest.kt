/*
 * Exercises framework calls end to end under Robolectric, against a CreatorStandInServer started
 * from the seed data for each test. Setup gives the framework the application context and files
 * folder, points its URLs at the server over http, and installs a token helper that always reports
 * a signed-in user. Teardown clears any RecordsDBHelper and stops the server. Each test makes its
 * call inside runBlocking, then checks the result and, through held(), the server's data
 * afterwards. Tests that use the device database set a RecordsDBHelper first, and some read its
 * tables directly.
 */
package com.zoho.creator.framework

import com.zoho.creator.a.RecordsDBHelper
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.interfaces.ZCOauthHelper
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCSection
import com.zoho.creator.framework.model.WorkSpaceInfo
import com.zoho.creator.framework.model.ZCWorkSpace
import com.zoho.creator.framework.model.appdashboard.AppMenuDashboardBasedDashboardModel
import com.zoho.creator.framework.model.appdashboard.SectionBasedDashboardModel
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.appmenu.components.types.SystemComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.FileUploader
import com.zoho.creator.framework.model.components.form.LookupFilter
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.notification.ZCNotificationCategory
import com.zoho.creator.framework.model.notification.preference.NotificationConfig
import com.zoho.creator.framework.api.filedownload.impl.CreatorServerFileDownloadImpl
import com.zoho.creator.framework.network.NetworkUtil
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.framework.user.ZOHOUser
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.ReportOfflineUtil
import com.zoho.creator.framework.utils.ZCOfflineUtil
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
import java.util.TimeZone

/**
 * One test per public job of the framework: each calls the framework as the app does, against the
 * app server stand-in, and checks what the stand-in holds afterwards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FrameworkJobsTest {

    /**
     * A new server is started from the seed file for each test.
     */
    private lateinit var standIn: CreatorStandInServer

    /**
     * A getter, so each use builds a new ZCApplication for the server's owner and app. Anything a
     * call stores on one instance is not seen through the next use, which is why
     * applicationMenuListsItsSpacesOnceTheAppInfoTurnsItOn keeps one instance in a local.
     */
    private val application: ZCApplication
        get() = ZCApplication(CreatorStandInServer.OWNER, "Orders", CreatorStandInServer.APP)

    @Before
    fun startStandIn() {
        standIn = CreatorStandInServer(0, java.io.File("stubs/server/creator-standin-data.json"))
        standIn.start()
        // What the app's start-up and sign-in do first: hand the framework its context and the user's own folder.
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The context and the user's folder are set before any other framework call in the test.
        ZOHOCreator.initialize(context)
        com.zoho.creator.framework.utils.ZCFileUtil.userPrivateDirectory = context.filesDir
        ZOHOCreator.prefix = "http"
        ZOHOCreator.setDefaultCreatorDomain(standIn.domain)
        // This helper always supplies the same token and a signed-in user, never asks for extra
        // scopes and leaves URLs unchanged, so requests go straight to the server.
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
        // Clears the database helper that some tests set, so later tests in the same process run
        // without it.
        ZOHOCreator.setRecordsDBHelper(null)
        standIn.stop()
    }

    /**
     * The server's current data as JSON. notificationAtNoonKeepsItsHour writes into the returned
     * object and expects the server to answer with that change.
     */
    private fun held(): JSONObject = standIn.state()

    @Test
    fun configuredDomainCarriesEveryRequest() {
        // The server URL is the http prefix followed by the configured domain.
        assertEquals("http://" + standIn.domain, ZCURLNew.getCreatorServerURL())
        // A plain GET to the workspace list URL reaches the server, and the answer's code field
        // reads 3000.
        val response = runBlocking { NetworkUtil.postURLUsingGETMethod(ZCURLNew.getWorkSpaceListURLV2(), "test") }
        assertEquals(3000, JSONObject(response).getInt("code"))
    }

    @Test
    fun signedInUserIsReadFromTheServer() {
        val user = runBlocking { ZOHOCreator.getZohoUserObjectRevamped(false) } as ZOHOUser
        // The signed-in user's display name in the seed data is Jane.
        assertEquals("Jane", user.displayName)
    }

    @Test
    fun applicationsOfTheWorkspaceAreListed() {
        // As the app does: the signed-in user first (it carries the default workspace), then the workspaces.
        runBlocking { ZOHOCreator.getZohoUserObjectRevamped(false) }
        // Uses the default workspace carried by the user read just before, which is w1.
        val workSpaces = runBlocking { ZOHOCreator.getWorkSpaceRepository().getWorkSpaceInfo(false) }
        assertEquals("w1", workSpaces.defaultWorkSpace!!.workSpaceId)
        val apps = runBlocking { ZOHOCreator.getApplicationListRevamped(workSpaces.defaultWorkSpace, true) }
        // The default workspace's apps come back as the server's single app link name.
        assertEquals(listOf(CreatorStandInServer.APP), apps.map { it.appLinkName })
    }

    @Test
    fun ownWorkspaceThatIsAlsoTheDefaultIsReadBackFromTheDevice() {
        // As the app's cache does: the signed-in user's row, then the workspace list with its default and own workspace.
        val recordsDB = RecordsDBHelper(org.robolectric.RuntimeEnvironment.getApplication())
        ZOHOCreator.setRecordsDBHelper(recordsDB)
        val user = runBlocking { ZOHOCreator.getZohoUserObjectRevamped(false) } as ZOHOUser
        val tables = recordsDB.getUserDatabaseImpl()
        tables.userTable.insertOrUpdateUserIntoTable(user)
        // The same w1 object is stored as both the default and the user's own workspace, with w2
        // as a second entry of the list.
        val own = ZCWorkSpace("w1", "jane", true)
        tables.workSpaceTable.insertWorkSpaceList(WorkSpaceInfo(own, own, mutableListOf(own, ZCWorkSpace("w2", "fieldteam"))), 1L)
        // Reading back must give w1 in both roles, even though one object filled both.
        val stored = tables.workSpaceTable.getWorkSpaceInfo()!!
        assertEquals("w1", stored.defaultWorkSpace!!.workSpaceId)
        assertEquals("w1", stored.myWorkSpace?.workSpaceId)
    }

    @Test
    fun userWithoutStoredWorkspacesHasEmptyWorkspaceIds() {
        val recordsDB = RecordsDBHelper(org.robolectric.RuntimeEnvironment.getApplication())
        ZOHOCreator.setRecordsDBHelper(recordsDB)
        val user = runBlocking { ZOHOCreator.getZohoUserObjectRevamped(false) } as ZOHOUser
        val tables = recordsDB.getUserDatabaseImpl()
        tables.userTable.insertOrUpdateUserIntoTable(user)
        // With a user row stored but no workspace list, both ids read back as empty strings, not
        // null.
        assertEquals("", tables.userTable.getDefaultWorkSpaceId())
        assertEquals("", tables.userTable.getMyWorkSpaceId())
    }

    @Test
    fun sectionsOfTheApplicationAreListed() {
        val dashboard = runBlocking {
            ZOHOCreator.getApplicationDashboard(application, null, false, true, false)
        } as SectionBasedDashboardModel
        // Each sectionList entry is cast to ZCSection; single fails unless exactly one section is
        // named Orders.
        val section = dashboard.sectionList.map { it as ZCSection }.single { it.sectionLinkName == "Orders" }
        // List equality compares position by position, so the order of the link names is checked
        // as well as their presence.
        assertEquals(listOf("Order", "All_Orders", "Summary", "Overview", "Assistant"), section.components.filterIsInstance<ZCComponent>().map { it.componentLinkName })
        // The app menu's system components (its pending approvals and settings) come with them.
        assertEquals(listOf(ZCComponentType.APPROVALS_PENDING, ZCComponentType.SETTINGS),
            section.components.filterIsInstance<SystemComponent>().map { it.type })
    }

    @Test
    fun applicationMenuListsItsSpacesOnceTheAppInfoTurnsItOn() {
        // As the app's view model does: the application's info first, then its dashboard.
        val app = application
        // getAppInfoAndSetToZCApp stores the info on app, so the dashboard call must reuse that
        // instance rather than a new one from the application getter.
        runBlocking { ZOHOCreator.appInfoRepository.getAppInfoAndSetToZCApp(app, false) }
        val dashboard = runBlocking {
            ZOHOCreator.getApplicationDashboard(app, null, false, true, false)
        } as AppMenuDashboardBasedDashboardModel
        // single fails unless the app menu has exactly one space.
        val space = dashboard.appMenuListing.spaceList.single()
        assertEquals("Sales", space.displayName)
        assertEquals(listOf("Orders", "Field_Types"), space.sections!!.map { (it as ZCSection).sectionLinkName })
    }

    @Test
    fun formDefinitionIsReadFromItsMeta() {
        val form = runBlocking {
            ZOHOCreatorFormUtil.getSelectedForm(ZCComponent(application, ZCComponentType.FORM, "Order", "Order"), true)
        }!!
        // Quantity's type comes from the form meta as NUMBER. Customer is mandatory, which the
        // refused submit in the next test relies on.
        assertEquals(ZCFieldType.NUMBER, form.getField("Quantity")!!.type)
        assertTrue(form.getField("Customer")!!.isMandatory)
    }

    @Test
    fun addedRecordIsStoredAndInvalidOneIsRefusedWithFieldErrors() {
        val form = runBlocking {
            ZOHOCreatorFormUtil.getSelectedForm(ZCComponent(application, ZCComponentType.FORM, "Order", "Order"), true)
        }!!
        (form.getField("Customer")!!.recordValueNew as TextRecordValue).setTextValue("")
        // With the mandatory Customer empty, the submit returns an error and the server keeps its
        // 3 seed Order records.
        val refused = runBlocking { ZOHOCreatorFormUtil.submitForm(form.buttons.first(), true) }!!
        assertTrue(refused.isError)
        assertEquals(3, held().getJSONObject("records").getJSONArray("Order").length())

        (form.getField("Customer")!!.recordValueNew as TextRecordValue).setTextValue("Umbrella")
        // The same form is submitted again once Customer is filled, so a refused submit leaves the
        // form usable.
        val added = runBlocking { ZOHOCreatorFormUtil.submitForm(form.buttons.first(), true) }!!
        assertFalse(added.isError)
        val records = held().getJSONObject("records").getJSONArray("Order")
        // The new record is appended, so it is read from the last index.
        assertEquals("Umbrella", records.getJSONObject(records.length() - 1).getString("Customer"))
    }

    @Test
    fun recordIsUpdatedThroughItsEditForm() {
        val form = runBlocking {
            // Loads the Order form filled from record 102 as reached through All_Orders.
            ZOHOCreatorFormUtil.getFormForEditRecord(ZCComponent(application, ZCComponentType.FORM, "Order", "Order"),
                "102", "All_Orders", true)
        }!!
        val customer = form.getField("Customer")!!.recordValueNew as TextRecordValue
        assertEquals("Globex", customer.textValue)
        customer.setTextValue("Globex Ltd")
        val updated = runBlocking { ZOHOCreatorFormUtil.submitForm(form.buttons.first(), true) }!!
        assertFalse(updated.isError)
        val records = held().getJSONObject("records").getJSONArray("Order")
        // Record 102 sits at index 1 of the seed Order list. The count staying at 3 shows the
        // submit changed that record rather than adding one.
        assertEquals("Globex Ltd", records.getJSONObject(1).getString("Customer"))
        assertEquals(3, records.length())
    }

    @Test
    fun reportRecordsArePagedAndDeleted() {
        val report = runBlocking {
            ZOHOCreatorReportUtil.getReportNew(true, ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders"))
        } as ZCListReport
        // The report holds all three seed records, in id order.
        assertEquals(listOf("101", "102", "103"), report.records.map { it.recordId })
        // Deleting two of the three by id leaves only 103 on the server.
        runBlocking { ZOHOCreatorNew.performDeleteRecords(report, listOf("101", "102")) }
        val left = held().getJSONObject("records").getJSONArray("Order")
        assertEquals(1, left.length())
        assertEquals("103", left.getJSONObject(0).getString("ID"))
    }

    @Test
    fun reportRecordsAreSearchedAndSortedAsTheReportScreenAsks() {
        val component = ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders")
        val report = runBlocking { ZOHOCreatorReportUtil.getReportNew(true, component) } as ZCListReport
        // The Status column gets a condition with value Open. Customer is then set to sort
        // descending and made the only sort column.
        report.columns.first { it.fieldName == "Status" }.condition = ZCCondition(mutableListOf("Open"), 18)
        val customer = report.columns.first { it.fieldName == "Customer" }
        customer.isSortOrderForSortByAscending = false
        report.sortByColumns = mutableListOf(customer)
        val params = ArrayList<BasicNameValuePair>()
        // Appends the report's column conditions and sort to params, which the next fetch sends
        // with its request.
        ZOHOCreatorReportUtil.addCriteriaParamsForRecordsFetch(report, false, params)
        val searched = runBlocking { ZOHOCreatorReportUtil.getReportNew(true, component, -1, false, params) } as ZCListReport
        // Only the open records, 101 and 103, come back; the descending Customer order puts 103
        // first.
        assertEquals(listOf("103", "101"), searched.records.map { it.recordId })
    }

    @Test
    fun recordDetailOpensOnlyThatRecord() {
        val component = ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders")
        // Passing record id 102 fetches the report holding only that record.
        val detail = runBlocking { ZOHOCreatorReportUtil.getReport(component, true, "102", true) } as ZCListReport
        assertEquals(listOf("102"), detail.records.map { it.recordId })
    }

    @Test
    fun relatedRecordsOfARecordAreThoseThatPointAtIt() {
        val report = runBlocking {
            ZOHOCreatorReportUtil.getReportNew(true, ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders"))
        } as ZCListReport
        // Reads block1 of related view rv1 for record 102; only 201 and 203 point at it.
        val related = runBlocking { ZOHOCreatorReportUtil.getReportForRelatedDatablock(report, "rv1", "102", "block1") }!!
        assertEquals(listOf("201", "203"), related.records.map { it.recordId })
    }

    @Test
    fun unknownReportIsAnError() {
        // The AssertionError is thrown inside the try but is not a ZCException, so the catch does
        // not swallow it when no error is raised.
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
        // One of the seed notifications is unread.
        val count = runBlocking { ZOHOCreator.getNotificationCount(false) } as Int
        assertEquals(1, count)
    }

    @Test
    fun approvalActionIsApplied() {
        // Approves ap1 on record 101 of the Order form; the server's first approval then reads
        // approved.
        runBlocking { ZOHOCreator.approvalActionOnRecord(application, "Order", "101", "ap1", "approve") }
        assertEquals("approved", held().getJSONArray("approvals").getJSONObject(0).getString("status"))
    }

    @Test
    fun componentIsAddedToAndRemovedFromFavourites() {
        val favourites = ZOHOCreator.appFavoriteRepository
        // The add, the list and the remove all use All_Orders with the same numeric argument, so
        // the server ends with no favourites.
        runBlocking { favourites.addToFavouriteComponentsList(application, "All_Orders", 2) }
        assertEquals(listOf("All_Orders"), runBlocking { favourites.getFavouriteComponentsList(application, false) }
            .let { it as List<*> }.map { (it as ZCComponent).componentLinkName })
        runBlocking { favourites.removeFromFavouriteComponentsList(application, "All_Orders", 2) }
        assertEquals(0, held().getJSONArray("favourites").length())
    }

    @Test
    fun unknownComponentCannotBeAFavourite() {
        try {
            // An unknown link name throws, and the server's favourites stay empty.
            runBlocking { ZOHOCreator.appFavoriteRepository.addToFavouriteComponentsList(application, "No_Such_Form", 1) }
            throw AssertionError("expected a ZCException")
        } catch (e: ZCException) {
            assertEquals(0, held().getJSONArray("favourites").length())
        }
    }

    @Test
    fun deviceIsRegisteredForPushUnderItsInstallId() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The server's registration holds the device token and the install id the framework keeps
        // in preferences, read back through getInsIdFromPref.
        assertTrue(runBlocking { ZOHOCreator.registerPushNotification(context, "device-token-1", null, null) })
        assertTrue(ZOHOCreator.isPushNotificationRegistered(context))
        val registration = held().getJSONArray("push").getJSONObject(0)
        assertEquals("device-token-1", registration.getString("device_token"))
        assertEquals(ZOHOCreator.getInsIdFromPref(context), registration.getString("ins_id"))

        // Unregistering removes the server's entry and clears the device's registered flag.
        runBlocking { ZOHOCreator.unRegisterPushNotification(context) }
        assertEquals(0, held().getJSONArray("push").length())
        assertFalse(ZOHOCreator.isPushNotificationRegistered(context))
    }

    @Test
    fun registrationUnderAnInstallIdTheServerNeverGaveIsRefused() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // An install id the server never issued is stored first. Registration is then refused: the
        // server holds nothing and the device is not marked registered.
        ZOHOCreator.storeInsIdInPref(context, "ins-stale")
        assertFalse(runBlocking { ZOHOCreator.registerPushNotification(context, "device-token-2", null, null) })
        assertFalse(ZOHOCreator.isPushNotificationRegistered(context))
        assertEquals(0, held().getJSONArray("push").length())
    }

    @Test
    fun pickedFileIsUploadedForItsField() {
        val form = runBlocking {
            ZOHOCreatorFormUtil.getSelectedForm(ZCComponent(application, ZCComponentType.FORM, "Order", "Order"), true)
        }!!
        // The picked file is a temporary text file; its path and a display name are set on the
        // Attachment value before upload.
        val picked = java.io.File.createTempFile("receipt", ".txt").apply { writeText("Receipt for Umbrella") }
        val value = form.getField("Attachment")!!.recordValueNew as FileRecordValue
        value.setFilePath(picked.path)
        value.setFileName("receipt.txt")
        runBlocking { FileUploader.doFileUpload(value, form) }
        // After upload, fileValueString holds the key under which the server stored the file's
        // content.
        assertEquals("Receipt for Umbrella", held().getJSONObject("files").getString(value.fileValueString))
    }

    @Test
    fun recordFileIsDownloadedOnlyFromItsOwnField() {
        // Builds download URLs for the seed file on a record's Attachment field. The same path is
        // asked for record 103, which holds it, and for 101, which does not.
        val urls = CreatorServerFileDownloadImpl()
        val out = java.io.ByteArrayOutputStream()
        runBlocking {
            NetworkUtil.downloadFile(urls.getFileDownloadURLPair("/files/seed_invoice.txt", CreatorStandInServer.OWNER,
                CreatorStandInServer.APP, "All_Orders", false, "Attachment", null, null, "103", null, application), out, null)
        }
        // The downloaded bytes are read as UTF-8 text and must match the seed file's content.
        assertEquals("Invoice 103: 1 unit", out.toString("UTF-8"))
        // Record 101 holds no such file: refused, and nothing is written.
        val refused = java.io.ByteArrayOutputStream()
        try {
            runBlocking {
                NetworkUtil.downloadFile(urls.getFileDownloadURLPair("/files/seed_invoice.txt", CreatorStandInServer.OWNER,
                    CreatorStandInServer.APP, "All_Orders", false, "Attachment", null, null, "101", null, application),
                    refused, null)
            }
            throw AssertionError("expected a ZCException")
        } catch (e: ZCException) {
            // The refused call throws before writing anything, so the output stays empty.
            assertEquals(0, refused.size())
        }
    }

    @Test
    fun notificationsAreMarkedReadAndCleared() {
        // Exactly one notification is unread. Marking it read sets is_read on the server's first
        // entry, which is that notification.
        val listed = runBlocking { ZOHOCreator.getNotificationListNew(null, null) }.notifications
        val unread = listed.single { !it.isRead }
        assertTrue(runBlocking { ZOHOCreator.markReadOrUnReadNotification(unread) })
        assertTrue(held().getJSONArray("notifications").getJSONObject(0).getBoolean("is_read"))

        // Clearing n2 leaves n1 and n3, in their original order.
        runBlocking { ZOHOCreator.clearNotification(listed.first { it.rfId == "n2" }) }
        val left = held().getJSONArray("notifications")
        assertEquals(listOf("n1", "n3"), (0 until left.length()).map { left.getJSONObject(it).getString("notification_id") })
    }

    @Test
    fun notificationAtNoonKeepsItsHour() {
        // Edits the server's data directly, giving n1 a 12:20:30 GMT time in this text form. The
        // listing must return the same instant in epoch milliseconds, so the noon hour stays 12.
        held().getJSONArray("notifications").getJSONObject(0).put("notification_time", "Mon Jan 05 12:20:30 GMT 2026")
        val listed = runBlocking { ZOHOCreator.getNotificationListNew(null, null) }.notifications
        assertEquals(java.time.OffsetDateTime.parse("2026-01-05T12:20:30Z").toInstant().toEpochMilli(),
            listed.first { it.rfId == "n1" }.notificationTime)
    }

    @Test
    fun notificationPreferenceIsSavedAndReadBack() {
        val preferences = ZOHOCreator.getNotificationPreferenceRepository()
        val config = NotificationConfig()
        // Only the approval category is turned off; RECORD_MENTIONS is left untouched and is read
        // back as enabled.
        config.setEnabledForCategory(ZCNotificationCategory.APPROVAL, false)
        runBlocking { preferences.saveNotificationPreference(config) }
        // The server stores the approval setting as approval_workflow set to false.
        assertFalse(held().getJSONObject("notificationPreference").getBoolean("approval_workflow"))
        val read = runBlocking { preferences.getNotificationPreference() }
        assertEquals(false, read.isEnabledForCategory(ZCNotificationCategory.APPROVAL))
        assertEquals(true, read.isEnabledForCategory(ZCNotificationCategory.RECORD_MENTIONS))
    }

    @Test
    fun reportRecordsAreStoredOnTheDeviceAndReadBack() {
        // As the app's start-up does: the records database is handed to the framework.
        val recordsDB = RecordsDBHelper(org.robolectric.RuntimeEnvironment.getApplication())
        ZOHOCreator.setRecordsDBHelper(recordsDB)
        val component = ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders")
        val fetched = runBlocking { ZOHOCreatorReportUtil.getReportNew(true, component) } as ZCListReport
        // The server's records change afterwards; what the device stored is what it reads back.
        runBlocking { ZOHOCreatorNew.performDeleteRecords(fetched, listOf("101")) }
        val stored = runBlocking {
            // shouldFetchCachedData reads from the device, so the deleted 101 still appears while
            // the server holds only 2 records.
            ZOHOCreatorReportUtil.getReportNew(true, ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders"),
                shouldFetchCachedData = true)
        } as ZCListReport
        assertEquals(listOf("101", "102", "103"), stored.records.map { it.recordId })
        // The cache table is looked up by app, owner and report link name; !! fails if none was
        // made.
        val table = recordsDB.getSavedViewTableNameForCache(CreatorStandInServer.APP, CreatorStandInServer.OWNER, "All_Orders")!!
        assertEquals("Globex", recordsDB.readValueFromTableWithRecId(table, "102")["Customer"])
        assertEquals(2, held().getJSONObject("records").getJSONArray("Order").length())
    }

    /**
     * The offline table name is built from owner, app and report link name and passed to
     * storeRecordsOffline as the table to fill.
     */
    private val offlineTable = "zcViewOffline_${CreatorStandInServer.OWNER}_${CreatorStandInServer.APP}_All_Orders"

    /** As the app's save-offline job does: one page of the report's records into its offline table. */
    private fun saveOfflinePage(component: ZCComponent, report: ZCReport?, fromIndex: Int, limit: Int) = runBlocking {
        // The boolean is true only on the first call, when no report exists yet. The report
        // returned is passed back in for later pages.
        ZCOfflineUtil.storeRecordsOffline(application, component, report, null, fromIndex, limit, offlineTable,
            report == null, 3, ReportOfflineUtil.Configuration(false), null)
    }

    @Test
    fun reportSavedForOfflineOpensWithoutTheServer() {
        ZOHOCreator.setRecordsDBHelper(RecordsDBHelper(org.robolectric.RuntimeEnvironment.getApplication()))
        val component = ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders")
        // Index 1 with limit 2 stores records 1–2 of 3, so the end is not yet reached. Index 3
        // stores the third, and the same report object then reports the end.
        val saved = saveOfflinePage(component, null, 1, 2)
        assertFalse(saved.isLastReachedForReport())
        saveOfflinePage(component, saved, 3, 2)
        assertTrue(saved.isLastReachedForReport())
        // The server is stopped, so the next read can only come from the device.
        standIn.stop()

        val offline = ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders")
        // A fresh component is marked as stored offline, with the saved table name looked up for
        // it.
        offline.offlineStoredTableName = ZCOfflineUtil.getSavedViewTableName(offline)
        offline.isStoredInOffline = true
        val report = runBlocking { ZOHOCreatorReportUtil.getReportNew(false, offline) } as ZCListReport
        assertEquals(listOf("101", "102", "103"), report.records.map { it.recordId })
    }

    @Test
    fun removedOfflineReportIsGoneFromTheDevice() {
        val recordsDB = RecordsDBHelper(org.robolectric.RuntimeEnvironment.getApplication())
        ZOHOCreator.setRecordsDBHelper(recordsDB)
        val component = ZCComponent(application, ZCComponentType.REPORT, "All Orders", "All_Orders")
        // A limit of 200 takes every record in one page, so the table gets the 3 seed rows.
        saveOfflinePage(component, null, 1, 200)
        assertEquals(3, recordsDB.getRowsCount(offlineTable))

        // Removal drops the table and forgets the saved name, so the lookup then returns null.
        ZCOfflineUtil.removeSavedZCView(component)
        assertFalse(recordsDB.isTableAvailable(offlineTable))
        assertEquals(null, ZCOfflineUtil.getSavedViewTableName(component))
    }

    @Test
    fun lookupChoicesWithADateFilterLeaveTheDeviceTimeZoneAlone() {
        // The default zone is set to UTC and restored in finally, so later tests get the original
        // zone back even if the assertion fails.
        val deviceZone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            // The form's zone is Tokyo and Due is a date field in the filter, so building the
            // query has a zone to apply. The default must still read UTC afterwards.
            val form = ZCForm(application, "Orders", "Orders").apply { timeZone = "Asia/Tokyo" }
            val order = ZCField("Order", ZCFieldType.DROPDOWN, "Order").apply {
                baseForm = form
                lookupFilter = LookupFilter("Due is today")
                lookupCriteriaFieldTypes["Due"] = ZCFieldType.DATE.typeCode
            }
            ZCOfflineUtil.constructLookupFilterDBQuery(order, form, SingleChoiceRecordValue(order, null))
            assertEquals("UTC", TimeZone.getDefault().id)
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }
}
