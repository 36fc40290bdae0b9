/*
 * Binds a RecyclerView strip of thumbnails to the preview models. A remote thumbnail is loaded
 * only once, and its result is cached on the model. The item at selectedIndex is highlighted with
 * a border and full scale. Tapping an item moves the selection, rebinds the old and new rows, then
 * reports the position to the caller.
 */
package com.zoho.creator.ui.form.image.multiImage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.view.multiImage.ThumbnailImageView

import kotlinx.coroutines.CoroutineScope

class PreviewThumbnailAdapter(
    private val items: List<MultiImagePreviewModel>,
    var selectedIndex: Int,
    private val lifecycleScope: CoroutineScope,
    private val onClickListener: (Int) -> Unit
) : RecyclerView.Adapter<PreviewThumbnailAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val imageView: ShapeableImageView = view.findViewById(R.id.imageView)
        val thumbnailImageView: ThumbnailImageView = view.findViewById(R.id.thumbnailImageView)
        val parentLayout: FrameLayout = view.findViewById(R.id.parentLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.multi_image_preview_thumbnail_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val multiImagePreviewModel = items[position]
        // A load starts only when there is no cached bitmap, no earlier failure and a thumbnail
        // URL. Otherwise the cached bitmap is shown, and it may be null after an error.
        if (multiImagePreviewModel.thumbnailBitmap == null && !multiImagePreviewModel.isError && multiImagePreviewModel.thumbnailUrlPair != null) {
            holder.thumbnailImageView.loadBitmap(
                multiImagePreviewModel.thumbnailUrlPair!!,
                lifecycleScope
            ) { bitmap ->
                if (bitmap != null) {
                    // Storing the bitmap on the model means a later rebind takes the setBitmap
                    // path instead of loading again.
                    multiImagePreviewModel.thumbnailBitmap = bitmap
                } else {
                    multiImagePreviewModel.isError = true
                }
            }
        } else {
            holder.thumbnailImageView.setBitmap(multiImagePreviewModel.thumbnailBitmap)
        }
        if (position == selectedIndex) {
            holder.thumbnailImageView.setSelectedBorder()
        } else {
            holder.thumbnailImageView.setUnselectedBorder()
        }
        holder.parentLayout.apply {
            // The selected item draws at full size and every other item at 90%. For example, with
            // selectedIndex 2, items 0, 1 and 3 scale to 0.9 and item 2 scales to 1.
            scaleX = if (position == selectedIndex) 1f else 0.9f
            scaleY = if (position == selectedIndex) 1f else 0.9f
        }
        holder.itemView.setOnClickListener {
            // The old index must be notified before selectedIndex is overwritten. Otherwise the
            // previously selected row would keep its selected border and scale.
            notifyItemChanged(selectedIndex)
            selectedIndex = position
            notifyItemChanged(position)
            onClickListener(position)
        }
    }

    override fun getItemCount() = items.size
}
