/*
 * Moves favourites queued on the client into the favourites list, app by app and component by
 * component, as a background WorkManager job. Each component is removed from the client queue once
 * it is added, or once it fails on a late run attempt. The app's queue entry is removed only if
 * none of its failures were kept. Afterwards the queue is read again: an empty queue means
 * success, and anything left means retry.
 */
package com.zoho.creator.a.favourites

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.zoho.creator.framework.utils.ZOHOCreator

class ClientFavouritesSyncWorker(private val context: Context, private val workerParams:WorkerParameters) : CoroutineWorker(context,workerParams) {

    override suspend fun doWork(): Result {
        val favoritesRepository = ZOHOCreator.getAppFavoriteRepository()
        val clientFavouriteMap = favoritesRepository.getClientFavouritesList(true)
        if (clientFavouriteMap != null) {
            for ((appLinkName, componentList) in clientFavouriteMap) {
                // Becomes false only when a failed component is kept for a later attempt. That
                // keeps the app's entry in the client list.
                var status = true
                val componentIterator = componentList.iterator()
                while (componentIterator.hasNext()) {
                    val component = componentIterator.next()
                    try {
                        // The add happens before the removal, so a component leaves the client
                        // queue only after the add call returned without throwing.
                        favoritesRepository.addToFavouriteComponentsList(
                            appLinkName,
                            component.id,
                            component.baseType
                        )
                        // remove from client fav
                        favoritesRepository.removeFromClientFavouriteComponentsList(appLinkName, component.id)
                    } catch (exception: Exception) {
                        // runAttemptCount starts at 0, so failures on attempts 0 to 3 are kept and
                        // retried. From the fifth run onward, a failing component is dropped
                        // instead.
                        if (workerParams.runAttemptCount > 3) {
                            favoritesRepository.removeFromClientFavouriteComponentsList(
                                appLinkName,
                                component.id
                            )
                        } else {
                            status = false
                        }
                        Log.e("ClientFavouritesSyncWorker",
                            "${exception.javaClass} ::: ${exception.message}")
                    }
                }
                if (status) {
                    favoritesRepository.removeFromClientFavouriteList(appLinkName)
                }
            }
        }

        // Re-reading reflects every removal above. A null or empty result clears the list and
        // reports success; otherwise WorkManager reschedules the job.
        val pendingClientFavMap = favoritesRepository.getClientFavouritesList(true)
        if (pendingClientFavMap == null || pendingClientFavMap.isEmpty()) {
            favoritesRepository.removeAllFromClientFavouriteList()
            return Result.success()
        } else {
            return Result.retry()
        }
    }

    companion object
}
