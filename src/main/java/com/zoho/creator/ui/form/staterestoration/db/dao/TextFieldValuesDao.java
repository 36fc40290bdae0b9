/*
 * Stores text field values in text_field_values and reads one back by its rowid, the id the insert
 * returns.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.creator.framework.model.components.form.recordValueModels.TextFieldValue;

@Dao
public interface TextFieldValuesDao {

    /** Returns the rowid of the stored value; field_state_info.rowID points at it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertTextFieldValue(TextFieldValue value);

    /**
     * dbId is the rowid returned by insertTextFieldValue; when no row has it, null comes back.
     */
    @Query("SELECT * FROM text_field_values WHERE rowid = ?")
    TextFieldValue getTextFieldValue(long dbId);
}
