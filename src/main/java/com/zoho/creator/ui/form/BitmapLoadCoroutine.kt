/*
 * Decodes the source bitmap on the IO dispatcher, then shows the parent container and binds views
 * only if decoding produced a bitmap.
 */
package com.zoho.creator.ui.form

import android.os.Bundle
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImageAnnotationFragment.bitmapLoadCoroutine(savedInstanceState: Bundle?) {
    sourceBitmap = withContext(Dispatchers.IO) {
        decodeSourceBitmap()
    }
    if (sourceBitmap != null) {
        fragmentView.findViewById<View>(R.id.parentContainer).visibility = View.VISIBLE
        bindViews(savedInstanceState)
    }
}
