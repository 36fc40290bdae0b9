/*
 * Declares the storage calls for saved address values: one insert that replaces on conflict and
 * hands back the new rowid, and one lookup of a single row by that rowid.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.creator.framework.model.components.form.recordValueModels.AddressFieldValues;

@Dao
public interface AddressFieldValuesDao {

    /** Returns the rowid of the stored value; field_state_info.rowID points at it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertAddressFieldValue(AddressFieldValues value);

    @Query("SELECT * FROM address_field_values WHERE rowid = ?")
    AddressFieldValues getAddressFieldValue(long dbId);
}
