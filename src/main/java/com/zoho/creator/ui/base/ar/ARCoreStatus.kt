/*
 * AR support status codes, grouped by hundreds: 0s unknown, 100s unsupported, 200s supported.
 * ARSupportStatus limits Int parameters such as onARStatusReceived's status to these six values.
 */
package com.zoho.creator.ui.base.ar

import androidx.annotation.IntDef

const val AR_STATUS_UNKNOWN = 0
const val AR_STATUS_UNKNOWN_TIMED_OUT = 1
const val AR_STATUS_UNSUPPORTED_DEVICE_NOT_CAPABLE = 100
const val AR_STATUS_SUPPORTED_INSTALLED = 201
const val AR_STATUS_SUPPORTED_APK_TOO_OLD = 202
const val AR_STATUS_SUPPORTED_NOT_INSTALLED = 203

@Retention(AnnotationRetention.RUNTIME)
@IntDef(AR_STATUS_UNKNOWN, AR_STATUS_UNKNOWN_TIMED_OUT, AR_STATUS_UNSUPPORTED_DEVICE_NOT_CAPABLE, AR_STATUS_SUPPORTED_INSTALLED, AR_STATUS_SUPPORTED_APK_TOO_OLD, AR_STATUS_SUPPORTED_NOT_INSTALLED)
annotation class ARSupportStatus
