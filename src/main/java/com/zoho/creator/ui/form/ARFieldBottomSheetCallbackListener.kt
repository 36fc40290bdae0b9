package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue

/**
 * Told by the AR model sheet when it closes: receives the field's record value and whether a model
 * was picked in the sheet.
 */
interface ARFieldBottomSheetCallbackListener {
    fun arBottomSheetCallBack(recordValue: ARRecordValue?, isValueSelected: Boolean)
}
