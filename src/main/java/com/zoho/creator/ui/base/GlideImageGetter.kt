package com.zoho.creator.ui.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.creator.framework.model.ZCApplication
import java.lang.ref.WeakReference

/**
 * Image getter for rich-text values shown in a TextView: every img tag gets an empty drawable at
 * once, and Glide loads the picture into it (with the sign-in headers for the app's own server).
 * When a picture arrives the text is laid out again. A picture wider than the text view, or than
 * the maximum size when one is set, is scaled down keeping its aspect ratio.
 */
class GlideImageGetter(
    context: Context,
    textView: TextView?,
    zcApp: ZCApplication?
) : Html.ImageGetter {

    private val context: Context = context.applicationContext
    private val textViewRef = WeakReference(textView)
    private var maxSize = -1

    fun setMaxSize(maxSize: Int) {
        this.maxSize = maxSize
    }

    override fun getDrawable(source: String?): Drawable {
        val holder = ImageHolderDrawable()
        if (source.isNullOrBlank()) {
            return holder
        }
        // Paths without a host are on the app's own server
        val url = if (source.startsWith("/")) ZCBaseUtil.getCreatorServerDomainWithPrefix() + source else source
        val glideUrl = ZCBaseUtilKt.buildAuthenticatedGlideUrl(url, null, null) ?: return holder
        Glide.with(context).asBitmap().load(glideUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val textView = textViewRef.get() ?: return
                var width = resource.width
                var height = resource.height
                val limit = when {
                    maxSize > 0 -> maxSize
                    textView.width > 0 -> textView.width - textView.paddingLeft - textView.paddingRight
                    else -> -1
                }
                if (limit in 1 until width) {
                    height = height * limit / width
                    width = limit
                }
                val drawable = BitmapDrawable(textView.resources, resource)
                drawable.setBounds(0, 0, width, height)
                holder.drawable = drawable
                holder.setBounds(0, 0, width, height)
                // Setting the text again makes the view measure the spans with the new size
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        return holder
    }

    /** Stands in for a picture until it is loaded, then draws it. */
    private class ImageHolderDrawable : BitmapDrawable() {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }
}
