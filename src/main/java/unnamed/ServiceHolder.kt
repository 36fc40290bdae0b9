/*
 * Combines several unrelated callback and provider roles in one class, chosen by an integer kind
 * and a single target object. The constructors set kind and target, and each method then casts
 * target to the type it needs. A method called on a holder built for another role therefore fails
 * with a ClassCastException. Only get() branches on kind after construction, while the other
 * methods rely on the caller picking the right holder.
 */
package unnamed

import android.content.pm.PackageManager
import android.print.PrintAttributes
import android.print.PrintManager
import com.zoho.creator.ui.base.print.AndroidViewPrintAdapter
import com.zoho.creator.ui.base.zcmaps.OnMapClickListener
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsListActivity
import java.io.File
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Stack
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class ServiceHolder : CompletionCallback, ResultCallback, ErrorCallback, DismissCallback, SuccessCallback,
    OnMapClickListener, DependencyProvider, InstanceProvider {

    val kind: Int
    /**
     * Runtime type depends on the constructor and kind: a stack for balance, a listener set for
     * dispatch, a velocity tracker for calculateVelocity, and so on.
     */
    val target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Kind 12 wraps an OwnerCallback that points back at this holder, 15 gets a velocity
        // tracker and 24 an empty listener set; every other kind gets an empty ByteString stack.
        when (kind) {
            12 -> {
                val callback = OwnerCallback(this)
                target = CallbackHandle(callback)
            }
            15 -> target = PlanarVelocityTracker(0)
            24 -> target = HashSet<ValueListener>()
            else -> target = Stack<ByteString>()
        }
    }

    constructor(owner: ReferenceTarget) {
        kind = 16
        // Held weakly so this holder does not by itself keep the owner reachable.
        target = WeakReference(owner)
    }

    constructor(repository: LayoutRepository, cache: LayoutCache) {
        this.kind = 3
        this.target = repository
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
        ConcurrentHashMap<Any, Any>()
    }

    constructor(context: TaskContext, handler: TaskHandler, options: TaskOptions) {
        kind = 17
        this.target = handler
    }

    constructor(systemId: UUID, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        kind = 4
        this.target = systemId
    }

    /**
     * General form for roles whose target is supplied ready-made, such as the print, activity,
     * pending-task or resource-key targets cast elsewhere.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onComplete() {}

    /**
     * The result argument is ignored; target must be a PendingTask.
     */
    override fun onResult(result: Any?) {
        (target as PendingTask).run()
    }

    /**
     * maximumVelocity packs x and y into one Long read through VelocityOps. Both must be strictly
     * positive, and NaN fails too because the comparisons are negated. Each axis tracker computes
     * its own velocity from its component, and the two are packed back together.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = target as PlanarVelocityTracker
        if (!(VelocityOps.x(maximumVelocity) > 0.0f) || !(VelocityOps.y(maximumVelocity) > 0.0f)) {
            ArgumentChecks.fail("maximumVelocity should be a positive value. You specified=" + VelocityOps.format(maximumVelocity))
        }
        return VelocityFactory.create(
            tracker.xTracker.calculateVelocity(VelocityOps.x(maximumVelocity)),
            tracker.yTracker.calculateVelocity(VelocityOps.y(maximumVelocity)),
        )
    }

    /**
     * Pushes j onto the stack and merges smaller stack tops into ropes, with bucket sizes taken
     * from minLengthByLength. A balanced piece is merged in directly. An unbalanced rope is split,
     * and its left and then its right half are processed in order. Any other unbalanced type is
     * rejected.
     */
    fun balance(j: ByteString) {
        if (j.isBalanced()) {
            val size = j.size()
            val lengths = RopeByteString.minLengthByLength
            var index = Arrays.binarySearch(lengths, size)
            // A missing length yields the bucket just below its insertion point.
            if (index < 0) {
                // binarySearch returns -(insertion point)-1; for example -4 becomes -3 and then 2,
                // one below insertion point 3.
                index++
                index = -index - 1
            }
            // If the stack top is at least the next bucket length above j's, j is pushed unmerged.
            val limit = lengths[index + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteString>
            if (!stack.isEmpty() && stack.peek().size() < limit) {
                val lower = lengths[index]
                var left = stack.pop()
                // Stack entries shorter than the bucket's own length are popped and joined on the
                // left, so deeper, earlier pieces stay in front and byte order is kept.
                while (!stack.isEmpty() && stack.peek().size() < lower) {
                    val next = stack.pop()
                    left = RopeByteString(next, left)
                }
                // j goes last because everything popped came before it.
                var rope = RopeByteString(left, j)
                while (!stack.isEmpty()) {
                    val ropeLengths = RopeByteString.minLengthByLength
                    var ropeIndex = Arrays.binarySearch(ropeLengths, rope.totalLength)
                    if (ropeIndex < 0) {
                        ropeIndex++
                        ropeIndex = -ropeIndex - 1
                    }
                    // Compares against the entry one above the rope's bucket, and merging stops
                    // once the stack top reaches that length.
                    ropeIndex++
                    val ropeLimit = ropeLengths[ropeIndex]
                    if (stack.peek().size() >= ropeLimit) {
                        break
                    }
                    val next = stack.pop()
                    rope = RopeByteString(next, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(j)
            return
        }
        if (j is RopeByteString) {
            balance(j.left)
            balance(j.right)
            return
        }
        // The builder is sized to the class name plus the 49-character message prefix.
        val s = j.javaClass.toString()
        ErrorUtils.throwIllegalArgument(
            StringConcat.join(StringBuilder(s.length + 49), "Has a new type of ByteString been created? Found ", s)
        )
    }

    /**
     * Loads through the repository target and caches the response by owner, app and component
     * before wrapping its data in a TypedResult tagged 1.
     */
    suspend fun fetchLayout(ownerName: String, appName: String, componentName: String): Any {
        StringBuilder("layout_").append(ownerName).append("_").append(appName).append("_").append(componentName)
        val response = (target as LayoutRepository).loadLayout(ownerName, appName, componentName)
        if (response.isError()) {
            // A failed response rethrows its error, and nothing is cached.
            throw response.error!!
        }
        LayoutCache.save(ownerName, appName, componentName, response)
        return TypedResult(response.data!!, 1)
    }

    /**
     * Synchronized on this holder, so two dispatches never interleave their listener calls; the
     * set's iteration order is unspecified.
     */
    @Synchronized
    fun dispatch(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        for (listener in target as HashSet<ValueListener>) {
            listener.onValue(value)
        }
    }

    override fun onError(e: Throwable) {}

    /**
     * Acts only when both flags are false. It relinks the related report as its parent's child,
     * sets the activity result to -1 (RESULT_OK) and refills the adapter from the report's
     * records.
     */
    override fun onDismiss(first: Boolean, second: Boolean) {
        if (!first && !second) {
            val activity = target as RelatedRecordsListActivity
            val relatedReport = activity.viewModel.relatedReport
            if (relatedReport != null) {
                val parentReport = relatedReport.parentReport
                if (parentReport != null) {
                    parentReport.childReport = relatedReport
                }
            }
            activity.setResult(-1)
            val adapter = activity.adapter
            if (adapter != null) {
                val records = activity.viewModel.relatedReport?.records
                val items = adapter.items
                // When records is null the adapter keeps its old items but is still notified.
                if (records != null) {
                    items.clear()
                    items.addAll(records)
                }
            }
            activity.adapter?.notifyDataSetChanged()
        }
    }

    override fun get(): Any? {
        when (kind) {
            21 -> {
                // 128 is PackageManager.GET_META_DATA. The result is a directory under external
                // files named by local_testing_dir, or null when the meta-data, the key or the
                // package is missing.
                val testingDir = ((target as FetchFailureCallbackHolder).source as ContextHolder).context.let {
                    try {
                        val applicationInfo = it.packageManager.getApplicationInfo(it.packageName, 128)
                        val metaData = applicationInfo.metaData ?: return null
                        metaData.getString("local_testing_dir")?.let { dir ->
                            File(it.getExternalFilesDir(null), dir)
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                }
                return testingDir
            }
            22 -> {
                val key = target as ResourceKey
                // The registry lock makes lookup, cancelling a pending release and the count
                // increment one step. The resource is created only on the first request for a key,
                // and a scheduled release is called off when the key is asked for again.
                synchronized(SharedResourceRegistry.INSTANCE) {
                    val entry = SharedResourceRegistry.INSTANCE.entries.getOrPut(key) { SharedResourceEntry(key.create()) }
                    entry.pendingRelease?.let {
                        it.cancel(false)
                        entry.pendingRelease = null
                    }
                    entry.refCount++
                    return entry.resource
                }
            }
            else -> {
                // Delegates to the wrapped provider and rejects a null result.
                val component = (target as InstanceProvider).get() as ProvidedComponent?
                if (component == null) {
                    ProvisionChecks.fail("Cannot return null from a non-@Nullable @Provides method")
                }
                return component
            }
        }
    }

    /**
     * Starts a print job titled with the normalized app label, using the stored media size (ISO A4
     * when none is stored), the stored document name and the first flag.
     */
    override fun onSuccess() {
        val prefs = target as PrintCallbackHolder
        val activity = prefs.activity
        val value = prefs.mediaSize
        val value2 = prefs.documentName
        val flag = prefs.flags[0]
        val callback = DelegatingAdapter2(this, 21)
        val service = activity.context.getSystemService("print")
        val printManager = service as PrintManager
        val string = activity.getString(R.string.ui_label_appname)
        val string2 = StringUtils3.normalize(string)
        val builder = PrintAttributes.Builder()
        if (value == null) {
            builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
        } else {
            builder.setMediaSize(value)
        }
        val androidViewPrintAdapter = AndroidViewPrintAdapter(activity, callback, value2)
        androidViewPrintAdapter.flag = flag
        printManager.print(string2, androidViewPrintAdapter, builder.build())
    }

}
