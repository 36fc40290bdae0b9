/*
 * Drives the form "Inspection" through fields that hand their work to another screen, a sheet, a
 * dialog or a system picker, then checks the field and, where a test presses Submit, the record
 * the server holds. Each test opens the form through the shared journey and taps the field. It
 * catches the Intent the form started through Robolectric's shadow, then either builds that screen
 * itself or answers the Intent with a result made in the test. Results go back through
 * receiveResult, so the form's own result handling runs. The shadows and provider after the class
 * are enabled per test through @Config or registered in the test body.
 */
package com.zoho.creator.ui.form

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaRecorder
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.widget.ListView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import unnamed.SignatureCanvasView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * The field screens and pickers of the form "Inspection" (a field of each kind), opened from the
 * field as a user taps it, handing what the user made or picked there back to the field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FieldScreensTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own journey and
     * none of its state carries over.
     */
    private val journey = FormJourney()

    /** The app server's data file holds the form "Inspection" (section "Field types"). */
    @Before
    fun startStandIns() = journey.start(File("stubs/server/creator-standin-data.json"))

    /**
     * Runs after every test, whether it passed or failed, ending what start began.
     */
    @After
    fun stopStandIns() = journey.stop()

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /**
     * Reads the value the form's view model holds rather than what the screen shows, so a test can
     * check the file the field kept.
     */
    private fun fileValue(form: FormActivity, name: String): FileRecordValue {
        // Throws if the fragment in fragment_place is not a FormFragment; the !! calls on the next
        // line throw if the form is not loaded or has no field by that name.
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        return fragment.formVM.loadedForm!!.getField(name)!!.recordValueNew as FileRecordValue
    }

    /** Hands the result [screen] finished with back to [form], as the system does. */
    private fun returnResult(form: Activity, screen: Activity, request: android.content.Intent) {
        // Only a finishing screen has committed its final result, so this stops a test from
        // delivering a result the screen never set.
        assertTrue(screen.isFinishing)
        // Passes the screen's result code and Intent to the form against the same Intent the form
        // started, so the form receives it as the answer to its own request.
        shadowOf(form).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // Runs the work the form queued on the main thread while handling the result, so the field
        // is updated before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSignatureDrawnOnItsScreenIsShownInTheFieldAndSubmitted() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Signed check")
        val field = journey.field(form, "Signature")
        // Tapping the empty field starts the signature screen rather than editing inline; the next
        // line takes that started Intent.
        journey.tap(field.findViewById(R.id.fieldValueBeforeSelect))
        val request = shadowOf(form).nextStartedActivity
        assertEquals(SignatureFieldActivity::class.java.name, request.component?.className)
        // The screen is built from the form's own Intent, so it gets the same extras the form
        // sent.
        val screen = Robolectric.buildActivity(SignatureFieldActivity::class.java, request).setup().get()
        val canvas = journey.views(screen.window.decorView).first { it is SignatureCanvasView }
        // Down at x 10, move to 60, up at 120, all at y 20: one horizontal stroke, so the canvas
        // holds a drawing when Done is tapped.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f)) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20f, 0))
        }
        journey.tap(screen.findViewById(R.id.doneActionLayout))
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        returnResult(form, screen, request)
        // takeIf gives null until the preview layout is visible, so the assertion fails unless the
        // field switched to its preview.
        assertNotNull(journey.waitFor { field.findViewById<View>(R.id.previewLayoutAfterSelect).takeIf { it.visibility == View.VISIBLE } })
        // The field's value points at a file that exists and is not empty, i.e. the drawing was
        // saved.
        assertTrue(File(fileValue(form, "Signature").filePath).length() > 0)
        journey.press(form, "Submit")
        assertHeldFile("Signed check", "Signature")
    }

    /** The record titled [title] reached the server holding, in [field], a file the server keeps. */
    private fun assertHeldFile(title: String, field: String) {
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", title) }?.optString(field)
        assertTrue("$held", journey.creator.data().getJSONObject("files").has(held))
    }

    @Test
    @Config(shadows = [FileWritingMediaRecorder::class])
    fun aVoiceNoteRecordedOnItsScreenFillsTheFieldAndIsSubmitted() {
        // The permission is held before the screen is built, so the test never has to answer a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Noisy check")
        val field = journey.field(form, "Voice_Note")
        journey.tap(journey.textView(field, "Tap to add an audio file")!!)
        val request = shadowOf(form).nextStartedActivity
        assertEquals(AudioRecordActivity::class.java.name, request.component?.className)
        val screen = Robolectric.buildActivity(AudioRecordActivity::class.java, request).setup().get()
        journey.tap(screen.findViewById(R.id.recordBtnLayout))
        // Two seconds of main-looper time pass between the record and stop taps, running whatever
        // the screen posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        journey.tap(screen.findViewById(R.id.stopButtonLayout))
        // No Done tap follows: the screen finishes by itself after stop, and takeIf gives null
        // until it is finishing.
        journey.waitFor { screen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        returnResult(form, screen, request)
        // Only the extension is checked; the bytes come from FileWritingMediaRecorder writing to
        // the recorder's output path.
        assertTrue(fileValue(form, "Voice_Note").filePath.endsWith(".m4a"))
        journey.press(form, "Submit")
        assertHeldFile("Noisy check", "Voice_Note")
    }

    @Test
    fun aDatePickedOnItsSheetIsShownAndSubmitted() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Dated check")
        journey.tap(journey.valueBox(form, "Visit_Date"))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        // The sheet is looked up in the FormFragment's child fragment manager under its tag; as?
        // gives null until a date sheet is there.
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag") as? DateTimeBottomSheetFragment }!!
        // The sheet opens on this month; the user taps its 20th.
        val day = journey.composeNodes(sheet.dialog!!.window!!.decorView)
            .first { journey.composeTexts(it) == listOf("20") && it.config.contains(SemanticsActions.OnClick) }
        // The click action is invoked straight from the semantics, as a tap on the day would.
        day.config[SemanticsActions.OnClick].action!!.invoke()
        // The sheet is no longer added once the pick closes it.
        assertNotNull(journey.waitFor { sheet.isAdded.takeIf { !it } })
        val shown = journey.valueBox(form, "Visit_Date").text.toString()
        // Only the day prefix is fixed; month and year follow the month the sheet opened on.
        assertTrue(shown, shown.startsWith("20-"))
        journey.press(form, "Submit")
        // The value submitted is exactly the text the field shows.
        assertEquals(shown, journey.waitFor { journey.heldRecord("Inspection", "Title", "Dated check") }?.optString("Visit_Date"))
    }

    @Test
    fun aRecordPickedFromALookupsSheetIsShownAndSubmittedAsItsId() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Yard check")
        journey.tap(journey.valueBox(form, "Order"))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        // The sheet lists the looked-up form's records, as the stand-in answers the field's options.
        val list = journey.waitFor { sheet.findViewById<ListView>(R.id.bottom_sheet_list_view)?.takeIf { (it.adapter?.count ?: 0) >= 3 } }
        assertNotNull(list)
        // The row is found by its text, so its position in the list does not matter.
        val globex = (0 until list!!.adapter.count).first { list.adapter.getItem(it).toString().contains("Globex") }
        // A freshly built row view is passed, as ListView does when a row is tapped.
        list.performItemClick(list.adapter.getView(globex, null, list), globex, list.adapter.getItemId(globex))
        assertNotNull(journey.waitFor { journey.valueBox(form, "Order").takeIf { it.text.toString() == "Globex" } })
        journey.press(form, "Submit")
        // The record holds the looked-up record's id, "102", not the name "Globex" the field
        // shows.
        assertEquals("102", journey.waitFor { journey.heldRecord("Inspection", "Title", "Yard check") }?.optString("Order"))
    }

    @Test
    fun choicesTickedOnAMultiSelectSheetAreShownAndSubmitted() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Tag check")
        journey.tap(journey.valueBox(form, "Tags"))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        val list = journey.waitFor { sheet.findViewById<ListView>(R.id.bottom_sheet_list_view)?.takeIf { (it.adapter?.count ?: 0) >= 2 } }!!
        // Ticked as High then Low, so the expected "Low, High" proves the order comes from the
        // field, not from the taps.
        for (choice in listOf("High", "Low")) {
            val at = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().contains(choice) }
            list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
        }
        // The sheet keeps the ticked choices, in the field's order, as it closes.
        journey.tap(sheet.findViewById(R.id.cancel_text_view))
        // The field's dump is the failure message, showing what the field held instead.
        assertNotNull(journey.dump(journey.field(form, "Tags")), journey.waitFor { journey.valueBox(form, "Tags").takeIf { it.text.toString() == "Low, High" } })
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Tag check") }
        // The submitted array keeps the same order as the shown text.
        assertEquals("[\"Low\",\"High\"]", held?.optJSONArray("Tags")?.toString())
    }

    @Test
    fun aChoiceTickedInTheInlineCheckboxListIsSubmitted() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Box check")
        // The checkbox field lists its choices inline, each row a box to tick.
        val rows = journey.waitFor {
            // The field's Compose content sits in views that are ViewRootForTest; their merged
            // semantics nodes that take a click are its rows, and the wait lasts until exactly two
            // are there.
            journey.views(journey.field(form, "Checks")).filterIsInstance<ViewRootForTest>()
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.filter { it.config.contains(SemanticsActions.OnClick) }
                .takeIf { it.size == 2 }
        }!!
        // Each row's texts are its label, in the field's order: Low first, then High.
        assertEquals(listOf(listOf("Low"), listOf("High")), rows.map { journey.composeTexts(it) })
        // Ticks the second row, High; the idle after it lets the field take the new value before
        // Submit.
        rows[1].config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Box check") }
        // Only the ticked High is submitted; the unticked Low is left out.
        assertEquals("[\"High\"]", held?.optJSONArray("Checks")?.toString())
    }

    @Test
    fun aRowAddedOnTheSubformsScreenIsListedAndSubmittedWithTheRecord() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Crate check")
        val field = journey.field(form, "Items")
        // Adding a row starts another form screen rather than growing the field in place.
        journey.tap(field.findViewById(R.id.addNewHeaderLayout))
        // The sub-form's row opens on a form screen of its own, with the sub-form's fields.
        val request = shadowOf(form).nextStartedActivity
        assertEquals(FormActivity::class.java.name, request.component?.className)
        // A second FormActivity is built from the request, so it opens on the sub-form that
        // request names.
        val screen = Robolectric.buildActivity(FormActivity::class.java, request).setup().get()
        journey.valueBox(screen, "Product").setText("Bolts")
        journey.valueBox(screen, "Count").setText("40")
        // Done ends the row's screen with RESULT_OK, checked next, and the row goes back to the
        // main form through returnResult.
        journey.press(screen, "Done")
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        returnResult(form, screen, request)
        // The row is listed as its values joined.
        assertNotNull(journey.dump(field), journey.waitFor { journey.textView(field, "Bolts, 40") })
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Crate check") }
        // The sub-form's rows arrive as an array of objects, each keyed by the sub-form's field
        // names.
        val row = held!!.getJSONArray("Items").getJSONObject(0)
        assertEquals("Bolts", row.optString("Product"))
        assertEquals("40", row.optString("Count"))
    }

    @Test
    fun aPhotoPickedFromTheGalleryIsShownInTheField() {
        val form = journey.openForm("Inspection")
        val field = journey.field(form, "Photo")
        journey.tap(field.findViewById(R.id.fieldValueBeforeSelect))
        // The field asks where the photo comes from; the user picks the gallery.
        val menu = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val choices = menu.listView
        // The gallery item is found by its label string, not its position.
        val upload = (0 until choices.adapter.count).first { choices.adapter.getItem(it) == form.getString(R.string.form_label_uploadphoto) }
        choices.performItemClick(choices.adapter.getView(upload, null, choices), upload, choices.adapter.getItemId(upload))
        shadowOf(Looper.getMainLooper()).idle()
        // The system's photo picker answers with a picture it holds.
        val picker = shadowOf(form).nextStartedActivityForResult
        val picture = Uri.parse("content://media/picker/0/photo/41")
        // A real 40 by 30 PNG, so the form gets image bytes it can read and copy.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The shadow resolver now serves these bytes for the picture's address.
        shadowOf(form.contentResolver).registerInputStream(picture, ByteArrayInputStream(png.toByteArray()))
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picture))
        assertNotNull(journey.waitFor { field.findViewById<View>(R.id.previewLayoutAfterSelect).takeIf { it.visibility == View.VISIBLE } })
        assertTrue(File(fileValue(form, "Photo").filePath).length() > 0)
    }

    @Test
    fun filesPickedIntoTheMultiFileFieldAreListedAndSubmitted() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Paper check")
        val field = journey.field(form, "Documents")
        // The multi-file field draws its Upload button in Compose, so it is found by its text.
        val upload = journey.composeNodes(field).first { journey.composeTexts(it) == listOf("Upload") }
        upload.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The system's file picker answers with two files the user ticked.
        val picker = shadowOf(form).nextStartedActivityForResult
        // The files are real, in the form's cache, and reached by file addresses.
        val picked = mapOf("site_report.txt" to "Yard clear, gate 3 sticks", "parts.csv" to "part,count\nhinge,2")
            .map { (name, text) -> Uri.fromFile(File(form.cacheDir, name).apply { writeText(text) }) }
        // Several picked files come back in clipData, two items here, with no single data address.
        val ticked = ClipData.newRawUri(null, picked[0]).apply { addItem(ClipData.Item(picked[1])) }
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = ticked })
        assertNotNull(journey.waitFor { journey.composeNodes(field).flatMap { journey.composeTexts(it) }
            .takeIf { it.containsAll(listOf("site_report.txt", "parts.csv")) } })
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Paper check") }?.optJSONArray("Documents")
        val files = journey.creator.data().getJSONObject("files")
        // Each submitted entry is a key in the server's files; mapping keys to contents checks
        // both files arrived whole and in the order picked.
        assertEquals(listOf("Yard clear, gate 3 sticks", "part,count\nhinge,2"), (0 until (held?.length() ?: 0)).map { files.optString(held!!.getString(it)) })
    }

    /** Taps the field "Video" of [form] and, asked where the video comes from, the choice [label]; gives the screen started. */
    private fun chooseVideo(form: Activity, label: Int): Intent {
        // Tapping the field opens the menu of video sources; the choice is found by its label
        // string and tapped.
        journey.tap(journey.field(form, "Video").findViewById(R.id.fieldValueBeforeSelect))
        val choices = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        val at = (0 until choices.adapter.count).first { choices.adapter.getItem(it) == form.getString(label) }
        choices.performItemClick(choices.adapter.getView(at, null, choices), at, choices.adapter.getItemId(at))
        shadowOf(Looper.getMainLooper()).idle()
        // Gives the started Intent only, which is what receiveResult matches the answer to.
        return shadowOf(form).nextStartedActivityForResult.intent
    }

    @Test
    fun aVideoPickedFromTheGalleryIsShownInTheFieldAndSubmitted() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Filmed check")
        // The system's photo picker answers with a video it holds.
        val picker = chooseVideo(form, R.string.form_label_choosevideo)
        // 69 bytes, 0 through 68, in a real file in the cache.
        val video = Uri.fromFile(File(form.cacheDir, "yard_walk.mp4").apply { writeBytes(ByteArray(69) { it.toByte() }) })
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, Intent().setData(video))
        // The field takes a copy of the video (the host draws no thumbnail of it).
        assertNotNull(journey.waitFor { fileValue(form, "Video").filePath.takeIf { File(it).length() == 69L } })
        journey.press(form, "Submit")
        assertHeldFile("Filmed check", "Video")
    }

    @Test
    fun aVideoRecordedWithTheCameraIsSubmitted() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Recorded check")
        val camera = chooseVideo(form, R.string.form_label_recordvideo)
        // Recording goes through the system's video capture action, not a screen of the app.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.action)
        // The camera app answers with the recording it put in the media store.
        val recording = Uri.parse("content://media/external/video/media/77")
        // The shadow resolver serves 71 bytes for the recording's address; the length check below
        // shows they were all copied.
        shadowOf(form.contentResolver).registerInputStream(recording, ByteArrayInputStream(ByteArray(71) { it.toByte() }))
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, Intent().setData(recording))
        assertNotNull(journey.waitFor { fileValue(form, "Video").filePath.takeIf { File(it).length() == 71L } })
        journey.press(form, "Submit")
        assertHeldFile("Recorded check", "Video")
    }

    @Test
    fun aFilePickedFromADocumentProviderKeepsItsName() {
        // Registered under the authority the picked document's address uses, before the form
        // opens, so the form can query and open it.
        Robolectric.setupContentProvider(PickedDocuments::class.java, "com.example.documents")
        val form = journey.openForm("Inspection")
        journey.tap(journey.field(form, "Report").findViewById(R.id.fieldValueBeforeSelect))
        // The system's file picker answers with a provider's document, whose address ends in its id.
        val picker = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://com.example.documents/document/42")))
        // fileName is empty until the pick is handled; the expected name is the provider's display
        // name, not the address's last segment.
        assertEquals("site_plan.pdf", journey.waitFor { fileValue(form, "Report").fileName.takeIf { it.isNotEmpty() } })
    }

    /**
     * Native graphics keeps real pixels in bitmaps, which reading a code from a picture needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = [PictureDecodingMediaStore::class])
    fun aBarcodeReadOnTheScannerScreenFillsTheField() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val form = journey.openForm("Inspection")
        journey.tap(journey.field(form, "Code").findViewById(R.id.barCodeScannerIcon))
        // The field lets a code be read from a picture as well: the user picks a photo of a label from the gallery.
        journey.pickCodePictureOnScanner(form, shadowOf(form).nextStartedActivity,
            MultiFormatWriter().encode("INSP-4711", BarcodeFormat.CODE_128, 400, 120))
        // The field's text becomes the code read from the picture.
        assertNotNull(journey.waitFor { journey.valueBox(form, "Code").takeIf { it.text.toString() == "INSP-4711" } })
    }
}

/** The media store's picture decoded from its bytes, as the device does (Robolectric's own answers a blank one). */
@Implements(MediaStore.Images.Media::class)
class PictureDecodingMediaStore {
    companion object {
        @JvmStatic
        @Implementation
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap = resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }
}

/** The device's recorder, which leaves what it recorded in its output file as it stops (Robolectric's writes none). */
@Implements(MediaRecorder::class)
class FileWritingMediaRecorder : ShadowMediaRecorder() {
    /**
     * The parent's stop runs first; the bytes then go to outputPath, the path the code under test
     * gave the recorder.
     */
    @Implementation
    override fun stop() {
        super.stop()
        File(outputPath).writeBytes("recorded sound".toByteArray())
    }
}

/** A document provider as the file picker hands on: the document's name is its display name, not its address. */
class PickedDocuments : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query, whatever its address or columns, gives one row with only the display name.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("site_plan.pdf")) }
    /**
     * Each open writes a cache file named 42 and opens it read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
        File(context!!.cacheDir, "42").apply { writeText("Gate 3 moved east") }, ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "application/pdf"
    /**
     * Nothing can be written: insert gives null, delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
