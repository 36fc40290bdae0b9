package com.zoho.desk.platform.binder.core.action

import android.os.Bundle
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData

/**
 * This ZPlatformActionBridge interface is used to interact with the Ui by data binding.
 */
interface ZPlatformActionBridge: ZPlatformBaseDataBridge {

    /**
     * This function will be invoked when an event occurs from the client side.
     * Listens to the blockKey and the data associated with the event.
     *
     * @param actionKey Key associated with the action event.
     * @param data Data associated with the event.
     */
    fun doPerform(actionKey: String, data: ZPlatformPatternData?){}

    /**
     * This function will be invoked when the result event comes from the other activity or session.
     *
     * @param requestKey The request key given in ZPlatformNavigationData.forResult() for navigation.
     * @param data Data related to the requestKey, associated with the corresponding context.
     */
    fun onResultData(requestKey: String, data: Bundle?){}

    /**
     * This function will be invoked before navigating to the new UI.
     * It provides data to send to the next activity or session related to that context.
     *
     * @return Data to send through navigation.
     */
    fun passData(): Bundle?{
        // Null by default means navigation carries no extra data. Override to attach a Bundle; it
        // is requested just before each navigation, so return current values rather than a cached
        // copy built earlier, and a result returned to the caller arrives separately through
        // onResultData keyed by requestKey.
        return null
    }

}
