/*
 * Adds turning an overlay clip and source string into an image stream, which may throw
 * IOException.
 */
package com.zoho.quartz.core.interfaces

import com.zoho.quartz.editor.model.OverlayMediaClip
import java.io.IOException
import java.io.InputStream

interface TimelineMediaProvider : FileInputStreamProvider {
	@Throws(IOException::class)
	fun getOverlayAsImage(mediaClip: OverlayMediaClip, overlaySource: String): InputStream
}
