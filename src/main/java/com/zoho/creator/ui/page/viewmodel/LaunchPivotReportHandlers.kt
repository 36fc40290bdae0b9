/*
 * Launches a separate coroutine in the given scope for each pivot element, so every report URL is
 * fetched and handled independently.
 */
package com.zoho.creator.ui.page.viewmodel

import com.zoho.creator.ui.page.model.PivotElementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun HTMLPageViewModel.launchPivotReportHandlers(scope: CoroutineScope, pivotElementsList: ArrayList<PivotElementData>){
    for(pivotReportElement in pivotElementsList){
        scope.launch(){
            fetchAndHandlePivotReportURL(pivotReportElement)
        }
    }
}
