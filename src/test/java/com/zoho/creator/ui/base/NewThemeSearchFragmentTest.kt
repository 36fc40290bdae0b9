package com.zoho.creator.ui.base

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.ui.base.compose.theme.NewThemeHostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.BeforeClass
import org.junit.After
import com.zoho.creator.app.AppStartTestState
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewThemeSearchFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun forgetEarlierStarts() = AppStartTestState.forgetEarlierStarts()
    }

    @After
    fun forgetThisStart() = AppStartTestState.forgetEarlierStarts()

    /** Stands where the report is: it shows the search sheet and takes its result. */
    class ReportHost : Fragment() {
        // These start at 0 and null, so the asserted 11 and -1 show the callback ran.
        var requestCode = 0
        var resultCode = 0
        var data: Intent? = null
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            this.requestCode = requestCode
            this.resultCode = resultCode
            this.data = data
        }
    }

    @Test
    fun applyingACriterionHandsTheReportItsRule() {
        val activity = Robolectric.buildActivity(NewThemeHostActivity::class.java).setup().get()
        val host = ReportHost()
        // commitNow attaches the host at once, so its child fragment manager can show the sheet
        // next.
        activity.supportFragmentManager.beginTransaction().add(host, "report").commitNow()

        val isLabel = activity.getString(R.string.recordlisting_customsearch_label_is)
        val containsLabel = activity.getString(R.string.recordlisting_customsearch_label_contains)
        val fields = arrayListOf(SearchFieldsNewTheme("Name", "Name", ZCFieldType.SINGLE_LINE, listOf(isLabel, containsLabel)))
        val sheet = NewThemeSearchBottomSheetFragment()
        // REQUEST_CODE 11 is the code the host later receives; the field list goes in as a
        // serializable ArrayList.
        sheet.arguments = Bundle().apply {
            putInt("SCREEN_TYPE", 1)
            putInt("REQUEST_CODE", 11)
            putSerializable("SEARCH_FIELDS_LIST", fields)
        }
        sheet.show(host.childFragmentManager, "search")
        // Runs the posted show transaction so the sheet and its search fragment exist.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless exactly one search fragment is present.
        val search = sheet.childFragmentManager.fragments.filterIsInstance<NewThemeSearchFragment>().single()
        // The store is keyed by the field's link name, "Name" here.
        val model = search.viewModel.valueStore["Name"] as NewThemeSearchCriteriaModel
        search.onFieldClicked(model)
        model.inputValues.add("Ann")
        search.applyCriteria()
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<View>(R.id.basic_action_bottom_sheet_top_right_action_textview).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(11, host.requestCode)
        // -1 is Activity.RESULT_OK.
        assertEquals(-1, host.resultCode)
        val rules = host.data!!.getSerializableExtra("CRITERIA_LIST") as List<*>
        val rule = rules.single() as NewThemeSearchRule
        assertEquals("Name", rule.name)
        assertEquals(18, rule.type)
        // "is" takes several values, so the report reads them from the rule's options.
        assertEquals(listOf("Ann"), rule.options)
    }
}
