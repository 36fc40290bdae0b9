/*
 * Runs one of thirteen coroutine bodies picked by switchId. Each branch casts property, firstArg
 * and secondArg to the types it needs. The public constructors either fix the id for branches 5
 * and 6 or take it from the caller. The branches launch upload jobs, register a listener and hold
 * it until the collector closes, collect flows, submit or validate form rows, run async page
 * actions and post their results, and zip attachment files into a content URI before calling back
 * on the main thread.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.view.View
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.form.FormFieldView
import com.zoho.creator.ui.page.ZMLPageFragment
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SuspendTaskRunner2 private constructor(
    val switchId: Int,
    val property: Any?,
    val firstArg: Any?,
    val secondArg: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Puts field in property, parent in firstArg and submitter in secondArg, which matches the
     * casts in branch 5.
     */
    constructor(field: FormField, submitter: FormSubmitter, parent: ChoiceParent) : this(5, field, parent, submitter)

    /**
     * Branch 6 reads state from property, parent from firstArg and submitter from secondArg.
     */
    constructor(submitter: FormSubmitter, state: EditableMessageState, parent: ChoiceParent) : this(6, state, parent, submitter)

    /**
     * Leaves property null, so it suits only branches that never cast property, such as 2 and 11.
     */
    constructor(firstArg: Any?, secondArg: Any?, switchId: Int) : this(switchId, null, firstArg, secondArg)

    constructor(property: Any?, firstArg: Any?, secondArg: Any?, switchId: Int) : this(switchId, property, firstArg, secondArg)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // No branch checks its arguments before casting them. An id paired with the wrong argument
        // set fails with ClassCastException.
        return when (switchId) {
            0 -> {
                val cVar = (property as EditableMessageState); val parent = (firstArg as ChoiceParent)
                // Online mode is judged from the context of the FormFieldView's fragment, and
                // requireContext throws if that fragment is not attached. Branch 1 differs only in
                // taking the context from a VideoFieldView.
                CreatorApiClient.apiClientHolder.submitter().launchUploadJob(cVar, parent, ZCBaseUtil.isOnlineMode((secondArg as FormFieldView).fragment.requireContext()))
                Unit
            }
            1 -> {
                val cVar = (property as EditableMessageState); val parent = (firstArg as ChoiceParent)
                CreatorApiClient.apiClientHolder.submitter().launchUploadJob(cVar, parent, ZCBaseUtil.isOnlineMode((secondArg as VideoFieldView).context))
                Unit
            }
            2 -> {
                // The scope itself is cast, so this branch must be invoked with a scope that is a
                // FlowCollector4.
                val destination = (scope as FlowCollector4)
                val holder = firstArg as ServiceHolder
                val listener = Consumer4(destination, 6)
                (holder.delegate as LayoutCallbackRegistry).addListener(secondArg as Context, CallbackDispatcher(2), listener)
                val block = LambdaFunction(6, holder, listener)
                // The listener is registered before awaitCloseBlock, so it is already in place
                // while this branch waits. The block is given the same holder and listener.
                ViewModelUtils.awaitCloseBlock(destination, block)
                Unit
            }
            3 -> {
                val spec = (firstArg as WorkSpec)
                (property as FormRepository).observe(spec).collect(CollectComments(15, secondArg as ListScrollController, spec))
                Unit
            }
            4 -> {
                val downloadRequest = (firstArg as DownloadRequest)
                val unit = property as CaptureUnit
                val context = unit.context
                val spec = unit.workSpec
                // The executor switch happens only for expedited specs below API 31. In every
                // other case the branch goes straight to the foreground result.
                if (spec.expedited && Build.VERSION.SDK_INT < 31) {
                    val executor = unit.taskExecutor.serialExecutor as SerialTaskExecutor
                    withContext(ExecutorDispatchers.from(executor), ComposeContentHolder(downloadRequest, spec, secondArg as ShareParams, context, null, 1))
                }
                WorkLogger.get()
                // This branch returns whatever awaitResult returns, not Unit.
                ForegroundUpdater.awaitResult(downloadRequest.foregroundInfo(), downloadRequest)
            }
            5 -> {
                val field = property as FormField
                // Fields of any other type do nothing and yield Unit.
                if (field.type == FieldType3.SUB_FORM) {
                    val form = field.subForm
                    // submit the first row that is flagged
                    for (page in form.pageList) {
                        // break stops at the first modified page, so later modified pages are not
                        // submitted by this call. If no page is modified, nothing is submitted.
                        if (page.isModified) {
                            FormSubmitter.submitRow(secondArg as FormSubmitter, page, firstArg as ChoiceParent); break
                        }
                    }
                }
                Unit
            }
            6 -> {
                val cVar = (firstArg as ChoiceParent); val parent = (property as EditableMessageState)
                val result = (secondArg as FormSubmitter).validator.validate(parent, cVar)
                // A state already in addedStates is never added twice. refreshState runs whether
                // or not validation reported a change.
                if (result.hasChanged && !cVar.addedStates.contains(parent)) cVar.addState(parent)
                val state = parent.fieldName(); cVar.refreshState(state)
                Unit
            }
            7 -> {
                val fragment = property as ZMLPageFragment
                fragment.viewModel.componentEvents.flow.collect(CoroutineBlock(firstArg as PageLayoutSpec, fragment, secondArg as View, 15))
            }
            8 -> {
                val pV = property as PageViewModel; val tC = pV.application; val dC = (firstArg as AsyncProperties)
                // A null result leaves actionResultEvent untouched, and only a non-null result is
                // posted.
                val result = executeAsync(tC, dC, null, BackgroundTaskCoroutine(secondArg as ActionCallback3, pV, null, 1)) as ActionResult?
                if (result != null) pV.actionResultEvent.post(ViewModelEvent(result))
                Unit
            }
            9 -> {
                val field = property as FormFieldView2
                // alias is used when it is not null, otherwise name. The branch returns the result
                // of fetchRecords.
                FormFetchHelperHolder.instance.fetchRecords(field.alias ?: field.name, field.ownerName, (firstArg as PageViewModel).pageContext(), secondArg as ArrayList<*>)
            }
            10 -> {
                val pV = property as PageViewModel; val a2 = (secondArg as FilterSpec)
                // The submitting flag is true only while executeAsync runs.
                val pS = pV.submitState; pV.isSubmitting = true
                val result = executeAsync(pV.application, firstArg as AsyncProperties, null, UpdateAction(pV, a2, null))
                pV.isSubmitting = false
                // A JsBridgeHost result marks the filter spec as errored. A RenderConfig2 result
                // clears pendingRecords first. Any other result posts nothing.
                if (result is JsBridgeHost) {
                    a2.hasError = true
                    pS.post(SwitchLambda3(result))
                } else if (result is RenderConfig2) {
                    pV.pendingRecords.clear()
                    pS.post(ToggleLambda(result))
                }
                Unit
            }
            11 -> {
                val editor = firstArg as RichTextEditor; val s = secondArg as String
                // The branch stays suspended until the continuation handed to the first launched
                // block is resumed or the coroutine is cancelled. Both blocks run in the given
                // scope and are not awaited here.
                suspendCancellableCoroutine<Any?> { continuation ->
                    scope.launch(block = ComposeContentHolder(editor, s, continuation, null))
                    scope.launch(block = EditorLoadTask(editor, s, null, 1))
                }
            }
            else -> {
                // Handles id 12 and any other id not matched above.
                val attachmentUtil = (property as ZDPAttachmentUtil)
                val fileHandler = attachmentUtil.deskFileHandler; val s = attachmentUtil.filesArray
                val imageURI = (firstArg as Uri)
                var descriptor: ParcelFileDescriptor? = null
                var zipOutputStream: ZipOutputStream? = null
                try {
                    descriptor = fileHandler.a.contentResolver.openFileDescriptor(imageURI, "w")
                    zipOutputStream = ZipOutputStream(BufferedOutputStream(FileOutputStream(descriptor?.fileDescriptor)))
                    val map = LinkedHashMap<String, MutableList<String>>()
                    // group the files by their name after the first "_"
                    for (obj in s) {
                        val path = obj as String
                        // For example, a/b/12_report.pdf gives fileName 12_report.pdf and key
                        // report.pdf. A name with no "_" is its own key.
                        val fileName = path.substringAfterLast("/", path)
                        map.getOrPut(fileName.substringAfter("_", fileName), { ArrayList() }).add(obj)
                    }
                    // LinkedHashMap keeps the keys in order of first appearance, so the entries
                    // are written grouped by key in that order.
                    for ((key, list) in map) {
                        for ((index, s) in list.withIndex()) {
                            // repeated names get "(index)" before the extension
                            val entryName = if (index == 0) key
                            else key.substringBeforeLast(".") + "(" + index + ")." + (key.substringAfterLast(".", key).takeUnless { it == key } ?: "")
                            val file = File(s)
                            // Each file is read into one array sized by its length before its zip
                            // entry is written.
                            val bytes = ByteArray((file).length().toInt())
                            val input = BufferedInputStream(FileInputStream(file))
                            try {
                                input.read(bytes)
                                zipOutputStream.putNextEntry(ZipEntry(entryName))
                                zipOutputStream.write(bytes)
                            } finally {
                                // Each input stream is closed right after its own entry, even if
                                // writing fails.
                                input.close()
                            }
                        }
                    }
                    // Closing here finishes the zip. The later close in finally then only matters
                    // when an exception skipped this line, and runCatching hides any error from
                    // that second close.
                    zipOutputStream.flush()
                    zipOutputStream.close()
                } catch (e: Exception) {
                    // A failure is only printed. The branch still goes on to the main-thread
                    // callback below.
                    e.printStackTrace()
                } finally {
                    runCatching { zipOutputStream?.close() }
                    runCatching { descriptor?.close() }
                }
                // secondArg is a Function0 that is run through FormSubmitter2 on the main thread,
                // after both streams are closed.
                withContext(Dispatchers.Main, FormSubmitter2(secondArg as Function0<Unit>, null, 2))
                Unit
            }
        }
    }
}
