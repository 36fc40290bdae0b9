/*
 * Carries the URL of an image and the zuid tied to it. The second constructor also takes
 * placeholder and error drawables, which stay private and are null when the first constructor is
 * used.
 */
package com.zoho.accounts.zohoutil.coillib

import android.graphics.drawable.Drawable

class ImageData {
    private var placeHolderImage: Drawable? = null
    private var errorImage: Drawable? = null
    private val zuid:String
    val imageUrl: String

    constructor(imageUrl: String, zuid:String) {
        this.imageUrl = imageUrl
        this.zuid=zuid
    }

    constructor(
        imageUrl: String,
        zuid:String,
        placeHolderImage: Drawable?,
        errorImage: Drawable?
    ) {
        this.imageUrl = imageUrl
        this.placeHolderImage = placeHolderImage
        this.errorImage = errorImage
        this.zuid=zuid
    }
}
