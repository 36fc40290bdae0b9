/*
 * Loads the notification preference from the repository into a shared LiveData and saves changed
 * configs back. A fetch must succeed first, because saving and requireNotificationPreference both
 * read the preference it stored. Each save reports through its own new LiveData, which is returned
 * to the caller.
 */
package com.zoho.creator.a.settings.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.a.viewmodel.DashboardOptionBaseViewModel
import com.zoho.creator.framework.model.notification.preference.NotificationConfig
import com.zoho.creator.framework.model.notification.preference.NotificationPreference
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.launch

class NotificationPreferenceViewModel(application: Application) : DashboardOptionBaseViewModel(application) {
  internal val notificationPreferenceLiveData = MutableLiveData<Resource<NotificationPreference>>()

  fun fetchNotificationConfiguration(asyncProperties: AsyncProperties) {
    viewModelScope.launch {
      val applicationContext = getApplication<Application>()
      val notificationPreference = executeAsync(
        applicationContext,
        asyncProperties,
        notificationPreferenceLiveData
      ) {
        // The repository answers with the stored config; the preference is built from it.
        NotificationPreference().apply { setConfig(ZOHOCreator.getNotificationPreferenceRepository().getNotificationPreference()) }
      }
      if (notificationPreference != null) {
        // viewModelScope runs on the main dispatcher, so setValue works here; a null result adds
        // no success value.
        notificationPreferenceLiveData.setValue(Resource.success(notificationPreference, asyncProperties))
      }
    }
  }

  fun saveNotificationConfig(config: NotificationConfig, asyncProperties: AsyncProperties): MutableLiveData<Resource<Boolean>> {
    val liveData = MutableLiveData<Resource<Boolean>>()
    viewModelScope.launch {
      // If no fetch has delivered data yet, the coroutine stops here and the returned LiveData
      // gets no value from this method.
      val notificationPreference = notificationPreferenceLiveData.value?.data ?: return@launch
      val applicationContext = getApplication<Application>()
      val isSaved = executeAsync(
        applicationContext,
        asyncProperties,
        liveData
      ) {
        ZOHOCreator.getNotificationPreferenceRepository().saveNotificationPreference(config)
      }
      // The cached config changes only when the save returns the saved config (a failed save
      // throws, giving null here) and otherwise stays as it was.
      if (isSaved != null) {
        // This changes the cached object in place, so observers of notificationPreferenceLiveData
        // receive no new emission.
        notificationPreference.setConfig(config)
        liveData.postValue(Resource.success(true, asyncProperties))
      }
    }
    return liveData
  }

  fun getNotificationConfig(): NotificationConfig {
    // Each call gives a new default config, not the cached one.
    return NotificationConfig()
  }

  internal fun requireNotificationPreference(): NotificationPreference {
    // Throws NullPointerException when no value or data has been stored yet, so call only after a
    // successful fetch.
    return notificationPreferenceLiveData.value!!.data!!
  }
}
