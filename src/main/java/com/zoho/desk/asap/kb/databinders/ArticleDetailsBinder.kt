/*
 * Drives the detail screen for one knowledge-base article. It loads the article through KBAPIRepo
 * and binds the title, dates, HTML body, tags, attachments and related or previous/next article
 * lists into the container, plus vote, comment, share and search controls into the bottom bar. It
 * routes tapped action keys to navigation, voting and the text-to-speech or in-article-search
 * behaviour delegated to TextToSpeechImpl. initialize must run first: it reads the arguments and
 * KB configuration flags, detects a language change and renders the segments, and
 * getZPlatformHeaderData then fetches or reuses the article. Menu and dialog results come back
 * through onResultData under the request key that opened them.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.api.localdata.ApiResponseHandler
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.ZDPortalConfiguration
import com.zoho.desk.asap.common.databinders.ZDPortalAttachmentsBridge
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.TextToSpeechImpl
import com.zoho.desk.asap.common.utils.TextToSpeechInterface
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
import com.zoho.desk.asap.kb.utils.KBCacheHolder
import com.zoho.desk.asap.kb.utils.RelatedArticleScope
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import unnamed.getPatternData
import java.util.ArrayList

/**
 * Any TextToSpeechInterface member not overridden here is forwarded to one TextToSpeechImpl built
 * from the same appContext, so each binder has its own reader state.
 */
class ArticleDetailsBinder(private val appContext: Context) : ZDPortalDetailsBinder(appContext, ZDPCommonConstants.KB_ID),
    TextToSpeechInterface by TextToSpeechImpl(appContext) {

    /**
     * Holds "-1" until initialize reads the "articleId" argument; a successful fetch then replaces
     * it with the server id when that id is non-null.
     */
    var articleId: String = "-1"
    /**
     * Captured at construction; initialize compares it with the current locale to decide whether
     * the cached article must be dropped and refetched.
     */
    var articleLocale = ApiResponseHandler.getKbUtils().getCurrentLocale(context)
    var kbRepository = KBAPIRepo.getInstance(appContext)
    /**
     * When non-empty, the fetch in getZPlatformHeaderData looks the article up by this permalink
     * instead of by articleId.
     */
    private var articlePermaLink: String? = null
    var kbUtil = ApiResponseHandler.getKbUtils()
    /**
     * Null until the header fetch succeeds, and reset to null on a locale change; voting, counts,
     * sharing and event data all read it null-safely.
     */
    var articleData: KBArticleEntity? = null
    /**
     * Starts from the "articleTitle" argument and is overwritten by the fetched title; it feeds
     * the outgoing bundles and the reader's init call.
     */
    private var articleTitle: String? = null
    /**
     * Read by the attachment items in bindItems: while it is null or empty the attachment view
     * stays hidden.
     */
    var attachmentsList: List<ASAPAttachment>? = null

    /**
     * Captured in bindBottomNavigation so updateVoteCountInUI can change just these views and push
     * them back. If the bar has no such key, the reference stays null and that part of the update
     * is skipped.
     */
    private var likeIconView: ZPlatformViewData? = null
    private var dislikeIconView: ZPlatformViewData? = null
    private var likeCountView: ZPlatformViewData? = null
    private var dislikeCountView: ZPlatformViewData? = null

    private var categoryTitle:String = ""

    // Returns the shared KBCacheHolder, creating it on first use.
    private fun kbCacheHolder(): KBCacheHolder {
        // Every call in this class goes through here, so one lazily created instance is shared
        // through the static field.
        var holder = KBCacheHolder.instance
        if (holder == null) {
            holder = KBCacheHolder()
            KBCacheHolder.instance = holder
        }
        return holder
    }

    /**
     * The base class and onAction see every key first; the when then adds the screen-specific
     * reaction, and unknown keys get none. Most branches call togglePlayAndPause before navigating
     * so reading is handled before the screen changes.
     */
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        onAction(actionKey, uiHandler)
        when(actionKey) {
            "zpsearch" -> {
                togglePlayAndPause(uiHandler = uiHandler)
                // Pushes a new screen carrying getBundle(actionKey); for "zpsearch" that is just
                // the base bundle, because getBundle adds nothing for it.
                navHandler?.startNavigation(ZPlatformNavigationData().add().passData(getBundle(actionKey)).build())
            }
            "zpThumpsUp" -> {
                // 1 means like; checkAndVote does nothing if the article is not loaded or was
                // already voted on.
                checkAndVote(1)
            }
            "zpThumpsDown" -> {
                togglePlayAndPause(uiHandler = uiHandler)
                // 0 means dislike, which updateVoteCountInUI records as likeOrDislike 2.
                checkAndVote(0)
            }
            "onMenuClick" -> {
                togglePlayAndPause(uiHandler = uiHandler)
                navHandler?.startNavigation(ZPlatformNavigationData().add().passData(getBundle(actionKey)).build())
            }
            "zpArticleComment" -> {
                togglePlayAndPause(uiHandler = uiHandler)
                // The triggerAnEvent override below substitutes the permalink anyway, whatever is
                // passed here.
                triggerAnEvent(ZDPEvents.EventName.KB_COMMENTS_CLICK, ZDPEvents.EventScreen.ARTICLE_DETAIL, null, articleData?.permalink)
                navHandler?.startNavigation(ZPlatformNavigationData().add().passData(getBundle(actionKey)).build())
            }
            "zpArticleMoreClicked" -> {
                togglePlayAndPause(uiHandler = uiHandler)
                // With both vote buttons enabled, the share slot is multi-purpose. Share plus key
                // searcher opens the share/findText menu, key searcher with text reader enters
                // search or asks first, key searcher alone enters search, and otherwise the link
                // is shared. With either vote disabled, the slot only shares. Example:
                // disableArticleLike false and disableArticleDislike null are both != true, so the
                // multi-purpose path runs.
                if (kbCacheHolder().kbConfiguration?.disableArticleLike != true && kbCacheHolder().kbConfiguration?.disableArticleDislike != true) {
                    if (DeskCommonUtil.getInstance().isShareEnabled() && keySearcher) {
                        // The request key makes the chosen menu item come back to onResultData
                        // under "zpArticleMoreClicked".
                        navHandler?.startNavigation(ZPlatformNavigationData().setRequestKey(actionKey).add().passData(getBundle(actionKey)).build())
                    } else if (textToSpeechIsAvailableForDetail && keySearcher) {
                        // Goes straight into search when the listen button is shown or in-article
                        // search is available; otherwise it opens a confirmation dialog first.
                        if (listenButtonDisplayed || isInArticleSearchAvailable) {
                            inArticleState(uiHandler)
                        } else {
                            // The dialog's answer returns to onResultData under "findText".
                            navHandler?.startNavigation(ZPlatformNavigationData()
                                    .passOn()
                                    .setRequestKey("findText")
                                    .add()
                                    .setNavigationKey("asapAlertDialogScreen")
                                    .passData(getBundle("findText"))
                                    .build())
                        }
                    } else if (keySearcher) {
                        // Search state is entered only while nothing is being read aloud.
                        if (!textToSpeechIsPlaying) {
                            inArticleState(uiHandler)
                        }
                    } else {
                        // A missing webUrl shares an empty string rather than skipping the share.
                        ZPlatformNavigationData.Builder().passOn().setShareIntentData(articleData?.webUrl
                                ?: "", "text/plain").setNavigationKey("startShareAction").build().let {
                            navHandler?.startNavigation(it)
                        }
                    }
                } else {
                    // Either vote button is disabled here, so the slot always shares; search gets
                    // its own holder in bindBottomNavigation.
                    navHandler?.startNavigation(ZPlatformNavigationData.Builder().passOn().setShareIntentData(articleData?.webUrl
                            ?: "", "text/plain")
                            .setNavigationKey("startShareAction")
                            .build())
                }
            }
            "onLangChoserClick" -> {
                togglePlayAndPause(uiHandler = uiHandler)
                navHandler?.startNavigation(ZPlatformNavigationData().add().passData(getBundle(actionKey)).build())
            }
            "zpListenClick" -> {
                // Only logs an event in this when; no navigation or reader call follows.
                triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_LISTEN_CLICK, ZDPEvents.EventScreen.ARTICLE_DETAIL, null, articleData?.permalink)
            }
            "zpInArticleSearch" -> {
                togglePlayAndPause(uiHandler = uiHandler)
                inArticleState(uiHandler)
            }
        }
    }

    /**
     * Votes only while the article is loaded and likeOrDislike is 0, so each loaded article takes
     * at most one vote and later taps are ignored. On failure a toast is shown and nothing
     * changes, so the user can vote again.
     */
    private fun checkAndVote(vote: Int) {
        if (articleData != null && articleData?.likeOrDislike == 0) {
            // The third argument is true for a like and false for a dislike; the UI is updated
            // only after the repository reports success.
            kbRepository.voteArticle(articleId, articleLocale, vote == 1, {
                updateVoteCountInUI(vote)
            }, {
                showCustomToast(context, getDeskCommonUtil().getString(context, R.string.DeskPortal_errormsg_try_again))
            })
        }
    }

    /**
     * Applied after a successful vote. It bumps the local count, marks the vote so checkAndVote
     * blocks repeats and bindBottomNavigation draws the filled icon, then pushes only the touched
     * views. Example: likeCount 4 becomes 5, so the count view shows "5" and the thumbs-up icon
     * turns filled. Vote values other than 0 and 1 change nothing.
     */
    fun updateVoteCountInUI(vote: Int) {
        val itemsList : ArrayList<ZPlatformViewData>
        when(vote) {
            1 -> {
                itemsList = ArrayList()
                articleData?.let { it.likeOrDislike = 1 }
                articleData?.let { it.likeCount = it.likeCount + 1 }
                likeCountView?.let {
                    it.setData(articleData?.likeCount?.toString())
                    itemsList.add(it)
                }
                likeIconView?.let {
                    it.setImageData(null, getDeskCommonUtil().getDrawable(appContext, R.drawable.zdp_ic_thumbs_up_fill), null, null)
                    itemsList.add(it)
                }
                // Only the changed views are sent, so the rest of the bottom bar keeps its current
                // state.
                uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar, itemsList)
            }
            0 -> {
                itemsList = ArrayList()
                // Dislike is stored as 2, not 0, because 0 is the value checkAndVote reads as not
                // yet voted.
                articleData?.let { it.likeOrDislike = 2 }
                articleData?.let { it.dislikeCount = it.dislikeCount + 1 }
                dislikeCountView?.let {
                    it.setData(articleData?.dislikeCount?.toString())
                    itemsList.add(it)
                }
                dislikeIconView?.let {
                    it.setImageData(null, getDeskCommonUtil().getDrawable(appContext, com.zoho.desk.asap.kb.R.drawable.zdp_ic_thumbs_down_fill), null, null)
                    itemsList.add(it)
                }
                uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar, itemsList)
            }
        }
    }

    /**
     * Extends the base bundle per action. Comment and dislike screens get the article identity
     * plus permalink, the language picker gets its menu and current selection, the more menu gets
     * its JSON items, and the locale alert gets its message. Any other key, such as "onMenuClick"
     * or "findText", gets id, title and locale.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        when(actionKey) {
            "zpsearch" -> {
            }
            "zpArticleComment", "zpThumpsDown" -> {
                bundle.putString("articleIdFrmDetails", articleId)
                bundle.putString("articleTitle", articleTitle)
                bundle.putString("articleLocale", articleLocale)
                bundle.putString("articlePermalink", articleData?.permalink)
            }
            "onLangChoserClick" -> {
                bundle.putString("reqKey", actionKey)
                // Both values come from the shared cache holder, so the picker shows the holder's
                // language list and marks its current locale.
                bundle.putString("menuData", kbCacheHolder().getLanguageMenuData(context))
                bundle.putString("selectedValues", kbCacheHolder().getCurrentLocale(context))
            }
            "zpArticleMoreClicked" -> {
                // The ids "share" and "findText" come back as "selectedMenu" in onResultData and
                // select the branch there.
                val list = arrayListOf(
                        ZDPActionField("share", R.drawable.zdp_ic_article_share, getDeskCommonUtil().getString(context, R.string.DeskPortal_Options_share)),
                        ZDPActionField("findText", com.zoho.desk.asap.kb.R.drawable.zdp_ic_article_search, getDeskCommonUtil().getString(context, R.string.DeskPortal_Helpcenter_article_findText)))
                bundle.putString("menuData", gson.toJson(list))
            }
            "reqKeyLocaleChange" -> {
                bundle.putString("alertTitle", null)
                bundle.putString("alertPositiveButton", null)
                // The message is formatted with articleLocale, which initialize has already
                // switched to the current language.
                bundle.putString("alertMsg", getDeskCommonUtil().getString(appContext, com.zoho.desk.asap.kb.R.string.DeskPortal_Helpcenter_artcle_diff_lang_popup_msg, articleLocale))
            }
            else -> {
                bundle.putString("articleIdFrmDetails", articleId)
                bundle.putString("articleTitle", articleTitle)
                bundle.putString("articleLocale", articleLocale)
            }
        }
        return bundle
    }

    /**
     * Binds container items by key. The pattern data is cast to KBArticleEntity and is null when
     * it is not one, so every read of it is null-safe. Some keys read patternData and others read
     * articleData.
     */
    override fun bindItems(data: ZPlatformContentPatternData?, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        val patternData = data.getPatternData(items) as? KBArticleEntity
        val tagsList = patternData?.tags
        bindSubmitTicketLiveChatHolder(items)
        bindTextToSpeechItems(uiHandler, items)
        for (item in items) {
            when (item.key) {
                "zpRelatedArticleTitle" -> {
                    val relatedArticleTitle = getDeskCommonUtil().getString(context, R.string.DeskPortal_Helpcenter_article_detail_relatedtitle)
                    item.setData(relatedArticleTitle)
                }
                "zpCreatedTime" -> {
                    item.setHide(!prefUtil.isArticleTimeVisible())
                    kbUtil.getCurrentLocale(context)
                    // modifiedTime is preferred, so the "last updated" label falls back to
                    // createdTime only when the article has no modification time.
                    val chosenTimeZone = getDeskCommonUtil().getDisplayTime(context, patternData?.modifiedTime
                            ?: patternData?.createdTime)
                    val formattedDateAndTime = getDeskCommonUtil().getFullDisplayDate(context, chosenTimeZone)
                    val createdTimeTitle = getDeskCommonUtil().getString(context, R.string.DeskPortal_Helpcenter_last_updated_time, formattedDateAndTime)
                    item.setData(createdTimeTitle)
                }
                "zpfaqcontent" -> {
                    setWebView(item)
                    kbCacheHolder()
                    // Built from the article's answer HTML, with a stylesheet URL whose path
                    // includes the CSS version stored in preferences; onContentLoaded is passed so
                    // loading the body can trigger the content-loaded handling.
                    articleWebViewBinder = ZDPortalWebViewBinder(
                            context,
                            patternData?.answer,
                            exts = "https://css.static.example/support/" + ZohoDeskPrefUtil.getInstance(context).getKbArticleCSSVersion() + "/css/helpcenter-kb-article-theme.min.css",
                            onRecordContentLoaded = onContentLoaded
                    )
                    item.setWebViewDataBridge(articleWebViewBinder)
                }
                "zpRelatedArticleView" -> item.setHide(true)
                "zpArticleCreatorName" ->{
                    item.setHide(!prefUtil.isArticleAuthorInfoVisible())
                    item.setData(patternData?.author?.name)

                }
                "zpMultiChannelTitle" -> {
                    item.setData(articleData?.categoryName)
                }
                "zpOtherInfoHolder" ->{
                    setOtherItemsHolder(item)
                }
                "zparticletitle" ->{
                    item.setData(patternData?.title)
                }
                "zpMultiChannelView" -> {
                    item.setHide(true)
                }
                "zpMultiChannelListView" -> {
                    // The previous/next list starts with zpMultiChannelView hidden. Its empty
                    // callback sets that view's visibility and re-pushes only it, so the section
                    // appears only when the list has entries. Its navigation callback forwards to
                    // navHandler.
                    item.setListDataBridge(ArticlesListBinder(appContext, "prevNextArticles", articleData, articleLocale, isHideSideMenu, {
                        navHandler?.startNavigation(it)
                    }, { isEmpty ->
                        items.find { it.key == "zpMultiChannelView" }?.let { multiChannelView ->
                            multiChannelView.setHide(isEmpty)
                            uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, arrayListOf(multiChannelView))
                        }
                    }))
                }
                "zpTagsChipView" -> {
                    // Chips are scoped to the article's category id and inherit the side-menu
                    // setting before being attached.
                    val tagChipsBridge = TagChipBinder(context, articleData?.categoryId, tagsList)
                    tagChipsBridge.isHideSideMenu = isHideSideMenu
                    item.setListDataBridge(tagChipsBridge)
                }
                "moreIconHolder" -> {
                    item.setHide(true)
                }
                "zpArticleCreatorImageHolder" -> {
                    item.setHide(!prefUtil.isArticleAuthorInfoVisible())
                }
                "zpArticleInfoView" -> {
                    // Hidden only when both author info and time are hidden; either one keeps the
                    // row visible.
                    item.setHide(!prefUtil.isArticleAuthorInfoVisible() && !prefUtil.isArticleTimeVisible())
                }
                "zpAttachmentView" -> {
                    // Null list gives null from the safe call, and null != false is true, so it is
                    // hidden; empty gives true and is hidden; a non-empty list gives false and is
                    // shown.
                    item.setHide(attachmentsList?.isNullOrEmpty() != false)
                }
                "zpAttachmentCollectionView" -> {
                    // Created once and reused when items are bound again, so later binds do not
                    // replace the bridge.
                    if (attachmentsBridge == null) {
                        attachmentsBridge = ZDPortalAttachmentsBridge(context, attachmentsList, articleId, articleLocale, 1, { })
                    }
                    item.setListDataBridge(attachmentsBridge)
                }
                "zpArticleTagsView" -> {
                    // Hidden when there are no tags or when tags are turned off in preferences.
                    item.setHide(tagsList.isNullOrEmpty() || !prefUtil.isTagsVisible())
                }
                "zpUserImage" -> item.setImageData(getDeskCommonUtil().getPlaceHolderText(patternData?.author?.name), null, patternData?.author?.photoURL, null)
                "zpRelatedArticleGridView" -> {
                    var category:String? = null
                    // Current scope filters related articles by the article's own category, parent
                    // scope by its root category, and any other value passes null, so no category
                    // is given.
                    when (kbCacheHolder().kbConfiguration?.relatedArticlePreference){
                        RelatedArticleScope.RELATED_ARTICLE_CURRENT_SCOPE -> category = patternData?.categoryId
                        RelatedArticleScope.RELATED_ARTICLE_PARENT_SCOPE -> category = patternData?.rootCategoryId
                        else -> category = null
                    }

                    // Its empty callback shows or hides zpRelatedArticleView the same way the
                    // previous/next list does.
                    item.setListDataBridge(ArticleRelatedBinder(context,articleId, articleLocale, isHideSideMenu, category, {
                                navHandler?.startNavigation(it)
                            }, { isEmpty ->
                                items.find { it.key == "zpRelatedArticleView" }?.let { relatedView ->
                                    relatedView.setHide(isEmpty)
                                    uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.container, arrayListOf(relatedView))
                                }
                            }))
                }
            }
        }
        return items
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        // Called only so the shared instance exists before the static binder runs; its return
        // value is not used.
        kbCacheHolder()
        KBCacheHolder.bindTopNavigationItems(context, items)
        return items
    }

    /**
     * Stores the vote view references and draws icons from likeOrDislike: 1 fills thumbs-up and 2
     * fills thumbs-down. Counts are null until the article is loaded.
     */
    override fun bindBottomNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindBottomNavigation(items)
        for (navigationItem in items) {
            when(navigationItem.key) {
                "zpThumpsUpIcon" -> {
                    likeIconView = navigationItem
                    likeIconView?.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Like))
                    val drawable = getDeskCommonUtil().getDrawable(context, if (articleData?.likeOrDislike == 1) R.drawable.zdp_ic_thumbs_up_fill else R.drawable.zdp_ic_thumbs_up)
                    navigationItem.setImageData(null, drawable, null, null)
                }
                "zpThumpsDownIcon" -> {
                    dislikeIconView = navigationItem
                    dislikeIconView?.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Dislike))
                    val drawable = getDeskCommonUtil().getDrawable(context, if (articleData?.likeOrDislike == 2) com.zoho.desk.asap.kb.R.drawable.zdp_ic_thumbs_down_fill else com.zoho.desk.asap.kb.R.drawable.zdp_ic_thumbs_down)
                    navigationItem.setImageData(null, drawable, null, null)
                }
                "zpThumpsUpCount" -> {
                    likeCountView = navigationItem
                    // apply returns the non-null article, so the null branch runs only when
                    // articleData is null.
                    articleData?.apply { navigationItem.setData(likeCount.toString()) } ?:
                    navigationItem.setData(null)
                }
                "zpThumpsDownCount" -> {
                    dislikeCountView = navigationItem
                    articleData?.apply { navigationItem.setData(dislikeCount.toString()) } ?:
                    navigationItem.setData(null)
                }
                "zpCommentsIcon" -> {
                    navigationItem.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Comment))
                    val drawable = getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_action_comment)
                    navigationItem.setImageData(null, drawable, null, null)
                }
                "zpShareIcon" -> {
                    // Mirrors the decision in doPerform for "zpArticleMoreClicked", so the label
                    // and icon (more, search or share) match what a tap will do.
                    if (kbCacheHolder().kbConfiguration?.disableArticleLike != true && kbCacheHolder().kbConfiguration?.disableArticleDislike != true) {
                        navigationItem.setBasicAccessibilityData(
                                getDeskCommonUtil().getString(context,
                                        if (DeskCommonUtil.getInstance().isShareEnabled() && keySearcher) R.string.DeskPortal_Accessibility_More
                                        else if (keySearcher) R.string.DeskPortal_Accessibility_KeySearcher
                                        else R.string.DeskPortal_Accessibility_Share))

                        val drawable = getDeskCommonUtil()
                                .getDrawable(
                                        context,
                                        if (DeskCommonUtil.getInstance().isShareEnabled() && keySearcher) R.drawable.zdp_action_more_hori
                                        else if (keySearcher) R.drawable.zdp_ic_action_search
                                        else R.drawable.zdp_ic_article_share
                                )
                        navigationItem.setImageData(null, drawable, null, null)
                    } else {
                        navigationItem.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_Share))
                        val drawable1 = getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_article_share)
                        navigationItem.setImageData(null, drawable1, null, null)
                    }
                }
                "zpThumpsUpHolder" -> navigationItem.setHide(kbCacheHolder().kbConfiguration?.disableArticleLike ?: false)
                "zpThumpsDownHolder" -> navigationItem.setHide(kbCacheHolder().kbConfiguration?.disableArticleDislike ?: false)
                "zpShareHolder" -> if (kbCacheHolder().kbConfiguration?.disableArticleLike != true && kbCacheHolder().kbConfiguration?.disableArticleDislike != true) {
                    // With both votes enabled, the slot hides only when share and key searcher are
                    // both off; otherwise only the share setting decides.
                    navigationItem.setHide(!DeskCommonUtil.getInstance().isShareEnabled() && !keySearcher)
                } else {
                    navigationItem.setHide(!DeskCommonUtil.getInstance().isShareEnabled())
                }
                "zpInArticleSearchIcon" -> {
                    navigationItem.setBasicAccessibilityData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Accessibility_KeySearcher))
                    val drawable = getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_action_search)
                    navigationItem.setImageData(null, drawable, null, null)
                }
                // Shown only when a vote button is disabled and the key searcher is on.
                "zpInArticleSearchHolder" -> if ((kbCacheHolder().kbConfiguration?.disableArticleLike == true || kbCacheHolder().kbConfiguration?.disableArticleDislike == true) && keySearcher) {
                    navigationItem.setHide(false)
                } else {
                    navigationItem.setHide(true)
                }
            }
        }
        return items
    }

    override fun onBackPressed(): Pair<Boolean, ZPlatformNavigationData?>? {
        // Reading is stopped and released before the base back handling, so audio does not go on
        // after leaving the screen.
        ttsUtil?.stopAndRelease()
        return super.onBackPressed()
    }

    /**
     * Order matters here. The flags and locale check run before the segments render so that
     * bindings see them, articleId and title are read from the arguments, onSuccess is invoked,
     * all three segments render, and then the reader is initialised with the title.
     */
    override fun initialize(arguments: Bundle?, onSuccess: () -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit, detailUIHandler: ZPlatformOnDetailUIHandler, navigationHandler: ZPlatformOnNavigationHandler) {
        super.initialize(arguments, onSuccess, onFail, detailUIHandler, navigationHandler)
        // Each configuration flag falls back to true when no KB configuration is available.
        textToSpeechIsAvailableForDetail = ApiResponseHandler.getKbUtils().kbConfiguration?.disableTextReader ?: true
        keySearcher = ApiResponseHandler.getKbUtils().kbConfiguration?.disableKeySearcher ?: true
        isSearchAvailable = ApiResponseHandler.getKbUtils().kbConfiguration?.isArticleDetailSearchAllowed ?: true
        val currentArticleLanguage = ApiResponseHandler.getKbUtils().getCurrentLocale(context)
        // On a language change, the cached content and article are dropped so
        // getZPlatformHeaderData refetches in the new locale. The error image and texts switch to
        // the "not available in this language" variants.
        if (currentArticleLanguage != articleLocale) {
            isLocaleChanged = true
            currentContentData = null
            articleData = null
            articleLocale = currentArticleLanguage
        } else {
            isLocaleChanged = false
        }
        if (isLocaleChanged) {
            localeChanged(uiHandler)
            serverErrorImg = com.zoho.desk.asap.kb.R.drawable.zdp_ic_lang_error
            serverErrorImgDark = com.zoho.desk.asap.kb.R.drawable.zdp_ic_lang_error_night
            serverErrorHeaderRes = com.zoho.desk.asap.kb.R.string.DeskPortal_Helpcenter_article_not_available
            serverErrorDescRes = getDeskCommonUtil().getString(context, com.zoho.desk.asap.kb.R.string.DeskPortal_Helpcenter_article_not_available_for_lang, zdpCommonUtil.getLanguageFromLocale(articleLocale))
        } else {
            serverErrorHeaderRes = com.zoho.desk.asap.kb.R.string.DeskPortal_Errormsg_article_fetch_failed
            serverErrorDescRes = getDeskCommonUtil().getString(context, R.string.DeskPortal_errormsg_try_again)
        }
        // Requires a non-null arguments bundle, since !! throws on null; a bundle without the key
        // yields "-1".
        articleId = arguments?.getString("articleId", "-1")!!
        articlePermaLink = arguments?.getString("kbPermaLink")
        screenTitle = getDeskCommonUtil().getString(context, R.string.DeskPortal_Dashboard_helpcenter_title)
        articleTitle = arguments?.getString("articleTitle")

        arguments?.apply {
            getString("categoryName")?.let {
                // A blank or whitespace-only category name keeps the default help-center title.
                screenTitle = if (it.trim() == "") screenTitle else it
            }
        }

        onSuccess.invoke()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        init(uiHandler, articleTitle ?: "")
        setHighLightListener(uiHandler)
        resetContent(uiHandler)
    }

    override fun getZPlatformHeaderData(onHeaderSuccess: (ZPlatformContentPatternData) -> Unit, onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit) {
        // Cached content is reused without a network call; after a locale change the reader's
        // title is refreshed from the article.
        currentContentData?.let { cData ->
            onHeaderSuccess(cData)
            if (this.isLocaleChanged) {
                ttsUtil?.setTitle(articleData?.title)
            }
            return
        }
        // The boolean tells the repository which kind of key is passed: true for the permalink,
        // false for articleId.
        kbRepository.getArticle(if (!TextUtils.isEmpty(articlePermaLink)) articlePermaLink!! else articleId, !TextUtils.isEmpty(articlePermaLink), {
            articleData = it
            // Keeps the argument id when the server returns none; screens opened by permalink
            // start with "-1", so this fills in the real id.
            articleId = it.id ?: articleId
            articleTitle = it.title
            currentContentData = it
            onHeaderSuccess(it)
        }, {
            // The failure's errorMsg is forwarded as the UI state type for the error screen.
            onFail(it.errorMsg)
        })
    }

    override fun onTextChange(recordId: String, fieldName: String, changedText: String?) {
        super.onTextChange(recordId, fieldName, changedText)
        onTextChange(this.uiHandler, changedText)
    }

    override fun onWebContentLoaded() {
        super.onWebContentLoaded()
        // The bottom bar is re-rendered once the web body finishes loading.
        this.uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        onWebContentLoaded(uiHandler)
    }

    /**
     * Handles results keyed by the request key that opened each menu or dialog.
     */
    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when(requestKey) {
            "reqKeyLocaleChange" -> {
                // Reader state is reset whatever the user answers.
                ttsUtil?.reset()
                // OK switches the app language to the article's locale, re-renders the top bar and
                // reloads; cancel leaves the screen.
                if (data?.getString("alertRes") == "zdp_alert_ok") {
                    ZDPortalConfiguration.setLanguage(articleLocale)
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                    uiHandler?.refresh()
                } else if (data?.getString("alertRes") == "zdp_alert_cancel") {
                    navHandler?.onBackPressed()
                }
            }
            "zpArticleMoreClicked" -> {
                if (data?.getString("selectedMenu") == "share") {
                    triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_SHARE, ZDPEvents.EventScreen.ARTICLE_DETAIL, null, articleData?.permalink)
                    ZPlatformNavigationData.Builder().passOn().setShareIntentData(articleData?.webUrl
                            ?: "", "text/plain").setNavigationKey("startShareAction").build().let {
                        navHandler?.startNavigation(it)
                        // Returns right after starting the share; nothing else in this handler
                        // runs.
                        return
                    }
                } else if (data?.getString("selectedMenu") == "findText" && keySearcher) {
                    // Example: with the text reader flag false, search state starts at once. With
                    // it true and the listen button or in-article search available, the reader's
                    // initial stage runs. Otherwise a confirmation dialog opens, whose result
                    // comes back under "findText".
                    if (!textToSpeechIsAvailableForDetail || listenButtonDisplayed || isInArticleSearchAvailable) {
                        if (!textToSpeechIsAvailableForDetail) {
                            inArticleState(uiHandler)
                        } else {
                            textToSpeechInitialStage(uiHandler)
                        }
                    } else {
                        navHandler?.startNavigation(ZPlatformNavigationData()
                                .passOn()
                                .setRequestKey("findText")
                                .add()
                                .setNavigationKey("asapAlertDialogScreen")
                                .passData(getBundle("findText"))
                                .build())
                    }
                }
            }
            "findText" -> {
                val searchkey = data?.getString("alertRes")
                // OK enters the reader's initial stage only when the text reader flag is set;
                // cancel calls togglePlayAndPause with isPlayCheck true.
                if (searchkey == "zdp_alert_ok") {
                    if (textToSpeechIsAvailableForDetail) {
                        textToSpeechInitialStage(uiHandler)
                    }
                } else if (searchkey == "zdp_alert_cancel") {
                    togglePlayAndPause(isPlayCheck = true, uiHandler = uiHandler)
                }
            }
        }
    }

    override fun retryAction(){
        super.retryAction()
        // Retry is followed by a full refresh, which re-runs the header fetch.
        uiHandler?.refresh()
    }

    override fun onPause() {
        // Only pauses when something is being read.
        if (textToSpeechIsPlaying)
            resumePause(this.uiHandler, false)
    }

    override fun onResume() {
        // Resumes only after a pause was recorded and nothing is playing, so a resume that has no
        // earlier pause does nothing.
        if (onPauseCalled && !textToSpeechIsPlaying)
            resumePause(this.uiHandler, true)
    }

    override fun triggerAnEvent(eventName: ZDPEvents.EventName, eventScreen: ZDPEvents.EventScreen?, eventSource: ZDPEvents.EventSource?, eventData: String?) {
        // The eventData argument is ignored and the article permalink is always sent; a null
        // screen defaults to the article detail screen.
        super.triggerAnEvent(eventName, eventScreen ?: ZDPEvents.EventScreen.ARTICLE_DETAIL, eventSource, articleData?.permalink )
    }

    /**
     * Carries the share URL, the article id and the speech alert texts, with the search label as
     * the positive button.
     */
    override fun passData(): Bundle {
        return Bundle().apply {
            putString("urlToShare", articleData?.webUrl)
            putString("audioToShare", articleId)
            putString("alertMsg", getDeskCommonUtil().getString(context, R.string.DeskPortal_Helpcenter_article_speechAlert_message))
            putString("alertTitle", getDeskCommonUtil().getString(context, R.string.DeskPortal_Helpcenter_article_speechAlert_title))
            putString("alertPositiveButton", getDeskCommonUtil().getString(context, R.string.DeskPortal_Options_search))
        }
    }
}
