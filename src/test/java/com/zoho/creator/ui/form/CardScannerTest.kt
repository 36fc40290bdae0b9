/*
 * Runs the Contact form end to end against data read from a local JSON file, started before each
 * test and stopped after it. The first test taps the form's card-scan toolbar action and follows
 * the scanner activity to the camera request. It writes a drawn card image where the scanner asked
 * and hands the scanner's result back to the form. Then it compares the filled field boxes and
 * checks that the submitted record is held. The second test picks dial codes from the phone
 * field's bottom sheet, checks the field's alert as the country changes and submits the dial code
 * joined to the number. The class-level hook clears earlier app-start state once, before any test
 * runs.
 */
package com.zoho.creator.ui.form

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.cardscanner.ZCCardScannerActivity
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import unnamed.CountryFlagInfo
import java.io.File

/**
 * The card scanner that the toolbar of the form "Contact" (section "Field types") offers: it
 * photographs a business card with the camera app, reads what is printed on it and hands the
 * card's name, phone, email and address back to the form, whose fields take them; and the dial
 * code the user picks for the form's phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardScannerTest {

    /**
     * One journey per test instance opens forms, finds fields, taps and waits; start and stop
     * bracket each test.
     */
    private val journey = FormJourney()

    @Before
    fun startStandIns() = journey.start(File("stubs/server/creator-standin-data.json"))

    @After
    fun stopStandIns() = journey.stop()

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /** A business card printed black on white, the name set largest. */
    private fun card(): Bitmap {
        // The card is a 900 x 560 white bitmap. The name is drawn at 56 px on the baseline y = 70,
        // and the five other lines at 40 px on baselines 150 + index * 66, which gives 150, 216,
        // 282, 348 and 414.
        val card = Bitmap.createBitmap(900, 560, Bitmap.Config.ARGB_8888)
        card.eraseColor(Color.WHITE)
        val canvas = Canvas(card)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.BLACK
        paint.letterSpacing = 0.06f
        paint.textSize = 56f
        canvas.drawText("Ann Lee", 40f, 70f, paint)
        paint.textSize = 40f
        val lines = listOf("+1 415 867 0142", "ann.lee@acme.com", "12 Market Street", "Austin, TX 78701", "USA")
        for ((index, line) in lines.withIndex()) {
            canvas.drawText(line, 40f, 150f + index * 66f, paint)
        }
        return card
    }

    @Test
    fun aCardPhotographedFromTheToolbarFillsTheContactFields() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val form = journey.openForm("Contact")
        // Waits until a toolbar shows a visible card-scan item with an action view, since the menu
        // may be filled after the form opens.
        val scan = journey.waitFor {
            journey.views(form.window.decorView).filterIsInstance<Toolbar>()
                .firstNotNullOfOrNull { it.menu.findItem(R.id.form_card_scan)?.takeIf { item -> item.isVisible }?.actionView }
        }
        // The scan icon takes the colour of the bar's back control, not white on the white bar.
        assertEquals(form.findViewById<TextView>(R.id.backCancelActionIcon).currentTextColor, (scan as TextView).currentTextColor)
        journey.tap(scan)
        val request = shadowOf(form).nextStartedActivityForResult
        assertEquals(ZCCardScannerActivity::class.java.name, request.intent.component?.className)
        val scanner = Robolectric.buildActivity(ZCCardScannerActivity::class.java, request.intent).setup().get()
        // The camera app writes its photo of the card where the scanner asked.
        val camera = shadowOf(scanner).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file is placed under the scanner's cache directory at the output URI's path with its
        // leading "/cache/" removed, so the scanner finds the photo where it asked for it.
        val photo = File(scanner.cacheDir, output.path!!.removePrefix("/cache/"))
        photo.outputStream().use { card().compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result carries no data because the photo is already in the file the scanner named.
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // Reading the card runs asynchronously; the scanner finishing marks the point where its
        // result is ready.
        assertNotNull(journey.waitFor { scanner.isFinishing.takeIf { it } })

        // The scanner's own result code and intent are passed to the form, just as the system
        // would deliver them.
        shadowOf(form).receiveResult(request.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        fun box(field: String, id: Int) = journey.field(form, field).findViewById<EditText>(id).text.toString()
        // "+1 415 867 0142" is expected to split into dial code "+1" and the number; only its
        // digits are compared, giving "4158670142". The address is expected to split into street,
        // city, state, postal code and country.
        assertEquals(
            listOf("Ann", "Lee", "+1", "4158670142", "ann.lee@acme.com", "12 Market Street", "Austin", "TX", "78701", "USA"),
            listOf(box("Name", R.id.fieldValueEditTextFirstName), box("Name", R.id.fieldValueEditTextLastName),
                box("Phone", R.id.fieldValueEditTextDialCode), box("Phone", R.id.fieldValueEditTextPhoneNumber).filter { it.isDigit() },
                box("Email", R.id.fieldValueEditText),
                box("Address", R.id.fieldValueEditTextAddressLine1), box("Address", R.id.fieldValueEditTextCity),
                box("Address", R.id.fieldValueEditTextState), box("Address", R.id.fieldValueEditTextPostalCode),
                box("Address", R.id.fieldValueEditTextCountry))
        )
        journey.press(form, "Submit")
        // Waits until a record whose Email is the scanned address is held for the Contact form.
        assertNotNull(journey.waitFor { journey.heldRecord("Contact", "Email", "ann.lee@acme.com") })
    }

    @Test
    fun aDialCodePickedForThePhoneIsPlacedAndHeldWithTheNumber() {
        val form = journey.openForm("Contact")
        val phone = journey.field(form, "Phone")
        // The dial-code bottom sheet is shown in the form fragment's child manager, so it is
        // looked up there by its tag.
        val sheets = (form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment).childFragmentManager
        fun pick(country: String) {
            journey.tap(phone.findViewById(R.id.fieldValueEditTextDialCode))
            // The sheet and its list appear asynchronously; the wait returns the sheet's view once
            // it exists.
            val list = journey.waitFor { sheets.findFragmentByTag("BottomSheetTag")?.view }!!.findViewById<ListView>(R.id.bottom_sheet_list_view)
            // Finds the first entry whose country name matches; first throws if no entry matches.
            val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as CountryFlagInfo).countryName == country }
            // performItemClick needs the row's view, position and id, so the row view is built
            // from the adapter.
            list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val alert = phone.findViewById<View>(R.id.mandatoryAlertView)
        pick("Kenya")
        // Picking Kenya places "+254" in the dial-code box.
        assertEquals("+254", phone.findViewById<EditText>(R.id.fieldValueEditTextDialCode).text.toString())
        phone.findViewById<EditText>(R.id.fieldValueEditTextPhoneNumber).setText("712345678")
        // A number typed first is checked with the country picked after it (Singapore's are shorter).
        pick("Singapore")
        // The nine-digit number "712345678" does not fit Singapore's, so the field's alert becomes
        // visible.
        assertEquals(View.VISIBLE, alert.visibility)
        pick("Kenya")
        // Switching back to Kenya makes the same number valid again, so the alert is hidden.
        assertEquals(View.GONE, alert.visibility)
        journey.press(form, "Submit")
        // The held Phone value is the dial code joined to the number: "+254" + "712345678" =
        // "+254712345678".
        assertNotNull(journey.waitFor { journey.heldRecord("Contact", "Phone", "+254712345678") })
    }
}
