/*
 * Writes one text, one name and one phone value into their own tables, links each to a
 * field_state_info row in session s1 by the rowid its insert returned, and reads the session back.
 * Each state's type picks which table to read its rowid from; getFieldSavedState pairs that value
 * with the state's flags. All database calls run off the main thread through onWorker. Deleting
 * the session leaves no state rows.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.recordValue.FieldValueType
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValues
import com.zoho.creator.framework.model.components.form.recordValueModels.PhoneNumberFieldValue
import com.zoho.creator.framework.model.components.form.recordValueModels.TextFieldValue
import com.zoho.creator.framework.model.components.form.stateRestoration.FieldStateInfo
import com.zoho.creator.ui.form.localstorage.FormDataBase
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The form's local store: field values go into their value tables, field_state_info rows point at
 * them by rowid under a session id, and the session is read back as saved field states.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FormDataBaseTest {

    /** Room refuses blocking queries on the main thread, as the app does; run them on a worker. */
    private fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun savesAndRestoresAFormSession() {
        val context = RuntimeEnvironment.getApplication()
        // The database is initialised before getDatabase fetches it.
        FormDataBase.initializeDB(context)
        val db = FormDataBase.getDatabase(context)

        val restored = onWorker {
            // Each insert returns the new rowid; the state rows below store it to find the value
            // again.
            val textId = db.getTextFieldValuesDao().insertTextFieldValue(TextFieldValue("Ann's order"))!!
            val nameId = db.getNameFieldValuesDao().insertNameFieldValue(NameFieldValues("Ms", "Ann", "Lee", ""))!!
            val phoneId = db.getPhoneNumberFieldValuesDao().insertPhoneNumberFieldValue(PhoneNumberFieldValue("+44", "2071234567", "GB"))!!
            val states = db.getFieldStateInfoDao()
            // In these rows the fifth argument true on Customer is read back as isHidden, and the
            // sixth true on Phone as isDisabled.
            states.insertFieldStateInfo(FieldStateInfo(1L, "Title", FieldValueType.TEXT, "s1", false, false, false, textId))
            states.insertFieldStateInfo(FieldStateInfo(2L, "Customer", FieldValueType.NAME, "s1", true, false, false, nameId))
            states.insertFieldStateInfo(FieldStateInfo(3L, "Phone", FieldValueType.PHONE_NUMBER, "s1", false, true, false, phoneId))

            // The states come back in insertion order, as the assertion on link names below
            // requires.
            states.getFieldStateInfoList("s1").map { info ->
                val value = when (info.fieldValueType) {
                    FieldValueType.TEXT -> db.getTextFieldValuesDao().getTextFieldValue(info.rowID)
                    FieldValueType.NAME -> db.getNameFieldValuesDao().getNameFieldValue(info.rowID)
                    FieldValueType.PHONE_NUMBER -> db.getPhoneNumberFieldValuesDao().getPhoneNumberFieldValue(info.rowID)
                    else -> null
                }
                info.getFieldSavedState(value)
            }
        }

        assertEquals(listOf("Title", "Customer", "Phone"), restored.map { it.fieldLinkName })
        assertEquals(TextFieldValue("Ann's order"), restored[0].fieldValue)
        assertEquals(NameFieldValues("Ms", "Ann", "Lee", ""), restored[1].fieldValue)
        assertTrue(restored[1].isHidden)
        assertEquals(PhoneNumberFieldValue("+44", "2071234567", "GB"), restored[2].fieldValue)
        assertTrue(restored[2].isDisabled)

        // Deleting by session id removes the state rows; only those rows are checked afterwards.
        onWorker { db.getFieldStateInfoDao().deleteFieldStateInfo("s1") }
        assertTrue(onWorker { db.getFieldStateInfoDao().getFieldStateInfoList("s1") }.isEmpty())
    }
}
