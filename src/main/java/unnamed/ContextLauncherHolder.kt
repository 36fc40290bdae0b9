/*
 * Holds three untyped slots (primary, secondary, tertiary) plus a kind tag, and each constructor
 * fills them for one role. The roles are keyset loading and primitive building, RSA-wrapped
 * AES-GCM keys, a cache-table DAO, HTML serialization callbacks, layout invalidation queues,
 * push-notification display, transport-stream track output, and form and splash callbacks. Methods
 * cast the slots to the types their role expects, so a method works only on an instance built by
 * the matching constructor. Within a role, call order matters: for example, init must run before
 * consume, and createFromKeyset builds the entry list that getPrimitive indexes by key position.
 */
package unnamed

import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import androidx.core.graphics.drawable.IconCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.zoho.accounts.zohoaccounts.database.AppDatabase
import com.zoho.creator.app.SplashScreen
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.TaskCompleteListener
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.form.FormFieldFragment
import com.zoho.creator.ui.form.FormViewFragment
import com.zoho.creator.ui.form.R

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.KeyStore
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.ReentrantLock

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/**
 * Most overrides cast the slots straight to their own types, so calling an interface method that
 * belongs to another role fails at the cast. inputContentInfo, requestPermission and
 * approachOffset are the exceptions, since they ignore the slots.
 */
class ContextLauncherHolder : NodeFilterCallback, ContentInfoSource, ResultCallback, SectionDataReader,
    SnapOffsetProvider, SwipeMenuClickListener, InputPredicate, TaskStateListener, CompleterResolver,
    RootCheckCallback, TaskCompleteListener {

    /**
     * Set by the constructors; in this class only toString reads it, and only the value 22 (the
     * keyset constructor) changes the output.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Its type depends on the constructor, e.g. a keyset, a database, a cache directory, an
     * executor or a track format; methods cast it without checking.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Like primary, its type is fixed by the constructor that ran; for the HTML callbacks it is
     * the appender the markup is written to.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Like primary, typed by the constructor; some methods replace it later, e.g. init stores the
     * track output here and dispatchOnce clears it.
     */
    @JvmField
    var tertiary: Any? = null

    companion object {
        @JvmField
        var instance: ContextLauncherHolder? = null

        @JvmField
        val pool = FormApiClient(12)

        /**
         * Tag names that openElement checks to decide whether a leading newline in the first text
         * child needs an extra newline written before it.
         */
        @JvmField
        val preTagNames = arrayOf("pre", "listing", "textarea")

        /**
         * Turns each key into a serialization, parses it through the global registry and collects
         * one entry per key in keyList order. Index i of the result therefore matches
         * keyset.key(i), which getPrimitive relies on. A key that fails to parse becomes a null
         * entry instead of aborting the load.
         */
        @JvmStatic
        fun createFromKeyset(keyset: SourceProto): ContextLauncherHolder? {
            if (keyset.keyCount() > 0) {
                val entries = ArrayList<Any?>(keyset.keyCount())
                for (key in keyset.keyList() as List<KeysetKey>) {
                    val keyId = key.keyId()
                    // RAW-prefix keys carry no id requirement; any other prefix type requires the
                    // key's own id, e.g. keyId 42 gives idRequirement 42.
                    val idRequirement: Int? = if (key.outputPrefixType() == OutputPrefixType.RAW) null else keyId
                    val serialization = try {
                        ProtoKeySerialization.create(
                            key.keyData().typeUrl(),
                            key.keyData().value(),
                            key.keyData().keyMaterialType(),
                            key.outputPrefixType(),
                            idRequirement
                        )
                    } catch (e: GeneralSecurityException) {
                        // A serialization failure aborts the whole load with error code 23, unlike
                        // a parse failure, which only nulls that one entry.
                        throw ErrorCodeException("Creating a protokey serialization failed", 23, e)
                    }
                    try {
                        val parsedKey = KeyParserRegistry.global.parseKey(serialization)
                        // ENABLED, DISABLED and DESTROYED keys all get an entry; any other status
                        // throws here and is caught below as a null entry.
                        when (key.status()) {
                            ProtoTimestamp.ENABLED, ProtoTimestamp.DISABLED, ProtoTimestamp.DESTROYED -> entries.add(
                                KeysetEntry(parsedKey)
                            )
                            else -> throw GeneralSecurityException("Unknown key status")
                        }
                    } catch (e: GeneralSecurityException) {
                        // Adding null rather than skipping keeps entries aligned with key
                        // positions; getPrimitive then has no full primitive for this key and uses
                        // only the legacy one.
                        entries.add(null)
                    }
                }
                // Wrapped unmodifiable so the positional alignment with the keyset cannot be
                // broken after construction.
                return ContextLauncherHolder(keyset, Collections.unmodifiableList(entries))
            }
            // A keyset with no keys is reported through failSecurity; the null return is reached
            // only if that call returns normally.
            MultiFunctionAdapter.failSecurity("empty keyset")
            return null
        }

        /**
         * Reverses encryptWithKeystore. It loads the RSA private key under alias "z_iam_pri_key"
         * from the keystore file (empty password), decrypts the base64 input with OAEP, and splits
         * the plaintext. The first 32 bytes become the AES key and the next 12 the GCM IV, so a
         * 44-byte plaintext maps to bytes 0–31 and 32–43. A plaintext under 44 bytes makes
         * ByteBuffer.get throw BufferUnderflowException outside the try.
         */
        @JvmStatic
        @Throws(KeyDecryptionException::class)
        fun decryptWithKeystore(context: Context, keyPairStore: KeyPairStore, encryptedKey: String): Pair3 {
            val decrypted: ByteArray = try {
                val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                // Digest and MGF1 are both SHA-256 here and in encryptWithKeystore; the two specs
                // must match, or OAEP decryption fails.
                val oAEPParameterSpec = OAEPParameterSpec(
                    "SHA-256",
                    "MGF1",
                    MGF1ParameterSpec.SHA256,
                    PSource.PSpecified.DEFAULT
                )
                // use closes the file stream once the key has been read, even when loading throws.
                val key = context.openFileInput(keyPairStore.keyStoreFileName).use { openFileInput ->
                    Log.e("INITIALIZE", "getPrivateKey$openFileInput")
                    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                    Log.e("INITIALIZE", "getPrivateKeyStore $keyStore")
                    keyStore.load(openFileInput, CharArray(0))
                    keyStore.getKey("z_iam_pri_key", CharArray(0))
                }
                cipher.init(Cipher.DECRYPT_MODE, key, oAEPParameterSpec)
                cipher.doFinal(Base64.decode(encryptedKey, Base64.NO_WRAP))
            } catch (e: Exception) {
                e.printStackTrace()
                throw KeyDecryptionException()
            }
            // Read order must mirror encryptWithKeystore, which puts the key bytes first and the
            // IV second.
            val wrap = ByteBuffer.wrap(decrypted)
            val bArr = ByteArray(32)
            wrap.get(bArr, 0, 32)
            val secretKeySpec = SecretKeySpec(bArr, "AES")
            val bArr2 = ByteArray(12)
            wrap.get(bArr2, 0, 12)
            return Pair3(secretKeySpec, bArr2)
        }

        @JvmStatic
        @Throws(
            IOException::class,
            GeneralSecurityException::class
        )
        /**
         * Parses an encrypted keyset from the reader's input, which must be a ByteArrayInputStream
         * or the cast fails. It closes that stream, decrypts the inner keyset with the AEAD and
         * hands the result to createFromKeyset.
         */
        fun readKeyset(reader: TextValue3, keysetAead: KeysetAead): ContextLauncherHolder? {
            // The AEAD checks associated data on decryption, so the keyset must have been
            // encrypted with this same empty associated data.
            val associatedData = ByteArray(0)
            val byteArrayInputStream = reader.input as ByteArrayInputStream
            val encryptedKeyset = try {
                EncryptedKeysetProto.parseFrom(byteArrayInputStream, ProtoExtensions.emptyRegistry())
            } finally {
                byteArrayInputStream.close()
            }
            // An empty encrypted payload is reported as an empty keyset without calling the AEAD.
            if (encryptedKeyset.encryptedKeyset().size() != 0) {
                val keyset = try {
                    val parsed = SourceProto.parseFrom(
                        keysetAead.decrypt(encryptedKeyset.encryptedKeyset().toByteArray(), associatedData),
                        ProtoExtensions.emptyRegistry()
                    )
                    // This GeneralSecurityException is not caught by the InvalidProtoException
                    // handler below, so it propagates to the caller.
                    if (parsed.keyCount() <= 0) {
                        throw GeneralSecurityException("empty keyset")
                    }
                    parsed
                } catch (e: InvalidProtoException) {
                    // Only protobuf parse failures of the decrypted bytes take this path; AEAD
                    // decryption failures propagate as thrown.
                    MultiFunctionAdapter.failSecurity("invalid keyset, corrupted key material")
                    return null
                }
                return createFromKeyset(keyset)
            }
            MultiFunctionAdapter.failSecurity("empty keyset")
            return null
        }

        // Fetches the sections and attaches the favourites list when there is one.
        @JvmStatic
        suspend fun loadSections(
            holder: ContextLauncherHolder,
            app: CreatorApp,
            unusedFlag: Boolean,
            flag: Boolean
        ): SectionList? {
            // primary must be the SectionRepository set by the repository constructor. A null
            // fetch returns null before favourites are requested, and unusedFlag is not read.
            val list = (holder.primary as SectionRepository).fetchSections(app, flag) as SectionList?
                ?: return null
            val favList = CreatorApiClient.getFavouriteRepository().listItems(app) as List<*>?
            var extra: Callback2? = null
            // Both a null and an empty favourites list leave extra null, so consumers never see a
            // wrapper around an empty list.
            if (favList != null) {
                if (!favList.isEmpty()) {
                    extra = Callback2(favList)
                }
            }
            list.extra = extra
            return list
        }

        // Stores the logo file name for the key and deletes the cached file it replaces.
        @JvmStatic
        suspend fun fetchAutomationToken(holder: ContextLauncherHolder, key: String, fileName: String) {
            // primary is the logo cache directory from the Context constructor. The old cached
            // file is deleted only when the stored name differs, so re-saving the same name keeps
            // the file.
            val previous = CreatorApiClient.database.companyLogoDao().queries.getFileName(key) as String?
            if (previous != null && previous != fileName) {
                val file = File(holder.primary as File, previous)
                if (file.exists()) {
                    file.delete()
                }
            }
            CreatorApiClient.database.companyLogoDao().queries.saveFileName(key, fileName)
        }
    }

    /**
     * Builds two lists parallel to the masks in tertiary: primary holds each mask's path animation
     * and secondary its opacity animation. Three masks give two lists of three, where index i of
     * each list belongs to mask i.
     */
    constructor(masks: List<*>) {
        kind = 24
        tertiary = masks
        primary = ArrayList<Any?>(masks.size)
        secondary = ArrayList<Any?>(masks.size)
        for (i in masks.indices) {
            val shapePaths = primary as ArrayList<Any?>
            val maskPath = (masks[i] as MaskShape).maskPath
            shapePaths.add(ShapePathAnimation(maskPath.keyframes as List<*>))
            val opacity = (masks[i] as MaskShape).opacity
            (secondary as ArrayList<Any?>).add(opacity.createAnimation())
        }
    }

    /**
     * Stores the slots exactly as given, for roles whose methods only read them, such as the HTML,
     * splash and form callbacks.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(key: String, source: LinkedSource, value: String) {
        kind = 19
        this.primary = key
        this.secondary = source
        this.tertiary = value
    }

    /**
     * primary is the "Company Logos" directory under the cache dir, which fetchAutomationToken
     * deletes replaced files from; tertiary is a coroutine scope on the IO dispatcher.
     */
    constructor(context: Context) {
        kind = 1
        primary = File(context.cacheDir, "Company Logos")
        secondary = ArrayList<Any?>()
        tertiary = ScopeFactory.create(IoDispatcher.instance)
    }

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * tertiary starts as an empty ConcurrentHashMap, so it can be shared across threads without
     * external locking.
     */
    constructor(config: RegistryConfig, factory: RegistryFactory) {
        kind = 27
        this.primary = config
        this.secondary = factory
        tertiary = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * loadSections casts primary to SectionRepository, so instances from this constructor are the
     * ones it expects.
     */
    constructor(repository: SectionRepository, cache: SectionCache, client: FormApiClient, store: SectionStore) {
        kind = 5
        this.primary = repository
        this.secondary = cache
        this.tertiary = store
    }

    /**
     * Used by getByZuid, which queries through primary, and deleteByZuid, which borrows its
     * statement from tertiary.
     */
    constructor(database: AppDatabase) {
        kind = 0
        this.primary = database
        secondary = IndexedInsertAdapter(database, 8)
        tertiary = IndexedStatement(database, 24)
    }

    /**
     * Generates a fresh random 32-byte AES key and 12-byte IV per instance and keeps them in
     * tertiary. encryptAesGcm uses this one pair for every call on the instance, and
     * encryptWithKeystore wraps the same pair.
     */
    constructor(keyPairStore: KeyPairStore) {
        kind = 10
        this.primary = keyPairStore
        val provider = KeyDefaults.defaultProvider
        val holder = KeyHolder()
        holder.provider = provider
        this.secondary = holder
        val random = SecureRandom()
        val keyBytes = ByteArray(32)
        random.nextBytes(keyBytes)
        val iv = ByteArray(12)
        random.nextBytes(iv)
        tertiary = Pair3(keyBytes, iv)
        ReentrantLock()
    }

    /**
     * primary is a format with container "video/mp2t" and the normalized sample MIME type; init
     * announces it, and consume may replace it.
     */
    constructor(mimeType: String) {
        kind = 28
        val builder = TrackFormatBuilder()
        builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t")
        builder.sampleMimeType = MimeTypeUtil.normalize(mimeType)
        primary = TrackFormat(builder)
    }

    /**
     * The executor in primary runs the image download, secondary serves as the Context, and
     * tertiary holds the message parameters read by showNotification.
     */
    constructor(service: FirebaseMessagingService, params: NotificationParams, executor: ExecutorService) {
        kind = 13
        this.primary = executor
        this.secondary = service
        this.tertiary = params
    }

    /**
     * The three sets are the measure queue (primary), placement queue (secondary) and lookahead
     * queue (tertiary), as used by enqueue.
     */
    constructor() {
        kind = 12
        primary = DepthSortedNodes(17)
        secondary = DepthSortedNodes(17)
        tertiary = DepthSortedNodes(17)
    }

    /**
     * Copies the caller's stages and appends the silence skipper and speed stage after them. With
     * 2 stages, indices 0–1 are the caller's, 2 is silence skipping and 3 is speed; the last two
     * are also kept in secondary and tertiary.
     */
    constructor(stages: Array<AudioStage>) {
        kind = 11
        val silenceSkipper = SilenceSkipStage()
        val speedStage = SpeedStage(false)
        val allStages = arrayOfNulls<AudioStage>(stages.size + 2)
        primary = allStages
        System.arraycopy(stages, 0, allStages, 0, stages.size)
        secondary = silenceSkipper
        tertiary = speedStage
        allStages[stages.size] = silenceSkipper
        allStages[stages.size + 1] = speedStage
    }

    constructor(future: HandlerFuture, handler: Handler, callable: Callable<*>) {
        kind = 17
        this.tertiary = future
        this.primary = handler
        this.secondary = callable
    }

    constructor(binding: ProviderBinding, client: ProviderClient, callback: ProviderCallback) {
        kind = 14
        this.tertiary = binding
        this.secondary = client
        this.primary = callback
    }

    /**
     * secondary must be the list built by createFromKeyset so its indexes line up with the
     * keyset's keys; annotations start empty.
     */
    constructor(keyset: SourceProto, entries: List<*>) {
        kind = 22
        this.primary = keyset
        this.secondary = entries
        tertiary = KeysetAnnotations.EMPTY
    }

    /**
     * primary starts null; onTaskComplete treats it as an optional dialog and stores the newest
     * dialog there.
     */
    constructor(fragment: FormFieldFragment, properties: AsyncProperties) {
        kind = 9
        this.secondary = fragment
        this.tertiary = properties
    }

    /**
     * Writes a closing tag only for elements with children, e.g. "</p>" after a paragraph with
     * text; a childless element gets nothing here. With XML syntax the name goes through safeName
     * first.
     */
    fun closeElement(depth: Int, element: HtmlElement) {
        val out = secondary as HtmlAppender
        val settings = tertiary as HtmlOutputSettings
        if (!element.childNodes.isEmpty()) {
            val builder = out.appendText("</")
            val syntax = settings.syntax
            val xml = HtmlSyntax.xml
            val tag = element.tag
            builder.appendText(if (syntax == xml) TagNames.safeName(tag.name, xml) else tag.name).appendChar('>')
        }
    }

    /**
     * Bit 1 is always ORed into the options passed to the escaper, so head's 0 reaches it as 1.
     */
    fun outputText(text: HtmlTextNode, options: Int, depth: Int) {
        EntityEscaper.escape(secondary as HtmlAppender, text.wholeText(), tertiary as HtmlOutputSettings, options or 1)
    }

    /**
     * Checks key size, then tag size, then variant, and reports only the first one missing. With
     * the key size set and the tag size missing, the message is "tag size not set".
     */
    fun buildParameters(): AesGcmParams? {
        val keySize = primary as Int?
        if (keySize != null) {
            if (secondary as Int? != null) {
                if (tertiary as AesGcmVariant? != null) {
                    return AesGcmParams(keySize, secondary as Int?, tertiary as AesGcmVariant?)
                }
                MultiFunctionAdapter.failSecurity("variant not set")
                return null
            }
            MultiFunctionAdapter.failSecurity("tag size not set")
            return null
        }
        MultiFunctionAdapter.failSecurity("key size not set")
        return null
    }

    /**
     * Collects the name of every missing required field; secondary (the byte array) is optional.
     * With neither name nor priority set, the message is "Missing required properties: backendName
     * priority".
     */
    fun buildTransportContext(): TransportContextInfo? {
        var missing = if (primary as String? == null) " backendName" else ""
        if (tertiary as TransportPriority? == null) {
            missing = missing + " priority"
        }
        if (missing.isEmpty()) {
            return TransportContextInfo(primary as String?, secondary as ByteArray?, tertiary as TransportPriority?)
        }
        Failures.illegalState("Missing required properties:" + missing)
        return null
    }

    /**
     * True only when the node has a lookahead root and sits in the measure or placement set; the
     * lookahead set itself is not checked.
     */
    fun isQueuedWithLookahead(node: LayoutNodeRef): Boolean {
        val noLookaheadRoot = node.lookaheadRoot == null
        val queued = ((primary as DepthSortedNodes).nodes as NodeTreeSet).contains(node) ||
            ((secondary as DepthSortedNodes).nodes as NodeTreeSet).contains(node)
        return !noLookaheadRoot && queued
    }

    /**
     * Clears the busy flag before invoking the selection callback, so the callback already sees
     * the fragment as not busy.
     */
    override fun onFinish() {
        (primary as FormViewFragment).isBusy = false
        (secondary as SelectionCallback).invoke((tertiary as SelectionSource).selection())
    }

    /**
     * Binds the zuid, or SQL NULL, to parameter 1 and runs the delete inside a transaction.
     */
    fun deleteByZuid(zuid: String?) {
        val db = primary as BaseRoomDatabase
        db.assertNotSuspendingTransaction()
        val statementHolder: SharedHelper = tertiary as IndexedStatement
        val statement = statementHolder.acquire()
        if (zuid == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, zuid)
        }
        // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // change back.
        db.beginTransaction()
        try {
            statement.executeUpdateDelete()
            db.setTransactionSuccessful()
        } finally {
            // The statement goes back to its holder even after a failure, so the next call can
            // acquire it again.
            db.endTransaction()
            statementHolder.release(statement)
        }
    }

    /**
     * Reads only the first matching row and returns null when there is none. Column indexes are
     * looked up by name, so a missing column throws before any row is read.
     */
    fun getByZuid(zuid: String?): MicsCacheEntry? {
        val db = primary as BaseRoomDatabase
        val query = PooledQuery.acquire(1, "SELECT * FROM MICSCACHE WHERE ZUID = ? ")
        if (zuid == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, zuid)
        }
        db.assertNotSuspendingTransaction()
        var entry: MicsCacheEntry? = null
        val cursor = db.query(query, null)
        try {
            val zuidIndex = SharedUtils.columnIndexOrThrow(cursor, "ZUID")
            val payloadIndex = SharedUtils.columnIndexOrThrow(cursor, "PAYLOAD_DATA")
            val expiryIndex = SharedUtils.columnIndexOrThrow(cursor, "EXPIRY")
            // payloadData and zuid keep SQL NULL as Kotlin null, but expiry is read with getLong
            // without a null check.
            if (cursor.moveToFirst()) {
                entry = MicsCacheEntry()
                if (cursor.isNull(zuidIndex)) {
                    entry.zuid = null
                } else {
                    entry.zuid = cursor.getString(zuidIndex)
                }
                if (cursor.isNull(payloadIndex)) {
                    entry.payloadData = null
                } else {
                    entry.payloadData = cursor.getString(payloadIndex)
                }
                entry.expiry = cursor.getLong(expiryIndex)
            }
        } finally {
            cursor.close()
            query.release()
        }
        return entry
    }

    /**
     * Reads the base64 X.509 RSA public key stored in encrypted preferences under the store's
     * name. It encrypts the instance key followed by its IV with OAEP SHA-256 and returns base64
     * without line breaks, and decryptWithKeystore reverses each step.
     */
    fun encryptWithKeystore(context: Context): String {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        val oAEPParameterSpec = OAEPParameterSpec(
            "SHA-256",
            "MGF1",
            MGF1ParameterSpec.SHA256,
            PSource.PSpecified.DEFAULT
        )
        val publicKeyPrefName = (primary as KeyPairStore).publicKeyPrefName
        val sharedPreferences = try {
            // Preference names are encrypted with AES256-SIV and values with AES256-GCM. A failed
            // creation leaves null, and the !! below then throws NullPointerException, as it also
            // does for a missing preference.
            SecurePreferences.create(
                "encrypted_prefs",
                MasterKeyAliases.getOrCreate(MasterKeyAliases.defaultSpec),
                context,
                KeyEncryptionScheme.AES256_SIV,
                ValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val encodedPublicKey = sharedPreferences!!.getString(publicKeyPrefName, null)!!
        val x509EncodedKeySpec = X509EncodedKeySpec(Base64.decode(encodedPublicKey, Base64.NO_WRAP))
        val key = KeyFactory.getInstance("RSA").generatePublic(x509EncodedKeySpec)
        cipher.init(Cipher.ENCRYPT_MODE, key, oAEPParameterSpec)
        val pair = tertiary as Pair3
        val bArr = pair.first as ByteArray
        val bArr2 = pair.second as ByteArray
        // 32 key bytes plus 12 IV bytes give a 44-byte buffer, which decryptWithKeystore splits
        // back at byte 32.
        val allocate = ByteBuffer.allocate(bArr.size + bArr2.size)
        allocate.put(bArr)
        allocate.put(bArr2)
        return Base64.encodeToString(cipher.doFinal(allocate.array()), Base64.NO_WRAP)
    }

    /**
     * Works in three phases. It finds the wrapper's input class, validates the ENABLED keys, then
     * builds a primitive set from legacy and full primitives and has the wrapper wrap it.
     */
    @Throws(GeneralSecurityException::class)
    fun getPrimitive(primitiveClass: Class<*>): Any? {
        // Both an absent wrapper and a GeneralSecurityException from the lookup end at the "No
        // wrapper found" throw below.
        val inputClass: Class<*>? = try {
            val wrappers = (WrapperRegistry.global.state.get() as WrapperRegistryState).wrappers
            if (wrappers.containsKey(primitiveClass)) {
                (wrappers[primitiveClass] as PrimitiveWrapperEntry).inputPrimitiveClass()
            } else {
                ErrorMessages.throwWith("No input primitive class for ", primitiveClass, " available")
                null
            }
        } catch (e: GeneralSecurityException) {
            null
        }
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        }
        val entries = secondary as List<*>
        val keyset = primary as SourceProto
        val primaryKeyId = keyset.primaryKeyId()
        var enabledCount = 0
        var hasPrimary = false
        var allPublic = true
        // Only ENABLED keys are validated and counted, so disabled keys with missing data do not
        // fail the call.
        for (key in keyset.keyList() as List<KeysetKey>) {
            if (key.status() != ProtoTimestamp.ENABLED) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.keyId()))
            }
            if (key.outputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.keyId()))
            }
            if (key.status() == ProtoTimestamp.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.keyId()))
            }
            // A second ENABLED key with the primary id fails the whole call.
            if (key.keyId() == primaryKeyId) {
                if (hasPrimary) {
                    MultiFunctionAdapter.failSecurity("keyset contains multiple primary keys")
                    return null
                }
                hasPrimary = true
            }
            // allPublic stays true only if every ENABLED key is public key material; such keysets
            // may proceed without a primary.
            if (key.keyData().keyMaterialType() != KeyMaterialKind.ASYMMETRIC_PUBLIC) {
                allPublic = false
            }
            enabledCount++
        }
        // Example: two ENABLED symmetric keys, neither matching primaryKeyId, fail with "doesn't
        // contain a valid primary key", while two ENABLED public keys with no primary continue.
        if (enabledCount != 0) {
            if (!hasPrimary && !allPublic) {
                MultiFunctionAdapter.failSecurity("keyset doesn't contain a valid primary key")
                return null
            }
            val builder = PrimitiveSetBuilder()
            builder.primitives = ConcurrentHashMap<Any?, Any?>()
            builder.primitiveClass = inputClass
            builder.annotations = KeysetAnnotations.EMPTY
            val annotations = tertiary as KeysetAnnotations
            // primitives was set to a fresh map just above, so this branch is taken on this path.
            if (builder.primitives as ConcurrentHashMap<*, *>? != null) {
                builder.annotations = annotations
                for (i in 0 until keyset.keyCount()) {
                    val key = keyset.key(i)
                    if (key.status() == ProtoTimestamp.ENABLED) {
                        // A missing key manager or an unsupported key type yields no legacy
                        // primitive instead of an error; any other GeneralSecurityException
                        // propagates.
                        val legacyPrimitive: Any? = try {
                            val keyData = key.keyData()
                            Registries.legacyPrimitive(keyData.typeUrl(), keyData.value(), inputClass)
                        } catch (e: GeneralSecurityException) {
                            if (!e.message!!.contains("No key manager found for key type ") &&
                                !e.message!!.contains(" not supported by key manager of type ")
                            ) {
                                throw e
                            }
                            null
                        }
                        // A full primitive exists only when createFromKeyset parsed this key,
                        // found by the same index i; creation errors leave it null.
                        val fullPrimitive: Any? = if (entries[i] != null) {
                            val parsedKey = (entries[i] as KeysetEntry).key
                            try {
                                Registries.fullPrimitive(parsedKey, inputClass)
                            } catch (e: GeneralSecurityException) {
                                null
                            }
                        } else {
                            null
                        }
                        // Only the key whose id equals primaryKeyId is added as primary.
                        if (key.keyId() == keyset.primaryKeyId()) {
                            builder.addPrimitive(fullPrimitive, legacyPrimitive, key, true)
                        } else {
                            builder.addPrimitive(fullPrimitive, legacyPrimitive, key, false)
                        }
                    }
                }
                val primitives = builder.primitives as ConcurrentHashMap<*, *>?
                if (primitives != null) {
                    val setClass = builder.primitiveClass as Class<*>
                    val primitiveSet = PrimitiveCollection(
                        primitives,
                        builder.primaryEntry as PrimitiveEntry?,
                        builder.annotations as KeysetAnnotations?,
                        setClass
                    )
                    // Nulling primitives marks the builder as built.
                    builder.primitives = null
                    val wrappers = (WrapperRegistry.global.state.get() as WrapperRegistryState).wrappers
                    if (!wrappers.containsKey(primitiveClass)) {
                        throw GeneralSecurityException(StringHelpers.prefixClassName(primitiveClass, "No wrapper found for "))
                    }
                    val wrapper = wrappers[primitiveClass] as PrimitiveWrapperEntry
                    // Wraps only when the set's primitive class equals the wrapper's input class;
                    // otherwise it reports the mismatch.
                    if (setClass == wrapper.inputPrimitiveClass() && wrapper.inputPrimitiveClass() == setClass) {
                        return wrapper.wrap(primitiveSet)
                    }
                    MultiFunctionAdapter.failSecurity("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet")
                    return null
                }
                Failures.illegalState("build cannot be called twice")
                return null
            }
            Failures.illegalState("setAnnotations cannot be called after build")
            return null
        }
        MultiFunctionAdapter.failSecurity("keyset must contain at least one ENABLED key")
        return null
    }

    /**
     * Returns true without posting anything when the "gcm.n.noui" flag is set. When the keyguard
     * is not restricting input and this process has importance 100, it returns false without
     * posting. Otherwise it builds the notification, adds the image if one loads, posts it and
     * returns true.
     */
    fun showNotification(): Boolean {
        if ((tertiary as NotificationParams).getBoolean("gcm.n.noui")) {
            return true
        }
        val context: Context = secondary as FirebaseMessagingService
        // While the keyguard restricts input, the process check is skipped, so the notification is
        // always built.
        if (!(context.getSystemService("keyguard") as KeyguardManager).inKeyguardRestrictedInputMode()) {
            val myPid = android.os.Process.myPid()
            val runningAppProcesses = (context.getSystemService("activity") as ActivityManager).runningAppProcesses
            if (runningAppProcesses != null) {
                for (info in runningAppProcesses) {
                    if (info.pid == myPid) {
                        if (info.importance == 100) {
                            return false
                        }
                        break
                    }
                }
            }
        }
        val imageUrl = (tertiary as NotificationParams).getString("gcm.n.image")
        // An empty or malformed "gcm.n.image" URL means no download, and the notification is
        // posted without a picture.
        val download: ImageDownload? = if (!TextUtils.isEmpty(imageUrl)) {
            try {
                ImageDownload(URL(imageUrl))
            } catch (e: MalformedURLException) {
                null
            }
        } else {
            null
        }
        // The download is submitted before the notification is built, so fetching overlaps with
        // building.
        if (download != null) {
            val executor = primary as ExecutorService
            val taskSource = TaskSource()
            download.future = executor.submit(IndexedRunnable(29, download, taskSource))
            download.task = taskSource.task
        }
        // The notification is posted under the factory's tag with id 0, so a later notification
        // with the same tag replaces it.
        val notificationInfo = NotificationFactory.create(secondary as FirebaseMessagingService, tertiary as NotificationParams)
        val builder = notificationInfo.builder as CompatNotificationBuilder
        // The bitmap is awaited with a limit of 5; a null bitmap still sets the large icon and a
        // picture style without an icon.
        if (download != null) {
            try {
                val task = download.task
                Checks.notNull(task)
                val bitmap = TaskAwaiter.await(task, 5L) as Bitmap?
                builder.largeIcon(bitmap)
                val style = PictureStyle()
                val icon: IconCompat? = if (bitmap == null) null else IconCompat.createWithBitmap(bitmap)
                style.pictureIcon = icon
                style.bigLargeIcon = null
                style.bigLargeIconSet = true
                builder.style(style)
            } catch (e: ExecutionException) {
                // A failed download leaves the builder without an image, but the notification is
                // still posted.
                Objects.toString(e.cause)
            } catch (e: InterruptedException) {
                // Interruption closes the download and restores the thread's interrupt flag before
                // posting without an image.
                download.close()
                Thread.currentThread().interrupt()
            } catch (e: TimeoutException) {
                // On timeout, the download is closed and the notification goes out without an
                // image.
                download.close()
            }
        }
        ((secondary as FirebaseMessagingService).getSystemService("notification") as NotificationManager)
            .notify(notificationInfo.tag as String?, 0, (notificationInfo.builder as CompatNotificationBuilder).build())
        return true
    }

    /**
     * Writes a newline, then depth times indentAmount spaces, capped by maxPaddingWidth unless
     * that is -1. Depth 3 with indent 2 gives 6 spaces; depth 15 with indent 2 and a cap of 30
     * gives 30.
     */
    fun indent(depth: Int) {
        val out = (secondary as HtmlAppender).appendChar('\n')
        val settings = tertiary as HtmlOutputSettings
        var width = depth * settings.indentAmount
        val maxWidth = settings.maxPaddingWidth
        Validation.requireThat(width >= 0, "width must be >= 0")
        Validation.requireTrue(maxWidth >= -1)
        if (maxWidth != -1) {
            width = Math.min(width, maxWidth)
        }
        val paddings = HtmlStrings.paddings
        val padding: String
        // Widths 0–20 come from the shared precomputed paddings table; wider ones build a new
        // string of spaces each time.
        if (width < 21) {
            padding = paddings[width]
        } else {
            val chars = CharArray(width)
            for (i in 0 until width) {
                chars[i] = ' '
            }
            padding = String(chars)
        }
        out.appendText(padding)
    }

    /**
     * Recovers the key and IV through decryptWithKeystore, then AES-GCM decrypts with a 128-bit
     * tag. KeyDecryptionException passes through unchanged; any other failure, including a tag
     * mismatch, is wrapped in a new one.
     */
    @Throws(KeyDecryptionException::class)
    fun decryptAesGcm(context: Context, data: ByteArray, encryptedKey: String): ByteArray {
        try {
            val keyAndIv = decryptWithKeystore(context, primary as KeyPairStore, encryptedKey)
            val key = keyAndIv.first as SecretKey
            val iv = keyAndIv.second as ByteArray
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
            return cipher.doFinal(data)
        } catch (e: KeyDecryptionException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw KeyDecryptionException()
        }
    }

    /**
     * Uses the instance key and IV from the KeyPairStore constructor. The output is the ciphertext
     * plus a 16-byte tag, so 100 input bytes give 116, which decryptAesGcm can reverse with the
     * string from encryptWithKeystore.
     */
    fun encryptAesGcm(data: ByteArray): ByteArray {
        val pair = tertiary as Pair3
        val secretKeySpec = SecretKeySpec(pair.first as ByteArray, "AES")
        val gCMParameterSpec = GCMParameterSpec(128, pair.second as ByteArray)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gCMParameterSpec)
        return cipher.doFinal(data)
    }

    /**
     * True when any of the measure, placement or lookahead sets still holds a node.
     */
    fun hasPendingNodes(): Boolean {
        return !(((primary as DepthSortedNodes).nodes as NodeTreeSet).isEmpty() &&
            ((tertiary as DepthSortedNodes).nodes as NodeTreeSet).isEmpty() &&
            ((secondary as DepthSortedNodes).nodes as NodeTreeSet).isEmpty())
    }

    // Hands the value to the pending callback at most once.
    fun dispatchOnce(value: CallbackPayload) {
        // tertiary is cleared before the invoke, so a call made from inside the callback finds
        // null and does nothing.
        val callback = tertiary as PendingCallback?
        if (callback != null) {
            tertiary = null
            callback.invoke(value)
        }
    }

    /**
     * Stores a non-null name for buildTransportContext; null is reported through NullGuard.npe and
     * is not stored.
     */
    fun setBackendName(backendName: String?) {
        if (backendName != null) {
            this.primary = backendName
            return
        }
        NullGuard.npe("Null backendName")
    }

    /**
     * size is in bytes: 16 and 32 mean 128- and 256-bit keys, and 24 fails with "Invalid key size
     * 192".
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(size: Int) {
        if (size != 16 && size != 32) {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", size * 8)
            )
        }
        primary = size
    }

    /**
     * Dismisses the dialog only if it is showing, shows the async result, then keeps the newest
     * dialog in primary so onRetry or onError can dismiss it.
     */
    override fun onTaskComplete(success: Boolean) {
        val dialog = primary as ConnectionDialog?
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        val activity: ZCBaseActivity = (secondary as FormFieldFragment).baseActivity
        ZCBaseUtil.showAsyncResult(activity, null, tertiary as AsyncProperties)
        this.primary = ZCBaseUtil.lastDialog
    }

    override fun inputContentInfo(): Any? {
        return null
    }

    /**
     * The sample time is the last unadjusted timestamp plus the offset, or
     * firstSampleTimestampUs() when the last timestamp equals the sentinel. init must have run
     * first to set secondary and tertiary.
     */
    override fun consume(data: ByteReader) {
        val adjuster = secondary as TimestampAdjusterRef
        val sampleTimeUs = synchronized(adjuster) {
            val lastUs = adjuster.lastUnadjustedTimestampUs
            if (lastUs != -9223372036854775807L) lastUs + adjuster.timestampOffsetUs else adjuster.firstSampleTimestampUs()
        }
        val currentAdjuster = secondary as TimestampAdjusterRef
        val offsetUs = synchronized(currentAdjuster) {
            currentAdjuster.timestampOffsetUs
        }
        // If either value equals the sentinel, the payload is left unread and nothing reaches the
        // track.
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as TrackFormat
            // A changed offset rebuilds the format and re-announces it before the sample, so the
            // sink receives the new offset first.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetUs
                val updated = TrackFormat(builder)
                this.primary = updated
                (tertiary as TrackSink).format(updated)
            }
            // The remaining payload is written as one sample with flags 1, so one call produces
            // one sample.
            val size = data.bytesLeft()
            (tertiary as TrackSink).sampleData(size, data)
            (tertiary as TrackSink).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    /**
     * Stores the adjuster that consume reads, creates the track with a new id and type 5, and
     * announces the initial format on it.
     */
    override fun init(adjuster: TimestampAdjusterRef, output: ExtractorSink, idGenerator: TrackIdGen) {
        this.secondary = adjuster
        idGenerator.generateNewId()
        idGenerator.checkInitialized()
        val track = output.track(idGenerator.trackId, 5)
        tertiary = track
        track.format(primary as TrackFormat)
    }

    /**
     * Text nodes are matched by exact class, so a text node subclass falls through to the later
     * branches. Elements are opened, and anything else goes through outputNode.
     */
    override fun head(node: HtmlNode, depth: Int): FilterResult {
        if (node.javaClass == HtmlTextNode::class.java) {
            outputText(node as HtmlTextNode, 0, depth)
        } else if (node is HtmlElement) {
            openElement(depth, node)
        } else {
            outputNode(node as LeafNode, depth)
        }
        // With HTML syntax, raw-content elements return SKIP_ENTIRELY, so the traversal does not
        // visit their children separately.
        if (node is HtmlElement && (tertiary as HtmlOutputSettings).syntax == HtmlSyntax.html && node.hasRawContent()) {
            return FilterResult.SKIP_ENTIRELY
        }
        return FilterResult.CONTINUE
    }

    /**
     * Picks a target anchor from the current offset and velocity, then returns the distance from
     * the offset to that anchor's position.
     */
    override fun snapOffset(velocity: Float): Float {
        val state = primary as AnchoredState
        val offset = state.currentOffset()
        val target = AnchorMath.computeTarget(state.anchors(), offset, velocity, secondary as ThresholdFunction?, tertiary as ThresholdSpec?)
        // A rejected target keeps the current value. For example, at offset 100 an accepted anchor
        // at 300 gives 200, while a rejection with the current anchor at 0 gives -100.
        val resolved = if (!(state.confirmValueChange.invoke(target) as Boolean)) state.currentValueState.getValue() else target
        return state.anchors().positionOf(resolved) - offset
    }

    override fun getDescription(): ClipDescription {
        return secondary as ClipDescription
    }

    /**
     * Dismisses any stored dialog, then launches the retry on the view model's scope with an
     * overlay and hidden navigation.
     */
    override fun onRetry() {
        val dialog: BaseDialog? = primary as ConnectionDialog?
        dialog?.dismiss()
        val fragment = secondary as FormFieldFragment
        val properties = AsyncProperties(fragment.viewModel)
        // The overlay text is the configuring label with "..." appended.
        properties.actionType = 997
        properties.overlayMsg = fragment.getString(R.string.connection_form_label_Configuring) + "..."
        properties.hideNav = true
        val viewModel = fragment.viewModel
        val zcApplication = fragment.zcApplication
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(viewModel),
            null,
            null,
            SuspendBlock(viewModel, properties, zcApplication, null, 28),
            3
        )
    }

    /**
     * Only elements produce closing output; closeElement itself skips elements without children.
     */
    override fun tail(node: HtmlNode, depth: Int): FilterResult {
        if (node is HtmlElement) {
            closeElement(depth, node)
        }
        return FilterResult.CONTINUE
    }

    override fun contentUri(): Uri {
        return primary as Uri
    }

    /**
     * Passes the negation of the action's current toggle state, so each click flips it.
     */
    override fun onMenuItemClick(view: SwipeMenuViewImpl, item: SwipeMenuItemImpl) {
        val handler = primary as SwipeActionHandler
        val record = secondary as RecordItem
        val action = tertiary as SwipeAction
        handler.perform(record, action, !handler.isToggled(action))
    }

    /**
     * Compiles the expression from primary against the environment in tertiary and evaluates it on
     * the calling thread.
     */
    override fun test(input: EvalInput): Boolean {
        val counter = EvalCounter()
        val cache = EvalCache()
        val source = primary as ExpressionSource
        val name = (source as NamedSource).name
        val scopeName = ScopeName(name, 1)
        val environment = tertiary as EvalEnvironment
        val tracker = EvalTracker()
        val envContext = environment.context()
        val contextHolder = ContextHolder(envContext)
        val emptyList = EmptyListHolder.instance
        val compiled = ExpressionCompiler(counter, cache, scopeName, environment, tracker, contextHolder, source, null, null)
            .compile(0, input, true, null, null, emptyList, emptyList)
        val task = BlockingTask(this, compiled, null, 26)
        // runBlocking holds the caller until the evaluation finishes, and the result is cast
        // straight to Boolean.
        return CoroutineLauncher.runBlocking(EmptyContext.instance, task) as Boolean
    }

    /**
     * Always 0, so the approach phase adds no offset beyond the decay.
     */
    override fun approachOffset(velocity: Float, decayOffset: Float): Float {
        return 0.0f
    }

    override fun onStart() {
        (primary as FormViewFragment).isBusy = true
    }

    override fun requestPermission() {}

    override fun linkUri(): Uri {
        return tertiary as Uri
    }

    /**
     * A null outcome is ignored. Otherwise the flag is set and pendingIndex is reset to -1 before
     * the helper handles the outcome.
     */
    override fun onResult(outcome: ConnectionOutcome?) {
        if (outcome != null) {
            val flag = primary as FlagRef
            val helper = secondary as FormSubmitHelper
            val properties = tertiary as AsyncProperties
            flag.value = true
            // Resetting the index before handleOutcome means the handler starts with no pending
            // index.
            helper.pendingIndex = -1
            FormSubmitHelper.handleOutcome(helper, outcome, properties)
        }
    }

    override fun onError(error: ConnectionError) {
        val dialog: BaseDialog? = primary as ConnectionDialog?
        dialog?.dismiss()
    }

    /**
     * Only kind 22, the keyset constructor, prints keyset info; every other kind uses the default
     * Object string.
     */
    override fun toString(): String {
        return when (kind) {
            22 -> KeysetInfoPrinter.info(primary as SourceProto).toString()
            else -> super.toString()
        }
    }

    /**
     * Registers a cancel listener that runs on the direct executor, stores the completer in the
     * future, and returns a label built from the callable.
     */
    override fun attachCompleter(completer: FutureCompleter): Any {
        completer.addCancellationListener(CancelRunnable(this, 17), SharedUtils.directExecutor())
        (tertiary as HandlerFuture).completerRef.set(completer)
        return "HandlerScheduledFuture-" + (secondary as Callable<*>).toString()
    }

    override fun proceed() {
        (primary as SplashFlow).continueLaunch(secondary as SplashScreen, tertiary as LaunchCallback)
    }

    /**
     * Reports the rooted-device event only when an event logger is set.
     */
    override fun onRooted() {
        val logger = SplashFlow.eventLogger
        logger?.report(LaunchEvent.rooted_device)
    }

    /**
     * Lookahead invalidations go to both the matching queue and the lookahead set. Plain
     * invalidations of a node with a lookahead root go only to the lookahead set. For example,
     * Measurement for a node without a lookahead root lands only in the measure set.
     */
    fun enqueue(node: LayoutNodeRef, invalidation: InvalidationKind) {
        val measureNodes = primary as DepthSortedNodes
        val placeNodes = secondary as DepthSortedNodes
        val lookaheadNodes = tertiary as DepthSortedNodes
        when (invalidation) {
            InvalidationKind.LookaheadMeasurement -> {
                measureNodes.add(node)
                lookaheadNodes.add(node)
            }
            InvalidationKind.LookaheadPlacement -> {
                placeNodes.add(node)
                lookaheadNodes.add(node)
            }
            InvalidationKind.Measurement -> {
                // The return skips the measure queue, so such nodes are tracked only through the
                // lookahead set.
                if (node.lookaheadRoot != null) {
                    lookaheadNodes.add(node)
                    return
                }
                measureNodes.add(node)
            }
            InvalidationKind.Placement -> {
                if (node.lookaheadRoot != null) {
                    lookaheadNodes.add(node)
                    return
                }
                placeNodes.add(node)
            }
        }
    }

    /**
     * Writes the opening tag, then may add one newline for pre, listing and textarea in the HTML
     * namespace under HTML syntax.
     */
    fun openElement(depth: Int, element: HtmlElement) {
        val out = secondary as HtmlAppender
        val settings = tertiary as HtmlOutputSettings
        element.writeOpening(out, settings)
        // An HTML parser drops one newline right after these start tags, so writing an extra one
        // keeps a leading newline in the text when it is parsed again.
        if (settings.syntax == HtmlSyntax.html && element.tag.namespace == "http://www.w3.org/1999/xhtml" &&
            HtmlStrings.inSorted(element.tag.normalName, preTagNames) && element.firstChild() is HtmlTextNode
        ) {
            val text = (element.firstChild() as HtmlTextNode).wholeText()
            if (text.startsWith("\n") || text.startsWith("\r")) {
                out.appendChar('\n')
            }
        }
    }

    /**
     * Nodes that are neither text nor elements only write their opening form; tail adds nothing
     * for them.
     */
    fun outputNode(node: LeafNode, depth: Int) {
        node.writeOpening(secondary as HtmlAppender, tertiary as HtmlOutputSettings)
    }
}
