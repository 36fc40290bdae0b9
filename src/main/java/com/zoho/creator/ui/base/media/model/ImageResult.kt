/*
 * Empty abstract base for image results, with a companion available for extensions.
 */
package com.zoho.creator.ui.base.media.model

abstract class ImageResult {
    companion object
}
