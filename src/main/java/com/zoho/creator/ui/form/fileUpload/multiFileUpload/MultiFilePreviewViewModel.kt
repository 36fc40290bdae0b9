/*
 * Builds preview items for a multi-file upload field and publishes them through a LiveData of
 * Resource lists. The items come either from newly picked file or content URIs or from the file
 * values already held in recordValue. Both public builders post a loading state, do the work on
 * the IO dispatcher, append the new items to the list already held, and post success, or a failure
 * wrapping an INTERNAL_ERROR ZCException. setValueToRecordValue writes the previews back into
 * recordValue, and deleteFilesFromRecordValue removes the IDs collected in deletedFilesList.
 * maxFileCount caps the combined list, and each builder sets maxFileCountReached when it skips an
 * entry.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.MultiFileValueModel
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZCStatusCode
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import com.zoho.creator.ui.form.ZCFormUtil
import com.zoho.creator.ui.form.base.FormUtilBase
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadResult
import com.zoho.creator.ui.form.fileUpload.FileUploadUtil

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.apache.commons.imaging.Imaging

/**
 * The screen sets its configuration fields (form, record value, IDs, limits) before calling either
 * builder, because the builders read them without taking them as arguments.
 */
class MultiFilePreviewViewModel(private val applicationInstance: Application) : BaseViewModel(applicationInstance) {

   /**
    * Input for generateFileUploadPreviewModel; each entry supplies a uriString to resolve and the
    * fileID the resulting preview is keyed by.
    */
   var multiFileResultList: List<MultiFileResult>? = null
   var entryType: Int = 1
   /**
    * Upper bound on the number of preview items; both builders stop adding at this count and flag
    * the overflow.
    */
   var maxFileCount: Int = 10
   /**
    * Set to true when an entry is skipped for the cap; nothing in this class sets it back to
    * false.
    */
   var maxFileCountReached = false
   /**
    * Assigning a form whose formType is 3 turns isEditRecord on; assigning any other form or null
    * afterwards leaves it on.
    */
   var loadedForm: ZCForm? = null
       set(form) {
           field = form
           // Form type 3 marks an edit-record form
           if (field != null && field!!.formType == 3) {
               isEditRecord = true
           }
       }
    /**
     * Non-null asserted whenever an edit-record preview is built for a file that has no local
     * path.
     */
    var editRecordID: String? = null
   /**
    * Can only become true through the loadedForm setter.
    */
   var isEditRecord: Boolean = false
   private set
   var isSubformEntry: Boolean = false
   /**
    * Source for generateFileUploadPreviewModelFromRecordValue and target of setValueToRecordValue
    * and deleteFilesFromRecordValue.
    */
   var recordValue: MultiFileRecordValue? = null
   var formComponent: ZCComponent? = null
   var initialFileID = ""
   /**
    * Index of the subform entry whose recordId goes into download URLs when the field belongs to a
    * subform.
    */
   var subformRecordEntryPosition = -1
   /**
    * File IDs that deleteFilesFromRecordValue removes; that method does not empty the list.
    */
   val deletedFilesList = ArrayList<String>()

   /**
    * Holds the single ArrayList that both builders keep appending to, so one list carries all
    * previews across calls.
    */
   val multiFilePreviewModelLiveData = MutableLiveData<Resource<ArrayList<MultiFilePreviewModel>>>()
   /**
    * Snapshot of the list taken when generateFileUploadPreviewModel starts; it is used as the
    * target list and its size counts toward maxFileCount.
    */
   private var existingPreviewModelList: ArrayList<MultiFilePreviewModel>? = null

   /**
    * Drops references and clears the shared preview list in place, so anything still holding that
    * list sees it empty.
    */
   override fun onCleared() {
      super.onCleared()
      multiFileResultList = null
      entryType = -1
      maxFileCount = 10
      loadedForm = null
      recordValue = null
      editRecordID = null
      formComponent = null
      multiFilePreviewModelLiveData.value?.data?.clear()

   }
    /**
     * Appends previews for multiFileResultList to the current list.
     */
    fun generateFileUploadPreviewModel(mContext: Context, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // The current list is read before the loading state is posted, so the snapshot does
            // not depend on when that asynchronous post is applied.
            existingPreviewModelList = multiFilePreviewModelLiveData.value?.data
            multiFilePreviewModelLiveData.postValue(Resource.loading(asyncProperties))
            withContext(Dispatchers.IO) {
                try {
                    // The existing ArrayList is reused rather than copied, so new items land after
                    // earlier ones and success posts that same instance.
                    val multiFilePreviewModelList: ArrayList<MultiFilePreviewModel> =
                        existingPreviewModelList ?: ArrayList()

                    multiFilePreviewModelList.addAll(
                        getPreviewModelListFromMultiFileResult(mContext)
                    )

                    multiFilePreviewModelLiveData.postValue(
                        Resource.success(multiFilePreviewModelList, asyncProperties)
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    multiFilePreviewModelLiveData.postValue(
                        Resource.failure(
                            ZCException(ZCStatusCode.INTERNAL_ERROR.toString(), exception), asyncProperties)
                    )
                }
            }
        }
    }

   /**
    * Appends previews built from recordValue's file values to whatever list LiveData currently
    * holds.
    */
   fun generateFileUploadPreviewModelFromRecordValue(mContext: Context, asyncProperties: AsyncProperties) {
       viewModelScope.launch {
           multiFilePreviewModelLiveData.postValue(Resource.loading(asyncProperties))
           withContext(Dispatchers.IO) {
               try {
                   val multiFilePreviewModelList: ArrayList<MultiFilePreviewModel> =
                       multiFilePreviewModelLiveData.value?.data ?: ArrayList()

                   multiFilePreviewModelList.addAll(
                       getPreviewModelListFromRecordValue(mContext)
                   )

                   multiFilePreviewModelLiveData.postValue(
                       Resource.success(multiFilePreviewModelList, asyncProperties)
                   )
               } catch (exception: Exception) {
                   exception.printStackTrace()
                   multiFilePreviewModelLiveData.postValue(
                       Resource.failure(
                           ZCException(ZCStatusCode.INTERNAL_ERROR.toString(), exception), asyncProperties)
                   )
               }
           }

       }
   }

    /**
     * Turns each file value of recordValue into a preview, returning an empty list when
     * recordValue is null. Server-side files in edit mode get URL pairs, and local files get paths
     * and bitmaps.
     */
    private suspend fun getPreviewModelListFromRecordValue(context: Context): ArrayList<MultiFilePreviewModel> {

        val multiFileFieldModelList = ArrayList<MultiFilePreviewModel>()
        val recordValue = recordValue ?: return multiFileFieldModelList
        val recordValueList = recordValue.getValue()?.getFileValues()
        withContext(Dispatchers.IO) {
            try {
                recordValueList?.forEach {

                    // Lets a cancelled scope stop between files instead of finishing the whole
                    // loop.
                    coroutineContext.ensureActive()

                    var isImageSelected = it.isImageFileSelected
                    var previewBitmap = it.previewBitmap
                    var filePath = it.filePath
                    val key = it.getFileID()
                    var fileName = it.getFileName()
                    // -1 stands for no known rotation when the value carries no image metadata.
                    val imageRotation = if (it.imageMetaData != null) {
                        ImageUtil.getRotationFromImageMetadata(it.imageMetaData)
                    } else {
                        -1
                    }

                    // An empty filePath means the file exists only on the server, so the name
                    // comes from the value string and image support is judged by its extension. A
                    // local file marked non-image is rechecked by extension, and the result is
                    // stored back on the value.
                    if (filePath.isEmpty()) {
                        fileName = it.getFileValueString()
                        val fileType = FileUploadUtil.getFileTypeFromFileName(fileName)
                        isImageSelected = ZCBaseUtil.supportedImageFormats.contains(fileType)
                    } else if (fileName.isNotEmpty() && !isImageSelected) {
                        val fileType = FileUploadUtil.getFileTypeFromFileName(fileName)
                        isImageSelected = ZCBaseUtil.supportedImageFormats.contains(fileType)
                        it.isImageFileSelected = isImageSelected
                    }
                    // return@forEach skips only this entry; later entries still run and hit the
                    // same check. With maxFileCount 10 and 12 values, the first 10 are added and
                    // the last 2 only set the flag.
                    if (multiFileFieldModelList.size >= maxFileCount) {
                        maxFileCountReached = true
                        return@forEach
                    }

                    if (!isImageSelected) {
                        // An edit record with no local path needs a server download URL rather
                        // than a file path.
                        if (isEditRecord && filePath.isEmpty()) {
                            var fieldName = recordValue!!.getField().getFieldName()
                            var subformRecordId: String? = null
                            // For a subform field the name becomes subform name, dot, field name,
                            // for example "Items.Docs", and the recordId comes from the entry at
                            // subformRecordEntryPosition.
                            if (recordValue!!.getField().getBaseForm()!!.getBaseSubFormField() != null) {
                                var subFormField = recordValue!!.getField().getBaseForm()!!
                                    .getBaseSubFormField()
                                fieldName = subFormField!!.getFieldName().toString() + "." + recordValue!!.getField().getFieldName()
                               var subFormEntry: ZCRecordForm? = subFormField.getSubFormEntry(subformRecordEntryPosition)
                                subformRecordId = subFormEntry?.recordId
                            }
                            // The URL pair is attached to the preview so the document can be
                            // fetched later.
                            val fileDownloadUrlPair: URLPair? = ZOHOCreator.getFileDownloadURLPair(
                                it.getFileValueString(),
                                formComponent!!.getAppOwner(),
                                formComponent!!.getAppLinkName(),
                                loadedForm!!.getViewLinkName(),
                                true,
                                fieldName,
                                null,
                                null,
                                editRecordID!!,
                                formComponent!!.getZCApp(),
                                subformRecordId
                            )
                            // Local location where this server file would be stored for the edit
                            // form: filesDir, then the edit-form upload directory, then the value
                            // string. It shadows the outer filePath.
                            val filePath = context.getFilesDir()
                                .toString() + ZCBaseUtil.getInternalStorageFileUploadPathForEditForm(context) + it.getFileValueString()

                            val multiFilePreviewModel = MultiFilePreviewModel(key, filePath)

                            multiFilePreviewModel.fileName = fileName
                            multiFilePreviewModel.fileType =
                                FileUploadUtil.getFileTypeFromFileName(fileName)
                            multiFilePreviewModel.fileTypeIcon =
                                FileUploadUtil.getFileTypeIcon(
                                    multiFilePreviewModel.fileType,
                                    context
                                )
                            multiFilePreviewModel.urlPair = fileDownloadUrlPair

                            multiFileFieldModelList.add(multiFilePreviewModel)

                        } else {
                            // A non-image local file is previewed directly from its existing path
                            // with a type icon.
                            val multiFilePreviewModel = MultiFilePreviewModel(key, filePath)
                            multiFilePreviewModel.fileName = fileName
                            multiFilePreviewModel.fileType =
                                FileUploadUtil.getFileTypeFromFileName(fileName)
                            multiFilePreviewModel.fileTypeIcon =
                                FileUploadUtil.getFileTypeIcon(
                                    multiFilePreviewModel.fileType, context
                                )
                            multiFileFieldModelList.add(multiFilePreviewModel)
                        }
                    } else {
                        // Server-side image in edit mode: the preview is built from URLs instead
                        // of a local file.
                        if (isEditRecord && filePath.isEmpty()) {
                            var fieldName = recordValue!!.getField().getFieldName()
                            var subformRecordId: String? = null

                            if (recordValue!!.getField().getBaseForm()!!.getBaseSubFormField() != null) {
                                var subFormField = recordValue!!.getField().getBaseForm()!!
                                    .getBaseSubFormField()
                                fieldName = subFormField!!.getFieldName().toString()+ "." + recordValue!!
                                    .getField().getFieldName()
                                var subFormEntry: ZCRecordForm? = subFormField.getSubFormEntry(subformRecordEntryPosition)
                                subformRecordId = subFormEntry?.recordId
                            }

                            // The two URL pairs differ only in the seventh argument, "220" for the
                            // thumbnail pair and "710" for the pair the model is constructed with.
                            val previewThumbUrlPair: URLPair? =
                                ZOHOCreator.getFileDownloadURLPair(
                                    it.getFileValueString(),
                                    formComponent!!.getAppOwner(),
                                    formComponent!!.getAppLinkName(),
                                    loadedForm!!.getViewLinkName(),
                                    true,
                                    fieldName,
                                    "220",
                                    null,
                                    editRecordID!!,
                                    formComponent!!.getZCApp(),
                                    subformRecordId
                                )
                            val urlPair = ZOHOCreator.getFileDownloadURLPair(
                                it.getFileValueString(),
                                formComponent!!.getAppOwner(),
                                formComponent!!.getAppLinkName(),
                                loadedForm!!.getViewLinkName() ,
                                true, fieldName, "710",
                                null,
                                editRecordID!!,
                                formComponent!!.getZCApp(), subformRecordId)

                            // This model is keyed by the file ID and points at the URL pair rather
                            // than a path; the cached previewBitmap, if any, is reused as its
                            // thumbnail.
                            val multiFilePreviewModel = MultiFilePreviewModel(key, urlPair)

                            multiFilePreviewModel.thumbnailBitmap = it.previewBitmap
                            multiFilePreviewModel.isImage = true
                            multiFilePreviewModel.setFileName(fileName)
                            multiFilePreviewModel.orientation = imageRotation
                            multiFilePreviewModel.thumbnailUrlPair = previewThumbUrlPair

                            multiFileFieldModelList.add(multiFilePreviewModel)
                        }
                        else {
                            // A local image without a cached bitmap is decoded at 300x300 with
                            // rotation, and a decode failure leaves it null. A successful bitmap
                            // is stored on the record value, so the next run reads it from
                            // previewBitmap instead of decoding again.
                            if (previewBitmap == null) {
                                previewBitmap = try {
                                    ImageUtil.decodeBitmapFromFilePathWithRotation(filePath, 300, 300)
                                } catch (ex: Exception) {
                                    null
                                }
                                previewBitmap?.let {
                                    recordValue!!.getValue()?.addPreviewBitmap(key, it)
                                }
                            }

                            val multiFilePreviewModel = MultiFilePreviewModel(key, filePath)
                            multiFilePreviewModel.thumbnailBitmap = previewBitmap
                            multiFilePreviewModel.isImage = true
                            multiFilePreviewModel.setFileName(fileName)
                            multiFilePreviewModel.orientation = imageRotation
                            multiFileFieldModelList.add(multiFilePreviewModel)
                        }
                    }
                }
            } catch (exception: CancellationException) {
                throw exception
            }
            catch (exception: Exception) {
                exception.printStackTrace()
                throw exception
            }
        }

        return multiFileFieldModelList
    }

   /**
    * Resolves each picked URI into a preview and returns only the new items. The caller appends
    * them to existingPreviewModelList.
    */
   private suspend fun getPreviewModelListFromMultiFileResult(context: Context): ArrayList<MultiFilePreviewModel> {

      val multiFileFieldModelList = ArrayList<MultiFilePreviewModel>()
      val multiFilePreviewModelCurrentList = existingPreviewModelList
      val currentListSize = multiFilePreviewModelCurrentList?.size ?: 0

      withContext(Dispatchers.IO) {
         try {
            multiFileResultList?.forEach {

               coroutineContext.ensureActive()

               // Items already shown count toward the cap. With 7 existing, a cap of 10 and 5
               // picks, 3 are added and the flag is set.
               if (multiFileFieldModelList.size + currentListSize >= maxFileCount) {
                  maxFileCountReached = true
                  return@forEach
               }

               // A null result, such as an unreadable document, is dropped without counting toward
               // the cap.
               val fileUploadResult = getFileUploadResultFromUri(context, it)
               if (fileUploadResult != null) {
                  multiFileFieldModelList.add(fileUploadResult)
               }

            }
         } catch (exception: CancellationException) {
            throw exception
         } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            throw exception
         }
      }

      return multiFileFieldModelList

   }

    /**
     * Reads name, size and MIME group for the URI, then copies it to a readable path and decodes a
     * thumbnail if it is an image. flag is 0 when fine, 1 when the source could not be read, and 2
     * when the file is too large. A URI with another scheme keeps a null name and its initial
     * size.
     */
    private fun getFileUploadResultFromUri(
        context: Context,
        multiFileResult: MultiFileResult
    ) : MultiFilePreviewModel? {
        val fileUploadResult = FileUploadResult()
        var mimeType = ""
        val selectedUri = Uri.parse(multiFileResult.uriString)
        fileUploadResult.flag = 0
        val contentResolver = context.contentResolver
        // file: URIs carry no MIME type, so the name comes from the last path segment and image
        // support comes from the extension.
        if (selectedUri.getScheme() == ContentResolver.SCHEME_FILE) {
            fileUploadResult.fileName = selectedUri.lastPathSegment
            fileUploadResult.fileName?.let {
                // Only the part after the last dot is taken as the type, so "a.b.png" gives "png".
                val fileExtArr = it.split("\\.".toRegex()).toTypedArray()
                var uriCurrentFileType: String? = null
                if (fileExtArr.size > 1) {
                    uriCurrentFileType = fileExtArr[fileExtArr.size - 1]
                }
                mimeType =
                    if (uriCurrentFileType != null && ZCBaseUtil.supportedImageFormats.contains(
                            uriCurrentFileType
                        )
                    ) {
                        "image"
                    } else {
                        ""
                    }

                try {
                    val inputStream = contentResolver.openInputStream(selectedUri)
                    // The size here comes from available() on the opened stream.
                    inputStream.use { fileUploadResult.size = inputStream!!.available() }
                } catch (e2: Exception) {
                    // An unopenable file is marked as an error but still continues through the
                    // image or document handling below.
                    fileUploadResult.flag = 1
                }
            }
        } else if (selectedUri.getScheme() == ContentResolver.SCHEME_CONTENT) {
            // content: URIs get their MIME type from the resolver and their name and size from the
            // "_display_name" and "_size" columns.
            val type = contentResolver.getType(selectedUri)
            val cursor: Cursor? = contentResolver.query(
                selectedUri as Uri,
                null as Array<String?>?,
                null as String?,
                null as Array<String?>?,
                null as String?
            )
            // No cursor or no row means nothing about the file is known, so it is flagged as an
            // error with no MIME group.
            if (cursor == null || !cursor.moveToFirst()) {
                cursor?.close()
                fileUploadResult.flag = 1
                mimeType = ""
            } else {
                val fileNameIndex = cursor.getColumnIndex("_display_name")
                val fileSizeIndex = cursor.getColumnIndex("_size")
                if (fileNameIndex >= 0) {
                    fileUploadResult.fileName = cursor.getString(fileNameIndex)
                }

                if (fileSizeIndex >= 0) {
                    fileUploadResult.size = cursor.getLong(fileSizeIndex)
                }

                if (fileUploadResult.fileName == null) {
                    fileUploadResult.fileName = ""
                }
                cursor.close()
                // Only the major MIME part is kept, so "image/jpeg" becomes "image".
                mimeType = if (type != null) {
                    val fileTypeArr = type.split("/".toRegex()).toTypedArray()
                    fileTypeArr[0]
                } else {
                    ""
                }
            }
        }
        // The size divided by 1,000,000 must exceed 50; for example, 60,000,000 bytes gives 60, so
        // flag is 2. Such files skip path and thumbnail handling entirely.
        if (fileUploadResult.size / 1000000 > 50.0) {
            fileUploadResult.flag = 2
        } else if (mimeType == "image") {
            fileUploadResult.isImageFileSelected = true
            // Failure to read metadata is logged and leaves imageMetaData null, which selects the
            // copying branch below.
            try {
                contentResolver.openInputStream(selectedUri).use { metaStream ->
                    fileUploadResult.imageMetaData = Imaging.getMetadata(
                        metaStream,
                        fileUploadResult.fileName
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // With metadata, the real path is kept if it can be read, and otherwise the original
            // is copied. Without metadata, the image is always copied, passing the extra true
            // argument.
            var path: String? = null
            path = ZCFormUtil.getPath(context, selectedUri)
            val orientation = ZCFormUtil.getRotation(context, selectedUri as Uri)
            if (fileUploadResult.imageMetaData != null) {
                if (path == null || path.length == 0 || !canReadFile(path)) {
                    path = ZCFormUtil.storeOriginalImageToFile(
                        selectedUri, context,
                        fileUploadResult.fileName ?: ""
                    )
                }
            } else {
                path = ZCFormUtil.storeOriginalImageToFile(
                    selectedUri, context,
                    fileUploadResult.fileName ?: "", true
                )
            }

            fileUploadResult.filePath = path
            // The thumbnail is decoded at 300x300 and turned by the orientation reported for the
            // URI.
            var bitmap = ZCFormUtil.decodeBitMapFromURI(context, selectedUri, 300, 300)
            if (bitmap != null) {
                bitmap = ImageUtil.rotateBitmap(bitmap, orientation)
            }
            fileUploadResult.bitmap = bitmap
        } else {
            // Documents use their real path when readable and are otherwise copied into app
            // storage. A null name, a missing file or an empty resulting path makes the method
            // return null.
            fileUploadResult.isImageFileSelected = false
            try {
                var path: String? = ZCFormUtil.getPath(context, selectedUri)
                if (path == null || path.length == 0 || !canReadFile(path)) {
                    path = FormUtilBase.storeDocumentToFile(
                        selectedUri, context,
                        fileUploadResult.fileName ?: return null
                    )
                }
                fileUploadResult.filePath = path

            } catch (e21: FileNotFoundException) {
                return null
            }
            if (fileUploadResult.filePath.isEmpty()) {
                return null
            }
        }
        // The preview keeps the MultiFileResult's fileID. isError is true only for flag 1, while
        // flag itself is copied so a size rejection stays visible as 2.
        val multiFilePreviewModel = MultiFilePreviewModel(multiFileResult.fileID, fileUploadResult.filePath)
        multiFilePreviewModel.thumbnailBitmap = fileUploadResult.bitmap
        multiFilePreviewModel.isError = fileUploadResult.flag == 1
        multiFilePreviewModel.isImage = fileUploadResult.isImageFileSelected
        multiFilePreviewModel.fileType = FileUploadUtil.getFileTypeFromFileName(fileUploadResult.fileName?:"")
        multiFilePreviewModel.fileName = fileUploadResult.fileName?:""
        multiFilePreviewModel.fileTypeIcon  = FileUploadUtil.getFileTypeIcon(multiFilePreviewModel.fileType, context)
        val flag = fileUploadResult.flag

        multiFilePreviewModel.flag = flag

        multiFilePreviewModel.size = fileUploadResult.size

        multiFilePreviewModel.imageMetaData = fileUploadResult.imageMetaData

        // Same convention as the record-value path: -1 when no metadata gives a rotation.
        val rotation = if (fileUploadResult.imageMetaData != null) {
            ImageUtil.getRotationFromImageMetadata(fileUploadResult.imageMetaData)
        } else {
            -1
        }

        multiFilePreviewModel.orientation = rotation

        return multiFilePreviewModel
    }

   /**
    * Returns true only when the file opens and yields at least one byte, so an empty or unopenable
    * file counts as unreadable and gets copied.
    */
   fun canReadFile(filePath: String): Boolean {
      try {
         FileInputStream(File(filePath)).use { fis -> return fis.read() != -1 }
      } catch (e: Exception) {
         return false
      }
   }

   /**
    * Syncs the previews into recordValue, which must be non-null whenever LiveData holds data. A
    * preview with no matching file value becomes a new value marked as needing upload. In edit
    * mode, an existing value only receives the thumbnail if it has none.
    */
   fun setValueToRecordValue(){

      multiFilePreviewModelLiveData.value?.data?.let {

         it.forEach {
            if (recordValue!!.getFileValue(it.getFileId()) == null) {
               val multiFileValueModel = MultiFileValueModel(it.fileId, recordValue!!.getField().type)

               multiFileValueModel.filePath = it.getResultFilePath()
               multiFileValueModel.fileName = it.getFileName()
               multiFileValueModel.setUploadRequired(true)
               multiFileValueModel.isImageFileSelected = it.isImage
               multiFileValueModel.previewBitmap = it.getThumbnailBitmap()
               multiFileValueModel.error = it.isError()
               multiFileValueModel.setImageMetaData(it.getImageMetaData())

               recordValue!!.addFileValue(multiFileValueModel)

            }
            else if (isEditRecord) {
               val multiFileValueModel = recordValue!!.getFileValue(it.getFileId())!!
               if (multiFileValueModel.previewBitmap == null) {
                  multiFileValueModel.previewBitmap = it.getThumbnailBitmap()
               }
            }
         }
      }

   }

    /**
     * For each queued ID, the file at the value's local path is deleted and the value is removed.
     * When recordValue is null, a null path is passed to the delete helper.
     */
    fun deleteFilesFromRecordValue() {
        for (fileID in deletedFilesList) {
            val multiFileValueModel =
                recordValue?.getFileValue(fileID)
            FormUtilBase.deleteFileFromPath(multiFileValueModel?.filePath)
            recordValue?.deleteFileValue(fileID)
        }
    }
}
