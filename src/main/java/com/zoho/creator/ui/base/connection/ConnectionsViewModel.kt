/*
 * Loads a connection's data for the shared zcApplication through ZOHOCreator calls and reports the
 * outcomes to observers as ViewModelEvent values on LiveData. Each fetch launches a coroutine on
 * viewModelScope and runs the call inside executeAsync with the caller's AsyncProperties. When the
 * call returns, the method inspects its nullable result. The components fetch writes its results
 * into the ZCConnection itself and tracks progress through componentsDataFetchState. The other
 * methods post the connection paired with the result, or post the result alone.
 */
package com.zoho.creator.ui.base.connection

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizationData
import com.zoho.creator.framework.model.connection.ZCConnectionAuthorizations
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.utils.ZCDataFetchState
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch

class ConnectionsViewModel(private val applicationInstance: Application) : ConnectionsBaseViewModel(applicationInstance) {

    val authorizedAccountFetchEvent = MutableLiveData<ViewModelEvent<*>>()
    val authParamsFetchEvent = MutableLiveData<ViewModelEvent<*>>()
    /**
     * Lazy, so the LiveData is created on first access and both observers and posters then share
     * that one instance.
     */
    val reuseAuthorizationEvent by lazy { MutableLiveData<ViewModelEvent<*>>() }
    val authorizationSuccessEvent by lazy { MutableLiveData<ViewModelEvent<*>>() }

    fun fetchComponentsForConnection(zcConnection : ZCConnection,asyncProperties: AsyncProperties){

        viewModelScope.launch{
            // Set before the async call so observers can see the fetch as running while it is in
            // progress.
            zcConnection.componentsDataFetchState = ZCDataFetchState.IN_PROGRESS;
            executeAsync(applicationInstance, asyncProperties){
                val componentsForConnection = ZOHOCreator.getReferencesForConnection(zcApplication, zcConnection) as List<String>
                zcConnection.components = componentsForConnection;
                // DATA_FETCHED is set only after components has been assigned, so the check below
                // can tell a completed block from one that failed or did not finish.
                zcConnection.componentsDataFetchState = ZCDataFetchState.DATA_FETCHED
            }
            // Any outcome other than a completed block resets the state to NOT_FETCHED, so the
            // connection is not left marked IN_PROGRESS.
            if(zcConnection.componentsDataFetchState != ZCDataFetchState.DATA_FETCHED){
                zcConnection.componentsDataFetchState = ZCDataFetchState.NOT_FETCHED;
            }
        }
    }

    fun fetchExistingAuthorizationsForConnection(zcConnection: ZCConnection,asyncProperties: AsyncProperties, fetchAuthParamsIfAccountsNotExists: Boolean){
        viewModelScope.launch{
          // The result is a ZCConnectionAuthorizations, a ZCConnectionForm, or null when
          // executeAsync yields no value.
          val existingAuthorizationsData = executeAsync(applicationInstance, asyncProperties){
                val authorizationsForConnection : ZCConnectionAuthorizations = ZOHOCreator.getExistingAuthorizationsForConnection(zcApplication, zcConnection) as ZCConnectionAuthorizations
                // For example, with the flag true and no existing authorizations, the auth-params
                // form is returned in place of the empty authorizations.
                if((fetchAuthParamsIfAccountsNotExists) && !(authorizationsForConnection.isExistingAuthorizationsAvailable)){
                    return@executeAsync (ZOHOCreator.getServiceAuthParamsForConnectionAuthorization(zcApplication,zcConnection))
                }else{
                    return@executeAsync authorizationsForConnection
                }
            }
            if(existingAuthorizationsData is ZCConnectionForm){
                authParamsFetchEvent.postValue(ViewModelEvent(Pair(zcConnection,existingAuthorizationsData)))
            }else{
                // Any result that is not a form, including null, goes to this event, and the safe
                // cast turns a null result into a null second value.
                authorizedAccountFetchEvent.postValue(ViewModelEvent(Pair(zcConnection,existingAuthorizationsData as? ZCConnectionAuthorizations)))
            }
        }
    }

    fun fetchServiceAuthParamsForConnectionAuthorization(zcConnection: ZCConnection, asyncProperties: AsyncProperties){
        viewModelScope.launch{
            val connectionForm = executeAsync(applicationInstance, asyncProperties){
                return@executeAsync ZOHOCreator.getServiceAuthParamsForConnectionAuthorization(zcApplication,zcConnection)
            }
            connectionForm?.let {
                authParamsFetchEvent.postValue(ViewModelEvent(Pair(zcConnection,it)))
            }
        }
    }

    fun reuseExistingAuthorizationForConnection(zcConnection : ZCConnection, authorizationData: ZCConnectionAuthorizationData, authNameForConnection : String? , asyncProperties: AsyncProperties){
        // A CONNECTION-type reuse needs a non-blank name. Without one, the method returns without
        // launching work or posting an event.
        if(authorizationData.type == ZCConnectionAuthorizationData.Type.CONNECTION && (authNameForConnection.isNullOrBlank())){
            return
        }
        viewModelScope.launch{
           val reuseExistingAuthResult =  executeAsync(applicationInstance, asyncProperties){
               // A null name is passed as a non-null string through orEmpty.
               return@executeAsync (ZOHOCreator.reuseAuthorizationForConnection(
                    zcApplication, zcConnection, authorizationData, authNameForConnection.orEmpty()))
            }
            // An event is posted only when the reuse call produced a non-null result.
            reuseExistingAuthResult?.let { reuseAuthorizationEvent.postValue(ViewModelEvent(it)) }
        }
    }

    fun updateAuthorizationSuccessToConnectionAndPostEvent(zcConnection: ZCConnection){
        // The connection is marked connected before the event is posted, so observers receive it
        // already updated. postValue lets this be called from any thread.
        zcConnection.isConnected = true
        authorizationSuccessEvent.postValue(ViewModelEvent(zcConnection))
    }
}
