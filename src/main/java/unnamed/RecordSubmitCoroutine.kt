/*
 * Runs one of six suspendable tasks, chosen by kind, as a hand-written state machine in which
 * label marks the resume point and pending, owner and input carry values across suspensions.
 * create copies the captured arguments into a fresh instance bound to a completion, and invoke
 * creates one and starts it with Unit. Each body checks the previous result with throwIfFailed,
 * saves what it needs, advances label, then calls a suspending function, returning
 * COROUTINE_SUSPENDED if that call suspends. The tasks load a source and an entry list in
 * parallel, submit a record and load a calendar month, build and send an authorization request,
 * run that request through runAsync, turn rule evaluation into an approval state and reload views,
 * and submit a record and then reload a query.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineExtensionKt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// One class carries several coroutine bodies; [kind] selects which one runs.
class RecordSubmitCoroutine : ArityContinuation, TwoArgFunction {

    /**
     * Kinds 1 to 3 keep their view model here, while kinds 0, 4 and 5 reuse it to hold a value
     * that must survive a suspension: the entry list, the approval state or the query holder.
     */
    var owner: Any? = null
    /**
     * Kind 0 receives its scope here from create, and kinds 4 and 5 keep their repository or query
     * object here.
     */
    var input: Any? = null
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val flag: Boolean
    /**
     * invokeSuspend treats any value other than 0 to 4 as 5, and create likewise builds a kind 5
     * instance in its else branch.
     */
    val kind: Int
    /**
     * 0 means not started; each body sets the next label before every suspending call, so a resume
     * reenters the matching branch.
     */
    var label: Int = 0

    // Value kept across a suspension point
    var pending: Any? = null

    constructor(
        contextHolder: ContextLauncherHolder,
        appDetails: AppDetails,
        appOwner: String?,
        flag: Boolean,
        completion: Continuation<*>?
    ) : super(2, completion) {
        // owner and input stay null here; input is filled with the scope by create.
        this.kind = 0
        this.firstArg = contextHolder
        this.secondArg = appDetails
        this.thirdArg = appOwner
        this.flag = flag
    }

    constructor(
        owner: DatePickerViewModel,
        formRecord: FormRecord,
        list: ArrayList<*>,
        flag: Boolean,
        formQuery1: FormQuery?,
        calendarSelectionState: CalendarSelectionState,
        completion: Continuation<*>?
    ) : super(2, completion) {
        this.kind = 1
        this.owner = owner
        this.input = formRecord
        this.firstArg = list
        this.flag = flag
        this.secondArg = formQuery1
        this.thirdArg = calendarSelectionState
    }

    /**
     * Note the order of storage: appDetails goes to secondArg and authType to firstArg, which
     * create and the kind 2 and 3 bodies follow.
     */
    constructor(
        owner: ConnectionFormViewModel,
        input: Any?,
        appDetails: AppDetails,
        authType: ExpandableListing,
        callbackUrl: String?,
        flag: Boolean,
        completion: Continuation<*>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.owner = owner
        this.input = input
        this.secondArg = appDetails
        this.firstArg = authType
        this.thirdArg = callbackUrl
        this.flag = flag
    }

    /**
     * The owner parameter is stored in input, leaving owner free to hold state across a suspension
     * in kinds 4 and 5.
     */
    constructor(
        owner: BaseRepository,
        firstArg: Any?,
        secondArg: Any?,
        flag: Boolean,
        thirdArg: Any?,
        completion: Continuation<*>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.input = owner
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.flag = flag
        this.thirdArg = thirdArg
    }

    /**
     * Only kind 0 takes value, as its scope; the other kinds ignore value and copy their captured
     * fields, including input.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (kind) {
            0 -> {
                val c = RecordSubmitCoroutine(
                    firstArg as ContextLauncherHolder,
                    secondArg as AppDetails,
                    thirdArg as String?,
                    flag,
                    completion
                )
                c.input = value
                c
            }
            1 -> RecordSubmitCoroutine(
                owner as DatePickerViewModel,
                input as FormRecord,
                firstArg as ArrayList<*>,
                flag,
                secondArg as FormQuery?,
                thirdArg as CalendarSelectionState,
                completion
            )
            2 -> RecordSubmitCoroutine(
                owner as ConnectionFormViewModel,
                input as ResultHolder2,
                secondArg as AppDetails,
                firstArg as ExpandableListing,
                thirdArg as String?,
                flag,
                completion,
                2
            )
            3 -> RecordSubmitCoroutine(
                owner as ConnectionFormViewModel,
                input as AsyncProperties,
                secondArg as AppDetails,
                firstArg as ExpandableListing,
                thirdArg as String?,
                flag,
                completion,
                3
            )
            4 -> RecordSubmitCoroutine(
                input as DataRepository,
                firstArg as FieldInfo,
                secondArg as TreeNode,
                flag,
                thirdArg as TreeNode,
                completion,
                4
            )
            else -> RecordSubmitCoroutine(
                input as BaseRecordQuery,
                firstArg as FormRecord,
                secondArg as ArrayList<*>,
                flag,
                thirdArg as FormQuery?,
                completion,
                5
            )
        }
    }

    /**
     * The value returned is either the task's final result or COROUTINE_SUSPENDED.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(
            scope as CoroutineScope2,
            completion as Continuation<*>
        ) as RecordSubmitCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (kind) {
            0 -> loadSourceWithEntries(result)
            1 -> submitAndLoadCalendar(result)
            2 -> requestAuthorization(result)
            3 -> loadAuthorization(result)
            4 -> evaluateConditions(result)
            else -> submitAndRefreshQuery(result)
        }
    }

    /**
     * Launches the source load and the entry-list load in input's scope, waits for the entries
     * first and then the source, and attaches the entries to the source as a callback.
     */
    private fun loadSourceWithEntries(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val list: List<*>?
        val loaded: Any?
        when (label) {
            0, 1 -> {
                val maker: PendingResult
                val listed: Any?
                if (label == 0) {
                    throwIfFailed(result)
                    val scope = input as CoroutineScope2
                    maker = CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        SourceLoadCoroutine(
                            firstArg as ContextLauncherHolder,
                            secondArg as AppDetails,
                            thirdArg as String?,
                            flag,
                            null
                        ),
                        3
                    )

                    val uploader: PendingValue = CoroutineLauncher.launch(scope, null, null, EntryListCoroutine(
                        secondArg as AppDetails,
                        flag,
                        null,
                        0
                    ), 3)

                    // input is cleared once the scope has been used, and pending keeps the source
                    // job so the label 1 resume can await it.
                    input = null
                    pending = maker
                    label = 1
                    listed = uploader.awaitValue(this)
                    if (listed === suspended) return suspended
                } else {
                    // Resumed after awaitValue: the job comes back from pending and result holds
                    // the entry list.
                    maker = pending as PendingResult
                    throwIfFailed(result)
                    listed = result
                }
                list = listed as List<*>?
                input = null
                pending = null
                // The list moves to owner because pending is cleared and the label 2 resume must
                // still read it.
                owner = list
                label = 2
                loaded = maker.awaitResult(this)
                if (loaded === suspended) return suspended
            }
            2 -> {
                list = owner as List<*>?
                throwIfFailed(result)
                loaded = result
            }
            else -> {
                // Any label without a branch reaches here and the task returns null.
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // A null source ends the task with null.
        val awaited = loaded as ConditionalSource? ?: return null

        // A null or empty entry list leaves the callback null.
        awaited.callback = if (list != null && list.isNotEmpty()) Callback2(list) else null
        return awaited
    }

    /**
     * Submits the record through the view model, then loads a month on the selection state using
     * two calendar fields, and returns the submission result.
     */
    private fun submitAndLoadCalendar(result: Any?): Any? {
        val viewModel = owner as DatePickerViewModel
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val submitted: Any?
        when (label) {
            0 -> {
                throwIfFailed(result)
                // label is advanced before the call so a suspended submit resumes in branch 1.
                label = 1
                submitted = viewModel.submitRecord(
                    input as FormRecord,
                    firstArg as ArrayList<*>,
                    flag,
                    secondArg as FormQuery?,
                    this
                )
                if (submitted === suspended) return suspended
            }
            1 -> {
                throwIfFailed(result)
                submitted = result
            }
            // Resumed after loadMonth: its result is discarded and the saved submission result is
            // returned.
            2 -> {
                val ref = pending as LayoutSubtree
                throwIfFailed(result)
                return ref
            }
            else -> {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val ref = submitted as LayoutSubtree
        val phase1 = thirdArg as CalendarSelectionState
        val l1 = viewModel.calendar.get(2)
        val l2 = viewModel.calendar.get(1)
        val oh = viewModel.selectionContext
        // The submission result is parked in pending so label 2 can return it after loadMonth
        // suspends.
        pending = ref
        label = 2
        // When loadMonth finishes without suspending, the submission result is returned at once.
        if (phase1.loadMonth(l1, l2, flag, oh, true, this) !== suspended) {
            return ref
        }
        return suspended
    }

    /**
     * Builds a JSON body of the form {"data":{"auth_param":{...}}} from the payload's form fields,
     * asks the API client for the authorization URL and stores the response in the target holder.
     */
    private fun requestAuthorization(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val target: ResultHolder2
        val response: Any?
        when (label) {
            0 -> {
                throwIfFailed(result)
                // With no current payload the task returns null and sends nothing.
                val wal = (owner as ConnectionFormViewModel).authPayload.current() as AuthPayloadBuilder? ?: return null
                target = input as ResultHolder2
                val appDetails = secondArg as AppDetails
                val authType = firstArg as ExpandableListing
                val url = thirdArg as String?
                val outer = JSONObject()
                val authParams = JSONObject()
                val data = JSONObject()
                for (field in wal.fields) {
                    val field1 = field as FormField
                    val type = field1.type
                    val value = field1.value
                    // Fields without a value are left out of auth_param entirely.
                    if (value == null) continue
                    val param: Any? = when {
                        // A multi-choice field becomes a JSON array of the selected choice names;
                        // a null or empty selection gives an empty array, and no encryption is
                        // applied.
                        FieldTypeUtil.isMultiChoice(type) -> {
                            val mcv = value as MultiChoiceValue
                            val items = mcv.selectedChoices()
                            JSONArray().also { array ->
                                if (items != null && items.isNotEmpty()) {
                                    for (i in items.indices) {
                                        val row = (items[i] as NameValueEntry).name
                                        array.put(row)
                                    }
                                }
                            }
                        }
                        FieldTypeUtil.isSingleChoice(type) -> {
                            val choice = value as ChoiceField
                            // With no selection the value is "" and is not encrypted. Otherwise
                            // ALLOW_OTHER_CHOICES takes the other-choice text, an empty lookup
                            // source or a Users lookup module (any case) takes the choice name,
                            // and any other choice takes its value.
                            if (choice.selection == null) "" else {
                                val selected = choice.selectedChoice()
                                val primary: Any? = when {
                                    selected.name == "ALLOW_OTHER_CHOICES" -> choice.otherChoiceText
                                    field1.lookupSource == "" -> choice.selectedChoice().name
                                    field1.lookupModule.equals("Users", true) -> choice.selectedChoice().name
                                    else -> choice.selectedChoice().value
                                }
                                // Encrypted fields use the payload's key and IV.
                                if (field1.isEncrypted) {
                                    CipherUtils.encrypt(primary.toString(), wal.encryptionKey, wal.encryptionIv)
                                } else primary
                            }
                        }
                        type == FieldType3.PASSWORD -> {
                            val rec = value as EntityRecord
                            // An empty password is sent as "" without encryption.
                            if (rec.stringValue().length > 0) {
                                val raw = rec.stringValue()
                                if (field1.isEncrypted) CipherUtils.encrypt(raw, wal.encryptionKey, wal.encryptionIv) else raw
                            } else ""
                        }
                        else -> {
                            val text = value.stringValue()
                            // Unlike a password, an empty value here still goes through encryption
                            // when the field is encrypted.
                            val raw = if (text.length > 0) value.stringValue() else ""
                            if (field1.isEncrypted) CipherUtils.encrypt(raw, wal.encryptionKey, wal.encryptionIv) else raw
                        }
                    }
                    // Null parameters are skipped, and a JSONException on one field is swallowed
                    // so the remaining fields are still added.
                    if (param != null) {
                        try {
                            authParams.put(field1.linkName, param)
                        } catch (e: JSONException) {
                            // ignore
                        }
                    }
                }
                data.put("auth_param", authParams)
                // The flag adds is_version_upgrade: true next to auth_param.
                if (flag) {
                    data.put("is_version_upgrade", true)
                }
                outer.put("data", data)
                val body = outer.toString()
                // The target is kept in pending so the resume in branch 1 can write into it.
                pending = target
                label = 1
                response = CreatorApiClient.shared.getAuthorizationUrl(
                    appDetails,
                    authType,
                    url,
                    body,
                    this
                )
                if (response === suspended) return suspended
            }
            1 -> {
                target = pending as ResultHolder2
                throwIfFailed(result)
                response = result
            }
            else -> {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The response is stored in the holder and the task returns Unit.
        target.value = response
        return Unit
    }

    /**
     * Runs a kind 2 task through runAsync with the given async properties, then publishes whatever
     * that task stored in the shared holder to authorizationUrl.
     */
    private fun loadAuthorization(result: Any?): Any? {
        val viewModel = owner as ConnectionFormViewModel
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val inner: ResultHolder2
        when (label) {
            0 -> {
                inner = SharedHelpers.newResultHolder(result)
                val app: Application = viewModel.application
                // The kind 2 task gets inner as its target, so the response it writes is the value
                // read after runAsync.
                val task = RecordSubmitCoroutine(
                    viewModel,
                    inner,
                    secondArg as AppDetails,
                    firstArg as ExpandableListing,
                    thirdArg as String?,
                    flag,
                    null,
                    2
                )
                pending = inner
                label = 1
                if (CoroutineExtensionKt.runAsync(
                        app,
                        input as AsyncProperties,
                        null,
                        task,
                        this
                    ) === suspended
                ) {
                    return suspended
                }
            }
            1 -> {
                inner = pending as ResultHolder2
                throwIfFailed(result)
            }
            else -> {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // If the kind 2 task ended early, for example with no payload, inner keeps the value it
        // was created with.
        viewModel.authorizationUrl.update(inner.value)
        return Unit
    }

    /**
     * Evaluates a rule against the current view and converts the response into an
     * ApprovalRequestState, composing its message from the actions. Unless the state says
     * terminate, it then resets two tree nodes and reloads views before returning that state.
     */
    private fun evaluateConditions(result: Any?): Any? {
        val secondary = secondArg as TreeNode
        val api = ApiCalls.shared
        val repo = input as DataRepository
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val view: CategorizedView
        val tokenized: Any?
        when (label) {
            0 -> {
                throwIfFailed(result)
                view = repo.currentView()
                val info = firstArg as FieldInfo
                // The view is saved in pending because the reload after the rule call needs it.
                pending = view
                label = 1
                tokenized = api.evaluateRule(view, info, secondary, flag, this)
                if (tokenized === suspended) {
                    return suspended
                }
            }
            1 -> {
                view = pending as CategorizedView
                throwIfFailed(result)
                tokenized = result
            }
            // Resumed after reloadViews: its result is ignored and the state kept in owner is
            // returned.
            2 -> {
                val done = owner as ApprovalRequestState
                throwIfFailed(result)
                return done
            }
            else -> {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        var accumulator: ApprovalRequestState? = null
        // A null rule response ends the task with null.
        val chain = tokenized as MediaMetadata? ?: return run {
            null
        }
        accumulator = ApprovalRequestState()
        accumulator.message = chain.message
        accumulator.terminate = chain.terminate
        accumulator.showMessage = chain.showMessage
        accumulator.messageType = chain.messageType
        accumulator.code = chain.code
        accumulator.status = chain.status
        accumulator.title = chain.title
        accumulator.subtitle = chain.subtitle
        val batches: ArrayList<ChildComponent> = ArrayList(1)
        var buf = ""
        var ctx = ""
        var bundle: ArrayList<Any?>? = null
        // GroupRule and PatternPair actions append to buf, UriHolder sets ctx, ChildComponent
        // actions are collected into batches, and other types are ignored.
        for (token in chain.actions) {
            when (token) {
                is GroupRule -> {
                    if (!token.values.isNullOrEmpty()) {
                        // Example: values [a, b] append ", a, b"; each addition starts with ", "
                        // because it is appended to the message later.
                        buf = buf + ", " + token.values.joinToString(", ")
                    }
                }
                is PatternPair -> {
                    val pairs = HashMap<Any, Any?>()
                    // A placeholder key is rendered as, for example, SF(F).FD(t::row_2).SV(X) for
                    // form F, row 2 and field X. An unknown key or value type ends the whole task
                    // with null.
                    val key: String = when (val rule = token.keyPart) {
                        is KeyPattern -> rule.keyText
                        is UploadRequestPlaceholder -> "SF(" + rule.formName + ").FD(t::row_" + rule.rowIndex + ").SV(" + rule.fieldName + ")"
                        else -> {
                            ErrorLogger.unexpectedType()
                            return null
                        }
                    }
                    val value: String = when (val val2 = token.valuePart) {
                        is ValuePattern -> val2.valueText
                        is MultiFileFieldErrorValue -> {
                            val map = val2.valueMap
                            // Example: a map {a=1, b=2} becomes {"a":"1","b":"2"}, and an empty
                            // map becomes "".
                            if (!map.isEmpty()) {
                                val sb = StringBuilder("{")
                                var i = 0
                                for (entry in map.entries) {
                                    val k = entry.key
                                    val v = entry.value
                                    val pair = "\"" + k + "\":\"" + v + "\""
                                    sb.append(pair)
                                    if (i < map.size - 1) {
                                        sb.append(",")
                                    }
                                    ++i
                                }
                                sb.append("}").toString()
                            } else ""
                        }
                        else -> {
                            ErrorLogger.unexpectedType()
                            return null
                        }
                    }
                    pairs[key] = value
                    // pairs is created fresh for each PatternPair and holds one entry, so
                    // criteriaValues ends up holding only the last pair's map.
                    if (pairs.isNotEmpty()) {
                        accumulator.criteriaValues = pairs
                        for ((mk, mv) in pairs.entries) {
                            buf = buf + ", " + mk + "*" + mv
                        }
                    }
                }
                is UriHolder -> {
                    val url = token.url ?: ""
                    // This overwrites ctx, so only the last UriHolder's URL is kept.
                    ctx = ", " + url
                }
                is ChildComponent -> {
                    // bundle stays null when there are no ChildComponent actions, and it is passed
                    // to applyTargets as null.
                    if (bundle == null) bundle = ArrayList()
                    batches.add(token)
                    bundle.add(token.id)
                }
            }
        }
        // All collected components go into a single TaskBatch, which is added even when empty.
        val root = TaskBatch()
        root.components = batches
        accumulator.actionGroups.add(root)
        // ctx is used only when no GroupRule or PatternPair added text. Example: message "M",
        // empty buf and ctx ", u" give "M, u"; a non-empty buf drops ctx.
        accumulator.message = if (buf.length == 0) accumulator.message + ctx else accumulator.message + buf
        accumulator.applyTargets(bundle)
        // A terminating state is returned without touching the tree or reloading views.
        if (accumulator == null || accumulator.terminate) return accumulator
        val tnd = thirdArg as TreeNode

        val graph = repo.requestContext
        // The state goes into owner so the label 2 resume can return it.
        pending = null
        owner = accumulator
        label = 2

        val nodes = ArrayList<TreeNode>()
        nodes.add(tnd); nodes.add(secondary)
        val temp = nodes

        var n = 0
        // Each of the two nodes, third argument first, loses its selection, children and
        // expansion, and gets state 7011 before the reload.
        while (n < temp.size) { with(temp[n]) { selectedPosition = -1; children.clear(); expanded = false }; temp[n].state = 7011; n++ }

        val r0 = api.reloadViews(graph, view, temp, flag, false, false, false, false, this)
        if (r0 === suspended) return suspended

        return accumulator
    }

    /**
     * Submits the record through the query object. If a query with a loader was given, it reloads
     * that query and stores it as latestQuery, and in every case it returns the submission result.
     */
    private fun submitAndRefreshQuery(result: Any?): Any? {
        var holder = input as BaseRecordQuery
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val raw: SubmitResult
        val sql: FormQuery?
        when (label) {
            0, 1 -> {
                val submitted: Any?
                if (label == 0) {
                    throwIfFailed(result)
                    label = 1
                    submitted = holder.submitFormRecord(
                        firstArg as FormRecord,
                        secondArg as ArrayList<*>,
                        flag,
                        thirdArg as FormQuery?,
                        this
                    )
                    if (submitted === suspended) return suspended
                } else {
                    throwIfFailed(result)
                    submitted = result
                }
                raw = submitted as SubmitResult
                // Without a query the submission result is returned immediately and no reload
                // happens.
                val clause = thirdArg as FormQuery? ?: return raw
                val view = clause.sourceView
                val mapper = clause.loader
                // A query without a loader leaves sql null, so latestQuery is not changed.
                if (mapper == null) {
                    sql = null
                } else {
                    val name = clause.viewName
                    // The submission result and the holder are saved so the label 2 resume can
                    // finish the same way.
                    pending = raw
                    owner = holder
                    label = 2
                    val reloaded = mapper.reload(view, name, flag, this)
                    if (reloaded === suspended) return suspended
                    sql = reloaded as FormQuery?
                }
            }
            2 -> {
                holder = owner as BaseRecordQuery
                raw = pending as SubmitResult
                throwIfFailed(result)
                sql = result as FormQuery?
            }
            else -> {
                CoroutineErrors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }

        // A null reload result keeps the previous latestQuery.
        if (sql != null) {
            holder.latestQuery = sql
        }

        return raw
    }
}
