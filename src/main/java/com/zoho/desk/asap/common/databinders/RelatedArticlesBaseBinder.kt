/*
 * Binds a list of related knowledge-base articles. Subclasses supply the articles through
 * fetchRelatedArticles, getZPlatformListData turns them into pattern data, and bindListItem fills
 * each row with a file icon and the article title. When a row is tapped, doPerform records the
 * KBArticle, calls onArticleClicked and starts navigation. The navigation bundle, built by
 * getBundle, carries that article's id and title. selectedArticle is the shared state, so
 * doPerform must set it before getBundle reads it.
 */
package com.zoho.desk.asap.common.databinders

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.response.KBArticle
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

/**
 * Both callbacks default to no-ops; onLoaded runs each time article data is delivered to the list,
 * whether it comes from the cache or from a fetch.
 */
abstract class RelatedArticlesBaseBinder(
    context: Context,
    val onArticleClicked: () -> Unit = {},
    val onLoaded: () -> Unit = {},
) : ZDPortalListBinder(context) {

    var selectedArticle: KBArticle? = null
    var lastArticlePattern: String? = null

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        // An action that carries no ZPlatformContentPatternData holding a KBArticle leaves null
        // here; only the article actions below read it.
        selectedArticle = (data as? ZPlatformContentPatternData)?.data as? KBArticle
        // Both action keys open the article detail, and the click callback runs before navigation
        // starts.
        if (actionKey == "openArticleDetail" || actionKey == "zpRelatedArticleClicked") {
            onArticleClicked()
            navHandler?.startNavigation(
                ZPlatformNavigationData.invoke().add().passData(
                    getBundle(
                        actionKey
                    )
                ).build()
            )
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        return super.getBundle(actionKey).apply {
            if (actionKey == "openArticleDetail" || actionKey == "zpRelatedArticleClicked") {
                // Values are taken from selectedArticle as doPerform set it; when it is null, both
                // strings are stored as null.
                putString("articleId", selectedArticle?.id)
                putString("articleTitle", selectedArticle?.title)
                putBoolean(
                    "isHideSideMenu",
                    isHideSideMenu()
                )
            }
        }
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    ) {
        // A request with no search text and no load-more reuses currentListData once it holds
        // rows. A search, a load-more or an empty cache always goes to fetchRelatedArticles.
        if (search == null && currentListData.isNotEmpty() && !isLoadMore) {
            onListSuccess(currentListData)
            onLoaded()
            return
        }
        // Fetched articles are converted with parsePatternData before they reach the list, and
        // onLoaded fires only after that success.
        fetchRelatedArticles(search, {
            onListSuccess(parsePatternData(it))
            onLoaded()
        }, {})
    }

    // Implemented by subclasses to load articles for searchStr, which is null for the default
    // list; the success list is what the list displays.
    abstract fun fetchRelatedArticles(
        searchStr: String?,
        onSuccess: (ArrayList<KBArticle>) -> Unit,
        onFailure: (ASAPError) -> Unit
    )

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        // Initialization completes right after the base setup, because no data has to load before
        // the list asks for items.
        onSuccess()
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val article = (data.data as? KBArticle)
        for (item in items) {
            when (item.key) {
                "zpIcon",
                "zparticleicon" -> {
                    // Icon views get accessibility disabled and show the same file drawable for
                    // every article.
                    item.setBasicAccessibilityData(
                        null,
                        null,
                        ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY
                    )
                    item.setImageData(
                        null, deskCommonUtil.getDrawable(
                            context,
                            R.drawable.zdp_ic_file
                        ), null, null
                    )
                }
                "zpDescription",
                "zparticledescription" -> {
                    // A payload that is not a KBArticle passes null as the text.
                    item.setData(article?.title)
                }
            }
        }
        return items
    }
}
