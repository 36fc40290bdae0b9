/*
 * Resolves the type of each embedded component by sending all of their link names to the
 * repository in one lookup for the given application. Only results that are ZCComponent are kept;
 * they are added to the view model's cache and then matched back to the info entries by link name,
 * setting componentType wherever the match has a non-null type. An empty input list skips the
 * lookup entirely.
 */
package com.zoho.creator.ui.page.viewmodel

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.page.model.EmbedComponentInfo

internal suspend fun HTMLPageViewModel.findComponentTypes(componentsInfoList: List<EmbedComponentInfo>, zcApplication: ZCApplication){
    if(componentsInfoList.isNotEmpty()){
        val formLinkNames = ArrayList<String>(componentsInfoList.size)
        for (viewInfo in componentsInfoList){
            formLinkNames.add(viewInfo.componentLinkName)
        }
        try {
            val componentsList =
                ZOHOCreator.getComponentRepository().getComponentInfoUsingLinkName(zcApplication, formLinkNames).orEmpty()
            val componentListFiltered = ArrayList<ZCComponent>()
            for (component in componentsList) {
                if (component is ZCComponent) {
                    componentListFiltered.add(component)
                }
            }
            componentDetailsCache.addAll(componentListFiltered)
            // Each entry scans the whole filtered list, so duplicate link names all get a type,
            // and a later match overwrites an earlier one.
            for (viewInfo in componentsInfoList) {
                for (component in componentListFiltered) {
                    if (component.componentLinkName == viewInfo.componentLinkName) {
                        val viewType = component.type
                        if (viewType != null) {
                            viewInfo.componentType = viewType
                        }
                    }
                }
            }
        } catch (e: ZCException) {
            // Component types stay unresolved when the lookup fails
        }
    }
}
