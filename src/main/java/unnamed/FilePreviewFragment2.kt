/*
 * Shows a single file entry: onCreateView inflates the layout, keeps its views in lateinit fields
 * and colors the preview button from the theme. onViewCreated then reads the file's path, name,
 * type, flag, request and error state from the arguments and decides the entry's opacity and
 * whether the preview button or the "not available" label shows. onCreateView must run before
 * onViewCreated and getFragmentView, which read those fields.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.R
import java.io.File

class FilePreviewFragment2 : ZCComponentBaseFragment<Any?>() {

    /**
     * Set in onCreateView, so getFragmentView throws UninitializedPropertyAccessException if
     * called earlier.
     */
    lateinit var fragmentView: View
    lateinit var fileTypeIconView: ZCCustomTextView
    lateinit var fileNameTextView: ZCCustomTextView
    lateinit var filePreviewButton: Button
    lateinit var filePreviewLayout: LinearLayout
    lateinit var previewNotAvailableTextView: ZCCustomTextView

    override fun reload() {

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.multi_file_preview_fragment, parent, false)
        filePreviewLayout = fragmentView.findViewById(R.id.filePreviewLayout)
        fileNameTextView = fragmentView.findViewById(R.id.fileNameTextView)
        fileTypeIconView = fragmentView.findViewById(R.id.fileTypeIconView)
        filePreviewButton = fragmentView.findViewById(R.id.filePreviewButton)
        previewNotAvailableTextView = fragmentView.findViewById(R.id.previewNotAvailableTextView)
        // The safe cast skips the fill color when the background is not a GradientDrawable; the
        // text color is still applied.
        val background = filePreviewButton.background as? GradientDrawable
        background?.setColor(ZCBaseUtil.getThemeColor(context))
        filePreviewButton.setTextColor(ZCBaseUtilKt.getThemeAccentColor(requireContext()))
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val filePath = arguments?.getString("FILE_PATH") ?: ""
        val fileName = arguments?.getString("FILE_NAME") ?: ""
        val fileType = arguments?.getString("FILE_TYPE") ?: ""
        // Missing arguments fall back to an empty path, flag 0 and no error.
        val fileFlag = arguments?.getInt("FILE_FLAG") ?: 0
        val httpRequestParcelable = arguments?.getParcelable<HttpRequest>("IMAGE_URL_PAIR")
        val isError = arguments?.getBoolean("IS_ERROR") ?: false
        filePreviewLayout.visibility = View.VISIBLE
        // Flag 2 or 3, or an error, dims the entry: for example flag 2 gives alpha 0.5 and also
        // hides the button.
        filePreviewLayout.alpha = if (isError || fileFlag == 2 || fileFlag == 3) {
            0.5f
        } else {
            1f
        }
        // The local file is only checked when no request was passed; flag 3 counts as not found
        // either way.
        val fileNotFound = (httpRequestParcelable == null && File(filePath).exists().not()) || fileFlag == 3
        filePreviewButton.visibility = if (!isError && fileFlag != 2 && !fileNotFound) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Uses the same condition as the button, inverted, so exactly one of the two is visible.
        previewNotAvailableTextView.visibility = if (!isError && fileFlag != 2 && !fileNotFound) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val fileTypeText = FileTypeUtil.getMultiFileIconName(requireContext(), fileType)
        fileTypeIconView.text = fileTypeText
        fileTypeIconView.setTextColor(ZCBaseUtil.getThemeColor(requireContext()))
        fileNameTextView.text = fileName
        // The listener uses the path, request and name read above.
        filePreviewButton.setOnClickListener {
            previewFile(filePath, httpRequestParcelable, fileName)
        }
    }

    override
    fun getFragmentView(): View {
        return fragmentView
    }
}
