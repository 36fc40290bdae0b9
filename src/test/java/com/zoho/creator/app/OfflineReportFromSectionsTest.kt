package com.zoho.creator.app

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.zoho.creator.a.AutoSyncWorker
import com.zoho.creator.a.DashboardOptionsActivity
import com.zoho.creator.a.OfflineComponentSyncingService
import com.zoho.creator.a.dashboard.OfflineFormActivity
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.ui.form.FormActivity
import com.zoho.creator.ui.form.FormJourney
import com.zoho.creator.ui.report.base.ReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/**
 * A report kept for offline use, as the user reaches it: signed in from the launcher, the app
 * "Orders", its report "All Orders" and the report's menu entry "Save offline". The app downloads
 * the report's records into the device's records database and says so in a notification; with the
 * network gone, the report opened again shows the records from there. With a form and a report kept, the app
 * opens from the app list with no network and the server gone; the form takes a record and sends it once the
 * network is back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OfflineReportFromSectionsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    private var standIns: LauncherSignIn? = null

    @After
    fun stopStandIns() {
        standIns?.stop()
    }

    /** Lets the app work (its main looper's clock moving on with the wait) until [check] gives a value. */
    private fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent?): A {
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return into
        if (view is TextView && view.text.isNotEmpty()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the view showing [text], or the nearest view up from it that takes clicks. */
    private fun tap(root: View, text: String) {
        var view: View? = find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the screen's menu entry [title], as a tap on it in the toolbar's menu does. */
    private fun menu(screen: Activity, title: String) {
        val menu = shadowOf(screen).optionsMenu
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        val item = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title == title }
        assertTrue(titles.toString(), item != null)
        menu.performIdentifierAction(item!!.itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the download service the app started last, as the device does (the service binds to itself as it
     * starts; the device hands it its own binder), and gives the title of its notification reading [available].
     */
    private fun download(available: String): String? {
        val app = RuntimeEnvironment.getApplication()
        val download = generateSequence { shadowOf(app).nextStartedService }.lastOrNull()
        assertEquals(OfflineComponentSyncingService::class.java.name, download?.component?.className)
        val service = Robolectric.buildService(OfflineComponentSyncingService::class.java, download)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, OfflineComponentSyncingService::class.java),
            service.get().onBind(download!!))
        service.create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val done = waitFor { notifications.allNotifications.firstOrNull { shadowOf(it).contentText?.toString() == available } }
        assertTrue(notifications.allNotifications.map { shadowOf(it).contentText }.toString() +
            org.robolectric.shadows.ShadowLog.getLogsForTag("Offline Sync Service").map { it.msg + " " + it.throwable }, done != null)
        return shadowOf(done).contentTitle?.toString()
    }

    /** Opens the app the dashboard's list shows first, "Orders", as a tap on it does; gives the app's sections. */
    private fun openApp(dashboard: Activity): Activity {
        val grid = waitFor { dashboard.findViewById<GridView>(R.id.gridView1)?.takeIf { it.isShown && (it.adapter?.count ?: 0) > 0 } }
        assertTrue(texts(dashboard.window.decorView).toString(), grid != null && "Orders" in texts(grid.adapter.getView(0, null, grid)))
        grid!!.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = open(ApplicationSplashScreen::class.java, shadowOf(dashboard).nextStartedActivity)
        val started = waitFor { shadowOf(appSplash).nextStartedActivity }
        assertTrue(texts(appSplash.window.decorView).toString(), started != null)
        return open(ApplicationDashboardActivityKt::class.java, started)
    }

    /** Signs in, opens the app "Orders", its report "All Orders" and saves it offline; gives the app's sections. */
    private fun reportSavedOffline(dashboard: Activity): Activity {
        val app = RuntimeEnvironment.getApplication()
        val sections = openApp(dashboard)
        waitFor { find(sections.window.decorView, "All Orders") }
        tap(sections.window.decorView, "All Orders")
        val report = open(ReportActivity::class.java, shadowOf(sections).nextStartedActivity)
        waitFor { find(report.window.decorView, "Globex") }

        menu(report, report.getString(R.string.downloadsoffline_label_saveoffline))
        assertEquals("All Orders", download(app.getString(R.string.offlinesetup_download_notification_available_report)))
        return sections
    }

    /** Opens the report "All Orders" from the app's [sections] with the network and the server gone, and sees [customers] there. */
    private fun assertShownOffline(sections: Activity, customers: List<String>) {
        val app = RuntimeEnvironment.getApplication()
        standIns!!.creator.stop()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tap(sections.window.decorView, "All Orders")
        val offline = open(ReportActivity::class.java, shadowOf(sections).nextStartedActivity)
        val shown = waitFor { texts(offline.window.decorView).takeIf { it.containsAll(customers) } }
        assertTrue(texts(offline.window.decorView).toString(), shown != null)
    }

    @Test
    fun aReportSavedOfflineShowsItsRecordsWithNoNetwork() {
        val standIn = LauncherSignIn("7303", File("stubs/server/creator-standin-data.json")).also { standIns = it }
        val sections = reportSavedOffline(standIn.toDashboard())

        // The network goes away; the report opened again shows what was saved.
        assertShownOffline(sections, listOf("Acme", "Globex", "Initech"))
    }

    /**
     * Auto sync of what is kept offline (Settings > Offline setup's switch, on once the report is saved): the daily
     * alarm queues the sync job, whose run brings a record the server changed since into the report kept offline.
     */
    @Test
    fun theDailySyncBringsTheServersChangesIntoAReportSavedOffline() {
        val app = RuntimeEnvironment.getApplication()
        val standIn = LauncherSignIn("7306", File("stubs/server/creator-standin-data.json")).also { standIns = it }
        val dashboard = standIn.toDashboard()
        val sections = reportSavedOffline(dashboard)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        assertTrue(waitFor { alarms.peekNextScheduledAlarm() } != null)
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Settings_Layout).performClick()
        waitFor { dashboard.findViewById<View>(R.id.settings_offline_setup_layout) }!!.performClick()
        val settings = open(SettingsActivity::class.java, shadowOf(dashboard).nextStartedActivity)
        val autoSync = waitFor { settings.findViewById<SwitchCompat>(R.id.offline_setup_offline_components_auto_sync_switch)
            ?.takeIf { it.isShown && find(settings.window.decorView, "All Orders") != null } }
        assertTrue(autoSync!!.isChecked)

        // The server's record changes; the alarm goes off and the sync job it queued runs as WorkManager runs it.
        val change = Request.Builder().url("http://127.0.0.1:8099/api/v2/jane/orders/report/All_Orders/102")
            .header("Authorization", "Zoho-oauthtoken test-token")
            .patch("{\"data\":{\"Customer\":\"Globex Ltd\"}}".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(change).execute().use { assertTrue(it.isSuccessful) }
        alarms.nextScheduledAlarm!!.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Offline_Auto_Sync_Task").get().single()
        val direct = Executor { it.run() }
        val run = CompletableFuture.supplyAsync {
            val spec = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!
            assertEquals(AutoSyncWorker::class.java.name, spec.workerClassName)
            runBlocking {
                AutoSyncWorker(app, WorkerParameters(work.id, spec.input, emptyList(), WorkerParameters.RuntimeExtras(), spec.runAttemptCount, 0,
                    direct, Dispatchers.IO, WorkManagerTaskExecutor(direct), object : WorkerFactory() {
                        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? = null
                    }, { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() })).doWork()
            }
        }
        assertEquals(ListenableWorker.Result.success(), waitFor { run.getNow(null) })

        assertShownOffline(sections, listOf("Acme", "Globex Ltd", "Initech"))
    }

    /** What [entryAddedWithNoNetwork] leaves open: the dashboard, the app's sections, the offline entries and the form's. */
    private class KeptEntry(val dashboard: Activity, val sections: Activity, val entries: Activity, val entriesOfForm: OfflineFormActivity)

    /**
     * A record added with no network, as the user does it: the form "Order" and the report "All Orders" kept for
     * offline use (Settings > Offline setup > add: the app "Orders", its form and its report) and the app opened once.
     * With the network and the server gone the app list shows the app, whose sections list what was kept; both open,
     * and the form is submitted with [customer]. Back on the dashboard its banner counts the entry, and the form's
     * offline entries, opened from there, list it. With the network and the server back the sections are whole again.
     */
    private fun entryAddedWithNoNetwork(standIn: LauncherSignIn, customer: String): KeptEntry {
        val app = RuntimeEnvironment.getApplication()
        val dashboard = standIn.toDashboard()
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Settings_Layout).performClick()
        waitFor { dashboard.findViewById<View>(R.id.settings_offline_setup_layout) }!!.performClick()
        val settings = open(SettingsActivity::class.java, shadowOf(dashboard).nextStartedActivity)
        waitFor { settings.findViewById<View>(R.id.offline_setup_add_component_text_view)?.takeIf { it.isShown } }!!.performClick()
        waitFor { find(settings.window.decorView, "Orders") }
        tap(settings.window.decorView, "Orders")
        waitFor { find(settings.window.decorView, "Order") }
        tap(settings.window.decorView, "Order")
        assertEquals("Order", download(app.getString(R.string.offlinesetup_download_notification_available_form)))
        tap(settings.window.decorView, "All Orders")
        assertEquals("All Orders", download(app.getString(R.string.offlinesetup_download_notification_available_report)))
        dashboard.findViewById<View>(R.id.activity_Dashboard_Bottom_Bar_Applications_Layout).performClick()
        val online = openApp(dashboard)
        waitFor { find(online.window.decorView, "Summary") }

        // With the network and the server gone, the app list shows the app; its sections list the form and the report
        // kept, and both open from what the device keeps of them. The form's entry stays on the device.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        standIn.creator.stop()
        standIn.dashboardController!!.pause().resume()
        val sections = openApp(dashboard)
        val kept = waitFor { texts(sections.window.decorView).takeIf { it.containsAll(listOf("Order", "All Orders")) } }
        assertTrue(texts(sections.window.decorView).toString(), kept != null && "Summary" !in kept)
        tap(sections.window.decorView, "All Orders")
        val report = open(ReportActivity::class.java, shadowOf(sections).nextStartedActivity)
        assertTrue(texts(report.window.decorView).toString(), waitFor { find(report.window.decorView, "Globex") } != null)
        tap(sections.window.decorView, "Order")
        val form = open(FormActivity::class.java, shadowOf(sections).nextStartedActivity)
        val journey = FormJourney()
        journey.valueBox(form, "Customer").setText(customer)
        journey.press(form, "Submit")
        // Back on the dashboard, its banner counts the entry once the form has kept it.
        val banner = waitFor {
            standIn.dashboardController!!.pause().resume()
            dashboard.findViewById<TextView>(R.id.creatorDashboard_OfflineEntriesCountLayout_TextView)?.takeIf { it.isShown }
        }
        assertEquals(texts(form.window.decorView).toString(), app.getString(R.string.one_offline_entry), banner?.text?.toString())
        assertEquals(3, standIn.creator.state().getJSONObject("records").getJSONArray("Order").length())
        tap(dashboard.window.decorView, app.getString(R.string.one_offline_entry))
        val entries = open(DashboardOptionsActivity::class.java, shadowOf(dashboard).nextStartedActivity)
        waitFor { find(entries.window.decorView, "Order") }
        tap(entries.window.decorView, "Order")
        val entriesOfForm = open(OfflineFormActivity::class.java, shadowOf(entries).nextStartedActivity)
        assertTrue(texts(entriesOfForm.window.decorView).toString(), waitFor { texts(entriesOfForm.window.decorView).firstOrNull { customer in it } } != null)

        // The network and the server are back (the device says so): the app's sections are whole again.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        standIn.creator.start()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertTrue(texts(sections.window.decorView).toString(), waitFor { find(sections.window.decorView, "Summary") } != null)
        return KeptEntry(dashboard, sections, entries, entriesOfForm)
    }

    /**
     * A record added with no network ([entryAddedWithNoNetwork]): with the network back the entry, opened from the
     * form's offline entries and submitted again, goes to the server, leaves the list and shows in the report.
     */
    @Test
    fun aRecordAddedWithNoNetworkIsSentWhenTheNetworkIsBack() {
        val standIn = LauncherSignIn("7304", File("stubs/server/creator-standin-data.json")).also { standIns = it }
        val kept = entryAddedWithNoNetwork(standIn, "Hooli")
        val entriesOfForm = kept.entriesOfForm
        val journey = FormJourney()
        val row = waitFor { texts(entriesOfForm.window.decorView).firstOrNull { "Hooli" in it } }
        tap(entriesOfForm.window.decorView, row!!)
        val started = shadowOf(entriesOfForm).nextStartedActivity
        val edit = open(FormActivity::class.java, started)
        journey.waitFor { journey.valueBox(edit, "Customer").takeIf { it.text.toString() == "Hooli" } }
        journey.press(edit, "Submit")
        assertTrue(texts(edit.window.decorView).toString(), waitFor { edit.isFinishing.takeIf { it } } == true)
        assertEquals("Hooli", standIn.creator.state().getJSONObject("records").getJSONArray("Order").getJSONObject(3).getString("Customer"))
        shadowOf(entriesOfForm).receiveResult(started, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertTrue(texts(entriesOfForm.window.decorView).toString(), waitFor { texts(entriesOfForm.window.decorView).none { "Hooli" in it }.takeIf { it } } == true)
        tap(kept.sections.window.decorView, "All Orders")
        val report = open(ReportActivity::class.java, shadowOf(kept.sections).nextStartedActivity)
        assertTrue(texts(report.window.decorView).toString(), waitFor { find(report.window.decorView, "Hooli") } != null)
    }

    /** The offline entries ([entryAddedWithNoNetwork]) and the form's are titled in their toolbar. */
    @Test
    fun theOfflineEntriesScreensShowTheirTitlesInTheirToolbar() {
        val standIn = LauncherSignIn("7307", File("stubs/server/creator-standin-data.json")).also { standIns = it }
        val kept = entryAddedWithNoNetwork(standIn, "Hooli")
        val title = { screen: Activity -> screen.findViewById<View>(R.id.activityToolBar)?.findViewById<TextView>(R.id.actionBarTitle)?.takeIf { it.isShown }?.text.toString() }
        assertEquals(kept.entries.getString(R.string.applicationlist_label_offlineentries), title(kept.entries))
        assertEquals("Order", title(kept.entriesOfForm))
    }

    /**
     * A record added with no network that the server refuses when it is sent ("Acme" is a customer the server
     * already holds): the form closes as for a sent entry, the entry leaves the waiting entries, the dashboard's
     * banner counts it as failed and the failed entries list it; opened from there, the form shows the server's error.
     */
    @Test
    fun aRecordTheServerRefusesIsListedAsFailedWithItsError() {
        val app = RuntimeEnvironment.getApplication()
        val standIn = LauncherSignIn("7305", File("stubs/server/creator-standin-data.json")).also { standIns = it }
        val kept = entryAddedWithNoNetwork(standIn, "Acme")
        val journey = FormJourney()
        tap(kept.entriesOfForm.window.decorView, waitFor { texts(kept.entriesOfForm.window.decorView).firstOrNull { "Acme" in it } }!!)
        val started = shadowOf(kept.entriesOfForm).nextStartedActivity
        val edit = open(FormActivity::class.java, started)
        journey.waitFor { journey.valueBox(edit, "Customer").takeIf { it.text.toString() == "Acme" } }
        journey.press(edit, "Submit")
        assertTrue(texts(edit.window.decorView).toString(), waitFor { edit.isFinishing.takeIf { it } } == true)
        assertEquals(3, standIn.creator.state().getJSONObject("records").getJSONArray("Order").length())
        shadowOf(kept.entriesOfForm).receiveResult(started, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        assertTrue(waitFor { texts(kept.entriesOfForm.window.decorView).none { "Acme" in it }.takeIf { it } } == true)

        val banner = waitFor {
            standIn.dashboardController!!.pause().resume()
            kept.dashboard.findViewById<TextView>(R.id.creatorDashboard_OfflineEntriesCountLayout_TextView)?.takeIf { it.text.toString() == app.getString(R.string.one_failed_entry) }
        }
        assertTrue(banner != null)
        tap(kept.dashboard.window.decorView, app.getString(R.string.one_failed_entry))
        val failed = open(DashboardOptionsActivity::class.java, shadowOf(kept.dashboard).nextStartedActivity)
        assertTrue(texts(failed.window.decorView).toString(), waitFor { find(failed.window.decorView, "1 " + app.getString(R.string.ui_label_failedentries)) } != null)
        tap(failed.window.decorView, "Order")
        val failedOfForm = open(OfflineFormActivity::class.java, shadowOf(failed).nextStartedActivity)
        tap(failedOfForm.window.decorView, waitFor { texts(failedOfForm.window.decorView).firstOrNull { "Acme" in it } }!!)
        val opened = open(FormActivity::class.java, shadowOf(failedOfForm).nextStartedActivity)
        assertTrue(journey.waitFor { journey.fieldTexts(opened, "Customer").takeIf { "Customer Acme already exists" in it } } != null)
    }
}
