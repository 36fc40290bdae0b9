/*
 * Runs subform row deletion and subform formula actions through executeAsync for a listing screen.
 * Each action reports loading, then success or failure, through its own LiveData. Both read
 * baseSubformField, which the owner must set first; if it is null, the work is skipped but success
 * is still posted. Updates use postValue, so an observer may see only the latest state if two
 * arrive close together.
 */
package com.zoho.creator.ui.form.subform.model

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

internal class SubformRecordListingViewModel(private val applicationInstance: Application) : BaseViewModel(applicationInstance) {

    val deleteActionEvent = MutableLiveData<Resource<Any?>>()

    val formulaActionEvent = MutableLiveData<Resource<Any?>>()

    var baseSubformField: ZCField? = null

    var subFormRecords: List<Any>? = null

    /**
     * The order matters: the base form is told about the delete first, then the entry at
     * subFormEntryPosition is removed, and then formulas run against the remaining rows. If
     * baseForm is null, the !! throws NullPointerException, which is not a ZCException and so is
     * not caught here.
     */
    fun executeOnDeleteRowAction(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            deleteActionEvent.postValue(Resource.loading(asyncProperties))
            executeAsync(applicationInstance, asyncProperties) {
                try {
                    baseSubformField?.let {
                        val baseForm = it.baseForm!!
                        baseForm.onDeleteRowForSubFormNew(it)
                        it.removeSubFormEntry(it.subFormEntryPosition)
                        if (it.isHasOnUserInputForFormula) {
                            it.checkAndExecuteFieldActions()
                        }
                    }
                    deleteActionEvent.postValue(Resource.success(true, asyncProperties))
                } catch (zcException: ZCException) {
                    deleteActionEvent.postValue(Resource.failure(zcException, asyncProperties))
                }
            }

        }
    }

    /**
     * Works like the delete flow without removing anything; success is posted even when the field
     * has no on-user-input formula.
     */
    fun executeSubformFormula(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            formulaActionEvent.postValue(Resource.loading(asyncProperties))
            executeAsync(applicationInstance, asyncProperties) {
                try {
                    baseSubformField?.let {
                        if (it.isHasOnUserInputForFormula) {
                            it.checkAndExecuteFieldActions()
                        }
                    }
                    formulaActionEvent.postValue(Resource.success(true, asyncProperties))
                } catch (zcException: ZCException) {
                    formulaActionEvent.postValue(Resource.failure(zcException, asyncProperties))
                }
            }
        }
    }

}
