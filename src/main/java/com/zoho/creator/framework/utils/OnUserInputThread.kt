/*
 * Runs one field's on-user-input work on a dedicated thread and reports to the shared pool. After
 * calculateZiaFieldValues, a subform field flagged for formula input calls its base form's subform
 * formula handler; any other field runs executeDelugeActions on zcForm. A ZCException makes the
 * pool clear itself and store the error; other exceptions are only printed.
 */
package com.zoho.creator.framework.utils

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import kotlinx.coroutines.runBlocking

class OnUserInputThread(
    val onUserInputThreadPool: OnUserInputThreadPool,
    private var field: ZCField,
    private var zcForm: ZCForm?
) : Thread() {
    private var threadName: String = ""
    private var isGetFormulaValuesToStoreInDefaultRecord: Boolean=false
    /**
     * Must equal this thread's key in onUserInputThreadMap, or removal misses it and the pool
     * never empties.
     */
    fun setThreName(threadName: String) {
        this.threadName = threadName
    }

    override fun run() {
        runBlocking {
            runSync()
        }
    }

    private suspend fun runSync() {
        try {
            field.calculateZiaFieldValues()
            if (field.isSubformField()) {
                val baseForm = field.getBaseForm()
                if (field.isHasOnUserInputForFormula()) {
                    baseForm!!.onUserInputForSubFormFieldForFormula(
                        this.field,
                        true,
                        isGetFormulaValuesToStoreInDefaultRecord,
                        false
                    )
                }
            } else {
                field.executeDelugeActions(zcForm, true)

            }
        } catch (ze: ZCException) {
            ze.printStackTrace()
            onUserInputThreadPool.isExceptionOccurredMultiThreading = true
            onUserInputThreadPool.clearThreadPoolAndthrowException(ze)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Skipped after any ZCException, when the pool is already cleared and signalled.
        if (!onUserInputThreadPool.isExceptionOccurredMultiThreading) {
            onUserInputThreadPool.removeFromThreadPool(threadName)
            onUserInputThreadPool.checkComplete()
        }
    }
}
