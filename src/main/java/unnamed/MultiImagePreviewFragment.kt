package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.view.ExtendedTouchImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiImagePreviewFragment : ZCComponentBaseFragment<Any>() {
    private lateinit var previewNotAvailableTextView: ZCCustomTextView
    private lateinit var fileNameTextView: ZCCustomTextView
    private lateinit var fragmentView: View
    private lateinit var viewModel: ReportViewModel
    private lateinit var imageView: ExtendedTouchImageView
    private lateinit var progressBar: CustomProgressBar
    private lateinit var placeHolder: ZCCustomTextView

    override fun getFragmentView(): View {
        return fragmentView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.multi_image_preview_fragment, container, false)
        previewNotAvailableTextView = fragmentView.findViewById(R.id.previewNotAvailableTextView)
        fileNameTextView = fragmentView.findViewById(R.id.fileNameTextView)
        imageView = fragmentView.findViewById(R.id.imageView)
        progressBar = fragmentView.findViewById(R.id.progress_bar)
        placeHolder = fragmentView.findViewById(R.id.multi_image_place_holder)

        // Shares the ReportViewModel owned by the parent fragment when there is one, so the image
        // list published by the parent is visible here; standalone it gets its own empty instance.
        viewModel = if (parentFragment != null) {
            ViewModelProvider(requireParentFragment()).get(ReportViewModel::class.java)
        } else {
            ViewModelProvider(this).get(ReportViewModel::class.java)
        }

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (findThemeDetails(requireContext()) != null) {
            placeHolder.text = ""
            val placeHolderDrawable: Drawable? = placeHolder.context
                .getDrawable(R.drawable.draft_image_placeholder)
            val iconColor = findThemeDetails(requireContext())!!.themeColors.value.iconColor
            if (placeHolderDrawable != null) {
                placeHolder.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ComposeUtils.getTintedDrawable(
                        iconColor,
                        placeHolderDrawable
                    ), null, null, null
                )
            }
        }

        // The list is read once, not observed, so items posted after this view is created are not
        // shown.
        val receivedList = viewModel.resourceLiveData.value as Resource<*>?
        val multiImageList: ArrayList<MultiImageItem>? = if (receivedList != null) {
            receivedList.data as ArrayList<MultiImageItem>?
        } else {
            null
        }

        val type = arguments?.getInt("PREVIEW_TYPE")
        // Missing arguments give -1, which the guard below treats as nothing to preview.
        var showpos = arguments?.getInt("FILE_POSITION") ?: -1

        // Rejects an empty or absent list and an out-of-range position before any get() can throw.
        if (multiImageList == null || multiImageList.size == 0 || showpos == -1 || showpos >= multiImageList.size) {
            // Nothing to preview
        } else {
            // A non-empty file path takes priority over a bitmap provider on the same item.
            if (multiImageList.get(showpos).filePath.length > 0) {
                progressBar.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the image view's layout space while the spinner
                // shows.
                imageView.visibility = View.INVISIBLE
                // The position is copied into a local for the coroutine lambdas below.
                var finalShowpos = showpos
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    launch(Dispatchers.IO) {
                        // Decoding runs off the main thread; 900 by 600 is the requested sample
                        // size passed to the decoder.
                        var bitmap: Bitmap? = UtilCoroutines.decodeSampledBitmap(
                            multiImageList.get(finalShowpos).filePath, 900, 600
                        )
                        // View updates must return to the main thread after the IO decode.
                        launch(Dispatchers.Main) {
                            progressBar.visibility = View.GONE
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap)
                                imageView.visibility = View.VISIBLE
                            } else {
                                placeHolder.visibility = View.VISIBLE
                                previewNotAvailableTextView.visibility = View.VISIBLE
                                fileNameTextView.visibility = View.VISIBLE
                                fileNameTextView.text =
                                    multiImageList.get(finalShowpos).fileName
                            }
                        }
                    }
                }
            } else if (multiImageList.get(showpos).bitmapProvider != null) {
                progressBar.visibility = View.VISIBLE
                imageView.visibility = View.INVISIBLE
                // Unlike the file-path branch, the placeholder is hidden here until the provider
                // has failed.
                placeHolder.visibility = View.GONE


                val bitmapProvider =
                    multiImageList.get(showpos).bitmapProvider
                var finalShowpos = showpos
                lifecycle.coroutineScope.launch {
                    launch(Dispatchers.IO) {
                        var bitmap: Bitmap? =
                            bitmapProvider?.getBitmap()
                        launch(Dispatchers.Main) {
                            progressBar.visibility = View.GONE
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap)
                                imageView.visibility = View.VISIBLE
                                // Returns only from the main-thread block, skipping the fallback
                                // below when a bitmap was produced.
                                return@launch
                            }
                            placeHolder.visibility = View.VISIBLE
                            previewNotAvailableTextView.visibility = View.VISIBLE
                            fileNameTextView.visibility = View.VISIBLE
                            fileNameTextView.text =
                                multiImageList.get(finalShowpos).fileName
                        }
                    }
                }
            } else {
                // Items with neither a file path nor a provider get the fallback straight away.
                placeHolder.visibility = View.VISIBLE
                previewNotAvailableTextView.visibility = View.VISIBLE
                fileNameTextView.visibility = View.VISIBLE
                fileNameTextView.text = multiImageList.get(showpos).fileName
            }
        }
    }

    override fun reload() {
    }
}
