package com.zoho.creator.ui.form

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.standin.CreatorStandInServer
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity
import org.json.JSONArray
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import unnamed.ArFieldView
import unnamed.CountryFlagInfo
import unnamed.SignatureCanvasView
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The form "Order" of the app "Orders", opened from the app's sections after signing in from the
 * launcher: filled and submitted, checked by the form and by the server, saved as a draft and
 * opened again from the draft list, a choice picked from its sheet, against the app server's
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FormFromSectionsTest {

    private val journey = FormJourney()

    /** The app server's data file holds the form "Order" as its built-in example does, and more forms. */
    @Before
    fun startStandIns() = journey.start(File("stubs/server/creator-standin-data.json"))

    @After
    fun stopStandIns() = journey.stop()

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @Test
    fun filledOrdersReachTheServerOneAfterTheOther() {
        val form = journey.openForm("Order")
        // The value box is one line high: its icons sit beside the text, not stacked under it.
        val box = journey.valueBox(form, "Customer")
        val container = journey.field(form, "Customer").findViewById<View>(R.id.fieldValueEditTextContainer)
        assertTrue("${container.height} for ${box.height}", box.height > 0 && container.height < 2 * box.height)
        for ((customer, quantity) in listOf("Wayne" to "5", "Stark" to "12")) {
            journey.valueBox(form, "Customer").setText(customer)
            journey.valueBox(form, "Quantity").setText(quantity)
            journey.valueBox(form, "Email").setText("orders@$customer.example")
            journey.press(form, "Submit")
            val held = journey.waitFor { journey.heldRecord("Order", "Customer", customer) }
            assertNotNull("no $customer among " + journey.heldRecords("Order"), held)
            assertEquals(quantity, held!!.optString("Quantity"))
            assertEquals("orders@$customer.example", held.optString("Email"))
            // The form starts afresh for the next order.
            assertNotNull(journey.waitFor { journey.valueBox(form, "Customer").takeIf { it.text.isEmpty() } })
        }
    }

    @Test
    fun entriesAreCheckedByTheFormAndRefusalsOfTheServerAreShown() {
        val form = journey.openForm("Order")
        val held = journey.heldRecords("Order").length()
        // A mandatory field left empty is answered before anything is sent.
        journey.valueBox(form, "Quantity").setText("2")
        journey.press(form, "Submit")
        assertNotNull(journey.fieldTexts(form, "Customer").toString(),
            journey.waitFor { journey.fieldTexts(form, "Customer").takeIf { "Please enter a value for Customer" in it } })
        // A malformed email is answered by the field once the user moves on.
        journey.valueBox(form, "Customer").setText("Umbrella")
        journey.valueBox(form, "Email").requestFocus()
        journey.valueBox(form, "Email").setText("not an email")
        journey.valueBox(form, "Customer").requestFocus()
        journey.press(form, "Submit")
        assertNotNull(journey.fieldTexts(form, "Email").toString(),
            journey.waitFor { journey.fieldTexts(form, "Email").takeIf { "Enter a valid email" in it } })
        assertEquals(held, journey.heldRecords("Order").length())
        // A customer the server already holds passes the form's checks and is refused by the server.
        journey.valueBox(form, "Email").requestFocus()
        journey.valueBox(form, "Email").setText("")
        journey.valueBox(form, "Customer").requestFocus()
        journey.valueBox(form, "Customer").setText("Acme")
        journey.press(form, "Submit")
        assertNotNull(journey.fieldTexts(form, "Customer").toString(),
            journey.waitFor { journey.fieldTexts(form, "Customer").takeIf { "Customer Acme already exists" in it } })
        assertEquals(held, journey.heldRecords("Order").length())
    }

    private fun heldDrafts(): JSONArray {
        val url = URL("http://127.0.0.1:8099/api/v2/jane/orders/form/Order/drafts")
        val connection = url.openConnection().apply { setRequestProperty("Authorization", "Zoho-oauthtoken test-token") }
        return JSONObject(connection.getInputStream().bufferedReader().readText()).getJSONArray("drafts")
    }

    @Test
    fun aSavedDraftIsListedAndOpensIntoTheForm() {
        val form = journey.openForm("Order")
        journey.valueBox(form, "Customer").setText("Draft Co")
        journey.valueBox(form, "Quantity").setText("4")
        journey.press(form, "Save draft")
        assertNotNull(journey.waitFor { heldDrafts().takeIf { it.length() == 1 } })
        assertNotNull(journey.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Draft saved" } })
        // The form starts afresh and its toolbar now offers the drafts.
        assertNotNull(journey.waitFor { journey.valueBox(form, "Customer").takeIf { it.text.isEmpty() } })
        val (started, list) = openDrafts(form)
        val row = draftRow(list, "Draft Co")
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isFinishing)
        val chosen = shadowOf(list)
        shadowOf(form).receiveResult(started, chosen.resultCode, chosen.resultIntent)
        assertNotNull(journey.waitFor { journey.valueBox(form, "Customer").takeIf { it.text.toString() == "Draft Co" } })
        assertEquals("4", journey.valueBox(form, "Quantity").text.toString())
    }

    /** Taps the drafts item of [form]'s toolbar and builds the drafts list it starts. */
    private fun openDrafts(form: FormActivity): Pair<Intent, PreviewDraftsComposeActivity> {
        val drafts = journey.waitFor { journey.views(form.window.decorView).filterIsInstance<Toolbar>().firstNotNullOfOrNull { it.menu.findItem(R.id.preview_draft_item)?.takeIf { item -> item.isVisible }?.actionView } }
        journey.tap(drafts!!)
        val started = shadowOf(form).nextStartedActivity
        assertEquals(PreviewDraftsComposeActivity::class.java.name, started.component?.className)
        return started to Robolectric.buildActivity(PreviewDraftsComposeActivity::class.java, started).setup().get()
    }

    /** The listed draft that shows [text] and opens on a tap. */
    private fun draftRow(list: PreviewDraftsComposeActivity, text: String): SemanticsNode? {
        val row = journey.waitFor { journey.composeNodes(list).firstOrNull { text in journey.composeTexts(it) && it.config.contains(SemanticsActions.OnClick) } }
        assertNotNull(journey.composeNodes(list).map { journey.composeTexts(it) }.toString(), row)
        return row
    }

    @Test
    fun draftsOfAFormNamedApartFromItsLinkNameAreListed() {
        // The form "Site visit" (link name "Visit", section "Field types") takes drafts.
        val form = journey.openForm("Site visit")
        // It scans no cards and holds no drafts yet: its bar shows neither icon.
        val menu = journey.views(form.window.decorView).filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.form_card_scan) != null }.menu
        assertEquals(listOf(false, false), listOf(menu.findItem(R.id.form_card_scan).isVisible, menu.findItem(R.id.preview_draft_item).isVisible))
        journey.valueBox(form, "Place").setText("North yard")
        journey.press(form, "Save draft")
        assertNotNull(journey.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Draft saved" } })
        // The list shows the draft's Place; its Address, left empty, is left out (not listed as its empty parts).
        val row = draftRow(openDrafts(form).second, "North yard")!!
        assertEquals(listOf("Place", "North yard"), journey.composeTexts(row).drop(1))
    }

    @Test
    fun aContactDraftOpensWithItsNameAndAddressPartsAndSubmitsThem() {
        // Drafts are turned on for the form "Contact" in a copy of the data file.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        data.getJSONObject("forms").getJSONObject("Contact").put("allow_drafts", true)
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        val form = journey.openForm("Contact")
        val boxes = listOf("Name" to R.id.fieldValueEditTextFirstName, "Name" to R.id.fieldValueEditTextLastName, "Email" to R.id.fieldValueEditText,
            "Address" to R.id.fieldValueEditTextAddressLine1, "Address" to R.id.fieldValueEditTextCity, "Address" to R.id.fieldValueEditTextState,
            "Address" to R.id.fieldValueEditTextPostalCode, "Address" to R.id.fieldValueEditTextCountry)
        fun box(at: Int) = journey.field(form, boxes[at].first).findViewById<EditText>(boxes[at].second)
        val typed = listOf("Wanjiru", "Kamau", "wanjiru@kamau.example", "14 Kimathi Street", "Nairobi", "Nairobi County", "00100")
        typed.forEachIndexed { at, text -> box(at).setText(text) }
        // The country is picked from its box's sheet.
        journey.tap(box(7))
        val sheets = (form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment).childFragmentManager
        val list = journey.waitFor { sheets.findFragmentByTag("BottomSheetTag")?.view }!!.findViewById<ListView>(R.id.bottom_sheet_list_view)
        val kenya = (0 until list.adapter.count).first { list.adapter.getItem(it) == "Kenya" }
        list.performItemClick(list.adapter.getView(kenya, null, list), kenya, list.adapter.getItemId(kenya))
        journey.press(form, "Save draft")
        assertNotNull(journey.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Draft saved" } })
        assertNotNull(journey.waitFor { box(2).takeIf { it.text.isEmpty() } })
        val (started, drafts) = openDrafts(form)
        draftRow(drafts, "wanjiru@kamau.example")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(form).receiveResult(started, shadowOf(drafts).resultCode, shadowOf(drafts).resultIntent)
        // Every part comes back into its box, and Submit sends them.
        assertNotNull(journey.waitFor { box(2).takeIf { it.text.isNotEmpty() } })
        assertEquals(typed + "Kenya", boxes.indices.map { box(it).text.toString() })
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Contact", "Email", "wanjiru@kamau.example") }!!
        assertEquals(listOf("Wanjiru", "Kamau"), held.getJSONObject("Name").let { listOf(it.optString("first_name"), it.optString("last_name")) })
        assertEquals(listOf("14 Kimathi Street", "Nairobi", "Nairobi County", "00100", "Kenya"), held.getJSONObject("Address")
            .let { a -> listOf("address_line_1", "district_city", "state_province", "postal_Code", "country").map { a.optString(it) } })
    }

    @Test
    fun aChoicePickedFromItsSheetIsShownAndSubmitted() {
        val form = journey.openForm("Order")
        journey.valueBox(form, "Customer").setText("Hooli")
        journey.tap(journey.valueBox(form, "Status"))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }
        assertNotNull(sheet)
        val list = journey.waitFor { sheet!!.findViewById<ListView>(R.id.bottom_sheet_list_view)?.takeIf { (it.adapter?.count ?: 0) > 1 } }!!
        val closed = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().contains("Closed") }
        list.performItemClick(list.adapter.getView(closed, null, list), closed, list.adapter.getItemId(closed))
        assertNotNull(journey.waitFor { journey.valueBox(form, "Status").takeIf { it.text.toString() == "Closed" } })
        journey.press(form, "Submit")
        assertEquals("Closed", journey.waitFor { journey.heldRecord("Order", "Customer", "Hooli") }?.optString("Status"))
    }

    @Test
    fun aFilePickedIntoTheAttachmentIsSubmittedWithTheOrder() {
        val form = journey.openForm("Order")
        journey.valueBox(form, "Customer").setText("Pied Piper")
        val field = journey.field(form, "Attachment")
        journey.tap(field.findViewById(R.id.fieldValueBeforeSelect))
        // The system's file picker answers with a file it holds.
        val picker = shadowOf(form).nextStartedActivityForResult
        val picked = Uri.parse("content://com.android.providers.downloads.documents/document/ann_invoice.txt")
        shadowOf(form.contentResolver).registerInputStream(picked, ByteArrayInputStream("Invoice 7: 3 crates, 120 EUR".toByteArray()))
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The field's row shows the picked file's name.
        assertNotNull(journey.waitFor { journey.textView(field, "ann_invoice.txt")?.takeIf { it.width > 0 } })
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Order", "Customer", "Pied Piper") }?.optString("Attachment")
        assertEquals("Invoice 7: 3 crates, 120 EUR", journey.creator.data().getJSONObject("files").optString(held))
    }

    @Test
    fun aMachineIsSubmittedFromTheFormWithItsArModelField() {
        val form = journey.openForm("Machine")
        val model = journey.field(form, "Model")
        assertTrue(model is ArFieldView)
        // Its Model opens the sheet listing the models of the field's set; with no AR on the device, a tap picks one.
        journey.tap(model.findViewById(R.id.fieldValueBeforeSelect))
        val sheet = journey.waitFor { form.supportFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        for (text in listOf("Model", "Machines", "Pump", "Chair")) assertNotNull(text, journey.waitFor { journey.textView(sheet, text)?.takeIf { it.height > 0 } })
        journey.tap(journey.textView(sheet, "Chair")!!)
        assertNotNull(journey.waitFor { journey.textView(journey.field(form, "Model"), "Chair")?.takeIf { it.width > 0 } })
        journey.valueBox(form, "Name").setText("Barber chair")
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Machine", "Name", "Barber chair") }
        assertEquals("chair_model", held?.optJSONObject("Model")?.optString("model_file_key"))
    }

    @Test
    fun aMachineDraftOpensWithItsArModelAndSubmitsIt() {
        // Drafts are turned on for the form "Machine" in a copy of the data file.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        data.getJSONObject("forms").getJSONObject("Machine").put("allow_drafts", true)
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        val form = journey.openForm("Machine")
        journey.tap(journey.field(form, "Model").findViewById(R.id.fieldValueBeforeSelect))
        val sheet = journey.waitFor { form.supportFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        journey.tap(journey.waitFor { journey.textView(sheet, "Pump")?.takeIf { it.height > 0 } }!!)
        journey.valueBox(form, "Name").setText("Bilge pump")
        journey.press(form, "Save draft")
        assertNotNull(journey.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Draft saved" } })
        assertNotNull(journey.waitFor { journey.valueBox(form, "Name").takeIf { it.text.isEmpty() } })
        val (started, drafts) = openDrafts(form)
        draftRow(drafts, "Bilge pump")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(form).receiveResult(started, shadowOf(drafts).resultCode, shadowOf(drafts).resultIntent)
        // The draft's model comes back into the field, and Submit sends it.
        assertNotNull(journey.waitFor { journey.textView(journey.field(form, "Model"), "Pump")?.takeIf { it.width > 0 } })
        journey.press(form, "Submit")
        assertEquals("pump_model", journey.waitFor { journey.heldRecord("Machine", "Name", "Bilge pump") }?.optJSONObject("Model")?.optString("model_file_key"))
    }

    @Test
    fun anInspectionsDecisionBoxTakesATapRunsItsActionsAndIsSubmittedTicked() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Gas leak")
        val box = journey.field(form, "Urgent").findViewById<SwitchCompat>(R.id.switchButton)
        journey.tap(box)
        assertTrue(box.isChecked)
        // Ticked, Urgent's on-user-input script sets the Severity, which its radio list shows ticked; the Submit waits for it.
        assertNotNull(journey.waitFor { journey.composeNodes(journey.field(form, "Severity")).firstOrNull { "High" in journey.composeTexts(it) && it.config.getOrNull(SemanticsProperties.Selected) == true } })
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Gas leak") }
        assertEquals("true", held?.optString("Urgent"))
        assertEquals("High", held?.optString("Severity"))
    }

    @Test
    fun aScriptsHideShowAndDisableReachTheScreen() {
        // In a copy of the data file the Inspection's Notes start hidden, and Urgent's script also hides the Code, shows the Notes and disables the Weight and the Severity.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        val fields = data.getJSONObject("forms").getJSONObject("Inspection").getJSONArray("fields")
        fields.getJSONObject(4).put("is_hidden", true)
        val actions = fields.getJSONObject(26).getJSONObject("on_user_input").getJSONArray("actions")
        for ((task, field) in listOf("hide" to "Code", "show" to "Notes", "disable" to "Weight", "disable" to "Severity")) actions.put(JSONObject().put("task", task).put("field", field))
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        val form = journey.openForm("Inspection")
        assertEquals(View.GONE, journey.field(form, "Notes").visibility)
        journey.valueBox(form, "Code").setText("INSP-9")
        journey.tap(journey.field(form, "Urgent").findViewById<SwitchCompat>(R.id.switchButton))
        // The Code leaves the screen, the Notes come back empty, the Weight takes no typing, and the disabled Severity stays shown.
        assertNotNull(journey.waitFor { journey.field(form, "Code").takeIf { it.visibility == View.GONE } })
        assertEquals(listOf(View.VISIBLE, "", false, View.VISIBLE), listOf(journey.field(form, "Notes").visibility, journey.valueBox(form, "Notes").text.toString(), journey.valueBox(form, "Weight").isEnabled, journey.field(form, "Severity").visibility))
    }

    @Test
    fun anInspectionDraftOpensWithItsMediaFieldsAndDecisionBoxAndALaterDraftIsSaved() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Roof check")
        journey.tap(journey.field(form, "Urgent").findViewById<SwitchCompat>(R.id.switchButton))
        journey.press(form, "Save draft")
        assertNotNull(journey.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Draft saved" } })
        assertNotNull(journey.waitFor { journey.valueBox(form, "Title").takeIf { it.text.isEmpty() } })
        // Opened, the draft refreshes every field (its video, voice note and signature built again) and shows its values.
        val (started, list) = openDrafts(form)
        draftRow(list, "Roof check")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(form).receiveResult(started, shadowOf(list).resultCode, shadowOf(list).resultIntent)
        assertNotNull(journey.waitFor { journey.valueBox(form, "Title").takeIf { it.text.toString() == "Roof check" } })
        assertTrue(journey.field(form, "Urgent").findViewById<SwitchCompat>(R.id.switchButton).isChecked)
        assertEquals("", journey.valueBox(form, "Website").text.toString())
        // A later draft is saved still.
        ShadowToast.reset()
        journey.valueBox(form, "Title").setText("Roof check, second visit")
        journey.press(form, "Save draft")
        assertNotNull(journey.waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Draft saved" } })
        assertNotNull(journey.waitFor { journey.valueBox(form, "Title").takeIf { it.text.isEmpty() } })
    }

    @Test
    fun anInspectionDraftOpensWithItsWebsiteAndOrderAndSubmitsThem() {
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Dock check")
        journey.valueBox(form, "Website").setText("https://example.com/dock")
        journey.tap(journey.valueBox(form, "Order"))
        val sheets = (form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment).childFragmentManager
        val list = journey.waitFor { sheets.findFragmentByTag("BottomSheetTag")?.view?.findViewById<ListView>(R.id.bottom_sheet_list_view)?.takeIf { (it.adapter?.count ?: 0) >= 3 } }!!
        val acme = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().contains("Acme") }
        list.performItemClick(list.adapter.getView(acme, null, list), acme, list.adapter.getItemId(acme))
        assertNotNull(journey.waitFor { journey.valueBox(form, "Order").takeIf { it.text.toString() == "Acme" } })
        journey.press(form, "Save draft")
        assertNotNull(journey.waitFor { journey.valueBox(form, "Title").takeIf { it.text.isEmpty() } })
        // Opened, the draft shows its URL and the looked-up order's customer, and Submit sends them.
        val (started, drafts) = openDrafts(form)
        draftRow(drafts, "Dock check")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(form).receiveResult(started, shadowOf(drafts).resultCode, shadowOf(drafts).resultIntent)
        assertNotNull(journey.waitFor { journey.valueBox(form, "Title").takeIf { it.text.toString() == "Dock check" } })
        assertEquals(listOf("https://example.com/dock", "Acme"), listOf("Website", "Order").map { journey.valueBox(form, it).text.toString() })
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Dock check") }!!
        assertEquals(listOf("https://example.com/dock", "101"), listOf(held.getJSONObject("Website").getString("value"), held.getString("Order")))
    }

    @Test
    fun aMandatoryNameAsksForThePrefixItShows() {
        // In a copy of the data file the Inspector is mandatory; the user types the first and last name and picks no prefix.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        data.getJSONObject("forms").getJSONObject("Inspection").getJSONArray("fields").getJSONObject(1).put("is_mandatory", true)
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Prefix check")
        val inspector = journey.field(form, "Inspector")
        inspector.findViewById<EditText>(R.id.fieldValueEditTextFirstName).setText("Ada")
        inspector.findViewById<EditText>(R.id.fieldValueEditTextLastName).setText("Lovelace")
        val held = journey.heldRecords("Inspection").length()
        journey.press(form, "Submit")
        val said = { journey.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        assertNotNull(said().toString(), journey.waitFor { said().takeIf { "Please enter a value for prefix" in it } })
        assertEquals(held, journey.heldRecords("Inspection").length())
    }

    @Test
    fun aMandatoryNamesPrefixPickedAfterItsNamesIsHeldWithThem() {
        // In a copy of the data file the Inspector is mandatory; the user types the first and last name, the last name's box focused, then picks Dr.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        data.getJSONObject("forms").getJSONObject("Inspection").getJSONArray("fields").getJSONObject(1).put("is_mandatory", true)
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        val form = journey.openForm("Inspection")
        journey.valueBox(form, "Title").setText("Name check")
        val inspector = journey.field(form, "Inspector")
        // Each box takes focus as a tap gives it (the activity's focus as Robolectric reports it is set by hand).
        for ((id, text) in listOf(R.id.fieldValueEditTextFirstName to "Rosalind", R.id.fieldValueEditTextLastName to "Franklin")) {
            val typed = inspector.findViewById<EditText>(id).apply { assertTrue(isShown && requestFocus()) }
            shadowOf(form).setCurrentFocus(typed)
            typed.setText(text)
        }
        journey.tap(inspector.findViewById(R.id.fieldValueEditTextPrefix))
        val sheet = (form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment).childFragmentManager
        val list = journey.waitFor { sheet.findFragmentByTag("BottomSheetTag")?.view?.findViewById<ListView>(R.id.bottom_sheet_list_view)?.takeIf { (it.adapter?.count ?: 0) > 1 } }!!
        val dr = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Dr." }
        list.performItemClick(list.adapter.getView(dr, null, list), dr, list.adapter.getItemId(dr))
        shadowOf(Looper.getMainLooper()).idle()
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Name check") }
        assertEquals("""{"prefix":"Dr.","first_name":"Rosalind","last_name":"Franklin","suffix":""}""", held?.getJSONObject("Inspector")?.toString())
    }

    @Test
    @Config(shadows = [FileWritingMediaRecorder::class])
    fun mandatoryFieldsKeepWhatTheUserGivesThemANamesScriptRunsAndSubmitChecksThem() {
        // In a copy of the data file every Inspection field is mandatory, Site's country one the user picks, Photos taken from the
        // gallery too, and the name Dr. Ada Lovelace given as Inspector sets the Notes.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        val fields = data.getJSONObject("forms").getJSONObject("Inspection").getJSONArray("fields")
        for (i in 0 until fields.length()) fields.getJSONObject(i).put("is_mandatory", true)
        fields.getJSONObject(1).put("has_on_user_input", true).put("on_user_input", JSONObject("""{"value": "{\"prefix\":\"Dr.\",\"first_name\":\"Ada\",\"last_name\":\"Lovelace\",\"suffix\":\"\"}",
            "actions": [{"task": "setvalue", "field": "Notes", "value": "Ada on site"}]}"""))
        fields.getJSONObject(2).getJSONArray("subfields").getJSONObject(5).remove("is_disabled")
        fields.getJSONObject(20).put("input_scan", JSONObject().put("from_gallery", true))
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val form = journey.openForm("Inspection")
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        fun box(field: String, id: Int) = journey.field(form, field).findViewById<EditText>(id)
        /** The picker the form started answers with [file] (one of the app's files, or a document of the system's for a .pdf). */
        fun answer(file: String) {
            val picked = if (file.endsWith(".pdf")) Uri.parse("content://com.android.providers.downloads.documents/document/$file") else Uri.fromFile(File(form.cacheDir, file).apply { writeText(file) })
            shadowOf(form.contentResolver).registerInputStream(picked, ByteArrayInputStream(file.toByteArray()))
            shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
            shadowOf(Looper.getMainLooper()).idle()
        }
        /** Taps [field] and, asked where its file comes from, [choice]: the picker answers with [file]. */
        fun choose(field: String, choice: Int, file: String) {
            journey.tap(journey.field(form, field).findViewById(R.id.fieldValueBeforeSelect))
            val choices = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
            val at = (0 until choices.adapter.count).first { choices.adapter.getItem(it) == form.getString(choice) }
            choices.performItemClick(choices.adapter.getView(at, null, choices), at, choices.adapter.getItemId(at))
            answer(file)
        }
        /** Taps [view] of the form (if given), builds the screen it starts and hands back the result that [use] finishes it with. */
        fun <A : Activity> onScreen(view: View?, type: Class<A>, use: (A) -> Unit) {
            view?.let { journey.tap(it) }
            val request = journey.waitFor { shadowOf(form).nextStartedActivity }!!
            val screen = Robolectric.buildActivity(type, request).setup().get()
            use(screen)
            assertNotNull(journey.waitFor { screen.isFinishing.takeIf { it } })
            shadowOf(form).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
        }
        /** Clicks the node under [root] that reads [text]. */
        fun click(root: View, text: String) {
            journey.composeNodes(root).first { journey.composeTexts(it) == listOf(text) && it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()
            shadowOf(Looper.getMainLooper()).idle()
        }
        /** Taps [view] and, on the sheet it opens, the row whose item [row] names; gives the sheet. */
        fun pick(view: View, row: (Any) -> Boolean): View {
            journey.tap(view)
            val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
            val list = journey.waitFor { sheet.findViewById<ListView>(R.id.bottom_sheet_list_view)?.takeIf { (it.adapter?.count ?: 0) > 1 } }!!
            val at = (0 until list.adapter.count).first { row(list.adapter.getItem(it)) }
            list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
            shadowOf(Looper.getMainLooper()).idle()
            return sheet
        }
        /** Taps [field]'s box and, on the date or time sheet it opens, [label]. */
        fun onSheet(field: String, label: String) {
            journey.tap(journey.valueBox(form, field))
            val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag") as? DateTimeBottomSheetFragment }!!
            click(sheet.dialog!!.window!!.decorView, label)
            assertNotNull(journey.waitFor { sheet.isAdded.takeIf { !it } })
        }
        // Typed into the Site's boxes, the Phone and the Inspector's name (country, dial code and prefix picked), each box keeps its text.
        pick(box("Inspector", R.id.fieldValueEditTextPrefix)) { it.toString() == "Dr." }
        val typed = listOf(Triple("Site", R.id.fieldValueEditTextAddressLine1, "17 Quay Street"), Triple("Site", R.id.fieldValueEditTextCity, "Galway"),
            Triple("Site", R.id.fieldValueEditTextState, "Connacht"), Triple("Site", R.id.fieldValueEditTextPostalCode, "H91 X2Y3"),
            Triple("Phone", R.id.fieldValueEditTextPhoneNumber, "871234567"), Triple("Inspector", R.id.fieldValueEditTextFirstName, "Ada"),
            Triple("Inspector", R.id.fieldValueEditTextLastName, "Lovelace"))
        typed.forEach { (field, id, text) -> box(field, id).setText(text) }
        pick(box("Site", R.id.fieldValueEditTextCountry)) { it == "Ireland" }
        pick(box("Phone", R.id.fieldValueEditTextDialCode)) { (it as CountryFlagInfo).countryName == "Ireland" }
        assertEquals(typed.map { it.third } + "Ireland" + "+353" + "Dr.", (typed.map { (field, id, _) -> box(field, id) } + box("Site", R.id.fieldValueEditTextCountry) +
            box("Phone", R.id.fieldValueEditTextDialCode) + box("Inspector", R.id.fieldValueEditTextPrefix)).map { it.text.toString() })
        // The name's script has run: the value it sets shows in the Notes.
        assertNotNull(journey.waitFor { journey.valueBox(form, "Notes").takeIf { it.text.toString() == "Ada on site" } })
        // A photo, photos, a video, a file, documents, a voice note and a signature are added.
        choose("Photo", R.string.form_label_uploadphoto, "roof.png")
        // Photos from the gallery: the system's photo picker answers with a photo its provider names; the preview shows it and its Upload keeps it.
        click(journey.field(form, "Photos"), "Upload")
        journey.tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.galleryLayout))
        val photo = form.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, "yard.png") })!!
        form.contentResolver.query(photo, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); File(it.getString(0)).apply { parentFile!!.mkdirs() }.writeText("yard") }
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        onScreen(null, MultiImagePreviewActivity::class.java) { preview ->
            assertNotNull(journey.waitFor { preview.findViewById<RecyclerView>(R.id.previewThumbnailRecycler).adapter?.itemCount?.takeIf { it == 1 } })
            journey.tap(preview.findViewById(R.id.uploadButton))
        }
        choose("Video", R.string.form_label_choosevideo, "walk.mp4")
        journey.tap(journey.field(form, "Report").findViewById(R.id.fieldValueBeforeSelect))
        answer("report.pdf")
        click(journey.field(form, "Documents"), "Upload")
        answer("plan.txt")
        onScreen(journey.textView(journey.field(form, "Voice_Note"), "Tap to add an audio file")!!, AudioRecordActivity::class.java) { screen ->
            journey.tap(screen.findViewById(R.id.recordBtnLayout))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            journey.tap(screen.findViewById(R.id.stopButtonLayout))
        }
        onScreen(journey.field(form, "Signature").findViewById(R.id.fieldValueBeforeSelect), SignatureFieldActivity::class.java) { screen ->
            val canvas = journey.views(screen.window.decorView).first { it is SignatureCanvasView }
            for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_UP to 120f)) canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 20f, 0))
            journey.tap(screen.findViewById(R.id.doneActionLayout))
        }
        // The other fields are typed, picked from their sheets, written on their screens or ticked (Urgent's script sets the Severity).
        for ((field, text) in listOf("Weight" to "12.5", "Cost" to "40", "Progress" to "60", "Website" to "https://example.com/quay", "Code" to "INSP-17")) journey.valueBox(form, field).setText(text)
        onSheet("Visit_Date", "20")
        onSheet("Visit_Time", "Done")
        onSheet("Due", "Done")
        journey.tap(pick(journey.valueBox(form, "Tags")) { "High" in it.toString() }.findViewById(R.id.cancel_text_view))
        click(journey.field(form, "Checks"), "Low")
        pick(journey.valueBox(form, "Order")) { "Acme" in it.toString() }
        onScreen(journey.field(form, "Items").findViewById(R.id.addNewHeaderLayout), FormActivity::class.java) { screen ->
            journey.valueBox(screen, "Product").setText("Bolts")
            journey.valueBox(screen, "Count").setText("40")
            journey.press(screen, "Done")
        }
        onScreen(journey.field(form, "Summary").findViewById(R.id.fieldValueEditText), RichTextEditorActivity::class.java) { editor ->
            val page = journey.waitFor { journey.views(editor.window.decorView).filterIsInstance<WebView>().firstOrNull() }!!
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            journey.tap(editor.findViewById(R.id.doneActionLayout))
            shadowOf(page).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote("<p>Quay clear</p>"))
        }
        journey.tap(journey.field(form, "Urgent").findViewById<SwitchCompat>(R.id.switchButton))
        // Submit waits for no field's run: it refuses the form, its Title alone left empty, and nothing is held.
        val held = journey.heldRecords("Inspection").length()
        journey.press(form, "Submit")
        assertNotNull(journey.fieldTexts(form, "Title").toString(), journey.waitFor { journey.fieldTexts(form, "Title").takeIf { "Please enter a value for Title" in it } })
        assertEquals(held, journey.heldRecords("Inspection").length())
        // The Title typed, Submit holds the record as the form shows it.
        journey.valueBox(form, "Title").setText("Quay check")
        journey.press(form, "Submit")
        val record = journey.waitFor { journey.heldRecord("Inspection", "Title", "Quay check") }!!
        assertEquals(listOf("17 Quay Street", "+353871234567", "Ada", "Bolts", true), listOf(record.getJSONObject("Site").getString("address_line_1"), record.getString("Phone"),
            record.getJSONObject("Inspector").getString("first_name"), record.getJSONArray("Items").getJSONObject(0).getString("Product"),
            journey.creator.data().getJSONObject("files").has(record.getJSONArray("Photos").getString(0))))
    }

    @Test
    fun anInspectionsRuleShowsItsCostForTheHighTagAloneAndSubmitHoldsTheCostOnlyThen() {
        // The form's rule shows the Cost when High alone is ticked in its Tags and hides it otherwise: the form opens without it.
        val form = journey.openForm("Inspection")
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        fun costShown() = journey.field(form, "Cost").isShown
        /** Ticks [choice] on the Tags' sheet and closes it. */
        fun tick(choice: String) {
            journey.tap(journey.valueBox(form, "Tags"))
            val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
            val list = journey.waitFor { sheet.findViewById<ListView>(R.id.bottom_sheet_list_view)?.takeIf { (it.adapter?.count ?: 0) >= 2 } }!!
            val at = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().contains(choice) }
            list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
            journey.tap(sheet.findViewById(R.id.cancel_text_view))
        }
        assertEquals(false, costShown())
        // High shows it; the cost typed, Submit holds it.
        journey.valueBox(form, "Title").setText("Crane check")
        tick("High")
        assertEquals(true, costShown())
        journey.valueBox(form, "Cost").setText("40")
        journey.press(form, "Submit")
        assertEquals("40", journey.waitFor { journey.heldRecord("Inspection", "Title", "Crane check") }?.optString("Cost"))
        // On the fresh form, High then Low too hides it again, and Submit leaves the cost typed in between out.
        assertNotNull(journey.waitFor { journey.valueBox(form, "Title").takeIf { it.text.isEmpty() } })
        journey.valueBox(form, "Title").setText("Fence check")
        tick("High")
        journey.valueBox(form, "Cost").setText("15")
        tick("Low")
        assertEquals(false, costShown())
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Fence check") }!!
        assertEquals(listOf("[\"Low\",\"High\"]", false), listOf(held.optJSONArray("Tags")?.toString(), held.has("Cost")))
    }

    @Test
    fun aRuleOnAChoicePickedFromItsSheetShowsItsFieldForThatChoiceAlone() {
        // In a copy of the data file, a rule on the Order's Status shows its Email when the order is Closed and hides it otherwise.
        val data = JSONObject(File("stubs/server/creator-standin-data.json").readText())
        data.getJSONObject("forms").getJSONObject("Order").put("rules", JSONArray("""[{"execute_on": 3, "condition": "Status == \"Closed\"",
            "condition_fields": ["Status"], "tasks": [{"task_type": 4, "task_config": {"FIELDS": ["Email"]}}]}]"""))
        journey.creator.stop()
        journey.creator = CreatorStandInServer(8099, File.createTempFile("creator-standin-data", ".json").apply { deleteOnExit(); writeText(data.toString()) })
        journey.creator.start()
        val form = journey.openForm("Order")
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        fun emailShown() = journey.field(form, "Email").isShown
        fun pick(choice: String) {
            journey.tap(journey.valueBox(form, "Status"))
            val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
            val list = journey.waitFor { sheet.findViewById<ListView>(R.id.bottom_sheet_list_view)?.takeIf { (it.adapter?.count ?: 0) > 1 } }!!
            val at = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().contains(choice) }
            list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(false, emailShown())
        pick("Closed")
        assertEquals(true, emailShown())
        pick("Open")
        assertEquals(false, emailShown())
    }

    /** A payment's redirect to another form than this one is followed and the payment panel slides out. */
    @Test
    fun aPaymentPanelSlidesOutOnARedirectToAnotherForm() {
        val form = journey.openForm("Order")
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val layout = LinearLayout(form).apply { id = R.id.payment_parent_linear_layout }
        form.addContentView(layout, ViewGroup.LayoutParams(-1, -1))
        val toolbar = journey.views(form.window.decorView).filterIsInstance<Toolbar>().first()
        val panel = PaymentPanel(form, fragment, "jane", "orders", "Order", "https://pay.example/", toolbar)
        assertEquals(false, panel.blockOpenURLForComponent(ZCComponent("jane", "orders", ZCComponentType.FORM, "Inspection", "Inspection")))
        PaymentPanel::class.java.getDeclaredField("paymentResponse").apply { isAccessible = true }
            .set(panel, ZCActionResult().apply { openUrlValue = "https://www.example.com/thanks" })
        panel.onTaskStarted()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, layout.visibility)
    }
}
