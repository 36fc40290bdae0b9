package com.zoho.creator.ui.form.image.multiImage

/**
 * Implemented by the screen that pages through several images, so an annotation page can tell it
 * that the user changed the image it shows.
 */
interface MultiImagePreviewHelper {

    /** Called each time the annotation page marks its image as modified. */
    fun onDataChangedFromFragment()
}
