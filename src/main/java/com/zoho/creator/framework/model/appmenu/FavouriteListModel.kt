package com.zoho.creator.framework.model.appmenu

import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent

/**
 * An application's favourite components in the order the dashboard lists them (the favourites
 * section of the app menu).
 */
class FavouriteListModel(favouriteCompList: List<AppMenuComponent>) {

    val favouriteCompList: MutableList<AppMenuComponent> = favouriteCompList.toMutableList()

    val size: Int
        get() = favouriteCompList.size

    /** Position of the component with this id in the list, -1 when it is not a favourite. */
    fun getComponentPosition(componentId: String): Int = favouriteCompList.indexOfFirst { it.id == componentId }

    fun containsId(componentId: String): Boolean = getComponentPosition(componentId) != -1

    /**
     * Adds the component at the end of the favourites, or removes it; returns the position it was
     * added at or removed from, -1 when there was nothing to change.
     */
    fun addOrRemoveFromFavourites(component: AppMenuComponent, add: Boolean): Int {
        val position = getComponentPosition(component.id)
        if (add) {
            if (position != -1) {
                return -1
            }
            favouriteCompList.add(component)
            return favouriteCompList.size - 1
        }
        if (position != -1) {
            favouriteCompList.removeAt(position)
        }
        return position
    }

    companion object {
        @JvmStatic
        fun isNotEmpty(model: FavouriteListModel?): Boolean = model != null && model.size > 0
    }
}
