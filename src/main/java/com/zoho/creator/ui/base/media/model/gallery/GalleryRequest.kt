/*
 * Gallery request with no fields, so instances carry no settings.
 */
package com.zoho.creator.ui.base.media.model.gallery

class GalleryRequest {
}
