/*
 * Previews a multi-file upload field's files in a swipeable pager paired with a thumbnail strip.
 * onCreate reads MultiFilePreviewArgs from the intent and finds the field's FieldModel, either
 * directly on the form or in one subform row. It stores that model and the related settings in a
 * FilePickerViewModel and then takes one of two paths. If the view model's live data already holds
 * files, it calls setupPreview at once; if not, it starts a fetch for the chosen mode.
 * setupPreview connects the pager, the thumbnails and the page listener over one list.
 * updateButtonStates and updateErrorMessage keep the buttons and the error text in step with that
 * list. The mode in pageNumber also decides whether back asks for confirmation.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

import android.animation.AnimatorInflater
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.media.MediaProviderUtil
import com.zoho.creator.ui.base.media.interfaces.FileUploadHandlerInterface
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.theme.ui.ZCTheme
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.form.R
import kotlinx.coroutines.launch
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity
import unnamed.ExitDialogClickListener
import unnamed.FieldModel
import unnamed.FilePagerAdapter
import unnamed.FilePickerViewModel
import unnamed.FileListObserver
import unnamed.FormField
import unnamed.MenuDeleteClickListener
import unnamed.MultiFileClickListener
import unnamed.MultiFileItem
import unnamed.MultiFilePreviewArgs
import unnamed.ObserverAdapter2
import unnamed.PreviewPageListener
import unnamed.SubformRow
import unnamed.ThumbnailAdapter
import unnamed.ToastUtil

class MultiFilePreviewActivity : ZCAppBasedUIContainerActivity() {
    companion object {
        const val defaultResultCode = 0
    }
    /**
     * Set only in mode 1. onBackPressed reads it to decide whether to show the exit dialog.
     */
    var isExitConfirmationRequired = false
    var fileUploadHandler: FileUploadHandlerInterface? = null
    /**
     * Both lateinit fields are assigned only in setupPreview when the data is non-empty. Reading
     * them before that throws.
     */
    lateinit var viewPager: ViewPager2
    lateinit var previewAdapter: FilePagerAdapter
    /**
     * Stays at -1 until setupPreview picks a starting page.
     */
    var currentPosition = -1;

    /**
     * Kept so that a later setupPreview can unregister the old callback before registering a new
     * one.
     */
    private var pageChangeListener: PreviewPageListener? = null

    // Delegate the initialization of viewModelLazy
    val viewModelLazy = lazy { ViewModelProvider(this)[FilePickerViewModel::class.java] }

    // Property delegate for viewModel
    val viewModel: FilePickerViewModel by viewModelLazy

    /**
     * Overrides onCreate method of AppCompatActivity.
     * Prepares the ui (thumbnail and preview pane etc.) to display the selected files.
     * Initializes the viewModel, the file list observer and other variables.
     *
     * Called at the time of the creation of activity.
     *
     * @param savedInstanceState This Bundle in which activity's previous state is stored
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ZCBaseUtil.restartApp(this)) {
            return
        }
        ZCBaseUtil.applyThemeToActivity(getAppDetails()?.category ?: 1, this, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.multi_file_preview_activity, false))

        val form = formTemplate
        viewModel.form = form
        // isLoading is set only for view mode 3, and it later decides whether currentKey is copied
        // from the args.
        if (form?.viewMode == 3) {
            viewModel.isLoading = true
        }
        viewModel.sessionDetails = sessionDetails

        // From API 34 the typed getParcelableExtra overload is used; older releases use the
        // untyped one.
        val builder : MultiFilePreviewArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            intent.getParcelableExtra("MULTI_FILE_VALUE_HOLDER", MultiFilePreviewArgs::class.java)
        } else {
            intent.getParcelableExtra("MULTI_FILE_VALUE_HOLDER")
        }
        // Without args nothing can be shown, so the screen shows an error toast, sets result 0 and
        // finishes.
        if (builder == null) {
            ToastUtil.showToast(
                resources,
                R.string.form_error_occurred,
                applicationContext,
                0
            )
            setResult(defaultResultCode)
            finish()
            return
        }
        viewModel.pageNumber = builder.mode
        val fieldName: String = builder.fieldName
        // isUploading carries the args' isSubForm flag and chooses between subform lookup and
        // direct field lookup.
        viewModel.isUploading = builder.isSubForm
        if (viewModel.isUploading) {
            var subformRow: SubformRow? = null
            var subformField: FormField? = null
            try {
                val subformName = builder.subFormName
                viewModel.selectedIndex = builder.subFormIndex
                subformField = viewModel.form?.getFieldByName(subformName)
                if (subformField != null) {
                    val subFormRows = subformField.rows
                    if (subFormRows != null) {
                        // An index of -1, or one at or beyond the row count, leaves subformRow
                        // null. Example: with 3 rows, index 3 gives null, and the check further
                        // down then ends the screen.
                        if (viewModel.selectedIndex != -1) {
                            if (viewModel.selectedIndex >= subFormRows.size) {
                                subformRow = null
                            } else {
                                subformRow = subFormRows[viewModel.selectedIndex]
                            }
                        }
                    }
                }
                if (subformRow != null) {
                    val valueTable = subformRow.valuesByKey
                    if (valueTable != null) {
                        // If the stored value is not a FieldModel, the cast throws. The catch
                        // below swallows it and leaves uploadManager null.
                        viewModel.uploadManager = valueTable[fieldName] as FieldModel?
                    }
                }
            } catch (e: Exception) {
                // Do nothing
            }
        } else {
            val field: FormField? = viewModel.form?.getFieldByName(fieldName)
            // Outside a subform, the FieldModel comes from the field's selectedCell.
            viewModel.uploadManager = field?.selectedCell as FieldModel?
        }
        // A null model is reported by toast and the activity is told to finish. Execution still
        // continues to the lines below.
        if (viewModel.uploadManager == null) {
            ToastUtil.showToast(resources, R.string.form_error_occurred, applicationContext, 0)
            setResult(defaultResultCode)
            finish()
        }
        if (viewModel.isLoading) {
            viewModel.currentKey = builder.currentKey
        }

        val fieldDisplayName: String = viewModel.uploadManager?.field?.displayName?:""

        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 1, fieldDisplayName, -1)

        // The handler may be null if no media provider is set.
        fileUploadHandler = MediaProviderUtil.provider?.getFileUploadHandler(this,null,"form")

        // Observed with this activity as owner, so updates stop once the activity is destroyed.
        viewModel.resourceLiveData.observe(this, ObserverAdapter2(22,FileListObserver(this,0)))
        val addMoreButton = findViewById<View>(R.id.addMoreButton)
        // Both button backgrounds are tinted with the theme's primary color, or with theme color
        // id 1 when no theme is found.
        val theme = findTheme(this);
        val primaryColor = theme?.colorPrimary ?:ZCBaseUtil.getThemeColorForId(this, 1)
        val background = addMoreButton.background
        background.setTint(primaryColor)
        addMoreButton.background = background
        val uploadButton = findViewById<View>(R.id.uploadButton)
        val theme1 = findTheme(this)
        val primaryColor2 = theme1?.colorPrimary ?:ZCBaseUtil.getThemeColorForId(this, 1)
        val background1 = uploadButton.background
        background1.setTint(primaryColor2)
        uploadButton.background = background1
        // The add-more and upload buttons share one listener class and differ only in the second
        // argument, 0 or 1.
        val addMoreListener = MultiFileClickListener(this,0)
        findViewById<View>(R.id.addMoreButton).setOnClickListener(addMoreListener)
        findViewById<View>(R.id.addMoreButton).stateListAnimator = AnimatorInflater.loadStateListAnimator( this, R.animator.button_click_effect)


        val uploadListener = MultiFileClickListener(this,1)
        findViewById<View>(R.id.uploadButton).setOnClickListener(uploadListener)
        findViewById<View>(R.id.uploadButton).stateListAnimator = AnimatorInflater.loadStateListAnimator(this, R.animator.button_click_effect)
        val addMoreText = findViewById<ZCCustomTextView>(R.id.addMoreButtonText)
        addMoreText.setTextColor(ZCBaseUtilKt.getThemeAccentColor(this))
        val uploadText = findViewById<ZCCustomTextView>(R.id.uploadButtonText)
        uploadText.setTextColor(ZCBaseUtilKt.getThemeAccentColor(this))
        // Only modes 1 and 2 load anything. Any other mode leaves the screen without a preview.
        when (viewModel.pageNumber) {
            // Show the files that are already selected
            2 -> {
                val uploadManager = viewModel.uploadManager
                if (uploadManager != null) {
                    viewModel.searchQuery = builder.searchQuery
                    viewModel.pageSize = uploadManager.field.separator
                    viewModel.selectedFiles = uploadManager.field.optionList
                    val asyncProperties = AsyncProperties(viewModel).apply {
                        progressBarViewId = R.id.relativelayout_progressbar
                    }
                    // Files already in the live data, for example kept by the view model across
                    // recreation, are shown directly instead of being fetched again.
                    val items =  (viewModel.resourceLiveData.value as Resource<*>?)?.data as ArrayList<*>?

                    if (items.isNullOrEmpty()) {
                        // Launched in viewModelScope, so the fetch is tied to the view model and
                        // not cancelled when the activity is recreated.
                        viewModel.viewModelScope.launch {
                            viewModel.fetchSelectedFiles(asyncProperties, this@MultiFilePreviewActivity)
                        }
                    }else{
                        setupPreview()
                    }

                }
            }
            // Preview the files that are waiting to be uploaded
            1 -> {
                val uploadManager = viewModel.uploadManager
                if (uploadManager != null) {
                    // In this mode searchQuery is the first item's file name, so the preview opens
                    // on the first file.
                    viewModel.items = builder.items
                    viewModel.searchQuery = viewModel.items?.get(0)?.fileName ?: ""
                    viewModel.pageSize = uploadManager.field.separator
                    viewModel.selectedFiles = uploadManager.field.optionList
                    val asyncProperties = AsyncProperties(viewModel).apply {
                        progressBarViewId = R.id.relativelayout_progressbar
                    }
                    val items =  (viewModel.resourceLiveData.value as Resource<*>?)?.data as ArrayList<*>?
                    if(items.isNullOrEmpty()){
                        viewModel.viewModelScope.launch {
                            viewModel.fetchPendingUploadFiles(this@MultiFilePreviewActivity, asyncProperties)
                        }
                    }else{
                        setupPreview()
                    }
                }
                // Only this mode asks for confirmation on back.
                isExitConfirmationRequired = true
            }
        }
    }

    /**
     * Prepares the preview screen to display the selected files.
     * Sets up the preview pager and the thumbnail pane.
     */
    fun setupPreview() {
        when (viewModel.pageNumber) {
            1, 2 -> {

                // When canAddMore is true, an alert lists the names in selectedFiles joined by ",
                // ". The flag is then cleared, so the alert appears only once.
                if (viewModel.canAddMore) {
                    ZCBaseUtil.showSingleButtonAlert(
                        this,
                        (resources.getString(
                            R.string.form_multifileupload_discardedunsupportedfiles,
                            viewModel.selectedFiles.joinToString(", ")
                            )),
                        ""
                    )
                }
                viewModel.canAddMore = false
                val data = (viewModel.resourceLiveData.value as Resource<*>?)?.data as ArrayList<MultiFileItem>?
                if (data.isNullOrEmpty()) {
                    val noFilesTextView = findViewById<ZCCustomTextView>(R.id.noFilesTextView)
                    val previewPane = findViewById<LinearLayout>(R.id.dataLayout)
                    findViewById<View>(R.id.relativelayout_progressbar).visibility = View.GONE
                    noFilesTextView.visibility = View.VISIBLE
                    previewPane.visibility = View.GONE
                    return
                } else {
                    // The start page is the match for searchQuery, or else the last item. Example:
                    // with 4 items and a query matching index 2 the start is 2; with no match,
                    // indexOfFirst gives -1 and the start becomes 0; with an empty query it is 3.
                    val selectedIndex = if (viewModel.searchQuery.isNotEmpty()) {
                        data.indexOfFirst { it.fileName == viewModel.searchQuery }.takeIf { it>0 } ?: 0
                    } else {
                        data.size - 1 // Start from the last item
                    }.takeIf { it >0 } ?: 0
                    viewPager = findViewById(R.id.preview_viewpager)
                    val thumbnailRecycler = findViewById<RecyclerView>(R.id.previewThumbnailRecycler)

                    previewAdapter = FilePagerAdapter(this, data)

                    // Set up the ViewPager2 with the adapter
                    viewPager.offscreenPageLimit = 1
                    viewPager.adapter = previewAdapter
                    viewPager.setCurrentItem(selectedIndex,false)
                    currentPosition = selectedIndex

                    // Removing the earlier callback stops repeated setupPreview calls from
                    // stacking page listeners.
                    pageChangeListener?.let { viewPager.unregisterOnPageChangeCallback(it) }
                    pageChangeListener = PreviewPageListener(
                            thumbnailRecycler,
                            this,
                            data,
                            0)
                    viewPager.registerOnPageChangeCallback(pageChangeListener!!)
                    // The error text starts with the starting item's state. After that the page
                    // listener is the one that drives page changes.
                    updateErrorMessage(data[selectedIndex])
                    // Clearing the query makes any later setupPreview fall back to the last item.
                    viewModel.searchQuery = ""
                    // Set up the Thumbnail adapter with the data
                    val thumbnailAdapter = ThumbnailAdapter(this, data, selectedIndex, lifecycleScope) { position->
                        // Scroll the ViewPager2 to the selected position
                        viewPager.setCurrentItem(position, true)
                    }
                    thumbnailRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    thumbnailRecycler.adapter = thumbnailAdapter

                    findViewById<View>(R.id.relativelayout_progressbar).visibility = View.GONE
                    // isMultiSelect shows a one-time toast with the maximum file count taken from
                    // pageSize, and it is then cleared.
                    if (viewModel.isMultiSelect) {
                        ZCToast.makeTextWithSequence(
                            this,
                            resources.getString(
                                R.string.form_multifilefield_message_maxfilecount,
                                viewModel.pageSize
                            ),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    viewModel.isMultiSelect = false
                }
            }

        }
        // This runs even when no mode matched, and it returns early if the live data holds no
        // list.
        updateButtonStates()
    }

    /**
     * Updates the error message visibility and text based on the FileItem state.
     * @param item The FileItem for which the error message is to be updated.
     */
    fun updateErrorMessage(item: MultiFileItem) {
        val errorTextView = findViewById<ZCCustomTextView>(R.id.fileSizeErrorTextView)
        // A non-empty error message takes priority over errorType. Without one, only errorType 2
        // and 3 have fixed texts, and any other type hides the view.
        if (item.hasError && item.errorMessage.isNotEmpty()) {
            errorTextView.visibility = View.VISIBLE
            errorTextView.text = item.errorMessage
        } else {
            when (item.errorType) {
                // File size limit exceeded
                2 -> {
                    errorTextView.visibility = View.VISIBLE
                    errorTextView.setText(R.string.form_multifilefield_filesizelimitexceeded)
                }
                // File type not supported
                3 -> {
                    errorTextView.visibility = View.VISIBLE
                    errorTextView.setText(R.string.form_multifilefield_filetypenotsupported)
                }
                else -> {
                    errorTextView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Enables or disables the add-more and upload buttons based on the current files.
     */

    fun updateButtonStates() {
        val items = (viewModel.resourceLiveData.value as Resource<*>?)?.data as ArrayList<MultiFileItem>? ?: return

        // 1. Update Add More Button based on pageSize
        val addMoreButton = findViewById<View>(R.id.addMoreButton)
        // pageSize is the file limit. Example: with pageSize 5 and 5 items, add-more is disabled
        // and dimmed to 0.5 alpha.
        if (items.size >= viewModel.pageSize) {
            addMoreButton.isEnabled = false
            addMoreButton.alpha = 0.5f
        } else {
            addMoreButton.isEnabled = true
            addMoreButton.alpha = 1.0f
        }

        // 2. Update Upload Button based on error status
        val uploadButton = findViewById<View>(R.id.uploadButton)
        // Only errorType 2 blocks the upload. Items with errorType 3 still leave the button
        // enabled.
        val hasSizeLimitError = items.any { it.errorType == 2 }

        if (hasSizeLimitError) {
            uploadButton.isEnabled = false
            uploadButton.alpha = 0.5f
        } else {
            uploadButton.isEnabled = true
            uploadButton.alpha = 1.0f
        }

        // This check comes after the button updates, so the buttons still reflect an empty list.
        if (items.size == 0) {
            findViewById<ZCCustomTextView>(R.id.noFilesTextView).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.dataLayout).visibility = View.GONE
            return
        }
        findViewById<ZCCustomTextView>(R.id.noFilesTextView).visibility = View.GONE
        findViewById<LinearLayout>(R.id.dataLayout).visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        // The positive button's listener is replaced by an ExitDialogClickListener. When no
        // confirmation is needed, the default back handling finishes the activity.
        if (isExitConfirmationRequired) {
            val exitConfirmationTxt = resources.getString(R.string.form_multifilefield_exitpreview_confirmation)
            val dialog = ZCBaseUtil.showTwoButtonAlert(this, "", exitConfirmationTxt, resources.getString(R.string.ui_label_ok))
            AlertDialogUtil.findButton(dialog, DialogInterface.BUTTON_POSITIVE)?.setOnClickListener(
                ExitDialogClickListener(this, dialog, 0)
            )
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Called when creating options menu for the activity's toolbar.
     *
     * Inflates any menu resources for the toolbar usage.
     * @param menu The options menu in which menu items are placed.
     * @return true for the menu to be displayed.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = this.menuInflater
        menuInflater.inflate(R.menu.delete_menu, menu)

        val textColorStringCode = ZCTheme.getTitleBarTextColorHex(this)

        // A color string containing "#" is parsed with Color.parseColor, which throws on a
        // malformed value. Any other string falls back to the theme text color.
        val textColor = when {
            textColorStringCode.contains("#", false) -> Color.parseColor(textColorStringCode)
            else -> ZCBaseUtilKt.getThemeTextColor(this)
        }

        menu.findItem(R.id.action_delete_choices).apply {
            // The delete icon is drawn from the icon font at size 17 in the title bar text color,
            // so it stays readable on the toolbar.
            icon = FontIconDrawable(
                this@MultiFilePreviewActivity,
                getString(R.string.icon_delete),
                17,
                textColor
            )
            setOnMenuItemClickListener(MenuDeleteClickListener(this@MultiFilePreviewActivity, 0))
        }
        return true
    }

}
