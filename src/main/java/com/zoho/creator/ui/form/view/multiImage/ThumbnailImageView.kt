/*
 * Shows one image thumbnail in one of three states: a progress bar while loading, the image, or a
 * placeholder text when no bitmap came back. loadBitmap downloads in the given coroutine scope and
 * hands the result to setBitmap on the main thread, and setBitmap picks the state. The selection
 * border is drawn on the inner parent layout and is removed by clearing that background.
 */
package com.zoho.creator.ui.form.view.multiImage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.zoho.creator.ui.base.CustomProgressBar
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.R
import com.zoho.creator.framework.utils.URLPair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThumbnailImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar: CustomProgressBar
    private val parentLayout: FrameLayout
    val imageView: ShapeableImageView
    private val placeHolderText: ZCCustomTextView
    private val density = context.resources.displayMetrics.density

    init {
        // Attaching to this frame lets the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.thumbnail_imageview_layout, this, true)
        progressBar = findViewById(R.id.progress_bar)
        imageView = findViewById(R.id.imageView)
        parentLayout = findViewById(R.id.parentLayout)
        placeHolderText = findViewById(R.id.multi_image_place_holder)
    }

    /**
     * Shows only the progress bar while loading, then downloads the image off the main thread and
     * shows it (or the placeholder) on the main thread before calling onLoadComplete. The UI is
     * cleared before the launch, so a repeat call resets the state.
     */
    fun loadBitmap(request: URLPair, lifecycleScope: CoroutineScope, onLoadComplete: ((Bitmap?) -> Unit)?) {
        progressBar.visibility = View.VISIBLE
        imageView.visibility = View.GONE
        placeHolderText.visibility = View.GONE
        // If the scope is cancelled before the download ends, the main-thread block and
        // onLoadComplete do not run.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = ZCBaseUtil.downloadBitmap(request, false, false, false)
            withContext(Dispatchers.Main) {
                progressBar.visibility = View.GONE
                setBitmap(bitmap)
                onLoadComplete?.invoke(bitmap)
            }
        }
    }

    fun setSelectedBorder() {
        val backgroundDrawable = context.getDrawable(R.drawable.thumbnail_selected_background)
        parentLayout.background = backgroundDrawable

        // The 2dp border is rounded to whole pixels: density 2.75 gives round(5.5) = 6px.
        val borderWidth = Math.round(2f * density)
        val borderColor = ZCBaseUtil.getThemeColor(context)

        (parentLayout.background as? GradientDrawable)?.setStroke(borderWidth, borderColor)
    }

    /** Drops the selection border that setSelectedBorder drew. */
    fun setUnselectedBorder() {
        parentLayout.background = null
    }

    /**
     * A null bitmap shows the placeholder. Both branches hide the progress bar, so this can be
     * called directly without loadBitmap.
     */
    fun setBitmap(bitmap: Bitmap?) {
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap)
            imageView.visibility = VISIBLE
            placeHolderText.visibility = GONE
            progressBar.visibility = GONE
        } else {
            imageView.visibility = GONE
            placeHolderText.visibility = VISIBLE
            progressBar.visibility = GONE
        }
    }
}
