package com.zoho.creator.zml.android.util

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zoho.creator.zml.android.model.BackgroundImage

/**
 * Glide target that draws a loaded background image over an element's own background (its fill,
 * border and shadow), cropped to the element; the element keeps its background while loading or
 * when the image fails.
 */
class BackgroundImageCustomTarget private constructor(
    private val backgroundImage: BackgroundImage,
    view: View,
    private val elementBackground: Drawable?
) : CustomViewTarget<View, Bitmap>(view) {

    companion object {
        @JvmStatic
        fun getInstance(backgroundImage: BackgroundImage, view: View, elementBackground: Drawable?): BackgroundImageCustomTarget =
            BackgroundImageCustomTarget(backgroundImage, view, elementBackground)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val imageDrawable = ZMLUtil.getBackgroundDrawableForColoumnElementLayout(view, resource) ?: return
        view.background = if (elementBackground != null) {
            LayerDrawable(arrayOf(elementBackground, imageDrawable))
        } else {
            imageDrawable
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.background = elementBackground
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = elementBackground
    }
}
