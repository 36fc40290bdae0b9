/*
 * Loads the user's applications and every favourite component across them into public lists, and
 * reports the load through requiredInfoLiveData. Removing a favourite runs the repository removal
 * and then repeats the whole load, so the lists are rebuilt from the favourites store rather than
 * edited in place.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch

class FavoritesViewModel(application: Application) : DashboardOptionBaseViewModel(application) {

    val requiredInfoLiveData = MutableLiveData<Resource<Boolean>>()
    var zcAppList: MutableList<ZCApplication>? = null
    /**
     * Null until the first load finishes; each load replaces it with a new list.
     */
    var favoriteComponentsList: MutableList<ZCComponent>? = null

    fun fetchRequiredInfo(asyncProperties: AsyncProperties) {
        viewModelScope.launch {

           val result= getApplication<Application>().executeAsync(asyncProperties,requiredInfoLiveData){
                zcAppList = fetchAppList(true)
                // The favourites of each application, as the favourites store keeps them (the server
                // for applications with the app menu), which the marking screen saves to.
                favoriteComponentsList = zcAppList.orEmpty().flatMap { app ->
                    (ZOHOCreator.appFavoriteRepository.getFavouriteComponentsList(app, false) as List<*>).filterIsInstance<ZCComponent>()
                }.toMutableList()
                true
            }

           // Success is posted only when the block returned true, which it does whenever it runs
           // to its end.
           if(result==true){
               requiredInfoLiveData.postValue(Resource.success(true,asyncProperties))
           }
        }
    }

    /** Takes the component out of its application's favourites, then loads the list again. */
    fun removeFavourite(component: ZCComponent, asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            getApplication<Application>().executeAsync(asyncProperties) {
                ZOHOCreator.appFavoriteRepository.removeFromFavouriteComponentsList(component.zcApp, component.componentLinkName, component.baseType)
            }
            // Runs after executeAsync returns, whatever its outcome, so the lists are always
            // reloaded.
            fetchRequiredInfo(asyncProperties)
        }
    }
}
