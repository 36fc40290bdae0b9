/*
 * Closes the portal account for a given application inside a coroutine and reports the outcome
 * through isAccountDeletedLiveData. The close request runs through executeAsync, and its Boolean
 * result decides whether a success or a failure is posted.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class CloseAccountViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Carries whatever executeAsync posts, plus the success or failure value posted in
     * closeAccount.
     */
    val isAccountDeletedLiveData: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    fun closeAccount(
            zcApp: ZCApplication,
            asyncProperties: AsyncProperties,
            reason: String,
            feedback: String,
    ) {
        viewModelScope.launch {
            // executeAsync receives the LiveData and asyncProperties along with the
            // closePortalAccount call. Its return value is used below.
            val isAccountDeleted = executeAsync(
                    getApplication(),
                    asyncProperties,
                    isAccountDeletedLiveData
            ) {
                ZOHOCreator.closePortalAccount(
                        zcApp,
                        reason,
                        feedback
                )
            }
            // Nothing is posted here for a null result. True is posted as success. False is posted
            // as a failure with a ZCException built from the localized "an_error_has_occured"
            // string and code 5.
            isAccountDeleted?.let { isDeleted ->
                if (isDeleted)
                    isAccountDeletedLiveData.postValue(
                            Resource.success(
                                    isDeleted,
                                    asyncProperties
                            )
                    )
                else
                    isAccountDeletedLiveData.postValue(
                            Resource.failure(
                                    ZCException(
                                            ZOHOCreator.resourceString.getString(
                                                    "an_error_has_occured"
                                            ),
                                            5
                                    ), asyncProperties
                            )
                    )
            }
        }
    }
}
