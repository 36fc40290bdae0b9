/*
 * Base ViewModel that holds a nullable, mutable screenResource LiveData shared with observers.
 */
package com.zoho.creator.ui.base.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    var screenResource: MutableLiveData<Any?> = MutableLiveData<Any?>()
}
