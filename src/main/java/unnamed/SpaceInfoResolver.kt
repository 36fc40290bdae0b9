/*
 * Resolves an app's menu and one of its spaces, choosing between a network fetch and the local
 * store for each. resolveSpace runs first resolveAppMenu, then resolveDefaultSpace or
 * resolveSpaceById, and copies the space's items onto the menu entry that has the same key. The
 * three resolvers follow the same pattern: fetch unless the cache is preferred and present, store
 * a successful fetch in a database transaction and read it back, and fall back to the cache only
 * on an offline failure. The kind recorded in ResolvedValue later decides the fromCache and
 * complete flags.
 */
package unnamed

import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import java.util.concurrent.Callable

/**
 * Resolves app menu and space information by combining network fetches with the local cache.
 */
class SpaceInfoResolver(
    val repository: FieldValueFormatter,
    val dbHelper: ActionLog?
) {

    /**
     * Resolves the app menu, then the requested space, and copies the space's items
     * onto the matching menu entry.
     *
     * @param app The app context.
     * @param spaceName Specific space key, or null/empty for the default space.
     * @param preferCache If true, cached data is used without a network fetch when available.
     * @return [ConditionalSource] containing the menu and the resolved space key.
     */
    suspend fun resolveSpace(
        app: AppInfo,
        spaceName: String?,
        preferCache: Boolean
    ): ConditionalSource {
        // 1. Fetch App Menu
        val menuResult = resolveAppMenu(app, preferCache)
        
        // A menu with no sources ends the call here: no space is resolved, and the returned space
        // key is null.
        if (menuResult.sources.isEmpty()) {
            return ConditionalSource(menuResult, null)
        }

        // 2. Fetch Specific/Default Space
        val spaceResult = if (spaceName.isNullOrEmpty()) {
             // A null or empty space name both select the default space.
             resolveDefaultSpace(app, preferCache)
        } else {
             resolveSpaceById(app, spaceName, preferCache)
        }
        
        // 3. Merge Logic
        val spaceKey = spaceResult.key
        
        // Find matching source in menu
        var menuSource = menuResult.sources.find { it.key == spaceKey }
        
        // If no menu entry has the resolved key, the space was still resolved, but the menu is
        // returned unchanged and the key is still reported.
        if (menuSource != null) {
            var items = spaceResult.items
            val complete = spaceResult.complete
            menuSource.let {
                // Items are assigned even when null, which replaces the entry's items; complete is
                // then left at the entry's previous value.
                it.items = items
                if (items != null) { // Check against null
                    it.complete = complete
                }
            }
        }
        
        return ConditionalSource(menuResult, spaceKey)
    }
    
    /**
     * Resolves the app's default space.
     */
    suspend fun resolveDefaultSpace(app: AppInfo, preferCache: Boolean): ComponentsSourceInfo {
        // A cache counts only when there is a dbHelper, the store knows a default space key, and a
        // space is stored under that key.
        val hasCache = if (dbHelper != null) {
            val spaceStore = dbHelper.spaceStore as SpaceStore
            val key = spaceStore.getDefaultSpaceKey(app)
            if (key != null) spaceStore.hasSpace(app, key) else false
        } else {
            false
        }
        val resourceName = "Default Space Info"
        // kind: 1 = fetched value, 2 = read from cache, 3 = re-read after storing the fetched value
        var result: ResolvedValue<*>? = null
        
        // The network is skipped only when preferCache is true and a cached copy exists. For
        // example, preferCache=true with no cache still fetches, and preferCache=false always
        // fetches.
        if (!preferCache || !hasCache) {
            val netResult = repository.fetchDefaultSpaceInfo(app)
            if (netResult.isFailure) {
                 val netError = netResult.error!!
                 val isOffline = netError.isOffline
                 
                 // A failure that is not an offline error clears the result's value and marks the
                 // app's fetch status UPDATE_FAILED in its own transaction, before the error is
                 // rethrown.
                 if (!isOffline) {
                     // Update failed state in DB
                     netResult.clearValue()
                     if (dbHelper != null) {
                         (dbHelper.database as ZCDatabase).runInTransaction(Callable {
                             dbHelper.updateFetchStatus(app, FetchStatus.UPDATE_FAILED)
                         })
                     }
                 }
                 
                 // Only an offline failure with a cached copy falls back to the cache
                 if (!isOffline || !hasCache) {
                     // Only an offline error with a cached copy continues. An online error, or an
                     // offline error with no cache, propagates to the caller.
                     throw netError
                 }
                 
                 // The default key is looked up again rather than reused from the hasCache check,
                 // so a missing key or space leaves result null.
                 val space = if (dbHelper != null) {
                     val spaceStore = dbHelper.spaceStore as SpaceStore
                     val key = spaceStore.getDefaultSpaceKey(app)
                     if (key != null) spaceStore.findSpaceOrNull(app, key) else null
                 } else {
                     null
                 }
                 if (space != null) {
                     result = ResolvedValue(space, 2)
                 }
            } else {
                 // Success: store the fetched data, then read it back from the cache
                 val stored = if (dbHelper != null) {
                     (dbHelper.database as ZCDatabase).runInTransaction(Callable {
                         // The stored flag comes from storeSpaceInfo, called with true here;
                         // resolveSpaceById passes false. Without a dbHelper, stored is false.
                         dbHelper.storeSpaceInfo(app, netResult, true)
                     })
                 } else {
                     false
                 }
                 // A stored value is read back from the cache as kind 3. If that read finds
                 // nothing, result stays null and the exception below is thrown.
                 if (stored) {
                     val space = if (dbHelper != null) {
                         val spaceStore = dbHelper.spaceStore as SpaceStore
                         val key = spaceStore.getDefaultSpaceKey(app)
                         if (key != null) spaceStore.findSpaceOrNull(app, key) else null
                     } else {
                         null
                     }
                     if (space != null) {
                         result = ResolvedValue(space, 3)
                     }
                 } else {
                     // When nothing was stored, the fetched value is used directly as kind 1; this
                     // relies on a successful result carrying a value.
                     result = ResolvedValue(netResult.value!!, 1)
                 }
            }
        } else {
            val space = if (dbHelper != null) {
                val spaceStore = dbHelper.spaceStore as SpaceStore
                val key = spaceStore.getDefaultSpaceKey(app)
                if (key != null) spaceStore.findSpaceOrNull(app, key) else null
            } else {
                null
            }
            if (space != null) {
                 result = ResolvedValue(space, 2)
            }
        }
        
        // result is null only when a cache read found nothing. This becomes an ApiException with
        // errorCode 2 that names the resource.
        if (result == null) {
                throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                ErrorMessages.concatPair("Result is Null - ", resourceName),
                errorCode = 2
            )
        }
            
        val space = result.value as ComponentsSourceInfo
        
        space.items?.let { items ->
             AppInfoParser.markFieldsModified(items, app.isVerifiedForProduction())

             // complete is true only for kind 2 (served from cache) and is set only when items
             // exist. Fetched data, whether kind 1 or kind 3, gives false.
             space.complete = (result.kind == 2)
        }
        
        return space
    }
    
    /**
     * Resolves the app menu.
     */
    suspend fun resolveAppMenu(app: AppInfo, preferCache: Boolean): AppMenuResult {
        // Without a dbHelper, hasCache is false, so the menu is always fetched.
        val hasCache = dbHelper?.hasRecord(app) ?: false
        val resourceName = "App Menu Info"
        // kind: 1 = fetched value, 2 = read from cache, 3 = re-read after storing the fetched value
        var result: ResolvedValue<*>? = null
        
        if (!preferCache || !hasCache) {
             val netResult = repository.fetchAppMenuInfo(app)
             
             if (netResult.isFailure) {
                 val netError = netResult.error!!
                 val isOffline = netError.isOffline
                 
                 if (!isOffline) {
                     netResult.clearValue()
                     if (dbHelper != null) {
                         (dbHelper.database as ZCDatabase).runInTransaction(Callable {
                             dbHelper.updateFetchStatus(app, FetchStatus.UPDATE_FAILED)
                         })
                     }
                 }
                 
                 // The same rule as the default space applies: only an offline error with a stored
                 // menu falls back to findRecordWithFields.
                 if (!isOffline || !hasCache) {
                     throw netError
                 }
                 
                 val menu = dbHelper?.findRecordWithFields(app)
                 if (menu != null) {
                     result = ResolvedValue(menu, 2)
                 }
             } else {
                 val stored = if (dbHelper != null) {
                     (dbHelper.database as ZCDatabase).runInTransaction(Callable {
                         dbHelper.storeAppMenu(app, netResult)
                     })
                 } else {
                     false
                 }
                 // A successful fetch that was stored is re-read as kind 3; otherwise the raw
                 // fetched menu is used as kind 1.
                 if (stored) {
                     val menu = dbHelper?.findRecordWithFields(app)
                     if (menu != null) {
                         result = ResolvedValue(menu, 3)
                     }
                 } else {
                     result = ResolvedValue(netResult.value!!, 1)
                 }
             }
        } else {
            val menu = dbHelper?.findRecordWithFields(app)
            if (menu != null) {
                 result = ResolvedValue(menu, 2)
            }
        }
        
        if (result == null) {
            throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                ErrorMessages.concatPair("Result is Null - ", resourceName),
                errorCode = 2
            )
        }
        
        val menu = result.value as AppMenuResult
        // fromCache is set from the kind regardless of content: true only for kind 2, and false
        // for both a direct fetch and a re-read after storing.
        menu.fromCache = (result.kind == 2)
        
        return menu
    }
    
    /**
     * Resolves a specific space by name.
     */
    suspend fun resolveSpaceById(
        app: AppInfo,
        spaceName: String,
        preferCache: Boolean
    ): ComponentsSourceInfo {
         // "-1" refers to the default space
         if (spaceName == "-1" && !app.isDefaultSpace) {
             // "-1" redirects to the default space only when the app is not already on its default
             // space. Otherwise "-1" is looked up like any other name.
             return resolveDefaultSpace(app, preferCache)
         }
         
         // Here the cache check is keyed by the given name directly, with no default-key lookup.
         val hasCache = if (dbHelper != null) {
             (dbHelper.spaceStore as SpaceStore).hasSpace(app, spaceName)
         } else {
             false
         }
         val resourceName = "Space Info"
         // kind: 1 = fetched value, 2 = read from cache, 3 = re-read after storing the fetched value
         var result: ResolvedValue<*>? = null
         
         if (!preferCache || !hasCache) {
              val netResult = repository.fetchSpaceInfo(app, spaceName)
              if (netResult.isFailure) {
                  val netError = netResult.error!!
                  val isOffline = netError.isOffline
                  
                  // In this resolver, a non-offline failure only clears the value. No fetch status
                  // is written to the database before the error is thrown.
                  if (!isOffline) {
                      netResult.clearValue() 
                  }
                  
                  if (!isOffline || !hasCache) {
                      throw netError
                  }
                  
                  val space = if (dbHelper != null) {
                      (dbHelper.spaceStore as SpaceStore).findSpaceOrNull(app, spaceName)
                  } else {
                      null
                  }
                  if (space != null) {
                      result = ResolvedValue(space, 2)
                  }
              } else {
                  val stored = if (dbHelper != null) {
                      (dbHelper.database as ZCDatabase).runInTransaction(Callable {
                          // A successful fetch is stored with false as the last argument, then
                          // read back by name below.
                          dbHelper.storeSpaceInfo(app, netResult, false)
                      })
                  } else {
                      false
                  }
                  if (stored) {
                      val space = if (dbHelper != null) {
                          (dbHelper.spaceStore as SpaceStore).findSpaceOrNull(app, spaceName)
                      } else {
                          null
                      }
                      if (space != null) {
                          result = ResolvedValue(space, 3)
                      }
                  } else {
                      result = ResolvedValue(netResult.value!!, 1)
                  }
              }
         } else {
             val space = if (dbHelper != null) {
                 (dbHelper.spaceStore as SpaceStore).findSpaceOrNull(app, spaceName)
             } else {
                 null
             }
             if (space != null) {
                 result = ResolvedValue(space, 2)
             }
         }
         
         if (result == null) {
             throw ApiException(
                ErrorMessages.getStringResource("an_error_has_occured"),
                ErrorMessages.concatPair("Result is Null - ", resourceName),
                errorCode = 2
            )
         }
         
         val space = result.value as ComponentsSourceInfo
         space.items?.let { items ->
             AppInfoParser.markFieldsModified(items, app.isVerifiedForProduction())
             // As for the default space, complete is set only when items exist, and is true only
             // when the space came from the cache as kind 2.
             space.complete = (result.kind == 2)
         }
         
         return space
    }
}
