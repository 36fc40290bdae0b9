/*
 * Drives DialogActivity under Robolectric the way a record summary opens it, and checks its view
 * model on its own. Before each activity is built, the lookup value is stored in ZCBaseUtil's
 * shared objects under "choiceValue" and the intent carries ISFROMRECORDSUMMARY. The second test
 * bypasses fetching by assigning the view model's records and rebuilding the summary table by
 * hand. The third test calls resolveRecordId directly, without any activity.
 */
package com.zoho.creator.ui.base

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TableLayout
import org.robolectric.RuntimeEnvironment
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.SingleChoiceFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The CRM lookup summary, opened as a record summary opens it (the value handed over as the shared
 * "choiceValue" object): the selected choice's name heads the screen and the deselect action is
 * hidden.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DialogActivityTest {

    /**
     * Wraps a choice with the given key and name in a single-choice value on an external field
     * named Account; an empty key stands for no selected record.
     */
    private fun lookupValue(key: String, name: String): SingleChoiceRecordValue {
        val field = ZCField("Account", ZCFieldType.EXTERNAL_FIELD, "Account")
        return SingleChoiceRecordValue(field, SingleChoiceFieldValue(ZCChoice(key, name)))
    }

    @Test
    fun recordSummaryShowsTheSelectedChoice() {
        // Stored before the activity is built so the value is already in place when setup() runs
        // the creation lifecycle.
        ZCBaseUtil.putSharedObject(lookupValue("", "Acme Corp"), "choiceValue")
        val intent = Intent(RuntimeEnvironment.getApplication(), DialogActivity::class.java)
            .putExtra("ISFROMRECORDSUMMARY", true)

        // setup() moves the activity through create, start and resume, so its views exist when
        // they are looked up.
        val activity = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()

        assertEquals("Acme Corp", activity.findViewById<ZCCustomTextView>(R.id.crmvaluetextview)!!.text.toString())
        assertEquals(View.GONE, activity.textView.visibility)
        // No record is selected, so nothing is fetched and the table stays empty.
        assertEquals(0, activity.findViewById<TableLayout>(R.id.tablelayout)!!.childCount)
    }

    @Test
    fun oneFetchedFieldGivesOneSummaryRow() {
        ZCBaseUtil.putSharedObject(lookupValue("", "Acme Corp"), "choiceValue")
        val intent = Intent(RuntimeEnvironment.getApplication(), DialogActivity::class.java)
            .putExtra("ISFROMRECORDSUMMARY", true)
        val activity = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().get()

        // Assigning records directly and calling buildSummaryTable fills the table without a
        // fetch; one record yields exactly one row.
        activity.viewModel.records = listOf(lookupValue("4411000000123", "Acme Corp"))
        activity.buildSummaryTable()

        assertEquals(1, activity.findViewById<TableLayout>(R.id.tablelayout)!!.childCount)
    }

    @Test
    fun recordIdIsTheKeyOfTheSelectedChoice() {
        val viewModel = CrmSummaryViewModel(RuntimeEnvironment.getApplication())
        // A non-empty choice key comes back as the record id, while an empty key gives null, which
        // is the case the first test opens with.
        assertEquals("4411000000123", viewModel.resolveRecordId(lookupValue("4411000000123", "Acme Corp"), true))
        assertNull(viewModel.resolveRecordId(lookupValue("", "Acme Corp"), true))
    }
}
