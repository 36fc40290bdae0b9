/*
 * Room queries over zc_app_production_app_mapping, where each environment app id is linked to its
 * production app id and environment; inserts and updates come from BaseDao. Lookups run both ways:
 * from a production app to its environment apps, and from an environment app back to its mapping
 * row.
 */
package com.zoho.creator.a.localstorage.impl.db.user.dao.sections;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Query;

import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppToProductionAppMappingTable;
import com.zoho.creator.a.localstorage.impl.db.utils.BaseDao;
import com.zoho.creator.framework.model.ZCEnvironment;

import java.util.List;

@Dao
public abstract class ProductionAppMappingDao extends BaseDao<ZCAppToProductionAppMappingTable> {

    @Query("SELECT * FROM zc_app_production_app_mapping WHERE production_app_id=:productionAppId")
    public abstract List<ZCAppToProductionAppMappingTable> getEnvironmentAppIds(@Nullable String productionAppId);

    @Query("SELECT * FROM zc_app_production_app_mapping WHERE app_id=:envAppId")
    @Nullable
    public abstract ZCAppToProductionAppMappingTable getProductionAppInfoUsingEnvAppId(@Nullable String envAppId);

    /**
     * Null when no row matches. The environment is bound through the Room converter, which stores
     * an environment as its name.
     */
    @Query("SELECT app_id FROM zc_app_production_app_mapping WHERE production_app_id=:productionAppId AND environment=:environment")
    @Nullable
    public abstract String getEnvironmentAppId(@Nullable String productionAppId, @Nullable ZCEnvironment environment);

    /**
     * Resolves the production app by workspace name and app link name through the workspaces and
     * zc_applications tables, then returns that app's mapping row for the given environment.
     */
    @Query("SELECT prod_map.* FROM zc_app_production_app_mapping as prod_map INNER JOIN zc_applications as apps ON apps.application_id=prod_map.production_app_id INNER JOIN workspaces as ws ON ws.id=apps.workspace_id WHERE ws.name=:workspaceName AND apps.link_name=:linkName AND prod_map.environment=:environment")
    @Nullable
    public abstract ZCAppToProductionAppMappingTable getEnvironmentAppInfo(@Nullable String workspaceName, @Nullable String linkName, @Nullable ZCEnvironment environment);
}
