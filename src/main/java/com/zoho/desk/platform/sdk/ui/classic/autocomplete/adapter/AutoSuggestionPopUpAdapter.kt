/*
 * Backs the auto-suggestion popup with one ArrayList of suggestions, from which the count, items
 * and ids are all read, and which removeItems trims by uniqueId. getView builds or reuses a
 * vertical LinearLayout row whose tag holds a PatternBinder, then hands that row's suggestion to
 * the binder to render. A single SuggestionFilter is created with the adapter and returned from
 * every getFilter call.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig

/**
 * [BaseAdapter] of [ZPlatformContentPatternData] suggestions for the auto-suggestion popup.
 * Each row is a vertical [LinearLayout] bound through a [PatternBinder].
 */
internal class AutoSuggestionPopUpAdapter(
    context: Context,
    internal val item: ZPlatformUIProto.ZPItem,
    private val dataBridge: ZPlatformListDataBridge,
    private val diffUtil: ZPlatformDiffUtil?,
    private val host: ClassicConfig
) : BaseAdapter(), Filterable {

    private val suggestions: ArrayList<ZPlatformContentPatternData> = ArrayList()

    companion object {
        // Makes a row clickable and sends each of its clicks to onItemClick with the clicked view.
        fun setupRowClick(layout: LinearLayout) {
            layout.apply {
                isClickable = true
                setOnClickListener { onItemClick(it) }
            }
        }

        fun onItemClick(view: View) {}
    }

    internal val filter = SuggestionFilter(this)

    /**
     * Each given item removes at most the first suggestion with the same uniqueId; items with no
     * match are skipped.
     */
    internal fun removeItems(list: List<ZPlatformContentPatternData>) {
        list.forEach { item ->
            val index = suggestions.indexOfFirst { it.uniqueId == item.uniqueId }.let {
                if (it == -1) null else it
            }
            index?.let {
                suggestions.removeAt(it)
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row already carries its PatternBinder in its tag, so only new rows build one;
        // the cast below assumes every convertView was created by this method.
        val view = if (convertView == null) {
            LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = android.view.Gravity.NO_GRAVITY
                }
                setupRowClick(this)
            }.also { view ->
                view.tag = PatternBinder(this@AutoSuggestionPopUpAdapter, view)
            }
        } else {
            convertView
        }
        val binder = view.tag as PatternBinder
        val patternResource = getItem(position) as? ZPlatformContentPatternData

        patternResource?.let(binder::renderPattern)
        return view

    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getCount(): Int {
        return suggestions.size
    }

    override fun getItem(position: Int): Any {
        return suggestions[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the item's hashCode, so equal items share the same id.
        return suggestions[position].hashCode().toLong()
    }


}
