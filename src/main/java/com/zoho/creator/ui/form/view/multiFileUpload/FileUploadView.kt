/*
 * Shows one uploaded file as a row, either as a text glyph icon beside the file name or as an
 * image thumbnail with a placeholder and a progress spinner. The methods share one piece of state,
 * the visibility of the icon, image container, thumbnail, placeholder and progress bar, and each
 * call switches it to one mode. setFileTypeIcon picks icon mode, and setBitmap picks image mode.
 * loadBitmap shows the spinner, downloads on the IO dispatcher in the caller's scope, then on the
 * main thread hides the spinner, applies setBitmap and hands the result to the callback.
 */
package com.zoho.creator.ui.form.view.multiFileUpload

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileUploadView(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val iconView: ZCCustomTextView
    private val fileNameTextView: ZCCustomTextView

    private val imageParentLayout: FrameLayout
    private val thumbnailImageView: ShapeableImageView
    private val progressBar: CustomProgressBar
    private val placeHolder: ZCCustomTextView

    /**
     * The layout is attached to this view, so each findViewById below searches only this view's
     * own children, and every val must be assigned here.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.multi_file_upload_value_layout, this, true)
        iconView = findViewById(R.id.file_type_icon_view)
        fileNameTextView = findViewById(R.id.file_name_textview)

        imageParentLayout = findViewById(R.id.imageParentLayout)
        thumbnailImageView = findViewById(R.id.thumbnailImageView)
        progressBar = findViewById(R.id.progress_bar)
        placeHolder = findViewById(R.id.multi_image_place_holder)
    }

    fun setFileName(fileName: String) {
        fileNameTextView.setText(fileName)
    }

    /**
     * The size is taken in raw pixels, so 42f always draws 42px text, whatever the font scale.
     */
    fun setTextSize(f: Float) {
        fileNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, f)
    }

    fun setTextColour(i: Int) {
        fileNameTextView.setTextColor(i)
    }

    /**
     * The icon is a text glyph, so its colour comes from the theme text colour. Hiding both the
     * thumbnail and its container leaves only the icon showing.
     */
    fun setFileTypeIcon(icon: String) {
        this.iconView.setText(icon)
        this.iconView.visibility = View.VISIBLE
        this.iconView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context))
        this.thumbnailImageView.visibility = View.GONE
        this.imageParentLayout.visibility = View.GONE
    }

    /**
     * A null bitmap shows the placeholder instead of an empty thumbnail.
     */
    fun setBitmap(bitmap: Bitmap?) {
        this.imageParentLayout.visibility = View.VISIBLE
        this.iconView.visibility = View.GONE
        if (bitmap != null) {
            thumbnailImageView.setImageBitmap(bitmap)
            thumbnailImageView.visibility = View.VISIBLE
            this.placeHolder.visibility = View.GONE
        } else {
            this.placeHolder.visibility = View.VISIBLE
            thumbnailImageView.visibility = View.GONE
        }
    }

    /**
     * setBitmap never touches the spinner, so only the main-thread block below hides it. The
     * callback runs after the view is updated and gets null when the download returns none. If the
     * scope is cancelled first, neither the view update nor the callback runs.
     */
    fun loadBitmap(urlPair: URLPair, lifecycleScope: CoroutineScope, resultBitmap: (Bitmap?) -> Unit) {
        imageParentLayout.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
        thumbnailImageView.visibility = View.GONE
        placeHolder.visibility = View.GONE
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = ZCBaseUtil.downloadBitmapFromUrl(urlPair, false, false, true, false)
            withContext(Dispatchers.Main) {
                progressBar.visibility = View.GONE
                setBitmap(bitmap)
                resultBitmap.invoke(bitmap)
            }
        }
    }
}
