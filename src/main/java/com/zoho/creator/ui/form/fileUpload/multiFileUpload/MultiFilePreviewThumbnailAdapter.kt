/*
 * Binds the preview thumbnail list: image items show a bitmap that is loaded on demand and cached
 * in the model, and other items show a file-type icon in a framed box. The item at selectedIndex
 * is drawn at full size with a highlighted border, and the rest are drawn at 90% scale. A tap
 * moves the selection, rebinds the old and new rows and reports the position to the caller.
 */
package com.zoho.creator.ui.form.fileUpload.multiFileUpload

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.view.multiImage.ThumbnailImageView
import kotlinx.coroutines.CoroutineScope

class MultiFilePreviewThumbnailAdapter(
    private val context: Context,
    private val items: List<MultiFilePreviewModel>,
    var selectedIndex : Int,
    private val lifecycleScope : CoroutineScope,
    private val onClickListener: (Int) -> Unit
) : RecyclerView.Adapter<MultiFilePreviewThumbnailAdapter.ViewHolder>() {

    /**
     * Display density, cached when a view is created and used to turn the 2dp selected stroke into
     * pixels.
     */
    private var scale = 0f

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewLayout = LayoutInflater.from(parent.context).inflate(R.layout.multi_file_preview_thumbnail_layout, parent, false)
        scale = context.resources.displayMetrics.density
        return ViewHolder(itemViewLayout!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]
        if(item.isImage){
            // Loads only when nothing is cached, no earlier load failed and a thumbnail URL
            // exists. Every other case draws the cached bitmap, which is null after a failure.
            if(item.thumbnailBitmap == null && !item.isError && item.thumbnailUrlPair != null){
                // The callback stores the result on the model rather than the view, so a later
                // rebind of the same item takes the setBitmap path.
                holder.imageView.loadBitmap(item.thumbnailUrlPair!!,lifecycleScope){
                    if(it != null){
                        item.thumbnailBitmap = it
                    }else{
                        item.isError = true
                    }
                }
            }else {
                holder.imageView.setBitmap(item.thumbnailBitmap)
            }
            if(position == selectedIndex){
                holder.imageView.setSelectedBorder()
            }else{
                holder.imageView.setUnselectedBorder()
            }
            holder.imageView.visibility = View.VISIBLE
            holder.fileThumbnailLayout.visibility =View.GONE

        }else{
            if(position == selectedIndex) {
                holder.textView.background = holder.textView.context.getDrawable(R.drawable.thumbnail_selected_background)
                val gradientDrawable = holder.textView.background as? GradientDrawable
                // Stroke width is 2dp rounded to pixels: at density 3.0 that is round(6.0) = 6 px,
                // drawn in the theme color.
                gradientDrawable?.setStroke(Math.round(2 * scale), ZCBaseUtil.getThemeColor(context))
            }else{
                holder.textView.background = holder.textView.context.getDrawable(R.drawable.file_thumbnail_background)
            }
            holder.fileThumbnailLayout.visibility =View.VISIBLE
            holder.textView.setText(item.fileTypeIcon)
            holder.textView.setTextColor(ZCBaseUtil.getThemeColor(context))
            holder.imageView.visibility = View.GONE
            // Flag value 2 dims the type icon to half opacity and shows the error icon. Any other
            // value restores full opacity and hides it, which is needed because holders are
            // recycled.
            if(item.flag == 2){
                holder.textView.alpha = 0.5f
                holder.errorIcon.visibility = View.VISIBLE
            }else{
                holder.textView.alpha = 1.0f
                holder.errorIcon.visibility = View.GONE
            }
        }

        val isSelected = position == selectedIndex
        holder.layout.scaleX = if (isSelected) 1.0f else 0.9f
        holder.layout.scaleY = if (isSelected) 1.0f else 0.9f

        // Select the item when tapped and notify the listener
        holder.itemView.setOnClickListener {
            // Rebinds the previously selected row first, then updates the index and rebinds the
            // tapped row, so the old and new rows redraw with their new borders and scale.
            notifyItemChanged(selectedIndex)
            selectedIndex = position
            notifyItemChanged(position)
            onClickListener.invoke(position)
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(itemViewLayout: View) : RecyclerView.ViewHolder(itemViewLayout) {

        val imageView: ThumbnailImageView = itemViewLayout.findViewById(R.id.thumbnailImageView)
        val textView: ZCCustomTextView = itemViewLayout.findViewById(R.id.thumbnailIconView)
        val layout: LinearLayout = itemViewLayout.findViewById(R.id.thumbnailLayout)
        val fileThumbnailLayout: FrameLayout = itemViewLayout.findViewById(R.id.fileThumbnailLayout)
        val errorIcon: ZCCustomTextView = itemViewLayout.findViewById(R.id.errorIcon)
    }
}
