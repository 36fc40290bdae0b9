/*
 * Declares the calls that save and restore per-field state rows grouped by a session id: insert
 * one row, read every row of a session, and delete every row of a session.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.creator.framework.model.components.form.stateRestoration.FieldStateInfo;
import java.util.List;

@Dao
public interface FieldStateInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertFieldStateInfo(FieldStateInfo fieldStateInfo);

    @Query("SELECT * FROM field_state_info WHERE sessionId = ?")
    List<FieldStateInfo> getFieldStateInfoList(String sessionId);

    @Query("DELETE FROM field_state_info WHERE sessionId = ?")
    void deleteFieldStateInfo(String sessionId);
}
