package com.zoho.creator.ui.form.staterestoration.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.creator.framework.model.components.form.stateRestoration.SubformFieldValueStateInfo

@Dao
interface SubformFieldStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubformFieldStateInfo(subformFieldValueStateInfo: SubformFieldValueStateInfo): Long

    @Query("SELECT * FROM subform_field_state_info WHERE recordId = ?")
    fun getSubformFieldStateInfoList(recordId: String): List<SubformFieldValueStateInfo>

    @Query("UPDATE subform_field_state_info SET rowID = ? WHERE fieldId = ?")
    fun updateRowId(rowID: Long, fieldId: String)
}
