package com.zoho.creator.ui.form.localstorage

import androidx.room.RoomDatabase
import unnamed.ApiCalls
import unnamed.FieldTypeParser
import unnamed.LazyBinding
import unnamed.Migrations
import unnamed.NameFieldValuesDao
import unnamed.MultiChoiceFieldValuesDao
import unnamed.PhoneNumberFieldValuesDao
import unnamed.PresenterHolder
import unnamed.ScreenConfig
import unnamed.SessionSource
import unnamed.SourceBuffer
import unnamed.StoreHolder
import unnamed.SubformFieldStateLoader

/**
 * A Room database that holds per-field form state and field values; each getter returns the DAO
 * for one group of tables.
 */
abstract class FormDataBase: RoomDatabase() {
    abstract fun getFormStateDao(): StoreHolder
    abstract fun getFieldStateInfoDao(): FieldTypeParser
    abstract fun getSubformRecordStateDao(): SessionSource
    abstract fun getSubformFieldStateDao(): LazyBinding


    abstract fun getTextFieldValuesDao(): ScreenConfig
    abstract fun getNameFieldValuesDao(): NameFieldValuesDao
    abstract fun getAddressFieldValuesDao(): PresenterHolder
    abstract fun getPhoneNumberFieldValuesDao(): PhoneNumberFieldValuesDao
    abstract fun getUrlFieldValuesDao(): SubformFieldStateLoader
    abstract fun getSingleChoiceFieldValuesDao(): SourceBuffer
    abstract fun getMultiChoiceFieldValuesDao(): MultiChoiceFieldValuesDao

    companion object{

        /**
         * The argument 16 selects this factory's behaviour inside ApiCalls.
         */
        val FACTORY = ApiCalls(16)
        val MIGRATIONS = Migrations()
        /**
         * A shared holder for the instance; nothing here creates or guards it.
         */
        var instance:FormDataBase? = null
    }
}
