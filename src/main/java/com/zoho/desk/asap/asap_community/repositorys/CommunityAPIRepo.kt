/*
 * Serves the community screens with topics, categories, comments, drafts, follows and user
 * achievements. Each method either answers from cached fields or the local category and topic
 * tables, or builds a query map and passes a callback object to the community or users API. That
 * callback later calls the caller's onSuccess or onFailure. Many of these callbacks are also given
 * this repository, which gives them the shared fields such as draftsList, myFollowingUsers,
 * preference and createTopicCategoryList. getRootCategories, and getTopics when it may use the
 * cache, hand back locally stored rows before the network request is sent.
 */
package com.zoho.desk.asap.asap_community.repositorys

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalUsersAPI
import com.zoho.desk.asap.api.localdata.ApiResponseHandler
import com.zoho.desk.asap.api.localdata.ProfileDetailsDao
import com.zoho.desk.asap.api.response.ASAPUsersList
import com.zoho.desk.asap.api.response.CommunityPreference
import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.api.response.DeskTopicsList
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_community.databinders.BinderActionHandler
import com.zoho.desk.asap.asap_community.databinders.ResultForwardingHandler
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.localdata.CommunityCategoryDaoImpl
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase
import com.zoho.desk.asap.asap_community.utils.CommunitySdkManager
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.localdata.WidgetCacheCallbacks
import unnamed.ConfigurableHolder
import unnamed.DeleteCallback
import unnamed.IpcClient
import unnamed.RootCategoriesCallback
import unnamed.SessionInfo
import unnamed.TopicsPageCallback
import unnamed.c80
import unnamed.chg
import unnamed.cn6
import unnamed.es1
import unnamed.fqd
import unnamed.g1e
import unnamed.j6b
import unnamed.o29
import unnamed.ok3
import unnamed.om6
import unnamed.um6
import unnamed.xm6
import unnamed.ym6

class CommunityAPIRepo(private val context: Context) {
    /**
     * Local store used by getCategories, getTopics, getRootCategories, the category-follow checks
     * and the raw child-category query; clearOldData does not touch it.
     */
    var communityDatabase: DeskCommunityDatabase = DeskCommunityDatabase.getInMemoryDatabase(context)
    val prefUtil: ZohoDeskPrefUtil = ZohoDeskPrefUtil.getInstance(context)
    private var mCommunityList : ArrayList<CommunityCategoryEntity> = arrayListOf()
    private var followingCategoryIdsList : List<String> = arrayListOf()
    /**
     * Users followed by the current user; isFollowing fetches them again only while this is null
     * or its data is empty.
     */
    var myFollowingUsers : ASAPUsersList ?= null
    val gson = Gson()
    private var communityUtil: CommunitySdkManager = CommunitySdkManager()
    /**
     * Cached drafts: getMyDraftTopics answers page one from here once isDraftsFetched is true, and
     * updateDrafts keeps it in step with local saves and publishes.
     */
    var draftsList : DeskTopicsList = DeskTopicsList()
    var gsonObj = Gson()
    var isDraftsFetched = false
    /**
     * While null, syncPreferences goes to the server, and defaultTopicType and
     * landingPagePreference read as empty strings.
     */
    var preference: CommunityPreference ?= null
    /**
     * Null means not loaded, and empty means loaded with no categories;
     * getCreateTopicCommunityList treats these two cases differently.
     */
    var createTopicCategoryList : ArrayList<CommunityCategoryEntity> ?= null
    /**
     * Each subscriber created in getRootCategories is passed to this object.
     */
    private var compositeDisposable = ok3()
    companion object {
        private var INSTANCE: CommunityAPIRepo? = null
        // Creates the shared repository on the first call only; later calls return it and ignore
        // their context argument.
        fun getInstance(context: Context): CommunityAPIRepo {
            return INSTANCE ?: CommunityAPIRepo(context).also {
                INSTANCE = it
            }
        }
    }

    /**
     * Resets the per-session caches to empty or null, and marks drafts as not fetched. The
     * preference is kept, and so are the category rows in the database.
     */
    fun clearOldData(){
        mCommunityList = arrayListOf()
        followingCategoryIdsList = arrayListOf()
        draftsList = DeskTopicsList()
        isDraftsFetched = false
        myFollowingUsers = null
        createTopicCategoryList = null
    }

    /**
     * Requests one page of participants starting at from; limit goes both into the query and into
     * the callback holder.
     */
    fun getTopicParticipants(topicId : String, from : Int , limit: Int, onSuccess:(topicId: String, topicParticList: ArrayList<*>) -> Unit , onFailure: (e: ZDPortalException) -> Unit){
        val queryParams = hashMapOf<String, String?>(
            "from" to from.toString(),"limit" to limit.toString()
        )
        ZDPortalCommunityAPI.getTopicParticipants(ConfigurableHolder(limit, onSuccess, onFailure), topicId, queryParams)
    }

    /**
     * Makes no API call: non-empty local rows go to onSuccess with hasMore false, while null or
     * empty rows give error 104 "No data".
     */
    fun getCategories(categoryId : String, onSuccess: (categories: List<CommunityCategoryEntity>, hasMore: Boolean) -> Unit, onFailure: (e: ZDPortalException) -> Unit){
        val data  = communityDatabase.getViewableCommunityCategories(categoryId)
        if(data != null && data.isNotEmpty()) {
            onSuccess.invoke(data, false)
        }
        else{
            onFailure.invoke(ZDPortalException(104,"No data"))
        }
    }

    fun getCommunityCategoryDetails(categId: String?, onSuccess: (categ: CommunityCategoryEntity) -> Unit, onFailure: (e: ZDPortalException) -> Unit) {
        ZDPortalCommunityAPI.getCommunityCategory(CommunityEntityCallback(this, onSuccess, onFailure, 2),
            categId, null)
    }

    /**
     * isFollowing is the current state, so true sends an unfollow and false sends a follow; one
     * callback object serves both requests.
     */
    fun followCategory(id: String?, isFollowing: Boolean, onSuccess: () -> Unit, onFailure: (e: ZDPortalException) -> Unit) {
        val callback = FollowResultCallback(this, id, onSuccess, onFailure, isFollowing, 0)
        if(isFollowing) {
            ZDPortalCommunityAPI.unFollowCategory(callback, id,null)
        } else {
            ZDPortalCommunityAPI.followCategory(callback, id,null)
        }
    }

    /**
     * As in followCategory, true means the topic is already followed and sends an unfollow.
     */
    fun followTopic(id: String?, isFollowing: Boolean, onSuccess: () -> Unit, onFailure: (e: ZDPortalException) -> Unit) {
        val callback = TopicActionCallback(onSuccess, this, id, onFailure, 1)
        if(isFollowing) {
            ZDPortalCommunityAPI.unFollowTopic(callback, id,null)
        } else {
            ZDPortalCommunityAPI.followTopic(callback,id,null)
        }
    }

    fun voteTopic(id: String?, onSuccess: () -> Unit, onFailure: (e: ZDPortalException) -> Unit) {
        ZDPortalCommunityAPI.voteTopic(TopicActionCallback(onSuccess, this, id, onFailure, 0), id, null)
    }

    /**
     * Unlike followCategory, the flag here is the wanted action: true sends a follow and false an
     * unfollow.
     */
    fun followUnFollowCommunityUser(userId   : String?,isFollow : Boolean,onSuccess: () -> Unit, onFailure: (e: ZDPortalException) -> Unit) {
        val callback = FollowResultCallback(this, userId, onSuccess, onFailure, isFollow, 1)
        if(isFollow) {
            ZDPortalUsersAPI.followUser(userId,callback, hashMapOf())
        } else {
            ZDPortalUsersAPI.unFollowUser(userId,callback, hashMapOf())
        }
    }

    fun moveTopic(onSuccess: () -> Unit, onFailure: (e: ZDPortalException) -> Unit, topicId: String, categoryId: String) {
        ZDPortalCommunityAPI.moveTopic(CommunityActionCallback(onSuccess, onFailure, 0), topicId, categoryId,null)
    }

    /**
     * Only topicId goes into the request; isDraft and categoryId, with this repository, are handed
     * to the callback alone.
     */
    fun deleteTopic(
        topicId : String,
        categoryId : String?,
        isDraft : Boolean = false,
        onSuccess:()->Unit,
        onFailure:(e: ZDPortalException)->Unit
    ){
        val callback = SessionInfo(this, topicId, isDraft, categoryId, onSuccess, onFailure, 5)
        ZDPortalCommunityAPI.deleteTopic(callback, topicId, null)
    }

    fun getUserGameAchievements(userId: String?, onSuccess: (userGameAchievements: Any) -> Unit, onFailure: (e: ZDPortalException) -> Unit){
        val callback = PortalCallbackDispatcher(onFailure, onSuccess, 1)
        ZDPortalUsersAPI.getUserGameAchievements(callback, userId, hashMapOf())
    }

    fun getScoreBoard(userId: String?, onSuccess: (userAchievements: Any) -> Unit, onFailure: (e: ZDPortalException) -> Unit) {
        val callback = PortalCallbackDispatcher(onFailure, onSuccess, 4)
        ZDPortalUsersAPI.getScoreBoard(callback, userId, hashMapOf())
    }

    /**
     * Comment pages have a fixed size of 25, sorted descending; from sets the starting offset sent
     * to the server.
     */
    fun getTopicComments(from: Int,topicId: String, onSuccess: (topicId : String, commentDetailsEntities: ArrayList<CommunityTopicCommentEntity>) -> Unit, onFailure: (e: ZDPortalException) -> Unit) {
        val queryParams = hashMapOf<String, String?>(
            "from" to from.toString(),
            "limit" to "25",
            "isDescending" to "true"
        )
        ZDPortalCommunityAPI.getTopicComments(ProfileDetailsDao(this, onFailure, onSuccess), topicId, queryParams)
    }

    /**
     * Picks one of four requests from the ids given: a replyId edits that reply; otherwise a
     * commentId with isEdit edits the comment, and a commentId without isEdit adds a reply to it;
     * with neither id, a new top-level comment is added. Edits report through the entity callback,
     * and additions through the details callback, which also gets categoryId and commentId.
     */
    fun addOrUpdateComment(
        topicId: String?, commentId: String?, replyId :String?, categoryId: String?, isEdit: Boolean, commentData: HashMap<String, Any>,
        onSuccess: (comment: Any) -> Unit, onFail: (p1: ZDPortalException) -> Unit) {
        val addCommentCallback = DetailsCallbackHandler(this, categoryId, commentId, onSuccess, onFail, 0)
        val callback = CommunityEntityCallback(this, onSuccess, onFail, 1)
        // isRequested is Unit once a reply edit has been sent and null otherwise, so the later
        // branches run only when replyId is null.
        var isRequested = if(replyId != null) {
            ZDPortalCommunityAPI.editTopicCommentReply(callback, commentData, topicId, commentId, replyId, null)
            Unit
        } else
            null
        if(isRequested == null) {
            // The when gives null only for a null commentId; in every other case it holds the
            // result of the request call it made.
            isRequested = when(commentId){
                null -> null
                else -> if(isEdit) ZDPortalCommunityAPI.editTopicComment(callback, commentData, topicId, commentId, null) else ZDPortalCommunityAPI.addTopicCommentReply(addCommentCallback, commentData, topicId, commentId,null)
            }
            if(isRequested == null)
                // Adds a new top-level comment when neither earlier branch made a request.
                ZDPortalCommunityAPI.addTopicComment(addCommentCallback, commentData, topicId,  null)
        }
    }

    fun deleteTopicComment(topicId: String?, commentId: String?, replyId: String?, onSuccess: () -> Unit, onFailure: (p1: ZDPortalException) -> Unit) {
        val callback = CommunityActionCallback(onSuccess, onFailure,1)
        // A null or empty replyId deletes the whole comment; otherwise only that reply under
        // commentId is deleted.
        if(TextUtils.isEmpty(replyId)) {
            ZDPortalCommunityAPI.deleteTopicComment(callback, topicId, commentId, null)
        } else {
            ZDPortalCommunityAPI.deleteTopicCommentReply(callback, topicId, commentId, replyId, null)
        }
    }

    fun getRelatedArticlesByTopicID(context: Context, topicId: String, onSuccess: (articles: List<*>) -> Unit, onFailure: (e: ZDPortalException) -> Unit) {
        val callback = PortalCallbackDispatcher(onFailure, onSuccess, 3)
        // At most 5 articles, in the knowledge-base locale that DeskCommonUtil picks for this
        // context.
        val articlesQueryParams =  hashMapOf(
            "limit" to "5",
            "locale" to DeskCommonUtil.getInstance().getKBLocaleToSend(context)
        )
        ZDPortalCommunityAPI.getRelatedArticlesWithTopic(topicId, callback, articlesQueryParams)
    }

    fun getTopic(topicId: String, isPermaLink: Boolean, onSuccess: (communityTopicDetails: TopicEntity, topicModificationsInfo: Any?) -> Unit, onFailure: (e: ZDPortalException) -> Unit, ) {
        val queryParams = hashMapOf<String, String?>()
        val topicCallback = ZDPortalCallbackHandler(this, topicId, onSuccess, onFailure)
        // For a permalink, topicId is sent as the permalink query value and attachments are not
        // asked for; a plain id asks for the details with attachments.
        if(isPermaLink){
            queryParams["permalink"] = topicId
            ZDPortalCommunityAPI.getTopicByPermaLink(topicCallback, queryParams)
        }else {
            queryParams["include"] = "attachments"
            ZDPortalCommunityAPI.getTopicDetails(topicCallback, topicId, queryParams)
        }
    }

    /**
     * Builds the topic-list query from whichever filters are non-null and picks one of three
     * endpoints: by-user, unreplied or general. The defaults give 25 topics sorted by createdTime,
     * newest first.
     */
    fun getTopics(
        userId: String?= null, categoryId: String ?= "-1", isSticky: Boolean = false, type: String ?= null, label: String ?= null,  sortBy: String ?= "createdTime", isDescending: Boolean ?= true, from: Int,  needToInsert: Boolean ?= false, limit: Int = 25, tag : String? = null, onSuccess: (details: ArrayList<TopicEntity>, fromCall: Boolean, pagination:  Boolean) -> Unit, onFailure: (e: ZDPortalException) -> Unit ) {
        // Only on the first page with needToInsert true are cached rows matching categoryId, type
        // and label handed over first, with fromCall false and pagination true; an empty cache
        // hands over nothing, and the request is sent either way.
        if(from == 1 && needToInsert == true) {
            val list =
                communityDatabase.deskTopicDAO()
                    .getTopicsByFilter(categoryId, type, label)
            if(list.isNotEmpty()) {
                onSuccess.invoke(list, false, true)
            }
        }
        // UNREPLIEDPOSTS is never sent as a type parameter; it selects the unreplied endpoint
        // instead.
        val isUnrepliedURLCall = type != null && type == "UNREPLIEDPOSTS"
        val queryParams = hashMapOf<String, String?>(
            "from" to from.toString(),
            "limit" to limit.toString(),
        )
        sortBy?.let {
            queryParams["sortBy"] = it
        }
        when(isUnrepliedURLCall) {
            true -> {}
            else -> type?.let {
                queryParams["type"] = it
            }
        }
        isDescending?.let {
            queryParams["isDescending"] = it.toString()
        }
        label?.let {
            queryParams["label"] = it
        }
        tag?.let {
            queryParams["tagName"] = it
        }
        // The callback gets needToInsert, from and the same categoryId, type and label used for
        // the cache lookup above.
        val topicList = TopicsPageCallback(
            this, needToInsert, from, categoryId,
            type, label, onSuccess, limit,
            onFailure,
        )
        // A non-empty userId sends the query built so far to the by-user endpoint, so categoryId
        // and isSticky are never added on that path.
        if(!TextUtils.isEmpty(userId)) ZDPortalCommunityAPI.getTopicsByUser(topicList, userId, queryParams)
        else {
            if (categoryId != null && categoryId != "-1"){
                queryParams["categoryId"] = categoryId
            }else{
                // Fallback for a null or "-1" categoryId: with a non-blank department id and
                // stored root ids {A, B}, categoryId=A is sent, as the first element the stored
                // collection yields; with a blank department id, no categoryId is sent.
                val departmentId = prefUtil.getDepartmentId()
                if(departmentId != null && departmentId.isNotBlank() && prefUtil.getCommunityRootCategIds() != null && prefUtil.getCommunityRootCategIds().isNotEmpty()){
                    queryParams["categoryId"] = prefUtil.getCommunityRootCategIds().iterator().next()
                }
            }
            // isSticky is sent only when true, so false and absent mean the same thing to the
            // server.
            if (isSticky) {
                queryParams["isSticky"] = isSticky.toString()
            }
            if(isUnrepliedURLCall) ZDPortalCommunityAPI.getUnrepliedTopics(topicList, queryParams) else ZDPortalCommunityAPI.getTopics(topicList,queryParams)
        }
    }

    fun getCreateTopicCommunityList(onSuccess: (list : List<CommunityCategoryEntity>) -> Unit, onFailure: (p1: ZDPortalException) -> Unit){
        // A null list starts a root-category load through callback wrappers, an empty list reports
        // error 104, and a filled list is returned at once with no request.
        when {
            createTopicCategoryList == null -> {
                getRootCategories(
                    RootCategoriesCallback(this, onSuccess, onFailure, 4),
                    ResultForwardingHandler(2, onFailure)
                )
            }
            createTopicCategoryList?.isEmpty() == true -> {
                onFailure.invoke(ZDPortalException(104, "No data"))
            }
            else -> {
                onSuccess.invoke(createTopicCategoryList!!)
            }
        }
    }

    fun getMostPopDisTopics(
        categoryId : String?, type: String, from: Int, limit: Int,
        onSuccess: (li : ArrayList<TopicEntity>, from : Int , hasNext : Boolean) -> Unit, onFailure: (e: ZDPortalException) -> Unit
    ) {
        // Unlike getTopics, a null categoryId here always uses the root-category fallback, with no
        // "-1" sentinel.
        val queryParams = hashMapOf<String, Any?>(
            "from" to from.toString(),"limit" to limit.toString()
        )
        if(categoryId == null) {
            val departmentId = prefUtil.getDepartmentId()
            if(departmentId.isNotBlank() && prefUtil.getCommunityRootCategIds() != null && prefUtil.getCommunityRootCategIds().isNotEmpty())
                queryParams["categoryId"] = prefUtil.getCommunityRootCategIds().iterator().next()
        } else {
            queryParams["categoryId"] = categoryId
        }

        val topicList = IpcClient(onSuccess, this, limit, onFailure, 11)
        // Only the exact string "mostDiscussedTopics" selects most-discussed; every other value,
        // including null-like or misspelt ones, selects most-popular.
        if(type.equals("mostDiscussedTopics")) ZDPortalCommunityAPI.getMostDiscussedTopics(topicList, queryParams) else ZDPortalCommunityAPI.getMostPopularTopics(topicList, queryParams)
    }

    fun searchTopics(
        searchStr: String, from: Int, type: String?,
        categoryId : String?, sortOption : String?, onSuccess: (topics : List<TopicEntity>, totalCount : Int, from : Int , hasNext : Boolean) -> Unit, onFailure: (e: ZDPortalException) -> Unit
    ) {
        // Results come in pages of 25; searchStr is passed both to the query and to the result
        // callback.
        val queryParams = hashMapOf<String, Any?>(
            "searchStr" to searchStr,"from" to from.toString(),"limit" to "25")
        if (type != null) {
            queryParams["type"] = type
        }
        val isDepartmentTopic = categoryId == null
        if(!isDepartmentTopic){
            queryParams["categoryId"] = categoryId
        }
        if (isDepartmentTopic){
            val departmentId = prefUtil.getDepartmentId()
            if(departmentId != null && departmentId.isNotBlank() && prefUtil.getCommunityRootCategIds() != null && prefUtil.getCommunityRootCategIds().isNotEmpty()){
                queryParams["categoryId"] = prefUtil.getCommunityRootCategIds().iterator().next()
            }
        }
        // Sort codes map as follows: "122335" sends createdTime ascending, "122334" sends
        // createdTime descending, and any other non-null code sends relevance; a null sortOption
        // sends no sort parameters at all.
        if (sortOption != null) {
            when (sortOption) {
                "122335" -> {
                    queryParams["sortBy"] = "createdTime"
                    queryParams["isDescending"] = "false"
                }
                "122334" -> {
                    queryParams["sortBy"] = "createdTime"
                    queryParams["isDescending"] = "true"
                }
                else -> {
                    queryParams["sortBy"] = "relevance"
                    queryParams["isDescending"] = "false"
                }
            }
        }
        ZDPortalCommunityAPI.searchTopics(ZDPortalCallbackHandler(onSuccess, this, searchStr, onFailure), queryParams)
    }

    fun getMyDraftTopics(from: Int, onSuccess: (topicsList: DeskTopicsList, hasNext: Boolean) -> Unit, onFailure: (e: ZDPortalException) -> Unit) {
        // Page one after a fetch is answered from draftsList: a count of 0 gives error 104,
        // otherwise hasNext is data size below count (for example, 25 held with count 40 gives
        // true). Any other page, or page one before a fetch, goes to the server in pages of 25.
        if(from == 1 && isDraftsFetched) {
            val apiResponse = if(draftsList.count == 0) null else draftsList
            apiResponse?.let {
                onSuccess.invoke(it, it.data.size < it.count)
            } ?: run {
                onFailure.invoke(ZDPortalException(104, "No data"))
            }
        }
        else {
            val queryParams = hashMapOf<String, String?>(
                "from" to from.toString(),
                "limit" to "25",
            )
            ZDPortalCommunityAPI.getTopicDraftsList(IpcClient(this, from, onSuccess, onFailure, 12), queryParams)
        }
    }

    // Unlocked child categories of the given parent, read directly from the local category table.
    fun getPublicCommunityChildCategories(categoryId: String?): List<CommunityCategoryEntity> {
        // The cast to CommunityCategoryDaoImpl reaches its database handle, so the query below can
        // run against the table directly.
        val categoryDao = communityDatabase.deskCommunityCategoryDAO() as CommunityCategoryDaoImpl
        val database = categoryDao.__db
        // One bind parameter, and lock=0 leaves out locked categories; a null categoryId binds SQL
        // NULL, and in SQL parentId = NULL matches no row, so that call returns an empty list.
        val query = fqd.c(1, "SELECT * FROM DeskCommunityCategory WHERE parentId = ? AND lock=0")
        if (categoryId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, categoryId)
        }
        // Room's check that no suspending transaction is open on this thread, because the query
        // below blocks the caller.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = database.query(query, null)
        try {
            val rowIdIndex = es1.K(cursor, "id")
            val photoUrlIndex = es1.K(cursor, "photoUrl")
            val lockIndex = es1.K(cursor, "lock")
            val nameIndex = es1.K(cursor, "name")
            val descriptionIndex = es1.K(cursor, "description")
            val postCountIndex = es1.K(cursor, "postCount")
            val parentIdIndex = es1.K(cursor, "parentId")
            val categoryIdIndex = es1.K(cursor, "categoryId")
            val commentCountIndex = es1.K(cursor, "commentCount")
            val forumCountIndex = es1.K(cursor, "forumCount")
            val isFollowingIndex = es1.K(cursor, "isFollowing")
            val followerCountIndex = es1.K(cursor, "followerCount")
            val permissionsIndex = es1.K(cursor, "permissions")
            val list = ArrayList<CommunityCategoryEntity>(cursor.count)
            while (cursor.moveToNext()) {
                val entity = CommunityCategoryEntity()
                entity.setRowId(cursor.getInt(rowIdIndex))
                entity.setPhotoUrl(if (cursor.isNull(photoUrlIndex)) null else cursor.getString(photoUrlIndex))
                // Booleans are stored as integers: any non-zero lock or isFollowing value reads as
                // true.
                entity.setLocked(cursor.getInt(lockIndex) != 0)
                entity.setName(if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex))
                entity.setDescription(if (cursor.isNull(descriptionIndex)) null else cursor.getString(descriptionIndex))
                entity.setPostCount(cursor.getInt(postCountIndex))
                entity.setParentCategoryId(if (cursor.isNull(parentIdIndex)) null else cursor.getString(parentIdIndex))
                entity.setId(if (cursor.isNull(categoryIdIndex)) null else cursor.getString(categoryIdIndex))
                entity.setCommentCount(cursor.getInt(commentCountIndex))
                entity.setSubForumCount(cursor.getInt(forumCountIndex))
                entity.setFollowing(cursor.getInt(isFollowingIndex) != 0)
                entity.setFollowersCount(cursor.getInt(followerCountIndex))
                // Permissions are stored as a string and turned back by ApiResponseHandler; a null
                // column is passed on as null.
                entity.setPermissions(ApiResponseHandler.stringToPermissions(if (cursor.isNull(permissionsIndex)) null else cursor.getString(permissionsIndex)))
                list.add(entity)
            }
            return list
        } finally {
            // The cursor is closed and query.d() runs even when reading a row throws.
            cursor.close()
            query.d()
        }
    }

    fun getUserBadges(userId: String?, fromIndex: Int, onSuccess: (obj: Any) -> Unit, onFailure: (p1: ZDPortalException) -> Unit) {
        // Badges come in pages of 10 starting at fromIndex.
        val limit = "10"
        val queryParams = hashMapOf(
            "from" to fromIndex.toString(),
            "limit" to limit,
        )
        ZDPortalUsersAPI.getUserBadges(PortalCallbackDispatcher(onFailure, onSuccess, 0), userId, queryParams)
    }

    fun getTopContributors(categId: String?,  onSuccess: (topContributors: Any) -> Unit, onFailure: (p1: ZDPortalException) -> Unit) {
        val queryParams = hashMapOf<String,String?>()
        categId?.let {
            queryParams["categoryId"] = it
        }
        // Returns at most 5 contributors, filtered by category only when categId is non-null.
        queryParams["limit"] = "5"
        ZDPortalCommunityAPI.getTopContributors(PortalCallbackDispatcher(onSuccess, onFailure, 5), queryParams)
    }

    fun syncPreferences(onSuccess: (topicTypes: ArrayList<String>) -> Unit, onFailure: (p1: ZDPortalException) -> Unit) {
        val preferenceObject = preference
        // A loaded preference answers at once with its topic types; otherwise the server is asked,
        // and the callback, which also gets this repository, delivers the result.
        if(preferenceObject != null) {
            val topicTypes = preferenceObject.topicTypes
            onSuccess.invoke(topicTypes)
        } else {
            ZDPortalCommunityAPI.getCommunityPreference(WidgetCacheCallbacks(this, onSuccess, onFailure, 2), null)
        }
    }

    fun addEditTopic(onSuccess: (topic: Any) -> Unit, onFailure: (p1: ZDPortalException) -> Unit, topicId :String?, subject : String, content : String, type : String, categoryId : String, isDraft: Boolean, tags : List<String>, attachmentIds : List<String>, notifyMe: Boolean, isAlreadyDraft: Boolean) {
        val queryParams = hashMapOf<String, String?>(
            "include" to "attachments",
        )
        // notifyMe is sent as a string, while isDraft is sent as a Boolean; tags and attachmentIds
        // go in as lists.
        val payload : HashMap<String, Any> = hashMapOf("subject" to subject, "content" to content, "type" to type, "tags" to tags, "attachmentIds" to attachmentIds, "notifyMe" to  notifyMe.toString())
        // An empty categoryId is left out of the payload rather than sent as an empty value.
        if(!TextUtils.isEmpty(categoryId)){
            payload["categoryId"] = categoryId
        }
        payload["isDraft"] = isDraft

        // A non-empty topicId updates that topic, and otherwise a new topic is created; both send
        // the same payload and ask for attachments in the response.
        if(!TextUtils.isEmpty(topicId)){
            // The update callback also gets isDraft and isAlreadyDraft, the same pair of flags
            // that updateDrafts takes.
            ZDPortalCommunityAPI.updateTopic(CommunityTopicUpdateCallback(
                isDraft, isAlreadyDraft, this, topicId, onSuccess, onFailure
            ), topicId , payload, queryParams)
        }else {
            ZDPortalCommunityAPI.addNewTopic(CommunityEntityCallback(this, onSuccess, onFailure, 0), payload, queryParams)
        }
    }

    fun getCategoryFollowers(categId: String, from: Int, onSuccess: (li: ArrayList<*>, hasMore: Boolean) -> Unit, onFailure: (p1: ZDPortalException) -> Unit) {
        val queryParams = hashMapOf(
            "from" to from.toString(),
            "limit" to "25"
        )
        // Followers come in pages of 25 starting at from.
        ZDPortalCommunityAPI.getCategoryFollowers(categId, UsersCommentsCallback(0,onSuccess, onFailure), queryParams)
    }

    fun isFollowing(userId: String?, onFollowersFetchSuccess : (p1: ArrayList<*>) -> Unit) {
        val callback = DeleteCallback(this, userId, onFollowersFetchSuccess, 2)
        // Fetches the followed users only when none are cached; the check callback is passed into
        // the fetch callback. With a cached list, the check runs at once, with no request.
        if(myFollowingUsers?.data.isNullOrEmpty()) {
            ZDPortalUsersAPI.myFollowedUsers(WidgetCacheCallbacks(onFollowersFetchSuccess, this, callback,1), hashMapOf())
        } else {
            callback.invoke()
        }
    }

    // Emits the locally cached categories, then refreshes them from the server.
    fun getRootCategories(onSuccess: (categories: List<CommunityCategoryEntity>, hasMore: Boolean) -> Unit, onFailure: (p1: ZDPortalException) -> Unit) {
        val disposables = compositeDisposable
        // Local rows are read through a flowable with a null parent id, then subscribed on g1e.b
        // and observed on c80.a before reaching the caller.
        val categoriesFlowable = communityDatabase.getViewableCommunityCategoriesFlowable(null)
        val subscribeScheduler = g1e.b
        chg.R(subscribeScheduler, "scheduler is null")
        val subscribedFlowable = cn6(categoriesFlowable, subscribeScheduler, categoriesFlowable !is um6)
        val observeScheduler = c80.a
        // When c80.a is null, the method falls through to j6b.m, and neither the subscription nor
        // the network request is made.
        if (observeScheduler != null) {
            val bufferSize = om6.a
            chg.e0(bufferSize, "bufferSize")
            val observedFlowable = xm6(subscribedFlowable, observeScheduler, bufferSize)
            val onCategoriesLoaded = BinderActionHandler(onSuccess, 3)
            val onSubscribe = ym6.INSTANCE
            chg.R(onSubscribe, "onSubscribe is null")
            // Rows from the local stream reach onSuccess through BinderActionHandler; errors from
            // that stream go to an empty handler, so onFailure hears only about the network
            // request.
            val subscriber = o29(
                { categories: List<CommunityCategoryEntity> -> onCategoriesLoaded.invoke(categories) },
                { _: Throwable -> },
                onSubscribe
            )
            observedFlowable.a(subscriber)
            disposables.b(subscriber)
            // The network refresh starts right after subscribing; its callback gets this
            // repository and both caller callbacks.
            ZDPortalCommunityAPI.getCommunityCategories(WidgetCacheCallbacks(this, onFailure, onSuccess, 3), null)
            return
        }
        j6b.m("scheduler == null")
    }

    val defaultTopicType: String
        get() = preference?.defaultTopicType.orEmpty()

   val landingPagePreference: String
        get() = preference?.landingPage.orEmpty()

    fun isCategoryFollowing(categId: String?): Boolean {
        // Returns false when the category is not stored locally.
        return communityDatabase.deskCommunityCategoryDAO().getCategoryById(categId)?.isFollowing ?: false
    }

    /**
     * Checks the category, then only its direct parent; for example, when only the grandparent is
     * followed, the result is false.
     */
    fun isCategoryorParentFollowing(categId: String?): Boolean {
        val categ = communityDatabase.deskCommunityCategoryDAO().getCategoryById(categId)
        if(categ != null && categ.isFollowing) {
            return true
        } else if(categ?.parentCategoryId != null) {
            return communityDatabase.deskCommunityCategoryDAO().getCategoryById(categ.parentCategoryId).isFollowing
        }
        return false
    }

    val rootCategories: List<CommunityCategoryEntity>?
        get() = communityDatabase.getViewableCommunityCategories(null)

    // isDraft: the topic already was a draft; isSaveAsDraft: the topic is being saved as a draft now.
    fun updateDrafts(data : CommunityTopic, isDraft: Boolean, isSaveAsDraft : Boolean){
        // Newly saved as a draft, the topic goes to the front and count rises by one; the fourth
        // combination, with neither flag set, changes nothing.
        if(isSaveAsDraft  && !isDraft){
            draftsList.data?.add(0, data)
            draftsList.count ++
        }else if(isSaveAsDraft && isDraft){
            // A draft saved again as a draft moves to the front, and count stays the same.
            var pos = -1
            for((index,d) in draftsList.data.withIndex()){
                if(d.id == data.id){
                    pos = index
                    break
                }
            }
            // If the id is not in draftsList, pos stays at -1 and nothing is removed.
            if(pos != -1) draftsList.data.removeAt(pos)
            draftsList.data.add(0, data)
        }else if(!isSaveAsDraft && isDraft){
            // A draft published as a topic is removed by id, and count drops by one whether or not
            // the id was found.
            var pos = -1
            for((index,d) in draftsList.data.withIndex()){
                if(d.id == data.id){
                    pos = index
                    break
                }
            }
            if(pos != -1) draftsList.data.removeAt(pos)
            draftsList.count --
        }
    }

    fun getCommunityUser(userId: String, onSuccess: (p1: Any) -> Unit, onFailure: (p1: ZDPortalException) -> Unit) {
        // The user details come back through the same dispatcher class used for badges,
        // achievements and the score board.
        val callback = PortalCallbackDispatcher(onFailure, onSuccess, 2)
        ZDPortalUsersAPI.getUserDetails(userId, callback, hashMapOf())

    }

}
