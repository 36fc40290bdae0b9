/*
 * Declares Room access for single-choice field values. The insert replaces on conflict and returns
 * the rowid, and the lookup reads one value back by that rowid.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.creator.framework.model.components.form.recordValueModels.SingleChoiceFieldValue;

@Dao
public interface SingleChoiceFieldValuesDao {

    /** Returns the rowid of the stored value; field_state_info.rowID points at it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertSingleChoiceFieldValue(SingleChoiceFieldValue value);

    /**
     * Uses SQLite's implicit rowid, so the value returned by the insert is the key to pass here.
     */
    @Query("SELECT * FROM singlechoice_field_values WHERE rowid = ?")
    SingleChoiceFieldValue getSingleChoiceFieldValue(long dbId);
}
