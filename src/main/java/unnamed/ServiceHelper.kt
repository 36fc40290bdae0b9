/*
 * Gives one class two untyped slots, delegateA and delegateB, and lets each constructor fill them
 * with a different pair of collaborators. Each method casts the slots to the types it expects, so
 * a method works only on an instance built by the matching constructor; with any other pair, the
 * cast fails. The companion handles several things: it saves and restores form-field values
 * through a FormDataStore, takes a file lock shared across processes, and filters KeyValueData by
 * key. Instance methods cover several unrelated roles: forwarding camera session callbacks,
 * converting Gson bodies, caching serializers, writing extension fields, streaming chat requests,
 * inserting prompt text, and building map marker views.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import android.util.Rational
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.ComposeView
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.zoho.creator.a.appcreation.ai.AIAppCreationActivity
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import com.zoho.creator.ui.base.interfaces.SearchUICallback
import com.zoho.quartz.editor.ui.VideoEditorActivity
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements many small callback interfaces at once. Which of them are usable depends on what the
 * chosen constructor put into delegateA and delegateB.
 */
class ServiceHelper : BodyConverter, ConfigSupplier, SerializerCache, MarkerInfoAdapter, SearchUICallback,
    ItemSelectionListener, ValueConsumer, ClockSource, FailureCallback, FileEncoder, InputDialogListener,
    ExecutorWrapper {
    companion object {
        @JvmField
        val INSTANCE: ServiceHelper

        /**
         * Builds the shared INSTANCE through the two-slot constructor, so delegateA holds
         * ValuePair(0, 0) and delegateB holds ValuePair(1, 1).
         */
        init {
            val one: Float = 1.0f
            val zero: Float = 0.0f
            val kyb1 = ValuePair(zero, zero)
            val kyb2 = ValuePair(one, one)
            INSTANCE = ServiceHelper(kyb1, kyb2)
        }

        /**
         * Expects an instance from the Int 25 constructor, with a HashMap in delegateA and
         * KeyValueData in delegateB. Every null-key entry maps to a list of keys, and b must match
         * the current delegateB on those keys. Any entry with a non-null key calls
         * InvariantChecks.fail and returns without storing b, so b replaces delegateB only after
         * every entry passes.
         */
        @JvmStatic
        fun applyConfig(nb: ServiceHelper, b: KeyValueData) {
            // The loop walks a copy of delegateA, so changes to the map during the loop do not
            // disturb the iteration.
            for ((key, value) in HashMap(nb.delegateA as HashMap<Any?, Any?>)) {
                if (key == null) {
                    val keys = value as List<*>
                    // Example: keys ["a"], current {a:1, b:2} and new {a:1, b:3} both filter to
                    // {a:1}, so the check passes. A new {a:2} would throw NullPointerException.
                    if (filterKeys(b, keys) != filterKeys(nb.delegateB as KeyValueData, keys)) {
                        throw NullPointerException()
                    }
                    continue
                }
                InvariantChecks.fail()
                return
            }
            nb.delegateB = b
        }

        @JvmStatic
        fun fieldTypeOf(nb: ServiceHelper, field: FormField): FieldValueType {
            // The is-checks run in order and the first match wins; any other field class maps to
            // UNKNOWN.
            return when (field) {
                is TextFormField -> FieldValueType.TEXT
                is NameFormField -> FieldValueType.NAME
                is AddressFormField -> FieldValueType.ADDRESS
                is PhoneFormField -> FieldValueType.PHONE_NUMBER
                is UrlFormField -> FieldValueType.URL
                is SingleChoiceFormField -> FieldValueType.SINGLE_CHOICE
                is MultiChoiceFormField -> FieldValueType.MULTI_CHOICE
                is FileFormField -> FieldValueType.FILE
                else -> FieldValueType.UNKNOWN
            }
        }

        /**
         * Reads every saved subform record for s, then each record's field states. For each field
         * it fetches the stored value through getFieldValue. Needs nb built from a FormDataStore.
         * A null record query gives an empty list, while any exception gives null and drops the
         * records gathered so far.
         */
        @JvmStatic
        fun loadSubForms(nb: ServiceHelper, s: String): ArrayList<Any?>? {
            val a = nb.delegateA as FormDataStore
            val arrayList3 = ArrayList<Any?>()
            try {
                val mbf = a.subformDao
                val a2 = mbf.db
                // The reads here pass (true, false) to DbAccess.query, the opposite pair from the
                // writes in insertFieldValue.
                val list = DbAccess.query(a2, true, false, StringTuple(s, 28)) as List<*>?
                    ?: return arrayList3
                for (lbf in list) {
                    lbf as SubformRecordStateInfo
                    val recordId = lbf.recordId
                    val nbf = DbAccess.query(
                        a2,
                        true,
                        false,
                        DaoCallLambda(2, recordId, mbf)
                    ) as FieldStateList?
                    val arrayList5 = ArrayList<Any?>()
                    // A record whose field list comes back null still becomes a RestoredSubForm,
                    // with no fields.
                    if (nbf != null) {
                        for (zaf in nbf.fields) {
                            zaf as FieldStateEntity
                            val l = zaf.valueId
                            // A valueId of -1 marks a field with no stored value, so the lookup is
                            // skipped. Example: type TEXT with valueId 42 calls
                            // getFieldValue(TEXT, 42).
                            val choiceValue = if (l == -1L) null else nb.getFieldValue(zaf.type, l)
                            val ny2 = RestoredFieldValue(
                                zaf.fieldId,
                                zaf.fieldName,
                                zaf.type,
                                zaf.isEdited,
                                zaf.isVisible,
                                choiceValue,
                                zaf.extra
                            )
                            arrayList5.add(ny2)
                        }
                    }

                    val storageRecord = RestoredSubForm(
                        lbf.recordId, lbf.formName, lbf.rowIndex, arrayList5
                    )
                    arrayList3.add(storageRecord)
                }
            } catch (e: Exception) {
                return null
            }
            return arrayList3
        }

        // Stores the field's value in its table and returns the new row id, or -1 when nothing was stored.
        @JvmStatic
        fun insertFieldValue(nb: ServiceHelper, field: FormField): Long {
            // This is the write side of getFieldValue: each branch stores one field type through
            // its own DAO, with the DbAccess flag pair (false, true).
            val a = nb.delegateA as FormDataStore

            // Without a stored value nothing is written, and the method falls through to -1.
            if (field.storedValue() != null) {
                // Editable fields copy the user's entered value into the stored value; read-only
                // fields copy the configured initial value instead.
                if (field.config.isEditable) {
                    field.storedValue()!!.enteredValue = field.enteredValue
                } else {
                    field.storedValue()!!.initialValue = field.config.initialValue
                }
                // In every branch, a null id from the query falls through to the -1 at the end
                // instead of returning.
                when (field) {
                    is TextFormField -> {
                        val m = field.textValue
                        val d1 = a.textDao
                        val j = DbAccess.query(d1.db, false, true, DaoCallLambda(9, d1, m)) as Long?
                        if (j != null) {
                            return j
                        }
                    }

                    is NameFormField -> {
                        val s2 = field.nameValue
                        val e = a.nameDao
                        val k = DbAccess.query(e.db, false, true, DaoEntryLambda(10, e, s2)) as Long?
                        if (k != null) {
                            return k
                        }
                    }

                    is AddressFormField -> {
                        val s3 = field.addressValue
                        val f = a.addressDao
                        val l = DbAccess.query(f.db, false, true, AddressDaoLambda(10, f, s3)) as Long?
                        if (l != null) {
                            return l
                        }
                    }

                    is PhoneFormField -> {
                        val s4 = field.phoneValue
                        val g = a.phoneDao
                        val m = DbAccess.query(g.db, false, true, ValueDaoLambda(4, g, s4)) as Long?
                        if (m != null) {
                            return m
                        }
                    }

                    is UrlFormField -> {
                        val s5 = field.urlValue
                        val h = a.urlDao
                        val n = DbAccess.query(h.db, false, true, DaoCallLambda(21, h, s5)) as Long?
                        if (n != null) {
                            return n
                        }
                    }

                    is SingleChoiceFormField -> {
                        val b = field.choiceValue
                        val i = a.singleChoiceDao
                        val lv2 = DbAccess.query(i.db, false, true, ValueDaoLambda(23, i, b)) as Long?
                        if (lv2 != null) {
                            return lv2
                        }
                    }

                    is MultiChoiceFormField -> {
                        val choices = field.choicesValue
                        val j = a.multiChoiceDao
                        val p = DbAccess.query(j.db, false, true, DaoEntryLambda(4, j, choices)) as Long?
                        if (p != null) {
                            return p
                        }
                    }

                    is FileFormField -> {
                        val s6 = field.fileValue
                        val k = a.fileDao
                        val q = DbAccess.query(k.db, false, true, FileDaoLambda(4, k, s6)) as Long?
                        if (q != null) {
                            return q
                        }
                    }

                    else -> {}
                }
            }
            // Reached for unmatched field types, for a missing stored value, and whenever the DAO
            // call gave no id.
            return -1L
        }

        /**
         * Opens generatefid.lock under filesDir for read-write and calls FileChannel.lock(), which
         * blocks until this process holds the exclusive lock. On success it returns an instance
         * with the channel in delegateA and the lock in delegateB, which is the layout releaseLock
         * expects. Three failures are logged and lead to null: IOException, any Error, and
         * OverlappingFileLockException, which is thrown when this JVM already holds an overlapping
         * lock.
         */
        @JvmStatic
        fun acquireLock(context: Context): ServiceHelper? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val path = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(path, "rw").channel
                lock = channel.lock()
                return ServiceHelper(channel, lock)
            } catch (e: IOException) {
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e
                )
            } catch (e2: Error) {
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e2
                )
            } catch (e3: OverlappingFileLockException) {
                Log.e(
                    "CrossProcessLock",
                    "encountered error while creating and acquiring the lock, ignoring",
                    e3
                )
            }
            // Cleanup runs only on the failure path, because success has already returned.
            // Exceptions from release or close are dropped.
            try {
                lock?.release()
            } catch (e5: IOException) {
            }
            try {
                channel?.close()
            } catch (e5: IOException) {
            }
            return null
        }

        @JvmStatic
        fun filterKeys(a: KeyValueData, keys: List<*>): KeyValueData {
            val r0 = a.values
            val r1 = HashMap(r0)

            val keySet = HashSet(keys)

            // Iterating the original's keys while removing from the copy avoids modifying the
            // collection being iterated.
            for (s in r0.keys) {
                if (!keySet.contains(s)) {
                    r1.remove(s)
                }
            }
            return KeyValueData(r1)
        }
    }

    /**
     * The first slot; its runtime type depends entirely on which constructor ran.
     */
    @JvmField
    var delegateA: Any? = null

    /**
     * The second slot; writeExtensionsUntil and applyConfig reassign it after construction.
     */
    @JvmField
    var delegateB: Any? = null

    /**
     * Code 10 pairs a ForwardingCaptureSession with a callback list for the notify methods, and 25
     * prepares the map and KeyValueData that applyConfig uses. Every other value adds this
     * instance to InstanceRegistry.instances as a side effect.
     */
    constructor(i: Int) {
        when (i) {
            10 -> {
                delegateA = ForwardingCaptureSession()
                delegateB = CallbackList(EmptyItemList.INSTANCE)
            }
            25 -> {
                delegateA = HashMap<Any?, Any?>()
                delegateB = KeyValueData.EMPTY
            }
            else -> {
                delegateA = RegistryLock()
                delegateB = LinkedHashMap<Any?, Any?>()
                InstanceRegistry.instances.add(this)
            }
        }
    }

    /**
     * With 6, the database and a SpaceDao over it back hasRecord, findAppInfo and loadAppSections;
     * any other value stores the user DAO and an EngagementStatsRepository instead.
     */
    constructor(a: ZCDatabase, i: Int) {
        if (i != 6) {
            delegateA = a.getUserDao()
            delegateB = EngagementStatsRepository(a, 3)
        } else {
            delegateA = a
            delegateB = SpaceDao(a)
        }
    }

    /**
     * Used by INSTANCE and acquireLock. The interface methods that cast both slots, such as
     * convert or encode, depend on the caller passing the matching pair here.
     */
    constructor(a: Any?, b: Any?) {
        delegateA = a
        delegateB = b
    }

    /**
     * The FormDataStore serves the companion's form helpers and getFieldValue. The coroutine scope
     * in delegateB is what collectResponse and launchTask start work in.
     */
    constructor(a: FormDataStore) {
        delegateA = a
        delegateB = CoroutineScopes.create(CoroutineContexts.plus(IoDispatcher.INSTANCE, JobFactory.supervisor()))
    }

    constructor(a: View) {
        delegateA = a
        // The value is not created here; getInputMethodManager triggers it on first read.
        delegateB = LazyFactory.create(LazyMode.NONE, InstanceLambda(this, 21))
    }

    /**
     * Pairs the compute function with the two-level cache that getOrCompute fills.
     */
    constructor(a: BinaryFunction) {
        delegateA = a
        delegateB = ConcurrentHashMap<Any?, Any?>()
    }

    /**
     * Primes delegateB with the first extension entry. With no extensions, delegateB stays null
     * and writeExtensionsUntil writes nothing.
     */
    constructor(l: ExtendableMessage) {
        val a = l.extensions
        val itr = (a.fields.entries as EntrySetView).iterator()
        delegateA = itr
        if (itr.hasNext()) {
            delegateB = itr.next()
        }
    }

    /**
     * The AtomicBoolean records that the extension class could not be found, so createExtractor
     * stops looking it up.
     */
    constructor(a: ExtensionConstructorSupplier) {
        delegateA = a
        delegateB = AtomicBoolean(false)
    }

    constructor()

    /**
     * Looks up the constructor while holding the flag's monitor. ClassNotFoundException sets the
     * flag, so this call and every later call return null; other lookup errors are rethrown as
     * RuntimeException. While the flag stays false, the lookup repeats on every call. The
     * constructor runs outside the lock, and a failure there is logged and yields null.
     */
    fun createExtractor(vararg objArr: Any?): SampleExtractor? {
        var constructor: Constructor<*>? = null
        synchronized(delegateB as AtomicBoolean) {
            if (!(delegateB as AtomicBoolean).get()) {
                try {
                    constructor = (delegateA as ExtensionConstructorSupplier).getConstructor()
                } catch (e: ClassNotFoundException) {
                    (delegateB as AtomicBoolean).set(true)
                } catch (e2: Exception) {
                    throw RuntimeException("Error instantiating extension", e2)
                }
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor!!.newInstance(*objArr) as SampleExtractor
        } catch (e3: Exception) {
            MediaLog.logError("Unexpected error creating extractor", e3)
            return null
        }
    }

    /**
     * Reads one value row by id from the DAO that matches t. It returns null for UNKNOWN and for
     * any unmatched type, and also when the query finds nothing, because each result is cast to a
     * nullable type.
     */
    fun getFieldValue(t: FieldValueType, j: Long): FieldValue? {
        val a2 = delegateA as FormDataStore
        return when (t) {
            FieldValueType.TEXT -> {
                DbAccess.query(a2.textDao.db, true, false, IdQueryLambda(j, 15)) as TextValue?
            }
            FieldValueType.NAME -> {
                DbAccess.query(a2.nameDao.db, true, false, IdQueryLambda(j, 10)) as NameValue?
            }
            FieldValueType.ADDRESS -> {
                DbAccess.query(a2.addressDao.db, true, false, IdQueryLambda(j, 2)) as AddressValue?
            }
            FieldValueType.PHONE_NUMBER -> {
                DbAccess.query(a2.phoneDao.db, true, false, IdQueryLambda(j, 11)) as PhoneValue?
            }
            FieldValueType.URL -> {
                DbAccess.query(a2.urlDao.db, true, false, IdQueryLambda(j, 20)) as UrlValue?
            }
            FieldValueType.SINGLE_CHOICE -> {
                val i = a2.singleChoiceDao
                DbAccess.query(i.db, true, false, IdDaoQueryLambda(j, i, 6)) as SingleChoiceValue?
            }
            FieldValueType.MULTI_CHOICE -> {
                val multi = a2.multiChoiceDao
                DbAccess.query(multi.db, true, false, IdDaoQueryLambda(j, multi, 2)) as MultiChoiceValue?
            }
            FieldValueType.FILE -> {
                DbAccess.query(a2.fileDao.db, true, false, IdQueryLambda(j, 7)) as FileValue?
            }
            else -> null
        }
    }

    fun getInputMethodManager(): InputMethodManager {
        // Needs the View constructor; the first call runs the lazy initializer, and later calls
        // reuse its value.
        return (delegateB as LazyValue).getValue() as InputMethodManager
    }

    /**
     * Runs FetchLambda asynchronously in the stored scope and waits for its list.
     * CancellationException is rethrown so cancellation still reaches the caller. Any other
     * failure is printed and turned into null.
     */
    suspend fun collectResponse(): List<*>? {
        val block = FetchLambda(this, null, 3)
        val deferred = CoroutineBuilders.asyncDefault(
            delegateB as AppCoroutineScope, null, null,
            SuspendBlockWrapper(block, null, 7), 3
        )
        try {
            return deferred.await() as List<*>?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns false when no app key can be resolved; otherwise the appDao query decides.
     */
    fun hasRecord(mnh1: AppDetails): Boolean {
        val nb = delegateB as SpaceDao
        val c3 = nb.appDao
        val s = AppKeyResolver.resolveAppKey(nb.database as ZCDatabase, mnh1)
        if (s == null) {
            return false
        }
        return DbAccess.query(
            c3.db, true, false,
            KeyQueryLambda(s, 3)
        ) as Boolean
    }

    /**
     * Each notify method fans the event out to every registered StateCallback. The callbacks
     * receive the ForwardingCaptureSession held in delegateA.
     */
    fun notifyClosed(sessionClosed: String) = (delegateB as CallbackList).callbacks().forEach {
        (it as CameraCaptureSession.StateCallback).onClosed(delegateA as ForwardingCaptureSession)
    }

    fun notifyConfigureFailed(configureFailed: String) = (delegateB as CallbackList).callbacks().forEach {
        (it as CameraCaptureSession.StateCallback).onConfigureFailed(delegateA as ForwardingCaptureSession)
    }

    fun notifyConfigured(sessionConfigured: String) = (delegateB as CallbackList).callbacks().forEach {
        (it as CameraCaptureSession.StateCallback).onConfigured(delegateA as ForwardingCaptureSession)
    }

    /**
     * Joins the words with spaces and adds a trailing one; ["hello", "world"] gives "hello world "
     * with last word "world". An empty list throws NoSuchElementException from last().
     */
    fun appendWords(arrayList: ArrayList<String>) {
        val join = arrayList.joinToString(" ") + " "
        insertText(join, arrayList.last(), data = true)
    }

    /**
     * Counterpart of acquireLock: it releases the lock in delegateB, then closes the channel in
     * delegateA. An IOException is logged and not rethrown.
     */
    fun releaseLock() {
        try {
            (delegateB as FileLock).release()
            (delegateA as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Needs a ChatSession in delegateA and a ChatRepository in delegateB. It posts the message as
     * a streaming request whose body is {"data": {...}}. Selected records and attachments are read
     * from uy and then cleared on it, so each is sent with only one message.
     */
    fun sendChatMessage(
        uy: ChatHistory,
        e: ChatMessage, c: UnaryFunction, q: BinaryFunction, callback: StreamCallback
    ): Any? {
        val ref = delegateB as ChatRepository
        val session = delegateA as ChatSession
        val apiHolder = ref.apiHolder as ChatApiHolder
        val zp = ResponseMapper(11, c, uy)
        val a3 = session.appDetails

        val h = a3.environment
        val i = a3.demoUser

        // outside production the environment, and a demo user if any, travel as request parameters
        val collectionHashMap = if (h != AppEnvironment.PRODUCTION) {
            val map = HashMap<String, String>()
            RequestParams.putEnvironment(EnvironmentKeys.Companion, h, map, "environment")
            if (i != null) {
                val userId = i.userId
                // A demo user id of "-1" is left out of the parameters.
                if (userId != "-1") {
                    map["demo_user_id"] = userId
                }
            }
            map
        } else null
        val arrayList = ArrayList<Any?>()
        val s = ApiUrls.baseUrl()
        val c4 = a3.ownerName
        val e2 = a3.appLinkName
        val g = session.chatId
        // Example: owner o1, app link app1 and chat c9 give base +
        // "/aiapi/v2/o1/app1/chat/c9/messages".
        val request = ApiRequest(
            UrlBuilder.build(s, "/aiapi/v2/", c4, "/", e2).append("/chat/").append(g).toString().plus("/messages"),
            arrayList, null, collectionHashMap
        )
        val jSONObjectDataItem = JSONObject()
        jSONObjectDataItem.put("is_stream_response", true)
        // Only text content adds a "message" key; other content types send the request without
        // one.
        val chatMessageContent = e.content as? TextMessageContent
        val a2 = chatMessageContent?.text
        a2?.let { jSONObjectDataItem.put("message", it) }
        val a: String? = uy.conversationId
        if (a != null) {
            jSONObjectDataItem.put("conversation_id", a)
        }
        val selectedRecords: String? = uy.selectedRecords
        if (selectedRecords != null) {
            // selectedRecords must hold JSON array text, because JSONArray throws JSONException on
            // anything else.
            jSONObjectDataItem.put("selected_records", JSONArray(selectedRecords))
            uy.selectedRecords = null
        }
        val arrayList2 = uy.attachments
        if (arrayList2 != null) {
            val jSONArray = JSONArray()
            // Each attachment becomes {"name", "key"}, built from its name and fileKey.
            for (builder in arrayList2) {
                builder as FileAttachment
                val builder2 = JSONObject()
                builder2.put("name", builder.name)
                builder2.put("key", builder.fileKey)
                jSONArray.put(builder2)
            }
            jSONObjectDataItem.put("file_list", jSONArray)
            uy.attachments = null
        }
        val jSONObject = JSONObject()
        jSONObject.put("data", jSONObjectDataItem)
        val str2 = jSONObject.toString()
        val b = NetworkClients.client

        return b.streamRequest(request, "POST", q, zp, StringTuple(str2, 17), callback)
    }

    // Writes the pending extension fields whose number is below the given one.
    fun writeExtensionsUntil(end: Int, output: ProtoOutput) {
        // delegateB holds the pending entry, primed by the ExtendableMessage constructor. Entries
        // are written in iterator order until one has a number at or above end; that entry stays
        // pending for the next call. Example: pending numbers 3, 5, 9 with end 6 writes 3 and 5
        // and leaves 9. After the last entry, delegateB becomes null, and later calls return at
        // once.
        val iterator = delegateA as Iterator<*>
        while (true) {
            val next = delegateB as Map.Entry<*, *>?
            if (next == null || (next.key as ExtensionDescriptor).number >= end) {
                return
            }
            val key = (delegateB as Map.Entry<*, *>).key as ExtensionDescriptor
            val value = (delegateB as Map.Entry<*, *>).value
            val fieldSet = ExtensionFieldSet.EMPTY
            val type = key.fieldType
            val number = key.number
            if (key.isRepeated) {
                for (element in value as List<*>) {
                    if (type == WireFieldType.GROUP) {
                        val group = element as GroupMessage
                        // Group values are framed by a start-group tag, wire type 3, and an
                        // end-group tag, wire type 4, with the same field number.
                        output.writeTag(number, 3)
                        group.writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    // Repeated values get one tag per element rather than one shared tag.
                    output.writeTag(number, type.wireType())
                    ExtensionFieldSet.writeElement(output, type, element)
                }
            } else if (type == WireFieldType.GROUP) {
                val group = value as GroupMessage
                output.writeTag(number, 3)
                group.writeTo(output)
                output.writeTag(number, 4)
            } else {
                output.writeTag(number, type.wireType())
                ExtensionFieldSet.writeElement(output, type, value)
            }
            if (iterator.hasNext()) {
                delegateB = iterator.next() as Map.Entry<*, *>
                continue
            }
            delegateB = null
        }
    }

    /**
     * Stores the choice in both the view model and the adapter. It then enables the apply button
     * at full opacity, if the button exists, and redraws the list.
     */
    override fun onItemSelected(f0s: SelectionItem) {
        val adapter = delegateB as SelectionAdapter
        val fragment = delegateA as SelectionFragment
        fragment.viewModel.selectedItem = f0s
        adapter.selectedItem = f0s
        val view = fragment.applyButton
        if (view != null) {
            view.isEnabled = true
            view.alpha = 1.0f
        }
        adapter.notifyDataSetChanged()
    }

    override fun accept(b: Any?) {
        val update = b as UpdateEvent
        ((delegateB as SinkHolder).sink as UpdateSink).submit(update)
    }

    /**
     * Reads one value with the TypeAdapter from a Gson reader over the body. Any token left after
     * that value causes JsonIOException. The body is closed in finally on both the success and
     * failure paths.
     */
    override fun convert(value: Any?): Any? {
        val body = value as ResponseBody

        val jsonReader = (delegateA as Gson).newJsonReader(body.charStream())
        try {
            val read = (delegateB as TypeAdapter<*>).read(jsonReader)
            if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return read
            }
            throw JsonIOException("JSON document was not fully consumed.")
        } finally {
            body.close()
        }
    }

    /**
     * A two-level cache: the outer map is keyed by the Java class of type, the inner by the
     * wrapped type arguments. A thrown Throwable is stored as ResultFailure, so a failing
     * combination is not computed again. Concurrent callers may both compute, but putIfAbsent
     * keeps the first stored box, and every caller returns that one.
     */
    override fun getOrCompute(type: ClassRef, types: ArrayList<*>): Any? {
        val b = delegateB as ConcurrentHashMap<Any?, Any?>
        val c = ClassMapping.javaClassOf(type)
        var entry = b.get(c)
        if (entry == null) {
            entry = ParamCacheEntry()
            // When another thread inserted an entry first, that entry is used and this new one is
            // discarded.
            val existing = b.putIfAbsent(c, entry)
            if (existing != null) {
                entry = existing
            }
        }
        val cacheEntry = entry as ParamCacheEntry
        val arrayList = ArrayList<Any?>(CollectionSizes.sizeOrDefault(types, 10))
        for (typeRef in types) {
            arrayList.add(TypeRefWrapper(typeRef as TypeRef))
        }
        val entries = cacheEntry.entries as ConcurrentHashMap<Any?, Any?>
        var putIfAbsent = entries.get(arrayList)
        if (putIfAbsent == null) {
            val computed: Any? = try {
                (delegateA as BinaryFunction).invoke(type, types) as SerializerRef?
            } catch (e: Throwable) {
                ResultFailure(e)
            }
            val box = ResultBox(computed)
            putIfAbsent = entries.putIfAbsent(arrayList, box)
            if (putIfAbsent == null) {
                putIfAbsent = box
            }
        }
        return (putIfAbsent as ResultBox).value
    }

    override fun onTextEntered(text: String) {
        val f = delegateA as TextOverlayItem
        f.text = text
        // After setting the text, the method posts an offset update built by the dialog.
        f.updates.post(OffsetUpdate((delegateB as TextEditDialog).createOffset(10, 10)))
    }

    override fun getType(): Type {
        return delegateA as Type
    }

    /**
     * Every builder field is first set to -1. Source, format and channel count are then fixed, and
     * both sample rates come from resolveSampleRates with 44100, 1 and the Rational in delegateB.
     */
    override fun get(): Any? {
        val s = "AudioConfigUtil"
        CommonUtils.logDebug(s)
        CommonUtils.logDebug(s)
        val s2 = "DefAudioResolver"
        CommonUtils.logDebug(s2)
        val rates = AudioConfigHelper.resolveSampleRates(44100, 1, delegateB as Rational)
        CommonUtils.logDebug(s2)
        val f = AudioSourceDefaults.defaults
        val builder = AudioSettingsBuilder()
        val integer: Int = -1
        builder.audioSource = integer
        builder.sampleRate = integer
        builder.captureSampleRate = integer
        builder.channelCount = integer
        builder.audioFormat = integer
        builder.audioSource = 5
        builder.audioFormat = 2
        builder.channelCount = 1
        builder.sampleRate = rates.sampleRate
        builder.captureSampleRate = rates.captureSampleRate
        return builder.build()
    }

    /**
     * Returns null when the marker has no info or no infoContent. Otherwise the ComposeView uses
     * the container's context, and requireNonNull throws if that context is null.
     */
    override fun getInfoContents(marker: MapMarker): View? {
        val a = delegateA as MapContainerView
        val info = (delegateB as MarkerInfoLookup).invoke(marker) as MarkerInfo?
        if (info != null) {
            val i = info.infoContent
            if (i != null) {
                val composeView = ComposeView(Objects.requireNonNull(a.context))
                val content = InfoContentLambda(i, marker, 0)
                composeView.setContent(TrackedComposableLambda(1508359207, true, content))
                InfoViewRenderer.render(a, composeView, info.key)
                return composeView
            }
        }
        return null
    }

    /**
     * Mirrors getInfoContents, but reads infoWindow and passes 1 instead of 0 to
     * InfoContentLambda.
     */
    override fun getInfoWindow(marker: MapMarker): View? {
        val a = delegateA as MapContainerView
        val info = (delegateB as MarkerInfoLookup).invoke(marker) as MarkerInfo?
        if (info != null) {
            val h = info.infoWindow
            if (h != null) {
                val composeView = ComposeView(Objects.requireNonNull(a.context))
                val content = InfoContentLambda(h, marker, 1)
                composeView.setContent(TrackedComposableLambda(-742372995, true, content))
                InfoViewRenderer.render(a, composeView, info.key)
                return composeView
            }
        }
        return null
    }

    override fun startTime(): Long {
        // The delegate clock's start time is passed through the LongTransform before it is
        // returned; endTime does the same.
        return (delegateA as LongTransform).transform((delegateB as DelegateClock).startTime()) as Long
    }

    /**
     * A CancellationException with two targets is only logged. Every other failure is also logged
     * after describing the targets, and nothing is rethrown.
     */
    override fun onFailure(e: Throwable) {
        val f = (delegateA as OutputSurfaceSpec).targets
        if (f == 2 && e is CancellationException) {
            val s = "DualSurfaceProcessorNode"
            CommonUtils.logDebug(s)
            return
        }
        SurfaceTargetNames.describe(f)
        val s2 = "DualSurfaceProcessorNode"
        CommonUtils.logDebug(s2)
    }

    override fun onStateChanged(b: Boolean, b2: Boolean) {
        // Refreshes the records whatever values the two flags carry.
        RecordsDetailFragment.refreshRecords(delegateB as RecordsDetailFragment, 2)
    }

    override fun encodeStrategy(options: EncodeOptions): ResourceSource {
        return ResourceSource.TRANSFORMED
    }

    override fun endTime(): Long {
        return (delegateA as LongTransform).transform((delegateB as DelegateClock).endTime()) as Long
    }

    override fun wrap(callback: TaskCallback): Any? {
        // With no executor, the callback is returned unwrapped; otherwise it is wrapped together
        // with that executor.
        val b = delegateB as Executor? ?: return callback
        return ExecutorBoundCallback(b, callback)
    }

    override fun onDismiss() {
        val a = delegateA as TextOverlayItem
        // Blank text drops the overlay instead of adding it to the editor.
        if (!StringUtils.isBlank(a.text)) {
            ((delegateB as TextEditDialog).activity as VideoEditorActivity).addTextOverlay(a)
        }
    }

    override fun onSearchStarted() {
        (delegateA as SearchUICallback).onSearchStarted()
    }

    /**
     * Takes the bitmap out of the resource's BitmapDrawable, wraps it with the BitmapStore and
     * hands it to the BitmapEncoder; the result is the encoder's result.
     */
    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val resource = data as EncodedResource
        val b = delegateB as BitmapEncoder
        val bitmap = (resource.get() as BitmapDrawable).bitmap
        val a = delegateA as BitmapStore
        return b.encode(PooledBitmapResource(a, bitmap), file, options)
    }

    /**
     * Replaces the selected range of the prompt text with value. On empty text, it capitalizes the
     * first letter, and it adds a leading space after a non-blank character. It then records the
     * edit as lastInsertion on the view model. Example: current "Hello", no selection, value
     * "world " gives start 5; 'o' is not blank, so the result is "Hello world ".
     */
    fun insertText(value: String, c: String, data: Boolean) {
        val activity = delegateB as AIAppCreationActivity
        val a = delegateA as TextSelection
        val sequence = a.text
        val currentFieldValue = (delegateA as TextSelection).text

        if (data) {
            val lastChar: Char? = if (currentFieldValue.isEmpty()) {
                null
            } else {
                currentFieldValue[currentFieldValue.length - 1]
            }
            // a lone space right after a trailing space is not inserted
            if (lastChar != null && lastChar == ' ' && value == " ") {
                return
            }
        }
        var text = value
        if (currentFieldValue.isEmpty() && text.isNotEmpty()) {
            // Example: an empty field with value "hi" inserts "Hi".
            text = text[0].uppercaseChar() + text.substring(1)
        }

        var start2 = a.start
        // A start or end of -1 means no selection, so the text is appended at the end.
        if (start2 == -1) {
            start2 = currentFieldValue.length
        }
        var end = a.end
        if (end == -1) {
            end = currentFieldValue.length
        }

        // The check uses the character just before the insertion point, so inserting after a space
        // or newline adds no extra space.
        if (sequence.isNotEmpty() && start2 > 0) {
            val get3 = sequence[start2 - 1]
            if (get3 != ' ' && get3 != '\n') {
                text = " " + text
            }
        }

        val valueB = StringUtils.replaceRange(sequence, start2, end, text).toString()
        activity.viewModel.promptText.update(valueB)

        val viewModel = activity.viewModel
        val insertion = TextInsertion()
        insertion.selection = a
        insertion.insertedText = text
        insertion.lastWord = c
        viewModel.lastInsertion = insertion
    }

    /**
     * Starts LaunchBlock in the stored scope without waiting for it to finish.
     */
    fun launchTask(c: UnaryFunction) {
        CoroutineBuilders.launchDefault(delegateB as AppCoroutineScope, null, null, LaunchBlock(3, null, c), 3)
    }

    override fun onSearchQueryChanged(str: String) {
        (delegateA as SearchUICallback).onSearchQueryChanged(str)
    }

    /**
     * Returns null when either the app key or the app record cannot be found.
     */
    fun findAppInfo(mnh1: AppDetails): AppInfo? {
        val nb = delegateB as SpaceDao
        val xw = nb.database as ZCDatabase
        val s = AppKeyResolver.resolveAppKey(xw, mnh1)
        if (s != null) {
            val l = CommonUtils.findAppRecord(xw, s)
            if (l != null) {
                return nb.toAppInfo(l)
            }
        }
        return null
    }

    /**
     * Forwards the close first, then resets the toolbar of the container in delegateB.
     */
    override fun onSearchClosed() {
        (delegateA as SearchUICallback).onSearchClosed()
        val a = delegateB as ToolbarFragmentContainer
        a.toolbar.resetToolbar(true)
    }

    /**
     * Needs both a resolved app key and a summary for the app. Sections are copied into
     * SectionInfo in the order the query returns them; a null list from that query throws at the
     * cast.
     */
    fun loadAppSections(mnh1: AppDetails): ToolbarOptions? {
        val nb = delegateB as SpaceDao
        val s = AppKeyResolver.resolveAppKey(nb.database as ZCDatabase, mnh1)
        if (s != null) {
            val l = nb.findSummary(mnh1)
            if (l != null) {
                val s2 = ArrayList<Any?>()
                val d1 = nb.sectionDao as SectionDao
                val sections = DbAccess.query(
                    d1.db, true, false,
                    AppKeyQueryLambda(s, 12)
                ) as List<*>
                for (umh1 in sections) {
                    umh1 as SectionEntity
                    s2.add(SectionInfo(umh1.linkName, umh1.displayName, umh1.type, umh1.position))
                }
                return ToolbarOptions(l, s2)
            }
        }
        return null
    }

    /**
     * Prefers the saved selection. Otherwise it returns the whole prompt, "" when the prompt is
     * null, with -1 bounds, which insertText treats as appending at the end.
     */
    fun currentSelection(): TextSelection {
        val d = delegateB as AIAppCreationActivity
        val viewModel = d.viewModel
        val select = viewModel.savedSelection
        if (select != null) {
            return TextSelection(select.text, select.start, select.end)
        }
        val s = viewModel.promptText.current() as String?
        return TextSelection(s ?: "", -1, -1)
    }
}
