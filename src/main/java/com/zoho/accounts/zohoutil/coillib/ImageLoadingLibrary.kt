/*
 * Loads images through Coil and reports results through PhotoFetchCallback. Each public getImage
 * builds an ImageRequest.Builder through a chain of private overloads and passes it to load, which
 * creates a new ImageLoader, sets it as Coil's global loader and enqueues the request. The
 * URL-only path keys both caches by the image URL, while the header paths key them by the
 * cacheName argument, which is passed on in the zuid slot. A failure reaches the callback as
 * PHOTO_FETCH_FAILED with Coil's throwable attached; a success passes the bitmap together with a
 * forceFetch flag.
 */
package com.zoho.accounts.zohoutil.coillib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.Coil
import coil.ImageLoader
import coil.memory.MemoryCache
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.target.Target
import coil.transform.Transformation
import com.zoho.accounts.zohoutil.ImageUtilConfig

class ImageLoadingLibrary {

    interface PhotoFetchCallback{
        fun photoFetchComplete(bmp: Bitmap?, forceFetch: Boolean)
        fun photoFetchFailed(errorCode: ImageErrorCodes?)
    }

    /**
     * Transformed variant: cacheName becomes the memory and disk cache key, every header is added,
     * and trans is applied to the result.
     */
    fun getImage(context: Context, img:ImageData, header: HashMap<String, String>, trans: Transformation, photoFetchCallback: PhotoFetchCallback, cacheName: String, forceFetch: Boolean){
        val imageRequestBuilder = getImageRequestBuilder(context, img, header, trans, photoFetchCallback, cacheName, forceFetch)
        load(context, imageRequestBuilder)
    }

    /**
     * Passes a null transformation, so the untransformed branch of the base builder is used, still
     * with headers and cacheName as the key.
     */
    fun getImage(context: Context, img:ImageData, header: HashMap<String, String>, photoFetchCallback: PhotoFetchCallback, cacheName: String, forceFetch: Boolean){
        val imageRequestBuilder = getImageRequestBuilder(context, img, header, photoFetchCallback, cacheName, null, forceFetch)
        load(context, imageRequestBuilder)
    }

    private fun getImageRequestBuilder(context: Context, img: ImageData, header: HashMap<String, String>, trans: Transformation, photoFetchCallback: PhotoFetchCallback, zuid: String, forceFetch: Boolean): ImageRequest.Builder {
        // The inner builder already receives trans as non-null and sets it, and the next line sets
        // the same transformation list again.
        val imageRequestBuilder = getImageRequestBuilder(context, img, header, photoFetchCallback, zuid, trans, forceFetch)
        imageRequestBuilder.transformations(trans)
        return imageRequestBuilder
    }

    private fun getImageRequestBuilder(context: Context, img: ImageData, header: HashMap<String, String>, photoFetchCallback: PhotoFetchCallback, zuid: String, trans: Transformation?, forceFetch: Boolean): ImageRequest.Builder {
        // Builds the base request and then adds the headers. The cache name arrives here in the
        // zuid parameter.
        val imageRequestBuilder = getImageRequestBuilder(context, img, photoFetchCallback, zuid, trans, forceFetch)
        return getImageRequestBuilder(header, imageRequestBuilder)
    }

    /**
     * Request without headers or transformation, keyed by the URL. Its success callback always
     * reports forceFetch as false.
     */
    fun getImage(context: Context, img: ImageData, photoFetchCallback: PhotoFetchCallback) {
        val imageRequestBuilder = getImageRequestBuilder(context, img, photoFetchCallback)
        load(context, imageRequestBuilder)
    }

    private fun getImageRequestBuilder(header: HashMap<String, String>, imageRequestBuilder: ImageRequest.Builder): ImageRequest.Builder {
        // Each map entry becomes one request header, and an empty map adds none.
        for (key in header) {
            imageRequestBuilder.addHeader(key.key, key.value)
        }
        return imageRequestBuilder
    }

    // Uses the image url itself as the cache key
    private fun getImageRequestBuilder(context: Context, img: ImageData, photoFetchCallback: PhotoFetchCallback): ImageRequest.Builder {
        return ImageRequest.Builder(context)
            .data(img.imageUrl)
            .memoryCachePolicy(ImageUtilConfig.instance.memoryCachePolicy)
            .diskCachePolicy(ImageUtilConfig.instance.diskCachePolicy)
            .networkCachePolicy(ImageUtilConfig.instance.networkCachePolicy)
            .memoryCacheKey(img.imageUrl)
            .diskCacheKey(img.imageUrl)
            .listener(object : ImageRequest.Listener {
                // Failures are reported only through this listener, because the Target's onError
                // below does nothing.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    val errorCode = ImageErrorCodes.PHOTO_FETCH_FAILED
                    errorCode.setTrace(result.throwable)
                    photoFetchCallback.photoFetchFailed(errorCode)
                }
            })
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {}

                override fun onError(error: Drawable?) {}

                override fun onSuccess(result: Drawable) {
                    // Assumes Coil delivers a BitmapDrawable; any other drawable type throws at
                    // this cast.
                    photoFetchCallback.photoFetchComplete((result as BitmapDrawable).bitmap, false)
                }

            })
    }

    private fun getImageRequestBuilder(context: Context, img: ImageData, photoFetchCallback: PhotoFetchCallback, zuid: String, trans: Transformation?, forceFetch: Boolean): ImageRequest.Builder {
        // Both branches use the zuid as memory and disk cache key and differ only in the
        // transformations call.
        if (trans != null) {
            return ImageRequest.Builder(context)
                .data(img.imageUrl)
                .transformations(trans)
                .memoryCachePolicy(ImageUtilConfig.instance.memoryCachePolicy)
                .diskCachePolicy(ImageUtilConfig.instance.diskCachePolicy)
                .networkCachePolicy(ImageUtilConfig.instance.networkCachePolicy)
                .memoryCacheKey(zuid)
                .diskCacheKey(zuid)
                .listener(object : ImageRequest.Listener {
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        val errorCode = ImageErrorCodes.PHOTO_FETCH_FAILED
                        errorCode.setTrace(result.throwable)
                        photoFetchCallback.photoFetchFailed(errorCode)
                    }
                })
                .target(object : Target {
                    override fun onStart(placeholder: Drawable?) {}

                    override fun onSuccess(result: Drawable) {
                        photoFetchCallback.photoFetchComplete((result as BitmapDrawable).bitmap, forceFetch)
                    }

                    override fun onError(error: Drawable?) {}

                })
        }

        // Untransformed branch, with the same key, callbacks and forceFetch pass-through.
        return ImageRequest.Builder(context)
            .data(img.imageUrl)
            .memoryCachePolicy(ImageUtilConfig.instance.memoryCachePolicy)
            .diskCachePolicy(ImageUtilConfig.instance.diskCachePolicy)
            .networkCachePolicy(ImageUtilConfig.instance.networkCachePolicy)
            .memoryCacheKey(zuid)
            .diskCacheKey(zuid)
            .listener(object : ImageRequest.Listener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    val errorCode = ImageErrorCodes.PHOTO_FETCH_FAILED
                    errorCode.setTrace(result.throwable)
                    photoFetchCallback.photoFetchFailed(errorCode)
                }
            })
            .target(object : Target {
                override fun onStart(placeholder: Drawable?) {}

                override fun onError(error: Drawable?) {}

                override fun onSuccess(result: Drawable) {
                    photoFetchCallback.photoFetchComplete((result as BitmapDrawable).bitmap, forceFetch)
                }

            })
    }

    private fun load(context: Context, imageRequestBuilder: ImageRequest.Builder){
        // A new loader is built on every load with respectCacheHeaders(false), so server cache
        // headers don't decide caching. Setting it as Coil's global loader means clearCache, which
        // asks Coil for its loader, acts on the caches of the most recent one.
        val imageLoader = ImageLoader.Builder(context).respectCacheHeaders(false).build()
        Coil.setImageLoader(imageLoader)
        imageLoader.enqueue(imageRequestBuilder.build())
    }

    /*Important Note: here we have to pass UrlWithZuid as the parameter*/
    fun clearCache(context: Context, urlWithZuid: String) {
        // The key must equal the one used when loading, either the cacheName or the URL. Disk and
        // memory removals each swallow their own exceptions, so a failure in one still lets the
        // other run.
        val imageLoader = Coil.imageLoader(context)
        try{
            imageLoader.diskCache?.remove(urlWithZuid)
        }catch (_: Exception){}
        try{
            imageLoader.memoryCache?.remove(MemoryCache.Key(urlWithZuid))
        }catch (_: Exception){}

    }

    fun clearCache(context: Context) {
        // Clears every entry, memory first and then disk, and swallows each step's exceptions
        // separately.
        val imageLoader = Coil.imageLoader(context)
        try{
            imageLoader.memoryCache?.clear()
        }catch (_: Exception){}
        try{
            imageLoader.diskCache?.clear()
        }catch (_: Exception){}
    }
}
