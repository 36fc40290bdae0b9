/*
 * Picks from the gallery by request, or with a maxImages limit, through untyped callbacks.
 */
package com.zoho.creator.ui.base.media.interfaces

import com.zoho.creator.ui.base.media.model.gallery.GalleryRequest

interface GalleryHandlerInterface {

    fun pickFromGallery(galleryRequest: GalleryRequest, callback: (Any?) -> Unit)

    fun pickImages(maxImages: Int, callback: (Any?) -> Unit)
}
