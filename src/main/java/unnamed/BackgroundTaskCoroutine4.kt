/*
 * Groups independent suspending helpers that track a background task's status while its work runs,
 * wait for foreground info before scheduling a foreground update, push form field changes and
 * field-action calls through a Submittable's adapter manager, and fetch settings or component data
 * for a page to build refresh results. The class keeps no state of its own. Every value comes in
 * through parameters, and results go back as return values, list changes or events posted on the
 * page view model. The fetch helpers report the exception types they catch with a true error flag
 * instead of throwing.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.ViewModelEvent
import java.util.ArrayList
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackgroundTaskCoroutine4 {

    suspend fun observeCounter(counter: ResultHolder2, task: BackgroundTask, owner: LifecycleOwner, observer: Observer) {
        val state = counter.value as TaskState?
        if (state != null) {
            state.status = StatusMapper.toStatus(task.state)
        }
        try {
            val work: suspend CoroutineScope.() -> Unit = { task.doWork() }
            val job = CoroutineUtils.getJob(coroutineContext)
            // The work lambda and the caller's job are handed to runTracked on the task's own
            // dispatcher, so doWork runs there and not on the caller's context.
            withContext(task.dispatcher) { task.runTracked(work, job) }
        } finally {
            // This sits in finally, so it runs whether the work completes, throws or is cancelled.
            owner.lifecycle.d(observer)
        }
    }

    suspend fun runForeground(request: DownloadRequest, workSpec: WorkSpec, shareParams: ShareParams, context: Context): Any? {
        val foreground = WorkerFutureAwait.await(request.foregroundInfoFuture(), request) as ForegroundInfo?
        if (foreground == null) {
            error("Worker was marked important (" + workSpec.workerClassName + ") but did not provide ForegroundInfo")
        }
        WorkLogger.get()
        val id = request.params.id
        val executor = shareParams.taskExecutor.executor
        val action = ForegroundUpdateAction(shareParams, id, foreground, context, 15)
        // The update action runs on the task executor and is wrapped as a future, and the awaited
        // result of that future is returned.
        val future = CoroutineUtils.toFuture(ExecutorTask(20, executor, action))
        return FutureAwait.await(future)
    }

    suspend fun updateBooleanRef(ref: BooleanRef, fields: FormField, renderer: Submittable, form: FormModel) {
        // Once the ref is true, later calls with the same ref skip the trigger. The field action
        // fires only on the first call that finds the field ready.
        if (!ref.value && fields.isReady) {
            ref.value = true
            Submittable.triggerFieldAction(renderer, fields, form)
        }
    }

    suspend fun loadDocument(
        formData: DvFormDataHolder,
        renderer: Submittable,
        formFields: ComponentField,
        form: FormModel
    ) {
        formData.isProcessed = true
        val result = renderer.adapterManager.processDataChange(formData, formFields.field, form)
        // The field is added only when the change modified data and it is not already listed, so
        // this path adds no duplicates to changedFields.
        if (result.modified && !form.changedFields.contains(formFields)) {
            form.addChangedField(formFields)
        }
        // onFieldUpdated runs whether or not the change modified anything.
        form.onFieldUpdated(formData.linkName)
    }

    suspend fun sendFieldCall(field: FormField, list: ArrayList<RequestParam>, renderer: Submittable, request: String) {
        val submitter: AdapterManager = renderer.adapterManager
        val form = field.form
        // Subform fields are sent against the parent form. The action name is the subform link
        // name, a dot, then the field link name, so "items" and "qty" give "items.qty". The row
        // number is also sent. A subform field with no form returns without sending anything.
        if (field.isSubformField) {
            if (form == null) return
            val subformField = form.subformField!!
            val parentForm = subformField.form
            val linkName = subformField.linkName + "." + field.linkName
            list.add(RequestParam("rowNumber", subformField.rowNumber.toString()))
            val accessType = parentForm!!.formAccessType
            // Access types 7 and 8 add the type itself and the parent form's access params. Other
            // types send the list unchanged.
            if (accessType == 7 || accessType == 8) {
                list.add(RequestParam("formAccessType", accessType.toString()))
                list.addAll(FormParamsHelper.getAccessParams(parentForm, false))
            }
            submitter.callFieldAction(parentForm, form, linkName, list, request)
        } else {
            // A field that is not in a subform must have a form. Its own link name is used, and no
            // child form is passed.
            val accessType = form!!.formAccessType
            if (accessType == 7 || accessType == 8) {
                list.add(RequestParam("formAccessType", accessType.toString()))
                list.addAll(FormParamsHelper.getAccessParams(form, false))
            }
            submitter.callFieldAction(form, null, field.linkName, list, request)
        }
    }

    suspend fun loadSettings(list: ArrayList<FormField>, page: PageViewModel2, state: SettingsState, cmp: FilterSpec){
        try {
            // The fetch runs on the IO dispatcher. Parsing, storing the list under the state's
            // link name and posting the event then happen on the caller's context.
            val json = withContext(Dispatchers.IO) { page.fetchSettingsJson(state, list) }
            ResponseParser.parseSettings(state, json, cmp)
            page.componentLists.put(state.linkName, list)
            // A first value of false marks success. Both caught exception types post the same
            // state with true instead.
            page.settingsEvent.l(ViewModelEvent(Pair3(false, state)))
        } catch (e: ApiException) {
            page.settingsEvent.l(ViewModelEvent(Pair3(true, state)))
        } catch (e: InvalidInputException) {
            page.settingsEvent.l(ViewModelEvent(Pair3(true, state)))
        }
    }

    suspend fun buildViewModels(list: ArrayList<AddressInstruction>, page: PageViewModel2, xx: ComposePageState, spec: FilterSpec): RelatedElementRefreshData {
        val ids = Array(list.size) { list[it].id }
        // The fetch is outside the try, so its failures reach the caller instead of producing the
        // error result.
        val json = ComponentDataFetcher.instance.fetchData(page.zcApp, ids)
        try {
            // The parse returns a pair whose two parts are cast to maps and returned with the
            // original list and a false error flag.
            PageViewModel2.parseComponentData(page, xx, json, list, spec).also {
                val componentVmMap = it.first as Map<*, *>
                val linkedComponentVmMap = it.second as Map<*, *>
                return RelatedElementRefreshData(componentVmMap, linkedComponentVmMap, list, false)
            }
        } catch (e2: DataParseException) {
            e2.printStackTrace()
            // A parse failure still gives the caller its list, with empty maps and a true flag.
            return RelatedElementRefreshData(mapOf(), mapOf(), list, true)
        }
    }

    suspend fun buildLayouts(page: ZmlPageData, list: List<AddressInstruction>, pageViewModel: PageViewModel2, spec: FilterSpec): RelatedElementRefreshData2 {
        val buffer = Array(list.size) { "" }
        buffer.fill("")
        // Ids are copied in list order, one slot for each instruction.
        list.forEachIndexed { index, addressInstruction -> buffer[index] = addressInstruction.id }
        val json = ComponentDataFetcher.instance.fetchData(pageViewModel.zcApp, buffer)
        try {
            // parsePageData fills the given page. That same page is returned with false, or with
            // true if InvalidInputException was thrown.
            ResponseParser.parsePageData(page, json, list, spec)
            return RelatedElementRefreshData2(page, list, false)
        } catch (e2: InvalidInputException) {
            e2.printStackTrace()
            return RelatedElementRefreshData2(page, list, true)
        }
    }

    suspend fun registerEvents(scope: CoroutineScope, owner: RichTextEditor, message: String, continuation: ResultContinuation) {
        val eventChannel = owner.events
        val innerChannel = BackgroundTaskCoroutine4Helper(message, continuation, scope, 16)
        // Events are collected through a helper that holds the message, continuation and scope.
        // onCollectionEnded is called only after collectEvents returns.
        EventFlow.collectEvents(eventChannel, innerChannel)
        FlowUtils.onCollectionEnded()
    }

}
