package com.zoho.creator.ui.form.staterestoration.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.creator.framework.model.components.form.stateRestoration.FieldStateInfo

@Dao
interface FieldStateInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFieldStateInfo(fieldStateInfo: FieldStateInfo): Long

    @Query("SELECT * FROM field_state_info WHERE sessionId = ?")
    fun getFieldStateInfoList(sessionId: String): List<FieldStateInfo>

    @Query("DELETE FROM field_state_info WHERE sessionId = ?")
    fun deleteFieldStateInfo(sessionId: String)
}
