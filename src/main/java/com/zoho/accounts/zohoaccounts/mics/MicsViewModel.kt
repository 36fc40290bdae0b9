package com.zoho.accounts.zohoaccounts.mics

import androidx.lifecycle.ViewModel

/**
 * Keeps the notification being shown, so the dialog showing it survives a configuration change.
 */
class MicsViewModel : ViewModel() {
    private lateinit var micsPayLoadData: MicsPayLoadData

    fun setMicsPayLoadData(data: MicsPayLoadData) {
        micsPayLoadData = data
    }

    fun getMicsPayLoadData(): MicsPayLoadData {
        return micsPayLoadData
    }
}
