/*
 * Declares the reads and writes of subform_record_state_info, the table of saved subform rows. A
 * row is stored by insert and found either by recordId or by subform and position. The rows of one
 * subform are listed in position order, a row is moved by rewriting its recordIndex, and rows are
 * removed one at a time by recordId or all together by sessionId.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.creator.ui.form.staterestoration.model.SubformRecordStateInfo;
import java.util.List;

@Dao
public interface SubformRecordStateDao {

    /**
     * A row that clashes with an existing key is deleted and the new one stored in its place; the
     * returned long is the new row's rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSubformRecordStateInfo(SubformRecordStateInfo subformRecordStateInfo);

    @Query("SELECT * FROM subform_record_state_info WHERE recordId = ?")
    SubformRecordStateInfo getSubformRecordStateInfo(String recordId);

    @Query("SELECT * FROM subform_record_state_info WHERE baseSubFieldLinkName = ? AND recordIndex = ?")
    SubformRecordStateInfo getSubformRecordStateInfo(String baseSubFieldLinkName, int recordIndex);

    @Query("SELECT * FROM subform_record_state_info WHERE baseSubFieldLinkName = ? ORDER BY recordIndex ASC")
    List<SubformRecordStateInfo> getSubformRecordStateInfoList(String baseSubFieldLinkName);

    @Query("UPDATE subform_record_state_info SET recordIndex = ? WHERE recordId = ?")
    void updateRecordIndex(int recordIndex, String recordId);

    @Query("DELETE FROM subform_record_state_info WHERE recordId = ?")
    void deleteSubformRecord(String recordId);

    @Query("DELETE FROM subform_record_state_info WHERE sessionId =?")
    void deleteSubformRecordStateInfo(String sessionId);
}
