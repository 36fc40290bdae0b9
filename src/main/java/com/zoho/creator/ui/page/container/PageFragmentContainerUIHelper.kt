/*
 * Contract through which a page fragment asks its container for container-specific UI: title
 * setup, custom properties, header work after the view is created, and options menu items.
 */
package com.zoho.creator.ui.page.container

import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.ui.page.PageCustomProperties
import com.zoho.creator.zml.android.model.ZMLPage

interface PageFragmentContainerUIHelper {
    fun configureTitleView(fragmentView: View,zcComponent: ZCComponent)
    fun getCustomProperties():PageCustomProperties
    /**
     * This has an empty default body, so only containers that need header setup override it.
     */
    fun onFragmentViewCreated(fragmentView: View, headerContainer: ViewGroup?) {

    }
    fun onCreateOptionsMenu(
        menu: Menu,
         inflater: MenuInflater,
         zcComponent: ZCComponent,
         zmlPage: ZMLPage,
         fragmentView: View
    )
}
