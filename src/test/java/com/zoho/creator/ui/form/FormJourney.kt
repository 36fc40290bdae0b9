package com.zoho.creator.ui.form

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.common.internal.MlKitInitProvider
import com.google.zxing.common.BitMatrix
import com.zoho.accounts.standin.SignInServer
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.creator.a.sectionlist.ApplicationDashboardActivityKt
import com.zoho.creator.a.sectionlist.ApplicationSplashScreen
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.app.HandleRedirectActivity
import com.zoho.creator.app.SplashScreen
import com.zoho.creator.app.ZohoCreatorDashBoardActivity
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.ui.scanner.ZCBarCodeScannerActivityClassicTheme
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * A user's way to an app's form, for the form tests: the sign-in and app server stand-ins, signing
 * in from the launcher, opening the app "Orders" and tapping a form in its sections (scrolling to it), and the
 * taps and looks a user makes on the form's screens. Each screen is built from the intent the
 * app started, after checking that intent targets the expected screen.
 */
class FormJourney {

    lateinit var signIn: SignInServer
    lateinit var creator: CreatorStandInServer

    /** Starts the stand-ins; the app server holds [data] (its data file's shape) or its built-in example. */
    fun start(data: File? = null) {
        val app = RuntimeEnvironment.getApplication()
        creator = CreatorStandInServer(8099, data)
        creator.start()
        signIn = SignInServer("creator-mobile", "unused-secret",
            SignInServer.Account("7001", "ann@example.com", "Ann Lee", "Ann", "Lee")).start()
        IAMOAuth2SDK.getInstance(app).init("creator-mobile", "Creator", signIn.url(), "creatorapp://",
            "ZohoCreator.meta.ALL", false)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    fun stop() {
        // A file the form began uploading ends its upload before the servers go, so its thread
        // doesn't sign in again or reach the next test's start.
        Thread.getAllStackTraces().keys.filterIsInstance<com.zoho.creator.framework.model.components.form.fileUploads.UploaderThread>()
            .forEach { it.join(10000) }
        signIn.stop()
        creator.stop()
        AppStartTestState.forgetEarlierStarts()
    }

    /** Lets the app work (its main looper's clock moving on with the wait) until [check] gives a value. */
    fun <T> waitFor(check: () -> T?): T? {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            check()?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    /** The screen [from] starts next, built from the intent the app gave, after checking it targets [type]. */
    fun <A : Activity> next(from: Activity?, type: Class<A>): A {
        val app = RuntimeEnvironment.getApplication()
        val intent = waitFor { from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity }!!
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun views(view: View, into: MutableList<View> = mutableListOf()): List<View> {
        if (view.visibility != View.VISIBLE) return into
        into.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), into)
        return into
    }

    fun dump(v: View, d: String = ""): String = d + v.javaClass.simpleName + "/" + v.visibility + (if (v is TextView) "=" + v.text else "") + "\n" +
        (if (v is ViewGroup) (0 until v.childCount).joinToString("") { dump(v.getChildAt(it), "$d ") } else "")

    /** A shown label (not a value box) reading [text], a mandatory mark aside. */
    fun textView(root: View, text: String): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { it !is EditText && it.text.toString().trimEnd(' ', '*') == text }

    fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in from the launcher, opens the app "Orders" and taps the form [formName] in its sections. */
    fun openForm(formName: String): FormActivity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        splash.findViewById<View>(com.zoho.creator.app.R.id.splash_sign_in_button).performClick()
        var browser = shadowOf(app).nextStartedActivity
        if (browser.component?.className == ChromeTabActivity::class.java.name) {
            Robolectric.buildActivity(ChromeTabActivity::class.java, browser).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            browser = shadowOf(app).nextStartedActivity
        }
        val redirect = SignInServer.browse(browser.dataString, "creatorapp://")
        Robolectric.buildActivity(HandleRedirectActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(redirect))).create()
        val dashboard = next(splash, ZohoCreatorDashBoardActivity::class.java)
        val grid = waitFor { dashboard.findViewById<GridView>(com.zoho.creator.app.R.id.gridView1)?.takeIf { (it.adapter?.count ?: 0) > 0 } }!!
        grid.adapter.getView(0, null, grid).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val appSplash = next(dashboard, ApplicationSplashScreen::class.java)
        val appDashboard = next(appSplash, ApplicationDashboardActivityKt::class.java)
        tap(waitFor { textView(appDashboard.window.decorView, formName) ?: null.also { scrollOn(appDashboard.window.decorView) } }!!)
        return next(appDashboard, FormActivity::class.java)
    }

    /** Scrolls each list on screen on by half its height (back to its top from its end), as the user does looking for a row. */
    private fun scrollOn(view: View) {
        if (view is RecyclerView) {
            if (view.canScrollVertically(1)) view.scrollBy(0, view.height / 2) else view.scrollToPosition(0)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) scrollOn(view.getChildAt(i))
    }

    /** The field view of [name] (field views carry their field's name as tag). */
    fun field(form: Activity, name: String): View = waitFor { form.window.decorView.findViewWithTag<View>(name) }!!

    /** The title the form's toolbar shows. */
    fun title(form: Activity): String = form.findViewById<TextView>(R.id.actionBarTitle).text.toString()

    /** The value box of the field [name]. */
    fun valueBox(form: Activity, name: String): EditText =
        waitFor { form.window.decorView.findViewWithTag<View>(name)?.findViewById<EditText>(R.id.fieldValueEditText) }!!

    /** The texts shown inside the field view of [name]. */
    fun fieldTexts(form: Activity, name: String): List<String> =
        views(field(form, name)).filterIsInstance<TextView>().filter { it !is EditText }.map { it.text.toString() }

    /** The form button (not a toolbar item) whose label reads [label]. */
    private fun formButton(form: Activity, label: String): View? =
        views(form.window.decorView).filterIsInstance<TextView>().filter { it !is EditText && it.text.toString().trimEnd(' ', '*') == label }
            .firstNotNullOfOrNull { var v: View? = it; while (v != null && v.id != R.id.buttonSubmit) v = v.parent as? View; v }

    /** Presses the form button labelled [label] as a finger does (the button acts on the touch's end). */
    fun press(form: Activity, label: String) {
        val button: View = waitFor { formButton(form, label) } ?: throw AssertionError("no $label among\n" + dump(form.window.decorView))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun heldRecords(form: String): JSONArray = creator.data().getJSONObject("records").optJSONArray(form) ?: JSONArray()

    fun heldRecord(form: String, field: String, value: String): JSONObject? {
        val records = heldRecords(form)
        return (0 until records.length()).map { records.getJSONObject(it) }.firstOrNull { it.optString(field) == value }
    }

    /** The compose nodes of [activity]'s screen, descendants' texts merged into the clickable ones. */
    fun composeNodes(activity: Activity): List<SemanticsNode> = composeNodes(activity.window.decorView)

    /**
     * The compose nodes under [root]. Compose measures and places what changed when its view draws, which a
     * window under Robolectric does not: each composition is asked for that pending measure and layout first.
     */
    fun composeNodes(root: View): List<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }

    fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

    /** The device's back camera, as the camera service lists it. */
    private fun addBackCamera() {
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(camera).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        // The map takes the camera's internal formats: JPEG's is BLOB (0x21). The preview takes a size that fits the
        // display (the host's is 320x470), as a phone's camera lists small ones too.
        for (format in listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21)) {
            for (size in listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480), Size(320, 240))) sizes.addOutputSize(format, size)
        }
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", camera)
    }

    /**
     * The scanner screen that [from] started with [request], built on a device with a back camera (the camera
     * permission granted): the user picks there from the gallery a picture of [code] (a ZXing rendering), and the
     * result the screen finishes with reaches [from], as the system hands it on. The test needs GraphicsMode NATIVE
     * and [PictureDecodingMediaStore].
     */
    fun pickCodePictureOnScanner(from: Activity, request: Intent, code: BitMatrix) {
        assertEquals(ZCBarCodeScannerActivityClassicTheme::class.java.name, request.component?.className)
        addBackCamera()
        // The manifest's ML Kit start-up provider, which the system creates as the app's process starts (the host does not).
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "com.zoho.creator.app.mlkitinitprovider")
        // The screen's scan line blinks for as long as it is shown: its frames come as the clock moves on, not at each idle.
        ShadowChoreographer.setPaused(true)
        val scanner = Robolectric.buildActivity(ZCBarCodeScannerActivityClassicTheme::class.java, request).setup()
        val screen = scanner.get()
        // The camera is bound: the screen waits for a code (a camera it can't bind closes it with a toast).
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertFalse(ShadowToast.getTextOfLatestToast(), screen.isFinishing)
        val gallery = composeNodes(screen).first { it.config.contains(SemanticsActions.OnClick) }
        gallery.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val picker = shadowOf(screen).nextStartedActivity
        val label = Bitmap.createBitmap(code.width, code.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until code.width) for (y in 0 until code.height) label.setPixel(x, y, if (code[x, y]) 0xFF000000.toInt() else -1)
        val png = ByteArrayOutputStream().also { label.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picture = Uri.parse("content://media/picker/0/photo/42")
        shadowOf(screen.contentResolver).registerInputStreamSupplier(picture) { ByteArrayInputStream(png) }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().setData(picture))
        assertNotNull(waitFor { screen.isFinishing.takeIf { it } })
        // The system takes the finished screen down, its scan line with it; frames come at each idle again, from the one asked for.
        scanner.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        shadowOf(from).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
