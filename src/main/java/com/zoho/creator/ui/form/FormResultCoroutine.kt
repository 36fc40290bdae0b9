/*
 * Loads the fragment's source bitmap on the IO dispatcher, then, back on the caller's context,
 * hides the progress bar and reveals the content. With a bitmap it binds the fragment's views.
 * Without one it shows an error toast and finishes the activity with RESULT_CANCELED, so the
 * caller receives a cancelled result.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.zoho.creator.ui.base.ZCToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun formResultCoroutine(
    progressBar: View,
    contentLayout: View?,
    fragment: ImageAnnotationFragment,
    savedInstanceState: Bundle?
) {
    withContext(Dispatchers.IO) {
        fragment.loadSourceBitmap()
    }
    progressBar.visibility = View.GONE
    contentLayout?.visibility = View.VISIBLE
    if (fragment.sourceBitmap != null) {
        fragment.bindViews(savedInstanceState)
    } else {
        ZCToast.makeTextWithSequence(
            fragment.requireActivity().applicationContext,
            fragment.resources.getString(R.string.form_error_occurred),
            0
        ).show()
        fragment.requireActivity().setResult(Activity.RESULT_CANCELED)
        fragment.requireActivity().finish()
    }
}
