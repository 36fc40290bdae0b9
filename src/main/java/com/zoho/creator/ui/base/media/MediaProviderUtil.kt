/*
 * Exposes one shared MediaProvider, a MediaProviderImpl created lazily on first access.
 */
package com.zoho.creator.ui.base.media

import com.zoho.creator.ui.base.media.interfaces.MediaProvider
import com.zoho.creator.ui.camera.MediaProviderImpl

object MediaProviderUtil {
    val provider: MediaProvider by lazy { MediaProviderImpl() }
}
