package com.zoho.creator.ui.form.localstorage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import unnamed.DaoFactory
import unnamed.FieldTypeParser
import unnamed.LazyBinding
import unnamed.MultiChoiceFieldValuesDao
import unnamed.NameFieldValuesDao
import unnamed.PhoneNumberFieldValuesDao
import unnamed.PresenterHolder
import unnamed.RoomOpenDelegateImpl
import unnamed.ScreenConfig
import unnamed.SessionSource
import unnamed.SourceBuffer
import unnamed.StoreHolder
import unnamed.SubformFieldStateLoader

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
class FormDataBase_Impl : FormDataBase() {
    /**
     * Each DAO is built lazily on first access, and the number given to DaoFactory chooses which
     * DAO it creates, so these numbers must stay matched to the getter casts below.
     */
    private val _formStateDao = lazy(DaoFactory(this, 5))

    private val _fieldStateInfoDao = lazy(DaoFactory(this, 0))

    private val _subformRecordStateDao = lazy(DaoFactory(this, 10))

    private val _subformFieldStateDao = lazy(DaoFactory(this, 9))

    private val _textFieldValuesDao = lazy(DaoFactory(this, 4))

    private val _nameFieldValuesDao = lazy(DaoFactory(this, 6))

    private val _addressFieldValuesDao = lazy(DaoFactory(this, 8))

    private val _phoneNumberFieldValuesDao = lazy(DaoFactory(this, 2))

    private val _urlFieldValuesDao = lazy(DaoFactory(this, 1))

    private val _singleChoiceFieldValuesDao = lazy(DaoFactory(this, 3))

    private val _multiChoiceFieldValuesDao = lazy(DaoFactory(this, 7))

    override fun getFormStateDao(): StoreHolder = _formStateDao.value as StoreHolder

    override fun getFieldStateInfoDao(): FieldTypeParser = _fieldStateInfoDao.value as FieldTypeParser

    override fun clearAllTables() {
        // performClear(true, ...) empties these tables in one pass; a table added to the schema
        // must be listed here, or its rows survive a clear.
        performClear(true, "field_state_info", "subform_record_state_info", "subform_field_state_info", "text_field_values", "name_field_values", "address_field_values", "phonenumber_field_values", "url_field_values", "singlechoice_field_values", "multichoice_field_values", "file_field_values")
    }

    /**
     * No automatic migrations are declared, so schema changes depend on the MIGRATIONS passed in
     * the companion.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // The invalidation tracker watches the same tables as clearAllTables; with no shadow or
        // view tables, both maps stay empty.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "field_state_info", "subform_record_state_info", "subform_field_state_info", "text_field_values", "name_field_values", "address_field_values", "phonenumber_field_values", "url_field_values", "singlechoice_field_values", "multichoice_field_values", "file_field_values")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return RoomOpenDelegateImpl(this)
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val converters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // Each DAO is registered with an empty list, meaning none of them needs a type converter.
        converters[FieldTypeParser::class] = emptyList()
        converters[SourceBuffer::class] = emptyList()
        converters[ScreenConfig::class] = emptyList()
        converters[StoreHolder::class] = emptyList()
        converters[NameFieldValuesDao::class] = emptyList()
        converters[MultiChoiceFieldValuesDao::class] = emptyList()
        converters[PresenterHolder::class] = emptyList()
        converters[LazyBinding::class] = emptyList()
        converters[SessionSource::class] = emptyList()
        converters[SubformFieldStateLoader::class] = emptyList()
        converters[PhoneNumberFieldValuesDao::class] = emptyList()
        return converters
    }

    override fun getSubformRecordStateDao(): SessionSource = _subformRecordStateDao.value as SessionSource

    override fun getSubformFieldStateDao(): LazyBinding = _subformFieldStateDao.value as LazyBinding

    override fun getTextFieldValuesDao(): ScreenConfig = _textFieldValuesDao.value as ScreenConfig

    override fun getNameFieldValuesDao(): NameFieldValuesDao = _nameFieldValuesDao.value as NameFieldValuesDao

    override fun getAddressFieldValuesDao(): PresenterHolder = _addressFieldValuesDao.value as PresenterHolder

    override fun getPhoneNumberFieldValuesDao(): PhoneNumberFieldValuesDao = _phoneNumberFieldValuesDao.value as PhoneNumberFieldValuesDao

    override fun getUrlFieldValuesDao(): SubformFieldStateLoader = _urlFieldValuesDao.value as SubformFieldStateLoader

    override fun getSingleChoiceFieldValuesDao(): SourceBuffer = _singleChoiceFieldValuesDao.value as SourceBuffer

    override fun getMultiChoiceFieldValuesDao(): MultiChoiceFieldValuesDao = _multiChoiceFieldValuesDao.value as MultiChoiceFieldValuesDao
}
