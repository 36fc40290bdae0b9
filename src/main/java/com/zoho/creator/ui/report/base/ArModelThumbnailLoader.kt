/*
 * Fetches a bitmap for a Glide URL through the shared request manager and waits for it. It then
 * hands the bitmap to the image view's UI thread, so callers must run it off the main thread.
 */
package com.zoho.creator.ui.report.base

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.load.model.GlideUrl
import com.zoho.creator.ui.base.ZCBaseUtilKt

fun loadArModelThumbnail(context: Context, url: GlideUrl, imageView: ImageView) {
    // Blocks until Glide delivers the bitmap
    val bitmap = ZCBaseUtilKt.getGlideRequestManager(context)
        .asBitmap()
        .load(url)
        .submit()
        .get()
    imageView.post { imageView.setImageBitmap(bitmap) }
}
