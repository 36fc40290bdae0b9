/*
 * Hosts report screens on the component-container base. It can run without current objects and
 * supplies an activity-scoped ReportContainerViewModel, which subclasses use to start loading the
 * report and to observe the LiveData that comes back.
 */
package com.zoho.creator.ui.report.base.android

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity
import com.zoho.creator.ui.report.base.zcmodelsession.android.ReportContainerViewModel

@Suppress("unused")
abstract class ReportContainerActivity : ZCComponentBasedUIContainerActivity(){

    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        return ViewModelProvider(this).get(ReportContainerViewModel::class.java)
    }

    /**
     * Assumes containerViewModel is the ReportContainerViewModel from provideContainerViewModel;
     * if a subclass supplies another type, this cast throws.
     */
    protected open fun initiateRequireReportObjectAndGetLiveData():LiveData<*>{
        val viewModel = containerViewModel as ReportContainerViewModel
        return viewModel.initiateRequireReportObject()
    }

}
