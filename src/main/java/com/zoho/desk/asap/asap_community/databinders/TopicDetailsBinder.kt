/*
 * Drives the detail screen for one community topic. The topic comes from a JSON argument, from
 * memory or from the repository by id or permalink, and its category is then resolved to set the
 * respond permission and the category follow flag. The binder fills the header items, the top bar
 * and the bottom bar, handles taps such as follow, vote, reply, edit, delete, share and find-text,
 * and applies results that come back from the screens it opens. State is shared across calls
 * through topicData, the lock and permission flags, and view-data references captured during
 * binding, which later callbacks update in place. initialize must read its arguments before
 * getZPlatformHeaderData runs, and invokeSuccess must set canShowTicketID and canShowStatusLabel
 * before bindItems reads them.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.response.CommunityTopicTag
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.asap_community.utils.CommunitySdkManager
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalAttachmentsBridge
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.TextToSpeechImpl
import com.zoho.desk.asap.common.utils.TextToSpeechInterface
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Detail binder registered under the community id, and its TextToSpeechInterface calls are
 * delegated to a TextToSpeechImpl built with the same context.
 */
internal class TopicDetailsBinder(context: Context) :
    ZDPortalDetailsBinder(context, ZDPCommonConstants.COMMUNITY_ID), TextToSpeechInterface by TextToSpeechImpl(context) {

    /**
     * Current topic, read by nearly every binder and action below. initialize fills it from the
     * "topicData" argument only while it is still null; it is then replaced by a fetched topic or
     * by the topic returned from the editor.
     */
    var topicData: TopicEntity? = null
    /**
     * When non-empty, getZPlatformHeaderData asks the repository for the topic by this permalink
     * instead of by topicId, passing true as the permalink flag.
     */
    var topicPermaLink: String? = null
    /**
     * Lock flag passed in by the caller. Every lock check ORs it with isTopicLocked, so either
     * source alone locks the screen.
     */
    var isLocked = false
    /**
     * Copied from the entity in invokeSuccess; the thumbs-up action returns early while it is
     * true, so a second vote is never sent.
     */
    var isVoted = false
    var topicSubject:String?=null
    /**
     * Set to true in initialize when the "isLocked" or "communityPermission" argument is missing,
     * or when there is no argument bundle at all.
     */
    var isNeedToFetchCategory = false
    /**
     * Bottom-bar like counter, captured in bindBottomNavigation so the stats refresh can update it
     * without a full rebind.
     */
    var likeCountView: ZPlatformViewData? = null
    var likeIconView: ZPlatformViewData? = null
    /**
     * The show-more holder, captured during header binding.
     */
    var showMoreViewData: ZPlatformViewData? = null
    var relatedArticlesView : ZPlatformViewData? = null
    /**
     * Recent-participants holder. It is hidden at bind time, and the participants binder's
     * callbacks show or hide it later.
     */
    var participantsHolderData : ZPlatformViewData? = null
    /**
     * Sticky-post section. It starts hidden and is hidden again once the sticky-post binder
     * reports back with true.
     */
    var stickyPostViewData : ZPlatformViewData? = null
    /**
     * Assigned in initialize. Reading it earlier throws UninitializedPropertyAccessException, so
     * the reply-count result handler depends on initialize having run.
     */
    private lateinit var communityDB: DeskCommunityDatabase
    /**
     * Created on the first bind of "zpRecentParticipantList". The reply-count result calls refresh
     * on it, so that list must have been bound first.
     */
    private lateinit var participantsBinder : CommunityParticipantsBinder
    /**
     * Built once, on the first non-preview bind of the sticky grid, and reused by later binds.
     */
    private var stickyPostBinder : TopicListBinder? = null
    private var relatedArticlesBinder : TopicRelatedArticlesBinder? = null
    /**
     * Starts at "-1", is overwritten by the "communityTopicId" argument, and is then set to the
     * real id in invokeSuccess.
     */
    private var topicId: String = "-1"
    private var isUserSignedIn = false
    /**
     * Lock state taken from the entity in invokeSuccess, as opposed to the caller-supplied
     * isLocked.
     */
    private var isTopicLocked = false
    private var isCategoryFollowing = false
    private var isFromSearch = false
    private var isTopicPreview = false
    /**
     * Starts true. It is overridden by the "communityPermission" argument and again by the
     * category permission check, and it is passed on to child screens through getBundle.
     */
    private var hasPermToRespond = true
    private var statsIcon: ZPlatformViewData? = null
    /**
     * True only when the signed-in user created the topic and the topic carries a ticket number;
     * set in invokeSuccess.
     */
    private var canShowTicketID = false
    /**
     * True when the topic awaits approval or has a label other than "NOSTATUS"; set in
     * invokeSuccess.
     */
    private var canShowStatusLabel = false
    /**
     * Stats panel whose visibility is flipped by "zpTopicStatsIconClicked".
     */
    private var statsView: ZPlatformViewData? = null
    var statsLikeCountView: ZPlatformViewData? = null
    private var statsRepliesCountView: ZPlatformViewData? = null
    private var repliesCountView: ZPlatformViewData? = null
    private var followView: ZPlatformViewData? = null
    /**
     * Records the last delete request key built by getBundle.
     */
    private var actionType = ""

    /**
     * Repository instance for this context, used for topic, category, vote, follow, stats and
     * delete calls and for the category DAO.
     */
    private var communityRepository: CommunityAPIRepo = CommunityAPIRepo.getInstance(context)

    /**
     * Resolves the topic's category from the local DAO, or from the remote API when isDeepLinking
     * is true or no cached row exists. It then records the follow state and respond permission and
     * reports the topic through invokeSuccess. A remote failure goes to onFail with the error
     * state.
     */
    fun fetchCategoryAndCheckPermissions(topicData: TopicEntity?, isDeepLinking: Boolean, onSuccess: (ZPlatformPatternData) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit) {
        // Works on this.topicData rather than the parameter, so if the field is null onSuccess is
        // never called.
        val categoryDidFetch: ((CommunityCategoryEntity) -> Unit) = { category ->
            setCurrentCommunitySearchCategory(this.topicData?.getCategoryId())
            isCategoryFollowing = category.getIsFollowing()
            if (category.permission == CommunityPermission.RESPOND.name) {
                // Respond permission is granted only when the category permission string equals
                // CommunityPermission.RESPOND.name; any other value, including null, clears it.
                hasPermToRespond = true
                this.topicData?.let { invokeSuccess(it, onSuccess) }
            } else {
                hasPermToRespond = false
                this.topicData?.let { invokeSuccess(it, onSuccess) }
            }
        }
        // Synchronous local lookup; a null result forces the remote call below.
        val category =
            communityRepository.communityDatabase.deskCommunityCategoryDAO().getCategoryById(topicData?.getCategoryId())
        // The header loader passes hasPermToRespond in as isDeepLinking. Whenever respond
        // permission is true, the category is fetched remotely even if a cached row exists.
        if (isDeepLinking || category == null) {
            communityRepository.getCommunityCategoryDetails(
                topicData?.getCategoryId(),
                { result ->
                    categoryDidFetch(result)
                },
                { error ->
                    onFail.invoke(error)
                })
        } else {
            categoryDidFetch(category)
        }
    }

    /**
     * Turns a loaded topic into screen state: it wraps the attachments, stores the topic, copies
     * the lock and vote flags, computes the ticket and status flags, and emits the content pattern
     * keyed by the topic id.
     */
    fun invokeSuccess(topicData: TopicEntity, onSuccess: (ZPlatformPatternData) -> Unit) {
        // Must run before the attachment loop, because each attachment record is tagged with this
        // id.
        topicId = topicData.getId()

        val attachments = ArrayList<ZDPortalAttachmentData>()
        // Each attachment is wrapped with topicId as its first id, no second id and type 2. A null
        // attachment list yields an empty list.
        topicData.getAttachments()?.forEach {
            val attach = ZDPortalAttachmentData()
            attach.setAttachment(it)
            attach.setAttachId(topicId)
            attach.setAttachId2(null)
            attach.setType(2)
            attachments.add(attach)
        }
        setAttachmentData(attachments)

        this.topicData = topicData
        // Marks the entity so a later header request with content present takes the in-memory
        // shortcut instead of refetching.
        topicData.setDetailsFetched(true)
        setCurrentCommunitySearchCategory(topicData.getCategoryId())
        isTopicLocked = topicData.isLocked()
        isVoted = topicData.isVoted()
        // Example: a signed-in user whose id matches the creator's id and a ticket number of 42
        // gives true; a ticket without a number, or a different user, gives false.
        canShowTicketID =
            getPrefUtil().getCurrentUserID() == this.topicData?.getCreator()?.getId() && this.topicData?.getTicket()?.getNumber() != null
        // Example: status "AWAITINGAPPROVAL" gives true for any label; otherwise a label of
        // "NOSTATUS" or null gives false and any other label gives true.
        canShowStatusLabel =
            this.topicData?.getStatus() == "AWAITINGAPPROVAL" || (this.topicData?.getLabel() != null && this.topicData?.getLabel() != "NOSTATUS")
        onSuccess.invoke(ZPlatformContentPatternData(topicData.getId(), topicData))
    }

    /**
     * Loads the header content. It reuses the in-memory topic when it has content and is either a
     * preview or already fully fetched; otherwise it requests the topic and then runs the category
     * and permission check.
     */
    override fun getZPlatformHeaderData(
        onSuccess: (ZPlatformPatternData) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    ) {

        val topicInMemory = topicData
        // A topic decoded from the argument bundle without content always falls through to the
        // network fetch.
        if (topicInMemory?.getContent() != null) {
            // Preview content has not been published, so it is shown as-is without any fetch.
            if (isTopicPreview) {
                invokeSuccess(topicData!!, onSuccess)
                return
            }
            val isDetailsFetched = topicData!!.isDetailsFetched()
            if (isDetailsFetched) {
                invokeSuccess(topicData!!, onSuccess)
                return
            }
        }
        // This local value shadows the topicId field. The permalink wins whenever it is non-empty,
        // and the boolean passed to getTopic tells the repository which kind of key it gets.
        val topicId = if (!TextUtils.isEmpty(topicPermaLink)) {
            topicPermaLink
        } else {
            topicId
        }

        communityRepository.getTopic(topicId, !TextUtils.isEmpty(topicPermaLink),
            { topic ->
                if (getPrefUtil().isUserSignedIn()) {
                    // Only for signed-in users: the follow and vote flags are copied out of the
                    // per-user info, whose type is cast to CommunityTopicUserOptionInfo, and the
                    // info is then cleared from the entity.
                    if (topic.getUserInfo() != null) {
                        topic.setFollowing((topic.getUserInfo() as CommunityTopicUserOptionInfo).isNotifyMe)
                        topic.setVoted((topic.getUserInfo() as CommunityTopicUserOptionInfo).isVoted)
                        topic.setUserInfo(null)
                    }
                }
                this.topicData = topic
                // Marked as fetched before the category check, so a repeat header request while
                // the category is loading uses the in-memory topic.
                topicData?.setDetailsFetched(true)
                fetchCategoryAndCheckPermissions(topic, hasPermToRespond, onSuccess, onFail)
            }
        ) { error ->
            onFail.invoke(error)
        }
    }

    /**
     * Sets up the screen from the argument bundle. It calls the base first, applies any pending
     * locale change, reads ids, flags and the optional topic JSON, decides the text-reader and
     * key-search availability, reports success, then sets the title, renders the three segments
     * and starts the text-to-speech helpers.
     */
    override fun initialize(
        argument: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        dUIHandler: ZPlatformOnDetailUIHandler,
        dNavHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(argument, onSuccess, onFail, dUIHandler, dNavHandler)

        // The global locale-changed flag is consumed here and reset, so only the first detail
        // screen initialized after a change handles it.
        if (DeskCommonUtil.getInstance().getLocaleChanged()) {
            localeChanged(getUiHandler())
            DeskCommonUtil.getInstance().setLocaleChanged(false)
        }

        // Search stays available when no configuration exists.
        setSearchAvailable(CommunitySdkManager.getInstance().configuration?.isTopicDetailSearchAllowed()?:true)
        communityDB = DeskCommunityDatabase.getInMemoryDatabase(getContext())
        // Makes the base pass passData's bundle back when the user leaves the screen.
        setNeedToPassDataOnBackPress(true)
        isUserSignedIn = ZohoDeskPrefUtil.getInstance(getContext()).isUserSignedIn()
        // getString with a default returns "-1" when the key is absent or null, so the field ends
        // up "-1" rather than null.
        argument?.getString("communityTopicId", "-1")?.let {
            topicId = it
        }
        argument?.let {
            isFromSearch = it.getBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH)
        }
        // The run block fires only when the key is missing or the bundle is null, because the let
        // block otherwise returns Unit. A stored value that is not a Boolean makes the cast throw
        // ClassCastException.
        argument?.get("isLocked")?.let {
            isLocked = it as Boolean
        } ?: run {
            isNeedToFetchCategory = true
        }
        argument?.let {
            isCategoryFollowing = it.getBoolean("isCategFollowing")
        }
        argument?.let {
            it.getString("topicData")?.let {
                // Keeps a topic already held in memory instead of decoding the argument again.
                if (topicData == null) {
                    topicData = getGson().fromJson(it, TopicEntity::class.java)
                }
            }
        }
        argument?.let {
            isTopicPreview = it.getBoolean("isPreview")
        }
        // As with "isLocked", a missing key leaves hasPermToRespond at its current value and marks
        // the category for fetching.
        argument?.get("communityPermission")?.let {
            hasPermToRespond = it as Boolean
        } ?: run {
            isNeedToFetchCategory = true
        }
        argument?.getString("kbPermaLink")?.let {
            topicPermaLink = it
        }

        argument?.getString("topicSubject")?.let {
            topicSubject = it
        }

        val config = CommunitySdkManager.getInstance().configuration

        // Depends on the topic decoded from the arguments, so without a "topicData" argument it is
        // false. Example: a null configuration and type "ANNOUNCEMENT" give true, while type
        // "QUESTION" gives false.
        textToSpeechIsAvailableForDetail =
            (config == null || config.getDisableTextReader()) && topicData?.getType() == "ANNOUNCEMENT"

        // Defaults to true when no configuration exists.
        keySearcher = config?.getDisableKeySearcher() ?: true

        // Success is reported before the segments are rendered below, so the base screen is ready
        // when the render requests arrive.
        onSuccess.invoke()

        val mTitle = getDeskCommonUtil().getString(
            getContext(),
            R.string.DeskPortal_Dashboard_community_title
        )

        setScreenTitle(mTitle)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        // Registers for results under "topicCommentAction".
        getNavHandler()?.subscribeForResult("topicCommentAction")
        // Passes the subject, or an empty string when there is no topic yet, to the text-to-speech
        // setup.
        init(getUiHandler(),topicData?.getSubject() ?:"")
        setHighLightListener(getUiHandler())
        resetContent(getUiHandler())
    }

    /**
     * Builds the navigation bundle for an action. Several keys return early with their own extras.
     * "findText", "zpArticleMoreClicked" and any key not listed fall through and also receive the
     * shared topic id, topic JSON, comment count, request key, combined lock flag and respond
     * permission.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        when (actionKey) {
            "zpMoreIcon" -> {
                val menuDataList = ArrayList<ZDPActionField>()
                // Each menu entry is added when no configuration exists or the configuration
                // allows it, so the menu JSON can be an empty list.
                if (CommunitySdkManager.getInstance().configuration == null || CommunitySdkManager.getInstance().configuration?.isTopicEditAllowed() == true)
                    menuDataList.add(
                        ZDPActionField(
                            "topicEdit",
                            R.drawable.zdp_ic_action_edit,
                            getDeskCommonUtil().getString(
                                getContext(),
                                R.string.DeskPortal_Options_edit
                            )
                        )
                    )
                if (CommunitySdkManager.getInstance().configuration == null || CommunitySdkManager.getInstance().configuration?.isTopicDeleteAllowed() == true)
                    menuDataList.add(
                        ZDPActionField(
                            "topicDelete",
                            R.drawable.zdp_ic_action_delete,
                            getDeskCommonUtil().getString(
                                getContext(),
                                R.string.DeskPortal_Options_delete
                            )
                        )
                    )

                bundle.putString("menuData", getGson().toJson(menuDataList))
                return bundle
            }
            "zpsearch" -> {
                // Search receives only the base bundle, without any topic extras.
                return bundle
            }
            "topicEdit" -> {
                // The editor receives the request key and the topic JSON, but none of the shared
                // extras.
                bundle.putString("reqKey", actionKey)
                topicData?.let {
                    bundle.putString("topicData", getGson().toJson(it))
                }
                return bundle
            }
            "zpStickyPostShowMoreActionClicked" -> {
                bundle.putBoolean("isHideSideMenu", isHideSideMenu())
                bundle.putString("communityCategId", topicData?.getCategoryId())
                bundle.putString("listType", "stickyPosts")
                return bundle
            }
            "findText" -> {
                bundle.putString("alertMsg", getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Helpcenter_topic_speechAlert_message))
                bundle.putString("alertTitle", getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Helpcenter_topic_speechAlert_title))
                // No return here, so the alert texts are combined with the shared topic extras
                // below.
                bundle.putString("alertPositiveButton", getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Options_search))
            }
            "topicDelete" -> {
                bundle.putString("alertMsg", getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Label_delete_topic_alert_msg))
                bundle.putString("alertTitle", getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Title_delete_topic))
                bundle.putString("alertPositiveButton", getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Options_delete))
                // Returns early, so the delete alert carries only its texts and the base bundle.
                actionType = actionKey
                return bundle
            }
            "zpArticleMoreClicked" -> {
                // Two-entry menu: share, then find text. Its selection comes back through
                // onResultData under "zpArticleMoreClicked".
                val menus = arrayListOf(
                    ZDPActionField("share", R.drawable.zdp_ic_article_share, getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Options_share)),
                    ZDPActionField("findText", R.drawable.zdp_ic_action_search, getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Helpcenter_article_findText))
                )
                bundle.putString("menuData", getGson().toJson(menus))

            }
        }
        bundle.putString("communityTopicIdFrmDetails", topicId)
        // A null topic serializes to the JSON literal null rather than being omitted.
        bundle.putString("topicData", getGson().toJson(topicData))
        bundle.putString("commentCount",topicData?.getCommentCount())
        bundle.putString("reqKey", actionKey)
        // The child screen sees the topic as locked if either lock source is set.
        bundle.putBoolean("isLocked", isLocked || isTopicLocked)
        bundle.putBoolean("communityPermission", hasPermToRespond)
        return bundle
    }

    /**
     * Applies results from screens this binder opened, matched by request key. It handles alert
     * answers, menu selections, new comment counts, an edited topic and delete confirmation.
     */
    override fun onResultData(key: String, bundle: Bundle?) {
        super.onResultData(key, bundle)
        when (key) {
            "findText" -> {
                val result = bundle?.getString("alertRes")
                // On OK the reader starts only when text-to-speech is available; on cancel
                // playback is toggled with true.
                if (result == "zdp_alert_ok") {
                    if (textToSpeechIsAvailableForDetail) {
                        textToSpeechInitialStage(getUiHandler())
                    }
                } else if (result == "zdp_alert_cancel") {
                    togglePlayAndPause(true, uiHandler = getUiHandler())
                }
            }
            "zpMoreIcon" -> {
                val menuKey = bundle?.getString("selectedMenu")
                // Each selection opens the editor or the alert dialog under its own request key,
                // and those results come back to this method as "topicEdit" and "topicDelete".
                when (menuKey) {
                    "topicEdit" -> {
                        getNavHandler()?.startNavigation(ZPlatformNavigationData().passOn().setRequestKey("topicEdit").add().setNavigationKey("communityTopicEditorScreen").passData(getBundle("topicEdit")).build())
                    }
                    "topicDelete" -> {
                        getNavHandler()?.startNavigation(ZPlatformNavigationData().passOn().setRequestKey("topicDelete").add().setNavigationKey("asapAlertDialogScreen").passData(getBundle("topicDelete")).build())
                    }

                }
            }
            "zpReplyIconClicked" -> {
                if (bundle == null) return
                val commentCount = bundle.getString("commentCount")
                // Nothing happens without a "commentCount" string. The string must be a decimal
                // integer, since toInt throws NumberFormatException on anything else.
                commentCount?.let { count ->
                    setNeedRefresh(true)
                    topicData?.setCommentCount(count)
                    repliesCountView?.let { repliesView ->
                        repliesView.setData(count)
                        // Example: a count of "0" hides the bottom-bar counter, while "3" shows
                        // it.
                        repliesView.setHide(count.toInt() == 0)
                        getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar, repliesView)
                    }
                    statsRepliesCountView?.let { statsRepliesView ->
                        statsRepliesView.setData(count)
                        getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, statsRepliesView)
                    }
                    // Stores the new count and the returned "commentTime" in the in-memory topic
                    // DAO under the current topic id.
                    communityDB.deskTopicDAO().updateCommentCount(
                        topicId,
                        count,
                        bundle.getString("commentTime")
                    )
                    // Requires the participants list to have been bound, since participantsBinder
                    // is lateinit.
                    participantsBinder.refresh()
                }
            }
            "topicEdit" -> {
                if (bundle == null) return
                val topicJson = bundle.getString("topicData")
                topicJson?.let {
                    // Decodes the edited topic through a TypeToken.
                    val res = getGson().fromJson<TopicEntity>(it, object : TypeToken<TopicEntity>() {}.type)
                    setNeedRefresh(true)
                    // Clearing the bridge makes the next bindItems build a new attachments bridge
                    // from the edited topic's attachments.
                    setAttachmentsBridge(null)
                    topicData = res
                    // The follow flag of the edited topic is taken from its notify-me value.
                    res.setFollowing(res.getNotifyMe())
                    getUiHandler()?.refresh()
                }
            }
            "topicDelete" -> {
                if (bundle == null) return
                // Only the OK answer of the confirmation alert deletes the topic.
                if (bundle.getString("alertRes") == "zdp_alert_ok") {
                    deleteTopic()
                }
            }
            "zpArticleMoreClicked" -> {
                val menuKey = bundle?.getString("selectedMenu")
                // Share records an event with the web URL, then opens the share action with the
                // URL, or an empty string, as plain text.
                if (menuKey == "share") {
                    triggerAnEvent(
                        ZDPEvents.EventName.COMMUNITY_TOPIC_SHARE,
                        ZDPEvents.EventScreen.TOPIC_DETAIL,
                        null,
                        topicData?.getWebUrl()
                    )

                    getNavHandler()?.startNavigation(
                        ZPlatformNavigationData.Builder().passOn().setShareIntentData(topicData?.getWebUrl() ?: "", "text/plain").setNavigationKey("startShareAction").build()
                    )
                } else if (menuKey == "findText" && keySearcher) {
                    // Example: reader available, listen button not shown and in-article search
                    // unavailable means the confirmation alert opens, and its OK result starts the
                    // reader through the "findText" branch above. Any other combination acts at
                    // once.
                    if (!textToSpeechIsAvailableForDetail || listenButtonDisplayed || isInArticleSearchAvailable) {

                        if (textToSpeechIsAvailableForDetail) {
                            textToSpeechInitialStage(getUiHandler())
                        } else {
                            inArticleState(getUiHandler())
                        }
                    } else {
                        getNavHandler()?.startNavigation(
                            ZPlatformNavigationData().passOn().setRequestKey("findText").add().setNavigationKey("asapAlertDialogScreen").passData(getBundle("findText")).build()
                        )
                    }
                }
            }
        }
    }

    /**
     * After the web content loads, preview mode hides the live chat, submit ticket and share
     * holders and sends them as a single header update. The bottom bar is then rendered again and
     * the text-to-speech helper is told the content is ready.
     */
    override fun onWebContentLoaded() {
        super.onWebContentLoaded()
        val updateItems = arrayListOf<ZPlatformViewData>()
        if (isTopicPreview) {
            val lView = getLiveChatHolder()
            if (lView != null) {
                getLiveChatHolder()?.setHide(true)
                updateItems.add(lView)
            }
            val sView = getSubmitTicketHolder()
            if (sView != null) {
                getSubmitTicketHolder()?.setHide(true)
                updateItems.add(sView)
            }
            val shareView = getShareViewHolder()
            if (shareView != null) {
                shareView.setHide(true)
                updateItems.add(shareView)
            }
            // Called in preview mode even when none of the three holders exist, in which case the
            // list is empty.
            getUiHandler()?.updateHeaderItemUI(updateItems)
        }
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        onWebContentLoaded(getUiHandler())
    }


    /**
     * Fills each header item by key from the topic in patternData, which shadows the topicData
     * field. Some items are captured into fields for later in-place updates, and list bridges for
     * tags, content, attachments, participants, sticky posts and related articles are attached.
     */
    override fun bindItems(
        patternData: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val topicData = patternData.data as? TopicEntity
        // Shared items are bound first: the submit-ticket and live-chat holders, then the
        // text-to-speech items.
        bindSubmitTicketLiveChatHolder(items)

        bindTextToSpeechItems(getUiHandler(), items)

        items.forEach { item ->
            when (item.getKey()) {
                "zpUserImage" -> {
                    item.setImageData(
                        getDeskCommonUtil().getPlaceHolderText(topicData?.getCreator()?.getName()),
                        null,
                        topicData?.getCreator()?.getPhotoURL(),
                        null
                    )
                }

                "zpUserLabel" -> {
                    // The label text and its color come from the creator's label preferences. The
                    // color string must be in a form Color.parseColor accepts, such as "#RRGGBB",
                    // or parsing throws.
                    if (topicData != null && topicData.getCreator()?.getLabel() != null) {
                        item.setData(topicData.getCreator()?.getLabel()?.getName())
                            .setDataColor(Color.parseColor(topicData.getCreator()?.getLabel()?.getPreferences()?.getTextColor()))
                    } else {
                        item.setHide(true)
                    }
                }

                "zpUserLabelHolder" -> {
                    if (topicData != null && topicData.getCreator()?.getLabel() != null) {
                        item.setDataColor(Color.parseColor(topicData.getCreator()?.getLabel()?.getPreferences()?.getBgColor()))
                        // The label shape is matched without regard to case. Example: "RECTANGLE"
                        // gives "Rectangle", while any other value, including null, gives
                        // "Rounded".
                        val type = when(topicData.getCreator()?.getLabel()?.getPreferences()?.getShape()?.lowercase(Locale.ROOT)){
                            "rectangle" ->{
                                "Rectangle"
                            }
                            else ->{
                                "Rounded"
                            }
                        }
                        item.setConditionalValue(type)
                    } else {
                        item.setHide(true)
                    }
                }

                "zpCreatorName" -> {
                    item.setData(topicData?.getCreator()?.getName())
                }

                "zpCreatedTime" -> {
                    // A preview has no creation time yet, so it shows the fixed seconds-ago
                    // string; otherwise the created time is formatted as a full display date.
                    val createdData = if(isTopicPreview) getDeskCommonUtil().getString(
                        getContext(),
                        R.string.DeskPortal_timeformat_sec_ago
                    )else getDeskCommonUtil().getFullDisplayDate(
                        getContext(),
                        getDeskCommonUtil().getDisplayTime(getContext(), topicData?.getCreatedTime())
                    )
                    item.setData(createdData)
                }

                "zpViewsCountLabel" -> {
                    item.setData(topicData?.getViewCount())
                }

                "zpOtherInfoHolder" -> {
                    setOtherItemsHolder(item)
                }

                "zpTopicLockSeparator" -> {
                    // Hidden only when the topic is present and unlocked, so a null topic leaves
                    // the lock separator and icon visible; the sticky items follow the same rule.
                    item.setHide(topicData != null && !topicData.isLocked())
                }

                "zpTopicLockIcon" -> {
                    item.setBasicAccessibilityData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Accessibility_Topic_Lock))
                    item.setHide(topicData != null && !topicData.isLocked())
                    item.setImageData(null,getDeskCommonUtil().getDrawable(getContext(), com.zoho.desk.asap.asap_community.R.drawable.zdp_ic_lock),null,null)
                }

                "zpStickyPostIconSeparator" -> {
                    item.setHide(topicData != null && !topicData.isSticky())
                }

                "zpStickyPostIcon" -> {
                    item.setBasicAccessibilityData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Accessibility_Sticky_post))
                    item.setHide(topicData != null && !topicData.isSticky())
                    item.setImageData(null, getDeskCommonUtil().getDrawable(getContext(), com.zoho.desk.asap.asap_community.R.drawable.zdp_ic_sticky), null, null)
                }

                "zpTagsChipView" -> {
                    // Hides the sibling tags view when the tag list is null or empty; a new tag
                    // binder is built on every bind.
                    items.find { it.getKey() == "zpTagsView" }?.setHide(topicData?.getTag().isNullOrEmpty())
                    val categoryList = ArrayList<CommunityTopicTag>()
                    topicData?.getTag()?.let {
                        categoryList.addAll(it)
                    }
                    val bridge = TopicTagListBinder(
                        getContext(),
                        categoryList
                    )
                    bridge.setHideSideMenu(isHideSideMenu())
                    item.setListDataBridge(bridge)
                }

                "zpContent" -> {
                    // Stores the content item and a new web view binder, whose content-loaded
                    // callback comes from getOnContentLoaded.
                    webView = item
                    articleWebViewBinder = ZDPortalWebViewBinder(
                        getContext(), topicData?.getContent(), false, false, null, null, null, getOnContentLoaded()
                    )
                    item.setWebViewDataBridge(articleWebViewBinder)
                }

                "zpMoreIcon" -> {
                    item.setBasicAccessibilityData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Accessibility_More))
                    item.setImageData(null, getDeskCommonUtil().getDrawable(getContext(), R.drawable.zdp_action_more_hori), null, null)
                }
                "moreIconHolder" -> {
                    val config = CommunitySdkManager.getInstance().configuration
                    // The more menu is shown only when every check passes: signed in, not an
                    // announcement, current user is the creator, not locked from either source,
                    // configuration null or allowing edit or delete, and not a preview.
                    val canShowMore = getPrefUtil().isUserSignedIn() && topicData?.getType() != "ANNOUNCEMENT" &&
                            getPrefUtil().getCurrentUserID() == topicData?.getCreator()?.getId() && !isLocked && !isTopicLocked &&
                            (config == null || config.isTopicEditAllowed() || config.isTopicDeleteAllowed()) && !isTopicPreview
                    item.setHide(!canShowMore)
                }
                "zpTitle" -> {
                    item.setData(topicData?.getSubject()?.trim())
                }

                "zpLikeHolder" -> {
                    // Example: a like count of "0" hides the holder, while a null count compares
                    // as null and leaves it shown. A non-numeric count makes toInt throw. The
                    // views and replies holders work the same way.
                    item.setHide(topicData?.getLikeCount()?.toInt() == 0)
                }
                "zpLikeLabel" -> {
                    item.setData(getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Label_likes))
                }
                "zpViewsHolder" -> {
                    item.setHide(topicData?.getViewCount()?.toInt() == 0)
                }
                "zpViewsLabel" -> {
                    item.setData(getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Label_views))
                }
                "zpRepliesHolder" -> {
                    item.setHide(topicData?.getCommentCount()?.toInt() == 0)
                }
                "zpRepliesLabel" -> {
                    item.setData(getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Title_replies))
                }
                "zpShowMoreHolder" -> {
                    showMoreViewData = item
                }
                "zpShowMoreLabel" -> {
                    item.setData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Label_show_more))
                }
                "zpTopicStatsHolder" -> { //No I18N
                    statsView = item
                }
                "zpTopicStatsIcon" -> { //No I18N
                    // Accessibility is disabled on the arrow, which is hidden in preview and
                    // captured for the stats toggle.
                    item.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    item.setHide(isTopicPreview)
                    statsIcon = item
                    item.setImageData(null, getDeskCommonUtil().getDrawable(getContext(), R.drawable.zdp_ic_down_arrow), null, null)
                }
                "zpTopicStatsLabel" -> {
                    item.setData(getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_topic_stats))
                }
                "zpLikeCountLabel" -> {
                    item.setData(topicData?.getLikeCount())
                    // Captured so the reply-count result and the stats refresh can change the
                    // counter in place.
                    statsLikeCountView = item
                }
                "zpRepliesCountLabel" -> {
                    item.setData(topicData?.getCommentCount())
                    statsRepliesCountView = item
                }
                "zpBestSolutionSeparator" -> {
                    item.setHide(topicData?.getBestCommentId() == null)
                }

                "zpBestSolutionLabel" -> {
                    item.setHide(topicData?.getBestCommentId() == null)
                    item.setData(getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Label_best_solution))
                }
                "zpAttachmentCollectionView" -> {
                    items.find { it.getKey() == "zpAttachmentView" }?.let { attachCollectionData ->
                        attachCollectionData.setHide(topicData?.getAttachments()?.isEmpty() ?: false)
                    }
                    // The bridge is built once and reused on rebinds until the "topicEdit" result
                    // clears it.
                    if (getAttachmentsBridge() == null) {
                        setAttachmentsBridge(
                            ZDPortalAttachmentsBridge(
                                getContext(), topicData?.getAttachments(), topicId, null, 2, {}
                            )
                        )
                    }
                    item.setListDataBridge(getAttachmentsBridge())
                }
                "zpRecentParticipantList" -> {
                    // The participants binder is created once. Its count callback updates the
                    // stored comment count, and its duration callback hides the holder when the
                    // duration text is empty; both refresh the holder.
                    if(!::participantsBinder.isInitialized){
                        participantsBinder = CommunityParticipantsBinder(
                            getContext(), topicId, false, { commentCount->
                                setTopicCommentCount(commentCount)
                                getUiHandler()?.updateHeaderItemUI(participantsHolderData)
                            }, { duration ->
                                setCommentsDuration(duration)
                                participantsHolderData?.setHide(duration.isEmpty())
                                getUiHandler()?.updateHeaderItemUI(participantsHolderData)
                            })
                    }
                    item.setListDataBridge(participantsBinder)
                }
                "zpRecentParticipantsHolder" -> {
                    participantsHolderData = item
                    item.setHide(true)
                }
                "zpRecentParticipantLabel" -> {
                    item.setData(getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Title_recent_participants))
                }
                "zpRecentParticipantsActionLabel" -> {
                    item.setData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Label_view))
                }
                "zpTicketId" -> {
                    // Shows the ticket number inside the localized ticket-ID string when
                    // canShowTicketID is set, otherwise hides the item.
                    if (canShowTicketID) {
                        item.setData(
                            getDeskCommonUtil().getString(
                                getContext(),
                                com.zoho.desk.asap.asap_community.R.string.DeskPortal_Options_TicketID,
                                topicData?.getTicket()?.getNumber()
                            )
                        )
                    } else {
                        item.setHide(true)
                    }
                }

                "zpStatusLabel" -> {
                    if (canShowStatusLabel) {
                        val label: String?
                        if (topicData?.getStatus() == "AWAITINGAPPROVAL") {
                            label = getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Label_awaiting_moderation)
                        } else {
                            // Localized status text when a matching string resource exists, else the raw label
                            val statusKey = topicData?.getLabel()?.replace(" ", "_")
                            // getIdentifier returns 0 when no string of that name exists. Example:
                            // label "In Progress" becomes "In_Progress", so without a matching
                            // resource the text shown is "In_Progress", with the underscore.
                            val statusResId = getContext().resources.getIdentifier(
                                "DeskPortal.Community.topic_status_" + statusKey, "string", getContext().packageName
                            )
                            label = if (statusResId == 0) statusKey else DeskCommonUtil.getInstance().getString(getContext(), statusResId)
                        }
                        item.setData(label)
                    } else {
                        item.setHide(true)
                    }
                    // The fixed color is applied whether or not the label is hidden.
                    item.setDataColor(Color.parseColor("#0071E5"))
                }
                "zpTicketIdStatusHolder" -> {
                    // The holder is hidden only when neither the ticket id nor the status is
                    // shown, while the separator appears only when both are.
                    item.setHide(!canShowTicketID && !canShowStatusLabel)
                }
                "zpTicketIdStatusSeparator" -> {
                    item.setHide(!(canShowStatusLabel && canShowTicketID))
                }
                "zpStickyPostGridView" -> {
                    // Sticky posts are never loaded in preview. The binder's first callback hides
                    // the sticky section when it receives true, and its second pushes header item
                    // data for this topic.
                    if (!isTopicPreview) {
                        if (stickyPostBinder == null) {
                            val bridge = TopicListBinder(
                                getContext(), topicData?.getCategoryId(),
                                isHideSideMenu(),
                                { onSuccess->
                                    if (onSuccess) {
                                        stickyPostViewData?.setHide(true)
                                        getUiHandler()?.updateHeaderItemUI(stickyPostViewData)
                                    }
                                }, { data ->
                                    getUiHandler()
                                        ?.updateHeaderItem(ZPlatformContentPatternData(topicId, topicData), data)
                                }
                            )
                            stickyPostBinder = bridge
                        }
                        item.setListDataBridge(stickyPostBinder)
                    }
                }
                "zpStickyPostTitle" -> {
                    item.setData(getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Label_sticky_post))
                }
                "zpStickyPostView" -> {
                    item.setHide(true)
                    stickyPostViewData = item
                }
                "zpRelatedArticlesView" -> {
                    item.setHide(true)
                    relatedArticlesView = item
                }
                "zpRelatedArticlesGridView" -> {
                    // The related-articles binder is created only when the knowledge base is
                    // available. It asserts a non-null topic id, so a null topic throws
                    // NullPointerException here. Without the knowledge base the bridge stays null
                    // and null is set as the list bridge.
                    if (getZdpCommonUtil().isKBAvailable() && relatedArticlesBinder == null) {
                        relatedArticlesBinder = TopicRelatedArticlesBinder(getContext(), topicData?.getId()!!, { onSuccess->
                            if (onSuccess) {
                                relatedArticlesView?.setHide(true)
                                getUiHandler()?.updateHeaderItemUI(relatedArticlesView)
                            }
                        }, { data ->
                            getUiHandler()
                                ?.updateHeaderItem(ZPlatformContentPatternData(topicId, topicData), data)
                        })
                    }
                    item.setListDataBridge(relatedArticlesBinder)
                }
                "zpRelatedArticlesTitle" -> {
                    item.setData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Helpcenter_article_detail_relatedtitle))
                }
                "zpRelatedArticlesShowMoreHolder" -> {
                    item.setHide(true)
                }
                "zpFollowButton" -> {
                    followView = item
                    // The button label shows unfollow while the topic is followed and follow
                    // otherwise.
                    val title = if (topicData?.isFollowing() == true)
                        getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Options_unfollow)
                    else
                        getDeskCommonUtil().getString(getContext(), com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Options_follow)
                    item.setData(title)
                    // Hidden when either lock is set, the user is signed out, the category or a
                    // parent category is followed, or the screen is a preview.
                    item.setHide(isLocked || isTopicLocked || !getPrefUtil().isUserSignedIn() || communityRepository.isCategoryorParentFollowing(topicData?.getCategoryId()) || isTopicPreview)

                }

                "zpTopicTypeLabel" -> {
                    // Localized type text when a matching string resource exists, else the raw type
                    val topicType = topicData?.getType()
                    // topicType is asserted non-null and lower-cased with the default locale.
                    // Example: "ANNOUNCEMENT" looks up
                    // "DeskPortal.Community.topic_type_announcement".
                    val typeResId = getContext().resources.getIdentifier(
                        "DeskPortal.Community.topic_type_" + topicType!!.lowercase(Locale.getDefault()),
                        "string",
                        getContext().packageName
                    )
                    item.setData(if(typeResId == 0) topicType else DeskCommonUtil.getInstance().getString(getContext(),typeResId))
                }
                "zpTopicTypeIcon"->{
                    item.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    val topicType = topicData?.getType()
                    // The style pair supplies the drawable as its first value and the tint color
                    // as its second.
                    val topicStyle = CommunitySdkManager.getInstance().getTopicStyle(topicType)
                    item.setImageData(null, getDeskCommonUtil().getDrawable(getContext(),topicStyle.first), null, null).setDataColor(topicStyle.second)
                }
            }

        }
        return items
    }
    /**
     * Deletes the topic in its category. On success the screen finishes under its request key with
     * "preivewRes" set to "zdp_alert_ok"; on failure the error message is shown as a toast and the
     * screen stays open.
     */
    private fun deleteTopic() {

        communityRepository.deleteTopic(
            topicId,
            topicData?.getCategoryId(),
            false,
            {
                getNavHandler()?.setResultAndFinish(
                    getReqKey(),
                    Bundle().apply { putString("preivewRes", "zdp_alert_ok") })
            },
            { error->
                getUiHandler()?.showToast(error.errorMessage)
            })
    }

    /**
     * Handles taps. The base and the text-to-speech action hook run first for every key, then the
     * key-specific handling below.
     */
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        onAction(actionKey, getUiHandler())
        when (actionKey) {
            "zpFollowButtonClicked" -> {
                topicData?.let { topic ->
                    updateFollow(!(topic.isFollowing()))
                    communityRepository.followTopic(topicId, !(topic.isFollowing()), {
                        updateFollow(topic.isFollowing())
                    }, { _ ->
                        updateFollow(!topic.isFollowing())
                    })
                }
            }
            "zpThumpsUp" -> {
                // Voting is ignored when the topic is locked from either source, the user is
                // signed out, or a vote is already recorded. On success setTopicVote runs, and
                // errors are dropped.
                if (isLocked || isTopicLocked || !getPrefUtil().isUserSignedIn()) return
                if (isVoted) return
                communityRepository.voteTopic(topicId, {
                    setTopicVote()
                }, { error -> })
            }
            "zpReplyIconClicked" -> {
                // Each navigation away from the content first toggles text-to-speech playback
                // through togglePlayAndPause.
                togglePlayAndPause(uiHandler = getUiHandler())
                triggerAnEvent(ZDPEvents.EventName.COMMUNITY_COMMENTS_CLICK, ZDPEvents.EventScreen.TOPIC_DETAIL)
                val bundle = getBundle(actionKey)
                // The opened comments screen returns to onResultData under this same key with the
                // new "commentCount".
                getNavHandler()?.startNavigation(ZPlatformNavigationData().add().setRequestKey(actionKey).passData(bundle).build())
            }
            "zpMoreIcon" -> {
                getNavHandler()?.startNavigation(
                    ZPlatformNavigationData().setRequestKey(actionKey).add().passData(getBundle(actionKey)).build()
                )
            }
            "zpFollowersClicked" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                triggerAnEvent(ZDPEvents.EventName.COMMUNITY_PARTICIPANTS_CLICK, ZDPEvents.EventScreen.TOPIC_DETAIL)
                getNavHandler()?.startNavigation(ZPlatformNavigationData.Builder().add().passData(Bundle().apply {
                        putString("topicId", topicId)
                        putString("screenTitle", getDeskCommonUtil().getString(getContext(),
                                com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Title_participants))
                    } ).build())
            }
            "zpListenClick"->{
                triggerAnEvent(ZDPEvents.EventName.COMMUNITY_TOPIC_LISTEN_CLICK, ZDPEvents.EventScreen.TOPIC_DETAIL)
            }
            "onMenuClick"->{
                togglePlayAndPause(uiHandler = getUiHandler())
                getNavHandler()?.startNavigation(ZPlatformNavigationData().add().passData(getBundle("onMenuClick")).build())
            }
            "zpsearch", "onLangChoserClick" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                getNavHandler()?.startNavigation(ZPlatformNavigationData().add().passData(getBundle(actionKey)).build())
            }
            "zpKeySearcherClicked" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                // With the reader available and key search on, the confirmation alert opens only
                // while neither the listen button nor in-article search is shown. Without the
                // reader, in-article search opens only when nothing is being spoken.
                if (textToSpeechIsAvailableForDetail && keySearcher) {
                    if (!listenButtonDisplayed && !isInArticleSearchAvailable) {
                        getNavHandler()?.startNavigation(ZPlatformNavigationData().passOn().setRequestKey("findText").add().setNavigationKey("asapAlertDialogScreen").passData(getBundle("findText")).build())
                    } else {
                        inArticleState(getUiHandler())
                    }
                } else if (keySearcher && !textToSpeechIsPlaying) {
                    inArticleState(getUiHandler())
                }
            }
            "onSendClick" -> {
                // Sending a preview finishes the screen with the same "preivewRes" OK result that
                // deleteTopic uses.
                getNavHandler()?.setResultAndFinish(getReqKey(), Bundle().apply { putString("preivewRes", "zdp_alert_ok") })
            }
            "onInfoClick" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                val args = Bundle()
                args.putString("userData", getGson().toJson(topicData?.getCreator()))
                getNavHandler()?.startNavigation(ZPlatformNavigationData().add().passData(args).build())
            }
            "zpArticleMoreClicked" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                // Example: share enabled, key search on and neither like nor comment disabled
                // opens the more menu. Share enabled with comments disabled skips every branch
                // except the last and shares directly.
                if (DeskCommonUtil.getInstance().isShareEnabled() && keySearcher && (CommunitySdkManager.getInstance().configuration == null || (CommunitySdkManager.getInstance().configuration?.getDisableTopicLike() != true && CommunitySdkManager.getInstance().configuration?.getDisableTopicComment() != true))) {
                    getNavHandler()?.startNavigation(
                        ZPlatformNavigationData().setRequestKey(actionKey).add().passData(getBundle(actionKey)).build()
                    )
                }
                else if(textToSpeechIsAvailableForDetail && keySearcher && !DeskCommonUtil.getInstance().isShareEnabled()){
                    if (!listenButtonDisplayed && !isInArticleSearchAvailable) {
                        getNavHandler()?.startNavigation(
                            ZPlatformNavigationData().passOn().setRequestKey("findText").add().setNavigationKey("asapAlertDialogScreen").passData(getBundle("findText")).build()
                        )
                    } else {
                        inArticleState(getUiHandler())
                    }
                } else if (keySearcher && !DeskCommonUtil.getInstance().isShareEnabled()) {
                    if (!textToSpeechIsPlaying) {
                        inArticleState(getUiHandler())
                    }
                } else {
                    getNavHandler()?.startNavigation(ZPlatformNavigationData.Builder().passOn().setShareIntentData(topicData?.getWebUrl() ?: "", "text/plain").setNavigationKey("startShareAction").build())
                }
            }
            "zpStickyPostShowMoreActionClicked" -> {
                togglePlayAndPause(uiHandler = getUiHandler())
                getNavHandler()?.startNavigation(ZPlatformNavigationData().add().setNavigationKey("communityTagsTopicListScreen").passData(getBundle(actionKey)).build())
            }
            "zpTopicStatsIconClicked" -> { //No I18N
                val viewDataToUpdate = ArrayList<ZPlatformViewData>()
                // Flips the stats panel's visibility and then chooses the arrow from the new
                // state: down when hidden, up when shown.
                statsView?.let { statsView->
                    statsView.setHide(statsView.isHide().not())
                    viewDataToUpdate.add(statsView)
                }
                statsIcon?.let {  statsIcon->
                    statsIcon.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    statsIcon.setImageData(null, getDeskCommonUtil().getDrawable(getContext(),if(statsView?.isHide() == true) R.drawable.zdp_ic_down_arrow else R.drawable.zdp_ic_up_arrow), null, null)
                    viewDataToUpdate.add(statsIcon)
                }
                getUiHandler()?.updateHeaderItemUI(viewDataToUpdate)
                // Scrolls the container back to the top before the counts refresh.
                scrollview?.let {
                    getUiHandler()?.scrollTo(0,0,false,it.getKey())
                }
                // Stats are fetched in the view model scope on the main dispatcher. The entity,
                // the container counters and the bottom-bar counters all receive the fresh like,
                // view and comment counts, and a failure leaves them unchanged.
                getUiHandler()?.getViewModelScope()?.launch(Dispatchers.Main) {
                    topicData?.let { topicEntity ->
                        communityRepository.getTopicStats(topicEntity.getId(), { stat->
                            topicEntity.setLikeCount(stat.getLikeCount())
                            topicEntity.setViewCount(stat.getViewCount())
                            topicEntity.setCommentCount(stat.getCommentCount())
                            statsLikeCountView?.setData(stat.getLikeCount())
                            statsRepliesCountView?.setData(stat.getCommentCount())
                            repliesCountView?.setData(stat.getCommentCount())
                            repliesCountView?.let { getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar, it) }
                            statsRepliesCountView?.let { getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it) }
                            statsLikeCountView?.let { getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, it) }
                            likeCountView?.setData(stat.getLikeCount())
                            likeCountView?.let { getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar, it) }
                        }, {
                        })
                    }
                }

            }
        }
    }

    /**
     * Sets the topic's follow flag and relabels the follow button. Without a topic nothing
     * changes, and without a captured button only the flag changes.
     */
    fun updateFollow(isFollow: Boolean) {
        topicData?.let { topic ->
            topic.setFollowing(isFollow)
            followView?.let { followData ->
                val followText = if (isFollow) getDeskCommonUtil().getString(getContext(),
                    com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Options_unfollow) else
                    getDeskCommonUtil().getString(getContext(),
                        com.zoho.desk.asap.asap_community.R.string.DeskPortal_Community_Options_follow)
                followData.setData(followText)
                    getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, followData)
            }
        }
    }

    /**
     * After the base handles the edit, the changed text is passed to the in-content text search.
     */
    override fun onTextChange(recordId: String, fieldName: String, changedText: String?) {
        super.onTextChange(recordId, fieldName, changedText)
        onTextChange(getUiHandler(), changedText)
    }

    /**
     * Playback is paused only while speech is active.
     */
    override fun onPause() {
        if(textToSpeechIsPlaying){
            resumePause(getUiHandler(), false)
        }
    }

    override fun onResume() {
        // Resumes only when a pause was recorded and speech is not already playing.
        if(onPauseCalled && !textToSpeechIsPlaying){
            resumePause(getUiHandler(), true)
        }
    }

    /**
     * Returned to the previous screen on back press, because initialize enabled passing data back.
     * The URL may be null.
     */
    override fun passData(): Bundle? {
        return Bundle().apply {
            putString("urlToShare",topicData?.getWebUrl())
        }
    }

    override fun onBackPressed(): Pair<Boolean, Bundle?>? {
        // The speech engine is stopped and released before the base handles the back press.
        ttsUtil?.stopAndRelease()
        return super.onBackPressed()
    }

    override fun retryAction() {
        super.retryAction()
        getUiHandler()?.refresh()
    }

    /**
     * Shows the send icon only in preview mode, where it triggers "onSendClick".
     */
    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        items.forEach { item ->
            when (item.getKey()) {
                "zpsend" -> {
                    item.setBasicAccessibilityData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Accessibility_Submit))
                    item.setHide(!isTopicPreview)
                    item.setImageData(null, getDeskCommonUtil().getDrawable(getContext(), R.drawable.zdp_ic_action_send), null, null)
                }
            }
        }
        return items
    }

    /**
     * Binds the like, share, key-search and reply controls from the configuration and the topic's
     * counts, and captures the like and reply views for later in-place updates.
     */
    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindBottomNavigation(items)
        items.forEach { item ->
            when(item.getKey()) {
                "zpThumpsUpIcon" -> {
                    likeIconView = item
                    item.setBasicAccessibilityData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Accessibility_Like))
                    // Shows a filled thumbs-up when the topic is voted.
                    item.setImageData(
                        null,
                        getDeskCommonUtil().getDrawable(getContext(),
                            if (topicData?.isVoted() == true) R.drawable.zdp_ic_thumbs_up_fill else R.drawable.zdp_ic_thumbs_up
                        ),
                        null,
                        null
                    )
                }
                "zpThumpsUpCount" -> {
                    likeCountView = item
                    item.setData(topicData?.getLikeCount())
                }
                "zpThumpsUpHolder" -> {
                    // Hidden only when the configuration disables likes; with no configuration it
                    // is shown. The reply holder follows the same rule for comments.
                    item.setHide(CommunitySdkManager.getInstance().configuration?.getDisableTopicLike() ?: false)
                }
                "zpShareHolder" -> {
                    // Hidden only when sharing is disabled and key search is off.
                    item.setHide(!DeskCommonUtil.getInstance().isShareEnabled() && !keySearcher)
                }
                "zpKeySearcherHolder" -> {
                    val config = CommunitySdkManager.getInstance().configuration
                    if (DeskCommonUtil.getInstance().isShareEnabled()) {
                        // With sharing on, the key-search holder is shown only if the
                        // configuration disables likes or comments and getDisableKeySearcher
                        // returns true. A null configuration makes both checks pass, so the holder
                        // is hidden.
                        if (config?.getDisableTopicLike() != true && config?.getDisableTopicComment() != true) {
                            item.setHide(true)
                        } else {
                            item.setHide(!(config?.getDisableKeySearcher() ?: true))
                        }
                    } else {
                        item.setHide(true)
                    }
                }
                "zpShareIcon" -> {
                    // Same test as the first branch of "zpArticleMoreClicked": when true the icon
                    // opens the more menu instead of sharing directly.
                    val addMoreIcon: Boolean = DeskCommonUtil.getInstance()
                        .isShareEnabled() && keySearcher && (CommunitySdkManager.getInstance().configuration?.getDisableTopicLike() != true
                            && CommunitySdkManager.getInstance()
                        .configuration?.getDisableTopicComment() != true)

                    // Example: sharing disabled and key search on gives the search icon with the
                    // key-search description. Sharing enabled without the more menu gives the
                    // share icon.
                    val contentD =
                        if (addMoreIcon) getDeskCommonUtil().getString(getContext(),
                            R.string.DeskPortal_Accessibility_More
                        ) else getDeskCommonUtil().getString(
                            getContext(),
                            if (keySearcher && !DeskCommonUtil.getInstance()
                                    .isShareEnabled()
                            )
                                R.string.DeskPortal_Accessibility_KeySearcher
                            else
                                R.string.DeskPortal_Accessibility_Share
                        )
                    item.setBasicAccessibilityData(contentD)
                    item.setImageData(
                        null,
                        getDeskCommonUtil().getDrawable(getContext(),
                            if (addMoreIcon) R.drawable.zdp_action_more_hori else (if(keySearcher && !DeskCommonUtil.getInstance().isShareEnabled()) R.drawable.zdp_ic_action_search else R.drawable.zdp_ic_article_share)
                        ),
                        null,
                        null
                    )
                }
                "zpKeySearcherIcon" -> {
                    item.setBasicAccessibilityData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Accessibility_KeySearcher))
                    item.setImageData(null, getDeskCommonUtil().getDrawable(getContext(), R.drawable.zdp_ic_action_search), null, null)
                }
                "zpReplyIcon" -> {
                    item.setBasicAccessibilityData(getDeskCommonUtil().getString(getContext(), R.string.DeskPortal_Accessibility_Comment))
                    item.setImageData(null, getDeskCommonUtil().getDrawable(getContext(), R.drawable.zdp_ic_action_comment), null, null)
                }
                "zpReplyCount" -> {
                    repliesCountView = item
                    item.setData(topicData?.getCommentCount())
                    // Shown only when the count parses to more than zero; a null count hides it.
                    item.setHide(!(topicData?.getCommentCount()?.let { it.toInt() > 0 } ?: false))
                }
                "zpReplyHolder" -> {
                    item.setHide(CommunitySdkManager.getInstance().configuration?.getDisableTopicComment() ?: false)
                }
                "likeCommentHolder" -> {
                    item.setHide(isTopicPreview)
                }
            }
        }
        return items
    }

    /**
     * Events raised from this screen default to the topic-detail screen when no screen is given.
     */
    override fun triggerAnEvent(eventName: ZDPEvents.EventName, eventScreen: ZDPEvents.EventScreen?, eventSource: ZDPEvents.EventSource?, eventData: String?) {
        super.triggerAnEvent(eventName, eventScreen ?: ZDPEvents.EventScreen.TOPIC_DETAIL, eventSource, eventData)
    }
}
