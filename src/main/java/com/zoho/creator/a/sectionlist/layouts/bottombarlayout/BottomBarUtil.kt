package com.zoho.creator.a.sectionlist.layouts.bottombarlayout

import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.AppMenuComponent
import com.zoho.creator.framework.model.appmenu.sections.AppMenuSection

/** What the dashboard's bottom bar shows. */
object BottomBarUtil {

    /**
     * The bottom bar's content: one tab per component, a favourites tab first when
     * [favouriteListModel] is set, and a "More" tab last when [moreSectionList] is not empty.
     */
    class BottomBarUIModel(
        val components: List<AppMenuComponent>,
        val moreSectionList: List<AppMenuSection>,
        val favouriteListModel: FavouriteListModel?
    )
}
