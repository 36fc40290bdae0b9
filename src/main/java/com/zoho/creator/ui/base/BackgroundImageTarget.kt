package com.zoho.creator.ui.base

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target that shows the loaded picture as the background of a view (for views that are not
 * ImageViews). The error drawable, or the placeholder when the load is cleared, takes its place
 * the same way.
 */
class BackgroundImageTarget @JvmOverloads constructor(
    private val view: View,
    width: Int = Target.SIZE_ORIGINAL,
    height: Int = Target.SIZE_ORIGINAL
) : CustomTarget<Drawable>(width, height) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.background = errorDrawable
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        view.background = placeholder
    }
}
