package com.zoho.creator.a.localstorage.impl.db.user.dao.sections

import androidx.room.Dao
import androidx.room.Query
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCSectionTable
import com.zoho.creator.a.localstorage.impl.db.utils.BaseDao

@Dao
abstract class ZCSectionDao : BaseDao<ZCSectionTable>() {

    @Query("SELECT app_id FROM zc_sections WHERE id=:sectionId")
    abstract fun getAppIDForSectionID(sectionId: String?): String?

    @Query("SELECT * FROM zc_sections WHERE app_id=:appID ORDER BY sequence_number")
    abstract fun getSections(appID: String?): List<ZCSectionTable>

    @Query("SELECT * FROM zc_sections WHERE app_id=:appID AND space_id=:spaceId ORDER BY sequence_number")
    abstract fun getSections(appID: String?, spaceId: String?): List<ZCSectionTable>

    @Query("SELECT id FROM zc_sections WHERE app_id=:appID AND space_id is :spaceID AND row_data_updated_time < :timeInHours")
    abstract fun getOldSectionIdsForSpaceId(appID: String?, spaceID: String?, timeInHours: Long): List<String>

    @Query("SELECT space_id FROM zc_sections WHERE app_id=:appID AND id=:sectionId")
    abstract fun getSpaceIdForSection(appID: String?, sectionId: String?): String?

    @Query("DELETE FROM zc_sections WHERE app_id=:appID AND row_data_updated_time < :timeInHours")
    protected abstract fun deleteSectionsInternal(appID: String?, timeInHours: Long)

    @Query("DELETE FROM zc_sections WHERE app_id=:appID AND space_id=:spaceID AND row_data_updated_time < :timeInHours")
    protected abstract fun deleteSectionsInternal(appID: String?, spaceID: String?, timeInHours: Long)
}
