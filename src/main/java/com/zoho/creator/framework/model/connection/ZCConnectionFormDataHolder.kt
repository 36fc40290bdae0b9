package com.zoho.creator.framework.model.connection

import android.os.Parcelable
import unnamed.AuthAction

/**
 * What a connection form is opened with: the form built from the connection's auth params, why
 * it is shown, the authorization name entered before (if any) and, for CONFIGURE_DATASOURCE, the
 * data source being configured.
 */
class ZCConnectionFormDataHolder(
    val zcConnectionForm: ZCConnectionForm,
    val action: AuthAction,
    val authName: String? = null,
    val item: Parcelable? = null
)
