/*
 * Shared state for the search screens: two insertion-ordered maps and two LiveData slots, one of
 * which receives the picked field and operator pair.
 */
package com.zoho.creator.ui.base

import android.app.Application

import com.zoho.creator.ui.base.viewmodel.BaseViewModel

import java.util.LinkedHashMap

import androidx.lifecycle.MutableLiveData

class NewThemeSearchViewModel(application: Application) : BaseViewModel(application) {
    val criteriaCache = LinkedHashMap<String,Any>()
    val operatorState = MutableLiveData<Any?>()
    val searchState = MutableLiveData<Any?>()
    val valueStore = LinkedHashMap<String, Any>()

}
