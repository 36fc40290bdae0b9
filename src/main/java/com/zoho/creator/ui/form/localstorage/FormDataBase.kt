/*
 * Declares the Room database that stores saved form state: per-field and subform state rows, plus
 * one value table per field kind, each reached through its own abstract DAO getter. The companion
 * keeps one shared instance named form_state_db. initializeDB builds it on first need from FACTORY
 * with the empty migration list. Both initialize and getDatabase go through initializeDB, so
 * callers can use either one in any order.
 */
package com.zoho.creator.ui.form.localstorage

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import com.zoho.creator.ui.form.staterestoration.db.dao.AddressFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.FieldStateInfoDao
import com.zoho.creator.ui.form.staterestoration.db.dao.FileFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.MultiChoiceFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.NameFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.PhoneNumberFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.SingleChoiceFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.SubformFieldStateDao
import com.zoho.creator.ui.form.staterestoration.db.dao.SubformRecordStateDao
import com.zoho.creator.ui.form.staterestoration.db.dao.TextFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.URLFieldValueDao

/**
 * Room hands out each DAO through these getters; getFormStateDao returns the DAO for file field
 * values.
 */
abstract class FormDataBase: RoomDatabase() {
    abstract fun getFormStateDao(): FileFieldValuesDao
    abstract fun getFieldStateInfoDao(): FieldStateInfoDao
    abstract fun getSubformRecordStateDao(): SubformRecordStateDao
    abstract fun getSubformFieldStateDao(): SubformFieldStateDao


    abstract fun getTextFieldValuesDao(): TextFieldValuesDao
    abstract fun getNameFieldValuesDao(): NameFieldValuesDao
    abstract fun getAddressFieldValuesDao(): AddressFieldValuesDao
    abstract fun getPhoneNumberFieldValuesDao(): PhoneNumberFieldValuesDao
    abstract fun getUrlFieldValuesDao(): URLFieldValueDao
    abstract fun getSingleChoiceFieldValuesDao(): SingleChoiceFieldValuesDao
    abstract fun getMultiChoiceFieldValuesDao(): MultiChoiceFieldValuesDao

    companion object{

        /**
         * Builds the generated implementation; Room takes it instead of looking the class up.
         */
        val FACTORY: () -> FormDataBase = { FormDataBase_Impl() }
        /**
         * Empty, so no step between schema versions is registered; the array is spread into
         * addMigrations as varargs.
         */
        val MIGRATIONS = arrayOf<Migration>()
        /**
         * A shared holder for the instance; created once by initializeDB at app start.
         */
        var instance:FormDataBase? = null

        /**
         * Builds the database only while instance is null; any later call keeps the first
         * instance, whatever context it gets. Passing applicationContext means the database holds
         * no activity.
         */
        fun initializeDB(context: Context) {
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, "form_state_db", FACTORY)
                    .addMigrations(*MIGRATIONS)
                    .build()
            }
        }

        fun initialize(context: Context) {
            initializeDB(context)
        }

        /**
         * initializeDB runs first, so the non-null assertion reads an instance that has just been
         * ensured.
         */
        fun getDatabase(context: Context): FormDataBase {
            initializeDB(context)
            return instance!!
        }
    }
}
