package com.zoho.creator.ui.form

import android.Manifest
import android.content.Context
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.common.ConnectionResult
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity
import com.zoho.maps.standin.ZMapsStandInServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Locale

/**
 * The rich text and address fields of the form "Inspection", filled as a user does from the
 * app's sections and submitted to the app server's stand-in; the form "Depot", whose entries
 * carry where the device is; and the form "Site visit", whose address is placed on the map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RichTextAndAddressFieldsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own journey, and any
     * server a test swaps into it lasts only for that test.
     */
    private val journey = FormJourney()

    /** The app server's data file holds the form "Inspection" (section "Field types"). */
    @Before
    fun startStandIns() = journey.start(File("stubs/server/creator-standin-data.json"))

    @After
    fun stopStandIns() = journey.stop()

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /**
     * Opens the rich text editor from the field "Summary", where the user writes [html] (the page's
     * answer to the editor's request for the block's HTML) and taps Done; the result reaches the form.
     */
    private fun writeSummary(form: FormActivity, html: String): View {
        val field = journey.field(form, "Summary")
        journey.tap(field.findViewById(R.id.fieldValueEditText))
        // Robolectric records the editor's launch instead of running it, so the test builds the
        // editor itself from the same intent.
        val request = shadowOf(form).nextStartedActivity
        assertEquals(RichTextEditorActivity::class.java.name, request.component?.className)
        val editor = Robolectric.buildActivity(RichTextEditorActivity::class.java, request).setup().get()
        // waitFor keeps polling until the editor's view tree holds a WebView, which is the page
        // that Done later asks for its HTML.
        val page = journey.waitFor { journey.views(editor.window.decorView).filterIsInstance<WebView>().firstOrNull() }!!
        // Advances the main looper by 300 ms, so the page's delayed setup has run before Done is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        journey.tap(editor.findViewById(R.id.doneActionLayout))
        // Robolectric runs no JavaScript. The test checks that the script Done sent reads
        // innerHTML, and on the next line it answers that script itself.
        assertTrue(shadowOf(page).lastEvaluatedJavascript, shadowOf(page).lastEvaluatedJavascript.contains("innerHTML"))
        // The answer is JSON-quoted, because evaluateJavascript hands its callback a JSON-encoded
        // value and a string result arrives in quotes.
        shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(html))
        // takeIf turns false into null, so waitFor keeps polling until the editor is finishing.
        assertNotNull(journey.waitFor { editor.isFinishing.takeIf { it } })
        // Robolectric does not pass results between activities, so the editor's result code and
        // intent are delivered to the form as the answer to the original request.
        shadowOf(form).receiveResult(request, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return field
    }

    @Test
    fun textWrittenInTheRichTextEditorIsShownInTheFieldAndSubmitted() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Roof check")
        val field = writeSummary(form, "<p>Gutters <b>clear</b></p>")
        val shown = field.findViewById<WebView>(R.id.webViewForRichTextField)
        assertEquals(View.VISIBLE, shown.visibility)
        // lastLoadDataWithBaseURL is the page the field's WebView was last given. It must contain
        // the written markup, which the test checks without its wrapping p tag.
        assertTrue(shadowOf(shown).lastLoadDataWithBaseURL.data.contains("Gutters <b>clear</b>"))
        journey.press(form, "Submit")
        assertEquals("<p>Gutters <b>clear</b></p>",
            journey.waitFor { journey.heldRecord("Inspection", "Title", "Roof check") }?.optString("Summary"))
    }

    /**
     * "<p><br></p>" is markup with no visible text.
     */
    @Test
    fun markupWithoutVisibleTextLeavesTheRichTextFieldEmpty() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Porch check")
        val field = writeSummary(form, "<p><br></p>")
        assertEquals(View.GONE, field.findViewById<View>(R.id.webViewForRichTextField).visibility)
        assertEquals(View.VISIBLE, field.findViewById<View>(R.id.fieldValueEditText).visibility)
        journey.press(form, "Submit")
        // optString gives "" both for an empty value and for a missing key, so this passes whether
        // "Summary" is held empty or not held at all.
        assertEquals("", journey.waitFor { journey.heldRecord("Inspection", "Title", "Porch check") }?.optString("Summary"))
    }

    @Test
    fun anAddressTypedIntoItsPartsIsSubmittedPartByPart() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Gate check")
        val site = journey.field(form, "Site")
        // The field shows the parts the form's meta lists for it, as the meta marks them.
        assertEquals(View.GONE, site.findViewById<View>(R.id.fieldValueEditTextAddressLine2).visibility)
        assertFalse(site.findViewById<View>(R.id.fieldValueEditTextCountry).isEnabled)
        for ((box, text) in listOf(R.id.fieldValueEditTextAddressLine1 to "12 Quay Street",
                R.id.fieldValueEditTextCity to "Leeds", R.id.fieldValueEditTextPostalCode to "LS1 4AB")) {
            val part = site.findViewById<EditText>(box)
            assertEquals(View.VISIBLE, part.visibility)
            part.setText(text)
        }
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Gate check") }!!.getJSONObject("Site")
        assertEquals("12 Quay Street", held.getString("address_line_1"))
        assertEquals("Leeds", held.getString("district_city"))
        assertEquals("LS1 4AB", held.getString("postal_Code"))
    }

    @Test
    fun aMandatoryAddressTypedInFullIsSubmittedWithItsStreet() {
        // Site is made mandatory in a copy of the data file, its country (which a mandatory address needs) one the user picks.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        val fields = data.getJSONObject("forms").getJSONObject("Inspection").getJSONArray("fields")
        // put returns the same JSONObject, so meta is Site's entry inside data, and the change is
        // part of the copy written out below.
        val meta = (0 until fields.length()).map { fields.getJSONObject(it) }.first { it.getString("link_name") == "Site" }.put("is_mandatory", true)
        // Per the comment above, the sixth subfield (index 5) is the country. Removing its
        // is_disabled makes the country box one the user can tap.
        meta.getJSONArray("subfields").getJSONObject(5).remove("is_disabled")
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Quay check")
        val site = journey.field(form, "Site")
        val typed = listOf(R.id.fieldValueEditTextAddressLine1 to "17 Quay Street", R.id.fieldValueEditTextCity to "Galway",
            R.id.fieldValueEditTextState to "Connacht", R.id.fieldValueEditTextPostalCode to "H91 X2Y3")
        for ((box, text) in typed) site.findViewById<EditText>(box).setText(text)
        journey.tap(site.findViewById(R.id.fieldValueEditTextCountry))
        // The country picker is a bottom sheet in the FormFragment's child fragment manager under
        // the tag "BottomSheetTag".
        val sheets = (form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment).childFragmentManager
        val list = journey.waitFor { sheets.findFragmentByTag("BottomSheetTag")?.view }!!.findViewById<ListView>(R.id.bottom_sheet_list_view)
        val ireland = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Ireland" }
        // performItemClick needs a row view, so the adapter builds one for the chosen position.
        list.performItemClick(list.adapter.getView(ireland, null, list), ireland, list.adapter.getItemId(ireland))
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Quay check") }!!.getJSONObject("Site")
        assertEquals(typed.map { it.second } + "Ireland", listOf("address_line_1", "district_city", "state_province", "postal_Code", "country").map { held.optString(it) })
    }

    @Test
    @Config(qualifiers = "h800dp", shadows = [PlaceFindingGeocoder::class])
    fun aMandatoryAddressAsksOnlyForThePartsItShows() {
        // In a copy of the data file Site visit's Address is mandatory and shows line 1, city, state and country (no postal code);
        // the device has a geocoder, which the address asks when a part is typed after its country is picked.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        // Address is the field at index 1 of the Visit form's fields in the data file.
        val meta = data.getJSONObject("forms").getJSONObject("Visit").getJSONArray("fields").getJSONObject(1).put("is_mandatory", true)
        // The subfields are replaced by four entries that hold only link names. The postal code is
        // left out, so a missing postal code must not block Submit.
        meta.put("subfields", JSONArray(listOf("address_line_1", "district_city", "state_province", "country").map { JSONObject().put("link_name", it) }))
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        val form = journey.openForm("Site visit")
        journey.valueBox(form, "Place").setText("Canal office")
        val address = journey.field(form, "Address")
        address.findViewById<EditText>(R.id.fieldValueEditTextAddressLine1).setText("Canal Basin")
        address.findViewById<EditText>(R.id.fieldValueEditTextState).setText("London")
        journey.tap(address.findViewById(R.id.fieldValueEditTextCountry))
        val sheets = (form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment).childFragmentManager
        val list = journey.waitFor { sheets.findFragmentByTag("BottomSheetTag")?.view }!!.findViewById<ListView>(R.id.bottom_sheet_list_view)
        val uk = (0 until list.adapter.count).first { list.adapter.getItem(it) == "United Kingdom" }
        list.performItemClick(list.adapter.getView(uk, null, list), uk, list.adapter.getItemId(uk))
        // The city left empty, Submit names it and holds nothing.
        journey.press(form, "Submit")
        // Reads the text of every TextView in the latest dialog. It is a lambda, so each call
        // reads the dialog as it is at that moment.
        val said = { journey.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        // The failure message prints what the dialog said. waitFor returns that text once it names
        // district_city.
        assertNotNull(said().toString(), journey.waitFor { said().takeIf { "Please enter a value for district_city" in it } })
        assertEquals(0, journey.heldRecords("Visit").length())
        // The message is dismissed with Ok before the city is typed, so the second Submit starts
        // from the form.
        journey.tap(journey.textView(ShadowDialog.getLatestDialog().window!!.decorView, "Ok")!!)
        // Typed too, the address is held with the parts it shows.
        address.findViewById<EditText>(R.id.fieldValueEditTextCity).setText("Islington")
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Visit", "Place", "Canal office") }
        // If nothing is held, the failure message shows what the latest dialog said instead.
        assertNotNull(said().toString(), held)
        assertEquals(listOf("Canal Basin", "Islington", "London", "United Kingdom"),
            listOf("address_line_1", "district_city", "state_province", "country").map { held!!.getJSONObject("Address").optString(it) })
    }

    @Test
    @Config(qualifiers = "h800dp", shadows = [PlaceFindingGeocoder::class, PlayServicesOnDevice::class])
    fun aCountryPickedForAnAddressIsPlacedAndSubmittedWithItsCoordinates() {
        val form = journey.openForm("Site visit")
        journey.valueBox(form, "Place").setText("Lisbon office")
        val address = journey.field(form, "Address")
        // On a tall screen the short form's fields are laid out one under another, none 0 px high, and Place leaves
        // room for the address's country box.
        val place = journey.field(form, "Place")
        val country = address.findViewById<View>(R.id.fieldValueEditTextCountry)
        val submit = journey.textView(form.window.decorView, "Submit")!!
        val heights = listOf(place, address, country, submit).map { it.height }
        val shown = Rect()
        // Checks that every view has a height, that Place uses less than half the window, and that
        // the country box's visible rectangle is as tall as the box. Together these show the box
        // is fully on screen before it is tapped.
        assertTrue("$heights $shown", heights.all { it > 0 } && place.height < form.window.decorView.height / 2 &&
            country.getGlobalVisibleRect(shown) && shown.height() == country.height)
        journey.tap(country)
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        // A search that matches no country says so once.
        val search = sheet.findViewById<EditText>(R.id.search_edit_Text)
        search.setText("Qzxland")
        shadowOf(Looper.getMainLooper()).idle()
        val noChoices = "No choices available"
        // Counts the message among both classic TextViews and Compose nodes. A message drawn once
        // in either form gives 1; one drawn by both gives 2.
        val said = journey.views(sheet).filterIsInstance<TextView>().count { it.text.toString() == noChoices } +
            journey.composeNodes(sheet).count { noChoices in journey.composeTexts(it) }
        assertEquals(1, said)
        // Clearing the search brings back the full list, so Portugal can be found in the adapter.
        search.setText("")
        val list = sheet.findViewById<ListView>(R.id.bottom_sheet_list_view)
        val portugal = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Portugal" }
        list.performItemClick(list.adapter.getView(portugal, null, list), portugal, list.adapter.getItemId(portugal))
        // The device's geocoder places the country; the field's latitude/longitude row shows where.
        val latLng = address.findViewById<TextView>(R.id.fieldValueLatLng)
        // PlaceFindingGeocoder maps "Portugal" to 39.3999, -8.2245. The row joins the two numbers
        // with ", ".
        assertNotNull(latLng.text.toString(), journey.waitFor { latLng.takeIf { it.text.toString() == "39.3999, -8.2245" } })
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Visit", "Place", "Lisbon office") }!!.getJSONObject("Address")
        assertEquals("Portugal", held.getString("country"))
        // Latitude and longitude are held as strings, written as shown, without padding zeros.
        assertEquals("39.3999", held.getString("latitude"))
        assertEquals("-8.2245", held.getString("longitude"))
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun withoutPlayServicesACountryPickedForAnAddressIsPlacedByTheMapsSearch() {
        val maps = ZMapsStandInServer(8796).start()
        val form = journey.openForm("Site visit")
        val address = journey.field(form, "Address")
        val latLng = address.findViewById<TextView>(R.id.fieldValueLatLng)
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        // Opens the picker, picks country and waits for the latitude/longitude row to read shown.
        // An empty shown also needs the not-found hint, so an empty row seen before the search
        // answers does not pass.
        val pick = { country: String, shown: String ->
            journey.tap(address.findViewById(R.id.fieldValueEditTextCountry))
            val list = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
                .findViewById<ListView>(R.id.bottom_sheet_list_view)
            val at = (0 until list.adapter.count).first { list.adapter.getItem(it) == country }
            list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
            assertNotNull(country, journey.waitFor { latLng.takeIf { it.text.toString() == shown &&
                (shown.isNotEmpty() || it.hint.toString() == "The map service could not find this address.") } })
        }
        // The maps search places a country its place list holds; one it doesn't hold, or any while it can't be
        // reached, is not found.
        pick("Kenya", "")
        pick("Portugal", "39.3999, -8.2245")
        maps.stop()
        pick("Spain", "")
    }

    @Test
    @Config(qualifiers = "h800dp", shadows = [PlaceFindingGeocoder::class])
    fun aMandatoryAddressTypedAndGivenItsCountryIsPlacedAndSubmittedWithItsCoordinates() {
        // In a copy of the data file Site visit's Address is mandatory and shows its line 1, city, state and postal code too.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        // Here the Address entry is found by its link name, not by its index, and made mandatory
        // with five parts, the postal code among them.
        val fields = data.getJSONObject("forms").getJSONObject("Visit").getJSONArray("fields")
        (0 until fields.length()).map { fields.getJSONObject(it) }.first { it.getString("link_name") == "Address" }.put("is_mandatory", true)
            .put("subfields", JSONArray(listOf("address_line_1", "district_city", "state_province", "postal_Code", "country").map { JSONObject().put("link_name", it) }))
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        val form = journey.openForm("Site visit")
        journey.valueBox(form, "Place").setText("Canal office")
        val address = journey.field(form, "Address")
        for ((box, text) in listOf(R.id.fieldValueEditTextAddressLine1 to "Canal Basin", R.id.fieldValueEditTextCity to "Islington",
                R.id.fieldValueEditTextState to "London", R.id.fieldValueEditTextPostalCode to "N1 8JX")) address.findViewById<EditText>(box).setText(text)
        journey.tap(address.findViewById(R.id.fieldValueEditTextCountry))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val list = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!.findViewById<ListView>(R.id.bottom_sheet_list_view)
        val uk = (0 until list.adapter.count).first { list.adapter.getItem(it) == "United Kingdom" }
        list.performItemClick(list.adapter.getView(uk, null, list), uk, list.adapter.getItemId(uk))
        // The device's geocoder places the address; the field's latitude/longitude row shows where.
        val latLng = address.findViewById<TextView>(R.id.fieldValueLatLng)
        // The geocoder's query holds the typed parts and the country. It contains "Canal Basin",
        // "Islington", "London" and "United Kingdom", so the known place matches even with "N1
        // 8JX" in it, giving 51.531, -0.0905.
        assertNotNull(latLng.text.toString(), journey.waitFor { latLng.takeIf { it.text.toString() == "51.531, -0.0905" } })
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Visit", "Place", "Canal office") }!!.getJSONObject("Address")
        assertEquals(listOf("51.531", "-0.0905"), listOf(held.getString("latitude"), held.getString("longitude")))
    }

    @Test
    fun aDepotEntryIsSentWithTheDevicesLocation() {
        val app = RuntimeEnvironment.getApplication()
        // Grants both fine and coarse location, so the form may read where the device is.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val form = journey.openForm("Depot")
        journey.valueBox(form, "Name").setText("Dock depot")
        journey.press(form, "Submit")
        // The device's location provider reports where it is until the form has taken it.
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 51.5033; longitude = -0.0195; accuracy = 8f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        // The location is simulated again on every poll, so it keeps arriving until the record is
        // held, whenever the form starts listening.
        val held = journey.waitFor {
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
            journey.heldRecord("Depot", "Name", "Dock depot")
        }
        // The location is held as "latitude,longitude" with no space, unlike the address row's ",
        // ".
        assertEquals("51.5033,-0.0195", held?.optString("zcgeo_location"))
    }
}

/** A device with Play services, whose geocoder the app then asks (Robolectric's device has none). */
@Implements(className = "com.google.android.gms.common.GoogleApiAvailability", isInAndroidSdk = false)
class PlayServicesOnDevice {
    /**
     * Reports success for any context and minimum version.
     */
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}

/** The device's geocoder, finding the places it knows by every part of their name (Robolectric's answers only its listener form). */
@Implements(Geocoder::class)
class PlaceFindingGeocoder {
    companion object {
        /**
         * Known places, each mapped to its latitude and longitude. A multi-part name is matched
         * part by part.
         */
        private val places = mapOf("Portugal" to (39.3999 to -8.2245), "Canal Basin, Islington, London, United Kingdom" to (51.531 to -0.0905))

        @JvmStatic
        @Implementation
        fun isPresent(): Boolean = true
    }

    /**
     * A place matches when each ", "-separated part of its name occurs in the query, ignoring
     * case. For example, "Portugal" matches any query containing "portugal", and the Canal Basin
     * entry matches only if all four parts are present. No match gives an empty list, and at most
     * maxResults places are returned.
     */
    @Implementation
    fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
        places.filterKeys { name -> name.split(", ").all { locationName.contains(it, ignoreCase = true) } }.map { (name, at) ->
            Address(Locale.getDefault()).apply { setAddressLine(0, name); latitude = at.first; longitude = at.second }
        }.take(maxResults)
}
