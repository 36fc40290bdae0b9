/*
 * Gathers unrelated jobs on one class: a random database key kept encrypted by an Android Keystore
 * key in SharedPreferences, attachment queries on a Room database, filtered application loading,
 * request attributes for a messaging registration, and draining a channel into batches. Each
 * constructor fills the same untyped fields with different objects, and each method casts them
 * back to what one constructor stored, so a method works only on an instance built by its matching
 * constructor. The key path tries loadStoredKey, then a legacy key, then a new key stored by
 * saveEncryptedKey, all through getOrCreateSecretKey.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.sqlite.db.SupportSQLiteStatement

import com.zoho.apptics.core.AppticsDB_Impl

import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.ExecutionException
import java.util.regex.Pattern

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyStoreManager {
    /**
     * Holds a Context, Application, callback, database, event source or app handle depending on
     * the constructor; the other fields likewise change type per constructor, so read each
     * method's casts before reusing a field.
     */
    val context: Any?
    var prefs: Any?
    val legacyPrefs: Any?
    val dbName: Any?
    var keyConfig: Any?
    var keyAlias: Any? = null

    /**
     * Key-storage constructor, the only one that stores a Context, a String database name, a
     * KeyConfig and SharedPreferences, which the key methods all need; Java callers also get a
     * one-argument overload using the default KeyConfig.
     */
    @JvmOverloads
    constructor(context: Context, keyConfig: KeyConfig = KeyConfig()) {
        this.context = context
        this.dbName = "iamoauthlib_enc.db"
        this.keyConfig = keyConfig
        this.keyAlias = "sqlcipher_master_key"
        // Each character outside letters, digits, dot, underscore and hyphen becomes an underscore
        // so the per-database preferences file name stays plain; the fixed name here passes
        // through unchanged.
        val sanitizedName = Pattern.compile("[^a-zA-Z0-9._-]").matcher("iamoauthlib_enc.db").replaceAll("_")
        prefs = context.getSharedPreferences("db_encryption_prefs_$sanitizedName", Context.MODE_PRIVATE)
        // Preferences without the per-database suffix, read only when an already encrypted file
        // needs its key migrated.
        legacyPrefs = context.getSharedPreferences("db_encryption_prefs", Context.MODE_PRIVATE)
    }

    /**
     * Application-list constructor for loadFilteredApplications: dbName holds an AppsFilter
     * restored from saved preferences, defaulting to filter id 1 and no workspace, with no search
     * text.
     */
    constructor(application: Application) {
        this.context = application
        // The preference fields hold empty lists here, so casting them to SharedPreferences in the
        // key methods would fail on this instance.
        prefs = ArrayList<Any?>()
        legacyPrefs = ArrayList<Any?>()
        val filterId = application.getSharedPreferences("FilterForZCApplicationsInDashBoard", 0)
            .getInt("currentAppsFilterId", 1)
        val workspaceId = application.getSharedPreferences("FilterForZCApplicationsInDashBoard", 0)
            .getString("currentAppsWorkSpaceIdForWorkSpaceFilter", null)
        val filter = AppsFilter()
        filter.filterId = filterId
        filter.searchText = null
        dbName = filter
        (dbName as AppsFilter).workspaceId = workspaceId
        val selectedFilters = ArrayList<Int>()
        selectedFilters.add(1)
        // keyConfig holds a FilterSelection with only filter 1 selected rather than a KeyConfig.
        this.keyConfig = FilterSelection(selectedFilters)
    }

    constructor(
        first: Function1<Any?, Any?>,
        second: Function2<Any?, Any?, Any?>,
        third: Function1<Any?, Any?>,
        fourth: Function2<Any?, Any?, Any?>,
        fifth: Function1<Any?, Any?>,
        sixth: Function3<Any?, Any?, Any?, Any?>?,
    ) {
        this.context = first
        this.dbName = second
        this.keyConfig = third
        this.keyAlias = fourth
        this.prefs = fifth
        this.legacyPrefs = sixth
    }

    /**
     * Attachment constructor: every adapter and statement is bound to the same database;
     * executeForId uses the statement in prefs and getAttachments the database in context.
     */
    constructor(database: AppticsDB_Impl?) {
        this.context = database
        dbName = AttachmentInsertAdapter(1, database, false)
        keyConfig = AttachmentUpdateAdapter(1, database, false)
        keyAlias = AttachmentUpdateAdapter(2, database, false)
        prefs = AttachmentStatement(database, 3)
        legacyPrefs = AttachmentStatement(database, 4)
    }

    /**
     * Batching constructor used by flushQueue: prefs holds a channel created with capacity
     * Int.MAX_VALUE, legacyPrefs the queue drained items collect in, and dbName the handler that
     * receives each batch.
     */
    constructor(source: EventSource?, settings: EventSettings?) {
        val handler = BatchHandler(3)
        this.context = source
        dbName = handler
        this.keyConfig = settings
        keyAlias = AtomicFlag(false)
        prefs = ChannelFactory.create(Int.MAX_VALUE, null, UndeliveredHandler(this, 1), 2)
        legacyPrefs = BatchQueue()
    }

    constructor(
        owner: OwnerScope?,
        source: ContextSource?,
        state: StateSource,
        items: ItemSource?,
        resultSink: ResultSink?,
        eventSink: EventSink?,
        parentScope: OwnerScope?,
    ) {
        this.context = source
        this.dbName = state
        this.keyConfig = items
        this.keyAlias = resultSink
        this.prefs = eventSink
        this.legacyPrefs = parentScope
    }

    /**
     * Request-attribute constructor for addDefaultAttributes: context holds the app handle, dbName
     * its metadata, keyAlias and prefs the lazy user-agent and heartbeat providers, legacyPrefs
     * the installations API.
     */
    constructor(
        app: AppHandle,
        metadata: AppMetadata?,
        userAgentProvider: LazyProvider?,
        heartbeatProvider: LazyProvider?,
        installations: InstallationsApi?,
    ) {
        app.ensureActive()
        val appContext = app.applicationContext
        val rpcClient = RpcClient(appContext)
        this.context = app
        this.dbName = metadata
        keyConfig = rpcClient
        this.keyAlias = userAgentProvider
        this.prefs = heartbeatProvider
        this.legacyPrefs = installations
    }

    @Suppress("unused")
    fun getOrCreateDatabaseKey(): String {
        val storedCreateKey = loadStoredKey("encrypted_key", "encrypted_key_iv", "encrypted_key_algorithm")
        if (storedCreateKey != null) {
            return storedCreateKey
        }

        // An existing database file without the plain SQLite header is already encrypted;
        // its key may still be kept in the legacy preferences.
        val dbFile = (context as Context).getDatabasePath(dbName as String)
        var needsMigration = false

        // A missing or empty file skips the header check and goes straight to a new key.
        if (dbFile.exists() && dbFile.length() > 0) {
            try {
                java.io.FileInputStream(dbFile).use { fis ->
                    val header = ByteArray(16)
                    // A read returning fewer than 16 bytes leaves needsMigration false.
                    if (fis.read(header) >= 16) {
                        val headerStr = String(header, Charsets.UTF_8)
                        // No plain SQLite header: the file is encrypted
                        needsMigration = !headerStr.contains("SQLite format 3")
                    }
                }
            } catch (e: Exception) {
                // An unreadable file is treated as not needing migration
            }
        }

        if (needsMigration) {
            // Only the legacy preferences are read here; loadStoredKey already found both current
            // entries absent.
            val oldKeyRaw = legacyPrefs as SharedPreferences
            val oldEnc = oldKeyRaw.getString("encrypted_key", null)
            val oldIv = oldKeyRaw.getString("encrypted_key_iv", null)

            // With either legacy value missing, control falls through to generating a new key.
            if (oldEnc != null && oldIv != null) {
                var oldKey: String? = null
                try {
                    val encryptedBytes = Base64.decode(oldEnc, Base64.NO_WRAP)
                    val ivBytes = Base64.decode(oldIv, Base64.NO_WRAP)

                    // Legacy entries are decrypted with AES_GCM
                    val legacyAlgo = KeyAlgorithm.AES_GCM

                    val cipher = Cipher.getInstance(legacyAlgo.transformation())
                    // The Keystore key comes from the same alias as current keys; if none exists
                    // one is generated, and decryption then fails into the catch below.
                    val key = getOrCreateSecretKey(legacyAlgo)
                    val spec = GCMParameterSpec(legacyAlgo.tagLength(), ivBytes)
                    cipher.init(Cipher.DECRYPT_MODE, key, spec)

                    oldKey = String(cipher.doFinal(encryptedBytes), Charsets.UTF_8)
                } catch (_: Exception) {
                    // Fallback to new key if decryption fails
                }

                // Save the legacy key into this database's preferences.
                if (oldKey != null && saveEncryptedKey(this, oldKey, 14)) {
                    // Returned only after the re-encrypted copy was committed; a failed save falls
                    // through to a new key.
                    return oldKey
                }
            }
        }

        // Length is in bytes; for example a keyLength of 32 gives 32 random bytes and a
        // 44-character Base64 string without line breaks.
        val newKeyBytes = ByteArray((keyConfig as KeyConfig).keyLength)
        SecureRandom().nextBytes(newKeyBytes)
        val newKey = Base64.encodeToString(newKeyBytes, Base64.NO_WRAP)

        // Bit 16 is clear, so the write is a synchronous commit; the key is returned only once stored.
        if (!saveEncryptedKey(this, newKey, 14)) {
            throw SecurityException("Could not store database key.")
        }
        return newKey
    }

    /**
     * Returns the Keystore key under keyAlias, first generating it for encryption and decryption
     * with the block modes and paddings of the given algorithm if the alias is absent. An existing
     * key is returned as is, whatever modes it was created with.
     */
    fun getOrCreateSecretKey(iy: KeyAlgorithm): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // An AndroidKeyStore instance must be loaded, with a null parameter, before its aliases
        // can be queried.
        keyStore.load(null)
        val alias = keyAlias as String

        if (!keyStore.containsAlias(alias)) {
            val keyGenerator = KeyGenerator.getInstance(iy.keyAlgorithm(), "AndroidKeyStore")
            val builder = KeyGenParameterSpec.Builder(
                alias,
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
                .setBlockModes(*iy.blockModes())
                .setEncryptionPaddings(*iy.encryptionPaddings())

            keyGenerator.init(builder.build())
            keyGenerator.generateKey()
        }

        return keyStore.getKey(alias, null) as SecretKey
    }

    /**
     * Decrypts the key stored under the given preference names with the matching Keystore key.
     * Returns null only when both key and IV are absent; one without the other throws, and any
     * Base64, cipher or Keystore error is rethrown as SecurityException wrapping the cause.
     */
    fun loadStoredKey(
        encryptedKeyName: String,
        ivName: String,
        algorithmName: String,
    ): String? {
        val storedPrefs = prefs as SharedPreferences
        val encryptedKey = storedPrefs.getString(encryptedKeyName, null)
        val iv = storedPrefs.getString(ivName, null)

        // Both missing means no key was saved for this database yet, so the caller migrates or
        // creates one.
        if (encryptedKey == null && iv == null) {
            return null
        }

        if (encryptedKey == null || iv == null) {
            throw SecurityException("Stored database key metadata is incomplete.")
        }

        // A missing algorithm entry means AES_GCM, and an unrecognised stored name also falls back
        // to AES_GCM.
        val algorithm = storedPrefs.getString(algorithmName, KeyAlgorithm.AES_GCM.storageName())
        val iy = KeyAlgorithm.all().find { it.storageName() == algorithm } ?: KeyAlgorithm.AES_GCM

        return try {
            val encryptedBytes = Base64.decode(encryptedKey, Base64.NO_WRAP)
            val ivBytes = Base64.decode(iv, Base64.NO_WRAP)

            val cipher = Cipher.getInstance(iy.transformation())
            val key = getOrCreateSecretKey(iy)
            // A GCMParameterSpec is built whichever algorithm was chosen, with the tag length
            // taken from that algorithm.
            val spec = GCMParameterSpec(iy.tagLength(), ivBytes)

            cipher.init(
                Cipher.DECRYPT_MODE,
                key,
                spec
            )

            String(cipher.doFinal(encryptedBytes), Charsets.UTF_8)
        } catch (e: Exception) {
            throw SecurityException(
                "Could not decrypt database key. Keystore definition may have changed.",
                e
            )
        }
    }

    /**
     * Runs the shared statement with the id bound to its first parameter inside a transaction. If
     * the update throws, the transaction ends without being marked successful and rolls back, and
     * the statement is still released to its holder.
     */
    fun executeForId(id: Int) {
        val db = context as AppticsDB_Impl
        // Room's check that this blocking call is not made inside a suspending transaction.
        db.assertNotSuspendingTransaction()
        val sharedStatement = prefs as AttachmentStatement
        val statement: SupportSQLiteStatement = sharedStatement.acquire()
        statement.bindLong(1, id.toLong())
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            sharedStatement.release(statement)
        }
    }

    /**
     * Reads every attachment row for one feedback row into entities, in a list presized to the
     * cursor's row count; no matching rows gives an empty list.
     */
    fun getAttachments(feedbackRowId: Int): ArrayList<AttachmentEntity> {
        val query = SqlQuery.obtain(1, "SELECT * FROM AttachmentEntity WHERE feedbackRowId = ?")
        query.bindLong(1, feedbackRowId.toLong())
        val db = context as AppticsDB_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.query(query, null)
        val list: ArrayList<AttachmentEntity>
        try {
            // Column indexes are resolved once by name, before the loop.
            val feedbackRowIdIndex = CursorColumns.indexOrThrow(cursor, "feedbackRowId")
            val rowIdIndex = CursorColumns.indexOrThrow(cursor, "rowId")
            val fileUriIndex = CursorColumns.indexOrThrow(cursor, "fileUri")
            val isLogFileIndex = CursorColumns.indexOrThrow(cursor, "isLogFile")
            val isDiagnosticsFileIndex = CursorColumns.indexOrThrow(cursor, "isDiagnosticsFile")
            val isImageFileIndex = CursorColumns.indexOrThrow(cursor, "isImageFile")
            val syncFailedCounterIndex = CursorColumns.indexOrThrow(cursor, "syncFailedCounter")
            list = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val entity = AttachmentEntity(cursor.getInt(feedbackRowIdIndex))
                entity.rowId = cursor.getInt(rowIdIndex)
                // A null fileUri throws NullPointerException from the non-null assertion; the
                // finally block still closes the cursor and releases the query.
                entity.fileUri = (if (cursor.isNull(fileUriIndex)) null else cursor.getString(fileUriIndex))!!
                // Flags are stored as integers and any non-zero value reads as true, so 1 and 2
                // both give true.
                entity.isLogFile = cursor.getInt(isLogFileIndex) != 0
                entity.isDiagnosticsFile = cursor.getInt(isDiagnosticsFileIndex) != 0
                entity.isImageFile = cursor.getInt(isImageFileIndex) != 0
                entity.syncFailedCounter = cursor.getInt(syncFailedCounterIndex)
                list.add(entity)
            }
        } finally {
            cursor.close()
            query.release()
        }
        return list
    }

    /**
     * On the IO dispatcher, runs FilterTask with the saved filter id and workspace, then QueryTask
     * with the filter's search text, returning only the second result.
     */
    suspend fun loadFilteredApplications(): Any? {
        val filter = dbName as AppsFilter
        withContext(Dispatchers.IO, FilterTask(this, filter.filterId, filter.workspaceId, null, 9))
        val searchText = filter.searchText
        return withContext(Dispatchers.IO, QueryTask(this, searchText, null, 7))
    }

    /**
     * Fills the bundle with fixed and app-derived attributes, then optional entries: the API key
     * when includeApiKey is true, an installation auth token when one is fetched, the installation
     * id, and heartbeat entries only when both lazy providers return a value and a global
     * heartbeat is due. The token and id come through TaskUtils.await.
     */
    fun addDefaultAttributes(sender: String, bundle: Bundle, includeApiKey: Boolean) {
        bundle.putString("scope", "*")
        bundle.putString("sender", sender)
        bundle.putString("subtype", sender)
        val app = context as AppHandle
        app.ensureActive()
        bundle.putString("gmp_app_id", app.options.applicationId)
        bundle.putString("gmsv", (dbName as AppMetadata).gmsVersionCode().toString())
        bundle.putString("osv", Build.VERSION.SDK_INT.toString())
        bundle.putString("app_ver", (dbName as AppMetadata).appVersionCode())
        val metadata = dbName as AppMetadata
        // Locks the metadata so only one caller at a time checks for and loads a missing version
        // name.
        val versionName = synchronized(metadata) {
            if (metadata.versionName == null) {
                metadata.loadPackageInfo()
            }
            metadata.versionName
        }
        bundle.putString("app_ver_name", versionName)
        val namedApp = context as AppHandle
        namedApp.ensureActive()
        val appName = namedApp.name
        var nameHash = "[HASH-ERROR]"
        try {
            // Flags 11 are Base64 NO_PADDING (1), NO_WRAP (2) and URL_SAFE (8), so the 20-byte
            // SHA-1 digest becomes 27 URL-safe characters with no padding or line break.
            nameHash = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(appName.toByteArray()), 11)
        } catch (e: NoSuchAlgorithmException) {
            // The placeholder hash is sent instead
        }
        bundle.putString("firebase-app-name-hash", nameHash)
        if (includeApiKey) {
            val keyedApp = context as AppHandle
            keyedApp.ensureActive()
            bundle.putString("Goog-Api-Key", keyedApp.options.apiKey)
        }
        try {
            // A failed or interrupted token fetch is logged and the token entry left out, while
            // the rest of the bundle is still built.
            val token = (TaskUtils.await((legacyPrefs as InstallationsClient).fetchAuthToken()) as InstallationToken).token
            if (!TextUtils.isEmpty(token)) {
                bundle.putString("Goog-Firebase-Installations-Auth", token)
            }
        } catch (e: ExecutionException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        } catch (e: InterruptedException) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e)
        }
        // Unlike the token fetch, a failure here is not caught and propagates out of this method.
        bundle.putString("appid", TaskUtils.await((legacyPrefs as InstallationsClient).fetchId()) as String)
        bundle.putString("cliv", "fcm-25.1.1")
        // Heartbeat entries need both providers to return a non-null value.
        val heartbeatSource = (prefs as LazyProvider).get() as HeartbeatSource?
        val userAgentSource = (keyAlias as LazyProvider).get() as UserAgentSource?
        if (heartbeatSource != null && userAgentSource != null) {
            val controller = heartbeatSource as HeartbeatController
            // The controller lock is held across checking and recording, so for one controller
            // these run as a single step.
            val heartbeatType = synchronized(controller) {
                val now = System.currentTimeMillis()
                val storage = controller.storageProvider.get() as HeartbeatStorage
                val shouldSend = synchronized(storage) {
                    storage.shouldSend(HeartbeatStorage.globalKey, now)
                }
                if (shouldSend) {
                    synchronized(storage) {
                        val date = storage.formatDate(System.currentTimeMillis())
                        storage.store.update(StorageTask(15, storage, date))
                    }
                    HeartbeatType.GLOBAL
                } else {
                    HeartbeatType.NONE
                }
            }
            // With NONE, neither the log type nor the user agent is added.
            if (heartbeatType != HeartbeatType.NONE) {
                bundle.putString("Firebase-Client-Log-Type", heartbeatType.code().toString())
                bundle.putString("Firebase-Client", userAgentSource.userAgent())
            }
        }
    }

    /**
     * Moves a pending encrypted key, IV and algorithm into the current key entries and deletes the
     * pending ones in one editor commit, applied together. Returns false with nothing changed when
     * the pending key or IV is missing, otherwise the commit result.
     */
    @Suppress("unused")
    fun promotePendingKey(): Boolean {
        val storedPrefs = prefs as SharedPreferences
        val pendingEncryptedKey = storedPrefs.getString("pending_encrypted_key", null) ?: return false
        val pendingIv = storedPrefs.getString("pending_encrypted_key_iv", null) ?: return false
        // The elvis fallback covers a stored null; a missing entry already yields AES_GCM through
        // the default.
        val pendingAlgorithm = storedPrefs.getString("pending_encrypted_key_algorithm", KeyAlgorithm.AES_GCM.storageName())
            ?: KeyAlgorithm.AES_GCM.storageName()

        return storedPrefs.edit()
            .putString("encrypted_key", pendingEncryptedKey)
            .putString("encrypted_key_iv", pendingIv)
            .putString("encrypted_key_algorithm", pendingAlgorithm)
            .remove("pending_encrypted_key")
            .remove("pending_encrypted_key_iv")
            .remove("pending_encrypted_key_algorithm")
            .commit()
    }

    @Suppress("unused")
    fun clearPendingKey() {
        (prefs as SharedPreferences).edit()
            .remove("pending_encrypted_key")
            .remove("pending_encrypted_key_iv")
            .remove("pending_encrypted_key_algorithm")
            .commit()
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun flushQueue(keyStoreManager: KeyStoreManager, error: Throwable) {
            val queue = keyStoreManager.legacyPrefs as BatchQueue
            val action = keyStoreManager.prefs as EventChannel
            if (action.close(false, error)) {
                var next = action.poll()
                while (next !is ChannelClosed) {
                    ChannelResults.verify(next)
                    queue.addLast(next)
                    next = action.poll()
                }

                if (queue.isEmpty()) return

                (keyStoreManager.dbName as Function1<Any?, Any?>).invoke(ArrayList(queue))
                queue.clear()
            }
        }

        @JvmStatic
        @Throws(Exception::class)
        fun saveEncryptedKey(
            keyStoreManager: KeyStoreManager,
            newKey: String,
            flags: Int,
        ): Boolean {
            // For example flags 14 (binary 01110) has bit 16 clear, so commit is used; flags 30
            // sets it and apply is used.
            val location = (flags and 16) == 0
            val keyData = newKey.toByteArray(Charsets.UTF_8)

            val keyStore = keyStoreManager.keyConfig as KeyConfig
            val algorithm = keyStore.algorithm
            val cipher = Cipher.getInstance(algorithm.transformation())
            cipher.init(
                Cipher.ENCRYPT_MODE,
                keyStoreManager.getOrCreateSecretKey(algorithm)
            )

            val encryptedKey = cipher.doFinal(keyData)
            // No IV was passed to init, so the cipher generated a fresh one, which must be stored
            // with the ciphertext for loadStoredKey to decrypt.
            val iv = cipher.iv

            val edit = (keyStoreManager.prefs as SharedPreferences).edit()
                .putString("encrypted_key", Base64.encodeToString(encryptedKey, Base64.NO_WRAP))
                .putString("encrypted_key_iv", Base64.encodeToString(iv, Base64.NO_WRAP))
                .putString("encrypted_key_algorithm", keyStore.algorithm.storageName())
            return if (location) {
                edit.commit()
            } else {
                edit.apply()
                true
            }
        }
    }
}
