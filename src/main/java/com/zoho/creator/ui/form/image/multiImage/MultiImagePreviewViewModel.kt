/*
 * Builds thumbnail preview lists for a multi-image field and writes the user's choices back into
 * the field's MultiFileRecordValue. A caller first sets the inputs through the setters and
 * properties: the record value, the form, the component, the edit record ID, the subform position,
 * the cap and the picked results. It then calls generatePreviewModel for newly picked images, or
 * generatePreviewModelFromRecordValue for files already on the record. Each call launches on
 * viewModelScope, posts a loading Resource, then a success or failure Resource on
 * multiImagePreviewModelLiveData. setValueToRecordValue later reads the posted list and merges it
 * into the record value. deleteFilesFromRecordValue removes the IDs gathered in deletedFilesList.
 */
package com.zoho.creator.ui.form.image.multiImage

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.framework.utils.ZCStatusCode
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.form.base.FormUtilBase
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResultFileInfo
import com.zoho.creator.ui.form.util.getImageDetails
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps the application passed to BaseViewModel, while generatePreviewModel takes its Context as a
 * parameter.
 */
class MultiImagePreviewViewModel(private val applicationInstance: Application) :
    BaseViewModel(applicationInstance) {

    /**
     * Input for generatePreviewModel; while it is null, that method returns without posting
     * anything.
     */
    var multiImageResultList: List<MultiImageResultFileInfo>? = null
    /**
     * Set to true by generatePreviewModel when a picked image is skipped because the list already
     * holds maxImageCount previews; no shown code sets it back to false.
     */
    var maxImageCountReached: Boolean = false
    /**
     * Chooses the URL-building branch of generatePreviewModelFromRecordValue; only the loadedForm
     * setter can turn it on, and nothing shown turns it off again.
     */
    var isEditRecord: Boolean = false
        private set
    var isSubformEntry: Boolean = false
    var loadedForm: ZCForm? = null
        set(value) {
            field = value
            // A form whose formType equals 3 switches the view model into edit mode; assigning any
            // other form or null leaves the flag unchanged.
            if (value?.formType == 3) {
                isEditRecord = true
            }
        }
    private var recordValue: MultiFileRecordValue? = null
    private var entryType: Int = -1
    /**
     * Cap on previews in generatePreviewModel, counted together with previews already posted;
     * onCleared restores the default of 10.
     */
    private var maxImageCount: Int = 10
    /**
     * Only read in edit mode for a field inside a subform, to find the subform entry whose record
     * ID goes into the download URLs.
     */
    private var subformRecordEntryPosition: Int = -1
    /**
     * Required in edit mode: null or "-1" makes generatePreviewModelFromRecordValue post a failure
     * before any URL is built.
     */
    private var editRecordID: String? = null
    private var formComponent: ZCComponent? = null
    var initialFileID: String = ""
    /**
     * IDs consumed by deleteFilesFromRecordValue; only the reference is private to set, so callers
     * fill the list itself, and nothing shown clears it.
     */
    var deletedFilesList: ArrayList<String> = ArrayList()
        private set

    private val viewModelJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Holds the current preview list; generatePreviewModel appends to its data, and
     * setValueToRecordValue reads it back.
     */
    val multiImagePreviewModelLiveData =
        MutableLiveData<Resource<ArrayList<MultiImagePreviewModel>>>()

    fun getEntryType(): Int {
        return entryType
    }

    fun setEntryType(entryType: Int) {
        this.entryType = entryType
    }

    fun getMaxImageCount(): Int {
        return maxImageCount
    }

    fun setMaxImageCount(maxImageCount: Int) {
        this.maxImageCount = maxImageCount
    }

    fun getSubformRecordEntryPosition(): Int {
        return subformRecordEntryPosition
    }

    fun setSubformRecordEntryPosition(subformRecordEntryPosition: Int) {
        this.subformRecordEntryPosition = subformRecordEntryPosition
    }

    fun getEditRecordID(): String? {
        return editRecordID
    }

    fun setEditRecordID(editRecordID: String?) {
        this.editRecordID = editRecordID
    }

    fun getFormComponent(): ZCComponent? {
        return formComponent
    }

    fun setFormComponent(formComponent: ZCComponent?) {
        this.formComponent = formComponent
    }

    fun getRecordValue(): MultiFileRecordValue? {
        return recordValue
    }

    fun setRecordValue(recordValue: MultiFileRecordValue?) {
        this.recordValue = recordValue
    }

    /**
     * False when recordValue or its field is null, since the safe call then yields null, which is
     * not true.
     */
    fun isImageAnnotationEnabled(): Boolean {
        return (recordValue?.field?.isAnnotate == true)
    }

    override fun onCleared() {
        super.onCleared()
        multiImageResultList = null
        entryType = -1
        maxImageCount = 10
        loadedForm = null
        recordValue = null
        editRecordID = null
        formComponent = null
        // Empties the posted list in place, so any observer still holding that same list reference
        // sees it empty; isEditRecord, subformRecordEntryPosition and deletedFilesList are not
        // reset here.
        multiImagePreviewModelLiveData.value?.data?.clear()
        viewModelJob.cancel()
    }

    /**
     * Turns multiImageResultList into previews and adds them to the previews already posted,
     * skipping entries that cannot be decoded and entries past maxImageCount. On success it posts
     * the combined list; on an error it posts an INTERNAL_ERROR failure.
     */
    fun generatePreviewModel(context: Context?, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            val multiImageResultList = multiImageResultList ?: return@launch
            // Read before the loading state is posted, so previews from an earlier call are kept
            // however the loading Resource fills the LiveData.
            val postedPreviews = multiImagePreviewModelLiveData.value?.data
            multiImagePreviewModelLiveData.postValue(Resource.loading(asyncProperties))
            // Bitmap decoding and file lookups run on the IO dispatcher, off the main thread that
            // viewModelScope launches on.
            withContext(Dispatchers.IO) {
                // Starts from a copy of the list posted before the loading state, so repeated calls
                // append to it rather than rebuild it, and the LiveData's current data is not
                // mutated here. The existing previews count against maxImageCount.
                var multiImagePreviewModelList =
                    ArrayList(postedPreviews ?: ArrayList())
                try {
                    var startTime = System.currentTimeMillis()
                    for (i in multiImageResultList) {
                        // Throws a CancellationException once the job is cancelled; the catch
                        // further down rethrows it, so no success or failure is posted.
                        ensureActive()
                        // This parses as (size >= maxImageCount) == false, that is size <
                        // maxImageCount. Example: with a cap of 10 and 8 posted previews, four
                        // decodable results add two previews, then the last two only set
                        // maxImageCountReached.
                        if (multiImagePreviewModelList.size >= maxImageCount == false) {
                            // Results with status 2 are resolved through getImageDetails from
                            // their uri; every other status is decoded directly from its filePath.
                            val multiImagepreviewModel = when (i.status) {
                                2 -> {
                                    try {
                                        // A null context or uri throws here and is caught just
                                        // below, so only this image is dropped and the rest of the
                                        // list still loads.
                                        val imageDetailsFromFile = getImageDetails(context!!, i.uri!!)
                                        if (imageDetailsFromFile != null) {
                                            var thumbnailBitmap: Bitmap? = null
                                            try {
                                                // Decoded at 300 by 300 with rotation applied; a
                                                // decode error leaves the bitmap null, and the image
                                                // is then skipped.
                                                thumbnailBitmap = ImageUtil.decodeBitmapFromFilePathWithRotation(
                                                    imageDetailsFromFile.filePath,
                                                    300,
                                                    300
                                                )
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }

                                            if (thumbnailBitmap != null) {
                                                val multiImagePreviewModel = MultiImagePreviewModel(
                                                    i.fileName,
                                                    imageDetailsFromFile.filePath,
                                                    thumbnailBitmap
                                                )
                                                // Only this branch carries image metadata;
                                                // setValueToRecordValue later copies it onto the new
                                                // record file value.
                                                multiImagePreviewModel.imageMetaData =
                                                    imageDetailsFromFile.imageMetaData
                                                multiImagePreviewModel
                                            } else null
                                        } else {
                                            null
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                }

                                else -> {
                                    var thumbnailBitmap: Bitmap? = null
                                    try {
                                        thumbnailBitmap = ImageUtil.decodeBitmapFromFilePathWithRotation(
                                            i.filePath,
                                            300,
                                            300
                                        )
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    if (thumbnailBitmap != null) {
                                        MultiImagePreviewModel(
                                            i.fileName,
                                            i.filePath,
                                            thumbnailBitmap
                                        )
                                    } else {
                                        null
                                    }
                                }
                            }
                            // Images that failed to decode are null and simply left out, so they
                            // do not count toward the cap.
                            multiImagepreviewModel?.let {
                                multiImagePreviewModelList.add(it)
                            }
                        } else {
                            maxImageCountReached = true
                        }
                    }
                    multiImagePreviewModelLiveData.postValue(Resource.success(multiImagePreviewModelList, asyncProperties))
                } catch (e: CancellationException) {
                    e.printStackTrace()
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    multiImagePreviewModelLiveData.postValue(
                        Resource.failure(
                            ZCException(
                                ZCStatusCode.INTERNAL_ERROR.toString(),
                                e
                            ), asyncProperties
                        )
                    )
                }
            }
        }
    }

    /**
     * Rebuilds the preview list from the files already on recordValue, starting from an empty list
     * rather than the posted one. It returns without posting anything when recordValue or its file
     * values are null.
     */
    fun generatePreviewModelFromRecordValue(asyncProperties: AsyncProperties) {
        val recordValue = recordValue ?: return
        viewModelScope.launch {
            val fileValueList = recordValue.value?.fileValues ?: return@launch
            multiImagePreviewModelLiveData.postValue(Resource.loading(asyncProperties))
            // The edit branch has no withContext, so it runs on viewModelScope's main dispatcher,
            // including the bitmap decode below.
            if (isEditRecord) {
                // All of these are dereferenced with !! when URLs are built, so a missing one
                // fails the whole load up front.
                if (formComponent == null || editRecordID == null || editRecordID == "-1") {
                    multiImagePreviewModelLiveData.postValue(
                        Resource.failure(
                            ZCException(
                                ZCStatusCode.INTERNAL_ERROR.toString(),
                                5,
                                null,
                                false
                            ), asyncProperties
                        )
                    )
                    return@launch
                }
                try {
                    val multiImagePreviewModelList: ArrayList<MultiImagePreviewModel> = ArrayList()
                    for (fileValueModel in fileValueList) {
                        ensureActive()
                        // A file value with a non-empty fileValueString becomes a pair of download
                        // URLs. One with only a local filePath becomes a bitmap preview. One with
                        // neither is skipped.
                        val multiImagePreviewModel = if (fileValueModel.fileValueString.isNotEmpty()) {
                            var subformRecordID: String? = null
                            var fieldName = recordValue.field.fieldName
                            // For a field inside a subform, the field name is qualified with the
                            // subform field's name, for example Items.Photos, and the subform
                            // entry at subformRecordEntryPosition supplies the record ID. A null
                            // baseForm throws here and ends up as a posted failure.
                            if (recordValue.field.baseForm!!.baseSubFormField != null) {
                                fieldName =
                                    "${recordValue.field.baseForm!!.baseSubFormField!!.fieldName}.${recordValue.field.fieldName}"
                                val subformRecord = recordValue.field.baseForm!!.baseSubFormField!!.getSubFormEntry(
                                    subformRecordEntryPosition
                                )
                                subformRecordID = subformRecord?.recordId
                            }
                            // The two URL calls differ only in the string argument, 220 for the
                            // thumbnail pair and 710 for the full-file pair.
                            val thumbnailURLPair = ZOHOCreator.getFileDownloadURLPair(
                                fileValueModel.fileValueString,
                                formComponent!!.getAppOwner(),
                                formComponent!!.getAppLinkName(),
                                loadedForm!!.getViewLinkName(),
                                true,
                                fieldName,
                                "220",
                                null,
                                editRecordID!!,
                                formComponent!!.zcApp,
                                subformRecordID
                            )
                            val fileURLPair = ZOHOCreator.getFileDownloadURLPair(
                                fileValueModel.fileValueString,
                                formComponent!!.getAppOwner(),
                                formComponent!!.getAppLinkName(),
                                loadedForm!!.getViewLinkName(),
                                true,
                                fieldName,
                                "710",
                                null,
                                editRecordID!!,
                                formComponent!!.zcApp,
                                subformRecordID
                            )
                            val multiImagePreviewModel = MultiImagePreviewModel(
                                fileValueModel.fileID,
                                fileURLPair
                            )
                            multiImagePreviewModel.thumbnailUrlPair = thumbnailURLPair
                            // The cached bitmap may be null here, because remote files are not
                            // decoded in this method.
                            multiImagePreviewModel.thumbnailBitmap = fileValueModel.previewBitmap
                            multiImagePreviewModel
                        } else if (fileValueModel.filePath.isNotEmpty()) {
                            var multiImagePreviewModel: MultiImagePreviewModel? = null
                            // A cached preview bitmap is reused; otherwise the file is decoded,
                            // and the result is stored back on the record value so that later
                            // loads skip the decode.
                            if (fileValueModel.previewBitmap != null) {
                                multiImagePreviewModel = MultiImagePreviewModel(
                                    fileValueModel.fileID,
                                    fileValueModel.filePath,
                                    fileValueModel.previewBitmap!!
                                )
                            } else {
                                var thumbnailBitmap: Bitmap? = null
                                try {
                                    thumbnailBitmap = ImageUtil.decodeBitmapFromFilePathWithRotation(
                                        fileValueModel.filePath,
                                        300,
                                        300
                                    )
                                } catch (e: Exception) {
                                }

                                // If decoding failed, this local file gets no preview and is left
                                // out of the list.
                                if (thumbnailBitmap != null) {
                                    multiImagePreviewModel =
                                        MultiImagePreviewModel(
                                            fileValueModel.fileID,
                                            fileValueModel.filePath,
                                            thumbnailBitmap
                                        )
                                    //Sets the generated bitmap to related record field value model
                                    recordValue.value?.addPreviewBitmap(
                                        fileValueModel.fileID,
                                        thumbnailBitmap
                                    )
                                }
                            }
                            multiImagePreviewModel
                        } else {
                            null
                        }
                        multiImagePreviewModel?.let {
                            // Annotation data is copied only when the stored annotatedJson is
                            // non-empty, so unannotated files keep the model's defaults.
                            if (fileValueModel.annotatedJson.isNotEmpty()) {
                                it.annotatedJson = fileValueModel.annotatedJson
                                it.annotatedImageFilePath = fileValueModel.annotatedImageFilePath
                            }
                            multiImagePreviewModelList.add(it)
                        }
                    }
                    multiImagePreviewModelLiveData.postValue(
                        Resource.success(
                            multiImagePreviewModelList,
                            asyncProperties
                        )
                    )
                } catch (e: CancellationException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    multiImagePreviewModelLiveData.postValue(
                        Resource.failure(
                            ZCException(
                                ZCStatusCode.INTERNAL_ERROR.toString(),
                                e
                            ), asyncProperties
                        )
                    )
                }
            } else {
                // The non-edit branch decodes on IO, and every file value yields a preview even
                // when its bitmap cannot be produced.
                withContext(Dispatchers.IO) {
                    val multiImagePreviewModelList: ArrayList<MultiImagePreviewModel> = ArrayList()
                    try {
                        for (fileValueModel in fileValueList) {
                            ensureActive()
                            val multiImagePreviewModel = if (fileValueModel.previewBitmap != null) {
                                MultiImagePreviewModel(
                                    fileValueModel.fileID,
                                    fileValueModel.filePath,
                                    fileValueModel.previewBitmap!!
                                )
                            } else {
                                var thumbnailBitmap: Bitmap? = null
                                try {
                                    thumbnailBitmap = ImageUtil.decodeBitmapFromFilePathWithRotation(
                                        fileValueModel.filePath,
                                        300,
                                        300
                                    )
                                } catch (e: Exception) {
                                }
                                // A decoded bitmap is cached on the record value before the
                                // preview is built, so the next call takes the previewBitmap path.
                                if (thumbnailBitmap != null && recordValue.value != null) {
                                    //Sets the generated bitmap to related record field value model
                                    recordValue.value?.addPreviewBitmap(
                                        fileValueModel.fileID,
                                        thumbnailBitmap
                                    )
                                    MultiImagePreviewModel(
                                        fileValueModel.fileID,
                                        fileValueModel.filePath,
                                        thumbnailBitmap
                                    )
                                } else {
                                    // With no bitmap, the preview still appears, with a null image
                                    // and fileValueString as its fileName.
                                    val multiImageModel = MultiImagePreviewModel(
                                        fileValueModel.fileID,
                                        fileValueModel.filePath,
                                        null
                                    )
                                    multiImageModel.fileName = fileValueModel.fileValueString
                                    multiImageModel
                                }
                            }
                            if (fileValueModel.annotatedJson.isNotEmpty()) {
                                multiImagePreviewModel.annotatedJson = fileValueModel.annotatedJson
                                multiImagePreviewModel.annotatedImageFilePath = fileValueModel.annotatedImageFilePath
                            }
                            multiImagePreviewModelList.add(multiImagePreviewModel)
                        }
                        multiImagePreviewModelLiveData.postValue(
                            Resource.success(
                                multiImagePreviewModelList,
                                asyncProperties
                            )
                        )
                    } catch (e: CancellationException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        multiImagePreviewModelLiveData.postValue(
                            Resource.failure(
                                ZCException(
                                    ZCStatusCode.INTERNAL_ERROR.toString(),
                                    e
                                ), asyncProperties
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Merges the posted preview list into recordValue. Files not yet on the record are added and
     * marked for upload. Files already there get a missing bitmap filled in, and their annotation
     * updated when it was modified. It does nothing when no list has been posted.
     */
    fun setValueToRecordValue() {
        val multiImagePreviewModelList = multiImagePreviewModelLiveData.value?.data ?: return
        for (previewModel in multiImagePreviewModelList) {
            // With a null recordValue this comparison is false, and the else branch then finds no
            // file value, so each preview is a no-op.
            if (recordValue?.hasFile(
                    previewModel.fileId
                ) == false
            ) {
                val multiFileFieldValue =
                    MultiFileValueModel(previewModel.fileId, recordValue!!.field.type)
                multiFileFieldValue.filePath = previewModel.resultFilePath
                // An annotated image replaces the original: its paths are copied, and
                // imageMetaData is cleared so that it is not attached below.
                if (recordValue!!.field.isAnnotate && previewModel.annotatedImageFilePath.isNotEmpty()) {
                    multiFileFieldValue.annotatedImageFilePath = previewModel.annotatedImageFilePath
                    multiFileFieldValue.annotatedJson = previewModel.annotatedJson
                    previewModel.imageMetaData = null
                }
                multiFileFieldValue.previewBitmap = previewModel.thumbnailBitmap
                multiFileFieldValue.isUploadRequired = true
                previewModel.imageMetaData?.let {
                    multiFileFieldValue.imageMetaData = it
                }
                recordValue!!.addFileValue(multiFileFieldValue)
            } else {
                // For an existing file, the record's own bitmap is kept unless it is missing or
                // the annotation changed.
                val multiFileFieldValue = recordValue?.getFileValue(previewModel.fileId)
                multiFileFieldValue?.let { fileValue ->
                    if (fileValue.previewBitmap == null) {
                        fileValue.previewBitmap = previewModel.thumbnailBitmap
                    }
                    if (recordValue!!.field.isAnnotate && previewModel.isAnnotationModified) {
                        recordValue?.setAnnotatedImageFilePath(
                            previewModel.fileId,
                            previewModel.annotatedImageFilePath
                        )
                        recordValue?.setAnnotatedJson(
                            previewModel.fileId, previewModel.annotatedJson
                        )
                        // A modified annotation overwrites the bitmap filled in above, and flags
                        // the file for upload again.
                        fileValue.previewBitmap = previewModel.thumbnailBitmap
                        fileValue.isUploadRequired = true
                    }
                }
            }
        }
    }

    /**
     * Deletes each listed file from disk and then from recordValue; the path is read before the
     * value is removed. The list is not cleared, so a second call repeats the same IDs.
     */
    fun deleteFilesFromRecordValue() {
        for (fileID in deletedFilesList) {
            val filePath = recordValue?.getFileValue(fileID)?.filePath
            // The path is null when recordValue is null or the ID is not on the record, and it is
            // still passed to deleteFileFromPath.
            FormUtilBase.deleteFileFromPath(filePath)
            recordValue?.deleteFileValue(fileID)
        }
    }
}
