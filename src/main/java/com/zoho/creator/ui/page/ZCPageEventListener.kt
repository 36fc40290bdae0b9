package com.zoho.creator.ui.page

import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.components.ZCComponent

/**
 * The page event listener is an event handler that contains methods which will be triggered if some events occur in page.
 *
 */
interface ZCPageEventListener {

    /**
     * This method will be called after a component is loaded in a page.
     *
     * @param activity the activity where the component is loaded.
     * @param zcComponent the instance of component which is loaded
     */
    fun onPageLoaded(activity: AppCompatActivity, zcComponent: ZCComponent) {}
}
