/*
 * Mutable settings for a native action; ZPlatformNavigationData.Builder fills one instance, and
 * the package-not-found callback defaults to doing nothing.
 */
package com.zoho.desk.platform.binder.core.data

import android.net.Uri

data class ZPlatformIntentData(
    var nativeActionPackageName: String? = null,
    var nativeActionText: String? = null,
    var nativeActionName: String? = null,
    var nativeActionFileType: String? = null,
    var nativeActionFileURI: Uri? = null,
    var isActionView: Boolean = false,
    var onPackageNonFoundCallback: () -> Unit = {},
    var nativeActionLanguage: String? = null
)
