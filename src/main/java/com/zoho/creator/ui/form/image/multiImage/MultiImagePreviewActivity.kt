/*
 * Lets the user page through the images of a multi-image form field, add more from the camera or
 * gallery, delete them, annotate pages, and save the result back to the field. onCreate reads the
 * MultiImagePreviewInfo extra, finds the field's MultiFileRecordValue in either a subform row or
 * the form, and starts building preview models. The LiveData observer calls setupViewPager after
 * each successful build; that call rebuilds the pager, keeps the thumbnail strip in step with it
 * and updates the add-more button. loadBitmapForPage copies the annotations of the page being left
 * into previewBitmaps, and onUploadClicked saves them to files before it writes the list to the
 * record value. Captures, picks, deletes and fragment callbacks set hasUnsavedChanges, which
 * survives recreation and makes back ask before discarding.
 */
package com.zoho.creator.ui.form.image.multiImage

import android.animation.AnimatorInflater
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.media.MediaProviderUtil
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface
import com.zoho.creator.ui.base.media.interfaces.MultiImageCameraHandlerInterface
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.ImageAnnotationFragment
import kotlinx.coroutines.launch
import com.zoho.creator.framework.model.components.form.recordValue.MultiFileRecordValue
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.media.model.camera.CameraProperties
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageCameraRequest
import com.zoho.creator.ui.base.media.model.multiImage.MultiImageResult
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerActivity
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.ListView
import android.widget.RelativeLayout
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder
import com.zoho.creator.ui.form.FormUtils
import com.zoho.creator.ui.form.SelectionAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import unnamed.SelectionOption

class MultiImagePreviewActivity : ZCComponentBasedUIContainerActivity(), MultiImagePreviewHelper {

    /** The preview list and the field's record value; the annotation pages read the same one. */
    val previewViewModel by lazy { ViewModelProvider(this)[MultiImagePreviewViewModel::class.java] }
    /**
     * Assigned in onCreate; launchCamera and pickFromGallery do nothing while the matching handler
     * is null.
     */
    var cameraHandler: MultiImageCameraHandlerInterface? = null
    var galleryHandler: GalleryHandlerInterface? = null

    /**
     * Position of the page on screen, or -1 when none is tracked yet. The page callback uses -1 to
     * skip notifying the old thumbnail and saving its annotations. The delete action resets it to
     * -1.
     */
    var currentPageIndex = -1
    lateinit var viewPager: ViewPager2

    /**
     * Created on first use and keyed by fileId, so annotating the same page again replaces its
     * earlier bitmap. Only onUploadClicked turns these into files.
     */
    var previewBitmaps: HashMap<String, Bitmap>? = null
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so the discard prompt still appears
     * after a configuration change.
     */
    var hasUnsavedChanges = false
    /**
     * Kept so the next setupViewPager can unregister it first; without that, each rebuild would
     * stack another listener on the pager.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Requires an existing non-empty list. The camera receives the last item's file name and the
     * room left under the field's limit.
     */
    fun launchCamera() {
        val handler = cameraHandler ?: return
        val imageList = previewViewModel.multiImagePreviewModelLiveData.value?.data
        if (imageList.isNullOrEmpty()) return

        val field = previewViewModel.getRecordValue()!!
        val currentCount = imageList.size
        val lastItem = imageList[imageList.size - 1]

        val sourceName = lastItem.fileName
        val cameraRequest = MultiImageCameraRequest().apply {
            // Room left is the limit minus the current count: a limit of 10 with 4 images allows
            // at most 6 captures.
            maxImages = previewViewModel.getMaxImageCount() - currentCount
            properties = CameraProperties().apply { fileName = sourceName }
            title = field.field.displayName ?: ""
            message = ""
        }

        handler.captureMultipleImages(cameraRequest) { result ->
            // New captures are appended to the previews; a failed or cancelled capture changes
            // nothing.
            if (result is MultiImageResult && result.resultStatus == 100) {
                // The new results replace multiImageResultList, and generatePreviewModel builds
                // previews from them. When the build succeeds, the LiveData observer calls
                // setupViewPager to rebuild the pager.
                previewViewModel.multiImageResultList = result.images
                val progressLoader = AsyncProperties(previewViewModel)
                progressLoader.progressBarId = R.id.relativelayout_progressbar
                previewViewModel.generatePreviewModel(this, progressLoader)
                hasUnsavedChanges = true
            }
        }
    }


    /**
     * Copies the annotations of page index into its list item when that page's fragment reports
     * changes: the JSON, the modified flag, a full bitmap in previewBitmaps and a 300x300
     * thumbnail. It runs when a page is left, when a thumbnail is tapped and before upload.
     */
    fun loadBitmapForPage(index: Int, imageList: ArrayList<MultiImagePreviewModel>, thumbnailAdapter: PreviewThumbnailAdapter?) {
        // Any index outside the list returns at once, including -1 when there is no current page.
        if (index !in imageList.indices) return
        // The fragment is looked up by the tag "f" plus the index, for example "f2" for page 2. A
        // page with no attached fragment under that tag, or one that is not an
        // ImageAnnotationFragment, keeps nothing.
        val fragment = supportFragmentManager.findFragmentByTag("f${index}")
        if(fragment !is ImageAnnotationFragment)
            return
        if (fragment.isModified) {
            val item = imageList[index]
            item.annotatedJson = fragment.getAnnotateJson()
            item.isAnnotationModified = true
            val bitmap = fragment.captureBitmap()
            if (bitmap != null) {
                if(previewBitmaps == null)
                    previewBitmaps = HashMap()
                previewBitmaps?.put(item.fileId, bitmap)

                // The annotated image becomes the item's thumbnail, scaled off the main thread.
                lifecycle.coroutineScope.launch {
                    // extractThumbnail scales and centre-crops the bitmap to 300x300 on the
                    // Default dispatcher. The result is assigned back on the lifecycle scope's
                    // main context.
                    item.thumbnailBitmap = withContext(Dispatchers.Default) {
                        android.media.ThumbnailUtils.extractThumbnail(bitmap, 300, 300)
                    }
                    // Redraws only the thumbnail of this page.
                    thumbnailAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Adds images: straight to the camera, or, when the field also allows images from the gallery,
     * through a take photo / upload photo chooser.
     */
    fun onAddMoreClicked() {
        val field = previewViewModel.getRecordValue()?.field ?: return
        val userInput = field.zcUserInput
        // With no user-input settings the camera opens directly. Only a field that allows gallery
        // images shows the take or upload chooser instead.
        if (userInput == null || !userInput.isImageFromGalleryAllowed) {
            launchCamera()
        } else {
            // The chooser lists two options in a fixed order. Position 0 is take photo and
            // position 1 is upload photo, which the click handler below relies on.
            val builder = ZCSecureAlertDialogBuilder(this, 0)
            val inflate = (getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.alert_dialog_listview, null)
            builder.setView(inflate)
            val listView = inflate.findViewById<ListView>(R.id.alertDialogListview)
            inflate.findViewById<ZCCustomTextView>(R.id.mediaFieldNameTextview).text = field.displayName
            ZCBaseUtilKt.setSelectorForListView(listView, this)
            val items = ArrayList<SelectionOption>()
            items.add(SelectionOption().apply {
                key = resources.getString(R.string.form_label_takephoto)
                value = resources.getString(R.string.icon_Camera)
            })
            items.add(SelectionOption().apply {
                key = resources.getString(R.string.form_label_uploadphoto)
                value = resources.getString(R.string.icon_Upload)
            })
            listView.adapter = SelectionAdapter(this, items)
            builder.setNegativeButton(resources.getString(R.string.ui_label_cancel), null)
            val dialog = builder.create()
            dialog.show()
            // Styling of the negative button and the fonts follows show(), because the dialog's
            // buttons exist only once it is shown.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ZCBaseUtil.getThemeColor(this))
            ZCBaseUtil.applyDialogFonts(dialog, this)
            listView.setOnItemClickListener { _, _, position, _ ->
                dialog.dismiss()
                if (position == 0) launchCamera() else pickFromGallery()
            }
        }
    }

    /** Picks more images from the gallery, up to the room left in the field. */
    fun pickFromGallery() {
        val handler = galleryHandler ?: return
        // Before any list is built the count is 0, so the picker is offered the field's full
        // limit.
        val currentCount = previewViewModel.multiImagePreviewModelLiveData.value?.data?.size ?: 0
        handler.pickImages(previewViewModel.getMaxImageCount() - currentCount) { result ->
            // Picked images are appended to the previews like new captures; a cancelled pick
            // changes nothing.
            if (result is MultiImageResult && result.resultStatus == 100) {
                previewViewModel.multiImageResultList = result.images
                val progressLoader = AsyncProperties(previewViewModel)
                progressLoader.progressBarId = R.id.relativelayout_progressbar
                previewViewModel.generatePreviewModel(this, progressLoader)
                hasUnsavedChanges = true
            }
        }
    }

    /**
     * Saves the previews to the field and closes the screen with RESULT_OK; annotated pages are
     * saved as image files first, behind a loader that cannot be dismissed.
     */
    fun onUploadClicked() {
        // The removed files are dropped first, so the check sees the list being saved.
        previewViewModel.deleteFilesFromRecordValue()
        val imageList = previewViewModel.multiImagePreviewModelLiveData.value?.data
        if (!imageList.isNullOrEmpty()) {
            // The pager is set only once setupViewPager has built it. Otherwise -1 is passed,
            // which makes loadBitmapForPage return without saving anything.
            val currentItem = if (::viewPager.isInitialized) viewPager.currentItem else -1
            // The page on screen has not been left, so no page change has captured its annotations
            // yet; they are captured here before saving.
            loadBitmapForPage(currentItem, imageList, findViewById<RecyclerView>(R.id.previewThumbnailRecycler).adapter as PreviewThumbnailAdapter?)
            val loaderBuilder = ZCSecureAlertDialogBuilder(ContextThemeWrapper(this, R.style.ZohoCreatorTheme), 0)
            loaderBuilder.setCancelable(false)
            val loaderView = layoutInflater.inflate(com.zoho.creator.ui.base.R.layout.layout_action_loader, null)
            loaderView.findViewById<ZCCustomTextView>(R.id.textViewLoadingProgressBar).text = resources.getString(R.string.form_label_saving)
            loaderBuilder.setView(loaderView)
            val loaderDialog = loaderBuilder.create()
            // A transparent window background, plus a window sized to the loader layout, leaves
            // only the loader visible over the screen.
            loaderDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            loaderDialog.show()
            val loaderLayout = loaderDialog.findViewById<RelativeLayout>(com.zoho.creator.ui.base.R.id.relLayoutActionLoader)!!
            val params = WindowManager.LayoutParams()
            params.copyFrom(loaderDialog.window!!.attributes)
            params.width = loaderLayout.layoutParams.width
            params.height = loaderLayout.layoutParams.height
            loaderDialog.window!!.attributes = params
            loaderDialog.setCancelable(false)
            loaderDialog.setCanceledOnTouchOutside(false)
            // startTime is taken before the save starts so the finally block below can measure how
            // long the loader has been shown.
            val startTime = System.currentTimeMillis()
            val failedIds = ArrayList<String>()
            // Runs in the lifecycle scope, so it is cancelled when the activity is destroyed.
            lifecycle.coroutineScope.launch {
                try {
                    // Bitmap files are written on the IO dispatcher. A bitmap that fails is
                    // recorded in failedIds, and the loop goes on with the others.
                    withContext(Dispatchers.IO) { saveAnnotatedBitmaps(failedIds) }
                } finally {
                    // The loader stays visible for at least 300 ms.
                    val elapsed = System.currentTimeMillis() - startTime
                    try {
                        // A cancelled coroutine skips the wait, and the inner finally still
                        // dismisses the loader. For example, a save that takes 120 ms waits 180 ms
                        // more.
                        if (elapsed < 300 && isActive) {
                            delay(300 - elapsed)
                        }
                    } finally {
                        loaderDialog.dismiss()
                    }
                }
                // If any save failed, the record value is left untouched and the screen stays
                // open, so the user can tap upload again.
                if (failedIds.isNotEmpty()) {
                    ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_occurred), Toast.LENGTH_SHORT).show()
                    return@launch
                }
                // Runs only after every annotated bitmap has a file path on its item.
                previewViewModel.setValueToRecordValue()
                setResult(RESULT_OK, Intent())
                finish()
            }
        } else {
            // With no images left, the images are cleared and RESULT_OK is returned with an empty
            // intent so the caller learns they were removed.
            previewViewModel.getRecordValue()?.clearValues()
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /** Saves each annotated page's bitmap as a form file for its item; failed ids go to failedIds. */
    private fun saveAnnotatedBitmaps(failedIds: ArrayList<String>) {
        // With no annotated pages there is nothing to save, and failedIds stays empty.
        val bitmaps = previewBitmaps ?: return
        for ((fileId, bitmap) in bitmaps) {
            try {
                val path = FormUtils.saveBitmapToFormFile(this, bitmap)
                // An item deleted after it was annotated has no match, so its bitmap is saved but
                // its path is not recorded.
                previewViewModel.multiImagePreviewModelLiveData.value?.data?.firstOrNull { it.fileId == fileId }?.annotatedImageFilePath = path
            } catch (e: Exception) {
                failedIds.add(fileId)
            }
        }
    }

    fun updateAddMoreButton() {
        // For example, with a limit of 5, five images disable the button, and deleting one enables
        // it again.
        val imageList = previewViewModel.multiImagePreviewModelLiveData.value?.data ?: return
        val addMoreButton = findViewById<View>(R.id.addMoreButton)
        // When the list reaches the image limit, adding is disabled and the button is dimmed
        // to half opacity.
        if (imageList.size >= previewViewModel.getMaxImageCount()) {
            addMoreButton.isEnabled = false
            addMoreButton.alpha = 0.5f
        } else {
            addMoreButton.isEnabled = true
            addMoreButton.alpha = 1.0f
        }
    }

    fun setupViewPager() {
        // Only entry types 1, 2 and 3 build the pager. Every type still gets the limit toast and
        // the button update at the end.
        val type = previewViewModel.getEntryType()

        if (type == 1 || type == 2 || type == 3) {
            val imageList = previewViewModel.multiImagePreviewModelLiveData.value?.data
            if (imageList.isNullOrEmpty()) {
                // An empty list detaches the pager adapter, so no stale pages stay visible.
                if (::viewPager.isInitialized) viewPager.adapter = null
                findViewById<View>(R.id.relativelayout_progressbar).visibility = View.GONE
                updateAddMoreButton()
                return
            }

            // A pending file id selects the image with that fileId, falling back to 0 if none
            // matches; with none the last image is shown. For example, 4 images and no id start
            // on index 3.
            val startIndex =
                if (previewViewModel.initialFileID.isNotEmpty()) {
                    val index = imageList.indexOfFirst { it.fileId == previewViewModel.initialFileID }
                    if (index < 0) 0 else index
                } else {
                    val lastIndex = imageList.size - 1
                    if (lastIndex < 0) 0 else lastIndex
                }

            // The id is cleared once used, so a later rebuild opens on the last image instead.
            previewViewModel.initialFileID = ""
            viewPager = findViewById(R.id.viewPager)
            val pagerAdapter = MultiImageViewPagerAdapter(
                this,
                imageList,
                previewViewModel.isEditRecord,
                previewViewModel.isImageAnnotationEnabled()
            )
            // Keeps one neighbour page on each side attached, so the fragment of a page just left
            // can still be found by tag.
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = pagerAdapter
            viewPager.setCurrentItem(startIndex, false)
            // Set here directly, because the page callback is registered only after this first
            // jump.
            currentPageIndex = startIndex

            val progressBar = findViewById<View>(R.id.relativelayout_progressbar)

            val recyclerView = findViewById<RecyclerView>(R.id.previewThumbnailRecycler)
            val adapter = recyclerView.adapter as PreviewThumbnailAdapter?
            // Keeps the thumbnail strip in step with the pager.
            val listener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(page: Int) {
                    val thumbnailAdapter = recyclerView.adapter as PreviewThumbnailAdapter? ?: return
                    thumbnailAdapter.selectedIndex = page
                    val lastPageIndex = currentPageIndex
                    if (lastPageIndex != -1) {
                        thumbnailAdapter.notifyItemChanged(lastPageIndex)
                    }
                    thumbnailAdapter.notifyItemChanged(page)
                    // Dividing by densityDpi keeps the on-screen speed the same across densities.
                    val scroller = object : LinearSmoothScroller(this@MultiImagePreviewActivity) {
                        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                            200.0f / displayMetrics.densityDpi
                    }
                    scroller.targetPosition = page
                    recyclerView.layoutManager?.startSmoothScroll(scroller)
                    // Runs before currentPageIndex is updated, so the annotations captured belong
                    // to the page being left, not the new page.
                    if (previewViewModel.isImageAnnotationEnabled() && currentPageIndex != -1) {
                        loadBitmapForPage(currentPageIndex, imageList, thumbnailAdapter)
                    }
                    currentPageIndex = page
                }
            }
            pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
            viewPager.registerOnPageChangeCallback(listener)
            pageChangeCallback = listener
            // A thumbnail adapter that already exists is kept and only its selection is moved. The
            // page listener from an earlier call is replaced.
            if (adapter == null) {
                val thumbnailAdapter = PreviewThumbnailAdapter(
                    items = imageList,
                    selectedIndex = startIndex,
                    lifecycleScope = lifecycle.coroutineScope,
                    onClickListener = { newIndex ->
                        (recyclerView.adapter as PreviewThumbnailAdapter?)?.let { thumbnail ->
                            loadBitmapForPage(currentPageIndex, imageList, thumbnail)
                        }
                        viewPager.setCurrentItem(newIndex, true)
                    }
                )
                recyclerView.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                recyclerView.adapter = thumbnailAdapter
                progressBar.visibility = View.GONE
            } else {
                // This branch keeps the existing strip. The delete action always clears the
                // adapter first, so a rebuild after a delete creates a new strip from the
                // shortened list.
                adapter.selectedIndex = startIndex
                adapter.notifyDataSetChanged()
                progressBar.visibility = View.GONE
            }
        }


        // The view model's flag makes the limit toast show once per rebuild. It is then cleared so
        // the next rebuild does not repeat the toast.
        if (previewViewModel.maxImageCountReached) {
            ZCToast.makeTextWithSequence(
                this, resources.getString(R.string.form_multiimagefield_message_maxfilecount, previewViewModel.getMaxImageCount()),
                Toast.LENGTH_SHORT
            ).show()
        }
        previewViewModel.maxImageCountReached = false
        updateAddMoreButton()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restartApp returns true, the rest of setup is skipped.
        if(ZCBaseUtil.restartApp(this)){
            return
        }
        hasUnsavedChanges = savedInstanceState?.getBoolean("hasUnsavedChanges") ?: false
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // An app without a category falls back to theme category 1.
        val themeCategory = getZCApplication()?.appCategory
        if(themeCategory != null){
            ZCBaseUtil.applyThemeToActivity(themeCategory, this, false)
        }
        else{
            ZCBaseUtil.applyThemeToActivity(1, this, false)
        }
        setContentView(
            EdgeToEdgeUtil.createScreenContainer(
                this,
                R.layout.multi_image_preview_activity,
                true,
                true,
                false
            )
        )
        // The form comes from this component's session, where the form screen keeps it. A form of
        // type 3 (editing a record) turns on the view model's edit mode, which is passed to the
        // pager adapter and decides whether the edit record id is read.
        previewViewModel.loadedForm = (getViewModel().getComponentUIModelHolder() as? FormUIModelHolder)?.form

        // API 34 and above use the typed getParcelableExtra; older versions use the deprecated
        // form and cast the result.
        val previewInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra(
                "MULTI_IMAGE_PREVIEW_INFO",
                MultiImagePreviewInfo::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("MULTI_IMAGE_PREVIEW_INFO") as MultiImagePreviewInfo?
        }
        // Without the preview info there is nothing to show, so the screen closes with
        // RESULT_CANCELED after an error toast.
        if(previewInfo == null){
            ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_occurred), Toast.LENGTH_SHORT).show()
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        previewViewModel.setEntryType(previewInfo.entryType)
        val fieldName = previewInfo.fieldLinkName
        val isItemSelectorActive = previewInfo.isSubformEntry
        previewViewModel.isSubformEntry = isItemSelectorActive
        var fieldRecordValue: MultiFileRecordValue? = null
        // A subform entry finds its value in the row at the given position by matching the field
        // name. Other entries read the form field's recordValueNew directly.
        if(previewViewModel.isSubformEntry){
            val subform = previewInfo.baseSubformFieldLInkName
            previewViewModel.setSubformRecordEntryPosition(previewInfo.subformRecordEntryPosition)
            try {
                val subformField = previewViewModel.loadedForm?.getField(subform)
                val rows = subformField?.subFormEntries
                val selectedRow = previewViewModel.getSubformRecordEntryPosition()
                // The row index from the intent is checked against the subform's rows before use.
                // Any exception while resolving it is swallowed, so the null check below
                // handles it.
                if(rows != null && selectedRow != -1 && selectedRow < rows.size){
                    val row = rows[selectedRow]
                    fieldRecordValue = row.values.firstOrNull { it.field.fieldName == fieldName } as MultiFileRecordValue?
                }
            } catch (e: Exception) { }
        } else {
            fieldRecordValue = previewViewModel.loadedForm?.getField(fieldName)?.recordValueNew as MultiFileRecordValue?
        }
        previewViewModel.setRecordValue(fieldRecordValue)
        // There is no return after finish() here; the rest of onCreate still runs, and the when
        // branches below return early on a null record value.
        if(fieldRecordValue == null){
            ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_occurred), Toast.LENGTH_SHORT).show()
            setResult(RESULT_CANCELED)
            finish()
        }
        val state = previewViewModel.isEditRecord
        var title = ""
        if(state){
            // The edit record id is read from the info only in edit mode.
            previewViewModel.setEditRecordID(previewInfo.editRecordID)
        }
        fieldRecordValue?.field?.displayName?.let {
            title = it
        }
        val toolbar: Toolbar = findViewById(R.id.toolBar)
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(
            this,
            toolbar,
            1,
            title,
            -1
        )

        cameraHandler = MediaProviderUtil.provider.getMultiImageCameraHandler(this, null, "form")
        galleryHandler = MediaProviderUtil.provider.getGalleryHandler(this, null, "form")

        // Each finished build of the previews (re)builds the pager; a failure closes the screen
        // with an error.
        previewViewModel.multiImagePreviewModelLiveData.observe(this@MultiImagePreviewActivity) { resource ->
            when (resource?.status) {
                ResourceStatus.SUCCESS -> setupViewPager()
                ResourceStatus.ERROR -> {
                    ZCToast.makeText(applicationContext, resources.getString(R.string.form_error_occurred), Toast.LENGTH_SHORT).show()
                    setResult(RESULT_CANCELED)
                    finish()
                }
                else -> {}
            }
        }

        val addMoreButton = findViewById<View>(R.id.addMoreButton)
        // Both buttons take the theme's primary colour when a theme is found, otherwise theme
        // colour id 1.
        val addMoreColor = findTheme()?.colorPrimary ?: ZCBaseUtil.getThemeColorForId(this, 1)
        val addMoreBackground = addMoreButton.background
        addMoreBackground.setTint(addMoreColor)
        addMoreButton.background = addMoreBackground

        val uploadButton = findViewById<View>(R.id.uploadButton)
        val uploadColor = findTheme()?.colorPrimary ?: ZCBaseUtil.getThemeColorForId(this, 1)
        val uploadBackground = uploadButton.background
        uploadBackground.setTint(uploadColor)
        uploadButton.background = uploadBackground

        addMoreButton.setOnClickListener { onAddMoreClicked() }
        addMoreButton.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(this, R.animator.button_click_effect)

        uploadButton.setOnClickListener { onUploadClicked() }
        uploadButton.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(this, R.animator.button_click_effect)

        findViewById<ZCCustomTextView>(R.id.addMoreButtonText).setTextColor(ZCBaseUtilKt.getThemeAccentColor(this))
        findViewById<ZCCustomTextView>(R.id.uploadButtonText).setTextColor(ZCBaseUtilKt.getThemeAccentColor(this))

        val type = previewViewModel.getEntryType()
        when (type) {
            2 -> {
                // A null record value stops setup here, while finish() above closes the screen.
                fieldRecordValue ?: return
                // The file id from the info chooses the first page, which setupViewPager matches
                // against each item's fileId.
                previewViewModel.initialFileID = previewInfo.fileID

                val progressLoader = AsyncProperties(previewViewModel)

                progressLoader.progressBarId = R.id.relativelayout_progressbar
                val list:ArrayList<MultiImagePreviewModel>? = previewViewModel.multiImagePreviewModelLiveData.value?.data
                // The view model outlives recreation, so a list that is already built goes
                // straight to the pager instead of being rebuilt from the record value.
                if(list.isNullOrEmpty()){
                    previewViewModel.generatePreviewModelFromRecordValue(progressLoader)
                } else {
                    setupViewPager()
                }

            }

            1, 3 -> {
                fieldRecordValue ?: return
                previewViewModel.multiImageResultList = previewInfo.multiImageFilePathList
                // The first passed item's file name becomes the start file, which is matched
                // against fileId in setupViewPager.
                previewViewModel.initialFileID = previewViewModel.multiImageResultList?.firstOrNull()?.fileName.orEmpty()
                val progressLoader = AsyncProperties(previewViewModel)
                progressLoader.progressBarId = R.id.relativelayout_progressbar
                val list:ArrayList<MultiImagePreviewModel>? = previewViewModel.multiImagePreviewModelLiveData.value?.data
                if(list.isNullOrEmpty()){
                    previewViewModel.generatePreviewModel(this, progressLoader)
                } else {
                    setupViewPager()
                }
                // Types 1 and 3 bring in new images, so leaving without saving prompts from the
                // start.
                hasUnsavedChanges = true
            }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.delete_menu, menu)

        val themeHexColor = ZCTheme.getTitleBarTextColorHex(this)
        // A title-bar colour that contains '#' is parsed; otherwise the theme's text colour is
        // used.
        val themeIntColor = if (themeHexColor != null && themeHexColor.contains("#")) {
            Color.parseColor(themeHexColor)
        } else {
            ZCBaseUtilKt.getThemeTextColor(this)
        }

        val deleteItem: MenuItem = menu.findItem(R.id.action_delete_choices)
        deleteItem.setIcon(
            FontIconDrawable(
                this,
                getString(R.string.icon_delete),
                17,
                themeIntColor
            )
        )
        // Delete drops the image on screen; its file is removed from the record value on upload.
        deleteItem.setOnMenuItemClickListener {
            val imageList = previewViewModel.multiImagePreviewModelLiveData.value?.data
            if (imageList != null && currentPageIndex in imageList.indices) {
                // The item is removed directly from the list held by the LiveData, so the view
                // model sees the shortened list without a new emit.
                val removed = imageList.removeAt(currentPageIndex)
                previewViewModel.deletedFilesList.add(removed.fileId)
                hasUnsavedChanges = true
                // The pager reopens on the image that took the removed one's place.
                previewViewModel.initialFileID = imageList.getOrNull(minOf(currentPageIndex, imageList.size - 1))?.fileId ?: ""
                // Reset to -1 so the rebuilt pager neither notifies the removed thumbnail nor
                // tries to save annotations for it.
                currentPageIndex = -1
                // Clearing the adapter makes setupViewPager build a new strip from the shortened
                // list instead of keeping the old one.
                findViewById<RecyclerView>(R.id.previewThumbnailRecycler).adapter = null
                setupViewPager()
            }
            true
        }
        return true
    }

    /**
     * Called by the page fragments through MultiImagePreviewHelper when they change data.
     */
    override fun onDataChangedFromFragment() {
        hasUnsavedChanges = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("hasUnsavedChanges", hasUnsavedChanges)
    }

    /**
     * With unsaved changes, a confirm dialog appears, and its OK button closes the screen with
     * RESULT_CANCELED. Without them, the screen closes at once with the same result.
     */
    override fun onBackPressed() {

        if (hasUnsavedChanges) {
            val dialog = ZCBaseUtil.showTwoButtonAlert(
                this,
                "",
                resources.getString(R.string.form_mediafield_message_discardmultiimage),
                resources.getString(R.string.ui_label_ok)
            )
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
                super.onBackPressed()
                setResult(RESULT_CANCELED)
                finish()
                dialog.dismiss()
            }
        } else {
            super.onBackPressed()
            setResult(RESULT_CANCELED)
            finish()
        }
    }

}
