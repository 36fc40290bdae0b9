/*
 * Starts one coroutine per non-empty group of embedded components; each fetches details for its
 * group using the application of the group's first entry, and empty groups are skipped.
 */
package com.zoho.creator.ui.page.viewmodel

import com.zoho.creator.ui.page.model.EmbedComponentInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun HTMLPageViewModel.launchComponentDetailFetches(scope: CoroutineScope, filteredEmbedComponents: Map<String, ArrayList<EmbedComponentInfo>>){
    for (value in filteredEmbedComponents.values){
        if(value.isNotEmpty()){
            scope.launch(){
                val zcApplication = value[0].zcApplication
                fetchComponentDetailsAndFindComponentType(zcApplication, value)
            }
        }
    }
}
