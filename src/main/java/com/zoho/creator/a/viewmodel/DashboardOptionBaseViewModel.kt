package com.zoho.creator.a.viewmodel

import android.app.Application
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

/**
 * Base of the view models behind the dashboard option screens (favourites, offline entries,
 * recently visited, gallery, notification settings): each may need the user's application list.
 */
open class DashboardOptionBaseViewModel(application: Application) : BaseViewModel(application) {

    /** The app this view model runs in. */
    @get:JvmName("applicationOfViewModel")
    protected val application: Application
        get() = getApplication()

    /** The user's applications, through the same call the dashboard uses; a failed load throws. */
    protected suspend fun fetchAppList(fetchFromCache: Boolean): MutableList<ZCApplication> {
        @Suppress("UNCHECKED_CAST")
        return (ZOHOCreator.getApplicationList(fetchFromCache) as List<ZCApplication>).toMutableList()
    }
}
