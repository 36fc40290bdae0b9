/*
 * Runs one of many unrelated callbacks, chosen by the integer kind fixed at construction, using
 * two untyped captured values, first and second. invoke casts those values to whatever types its
 * branch expects, so each kind must be built with arguments of exactly those types or the cast
 * throws ClassCastException. Some branches return a computed object, such as a factory, a file,
 * preferences, a holder or a UI update result; the others return Unit after their side effects.
 * Any kind outside 0 to 13 falls through to the final branch.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.asap_community.databinders.TopicCommentsListBinder
import com.zoho.desk.asap.asap_community.databinders.TopicDetailsBinder
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketBinder
import com.zoho.desk.asap.asap_tickets.databinders.TicketConversationBinder
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.TextToSpeechImpl
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.databinders.ASAPHomeWithHeaderBinder
import com.zoho.desk.asap.kb.databinders.ArticleDetailsBinder
import com.zoho.desk.asap.kb.utils.RelatedArticleScope
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

/**
 * Instances hold no state besides the three constructor values, so invoking the same instance
 * again repeats its work in full.
 */
class CompositeCallbackLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * Null is tolerated for first or second only where a branch casts to a nullable type, as kinds
     * 1 and 10 do.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // viewModels() factory producer: the owner's default factory, else the fragment's
                val ownerProducer = second as Lazy<ViewModelStoreOwner>
                // Reading value forces the lazy owner producer, so the owner is resolved when the
                // lambda runs, not when it is built.
                val owner = ownerProducer.value
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (first as Fragment).defaultViewModelProviderFactory
            }
            1 -> {
                val buffer = first as LogBuffer
                // A null stream makes the branch do nothing but return Unit.
                val stream = second as InputStream?
                if (stream != null) {
                    try {
                        // use closes the reader when the loop ends, breaks or throws.
                        LogcatStreamReader(stream).use { reader ->
                            while (reader.hasNext()) {
                                val entry = reader.current
                                    ?: throw NoSuchElementException("No log entries. ensure with hasNext()")
                                // Checked before each add, so clearing isReading stops the loop at
                                // the next entry, and the entry just read is not stored.
                                if (!buffer.isReading) {
                                    break
                                }
                                buffer.lock.withLock {
                                    buffer.entries.add(entry)
                                    // back off while the buffer is full
                                    if (buffer.entries.count() == 1000) {
                                        // Waits at most 2000 ms for a notFull signal and then
                                        // carries on either way; the equality test fires only when
                                        // this add brings the count to exactly 1000.
                                        buffer.notFull.await(2000L, TimeUnit.MILLISECONDS)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure, including the NoSuchElementException thrown above when
                        // current is null, ends reading and is only logged; the branch still
                        // returns Unit.
                        Log.e("Quartz", "Logcat readLogStream error: " + e.message)
                    }
                }
                return Unit
            }
            2 -> {
                val context = first as Context
                // Example: a config named settings yields datastore/settings.preferences_pb under
                // the application's files directory; the file itself is not created here.
                val name = (second as DataStoreConfig).name + ".preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/$name")
            }
            3 -> {
                // second is the preferences file name, and MODE_PRIVATE restricts that file to
                // this app.
                return (first as Context).getSharedPreferences(second as String, Context.MODE_PRIVATE)
            }
            4 -> {
                val item = second as DraggableTimelineItem
                // The same item is passed in two argument positions, followed by its clip bounds
                // wrapper.
                return DraggableItemHolder(first as Context, item, item, item.clipBoundsWrapper)
            }
            5 -> {
                val binder = first as com.zoho.desk.asap.asap_community.databinders.p
                val category = second as CommunityCategoryEntity
                // The event name follows isFollowing as already set on the entity; the screen is
                // the forums list for a category with no parent and the topics list otherwise.
                binder.triggerAnEvent(
                    if (category.isFollowing) ZDPEvents.EventName.COMMUNITY_CATEGORY_FOLLOW else ZDPEvents.EventName.COMMUNITY_CATEGORY_UNFOLLOW,
                    if (category.parentCategoryId == null) ZDPEvents.EventScreen.FORUMS_LIST else ZDPEvents.EventScreen.TOPICS_LIST,
                )
                return Unit
            }
            6 -> {
                val topic = second as TopicEntity
                val detailsBinder = first as TopicDetailsBinder
                // Writes the inverse of the topic's notifyMe onto the binder's topicData, skipped
                // when topicData is null, and flags the binder for refresh before reporting the
                // follow state.
                detailsBinder.topicData?.notifyMe = topic.notifyMe.not()
                detailsBinder.needRefresh = true
                detailsBinder.triggerAnEvent(
                    if (topic.isFollowing) ZDPEvents.EventName.COMMUNITY_TOPIC_FOLLOW else ZDPEvents.EventName.COMMUNITY_TOPIC_UNFOLLOW,
                    ZDPEvents.EventScreen.TOPIC_DETAIL,
                )
                return Unit
            }
            7 -> {
                val listItem = first as ZPlatformViewData
                // The item is unhidden before the update is pushed; the result is the handler's
                // return value, or null when there is no uiHandler.
                listItem.hide = false
                return (second as TopicCommentsListBinder).uiHandler?.updateSegmentItemUI(
                    ZPlatformUIProtoConstants.ZPSegmentType.listItem,
                    listItem,
                )
            }
            8 -> {
                val afterCaptcha = second as com.zoho.desk.asap.asap_tickets.databinders.k
                val binder = first as AddEditTicketBinder
                // Searches the sections in order for the first field named captchaText that is
                // also mandatory; a null sectionsList or no match gives null.
                val captchaField = binder.sectionsList?.firstNotNullOfOrNull { section ->
                    section.fields.firstNotNullOfOrNull { field ->
                        field?.takeIf { it.fieldName == "captchaText" && it.isMandatory }
                    }
                }
                if (captchaField != null) {
                    binder.captchaField = captchaField
                    // When a captcha is required, afterCaptcha is not called here but is wrapped
                    // and handed to fetchImageCaptcha.
                    binder.fetchImageCaptcha(com.zoho.desk.asap.asap_community.databinders.h0(afterCaptcha, 2))
                } else {
                    if (!binder.prefUtil.isUserSignedIn) {
                        // With no captcha, signed-out users get a fresh empty field object as
                        // oldCaptchaField, and then afterCaptcha runs immediately.
                        binder.oldCaptchaField = TicketField()
                    }
                    afterCaptcha.invoke()
                }
                return Unit
            }
            9 -> {
                val conversationBinder = first as TicketConversationBinder
                val comment = second as TicketCommentEntity
                // Drops the comment by id, then removes every list entry sharing the current
                // item's uniqueId, removes that item from the UI and decrements fromIdx once, for
                // example from 11 to 10.
                conversationBinder.conversationMap.remove(comment.id)
                val current = conversationBinder.currentConversationData
                if (current != null) {
                    conversationBinder.currentListData.removeAll(
                        conversationBinder.currentListData.filter { it.uniqueId == current.uniqueId },
                    )
                    conversationBinder.uiHandler?.removeData(current)
                    conversationBinder.fromIdx--
                }
                // Once the last comment is gone, fromIdx resets to 1 regardless of the decrement
                // above (so 11 becomes 10 and then 1), and the whole UI refreshes.
                if (conversationBinder.conversationMap.isEmpty()) {
                    conversationBinder.fromIdx = 1
                    conversationBinder.uiHandler?.refresh()
                }
                conversationBinder.triggerAnEvent(
                    ZDPEvents.EventName.TICKETS_COMMENT_DELETE,
                    ZDPEvents.EventScreen.TICKET_CONVERSATION,
                )
                // The success toast is shown after the delete event is reported, whether or not
                // the map became empty.
                conversationBinder.uiHandler?.showToast(
                    conversationBinder.deskCommonUtil.getString(
                        conversationBinder.context,
                        R.string.DeskPortal_Toastmsg_comment_delete_success,
                    ),
                )
                return Unit
            }
            10 -> {
                val detailUi = second as ZPlatformOnDetailUIHandler?
                val textToSpeech = first as TextToSpeechImpl
                // Scrolls to position 0, 0 only when both the scroll view key and detailUi are
                // present.
                textToSpeech.scrollview?.key?.let { key ->
                    detailUi?.scrollTo(0, 0, true, key)
                }
                textToSpeech.ttsUtil?.reset()
                // Each call creates a new Main scope and moves the work to Dispatchers.Default;
                // invoke returns Unit without waiting for that work to finish.
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.Default) {
                        savedForTextToSpeech(textToSpeech, detailUi)
                    }
                }
                return Unit
            }
            11 -> {
                val listItem = first as ZPlatformViewData
                listItem.hide = false
                return (second as ASAPHomeWithHeaderBinder).uiHandler?.updateSegmentItemUI(
                    ZPlatformUIProtoConstants.ZPSegmentType.listItem,
                    listItem,
                )
            }
            12 -> {
                (first as ArrayList<ZPlatformViewData>).find {
                    it.key == "zpRelatedArticleView"
                }?.let { container ->
                    val binder = second as ArticleDetailsBinder
                    // Reuses the instance held in the static field, creating and storing a new one
                    // when the field is empty.
                    var kbUtil = com.zoho.desk.asap.kb.utils.b.i
                    if (kbUtil == null) {
                        kbUtil = com.zoho.desk.asap.kb.utils.b()
                        com.zoho.desk.asap.kb.utils.b.i = kbUtil
                    }
                    // The container is hidden only when the preference is HIDDEN; a null e or any
                    // other scope leaves it shown.
                    container.hide = kbUtil.e?.relatedArticlePreference == RelatedArticleScope.HIDDEN
                    binder.uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, container)
                }
                return Unit
            }
            13 -> {
                val callback = first as (ZPlatformContentPatternData) -> Unit
                val binder = second as ArticleDetailsBinder
                // The callback receives whatever content data the binder holds at the time of the
                // call.
                callback.invoke(binder.currentContentData)
                return Unit
            }
            else -> {
                // Reached for every kind other than 0 to 13: second is wrapped with the flag 1 and
                // passed, together with false, to the call on first.
                val repository = first as com.zoho.desk.asap.repositorys.e
                repository.a(
                    com.zoho.desk.asap.asap_tickets.databinders.o(second as com.zoho.desk.asap.asap_community.databinders.d0, 1),
                    false,
                )
                return Unit
            }
        }
    }

    /**
     * Stores binder as second and callback as first, matching the casts in kinds 12 and 13; kind
     * 13, for example, needs a callback as first and an ArticleDetailsBinder as second.
     */
    constructor(binder: ArticleDetailsBinder, callback: Any?, kind: Int) : this(kind, callback, binder)
}
