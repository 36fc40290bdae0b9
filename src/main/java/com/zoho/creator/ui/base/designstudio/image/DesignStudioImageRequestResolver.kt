package com.zoho.creator.ui.base.designstudio.image

import com.zoho.creator.ui.base.ZCBaseUtilKt
import unnamed.ComponentImageRequests
import unnamed.ContextLauncherHolder
import unnamed.CreatorApiClient
import unnamed.ErrorLogger
import unnamed.ImageSize
import unnamed.MediaSourceKind
import unnamed.RequestUrls
import unnamed.ResultResolver
import unnamed.StringUtils
import com.zoho.creator.framework.model.components.ZCComponent

class DesignStudioImageRequestResolver(val requestFactory: ZCComponent) : ResultResolver {

    override fun resolveFieldImage(
        imageSource: String?,
        baseFieldLinkName: String?,
        requestedImageSize: ImageSize?
    ): ContextLauncherHolder? {
        // Missing width or height is passed as -1; "710" is handed over as the third argument.
        val bucketKey = ZCBaseUtilKt.getSizeBucketKey(
            requestedImageSize?.width ?: -1,
            requestedImageSize?.height ?: -1,
            "710"
        )
        // Returns null when no request can be built for this source and field.
        val request = ComponentImageRequests.createImageRequest(
            requestFactory,
            imageSource,
            baseFieldLinkName,
            bucketKey
        ) ?: return null
        // The cache key is the request URL plus "_" plus the image source, so equal URLs for
        // different sources stay apart.
        return DesignStudioImageRequestBuilder.build(
            RequestUrls.toUrl(request),
            request.size,
            RequestUrls.toUrl(request)
                .plus("_")
                .plus(imageSource)
        )
    }

    /**
     * Returns null for Select, for a blank Url and for any unexpected kind, which is also logged.
     */
    override fun resolve(s: String, j: MediaSourceKind): ContextLauncherHolder? {
        return when (j) {
            MediaSourceKind.ProfilePicture -> {
                DesignStudioImageRequestBuilder.build(CreatorApiClient.fetchUserThumbnail())
            }

            MediaSourceKind.Url -> {
                // A blank URL yields no request instead of building one from an empty address.
                if (StringUtils.isBlank(s)) {
                    return null
                }
                DesignStudioImageRequestBuilder.build(s)
            }

            MediaSourceKind.Select -> null
            else -> {
                ErrorLogger.onUnexpectedBranch()
                null
            }
        }
    }
}
