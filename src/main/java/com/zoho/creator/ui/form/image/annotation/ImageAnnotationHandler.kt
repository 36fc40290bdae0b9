/*
 * Opens ImageAnnotationActivityKT from a fragment and turns what it returns into an
 * AnnotationResult for the caller's callback. The constructor calls requireContext and registers
 * the result launcher, so the handler has to be built early in the fragment's lifecycle, while it
 * is attached. annotate builds the intent from an AnnotationRequest and keeps that request.
 * handleActivityResult reads the returned extras and answers through the kept request's callback.
 */
package com.zoho.creator.ui.form.image.annotation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.form.ImageAnnotationActivityKT
import com.zoho.creator.ui.form.base.FormUtilBase

class ImageAnnotationHandler(private val fragment: Fragment) {

    /**
     * The fragment's host; its session id is added when the fragment itself does not implement
     * ZCCompBasedContainerHelper.
     */
    private val activity: Activity? = fragment.activity
    private var annotationLauncher: ActivityResultLauncher<Intent>? = null
    private var mContext: Context? = null
    /**
     * Only the most recent launched request is kept, so calling annotate again before a result
     * arrives sends that result to the newer callback.
     */
    private var annotationRequest : AnnotationRequest? = null

    init {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // handler is constructed.
        mContext = fragment.requireContext()
        annotationLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            handleActivityResult(result)
        }
    }

    fun annotate(annotationRequest: AnnotationRequest) {
        val context = mContext

        if (context == null) {
            return
        }

        val intent = Intent(context, ImageAnnotationActivityKT::class.java)
        val fragment = this.fragment
        // The fragment's session id takes precedence; the host activity is consulted only when the
        // fragment does not implement ZCCompBasedContainerHelper.
        if (fragment is ZCCompBasedContainerHelper) {
            fragment.addZCCompSessionId(intent)
        } else {
            val activity = this.activity
            if (activity is ZCCompBasedContainerHelper) {
                activity.addZCCompSessionId(intent)
            }
        }
        // ANNOTATE_JSON and TEMP_ANNOTATE_JSON are sent under the same keys that
        // handleActivityResult later reads back from the result.
        intent.putExtra("FILE_PATH", annotationRequest.sourceFilePath)
        intent.putExtra("ANNOTATION_TYPE", annotationRequest.annotationType)
        intent.putExtra("ANNOTATE_JSON", annotationRequest.annotateJson)
        intent.putExtra("TEMP_ANNOTATE_JSON", annotationRequest.tempAnnotateJson)

        val launcher = annotationLauncher ?: return
        launcher.launch(intent)
        // The request is stored only after a launch, so if the launcher is missing no callback is
        // ever invoked.
        this.annotationRequest = annotationRequest
    }

    /**
     * On RESULT_OK, any extra that is missing leaves its default value: an empty string, a null
     * bitmap or false.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A successful result with no data intent returns without invoking the callback at
            // all.
            val data = result.data ?: return
            var annotatedJSon = ""
            var tempAnnotatedJson = ""

            if (data.hasExtra("ANNOTATE_JSON")) {
                annotatedJSon = data.getStringExtra("ANNOTATE_JSON")!!
            }
            if (data.hasExtra("TEMP_ANNOTATE_JSON")) {
                tempAnnotatedJson = data.getStringExtra("TEMP_ANNOTATE_JSON")!!
            }
            var annotatedBitMap: Bitmap? = null
            if (data.hasExtra("ANNOTATED_IMAGE_FILEPATH")) {
                val imagePath = data.getStringExtra("ANNOTATED_IMAGE_FILEPATH")
                // The annotated image is decoded into memory and its file is then passed to
                // deleteFileFromPath, so the result carries a bitmap rather than a path.
                annotatedBitMap = ImageUtil.decodeBitmapFromFile(imagePath, 600, 600)
                FormUtilBase.deleteFileFromPath(imagePath)
            }

            var isAnnotationModified = false
            if (data.hasExtra("IS_ANNOTATION_MODIFIED")) {
                isAnnotationModified = data.getBooleanExtra("IS_ANNOTATION_MODIFIED", false)
            }

            var rotatedImagePath = ""
            if (data.hasExtra("ROTATED_IMAGE_FILEPATH")) {
                rotatedImagePath = data.getStringExtra("ROTATED_IMAGE_FILEPATH")!!
            }

            // If no request was stored, the decoded result is dropped without notifying anyone.
            val annotationRequest = this.annotationRequest ?: return
            val callback = annotationRequest.callBack
            val annotationResult = AnnotationResult(AnnotationResult.STATUS_OK)
            annotationResult.annotatedBitMap = annotatedBitMap
            annotationResult.annotatedJson = annotatedJSon
            annotationResult.tempAnnotatedJson = tempAnnotatedJson
            annotationResult.isAnnotationModified = isAnnotationModified
            annotationResult.rotatedImagePath = rotatedImagePath

            callback.invoke(annotationResult)
        } else {
            val annotationRequest = this.annotationRequest ?: return
            val callback = annotationRequest.callBack
            val failedResult = AnnotationResult(AnnotationResult.STATUS_FAILED)
            callback.invoke(failedResult)
        }
    }

    companion object
}
