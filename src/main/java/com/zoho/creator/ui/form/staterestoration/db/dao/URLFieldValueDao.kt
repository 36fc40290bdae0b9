package com.zoho.creator.ui.form.staterestoration.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zoho.creator.framework.model.components.form.recordValueModels.UrlFieldValue

@Dao
interface URLFieldValueDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUrlFieldValue(urlFieldValue: UrlFieldValue): Long?

    @Query("SELECT * FROM url_field_values WHERE rowid = ?")
    fun getUrlFieldValue(urlFieldValueDbId: Long): UrlFieldValue?
}
