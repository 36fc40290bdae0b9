/*
 * Runs one field's initial-value formula on a background thread, then reports its own completion
 * to ZOHOCreatorFormUtil. A top-level field runs its own formula. A subform field runs it through
 * its base form and then rebuilds that form's subform rows. runBlocking holds this thread until
 * the suspending call returns, so removal from the pool always comes after the formula work.
 */
package com.zoho.creator.framework.utils

import kotlinx.coroutines.runBlocking
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm

class CalculateFormulaForInitialValuesThread @Throws(ZCException::class) constructor(private var field: ZCField, private var zcForm: ZCForm) : Thread() {

    private var threadName: String = ""

    /**
     * Must be called before start, because run passes threadName to removeFromThreadPool.
     */
    fun setThreadName(paramThreadName: String) {
        threadName = paramThreadName
    }

    override fun run() {
        try {
            if (!field.isSubformField) {
                if (field.isHasOnUserInputForFormula) {
                    runBlocking { field.onUserInputForFormula(zcForm, false, true) }
                }
            } else {
                val parentForm = field.baseForm
                if (field.isHasOnUserInputForFormula) {
                    runBlocking { parentForm!!.onUserInputForSubFormFieldForFormula(field, false, true, true) }
                    val subformField = parentForm!!.baseSubFormField
                    if (subformField != null) {
                        // Existing entries are cleared and one row is added per defaultRows, so
                        // defaultRows 3 leaves exactly three rows built by addRowToSubform.
                        subformField.removeAllSubFormEntries()
                        val totEntries = subformField.defaultRows
                        for (index in 0 until totEntries) {
                            subformField.addRowToSubform()
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Reached even when the formula throws, since the exception is caught here, so the
        // completion check still runs once per thread.
        ZOHOCreatorFormUtil.removeFromThreadPool(threadName)
        ZOHOCreatorFormUtil.checkFormulaThreadComplete()
    }
}
