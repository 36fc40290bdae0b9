/*
 * Maps screen identifiers from the UI platform to the binder objects that drive each screen, and
 * supplies the UI definition streams, fonts and theme colours the platform asks for. The platform
 * calls prepareBinder with a screen id and optional arguments, and the id plus a few argument
 * flags choose the binder. Binders in this common package are built directly, while those in the
 * tickets, community, knowledge base and home packages are loaded by class name through
 * reflection, so those modules need not be compile-time dependencies here. prepareUIData,
 * prepareFont and prepareThemeColorPalette read assets, fonts and theme builders from the shared
 * DeskCommonUtil singleton.
 */
package com.zoho.desk.asap.common.platform

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import com.zoho.desk.asap.common.databinders.AlertDialogBinder
import com.zoho.desk.asap.common.databinders.AttachmentBinder
import com.zoho.desk.asap.common.databinders.AttachmentPreviewBinder
import com.zoho.desk.asap.common.databinders.AttachmentPreviewHolder
import com.zoho.desk.asap.common.databinders.DocumentPreviewBinder
import com.zoho.desk.asap.common.databinders.GlobalSearchBinder
import com.zoho.desk.asap.common.databinders.GlobalSearchListBinder
import com.zoho.desk.asap.common.databinders.SideMenuListBinder
import com.zoho.desk.asap.common.databinders.ZDPBottomSheetActionBinder
import com.zoho.desk.asap.common.databinders.ZDPBottomSheetPickListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsScreenBinder
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformThemeColorPalette
import com.zoho.desk.platform.binder.core.util.ZPBaseBinder
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.provider.ZPlatformDataProvider
import com.zoho.desk.platform.sdk.util.ZPUIData
import java.io.InputStream
import unnamed.a27
import unnamed.c27

/**
 * Platform data provider whose constructor context is handed to every binder it creates and is
 * used to read assets. fileNames lists asset files loaded before the common and style assets. The
 * class is open, so subclasses can override any of the provider callbacks.
 */
open class ZDPortalPlatformDataBridge(
    private val context : Context,
    private val fileNames: List<String>
) : ZPlatformDataProvider {

    /**
     * Shared utility instance used by prepareUIData to open asset streams; prepareFont and
     * prepareThemeColorPalette call getInstance again rather than using this field.
     */
    val deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()

    /**
     * Returns a new binder for screenRId, or null when the id is not listed or building the binder
     * throws. Each call creates a fresh instance, so no binder state is shared between screens.
     * arguments may be null; every read of it is null-safe, so a null bundle just selects the
     * default branch of screens that inspect it.
     */
    override fun prepareBinder(
        screenRId: String,
        screenType: ZPlatformUIProtoConstants.ZPScreenType,
        module: String,
        arguments: Bundle?
    ): ZPBaseBinder? {
        // Reflective loading can throw when a module's class is not on the classpath, its Context
        // constructor is missing, or the result is not a ZPlatformBaseDataBridge. Any such
        // exception lands in the catch below, and the method then returns null instead of
        // propagating.
        try {
            // Each branch returns directly, so ids not matched here reach the null return at the
            // end of the method.
            when(screenRId) {
                "asapLookupScreen" -> {
                    // A null bundle or a missing flag makes this false, so lookup screens default
                    // to the pick-list handling in the else branch.
                    if(arguments?.getBoolean("isLookup") == true) {
                        // Shared reflective pattern: the class loader of GlobalSearchBinder
                        // resolves the binder by fully qualified name, the constructor taking a
                        // single Context is looked up and invoked, and the result is cast to
                        // ZPlatformBaseDataBridge. A renamed class or a changed constructor
                        // signature only fails at runtime, and that failure ends as a null return.
                        return GlobalSearchBinder::class.java.classLoader.loadClass(
                            "com.zoho.desk.asap.asap_tickets.databinders.AddEditTicketLookupBottomSheetBinder"
                        ).getDeclaredConstructor(Context::class.java)
                            .newInstance(context) as ZPlatformBaseDataBridge
                    } else {
                        // fieldType and isNested are read once here and used to pick which ticket
                        // pick-list binder serves the lookup.
                        val fieldType = arguments?.getString("fieldType")
                        // A null bundle gives null from the safe call, so the elvis makes isNested
                        // false.
                        val isNested = arguments?.getBoolean("isNested") ?: false
                        // The checks run in a fixed order: Multiselect wins over isNested, which
                        // wins over fieldApiName. For example, a bundle with fieldType
                        // "Multiselect" and isNested true still gets the multi-select binder.
                        if(fieldType == "Multiselect") {
                            return GlobalSearchBinder::class.java.classLoader.loadClass(
                                "com.zoho.desk.asap.asap_tickets" +
                                        ".databinders.AddEditTicketMultiSelectBottomSheetBinder"
                            ).getDeclaredConstructor(Context::class.java)
                                .newInstance(context) as ZPlatformBaseDataBridge
                        } else if (isNested) {
                            // An absent index reads as the default -1 and selects the parent
                            // nested binder below. Any stored value other than -1, such as 0,
                            // selects the child binder. isNested can only be true when arguments
                            // is non-null, so this comparison always sees a real bundle.
                            if (arguments?.getInt("index",-1) != -1) {
                                return GlobalSearchBinder::class.java.classLoader.loadClass(
                                    "com.zoho.desk.asap.asap_tickets" +
                                            ".databinders.NestedPickListChildBinder"
                                ).getDeclaredConstructor(Context::class.java)
                                    .newInstance(context) as ZPlatformBaseDataBridge
                            } else {
                                return GlobalSearchBinder::class.java.classLoader.loadClass(
                                    "com.zoho.desk.asap.asap_tickets" +
                                            ".databinders.AddEditTicketNestedPickListBinder"
                                ).getDeclaredConstructor(Context::class.java)
                                    .newInstance(context) as ZPlatformBaseDataBridge
                            }
                        } else if (arguments?.getString("fieldApiName") != null ) {
                            return GlobalSearchBinder::class.java.classLoader.loadClass(
                                "com.zoho.desk.asap.asap_tickets" +
                                        ".databinders.ZDPTicketFieldPickListBaseBinder"
                            ).getDeclaredConstructor(Context::class.java)
                                .newInstance(context) as ZPlatformBaseDataBridge

                        } else {
                            // Fallback for lookups that match none of the ticket cases. It is
                            // built directly because the class lives in this common package.
                            return ZDPBottomSheetPickListBinder(context)
                        }
                    }
                }
                "communitySubCategoryCollapseListScreen" -> {
                    // Shares the community CategoriesListBinder with communityCategoryListScreen
                    // below, so both screens are driven by the same binder type.
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.CategoriesListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityCategoryListParentScreen" -> {
                    // Same binder class as communityDetailScreen further down.
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.CommunityDashboardBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityCategoryListScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.CategoriesListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityDashboardParentScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.UserDashboardParentBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityDashboardScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.UserDashboardBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityDetailScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.CommunityDashboardBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityActivityScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.UserActivityBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicListFilterScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.TopicsFilterBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicDetailScreen", "communityTopicDetailViewScreen",
                "communityTopicDetailPreviewScreen" -> {
                    screenRId.equals("communityTopicDetailScreen")
                    // All three topic detail variants use one binder type; any difference between
                    // them has to come from the binder or the arguments, since the id is not
                    // passed along.
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.TopicDetailsBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicParticipantListScreen" -> {
                    // Without arguments there is no topicId, so this screen falls back to the
                    // category followers binder.
                    if(arguments != null) {
                        val topicId = arguments.getString("topicId")
                        if(topicId != null) {
                            // This is the only reflective load that looks up a two-parameter
                            // constructor (Context, String) and passes topicId. A participants
                            // binder that loses that constructor makes the call throw and the
                            // method return null.
                            return GlobalSearchBinder::class.java.classLoader.loadClass(
                                "com.zoho.desk.asap.asap_community" +
                                        ".databinders.CommunityParticipantsBinder"
                            ).getDeclaredConstructor(Context::class.java, String::class.java)
                                .newInstance(context, topicId) as ZPlatformBaseDataBridge
                        } else {
                            // A bundle without topicId gets the same followers binder as a null
                            // bundle.
                            return GlobalSearchBinder::class.java.classLoader.loadClass(
                                "com.zoho.desk.asap.asap_community" +
                                        ".databinders.CategoryFollowersBinder"
                            ).getDeclaredConstructor(Context::class.java)
                                .newInstance(context) as ZPlatformBaseDataBridge
                        }
                    } else {
                        return GlobalSearchBinder::class.java.classLoader.loadClass(
                            "com.zoho.desk.asap.asap_community" +
                                    ".databinders.CategoryFollowersBinder"
                        ).getDeclaredConstructor(Context::class.java)
                            .newInstance(context) as ZPlatformBaseDataBridge
                    }
                }
                "communityTopicChildListScreen", "communityTopicCollapseListScreen",
                "communityGlobalSearchTopicListScreen", "communityTagsTopicListScreen" -> {
                    // Only the listType values "mostDiscussedTopics" and "mostPopularTopics" pick
                    // the ranked-topics binder. Any other value, a missing key or a null bundle
                    // gets the plain topics list binder for all four list screens.
                    return if(arguments?.getString("listType") == "mostDiscussedTopics" ||
                        arguments?.getString("listType") == "mostPopularTopics") {
                        GlobalSearchBinder::class.java.classLoader.loadClass(
                            "com.zoho.desk.asap" +
                                    ".asap_community" +
                                    ".databinders.MostPopDisTopicsListBinder"
                        ).getDeclaredConstructor(Context::class.java)
                            .newInstance(context) as ZPlatformBaseDataBridge
                    } else {
                        GlobalSearchBinder::class.java.classLoader.loadClass(
                            "com.zoho.desk.asap.asap_community" +
                                    ".databinders.TopicsListBinder"
                        ).getDeclaredConstructor(Context::class.java)
                            .newInstance(context) as ZPlatformBaseDataBridge
                    }
                }
                "communityTopicDraftListScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.TopicDraftsListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicEditorScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.AddEditTopicBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicCommentEditorScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.TopicReplyBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "communityTopicCommentListScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_community" +
                                ".databinders.TopicCommentsListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbCategoryListScreen", "kbSubCategoryListScreen" -> {
                    // This CategoriesListBinder is in the knowledge base package, a different
                    // class from the community CategoriesListBinder with the same simple name.
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.kb" +
                                ".databinders.CategoriesListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbArticleChildListScreen", "kbArticleListScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.kb" +
                                ".databinders.ArticlesListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbArticleDetailScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.kb" +
                                ".databinders.ArticleDetailsBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbArticleCommentListScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.kb" +
                                ".databinders.ArticleCommentsBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "kbArticleFeedbackScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.kb" +
                                ".databinders.ArticleFeedbackBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "globalSearchAllChildListScreen" -> {
                    // Common-package binders such as this one are constructed directly, so they do
                    // not depend on the reflective lookup.
                    return GlobalSearchListBinder(context)
                }
                "ticketLayoutScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap.asap_tickets" +
                                ".databinders.LayoutsListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketDepartmentScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.DepartmentsListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "asapMenuScreen" -> {
                    // The side menu binder is the only one given extra state before it is
                    // returned.
                    val binder = SideMenuListBinder(context)
                    // Set on each newly created menu binder; the flag itself is handled inside
                    // SideMenuListBinder.
                    binder.pendingModuleRestore = true
                    return binder
                }
                "ticketChildListScreen", "ticketListScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.TicketsListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketDashboardScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.TicketsListHolderBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketFilterScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.TicketFilterBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketDetailScreen", "ticketDetailPreviewScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.TicketDetailsBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketNestedPickListScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.AddTicketNestedPickListBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketPropertyListScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.TicketPropertiesBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketCommentEditorScreen" -> {
                    // Comment editing and reply editing (ticketReplyEditorScreen below) share the
                    // TicketReplyBinder class.
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.TicketReplyBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketConversationListScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.TicketConversationBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketReplyEditorScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.TicketReplyBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "ticketPropertyEditorScreen" -> {
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".asap_tickets" +
                                ".databinders.AddEditTicketBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
                "asapAlertDialogScreen", "asapNonDismissibleAlertDialogScreen" -> {
                    // Both the dismissible and the non-dismissible alert ids get the same binder.
                    return AlertDialogBinder(context)
                }
                "asapLanguageScreen" -> {
                    // The language picker reuses the bottom-sheet pick-list binder that also
                    // serves as the lookup fallback.
                    return ZDPBottomSheetPickListBinder(context)
                }
                "asapActionSheetScreen" -> {
                    return ZDPBottomSheetActionBinder(context)
                }
                "asapDrawerNavigationScreen" -> {
                    return ZDPortalDetailsScreenBinder(context)
                }
                "asapImagePreviewScreen" -> {
                    return AttachmentPreviewBinder(context)
                }
                "asapAttachmentPreviewBaseScreen" -> {
                    return AttachmentPreviewHolder(context)
                }
                "asapAttachmentUploadScreen" -> {
                    return AttachmentBinder(context)
                }
                "asapDocumentPreviewScreen" -> {
                    return DocumentPreviewBinder(context)
                }
                "globalSearch" -> {
                    return GlobalSearchBinder(context)
                }
                "ASAPHomeWithHeaderScreen" -> {
                    // Loaded from the root package rather than a feature module, but still by name
                    // through the same reflective pattern.
                    return GlobalSearchBinder::class.java.classLoader.loadClass(
                        "com.zoho.desk.asap" +
                                ".databinders.ASAPHomeWithHeaderBinder"
                    ).getDeclaredConstructor(Context::class.java)
                        .newInstance(context) as ZPlatformBaseDataBridge
                }
            }
        } catch (e: Exception) {

        }
        // Reached both for unlisted screen ids and after a caught exception, so a null result does
        // not tell the caller which of the two happened.
        return null
    }

    /**
     * Opens the UI definition assets and hands them to onSuccess as one ZPUIData.InputStream. The
     * order is fixed: the configured fileNames in list order, then ASAP_COMMON.dat, then
     * ASAP_STYLE.dat. An asset that cannot be opened is skipped, so onSuccess is invoked even if
     * the list ends up empty, and onFail is not called in this method.
     */
    override fun prepareUIData(
        onSuccess: c27<ZPUIData.InputStream>,
        onFail: a27<Unit>
    ) {
        // Streams are collected in the order they are opened; this method does not close them, it
        // passes them on in the result.
        val fileList = arrayListOf<InputStream>()
        // Each configured file name is opened through the shared utility with the provider's
        // context.
        fileNames.forEach { fileName ->
            val fileInputStream = deskCommonUtil.readInputStreamFromAsset(
                context, fileName
            )
            // A null stream is dropped, so a missing or unreadable asset shortens the list instead
            // of stopping the load.
            if (fileInputStream != null) {
                fileList.add(fileInputStream)
            }
        }
        // The common asset is appended after all configured files, and only if it opens.
        deskCommonUtil.readInputStreamFromAsset(
            context, "ASAP_COMMON.dat"
        )?.let { commonStream ->
            fileList.add(commonStream)
        }
        // The style asset is appended last and is skipped the same way when it cannot be opened.
        deskCommonUtil.readInputStreamFromAsset(
            context, "ASAP_STYLE.dat"
        )?.let { commonStream ->
            fileList.add(commonStream)
        }
        // Called synchronously before the method returns.
        onSuccess.invoke(ZPUIData.InputStream(fileList))
    }

    /**
     * Maps the platform's font weight to a typeface from the shared font builder. Only the medium
     * and regular weights are mapped. Any other weight returns null, and so do the mapped weights
     * when no font builder is available.
     */
    override fun prepareFont(fontWeight: ZPlatformUIProtoConstants.ZPFontWeightType): Typeface? {
        // The builder may be null, so each branch below uses a safe call.
        val fontBuilder = DeskCommonUtil.getInstance().getFontBuilder()
        when(fontWeight) {
            ZPlatformUIProtoConstants.ZPFontWeightType.medium -> {
                return fontBuilder?.medium
            }
            ZPlatformUIProtoConstants.ZPFontWeightType.regular -> {
                return fontBuilder?.regular
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Builds the colour palette from the dark or light theme builder and registers each builder
     * colour under a fixed key name. The key strings must match the names used in the UI
     * definitions, so renaming a key here breaks the lookup of that colour by its old name.
     */
    override fun prepareThemeColorPalette(isDarkTheme: Boolean): ZPlatformThemeColorPalette? {
        val palette = ZPlatformThemeColorPalette.Builder()
        // isDarkTheme is the only input that selects between the two builders; all keys below are
        // read from whichever one is chosen.
        val themeBuilder = if(isDarkTheme) {
            DeskCommonUtil.getInstance().getDarkThemeBuilder()
        } else {
            DeskCommonUtil.getInstance().getLightThemeBuilder()
        }
        palette.add("windowBackground", themeBuilder.windowBackground)
        palette.add("colorAccent", themeBuilder.colorAccent)
        palette.add("itemBackground", themeBuilder.itemBackground)
        palette.add("textColorPrimary", themeBuilder.textColorPrimary)
        palette.add("textColorSecondary", themeBuilder.textColorSecondary)
        palette.add("colorOnPrimary", themeBuilder.colorOnPrimary)
        palette.add("colorPrimary", themeBuilder.colorPrimary)
        palette.add("colorPrimaryDark", themeBuilder.colorPrimaryDark)
        palette.add("iconTint", themeBuilder.iconTint)
        palette.add("divider", themeBuilder.divider)
        palette.add("listSelector", themeBuilder.listSelector)
        palette.add("hint", themeBuilder.hint)
        palette.add("colorAccent", themeBuilder.colorAccent)
        palette.add("formFieldBorder", themeBuilder.formFieldBorder)
        palette.add("errorColor", themeBuilder.errorColor)
        // The inverse-text entry is added only when colorOnPrimary is not white. For example, a
        // black colorOnPrimary produces a TextPrimaryInverse80 entry from adjustAlpha with 80,
        // while Color.WHITE leaves the key out of the palette.
        if(themeBuilder.colorOnPrimary != Color.WHITE) {
            palette.add(
                "TextPrimaryInverse80",
                DeskCommonUtil.adjustAlpha(themeBuilder.colorOnPrimary,80)
            )
        }
        // The palette contains only the keys added above, so lookups of any other key will not
        // find a colour here.
        return palette.build()
    }

}
