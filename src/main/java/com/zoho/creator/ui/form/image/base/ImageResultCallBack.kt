package com.zoho.creator.ui.form.image.base

import com.zoho.creator.ui.base.media.model.ImageResult

/**
 * Receives the outcome of one [ImageOnActivityResultHandler] request. [type] tells the handler
 * which result it expects: 1 a single image ([ImageResultSingle]), 2 a multi-image result.
 */
interface ImageResultCallBack<T : ImageResult> {

    val type: Int

    fun onImageActivityResult(result: T)
}
