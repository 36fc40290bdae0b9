/*
 * Holds an AR record value and the AR sets loaded from it. It reports each load through
 * arActionEvent as loading, then success or failure. Callers assign recordValue, call loadARSet,
 * and observe the event. After success they read arSets, or use getMarkerARSets to get only the
 * marker sets.
 */
package com.zoho.creator.ui.form.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class ARViewModel (private val applicationInstance :Application):BaseViewModel(applicationInstance) {

    /**
     * Must be assigned before loadARSet runs, because the background block dereferences it with
     * !!.
     */
    var recordValue :ARRecordValue? = null
    var isValueSelected = false
    val arSets = arrayListOf<ARSet>()

    fun loadARSet(asyncProperty: AsyncProperties){

        viewModelScope.launch {

            // Loading is posted before the async work starts, so observers can show progress
            // before any result arrives.
            arActionEvent.postValue(Resource.loading(asyncProperty))
            executeAsync(applicationInstance,asyncProperty){

                try {
                    val sets = recordValue!!.loadARSet();
                    // A null result leaves the previous sets in place, but success is still
                    // posted. A non-null result replaces the whole list.
                    if (sets != null) {
                        arSets.clear()
                        arSets.addAll(sets)
                    }
                        arActionEvent.postValue(Resource.success(true,asyncProperty))

                }
                catch (e:ZCException){
                    arActionEvent.postValue(Resource.failure(e,asyncProperty))
                }
            }
        }
    }

    /**
     * Builds a new list of only the MARKER_SET entries, in arSets order. For example, a marker
     * set, a non-marker set and another marker set give two items.
     */
    fun getMarkerARSets():List<ARSet>{
        val markerARSets = arrayListOf<ARSet>()
        for (arSet in arSets){
            if (arSet.type == ARSet.Type.MARKER_SET){
                markerARSets.add(arSet)
            }
        }
        return markerARSets;
    }

    val arActionEvent = MutableLiveData<Resource<Boolean>>()
}
