/*
 * Handles the set and clear buttons of a date-time dialog for one search condition value. The
 * positive button works in two steps: if its text is not the "set" label, the first press only
 * relabels it, and a later press formats the date with sdf and applies it. For operators that
 * allow multiple values, the formatted date replaces dateString in the shared valueList, or is
 * added when there is no dateString. A duplicate is rejected with an error shown inside the
 * dialog, and the dialog stays open. A single-value operator receives the formatted string
 * directly. The negative button removes dateString from the list, or clears the single value.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.view.View

import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.report.base.R

import java.text.SimpleDateFormat
import java.util.Date

class SwitchDateTimeButtonListener(
    private val finalDateTimeFragment: SwitchDateTimeDialogFragment,
    private val searchConditionSelectFragment: SearchConditionSelectFragment,
    private val dateString: String?,
    private val sdf: SimpleDateFormat,
    private val valueList: MutableList<String>,
    private val isSecondaryValue: Boolean
) : SwitchDateTimeDialogFragment.OnButtonClickListener {

    override fun onPositiveButtonClick(date: Date) {
        // When the button text is not the "set" label, the else branch only relabels it and leaves
        // the dialog open, so a second press is needed.
        if (ZCBaseUtil.isTranslatedStringEquals(
                this.finalDateTimeFragment.getPositiveButtonText(),
                this.searchConditionSelectFragment.resources.getString(R.string.ui_label_set),
                true
            )
        ) {
            if (ZCCondition.isMultipleValueSupportedOperator(
                    this.searchConditionSelectFragment.zcCondition.operator)
            ) {
                // A non-empty dateString means an existing entry is being edited; a null or empty
                // one means a new entry is added.
                this.dateString?.takeIf { it.isNotEmpty() }?.let {
                    val formattedDate = this.sdf.format(date)
                    // Choosing the same date as before skips the list change but still pushes the
                    // list and dismisses the dialog.
                    if (it != formattedDate) {
                        // The dialog stays open with the error visible, and the list is left
                        // unchanged.
                        if (SearchConditionSelectFragment.isValueAlreadyAdded(
                                formattedDate, this.valueList)
                        ) {
                            this.finalDateTimeFragment.errorTextView.text =
                                this.searchConditionSelectFragment.resources
                                    .getString(R.string.multisearch_alreadyadded)
                            this.finalDateTimeFragment.errorTextView.visibility = View.VISIBLE
                            return
                        }
                        // Puts the newly formatted date in place of the entry being edited.
                        SearchConditionSelectFragment.replaceValueInList(
                            it, formattedDate, this.valueList)
                    }
                } ?: run {
                    val formattedDate = this.sdf.format(date)
                    if (SearchConditionSelectFragment.isValueAlreadyAdded(
                            formattedDate, this.valueList)
                    ) {
                        this.finalDateTimeFragment.errorTextView.text =
                            this.searchConditionSelectFragment.resources
                                .getString(R.string.multisearch_alreadyadded)
                        this.finalDateTimeFragment.errorTextView.visibility = View.VISIBLE
                        return
                    }
                    // Adding also runs the duplicate check first, so a date already in the list is
                    // never added twice.
                    this.valueList.add(formattedDate)
                }
                // In multi-value mode the text argument is empty and the values travel in the
                // list.
                this.searchConditionSelectFragment.setSearchValue(
                    "", this.valueList, this.isSecondaryValue)
                this.finalDateTimeFragment.dismiss()
            } else {
                // In single-value mode the formatted date is the text and the list is null.
                this.searchConditionSelectFragment.setSearchValue(
                    this.sdf.format(date), null, this.isSecondaryValue)
                this.finalDateTimeFragment.dismiss()
            }
        } else {
            this.finalDateTimeFragment.setPositiveButtonText(
                this.searchConditionSelectFragment.resources.getString(R.string.ui_label_set))
        }
    }

    override fun onNegativeButtonClick(date: Date) {
        if (ZCCondition.isMultipleValueSupportedOperator(
                this.searchConditionSelectFragment.zcCondition.operator)
        ) {
            this.dateString?.takeIf { it.isNotEmpty() }?.let {
                // Only an existing entry is removed; the list is pushed back even when nothing was
                // removed.
                SearchConditionSelectFragment.removeValueFromList(it, this.valueList)
            }
            this.searchConditionSelectFragment.setSearchValue("", this.valueList, this.isSecondaryValue)
        } else {
            // Clears the single value by passing empty text and a null list.
            this.searchConditionSelectFragment.setSearchValue("", null, this.isSecondaryValue)
        }
    }
}
