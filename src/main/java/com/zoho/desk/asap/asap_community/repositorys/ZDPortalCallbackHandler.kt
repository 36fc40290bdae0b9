/*
 * Adapts one object to many portal API callback interfaces and picks its behaviour for each
 * request from the integer kind fixed at construction. Each constructor stores three untyped
 * slots, repository, callback and auxiliary, whose real types depend on kind. The success handlers
 * and onException cast those slots back, so a slot built with the wrong type fails with
 * ClassCastException only when the response arrives. Responses are usually converted to entity
 * types with a Gson serialise-and-parse round trip, often written to a local database, and then
 * handed to the stored functions, together with a flag that says whether more pages exist.
 */
package com.zoho.desk.asap.asap_community.repositorys

import com.google.gson.JsonObject
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPAttachmentsList
import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.api.response.DeskTopicsList
import com.zoho.desk.asap.api.response.KBArticle
import com.zoho.desk.asap.api.response.KBArticlesList
import com.zoho.desk.asap.api.response.KBCategoriesList
import com.zoho.desk.asap.api.response.KBCategory
import com.zoho.desk.asap.api.response.LayoutRule
import com.zoho.desk.asap.api.response.LayoutRulesList
import com.zoho.desk.asap.api.response.Layouts
import com.zoho.desk.asap.api.response.TicketComment
import com.zoho.desk.asap.api.response.TicketThread
import com.zoho.desk.asap.api.response.TicketsList
import com.zoho.desk.asap.api.response.ValidationRule
import com.zoho.desk.asap.api.response.ValidationRulesList
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.localdata.TopicDaoImpl
import com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketCallback
import com.zoho.desk.asap.asap_tickets.databinders.ArticleSearchBinder
import com.zoho.desk.asap.asap_tickets.databinders.LayoutsRenderHandler
import com.zoho.desk.asap.asap_tickets.databinders.TicketReplyCallback
import com.zoho.desk.asap.asap_tickets.databinders.TicketThreadCallback
import com.zoho.desk.asap.asap_tickets.databinders.TicketsListRenderHandler
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.repositorys.TicketListType
import com.zoho.desk.asap.asap_tickets.repositorys.TicketRepository
import com.zoho.desk.asap.asap_tickets.utils.SupportedFields
import com.zoho.desk.asap.common.databinders.GlobalSearchListBinder
import com.zoho.desk.asap.kb.repositorys.ArticlesListType
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import java.util.Objects

import unnamed.BaseFunction
import unnamed.FourArgFunction
import unnamed.MultiCaseLambda
import unnamed.NoArgCallback
import unnamed.NoArgFunction
import unnamed.TriArgCallback
import unnamed.TwoArgFunction
import unnamed.UnaryFunction

/**
 * Shared callback for portal API requests; [kind] tells which request it serves
 * and how [repository], [callback] and [auxiliary] are to be read.
 */
class ZDPortalCallbackHandler : ZDPortalCallback.CommunityTopicsCallback,
    ZDPortalCallback.CommunityTopicDetailsCallback, ZDPortalCallback.GlobalSearchCallback,
    ZDPortalCallback.TicketsCallback, ZDPortalCallback.TicketCommentCallback,
    ZDPortalCallback.ThreadDetailsCallback, ZDPortalCallback.CommentDeleteCallback,
    ZDPortalCallback.LayoutRulesCallback, ZDPortalCallback.LayoutsCallback,
    ZDPortalCallback.ValidationRulesCallback, ZDPortalCallback.AttachmentsCallback,
    ZDPortalCallback.KBCategoryCallback, ZDPortalCallback.ArticlesCallback {
    /**
     * The runtime type depends on kind: a repository such as TicketRepository or KBAPIRepo, a
     * search binder, or a function that receives downloaded entities. Each handler casts it to the
     * type that its kind expects.
     */
    @JvmField val repository: Any
    /**
     * For most kinds this receives the failure from onException, and for some kinds it also
     * receives the successful result.
     */
    @JvmField val callback: BaseFunction
    /**
     * A secondary slot: depending on kind, a repository that supplies Gson and a database, a
     * completion function, a failure lambda, or a String cache key.
     */
    @JvmField val auxiliary: Any
    /**
     * The id the response belongs to, such as a ticket, topic, comment or article id, or a layout
     * key. In search requests it holds the query string sent, and this is compared later to drop
     * stale results.
     */
    @JvmField val itemId: String
    /**
     * Chooses the onException branch and, in onSearchCompleted, the article-search branch. It
     * never changes after construction.
     */
    @JvmField val kind: Int

    /**
     * The overloads are told apart only by the order of their parameter types, so reordering
     * parameters here can make two constructors clash or change which one a call binds to.
     */
    constructor(callback: UnaryFunction, repository: KBAPIRepo, itemId: String, auxiliary: NoArgFunction) {
        this.kind = ATTACHMENTS_FETCH
        this.callback = callback
        this.repository = repository
        this.itemId = itemId
        this.auxiliary = auxiliary
    }

    /**
     * Article search: repository is the binder whose searchString is checked against itemId, and
     * auxiliary receives the parsed KBArticlesList.
     */
    constructor(callback: UnaryFunction, itemId: String, repository: ArticleSearchBinder, auxiliary: UnaryFunction) {
        this.kind = ARTICLES_RESPONSE
        this.callback = callback
        this.itemId = itemId
        this.repository = repository
        this.auxiliary = auxiliary
    }

    /**
     * Topic list: repository receives the entity list, the more-available flag, false and itemId,
     * while auxiliary supplies gsonObj.
     */
    constructor(repository: FourArgFunction, auxiliary: CommunityAPIRepo, itemId: String, callback: UnaryFunction) {
        this.kind = COMMUNITY_TOPIC_RESPONSE
        this.repository = repository
        this.auxiliary = auxiliary
        this.itemId = itemId
        this.callback = callback
    }

    /**
     * Topic details: auxiliary supplies Gson and the community database, repository receives the
     * merged entity, and callback receives failures.
     */
    constructor(auxiliary: CommunityAPIRepo, itemId: String, repository: TwoArgFunction, callback: UnaryFunction) {
        this.kind = COMMUNITY_TOPIC_DETAIL_FETCH
        this.auxiliary = auxiliary
        this.itemId = itemId
        this.repository = repository
        this.callback = callback
    }

    /**
     * Ticket list: callback renders a non-empty page, and auxiliary receives both API failures and
     * the empty-page exception.
     */
    constructor(repository: TicketRepository, auxiliary: MultiCaseLambda, callback: TicketsListRenderHandler, itemId: String) {
        this.kind = TICKETS_LIST_RESPONSE
        this.repository = repository
        this.auxiliary = auxiliary
        this.callback = callback
        this.itemId = itemId
    }

    /**
     * Global search: callback receives UI state and failures through the binder, and auxiliary
     * receives each page of results.
     */
    constructor(repository: GlobalSearchListBinder, callback: UnaryFunction, itemId: String, auxiliary: UnaryFunction) {
        this.kind = SEARCH_COMPLETED
        this.repository = repository
        this.callback = callback
        this.itemId = itemId
        this.auxiliary = auxiliary
    }

    /**
     * Article list: auxiliary supplies Gson and the article DAO, and repository receives the page.
     */
    constructor(auxiliary: KBAPIRepo, repository: FourArgFunction, itemId: String, callback: UnaryFunction) {
        this.kind = ARTICLES_FETCH
        this.auxiliary = auxiliary
        this.repository = repository
        this.itemId = itemId
        this.callback = callback
    }

    /**
     * Used for kinds without a dedicated overload, such as layouts, layout rules and validation
     * rules, where the caller passes kind itself.
     */
    constructor(repository: Any, itemId: String, auxiliary: Any, callback: UnaryFunction, kind: Int) {
        this.kind = kind
        this.repository = repository
        this.itemId = itemId
        this.auxiliary = auxiliary
        this.callback = callback
    }

    /**
     * Kinds 4 to 7 have no named constant in this file and are matched by literal value.
     * Validation rules and kind 7 report null instead of the exception. Attachment failures call
     * the no-argument auxiliary, and ticket-list failures go to auxiliary rather than to callback.
     */
    override fun onException(e: ZDPortalException) {
        when(kind) {
            LAYOUTS_RESPONSE -> (callback as LayoutsRenderHandler).invoke(e)
            VALIDATION_RULES_RESPONSE -> (callback as AddEditTicketCallback).invoke(null)
            SEARCH_COMPLETED -> (repository as GlobalSearchListBinder).invokeOnFail(callback as UnaryFunction, e)
            7 -> (callback as UnaryFunction).invoke(null)
            5 -> (callback as TicketThreadCallback).invoke(e)
            6 -> (callback as TicketThreadCallback).invoke(e)
            4 -> (callback as TicketReplyCallback).invoke(e)
            ATTACHMENTS_FETCH -> (auxiliary as NoArgFunction).invoke()
            TICKETS_LIST_RESPONSE -> (auxiliary as MultiCaseLambda).invoke(e)
            KB_CATEGORY_RESPONSE -> {
                // Any error code other than 101 clears every table of the knowledge base database
                // before the failure is reported, while code 101 leaves stored data in place.
                if(e.errorCode != 101){
                    (repository as KBAPIRepo).kbDatabase.clearAllTables()
                }
                (callback as UnaryFunction).invoke(e)
            }
            // Both kinds behave the same as the else branch and pass the exception to callback.
            ARTICLES_RESPONSE -> (callback as UnaryFunction).invoke(e)
            COMMUNITY_TOPIC_DETAIL_FETCH -> (callback as UnaryFunction).invoke(e)
            else -> (callback as UnaryFunction).invoke(e)
        }
    }

    /**
     * Gson serialises the API comment and parses it back as TicketCommentEntity, which copies the
     * fields whose JSON names match. The code then sets type and ticketId, inserts the entity, and
     * hands auxiliary the row read back by id rather than the in-memory entity.
     */
    override fun onTicketComment(ticketComment: TicketComment) {
        val db = (repository as TicketRepository).database
        val gson = (repository as TicketRepository).gson
        val entity = gson.fromJson(gson.toJson(ticketComment), TicketCommentEntity::class.java)
        entity.type = "comment"
        entity.ticketId = itemId
        db.ticketCommentDao().insertTicketComment(entity)
        (auxiliary as TicketReplyCallback).invoke(db.ticketCommentDao().getTicketComment(entity.id))
    }

    /**
     * Here itemId is the comment id. The local row is removed only once the server reports the
     * deletion, and then auxiliary is notified.
     */
    override fun onCommentDeleted() {
        (repository as TicketRepository).database.ticketCommentDao().deleteTicketComment(itemId)
        (auxiliary as NoArgCallback).invoke()
    }

    /**
     * itemId serves as the thread id when the row just inserted is read back for the callback.
     */
    override fun onThreadDetailsCallback(ticketThread: TicketThread) {
        val db = (repository as TicketRepository).database
        db.insertTicketThread(ticketThread)
        (auxiliary as TicketThreadCallback).invoke(db.ticketThreadDao().getTicketThread(itemId))
    }

    /**
     * A full ticket page has exactly 20 items: receiving 20 sets moreAvailable to true, and
     * receiving 19 leaves it false. An empty page is not rendered but is reported to auxiliary as
     * exception 104 with the message "No data".
     */
    override fun onTicketsListDownloaded(ticketList: TicketsList) {
        val entityList = (repository as TicketRepository).gson.fromJson<List<Any?>>((repository as TicketRepository).gson.toJson(ticketList.data), TicketListType().type)
        var moreAvailable = false
        if (entityList.isNotEmpty()) {
            ticketList.data?.let {
                if (it.size == 20) moreAvailable = true
            }
            (callback as TicketsListRenderHandler).invoke(entityList, moreAvailable, itemId)
        } else {
            (auxiliary as MultiCaseLambda).invoke(ZDPortalException(104, "No data"))
        }
    }

    /**
     * Topic pages hold 25 items, so exactly 25 marks more as available. The third argument passed
     * to repository is always false here.
     */
    override fun onCommunityTopicsDownloaded(topicsList: DeskTopicsList) {
        val moreAvailable = topicsList.data.size == 25

        val apiRepo = auxiliary as CommunityAPIRepo
        val entityList = apiRepo.gsonObj
            .fromJson<MutableList<TopicEntity>>(
                apiRepo.gsonObj.toJson(topicsList.data),
                TopicsListType().type
            )
        (repository as FourArgFunction).invoke(entityList, moreAvailable, false, itemId)
    }

    /**
     * A null topic is reported through callback as exception 104 with the message "No data", and
     * nothing is stored.
     */
    override fun onCommunityTopicDetailsDownloaded(topic: CommunityTopic?) {
        if (topic != null) {
            val apiRepo = auxiliary as CommunityAPIRepo
            val topicEntity =
                apiRepo.gson.fromJson(apiRepo.gson.toJson(topic), TopicEntity::class.java)

            val topicDb = apiRepo.getCommunityDatabase()
                .deskTopicDAO() as TopicDaoImpl
            val database = topicDb.database
            // The read of the stored row and the write of the merged entity share one transaction.
            // endTransaction in finally ends it even if something throws, and the changes are
            // rolled back unless setTransactionSuccessful has been reached.
            database.beginTransaction()
            try {
                val dbtopicEntity = topicDb.getTopic(itemId)

                // Only a topic that is already stored is rewritten. It keeps its rowId and
                // latestCommentTime, is marked as detailsFetched, and has its viewCount raised by
                // one, so "41" becomes "42". A topic not stored locally is not inserted, but it is
                // still passed to repository.
                dbtopicEntity?.let {
                    topicEntity?.rowId = dbtopicEntity.rowId
                    topicEntity?.detailsFetched = true
                    topicEntity?.latestCommentTime = dbtopicEntity.latestCommentTime
                    var count = topicEntity?.viewCount
                    if (count != null) {
                        // A viewCount that is not numeric makes parseInt throw
                        // NumberFormatException, which leaves the transaction without success.
                        count = (Integer.parseInt(count) + 1).toString()
                    }

                    topicEntity?.viewCount = count
                    topicDb.insertTopic(topicEntity)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }

            (repository as TwoArgFunction).invoke(topicEntity, true)
        } else {
            (callback as UnaryFunction).invoke(ZDPortalException(104, "No data"))
        }
    }

    override fun onAttachmentsDownloaded(attachmentsList: ASAPAttachmentsList) {
        // A null or empty list deletes the stored attachments for itemId and calls auxiliary
        // instead of passing on an empty list.
        if(attachmentsList.data.isNullOrEmpty()){
            (repository as KBAPIRepo).kbDatabase.deskArticleAttachmentsDAO().apply {
                deleteAttachments(itemId)
            }
            (auxiliary as NoArgFunction).invoke()
        } else {
            (callback as UnaryFunction).invoke(attachmentsList.data)
        }
    }

    /**
     * For each rule, the showSections keys found in SupportedFields.sectionAliases are replaced by
     * their mapped names. The rules are then cached and passed to callback.
     */
    override fun onLayoutRulesDownloaded(layoutRulesList: LayoutRulesList) {
        val map = HashMap<String, ArrayList<LayoutRule>?>()
        val sectionAliases = SupportedFields.sectionAliases
        val ticketRepository = repository as TicketRepository
        ticketRepository.prefUtil?.orgId?.let {
            // Section aliases are only remapped for this one organisation
            if(60006847101L == it) {
                for (rule in layoutRulesList.data) {
                    // The loop iterates over a toList copy so that removing and appending to
                    // showSections does not disturb the iteration. Each aliased key moves to the
                    // end as its mapped value, so [a, b] with the alias b→x becomes [a, x].
                    rule.fieldConditions.forEach { ruleCondition ->
                        ruleCondition.actions.showSections.toList().forEach { key ->
                            val realSectionKey = sectionAliases[key]
                            if (!realSectionKey.isNullOrEmpty()) {
                                ruleCondition.actions.showSections.remove(key)
                                (ruleCondition.actions.showSections as ArrayList<String>).add(sectionAliases[key]!!)
                            }
                        }
                    }
                }
            }
        }
        // detailsCache stores a one-entry map from itemId to the rules under the auxiliary string
        // key, and it replaces any earlier map for that key.
        map[itemId] = layoutRulesList.data
        ticketRepository.detailsCache[auxiliary as String] = map
        (callback as UnaryFunction).invoke(layoutRulesList.data)
    }

    /**
     * When layouts or its data is null, nothing is cached and the handler is not called.
     */
    override fun onLayoutsDownloaded(layouts: Layouts?) {
        layouts?.data?.let {
            (repository as TicketRepository).layoutsCache[itemId] = it
            (auxiliary as LayoutsRenderHandler).invoke(it)
        }
    }

    /**
     * Validation rules are cached in threadCache rather than detailsCache, under the auxiliary
     * string key and with itemId inside the map.
     */
    override fun onValidationRulesDownloaded(validationRulesList: ValidationRulesList) {
        val map = HashMap<String, ArrayList<ValidationRule>>()
        map[itemId] = validationRulesList.data
        (repository as TicketRepository).threadCache[auxiliary as String] = map
        (callback as AddEditTicketCallback).invoke(validationRulesList.data)
    }

    /**
     * Only ARTICLES_RESPONSE takes the article branch, and every other kind treats repository as a
     * GlobalSearchListBinder.
     */
    override fun onSearchCompleted(responsePayload: JsonObject?) {
        when(kind) {
            ARTICLES_RESPONSE -> {
                repository as ArticleSearchBinder
                repository.apply {
                    // A response whose query no longer equals the binder's current searchString is
                    // ignored, so a slower earlier query cannot replace results for a newer one. A
                    // null payload is ignored as well.
                    if (itemId == searchString) {
                        if (responsePayload != null) {
                            // oldListData becomes a snapshot of currentListData before the new
                            // articles are handed to auxiliary.
                            repository.oldListData.clear()
                            repository.oldListData.addAll(repository.currentListData)
                            val articlesList = gson.fromJson(responsePayload, KBArticlesList::class.java)
                            (auxiliary as UnaryFunction).invoke(articlesList)
                        }
                    }
                }
            }
            else -> {
                repository as GlobalSearchListBinder
                if (itemId == repository.searchString) {
                    val listData = responsePayload?.get("data")?.asJsonArray
                    // An empty data array shows the noData state. A missing array leaves listData
                    // null, which skips this branch and delivers an empty result instead.
                    if (listData?.size() == 0) {
                        (callback as UnaryFunction).invoke(ZPlatformUIProtoConstants.ZPUIStateType.noData)
                    } else {
                        // Search pages hold 50 results. Exactly 50 enables load more and advances
                        // fromOffset by 50, for example from 0 to 50, while fewer results mark the
                        // end.
                        repository.searchLoaded = listData?.size() == 50
                        if (repository.searchLoaded) run {
                            repository.fromOffset += 50
                        }
                        val result = mutableListOf<ZPlatformContentPatternData>()
                        if (listData != null) {
                            // Each element's id becomes the content key, and requireNonNull throws
                            // NullPointerException for an element without an id.
                            for (jsonElement in listData) {
                                (jsonElement as JsonObject?)?.let { data ->
                                    result.add(
                                        ZPlatformContentPatternData(
                                            Objects.requireNonNull<String>(data["id"]?.asString),
                                            data
                                        )
                                    )
                                }
                            }
                        }
                        // Results are appended to currentListData, so each page accumulates after
                        // the earlier ones.
                        repository.currentListData.addAll(result)
                        (auxiliary as UnaryFunction).invoke(result)
                        repository.uiHandler?.enableLoadMore(repository.searchLoaded)
                    }
                }
            }
        }
    }

    /**
     * Article pages hold 50, and exactly 50 sets hasNext. Null or empty data skips the database
     * write and passes an empty list with hasNext set to false.
     */
    override fun onArticlesDownloaded(articlesList: KBArticlesList) {
        var hasNext = false
        val apiRepo = auxiliary as KBAPIRepo
        var articleDetails: ArrayList<KBArticle> = arrayListOf()
        if(!articlesList.data.isNullOrEmpty()){
            if(articlesList.data.size == 50){
                hasNext = true
            }
            // Gson converts the API articles into the list type given by ArticlesListType before
            // they are inserted.
            val articlesJson = apiRepo.gsonObj.toJson(articlesList.data)
            articleDetails = apiRepo.gsonObj.fromJson(
                articlesJson, ArticlesListType().type)
            apiRepo.kbDatabase.deskKBArticleDAO().apply {
                insertArticles(articleDetails)
            }
        }
        (repository as FourArgFunction).invoke(articleDetails, hasNext, false, itemId)
    }

    /**
     * The category's children become the list data. parseCategories receives it together with
     * itemId, auxiliary, callback and two false flags.
     */
    override fun onKBCategoryDownloaded(asapKBCategory: KBCategory) {
        val kbCategoriesList = KBCategoriesList()
        kbCategoriesList.data = asapKBCategory.child
        (repository as KBAPIRepo).parseCategories(itemId, asapKBCategory, kbCategoriesList, auxiliary as TriArgCallback,
            callback as UnaryFunction, false, false)
    }

}

/**
 * These kind codes are set by the constructors and matched in onException and onSearchCompleted.
 * Every constant must stay distinct, and none may take the values 4 to 7, which onException
 * matches directly.
 */
const val LAYOUTS_RESPONSE = 8

const val VALIDATION_RULES_RESPONSE = 9;

const val SEARCH_COMPLETED = 10

const val ARTICLES_RESPONSE = 2;

const val KB_CATEGORY_RESPONSE = 12

const val TICKETS_LIST_RESPONSE = 3

const val ATTACHMENTS_FETCH = 11

const val COMMUNITY_TOPIC_DETAIL_FETCH = 1
const val COMMUNITY_TOPIC_RESPONSE = 0
const val ARTICLES_FETCH = 13
