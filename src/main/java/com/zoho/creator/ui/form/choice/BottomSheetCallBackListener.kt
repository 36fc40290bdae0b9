package com.zoho.creator.ui.form.choice

import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue

/**
 * Told by the choice bottom sheets when the user has picked: receives the sheet's record value,
 * which then holds the selected choice(s) and any "other" value.
 */
interface BottomSheetCallBackListener {
    fun bottomSheetCallBack(recordValue: ChoiceRecordValue<*>?)
}
