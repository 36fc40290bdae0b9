/*
 * Serves knowledge-base data by pairing a local article and category store with requests to
 * ZDPortalKBAPI. Many list methods first read stored rows for the current locale and pass any hits
 * to onSuccess at once, then build request parameters and hand a result handler to the API; most
 * handlers receive this repository along with the callbacks and paging values. A caller can
 * therefore get onSuccess with cached rows before the network request is even sent. Shared state
 * is the single instance from getInstance, its database, the preference holder that supplies the
 * department id, and the locale id from KBCacheHolder, which scopes both queries and requests.
 */
package com.zoho.desk.asap.kb.repositorys

import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalKBAPI
import com.zoho.desk.asap.api.response.KBCategoriesList
import com.zoho.desk.asap.api.response.KBCategory
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_community.repositorys.CommunityActionCallback
import com.zoho.desk.asap.asap_community.repositorys.PortalCallbackDispatcher
import com.zoho.desk.asap.asap_community.repositorys.UsersCommentsCallback
import com.zoho.desk.asap.asap_community.repositorys.ZDPortalCallbackHandler
import com.zoho.desk.asap.asap_tickets.repositorys.ContentCallback
import com.zoho.desk.asap.kb.entities.DataConverter
import com.zoho.desk.asap.kb.entities.KBArticleBaseEntity
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase
import com.zoho.desk.asap.kb.localdata.KBArticleDAOImpl
import com.zoho.desk.asap.kb.utils.KBCacheHolder
import unnamed.CursorUtils
import unnamed.FourArgCallback
import unnamed.MapUtils
import unnamed.NoArgFunction
import unnamed.PreparedQuery
import unnamed.SessionInfo
import unnamed.TriArgCallback
import unnamed.TwoArgFunction
import unnamed.UnaryFunction
import unnamed.UserList

/**
 * Entry point for knowledge-base reads and actions; each public method takes success and failure
 * callbacks instead of returning a value.
 */
class KBAPIRepo(val context: Context) {

    companion object {
        /**
         * Created on the first getInstance call and kept for the process; later calls return it
         * and ignore the context they pass.
         */
        private var instance: KBAPIRepo? = null

        fun getInstance(context: Context): KBAPIRepo {
            if (instance == null) {
                instance = KBAPIRepo(context)
            }
            return instance!!
        }
    }

    /**
     * Built once per repository from its context; every DAO read, the category sync and the local
     * search below go through it.
     */
    var kbDatabase: DeskKBDatabase = DeskKBDatabase.getInMemoryDatabaseDeskKBDatabase(context)
    /**
     * Supplies departmentId, which getRootCategories and searchArticles add as a filter only when
     * it is non-empty.
     */
    internal var prefUtil: ZohoDeskPrefUtil = ZohoDeskPrefUtil.getInstance(context)
    var gsonObj: Gson = Gson()

    /**
     * Reads stored articles for the category and the current locale. A non-empty list goes to
     * onSuccess with both flags passed through unchanged. An empty list reports error 104 only
     * when isRefreshing is false; when it is true nothing is reported, and both callers send a
     * network request in that case, which decides the outcome.
     */
    private fun fetchLocalCategories(categoryId: String?, onSuccess: TriArgCallback, onFailure: UnaryFunction<ZDPortalException>, isRefreshing: Boolean, isLoadMoreAvail: Boolean) {
        val articlesList = kbDatabase.deskKBDAO().getArticlesByCategory(categoryId, KBCacheHolder.getInstance().getLocaleId(context))
        if (articlesList.isNotEmpty()) {
            onSuccess(articlesList, isRefreshing, isLoadMoreAvail)
        } else {
            if (!isRefreshing) {
                onFailure(ZDPortalException(104, "No data"))
            }
        }
    }

    /**
     * Stores a category response, then reports what the database holds. With skipSync true, the
     * entities returned by syncKBCategories go straight to onSuccess and the store is not re-read.
     * Otherwise the article list for categoryId is read back and reported; an empty read gives
     * error 104. The refreshing flag is always false here, so these results count as final rather
     * than provisional.
     */
    fun parseCategories(categoryId: String?, categoryNode: KBCategory?, kbCategoriesList: KBCategoriesList?,
                        onSuccess: TriArgCallback, onFailure: UnaryFunction<ZDPortalException>, skipSync: Boolean, isLoadMoreAvail: Boolean) {

        val gson = Gson()
        // Covers a null response, a null data list and an empty list alike; all three take the
        // delete branch.
        if (kbCategoriesList?.data != null && kbCategoriesList.data!!.isNotEmpty()) {
            val kbCategoryEntityList: ArrayList<KBCategoryEntitiy> = kbDatabase.syncKBCategories(categoryId, categoryNode, kbCategoriesList.data!!, skipSync)
            if (skipSync) {
                onSuccess(kbCategoryEntityList, false, isLoadMoreAvail)
                return
            }
        } else {
            // TextUtils.isEmpty treats null and "" the same, so a root-level call with no category
            // id clears every stored row, not just one category.
            if (TextUtils.isEmpty(categoryId)) {
                kbDatabase.deskKBDAO().deleteAll()
            } else {
                kbDatabase.deskKBDAO().deleteBySolutionId(categoryId)
            }
        }

        // Re-read after the sync or delete so the caller receives the database's current contents
        // rather than the raw response.
        val articlesList = kbDatabase.deskKBDAO().getArticlesByCategory(categoryId, KBCacheHolder.getInstance().getLocaleId(context))
        if (articlesList.isEmpty()) {
            onFailure(ZDPortalException(104, "No data"))
        } else {
            onSuccess(articlesList, false, isLoadMoreAvail)
        }
    }

    /**
     * Sends article feedback straight to the server; nothing is cached or updated locally, and
     * onSuccess takes no arguments.
     */
    fun articleFeedback(articleId: String?, localeId: String?, data: HashMap<String, String>,
                        onSuccess: NoArgFunction, onFailure: UnaryFunction<ZDPortalException>) {
        val usersCommentsCallback = CommunityActionCallback(onSuccess, onFailure, 2)
        ZDPortalKBAPI.articleFeedback(usersCommentsCallback, articleId, localeId, data, null)
    }

    /**
     * Returns the stored article only when its answer body is present; a stored row without an
     * answer still triggers a fetch. The local lookup uses articleId as given, also when it holds
     * a permalink. The permalink request sends no locale, while the id request uses the current
     * one.
     */
    fun getArticle(articleId: String, isPermaLink: Boolean, onSuccess: UnaryFunction<KBArticleBaseEntity>, onFailure: UnaryFunction<ZDPortalException>) {
        val kbCategoryEntitiy = kbDatabase.deskKBArticleDAO().getArticle(articleId, KBCacheHolder.getInstance().getLocaleId(context))
        if (kbCategoryEntitiy?.answer != null) {
            onSuccess(kbCategoryEntitiy)
            return
        }

        val articleDetailsHandler = ArticleDetailsHandler(this, onSuccess, onFailure, 0)
        if (isPermaLink) {
            val params = HashMap<String, String>()
            params["permalink"] = articleId
            ZDPortalKBAPI.getArticleDetailsWithPermalink(articleDetailsHandler, params)
        } else {
            ZDPortalKBAPI.getArticleDetails(articleDetailsHandler, articleId, KBCacheHolder.getInstance().getLocaleId(context), null)
        }
    }

    /**
     * Attachments always come from the server; the handler gets this repository and the article id
     * with the callbacks.
     */
    fun getArticleAttchments(articleId: String?, localeId: String?, onSuccess: UnaryFunction<ArrayList<Any>>, onFailure: NoArgFunction) {
        val attachmentResultHandler = ZDPortalCallbackHandler(onSuccess, this, articleId, onFailure)
        ZDPortalKBAPI.getArticleAttachments(attachmentResultHandler, articleId, localeId, null)
    }

    /**
     * Fetches one page of up to 50 comments, newest first; from is sent as the start index, so the
     * caller advances it by the page size for later pages.
     */
    fun getArticleComments(articleId: String?, localeId: String?, from: Int, onSuccess: TwoArgFunction<ArrayList<Any>, Any>,
                           onFailure: UnaryFunction<ZDPortalException>) {
        val params = HashMap<String, String>()
        params["from"] = from.toString()
        params["limit"] = "50"
        params["sortBy"] = "-commentedTime"
        ZDPortalKBAPI.getArticleComments(UsersCommentsCallback(1, onSuccess, onFailure), articleId, localeId, params)
    }

    /**
     * On the first page (from == 1), stored articles for the category are shown first with
     * isLoadMoreAvail true; the request is sent for every page, so the first page may reach
     * onSuccess twice. Later pages skip the local read.
     */
    fun getArticles(categoryId: String, from: Int, onSuccess: TriArgCallback, onFailure: UnaryFunction<ZDPortalException>) {
        if (from == 1) {
            val articlesList = kbDatabase.deskKBArticleDAO().getArticlesByCategory(categoryId, KBCacheHolder.getInstance().getLocaleId(context))
            if (articlesList.isNotEmpty()) {
                onSuccess(articlesList, false, true)
            }
        }
        // The returned map is written to below, so singleEntryMap must return a mutable map.
        val params = MapUtils.singleEntryMap("categoryId", categoryId)
        params["from"] = from.toString()
        params["limit"] = "50"
        params["locale"] = KBCacheHolder.getInstance().getLocaleId(context)
        val contentCallback = ContentCallback(this, from, categoryId, onFailure, onSuccess)
        ZDPortalKBAPI.getArticlesList(contentCallback, params)
    }

    /**
     * Tag search always goes to the server; without a categoryId it searches across categories,
     * with pages of 50 in the current locale.
     */
    fun getArticlesByTags(categoryId: String?, tag: String, from: Int, onSuccess: TriArgCallback, onFailure: UnaryFunction<ZDPortalException>) {
        val params = HashMap<String, String>()
        params["tag"] = tag
        params["from"] = from.toString()
        if (categoryId != null) {
            params["categoryId"] = categoryId
        }
        params["limit"] = "50"
        params["locale"] = KBCacheHolder.getInstance().getLocaleId(context)
        ZDPortalKBAPI.articlesSearchByTag(ArticlesListHandler(this, onFailure, onSuccess, 0), params)
    }

    /**
     * Serves a sorted article list, short-circuiting from KBCacheHolder only for the five-item
     * preview: a cached list for that type and category with limit == 5 is returned with both
     * flags false and no request is sent. Example: "popularArticles", limit 5 and a cached list
     * gives an immediate onSuccess; the same call with limit 10 sends sortBy "-likeCount". An
     * unknown articleType has no cache and sorts by "-createdTime".
     */
    fun getArticlesWithSortBy(categoryId: String?, from: Int, limit: Int, articleType: String, onSuccess: TriArgCallback, onFailure: UnaryFunction<ZDPortalException>) {

        val cacheData: ArrayList<KBArticleEntity>? = when (articleType) {
            "mostViewedArticles" -> KBCacheHolder.getInstance().mostViewedArticlesCache.get(categoryId)
            "recentArticles" -> KBCacheHolder.getInstance().recentArticlesCache.get(categoryId)
            "popularArticles" -> KBCacheHolder.getInstance().popularArticlesCache.get(categoryId)
            else -> null
        }
        if(limit == 5 && !cacheData.isNullOrEmpty()) {
            onSuccess(cacheData, false, false)
            return
        }
        var sort = "-createdTime"
        if (articleType == "popularArticles") {
            sort = "-likeCount"
        } else if (articleType == "mostViewedArticles") {
            sort = "-viewCount"
        }

        // Both null and "-1" mean no category filter; the handler still receives the original
        // categoryId, "-1" included.
        val categoryIdTemp = if (categoryId == null || categoryId == "-1") null else categoryId

        val params = HashMap<String, String>()
        params["from"] = from.toString()
        params["limit"] = limit.toString()
        params["locale"] = KBCacheHolder.getInstance().getLocaleId(context)
        params["sortBy"] = sort
        // Asks the server to include articles from subcategories as well.
        params["includeChildCategoryArticles"] = "true"
        if (categoryIdTemp != null) {
            params["categoryId"] = categoryIdTemp
        }
        ZDPortalKBAPI.getArticlesList(UserList(this, limit, articleType, categoryId, onSuccess, onFailure), params)
    }

    /**
     * Shows stored data for the category first, using isFirstNav as the refreshing flag. The tree
     * request is sent only when isFirstNav is true; when it is false the caller gets only local
     * rows, or error 104 if there are none.
     */
    fun getCategories(categoryId: String, isFirstNav: Boolean, onSuccess: TriArgCallback, onFailure: UnaryFunction<ZDPortalException>) {
        fetchLocalCategories(categoryId, onSuccess, onFailure, isFirstNav, false)
        val params = HashMap<String, String>()
        params["locale"] = KBCacheHolder.getInstance().getLocaleId(context)
        params["hasArticles"] = "true"
        val handler = ZDPortalCallbackHandler(this, categoryId, onSuccess, onFailure, 12)
        if (isFirstNav) {
            params["include"] = "sectionsCount,articlesCount,allArticleCount"
            ZDPortalKBAPI.getKBCategoriesTree(handler, categoryId, params)
        }
    }

    /**
     * Resolves a category by permalink in the current locale, asking for section and article
     * counts; onSuccess carries no data.
     */
    fun getCategoryWithPermaLink(permaLink: String, onSuccess: UnaryFunction<Unit>, onFailure: UnaryFunction<ZDPortalException>) {
        val params = HashMap<String, String>()
        params["permalink"] = permaLink
        params["include"] = "sectionsCount,articlesCount,allArticleCount"
        params["locale"] = KBCacheHolder.getInstance().getLocaleId(context)
        params["hasArticles"] = "true"

        val articleDetailsHandler = ArticleDetailsHandler(this, onFailure, onSuccess, 1)

        ZDPortalKBAPI.getKBCategoryWithPermalink(articleDetailsHandler, params)
    }

    /**
     * Asks for up to 6 neighbouring articles. The locale comes from KBCacheHolder, not from
     * articleData, and a null articleData sends a null id.
     */
    fun getPrevNextArticles(articleData: KBArticleEntity?, onSuccess: TriArgCallback, onFailure: UnaryFunction<ZDPortalException>) {
        val params = HashMap<String, String>()
        val articleLocale = KBCacheHolder.getInstance().getLocaleId(context)
        params["limit"] = "6"
        val articlesListHandler = ArticlesListHandler(this, onFailure, onSuccess, 1)
        ZDPortalKBAPI.getPrevNextArticles(articleData?.id, articleLocale, articlesListHandler, params)
    }

    /**
     * Fetches up to 5 related articles; the locale goes both as a direct argument and in the
     * parameter map. There is no local lookup.
     */
    fun getRelatedArticles(articleId: String?, articleLocale: String, categoryId: String?, onSuccess: UnaryFunction<ArrayList<Any>>, onFailure: UnaryFunction<ZDPortalException>) {
        val params = HashMap<String, String>()
        params["locale"] = articleLocale
        params["limit"] = "5"
        if (categoryId != null) {
            params["categoryId"] = categoryId
        }
        val portalCallbackDispatcher = PortalCallbackDispatcher(onFailure, onSuccess, 9)
        ZDPortalKBAPI.getRelatedArticles(articleId, articleLocale, portalCallbackDispatcher, params)
    }

    /**
     * On the first page, stored root-level rows (null category) are shown with refreshing true, so
     * an empty store reports no error and the network request decides. Later pages go to the
     * server only, with fromIdx and limit passed to the handler for paging.
     */
    fun getRootCategories(fromIdx: Int, limit: Int, onSuccess: TriArgCallback, onFailure: UnaryFunction<ZDPortalException>) {
        if (fromIdx == 1) {
            fetchLocalCategories(null, onSuccess, onFailure, true, false)
        }
        val params = HashMap<String, String>()
        params["locale"] = KBCacheHolder.getInstance().getLocaleId(context)
        val categoriesHandler = CategoriesHandler(this, onSuccess, onFailure, fromIdx, limit)
        // isEmpty returned false, so departmentId is non-null for the !! below.
        if (!TextUtils.isEmpty(prefUtil.departmentId)) {
            params["departmentId"] = prefUtil.departmentId!!
        }
        params["from"] = fromIdx.toString()
        params["limit"] = limit.toString()
        params["hasArticles"] = "true"
        params["include"] = "sectionsCount,articlesCount,allArticleCount"
        ZDPortalKBAPI.geRootKBCategories(categoriesHandler, params)
    }

    /**
     * Searches in two stages: on the first page, a LIKE query over stored article summaries,
     * bodies and titles in the current locale, then always a server search. Local matches reach
     * onSuccess with flags false and true plus the search string, so the caller can tell which
     * query the results belong to.
     */
    fun searchArticles(searchString: String, from: Int, categoryId: String?,
                                isKeywordMetricsNeeded: Boolean, onSuccess: FourArgCallback<ArrayList<KBArticleBaseEntity>, Boolean, Boolean, String?>,
                                onFailure: UnaryFunction<ZDPortalException>) {

        if (from == 1) {
            // Search the locally stored articles first so results show before the network call returns
            val articleDAO = kbDatabase.deskKBArticleDAO()
            val localeId = KBCacheHolder.getInstance().getLocaleId(context)
            // The cast is needed to reach the converter and the raw database; it throws
            // ClassCastException if the DAO is any other implementation.
            val articleDAOImpl = articleDAO as KBArticleDAOImpl
            val dataConverter: DataConverter = articleDAOImpl.dataConverter
            val database = articleDAOImpl.database
            val searchQuery = PreparedQuery.acquire(4,
                    "SELECT * FROM SolutionDetails WHERE (summary LIKE ?  or solution LIKE ? or solutionTitle LIKE ?) AND (localeId = ?)")
            // The search string is wrapped in wildcards for all three LIKE slots, so it matches
            // anywhere within a field; each of the four placeholders must be
            // bound, in order, before the query runs.
            searchQuery.bindString(1, "%$searchString%")
            searchQuery.bindString(2, "%$searchString%")
            searchQuery.bindString(3, "%$searchString%")
            searchQuery.bindString(4, localeId)
            // Room's check that this blocking query does not run inside a suspending transaction.
            database.assertNotSuspendingTransaction()
            // Runs synchronously on the calling thread, so a call with from == 1 blocks until the
            // local search finishes.
            val cursor: Cursor = database.query(searchQuery, null)
            val articlesList = try {
                // Column positions are looked up by name once, before the loop, so each row is
                // read by index.
                val rowIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "_id")
                val modifiedTimeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "modifiedTime")
                val solutionColumn = CursorUtils.getColumnIndexOrThrow(cursor, "solution")
                val summaryColumn = CursorUtils.getColumnIndexOrThrow(cursor, "summary")
                val disLikeVotesColumn = CursorUtils.getColumnIndexOrThrow(cursor, "disLikeVotes")
                val createdTimeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "createdTime")
                val likeVotesColumn = CursorUtils.getColumnIndexOrThrow(cursor, "likeVotes")
                val solutionIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "solutionId")
                val solutionTitleColumn = CursorUtils.getColumnIndexOrThrow(cursor, "solutionTitle")
                val categoryIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "categoryId")
                val likeOrDislikeColumn = CursorUtils.getColumnIndexOrThrow(cursor, "likeOrDislike")
                val localeIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "localeId")
                val permaLinkColumn = CursorUtils.getColumnIndexOrThrow(cursor, "permaLink")
                val authorColumn = CursorUtils.getColumnIndexOrThrow(cursor, "author")
                val tagsColumn = CursorUtils.getColumnIndexOrThrow(cursor, "tags")
                val webUrlColumn = CursorUtils.getColumnIndexOrThrow(cursor, "webUrl")
                val categoryNameColumn = CursorUtils.getColumnIndexOrThrow(cursor, "categoryName")
                val rootCategoryIdColumn = CursorUtils.getColumnIndexOrThrow(cursor, "rootCategoryId")
                // Sized from the cursor's row count, so the list does not grow while rows are
                // added.
                val list = ArrayList<KBArticleBaseEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    val entity: KBArticleBaseEntity = KBArticleEntity()
                    // Text columns map SQL NULL to null explicitly; the id and vote-count columns
                    // are read with getInt directly.
                    entity.rowId = cursor.getInt(rowIdColumn)
                    entity.modifiedTime = if (cursor.isNull(modifiedTimeColumn)) null else cursor.getString(modifiedTimeColumn)
                    entity.answer = if (cursor.isNull(solutionColumn)) null else cursor.getString(solutionColumn)
                    entity.summary = if (cursor.isNull(summaryColumn)) null else cursor.getString(summaryColumn)
                    entity.dislikeCount = cursor.getInt(disLikeVotesColumn)
                    entity.createdTime = if (cursor.isNull(createdTimeColumn)) null else cursor.getString(createdTimeColumn)
                    entity.likeCount = cursor.getInt(likeVotesColumn)
                    entity.id = if (cursor.isNull(solutionIdColumn)) null else cursor.getString(solutionIdColumn)
                    entity.title = if (cursor.isNull(solutionTitleColumn)) null else cursor.getString(solutionTitleColumn)
                    entity.categoryId = if (cursor.isNull(categoryIdColumn)) null else cursor.getString(categoryIdColumn)
                    entity.likeOrDislike = cursor.getInt(likeOrDislikeColumn)
                    entity.locale = if (cursor.isNull(localeIdColumn)) null else cursor.getString(localeIdColumn)
                    entity.permalink = if (cursor.isNull(permaLinkColumn)) null else cursor.getString(permaLinkColumn)
                    val author = if (cursor.isNull(authorColumn)) null else cursor.getString(authorColumn)
                    // Author and tags are stored as strings and turned back into objects through
                    // the DAO's DataConverter.
                    entity.author = dataConverter.toAuthor(author)
                    val tags = if (cursor.isNull(tagsColumn)) null else cursor.getString(tagsColumn)
                    entity.tags = dataConverter.toTags(tags)
                    val webUrl = if (cursor.isNull(webUrlColumn)) null else cursor.getString(webUrlColumn)
                    entity.webUrl = webUrl
                    val categoryName = if (cursor.isNull(categoryNameColumn)) null else cursor.getString(categoryNameColumn)
                    entity.categoryName = categoryName
                    val rootCategoryId = if (cursor.isNull(rootCategoryIdColumn)) null else cursor.getString(rootCategoryIdColumn)
                    entity.rootCategoryId = rootCategoryId
                    list.add(entity)
                }
                // The list is the value of the try expression and becomes articlesList.
                list
            } finally {
                // Runs even if a column lookup or row read throws, so the cursor is always closed
                // and the query released.
                cursor.close()
                searchQuery.release()
            }
            // An empty local result reports nothing; the server search below still runs and
            // decides the outcome.
            if (articlesList.isNotEmpty()) {
                onSuccess(articlesList, false, true, searchString)
            }
        }

        // Server search uses pages of 50 in the current locale, with optional category and
        // department filters.
        val params = MapUtils.singleEntryMap("searchStr", searchString)
        params["from"] = from.toString()
        params["limit"] = "50"
        params["locale"] = KBCacheHolder.getInstance().getLocaleId(context)
        if (categoryId != null) {
            params["categoryId"] = categoryId
        }
        if (!TextUtils.isEmpty(prefUtil.departmentId)) {
            params["departmentId"] = prefUtil.departmentId!!
        }
        // The handler receives the search string with onSuccess, in the same way the local results
        // carry it.
        ZDPortalKBAPI.searchArticles(ZDPortalCallbackHandler(this, onSuccess, searchString, onFailure), isKeywordMetricsNeeded, params)
    }

    /**
     * Likes and dislikes use separate endpoints but share one SessionInfo handler, which is told
     * which vote was cast through isLike.
     */
    fun voteArticle(articleId: String?, localeId: String?, isLike: Boolean, onSuccess: NoArgFunction, onFailure: UnaryFunction<ZDPortalException>) {
        val votedRequest = SessionInfo(this, articleId, isLike, localeId, onSuccess, onFailure, 6)
        if (isLike) {
            ZDPortalKBAPI.likeArticle(votedRequest, articleId, localeId, null)
        } else {
            ZDPortalKBAPI.dislikeArticle(votedRequest, articleId, localeId, null)
        }
    }
}
