/*
 * Stores URL field values in url_field_values and reads one back by rowid.
 */
package com.zoho.creator.ui.form.staterestoration.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import com.zoho.creator.framework.model.components.form.recordValueModels.UrlFieldValue;

@Dao
public interface URLFieldValueDao {

    /**
     * Returns the stored row's rowid, which getUrlFieldValue takes as its id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertUrlFieldValue(UrlFieldValue urlFieldValue);

    @Query("SELECT * FROM url_field_values WHERE rowid = ?")
    UrlFieldValue getUrlFieldValue(long urlFieldValueDbId);
}
