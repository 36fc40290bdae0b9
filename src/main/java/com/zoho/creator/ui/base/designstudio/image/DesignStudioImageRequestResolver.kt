/*
 * Turns image sources into DesignStudioImageRequest objects. Field images go through a
 * component-built request whose URL feeds the builder, while the other entry point switches on the
 * MediaSourceKind and builds a request from the user thumbnail or a plain URL. Both entry points
 * return null when no request can be made.
 */
package com.zoho.creator.ui.base.designstudio.image

import android.util.Log
import com.zoho.creator.ui.base.ZCBaseUtilKt
import unnamed.CreatorApiClient
import unnamed.ImageSize
import unnamed.MediaSourceKind
import unnamed.ResultResolver
import com.zoho.creator.framework.model.components.ZCComponent

class DesignStudioImageRequestResolver(val requestFactory: ZCComponent) : ResultResolver {

    override fun resolveFieldImage(
        imageSource: String?,
        baseFieldLinkName: String?,
        requestedImageSize: ImageSize?
    ): DesignStudioImageRequest? {
        // A missing requested size passes -1 for both width and height.
        val bucketKey = ZCBaseUtilKt.getSizeBucketKey(
            requestedImageSize?.width ?: -1,
            requestedImageSize?.height ?: -1,
            "710"
        )
        // No request from the component means no image request at all.
        val request = ComponentImageRequests.createImageRequest(
            requestFactory,
            imageSource,
            baseFieldLinkName,
            bucketKey
        ) ?: return null
        // The third argument is the request URL, an underscore and imageSource, so URL u and
        // source img give u_img.
        return DesignStudioImageRequestBuilder.build(
            RequestUrls.toUrl(request),
            request.size,
            RequestUrls.toUrl(request)
                .plus("_")
                .plus(imageSource)
        )
    }

    /**
     * The kind in j picks the branch; s is read only for Url, where a blank string gives no
     * request.
     */
    override fun resolve(s: String, j: MediaSourceKind): DesignStudioImageRequest? {
        return when (j) {
            MediaSourceKind.ProfilePicture -> {
                DesignStudioImageRequestBuilder.build(CreatorApiClient.fetchUserThumbnail())
            }

            MediaSourceKind.Url -> {
                if (s.isBlank()) {
                    return null
                }
                DesignStudioImageRequestBuilder.build(s)
            }

            // Select yields no request, and any kind without a branch is logged and also yields
            // null.
            MediaSourceKind.Select -> null
            else -> {
                Log.e("DesignStudioImageRequestResolver", "Unexpected image source: $j")
                null
            }
        }
    }
}
