package com.zoho.creator.ui.form

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.zoho.creator.app.AppStartTestState
import com.zoho.creator.framework.model.components.form.AdvancedLookUpSearchCondition
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.ui.form.model.ZCChoiceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import java.io.File

/**
 * The advanced search and the add action of the lookup field "Order" of the form "Inspection", opened from the
 * lookup's sheet as a user does from the app's sections, against the app server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LookupAdvancedSearchTest {

    private val journey = FormJourney()

    /** The app server's data file holds the form "Inspection" (section "Field types"). */
    @Before
    fun startStandIns() = journey.start(File("stubs/server/creator-standin-data.json"))

    /**
     * Stopping waits for any upload threads and forgets earlier starts, so the next test's sign-in
     * and app start begin afresh.
     */
    @After
    fun stopStandIns() = journey.stop()

    /**
     * Also forgets starts once before the class, so starts recorded by an earlier test class in
     * the same process don't reach this class's first test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    /**
     * The search screen lists a label for Customer, Quantity and Email but none for Attachment,
     * which checks which fields count as criteria.
     */
    @Test
    fun theAdvancedSearchOffersTheLookedUpFormsFields() {
        val form = journey.openForm("Inspection")
        journey.tap(journey.valueBox(form, "Order"))
        // The lookup's sheet is a child fragment of the form fragment in fragment_place, found by
        // the tag "BottomSheetTag". Its view is waited for because it appears only after the tap
        // is handled.
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        // The arrow is waited for until it is visible, since views() skips hidden views and tap()
        // climbs to the nearest clickable parent.
        journey.tap(journey.waitFor { sheet.findViewById<View>(R.id.adv_search_dropdown_arrow)?.takeIf { it.visibility == View.VISIBLE } }!!)
        val search = journey.next(form, AdvancedLookUpSearchActivity::class.java)
        for (name in listOf("Customer", "Quantity", "Email")) {
            assertNotNull(name, journey.waitFor { journey.textView(search.window.decorView, name) })
        }
        // A file field is no search criterion.
        assertNull(journey.textView(search.window.decorView, "Attachment"))
    }

    @Test
    fun theSearchShowsOneCriteriaScreenAfterItIsRecreated() {
        val form = journey.openForm("Inspection")
        journey.tap(journey.valueBox(form, "Order"))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        journey.tap(journey.waitFor { sheet.findViewById<View>(R.id.adv_search_dropdown_arrow)?.takeIf { it.visibility == View.VISIBLE } }!!)
        val search = journey.next(form, AdvancedLookUpSearchActivity::class.java)
        // The user turns the device, so the search screen is recreated from its saved state.
        val turned = Robolectric.buildActivity(AdvancedLookUpSearchActivity::class.java, search.intent).setup()
        turned.recreate()
        assertNotNull(journey.waitFor { journey.textView(turned.get().window.decorView, "Customer") })
        // A count of two would mean the restored fragment and a newly added one both sit in
        // fragment_place.
        assertEquals(1, turned.get().supportFragmentManager.fragments.count { it.id == R.id.fragment_place })
    }

    @Test
    fun aConditionSetOnAFieldFiltersTheLookupsRecords() {
        val form = journey.openForm("Inspection")
        journey.tap(journey.valueBox(form, "Order"))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        journey.tap(journey.waitFor { sheet.findViewById<View>(R.id.adv_search_dropdown_arrow)?.takeIf { it.visibility == View.VISIBLE } }!!)
        val search = journey.next(form, AdvancedLookUpSearchActivity::class.java)
        journey.tap(journey.waitFor { journey.textView(search.window.decorView, "Quantity") }!!)
        val condition = journey.next(search, AdvancedLookUpSearchConditionSelectActivity::class.java)
        // The user picks the condition "Greater than" and types the value 2.
        journey.tap(condition.findViewById(R.id.operator_value_textview))
        val operators = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<ListView>(R.id.alert_listview)!!
        // The operator row is found by comparing each adapter item to the localized "greater than"
        // string, so the list's order does not matter.
        val greater = (0 until operators.adapter.count).first { operators.adapter.getItem(it) == condition.getString(R.string.recordlisting_customsearch_label_greaterthan) }
        operators.performItemClick(operators.adapter.getView(greater, null, operators), greater, operators.adapter.getItemId(greater))
        journey.tap(condition.findViewById(R.id.search_value_container))
        val valueDialog = ShadowDialog.getLatestDialog() as AlertDialog
        valueDialog.findViewById<EditText>(R.id.searchvalue_edittext)!!.setText("2")
        valueDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        journey.tap(condition.findViewById<View>(R.id.search_condition_activity_toolbar).findViewById(R.id.doneActionLayout))
        // Robolectric does not pass a finished screen's result to the screen that started it, so
        // the condition's result code and intent are handed to the search screen here.
        shadowOf(search).receiveResult(condition.intent, shadowOf(condition).resultCode, shadowOf(condition).resultIntent)
        // The search lists the condition on its field; Apply hands it to the lookup, whose records are searched by it.
        assertNotNull(journey.waitFor { journey.textView(search.window.decorView, "Greater than 2") })
        journey.tap(search.findViewById<View>(R.id.activity_toolBar).findViewById(R.id.doneActionLayout))
        // Apply finishes the search with the conditions, and the form receives them the same way.
        // The lookup's sheet then searches its records with them.
        shadowOf(form).receiveResult(search.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val list = sheet.findViewById<ListView>(R.id.bottom_sheet_list_view)
        // The wait ends only once the filtered list has arrived, with Globex in it and Initech
        // gone. Until then the sheet may still show the unfiltered rows.
        val shown = journey.waitFor {
            (0 until list.adapter.count).mapNotNull { list.adapter.getItem(it)?.toString() }.takeIf { l -> l.any { "Globex" in it } && l.none { "Initech" in it } }
        }
        // If the wait ran out, shown is null, and comparing true with null fails the test.
        assertEquals(true, shown?.any { "Acme" in it })
    }

    @Test
    fun anOrderAddedFromTheLookupsSheetIsPickedAndSubmitted() {
        val form = journey.openForm("Inspection")
        journey.tap(journey.valueBox(form, "Order"))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        // The add icon opens a new "Order" form, and the title check confirms it.
        journey.tap(journey.waitFor { sheet.findViewById<View>(R.id.lookup_add_icon)?.takeIf { it.visibility == View.VISIBLE } }!!)
        val order = journey.next(form, FormActivity::class.java)
        assertEquals("Order", journey.title(order))
        journey.valueBox(order, "Customer").setText("Stark Industries")
        journey.press(order, "Submit")
        assertNotNull(journey.waitFor { order.isFinishing.takeIf { it } })
        // The new order's result, handed to the first form, picks the added record into the
        // lookup, which is checked by its shown value.
        shadowOf(form).receiveResult(order.intent, shadowOf(order).resultCode, shadowOf(order).resultIntent)
        assertNotNull(journey.waitFor { journey.valueBox(form, "Order").takeIf { it.text.toString() == "Stark Industries" } })
        journey.valueBox(form, "Title").setText("Stark visit")
        journey.press(form, "Submit")
        val added = journey.heldRecord("Order", "Customer", "Stark Industries")!!.getString("ID")
        // The submit reaches the server later, so the held record is waited for.
        assertEquals(added, journey.waitFor { journey.heldRecord("Inspection", "Title", "Stark visit") }?.optString("Order"))
    }

    @Test
    fun aGreaterThanConditionLeftWithoutAValueMatchesNoRecordInsteadOfFailing() {
        // The field and its search condition are built directly, with GREATER_THAN and an empty
        // search value.
        val order = ZCField("Order", ZCFieldType.DROPDOWN, "Order")
        order.displayFieldsForSearch.add(DisplayFieldForSearch("Quantity", "Quantity", ZCFieldType.NUMBER).apply {
            zcCondition = AdvancedLookUpSearchCondition.GREATER_THAN
            searchValue = ""
        })
        val acme = ZCChoice("1", "Acme").apply { displayFieldsValues["Quantity"] = "5" }
        val viewModel = ZCChoiceViewModel(RuntimeEnvironment.getApplication())
        // Expects an empty list: Acme's Quantity of 5 is not counted as greater than an empty
        // value. An exception from parsing the empty value would fail the test.
        assertEquals(0, viewModel.advancedSearchLocal(order, listOf(acme)).size)
    }
}
