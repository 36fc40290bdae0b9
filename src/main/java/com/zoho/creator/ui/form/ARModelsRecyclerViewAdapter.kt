/*
 * Feeds an expandable list where each AR set is a header row (view type 1) that opens to show its
 * models (view type 2) with name and thumbnail. The base ExpandableRecyclerAdapter turns an
 * adapter position into group and child positions, and this class uses those to index sections and
 * each set's models. A tap on a header toggles that group. A tap on a model row goes to the
 * listener from setItemClickListener, which getModel can then resolve to an ARModel. setARSets
 * replaces all sets at once.
 */
package com.zoho.creator.ui.form

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener
import com.zoho.creator.customviews.customrecyclerview.expandablerecycler.ExpandableItemPositionInfo
import com.zoho.creator.customviews.customrecyclerview.expandablerecycler.ExpandableRecyclerAdapter
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails

class ARModelsRecyclerViewAdapter(
    private val context: Context,
    private val field: ZCField,
    arSets: List<ARSet>
) : ExpandableRecyclerAdapter() {

    /**
     * Copied into its own list, so later changes to the caller's list don't change what the
     * adapter shows until setARSets is called.
     */
    private val sections = ArrayList<ARSet>(arSets)
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The theme is looked up once at construction, so each holder created later uses the same
     * choice of styling.
     */
    private val newThemeEnabled = context.findThemeDetails() != null
    private var itemClickListener: RecyclerItemViewClickListener? = null

    /**
     * The listener is captured when a model holder is created, so holders created before this call
     * keep the listener they were given.
     */
    fun setItemClickListener(listener: RecyclerItemViewClickListener?) {
        itemClickListener = listener
    }

    /** The model shown at [adapterPosition], or null when that row is a set header. */
    fun getModel(adapterPosition: Int): ARModel? {
        val positionInfo = getItemPositionInfo(adapterPosition)
        // Header rows have raw view type 1, so for them the child position is not used and null is
        // returned.
        if (positionInfo.rawViewType != 2) {
            return null
        }
        return sections[positionInfo.groupPosition].models[positionInfo.childPosition]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, expandableItemPositionInfo: ExpandableItemPositionInfo) {
        if (holder is ArSetViewHolder) {
            val arSet = sections[expandableItemPositionInfo.groupPosition]
            holder.setNameTextView.text = arSet.name
            // The arrow is drawn pointing the other way while the group is open, and it is set
            // again on every bind, so a rebind shows the current state.
            holder.dropdownIconView.rotation = if (isExpanded(expandableItemPositionInfo.groupPosition)) 180.0f else 0.0f
            return
        }
        if (holder is ArModelViewHolder) {
            val arModel = sections[expandableItemPositionInfo.groupPosition].models[expandableItemPositionInfo.childPosition]
            holder.modelNameTextView.text = arModel.name
            // The thumbnail URL is built from the field and the model's thumbnailFileKey.
            val glideUrl = ZCBaseUtilKt.createGlideUrl(ZOHOCreatorFormUtil.arAssetFileDownloadURL(field, arModel.thumbnailFileKey), null)
            // When no Glide URL can be built for the thumbnail, no image is loaded and any image
            // left in a reused holder is cleared.
            if (glideUrl != null) {
                ZCBaseUtilKt.getGlideRequestManager(context).load(glideUrl).into(holder.thumbnailView)
            } else {
                ZCBaseUtilKt.getGlideRequestManager(context).clear(holder.thumbnailView)
                holder.thumbnailView.setImageDrawable(null)
            }
        }
    }

    override fun getChildCountInGroup(groupPosition: Int): Int = sections[groupPosition].models.size

    override fun getGroupCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 2) {
            val view = inflater.inflate(R.layout.ar_model_item_layout, parent, false)
            val holder = ArModelViewHolder(view, itemClickListener)
            val thumbnailView = holder.thumbnailView
            thumbnailView.clipToOutline = true
            // The thumbnail keeps a fixed 0.9 size aspect ratio, whatever image is loaded into it.
            thumbnailView.maintainSizeAspectRatio = true
            thumbnailView.sizeAspectRatio = 0.9f
            if (newThemeEnabled) {
                val theme = context.getThemeDetails()
                // A 6dp corner radius, converted with the system display density.
                val shapeDrawable = GradientDrawable()
                // The value is truncated to whole pixels: at density 2.75, 6 × 2.75 = 16.5 gives a
                // radius of 16.
                shapeDrawable.cornerRadius = (6.0f * Resources.getSystem().displayMetrics.density).toInt().toFloat()
                shapeDrawable.setColor(theme.colors.surface.surface)
                shapeDrawable.mutate()
                thumbnailView.background = shapeDrawable
                holder.modelNameTextView.setTextColor(theme.colors.textColors.textColor)
                holder.modelNameTextView.setTextStyleForNewTheme(theme.typography.body)
            }
            holder.itemView.setOnClickListener(holder)
            return holder
        }
        // Only view types 1 and 2 are built; any other type throws.
        if (viewType != 1) {
            throw IllegalStateException("Unsupported view type")
        }
        val view = inflater.inflate(R.layout.ar_set_header_item_layout, parent, false)
        // The ripple wraps the layout's own background, or an empty GradientDrawable when the
        // layout sets none.
        view.background = ZCBaseUtilKt.createRippleDrawable(context.getColor(R.color.ar_default_ripple_color), 0, view.background ?: GradientDrawable())
        // The click callback's second argument is passed to toggleGroup, so a tap opens or closes
        // that group instead of reaching itemClickListener.
        val holder = ArSetViewHolder(view) { _, position, _ -> toggleGroup(position) }
        if (newThemeEnabled) {
            val theme = context.getThemeDetails()
            holder.setNameTextView.setTextColor(theme.colors.textColors.textColor)
            holder.setNameTextView.setTextStyleForNewTheme(theme.typography.styles.titleStyle())
            val dropdownIconView = holder.dropdownIconView
            // Under the new theme the text glyph is cleared and a down-arrow drawable is shown in
            // its place, tinted through the text colour.
            dropdownIconView.text = ""
            dropdownIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.choice_down_arrow_vector, 0, 0, 0)
            dropdownIconView.setTextColor(theme.colors.iconColors.iconColor)
        }
        view.setOnClickListener(holder)
        return holder
    }

    fun setARSets(arSets: List<ARSet>, keepExpandedState: Boolean) {
        // A copy is taken first since the caller may pass the list this adapter already shows.
        val newSets = ArrayList(arSets)
        sections.clear()
        sections.addAll(newSets)
        // keepExpandedState goes to the base adapter's notifyDataSetChanged, which decides whether
        // open groups stay open after the swap.
        notifyDataSetChanged(keepExpandedState)
    }
}
