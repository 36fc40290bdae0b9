package com.zoho.creator.a.localstorage.impl.db.user.entities.sections

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One section of an application's menu, kept by the section's id: its application, link and display
 * names, type, hidden flag, icon, space and position in the menu. row_data_updated_time is the time
 * the row was last written, so rows older than a refresh can be deleted.
 */
@Entity(tableName = "zc_sections")
class ZCSectionTable(
    id: String,
    appId: String,
    linkName: String?,
    displayName: String?,
    type: Int,
    isHiddenSection: Boolean,
    iconType: Int,
    iconClassName: String?,
    iconUnicodeValue: String?,
    spaceId: String?,
    sequenceNumber: Int
) {
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String = id

    @ColumnInfo(name = "app_id")
    val app_id: String = appId

    @ColumnInfo(name = "link_name")
    val link_name: String? = linkName

    @ColumnInfo(name = "display_name")
    val display_name: String? = displayName

    @ColumnInfo(name = "type")
    val type: Int = type

    @ColumnInfo(name = "is_hidden")
    val is_hidden: Boolean = isHiddenSection

    @ColumnInfo(name = "icon_type")
    val icon_type: Int = iconType

    @ColumnInfo(name = "icon_class")
    val icon_class: String? = iconClassName

    @ColumnInfo(name = "icon_unicode_value")
    val icon_unicode_value: String? = iconUnicodeValue

    @ColumnInfo(name = "space_id")
    val space_id: String? = spaceId

    @ColumnInfo(name = "sequence_number")
    val sequence_number: Int = sequenceNumber

    @ColumnInfo(name = "row_data_updated_time")
    var row_data_updated_time: Long = -1
}
