/*
 * Keeps knowledge-base categories, articles, attachments and widget articles in a Room database
 * opened through SQLCipher, and merges server responses into it. Category trees from the server
 * are first flattened by addChildrenCategories into entities with running positions.
 * syncKBCategories then either inserts them outright or compares them with the stored rows by id:
 * at root level it deletes, inserts and updates, while for a sub-category it replaces the rows and
 * removes articles of categories that are no longer returned. The other methods adjust single
 * articles, replace an article's attachments and turn keywords into LIKE patterns for
 * related-article search, all through one lazily built shared instance.
 */
package com.zoho.desk.asap.kb.localdata

import android.content.Context
import android.database.sqlite.SQLiteException
import android.text.TextUtils
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.zoho.desk.asap.api.response.KBCategory
import com.zoho.desk.asap.asap_community.localdata.CommunityDbMigration
import com.zoho.desk.asap.kb.entities.DataConverter
import com.zoho.desk.asap.kb.entities.KBArticleAttachmentEntity
import com.zoho.desk.asap.kb.entities.KBArticleBaseEntity
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.nio.charset.StandardCharsets

/**
 * Version 4 is reached from older files through the three migrations registered in the companion,
 * one per version step.
 */
@Database(
    entities = [KBArticleEntity::class, KBCategoryEntitiy::class, KBArticleAttachmentEntity::class,
        ZDPWidgetArticleEntity::class],
    version = 4,
    exportSchema = true
)
@TypeConverters(DataConverter::class)
abstract class DeskKBDatabase : RoomDatabase() {

    abstract fun deskKBArticleDAO(): KBArticleDAO

    abstract fun deskWidgetArticleDAO(): ZDPWidgetArticleDAO

    abstract fun deskKBDAO(): SolutionDetailsQuery

    abstract fun deskArticleAttachmentsDAO(): KBArticleAttachmentDAO

    /**
     * Used only to copy a KBCategory into a KBCategoryEntitiy through a JSON round trip in the
     * insert fallback of syncKBCategories.
     */
    private val gsonObj = Gson()

    /**
     * Returns the value that lookupLocale gives for the id, falling back to the id itself when
     * that value is null or empty, so callers always get a non-null string.
     */
    fun getParentCategId(id: String): String {
        val parentCatId = deskKBDAO().lookupLocale(id)
        return if (TextUtils.isEmpty(parentCatId)) {
            id
        } else parentCatId!!
    }

    /**
     * Each key is put only when its list has rows, so a category with nothing stored yields an
     * empty map. Callers must test for missing keys rather than empty lists; the cast assumes the
     * DAO hands back an ArrayList.
     */
    fun getCategoryAndSolutionList(categoryId: String?, locale: String?): HashMap<*, *> {
        val categoryEntityList: ArrayList<KBCategoryEntitiy> =
            deskKBDAO().getArticlesByCategory(categoryId, locale) as ArrayList<KBCategoryEntitiy>
        val articleBaseList: ArrayList<KBArticleBaseEntity> =
            deskKBArticleDAO().getCategoryArticles(categoryId, locale)
        val kbCategList: HashMap<String, Any> = HashMap()
        if (categoryEntityList.size > 0) kbCategList["categoryList"] = categoryEntityList
        if (articleBaseList.size > 0) kbCategList["solutionList"] = articleBaseList
        return kbCategList
    }

    fun syncKBCategories(
        categId: String?,
        categoryNode: KBCategory?,
        categoryResponses: ArrayList<KBCategory>,
        skipSync: Boolean
    ): ArrayList<KBCategoryEntitiy> {
        // Flattens the whole response tree, numbering positions from 0.
        val kbArticleEntities: ArrayList<KBCategoryEntitiy> =
            addChildrenCategories(
                categId,
                categoryResponses,
                ArrayList<KBCategoryEntitiy>(), 0
            ) as ArrayList<KBCategoryEntitiy>
        // With skipSync the flattened rows are inserted without reading or deleting what is
        // already stored.
        if (skipSync) {
            deskKBDAO().insertArticles(kbArticleEntities)
            return kbArticleEntities
        }
        val existingArticles: ArrayList<KBCategoryEntitiy> =
            deskKBDAO().getCategoriesByRootId(categId) as ArrayList<KBCategoryEntitiy>
        val unrequiredKbArticles: ArrayList<KBCategoryEntitiy> =
            ArrayList<KBCategoryEntitiy>()
        // A stored category whose non-null id is absent from the new list is queued for deletion;
        // for example, stored A, B, C against new A, C queues B. The inner loop also stamps
        // categId onto every new entity, once per stored row.
        for (articleEntitiy in existingArticles) {
            var exists = false
            for (i in kbArticleEntities.indices) {
                val categAddedNow: KBCategoryEntitiy = kbArticleEntities[i]
                categAddedNow.rootCategId = categId
                if (articleEntitiy.id != null && (articleEntitiy.id
                        ?: null) == kbArticleEntities[i].id
                ) {
                    exists = true
                }
            }
            if (!exists) {
                unrequiredKbArticles.add(articleEntitiy)
            }
        }
        if (TextUtils.isEmpty(categId)) {
            // Root level: merge with the stored categories instead of replacing them
            val newArticlesToadd: ArrayList<KBCategoryEntitiy> =
                ArrayList<KBCategoryEntitiy>()
            val existingArticlesToUpdate: ArrayList<KBCategoryEntitiy> =
                ArrayList<KBCategoryEntitiy>()
            // A new entity that matches a stored id takes that row's rowId, so updateArticles
            // rewrites the existing row instead of adding a duplicate; unmatched entities are
            // inserted.
            for (added in kbArticleEntities) {
                var rowEntity: KBCategoryEntitiy? = null
                var exists = false
                for (i in existingArticles.indices) {
                    if (added.id != null && (added.id
                            ?: null) == existingArticles[i].id
                    ) {
                        rowEntity = existingArticles[i]
                        exists = true
                    }
                }
                if (exists) {
                    added.rowId = rowEntity!!.rowId
                    existingArticlesToUpdate.add(added)
                } else {
                    newArticlesToadd.add(added)
                }
            }
            // Deletes run before inserts and updates, so queued rows are gone before the new set
            // is written.
            deskKBDAO().deleteArticles(unrequiredKbArticles)
            deskKBDAO().insertArticles(newArticlesToadd)
            deskKBDAO().updateArticles(existingArticlesToUpdate)
        } else {
            // For a sub-category the stored rows are cleared through deleteBySolutionId and the
            // whole flattened list is inserted again.
            deskKBDAO().deleteBySolutionId(categId)
            try {
                deskKBDAO().insertArticles(kbArticleEntities)
            } catch (e: Exception) {
                // If the insert throws, the parent node is copied and inserted on its own first
                // and the list is then retried; a second failure is swallowed, so the method still
                // returns the flattened list.
                try {
                    if (categoryNode != null) {
                        val kbCategory: KBCategoryEntitiy = gsonObj.fromJson(
                            gsonObj.toJson(
                                categoryNode
                            ), KBCategoryEntitiy::class.java
                        )
                        val categs: ArrayList<KBCategoryEntitiy> =
                            ArrayList<KBCategoryEntitiy>()
                        categs.add(kbCategory)
                        deskKBDAO().insertArticles(categs)
                    }
                    deskKBDAO().insertArticles(kbArticleEntities)
                } catch (ex: Exception) {
                }
            }
        }
        // Runs only for sub-category syncs and removes the articles of categories that dropped out
        // of the response.
        if (!TextUtils.isEmpty(categId)) dropDisabledCategoryArticles(
            existingArticles,
            kbArticleEntities
        )
        return kbArticleEntities
    }


    /**
     * All entities take the first response's rootCategoryId, so the list must not be empty, or
     * get(0) throws.
     */
    fun insertKBCategoriesByPermaLink(categoryResponses: ArrayList<KBCategory>) {
        val kbArticleEntities: ArrayList<KBCategoryEntitiy> = addChildrenCategories(
            categoryResponses.get(0).rootCategoryId,
            categoryResponses, ArrayList<KBCategoryEntitiy>(), 0
        )
        try {
            deskKBDAO().insertArticles(kbArticleEntities)
        } catch (exc: SQLiteException) {
            kbArticleEntities.get(0).parentCategoryId = null
            deskKBDAO().insertArticles(kbArticleEntities)
        }
    }

    /**
     * Walks the tree depth-first, adding each parent before its children. currentIndex is passed
     * by value, so siblings continue from their parent's count: parent P with children c1 and c2
     * and then sibling Q gives P=0, c1=1, c2=2 and Q=1.
     */
    private fun addChildrenCategories(
        rootCatgId: String?,
        categoryResponses: List<KBCategory>,
        Adapteritems: ArrayList<KBCategoryEntitiy>,
        currentIndex: Int
    ): ArrayList<KBCategoryEntitiy> {
        var currentIndex = currentIndex
        val gson: Gson = Gson()
        for (res in categoryResponses) {
            // A count made only of digits that equals zero is replaced by allArticleCount; for
            // example "0" with allArticleCount "12" stores "12". Counts that are not all digits
            // are kept as they are.
            var artCount = res.articlesCount
            if (TextUtils.isDigitsOnly(artCount)) {
                val count: Int? = Integer.valueOf(artCount!!)
                if (count != null && count.toInt() == 0) {
                    artCount = res.allArticleCount
                }
            }
            val kbCategory: KBCategoryEntitiy = gson.fromJson(
                gson.toJson(res),
                KBCategoryEntitiy::class.java
            )
            kbCategory.rootCategId = rootCatgId
            kbCategory.position = currentIndex
            kbCategory.articlesCount = artCount
            Adapteritems.add(kbCategory)
            currentIndex++
            res.child?.let {
                if (it.isNotEmpty())
                    addChildrenCategories(rootCatgId, it, Adapteritems, currentIndex)
            }
        }
        return Adapteritems
    }

    /**
     * Compares by non-null id and deletes the stored articles of every existing category that has
     * no match in the new list.
     */
    private fun dropDisabledCategoryArticles(
        existingList: List<KBCategoryEntitiy>,
        newList: ArrayList<KBCategoryEntitiy>
    ) {
        val disabledList = ArrayList<KBCategoryEntitiy?>()
        for (eExistingCateg in existingList) {
            var condMatch = false
            for (eNewCateg in newList) {
                if ((eExistingCateg.id != null && (eExistingCateg.id ?: null) == eNewCateg.id)) {
                    condMatch = true
                    break
                }
            }
            if (!condMatch) {
                disabledList.add(eExistingCateg)
            }
        }
        for (entity in disabledList) {
            deskKBArticleDAO().deleteArticlesByCategory(entity!!.id)
        }
    }

    /**
     * Stamps articleId onto each passed entity in place, then deleteAndInsert replaces that
     * article's stored attachments with this set.
     */
    fun syncArticleAttachments(
        attachmentsList: ArrayList<KBArticleAttachmentEntity>,
        articleId: String?
    ) {
        val attachmentEntityList =
            ArrayList<KBArticleAttachmentEntity>()
        for (entity in attachmentsList) {
            entity.articleId = articleId
            attachmentEntityList.add(entity)
        }
        deskArticleAttachmentsDAO().deleteAndInsert(attachmentEntityList, articleId)
    }

    /**
     * Adds one to the chosen counter and records the vote as 1 for like or 2 for dislike; for
     * example likeCount 4 with like=true becomes 5. The other counter is left unchanged.
     */
    fun updateArticleVoteCount(articleId: String?, like: Boolean, locale: String?) {
        val article = deskKBArticleDAO().getArticleById(articleId, locale)
        val voteCount = if (like) {
            article.likeCount + 1
        } else {
            article.dislikeCount + 1
        }
        if (like) {
            article.likeCount = voteCount
        } else {
            article.dislikeCount = voteCount
        }
        article.likeOrDislike = if (like) 1 else 2
        deskKBArticleDAO().updateArticle(article)
    }

    /**
     * Works as an upsert. A found row lends its rowId, so updateArticle targets it and its result
     * is returned; otherwise the article is inserted and 0 is returned.
     */
    fun updateKBArticle(updatedArticle: KBArticleEntity, locale: String?): Int {
        val previousArticle = deskKBArticleDAO().getArticleById(updatedArticle.id, locale)
        return if (previousArticle != null) {
            updatedArticle.rowId = previousArticle.rowId
            deskKBArticleDAO().updateArticle(updatedArticle)
        } else {
            deskKBArticleDAO().insertArticle(updatedArticle)
            0
        }
    }

    /**
     * The caller's array is rewritten in place. Only the first five keywords are used, and "it's"
     * becomes "%its%".
     */
    fun getRelatedArticles(
        searchString: Array<String>?,
        articleId: String?,
        locale: String?
    ): HashMap<*, *> {
        val kbCategList: HashMap<String, Any?> = HashMap()
        var articleBaseList = ArrayList<KBArticleBaseEntity>()
        if (searchString != null && searchString.isNotEmpty()) {
            // Keywords become LIKE patterns; single quotes are stripped
            for (i in searchString.indices) {
                searchString[i] =
                    "%" + searchString[i].replace("'", "") + "%"
            }
            if (searchString.size == 1) {
                articleBaseList =
                    deskKBArticleDAO().searchArticlesWithOneKeyword(articleId, searchString[0], locale)
            } else if (searchString.size == 2) {
                articleBaseList = deskKBArticleDAO().searchArticlesWithTwoKeywords(
                    articleId,
                    searchString[0],
                    searchString[1],
                    locale
                )
            } else if (searchString.size == 3) {
                articleBaseList = deskKBArticleDAO().searchArticlesWithThreeKeywords(
                    articleId,
                    searchString[0],
                    searchString[1],
                    searchString[2],
                    locale
                )
            } else if (searchString.size == 4) {
                articleBaseList = deskKBArticleDAO().searchArticlesWithFourKeywords(
                    articleId,
                    searchString[0],
                    searchString[1],
                    searchString[2],
                    searchString[3],
                    locale
                )
            } else if (searchString.size > 4) {
                articleBaseList = deskKBArticleDAO().searchArticlesWithFiveKeywords(
                    articleId,
                    searchString[0],
                    searchString[1],
                    searchString[2],
                    searchString[3],
                    searchString[4],
                    locale
                )
            }
        }
        // As in getCategoryAndSolutionList, the key is absent when no article matched.
        if (articleBaseList.isNotEmpty())
            kbCategList["solutionList"] = articleBaseList
        return kbCategList
    }


    companion object {
        private const val DB_NAME = "ASAPKB_Encrypted.db"
        /**
         * Encoded as UTF-8 bytes and handed to SupportOpenHelperFactory, which opens DB_NAME
         * through SQLCipher.
         */
        private const val PASS_PHRASE = "DB_PASSPHRASE_PLACEHOLDER"
        /**
         * Room chains these steps, so a version-1 file is migrated through 2 and 3 up to 4.
         */
        private val MIGRATION_1_2 = CommunityDbMigration(1, 2, 5)
        private val MIGRATION_2_3 = CommunityDbMigration(2, 3, 6)
        private val MIGRATION_3_4 = CommunityDbMigration(3, 4, 7)
        private var instance: DeskKBDatabase? = null
        /**
         * Synchronized, so concurrent first calls build only one instance. The native sqlcipher
         * library is loaded only on that first build, before Room opens the file. The application
         * context keeps the instance from holding an activity, and allowMainThreadQueries lets the
         * DAO calls above run on the main thread.
         */
        @Synchronized
        fun getInMemoryDatabaseDeskKBDatabase(context: Context): DeskKBDatabase {
            if (instance == null) {
                System.loadLibrary("sqlcipher")
                instance = Room.databaseBuilder(context.applicationContext,
                    DeskKBDatabase::class.java, DB_NAME)
                    .allowMainThreadQueries()
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .openHelperFactory(SupportOpenHelperFactory(PASS_PHRASE
                        .toByteArray(StandardCharsets.UTF_8)))
                    .build()
            }
            return instance as DeskKBDatabase
        }
    }
}
