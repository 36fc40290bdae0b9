/*
 * Declares Room access for phone number field values. The insert replaces on conflict and hands
 * back the rowid, and the lookup reads one value by that rowid.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.creator.framework.model.components.form.recordValueModels.PhoneNumberFieldValue;

@Dao
public interface PhoneNumberFieldValuesDao {

    /** Returns the rowid of the stored value; field_state_info.rowID points at it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertPhoneNumberFieldValue(PhoneNumberFieldValue value);

    /**
     * Matches on SQLite's implicit rowid, which is the same number the insert returned.
     */
    @Query("SELECT * FROM phonenumber_field_values WHERE rowid = ?")
    PhoneNumberFieldValue getPhoneNumberFieldValue(long dbId);
}
