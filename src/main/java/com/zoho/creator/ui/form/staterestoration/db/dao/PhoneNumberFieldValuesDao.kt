package com.zoho.creator.ui.form.staterestoration.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.creator.framework.model.components.form.recordValueModels.PhoneNumberFieldValue

@Dao
interface PhoneNumberFieldValuesDao {

    /** Returns the rowid of the stored value; field_state_info.rowID points at it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPhoneNumberFieldValue(value: PhoneNumberFieldValue): Long?

    @Query("SELECT * FROM phonenumber_field_values WHERE rowid = ?")
    fun getPhoneNumberFieldValue(dbId: Long): PhoneNumberFieldValue?
}
