/*
 * Suspend extension running the post-fetch async actions for the holder.
 */
package com.zoho.creator.ui.report.base.viewmodels

suspend fun ReportBaseViewModel.fetchReportObjectHolder(reportObjectHolder: ReportBaseViewModel.ReportObjectHolder) = actionsToBeDoneInAsyncAfterReportFetch(reportObjectHolder)
