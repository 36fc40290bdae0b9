/*
 * Keeps the AR viewer data provider across activity recreation. Callers must check
 * isDataAvailable, which turns true only after setDataProvider, before reading the lateinit
 * provider.
 */
package com.zoho.creator.ui.base.ar

import android.app.Application
import com.zoho.creator.ui.base.ar.model.ARViewerDataProvider
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

class ARDataViewModel(applicationInstance: Application) : BaseViewModel(applicationInstance) {

    lateinit var arViewerDataProvider: ARViewerDataProvider
        private set
    private var isDataInitialized = false

    fun setDataProvider(dataProvider: ARViewerDataProvider) {
        this.arViewerDataProvider = dataProvider
        isDataInitialized = true
    }

    fun isDataAvailable(): Boolean {
        return isDataInitialized
    }

}
