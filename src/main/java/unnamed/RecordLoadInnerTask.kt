/*
 * Loads a Report for the form field sphNode as a resumable coroutine and links it back into that
 * field. The first run finds the appDetails of the outermost report above sphNode, publishes a
 * success resource, saves the field's FormQuery and calls ReportRepository.loadReport. The second
 * run receives the loaded report as its argument. The report then takes over the query's previous
 * selection by element id, field and report are linked both ways, and the result is wrapped in a
 * ReportLoadResult. An ApiException is published as an error resource and rethrown.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class RecordLoadInnerTask(
    val id: Long,
    continuation: Continuation<Unit>?,
    val owner: SessionViewModel,
    val sphNode: FormField3,
    val parentNode: Report,
    val properties: AsyncProperties,
    val name: String,
    val ownerId: String,
    val path: String,
    val label: String,
    val baseUrl: String,
    val token: String,
    val ignoreCache: Boolean,
    val forceRefresh: Boolean,
    val isRoot: Boolean
) : ArityContinuation(2, continuation),
    TwoArgFunction {

    /**
     * Keeps the query across the suspension in loadReport; state 1 means the task is resuming from
     * that call.
     */
    var currentNode: FormQuery? = null
    var state = 0

    /**
     * Builds a fresh task with the same parameters and the given continuation; arg is not used.
     */
    override fun create(arg: Any?, continuation: Continuation<Unit>?): Continuation<Unit> {
        return RecordLoadInnerTask(
            id = id,
            continuation = continuation,
            owner = owner,
            sphNode = sphNode,
            parentNode = parentNode,
            properties = properties,
            name = name,
            ownerId = ownerId,
            path = path,
            label = label,
            baseUrl = baseUrl,
            token = token,
            ignoreCache = ignoreCache,
            forceRefresh = forceRefresh,
            isRoot = isRoot
        )
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Unit>) as RecordLoadInnerTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(arg: Any?): Any? {
        val reportPart = owner.loadState
        val suspended = COROUTINE_SUSPENDED
        val label = state
        // Only states 0 and 1 exist; any other value means the task was resumed before it was
        // started.
        if (label != 0 && label != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            val query: FormQuery?
            val loaded: Any?
            if (label == 1) {
                // On resume the query comes back from currentNode, and arg holds the loadReport
                // result.
                query = currentNode
                loaded = arg
            } else {
                var appDetails = owner.appDetails
                var walker: FormField3? = sphNode
                // Climbs from sphNode through each parent report's owning field and keeps the last
                // report's appDetails. For example, a field in report R1 whose owner field sits in
                // report R0, with R0 having no owner field, yields R0.appDetails.
                while (walker != null) {
                    val parent = walker.parentReport
                    appDetails = parent.appDetails
                    walker = parent.ownerField
                }
                val newSphData = sphNode.report
                query = if (newSphData != null) newSphData.query else null
                // A success resource is published before loading starts, with the same properties
                // that any later error resource uses.
                reportPart.publish(Resource.success(properties))
                // currentNode and state are set before the call, because loadReport may suspend
                // and later resume this task in state 1.
                currentNode = query
                state = 1
                loaded = ReportRepository.loadReport(
                    appDetails, name, ownerId, id, path, ignoreCache, forceRefresh, parentNode, isRoot, sphNode, this
                )
                if (loaded === suspended) {
                    return suspended
                }
            }
            val report = loaded as Report?
            if (query != null) {
                // previous is read before query.report is replaced, so that its id can be matched
                // in the new report.
                val previous = query.selectedElement
                query.report = report
                var match: XmlElementInfo? = null
                val elements = report?.elements
                if (elements != null) {
                    val iterator = elements.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            break
                        } else {
                            val candidate = iterator.next() as XmlElementInfo
                            // The first element whose id equals the previous selection's id is
                            // reselected. With no previous selection, an element whose id is null
                            // matches. With no match or no report, the selection becomes null.
                            if (candidate.id == (if (previous != null) previous.id else null)) {
                                match = candidate
                                break
                            }
                        }
                    }
                }
                query.selectedElement = match
            }
            if (report != null) {
                // The query is attached only for applySelection and is detached right after, so
                // report.query is null once this block ends.
                if (query != null) {
                    report.query = query
                }
                val linkedQuery = report.query
                if (linkedQuery != null) {
                    val selected = linkedQuery.selectedElement
                    val selectedLabel = if (selected != null) selected.label else null
                    val selectionValue = linkedQuery.selectionValue
                    // The selection is applied only when both the selected element's label and the
                    // query's selectionValue are non-null.
                    if (selectedLabel != null && selectionValue != null) {
                        report.applySelection(selectedLabel, selectionValue, linkedQuery)
                    }
                }
                report.query = null
            }
            // sphNode.report is assigned even when report is null, before the check below throws.
            sphNode.report = report
            if (report != null) {
                report.ownerField = sphNode
            }

            // A null report raises NullPointerException. It is not an ApiException, so no error
            // resource is published for it.
            if (report == null) {
                throw NullPointerException()
            }

            return ReportLoadResult(report, false, false)
        } catch (error: ApiException) {
            reportPart.publish(Resource.error(error, properties))
            throw error
        }
    }
}
