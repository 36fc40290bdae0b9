/*
 * Shows one file's name, type icon and a preview button, with its inputs packed into fragment
 * arguments by newInstance. onCreateView inflates the layout and themes the button. onViewCreated
 * then reads the arguments back and passes them to updateFilePreview, which must run only after
 * the views are bound. Tapping the button opens the file if it exists at the given path; otherwise
 * it downloads it with the URL pair behind a progress loader and opens the path once the download
 * completes. A flag of 2 dims the layout and keeps the button hidden.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.FileDownloader
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.fileUpload.FileUploadUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiFilePreviewFragment : ZCComponentBaseFragment<Any?>() {
    private lateinit var filePreviewLayout: LinearLayout
    private lateinit var fileNameTextView: ZCCustomTextView
    private lateinit var fileTypeIconView: ZCCustomTextView
    private lateinit var filePreviewButton: Button
    private lateinit var previewNotAvailableTextView: ZCCustomTextView
    /**
     * Root view returned by getFragmentView. Being lateinit, reading it before onCreateView throws
     * instead of returning null.
     */
    private lateinit var fragmentView: View

    override fun getFragmentView(): View? {
        return fragmentView
    }

    companion object {
        /**
         * The model's values go into the arguments Bundle rather than fields, so they are still
         * there when the system re-creates the fragment; the URL pair is stored as a Parcelable.
         */
        fun newInstance(filePreviewModel: MultiFilePreviewModel): MultiFilePreviewFragment {
            val fragment = MultiFilePreviewFragment()
            val args = Bundle()
            args.putString(FILE_PATH_KEY, filePreviewModel.resultFilePath)
            args.putString(FILE_NAME_KEY, filePreviewModel.fileName)
            args.putString(FILE_TYPE_KEY, filePreviewModel.fileType)
            args.putInt(FILE_FLAG_KEY, filePreviewModel.flag)
            args.putParcelable(IMAGE_URL_PAIR_KEY, filePreviewModel.urlPair)
            fragment.arguments = args
            return fragment
        }

        private const val FILE_PATH_KEY = "FILE_PATH"
        private const val FILE_NAME_KEY = "FILE_NAME"
        private const val FILE_TYPE_KEY = "FILE_TYPE"
        private const val FILE_FLAG_KEY = "FILE_FLAG"
        private const val IMAGE_URL_PAIR_KEY = "IMAGE_URL_PAIR"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.multi_file_preview_fragment, container, false)
        filePreviewLayout = fragmentView.findViewById(R.id.filePreviewLayout)
        fileNameTextView = fragmentView.findViewById(R.id.fileNameTextView)
        fileTypeIconView = fragmentView.findViewById(R.id.fileTypeIconView)
        filePreviewButton = fragmentView.findViewById(R.id.filePreviewButton)
        previewNotAvailableTextView = fragmentView.findViewById(R.id.previewNotAvailableTextView)

        val buttonBackground = filePreviewButton.background
        // Only a GradientDrawable background is tinted with the theme color; any other drawable
        // keeps the color from the layout.
        if (buttonBackground is GradientDrawable) {
            buttonBackground.setColor(ZCBaseUtil.getThemeColor(context))
        }

        val colorOnAppThemeColor = ZCBaseUtilKt.getColorOnAppThemeColor(requireContext())
        filePreviewButton.setTextColor(colorOnAppThemeColor)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to empty strings, a null URL pair and flag 0, so a fragment
        // built without newInstance still binds.
        val filePath = arguments?.getString(FILE_PATH_KEY) ?: ""
        val fileName = arguments?.getString(FILE_NAME_KEY) ?: ""
        val fileType = arguments?.getString(FILE_TYPE_KEY) ?: ""
        val urlPair = arguments?.getParcelable<URLPair>(IMAGE_URL_PAIR_KEY)
        val flag = arguments?.getInt(FILE_FLAG_KEY) ?: 0
        updateFilePreview(filePath, urlPair, fileName, fileType, flag)
    }

    // This function is to update the file Preview layout
    fun updateFilePreview(
        filePath: String,
        urlPair: URLPair?,
        fileName: String,
        fileType: String,
        flag: Int
    ) {
        filePreviewLayout.visibility = View.VISIBLE
        val typeIcon = FileUploadUtil.getFileTypeIcon(fileType, requireContext())
        fileTypeIconView.text = typeIcon
        val appThemeColor: Int? = ZCBaseUtil.getThemeColor(requireContext())

        fileTypeIconView.setTextColor(appThemeColor!!)
        fileNameTextView.text = fileName
        // The listener captures this call's path and URL pair. An empty path makes the tap do
        // nothing; an existing file is opened directly, skipping the download.
        filePreviewButton.setOnClickListener(View.OnClickListener { view: View? ->
            if (filePath.isNotEmpty()) {
                val file = File(filePath)
                if (file.exists()) {
                    FileUploadUtil.openFile(requireContext(), filePath)
                    return@OnClickListener
                }
                // Reached only when no file exists at the path. The availability check below hides
                // the button when the URL pair is null and the file is missing, so a visible
                // button has a URL pair to download with.
                downloadFile(urlPair!!, filePath, fileName)
            }
        })

        // Flag 2 fades the layout and hides the button, and the availability check below keeps
        // it hidden.
        if (flag == 2) {
            // Flag 2 shows the preview as disabled
            filePreviewLayout.alpha = 0.5f
            filePreviewButton.visibility = View.GONE
        } else {
            filePreviewLayout.alpha = 1.0f
            filePreviewButton.visibility = View.VISIBLE
        }

        // Preview is unavailable when there is neither a download URL nor a local file
        if (urlPair == null && !File(filePath).exists()) {
            previewNotAvailableTextView.visibility = View.VISIBLE
            filePreviewButton.visibility = View.GONE
        } else {
            previewNotAvailableTextView.visibility = View.GONE
            // The flag is applied again so this branch does not show a button that flag 2 hid
            // above.
            filePreviewButton.visibility = if (flag == 2) View.GONE else View.VISIBLE
        }

    }

    // Downloads the file and opens it once the download completes
    private fun downloadFile(urlPair: URLPair, resultFilePath: String, fileName: String) {
        // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            val asyncProperties = asyncProperties {
                loaderType = 999
                loaderText = resources.getString(R.string.multifile_preview_message_downloading)
            }
            ZCBaseUtil.showProgressBar(requireContext(), null, asyncProperties)
            val internalStorageFileUploadPath =
                ZCBaseUtil.getInternalStorageFileUploadPathForEditForm(requireContext())
            // The save folder is the app's internal files directory joined with the edit-form
            // upload path from ZCBaseUtil; the file keeps its displayed name.
            val saveLocationPath: String =
                requireContext().filesDir.toString() + internalStorageFileUploadPath

            val filesDownloader = FileDownloader(
                urlPair,
                saveLocationPath, fileName
            )
            filesDownloader.setFileDownloadStatusListener(object :
                FileDownloader.FileDownloadStatusListener {
                // Both callbacks dismiss the loader; only success opens the file, while an error
                // just closes the loader without a message.
                override fun onDownloadComplete() {
                    ZCBaseUtil.dismissProgressBar(null, asyncProperties)
                    FileUploadUtil.openFile(requireContext(), resultFilePath)
                }

                override fun onError(errorCode: Int, message: String) {
                    ZCBaseUtil.dismissProgressBar(null, asyncProperties)
                }
            })
            // The listener is registered before this starts. startDownload runs in a separate IO
            // coroutine so the blocking download stays off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                filesDownloader.startDownload()
            }
        }
    }

    override fun reloadComponent() {

    }
}
