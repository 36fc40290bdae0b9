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
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import unnamed.CollectionUtil
import unnamed.FieldFormModel
import unnamed.ListUtil
import unnamed.MenuDeleteClickListener
import unnamed.MultiImageActivityCallback
import unnamed.MultiImageIntentBuilder
import unnamed.MultiImageItem
import unnamed.MultiImagePagerAdapter
import unnamed.MultiImageResultCallback
import unnamed.MultiImageThumbnailAdapter
import unnamed.ObserverAdapter2
import unnamed.PickerState
import unnamed.PreviewActionClickListener

import unnamed.ToastUtil

/**
 * Previews several images with a swipeable pager and a thumbnail strip, and can add more images
 * through the camera or the gallery.
 */
class MultiImagePreviewActivity : ZCAppBasedUIContainerActivity(), MultiImageActivityCallback {

    val viewModel by lazy { ViewModelProvider(this)[MultiImagePreviewViewModel::class.java] }
    var cameraHandler: MultiImageCameraHandlerInterface? = null
    var galleryHandler: GalleryHandlerInterface? = null

    /**
     * Stays -1 until setupViewPager picks a start page.
     */
    var currentPageIndex = -1
    lateinit var viewPager: ViewPager2

    var previewBitmaps: HashMap<String, Bitmap>? = null
    var hasUnsavedChanges = false

    fun launchCamera() {
        val handler = cameraHandler ?: return
        val imageList = viewModel.getResourceLiveData().value?.data
        // The camera request needs the current count and the last item's name, so nothing is
        // launched for an empty list.
        if (imageList.isNullOrEmpty()) return

        val field = viewModel.appStore!!
        val currentCount = imageList.size
        val lastItem = ListUtil.getFromEnd(1, imageList) as MultiImageItem

        val sourceName = lastItem.trackedName ?: ""
        val cameraRequest = MultiImageIntentBuilder.createCameraRequest(field, true, currentCount, sourceName)

        handler.captureMultipleImages(
            CollectionUtil.wrapInList(cameraRequest),
            MultiImageResultCallback(this, 2)
        )
    }


    fun loadBitmapForPage(index: Int, imageList: ArrayList<MultiImageItem>, thumbnailAdapter: MultiImageThumbnailAdapter) {
        if (index !in imageList.indices) return
        // ViewPager2's FragmentStateAdapter tags each page fragment as "f" plus its item id; this
        // lookup relies on that id matching the index.
        val fragment = supportFragmentManager.findFragmentByTag("f${index}")
        if(fragment !is ImageAnnotationFragment)
            return
        // Annotation JSON and the rendered bitmap are only captured when the page changed, so
        // untouched images keep their existing data.
        if (fragment.hasChanges) {
            val item = imageList[index]
            item.annotationJson = fragment.toAnnotationJson(false)
            item.isEdited = true
            val bitmap = fragment.captureAnnotationBitmap()
            if (bitmap != null) {
                if(previewBitmaps == null)
                    previewBitmaps = HashMap()
                // Bitmaps are keyed by fileId, so a later capture for the same image replaces the
                // earlier one.
                previewBitmaps?.put(item.fileId, bitmap)

                lifecycle.coroutineScope.launch {
                    thumbnailAdapter.updateThumbnail(bitmap, item, index)
                }
            }
        }
    }

    fun updateAddMoreButton() {
        val imageList = viewModel.getResourceLiveData().value?.data ?: return
        val addMoreButton = findViewById<View>(R.id.addMoreButton)
        // When the list reaches the page-size limit, adding is disabled and the button is dimmed
        // to half opacity.
        if (imageList.size >= viewModel.getPageSize()) {
            addMoreButton.isEnabled = false
            addMoreButton.alpha = 0.5f
        } else {
            addMoreButton.isEnabled = true
            addMoreButton.alpha = 1.0f
        }
    }

    fun setupViewPager() {
        val type = viewModel.getPageIndex()

        // Only modes 1, 2 and 3 build the pager; every other mode still reaches the toast and
        // button update below.
        if (type == 1 || type == 2 || type == 3) {
            val imageList = viewModel.getResourceLiveData().value?.data
            if (imageList.isNullOrEmpty()) return

            // A pending query selects the image with that fileId, falling back to 0 if none
            // matches; with no query the last image is shown. For example, 4 images and no query
            // start on index 3.
            val startIndex =
                if (viewModel.getSearchQuery().isNotEmpty()) {
                    val index = imageList.indexOfFirst { it.fileId == viewModel.getSearchQuery() }
                    if (index < 0) 0 else index
                } else {
                    val lastIndex = imageList.size - 1
                    if (lastIndex < 0) 0 else lastIndex
                }

            // The query is cleared once used, so a later rebuild opens on the last image instead.
            viewModel.setSearchQuery("")
            viewPager = findViewById(R.id.viewPager)
            val pagerAdapter = MultiImagePagerAdapter(
                this,
                imageList,
                viewModel.isRefreshing,
                viewModel.isEnabled
            )
            // Only one page on each side is kept alive, so the annotation fragments of distant
            // pages are released.
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = pagerAdapter
            viewPager.setCurrentItem(startIndex, false)
            currentPageIndex = startIndex

            val progressBar = findViewById<View>(R.id.relativelayout_progressbar)

            val recyclerView = findViewById<RecyclerView>(R.id.previewThumbnailRecycler)
            val adapter = recyclerView.adapter as MultiImageThumbnailAdapter?
            // Keeps the thumbnail strip in step with the pager.
            val listener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(page: Int) {
                    val thumbnailAdapter = recyclerView.adapter as MultiImageThumbnailAdapter? ?: return
                    thumbnailAdapter.selectedPosition = page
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
                    // Reads the index before it is overwritten, so bitmaps load for the page being
                    // left.
                    if (viewModel.shouldLoadBitmaps() && currentPageIndex != -1) {
                        loadBitmapForPage(currentPageIndex, imageList, thumbnailAdapter)
                    }
                    currentPageIndex = page
                }
            }
            viewPager.registerOnPageChangeCallback(listener)
            // A thumbnail adapter that already exists is kept and only its selection is moved. A
            // new page listener is registered on every call, though.
            if (adapter == null) {
                val thumbnailAdapter = MultiImageThumbnailAdapter(
                    imageList = imageList,
                    currentIndex = startIndex,
                    lifecycleScope = lifecycle.coroutineScope,
                    onItemClick = { newIndex, thumbnail ->
                        loadBitmapForPage(currentPageIndex, imageList, thumbnail)
                        viewPager.setCurrentItem(newIndex, true)
                    }
                )
                recyclerView.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                recyclerView.adapter = thumbnailAdapter
                progressBar.visibility = View.GONE
            } else {
                adapter.selectedIndex = startIndex
                adapter.notifyDataSetChanged()
                progressBar.visibility = View.GONE
            }
        }


        // This flag triggers the max-file-count toast once and is then cleared.
        if (viewModel.isLoading) {
            ZCToast.makeTextWithSequence(
                this, resources.getString(R.string.form_multiimagefield_message_maxfilecount, viewModel.getPageSize()),
                Toast.LENGTH_SHORT
            ).show()
        }
        viewModel.isLoading = false
        updateAddMoreButton()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(ZCBaseUtil.restartApp(this)){
            return
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val themeCategory = this.appDetails?.category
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
        val formConfig = config
        viewModel.config = formConfig
        // View mode 3 turns on the isRefreshing flag, which is passed to the pager adapter and
        // decides whether the footer is read as the owner name.
        if(formConfig?.viewMode == 3){
            viewModel.isRefreshing = true
        }
        viewModel.session = sessionId

        // On API 34 and later the type-safe getParcelableExtra is used; the older overload is
        // deprecated there.
        val previewInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra(
                "MULTI_IMAGE_PREVIEW_INFO",
                PickerState::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("MULTI_IMAGE_PREVIEW_INFO") as PickerState?
        }
        if(previewInfo == null){
            ToastUtil.showToast(resources, R.string.form_error_occurred, applicationContext, Toast.LENGTH_SHORT)
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        viewModel.setPageIndex(previewInfo.position)
        val fieldName = previewInfo.title
        val isItemSelectorActive = previewInfo.selected
        viewModel.isCancelled = isItemSelectorActive
        if(viewModel.isCancelled){
            val subform = previewInfo.subtitle
            viewModel.selectedRow = previewInfo.maxCount
            try {
                val subformFieldFieldModel = viewModel.config?.getFieldByName(subform)
                val rows = subformFieldFieldModel?.rows
                // The row index from the intent is checked against the subform's rows before use.
                // Any exception while resolving it is swallowed, so the appStore check below
                // handles it.
                if(rows != null && viewModel.selectedRow != -1 && viewModel.selectedRow < rows.size){
                    val row = rows[viewModel.selectedRow]
                    val data = row.valuesByKey
                    if (data != null) {
                        viewModel.appStore = data[fieldName] as FieldFormModel?
                    }
                }
            } catch (e: Exception) { }
        } else {
            viewModel.appStore = viewModel.config?.getFieldByName(fieldName)?.selectedCell as FieldFormModel?
        }
        // There is no return after finish() here; the rest of onCreate still runs, and the when
        // branches below return early on a null appStore.
        if(viewModel.appStore == null){
            ToastUtil.showToast(resources, R.string.form_error_occurred, applicationContext, Toast.LENGTH_SHORT)
            setResult(RESULT_CANCELED)
            finish()
        }
        val state = viewModel.isRefreshing
        var title = ""
        if(state){
            viewModel.ownerName = previewInfo.footer
        }
        viewModel.appStore?.data?.displayName?.let {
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

        cameraHandler = MediaProviderUtil.getProvider()?.getMultiImageCameraHandler(this, null, "form")
        galleryHandler = MediaProviderUtil.getProvider()?.getGalleryHandler(this, null, "form")

        viewModel.getResourceLiveData().observe(
            this@MultiImagePreviewActivity,
            ObserverAdapter2(23, MultiImageResultCallback(this, 1))
        )

        val addMoreButton = findViewById<View>(R.id.addMoreButton)
        val addMoreColor = findTheme()?.colorPrimary ?: ZCBaseUtil.getThemeColorForId(this, 1)
        val addMoreBackground = addMoreButton.background
        addMoreBackground.setTint(addMoreColor)
        addMoreButton.background = addMoreBackground

        val uploadButton = findViewById<View>(R.id.uploadButton)
        val uploadColor = findTheme()?.colorPrimary ?: ZCBaseUtil.getThemeColorForId(this, 1)
        val uploadBackground = uploadButton.background
        uploadBackground.setTint(uploadColor)
        uploadButton.background = uploadBackground

        addMoreButton.setOnClickListener(PreviewActionClickListener(this, 0))
        addMoreButton.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(this, R.animator.button_click_effect)

        uploadButton.setOnClickListener(PreviewActionClickListener(this, 1))
        uploadButton.stateListAnimator =
            AnimatorInflater.loadStateListAnimator(this, R.animator.button_click_effect)

        findViewById<ZCCustomTextView>(R.id.addMoreButtonText).setTextColor(ZCBaseUtilKt.getThemeAccentColor(this))
        findViewById<ZCCustomTextView>(R.id.uploadButtonText).setTextColor(ZCBaseUtilKt.getThemeAccentColor(this))

        // Mode 2 loads existing images by sync. Modes 1 and 3 upload the passed items and count as
        // unsaved changes.
        val type = viewModel.getPageIndex()
        when (type) {
            2 -> {
                val fieldModel = viewModel.appStore ?: return
                viewModel.setPageSize(fieldModel.data.separator)
                viewModel.setSearchQuery(previewInfo.hint)

                val progressLoader = AsyncProperties(viewModel)

                progressLoader.progressBarLayoutId = R.id.relativelayout_progressbar
                val list:ArrayList<MultiImageItem>? = viewModel.getResourceLiveData().value?.data
                // If the view model already has data, as after a configuration change, the pager
                // is rebuilt without loading again.
                if(list.isNullOrEmpty()){
                    viewModel.startSync(progressLoader)
                } else {
                    setupViewPager()
                }

            }

            1, 3 -> {
                val fieldModel = viewModel.appStore ?: return
                viewModel.appList = previewInfo.items
                viewModel.setPageSize(fieldModel.data.separator)
                // The first passed item's file name becomes the start-page query, which is matched
                // against fileId in setupViewPager.
                viewModel.setSearchQuery(viewModel.appList?.get(0)?.fileName.orEmpty())
                val progressLoader = AsyncProperties(viewModel)
                progressLoader.progressBarLayoutId = R.id.relativelayout_progressbar
                val list:ArrayList<MultiImageItem>? = viewModel.getResourceLiveData().value?.data
                if(list.isNullOrEmpty()){
                    viewModel.startUpload(this, progressLoader)
                } else {
                    setupViewPager()
                }
                hasUnsavedChanges = true
            }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.delete_menu, menu)

        val themeHexColor = ZCTheme.getTitleBarTextColorHex(this)
        // A title-bar colour without "#" cannot be parsed, so the theme's text colour is used for
        // the delete icon instead.
        val themeIntColor = if (themeHexColor.contains("#")) {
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
        deleteItem.setOnMenuItemClickListener(MenuDeleteClickListener(this, 1))
        return true
    }

    override fun markAsEdited() {
        hasUnsavedChanges = true
    }

    override fun onBackPressed() {

        // Leaving with unsaved changes asks for confirmation first. Confirming still marks the
        // result as canceled.
        if (hasUnsavedChanges) {
            val dialog = ZCBaseUtil.showTwoButtonAlert(
                this,
                "",
                resources.getString(R.string.form_mediafield_message_discardmultiimage),
                resources.getString(R.string.ui_label_ok)
            )
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener {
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
