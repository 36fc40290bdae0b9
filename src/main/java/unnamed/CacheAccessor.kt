/*
 * Records and lists favourite items per app in a local database held by a MultiTypeHolder, whose
 * primary, secondary and tertiary slots are cast to ZCDatabase, FavouritesDao and
 * FavouriteListDao. recordAccess and listItems first resolve the app key from the app details, and
 * they write or read rows only when the stored list status for that key is 2. recordAccess creates
 * a status row when none exists, then bumps a stored counter and writes a FavouritesRow; listItems
 * reads the rows back as list items. With a null data source, every method returns false or an
 * empty list.
 */
package unnamed

import com.zoho.creator.a.localstorage.impl.db.ZCDatabase

import java.util.ArrayList

class CacheAccessor {
    val dataSource: MultiTypeHolder?
    constructor(fragmentUtil: FragmentUtil, dataSource: MultiTypeHolder?) {
        this.dataSource = dataSource
    }

    /**
     * Example: with a stored count of 4, the new FavouritesRow gets 5 and the counter is then
     * updated to 5. Returns true only after both writes, and false when no app key is found or the
     * status is anything other than 2.
     */
    suspend fun recordAccess(appDetails: AppDetails, itemId: String): Boolean {
        if (dataSource == null) {
            return false;
        }
        val currentTime = System.currentTimeMillis()
        val statusDao = dataSource.tertiary as FavouriteListDao
        val zcDatabase = dataSource.primary as ZCDatabase
        val appKey = ComposeUtils.findAppKey(zcDatabase, appDetails)
        if (appKey != null) {
            var status: Int? = statusDao.findStatus(appKey)
            if (status == null) {
                val newKey = ComposeUtils.findAppKey(zcDatabase, appDetails)
                if (newKey != null) {
                    statusDao.insert(FavouriteListInfo(currentTime, newKey, 0, 2));
                }
                status = 2

            }
            if (status == 2) {
                val statusDatabase = statusDao.database
                val storedCount = PermissionRequester.runOnDatabase(statusDatabase, true, false, SqlStatementRunner(appKey, 2, 1)) as Int?
                val count = storedCount ?: let {
                    statusDao.insert(FavouriteListInfo(System.currentTimeMillis(), appKey, 0, 2));
                    0
                }
                val nextCount = count + 1;
                (dataSource.secondary as FavouritesDao).getRecordId(FavouritesRow(nextCount, currentTime, itemId, appKey));
                PermissionRequester.runOnDatabase(statusDatabase, false, true, SqlUpdateRunner(nextCount, appKey, 2));

                return true;
            }
            return false;
        }
        return false;
    }

    suspend fun listItems(appDetails: AppDetails): ArrayList<Any?> {

        if (dataSource == null) {
            return ArrayList<Any?>();
        }

        val appKey = ComposeUtils.findAppKey(dataSource.primary as ZCDatabase, appDetails)
        val items = ArrayList<Any?>()
        if (appKey == null) {
            return items;
        }

        val status = (dataSource.tertiary as FavouriteListDao).findStatus(appKey)
        if (status == 2) {
            val favouritesDao = dataSource.secondary as FavouritesDao
            val result = PermissionRequester.runOnDatabase(favouritesDao.database, true, true, LambdaDispatcher3(29, appKey, favouritesDao))
            // Each record is converted with the app details, keeping the order the query returned.
            val records = result as List<FavouriteRecord>
            for (record in records) {
                items.add(ListUtils5.toListItem(appDetails, record));
            }

        }
        return items;

    }

    suspend fun hasAccess(appDetails: AppDetails, itemId: String): Boolean {
        // Delegates to removeRequest with status 2 and returns false when there is no data source.
        return dataSource?.removeRequest(appDetails, itemId, 2) ?: false;
    }

}
