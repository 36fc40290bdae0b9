/*
 * Declares Room access for name field values. The insert replaces on conflict and returns the
 * rowid, and the fetch reads one row by that rowid.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.creator.framework.model.components.form.recordValueModels.NameFieldValues;

@Dao
public interface NameFieldValuesDao {

    /** Returns the rowid of the stored value; field_state_info.rowID points at it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertNameFieldValue(NameFieldValues value);

    /**
     * rowid is SQLite's implicit key, so the number returned by the insert finds this row again.
     */
    @Query("SELECT * FROM name_field_values WHERE rowid = ?")
    NameFieldValues getNameFieldValue(long dbId);
}
