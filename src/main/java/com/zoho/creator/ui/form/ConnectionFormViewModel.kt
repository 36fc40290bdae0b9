package com.zoho.creator.ui.form

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.connection.DataSourceInfo
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

import kotlinx.coroutines.launch

import unnamed.CreatorApiClient

/**
 * State and server calls of the connection form (ConnectionFormFragment): the form to draw, the
 * submit flags, the options of a field that depends on another one, and the authorization /
 * rename requests, whose result is posted to connectionResult.
 */
class ConnectionFormViewModel(application: Application) : BaseViewModel(application) {

    /** Set once the form has been posted, so a re-created fragment does not post it again. */
    var initialized = false
    val fieldsLiveData: MutableLiveData<ZCConnectionForm> = MutableLiveData()

    /** The result of a submit; a null value means the request ended without a result. */
    val connectionResult: MutableLiveData<ZCActionResult?> = MutableLiveData()

    /** A field whose options were (re)loaded, to be drawn again. */
    val fieldOptionsLiveData: MutableLiveData<Resource<ZCField>> = MutableLiveData()

    var isSubmitting = false
    var isValidationPending = false
    var isCancelable = false
    var progressBarId = 0
    var networkErrorId = 0

    /** Loads the options of [field] for the values now chosen in the fields it depends on. */
    fun fetchCustomRows(properties: AsyncProperties, field: ZCField, zcApplication: ZCApplication, connection: ZCConnection, connectionForm: ZCConnectionForm) {
        viewModelScope.launch {
            val result = executeAsync(getApplication(), properties) {
                val options = ZOHOCreator.optionsForConnection(zcApplication, connection, field, connectionForm)
                val recordValue = field.recordValueNew as ChoiceRecordValue<*>
                recordValue.clearChoices()
                recordValue.addChoices(ArrayList<ZCChoice>(options))
                recordValue.isLastReachedForChoices = true
                field
            }
            if (result != null) {
                fieldOptionsLiveData.value = Resource.success(result, properties)
            }
        }
    }

    /** Creates the authorization with the entered auth params. */
    fun authorizeConnection(properties: AsyncProperties, zcApplication: ZCApplication, connection: ZCConnection, connectionForm: ZCConnectionForm) {
        submit(properties) {
            ZOHOCreator.createAuthorizationForConnection(zcApplication, connection, connectionForm.getJsonStringForSubmit(null))
        }
    }

    /**
     * Creates the authorization for a flow that hands the connection back through [callback];
     * with isConnectionCallBack only the name and the callback are sent.
     */
    fun startAuthorization(zcApplication: ZCApplication, connection: ZCConnection, connectionForm: ZCConnectionForm, callback: String?, properties: AsyncProperties, isConnectionCallBack: Boolean) {
        submit(properties) {
            ZOHOCreator.createAuthorizationForConnection(zcApplication, connection, connectionForm.getJsonStringForSubmit(callback, isConnectionCallBack))
        }
    }

    /** Renames the connection's authorization to [authName]. */
    fun updateConnection(properties: AsyncProperties, zcApplication: ZCApplication, connection: ZCConnection, authName: String) {
        submit(properties) {
            ZOHOCreator.updateAuthNameForConnection(zcApplication, connection, authName)
            ZCActionResult()
        }
    }

    /** Saves the built-in checkout's configuration (the form's auth params). */
    fun configureCheckout(properties: AsyncProperties, zcApplication: ZCApplication, connectionForm: ZCConnectionForm) {
        submit(properties) {
            CreatorApiClient.submitCheckoutAuthParams(zcApplication, connectionForm.getJsonStringForSubmit(null))
        }
    }

    /** Saves the configuration fields of [dataSource]. */
    fun configureDataSource(properties: AsyncProperties, dataSource: DataSourceInfo, zcApplication: ZCApplication, connectionForm: ZCConnectionForm) {
        submit(properties) {
            CreatorApiClient.configureDataSource(dataSource, zcApplication, connectionForm.getJsonStringForSubmit(null))
        }
    }

    private fun submit(properties: AsyncProperties, request: suspend () -> ZCActionResult) {
        viewModelScope.launch {
            val result = executeAsync(getApplication(), properties) { request() }
            connectionResult.value = result
        }
    }
}
