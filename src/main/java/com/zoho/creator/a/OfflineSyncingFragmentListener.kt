/*
 * Lets a holder stop an offline download for one application component.
 */
package com.zoho.creator.a

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent

interface OfflineSyncingFragmentListener {
    fun stopDownload(application: ZCApplication, component: ZCComponent)
}
