/*
 * Bundles several unrelated suspend jobs behind one invoke and reads the three untyped constructor
 * values as different types for each task code. The jobs are swipe and anchor dragging, a users
 * request, saving a subform record with its fields, dispatcher execution, a timed mutation with
 * input blocking, and two camera request-option updates. Callers must pair each code with values
 * of the types that branch casts to, or the cast throws ClassCastException. The secondary
 * constructor fixes code 3 and sets position, which only that branch reads.
 */
package unnamed

import android.hardware.camera2.CaptureRequest
import java.util.Objects
import kotlinx.coroutines.withTimeout
import org.json.JSONArray
import org.json.JSONObject

// Suspend task whose work is chosen by [taskType]
class CoroutineTask(
    val receiver: Any?,
    val value: Any?,
    val extra: Any?,
    val taskType: Int
) : suspend () -> Any? {

    // Record position stored with the record state by task type 3
    var position = 0

    /**
     * Builds a code 3 task. Position is assigned after the primary constructor runs, before invoke
     * can be called.
     */
    constructor(
        record: SubformRecord,
        stateManager: FormStateManager,
        formLinkName: String,
        position: Int
    ) : this(record, stateManager, formLinkName, 3) {
        this.position = position
    }

    override suspend fun invoke(): Any? {
        when (taskType) {
            0 -> {
                val state = receiver as SwipeState
                state.pendingTarget.value = value
                ClipModifier.runSuspending(
                    SwipeStateReader(state, 4),
                    SwipeDragBlock(extra as DragAction, state, null, 12)
                )
                return Unit
            }
            1 -> {
                val state = receiver as AnchorState
                state.dragTarget.value = value
                AnchorStateRunner.runSuspending(
                    AnchorStateReader(state, 3),
                    SwipeDragBlock(extra as DragAction, state, null, 13)
                )
                // Settling happens only if confirmChange accepts the value. The offset then snaps
                // to the anchor position for that value, and the settled value is stored and its
                // callback fired.
                if (state.confirmChange.invoke(value) as Boolean) {
                    val offset = state.anchors().positionOf(value)
                    state.offsetAnimator.snapTo(offset, state.velocityTracker.currentVelocity())
                    state.settledValue.value = value
                    state.onValueSettled(value)
                }
                return Unit
            }
            2 -> {
                val ownerName = receiver as String
                val appLinkName = value as String
                val email = extra as String
                // Builds a body shaped like {"data":{"email_ids":[email]}} and sends it to the
                // users endpoint for this owner and app.
                val requestJson = JSONObject()
                val dataJson = JSONObject()
                val emailIds = JSONArray()
                emailIds.put(email)
                dataJson.put("email_ids", emailIds)
                requestJson.put("data", dataJson)
                val url = ApiUtil.getBaseUrl() + "/api/v2/" + ownerName + "/" + appLinkName + "/users"
                val headers = ApiUtil.getHeaders(false, false)
                val request = ApiRequest(url, headers, null, null)
                val body = requestJson.toString()
                request.body = body
                return AppUsersService.instance.execute(request, "Delete App user", body)
            }
            3 -> {
                val stateManager = value as FormStateManager
                val repository = stateManager.repository as FormStateRepository
                val record = receiver as SubformRecord
                // A selected key of "-1" means the record has no id yet, so a fresh one is
                // generated. Either way, the id becomes the record's default key.
                val recordId = if (record.selectedKey == "-1") {
                    IdGenerator.newId()
                } else {
                    record.selectedKey
                }
                record.defaultKey = recordId
                val formName = repository.formName
                val formLinkName = extra as String
                val recordState = SubformRecordStateInfo(position, recordId, formName, formLinkName)
                val recordStateDao = repository.recordStateDao
                // If the record insert returns a null row id, no fields are saved. Otherwise each
                // valid field is inserted with the record id. When that insert returns an id, a
                // follow-up update writes the field's looked-up id.
                if (DatabaseUtil.performBlocking(
                        recordStateDao.database, false, true,
                        DaoInsertBlock(1, recordStateDao, recordState)
                    ) as Long? != null
                ) {
                    for (field in record.values) {
                        if (field.isValid()) {
                            val fieldState = SubformFieldStateInfo(
                                field.fieldId,
                                field.fieldInfo.linkName,
                                stateManager.buildFieldValue(field),
                                field.required,
                                field.visible,
                                -1L,
                                recordId
                            )
                            val fieldStateDao = repository.fieldStateDao
                            if (DatabaseUtil.performBlocking(
                                    fieldStateDao.database, false, true,
                                    DaoInsertBlock(0, fieldStateDao, fieldState)
                                ) as Long? != null
                            ) {
                                val id = stateManager.lookupId(field)
                                val fieldId = field.fieldId
                                DatabaseUtil.performBlocking(
                                    repository.fieldStateDao.database, false, true,
                                    FieldIdUpdateBlock(id, fieldId, 0)
                                )
                            }
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val dispatcher = receiver as CoroutineDispatcher2
                return dispatcher.execute(value as TaskContext, extra as Function2<*, *, *>)
            }
            5 -> {
                val action = extra as PendingAction
                val priority = value as MutationPriority
                val blocker = receiver as InputBlocker
                try {
                    // If the blocker is not blocked and the priority is anything other than
                    // UserInput, the action is cancelled after 1.5 s with
                    // TimeoutCancellationException. Otherwise it runs with no limit.
                    if (!blocker.blocked && priority != MutationPriority.UserInput) {
                        withTimeout(1500L) { action() }
                    } else {
                        action()
                    }
                } finally {
                    // The blocker is released even when the action fails or times out. The
                    // exception is PreventUserInput, which leaves it blocked.
                    if (priority != MutationPriority.PreventUserInput) {
                        blocker.unblock()
                    }
                }
                return Unit
            }
            6 -> {
                val controller = receiver as CameraRequestController
                val requestStates = controller.requestStates
                val keys = extra as List<CaptureRequest.Key<*>>
                val source = value as RequestSource
                if (Logger.isDebugEnabled("CXCP")) {
                    Objects.toString(source)
                    Objects.toString(keys)
                }
                // A source with no stored state starts from an empty InfoBundle.
                val state = requestStates.getOrPut(source) { InfoBundle() }
                val builder = OptionsBuilder(12)
                // The stored options are copied first, then each listed key's option is removed,
                // so all other options stay as they were.
                builder.mergeFrom(state.optionsBuilder.options as MutableOptionsBundle)
                for (key in keys) {
                    val option = CaptureOptions.optionFor(key)
                    (builder.options as MutableOptionsBundle).removeOption(option)
                }
                val parameters = ItemTouchHelper2.toLinkedHashMap(state.parameters)
                val tags = ListUtils31.toSet(state.tags)
                val token = state.token
                // The source's entry is replaced with the trimmed options, copies of its
                // parameters and tags, and its existing token. A snapshot of all sources is then
                // dispatched.
                requestStates[source] = InfoBundle(builder, parameters, tags, token)
                val snapshot = CameraRequestController.buildSnapshot(controller.requestStates)
                return controller.dispatch(snapshot, null)
            }
            else -> {
                val controller = receiver as CameraRequestController
                Logger.isDebugEnabled("CXCP")
                val requestStates = controller.requestStates
                // This branch always writes to the camera-control source. It replaces that
                // source's options and parameters with copies of the given ones, then dispatches a
                // snapshot of all sources.
                val source = RequestSource.CAMERA2_CAMERA_CONTROL
                val options = value as OptionsBundle
                val builder = OptionsBuilder(12)
                builder.mergeFrom(options)
                val parameters = LinkedHashMap(extra as Map<*, *>)
                requestStates[source] = InfoBundle(builder, parameters)
                val snapshot = CameraRequestController.buildSnapshot(controller.requestStates)
                return controller.dispatch(snapshot, null)
            }
        }
    }
}
