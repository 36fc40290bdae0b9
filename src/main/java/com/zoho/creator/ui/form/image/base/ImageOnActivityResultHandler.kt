/*
 * Runs image capture for a form fragment: it starts camera, gallery, crop, annotation and preview
 * flows, then delivers one result to a stored callback. A single-image request moves through a
 * chain. The image is taken or picked, then either cropped or stored directly, optionally copied
 * to the device gallery, then previewed, then annotated, then returned. Multi-image requests hand
 * their file lists to MultiImagePreviewActivity and report only success or failure when it
 * returns. Every public entry point stores the callback and request in shared fields that later
 * asynchronous steps read, and returnResult clears both, so only one request can be pending at a
 * time.
 */
package com.zoho.creator.ui.form.image.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.ui.base.media.model.ImageResult
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.PreviewActivity
import com.zoho.creator.ui.form.ZCFormUtil
import com.zoho.creator.ui.form.base.FormUtilBase
import com.zoho.creator.ui.form.image.annotation.AnnotationRequest
import com.zoho.creator.ui.form.image.annotation.ImageAnnotationHandler
import com.zoho.creator.ui.form.image.camera.CameraHandler
import com.zoho.creator.ui.form.image.camera.CameraMultiImageHandler
import com.zoho.creator.ui.form.image.crop.CropRequest
import com.zoho.creator.ui.form.image.crop.ImageCropHandler
import com.zoho.creator.ui.form.image.gallery.ImageGalleryHandler
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewInfo
import java.io.File

/**
 * Builds all handlers and result launchers during construction, so it must be created while the
 * fragment is attached (requireContext and requireActivity throw otherwise) and early enough for
 * registerForActivityResult to be allowed.
 */
class ImageOnActivityResultHandler(private val fragment: Fragment) {

    /**
     * Pending callback, held with a star projection so single-image and multi-image callbacks
     * share one field; returnResult casts it back by its type value.
     */
    private var imageResultCallBack: ImageResultCallBack<*>? = null
    /**
     * Request of the pending flow, read again after the preview activity returns, either to retake
     * with the camera or to decide on annotation.
     */
    private var request: ImageRequest? = null

    /**
     * Assigned once here and never cleared in this class, so the null checks below only guard
     * against a non-attached state at construction.
     */
    private var mContext: Context? = fragment.requireContext()
    private val activity: Activity = fragment.requireActivity()

    /**
     * None of the handlers is reassigned in this class; if one were null, the matching request
     * method would return without storing or calling the callback.
     */
    private var cameraHandler: CameraHandler? = CameraHandler(fragment)
    private var cameraMultiImageHandler: CameraMultiImageHandler? = CameraMultiImageHandler(fragment)
    private var imageGalleryHandler: ImageGalleryHandler? = ImageGalleryHandler(fragment)
    private var cropHandler: ImageCropHandler? = ImageCropHandler(fragment)
    private var imageAnnotationHandler: ImageAnnotationHandler? = ImageAnnotationHandler(fragment)

    /**
     * Preview results, for both retake and accept, come back through handlePreviewActivityResult.
     */
    private var previewLauncher: ActivityResultLauncher<Intent>? = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult: ActivityResult ->
        handlePreviewActivityResult(activityResult)
    }

    /**
     * Shared by camera, gallery and existing-image multi-image flows; the returned result carries
     * only a status.
     */
    private var multiImagePreviewLauncher: ActivityResultLauncher<Intent>? = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult: ActivityResult ->
        handleMultiImagePreviewActivityResult(activityResult)
    }

    /**
     * The callback and request are stored before the camera starts because the result arrives
     * asynchronously and later steps read both fields.
     */
    fun cameraRequest(request: ImageRequest, callBack: ImageResultCallBack<ImageResultSingle>) {
        if (cameraHandler != null) {
            this.imageResultCallBack = callBack
            this.request = request
            cameraHandler!!.cameraRequest(request) {
                // Status 100 means success, 101 means failure
                if (it.status == 100) {
                    val result = ImageResultSingle(100)
                    result.previewBitmap = it.previewBitmap
                    result.resultFilePath = it.resultFilePath
                    result.originFilePath = it.originFilePath
                    // The flag is the negation of isFromGallery, so a handler result with
                    // isFromGallery false gives isFromCamera true, which later allows the gallery
                    // copy.
                    result.isFromCamera = it.isFromGallery.not()
                    result.uriString = it.uriString
                    handleCropPreviewAnnotation(result, request)
                } else {
                    returnResult(ImageResultSingle(101))
                }
            }
        }
    }

    /**
     * Opens the multi-image preview only when capture succeeded and returned a path list; a null
     * list or a failed status reports failure at once.
     */
    fun cameraRequestMultiImage(request: ImageRequest, callBack: ImageResultCallBack<MultiImageResult>) {
        if (cameraMultiImageHandler != null) {
            this.imageResultCallBack = callBack
            this.request = request
            cameraMultiImageHandler!!.cameraRequest(request) {
                if (it.status == 100) {
                    val multiImageFilePathList = it.multiImageFilePathList
                    if (multiImageFilePathList != null) {
                        val exitType = it.exitType
                        val intent = Intent(mContext!!, MultiImagePreviewActivity::class.java)
                        val previewInfo = MultiImagePreviewInfo()
                        previewInfo.fieldLinkName = request.fieldLinkName
                        previewInfo.multiImageFilePathList = ArrayList(multiImageFilePathList)
                        // Exit types 1 and 2 both map to entry type 1 and exit type 3 maps to
                        // entry type 4; any other value leaves entryType at the
                        // MultiImagePreviewInfo default.
                        when (exitType) {
                            1, 2 -> previewInfo.entryType = 1
                            3 -> previewInfo.entryType = 4
                        }
                        previewInfo.isSubformEntry = request.isSubformField
                        previewInfo.baseSubformFieldLInkName = request.baseSubformFieldLinkName
                        previewInfo.subformRecordEntryPosition = request.subformRecordEntryPosition
                        intent.putExtra("MULTI_IMAGE_PREVIEW_INFO", previewInfo)
                        // The session id comes from the fragment when it implements the helper,
                        // otherwise from the activity; if neither does, the intent is sent without
                        // one.
                        if (fragment is ZCCompBasedContainerHelper) {
                            fragment.addZCCompSessionId(intent)
                        } else if (activity is ZCCompBasedContainerHelper) {
                            activity.addZCCompSessionId(intent)
                        }
                        // The outcome arrives in handleMultiImagePreviewActivityResult; if the
                        // launcher were null the stored callback would stay pending.
                        multiImagePreviewLauncher?.launch(intent)
                    } else {
                        returnResult(MultiImageResult(101))
                    }
                } else {
                    returnResult(MultiImageResult(101))
                }
            }
        }
    }

    /**
     * Previews an image that already exists, identified by file id and edit record id with entry
     * type 2, instead of a fresh path list.
     */
    fun previewMultiImageRequest(previewRequest: ImageRequest, callBack: ImageResultCallBack<MultiImageResult>) {
        multiImagePreviewLauncher?.let {
            this.imageResultCallBack = callBack
            this.request = previewRequest
            val intent = Intent(mContext!!, MultiImagePreviewActivity::class.java)
            val previewInfo = MultiImagePreviewInfo()
            previewInfo.fieldLinkName = previewRequest.fieldLinkName
            previewInfo.fileID = previewRequest.selectedImageFileID
            previewInfo.entryType = 2
            previewInfo.editRecordID = previewRequest.editRecordID
            previewInfo.isSubformEntry = previewRequest.isSubformField
            previewInfo.baseSubformFieldLInkName = previewRequest.baseSubformFieldLinkName
            previewInfo.subformRecordEntryPosition = previewRequest.subformRecordEntryPosition
            intent.putExtra("MULTI_IMAGE_PREVIEW_INFO", previewInfo)
            if (fragment is ZCCompBasedContainerHelper) {
                fragment.addZCCompSessionId(intent)
            } else if (activity is ZCCompBasedContainerHelper) {
                activity.addZCCompSessionId(intent)
            }
            it.launch(intent)
        }
    }

    /**
     * The gallery result is passed into the same store, crop, preview and annotation chain as a
     * camera result.
     */
    fun galleryRequest(request: ImageRequest, callBack: ImageResultCallBack<ImageResultSingle>) {
        if (imageGalleryHandler != null) {
            this.imageResultCallBack = callBack
            this.request = request
            imageGalleryHandler!!.imageGalleryRequest {
                if (it.status == 100) {
                    handleCropPreviewAnnotation(it, request)
                } else {
                    returnResult(ImageResultSingle(101))
                }
            }
        }
    }

    /**
     * maxImageFileCount from the request caps how many images the gallery handler may return.
     */
    fun galleryRequestMultiImage(request: ImageRequest, callBack: ImageResultCallBack<MultiImageResult>) {
        if (imageGalleryHandler != null) {
            this.imageResultCallBack = callBack
            this.request = request
            imageGalleryHandler!!.multiImageGalleryRequest(request.maxImageFileCount) {
                if (it.status == 100) {
                    val intent = Intent(mContext!!, MultiImagePreviewActivity::class.java)
                    val previewInfo = MultiImagePreviewInfo().apply {
                        fieldLinkName = request.fieldLinkName
                        // A successful status is expected to carry a path list; it is copied into
                        // a new ArrayList for the preview info.
                        multiImageFilePathList = ArrayList(it.multiImageFilePathList!!)
                        entryType = 3
                        isSubformEntry = request.isSubformField
                        baseSubformFieldLInkName = request.baseSubformFieldLinkName
                        subformRecordEntryPosition = request.subformRecordEntryPosition
                    }
                    intent.putExtra("MULTI_IMAGE_PREVIEW_INFO", previewInfo)
                    if (fragment is ZCCompBasedContainerHelper) {
                        fragment.addZCCompSessionId(intent)
                    } else if (activity is ZCCompBasedContainerHelper) {
                        activity.addZCCompSessionId(intent)
                    }
                    multiImagePreviewLauncher?.launch(intent)
                } else {
                    returnResult(MultiImageResult(101))
                }
            }
        }
    }

    /**
     * Internal so other classes in the module can start annotation; it does nothing when the
     * annotation handler is null.
     */
    internal fun createAnnotationRequest(annotationRequest: AnnotationRequest) {
        imageAnnotationHandler?.let {
            it.annotate(annotationRequest)
        }
    }

    /**
     * Crops the captured file and, on success, stores the cropped copy and continues to preview or
     * annotation.
     */
    private fun imageCropRequest(single: ImageResultSingle, request: ImageRequest) {
        if (mContext != null) {
            var uriForFile = when {
                FormUtilBase.isInternalStorage(single.resultFilePath) -> FileProvider.getUriForFile(
                    mContext!!,
                    mContext!!.packageName + ".provider",
                    File(single.resultFilePath)
                )
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> FileProvider.getUriForFile(
                    mContext!!,
                    mContext!!.packageName + ".provider",
                    File(single.resultFilePath)
                )
                else -> Uri.fromFile(File(single.resultFilePath))
            }

            cropHandler?.let {
                val cropRequest = CropRequest(uriForFile, request.cropDimension) { _file ->
                    if (_file == null) {
                        returnResult(ImageResultSingle(101))
                    } else {
                        var finalPath: String? = null
                        try {
                            // Copies the cropped file into form storage; the returned path may
                            // differ from the crop output, which decides the deletion below.
                            val path = ZCFormUtil.storeImagefromPath(_file.path, mContext!!)
                            finalPath = path
                            if (path != null) {
                                if (fragment is FormFragment) {
                                    val formFragment = fragment as FormFragment
                                    // The gallery copy is made only for FormFragment hosts whose
                                    // save flag is set and only for camera images, never for
                                    // gallery picks.
                                    if (formFragment.getSaveImageFlag() && single.isFromCamera) {
                                        // For /a/b/img_1.jpg the last slash is at index 4, so the
                                        // name starts at 5 and is img_1.jpg; with no slash, -1 + 1
                                        // gives 0 and the whole path is used.
                                        val indexOfLastSlash = path.lastIndexOf('/') + 1
                                        val displayName = path.substring(indexOfLastSlash)
                                        ZCFormUtil.saveImageToGallery(path, displayName, activity)
                                    }
                                }
                            }
                            // Decoded from the crop output before it may be deleted two steps
                            // later, bounded to 600 by 600.
                            val previewBitmap: Bitmap? =
                                ImageUtil.decodeBitmapFromFile(_file.path, 600, 600)
                            // The crop output is removed only when storing made a separate copy,
                            // so the stored file is never deleted here.
                            if (finalPath != _file.path) {
                                FormUtilBase.deleteFileFromPath(_file.path)
                            }
                            // The uncropped source file is always removed once cropping has
                            // produced a file.
                            FormUtilBase.deleteFileFromPath(single.resultFilePath)
                            // Fails only when both the path and the bitmap are missing; a null
                            // path with a bitmap throws at the assertion below and lands in the
                            // catch, which also reports failure.
                            if (finalPath.isNullOrEmpty() && previewBitmap == null) {
                                returnResult(ImageResultSingle(101))
                            } else {
                                single.resultFilePath = finalPath!!
                                single.previewBitmap = previewBitmap
                                single.imageMetaData = null
                                checkForPreviewAndAnnotation(request, single)
                            }
                        } catch (e: Exception) {
                            // Any exception from storing, decoding or deleting becomes a failure
                            // result, so the callback is still answered.
                            returnResult(ImageResultSingle(101))
                        }
                    }
                }
                it.crop(cropRequest)
            }
        }
    }

    /**
     * Launches PreviewActivity with the stored file path; its reply, accept or retake, is handled
     * in handlePreviewActivityResult.
     */
    private fun previewRequest(request: ImageRequest, single: ImageResultSingle) {
        if (mContext != null) {
            val intent = Intent(mContext!!, PreviewActivity::class.java)
            intent.putExtra("PREVIEW_DURATION", request.previewDuration)
            intent.putExtra("FINAL_IMAGE_FILE_PATH", single.resultFilePath)
            intent.putExtra("FIELD_DISPLAY_NAME", request.fieldDisplayName)
            intent.putExtra("IS_PHOTO_FIELD", true)
            if (fragment is ZCCompBasedContainerHelper) {
                fragment.addZCCompSessionId(intent)
            } else if (activity is ZCCompBasedContainerHelper) {
                activity.addZCCompSessionId(intent)
            }
            if (previewLauncher != null) {
                previewLauncher!!.launch(intent)
            }
        }
    }

    /**
     * A crop dimension other than 1 sends the image through imageCropRequest, which does its own
     * storing; otherwise the file is stored here directly.
     */
    private fun handleCropPreviewAnnotation(single: ImageResultSingle, request: ImageRequest) {
        var finalPath: String? = null
        if (mContext == null) return
        val filePath = single.resultFilePath
        // A crop dimension of 1 means no cropping
        if (request.cropDimension != 1) {
            imageCropRequest(single, request)
        } else {
            finalPath =
                ZCFormUtil.storeImagefromPath(filePath, mContext!!, isRotationNeeded(single))
            if (finalPath != null) {
                if (fragment is FormFragment) {
                    val fragment = fragment as FormFragment
                    if (fragment.getSaveImageFlag() && single.isFromCamera) {
                        val indexOfLastSlash = finalPath.lastIndexOf('/') + 1
                        val displayName = finalPath.substring(indexOfLastSlash)
                        ZCFormUtil.saveImageToGallery(finalPath, displayName, activity)
                    }
                }
            }
            // The source is deleted only when storing wrote a new file, so a stored-in-place image
            // survives.
            if (finalPath != filePath) {
                FormUtilBase.deleteFileFromPath(filePath)
            }
            if (finalPath.isNullOrEmpty()) {
                returnResult(ImageResultSingle(101))
            } else {
                single.resultFilePath = finalPath
                checkForPreviewAndAnnotation(request, single)
            }
        }
    }

    /**
     * True only when the result has no image metadata and its file is outside internal storage;
     * either condition alone makes it false.
     */
    private fun isRotationNeeded(single: ImageResultSingle): Boolean {
        return single.imageMetaData == null && !FormUtilBase.isInternalStorage(single.resultFilePath)
    }

    @Suppress("UNCHECKED_CAST")
    private fun handlePreviewActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // A retake always restarts the camera with the stored request and callback, even
                // when the first image came from the gallery.
                val isRetake: Boolean = data.getBooleanExtra("IS_RETAKE", false)
                if (isRetake) {
                    val isCallbackAvailable =
                        request != null && imageResultCallBack != null
                    if (isCallbackAvailable) {
                        cameraRequest(request!!, imageResultCallBack as ImageResultCallBack<ImageResultSingle>)
                    } else {
                        returnResult(ImageResultSingle(101))
                    }
                    return
                } else {
                    val finalImagePath: String? = data.getStringExtra("FINAL_IMAGE_FILE_PATH")
                    // The bitmap is decoded from the path sent back by the preview activity, not
                    // from the file that was sent to it.
                    val previewBitmap: Bitmap? = ImageUtil.decodeBitmapFromFile(finalImagePath, 600, 600)
                    if (finalImagePath.isNullOrEmpty() && previewBitmap == null) {
                        returnResult(ImageResultSingle(101))
                        return
                    }
                    val single = ImageResultSingle(100)
                    single.resultFilePath = finalImagePath!!
                    single.previewBitmap = previewBitmap
                    // With no stored request there is nothing to check annotation against, so
                    // control falls through to the failure below.
                    if (request != null) {
                        checkForAnnotationOrReturnResult(request!!, single)
                        return
                    }
                }
            }
            // Reached when the preview returned OK without data, or when the stored request was
            // gone.
            returnResult(ImageResultSingle(101))
        } else {
            returnResult(ImageResultSingle(101))
        }
    }

    /**
     * Multi-image results report only a status; the returned intent is checked for presence and
     * its contents are not read.
     */
    private fun handleMultiImagePreviewActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                returnResult(MultiImageResult(100))
            } else {
                returnResult(MultiImageResult(101))
            }
        } else {
            returnResult(MultiImageResult(101))
        }
    }

    /**
     * The annotation handler reports success with status 1; on success the existing single result
     * is returned with the annotation result attached.
     */
    private fun annotationRequestInternal(request: ImageRequest, single: ImageResultSingle) {
        val annotationRequest = AnnotationRequest(single.resultFilePath) {
            if (it.status == 1) {
                single.annotationResult = it
                returnResult(single)
            } else {
                returnResult(ImageResultSingle(101))
            }
        }
        // Annotation type and both JSON values come straight from the request.
        annotationRequest.annotationType = request.annotationType
        annotationRequest.annotateJson = request.annotateJson
        annotationRequest.tempAnnotateJson = request.tempAnnotateJson
        createAnnotationRequest(annotationRequest)
    }

    /**
     * Preview always runs before annotation; when preview is on, annotation resumes from
     * handlePreviewActivityResult after the user accepts.
     */
    private fun checkForPreviewAndAnnotation(request: ImageRequest, single: ImageResultSingle) {
        if (request.isPreviewEnabled) {
            previewRequest(request, single)
        } else {
            checkForAnnotationOrReturnResult(request, single)
        }
    }

    private fun checkForAnnotationOrReturnResult(request: ImageRequest, single: ImageResultSingle) {
        if (request.isAnnotationEnabled) {
            annotationRequestInternal(request, single)
        } else {
            returnResult(single)
        }
    }

    // Callback type 1 expects a single image result, type 2 a multi image result
    @Suppress("UNCHECKED_CAST")
    private fun returnResult(result: ImageResult) {
        // Both fields are cleared before the callback runs, so a new request started from inside
        // the callback is not wiped out afterwards; a type other than 1 or 2 delivers nothing and
        // leaves the fields set.
        if (imageResultCallBack != null) {
            if (imageResultCallBack!!.type == 1) {
                val callback = imageResultCallBack as ImageResultCallBack<ImageResultSingle>
                imageResultCallBack = null
                request = null
                callback.onImageActivityResult(result as ImageResultSingle)
            } else if (imageResultCallBack!!.type == 2) {
                val callback = imageResultCallBack as ImageResultCallBack<MultiImageResult>
                imageResultCallBack = null
                request = null
                callback.onImageActivityResult(result as MultiImageResult)
            }
        }
    }
}
