package com.zoho.creator.ui.form.staterestoration.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.creator.framework.model.components.form.recordValueModels.TextFieldValue

@Dao
interface TextFieldValuesDao {

    /** Returns the rowid of the stored value; field_state_info.rowID points at it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTextFieldValue(value: TextFieldValue): Long?

    @Query("SELECT * FROM text_field_values WHERE rowid = ?")
    fun getTextFieldValue(dbId: Long): TextFieldValue?
}
