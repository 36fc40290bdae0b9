/*
 * Parcelable notification text: a title and an optional description.
 */
package com.zoho.quartz.recorder.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NotificationConfiguration(val title: String, val description: String?) : Parcelable
