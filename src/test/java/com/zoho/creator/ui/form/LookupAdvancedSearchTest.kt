package com.zoho.creator.ui.form

import android.view.View
import com.zoho.creator.app.AppStartTestState
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The advanced search of the lookup field "Order" of the form "Inspection", opened from the
 * lookup's sheet as a user does from the app's sections, against the app server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LookupAdvancedSearchTest {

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

    @Test
    fun theAdvancedSearchOffersTheLookedUpFormsFields() {
        val form = journey.openForm("Inspection")
        journey.tap(journey.valueBox(form, "Order"))
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        val sheet = journey.waitFor { fragment.childFragmentManager.findFragmentByTag("BottomSheetTag")?.view }!!
        journey.tap(journey.waitFor { sheet.findViewById<View>(R.id.adv_search_dropdown_arrow)?.takeIf { it.visibility == View.VISIBLE } }!!)
        val search = journey.next(form, AdvancedLookUpSearchActivity::class.java)
        for (name in listOf("Customer", "Quantity", "Email")) {
            assertNotNull(name, journey.waitFor { journey.textView(search.window.decorView, name) })
        }
        // A file field is no search criterion.
        assertNull(journey.textView(search.window.decorView, "Attachment"))
    }
}
