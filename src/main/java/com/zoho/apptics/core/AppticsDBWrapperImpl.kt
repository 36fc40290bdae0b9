/*
 * Provides the single cached Room AppticsDB for the process. When local data encryption is on, a
 * plain apptics-core.db file is first converted into a SQLCipher-encrypted copy. Room then opens
 * it with the migration chain and a SupportFactory built from the key. getInstance holds a mutex
 * while it checks, encrypts and builds, so callers running at the same time wait, and only the
 * first builds the database.
 */
package com.zoho.apptics.core

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.di.AppticsCoreGraph
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

internal class AppticsDBWrapperImpl(private val dbKey: DBKey, private val context: Context) :
    AppticsDBWrapper {

    companion object {

        /**
         * Shared by every wrapper through the companion object. It stays null until getInstance
         * builds the database.
         */
        internal var INSTANCE: AppticsDB? = null
    }

    private val encryptionMutex = Mutex()

    @SuppressLint("RestrictedApi")
    private suspend fun encryptDbIfNecessary() {
        withContext(Dispatchers.IO) {
            // With the flag off, the database file is left untouched.
            if (AppticsModule.localDataEncryption) {
                // The native libraries must be loaded before any SQLCipher call.
                SQLiteDatabase.loadLibs(context)
                var tempFile: File? = null
                try {
                    var existingDb = context.getDatabasePath("apptics-core.db")
                    // If no file exists there is nothing to convert, and Room creates the database
                    // fresh.
                    if (!existingDb.exists()) return@withContext
                    val database: SQLiteDatabase = try {
                        // If opening fails, the error is logged and the file is left as it is for
                        // Room to open.
                        SQLiteDatabase.openDatabase(existingDb.absolutePath, "", null, SQLiteDatabase.OPEN_READWRITE)
                    }catch (e: Exception) {
                        DebugLogger.error("AppticsDBWrapper", e)
                        return@withContext
                    }
                    delay(800)
                    // The encrypted copy is built in the cache directory and replaces the original
                    // only once it is complete.
                    tempFile = File.createTempFile("temp", ".db", context.cacheDir)
                    val key = dbKey.key
                    // The key is inserted into the ATTACH statement, so the export below writes
                    // into a file encrypted with that key.
                    database.rawExecSQL("ATTACH DATABASE '${tempFile.path}' AS encrypted KEY '$key';")
                    // The export copies the schema and all data into the attached database.
                    database.rawExecSQL("SELECT sqlcipher_export('encrypted');")
                    database.rawExecSQL("DETACH DATABASE encrypted;")
                    val encryptedDb = SQLiteDatabase.openDatabase(tempFile.path, key, null, SQLiteDatabase.OPEN_READWRITE)
                    // Copying the version keeps Room's schema version, so only the migrations
                    // still needed will run.
                    encryptedDb.version = database.version
                    encryptedDb.close()
                    database.close()
                    // The plain file is deleted and the encrypted file takes its name.
                    existingDb.delete()
                    tempFile.renameTo(existingDb)
                }catch (e: Exception) {
                    //If error occures delete temp file and clear apptics db created if any
                    DebugLogger.error("AppticsDBWrapper", e)
                    // On failure the partial copy and the database file are both removed, so Room
                    // starts with an empty database.
                    tempFile?.delete()
                    try {
                        context.getDatabasePath("apptics-core.db")?.delete()
                    } catch (e: Exception) {
                        DebugLogger.error("AppticsDBWrapper", e)
                    }
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override suspend fun getInstance(): AppticsDB {
        return withContext(Dispatchers.IO) {
            // The lock is taken before the null check, so a second caller waits and then finds
            // INSTANCE already set.
            encryptionMutex.lock()
            try {
                if (INSTANCE == null) {
                    encryptDbIfNecessary()
                    val builder: RoomDatabase.Builder<AppticsDB> = AppticsCoreGraph.appContext.let {
                        Room.databaseBuilder(
                            it,
                            AppticsDB::class.java,
                            "apptics-core.db"
                        ).addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .addMigrations(MIGRATION_5_6)
                            .addMigrations(MIGRATION_6_7)
                    }
                    if (AppticsModule.localDataEncryption) {
                        // The passphrase comes from AppticsCoreGraph.dbKey, so it must match the
                        // key used in encryptDbIfNecessary or Room cannot open the file.
                        val passPhrase =
                            SQLiteDatabase.getBytes(AppticsCoreGraph.dbKey.key.toCharArray())
                        builder.openHelperFactory(SupportFactory(passPhrase))
                    }
                    INSTANCE = builder.build()
                }
                INSTANCE!!
            } finally {
                // Unlocking in finally releases the mutex even when encryption or build throws.
                encryptionMutex.unlock()
            }
        }
    }
}
