package com.zoho.creator.ui.form.staterestoration.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.creator.framework.model.components.form.recordValueModels.FileFieldValue

@Dao
interface FileFieldValuesDao {

    /** Returns the rowid of the stored value; field_state_info.rowID points at it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFileFieldValue(value: FileFieldValue): Long?

    @Query("SELECT * FROM file_field_values WHERE rowid = ?")
    fun getFileFieldValue(dbId: Long): FileFieldValue?
}
