/*
 * Attachment descriptor holding a display name, a size kept as a string, and a Uri.
 */
package com.zoho.quartz.core.model

import android.net.Uri

data class FileInfo(
	val name: String,
	val size: String,
	val uri: Uri
)
