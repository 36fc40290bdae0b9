/*
 * Shows a preview of one file item inside its host activity and picks the viewer from the item's
 * file type. onCreateView builds the layout and its touch hooks. onActivityCreated then takes the
 * activity-scoped view model, observes the item's LiveData and only after that starts the
 * download. When a result arrives, showFilePreview sends it to a PDF page list, a text view, an
 * image, an audio or video player, the open-in-sheet screen or the error screen. Wherever the host
 * implements BottomSheetInterface, these steps and the touch hooks collapse its sheet, while the
 * companion's downloadFile serves both the menu item and the error screen's button.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.ui.base.viewmodel.FilePreviewActivityViewModel
import com.zoho.creator.ui.base.viewmodel.FilePreviewActivityViewModel.ZCFilePreviewItem
import java.io.File
import java.io.IOException
import com.zoho.creator.customviews.filepreview.FilePreviewListener
import com.zoho.creator.customviews.filepreview.media.AudioPlayerHelper
import com.zoho.creator.customviews.filepreview.media.OnMediaStateChangeListener
import com.zoho.creator.customviews.filepreview.media.UIControllerView
import com.zoho.creator.customviews.filepreview.media.VideoPlayerHelper
import com.zoho.creator.customviews.filepreview.media.impl.DefaultAudioPreviewImpl
import com.zoho.creator.customviews.filepreview.media.impl.DefaultVideoPreviewImpl
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import unnamed.CreatorApiClient
import unnamed.PdfPageAdapter

/**
 * The lateinit views are assigned in onCreateView and read by the preview and error helpers, so
 * those helpers must not run before the view exists.
 */
class FilePreviewFragment(private val filePreviewItem: ZCFilePreviewItem) : ZCFragment() {
    private lateinit var fragmentView: View
    private lateinit var progressBarView: View
    /**
     * Obtained from the activity's ViewModelProvider, so every fragment in the same activity
     * shares this instance and its events.
     */
    lateinit var viewModel: FilePreviewActivityViewModel
    private lateinit var previewNotAvailableLayout: CustomLinearLayout
    private lateinit var previewNotAvailableTextView: ZCCustomTextView
    private lateinit var previewNotAvailableDownloadButton: ZCCustomButton
    private lateinit var previewNotAvailableIcon: ZCCustomTextView
    /**
     * Stays null when the host activity does not implement BottomSheetInterface; every collapse
     * call then goes through a safe call and does nothing.
     */
    private var bottomSheet: BottomSheetInterface? = null
    /**
     * Only the player matching the item's type is assigned, by showMediaPreview, and each one is
     * released in onDestroy.
     */
    private var audioPlayer: AudioPlayerHelper? = null
    private var videoPlayer: VideoPlayerHelper? = null
    var isMediaPreviewPending = false

    /**
     * Implemented by the host activity, and detected by a type check in onActivityCreated.
     */
    interface BottomSheetInterface {
        fun isExpanded(): Boolean
        fun isCollapsed(): Boolean
        fun collapse()
    }

    companion object{
        /**
         * Does nothing for a null activity; otherwise the download starts either at once, when the
         * permission check reports it is already held, or later through the callback handed to the
         * request.
         */
        fun downloadFile(activity: Activity?, zcFilePreviewItem: ZCFilePreviewItem) {
            if (activity != null) {
                val permissionRequestCallback = object : AppPermissionRequestCallback {
                    override fun onPermissionDenied() = Unit

                    override fun onPermissionGranted() {
                        // The toast comes right after the call to fetchAccessToken, not after any
                        // confirmation from the download manager.
                        DownloadManagerDelegate.getInstance(activity)
                            .also { delegate ->
                                // The file is fetched with the signed-in user's token headers.
                                AccessTokenFetchTask.fetchAccessToken { tknMap ->
                                    delegate.downloadFile(
                                        zcFilePreviewItem.previewUrl,
                                        DownloadManagerDelegate.Request(zcFilePreviewItem.fileName, zcFilePreviewItem.fileName)
                                            .also { request ->
                                                request.description = delegate.context.resources.getString(R.string.ui_label_appname)
                                                // A null token map leaves the request without extra
                                                // headers.
                                                tknMap?.let { request.headers.putAll(it) }
                                            }
                                    )
                                }
                            }.also {
                                Toast.makeText(
                                    activity,
                                    "${activity.resources.getString(R.string.photo_preview_message_downloading)}...",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                    }
                }
                // A true result means the permission is already held, so the callback is invoked
                // directly here.
                AppPermissionsUtil.checkAndRequestPermission(
                    activity,
                    null,
                    103,
                    211,
                    true,
                    false,
                    null,
                    permissionRequestCallback
                ).also { isPermissionGranted -> if (isPermissionGranted) permissionRequestCallback.onPermissionGranted() }
            }
        }
    }

    override fun reloadComponent() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activity!! throws if the fragment is detached.
        viewModel = ViewModelProvider(activity!!)[FilePreviewActivityViewModel::class.java]
        if (activity is BottomSheetInterface) bottomSheet = activity as BottomSheetInterface

        // The item is initialized before any observer is attached or the download is started.
        filePreviewItem.initialize()

        // Images take their own path, which registers only the result observer, so the menu
        // refresh and the collapse on view-model events are not set up for them.
        if (filePreviewItem.fileType == FilePreviewUtil.FileType.IMAGE) {
            processImagePreview()
        } else {
            // Observed with the view lifecycle as owner, so the observer is removed with this
            // fragment's view.
            filePreviewItem.resultLiveData.observe(viewLifecycleOwner) { result ->
                // A spreadsheet's Open needs no file on the device yet (the sheet loader fetches a
                // missing one); the other previews show the downloaded file, or the error.
                when {
                    result.data != null || filePreviewItem.fileType == FilePreviewUtil.FileType.XLS -> showFilePreview()
                    result.status == ResourceStatus.ERROR -> showPreviewError(isGenericError = true)
                }
            }
            // This observer is tied to the fragment rather than its view, and each emission
            // re-runs onPrepareOptionsMenu through invalidateOptionsMenu.
            filePreviewItem.resourceLiveData.observeWith(this@FilePreviewFragment) {
                activity?.invalidateOptionsMenu()
            }
            // Any event collapses the sheet; its value is ignored.
            viewModel.events.observe(viewLifecycleOwner) {
                bottomSheet?.collapse()
            }
        }
        // With the observers in place, the file is fetched (or taken from the cache) to fill them.
        filePreviewItem.downloadFileIfRequired(AsyncProperties(viewModel))
    }

    /**
     * Unlike the other types, an image needs a non-null path before showFilePreview runs.
     */
    private fun processImagePreview() {
        filePreviewItem.zcRecord.getDisplayValue()
        // The image is shown once its file is downloaded, by showFilePreview's image branch.
        filePreviewItem.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (result.data != null) showFilePreview()
            else if (result.status == ResourceStatus.ERROR) showPreviewError(isGenericError = true)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned view to the
        // container.
        fragmentView = inflater.inflate(R.layout.zc_file_preview_fragment, container, false)
        // Without this, the menu callbacks below are not called for this fragment.
        setHasOptionsMenu(true)
        progressBarView = fragmentView.findViewById(R.id.relativelayout_progressbar)
        val progressBar = progressBarView.findViewById<CustomProgressBar>(R.id.pb1)
        progressBar.setCustomColor(true)
        progressBar.setProgressColor(Color.BLACK)


        previewNotAvailableLayout = fragmentView.findViewById<CustomLinearLayout>(R.id.zc_file_preview_not_supported_layout)
        previewNotAvailableTextView = fragmentView.findViewById<ZCCustomTextView>(R.id.zc_file_preview_error_message_text_view)
        previewNotAvailableDownloadButton = fragmentView.findViewById<ZCCustomButton>(R.id.zc_file_preview_download_button)
        previewNotAvailableIcon = fragmentView.findViewById<ZCCustomTextView>(R.id.icon_for_error_screen)

        // If Download button is clicked in preview not supported screen
        fragmentView.findViewById<View>(R.id.zc_file_preview_download_button).setOnClickListener {
            // Uses the same permission and download flow as the menu item.
            downloadFile(activity, filePreviewItem)
        }
        /**
         * onInterceptTouchEventListener is used so that we can collapse the bottom sheet when the user swipes on the preview not supported screen */
        previewNotAvailableLayout.onInterceptTouchEventListener = object : OnInterceptTouchEventListener {
                // Returning false leaves touches to the children of the unsupported-file
                // screen, while the swipe still collapses the sheet.
                override fun shouldIntercept(): Boolean {
                    // Collapses whenever the sheet is not fully collapsed; a null sheet gives
                    // null, which is not false, so nothing happens.
                    if (bottomSheet?.isCollapsed() == false) bottomSheet?.collapse()
                    return false
                }
            }
        // An empty listener makes the layout clickable, so it consumes taps instead of letting
        // them reach views behind it.
        previewNotAvailableLayout.setOnClickListener(View.OnClickListener { view: View? -> })

        /**
         * onInterceptTouchEventListener is used so that we can collapse the bottom sheet when the user swipes on the text file/pdf screen */
        val containerLayout = fragmentView.findViewById<CustomLinearLayout>(R.id.zc_file_preview_container_layout)
        containerLayout.onInterceptTouchEventListener =
            object : OnInterceptTouchEventListener {
                override fun shouldIntercept(): Boolean {
                    // Unlike the unsupported-file screen, this collapses only a fully expanded
                    // sheet, and only for PDF and text previews, which scroll.
                    if ((bottomSheet?.isExpanded() == true) && (filePreviewItem.fileType == FilePreviewUtil.FileType.PDF || filePreviewItem.fileType == FilePreviewUtil.FileType.TEXT)) {
                        bottomSheet?.collapse()
                    }
                    return false
                }
            }
        // Same empty listener as above, so the preview container consumes taps.
        containerLayout.setOnClickListener(View.OnClickListener { view: View? -> })
        return fragmentView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both this and the error screen's button go through the companion's permission check
        // before downloading.
        if (item.itemId == R.id.zc_preview_menu_download) {
            downloadFile(activity, filePreviewItem)
            return true
        } else if (item.itemId == R.id.zc_preview_menu_share) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides share, shows download and leaves every other item as it is; a null item at a valid
     * index throws.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        var index = 0
        while (index < menu.size()) {
            val item = menu.getItem(index++)
            if (item != null) {
                if (item.itemId == R.id.zc_preview_menu_share) {
                    item.isVisible = false
                } else if (item.itemId == R.id.zc_preview_menu_download) {
                    item.isVisible = true
                }
            } else throw IndexOutOfBoundsException()
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Throws if called before onCreateView has assigned fragmentView.
     */
    override fun getAnchorView(): View {
        return this.fragmentView
    }

    /**
     * Runs once resultLiveData holds the downloaded file's path (a spreadsheet's on any emission).
     */
    private fun showFilePreview() {
        // Made visible before the type branch, so it is shown even when the branch ends in the
        // error screen.
        fragmentView.findViewById<View>(R.id.zc_file_preview_container_layout).visibility =
            View.VISIBLE
        when (filePreviewItem.fileType) {
            FilePreviewUtil.FileType.PDF -> {
                // A detached fragment skips the PDF view, but the sheet is still collapsed below.
                activity?.let { activity ->
                    val file = File(filePreviewItem.resultLiveData.value!!.data as String)
                    val containerLayout =
                        fragmentView.findViewById<LinearLayout>(R.id.zc_file_preview_container_layout)
                    // The page list is built in code and appended to the container, so each call
                    // adds another list.
                    val recyclerView = RecyclerView(activity)
                    recyclerView.layoutManager = LinearLayoutManager(activity)
                    containerLayout.addView(recyclerView)
                    try {
                        // PdfRenderer takes ownership of the descriptor; here it is passed on to
                        // the adapter and not closed, unless the renderer cannot open the file.
                        val descriptor = ParcelFileDescriptor.open(
                            file,
                            ParcelFileDescriptor.MODE_READ_ONLY
                        )
                        // The inner catch closes the descriptor that the renderer failed to take,
                        // then rethrows to the outer catch.
                        val renderer = try {
                            PdfRenderer(descriptor)
                        } catch (e: IOException) {
                            descriptor.close()
                            throw e
                        }
                        // The adapter keeps the renderer and with it the open descriptor.
                        val myAdapter = PdfPageAdapter(activity, renderer)
                        recyclerView.adapter = myAdapter
                    } catch (e: IOException) {
                        Log.e("Preview Fragment", e.message ?: "")
                        /**
                         * If an exception occurs while opening or rendering the PDF preview,
                         * the file is considered damaged or corrupted, so it is deleted.
                         */
                        val fileToBeDeleted = File(
                            ZCFilePreviewItem.cacheDirPath,
                            filePreviewItem.creatorFilePath
                        )
                        // The deleted file is built from cacheDirPath and creatorFilePath, not
                        // from the path that was just opened; a missing file is simply skipped.
                        if (fileToBeDeleted.exists()) {
                            fileToBeDeleted.delete()
                        }
                        showPreviewError(isGenericError = true)
                    }

                }

            }

            // Runs on any result emission, since the observer lets spreadsheets through without a
            // path.
            FilePreviewUtil.FileType.XLS -> showOpenInSheetScreen()
            FilePreviewUtil.FileType.TEXT -> {
                val file = File(filePreviewItem.resultLiveData.value!!.data as String)
                // The whole file is read into one string before it is shown.
                val fileContentString = CreatorApiClient.read(file)
                val textView = fragmentView.findViewById<ZCCustomTextView>(R.id.zc_file_preview_text_file_view)
                textView.text = fileContentString
                textView.visibility = View.VISIBLE
                // Lets the TextView scroll its own text without an enclosing ScrollView.
                textView.movementMethod = ScrollingMovementMethod()
            }

            FilePreviewUtil.FileType.AUDIO -> showMediaPreview(isVideo = false)
            FilePreviewUtil.FileType.VIDEO -> showMediaPreview(isVideo = true)
            FilePreviewUtil.FileType.IMAGE -> {
                // decodeFile returns null when the file cannot be decoded, which leads to the
                // generic error.
                val bitmap = BitmapFactory.decodeFile(
                    File(filePreviewItem.resultLiveData.value!!.data as String).absolutePath
                )
                if (bitmap == null) {
                    showPreviewError(isGenericError = true)
                    return
                }
                val imageView = fragmentView.findViewById<ImageView>(R.id.zc_file_preview_image_view)
                imageView.visibility = View.VISIBLE
                imageView.setImageBitmap(bitmap)
                // Bitmap height and width are kept on the preview item
                filePreviewItem.maxRetries = bitmap.height
                filePreviewItem.retryCount = bitmap.width
                // Returning here skips the collapse below, so an image preview leaves the sheet as
                // it is.
                return
            }

            else -> showPreviewError(isGenericError = false)
        }

        // Reached by the PDF, spreadsheet, text, media and unsupported branches; showPreviewError
        // has already collapsed the sheet in the last case.
        bottomSheet?.collapse()
    }

    /**
     * Reuses the unsupported-file screen with an Open button in place of Download, and shows the
     * not-available error when anything fails.
     */
    private fun showOpenInSheetScreen() {

        val zcFilePreviewItem = filePreviewItem
        bottomSheet?.collapse()

        try {
            // Fails when the external preview support library is not bundled
            Class.forName("com.zoho.creator.filepreviewsupportlibrary.ExternalLibraryPreviewUtil")

            val zcApplication = zcFilePreviewItem.zcAppInfo
            val zcField = zcFilePreviewItem.zcRecord
            val zcForm = zcFilePreviewItem.zcForm
            val zcRecordId = zcFilePreviewItem.zcRecordId
            val zcContext = zcFilePreviewItem.zcContext
            // The download request comes from whichever download server the build uses.
            val request = ZOHOCreatorReportUtil.getFileDownloadURLPair(
                zcApplication, zcForm, zcRecordId,
                zcContext, zcField
            )
            // The name handed to openInSheets is the last segment of the field value after "/":
            // "a/b/report.xlsx" gives "report.xlsx", and a value without a slash is used whole.
            val strings = zcField.getValue().split("/")
            val fileName = strings[strings.size - 1]

            // The screen shows the item's display name, while the sheet request uses the name
            // taken from the field value.
            previewNotAvailableTextView.text = zcFilePreviewItem.fileName
            previewNotAvailableLayout.visibility = View.VISIBLE
            previewNotAvailableDownloadButton.text = getString(R.string.ui_label_open)
            previewNotAvailableIcon.visibility = View.VISIBLE
            // Replaces the download listener set in onCreateView, so on this screen the button
            // opens the sheet instead.
            previewNotAvailableDownloadButton.setOnClickListener { view: View? ->
                val callback = OpenInSheetUiCallback()
                FilePreviewUtil.openInSheets(
                    context = requireContext(),
                    httpRequest = request,
                    fileName = fileName,
                    showGoogleSheetApp = true,
                    callback = callback
                )
            }
        } catch (exception: Exception) {
            // Catches both a missing support class and any failure while building the request.
            showPreviewError(isGenericError = false)
            return
        }
    }
    /**
     * isGenericError picks the generic failure text over the not-available text; with a null
     * activity the text becomes null.
     */
    private fun showPreviewError(isGenericError: Boolean) {
        bottomSheet?.collapse()
        previewNotAvailableTextView.text =
            if (isGenericError) activity?.resources?.getString(R.string.commonerror_erroroccured) else activity?.resources?.getString(
                R.string.file_preview_error_not_available
            )
        previewNotAvailableLayout.visibility = View.VISIBLE
    }
    private fun showMediaPreview(isVideo: Boolean) {
        // A detached fragment shows no media preview.
        val activity = this.activity ?: return

        // Show the loading indicator while media is being prepared.
        progressBarView!!.visibility = View.VISIBLE

        // A ViewStub leaves the hierarchy once inflated, so a second call finds null and returns
        // here.
        val inflater = fragmentView.findViewById<ViewStub>(R.id.zc_file_preview_media_view)
        if (inflater == null) return

        inflater.inflate()

        val container = fragmentView.findViewById<LinearLayout>(R.id.zc_media_preview_layout)
        val playPauseButton = fragmentView.findViewById<ZCCustomTextView>(R.id.zc_file_preview_media_controller_play_pause_btn)
        val seekBar = fragmentView.findViewById<SeekBar>(R.id.zc_file_preview_media_controller_seek_bar)
        // Removes padding and the thumb offset so the seek bar lines up with the edges of its
        // parent.
        seekBar.setPadding(0, 0, 0, 0)
        seekBar.thumbOffset = 0

        // The players drive the play/pause button and the seek bar themselves; there is no stop
        // control on this screen.
        val mediaControllerViews = object : UIControllerView {
            override fun getPlayOrPauseView(): View = playPauseButton

            override fun getStopView(): View? = null

            override fun getSeekBar(): SeekBar = seekBar
        }
        val onStateChangeListener = object : OnMediaStateChangeListener {
            override fun onStateChange(state: Int) {
                // The player reports numeric states: 2 sets the pause icon, 1, 4 and 5 set the
                // play icon, and any other state leaves the button text unchanged.
                when(state){
                    2 -> playPauseButton.text = activity.resources.getString(R.string.icon_pause)
                    1, 4, 5 -> playPauseButton.text = activity.resources.getString(R.string.icon_play)
                }
            }
        }
        val filePreviewListener = object : FilePreviewListener {
            // Hides the spinner and reveals the media layout; after inflation the stub passes its
            // visibility on to the inflated view.
            override fun onLoadCompleted() {
                progressBarView.visibility = View.GONE
                inflater.visibility = View.VISIBLE

                if (!isVideo) {
                    // The audio view is revealed only for audio; for video, the player's own view
                    // was added to the container.
                    fragmentView.findViewById<View?>(R.id.zc_file_preview_audio_view).visibility =
                        View.VISIBLE
                }
            }

        }

        if (isVideo) {
            try {
                Class.forName("com.zoho.creator.filepreviewsupportlibrary.ExternalLibraryPreviewUtil")
            } catch (e: Exception) {
                Log.e("Audio Video Factory", e.message ?: "")
            }
            // Only the video player adds a view of its own to the container.
            val player = DefaultVideoPreviewImpl(activity)
            videoPlayer = player
            player.initialize()
            container.addView(player.getVideoView())
            player.setUIControllerView(mediaControllerViews)
            player.registerStateChangeListener(onStateChangeListener)
            player.registerPlayerListener(filePreviewListener)
        } else {
            try {
                Class.forName("com.zoho.creator.filepreviewsupportlibrary.ExternalLibraryPreviewUtil")
            } catch (e: Exception) {
                Log.e("Audio Video Factory", e.message ?: "")
            }
            val player = DefaultAudioPreviewImpl(activity)
            audioPlayer = player
            player.initialize()
            player.setUIControllerView(mediaControllerViews)
            player.registerStateChangeListener(onStateChangeListener)
            player.registerPlayerListener(filePreviewListener)
        }

        // Stream from the server when preview info is available, otherwise play the cached file
        val resourceValue = filePreviewItem.resourceLiveData.value?.peekContent()?.data
        // Playback falls back to the local file when the resource holds no data or its
        // previewStatus is anything other than 200.
        if (resourceValue == null || resourceValue.previewStatus != 200) {
            // A null path starts no playback.
            filePreviewItem.resultLiveData.value?.data?.also { path ->
                audioPlayer?.playFromFile(File(path))
                videoPlayer?.playFromFile(File(path))
            }
            return
        }

        // The streaming manifest is addressed by the resource's fileId.
        val previewUrl = ZOHOCreatorReportUtil.getDashManifestUrlForFilePreview(resourceValue.fileId, isVideo)
        // Only the player created above is non-null, so only one of these two calls plays
        // anything.
        audioPlayer?.playFromUrl(previewUrl, filePreviewItem.previewInfo, isVideo)
        videoPlayer?.playFromUrl(previewUrl, filePreviewItem.previewInfo, isVideo)
    }


    /**
     * Releases whichever player was created; both stay null for non-media previews.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.releaseMediaPlayer()
        videoPlayer?.releaseMediaPlayer()
    }
}
