/*
 * Bundles many unrelated roles into one class. Each constructor stores a role's objects in the two
 * Any? slots, primary and secondary, and tags the instance with kind. The largest role upgrades
 * the local SQLite schema: upgradeDatabase checks old and new version numbers step by step and
 * calls companion helpers that add columns, rename tables, move cached view tables and rebuild
 * offline form tables under new column names. Other members cover type-checking operations that
 * mostly forward to dz0, an installation record kept as JSON in a file, a hashed disk-cache key,
 * backend factories looked up from service metadata, OkHttp and data-fetch callbacks, and intent
 * launches with a stored callback. Instance methods read the slots their matching constructor
 * filled, so the constructor chosen fixes which methods can be called; getBackendFactory and
 * getDataFile fill a slot lazily on first use.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.BaseBundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.bumptech.glide.RequestManager
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.zoho.creator.a.localstorage.app.db.ZCAppDatabase
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import com.zoho.creator.ui.base.StorageUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.print.`AndroidViewPrintAdapter$onLayout$1$1`
import com.zoho.creator.ui.base.print.PrintAdapterCallback
import com.zoho.creator.ui.base.session.helper.ObjectSessionDbHelper
import com.zoho.creator.ui.base.session.model.NewObjectSessionInfo
import com.zoho.creator.ui.base.session.model.ObjectSessionModel
import com.zoho.creator.ui.base.theme.ZCThemeContextWrapper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern

/**
 * Each overridden interface method assumes a particular pair of objects in primary and secondary
 * and casts them on every call, so calling one on an instance built for another role fails at its
 * first cast.
 */
class DbMigrationHolder : kaf, oid, aec, xua, ObjectSessionDbHelper, Callback, v33, me4, phf, ohf, PrintAdapterCallback, la4, z37 {
    /**
     * Role tag fixed at construction. Only the first constructor and toString read it; the other
     * methods act on whatever the slots hold, not on this value.
     */
    @JvmField
    val kind: Int
    /**
     * First slot. Constructors fill it with the role's main object, getDataFile later writes the
     * resolved File here, and quoteAll builds an instance that keeps a cloned word array here.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot, cast in every method that reads it. getBackendFactory rewrites it after
     * construction with its cached backend map, and launchWithResult and launchWithCallback store
     * the caller's callback in it.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Builds roles that need fresh helper objects instead of arguments. Kind 22 sets up what
     * getSafeKey needs, a pt9 created with 1000L in primary and the y36 result in secondary; any
     * kind other than 22 and 27 gets a new xs9 and a null second slot.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                primary = pt9(1000L)
                secondary = y36.a(10, b54(22))
            }
            27 -> {
                // Both quirk lookups are cast to nullable types, so either slot can end up null.
                primary = m05.a.b(ImageCaptureFailedForSpecificCombinationQuirk::class.java) as ImageCaptureFailedForSpecificCombinationQuirk?
                secondary = m05.a.b(PreviewGreenTintQuirk::class.java) as PreviewGreenTintQuirk?
            }
            else -> {
                primary = xs9()
                secondary = null
            }
        }
    }

    /**
     * Sets only the kind and leaves both slots null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * The slots are filled in reverse order: the first argument lands in secondary and the second
     * in primary, the opposite of the (kind, first, second) constructor below, so swapping one
     * constructor for the other swaps the roles.
     */
    constructor(second: Any?, first: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        secondary = second
        primary = first
    }

    /**
     * Kind 26: copies the builder's module list and language list into new ArrayLists, so later
     * edits to the builder do not change this request; toString prints the two copies.
     */
    constructor(builder: ay7) {
        kind = 26
        primary = ArrayList<Any?>(builder.b as ArrayList<*>)
        secondary = ArrayList<Any?>(builder.c_2 as ArrayList<*>)
    }

    /**
     * Kind 11, used by L0 and V: primary keeps the database, whose b.value supplies session ids,
     * and secondary keeps appDatabase.f(), which both methods cast to lfb.
     */
    constructor(appDatabase: ZCAppDatabase) {
        kind = 11
        primary = appDatabase
        secondary = appDatabase.f()
    }

    /**
     * Kind 9, used by getString, S, q0 and splitQualifiedName: primary holds the mpc whose b list
     * is indexed by string id, and secondary the lpc whose b list holds the kpc name entries.
     */
    constructor(strings: mpc, names: lpc) {
        kind = 9
        primary = strings
        secondary = names
    }

    constructor(database: ZCDatabase) {
        kind = 23
        primary = sk0(database)
        secondary = w73()
    }

    /**
     * Kind 13, used by v0: an optional map that pairs type constructors, and the u09 whose h check
     * runs before the map is consulted.
     */
    constructor(substitution: HashMap<*, *>?, checker: u09) {
        kind = 13
        primary = substitution
        secondary = checker
    }

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Kind 5: primary is the xs9 that updateState overwrites, and secondary the value that
     * currentValue hands back.
     */
    constructor(value: ane) {
        kind = 5
        primary = xs9()
        secondary = value
    }

    /**
     * Kind 12, used by onFailure and onResponse: the request used to build timeout errors and the
     * continuation that each callback resumes.
     */
    constructor(request: hs7, continuation: km2) {
        kind = 12
        primary = request
        secondary = continuation
    }

    /**
     * Kind 14: secondary holds the app object, and primary starts null until getDataFile stores
     * the resolved file in it.
     */
    constructor(app: sf6) {
        kind = 14
        secondary = app
    }

    /**
     * Kind 6: primary holds the Context read by getBackendFactory, getWritableDatabase and the
     * migration code; secondary starts null, which getBackendFactory takes to mean its backend map
     * is not loaded yet.
     */
    constructor(context: Context) {
        kind = 6
        secondary = null
        primary = context
    }

    override fun A(type: qod) {
        dz0.p0(type)
    }

    /**
     * Uses dz0.t's result when it is non-null and falls back to g0 otherwise, then hands the
     * chosen type to dz0.O0.
     */
    override fun A0(type: x09): mgg = dz0.O0(dz0.t(type) ?: g0(type))

    override fun B(typeConstructor: ngg) = dz0.w0(typeConstructor)

    override fun B0(typeConstructor: ngg) = dz0.f0(typeConstructor)

    override fun C(parameter: ghg, typeConstructor: ngg) = dz0.V(parameter, typeConstructor)

    /**
     * C0, I0, L, Z and k0 all forward unchanged to the aec held in primary.
     */
    override fun C0() = (primary as aec).C0()

    /**
     * An i of 1 calls f(false) on the v1d in primary; every other value, including 0 and
     * negatives, calls f(true).
     */
    override fun D(i: Int) {
        val holder = primary as v1d
        if (i == 1) holder.f(false) else holder.f(true)
    }

    /**
     * When dz0.q finds something for the type, its b is used; otherwise the type itself is cast to
     * mne, which throws if it is not one.
     */
    override fun D0(type: qod): mp2 {
        val simpleType: mne = dz0.q(type)?.b ?: type as mne
        return dz0.p(this, simpleType)
    }

    /**
     * Falls back to dz0.t(type) both when dz0.r returns null and when dz0.Q0 of that result is
     * null; the !! throws if dz0.t is null as well. g0 has the same shape with dz0.r0 in place of
     * Q0.
     */
    override fun E(type: x09): kne = dz0.Q0(dz0.r(type) ?: return dz0.t(type)!!) ?: dz0.t(type)!!

    override fun E0(typeConstructor: ngg) = dz0.Y(typeConstructor)

    override fun F(type: qod) = dz0.S0(type, false)

    override fun F0(capturedType: mp2) = dz0.l0(capturedType)

    /**
     * Combines a list of types into one. An empty list is reported through wg1.p and gives null,
     * and a single element is returned as it is through r83.K0.
     */
    override fun G(list: ArrayList<yng>): yng? {
        when (list.size) {
            0 -> {
                wg1.p("Expected some types")
                return null
            }
            1 -> return r83.K0(list) as yng
            else -> {
                // While scanning, any element that es1.R flags turns on hasErrorType. kne elements
                // are kept as they are, hj6 elements contribute their b and turn on
                // hasFlexibleType, and any other class is reported through fh4.h and ends the
                // method with null.
                var hasErrorType = false
                var hasFlexibleType = false
                val simpleTypes = ArrayList<kne>(s83.V(list, 10))
                for (type in list) {
                    hasErrorType = hasErrorType || es1.R(type)
                    val simpleType = when (type) {
                        is kne -> type
                        is hj6 -> {
                            hasFlexibleType = true
                            type.b
                        }
                        else -> {
                            fh4.h()
                            return null
                        }
                    }
                    simpleTypes.add(simpleType)
                }
                // An error element outranks everything else: the result becomes a dt5 error of
                // kind INTERSECTION_OF_ERROR_TYPES carrying the list's text, even when the other
                // elements are valid.
                return if (hasErrorType) dt5.c(ct5.INTERSECTION_OF_ERROR_TYPES, list.toString())
                else {
                    val intersector = bhg.a
                    // Without hj6 elements, the kne list goes straight to bhg.a.b. With them, a
                    // second list maps every original element through zsg.M and twc.r combines the
                    // two results; for [A, hj6 B] the calls are b([A, B.b]) and b([M(A), M(B)]).
                    if (!hasFlexibleType) intersector.b(simpleTypes)
                    else {
                        val mappedTypes = ArrayList<yng>(s83.V(list, 10))
                        for (item in list) {
                            mappedTypes.add(zsg.M(item))
                        }
                        twc.r(intersector.b(simpleTypes), intersector.b(mappedTypes))
                    }
                }
            }
        }
    }

    /**
     * Reads argument i: an mne goes through dz0.L, an mx0 is indexed directly, and any other class
     * builds a message naming that class, passes it to j6b.q and returns null. g below uses the
     * same three cases to report the count, with 0 for the unknown case.
     */
    override fun G0(arguments: hgg, i: Int): nhg? {
        return when (arguments) {
            is mne -> dz0.L(arguments as x09, i)
            is mx0 -> arguments.get(i) as nhg
            else -> {
                val builder = StringBuilder("unknown type argument list type: ").append(arguments)
                val argumentsClass = arguments.javaClass
                j6b.q(builder, c8d.a.b(argumentsClass))
                null
            }
        }
    }

    /**
     * Chooses the result by request.e. A value of 1 returns the wyh loader itself, and 2 calls the
     * loader's e0 with the request, options.b and a value that ZCBaseUtil.l0 derives from the
     * themed context. Any other value yields null before the cast to ryh.
     */
    override suspend fun H(request: prh, options: iyh): ryh {
        val context = primary as ZCThemeContextWrapper
        val loader = secondary as wyh
        val result: Any? = when (request.e) {
            1 -> loader
            2 -> loader.e0(request, options.b, ZCBaseUtil.l0(context))
            else -> null
        }
        return result as ryh
    }

    /**
     * True when the two bounds taken from g0 and E differ after dz0.O0; q below compares the same
     * bounds through dz0.h0 instead.
     */
    override fun H0(type: x09) = !ug8.p(dz0.O0(g0(type)), dz0.O0(E(type)))

    override fun I(type: x09) = dz0.u(type)

    override fun I0(i: Int) = (primary as aec).I0(i)

    override fun J(flexibleType: hj6) = dz0.Q0(flexibleType)

    override fun J0(type: x09) = dz0.h0(type)

    override fun K(typeConstructor: ngg, i: Int) = dz0.P(typeConstructor, i)

    override fun K0(type: qod, typeConstructor: ngg) {}

    override fun L(i: Int): Long {
        val source = primary as aec
        return source.L(i)
    }

    /**
     * Generates the session id first, through the wm0 in the database's b.value with
     * "object_sessions". It then hands a pfb built from that id, info's a, b and c and a null last
     * field, wrapped in a kfb, to zt5.A with the dao's g, and returns the id to the caller.
     */
    override fun L0(info: NewObjectSessionInfo): String {
        val sessionId = ((primary as ZCAppDatabase).b.value as wm0).a("object_sessions")
        val session = pfb(sessionId, info.a, info.b, info.c, null)
        val dao = secondary as lfb
        zt5.A(dao.g, false, true, kfb(dao, session, 0))
        return sessionId
    }

    override fun M(type: x09) = type is u8b

    override fun M0(first: mne, second: mne) = dz0.E(this, first, second)

    /**
     * Forwards i to the tgh function in secondary; info is not passed on.
     */
    override fun N(i: Int, info: jjb) {
        (secondary as tgh).invoke(i)
    }

    override fun O(type: qod) {
        dz0.q0(type)
    }

    override fun P(type: x09) = dz0.t(type)

    override fun Q(typeConstructor: ngg) = dz0.i0(typeConstructor)

    /**
     * Passes the print job's a, b and d, the list held in secondary and the layout callback to
     * nkc.a in one call.
     */
    override fun R(callback: `AndroidViewPrintAdapter$onLayout$1$1`) {
        val printJob = primary as jdd
        nkc.a(printJob.a, printJob.b, printJob.d, secondary as ArrayList<*>, callback)
    }

    /**
     * Returns the local-class flag that splitQualifiedName computes for entry i; the !! throws
     * when that walk meets an entry kind it does not handle.
     */
    override fun S(i: Int) = splitQualifiedName(i)!!.c as Boolean

    override fun T(typeConstructor: ngg) = dz0.b0(typeConstructor)

    /**
     * Records one method signature in the co8 map held in secondary. The c27 callback fills an fme
     * builder with parameters and a return value, and each of these holds a descriptor string in a
     * and an sgg type in b.
     */
    fun putSignature(methodName: String, tag: String, c: c27) {
        val signatures = (secondary as co8).a
        val builder = fme(this, methodName, tag)
        c.invoke(builder)
        val owner = primary as String
        val parameters = builder.b as ArrayList<jyb>
        val parameterDescriptors = ArrayList<String>(s83.V(parameters, 10))
        for (parameter in parameters) {
            parameterDescriptors.add(parameter.a as String)
        }
        val returnDescriptor = builder.c.a as String
        // The key is owner + "." + name, then the parameter descriptors joined by r83.y0 with an
        // empty separator inside parentheses, then the return descriptor. A one-character
        // descriptor such as V is appended as it is; longer ones first go through zm0.h with ';'
        // and "L".
        val signature = owner + "." + StringBuilder().append(methodName).append('(').append(r83.y0(parameterDescriptors, "", null, null, opb.r, 30)).append(')').append(if (returnDescriptor.length > 1) zm0.h(';', "L", returnDescriptor) else returnDescriptor).toString()
        val returnType = builder.c.b as sgg
        val parameterTypes = ArrayList<sgg>(s83.V(parameters, 10))
        for (parameter in parameters) {
            parameterTypes.add(parameter.b as sgg)
        }
        // The value keeps the return type, the parameter types in declaration order and builder.a;
        // a second call with the same key replaces the earlier entry, because put overwrites.
        signatures.put(signature, tfc(returnType, parameterTypes, builder.a))
    }

    override fun U(type: x09, i: Int) = dz0.L(type, i)

    /**
     * Returns a new factory for a backend name, or null when the name is unknown or the class
     * cannot be built. The name-to-class map is read from the metadata of the
     * TransportBackendDiscovery service on the first call and then reused from secondary.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        // A null secondary means the map has not been built. Once built, even as an empty map, it
        // is cached, so a missing service is not looked up again.
        if (secondary as Map<*, *>? == null) {
            val context = primary as Context
            var metaData: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(ComponentName(context, TransportBackendDiscovery::class.java), 128)
                    metaData = serviceInfo?.metaData
                } else metaData = null
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing service component is handled like missing metadata and leads to the
                // empty map.
                metaData = null
            }
            val map: Map<String, String>
            if (metaData == null) map = Collections.EMPTY_MAP as Map<String, String>
            else {
                val backends = HashMap<String, String>()
                for (key in metaData.keySet()) {
                    val value = metaData.get(key)
                    // Only String values under keys that start with "backend:" count. The class
                    // name is the key after that eight-character prefix, and the value lists
                    // backend names: key backend:a.b.Factory with value " x, ,y" maps both x and y
                    // to a.b.Factory and skips the blank entry.
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val backendName = part.trim()
                            if (backendName.isNotEmpty()) backends[backendName] = key.substring(8)
                        }
                    }
                }
                map = backends
            }
            secondary = map
        }
        // An unknown name returns null before any reflection runs.
        val className = (secondary as Map<*, *>)[name] as String? ?: return null
        try {
            // The named class must have a no-argument constructor; a new instance is created on
            // every call, not cached.
            return Class.forName(className).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            StringBuilder("Class ").append(className).append(" is not found.")
        } catch (e: IllegalAccessException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: InstantiationException) {
            StringBuilder("Could not instantiate ").append(className).append(".")
        } catch (e: NoSuchMethodException) {
            "Could not instantiate ".plus(className)
        } catch (e: InvocationTargetException) {
            "Could not instantiate ".plus(className)
        }
        // Reached after one of the caught reflection failures.
        return null
    }

    /**
     * Looks the session up by s through zt5.A with the dao's g and a tu4 built from s and 21. A
     * null result returns null; otherwise the five pfb fields a to e are copied into the model in
     * order.
     */
    override fun V(s: String): ObjectSessionModel? {
        val dao = secondary as lfb
        val session = zt5.A(dao.g, true, false, tu4(s, 21)) as pfb? ?: return null
        return ObjectSessionModel(session.a, session.b, session.c, session.d, session.e)
    }

    /**
     * Walks the fragment tree depth-first and visits each fragment's children before the fragment
     * itself. The fragment's lifecycle is the key into the pd9 retriever's b map; fragments
     * without a RequestManager there are skipped, and the set drops repeats.
     */
    fun collectRequestManagers(fragmentManager: FragmentManager, set: HashSet<RequestManager>) {
        val fragments = fragmentManager.c.f()
        val size = fragments.size
        for (i in 0 until size) {
            val fragment = fragments[i] as Fragment
            collectRequestManagers(fragment.childFragmentManager, set)
            val retriever = secondary as pd9
            val lifecycle = fragment.lifecycle
            wsg.O()
            val manager = (retriever.b as HashMap<*, *>)[lifecycle] as RequestManager?
            if (manager != null) set.add(manager)
        }
    }

    override fun W(type: qod) = dz0.o(type)

    /**
     * Resolves the installation file once and caches it in primary. The null check repeats inside
     * the lock on this, so two threads that arrive together still resolve the path only once.
     */
    fun getDataFile(): File {
        if (primary as File? == null) synchronized(this) {
            if (primary as File? == null) {
                // The name embeds the app's d() value, which gives one file per app,
                // PersistedInstallation.<d>.json, in the no-backup files directory.
                val fileName = "PersistedInstallation." + (secondary as sf6).d() + ".json"
                val app = secondary as sf6
                app.a()
                val file = File(app.a.noBackupFilesDir, fileName)
                primary = file
                // primary is set before the existence check, so it names the no-backup path
                // whether or not that file exists yet.
                if (file.exists()) return primary as File
                val backupApp = secondary as sf6
                backupApp.a()
                // A file left in the ordinary files directory is moved into the no-backup one. If
                // the move fails, this call returns the old file, but later calls skip the block
                // because primary is already set, and they return the no-backup path.
                val backupFile = File(backupApp.a.filesDir, fileName)
                if (backupFile.exists() && !backupFile.renameTo(primary as File)) {
                    Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory", IOException("Unable to move the file from back up to non back up directory"))
                    return backupFile
                }
            }
        }
        return primary as File
    }

    override fun X(type: x09) = dz0.R0(this, type)

    /**
     * Builds a new set on each call from the FragmentManager in primary.
     */
    override fun Y() = HashSet<RequestManager>().also { collectRequestManagers(primary as FragmentManager, it) }

    override fun Z(i: Int) = (primary as aec).Z(i)

    /**
     * Two lookups: registry.j maps the key object in secondary to a v49, and registry.f maps that
     * v49 to the b59 entry; null at either step gives null.
     */
    fun lookupEntry(): b59? {
        val registry = primary as i59
        val key = registry.j.g(secondary) as v49?
        return if (key != null) registry.f.g(key) as b59? else null
    }

    override fun a(s: String) {}

    override fun a0(type: x09) = dz0.n(type)

    /**
     * Returns a cached string for the key, or computes one from a digest. The pt9 cache in primary
     * is locked separately for the read and for the write, so two threads that miss at once both
     * compute the key and the second put stores an equal string over the first.
     */
    fun getSafeKey(key: kw8): String {
        var safeKey: String? = null
        synchronized(primary as pt9) {
            safeKey = (primary as pt9).a(key) as String?
        }
        if (safeKey == null) {
            // The digest holder comes from secondary and is handed back in finally, so it goes
            // back even when updateDiskCacheKey or digest throws.
            val digestHolder = (secondary as utb).e() as cxd
            try {
                key.updateDiskCacheKey(digestHolder.a)
                val digest = digestHolder.a.digest()
                // wsg.b is a shared char buffer, so its lock covers both filling it and copying it
                // into the String; without the lock, another thread could overwrite it between the
                // two steps.
                val hexChars = wsg.b
                synchronized(hexChars) {
                    for (i in digest.indices) {
                        val value = digest[i]
                        val index = i * 2
                        val hexDigits = wsg.a
                        // Each digest byte becomes two chars at positions 2i and 2i+1: the high
                        // four bits index wsg.a first, then the low four bits. A byte 0xA7 picks
                        // index 10, then index 7. The and with 0xFF turns the signed byte into
                        // 0..255 before the shift.
                        hexChars[index] = hexDigits[(value.toInt() and 0xFF) ushr 4]
                        hexChars[index + 1] = hexDigits[value.toInt() and 0xF]
                    }
                    safeKey = String(hexChars)
                }
            } finally {
                (secondary as utb).c(digestHolder)
            }
        }
        synchronized(primary as pt9) {
            (primary as pt9).d(key, safeKey)
            // By this point safeKey has been assigned, either from the cache or from the digest
            // branch, whose exceptions propagate before reaching here.
            return safeKey!!
        }
    }

    /**
     * Removes the current entry, if one is found, with e(entry, false) before asking the registry
     * for the result tied to the key in secondary.
     */
    override fun apply(): laf {
        val registry = primary as i59
        lookupEntry()?.let { registry.e(it, false) }
        return registry.g(secondary)
    }

    override fun b(result: Any?) {
        q7a.p(null, (primary as ob2).b(null))
    }

    override fun b0(type: qod) = dz0.d0(type)

    /**
     * True when no entry or no handler exists; otherwise the handler's own c() answer.
     */
    override fun c(): Boolean = lookupEntry()?.f?.c() ?: true

    override fun c0(capturedType: mp2) = dz0.N0(capturedType)

    /**
     * Ignores the state argument and returns the value stored in secondary at construction.
     */
    fun currentValue(state: xs9): Any? = secondary as ane?

    override fun cancel() {
        // Calls i59.d only when an entry with a handler is found for the key in secondary.
        if (lookupEntry()?.f != null) i59.d(primary as i59, secondary)
    }

    override fun d() {}

    override fun d0(type: qod, status: fp2) = dz0.y(type, status)

    /**
     * Overwrites all seven fields of the xs9 in primary, then returns the unchanged value from
     * currentValue.
     */
    fun updateState(a: Float, b: Float, c: Any?, d: Any?, e: Float, f: Float, g: Float): Any? {
        val state = primary as xs9
        state.a = a
        state.b = b
        state.c = c
        state.d = d
        state.e = e
        state.f = f
        state.g = g
        return currentValue(state)
    }

    /**
     * When a handler exists and its c() is false, the event is handled inside a switched snapshot:
     * hae.p makes it current, and hae.s restores the previous one and its observer in finally,
     * even if the handler throws. Otherwise true is returned without calling the handler.
     */
    override fun e(event: ht): Boolean {
        val entry = lookupEntry()
        val handler = entry?.f
        if (handler != null && !handler.c()) {
            val snapshot = hae.n()
            val observer = snapshot?.e()
            val previous = hae.p(snapshot)
            try {
                return handler.e(event)
            } finally {
                hae.s(snapshot, previous, observer)
            }
        }
        return true
    }

    override fun e0(capturedConstructor: jp2) = dz0.A0(capturedConstructor)

    /**
     * Opens the database for the Context in primary, passing this instance along, and returns its
     * writable handle.
     */
    fun getWritableDatabase(): SupportSQLiteDatabase = ZCDatabase.d.s(primary as Context, this).openHelper.writableDatabase

    override fun f(capturedType: mp2) = capturedType is gp2

    override fun f0(flexibleType: hj6) = dz0.r0(flexibleType)

    override fun g(arguments: hgg): Int = when (arguments) {
        is qod -> dz0.n(arguments as x09)
        is mx0 -> arguments.size
        else -> {
            val builder = StringBuilder("unknown type argument list type: ").append(arguments)
            val argumentsClass = arguments.javaClass
            j6b.q(builder, c8d.a.b(argumentsClass))
            0
        }
    }

    override fun g0(type: x09): kne = dz0.r0(dz0.r(type) ?: return dz0.t(type)!!) ?: dz0.t(type)!!

    /**
     * Writes the record as JSON under the keys readInstallation expects. Status is stored as its
     * ordinal, and readInstallation maps the number back through u4c.values(), so the enum's order
     * must stay stable for stored files to read correctly.
     */
    fun persistInstallation(entry: ra1) {
        try {
            val json = JSONObject()
            json.put("Fid", entry.a)
            json.put("Status", entry.b.ordinal)
            json.put("AuthToken", entry.c)
            json.put("RefreshToken", entry.d)
            json.put("TokenCreationEpochInSecs", entry.f)
            json.put("ExpiresInSecs", entry.e)
            json.put("FisError", entry.g)
            val app = secondary as sf6
            app.a()
            // The JSON goes to a temporary file in filesDir first and is then renamed onto
            // getDataFile(), so the data file is replaced by a complete write rather than
            // rewritten in place. A failed rename throws IOException, and JSON and I/O failures
            // end the method without rethrowing.
            val file = File.createTempFile("PersistedInstallation", "tmp", app.a.filesDir)
            FileOutputStream(file).use { stream ->
                stream.write(json.toString().toByteArray(charset("UTF-8")))
            }
            if (!file.renameTo(getDataFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * Looks string id i up in the mpc list held in primary.
     */
    override fun getString(i: Int) = (primary as mpc).b[i] as String

    /**
     * Stores the value of the print job's d.H() in a static field of another class.
     */
    override fun h() {
        com.zoho.creator.ui.report.base.c0.a = (primary as jdd).d.H()
    }

    override fun h0(typeConstructor: ngg) = dz0.K0(typeConstructor)

    /**
     * A vff error cancels the rb2 in secondary with false; any other error completes the ob2 in
     * primary with null, just as b does for a result.
     */
    override fun i(e: Throwable) {
        if (e is vff) q7a.p(null, (secondary as rb2).cancel(false))
        else q7a.p(null, (primary as ob2).b(null))
    }

    override fun i0(typeConstructor: ngg) = dz0.c0(typeConstructor)

    override fun j(type: x09) {
        dz0.r(type)
    }

    override fun j0(type: qod) = dz0.O0(type)

    override fun k(typeConstructor: ngg) = dz0.g0(typeConstructor)

    override fun k0(i: Int) = (primary as aec).k0(i)

    /**
     * Acts only when the callback's current load data is this very object (an identity check), so
     * failures of a load that has since been replaced are dropped. The failure goes to
     * callback.b.a with callback.g and the fetcher's d() value.
     */
    override fun l(e: Exception) {
        val callback = secondary as rwe
        val loadData = primary as cga
        val current = callback.f
        if (current != null && current === loadData) {
            val fetcher = loadData.c
            callback.b.a(callback.g, e, fetcher, fetcher.d())
        }
    }

    /**
     * Handles only i == 3. It reads the data of the first child in the right menu layout, hands it
     * to the fragment's J listener when one is set, then posts a vq6 built on the fragment to run
     * 200 ms later.
     */
    override fun l0(i: Int) {
        val fragment = secondary as y1d
        val holder = primary as v1d
        if (i != 3) return
        val mRightMenuLayout: ViewGroup = holder.e().mRightMenuLayout
        val data = (mRightMenuLayout.getChildAt(0) as mhf).data
        fragment.J?.a(data as dl)
        holder.e().postDelayed(vq6(fragment, 29), 200L)
    }

    /**
     * The callback is stored before the launch, so it is in place when the result comes back; if
     * primary holds no launcher, nothing is launched but the callback is still stored.
     */
    fun launchWithResult(intent: Intent, c: jnd) {
        secondary = c
        (primary as up?)?.a(intent)
    }

    override fun m(parameter: ghg) = oae.d(parameter.f())

    override fun m0(argument: nhg) = dz0.T(argument)

    /**
     * Same order as launchWithResult, with a c27 callback in place of the jnd.
     */
    fun launchWithCallback(intent: Intent, c: c27) {
        secondary = c
        (primary as up?)?.a(intent)
    }

    override fun n(typeConstructor: ngg) = dz0.a0(typeConstructor)

    override fun n0(type: qod) = dz0.f0(dz0.O0(type))

    /**
     * True when the A0 result passes dz0.i0 and dz0.j0 rejects the type itself.
     */
    override fun o(type: qod) = dz0.i0(A0(type)) && !dz0.j0(type)

    override fun o0(simpleType: kne) = dz0.p(this, simpleType)

    /**
     * Migrates offline form storage for version 25. It renames two columns in the entries table,
     * builds field-to-column maps from each form's meta JSON file, lists every zcOfflineForm_ and
     * zcOfflineSubformHash_ table, marks which form tables are subform tables, then rebuilds each
     * form table. Failures are logged per table and reported through e0.a with "DB upgrade 25", so
     * one bad table does not stop the rest.
     */
    fun migrateOfflineFormTablesForReservedColumns(database: SupportSQLiteDatabase) {
        if (tableExists(database, "offline_form_entries_details")) {
            val offlineEntriesColumnMap = LinkedHashMap<String, String>()
            offlineEntriesColumnMap.put("REC_ID", "ZC_REC_ID")
            offlineEntriesColumnMap.put("SYNC_STATUS", "ZC_SYNC_STATUS")
            try {
                // The entries table gets an empty likely-column list and no field map, so only
                // REC_ID and SYNC_STATUS are renamed and no columns are added.
                rebuildTableWithRenamedColumns(database, "offline_form_entries_details", offlineEntriesColumnMap, null, ArrayList<String>())
            } catch (e: Exception) {
                Log.e("DBLayer", "migrateOfflineFormTablesForReservedColumns: Error migrating offline_form_entries_details: " + e.message)
                com.zoho.creator.a.e0.a("DB upgrade 25", e, null)
            }
        }
        // Keys map old names to new ones. Entries whose key equals the value, such as
        // ZC_GEO_LOCATION, still matter: resolveColumnNames returns them as candidates, so such a
        // column counts as mapped and its name is reserved against unmapped columns.
        val offlineEntriesColumnMap = LinkedHashMap<String, String>()
        offlineEntriesColumnMap.put("REC_ID", "ZC_REC_ID")
        offlineEntriesColumnMap.put("SYNC_STATUS", "ZC_SYNC_STATUS")
        offlineEntriesColumnMap.put("ERROR_MES", "ZC_ERROR_MES")
        offlineEntriesColumnMap.put("FORM_TYPE", "ZC_FORM_TYPE")
        offlineEntriesColumnMap.put("APP_OWNER", "ZC_APP_OWNER")
        offlineEntriesColumnMap.put("APP_LINK_NAME", "ZC_APP_LINK_NAME")
        offlineEntriesColumnMap.put("ZC_FORM_HIDDEN_FIELDS", "ZC_FORM_HIDDEN_FIELDS")
        offlineEntriesColumnMap.put("ZC_FORM_DISABLED_FIELDS", "ZC_FORM_DISABLED_FIELDS")
        offlineEntriesColumnMap.put("ZC_GEO_LOCATION", "ZC_GEO_LOCATION")
        offlineEntriesColumnMap.put("ZC_ADDED_TIME", "ZC_ADDED_TIME")
        // Subform tables get eight reserved columns; form tables get the same eight plus
        // ZC_GEO_LOCATION and ZC_ADDED_TIME, ten in all.
        val subformReservedColumns = ArrayList<String>()
        subformReservedColumns.add("ZC_REC_ID")
        subformReservedColumns.add("ZC_SYNC_STATUS")
        subformReservedColumns.add("ZC_ERROR_MES")
        subformReservedColumns.add("ZC_FORM_TYPE")
        subformReservedColumns.add("ZC_APP_OWNER")
        subformReservedColumns.add("ZC_APP_LINK_NAME")
        subformReservedColumns.add("ZC_FORM_HIDDEN_FIELDS")
        subformReservedColumns.add("ZC_FORM_DISABLED_FIELDS")
        val formReservedColumns = ArrayList(subformReservedColumns)
        formReservedColumns.add("ZC_GEO_LOCATION")
        formReservedColumns.add("ZC_ADDED_TIME")
        val formMetaColumns = HashMap<String, Map<String, String>>()
        var cursor: Cursor? = null
        try {
            // Each registered form gives a table name zcOfflineForm_<app>_<owner>_<form> and a
            // meta file <app>_<owner>_<form>_meta.json in filesDir. A missing or blank file, or
            // one without meta.field_layout, is skipped and gets no map.
            cursor = database.query("SELECT APP_LINK_NAME, APP_OWNER, COMP_LINK_NAME FROM offline_form_components")
            while (cursor.moveToNext()) {
                val appLinkName = cursor.getString(0)
                val appOwner = cursor.getString(1)
                val formLinkName = cursor.getString(2)
                val formTableName = "zcOfflineForm_" + appLinkName + "_" + appOwner + "_" + formLinkName
                try {
                    val metaFile = File((primary as Context).filesDir, appLinkName + "_" + appOwner + "_" + formLinkName + "_meta.json")
                    if (!metaFile.exists()) continue
                    val metaJson = readFileText(metaFile)
                    if (metaJson.trim().isEmpty()) continue
                    val metaObj = JSONObject(metaJson)
                    val metaInner = metaObj.optJSONObject("meta")
                    val fieldLayout = metaInner?.optJSONArray("field_layout")
                    if (fieldLayout == null) continue
                    val columnMap = HashMap<String, String>()
                    // The map is registered under the lower-cased table name before it is filled,
                    // so the later lookup matches whatever case sqlite_master reports;
                    // collectFieldColumns adds the subform maps to formMetaColumns itself.
                    formMetaColumns.put(formTableName.lowercase(Locale.ROOT), columnMap)
                    collectFieldColumns(fieldLayout, formTableName, columnMap, formMetaColumns)
                } catch (e: Exception) {
                    Log.e("DBLayer", "getOfflineFormFieldColumnsFromMeta: Error reading the form meta of " + formTableName + ": " + e.message)
                    // On a read or parse failure the form's map is removed, so that table is later
                    // rebuilt from the reserved columns alone.
                    formMetaColumns.remove(formTableName.lowercase(Locale.ROOT))
                }
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("DBLayer", "getOfflineFormFieldColumnsFromMeta: Error: " + e.message)
        } finally { if (cursor != null) cursor.close() }
        val formTables = ArrayList<String>()
        val subformHashTables = ArrayList<String>()
        cursor = null
        try {
            // Tables are found by prefix in sqlite_master, so every zcOfflineForm_ table is
            // rebuilt, whether or not a meta map was built for it.
            cursor = database.query("SELECT name FROM sqlite_master WHERE type='table'")
            while (cursor.moveToNext()) {
                val tableName = cursor.getString(0)
                if (tableName == null) continue
                if (tableName.startsWith("zcOfflineForm_")) formTables.add(tableName)
                else if (tableName.startsWith("zcOfflineSubformHash_")) subformHashTables.add(tableName)
            }
            cursor.close()
        } catch (e: Exception) {
            Log.e("DBLayer", "migrateOfflineFormTablesForReservedColumns: Error listing tables: " + e.message)
        } finally { if (cursor != null) cursor.close() }
        val subformTableNames = HashSet<String>()
        for (hashTableName in subformHashTables) {
            cursor = null
            try {
                // Each hash table lists subform table names in ZCSUBFORM_TABLE_NAMES; once
                // renameOfflineFormTables has run, these hold zcOfflineForm_ names and match the
                // names gathered above.
                cursor = database.query("SELECT ZCSUBFORM_TABLE_NAMES FROM [" + hashTableName + "]")
                while (cursor.moveToNext()) subformTableNames.add(cursor.getString(0))
                cursor.close()
            } catch (e: Exception) {
                Log.e("DBLayer", "migrateOfflineFormTablesForReservedColumns: Error reading " + hashTableName + ": " + e.message)
            } finally { if (cursor != null) cursor.close() }
        }
        for (formTableName in formTables) {
            try {
                val columnMap = formMetaColumns[formTableName.lowercase(Locale.ROOT)]
                // A table named in any hash table is treated as a subform and gets the
                // eight-column list; every other form table gets ten.
                val reservedColumns = if (subformTableNames.contains(formTableName)) subformReservedColumns else formReservedColumns
                val likelyColumns = ArrayList(reservedColumns)
                if (columnMap != null) likelyColumns.addAll(columnMap.values)
                else Log.e("DBLayer", "migrateOfflineFormTablesForReservedColumns: No form meta for " + formTableName)
                // The meta columns join likelyColumns, so a field missing from the table is
                // created as a text column; with no meta, the table is still rebuilt against the
                // reserved columns.
                rebuildTableWithRenamedColumns(database, formTableName, offlineEntriesColumnMap, columnMap, likelyColumns)
            } catch (e: Exception) {
                Log.e("DBLayer", "migrateOfflineFormTablesForReservedColumns: Error migrating " + formTableName + ": " + e.message)
                com.zoho.creator.a.e0.a("DB upgrade 25", e, null)
            }
        }
    }

    /**
     * Turns an OkHttp failure into a failed resumption of the continuation in secondary, after
     * returning early when the continuation's r() is a qm2.
     */
    override fun onFailure(call: Call, e: IOException) {
        var error: Throwable = e
        val continuation = secondary as km2
        if (continuation.r() is qm2) return
        val request = primary as hs7
        // An o4f is replaced by its cause when it has one. A SocketTimeoutException whose message
        // matches "connect" through a7f.N becomes qt7.a's error for the request, and any other
        // timeout becomes qt7.b's; other IOExceptions pass through unchanged.
        if (e is o4f) {
            val cause = e.cause
            if (cause != null) error = cause
        } else if (e is SocketTimeoutException) {
            val message = e.message
            if (message != null && a7f.N(message, "connect", true)) error = qt7.a(request, e)
            else error = qt7.b(request, e)
        }
        continuation.resumeWith(pld(error))
    }

    /**
     * Resumes with the response unless the call was canceled, in which case nothing is resumed
     * here.
     */
    override fun onResponse(call: Call, response: Response) {
        if (!call.isCanceled()) (secondary as km2).resumeWith(response)
    }

    override fun p(type: qod) = dz0.a0(dz0.O0(type))

    override fun p0(type: qod) = dz0.J0(this, type)

    override fun q(type: yng) = dz0.h0(g0(type)) != dz0.h0(E(type))

    /**
     * Builds a path-style name: package parts joined by '/', class parts joined by '.', and a '/'
     * between the two unless there is no package. Packages [a, b] with classes [C, D] give
     * a/b/C.D, and no package gives C.D.
     */
    override fun q0(i: Int): String {
        val parts = splitQualifiedName(i)!!
        val packageParts = parts.a as List<String>
        val className = r83.y0(parts.b as List<String>, ".", null, null, null, 62)
        return if (packageParts.isEmpty()) className else r83.y0(packageParts, "/", null, null, null, 62) + "/" + className
    }

    /**
     * Hides the soft keyboard, then applies the chosen option. The window token comes from the
     * focused view, or from the sheet's K1 view when nothing has focus; with neither, the keyboard
     * is left alone and focus is not cleared.
     */
    fun selectOption(option: wwa) {
        val sheet = primary as x2b
        val activity: Activity = secondary as ZCBaseActivity
        val view: View? = sheet.K1
        val manager = activity.application.getSystemService("input_method") as InputMethodManager
        val currentFocus = activity.currentFocus
        var binder: IBinder? = null
        if (currentFocus != null) {
            binder = activity.currentFocus?.windowToken
        } else if (view != null) {
            binder = view.windowToken
        }
        if (binder != null) {
            manager.hideSoftInputFromWindow(binder, 0)
            activity.currentFocus?.clearFocus()
        }
        val holder = sheet.G1
        val state = holder.b as g7e
        // If kk0.b reports true for the state and option, the method stops before dismissing the
        // sheet; otherwise the sheet is dismissed and a d7e for the option is passed to g7e.r.
        if (kk0.b(state.a, state.g, option, state.i)) return
        (holder.c as x2b).dismiss()
        g7e.r(state, d7e(state, option, 0))
    }

    /**
     * Returns null for any i outside 0 until dz0.n(type) instead of indexing past the arguments.
     */
    override fun r(type: qod, i: Int) = if (i >= 0 && i < dz0.n(type)) dz0.L(type, i) else null

    override fun r0(type: qod) = dz0.x0(this, type)

    /**
     * Applies every step whose version check matches, in ascending order, in one call. Most steps
     * accept any older version, but several require oldVersion to equal one number: upgrading from
     * 2 to 25 runs the first two steps and those for versions 3, 5, 6, 20 and 25, but skips those
     * guarded by oldVersion == 6, 9, 10, 12 and 18. Each step catches its own errors unless noted.
     */
    fun upgradeDatabase(database: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Adds the three table_names columns only when missing, so a rerun does not fail on a
        // duplicate column, then creates app_tables_list and fills it from the existing table
        // names.
        if (newVersion > 2 && (oldVersion == 1 || oldVersion == 2)) {
            try {
                if (!hasColumn(database, "table_names", "COMP_ID")) database.execSQL("ALTER TABLE table_names ADD COLUMN COMP_ID text DEFAULT '-1'")
                if (!hasColumn(database, "table_names", "LAST_META_FETCH_TIME")) database.execSQL("ALTER TABLE table_names ADD COLUMN LAST_META_FETCH_TIME text DEFAULT '-1'")
                if (!hasColumn(database, "table_names", "IS_STORED_OFFLINE")) database.execSQL("ALTER TABLE table_names ADD COLUMN IS_STORED_OFFLINE text DEFAULT 'false'")
                database.execSQL("CREATE TABLE IF NOT EXISTS app_tables_list(APP_LINK_NAME text, APP_OWNER text, TABLE_NAME text,PRIMARY KEY(APP_LINK_NAME, APP_OWNER, TABLE_NAME))")
                registerAppTables(database)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Adds the view progress columns to both view tables, then sorts every cached view as
        // described below.
        if (newVersion > 2 && (oldVersion == 1 || oldVersion == 2)) {
            try {
                if (!hasColumn(database, "view_details", "IS_COMPLETION_VIEWED_BY_USER")) database.execSQL("ALTER TABLE view_details ADD COLUMN IS_COMPLETION_VIEWED_BY_USER text DEFAULT 'false'")
                if (!hasColumn(database, "view_details", "IS_USER_VIEWING_OFFLINE_VIEW")) database.execSQL("ALTER TABLE view_details ADD COLUMN IS_USER_VIEWING_OFFLINE_VIEW text DEFAULT 'false'")
                if (!hasColumn(database, "view_details", "ONE_DOWNLOAD_REQUEST_TIME")) database.execSQL("ALTER TABLE view_details ADD COLUMN ONE_DOWNLOAD_REQUEST_TIME text DEFAULT '-1'")
                if (!hasColumn(database, "auto_cache_view_details", "IS_COMPLETION_VIEWED_BY_USER")) database.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN IS_COMPLETION_VIEWED_BY_USER text DEFAULT 'false'")
                if (!hasColumn(database, "auto_cache_view_details", "IS_USER_VIEWING_OFFLINE_VIEW")) database.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN IS_USER_VIEWING_OFFLINE_VIEW text DEFAULT 'false'")
                if (!hasColumn(database, "auto_cache_view_details", "ONE_DOWNLOAD_REQUEST_TIME")) database.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN ONE_DOWNLOAD_REQUEST_TIME text DEFAULT '-1'")
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            // Each cached view either moves to its offline table or is dropped when another cache of the same view covers it.
            var cursor: Cursor? = null
            try {
                cursor = msg.n(database, "view_details", null, null, null, null)
                while (cursor.moveToNext()) {
                    val tableName = cursor.getString(cursor.getColumnIndex("TABLE_NAME"))
                    val appOwner = cursor.getString(cursor.getColumnIndex("APP_OWNER"))
                    val appLinkName = cursor.getString(cursor.getColumnIndex("APP_LINK_NAME"))
                    val compLinkName = cursor.getString(cursor.getColumnIndex("COMP_LINK_NAME"))
                    val timeZone = cursor.getString(cursor.getColumnIndex("TIME_ZONE"))
                    val searchCriteria = cursor.getString(cursor.getColumnIndex("SEARCH_CRITERIA"))
                    val filterCriteria = cursor.getString(cursor.getColumnIndex("FILTER_CRITERIA"))
                    val parsedSearchCriteria = parseQuotedLines(searchCriteria)
                    // TIME_STAMP and DOWNLOADED_COUNT are stored as text and parsed here; a
                    // non-numeric value throws, and the outer catch then ends the whole loop.
                    val timeStamp = cursor.getString(cursor.getColumnIndex("TIME_STAMP")).toLong()
                    val downloadedCount = cursor.getString(cursor.getColumnIndex("DOWNLOADED_COUNT")).toInt()
                    // A row has criteria when its search text is non-empty or it has a non-empty
                    // filter.
                    val hasCriteria = searchCriteria.length > 0 || (filterCriteria != null && filterCriteria.length > 0)
                    val offlineTableName = "zcViewOffline_" + appOwner + "_" + appLinkName + "_" + compLinkName
                    // Scans the other rows for the same owner, app and component to decide whether
                    // this cache is covered.
                    val viewCursor = msg.o(database, "view_details", null, "APP_OWNER=? AND APP_LINK_NAME=? AND COMP_LINK_NAME=?", arrayOf(appOwner, appLinkName, compLinkName), null, null)
                    var hasOtherCache = false
                    while (viewCursor.moveToNext()) {
                        // The row itself is skipped by table name.
                        if (viewCursor.getString(viewCursor.getColumnIndex("TABLE_NAME")).equals(tableName)) continue
                        val otherTimeStamp = viewCursor.getString(viewCursor.getColumnIndex("TIME_STAMP")).toLong()
                        val otherDownloadedCount = viewCursor.getString(viewCursor.getColumnIndex("DOWNLOADED_COUNT")).toInt()
                        val otherSearchCriteria = viewCursor.getString(viewCursor.getColumnIndex("SEARCH_CRITERIA"))
                        val otherFilterCriteria = viewCursor.getString(viewCursor.getColumnIndex("FILTER_CRITERIA"))
                        if (otherSearchCriteria != null && otherSearchCriteria.length > 0) continue
                        if (otherFilterCriteria != null && otherFilterCriteria.length > 0) continue
                        // Another cache covers this one only if it has neither search nor filter
                        // criteria and fewer than 2000 downloaded records; when this row has no
                        // criteria, this row must also not be newer than it. Example: this row at
                        // time 500 without criteria, other at 400 with 100 records: 500 > 400, so
                        // it is skipped; with the other at 600, it covers this row.
                        if (otherDownloadedCount >= 2000 || !hasCriteria && timeStamp > otherTimeStamp) continue
                        hasOtherCache = true
                        break
                    }
                    viewCursor.close()
                    // Rows with criteria are recorded in search_filter_history; if nothing covers
                    // them, they are marked complete with their downloaded count as the total but
                    // keep their table name.
                    if (hasCriteria) {
                        insertSearchFilterHistory(database, appLinkName, appOwner, compLinkName, parsedSearchCriteria, filterCriteria, timeZone)
                        if (!hasOtherCache) {
                            val values = ContentValues()
                            values.put("TOTAL_RECORDS_COUNT", Integer.valueOf(downloadedCount))
                            values.put("IS_COMPLETION_VIEWED_BY_USER", "true")
                            database.update("view_details", SQLiteDatabase.CONFLICT_ABORT, values, "TABLE_NAME=?", arrayOf(tableName))
                        }
                    } else if (!hasOtherCache && downloadedCount < 2000) {
                        // A row without criteria and without a cover that holds under 2000 records
                        // is marked complete, and its tables move to
                        // zcViewOffline_<owner>_<app>_<comp>; a row with 2000 or more is left as
                        // it is.
                        val values = ContentValues()
                        values.put("TOTAL_RECORDS_COUNT", Integer.valueOf(downloadedCount))
                        values.put("IS_COMPLETION_VIEWED_BY_USER", "true")
                        database.update("view_details", SQLiteDatabase.CONFLICT_ABORT, values, "TABLE_NAME=?", arrayOf(tableName))
                        renameTableGroup(database, "view_details", tableName, offlineTableName, false)
                    }
                    // A covered row's tables and details row are deleted.
                    if (hasOtherCache) renameTableGroup(database, "view_details", tableName, null, true)
                }
                cursor.close()
                // Every auto-cache view is deleted along with its tables and details row.
                cursor = msg.o(database, "auto_cache_view_details", null, null, null, null, null)
                while (cursor.moveToNext()) {
                    val tableName = cursor.getString(cursor.getColumnIndex("TABLE_NAME"))
                    renameTableGroup(database, "auto_cache_view_details", tableName, null, true)
                }
                cursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                closeQuietly(cursor)
            }
        }
        try {
            // Adds VIEW_LINK_NAME once when upgrading from version 3 or below.
            if (newVersion > 3 && oldVersion <= 3 && !hasColumn(database, "table_names", "VIEW_LINK_NAME")) {
                database.execSQL("ALTER TABLE table_names ADD COLUMN VIEW_LINK_NAME text")
            }
        } catch (e3: Exception) {
            e3.printStackTrace()
        }
        // Runs StorageUtil.f on the Context in primary before the column changes; its failure is
        // reported under "DB upgrade 5" and does not stop them.
        if (newVersion > 4 && oldVersion < 5) {
            try {
                StorageUtil.f(primary as Context)
            } catch (e4: Exception) {
                e4.printStackTrace()
                com.zoho.creator.a.e0.a("DB upgrade 5", e4, null)
            }
            try {
                if (tableExists(database, "view_details")) {
                    if (!hasColumn(database, "view_details", "FILES_DOWNLOAD_STATUS")) database.execSQL("ALTER TABLE view_details ADD COLUMN [FILES_DOWNLOAD_STATUS] text DEFAULT '-1'")
                    if (!hasColumn(database, "view_details", "NO_OF_FILES_DOWNLOADED")) database.execSQL("ALTER TABLE view_details ADD COLUMN [NO_OF_FILES_DOWNLOADED] text DEFAULT '-1'")
                }
                if (tableExists(database, "components_table")) {
                    if (!hasColumn(database, "components_table", "COMPONENT_SPECIFIC_PROPERTIES")) database.execSQL("ALTER TABLE components_table ADD COLUMN COMPONENT_SPECIFIC_PROPERTIES text")
                }
            } catch (e5: Exception) {
                e5.printStackTrace()
            }
            // Rebuilds components_table to add UNIQUE(APPLICATION_ID, COMPONENT_ID). SELECT *
            // copies by position, so the old table's columns must line up with the seven defined
            // here, and INSERT OR REPLACE keeps one row per key, the last one copied.
            try {
                if (tableExists(database, "components_table")) {
                    database.execSQL("ALTER TABLE components_table RENAME TO components_table_temp")
                    database.execSQL("CREATE TABLE IF NOT EXISTS components_table(COMPONENT_ID text, COMPONENT_LINK_NAME text, COMPONENT_NAME text, COMPONENT_TYPE text, APP_CATEGORY text, APPLICATION_ID text, COMPONENT_SPECIFIC_PROPERTIES text, UNIQUE(APPLICATION_ID, COMPONENT_ID))")
                    database.execSQL("INSERT OR REPLACE INTO components_table SELECT * FROM components_table_temp")
                    database.execSQL("DROP TABLE components_table_temp")
                }
            } catch (e: SQLiteException) {
                e.printStackTrace()
                com.zoho.creator.a.e0.a("DB upgrade 5", e, null)
            }
        }
        // Creates the user, workspace, application and environment tables. These statements sit
        // outside any try, so an error here leaves upgradeDatabase with the exception.
        if (newVersion >= 6 && oldVersion <= 5) {
            database.execSQL("CREATE TABLE IF NOT EXISTS users(\n                zuid INTEGER UNIQUE,\n                email_id text PRIMARY KEY,\n                full_name text,\n                display_name text,\n                gender integer,\n                country text,\n                language text,\n                timezone text,\n                default_workspace_id text,\n                my_workspace_id text,\n                is_c6_account text,\n                row_data_updated_time text,\n                workspace_list_cache_last_updated_time text default '-1')")
            database.execSQL("CREATE TABLE IF NOT EXISTS workspaces(\n                                id text NOT NULL PRIMARY KEY,\n                                name text NOT NULL UNIQUE,\n                                is_install_app integer,\n                                is_c6_workspace integer,\n                                sequence_number integer,\n                                row_data_updated_time integer DEFAULT '-1',\n                                app_list_cache_last_updated_time integer DEFAULT '-1'\n                                )")
            database.execSQL("CREATE TABLE IF NOT EXISTS zc_applications(\n                            workspace_id text NOT NULL,\n                            application_id text NOT NULL,\n\n                            link_name text NOT NULL,\n                            display_name text,\n                            app_type integer,\n                            category integer,\n                            is_editable integer,\n                            is_owner integer,\n                            created_by text,\n                            icon_theme integer,\n                            icon_type integer,\n                            icon_text text,\n                            creation_date text,\n                            shared_group_name text,\n                            date_format text,\n                            timezone text,\n                            current_environment text,\n                            sequence_number integer,\n                            row_data_updated_time integer DEFAULT '-1',\n                            zc_mobile_app_type integer DEFAULT '0',\n                            zc_mobile_app_status integer DEFAULT '1',\n\n                            PRIMARY KEY(workspace_id, application_id),\n                            FOREIGN KEY(workspace_id) REFERENCES workspaces(id),\n                            UNIQUE(workspace_id, link_name)\n                            )")
            database.execSQL("CREATE TABLE IF NOT EXISTS accessible_app_environments(\n                    workspace_id text NOT NULL,\n                    app_id text NOT NULL,\n                    environment text NOT NULL,\n                    sequence_number text NOT NULL,\n                    row_data_updated_time integer DEFAULT '-1',\n\n                    PRIMARY KEY(workspace_id, app_id, environment),\n                    FOREIGN KEY(workspace_id, app_id)\n                        REFERENCES zc_applications(workspace_id, application_id)\n                        ON UPDATE CASCADE\n                        ON DELETE CASCADE\n                )")
        }
        if (newVersion >= 6 && oldVersion <= 5) {
            try {
                if (!hasColumn(database, "components_table", "ENVIRONMENT")) database.execSQL("ALTER TABLE components_table ADD COLUMN ENVIRONMENT text DEFAULT 'production'")
                if (!hasColumn(database, "app_shortcuts_id_map_tbl", "ENVIRONMENT")) database.execSQL("ALTER TABLE app_shortcuts_id_map_tbl ADD COLUMN ENVIRONMENT text DEFAULT 'production'")
            } catch (e: Exception) {
                Log.e("DBLayer", e.message)
            }
        }
        // Rebuilds zc_applications inside one transaction: the table is renamed aside, recreated
        // and refilled from the copy, every row gets current_environment 'production', and the
        // copy and section_app_info are dropped. setTransactionSuccessful is reached only if every
        // statement succeeds, so an SQLiteException rolls all of them back in endTransaction.
        if (newVersion >= 6 && oldVersion <= 5) {
            try {
                database.beginTransaction()
                if (!hasColumn(database, "users", "is_c6_account")) database.execSQL("ALTER TABLE users ADD COLUMN is_c6_account integer DEFAULT '0'")
                if (!hasColumn(database, "workspaces", "is_c6_workspace")) database.execSQL("ALTER TABLE workspaces ADD COLUMN is_c6_workspace integer DEFAULT '0'")
                database.execSQL("ALTER TABLE zc_applications RENAME TO applist_temp")
                database.execSQL("CREATE TABLE IF NOT EXISTS zc_applications(\n                            workspace_id text NOT NULL,\n                            application_id text NOT NULL,\n\n                            link_name text NOT NULL,\n                            display_name text,\n                            app_type integer,\n                            category integer,\n                            is_editable integer,\n                            is_owner integer,\n                            created_by text,\n                            icon_theme integer,\n                            icon_type integer,\n                            icon_text text,\n                            creation_date text,\n                            shared_group_name text,\n                            date_format text,\n                            timezone text,\n                            current_environment text,\n                            sequence_number integer,\n                            row_data_updated_time integer DEFAULT '-1',\n                            zc_mobile_app_type integer DEFAULT '0',\n                            zc_mobile_app_status integer DEFAULT '1',\n\n                            PRIMARY KEY(workspace_id, application_id),\n                            FOREIGN KEY(workspace_id) REFERENCES workspaces(id),\n                            UNIQUE(workspace_id, link_name)\n                            )")
                database.execSQL("INSERT INTO zc_applications(" + "workspace_id, application_id, link_name, display_name, app_type, category, category, is_editable, is_owner, created_by, icon_theme, icon_type, icon_text, creation_date, shared_group_name, date_format, timezone, sequence_number, row_data_updated_time, zc_mobile_app_type, zc_mobile_app_status" + ") select " + "workspace_id, application_id, link_name, display_name, app_type, category, category, is_editable, is_owner, created_by, icon_theme, icon_type, icon_text, creation_date, shared_group_name, date_format, timezone, sequence_number, row_data_updated_time, zc_mobile_app_type, zc_mobile_app_status" + " from applist_temp")
                database.execSQL("UPDATE zc_applications SET current_environment = 'production'")
                database.execSQL("DROP TABLE IF EXISTS applist_temp")
                database.execSQL("DROP TABLE IF EXISTS section_app_info")
                database.setTransactionSuccessful()
            } catch (sqlException: SQLiteException) {
                Log.e("DBLayer", sqlException.message)
            } finally {
                database.endTransaction()
            }
        }
        // Changes ENVIRONMENT from 'PRODUCTION' to 'production' in both tables; runs only when
        // upgrading from exactly version 6.
        if (newVersion >= 7 && oldVersion == 6) {
            try {
                database.execSQL("UPDATE components_table SET ENVIRONMENT='production' WHERE ENVIRONMENT='PRODUCTION'")
                database.execSQL("UPDATE app_shortcuts_id_map_tbl SET ENVIRONMENT='production' WHERE ENVIRONMENT='PRODUCTION'")
            } catch (e6: Exception) {
                Log.e("DBLayer", e6.message)
            }
        }
        // Runs only when upgrading from exactly version 9. Inside one transaction it adds the
        // legacy columns and ensures IS_HIDDEN exists so the copy below can select it. It then
        // rebuilds components_table with the named columns, which do not include ENVIRONMENT, and
        // any SQLiteException rolls the whole step back.
        if (newVersion >= 10 && oldVersion == 9) {
            try {
                database.beginTransaction()
                database.execSQL("CREATE TABLE IF NOT EXISTS environment_app_mapping_details(APPLICATION_ID text, ENVIRONMENT text, PRODUCTION_APP_ID text, PRIMARY KEY(APPLICATION_ID))")
                upgradeLegacyColumns(database)
                if (!hasColumn(database, "components_table", "IS_HIDDEN")) database.execSQL("ALTER TABLE components_table ADD COLUMN IS_HIDDEN INTEGER DEFAULT 0")
                database.execSQL("CREATE TABLE IF NOT EXISTS components_table_temp(COMPONENT_ID text, COMPONENT_LINK_NAME text, COMPONENT_NAME text, COMPONENT_TYPE text, IS_HIDDEN INTEGER, APPLICATION_ID text, APP_OWNER text, APP_LINK_NAME text, COMPONENT_SPECIFIC_PROPERTIES text, UNIQUE(APPLICATION_ID, COMPONENT_ID))")
                database.execSQL("INSERT INTO components_table_temp(" + "`COMPONENT_ID`, `COMPONENT_LINK_NAME`, `COMPONENT_NAME`, `COMPONENT_TYPE`, `IS_HIDDEN`, `APPLICATION_ID`, `APP_OWNER`, `APP_LINK_NAME`, `COMPONENT_SPECIFIC_PROPERTIES`" + ") SELECT " + "`COMPONENT_ID`, `COMPONENT_LINK_NAME`, `COMPONENT_NAME`, `COMPONENT_TYPE`, `IS_HIDDEN`, `APPLICATION_ID`, `APP_OWNER`, `APP_LINK_NAME`, `COMPONENT_SPECIFIC_PROPERTIES`" + " FROM components_table")
                database.execSQL("DROP TABLE components_table")
                database.execSQL("ALTER TABLE  components_table_temp RENAME TO components_table")
                database.setTransactionSuccessful()
            } catch (e: SQLiteException) {
                Log.e("DBLayer", e.message)
            } finally {
                database.endTransaction()
            }
        }
        try {
            // Whether the column exists in view_details decides for both tables.
            if (newVersion >= 11 && oldVersion == 10 && !hasColumn(database, "view_details", "NEXT_RECORD_SET_CURSOR")) {
                database.execSQL("ALTER TABLE view_details ADD COLUMN NEXT_RECORD_SET_CURSOR text")
                database.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN NEXT_RECORD_SET_CURSOR text")
            }
        } catch (sqlException: Exception) {
            Log.e("DBLayer", sqlException.message)
        }
        // Adds CRITERIA to both view tables only when upgrading from exactly version 12; if the
        // column already exists, the ALTER fails and the error is logged.
        if (newVersion >= 13 && oldVersion == 12) {
            try {
                database.execSQL("ALTER TABLE view_details ADD COLUMN CRITERIA text")
                database.execSQL("ALTER TABLE auto_cache_view_details ADD COLUMN CRITERIA text")
            } catch (e7: Exception) {
                Log.e("DBLayer", e7.message)
            }
        }
        // Adds IS_OFFLINE_SUPPORTED and sets it for rows whose tables already carry the
        // zcViewOffline_ prefix.
        if (newVersion >= 19 && oldVersion == 18) {
            try {
                database.execSQL("ALTER TABLE view_details ADD COLUMN IS_OFFLINE_SUPPORTED text")
                database.execSQL("UPDATE view_details SET IS_OFFLINE_SUPPORTED='true' WHERE TABLE_NAME LIKE 'zcViewOffline_%'")
            } catch (e8: Exception) {
                Log.e("DBLayer", e8.message)
            }
        }
        // Renames table_names and offline_action first, because renameOfflineFormTables and
        // addOfflineAddedTimeColumns read offline_form_components by its new name.
        if (newVersion >= 20 && oldVersion <= 19) {
            try {
                if (tableExists(database, "table_names")) database.execSQL("ALTER TABLE table_names RENAME TO offline_form_components")
                if (tableExists(database, "offline_action")) database.execSQL("ALTER TABLE offline_action RENAME TO offline_form_entries_details")
                renameOfflineFormTables(database)
                if (!hasColumn(database, "offline_form_components", "COMP_SYNC_STATUS")) database.execSQL("ALTER TABLE offline_form_components ADD COLUMN COMP_SYNC_STATUS INTEGER DEFAULT -1")
                addOfflineAddedTimeColumns(database)
            } catch (e9: Exception) {
                Log.e("DBLayer", e9.message)
            }
        }
        // No try here: migrateOfflineFormTablesForReservedColumns catches its own errors per query
        // and per table.
        if (newVersion >= 25 && oldVersion <= 24) {
            migrateOfflineFormTablesForReservedColumns(database)
        }
    }

    override fun s(flexibleType: hj6) = dz0.Q0(flexibleType)

    override fun s0(type: x09) = dz0.u0(type)

    override fun t(capturedType: mp2) = dz0.s0(capturedType)

    override fun t0(type: qod) = dz0.S0(type, true)

    /**
     * Reads the record from getDataFile(). A missing, unreadable or invalid file gives an empty
     * JSON object, so every field takes its default: null strings, zero times and status
     * ATTEMPT_MIGRATION.
     */
    fun readInstallation(): ra1 {
        val stream = ByteArrayOutputStream()
        val buffer = ByteArray(16384)
        val jSONObject: JSONObject = try {
            FileInputStream(getDataFile()).use { input ->
                while (true) {
                    // Reads in 16 KB chunks until read returns a negative count.
                    val n = input.read(buffer, 0, 16384)
                    if (n < 0) break
                    stream.write(buffer, 0, n)
                }
            }
            JSONObject(stream.toString())
        } catch (e: IOException) {
            JSONObject()
        } catch (e: JSONException) {
            JSONObject()
        }
        val fid = jSONObject.optString("Fid", null)
        val defaultStatus = u4c.ATTEMPT_MIGRATION
        // A stored Status must be a valid u4c ordinal; a larger number makes values()[status]
        // throw.
        val status = jSONObject.optInt("Status", defaultStatus.ordinal)
        val authToken = jSONObject.optString("AuthToken", null)
        val refreshToken = jSONObject.optString("RefreshToken", null)
        val tokenCreationTime = jSONObject.optLong("TokenCreationEpochInSecs", 0L)
        val expiresIn = jSONObject.optLong("ExpiresInSecs", 0L)
        val fisError = jSONObject.optString("FisError", null)
        // The builder's bit field h gains 2 whenever f is set and 1 whenever e is set. The
        // defaults are set first and then overwritten by the stored values, so both bits are on
        // before a() builds the record.
        val builder = qa1()
        builder.f = 0L
        builder.h = (builder.h.toInt() or 2).toByte()
        builder.b(defaultStatus)
        builder.e = 0L
        builder.h = (builder.h.toInt() or 1).toByte()
        builder.a = fid
        builder.b(u4c.values()[status])
        builder.c = authToken
        builder.d = refreshToken
        builder.f = tokenCreationTime
        val flags = (builder.h.toInt() or 2).toByte()
        builder.e = expiresIn
        builder.h = (flags.toInt() or 1).toByte()
        builder.g = fisError
        return builder.a()
    }

    override fun toString(): String = when (kind) {
        // Only kind 26 has its own text, listing the copied module and language lists.
        26 -> String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", primary as ArrayList<*>, secondary as ArrayList<*>)
        else -> super.toString()
    }

    override fun u(flexibleType: hj6) = dz0.r0(flexibleType)

    override fun u0(first: qod, second: qod) = dz0.W(first, second)

    override fun v(capturedType: mp2) = dz0.z(capturedType)

    /**
     * Checks whether two type constructors count as equal. Both must be mgg, otherwise wg1.r
     * reports a failed requirement and false is returned. They are equal when dz0.m says so, when
     * the u09 in secondary accepts them, or when the optional map pairs one with the other in
     * either direction: with the map {T to U}, T and U are equal, and so are U and T.
     */
    override fun v0(first: ngg, second: ngg): Boolean {
        if (first is mgg) {
            if (second is mgg) {
                if (!dz0.m(first, second)) {
                    val substitution = primary as Map<*, *>?
                    if (!(secondary as u09).h(first, second)) {
                        if (substitution != null) {
                            val mappedFirst = substitution[first] as mgg?
                            val mappedSecond = substitution[second] as mgg?
                            if (mappedFirst != null && mappedFirst == second || mappedSecond != null && mappedSecond == first) {
                                return true
                            }
                        }
                        return false
                    }
                }
                return true
            }
            wg1.r("Failed requirement.")
            return false
        }
        wg1.r("Failed requirement.")
        return false
    }

    /**
     * True when dz0.t gives a simple form and dz0.q finds something for it.
     */
    override fun w(type: x09) = dz0.t(type)?.let { simpleType ->
        dz0.q(simpleType)
    } != null

    /**
     * True when dz0.t gives a simple form and dz0.p returns non-null for it, or for the b that
     * dz0.q finds in it.
     */
    override fun w0(type: qod) = dz0.t(type)?.let { simpleType ->
        val original = dz0.q(simpleType)?.b ?: simpleType
        dz0.p(this, original)
    } != null

    override fun x(type: t09) = dz0.t(type)

    override fun x0(argument: nhg) = dz0.o0(argument)

    override fun y(type: qod) = dz0.q(type) != null

    /**
     * Handles data returned by a fetch, again only for the current load data by identity. When the
     * data is non-null and the strategy's c accepts the fetcher's data source, the data is kept in
     * callback.e and the job is re-queued with reason SWITCH_TO_SOURCE_SERVICE; otherwise the data
     * goes straight to job.c.
     */
    override fun y0(e: Any?) {
        val callback = secondary as rwe
        val loadData = primary as cga
        val current = callback.f
        if (current != null && current === loadData) {
            val strategy = callback.a.p
            if (e != null && strategy.c(loadData.c.d())) {
                callback.e = e
                val job = callback.b
                job.s = DecodeRunReason.SWITCH_TO_SOURCE_SERVICE
                // Executor choice for the re-queue: i when n is set, else j when o is set, else h.
                val executors = job.p
                (if (executors.n) executors.i else if (executors.o) executors.j else executors.h).execute(job)
                return
            }
            val job = callback.b
            val fetcher = loadData.c
            job.c(loadData.a, e, fetcher, fetcher.d(), callback.g)
        }
    }

    /**
     * Rebuilds a qualified name by following parent links from entry index until a link is -1.
     * Each entry's name is strings.b[d], and addFirst puts the outermost name first: entry 5,
     * class Inner with parent 3, class Outer with parent 1, package pkg with parent -1, gives
     * packages [pkg] and classes [Outer, Inner]. LOCAL counts as a class and sets the flag; any
     * other kind returns null.
     */
    fun splitQualifiedName(index: Int): dfg? {
        val packageNameList = LinkedList<String>()
        val classNameList = LinkedList<String>()
        var isLocal = false
        var i = index
        while (i != -1) {
            val item = (secondary as lpc).b[i] as kpc
            val strings = primary as mpc
            val d = item.d
            val name = strings.b[d] as String
            when (item.e) {
                jpc.CLASS -> classNameList.addFirst(name)
                jpc.PACKAGE -> packageNameList.addFirst(name)
                jpc.LOCAL -> {
                    classNameList.addFirst(name)
                    isLocal = true
                }
                else -> {
                    fh4.h()
                    return null
                }
            }
            i = item.c
        }
        return dfg(packageNameList, classNameList, isLocal)
    }

    override fun z(argument: nhg) = dz0.R(this, argument)

    override fun z0(type: x09) = dz0.r(type)

    companion object {
        // Registers zc_ and zclookup_ tables in app_tables_list, taking the parts after the first
        // and second underscores as app link name and owner: zc_myapp_owner1_orders gives myapp
        // and owner1. Names with fewer than three parts are skipped, and insertAppTableEntry
        // avoids duplicate rows.
        @JvmStatic
        fun registerAppTables(database: SupportSQLiteDatabase) {
            var cursor: Cursor? = null
            try {
                cursor = database.query("SELECT name FROM sqlite_master WHERE type='table'")
                if (cursor.moveToFirst()) {
                    while (cursor.isAfterLast == false) {
                        val tableName = cursor.getString(0)
                        if (tableName != "android_metadata" && (tableName.startsWith("zc_") || tableName.startsWith("zclookup_"))) {
                            val splitArray = Pattern.compile(Pattern.quote("_")).split(tableName)
                            if (splitArray.size >= 3) {
                                insertAppTableEntry(database, splitArray[1], splitArray[2], tableName)
                            }
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                closeQuietly(cursor)
            }
        }

        // Binds by runtime type at a 1-based index: Boolean as 1 or 0, Int, Short and Long as
        // long, Float and Double as double, String and ByteArray as themselves, and null as NULL.
        // Any other type is passed to aw5.i instead of being bound.
        @JvmStatic
        fun bindValue(statement: SupportSQLiteStatement, index: Int, value: Any?) {
            if (value == null) statement.bindNull(index)
            else if (value is Boolean) statement.bindLong(index, if (value) 1L else 0L)
            else if (value is Int) statement.bindLong(index, value.toLong())
            else if (value is Short) statement.bindLong(index, value.toLong())
            else if (value is Long) statement.bindLong(index, value)
            else if (value is Double) statement.bindDouble(index, value)
            else if (value is Float) statement.bindDouble(index, value.toDouble())
            else if (value is String) statement.bindString(index, value)
            else if (value is ByteArray) statement.bindBlob(index, value)
            else aw5.i("Data type is not supported for DB")
        }

        // Adds columns for the version 10 step. LAST_SYNCED_TIME goes to both table_names and
        // view_details, decided by table_names alone. APP_OWNER and APP_LINK_NAME are added to
        // components_table and filled per application from zc_app_table; if that query fails, the
        // SQLException is logged and the new columns stay null.
        @JvmStatic
        fun upgradeLegacyColumns(database: SupportSQLiteDatabase) {
            if (!hasColumn(database, "table_names", "LAST_SYNCED_TIME")) {
                database.execSQL("ALTER TABLE table_names ADD COLUMN LAST_SYNCED_TIME text DEFAULT '-1'")
                database.execSQL("ALTER TABLE view_details ADD COLUMN LAST_SYNCED_TIME text DEFAULT '-1'")
            }
            if (!hasColumn(database, "components_table", "APP_OWNER")) {
                database.execSQL("ALTER TABLE components_table ADD COLUMN APP_OWNER text")
                database.execSQL("ALTER TABLE components_table ADD COLUMN APP_LINK_NAME text")
                var cursor: Cursor? = null
                try {
                    cursor = database.query("SELECT APPLICATION_ID, APP_OWNER, APP_LINK_NAME from zc_app_table")
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        database.execSQL("UPDATE 'components_table' SET APP_OWNER=?, APP_LINK_NAME=? WHERE APPLICATION_ID=?", arrayOf(cursor.getString(1), cursor.getString(2), cursor.getString(0)))
                        cursor.moveToNext()
                    }
                } catch (e: SQLException) {
                    Log.e("DBLayer", e.message)
                } finally {
                    closeQuietly(cursor)
                }
            }
            if (!hasColumn(database, "view_details", "IS_CARDVIEW")) {
                database.execSQL("ALTER TABLE view_details ADD COLUMN IS_CARDVIEW text DEFAULT 'false'")
            }
        }

        @JvmStatic
        fun closeQuietly(cursor: Cursor?) {
            cursor?.close()
        }

        /** Maps each field link name to its column name, recursing into sections and sub-forms. */
        @JvmStatic
        fun collectFieldColumns(fieldLayout: JSONArray, currentTableName: String, currentFieldToColumn: HashMap<String, String>, formMetaColumns: HashMap<String, Map<String, String>>) {
            for (index in 0 until fieldLayout.length()) {
                val field = fieldLayout.optJSONObject(index) ?: continue
                val fieldLinkName = field.optString("link_name")
                // The column name is the link name, an underscore and form_component_id, with 1
                // used when the id is missing: link Email with id 42 gives Email_42. A field with
                // an empty link name gets no entry, but its nested fields are still walked.
                if (fieldLinkName.isNotEmpty()) currentFieldToColumn.put(fieldLinkName, fieldLinkName + "_" + field.optLong("form_component_id", 1L))
                val nestedFields = field.optJSONArray("fields") ?: continue
                val fieldType = field.optInt("type", -1)
                // Section fields are flattened into the current table's map. A sub-form gets its
                // own table <current>_<ref_form> and its own map under the lower-cased name, so
                // zcOfflineForm_a_o_f with ref_form Items adds zcofflineform_a_o_f_items. Other
                // types with nested fields are ignored.
                when (ksh.a(fieldType)) {
                    lsh.SECTION -> {
                        collectFieldColumns(nestedFields, currentTableName, currentFieldToColumn, formMetaColumns)
                    }
                    lsh.SUB_FORM -> {
                        val subFormLinkName = field.optString("ref_form")
                        if (subFormLinkName.isNotEmpty()) {
                            val subFormTableName = currentTableName + "_" + subFormLinkName
                            val subFormFieldToColumn = HashMap<String, String>()
                            formMetaColumns.put(subFormTableName.lowercase(Locale.ROOT), subFormFieldToColumn)
                            collectFieldColumns(nestedFields, subFormTableName, subFormFieldToColumn, formMetaColumns)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Errors are printed rather than thrown, so callers continue after a failed drop.
        @JvmStatic
        fun dropTable(database: SupportSQLiteDatabase, tableName: String) {
            try {
                database.execSQL("DROP TABLE IF EXISTS [" + tableName + "]")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returns the index of the leftmost space whose trimmed following text is a key of
        // ZCBaseUtil.b, or -1. That text runs up to searchStartIndex, or to the line end when
        // searchStartIndex is -1 or past the end. For "a b K" with K a key, the space at 1 gives
        // "b K" with no match and the space at 3 gives "K", so 3 is returned.
        @JvmStatic
        fun findTrailingKeyword(searchStartIndex: Int, line: String): Int {
            val lineLength = line.length
            var lineIndex = 0
            var prevSpaceIndex = -1
            var end = false
            while (!end) {
                val curSpaceIndex = line.indexOf(" ", lineIndex)
                if (curSpaceIndex >= 0 && curSpaceIndex < lineLength) {
                    val currentTrailing = if (searchStartIndex != -1 && searchStartIndex < lineLength) line.substring(curSpaceIndex, maxOf(curSpaceIndex, searchStartIndex)) else line.substring(curSpaceIndex)
                    if (ZCBaseUtil.b.containsKey(currentTrailing.trim())) prevSpaceIndex = curSpaceIndex
                    else {
                        lineIndex = curSpaceIndex + 1
                        if (lineIndex < lineLength) continue
                    }
                }
                end = true
            }
            return prevSpaceIndex
        }

        // Returns up to two new names for a column, the reserved mapping first and the field
        // mapping second; an empty list means the column is unmapped. A name found in both maps
        // gives two entries, and the rebuild then copies that column into both.
        @JvmStatic
        fun resolveColumnNames(oldName: String, formToFormZoms: LinkedHashMap<String, String>, fieldToColumn: Map<String, String>?): ArrayList<String> {
            val candidates = ArrayList<String>(2)
            val formZoms = formToFormZoms[oldName]
            if (formZoms != null) candidates.add(formZoms)
            val fieldValue = fieldToColumn?.get(oldName)
            if (fieldValue != null) candidates.add(fieldValue)
            return candidates
        }

        @JvmStatic
        fun getColumnNames(database: SupportSQLiteDatabase, tableName: String): ArrayList<String> {
            val columns = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                cursor = database.query("PRAGMA table_info([" + tableName + "])")
                if (cursor.moveToFirst()) {
                    do {
                        columns.add(cursor.getString(1))
                    } while (cursor.moveToNext())
                }
            } finally {
                closeQuietly(cursor)
            }
            return columns
        }

        // Queries first and inserts only when no matching row exists, so a rerun does not hit the
        // primary key under CONFLICT_ABORT. Errors are printed and ignored.
        @JvmStatic
        fun insertAppTableEntry(database: SupportSQLiteDatabase, appLinkName: String, appOwner: String, tableName: String) {
            var cursor: Cursor? = null
            try {
                val values = ContentValues()
                values.put("APP_LINK_NAME", appLinkName)
                values.put("APP_OWNER", appOwner)
                values.put("TABLE_NAME", tableName)
                cursor = database.query("SELECT * FROM [app_tables_list] WHERE APP_LINK_NAME=? AND APP_OWNER=? AND TABLE_NAME=?", arrayOf(appLinkName, appOwner, tableName))
                if (cursor.count <= 0) database.insert("app_tables_list", SQLiteDatabase.CONFLICT_ABORT, values)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
        }

        // TIME_STAMP is the current time in milliseconds, stored as text.
        @JvmStatic
        fun insertSearchFilterHistory(database: SupportSQLiteDatabase, appLinkName: String?, appOwner: String?, compLinkName: String?, searchCriteria: String?, filterCriteria: String?, timeZone: String?) {
            try {
                val values = ContentValues()
                values.put("APP_LINK_NAME", appLinkName)
                values.put("APP_OWNER", appOwner)
                values.put("COMP_LINK_NAME", compLinkName)
                values.put("TIME_ZONE", timeZone)
                values.put("SEARCH_CRITERIA", searchCriteria)
                values.put("FILTER_CRITERIA", filterCriteria)
                values.put("TIME_STAMP", "" + System.currentTimeMillis())
                database.insert("search_filter_history", SQLiteDatabase.CONFLICT_ABORT, values)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun bulkInsert(database: SupportSQLiteDatabase, table: String, dataCollection: List<ContentValues>, conflictResolutionAlgorithm: Int) {
            var tableName = table
            try {
                database.beginTransaction()

                //prepare insert statement
                if (!tableName.startsWith("[")) {
                    tableName = "[$tableName] "
                }
                val insertStatement = StringBuilder()
                insertStatement.append("INSERT")
                // A conflict value not listed here leaves a plain INSERT.
                when (conflictResolutionAlgorithm) {
                    SQLiteDatabase.CONFLICT_ROLLBACK -> insertStatement.append(" OR ROLLBACK")
                    SQLiteDatabase.CONFLICT_ABORT -> insertStatement.append(" OR ABORT")
                    SQLiteDatabase.CONFLICT_FAIL -> insertStatement.append(" OR FAIL")
                    SQLiteDatabase.CONFLICT_IGNORE -> insertStatement.append(" OR IGNORE")
                    SQLiteDatabase.CONFLICT_REPLACE -> insertStatement.append(" OR REPLACE")
                }
                insertStatement.append(" INTO ")
                insertStatement.append(tableName)
                insertStatement.append("(")
                System.currentTimeMillis()

                //get column names from table
                val cursor = database.query("PRAGMA table_info(" + tableName + ")")
                val columnNames: LinkedHashSet<String>?
                if (cursor.moveToFirst()) {
                    val names = LinkedHashSet<String>()
                    do {
                        names.add(cursor.getString(1))
                    } while (cursor.moveToNext())
                    columnNames = names
                } else {
                    columnNames = null
                }
                cursor.close()
                // No columns means the table is missing; the exception ends the transaction
                // without a commit.
                if (columnNames == null) throw RuntimeException("No columns found in table $tableName")

                //prepare collection of column names to be inserted
                var cols = 0
                val iterator: Iterator<String> = columnNames.iterator()
                while (iterator.hasNext()) {
                    insertStatement.append("[").append(iterator.next()).append("]")
                    cols++
                    if (iterator.hasNext()) insertStatement.append(",")
                }

                // add `values`
                insertStatement.append(") VALUES (")
                var i = 0
                while (i < cols) {
                    insertStatement.append("?")
                    if (i + 1 < cols) insertStatement.append(",")
                    i++
                }
                insertStatement.append(")")
                database.compileStatement(insertStatement.toString()).use { statement ->
                    for (values in dataCollection) {
                        var colIndex = 0
                        for (key in columnNames) {
                            colIndex++
                            bindValue(statement, colIndex, values.get(key))
                        }
                        statement.executeInsert()
                    }
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }

        // Matches names case-insensitively, as SQLite does; a missing table gives no rows and so
        // false.
        @JvmStatic
        fun hasColumn(database: SupportSQLiteDatabase, tableName: String, columnName: String): Boolean {
            var cursor: Cursor? = null
            try {
                cursor = database.query("PRAGMA table_info([" + tableName + "])")
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getString(1).equals(columnName, ignoreCase = true)) return true
                    } while (cursor.moveToNext())
                }
            } finally { closeQuietly(cursor) }
            return false
        }

        // WHERE 1=0 returns no rows, so only whether the statement compiles matters; any
        // exception, not just a missing table, reads as false.
        @JvmStatic
        fun tableExists(database: SupportSQLiteDatabase, tableName: String): Boolean {
            val cursor: Cursor?
            try {
                cursor = database.query("SELECT * FROM [" + tableName + "] WHERE 1=0")
            } catch (e: Exception) {
                return false
            }
            cursor?.close()
            return true
        }

        // Adds ZC_ADDED_TIME as text to each existing form table listed in offline_form_components
        // that lacks it; the first error stops the loop and is logged.
        @JvmStatic
        fun addOfflineAddedTimeColumns(database: SupportSQLiteDatabase) {
            var cursor: Cursor? = null
            try {
                cursor = database.query("SELECT * FROM offline_form_components")
                while (cursor.moveToNext()) {
                    val appOwner = cursor.getString(cursor.getColumnIndex("APP_OWNER"))
                    val formTableName = "zcOfflineForm_" + cursor.getString(cursor.getColumnIndex("APP_LINK_NAME")) + "_" + appOwner + "_" + cursor.getString(cursor.getColumnIndex("COMP_LINK_NAME"))
                    if (tableExists(database, formTableName) && !hasColumn(database, formTableName, "ZC_ADDED_TIME")) {
                        database.execSQL("ALTER TABLE [" + formTableName + "] ADD COLUMN ZC_ADDED_TIME text")
                    }
                }
                cursor.close()
            } catch (e: Exception) {
                Log.e("DBLayer", "Error migrating offline submission tables: " + e.message)
                e.printStackTrace()
            } finally {
                closeQuietly(cursor)
            }
        }

        // Builds a kind 1 instance from the words. primary gets a clone of the array, so later
        // changes by the caller do not show, and secondary gets dz0.v0 of the escaped forms. Each
        // word is written between two s0(34) calls; ASCII chars with a non-null entry in lo8.e and
        // the chars U+2028 and U+2029 are replaced, and other chars are copied in runs with I0. An
        // IOException goes to wg1.h and null is returned.
        @JvmStatic
        fun quoteAll(vararg words: String): DbMigrationHolder? {
            try {
                val escaped = arrayOfNulls<l02>(words.size)
                val quoted = fu1(0)
                for (i in words.indices) {
                    val word = words[i]
                    val replacements = lo8.e
                    quoted.s0(34)
                    val length = word.length
                    var last = 0
                    for (idx in 0 until length) {
                        val c = word[idx]
                        val replacement: String
                        if (c < '\u0080') {
                            replacement = replacements[c.code] ?: continue
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (c != '\u2029') continue
                            replacement = "\\u2029"
                        }
                        // Flushes the unchanged run before a replaced char: for "a", newline, "b"
                        // with a newline replacement, "a" is copied, the replacement is written,
                        // and last moves to 2 so "b" is copied after the loop.
                        if (last < idx) quoted.I0(last, idx, word)
                        quoted.J0(replacement)
                        last = idx + 1
                    }
                    if (last < length) quoted.I0(last, length, word)
                    quoted.s0(34)
                    quoted.readByte()
                    escaped[i] = quoted.T(quoted.b_2)
                }
                return DbMigrationHolder(1, words.clone(), dz0.v0(escaped))
            } catch (e: IOException) {
                wg1.h(e)
                return null
            }
        }

        // Turns each line into name, tab, display name. A line with fewer than two double quotes,
        // or one that does not end in a quote, is searched as a whole. Otherwise the search walks
        // back from the last quote, one quote at a time, for a keyword ending before that quote.
        // Lines without a keyword are dropped.
        @JvmStatic
        fun parseQuotedLines(input: String): String {
            val lines = input.split("\n")
            val out = StringBuffer()
            for (line in lines) {
                val fileRow = line.trim()
                val numDoubleQuotes = fileRow.count { it == '"' }
                var formTypeIdx = -1
                if (numDoubleQuotes < 2 || !fileRow.endsWith("\"")) {
                    formTypeIdx = findTrailingKeyword(-1, fileRow)
                } else {
                    // Do a reverse search to identify the form type idx
                    var curPos = fileRow.lastIndexOf("\"")
                    var searchEnd = false
                    while (!searchEnd) {
                        val prevDelimiterIdx = fileRow.lastIndexOf("\"", curPos - 1)
                        // The walk stops when no earlier quote exists or a keyword is found;
                        // formTypeIdx then holds the last search's result, which is -1 if none
                        // matched.
                        if (prevDelimiterIdx >= 0 && findTrailingKeyword(prevDelimiterIdx, fileRow).also { formTypeIdx = it } == -1) {
                            // Keyword not found continue with old delimiter
                            curPos = prevDelimiterIdx
                        } else {
                            //end search if current delimiter idx is invalid(<0) or keyword found in current search
                            searchEnd = true
                        }
                    }
                }
                // The text before the chosen space becomes the name and the text after it the
                // display name: "a b K" with K a key splits at 3 into "a b" and "K", giving "a b",
                // a tab, "K" and a newline.
                if (formTypeIdx != -1) {
                    // Found successfully
                    val menuName = fileRow.substring(0, formTypeIdx)
                    val menuDisplayNameIdx = formTypeIdx + 1
                    val menuDisplayName = fileRow.substring(menuDisplayNameIdx)
                    out.append(StringBuffer().append(menuName).append("\t").append(menuDisplayName).append("\n"))
                }
            }
            return out.toString()
        }

        // Reads the whole file as UTF-8 in 8192-char chunks; use closes the reader even when a
        // read throws.
        @JvmStatic
        @Throws(IOException::class)
        fun readFileText(file: File): String {
            val stringBuilder = StringBuilder()
            InputStreamReader(FileInputStream(file), "UTF-8").use { reader ->
                val buffer = CharArray(8192)
                while (true) {
                    val count = reader.read(buffer)
                    if (count == -1) break
                    stringBuilder.append(buffer, 0, count)
                }
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun rebuildTableWithRenamedColumns(database: SupportSQLiteDatabase, tableName: String, formToFormZoms: LinkedHashMap<String, String>, fieldToColumn: Map<String, String>?, likelyColumns: ArrayList<String>) {
            val existingOldColumns = ArrayList<String>()
            val existingOldTypes = ArrayList<String?>()
            val existingOldNotNull = ArrayList<Boolean>()
            val existingOldDefaults = ArrayList<String?>()
            val existingOldPkModes = ArrayList<Int>()
            var infoCursor: Cursor? = null
            try {
                infoCursor = database.query("PRAGMA table_info([" + tableName + "])")
                while (infoCursor.moveToNext()) {
                    existingOldColumns.add(infoCursor.getString(1))
                    existingOldTypes.add(infoCursor.getString(2))
                    existingOldNotNull.add(infoCursor.getInt(3) != 0)
                    existingOldDefaults.add(if (infoCursor.isNull(4)) null else infoCursor.getString(4))
                    existingOldPkModes.add(infoCursor.getInt(5))
                }
            } finally {
                closeQuietly(infoCursor)
            }
            // Every alias that any existing column will take is reserved up front, so an unmapped
            // column cannot keep a name that another column, earlier or later, is renamed to.
            val reservedAliasesInUse = HashSet<String>()
            for (existingOldName in existingOldColumns) {
                val aliases = resolveColumnNames(existingOldName, formToFormZoms, fieldToColumn)
                for (alias in aliases) reservedAliasesInUse.add(alias.lowercase(Locale.ROOT))
            }
            val subExprs = ArrayList<String>()
            val targetExprs = ArrayList<String>()
            val newColumnDefs = ArrayList<String>()
            val primaryKeyOrdered = ArrayList<String?>()
            val aliasesUsedInTable = HashSet<String>()
            var anyColumnRenamed = false
            for (colIndex in existingOldColumns.indices) {
                val oldName = existingOldColumns[colIndex]
                val candidates = resolveColumnNames(oldName, formToFormZoms, fieldToColumn)
                if (candidates.isEmpty()) {
                    // Unmapped column: keep its name, but avoid colliding with an alias already in use.
                    var chosen = oldName
                    // Example: with REC_ID mapped to ZC_REC_ID, an unmapped column already named
                    // ZC_REC_ID becomes ZC_REC_ID_zcold; if that is taken too, the suffix is added
                    // again.
                    while (reservedAliasesInUse.contains(chosen.lowercase(Locale.ROOT)) || aliasesUsedInTable.contains(chosen.lowercase(Locale.ROOT))) {
                        chosen += "_zcold"
                    }
                    candidates.add(chosen)
                }
                for (alias in candidates) {
                    // Aliases are compared lower-cased, matching SQLite's case-insensitive names;
                    // an alias already used is skipped, so the first column to claim a name keeps
                    // it.
                    if (!aliasesUsedInTable.add(alias.lowercase(Locale.ROOT))) continue
                    if (alias != oldName) anyColumnRenamed = true
                    // subExprs and targetExprs grow together, so position i of the copy reads old
                    // column subExprs[i] into targetExprs[i]; one old column with two aliases is
                    // copied twice.
                    subExprs.add("[" + oldName + "]")
                    targetExprs.add("[" + alias + "]")
                    val newDef = StringBuilder()
                    newDef.append("[").append(alias).append("]")
                    val columnType = existingOldTypes[colIndex]
                    if (columnType != null && !columnType.isEmpty()) {
                        newDef.append(' ').append(columnType)
                    }
                    if (existingOldNotNull[colIndex]) newDef.append(" NOT NULL")
                    // The new column keeps the old type, NOT NULL flag and default text.
                    if (existingOldDefaults[colIndex] != null) newDef.append(" DEFAULT ").append(existingOldDefaults[colIndex])
                    newColumnDefs.add(newDef.toString())
                }
                val pkMode = existingOldPkModes[colIndex]
                if (pkMode > 0) {
                    while (primaryKeyOrdered.size < pkMode) primaryKeyOrdered.add(null)
                    // The column's first candidate takes its place in the primary key. For a key
                    // on (a, b), a goes to index 0 and b to index 1, with null filling gaps until
                    // all key columns are placed.
                    primaryKeyOrdered[pkMode - 1] = "[" + candidates[0] + "]"
                }
            }
            // Likely columns not yet present are added as text and force a rebuild even when no
            // existing column was renamed, so a table missing ZC_ADDED_TIME is rebuilt to gain it.
            for (alias in likelyColumns) {
                if (aliasesUsedInTable.add(alias.lowercase(Locale.ROOT))) {
                    newColumnDefs.add("[" + alias + "] " + "text")
                    anyColumnRenamed = true
                }
            }
            // Leaves the table untouched when nothing would change.
            if (!anyColumnRenamed) return
            primaryKeyOrdered.removeAll(Collections.singleton<String?>(null))
            if (!primaryKeyOrdered.isEmpty()) newColumnDefs.add("PRIMARY KEY (" + TextUtils.join(", ", primaryKeyOrdered) + ")")

            // The old table is renamed aside, recreated and copied back; on failure the old table is restored.
            val tempTableName = tableName + "_zc_migration_backup"
            // Drops a leftover backup table from an earlier run so the rename below does not fail
            // on an existing name.
            database.execSQL("DROP TABLE IF EXISTS [" + tempTableName + "]")
            database.execSQL("ALTER TABLE [" + tableName + "] RENAME TO [" + tempTableName + "]")
            try {
                database.execSQL("CREATE TABLE [" + tableName + "](" + TextUtils.join(", ", newColumnDefs) + ")")
                // Only columns that came from the old table are named here; the added likely
                // columns receive NULL.
                database.execSQL("INSERT INTO [" + tableName + "](" + TextUtils.join(", ", targetExprs) + ") SELECT " + TextUtils.join(", ", subExprs) + " FROM [" + tempTableName + "]")
            } catch (e: RuntimeException) {
                // On failure, the new table is dropped and the old one renamed back before
                // rethrowing, so the caller sees the table as it was.
                database.execSQL("DROP TABLE IF EXISTS [" + tableName + "]")
                database.execSQL("ALTER TABLE [" + tempTableName + "] RENAME TO [" + tableName + "]")
                throw e
            }
            try {
                // By now the data is in the new table, so a failure to drop the backup is only
                // logged.
                database.execSQL("DROP TABLE [" + tempTableName + "]")
            } catch (e: RuntimeException) {
                Log.e("DBLayer", "rebuildTableWithRenamedColumns: Error dropping " + tempTableName + ": " + e.message)
            }
        }

        // Moves each form's table from the zc_ prefix to zcOfflineForm_ and updates
        // app_tables_list to match. For each form that has a zcOfflineSubformHash_ table, every
        // listed subform table is renamed the same way and its row in the hash table is rewritten,
        // so later steps that read the hash table find the new names.
        @JvmStatic
        fun renameOfflineFormTables(database: SupportSQLiteDatabase) {
            var cursor: Cursor? = null
            try {
                cursor = database.query("SELECT * FROM offline_form_components")
                while (cursor.moveToNext()) {
                    val appOwner = cursor.getString(cursor.getColumnIndex("APP_OWNER"))
                    val appLinkName = cursor.getString(cursor.getColumnIndex("APP_LINK_NAME"))
                    val compLinkName = cursor.getString(cursor.getColumnIndex("COMP_LINK_NAME"))
                    val oldTableName = "zc_" + appLinkName + "_" + appOwner + "_" + compLinkName
                    val offlineTableName = "zcOfflineForm_" + appLinkName + "_" + appOwner + "_" + compLinkName
                    if (tableExists(database, oldTableName)) {
                        database.execSQL("ALTER TABLE [" + oldTableName + "] RENAME TO [" + offlineTableName + "]")
                    }
                    if (tableExists(database, "app_tables_list")) {
                        val values = ContentValues()
                        values.put("TABLE_NAME", offlineTableName)
                        database.update("app_tables_list", SQLiteDatabase.CONFLICT_ABORT, values, "TABLE_NAME=?", arrayOf(oldTableName))
                    }
                    val hashTableName = "zcOfflineSubformHash_" + appLinkName + "_" + appOwner + "_" + compLinkName
                    if (!tableExists(database, hashTableName)) continue
                    var subformCursor: Cursor? = null
                    try {
                        subformCursor = database.query("SELECT ZCSUBFORM_TABLE_NAMES FROM [" + hashTableName + "]")
                        while (subformCursor.moveToNext()) {
                            val oldSubFormTableName = subformCursor.getString(0)
                            if (!tableExists(database, oldSubFormTableName)) continue
                            // replaceFirst changes only the first "zc_": zc_app_o_f_items becomes
                            // zcOfflineForm_app_o_f_items.
                            val newSubFormTableName = oldSubFormTableName.replaceFirst("zc_", "zcOfflineForm_")
                            database.execSQL("ALTER TABLE [" + oldSubFormTableName + "] RENAME TO [" + newSubFormTableName + "]")
                            val values1 = ContentValues()
                            values1.put("ZCSUBFORM_TABLE_NAMES", newSubFormTableName)
                            database.update("[$hashTableName]", SQLiteDatabase.CONFLICT_ABORT, values1, "ZCSUBFORM_TABLE_NAMES=?", arrayOf(oldSubFormTableName))
                            if (tableExists(database, "app_tables_list")) {
                                val values = ContentValues()
                                values.put("TABLE_NAME", newSubFormTableName)
                                database.update("app_tables_list", SQLiteDatabase.CONFLICT_ABORT, values, "TABLE_NAME=?", arrayOf(oldSubFormTableName))
                            }
                        }
                        subformCursor.close()
                    } catch (e: Exception) {
                        Log.e("DBLayer", "renameOfflineFormTables: Error processing subform tables: " + e.message)
                        e.printStackTrace()
                    } finally {
                        closeQuietly(subformCursor)
                    }
                }
                cursor.close()
            } catch (e: Exception) {
                Log.e("DBLayer", "renameOfflineFormTables: Error: " + e.message)
                e.printStackTrace()
            } finally {
                closeQuietly(cursor)
            }
        }

        // Renames or deletes a main table together with its child tables, named <main>_<column>
        // for each column of the main table. With isDelete, the children and the main table are
        // dropped and the details row is removed; otherwise they move to newPrefix and the details
        // row's TABLE_NAME is updated. Example: main v1 with columns a and b renamed to o1 moves
        // v1_a to o1_a, v1_b to o1_b, then v1 to o1.
        @JvmStatic
        fun renameTableGroup(database: SupportSQLiteDatabase, detailsTable: String, oldPrefix: String, newPrefix: String?, isDelete: Boolean) {
            try {
                // Columns are read before any rename, and the main table is renamed last, so its
                // columns still name the children.
                val tableColumns = getColumnNames(database, oldPrefix)
                for (i in 0 until tableColumns.size) {
                    val column = tableColumns[i]
                    val oldTableName = oldPrefix + "_" + column
                    if (tableExists(database, oldTableName)) {
                        if (isDelete) dropTable(database, oldTableName)
                        else {
                            val newTableName = newPrefix + "_" + column
                            database.execSQL("ALTER TABLE [" + oldTableName + "] RENAME TO [" + newTableName + "]")
                        }
                    }
                }
                if (isDelete) {
                    dropTable(database, oldPrefix)
                    database.delete(detailsTable, "TABLE_NAME=?", arrayOf(oldPrefix))
                } else {
                    database.execSQL("ALTER TABLE [" + oldPrefix + "] RENAME TO [" + newPrefix + "]")
                    val values: ContentValues = ContentValues()
                    values.put("TABLE_NAME", newPrefix)
                    database.update(detailsTable, SQLiteDatabase.CONFLICT_ABORT, values, "TABLE_NAME=?", arrayOf(oldPrefix))
                }
                // Afterwards a w96 named <oldPrefix>.xml under v3e.b is checked with c(); on
                // delete, b() is called on it, otherwise g is called with a w96 for
                // <newPrefix>.xml.
                val xmlFile = w96(w96(v3e.b), "$oldPrefix.xml")
                if (xmlFile.c()) {
                    if (isDelete) {
                        xmlFile.b()
                        return
                    }
                    val destXmlFile = w96(w96(v3e.b), "$newPrefix.xml")
                    xmlFile.g(destXmlFile)
                }
            } catch (ex: Exception) {
                // A failure part way through stops the group and is printed; tables already
                // renamed or dropped stay that way.
                ex.printStackTrace()
            }
        }
    }
}
