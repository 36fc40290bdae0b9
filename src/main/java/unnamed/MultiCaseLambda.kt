/*
 * Runs one of thirty single-argument callbacks, picked by caseId on each call. Each case reads the
 * call argument p1 and two values fixed at construction, target and captured. The cases cover
 * observer removal, clearing a map callback, redirecting a draw scope, selection updates, touch
 * tracking, a feedback toggle launch, failing queued channel updates, building a date-picker day
 * cell, placing a layout child, and list, ticket, attachment and category callbacks for the portal
 * binders. Each case casts its own inputs, so a caseId that doesn't match the stored objects fails
 * with ClassCastException only when invoked. Case 9 returns the built view, cases 15 and 28 can
 * return null, and the rest return Unit.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity
import com.zoho.desk.asap.api.ZDPortalContactsAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPBadges
import com.zoho.desk.asap.api.response.ASAPScoreBoards
import com.zoho.desk.asap.api.response.KBArticle
import com.zoho.desk.asap.api.response.KBArticlesList
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.asap_community.databinders.AddEditTopicBinder
import com.zoho.desk.asap.asap_community.databinders.TopicCommentsListBinder
import com.zoho.desk.asap.asap_community.databinders.TopicDetailsBinder
import com.zoho.desk.asap.asap_community.databinders.TopicDraftsListBinder
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketBinder
import com.zoho.desk.asap.asap_tickets.databinders.TicketFilterBinder
import com.zoho.desk.asap.asap_tickets.databinders.TicketsListBinder
import com.zoho.desk.asap.common.databinders.RelatedArticlesBaseBinder
import com.zoho.desk.asap.common.databinders.ZDPortalAttachmentsBridge
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.asap.databinders.ASAPHomeWithHeaderBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.ui.datetimepicker.R
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.CancellationException

/**
 * target and captured are untyped, and each case decides what they must be. In cases 18 and 19
 * target is the callback, not the binder.
 */
public class MultiCaseLambda(
    val caseId: Int,
    val target: Any?,
    val captured: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Builds case 13 with the dispatcher group as target and the binder as captured. This is the
     * reverse of the parameter order, and it matches how case 13 casts them.
     */
    public constructor(binder: AddEditTopicBinder, asapDispatcherGroup: ASAPDispatcherGroup) : this(
        13,
        asapDispatcherGroup,
        binder,
    )

    /**
     * The case is chosen again on every call, and the type that p1 must have is set by the case as
     * well.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Cases 0, 1 and 7 ignore p1 and only unregister the captured observer from the target
            // registry, so the lambda works as a disposal hook.
            0 -> {
                (target as ObserverRegistry).removeObserver(captured as CompletionObserver)
                return Unit
            }

            1 -> {
                (target as ObserverRegistry).removeObserver(captured as CompletionObserver)
                return Unit
            }

            2 -> {
                val mapStateHolder = target as MapStateHolder
                val animateCameraCallback = captured as AnimateCameraCallback
                // The identity check and the write happen under one lock. The active callback is
                // cleared only if it is still the one captured here, so a newer animation that
                // replaced it is left alone.
                synchronized(Unit) {
                    if (mapStateHolder.activeCallback.value === animateCameraCallback) {
                        mapStateHolder.activeCallback.value = null
                    }
                }
                return Unit
            }

            3 -> {
                // Draws the target scope with the incoming scope's draw context, then restores its own
                val drawScope = p1 as DrawScope2
                val targetScope = target as DrawScope2
                val density = drawScope.getDrawContext().getDensity()
                val layoutDirection = drawScope.getDrawContext().getLayoutDirection()
                val canvas = drawScope.getDrawContext().getCanvas()
                val size = drawScope.getDrawContext().getSize()
                val layer = drawScope.getDrawContext().layer as DrawLayer
                val drawBlock = captured as Function1<DrawScope2, Unit>
                // All five fields of the target's own draw context are saved before they are
                // overwritten, so the finally block can put them back even if drawBlock throws.
                val previousDensity = targetScope.getDrawContext().getDensity()
                val previousLayoutDirection = targetScope.getDrawContext().getLayoutDirection()
                val previousCanvas = targetScope.getDrawContext().getCanvas()
                val previousSize = targetScope.getDrawContext().getSize()
                val previousLayer = targetScope.getDrawContext().layer as DrawLayer
                val drawContext = targetScope.getDrawContext()
                drawContext.setDensity(density)
                drawContext.setLayoutDirection(layoutDirection)
                drawContext.setCanvas(canvas)
                drawContext.setSize(size)
                drawContext.layer = layer
                // This save pairs with the restore in finally, so clip or transform changes made
                // by drawBlock don't stay on the shared canvas.
                canvas.save()
                try {
                    drawBlock.invoke(targetScope)
                } finally {
                    canvas.restore()
                    val restoredContext = targetScope.getDrawContext()
                    restoredContext.setDensity(previousDensity)
                    restoredContext.setLayoutDirection(previousLayoutDirection)
                    restoredContext.setCanvas(previousCanvas)
                    restoredContext.setSize(previousSize)
                    restoredContext.layer = previousLayer
                }
                return Unit
            }

            4 -> {
                // p1 may be any Number and is truncated to Int, so 2.7 becomes 2. The overlay is
                // invalidated after the write so that it redraws with the new selection.
                val index = (p1 as Number).toInt()
                (target as SelectionStateHolder).getState().selectedIndex = index
                (captured as AbstractOverlay).invalidate()
                return Unit
            }

            5 -> {
                val event = p1 as MotionEvent
                val gestureRecognizer = target as GestureRecognizer
                val activity = captured as Activity
                // activePointers maps a pointer id to a PointerDown snapshot of position, time and
                // device state. A down adds an entry, an up removes it and reports through
                // onPointerUp, and the velocity tracker lasts from a tracked primary down until no
                // recorded pointer is left or the gesture is cancelled.
                val screenFilter = gestureRecognizer.screenFilter
                val config = gestureRecognizer.config
                val activePointers = gestureRecognizer.activePointers
                val actionIndex = event.actionIndex
                val pointerId = event.getPointerId(actionIndex)
                when (event.actionMasked) {
                    // ACTION_DOWN
                    0 -> {
                        // An empty configured screen name falls back to the activity's canonical
                        // class name, or to its plain name when canonicalName is null, as it is
                        // for anonymous and local classes.
                        var screenName = config.screenName
                        if (screenName.length == 0) {
                            screenName = activity.javaClass.canonicalName ?: activity.javaClass.name
                        }
                        // Only screens accepted by the filter are tracked. A rejected down stores
                        // nothing, so its later up finds no PointerDown and reports nothing.
                        if (screenFilter.invoke(screenName) as Boolean) {
                            // Any tracker left from an earlier gesture is recycled before a new
                            // one is obtained, so each primary down starts with an empty velocity
                            // history.
                            gestureRecognizer.velocityTracker?.recycle()
                            val tracker = VelocityTracker.obtain()
                            gestureRecognizer.velocityTracker = tracker
                            tracker?.addMovement(event)
                            val x = event.getX(actionIndex)
                            val y = event.getY(actionIndex)
                            val eventTime = event.eventTime
                            val screenSize = DeviceState.screenSize()
                            activePointers.put(
                                pointerId,
                                PointerDown(
                                    screenName, x, y, eventTime, DeviceState.orientation(), DeviceState.networkState(),
                                    DeviceState.batteryState(), DeviceState.memoryState(), screenSize.width, screenSize.height,
                                ),
                            )
                        }
                    }

                    // ACTION_UP
                    1 -> {
                        gestureRecognizer.velocityTracker?.addMovement(event)
                        // Velocity is computed in units of 1000 ms, that is pixels per second,
                        // before the pointer is reported.
                        gestureRecognizer.velocityTracker?.computeCurrentVelocity(1000)
                        // The final up reads the pointer at index 0 instead of actionIndex.
                        // event.x and event.y are the coordinates of that same index.
                        val firstPointerId = event.getPointerId(0)
                        val pointerDown = activePointers.remove(firstPointerId) as PointerDown?
                        if (pointerDown != null) {
                            gestureRecognizer.onPointerUp(activity, event, pointerDown, event.x, event.y, firstPointerId)
                            // The tracker is released only when a recorded pointer was found here
                            // and no other pointers are still recorded.
                            if (activePointers.isEmpty()) {
                                gestureRecognizer.velocityTracker?.recycle()
                                gestureRecognizer.velocityTracker = null
                            }
                        }
                    }

                    // ACTION_MOVE
                    2 -> {
                        gestureRecognizer.velocityTracker?.addMovement(event)
                    }

                    // ACTION_CANCEL
                    3 -> {
                        // A cancel drops every recorded pointer without reporting any of them.
                        gestureRecognizer.velocityTracker?.recycle()
                        gestureRecognizer.velocityTracker = null
                        activePointers.clear()
                    }

                    // ACTION_POINTER_DOWN
                    5 -> {
                        var screenName = config.screenName
                        if (screenName.length == 0) {
                            screenName = activity.javaClass.canonicalName ?: activity.javaClass.name
                        }
                        if (screenFilter.invoke(screenName) as Boolean) {
                            // Unlike the primary down, this path reuses the current tracker. If
                            // none exists, the pointer is still recorded but no velocity is
                            // gathered for it.
                            gestureRecognizer.velocityTracker?.addMovement(event)
                            val x = event.getX(actionIndex)
                            val y = event.getY(actionIndex)
                            val eventTime = event.eventTime
                            val screenSize = DeviceState.screenSize()
                            activePointers.put(
                                pointerId,
                                PointerDown(
                                    screenName, x, y, eventTime, DeviceState.orientation(), DeviceState.networkState(),
                                    DeviceState.batteryState(), DeviceState.memoryState(), screenSize.width, screenSize.height,
                                ),
                            )
                        }
                    }

                    // ACTION_POINTER_UP
                    6 -> {
                        gestureRecognizer.velocityTracker?.addMovement(event)
                        gestureRecognizer.velocityTracker?.computeCurrentVelocity(1000)
                        // Removes the entry for the pointer that is leaving, found through
                        // actionIndex, and reports that pointer's own coordinates. The other
                        // pointers and the tracker stay for the rest of the gesture.
                        val pointerDown = activePointers.remove(pointerId) as PointerDown?
                        if (pointerDown != null) {
                            gestureRecognizer.onPointerUp(
                                activity, event, pointerDown, event.getX(actionIndex), event.getY(actionIndex), pointerId,
                            )
                        }
                    }
                }
                return Unit
            }

            6 -> {
                val booleanValue = p1 as Boolean
                val activity = target as IZAFeedbackActivity
                // The FeedbackToggleTask gets the boolean, the captured holder and the activity.
                // It is launched in the scope taken from the activity's lifecycle, on
                // MainDispatcherHolder.dispatcher, with null and 2 passed to CoroutineLaunchers as
                // they stand.
                val scope = LifecycleScopes.scopeOf(activity.lifecycle)
                CoroutineLaunchers.launch(
                    scope,
                    MainDispatcherHolder.dispatcher,
                    null,
                    FeedbackToggleTask(booleanValue, captured as ResultHolder2, activity, null),
                    2,
                )
                return Unit
            }

            7 -> {
                (target as ObserverRegistry).removeObserver(captured as CompletionObserver)
                return Unit
            }

            8 -> {
                val th = p1 as Throwable?
                (target as ScopeCompletionHandler).invoke(th)
                val channel = (captured as FeatureCoordinator).channel as MessageChannel
                channel.close(false, th)
                // Fails every update still waiting in the channel
                var failedUpdate: Unit?
                do {
                    // getOrNull gives null once tryReceive finds nothing, which ends the loop, and
                    // failedUpdate is only the loop flag. Each queued ack is completed
                    // exceptionally, with the cause or, on a null cause, a new
                    // CancellationException, so no caller awaiting an ack stays pending.
                    val pending = ChannelResults.getOrNull(channel.tryReceive())
                    if (pending != null) {
                        (pending as PendingUpdate).ack.completeExceptionally(
                            th ?: CancellationException("DataStore scope was cancelled before updateData could complete"),
                        )
                        failedUpdate = Unit
                    } else {
                        failedUpdate = null
                    }
                } while (failedUpdate != null)
                return Unit
            }

            9 -> {
                // Builds one day cell: a FrameLayout holding a TextView, both square. displayMode
                // 2 picks the 30 dp compact size and any other mode picks 48 dp. Each size is
                // converted to pixels and truncated to Int.
                val regularSizeDp = 48
                val compactSizeDp = 30
                val calendarView = target as DatePickerCalendarView
                val frameLayout = FrameLayout(calendarView.context)
                val config = captured as DatePickerConfig
                val dpToPx =
                    if (config.displayMode == 2) {
                        DimensionUtils.dpToPx(compactSizeDp, frameLayout.context)
                    } else {
                        DimensionUtils.dpToPx(regularSizeDp, frameLayout.context)
                    }.toInt()
                // The frame gets equal width and height and weight 1.0, so cells share the row's
                // width.
                frameLayout.setLayoutParams(LinearLayout.LayoutParams(dpToPx, dpToPx, 1.0f))
                val textView = TextView(calendarView.context)
                textView.setId(R.id.z_desk_sdk_dt_picker_day_view)
                val dpToPx2 =
                    DimensionUtils.dpToPx(6, textView.context).toInt()
                // The same 6 dp padding, truncated to whole pixels, is applied on all four sides
                // of the text.
                textView.setPadding(dpToPx2, dpToPx2, dpToPx2, dpToPx2)
                textView.setTextSize(2, 12.0f)
                textView.setGravity(17)
                val dpToPx3 =
                    if (config.displayMode == 2) {
                        DimensionUtils.dpToPx(compactSizeDp, textView.context)
                    } else {
                        DimensionUtils.dpToPx(regularSizeDp, textView.context)
                    }.toInt()
                val layoutParams = FrameLayout.LayoutParams(dpToPx3, dpToPx3)
                layoutParams.gravity = 17
                textView.setLayoutParams(layoutParams)
                textView.setTextAlignment(4)
                frameLayout.addView(textView)
                // This case returns the frame rather than Unit, so the caller receives the built
                // cell.
                return frameLayout
            }

            10 -> {
                (p1 as LayoutPlacementScope).place(target as LayoutPlaceable, 0, 0, (captured as Dimensions2).zIndex)
                return Unit
            }

            11 -> {
                val listCallback = captured as Function1<ArrayList<ZPlatformContentPatternData>, Unit>
                val exception = p1 as ZDPortalException
                val topicDraftsListBinder = target as TopicDraftsListBinder
                // Chooses how a drafts-list failure is shown. With rows already listed and error
                // 101, the failure goes to invokeOnFail with the extra TRUE. With rows listed,
                // fromIdx not 1 and error 106 or 104, load-more is only turned off and the list is
                // kept. Anything else goes to the plain invokeOnFail, so error 104 with fromIdx 1
                // takes that path.
                if (!topicDraftsListBinder.getCurrentListData().isEmpty() && exception.getErrorCode() == 101) {
                    topicDraftsListBinder.invokeOnFail(listCallback, exception, java.lang.Boolean.TRUE)
                } else if (!topicDraftsListBinder.getCurrentListData().isEmpty() &&
                    topicDraftsListBinder.fromIdx != 1 &&
                    (exception.getErrorCode() == 106 || exception.getErrorCode() == 104)
                ) {
                    val onListUIHandler = topicDraftsListBinder.uiHandler
                    // Without an attached UI handler the load-more path does nothing at all.
                    if (onListUIHandler != null) {
                        onListUIHandler.enableLoadMore(false)
                    }
                } else {
                    topicDraftsListBinder.invokeOnFail(listCallback, exception)
                }
                return Unit
            }

            12 -> {
                val scoreBoardBinder = target as com.zoho.desk.asap.asap_community.databinders.l
                val asapScoreBoards = p1 as ASAPScoreBoards?
                if (asapScoreBoards?.data != null && !asapScoreBoards.data.isEmpty()) {
                    asapScoreBoards.data.forEachIndexed { index, scoreBoard ->
                        scoreBoardBinder.getCurrentListData()
                            .add(ZPlatformContentPatternData(index.toString(), scoreBoard))
                    }
                    scoreBoardBinder.e.invoke()
                    (captured as Function1<ArrayList<ZPlatformContentPatternData>, Unit>).invoke(scoreBoardBinder.getCurrentListData())
                }
                return Unit
            }

            13 -> {
                val categories = p1 as ArrayList<CommunityCategoryEntity>?
                if (categories != null) {
                    val binder = captured as AddEditTopicBinder
                    // currentCateList is replaced by the binder's toHashMap of this list, and the
                    // name lookup below reads from it.
                    binder.currentCateList = binder.toHashMap(categories)
                    var categoryResolved: Unit? = null
                    // An id chosen earlier is kept if the list contains it and is replaced
                    // otherwise by the first category's id. For example, ids [5, 7] with current
                    // id 9 give 5.
                    if (binder.currentCategId != null) {
                        val entity = categories.firstOrNull { it.id == binder.currentCategId }
                        if (entity != null) {
                            binder.currentCategId = entity.id
                            categoryResolved = Unit
                        }
                        if (categoryResolved == null) {
                            binder.currentCategId = categories[0].id
                        }
                        // This line is reached for any id chosen earlier, so the fallback below
                        // only applies when no id was chosen before.
                        categoryResolved = Unit
                    }
                    // Falls back to the first category when none was selected and one exists
                    if (categoryResolved == null && categories.isNotEmpty()) {
                        binder.currentCategId = categories[0].id
                    }
                    // The name is looked up only when a category id has been assigned.
                    val categId = binder.currentCategId
                    if (categId != null) {
                        binder.currentCategName = binder.currentCateList[categId]
                    }
                }
                (target as ASAPDispatcherGroup).leave()
                return Unit
            }

            14 -> {
                val exception = p1 as ZDPortalException
                val communityCategoryBinder = target as com.zoho.desk.asap.asap_community.databinders.p
                // Calls a with the negation of the captured category's isFollowing. A toast is
                // shown only when checkAndGetErrorMsg returns a message and a UI handler is
                // attached.
                communityCategoryBinder.a(!(captured as CommunityCategoryEntity).isFollowing)
                val errorMsg = communityCategoryBinder.zdpCommonUtil.checkAndGetErrorMsg(
                    exception,
                    communityCategoryBinder.serverErrorHeaderRes,
                )
                if (errorMsg != null) {
                    val zPlatformOnUIHandler = communityCategoryBinder.uiHandler
                    if (zPlatformOnUIHandler != null) {
                        zPlatformOnUIHandler.showToast(errorMsg)
                    }
                }
                return Unit
            }

            15 -> {
                val listCallback = captured as Function1<ArrayList<ZPlatformContentPatternData>, Unit>
                val exception = p1 as ZDPortalException
                val participantsListBinder = target as com.zoho.desk.asap.asap_community.databinders.u
                // Makes the same three-way choice as case 11, written with the conditions
                // inverted. It returns null only when the load-more path finds no UI handler, and
                // Unit in every other case.
                if (participantsListBinder.getCurrentListData().isEmpty() || exception.getErrorCode() != 101) {
                    if (participantsListBinder.getCurrentListData().isEmpty() ||
                        participantsListBinder.fromIdx == 1 ||
                        (exception.getErrorCode() != 106 && exception.getErrorCode() != 104)
                    ) {
                        participantsListBinder.invokeOnFail(listCallback, exception)
                        return Unit
                    }
                    val listUIHandler = participantsListBinder.uiHandler
                    if (listUIHandler == null) {
                        return null
                    }
                    listUIHandler.enableLoadMore(false)
                    return Unit
                }
                participantsListBinder.invokeOnFail(listCallback, exception, java.lang.Boolean.TRUE)
                return Unit
            }

            16 -> {
                val exception = p1 as ZDPortalException
                // Reports the failure through the common util instance for the binder's context,
                // with FALSE as the extra flag.
                ZDPCommonUtil.Companion.getInstance((target as AddEditTopicBinder).getContext())
                    .invokeOnFail(captured as Function1<ArrayList<ZPlatformContentPatternData>, Unit>, exception, java.lang.Boolean.FALSE)
                return Unit
            }

            17 -> {
                val exception = p1 as ZDPortalException
                val topicDetailsBinder = target as TopicDetailsBinder
                // Calls updateFollow with the negation of the captured topic's isFollowing, then
                // shows the server error as a toast when a message and a UI handler both exist, as
                // case 14 does.
                topicDetailsBinder.updateFollow(!(captured as TopicEntity).isFollowing)
                val errorMsg =
                    topicDetailsBinder.zdpCommonUtil.checkAndGetErrorMsg(exception, topicDetailsBinder.serverErrorHeaderRes)
                if (errorMsg != null) {
                    val zPlatformOnUIHandler = topicDetailsBinder.uiHandler
                    if (zPlatformOnUIHandler != null) {
                        zPlatformOnUIHandler.showToast(errorMsg)
                    }
                }
                return Unit
            }

            18 -> {
                val badgeListBinder = captured as com.zoho.desk.asap.asap_community.databinders.j0
                val asapBadges = p1 as ASAPBadges?
                val badgeCount: Int? =
                    if (asapBadges == null || asapBadges.data == null) {
                        null
                    } else {
                        asapBadges.data.size
                    }
                if (badgeCount != null && asapBadges!!.data.size >= 1) {
                    asapBadges.data.forEachIndexed { index, badge ->
                        badgeListBinder.getCurrentListData()
                            .add(ZPlatformContentPatternData(index.toString(), badge))
                    }
                    (target as Function1<ArrayList<ZPlatformContentPatternData>, Unit>).invoke(badgeListBinder.getCurrentListData())
                    badgeListBinder.e.invoke()
                }
                return Unit
            }

            19 -> {
                val updatedCategory = p1 as CommunityCategoryEntity
                val onCategory = target as Function1<CommunityCategoryEntity, Unit>
                val category = captured as CommunityCategoryEntity
                // The lock is an OR of both flags, so this case never clears it: captured true and
                // update false stays true. The captured instance is passed on, not the update.
                category.isLocked = updatedCategory.isLocked || category.isLocked
                onCategory.invoke(category)
                return Unit
            }

            20 -> {
                val exception = p1 as ZDPortalException
                (target as TopicCommentsListBinder).checkDataAndInvokeOnFail(captured as Function1<ArrayList<ZPlatformContentPatternData>, Unit>, exception)
                return Unit
            }

            21 -> {
                val contactBinder = target as com.zoho.desk.asap.asap_tickets.databinders.v
                val email = captured as String
                // p1 is ignored. The request parameters are a one-entry map from "email" to the
                // captured address, and the response goes to a callback built around the contact
                // binder.
                val callback = com.zoho.desk.asap.asap_tickets.databinders.l(contactBinder, 1)
                val params = MapFactory.hashMapOfEntry("email", email)
                ZDPortalContactsAPI.createContact(com.zoho.desk.asap.api.repositorys.u2(callback, 8), params, null)
                return Unit
            }

            22 -> {
                val captchaOption = p1 as String
                val addEditTicketBinder = target as AddEditTicketBinder
                // The chosen option is always stored. enableDisableError is called with an empty
                // message and true only when the field item, its field and its api name are all
                // non-null.
                addEditTicketBinder.selectedImageCaptchaOption = captchaOption
                val ticketFieldItem = captured as com.zoho.desk.asap.asap_tickets.utils.a?
                if (ticketFieldItem != null) {
                    val ticketField: TicketField? = ticketFieldItem.b
                    if (ticketField != null) {
                        val apiName = ticketField.apiName
                        if (apiName != null) {
                            addEditTicketBinder.enableDisableError(apiName, "", true)
                        }
                    }
                }
                return Unit
            }

            23 -> {
                val exception = p1 as ZDPortalException
                (target as TicketsListBinder).checkDataAndInvokeOnFail(captured as Function1<ArrayList<ZPlatformContentPatternData>, Unit>, exception)
                return Unit
            }

            24 -> {
                (target as TicketFilterBinder).deptList.addAll(p1 as ArrayList<Any?>)
                (captured as ASAPDispatcherGroup).leave()
                return Unit
            }

            25 -> {
                val jsonObject = p1 as JsonObject
                val addEditTicketBinder = target as AddEditTicketBinder
                // The prefill list comes from the template JSON. The captured template id is
                // stored as prevTempId before the values are applied, and the loader is hidden
                // only after that.
                val preFillList = addEditTicketBinder.getPreFillTicketFiledsListForTemplate(jsonObject, ArrayList())
                addEditTicketBinder.prevTempId = captured as String
                addEditTicketBinder.preFillValues(preFillList, true)
                addEditTicketBinder.hideLoader()
                return Unit
            }

            26 -> {
                val zDPortalAttachmentsBridge = target as ZDPortalAttachmentsBridge
                // p1 is ignored. The captured attachment's progress, keyed by its id, is reset to
                // DOWNLOAD_NOT_STARTED.
                zDPortalAttachmentsBridge.updateDownloadProgress(
                    com.zoho.desk.asap.common.utils.m.DOWNLOAD_NOT_STARTED,
                    (captured as ZDPortalAttachmentData).getAttachment().id,
                )
                return Unit
            }

            27 -> {
                val exception = p1 as ZDPortalException
                val detailsBinder: ZDPortalDetailsBinder = target as com.zoho.desk.asap.common.databinders.j
                // The failure is sent as a navigation result keyed by the attachment id, holding a
                // status string and the exception serialized with the binder's Gson. Nothing is
                // sent when there is no navigation handler.
                val zPlatformOnNavigationHandler = detailsBinder.navHandler
                if (zPlatformOnNavigationHandler != null) {
                    val attachmentId = (captured as ZDPortalAttachmentData).getAttachment().id
                    val bundle = Bundle()
                    bundle.putString("attachmentStatus", "downloadFailed")
                    bundle.putString("errorData", detailsBinder.gson.toJson(exception))
                    zPlatformOnNavigationHandler.setResult(attachmentId, bundle)
                }
                return Unit
            }

            28 -> {
                val kBArticlesList = p1 as KBArticlesList?
                if (kBArticlesList == null) {
                    return null
                }
                var data: ArrayList<KBArticle>? = kBArticlesList.getData()
                if (data != null && data.isEmpty()) {
                    data = null
                }
                if (data == null) {
                    return null
                }
                val relatedArticlesBaseBinder = target as RelatedArticlesBaseBinder
                val listCallback = captured as Function1<ArrayList<ZPlatformContentPatternData>, Unit>
                // The list is replaced as a whole, and each article is keyed by its id. A null id
                // makes requireNonNull throw NullPointerException partway through the rebuild.
                relatedArticlesBaseBinder.currentListData.clear()
                for (article in data) {
                    relatedArticlesBaseBinder.currentListData.add(
                        ZPlatformContentPatternData(Objects.requireNonNull(article.getId()), article),
                    )
                }
                // Only the last entry gets lastArticlePattern, and only when one is set. data is
                // non-empty here, so last() finds an element.
                if (relatedArticlesBaseBinder.lastArticlePattern != null) {
                    relatedArticlesBaseBinder.currentListData.last().setPatternKey(relatedArticlesBaseBinder.lastArticlePattern)
                }
                // The callback receives the list before onLoaded runs.
                listCallback.invoke(relatedArticlesBaseBinder.currentListData)
                relatedArticlesBaseBinder.onLoaded.invoke()
                return Unit
            }

            else -> {
                // Any caseId not handled above, including negatives and values over 28, lands
                // here. The home binder's old list is cleared before the failure is reported.
                val exception = p1 as ZDPortalException
                val aSAPHomeWithHeaderBinder = target as ASAPHomeWithHeaderBinder
                aSAPHomeWithHeaderBinder.oldListData.clear()
                aSAPHomeWithHeaderBinder.invokeOnFail(captured as Function1<ArrayList<ZPlatformContentPatternData>, Unit>, exception)
                return Unit
            }
        }
    }
}
