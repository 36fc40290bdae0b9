/*
 * Prepends a favourites group to a wrapped expandable section model. Row 0 is the favourites
 * header whenever the favourites list is non-empty, its components follow while it is expanded,
 * and the wrapped model's rows come after. countCache holds how many rows the favourites use:
 * getCount rebuilds it lazily from -1, and each favourites change adjusts it around the client
 * notifications. The inner listener passes on the wrapped model's change events with positions
 * shifted by the current countCache. Expand calls are dispatched on data type: favourites are
 * handled here and sections are forwarded to the wrapped model.
 */
package com.zoho.creator.a.sectionlist.appmenu.sections.model

import com.zoho.creator.custommodel.expandsupportedmodel.ExpandSupportedModel
import com.zoho.creator.custommodel.expandsupportedmodel.helpers.ItemData
import com.zoho.creator.custommodel.expandsupportedmodel.impl.AbstractExpandSupportModel
import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection

class SectionListAdapterDataModel(favouriteListModel: FavouriteListModel?, dataModel: ExpandSupportedModel) :
        AbstractExpandSupportModel() {

    // Shifts positions reported by the wrapped model past the favourites rows
    private inner class ExpandClientListenerImpl : com.zoho.creator.custommodel.expandsupportedmodel.helpers.ClientListener {
        override fun notifyItemChanged(position: Int) {
            val actualPosition = position + countCache
            clientListener?.notifyItemChanged(actualPosition)
        }

        override fun onDataExpandedOrCollapsed(offset: Int, count: Int) {
            val actualOffset = offset + countCache
            clientListener?.onDataExpandedOrCollapsed(actualOffset, count)
        }

    }

    /**
     * Listener type this model requires; setClientListener rejects any other non-null listener,
     * and the add and remove callbacks report the favourites header or its components appearing or
     * disappearing.
     */
    interface ClientListener : com.zoho.creator.custommodel.expandsupportedmodel.helpers.ClientListener {
        fun notifyItemAdded(position: Int)
        fun notifyItemRemoved(position: Int)
    }

    private var clientListener: SectionListAdapterDataModel.ClientListener? = null
    var favouriteListModel: FavouriteListModel? = null
        private set;

    private var isFavouriteListExpanded: Boolean = false
    var dataModel: ExpandSupportedModel
        private set

    /**
     * Rows used by favourites: 0 when the list is empty, 1 for the collapsed header, 1 + size when
     * expanded, and -1 when not yet computed.
     */
    private var countCache = -1

    init {
        this.favouriteListModel = favouriteListModel
        this.dataModel = dataModel
        dataModel.setClientListener(ExpandClientListenerImpl())
    }

    /**
     * Runs after the favourites list changes. From 0 it adds the header at row 0 if the list
     * became non-empty; from any other value it collapses and removes the header if the list
     * became empty.
     */
    private fun notifyFavouritesSectionAddedOrRemoved() {
        if (countCache == 0) {
            if (FavouriteListModel.isNotEmpty(favouriteListModel)) {
                countCache = 1
                clientListener?.notifyItemAdded(0)
            }
        } else {
            if (!FavouriteListModel.isNotEmpty(favouriteListModel)) {
                countCache = 0
                isFavouriteListExpanded = false
                clientListener?.notifyItemRemoved(0)
            }
        }
    }

    /**
     * For example, three expanded favourites and a wrapped count of 5 give 1 + 3 + 5 = 9.
     */
    override fun getCount(): Int {
        if (countCache == -1) {
            if (FavouriteListModel.isNotEmpty(favouriteListModel)) {
                countCache = 1
                if (isFavouriteListExpanded) {
                    countCache = 1 + favouriteListModel!!.size
                }
            } else {
                countCache = 0
            }
        }
        return countCache + dataModel.count
    }

    override fun getItemAtPosition(position: Int): ItemData {

        if (FavouriteListModel.isNotEmpty(favouriteListModel)) {
            val favourites = favouriteListModel!!
            if (position == 0) {
                return getFavouriteItemObject(favourites, position);
            }
            // Rows 1 to size are favourite components only while expanded; with size 3 they cover
            // positions 1 to 3.
            if (isFavouriteListExpanded && position < favourites.size + 1) {
                return getFavouriteItemObject(favourites, position)
            }
        }

        // Later rows are mapped back into the wrapped model's index space by subtracting the
        // favourites rows.
        val actualPosition = position - countCache
        val itemData = dataModel.getItemAtPosition(actualPosition)
        try {
            val originalModelCount = originalModelCount
            // Wrapped data positions move up by one so the favourites group holds data position 0,
            // which matches getOriginalModelCount.
            val actualDataPosition = if (FavouriteListModel.isNotEmpty(favouriteListModel)) {
                itemData.dataPosition + 1
            } else {
                itemData.dataPosition
            }
            return obtainItemData()!!.setData(itemData.data, actualDataPosition, originalModelCount, itemData.getChildInfo())
        }finally {
            // The wrapped model's item is recycled after its fields have been passed into this
            // model's own item.
            itemData.recycle(false)
        }
    }

    override fun getOriginalModelCount(): Int {
        if (FavouriteListModel.isNotEmpty(this.favouriteListModel)) {
            return 1 + dataModel.originalModelCount
        }
        return dataModel.originalModelCount;
    }

    /**
     * Detaches the old wrapped model's listener so its events no longer reach this client, then
     * clears the cache so counts are recomputed.
     */
    fun setModelData(favouriteListModel: FavouriteListModel?, dataModel: ExpandSupportedModel) {
        this.dataModel.setClientListener(null)
        this.favouriteListModel = favouriteListModel
        this.dataModel = dataModel
        dataModel.setClientListener(ExpandClientListenerImpl())
        invalidateCache();
    }

    /**
     * The row count changes only when the requested state differs from the current one;
     * childPosition + 1 is the adapter row of that favourite child.
     */
    override fun toggleExpandState(data: Any, isExpanded: Boolean, childPosition: Int) {
        when (data) {
            is FavouriteListModel -> {
                if (isFavouriteListExpanded != isExpanded) {
                    isFavouriteListExpanded = isExpanded
                    val countToChange = favouriteListModel!!.size
                    changeItemCount(if (isFavouriteListExpanded) countToChange else -countToChange)
                }
                if (isFavouriteListExpanded) {
                    clientListener?.notifyItemChanged(childPosition + 1)
                }
            }
            is AppMenuSection -> {
               dataModel.toggleExpandState(data, isExpanded, childPosition)
            }
        }
    }

    /**
     * Reports the change at offset 0, the header row, then adjusts countCache by the signed count;
     * collapsing three favourites passes -3.
     */
    private fun changeItemCount(count: Int) {
        clientListener?.onDataExpandedOrCollapsed(0, count);
        countCache += count
    }


    /**
     * The header row carries the favourites model at data position 0. A child row wraps the
     * component at index position - 1, with the list size as its sibling count.
     */
    private fun getFavouriteItemObject(favouriteListModel: FavouriteListModel, position: Int): ItemData {
        if (position == 0) {
            return obtainItemData()!!.setData(favouriteListModel, 0, originalModelCount, null)
        } else {
            val actualPosition = position - 1
            val component = favouriteListModel.favouriteCompList[actualPosition]
            val childItemData = obtainChildItemData().setData(component, actualPosition, favouriteListModel.size, null)
            val itemData = obtainItemData()!!.setData(favouriteListModel, 0, originalModelCount, childItemData)
            return itemData
        }
    }


    override fun setClientListener(listener: com.zoho.creator.custommodel.expandsupportedmodel.helpers.ClientListener?) {
        // Null is accepted so the current listener can be detached.
        if (listener != null && listener !is SectionListAdapterDataModel.ClientListener) {
            throw IllegalArgumentException("Section List Model requires Section List Model Client Listener")
        } else {
            clientListener = listener as SectionListAdapterDataModel.ClientListener?
        }
    }

    override fun invalidateCache(): Unit {
        countCache = -1
        dataModel.invalidateCache()
    }

    override fun isExpanded(data: Any): Boolean {
        if (data is FavouriteListModel) {
            return isFavouriteListExpanded
        } else if (data is AppMenuSection) {
           return dataModel.isExpanded(data);
        }
        return false;
    }

    /**
     * Flips the state without a target value, so successive calls alternate between adding and
     * removing the favourites rows.
     */
    override fun toggleExpandState(data: Any) {
        if (data is FavouriteListModel) {
            isFavouriteListExpanded = !isFavouriteListExpanded
            val countToChange = favouriteListModel!!.size
            changeItemCount(if (isFavouriteListExpanded) countToChange else -countToChange)
        } else if (data is AppMenuSection) {
            dataModel.toggleExpandState(data)
        }
    }

    /**
     * Adopts the passed list only when none is held yet. While expanded, countCache grows by one
     * and the new row sits one past the component's index because of the header.
     */
    fun notifyComponentAdded(favouriteListModel: FavouriteListModel, component: AppMenuComponent) {
        if (this.favouriteListModel == null) {
            this.favouriteListModel = favouriteListModel
        }
        notifyFavouritesSectionAddedOrRemoved()
        if (isFavouriteListExpanded) {
            countCache++
            val position = favouriteListModel.getComponentPosition(component.id)
            clientListener?.notifyItemAdded(position!! + 1)
        }

    }

    /**
     * countCache is lowered first, so removing the last expanded component takes it from 2 to 1,
     * and the header check then removes row 0 and sets it to 0.
     */
    fun notifyComponentRemoved(favouriteListModel: FavouriteListModel, position: Int) {
        if (isFavouriteListExpanded) {
            countCache--
            clientListener?.notifyItemRemoved(position + 1)
        }
        notifyFavouritesSectionAddedOrRemoved()
    }


}
