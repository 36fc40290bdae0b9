/*
 * Implements FormDataBase for Room with eleven tables at schema version 1. Each DAO getter lazily
 * builds one implementation object bound to this database and caches it. When the database opens,
 * Room drives the open delegate: createAllTables on a new file, onValidateSchema to compare each
 * table on disk with the expected columns, and onOpen to start the invalidation tracker. The same
 * eleven table names recur in clearAllTables, createInvalidationTracker, createAllTables,
 * dropAllTables and onValidateSchema. Adding or renaming a table means changing every one of those
 * lists together.
 */
package com.zoho.creator.ui.form.localstorage

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import com.zoho.creator.ui.form.staterestoration.db.dao.AddressFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.AddressFieldValuesDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.FieldStateInfoDao
import com.zoho.creator.ui.form.staterestoration.db.dao.FieldStateInfoDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.FileFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.FileFieldValuesDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.MultiChoiceFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.MultiChoiceFieldValuesDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.NameFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.NameFieldValuesDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.PhoneNumberFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.PhoneNumberFieldValuesDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.SingleChoiceFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.SingleChoiceFieldValuesDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.SubformFieldStateDao
import com.zoho.creator.ui.form.staterestoration.db.dao.SubformFieldStateDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.SubformRecordStateDao
import com.zoho.creator.ui.form.staterestoration.db.dao.SubformRecordStateDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.TextFieldValuesDao
import com.zoho.creator.ui.form.staterestoration.db.dao.TextFieldValuesDao_Impl
import com.zoho.creator.ui.form.staterestoration.db.dao.URLFieldValueDao
import com.zoho.creator.ui.form.staterestoration.db.dao.URLFieldValueDao_Impl

/**
 * The suppressions cover the casts in the DAO getters, which read each lazily built object back as
 * its DAO interface.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
class FormDataBase_Impl : FormDataBase() {
    /**
     * Each DAO is built only on the first call of its getter and then reused. Kotlin's default
     * lazy is synchronized, so two threads asking at once still share one object. The object is
     * given this database, so its queries run through it.
     */
    private val _formStateDao = lazy { FileFieldValuesDao_Impl(this) }

    private val _fieldStateInfoDao = lazy { FieldStateInfoDao_Impl(this) }

    private val _subformRecordStateDao = lazy { SubformRecordStateDao_Impl(this) }

    private val _subformFieldStateDao = lazy { SubformFieldStateDao_Impl(this) }

    private val _textFieldValuesDao = lazy { TextFieldValuesDao_Impl(this) }

    private val _nameFieldValuesDao = lazy { NameFieldValuesDao_Impl(this) }

    private val _addressFieldValuesDao = lazy { AddressFieldValuesDao_Impl(this) }

    private val _phoneNumberFieldValuesDao = lazy { PhoneNumberFieldValuesDao_Impl(this) }

    private val _urlFieldValuesDao = lazy { URLFieldValueDao_Impl(this) }

    private val _singleChoiceFieldValuesDao = lazy { SingleChoiceFieldValuesDao_Impl(this) }

    private val _multiChoiceFieldValuesDao = lazy { MultiChoiceFieldValuesDao_Impl(this) }

    /**
     * Reading value forces the lazy creation on the first call; every later call returns the same
     * DAO object.
     */
    override fun getFormStateDao(): FileFieldValuesDao = _formStateDao.value as FileFieldValuesDao

    override fun getFieldStateInfoDao(): FieldStateInfoDao = _fieldStateInfoDao.value as FieldStateInfoDao

    /**
     * Deletes the rows of all eleven tables through Room's performClear; the tables themselves
     * stay. A table left out of this list would keep its rows after a clear, so the list has to
     * match createAllTables.
     */
    override fun clearAllTables() {
        performClear(true, "field_state_info", "subform_record_state_info", "subform_field_state_info", "text_field_values", "name_field_values", "address_field_values", "phonenumber_field_values", "url_field_values", "singlechoice_field_values", "multichoice_field_values", "file_field_values")
    }

    /**
     * No auto-migrations exist, so upgrades are left to the manual migrations passed to the
     * builder, and FormDataBase registers none.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    /**
     * Watches all eleven tables for writes, so that observable queries on them can be run again
     * when their data changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // No FTS shadow tables exist, so this map stays empty.
        val shadowTablesMap = LinkedHashMap<String, String>()
        // No database views are declared, so no view is mapped to the tables behind it.
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "field_state_info", "subform_record_state_info", "subform_field_state_info", "text_field_values", "name_field_values", "address_field_values", "phonenumber_field_values", "url_field_values", "singlechoice_field_values", "multichoice_field_values", "file_field_values")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1 and the identity hash, passed twice. When opening, Room compares the
        // hash stored in the file with these, and the same string is written into
        // room_master_table by createAllTables. Changing the schema here means changing the
        // version, the hash in both places and the expected columns below together.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "6f97704d71a3d21f65041f161a5d2837", "6f97704d71a3d21f65041f161a5d2837") {
            // Runs when the database file is new. It creates every table only if absent and writes
            // the hash row last.
            public override fun createAllTables(connection: SQLiteConnection) {
                // Rows are keyed by the pair of fieldId and sessionId, so one field can have a row
                // in each session; flags such as isHidden are stored as INTEGER.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `field_state_info` (`fieldId` INTEGER NOT NULL, `fieldLinkName` TEXT NOT NULL, `fieldValueType` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isDisabled` INTEGER NOT NULL, `isSubFormBaseField` INTEGER NOT NULL, `rowID` INTEGER NOT NULL, PRIMARY KEY(`fieldId`, `sessionId`))")
                // Each subform row is keyed by recordId alone and keeps its session, its base
                // subform link name and recordIndex.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `subform_record_state_info` (`recordId` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `baseSubFieldLinkName` TEXT NOT NULL, `recordIndex` INTEGER NOT NULL, PRIMARY KEY(`recordId`))")
                // Unlike field_state_info, fieldId is TEXT here and is the whole key. recordId
                // names a row of subform_record_state_info, but no foreign key is declared for
                // that tie.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `subform_field_state_info` (`fieldId` TEXT NOT NULL, `fieldLinkName` TEXT NOT NULL, `fieldValueType` TEXT NOT NULL, `isHidden` INTEGER NOT NULL, `isDisabled` INTEGER NOT NULL, `rowID` INTEGER NOT NULL, `recordId` TEXT NOT NULL, PRIMARY KEY(`fieldId`))")
                // The value tables declare no primary key. Each row names its owner through
                // recordValueID, baseFormFieldValueDbId or subformFieldValueDbId, all three
                // nullable, and the table itself does not reject two identical rows.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `text_field_values` (`value` TEXT NOT NULL, `recordValueID` TEXT, `baseFormFieldValueDbId` INTEGER, `subformFieldValueDbId` TEXT)")
                // The four parts of a name field are kept as separate NOT NULL columns next to the
                // same three link columns.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `name_field_values` (`prefix` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `suffix` TEXT NOT NULL, `recordValueID` TEXT, `baseFormFieldValueDbId` INTEGER, `subformFieldValueDbId` TEXT)")
                // An address keeps six text parts, and latitude and longitude are also stored as
                // TEXT rather than as numbers.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `address_field_values` (`addressLine1` TEXT NOT NULL, `addressLine2` TEXT NOT NULL, `districtCity` TEXT NOT NULL, `stateProvince` TEXT NOT NULL, `postalCode` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `recordValueID` TEXT, `baseFormFieldValueDbId` INTEGER, `subformFieldValueDbId` TEXT)")
                // A phone value is split into dial code, number and selected region code.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `phonenumber_field_values` (`dialCode` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `selectedRegionCode` TEXT NOT NULL, `recordValueID` TEXT, `baseFormFieldValueDbId` INTEGER, `subformFieldValueDbId` TEXT)")
                // A URL value keeps the link, its title and its link name.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `url_field_values` (`url` TEXT NOT NULL, `urlTitle` TEXT NOT NULL, `urlLinkName` TEXT NOT NULL, `recordValueID` TEXT, `baseFormFieldValueDbId` INTEGER, `subformFieldValueDbId` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `singlechoice_field_values` (`choice` TEXT NOT NULL, `recordValueID` TEXT, `baseFormFieldValueDbId` INTEGER, `subformFieldValueDbId` TEXT)")
                // All chosen options share the single choices column, so each row holds a
                // multi-choice value as one TEXT string.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `multichoice_field_values` (`choices` TEXT NOT NULL, `recordValueID` TEXT, `baseFormFieldValueDbId` INTEGER, `subformFieldValueDbId` TEXT)")
                // The widest value table: paths, annotation JSON, uploader thread id and URI are
                // NOT NULL TEXT, size is REAL while filesize is INTEGER, and isVideoFileCompressed
                // is stored as INTEGER.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `file_field_values` (`filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileValueId` TEXT NOT NULL, `annotateJson` TEXT NOT NULL, `tempAnnotateJson` TEXT NOT NULL, `fileUploaderThreadId` TEXT NOT NULL, `orgFilePath` TEXT NOT NULL, `uriString` TEXT NOT NULL, `fileValueString` TEXT NOT NULL, `size` REAL NOT NULL, `fileType` TEXT NOT NULL, `filesize` INTEGER NOT NULL, `isVideoFileCompressed` INTEGER NOT NULL, `recordValueID` TEXT, `baseFormFieldValueDbId` INTEGER, `subformFieldValueDbId` TEXT)")
                // room_master_table holds the identity hash that Room reads back on later opens.
                // INSERT OR REPLACE keeps a single row at a fixed id instead of adding one each
                // time this runs.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f97704d71a3d21f65041f161a5d2837')")
            }

            // Drops the eleven entity tables but leaves room_master_table in place; IF EXISTS lets
            // this run on a file where some tables are already missing.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `field_state_info`")
                connection.execSQL("DROP TABLE IF EXISTS `subform_record_state_info`")
                connection.execSQL("DROP TABLE IF EXISTS `subform_field_state_info`")
                connection.execSQL("DROP TABLE IF EXISTS `text_field_values`")
                connection.execSQL("DROP TABLE IF EXISTS `name_field_values`")
                connection.execSQL("DROP TABLE IF EXISTS `address_field_values`")
                connection.execSQL("DROP TABLE IF EXISTS `phonenumber_field_values`")
                connection.execSQL("DROP TABLE IF EXISTS `url_field_values`")
                connection.execSQL("DROP TABLE IF EXISTS `singlechoice_field_values`")
                connection.execSQL("DROP TABLE IF EXISTS `multichoice_field_values`")
                connection.execSQL("DROP TABLE IF EXISTS `file_field_values`")
            }

            // Nothing more is needed once the tables exist.
            public override fun onCreate(connection: SQLiteConnection) {
            }

            // Starts the invalidation tracker on this connection, so that writes to the eleven
            // watched tables can be noticed.
            public override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            // Removes FTS sync triggers before a migration runs; none of the tables here is an FTS
            // table.
            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            // No extra work follows a migration.
            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Checks the eleven tables one after another. For each, it builds the expected column
            // map, reads the table as it exists with read and compares the two. The first table
            // that differs ends the check with false and a message naming that table, and later
            // tables are not examined. Only when every table matches does it return true.
            public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                val _columns0 = LinkedHashMap<String, TableInfo.Column>()
                // The Column arguments are name, type, NOT NULL flag, primary key position,
                // default value and origin. fieldId has position 1 and sessionId position 2,
                // matching PRIMARY KEY(fieldId, sessionId); a column outside the key has 0, and
                // null means no default.
                _columns0["fieldId"] = TableInfo.Column("fieldId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columns0["fieldLinkName"] = TableInfo.Column("fieldLinkName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns0["fieldValueType"] = TableInfo.Column("fieldValueType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns0["sessionId"] = TableInfo.Column("sessionId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                _columns0["isHidden"] = TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns0["isDisabled"] = TableInfo.Column("isDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns0["isSubFormBaseField"] = TableInfo.Column("isSubFormBaseField", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns0["rowID"] = TableInfo.Column("rowID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // The two empty sets mean the table is expected to have no foreign keys and no
                // indices.
                val _info0 = TableInfo("field_state_info", _columns0, LinkedHashSet(), LinkedHashSet())
                // read fetches the table's actual columns, foreign keys and indices from the open
                // connection, for the comparison that follows.
                val _existing0 = read(connection, "field_state_info")
                if (!_info0.equals(_existing0)) {
                    // For example, if the file's sessionId column allowed NULL, the comparison
                    // would fail. The message would then give the table name with this package in
                    // brackets, followed by the expected and the found table info.
                    return ValidationResult(false, "field_state_info(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info0 + "\n Found:\n" + _existing0)
                }
                // In subform_record_state_info, recordId is the only key column, at position 1.
                val _columns1 = LinkedHashMap<String, TableInfo.Column>()
                _columns1["recordId"] = TableInfo.Column("recordId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columns1["sessionId"] = TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns1["baseSubFieldLinkName"] = TableInfo.Column("baseSubFieldLinkName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns1["recordIndex"] = TableInfo.Column("recordIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info1 = TableInfo("subform_record_state_info", _columns1, LinkedHashSet(), LinkedHashSet())
                // Each later table repeats the same build, read and compare steps with its own
                // columns.
                val _existing1 = read(connection, "subform_record_state_info")
                if (!_info1.equals(_existing1)) {
                    return ValidationResult(false, "subform_record_state_info(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info1 + "\n Found:\n" + _existing1)
                }
                val _columns2 = LinkedHashMap<String, TableInfo.Column>()
                // Here fieldId is TEXT at key position 1, where field_state_info has an INTEGER
                // fieldId; each table is checked against its own type.
                _columns2["fieldId"] = TableInfo.Column("fieldId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                _columns2["fieldLinkName"] = TableInfo.Column("fieldLinkName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns2["fieldValueType"] = TableInfo.Column("fieldValueType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns2["isHidden"] = TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns2["isDisabled"] = TableInfo.Column("isDisabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns2["rowID"] = TableInfo.Column("rowID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns2["recordId"] = TableInfo.Column("recordId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info2 = TableInfo("subform_field_state_info", _columns2, LinkedHashSet(), LinkedHashSet())
                val _existing2 = read(connection, "subform_field_state_info")
                if (!_info2.equals(_existing2)) {
                    return ValidationResult(false, "subform_field_state_info(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info2 + "\n Found:\n" + _existing2)
                }
                val _columns3 = LinkedHashMap<String, TableInfo.Column>()
                // value is the only NOT NULL column in text_field_values.
                _columns3["value"] = TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // false here matches the nullable link columns of the CREATE statement; the three
                // link columns repeat with the same flags in every value table below.
                _columns3["recordValueID"] = TableInfo.Column("recordValueID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns3["baseFormFieldValueDbId"] = TableInfo.Column("baseFormFieldValueDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns3["subformFieldValueDbId"] = TableInfo.Column("subformFieldValueDbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info3 = TableInfo("text_field_values", _columns3, LinkedHashSet(), LinkedHashSet())
                val _existing3 = read(connection, "text_field_values")
                if (!_info3.equals(_existing3)) {
                    return ValidationResult(false, "text_field_values(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info3 + "\n Found:\n" + _existing3)
                }
                val _columns4 = LinkedHashMap<String, TableInfo.Column>()
                _columns4["prefix"] = TableInfo.Column("prefix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns4["firstName"] = TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns4["lastName"] = TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns4["suffix"] = TableInfo.Column("suffix", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns4["recordValueID"] = TableInfo.Column("recordValueID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns4["baseFormFieldValueDbId"] = TableInfo.Column("baseFormFieldValueDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns4["subformFieldValueDbId"] = TableInfo.Column("subformFieldValueDbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info4 = TableInfo("name_field_values", _columns4, LinkedHashSet(), LinkedHashSet())
                val _existing4 = read(connection, "name_field_values")
                if (!_info4.equals(_existing4)) {
                    return ValidationResult(false, "name_field_values(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info4 + "\n Found:\n" + _existing4)
                }
                val _columns5 = LinkedHashMap<String, TableInfo.Column>()
                _columns5["addressLine1"] = TableInfo.Column("addressLine1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["addressLine2"] = TableInfo.Column("addressLine2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["districtCity"] = TableInfo.Column("districtCity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["stateProvince"] = TableInfo.Column("stateProvince", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["postalCode"] = TableInfo.Column("postalCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["country"] = TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["latitude"] = TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["longitude"] = TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["recordValueID"] = TableInfo.Column("recordValueID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["baseFormFieldValueDbId"] = TableInfo.Column("baseFormFieldValueDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns5["subformFieldValueDbId"] = TableInfo.Column("subformFieldValueDbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info5 = TableInfo("address_field_values", _columns5, LinkedHashSet(), LinkedHashSet())
                val _existing5 = read(connection, "address_field_values")
                if (!_info5.equals(_existing5)) {
                    return ValidationResult(false, "address_field_values(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info5 + "\n Found:\n" + _existing5)
                }
                val _columns6 = LinkedHashMap<String, TableInfo.Column>()
                _columns6["dialCode"] = TableInfo.Column("dialCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns6["phoneNumber"] = TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns6["selectedRegionCode"] = TableInfo.Column("selectedRegionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns6["recordValueID"] = TableInfo.Column("recordValueID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns6["baseFormFieldValueDbId"] = TableInfo.Column("baseFormFieldValueDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns6["subformFieldValueDbId"] = TableInfo.Column("subformFieldValueDbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info6 = TableInfo("phonenumber_field_values", _columns6, LinkedHashSet(), LinkedHashSet())
                val _existing6 = read(connection, "phonenumber_field_values")
                if (!_info6.equals(_existing6)) {
                    return ValidationResult(false, "phonenumber_field_values(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info6 + "\n Found:\n" + _existing6)
                }
                val _columns7 = LinkedHashMap<String, TableInfo.Column>()
                _columns7["url"] = TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns7["urlTitle"] = TableInfo.Column("urlTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns7["urlLinkName"] = TableInfo.Column("urlLinkName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns7["recordValueID"] = TableInfo.Column("recordValueID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns7["baseFormFieldValueDbId"] = TableInfo.Column("baseFormFieldValueDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns7["subformFieldValueDbId"] = TableInfo.Column("subformFieldValueDbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info7 = TableInfo("url_field_values", _columns7, LinkedHashSet(), LinkedHashSet())
                val _existing7 = read(connection, "url_field_values")
                if (!_info7.equals(_existing7)) {
                    return ValidationResult(false, "url_field_values(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info7 + "\n Found:\n" + _existing7)
                }
                val _columns8 = LinkedHashMap<String, TableInfo.Column>()
                _columns8["choice"] = TableInfo.Column("choice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns8["recordValueID"] = TableInfo.Column("recordValueID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns8["baseFormFieldValueDbId"] = TableInfo.Column("baseFormFieldValueDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns8["subformFieldValueDbId"] = TableInfo.Column("subformFieldValueDbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info8 = TableInfo("singlechoice_field_values", _columns8, LinkedHashSet(), LinkedHashSet())
                val _existing8 = read(connection, "singlechoice_field_values")
                if (!_info8.equals(_existing8)) {
                    return ValidationResult(false, "singlechoice_field_values(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info8 + "\n Found:\n" + _existing8)
                }
                val _columns9 = LinkedHashMap<String, TableInfo.Column>()
                // choices is checked as NOT NULL TEXT, matching how all options are stored in one
                // column.
                _columns9["choices"] = TableInfo.Column("choices", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns9["recordValueID"] = TableInfo.Column("recordValueID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns9["baseFormFieldValueDbId"] = TableInfo.Column("baseFormFieldValueDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns9["subformFieldValueDbId"] = TableInfo.Column("subformFieldValueDbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info9 = TableInfo("multichoice_field_values", _columns9, LinkedHashSet(), LinkedHashSet())
                val _existing9 = read(connection, "multichoice_field_values")
                if (!_info9.equals(_existing9)) {
                    return ValidationResult(false, "multichoice_field_values(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info9 + "\n Found:\n" + _existing9)
                }
                val _columns10 = LinkedHashMap<String, TableInfo.Column>()
                // file_field_values has sixteen columns, the most of any table; every one up to
                // isVideoFileCompressed is NOT NULL.
                _columns10["filePath"] = TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["fileName"] = TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["fileValueId"] = TableInfo.Column("fileValueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // Both annotation JSON columns must be non-null, so a file row always needs a
                // stored string for each.
                _columns10["annotateJson"] = TableInfo.Column("annotateJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["tempAnnotateJson"] = TableInfo.Column("tempAnnotateJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["fileUploaderThreadId"] = TableInfo.Column("fileUploaderThreadId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["orgFilePath"] = TableInfo.Column("orgFilePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["uriString"] = TableInfo.Column("uriString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["fileValueString"] = TableInfo.Column("fileValueString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // size must read back as REAL and filesize as INTEGER; swapping the two types in
                // either place fails this check.
                _columns10["size"] = TableInfo.Column("size", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["fileType"] = TableInfo.Column("fileType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["filesize"] = TableInfo.Column("filesize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["isVideoFileCompressed"] = TableInfo.Column("isVideoFileCompressed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["recordValueID"] = TableInfo.Column("recordValueID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["baseFormFieldValueDbId"] = TableInfo.Column("baseFormFieldValueDbId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                _columns10["subformFieldValueDbId"] = TableInfo.Column("subformFieldValueDbId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val _info10 = TableInfo("file_field_values", _columns10, LinkedHashSet(), LinkedHashSet())
                val _existing10 = read(connection, "file_field_values")
                if (!_info10.equals(_existing10)) {
                    return ValidationResult(false, "file_field_values(" + "com.zoho.creator.ui.form.localstorage).\n Expected:\n" + _info10 + "\n Found:\n" + _existing10)
                }
                // Reached only when all eleven tables match; a null message marks success.
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * No auto-migration specs are needed, in line with the empty list from createAutoMigrations.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    /**
     * Each of the eleven DAO interfaces maps to an empty list, so none of them needs a type
     * converter supplied to the builder.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val converters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        converters[FieldStateInfoDao::class] = emptyList()
        converters[SingleChoiceFieldValuesDao::class] = emptyList()
        converters[TextFieldValuesDao::class] = emptyList()
        converters[FileFieldValuesDao::class] = emptyList()
        converters[NameFieldValuesDao::class] = emptyList()
        converters[MultiChoiceFieldValuesDao::class] = emptyList()
        converters[AddressFieldValuesDao::class] = emptyList()
        converters[SubformFieldStateDao::class] = emptyList()
        converters[SubformRecordStateDao::class] = emptyList()
        converters[URLFieldValueDao::class] = emptyList()
        converters[PhoneNumberFieldValuesDao::class] = emptyList()
        return converters
    }

    /**
     * Same pattern as the getters above: the first call builds the DAO, and later calls return the
     * cached one.
     */
    override fun getSubformRecordStateDao(): SubformRecordStateDao = _subformRecordStateDao.value as SubformRecordStateDao

    override fun getSubformFieldStateDao(): SubformFieldStateDao = _subformFieldStateDao.value as SubformFieldStateDao

    /**
     * Each getter reads only its own lazy field, so asking for one DAO never builds another.
     */
    override fun getTextFieldValuesDao(): TextFieldValuesDao = _textFieldValuesDao.value as TextFieldValuesDao

    override fun getNameFieldValuesDao(): NameFieldValuesDao = _nameFieldValuesDao.value as NameFieldValuesDao

    override fun getAddressFieldValuesDao(): AddressFieldValuesDao = _addressFieldValuesDao.value as AddressFieldValuesDao

    override fun getPhoneNumberFieldValuesDao(): PhoneNumberFieldValuesDao = _phoneNumberFieldValuesDao.value as PhoneNumberFieldValuesDao

    override fun getUrlFieldValuesDao(): URLFieldValueDao = _urlFieldValuesDao.value as URLFieldValueDao

    override fun getSingleChoiceFieldValuesDao(): SingleChoiceFieldValuesDao = _singleChoiceFieldValuesDao.value as SingleChoiceFieldValuesDao

    override fun getMultiChoiceFieldValuesDao(): MultiChoiceFieldValuesDao = _multiChoiceFieldValuesDao.value as MultiChoiceFieldValuesDao
}
