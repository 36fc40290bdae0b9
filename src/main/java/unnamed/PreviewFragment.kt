/*
 * Shows a preview for one file described by its arguments, choosing the source in order. A
 * non-empty FILE_PATH is loaded by ImageFileLoadTask on the main dispatcher behind a progress bar.
 * Otherwise an IMAGE_URL_PAIR request is drawn with Glide when ZCBaseUtil.loadBitmap returns a
 * bitmap, or is fetched by a background coroutine when it returns null. With neither, a
 * placeholder and the file name are shown. onCreateView must run first, since it binds the
 * lateinit views that every later step uses.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.view.ExtendedTouchImageView

class PreviewFragment : ZCComponentBaseFragment<Any>() {
    private lateinit var fragmentView: View
    private lateinit var previewImageView: ExtendedTouchImageView
    private lateinit var progressBar: CustomProgressBar
    private lateinit var placeHolder: ZCCustomTextView
    private lateinit var previewNotAvailableTextView: ZCCustomTextView
    private lateinit var fileNameTextView:ZCCustomTextView

    override fun initialize() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentView = inflater.inflate(R.layout.multi_file_preview_image_fragment, container, false)
        previewImageView = fragmentView.findViewById(R.id.previewImageView)
        progressBar = fragmentView.findViewById(R.id.progress_bar)
        placeHolder = fragmentView.findViewById(R.id.multi_image_place_holder)
        previewNotAvailableTextView = fragmentView.findViewById(R.id.previewNotAvailableTextView)
        fileNameTextView = fragmentView.findViewById(R.id.fileNameTextView)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val filePath = arguments?.getString("FILE_PATH") ?: ""
        val fileName = arguments?.getString("FILE_NAME") ?: ""
        // Bundle.getInt returns 0 for a missing key, so -1 appears only when there are no
        // arguments at all.
        val orientation = arguments?.getInt("IMG_ORIENTATION") ?: -1
        val apiRequest = arguments?.getParcelable<ApiRequest>("IMAGE_URL_PAIR")
        val isError = arguments?.getBoolean("IS_ERROR") ?: false
        // The image is visible by default, and the file-path branch switches it to INVISIBLE. That
        // keeps its layout space while the progress bar shows.
        previewImageView.visibility = View.VISIBLE

        if (filePath.isNotEmpty()) {
            progressBar.visibility = View.VISIBLE
            previewImageView.visibility = View.INVISIBLE
            lifecycleCoroutineScope(lifecycle)
                .launch(MainDispatcherHolder.dispatcher, block = ImageFileLoadTask(this, filePath, orientation, null))
        } else {
            if (apiRequest != null) {
                // A null bitmap is not an error here; it sends the request to the background
                // coroutine instead.
                val bitmap = ZCBaseUtil.loadBitmap(apiRequest, FormFieldManager())
                if (bitmap == null) {
                    lifecycleCoroutineScope(lifecycle)
                        .launch(block = BackgroundTaskCoroutine3(this@PreviewFragment, apiRequest, null, 21))
                } else {
                    previewImageView.visibility = View.VISIBLE
                    Glide.with(this).asBitmap().load(bitmap)
                        .into(PreviewImageTarget(this@PreviewFragment))
                }
            } else {
                // Reached with an empty path and no request, and the image view stays visible but
                // empty.
                placeHolder.visibility = View.VISIBLE
                previewNotAvailableTextView.visibility = View.VISIBLE
                fileNameTextView.apply {
                    visibility = View.VISIBLE
                    text = fileName
                }

            }
        }
        // The alpha is set on both paths and applies to whichever source branch ran, so an error
        // dims the whole preview to half opacity.
        if (isError){
            fragmentView.alpha = 0.5f
        }else{
            fragmentView.alpha = 1f
        }
    }
    /**
     * Throws if called before onCreateView has set fragmentView.
     */
    override fun getAnchorView(): View {
        return fragmentView
    }


}
