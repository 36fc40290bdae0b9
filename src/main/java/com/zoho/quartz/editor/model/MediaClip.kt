/*
 * Sealed base that tags each media clip with its MediaType and requires Parcelable.
 */
package com.zoho.quartz.editor.model

import android.os.Parcelable

sealed class MediaClip(val type: MediaType) : Parcelable
