/*
 * Holds one shared instance whose Coil cache policies are all enabled; ImageLoadingLibrary's
 * request builders read them. It also stores a bitmap and a string map through setters, and hands
 * out a new circle-crop transformation on each call.
 */
package com.zoho.accounts.zohoutil

import android.graphics.Bitmap
import coil.request.CachePolicy
import coil.transform.CircleCropTransformation

class ImageUtilConfig {
    private var imageCoordinates: HashMap<String, String> = HashMap()
    private var image: Bitmap? = null
    companion object{
        val instance = ImageUtilConfig()
    }

    //    Coil
    val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED
    val diskCachePolicy: CachePolicy = CachePolicy.ENABLED
    val networkCachePolicy: CachePolicy = CachePolicy.ENABLED

    fun setImage(bitmap: Bitmap) {
        this.image = bitmap
    }

    fun setImageCoordinates(map: HashMap<String, String>) {
        this.imageCoordinates = map
    }

    fun getCircularImage(): CircleCropTransformation {
        return CircleCropTransformation()
    }
}
