/*
 * Declares Room access for the per-field state rows of subform records. It can insert a row with
 * replace, fetch every row for a recordId, and rewrite the rowID column of rows chosen by fieldId.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.creator.framework.model.components.form.stateRestoration.SubformFieldValueStateInfo;
import java.util.List;

@Dao
public interface SubformFieldStateDao {

    /**
     * Returns the primitive rowid that SQLite assigns to the stored state row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSubformFieldStateInfo(SubformFieldValueStateInfo subformFieldValueStateInfo);

    @Query("SELECT * FROM subform_field_state_info WHERE recordId = ?")
    List<SubformFieldValueStateInfo> getSubformFieldStateInfoList(String recordId);

    /**
     * Matches on fieldId alone, so every state row with that fieldId receives the new rowID,
     * whatever its recordId.
     */
    @Query("UPDATE subform_field_state_info SET rowID = ? WHERE fieldId = ?")
    void updateRowId(long rowID, String fieldId);
}
