package com.zoho.creator.a.sectionlist.appmenu.sections

import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.sectionlist.HamburgerListAdapterKt
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent

/**
 * Helpers on the dashboard's section list adapters.
 */
object SectionListAdapterUtil {

    /**
     * Brings out the row of the component just opened: the sections of these lists are always
     * open, so the row is marked as the selected one. A favourite opened from the favourites keeps
     * the list as it is.
     */
    fun expandSectionForComponent(adapter: RecyclerView.Adapter<*>, component: NavigableComponent, isFavouriteComponent: Boolean) {
        if (isFavouriteComponent) {
            return
        }
        if (adapter is HamburgerListAdapterKt) {
            adapter.setSelectedComponentLinkName(component.linkName)
            adapter.notifyDataSetChanged()
        }
    }
}
