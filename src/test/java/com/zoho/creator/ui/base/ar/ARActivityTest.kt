package com.zoho.creator.ui.base.ar

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.LauncherSignIn
import com.zoho.creator.ar.ModelSceneView
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.report.base.ReportActivity
import com.zoho.creator.ui.report.base.detailview.DetailViewListActivity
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
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * A record's AR model as the user reaches it: signed in from the launcher, the app "Orders", its
 * report "All Machines", a machine's detail and a tap on the model its AR field holds. The AR
 * viewer downloads the model from the app's server into its cache and shows it in its 3D scene.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ARActivityTest {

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
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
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

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Scrolls each list on screen to its last row, as the user does to reach the rows below. */
    private fun scrollToTheEnd(view: View) {
        if (view is androidx.recyclerview.widget.RecyclerView) view.adapter?.let { view.scrollToPosition(it.itemCount - 1) }
        if (view is android.widget.AbsListView) view.adapter?.let { view.setSelection(it.count - 1) }
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollToTheEnd(view.getChildAt(i))
    }

    /** Taps the view showing [text], or the nearest view up from it that takes clicks. */
    private fun tap(root: View, text: String) {
        var view: View? = find(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anArModelOfAMachineOpensInTheViewer() {
        val standIn = LauncherSignIn("7302", File("stubs/server/creator-standin-data.json")).also { standIns = it }
        val dashboard = standIn.toDashboard()
        val grid = dashboard.findViewById<GridView>(com.zoho.creator.app.R.id.gridView1)
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = open(ApplicationSplashScreen::class.java, shadowOf(dashboard).nextStartedActivity)
        val sections = open(ApplicationDashboardActivityKt::class.java, waitFor { shadowOf(appSplash).nextStartedActivity })
        waitFor { find(sections.window.decorView, "All Machines") ?: null.also { scrollToTheEnd(sections.window.decorView) } }
        tap(sections.window.decorView, "All Machines")
        val report = open(ReportActivity::class.java, shadowOf(sections).nextStartedActivity)
        waitFor { find(report.window.decorView, "Water pump") }
        tap(report.window.decorView, "Water pump")
        val detail = open(DetailViewListActivity::class.java, shadowOf(report).nextStartedActivity)
        waitFor { find(detail.window.decorView, "Pump") }
        // The device holds the app's AR module (its split), as the store installs it with the app.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).splitNames = arrayOf("ar")
        tap(detail.window.decorView, "Pump")

        // The model's scene draws a frame on every display tick: ticks come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val viewer = open(ARActivity::class.java, waitFor { shadowOf(detail).nextStartedActivity })
        val content = (viewer.supportFragmentManager.findFragmentById(R.id.content_view) as ARViewerFragment).requireView()
        assertEquals("Pump", content.findViewById<TextView>(R.id.model_name_textview).text.toString())
        // The model comes from the record's AR download, into the viewer's cache and its 3D scene.
        val scene = waitFor { (content.findViewById<ViewGroup>(R.id.ar_content_layout).getChildAt(0) as? ModelSceneView) }
        assertTrue(texts(content).toString() + File(viewer.cacheDir, "ar").walk().toList() +
            org.robolectric.shadows.ShadowLog.getLogs().takeLast(20).map { "${it.tag}: ${it.msg} ${it.throwable}" }, scene != null)
        assertTrue(File(viewer.cacheDir, "ar/models/jane/pump_model/scene.glb").isFile)
        assertEquals(View.GONE, content.findViewById<View>(R.id.content_loading_layout).visibility)
    }
}
