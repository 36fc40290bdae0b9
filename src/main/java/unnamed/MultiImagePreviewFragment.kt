/*
 * Shows one image from a list that an activity-scoped view model has already published, picked by
 * the "FILE_POSITION" argument. onCreateView inflates the layout and binds the lateinit views, so
 * it must run before onViewCreated, which does all of the work. That method tints the placeholder
 * from the theme when one is found, then follows one of three paths for the chosen item: decode a
 * local file, download from its URL pair, or show the fallback at once. Both loading paths show
 * the progress bar, do the work on the IO dispatcher, and then on Main show either the image or
 * the fallback: placeholder, "preview not available" text and file name.
 */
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
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewModel
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewViewModel
import com.zoho.creator.ui.form.view.ExtendedTouchImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MultiImagePreviewFragment : ZCComponentBaseFragment<com.zoho.creator.ui.base.ComponentCustomProperties>() {
    private lateinit var previewNotAvailableTextView: ZCCustomTextView
    private lateinit var fileNameTextView: ZCCustomTextView
    /**
     * This is the root view returned by getFragmentView; it is assigned only in onCreateView, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentView: View
    private lateinit var viewModel: MultiImagePreviewViewModel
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.multi_image_preview_fragment, container, false)
        previewNotAvailableTextView = fragmentView.findViewById(R.id.previewNotAvailableTextView)
        fileNameTextView = fragmentView.findViewById(R.id.fileNameTextView)
        imageView = fragmentView.findViewById(R.id.imageView)
        progressBar = fragmentView.findViewById(R.id.progress_bar)
        placeHolder = fragmentView.findViewById(R.id.multi_image_place_holder)

        // Shares the preview screen's view model, so the image list it published is visible here.
        viewModel = ViewModelProvider(requireActivity()).get(MultiImagePreviewViewModel::class.java)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without theme details the placeholder keeps the text and drawable set by the layout.
        if (requireContext().findThemeDetails() != null) {
            placeHolder.text = ""
            val placeHolderDrawable: Drawable? = placeHolder.context
                .getDrawable(R.drawable.draft_image_placeholder)
            val iconColor = requireContext().findThemeDetails()!!.colors.iconColors.iconColor
            if (placeHolderDrawable != null) {
                // mutate() gives this view its own drawable state, so the tint does not spread to
                // other drawables loaded from the same resource.
                val tinted = placeHolderDrawable.mutate()
                tinted.setTint(iconColor)
                placeHolder.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null)
            }
        }

        // The value is read once and never observed, so later updates to the LiveData do not
        // change this preview; a Resource with null data is handled like a missing list.
        val receivedList: Resource<ArrayList<MultiImagePreviewModel>>? = viewModel.multiImagePreviewModelLiveData.value
        val multiImageList: ArrayList<MultiImagePreviewModel>? = if (receivedList != null) {
            receivedList.data
        } else {
            null
        }

        val type = arguments?.getInt("PREVIEW_TYPE")
        // Bundle.getInt returns 0 for a missing key, so -1 only comes from null arguments, and a
        // missing position shows the first item.
        var showpos = arguments?.getInt("FILE_POSITION") ?: -1

        // With 3 items, positions 0 to 2 go on; position 3, position -1, or a null or empty list
        // leave the layout as it was inflated.
        if (multiImageList == null || multiImageList.size == 0 || showpos == -1 || showpos >= multiImageList.size) {
            // Nothing to preview
        } else {
            // A non-empty file path takes priority over a remote URL on the same item.
            if (multiImageList.get(showpos).resultFilePath.length > 0) {
                progressBar.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the image's space in the layout while loading,
                // so the layout does not jump when the bitmap arrives.
                imageView.visibility = View.INVISIBLE
                var finalShowpos = showpos
                // This runs in the fragment's lifecycle scope, so the load is cancelled when that
                // lifecycle is destroyed.
                lifecycle.coroutineScope.launch(Dispatchers.Main) {
                    launch(Dispatchers.IO) {
                        var bitmap: Bitmap? = ImageUtil.decodeBitmapFromFilePathWithRotation(
                            multiImageList.get(finalShowpos).resultFilePath, 900, 600
                        )
                        // Views may only be touched on the main thread, so the result is posted
                        // back to Main.
                        launch(Dispatchers.Main) {
                            progressBar.visibility = View.GONE
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap)
                                imageView.visibility = View.VISIBLE
                            } else {
                                // A null result from decoding leads to the same fallback as an
                                // item that has no source.
                                placeHolder.visibility = View.VISIBLE
                                previewNotAvailableTextView.visibility = View.VISIBLE
                                fileNameTextView.visibility = View.VISIBLE
                                fileNameTextView.text =
                                    multiImageList.get(finalShowpos).fileName
                            }
                        }
                    }
                }
            } else if (multiImageList.get(showpos).urlPair != null) {
                progressBar.visibility = View.VISIBLE
                imageView.visibility = View.INVISIBLE
                // Only this branch hides the placeholder before loading; the file path branch
                // leaves it as the layout set it.
                placeHolder.visibility = View.GONE


                val imageUrlPair =
                    multiImageList.get(showpos).urlPair
                var finalShowpos = showpos
                lifecycle.coroutineScope.launch {
                    launch(Dispatchers.IO) {
                        // The full image is downloaded (cached, with the user's authentication).
                        var bitmap: Bitmap? =
                            imageUrlPair?.let { ZCBaseUtil.downloadBitmapFromUrl(it, true, false, false, true) }
                        launch(Dispatchers.Main) {
                            progressBar.visibility = View.GONE
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap)
                                imageView.visibility = View.VISIBLE
                                // This return ends only the inner Main coroutine, which skips the
                                // fallback lines after it.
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
                // The item has neither an ordinary file path nor a URL pair, so the fallback is
                // shown at once with no progress bar.
                placeHolder.visibility = View.VISIBLE
                previewNotAvailableTextView.visibility = View.VISIBLE
                fileNameTextView.visibility = View.VISIBLE
                fileNameTextView.text = multiImageList.get(showpos).fileName
            }
        }
    }

    /**
     * Both reload hooks do nothing; the preview is built only once, in onViewCreated.
     */
    override fun reload() {
    }

    override fun reloadComponent() {
    }
}
