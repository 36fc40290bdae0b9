package com.zoho.creator.ui.form.image.multiImage

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.media.MediaProviderUtil
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface
import com.zoho.creator.ui.base.media.interfaces.MultiImageCameraHandlerInterface
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.ImageAnnotationFragment
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder
import com.zoho.creator.ui.form.FormUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.media.model.camera.CameraProperties
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageCameraRequest
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder

class MultiImagePreviewNewThemeActivity : ZCComponentBasedUIContainerActivity(), MultiImagePreviewHelper {


    /** The preview list and the field's record value; the annotation pages read the same one. */
    val previewViewModel by lazy {
        ViewModelProvider(this)[MultiImagePreviewViewModel::class.java]
    }

    var currentPosition = -1

    var multiImageCameraHandler: MultiImageCameraHandlerInterface? = null

    var galleryHandler: GalleryHandlerInterface? = null

    var bitmapCache: HashMap<String, Bitmap>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the app has to be restarted, the rest of setup is skipped so that no view or view
        // model state is built for a stale session.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        val appDetails = getZCApplication()
        if (appDetails != null) {
            ZCBaseUtil.applyThemeToActivity(appDetails.appCategory, this, false)
        } else {
            ZCBaseUtil.applyThemeToActivity(1, this, false)
        }

        setContentView(EdgeToEdgeUtil.createScreenContainer(this, R.layout.multi_image_preview_activity_new_theme, applyTopInset = true, applyBottomInset = true, addKeyboardInsets = false))

        multiImageCameraHandler = MediaProviderUtil.provider.getMultiImageCameraHandler(this, null, "form")
        galleryHandler = MediaProviderUtil.provider.getGalleryHandler(this, null, "form")

        // The form comes from this component's session, where the form screen keeps it. A form of
        // type 3 (editing a record) turns on the view model's edit mode as it is set.
        previewViewModel.loadedForm = (getViewModel().getComponentUIModelHolder() as? FormUIModelHolder)?.form

        // From API 34 the typed getParcelableExtra overload is used; older levels fall back to the
        // deprecated untyped call and cast the result.
        val pickerState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("MULTI_IMAGE_PREVIEW_INFO", MultiImagePreviewInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("MULTI_IMAGE_PREVIEW_INFO") as MultiImagePreviewInfo?
        }

        // A missing picker state means the screen has nothing to preview, so it reports an error
        // and finishes with RESULT_CANCELED_CODE.
        if (pickerState == null) {
            ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_occurred), Toast.LENGTH_SHORT).show()
            setResult(RESULT_CANCELED_CODE)
            finish()
        } else {
            previewViewModel.setEntryType(pickerState.entryType)
            val fieldLinkName = pickerState.fieldLinkName
            previewViewModel.isSubformEntry = pickerState.isSubformEntry
            var recordValue: MultiFileRecordValue? = null
            // When this flag is set, the field value is looked up in a row of the subform field,
            // with subformRecordEntryPosition as the row index; otherwise it is the value of the
            // form's own field.
            if (previewViewModel.isSubformEntry) {
                val rowsId = pickerState.baseSubformFieldLInkName
                previewViewModel.setSubformRecordEntryPosition(pickerState.subformRecordEntryPosition)
                try {
                    val sectionField = previewViewModel.loadedForm?.getField(rowsId)
                    val rows = sectionField?.subFormEntries
                    val selectedRowIndex = previewViewModel.getSubformRecordEntryPosition()
                    // Row index -1 or an index past the end leaves the value null, which triggers
                    // the error exit below.
                    if (rows != null && selectedRowIndex != -1 && selectedRowIndex < rows.size) {
                        val selectedRow = rows[selectedRowIndex]
                        recordValue = selectedRow.values.firstOrNull { it.field.fieldName == fieldLinkName } as MultiFileRecordValue?
                    }
                } catch (e: Exception) {
                }
            } else {
                recordValue = previewViewModel.loadedForm?.getField(fieldLinkName)?.recordValueNew as MultiFileRecordValue?
            }
            previewViewModel.setRecordValue(recordValue)
            // finish() does not return, so the code below still runs; everything after this point
            // reads the record value through safe calls.
            if (recordValue == null) {
                ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_occurred), Toast.LENGTH_SHORT).show()
                setResult(RESULT_CANCELED_CODE)
                finish()
            }
            if(previewViewModel.isEditRecord){
                previewViewModel.setEditRecordID(pickerState.editRecordID)
            }

            val appStoreLabel = recordValue?.field?.displayName ?: ""

            val toolBarLayout = findViewById<Toolbar>(R.id.toolBar_activity)
            setSupportActionBar(toolBarLayout)
            ZCBaseUtil.setupCustomToolbar(
                this,
                toolBarLayout,
                3,
                appStoreLabel,
                -1
            )

            val menuItem = toolBarLayout.findViewById<RelativeLayout>(R.id.doneActionLayout)
            menuItem.setOnClickListener {
                // The removed files are dropped first, so the check sees the list being saved.
                previewViewModel.deleteFilesFromRecordValue()
                if (!previewViewModel.multiImagePreviewModelLiveData.value?.data.isNullOrEmpty()) {
                    val list = previewViewModel.multiImagePreviewModelLiveData.value?.data
                    if (list != null) {
                        // The current page's bitmap is cached before the saving dialog appears.
                        cacheFragmentBitmap(this, currentPosition, list)
                        val builder = ZCSecureAlertDialogBuilder(ContextThemeWrapper(this, R.style.ZohoCreatorTheme), 0)
                        // The saving dialog cannot be dismissed by back or outside touch; only
                        // the coroutine below closes it.
                        builder.setCancelable(false)
                        val loaderView = layoutInflater.inflate(com.zoho.creator.ui.base.R.layout.layout_action_loader, null)
                        loaderView.findViewById<ZCCustomTextView>(R.id.textViewLoadingProgressBar).text = resources.getString(R.string.form_label_saving)
                        builder.setView(loaderView)
                        val loaderDialog = builder.create()
                        // A transparent window background leaves only the loader layout visible.
                        loaderDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // The window size is copied from the loader layout after show(), since
                        // findViewById on the dialog needs its content in place.
                        loaderDialog.show()
                        val loaderLayout = loaderDialog.findViewById<RelativeLayout>(com.zoho.creator.ui.base.R.id.relLayoutActionLoader)!!
                        val params = WindowManager.LayoutParams()
                        params.copyFrom(loaderDialog.window!!.attributes)
                        params.width = loaderLayout.layoutParams.width
                        params.height = loaderLayout.layoutParams.height
                        loaderDialog.window!!.attributes = params
                        loaderDialog.setCancelable(false)
                        loaderDialog.setCanceledOnTouchOutside(false)
                        val startTime = System.currentTimeMillis()
                        val failedIds = ArrayList<String>()
                        lifecycle.coroutineScope.launch {
                            try {
                                withContext(Dispatchers.IO) { saveCachedBitmaps(failedIds) }
                            } catch (e: Exception) {
                                // failures fall through to the same dismiss handling
                            } finally {
                                // keep the progress dialog visible for at least 300 ms
                                val elapsed = System.currentTimeMillis() - startTime
                                if (elapsed < 300) {
                                    delay(300 - elapsed)
                                }
                                loaderDialog.dismiss()
                            }
                            // Leftover ids mean some bitmaps were not saved, so an error toast
                            // shows and the activity stays open.
                            if (failedIds.isNotEmpty()) {
                                ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_occurred), Toast.LENGTH_SHORT).show()
                                return@launch
                            }
                            // The previews are written to the record value before RESULT_OK is
                            // set and the activity finishes.
                            previewViewModel.setValueToRecordValue()
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    }
                } else {
                    // With no images left, the field is cleared and the screen finishes at once
                    // with RESULT_OK and an empty intent.
                    previewViewModel.getRecordValue()?.clearValues()
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }


            when (previewViewModel.getEntryType()) {
                2 -> {
                    recordValue?.let {
                        // The file to open first.
                        previewViewModel.initialFileID = pickerState.fileID
                        val asyncProperties = AsyncProperties(previewViewModel).apply {
                            progressBarId = R.id.relativelayout_progressbar
                        }
                        // The previews are built only when the list is empty, so a view model kept
                        // across recreation does not reload items it already holds.
                        if (previewViewModel.multiImagePreviewModelLiveData.value?.data.isNullOrEmpty()) {
                            previewViewModel.generatePreviewModelFromRecordValue(asyncProperties)
                        }
                    }
                }

                1, 3 -> {

                    recordValue?.let {
                        previewViewModel.multiImageResultList = (pickerState.multiImageFilePathList)
                        // The first file to open is the first passed item, or none when the list
                        // is null or empty.
                        previewViewModel.initialFileID = previewViewModel.multiImageResultList?.firstOrNull()?.fileName ?: ""
                        val asyncProperties = AsyncProperties(previewViewModel).apply {
                            progressBarId = R.id.relativelayout_progressbar
                        }
                        if (previewViewModel.multiImagePreviewModelLiveData.value?.data.isNullOrEmpty()) {
                            previewViewModel.viewModelScope.launch {
                                previewViewModel.generatePreviewModel(this@MultiImagePreviewNewThemeActivity, asyncProperties)
                            }
                        }
                        // Items handed in from the picker count as unsaved changes, so leaving the
                        // screen asks for confirmation.
                        isDirty = true
                    }
                }
            }
        }


        val set_ContentResolver = findViewById<ComposeView>(R.id.contentComposeView) as ComposeView
        set_ContentResolver.setContent {
            MultiImageScreen(appDetails = appDetails, activity = this)
        }
    }


    companion object {
        const val RESULT_CANCELED_CODE = 0
        fun cacheFragmentBitmap(activity: MultiImagePreviewNewThemeActivity,position: Int, cachedItemList: ArrayList<MultiImagePreviewModel>) {
            // Positions outside the list are ignored, and so is an empty list.
            if (position in 0..<cachedItemList.size) {
                // Pager fragments are found by the tag "f" followed by their position.
                val fragment = activity.supportFragmentManager.findFragmentByTag("f$position")
                if (fragment is ImageAnnotationFragment && fragment.isModified) {
                    val item = cachedItemList[position]
                    item.annotatedJson = fragment.getAnnotateJson()
                    item.isAnnotationModified = true
                    val bitmap = fragment.captureBitmap()
                    if (bitmap != null) {
                        // The cache is created on first use and keyed by item id, so a repeat
                        // capture of the same item replaces its bitmap.
                        if (activity.bitmapCache == null) {
                            activity.bitmapCache = HashMap()
                        }
                        activity.bitmapCache?.put(item.fileId, bitmap)
                        // The annotated image also becomes the item's thumbnail, scaled off the
                        // main thread.
                        activity.lifecycle.coroutineScope.launch {
                            item.thumbnailBitmap = withContext(Dispatchers.Default) {
                                android.media.ThumbnailUtils.extractThumbnail(bitmap, 300, 300)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Saves every cached preview bitmap to a form file and points its item at that file; the ids
     * whose save fails are added to failedIds.
     */
    private fun saveCachedBitmaps(failedIds: ArrayList<String>) {
        val cache = bitmapCache ?: return
        for ((id, bitmap) in cache) {
            try {
                val path = FormUtils.saveBitmapToFormFile(this, bitmap)
                val items = previewViewModel.multiImagePreviewModelLiveData.value?.data
                val item = items?.firstOrNull { it.fileId == id }
                item?.annotatedImageFilePath = path
            } catch (e: Exception) {
                failedIds.add(id)
            }
        }
    }

    var isDirty = false

    override fun onDataChangedFromFragment() {
        isDirty = true
    }

    override fun onBackPressed() {
        // With unsaved changes, back opens a discard dialog and returns without finishing; the
        // positive button leads to onDiscardConfirmed.
        if (isDirty) {
            val messageText = resources.getString(R.string.form_mediafield_message_discardmultiimage)
            val positiveButtonText = resources.getString(R.string.ui_label_ok)
            val builder = AlertDialogUtil.createTwoButtonDialogWithCancel(
                this, "",
                messageText,
                positiveButtonText,
                TwoButtonAlertDialogInfo.createIfAvailable(
                    this@MultiImagePreviewNewThemeActivity,
                    DefaultAlertDialogType.WARNING
                )
            )
            AlertDialogUtil.findButton(builder, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener { onDiscardConfirmed(builder) }
            return
        }
        super.onBackPressed()
        setResult(RESULT_CANCELED_CODE)
        finish()
    }

    fun onDiscardConfirmed(dialog: AlertDialog) {
        super.onBackPressed()
        setResult(RESULT_CANCELED_CODE)
        finish()
        dialog.dismiss()
    }


    fun launchMultiImageCamera() {
        val camera = multiImageCameraHandler ?: return

        val cachedItems = previewViewModel.multiImagePreviewModelLiveData.value?.data
            ?: return

        if (cachedItems.isEmpty()) {
            return
        }

        // This assumes the record value is set, since onCreate finishes the activity when it is
        // null.
        val fieldValue = previewViewModel.getRecordValue()!!
        // The current item count decides how many more images the camera may take.
        val remaining = cachedItems.size
        // The name of the last item is used as the base name for the new captures.
        val baseName = cachedItems[cachedItems.size - 1].fileName

        val cameraParams = MultiImageCameraRequest().apply {
            maxImages = previewViewModel.getMaxImageCount() - remaining
            properties = CameraProperties().apply { fileName = baseName }
            title = fieldValue.field.displayName ?: ""
            message = ""
        }
        camera.captureMultipleImages(cameraParams) { result ->
            // New captures are appended to the previews; a failed or cancelled capture changes
            // nothing.
            if (result is MultiImageResult && result.resultStatus == 100) {
                previewViewModel.multiImageResultList = result.images
                val asyncProperties = AsyncProperties(previewViewModel).apply {
                    progressBarId = R.id.relativelayout_progressbar
                }
                previewViewModel.generatePreviewModel(this, asyncProperties)
                isDirty = true
            }
        }
    }



}
