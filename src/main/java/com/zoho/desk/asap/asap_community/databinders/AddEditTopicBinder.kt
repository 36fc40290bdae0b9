/*
 * Runs a form screen that creates or edits a community topic: title, rich content, category and
 * sub category, type, tags, notify flag and attachments. initialize reads the bundle, which may
 * hold an existing topic as JSON and preselected category ids, then asks the UI handler to render
 * the segments. getZPlatformEditListData waits for two parallel loads, the topic form data and the
 * preferences that fill communityTypes, before it returns the form. bindListItem and
 * bindTopNavigation cache view data by field id so later updates can write into the visible rows.
 * Edits and picker results change the current* fields, and sendAction validates these fields,
 * moves the topic if needed, strips disallowed tags and submits through CommunityAPIRepo.
 */
package com.zoho.desk.asap.asap_community.databinders

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.api.response.CommunityTopicTag
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo
import com.zoho.desk.asap.asap_community.utils.CommunitySdkManager
import com.zoho.desk.asap.common.databinders.ZDPortalEditListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPContentData
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformEditData
import com.zoho.desk.platform.binder.core.data.ZPlatformIAMSDKErrorResponse
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import java.io.File

@Suppress("kotlin:S1192")
class AddEditTopicBinder(context: Context) : ZDPortalEditListBinder(context) {
    /**
     * Kotlin runs property initializers in declaration order, so c must be declared before
     * communityRepository, whose initializer reads it.
     */
    var c: Context = context
    private var tagsView: ZPlatformViewData? = null
    /**
     * Created when the tags row is bound in bindListItem. Until then it is null, and
     * isAllDataAvailable skips tag validation because null == false is false.
     */
    private var tagsBinder : TopicTagListBinder? = null
    private var moreOption: ZPlatformViewData? = null
    var communityRepository: CommunityAPIRepo = CommunityAPIRepo.getInstance(c)
    /**
     * Bridges the rich-content editor. Every change in the web view goes through isValidContent,
     * which stores the text in currentContent and shows or clears the length error.
     */
    private var webViewHandler = ZDPortalWebViewBinder(context, null,
        contentHint = com.zoho.desk.asap.common.R.string.DeskPortal_Label_content_hint,
        onWebViewChange = { text ->
            isValidContent(text)
        })
    /**
     * Non-null when an existing topic or a picked draft is loaded, either from the "topicData"
     * bundle JSON or from getTopic. Its presence switches menus, toast texts and draft-holder
     * visibility from create mode to edit mode.
     */
    var topicData : TopicEntity? = null
    /**
     * When isTopicViewStarted is true on resume, this topic, if present, is sent back to the
     * previous screen by resumeFromBackStack.
     */
    var topicDataAfterSumission : CommunityTopic?= null
    /**
     * Maps top-level category ids to names. It supplies currentCategName, the category picker data
     * and the category name shown in the tag-removal message.
     */
    var currentCateList = linkedMapOf<String, String>()
    /**
     * Rebuilt by configureSubCategList from the children of currentCategId. As a linked map it
     * keeps the repository order for the picker.
     */
    private var currentSubCategList = linkedMapOf<String, String>()
    /**
     * Null until getMyDraftTopics succeeds. A null count and a count of 0 both hide the count
     * badge, but only exactly 0 hides the draft holder in bindTopNavigation.
     */
    var draftsCount : Int? = null
    var draftsCountView: ZPlatformViewData? = null
    var draftsHolder: ZPlatformViewData? = null
    /**
     * Maps topic type ids to display labels. syncPreferences refills it, and it feeds both the
     * type row label and the type picker.
     */
    val communityTypes = linkedMapOf<String, String>()
    /**
     * Maps field id to the "zpeditfield" view captured in bindListItem. updateListItemField and
     * updateListItemCheckBox write through it and do nothing for rows not yet bound.
     */
    private var typeVsView = hashMapOf<String, ZPlatformViewData>()
    /**
     * Keyed by recordPattern.uniqueId for the "Label", "LookUp" and "Boolean" holder views.
     * loadExistingTopic uses it to hide the category rows of a published topic.
     */
    private var pickListHolderVsView = hashMapOf<String, ZPlatformViewData>()
    private val communityUtil = CommunitySdkManager.getInstance()
    /**
     * True when the loaded topic came from the drafts list. It is passed to addEditTopic and
     * changes the more-menu items and the toast text choice.
     */
    var isDraft = false
    var isTopicViewStarted = false
    /**
     * Initial tag list handed to TopicTagListBinder when the tags row binds. Tags for preview and
     * sending are read back from tagsBinder.
     */
    var tagList = arrayListOf<CommunityTopicTag>()
    var currentContent : String? = null
    var currentTitle : String? = null
    var currentNotify = false
    var currentType : String? = null
    var currentTopicId : String?= null
    var currentCategId : String? = null
    var currentSubCategId : String? = null
    /**
     * uniqueId of the lookup row last opened. It becomes the navigation request key, so the
     * picker's answer returns to onResultData under the same id.
     */
    private var currentField = ""
    var currentCategName : String? = null
    var currentSubCategName : String? = null
    var requestFromId: String? = null
    /**
     * These ids are used both as list record ids and as picker request keys, so bindListItem,
     * getBundle and onResultData all branch on the same strings.
     */
    val ID_TITLE = "1"
    val ID_CONTENT = "2"
    val ID_CATEGORY = "3"
    val ID_SUB_CATEGORY = "4"
    val ID_TAGS = "5"
    val ID_NOTIFY = "6"
    val ID_TYPE_LABEL = "7"

    /**
     * Builds a TopicEntity snapshot of the form for the preview screen. A new topic gets id "-1".
     * Tags are set only when the tag binder holds at least one. Attachments include only uploaded
     * files, with their responseId as id. The creator comes from the stored current-user
     * preferences.
     */
    private fun getTopicData(): TopicEntity {
        return TopicEntity().apply {
            id = currentTopicId ?: "-1"
            subject = currentTitle
            content = currentContent
            tagsBinder?.tags?.takeIf {
                it.isNotEmpty()
            }?.let {
                tag = it
            }
            val uploadedFiles = arrayListOf<ASAPAttachment>()
            getUploadedAttachment().values.forEach {
                uploadedFiles.add(ASAPAttachment().apply {
                    id = it.responseId
                    name = it.name
                })
            }
            attachments = uploadedFiles
            type = currentType
            creator = ASAPUser().apply {
                id = prefUtil.currentUserID
                name = prefUtil.currentUserName
                photoURL = prefUtil.currentUserPhotoURL
            }
        }
    }

    /**
     * Passing null re-checks the stored content without replacing it, as isAllDataAvailable does.
     * Content of 50000 characters passes and 50001 fails. Null content counts as length 0 and
     * passes. enableDisableError runs every time, so a valid result also clears an earlier length
     * error.
     */
    fun isValidContent(text: String?) : Boolean {
        text?.let {
            currentContent = it
        }
        var error = ""
        val isValid = if(currentContent?.length ?: 0 > 50000) {
            error = deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Errormsg_content_length_exceeds)
            false
        } else
            true
        enableDisableError(ID_CONTENT, error, isValid)
        return isValid
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error is flagged per
     * attempt: blank title, title over 200 characters, empty content, content over 50000
     * characters, then the unfinished tag text. A title of only spaces fails because it uses
     * isNullOrBlank, while content of only spaces passes the isEmpty check.
     */
    private fun isAllDataAvailable() : Boolean {
        if(currentTitle.isNullOrBlank())
        {
            enableDisableError(ID_TITLE,
                deskCommonUtil.getString(context, R.string.DeskPortal_Lable_add_title), false)
            return false
        }
        else if(currentTitle?.length!! > 200)
        {
            enableDisableError(ID_TITLE,
                deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_title_length_exceeds), false)
            return false
        }
        else if(TextUtils.isEmpty(currentContent))
        {
            enableDisableError(ID_CONTENT,
                deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_content_empty), false)
            return false
        }
        else if(!isValidContent(null))
        {
            return false
        }
        else if(tagsBinder?.validateTag(tagsBinder?.lastText,true) == false)
        {
            return false
        }
        return true
    }

    /**
     * Runs after the list is drawn, so typeVsView already holds the row views that
     * loadExistingTopic writes into. A new topic only gets its sub category list built from the
     * preselected category.
     */
    override fun onListRendered() {
        super.onListRendered()
        topicData?.let {
            loadExistingTopic(it)
        } ?: run {
            configureSubCategList()
        }
    }

    /**
     * Copies the entity into the current* fields and pushes the values into the cached views and
     * the web view.
     */
    fun loadExistingTopic(deskForumResponse: TopicEntity) {
        currentTopicId = deskForumResponse.getId()
        updateListItemField(ID_TITLE, deskForumResponse.getSubject())
        currentTitle = deskForumResponse.getSubject()
        currentContent = deskForumResponse.getContent()
        deskForumResponse.getContent()?.let { content ->
            webViewHandler.updateContent(content)
        }
        tagsBinder?.let {
            it.tags = arrayListOf<CommunityTopicTag>().apply {
                deskForumResponse.getTag()?.let { tags ->
                    addAll(tags)
                }
            }
            it.uiHandler?.refresh()
        }
        // The notify flag is both stored and shown on the checkbox row.
        currentNotify = deskForumResponse.getNotifyMe()
        updateListItemCheckBox(ID_NOTIFY, currentNotify)
        // A draft clears existing attachments first, so files from an earlier loaded draft do not
        // stay in the list.
        if(isDraft) {
            clearAttachments()
        }
        deskForumResponse.getAttachments()?.let {
            // onListRendered and the draft-load callback in onResultData both assign topicData
            // before calling this, and the non-null assertion relies on that.
            setAttachments(it, topicData!!.getId(), null, 2)
        }
        currentType = deskForumResponse.getType()
        updateListItemField(ID_TYPE_LABEL, communityTypes[deskForumResponse.getType()])
        // For a published topic, its category id is stored as currentSubCategId and both category
        // pickers are hidden. sendAction then sends that same id, which matches topicData's
        // category, so the move step is skipped.
        if(!deskForumResponse.isDraft())
        {
            currentSubCategId = deskForumResponse.getCategoryId()
            pickListHolderVsView[ID_CATEGORY]?.let {
                it.setHide(true)
                uiHandler?.updateListItemUI(ID_CATEGORY, it)
            }
            pickListHolderVsView[ID_SUB_CATEGORY]?.let {
                it.setHide(true)
                uiHandler?.updateListItemUI(ID_SUB_CATEGORY, it)
            }
        }
        else
        {
            // For a draft, the category is looked up in the local database. A category without a
            // parent becomes the category. Otherwise its parent becomes the category and the
            // category itself becomes the sub category. If the lookup finds nothing, the ids stay
            // as they were.
            communityRepository.getCommunityDatabase().deskCommunityCategoryDAO().findById(deskForumResponse.getCategoryId())?.let {
                if (TextUtils.isEmpty(it.getParentCategoryId())) {
                    currentSubCategId = null
                    currentCategId = it.getId()
                }
                else
                {
                    currentCategId = it.getParentCategoryId()
                    currentSubCategId = it.getId()
                }
                configureSubCategList()
                checkAndUpdateCateg()
            }
        }
    }

    /**
     * Sets the text of a cached edit row and asks the UI handler to redraw it. Nothing happens if
     * the row has not been bound yet.
     */
    private fun updateListItemField(id: String, data: String?)
    {
        typeVsView[id]?.let {
            it.setData(data)
            uiHandler?.updateListItemUI(id, it)
        }
    }


    /**
     * Sets only the selection flag of a cached row, here the notify checkbox.
     */
    private fun updateListItemCheckBox(id: String, data: Boolean)
    {
        typeVsView[id]?.let {
            it.setData(null, null, data)
            uiHandler?.updateListItemUI(id, it)
        }
    }

    /**
     * Asks the web view for the content with disallowed tags removed. The first callback runs when
     * nothing was removed. The second receives the removed tag, shows the notice and clears the
     * tag error. Both paths end in triggerSendApi.
     */
    fun checkForTagRemoval(categIdToSend: String, onSuccess: (result: Any?) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit){
        webViewHandler.getContentAfterTagRemoval({
            triggerSendApi(categIdToSend, onSuccess, onFail)
        }, {tag->
            // Tags that are not allowed in the chosen category are stripped before sending
            deskCommonUtil.showSnackBar(deskCommonUtil.getString(context,
                R.string.DeskPortal_Community_Error_location_tag_remove_info)
                .replace("{0}", currentCateList[categIdToSend] ?: "")
                .replace("{1}", "<b>#$tag</b>"))
            enableDisableError(ID_TAGS, "", false)
            triggerSendApi(categIdToSend, onSuccess, onFail)
        })
    }

    /**
     * Attachments marked for removal are deleted first. The remaining uploaded files are sent by
     * their server responseId, and tags by name. isSaveAsDraft comes from the base binder and
     * chooses between draft and publish in addEditTopic.
     */
    fun triggerSendApi(categIdToSend: String, onSuccess: (result: Any?) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit){
        getToDelete().forEach {
            deleteAttachments(it)
        }
        var attachmentIds = arrayListOf<String>()
        getUploadedAttachment().values.forEach {
            attachmentIds.add(it.responseId)
        }
        var tags = arrayListOf<String>()
        tagsBinder?.tags?.forEach{
            tags.add(it.name)
        }
        communityRepository.addEditTopic(onSuccess, onFail, currentTopicId, currentTitle!!, currentContent!!, currentType!!, categIdToSend, isSaveAsDraft, tags , attachmentIds, currentNotify, isDraft)
    }

    /**
     * Sets isErrorShowing on a fresh start (no saved state), which keeps the send and more actions
     * hidden in bindTopNavigation. onSuccess is reported before the bundle is read.
     */
    override fun initialize(bundle: Bundle?, onSuccess: () -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, zPlatformOnEditListUIHandler: ZPlatformOnEditListUIHandler, zPlatformOnNavigationHandler: ZPlatformOnNavigationHandler) {
        super.initialize(bundle, onSuccess, onFail, zPlatformOnEditListUIHandler, zPlatformOnNavigationHandler)
        if(uiHandler?.getSavedInstanceState() == null)
        {
            isErrorShowing = true
        }
        onSuccess()
        // Bundle keys: "reqKey", "communityCategId", "communitySubCategoryId" and an optional
        // "topicData" JSON. The JSON switches the screen into edit mode and changes the title.
        requestFromId = bundle?.getString("reqKey")
        currentCategId = bundle?.getString("communityCategId")
        currentSubCategId = bundle?.getString("communitySubCategoryId")
        setScreenTitle(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Title_create_topic))
        bundle?.let {
            it.getString("topicData")?.let { topicData ->
                this@AddEditTopicBinder.topicData = getGson().fromJson(topicData, object : TypeToken<TopicEntity>() {}.type)
                setScreenTitle(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Title_edit_topic))
            }
        }
        uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPSegmentType.bottomNavigationBar)
    }

    /**
     * The name is resolved from currentCateList and becomes null if the id is not in that map.
     */
    private fun checkAndUpdateCateg()
    {
        currentCategName = currentCateList[currentCategId]
        typeVsView[ID_CATEGORY]?.let {
            it.setData(currentCategName)
            uiHandler?.updateListItemUI(ID_CATEGORY, it)
        }
    }

    /**
     * Writes the sub category name into its row. The row's visibility then depends on whether a
     * sub category id is set.
     */
    private fun checkAndUpdateSubCateg()
    {
        typeVsView[ID_SUB_CATEGORY]?.let {
            it.setData(currentSubCategName)
            uiHandler?.updateListItemUI(ID_SUB_CATEGORY, it)
        }
        uiHandler?.updateListItemVisibility(ZPlatformContentPatternData(ID_SUB_CATEGORY),currentSubCategId == null)
    }

    /**
     * Example: a category with children [A, B] keeps B if B was selected, switches to A if the old
     * id X is not among them, and sets both id and name to null if there are no children.
     */
    fun configureSubCategList()
    {
        val childCategories = communityRepository.getPublicCommunityChildCategories(currentCategId).takeIf {
            it.isNotEmpty()
        }

        childCategories?.let { it ->
            currentSubCategList = toHashMap(it)
            // Keep the selected sub category if it belongs to this category, else pick the first one
            val selected = if(currentSubCategId != null) {
                it.find { category -> currentSubCategId == category.getId() }
            } else
                null
            currentSubCategId = (selected ?: it[0]).getId()
            currentSubCategName = currentSubCategList[currentSubCategId!!]
        } ?: run {
            currentSubCategId = null
            currentSubCategName = null
        }
        checkAndUpdateSubCateg()
    }


    /**
     * Serializes the topic to JSON, returns it to the caller under "addTopicRes" and finishes the
     * form with the same bundle.
     */
    fun checkAndSetResultToPrevBinders(data: CommunityTopic)
    {
        val bundle = Bundle()
        bundle.putString("topicData", getGson().toJson(data))
        navHandler?.setResult("addTopicRes", bundle)
        setResultAndFinishForm(bundle)
    }

    /**
     * Requests the first page of drafts and reads info.count from the JSON response. On failure
     * the count stays unchanged. Both paths re-render the top bar so the badge and holder pick up
     * the value.
     */
    fun updateDraftsCount(){
        val setDraftsCount: (Int) -> Unit = { count ->
            draftsCount = count
        }
        val refreshDraftViews: () -> Unit = {
            uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
        }
        communityRepository.getMyDraftTopics(1, {
            setDraftsCount(it.getAsJsonObject("info").get("count").asInt)
            refreshDraftViews()
        }, {
            refreshDraftViews()
        })
    }

    /**
     * Keeps insertion order. A repeated id keeps its first position but takes the later name.
     */
    fun toHashMap(data: Collection<CommunityCategoryEntity>) : LinkedHashMap<String, String>{
        var hashmap = linkedMapOf<String, String>()
        data.forEach {
            hashmap[it.getId()] = it.getName()
        }

        return hashmap
    }


    /**
     * Caches the more and draft-count views and sets icons, accessibility text and visibility per
     * key. For example, editing a published topic (isDraft false, topicData set) hides the draft
     * holder even when drafts exist.
     */
    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        items.forEach {
            var icon: Int? = null
            when(it.getKey())
            {
                "zpmore" -> {
                    moreOption = it
                    icon = com.zoho.desk.asap.common.R.drawable.zdp_ic_action_more_verti
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_More))
                    it.setHide(isErrorShowing)
                }
                "zpsend" -> {
                    icon = com.zoho.desk.asap.common.R.drawable.zdp_ic_action_send
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_AddTopic))
                    // Send stays hidden while a request is running or an error is showing, which
                    // blocks double submission.
                    it.setHide(isdataloading || isErrorShowing)
                    it.setData(deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_send))
                }
                "zpdraft" -> {
                    icon = com.zoho.desk.asap.common.R.drawable.zdp_ic_draft
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Drafts))
                }
                "zpdraftcount" -> {
                    draftsCountView = it
                    // A null count passes the takeIf check (null != 0), but takeIf still yields
                    // null, so the badge is hidden. A count of 0 is also hidden. A count of 3
                    // shows "3".
                    draftsCount.takeIf {
                        it != 0
                    }?.let {
                        _ -> it.setData(draftsCount.toString())
                    } ?: run {
                        it.setHide(true)
                    }
                }
                "zpdraftholder" -> {
                    draftsHolder = it
                    it.setHide(isErrorShowing || isdataloading || (!isDraft && topicData != null) || draftsCount == 0)
                }

            }
            icon?.let { id ->
                it.setImageData(icon = deskCommonUtil.getDrawable(context, id))
            }
        }
        return items
    }

    /**
     * Each row's record data is cast to ZDPContentData. Views are bound by key, and edit views are
     * cached by field id for later updates.
     */
    override fun bindListItem(recordPattern: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach {
            val data = recordPattern.data as ZDPContentData
            when(it.getKey())
            {
                "zplabel" -> {
                    it.setData(data.getDisplayLabel())
                }
                "zpmandatorylabel" -> {
                    it.setBasicAccessibilityData(deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Accessibility_Mandatory))
                    // Only the type, title and content rows show the mandatory marker.
                    if(data.getId() == ID_TYPE_LABEL || data.getId() == ID_TITLE || data.getId() == ID_CONTENT) {
                        it.setHide(false)
                        it.setData(deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Label_madatory))
                    }
                }
                "zpeditfield" -> {
                    typeVsView[data.getId()] = it
                    when(data.getId()) {
                        ID_CATEGORY -> {
                            it.setData(currentCategName)
                        }
                        ID_SUB_CATEGORY -> {
                            it.setData(currentSubCategName)
                        }
                        "QUESTION", "IDEA", "DISCUSSION", "PROBLEM" -> {
                            it.setData(isSelected = currentType == data.getId())
                        }
                        ID_CONTENT -> {
                            // The stored content is pushed back into the web view on every bind,
                            // so a rebind does not lose the edited text.
                            webViewHandler.updateContent(currentContent ?: "")
                            it.setWebViewDataBridge(webViewHandler)
                        }
                        ID_NOTIFY -> {
                            it.setData(isSelected = currentNotify)
                        }
                        ID_TAGS -> {
                            tagsView = it
                            // A new TopicTagListBinder is created on each bind. Its callback
                            // clears the tag error.
                            it.setListDataBridge(TopicTagListBinder(context, tagList, {
                                enableDisableError(ID_TAGS, "", true)
                            }).also {
                                tagsBinder = it
                            })
                        }
                        ID_TITLE -> {
                            it.setData(currentTitle, placeholder = deskCommonUtil.getString(context, R.string.DeskPortal_Community_typeSubject))
                        }
                        ID_TYPE_LABEL -> {
                            it.setData(communityTypes[currentType])
                        }
                    }
                }
                "Label", "LookUp", "Boolean" -> {
                    pickListHolderVsView[recordPattern.uniqueId] = it
                }
                "zpediticon" -> {
                    if(data.getFieldType() == "LookUp") {
                        it.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                        it.setImageData(icon = deskCommonUtil.getDrawable(context, com.zoho.desk.asap.common.R.drawable.zdp_ic_down_arrow))
                    }
                }
                "zpwarning" -> {
                    // These maps register each row's warning views by uniqueId so that
                    // enableDisableError can show or clear errors per row.
                    getErrorViewMap()[recordPattern.uniqueId] = it
                }
                "warningHolder" -> {
                    getErrorViewHolderMap()[recordPattern.uniqueId] = it
                }
            }
        }
        return items
    }

    /**
     * Runs only when validation passes. It sets the loading state, which hides send, then picks
     * the sub category id over the category id.
     */
    override fun sendAction() {
        super.sendAction()
        if(isAllDataAvailable()) {
            isdataloading = true
            showLoader()
            uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)

            val categIdToSend = currentSubCategId ?: currentCategId!!
            val onSuccess : (Any?) -> Unit = {
                hideLoader()
                updateDraftsCount()
                checkAndSetResultToPrevBinders(it as CommunityTopic)
                deskCommonUtil.showSnackBar(getToastMessage(com.zoho.desk.asap.common.R.string.DeskPortal_Community_Message_add_topic_as_draft,
                    com.zoho.desk.asap.common.R.string.DeskPortal_Community_Message_add_topic,
                    com.zoho.desk.asap.common.R.string.DeskPortal_Community_Message_save_draft,
                    com.zoho.desk.asap.common.R.string.DeskPortal_Community_Message_update_topic))
            }
            // Any failure is reported as a locked-category error. The list and top bar are
            // re-rendered, and the loading state is cleared so the user can retry.
            val onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit = {
                enableDisableError("", deskCommonUtil.getString(context, R.string.DeskPortal_Community_Locked_errorMsg_category),true)
                uiHandler?.renderSegmentUI(ZPSegmentType.listItem)
                checkForLockedCategory(true)
                isdataloading = false
                hideLoader()
                uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
            }
            // An existing topic moved to another category is moved first, then saved
            if(topicData != null && topicData?.getCategoryId() != categIdToSend) {
                // If the topic has no id, the move is skipped and the plain send below runs.
                // Example: a topic in C1 sent with C2 selected is moved to C2 first, then saved.
                currentTopicId?.let { topicId ->
                    communityRepository.moveTopic({
                        checkForTagRemoval(categIdToSend, onSuccess, onFail)
                    }, onFail, topicId, categIdToSend)
                    return
                }
            }
            checkForTagRemoval(categIdToSend, onSuccess, onFail)
        }
    }


    /**
     * Pressing back only records the form-cancel event.
     */
    override fun onBackKeyPressed() {
        triggerAnEvent(ZDPEvents.EventName.COMMUNITY_TOPIC_FORM_CANCEL, ZDPEvents.EventScreen.TOPIC_EDITOR)
    }

    /**
     * Asks before leaving if the trimmed title or trimmed content is non-empty, or if any upload
     * exists. For example, a title of "   " with no content and no files gives no alert.
     */
    override fun needToShowAlert(): Boolean {
        return !(TextUtils.isEmpty(currentTitle?.trim()) && TextUtils.isEmpty(currentContent?.trim()) && getUploadedAttachment().size == 0)
    }

    override fun retryAction() {
        uiHandler?.refresh()
    }

    /**
     * After returning from the topic view, the submitted topic is handed back to the previous
     * screen.
     */
    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        if(isTopicViewStarted){
            topicDataAfterSumission?.let {
                checkAndSetResultToPrevBinders(it)
            }
        }
    }

    /**
     * Text changes update the matching current* field by record id.
     */
    override fun onTextChange(recordId: String, fieldName: String, changedText: String?) {
        super.onTextChange(recordId, fieldName, changedText)
        when(recordId)
        {
            ID_TITLE -> {
                currentTitle = changedText
            }
            ID_CONTENT -> {
                // Content is revalidated only when the text really changed, so an echo of the same
                // text does not run validation again.
                if(currentContent != changedText) {
                    isValidContent(changedText)
                }
            }
            ID_CATEGORY -> {
                currentCategName = changedText
            }
            ID_SUB_CATEGORY -> {
                currentSubCategName = changedText
            }
        }
    }

    /**
     * A required-field error appears only when the title or content loses focus while empty.
     * Gaining focus counts as valid and clears the error. Other ids return before touching any
     * error.
     */
    override fun onFocusChange(recordId: String, fieldName: String, hasFocus: Boolean) {
        super.onFocusChange(recordId, fieldName, hasFocus)
        var isValid = true
        var error = ""
        isValid = when(recordId){
            ID_TITLE -> {
                error = deskCommonUtil.getString(context, R.string.DeskPortal_Lable_add_title)
                hasFocus || !TextUtils.isEmpty(currentTitle)
            }
            ID_CONTENT -> {
                error = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_content_empty)
                hasFocus || !TextUtils.isEmpty(currentContent)
            }
            else -> return
        }
        enableDisableError(recordId, error, isValid)
    }

    override fun onCheckedChange(recordId: String, fieldName: String, isSelected: Boolean) {
        super.onCheckedChange(recordId, fieldName, isSelected)
        when(recordId){
            ID_NOTIFY -> {
                currentNotify = isSelected
            }
        }
    }

    /**
     * Handles results from screens opened with a request key equal to data.
     */
    override fun onResultData(data: String, bundle: Bundle?) {
        super.onResultData(data, bundle)

        when(data){
            "onDraftClick" -> {
                // A draft picked from the list triggers a count refresh when flagged, then a fetch
                // of the full topic by id, shown with the loader. Both callbacks clear the loading
                // state.
                if(bundle?.getBoolean("isNeedRefreshDraftsCount") == true) {
                    updateDraftsCount()
                }
                bundle?.getString("topicData")?.let { topicJson ->
                    getGson().fromJson(topicJson, CommunityTopicEntity::class.java)?.let { entity ->
                        isDraft = true
                        isdataloading = true
                        uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
                        showLoader()
                        communityRepository.getTopic(entity.getId(), false, { topic ->
                            topicData = topic
                            loadExistingTopic(topic)
                            isdataloading = false
                            hideLoader()
                            uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
                        }, {
                            isdataloading = false
                            hideLoader()
                            uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
                        })
                    }
                }
            }
            ID_CATEGORY -> {
                bundle?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let { id->
                    (if(id == currentCategId) null else id)?.let {
                        currentCategId = it
                        currentSubCategId = null
                        currentCategName = bundle.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)
                        updateListItemField(ID_CATEGORY, currentCategName)
                        configureSubCategList()
                    }
                }
            }
            ID_SUB_CATEGORY -> {
                bundle?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let { id ->
                    (if(id == currentSubCategId) null else id)?.let {
                        currentSubCategId = it
                        currentSubCategName = bundle.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)
                        updateListItemField(ID_SUB_CATEGORY, currentSubCategName)
                        checkAndUpdateSubCateg()
                    }
                }
            }
            "topicPreview" -> {
                // The preview screen returns "preivewRes" when the user sends from it, and that
                // starts the attachment check and send.
                bundle?.getString("preivewRes")?.let {
                    checkAttachmentsAndSend()
                }
            }
            ID_TYPE_LABEL -> {
                currentType = bundle?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)
                updateListItemField(ID_TYPE_LABEL, bundle?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL))
            }
            "onMoreClick" -> {
                when(bundle?.getString("selectedMenu"))
                {
                    "topicAddAttachments" -> {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke().passOn().add()
                                .setNavigationKey("asapAttachmentUploadScreen")
                                .passData(getBundle("zpUploadAttachment")).build()
                        )
                    }
                    "topicSaveAsDraft" -> {
                        // isSaveAsDraft stays set on this binder once chosen, and triggerSendApi
                        // and getToastMessage read it.
                        isSaveAsDraft = true
                        checkAttachmentsAndSend()
                    }
                    "topicPreview" -> {
                        // Preview opens only when the form passes validation.
                        if(isAllDataAvailable()) {
                            triggerAnEvent(ZDPEvents.EventName.COMMUNITY_TOPIC_PREVIEW, ZDPEvents.EventScreen.TOPIC_EDITOR)
                            navHandler?.startNavigation(
                                ZPlatformNavigationData.invoke().passOn().add().setRequestKey("topicPreview")
                                    .setNavigationKey("communityTopicDetailPreviewScreen")
                                    .passData(getBundle("topicPreview")).build()
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds picker data to the base bundle: title, current selection and the id-to-name map for
     * each lookup.
     */
    override fun getBundle(data: String): Bundle {
        val bundle = super.getBundle(data)
        when(data){
            ID_CATEGORY -> bundle.apply{
                putString("screenTitle", deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_section_subheading))
                putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID, currentCategId)
                putSerializable("pickListData", currentCateList)
            }
            ID_SUB_CATEGORY -> bundle.apply {
                putString("screenTitle", deskCommonUtil.getString(context, R.string.DeskPortal_Label_sub_categ_hint))
                putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID, currentSubCategId)
                putSerializable("pickListData", currentSubCategList)
            }
            ID_TYPE_LABEL -> bundle.apply {
                putString("screenTitle", deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_topic_type))
                putSerializable("pickListData", communityTypes)
                putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID, currentType)
            }
            "onMoreClick" -> bundle.apply {
                // Attach is added only when uploads are enabled, with the upload count as a badge
                // when files exist. Save as draft is added only for a new topic or a draft.
                // Preview is always added. Example: a published topic with 2 uploads and uploads
                // enabled gives [attach "2", preview].
                val list = arrayListOf<ZDPActionField>()
                if(DeskCommonUtil.getInstance().isAttachmentUploadEnabled())
                    list.add(
                        ZDPActionField("topicAddAttachments", com.zoho.desk.asap.common.R.drawable.zdp_ic_action_attach, deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Label_add_atatchment),if (getUploadedAttachment().isEmpty()) null else getUploadedAttachment().size.toString())
                    )
                if(topicData == null || isDraft)
                    list.add(ZDPActionField("topicSaveAsDraft",  com.zoho.desk.asap.common.R.drawable.zdp_ic_draft,  deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Options_save_as_draft)))
                list.add(ZDPActionField("topicPreview", com.zoho.desk.asap.common.R.drawable.zdp_ic_topic_preview, deskCommonUtil.getString(context,R.string.DeskPortal_Community_Options_preview)))
                putString("menuData", getGson().toJson(list))
            }
            "topicPreview" -> bundle.apply {
                putBoolean("isPreview", true)
                putString("topicData", getGson().toJson(getTopicData()))
            }
        }
        return bundle
    }

    /**
     * New topic: draft label or add label. Draft being edited: update-draft label, or the add
     * label when publishing. Existing published topic: update label.
     */
    fun getToastMessage(labelAddDraft: Int, labelAddTopic: Int, labelUpdateDraft: Int, labelUpdateTopic: Int) : String{
        return deskCommonUtil.getString(context, when {
            topicData == null -> {
                if(isSaveAsDraft)
                    labelAddDraft
                else
                    labelAddTopic
            }
            isDraft -> {
                if(isSaveAsDraft)
                    labelUpdateDraft
                else
                    labelAddTopic
            }
            else -> {
                labelUpdateTopic
            }
        })
    }

    /**
     * Each request enters the group and calls leave only on success. After both have left, the
     * notify block returns the form data. The failure paths call onFail without leaving.
     */
    override fun getZPlatformEditListData(
        onSuccess: (ZPlatformEditData?) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    ) {
        val group = ASAPDispatcherGroup()
        group.enter()
        communityRepository.getCreateTopicCommunityList({
            group.leave()
        }, {
            isErrorShowing = true
            isdataloading = false
            enableDisableError("", deskCommonUtil.getString(context, com.zoho.desk.asap.common.R.string.DeskPortal_Community_Locked_errorMsg_category),true)
            onFail(it)
        })

        group.enter()
        communityRepository.syncPreferences({
            // The type labels are replaced in full, so a second sync leaves no stale entries.
            communityTypes.clear()
            communityTypes.putAll(communityUtil.getCommunityTopicTypeLabels())
            group.leave()
        }, {
            onFail(it)
        })
        group.notify {
            onSuccess(getZPlatformEditListData())
        }
    }

    /**
     * Uploads through the community attachment API and records the upload event.
     */
    override fun uploadToServer(callback: ZDPortalCallback.UploadAttachmentCallback, file: File?, params: HashMap<String, String>?) {
        ZDPortalCommunityAPI.uploadAttachment(callback, file, params)
        triggerAnEvent(ZDPEvents.EventName.ATTACHMENT_UPLOAD, ZDPEvents.EventScreen.TOPIC_EDITOR)
    }

    /**
     * Calls the base delete, then the community delete API, then records the delete event.
     */
    override fun deleteFromServer(callback: ZDPortalCallback.AttachmentDeleteCallback, fileId: String?, params: HashMap<String, String>?) {
        super.deleteFromServer(callback, fileId, params)
        ZDPortalCommunityAPI.deleteAttachment(callback, fileId, params)
        triggerAnEvent(ZDPEvents.EventName.ATTACHMENT_DELETE, ZDPEvents.EventScreen.TOPIC_EDITOR)
    }

    override fun doPerform(key: String, data: ZPlatformPatternData?) {
        super.doPerform(key, data)
        when(key) {
            "openLookup" -> {
                val id: String? = data?.uniqueId
                currentField = id ?: ""
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(currentField)
                        .add().passData(getBundle(currentField)).build()
                )
            }

            "onDraftClick", "onMoreClick" -> {
                // The drafts list and the more menu are opened with their own key as the request
                // key, and their results come back as "onDraftClick" or "onMoreClick".
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(key).add().passData(getBundle(key)).build()
                )
            }

        }
    }
}
