package com.zoho.creator.a.localstorage.impl.db.user.entities.sections

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zoho.creator.framework.model.ZCEnvironment

/**
 * Maps an application of a development or stage environment (kept as app_id) to its production
 * application.
 */
@Entity(tableName = "zc_app_production_app_mapping")
class ZCAppToProductionAppMappingTable(
    app_id: String,
    environment: ZCEnvironment,
    production_app_id: String
) {
    @PrimaryKey
    @ColumnInfo(name = "app_id")
    val app_id: String = app_id

    @ColumnInfo(name = "environment")
    val environment: ZCEnvironment = environment

    @ColumnInfo(name = "production_app_id")
    val production_app_id: String = production_app_id
}
