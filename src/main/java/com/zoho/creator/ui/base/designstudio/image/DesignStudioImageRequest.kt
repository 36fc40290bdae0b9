package com.zoho.creator.ui.base.designstudio.image

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCURL
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil

/**
 * What a design-studio image element loads: the address, the size bucket ("220", "710" or "1310";
 * null when the size is not known) and the key the loaded image is cached under.
 */
class DesignStudioImageRequest(
    val url: String,
    val sizeKey: String?,
    val cacheKey: String,
)

object DesignStudioImageRequestBuilder {
    /** The cache key defaults to the address, so two requests for one address share the cached image. */
    fun build(url: String, sizeKey: String? = null, cacheKey: String = url): DesignStudioImageRequest {
        return DesignStudioImageRequest(url, sizeKey, cacheKey)
    }
}

/** The server request for an image of a component's image library, with the size bucket asked for. */
class ComponentImageRequest(val urlPair: URLPair, val size: String?)

object ComponentImageRequests {
    /**
     * The image named [imageSource] in the image library of [component]; null when there is no
     * source to ask for. [fieldLinkName] names the field showing it and does not change the address.
     */
    fun createImageRequest(
        component: ZCComponent,
        imageSource: String?,
        fieldLinkName: String?,
        sizeKey: String?
    ): ComponentImageRequest? {
        if (imageSource.isNullOrBlank()) {
            return null
        }
        return ComponentImageRequest(
            ZOHOCreatorPageUtil.getMyLibraryImageSourceDownloadUrlPairForPage(component, imageSource),
            sizeKey
        )
    }
}

object RequestUrls {
    fun toUrl(request: ComponentImageRequest): String = ZCURL.getURLString(request.urlPair)
}
