package com.zoho.creator.a.sectionlist.appmenu.sections.impl

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.a.sectionlist.appmenu.sections.helpers.ClientReference
import com.zoho.creator.a.utils.AppDashboardNavigationUtil
import com.zoho.creator.a.viewmodel.ApplicationDashboardViewModel
import com.zoho.creator.framework.model.appmenu.FavouriteListModel
import com.zoho.creator.framework.model.appmenu.components.types.NavigableComponent
import com.zoho.creator.ui.base.ZCBaseActivity

/**
 * What a section list adapter of the application dashboard asks its screen: what to do with a
 * clicked component, which component is the one shown now, and the app's favourites.
 *
 * A click goes to [handleItemClick] first; when that does not take it, the component's own screen
 * is started.
 */
abstract class SectionListAdapterClientHelper(
    protected val activity: ZCBaseActivity,
    protected val viewModel: ApplicationDashboardViewModel,
    protected val lifecycleOwner: LifecycleOwner,
    protected val recyclerView: RecyclerView,
    private var favouriteListModel: FavouriteListModel?
) {

    /** Whether the adapter lists the favourites as a section of their own. */
    var isAdapterFavouriteSectionSupported = true

    fun getFavouriteListModel(): FavouriteListModel? = favouriteListModel

    fun setFavouriteListModel(favouriteListModel: FavouriteListModel?) {
        this.favouriteListModel = favouriteListModel
    }

    open fun onItemClick(clientRef: ClientReference, component: NavigableComponent) {
        if (!handleItemClick(clientRef, component)) {
            AppDashboardNavigationUtil.startComponentIntent(activity, null, component, viewModel.zohoUser, false)
            viewModel.onOpeningComponent(component, false)
        }
    }

    /** True when the screen took the click itself. */
    open fun handleItemClick(clientRef: ClientReference, component: NavigableComponent): Boolean = false

    /** Told while a row is being swiped, so the screen can hold back its own gestures. */
    open fun onSwipeStateChanged(isSwiping: Boolean) {}

    /** Whether the row of this component is shown as the selected one. */
    open fun isSelectedComponent(section: NavigableComponent): Boolean = false
}
