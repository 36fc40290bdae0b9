/*
 * Exposes the class-level synchronous report fetch as a suspend extension. It forwards every
 * argument unchanged and in the same order, and returns whatever fetchReportSync returns.
 */
package com.zoho.creator.ui.report.base.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.report.base.RecordsCountViewModel
import kotlin.jvm.functions.Function2

/**
 * The receiver instance is not passed on. The result depends only on the arguments, including the
 * caller's live data, async properties and callback.
 */
suspend fun ReportBaseViewModel.fetchReportInternal(application: Application, component: ZCComponent?, isNetworkAvailable: Boolean, reportLiveData: MutableLiveData<*>, asyncProperties: AsyncProperties, loadFromCache: Boolean, recordId: String, includeReportCriteriaIfReportExists: Boolean, previousReportObj: ZCBaseReport?, recordsCountViewModel: RecordsCountViewModel, actionsToBeDone: Function2<*, *, *>) = ReportBaseViewModel.fetchReportSync(application, component, isNetworkAvailable, reportLiveData, asyncProperties, loadFromCache, recordId, includeReportCriteriaIfReportExists, previousReportObj, recordsCountViewModel, actionsToBeDone)
