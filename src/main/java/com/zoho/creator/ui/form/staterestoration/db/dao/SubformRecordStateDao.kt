package com.zoho.creator.ui.form.staterestoration.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.creator.ui.form.staterestoration.model.SubformRecordStateInfo

@Dao
interface SubformRecordStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSubformRecordStateInfo(subformRecordStateInfo: SubformRecordStateInfo): Long

    @Query("SELECT * FROM subform_record_state_info WHERE recordId = ?")
    fun getSubformRecordStateInfo(recordId: String): SubformRecordStateInfo?

    @Query("SELECT * FROM subform_record_state_info WHERE baseSubFieldLinkName = ? AND recordIndex = ?")
    fun getSubformRecordStateInfo(baseSubFieldLinkName: String, recordIndex: Int): SubformRecordStateInfo?

    @Query("SELECT * FROM subform_record_state_info WHERE baseSubFieldLinkName = ? ORDER BY recordIndex ASC")
    fun getSubformRecordStateInfoList(baseSubFieldLinkName: String): List<SubformRecordStateInfo>

    @Query("UPDATE subform_record_state_info SET recordIndex = ? WHERE recordId = ?")
    fun updateRecordIndex(recordIndex: Int, recordId: String)

    @Query("DELETE FROM subform_record_state_info WHERE recordId = ?")
    fun deleteSubformRecord(recordId: String)

    @Query("DELETE FROM subform_record_state_info WHERE sessionId =?")
    fun deleteSubformRecordStateInfo(sessionId: String)
}
