package com.zoho.creator.a.localstorage.impl.db.user.dao.sections

import androidx.room.Dao
import androidx.room.Query
import com.zoho.creator.a.localstorage.impl.db.user.entities.sections.ZCAppToProductionAppMappingTable
import com.zoho.creator.a.localstorage.impl.db.utils.BaseDao
import com.zoho.creator.framework.model.ZCEnvironment

@Dao
abstract class ProductionAppMappingDao : BaseDao<ZCAppToProductionAppMappingTable>() {

    @Query("SELECT * FROM zc_app_production_app_mapping WHERE production_app_id=:productionAppId")
    abstract fun getEnvironmentAppIds(productionAppId: String?): List<ZCAppToProductionAppMappingTable>

    @Query("SELECT * FROM zc_app_production_app_mapping WHERE app_id=:envAppId")
    abstract fun getProductionAppInfoUsingEnvAppId(envAppId: String?): ZCAppToProductionAppMappingTable?

    @Query("SELECT app_id FROM zc_app_production_app_mapping WHERE production_app_id=:productionAppId AND environment=:environment")
    abstract fun getEnvironmentAppId(productionAppId: String?, environment: ZCEnvironment?): String?

    @Query("SELECT prod_map.* FROM zc_app_production_app_mapping as prod_map INNER JOIN zc_applications as apps ON apps.application_id=prod_map.production_app_id INNER JOIN workspaces as ws ON ws.id=apps.workspace_id WHERE ws.name=:workspaceName AND apps.link_name=:linkName AND prod_map.environment=:environment")
    abstract fun getEnvironmentAppInfo(workspaceName: String?, linkName: String?, environment: ZCEnvironment?): ZCAppToProductionAppMappingTable?
}
