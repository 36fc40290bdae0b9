/*
 * A details-screen binder built on ZDPortalDetailsBinder. It holds no fields of its own, passes
 * the context straight to the base class and overrides only the header-data request.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData

class UserActivityBinder(context: Context) : ZDPortalDetailsBinder(context) {

    override fun getZPlatformHeaderData(
        headerDataSuccess: (ZPlatformContentPatternData) -> Unit,
        headerDataFailure: (Exception?) -> Unit
    ) {
        TODO("Not yet implemented")
    }
}
