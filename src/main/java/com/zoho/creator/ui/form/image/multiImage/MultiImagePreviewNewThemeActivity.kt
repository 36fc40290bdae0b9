package com.zoho.creator.ui.form.image.multiImage

import android.content.DialogInterface
import android.graphics.Bitmap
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
import unnamed.AppListViewModel2
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import unnamed.CaptureCallback

import unnamed.ComposeUtils
import unnamed.Coroutines
import unnamed.CustomAlertDialog
import unnamed.MultiImageActivityCallback
import unnamed.MultiImageIntentBuilder
import unnamed.MultiImageItem
import unnamed.PickerState
import unnamed.ToastUtil

class MultiImagePreviewNewThemeActivity : ZCAppBasedUIContainerActivity(), MultiImageActivityCallback {


    val viewModel by lazy {
        ComposeUtils.getViewModel(AppListViewModel2::class, this)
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

        val appDetails = getAppDetails()
        if (appDetails != null) {
            ZCBaseUtil.applyThemeToActivity(appDetails.category, this, false)
        } else {
            ZCBaseUtil.applyThemeToActivity(1, this, false)
        }

        setContentView(EdgeToEdgeUtil.createScreenContainer(this, R.layout.multi_image_preview_activity_new_theme, applyTopInset = true, applyBottomInset = true, addKeyboardInsets = false))

        multiImageCameraHandler = MediaProviderUtil.getProvider()?.getMultiImageCameraHandler(this, null, "form")
        galleryHandler = MediaProviderUtil.getProvider()?.getGalleryHandler(this, null, "form")

        viewModel.config = getFormTemplate()
        if (viewModel.config != null) {
            if (viewModel.config?.viewMode == 3) {
                viewModel.isRefreshing = true
            }
        }

        viewModel.session = getSession()

        // From API 34 the typed getParcelableExtra overload is used; older levels fall back to the
        // deprecated untyped call and cast the result.
        val pickerState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("MULTI_IMAGE_PREVIEW_INFO", PickerState::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("MULTI_IMAGE_PREVIEW_INFO") as PickerState?
        }

        // A missing picker state means the screen has nothing to preview, so it reports an error
        // and finishes with RESULT_CANCELED_CODE.
        if (pickerState == null) {
            ToastUtil.showToast(resources, R.string.form_error_occurred, applicationContext, Toast.LENGTH_SHORT)
            setResult(RESULT_CANCELED_CODE)
            finish()
        } else {
            viewModel.pageIndex = pickerState.position
            viewModel.filter = pickerState.title
            viewModel.isCanceled = pickerState.selected
            // When this flag is set, the field value is looked up through a row of the field named
            // by the subtitle, and maxCount is used as the row index; otherwise it is the selected
            // cell of the field named by the title.
            if (viewModel.isCanceled) {
                val rowsId = pickerState.subtitle
                viewModel.selectedRow = pickerState.maxCount
                try {
                    val sectionField = viewModel.config?.getFieldByName(rowsId)
                    val rows = sectionField?.rows
                    // Row index -1 or an index past the end leaves appStore null, which triggers
                    // the error exit below.
                    if (rows != null && viewModel.selectedRow != -1 && viewModel.selectedRow < rows.size) {
                        val selectedRow = rows[viewModel.selectedRow]
                        if (selectedRow.valuesByKey != null) {
                            viewModel.appStore = (selectedRow.valuesByKey!![viewModel.filter])
                        }
                    }
                } catch (e: Exception) {
                }
            } else {
                viewModel.appStore = (viewModel.config?.getFieldByName(viewModel.filter)?.selectedCell)
            }
            // finish() does not return, so the code below still runs; everything after this point
            // reads appStore through safe calls.
            if (viewModel.appStore == null) {
                ToastUtil.showToast(resources, R.string.form_error_occurred, applicationContext, Toast.LENGTH_SHORT)
                setResult(RESULT_CANCELED_CODE)
                finish()
            }
            if(viewModel.isRefreshing){
                viewModel.ownerName = pickerState.footer
            }

            val appStoreLabel = viewModel.appStore?.formField?.displayName ?: ""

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
                // refresh() runs before isLoaded() is read, so the check sees the refreshed state.
                viewModel.refresh()
                if (viewModel.isLoaded()) {
                    val list = viewModel.resourceLiveData.value?.data as ArrayList<MultiImageItem>?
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
                        loaderDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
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
                                ToastUtil.showToast(resources, R.string.form_error_occurred, applicationContext, Toast.LENGTH_SHORT)
                                return@launch
                            }
                            // The view model is reset before RESULT_OK is set and the activity
                            // finishes.
                            viewModel.reset()
                            setResult(Activity.RESULT_OK, Intent())
                            finish()
                        }
                    }
                } else {
                    // When not loaded, the screen finishes at once with RESULT_OK and an empty
                    // intent.
                    viewModel.load()
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }


            when (viewModel.pageIndex) {
                2 -> {
                    viewModel.appStore?.let {
                        viewModel.pageSize = (it.formField.separator)
                        viewModel.setSearchQuery(pickerState.hint)
                        val asyncProperties = AsyncProperties(viewModel).apply {
                            progressBarId = R.id.relativelayout_progressbar
                        }
                        // A sync starts only when the list is empty, so a view model kept across
                        // recreation does not reload items it already holds.
                        if (viewModel.itemsList.value?.data.isNullOrEmpty()) {
                            viewModel.startSync(asyncProperties)
                        }
                    }
                }

                1, 3 -> {

                    viewModel.appStore?.let {
                        viewModel.appList = (pickerState.items)
                        viewModel.pageSize = (it.formField.separator)
                        // The search query is seeded from the first passed item's file name, or an
                        // empty string when the list is null or empty.
                        viewModel.setSearchQuery(viewModel.appList?.get(0)?.fileName ?: "")
                        val asyncProperties = AsyncProperties(viewModel).apply {
                            progressBarId = R.id.relativelayout_progressbar
                        }
                        if (viewModel.itemsList.value?.data.isNullOrEmpty()) {
                            viewModel.viewModelScope.launch {
                                viewModel.startSync(asyncProperties)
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
        fun cacheFragmentBitmap(activity: MultiImagePreviewNewThemeActivity,position: Int, cachedItemList: ArrayList<MultiImageItem>) {
            // Positions outside the list are ignored, and so is an empty list.
            if (position in 0..<cachedItemList.size) {
                // Pager fragments are found by the tag "f" followed by their position.
                val fragment = activity.supportFragmentManager.findFragmentByTag("f$position")
                if (fragment is ImageAnnotationFragment && fragment.isAnnotationEnabled) {
                    val item = cachedItemList[position]
                    item.annotationJson = fragment.toAnnotationJson(false)
                    item.isAnnotated = true
                    val bitmap = fragment.captureAnnotationBitmap()
                    if (bitmap != null) {
                        // The cache is created on first use and keyed by item id, so a repeat
                        // capture of the same item replaces its bitmap.
                        if (activity.bitmapCache == null) {
                            activity.bitmapCache = HashMap()
                        }
                        activity.bitmapCache?.put(item.id, bitmap)
                        activity.lifecycle.coroutineScope.launch {
                            activity.viewModel.surfaceBitmapToCache(bitmap, item, cachedItemList)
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
                val items = viewModel.resourceLiveData.value?.data as ArrayList<*>?
                val item = items?.firstOrNull { (it as MultiImageItem).id == id } as MultiImageItem?
                item?.path = path
            } catch (e: Exception) {
                failedIds.add(id)
            }
        }
    }

    var isDirty = false

    override fun markDirty() {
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

    fun onDiscardConfirmed(dialog: CustomAlertDialog) {
        super.onBackPressed()
        setResult(RESULT_CANCELED_CODE)
        finish()
        dialog.dismiss()
    }


    fun launchMultiImageCamera() {
        val camera = multiImageCameraHandler ?: return

        val cachedItems = viewModel.itemsList.value?.data
            ?: return

        if (cachedItems.isEmpty()) {
            return
        }

        // This assumes appStore is set, since onCreate finishes the activity when it is null.
        val fieldValue = viewModel.appStore!!
        // The current item count is passed to the intent builder as remaining.
        val remaining = cachedItems.size
        // The name of the last item is used as the base name for the new captures.
        val baseName = cachedItems[cachedItems.size - 1].name.orEmpty()

        val cameraParams = MultiImageIntentBuilder.build(
            fieldValue = fieldValue,
            isImageCapture = true,
            remaining = remaining,
            baseName = baseName
        )
        camera.captureMultipleImages(
            Coroutines.wrapIntent(cameraParams),
            CaptureCallback(this,0)
        )
    }



}
