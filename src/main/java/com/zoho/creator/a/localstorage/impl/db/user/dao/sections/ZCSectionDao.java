/*
 * Room queries over zc_sections, read in menu order by sequence_number and optionally narrowed to
 * one space; writes come from BaseDao. Stale rows are found or deleted by comparing
 * row_data_updated_time with a cut-off passed as timeInHours.
 */
package com.zoho.creator.a.localstorage.impl.db.user.dao.sections;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;

import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCSectionTable;
import com.zoho.creator.a.localstorage.impl.db.utils.BaseDao;

import java.util.List;

@Dao
public abstract class ZCSectionDao extends BaseDao<ZCSectionTable> {

    @Query("SELECT app_id FROM zc_sections WHERE id=:sectionId")
    @Nullable
    public abstract String getAppIDForSectionID(@Nullable String sectionId);

    @Query("SELECT * FROM zc_sections WHERE app_id=:appID ORDER BY sequence_number")
    public abstract List<ZCSectionTable> getSections(@Nullable String appID);

    @Query("SELECT * FROM zc_sections WHERE app_id=:appID AND space_id=:spaceId ORDER BY sequence_number")
    public abstract List<ZCSectionTable> getSections(@Nullable String appID, @Nullable String spaceId);

    /**
     * IS is used instead of = on space_id so that a null spaceID matches rows with no space. With
     * =, a null would match nothing.
     */
    @Query("SELECT id FROM zc_sections WHERE app_id=:appID AND space_id is :spaceID AND row_data_updated_time < :timeInHours")
    public abstract List<String> getOldSectionIdsForSpaceId(@Nullable String appID, @Nullable String spaceID, long timeInHours);

    @Query("SELECT space_id FROM zc_sections WHERE app_id=:appID AND id=:sectionId")
    @Nullable
    public abstract String getSpaceIdForSection(@Nullable String appID, @Nullable String sectionId);

    /**
     * Protected, so only subclasses can reach these deletes.
     */
    @Query("DELETE FROM zc_sections WHERE app_id=:appID AND row_data_updated_time < :timeInHours")
    protected abstract void deleteSectionsInternal(@Nullable String appID, long timeInHours);

    /**
     * This one uses = on space_id, so, unlike getOldSectionIdsForSpaceId, a null spaceID deletes
     * nothing.
     */
    @Query("DELETE FROM zc_sections WHERE app_id=:appID AND space_id=:spaceID AND row_data_updated_time < :timeInHours")
    protected abstract void deleteSectionsInternal(@Nullable String appID, @Nullable String spaceID, long timeInHours);
}
