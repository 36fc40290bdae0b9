/*
 * Fetches the display fields for a lookup field's advanced search on a background task. It reports
 * the outcome through displayFieldLiveData. Each report is a ViewModelEvent wrapping a loading,
 * success or failure Resource. zcForm should be assigned before the search is requested, since it
 * is passed to the lookup.
 */
package com.zoho.creator.ui.form.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class AdvancedLookUpSearchViewModel (private val applicationInstance: Application): BaseViewModel(applicationInstance){

    /**
     * Typed as Any, but this class only posts ViewModelEvent objects that wrap Resource values.
     */
    val displayFieldLiveData = MutableLiveData<Any>()
    var zcForm:ZCForm? = null

    fun getDisplayFieldsForLookupAdvancedSearch(zcField:ZCField,asyncProperties: AsyncProperties){

        viewModelScope.launch {
            displayFieldLiveData.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                // Network availability is sampled once per request and passed to the form utility
                // together with zcForm and the field.
                val displayFields = executeAsync(applicationInstance, asyncProperties) {
                    ZOHOCreatorFormUtil.getDisplayFieldsForAdvSearch(zcForm, zcField, ZCBaseUtil.isNetworkAvailable(applicationInstance))
                }
                displayFieldLiveData.postValue(ViewModelEvent(Resource.success(displayFields,asyncProperties)))
            }
            catch (e: ZCException){

                // Only a ZCException from the async call ends up here. Other exception types are
                // not caught in this method.
                displayFieldLiveData.postValue(ViewModelEvent(Resource.failure(e,asyncProperties)))
            }

        }
    }
}
