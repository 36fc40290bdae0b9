package com.zoho.creator.ui.form

import com.zoho.creator.app.AppStartTestState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.SingleLineFieldView
import java.io.File

/** The URL field "Website" of the form "Inspection", filled as a user does from the app's sections and submitted. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UrlFieldTest {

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
    fun aUrlTypedIntoTheNewThemeFormIsSubmitted() {
        val form = journey.openForm("Inspection")
        assertTrue(journey.field(form, "Website") is SingleLineFieldView)
        // The new theme's form has built a view for each of its fields.
        val fragment = form.supportFragmentManager.findFragmentById(R.id.fragment_place) as FormFragment
        for (field in fragment.formVM.loadedForm!!.getFields()) journey.field(form, field.fieldName)
        journey.valueBox(form, "Title").setText("Fence check")
        journey.valueBox(form, "Website").setText("https://example.com/fence")
        journey.press(form, "Submit")
        val held = journey.waitFor { journey.heldRecord("Inspection", "Title", "Fence check") }!!
        assertEquals("https://example.com/fence", held.getJSONObject("Website").getString("value"))
    }
}
