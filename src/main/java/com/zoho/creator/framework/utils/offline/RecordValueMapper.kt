package com.zoho.creator.framework.utils.offline

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.report.RecordValueDelegateForFormRecordValue
import com.zoho.creator.framework.model.components.report.ZCRecordValue
import com.zoho.creator.framework.utils.components.form.FormRecordValueHelperForOffline

/**
 * Turns a report record value into the form record value of the same field. A report value that
 * wraps a form value gives that form value back; any other becomes a text value of a field built
 * from the report column.
 */
object RecordValueMapper {

    @JvmStatic
    fun convertToFormRecordValue(recordValue: ZCRecordValue, isFromReport: Boolean): ZCRecordValueNew {
        if (recordValue is RecordValueDelegateForFormRecordValue) {
            return recordValue.getFormRecordValue()
        }
        val column = recordValue.field
        val field = ZCField(column.fieldName, column.type, column.displayName)
        return FormRecordValueHelperForOffline().createRecordValue(field, recordValue.getValue())
    }
}
