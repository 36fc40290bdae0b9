/*
 * Opens input streams from a Uri; the string overload parses it first.
 */
package com.zoho.quartz.core.interfaces

import android.net.Uri
import java.io.InputStream

interface FileInputStreamProvider {
	fun getInputStream(uri: Uri): InputStream?

	fun getInputStream(uriValue: String): InputStream? = getInputStream(uri = Uri.parse(uriValue))
}
