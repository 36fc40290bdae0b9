/*
 * Builds the home screen's list of content-pattern items from stored widget definitions and cached
 * widget articles and topics, and starts requests that refresh tickets and knowledge-base
 * articles. loadHomePatterns reads the widgets in stored order and maps each one to a
 * custom-widget pattern, to the set of default cards, or to a default-widget pattern paired with
 * its cached entries; it then passes the finished list to the callback. fetchMyTickets and
 * fetchArticlesForWidget enter the dispatcher group before starting a request and pass that group,
 * with this repository, to their callback objects. The static replace helpers turn fetched
 * entities into widget rows and swap out the stored rows for one widget type. Whatever
 * myTicketsItems holds when addDefaultCards runs is appended to the default cards.
 */
package com.zoho.desk.asap.repositorys;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zoho.desk.asap.ZDPHomeConfiguration;
import com.zoho.desk.asap.api.ZDPortalTicketsAPI;
import com.zoho.desk.asap.api.localdata.HomeDatabaseProvider;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_community.entities.TopicEntity;
import com.zoho.desk.asap.asap_community.entities.WidgetTopicEntity;
import com.zoho.desk.asap.asap_community.localdata.DeskCommunityDatabase;
import com.zoho.desk.asap.asap_community.localdata.ZDPWidgetTopicDAO;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.ZDPCommonUtil;
import com.zoho.desk.asap.entities.ZDPWidgetEntity;
import com.zoho.desk.asap.kb.entities.KBArticleEntity;
import com.zoho.desk.asap.kb.entities.KBWidgetsArticleEntity;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;
import com.zoho.desk.asap.kb.localdata.ZDPWidgetArticleDAO;
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo;
import com.zoho.desk.asap.localdata.ZDPHomeDatabase;
import com.zoho.desk.asap.utils.PortalHomeUtilProvider;
import com.zoho.desk.asap.utils.ZDPortalHomeUtil;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import unnamed.ChildViews;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Pair3;
import unnamed.StringConcat;

public final class HomeWidgetRepository {

    public final ZDPHomeDatabase homeDatabase;
    public final ZDPWidgetArticleDAO widgetArticleDao;
    public final ZDPWidgetTopicDAO widgetTopicDao;
    public final Context context;
    public final ZohoDeskPrefUtil prefUtil;
    public final ZDPCommonUtil commonUtil;
    public final ZDPortalHomeUtil portalHomeUtil;
    public final DeskCommonUtil deskCommonUtil;
    public final Gson gson;
    public boolean pendingRefresh = false;

    /**
     * Ticket items that addDefaultCards appends after the other cards, but only when My Tickets is
     * available and not disabled in the current configuration.
     */
    public final ArrayList myTicketsItems = new ArrayList();
    /**
     * Set to true by fetchArticlesForWidget just before it starts a request for one of the three
     * article widget types.
     */
    public boolean fetchingArticles = false;

    public static HomeWidgetRepository instance;

    /**
     * Gets every collaborator once. The article and topic DAOs come from the KB and community
     * databases returned for this context, so loadHomePatterns and the replace helpers work on the
     * same rows.
     */
    public HomeWidgetRepository(Context context) {
        this.context = context;
        this.homeDatabase = HomeDatabaseProvider.getHomeDatabase(context);
        this.prefUtil = ZohoDeskPrefUtil.getInstance(context);
        this.commonUtil = ZDPCommonUtil.Companion.getInstance(context);
        this.portalHomeUtil = PortalHomeUtilProvider.getInstance();
        this.deskCommonUtil = DeskCommonUtil.getInstance();
        this.gson = new Gson();
        DeskKBDatabase kbDb = DeskKBDatabase.Companion.getInMemoryDatabaseDeskKBDatabase(context);
        this.widgetArticleDao = kbDb.deskWidgetArticleDAO();
        DeskCommunityDatabase communityDb = DeskCommunityDatabase.Companion.getInMemoryDatabase(context);
        this.widgetTopicDao = communityDb.deskWidgetTopicDAO();
    }

    /**
     * The list order follows the stored widget order. For example, widgets [CUSTOM_WIDGETS with id
     * "w1", MODULES, RECENT_ARTICLES with no cached rows] give a custom pattern keyed "w1_2", then
     * the default cards, and nothing for RECENT_ARTICLES.
     */
    public final void loadHomePatterns(Function2 cb, boolean isRefresh) {
        ArrayList items = new ArrayList();
        ArrayList sortedItems = homeDatabase.widgetDao().getWidgets();
        // An empty widget list becomes null, so the loop is skipped and the fallback below adds
        // the default cards instead.
        List itemList = sortedItems.isEmpty() ? null : sortedItems;
        if (itemList != null) {
            Iterator it = itemList.iterator();

            while (it.hasNext()) {
                ZDPWidgetEntity item = (ZDPWidgetEntity) it.next();
                String type = item.getType();
                Collection articles = null;
                if (Intrinsics.areEqual(type, "CUSTOM_WIDGETS")) {
                    // A custom widget's pattern key is its widget id with "_2" appended, and the
                    // widget entity itself is the data.
                    items.add(new ZPlatformContentPatternData(StringConcat.concat(item.getWidgetId(), "_2"), item, "customWidgetPattern", null, 8, null));
                    continue;
                }

                if (Intrinsics.areEqual(type, "MODULES")) {
                    // MODULES expands in place into the default cards, so where it sits among the
                    // widgets decides where the cards appear.
                    addDefaultCards(items);
                    continue;
                }

                String widgetType = item.getType();
                if (widgetType != null) {
                    switch (widgetType) {
                        case "STICKY_POSTS":
                        case "RECENT_TOPICS":
                        case "POPULAR_TOPICS":
                        case "MOST_DISCUSSED_TOPICS":
                        case "COMMUNITY_ANNOUNCEMENTS":
                            // A null configuration places no restriction. Only a configuration
                            // that explicitly disables community ends this case early, which
                            // leaves articles null and drops the widget.
                            if (commonUtil.isCommunityAvailable()) {
                                if (portalHomeUtil.getCurrentConfig() != null) {
                                    ZDPHomeConfiguration communityConfig = portalHomeUtil.getCurrentConfig();

                                    if (!communityConfig.isCommunityEnabled()) {
                                        break;
                                    }
                                }

                                articles = widgetTopicDao.getWidgetTopics(item.getType());
                            }
                            break;
                        case "RECENT_ARTICLES":
                        case "MOST_LIKED_ARTICLES":
                        case "MOST_VIEWED_ARTICLES":
                            // Uses the same rule as the community case, but checks KB availability
                            // and the KB flag before reading cached widget articles.
                            if (commonUtil.isKBAvailable()) {
                                if (portalHomeUtil.getCurrentConfig() != null) {
                                    ZDPHomeConfiguration kbConfig = portalHomeUtil.getCurrentConfig();

                                    if (!kbConfig.isKBEnabled()) {
                                        break;
                                    }
                                }

                                articles = widgetArticleDao.getWidgetArticles(item.getType());
                            }
                            break;
                    }
                }

                // A widget is shown only when it has at least one cached entry. Types not matched
                // by the switch keep articles null and are dropped without a pattern.
                if (articles != null) {
                    Collection finalArticles = articles.isEmpty() ? null : articles;
                    if (finalArticles != null) {
                        // The widget type is the pattern key, and the data pairs the widget with
                        // its cached articles or topics.
                        items.add(new ZPlatformContentPatternData(Objects.requireNonNull(item.getType()), new Pair3(item, articles), "defaultWidgetPattern", null, 8, null));
                    }
                }
            }
        }

        // Without stored widgets, fall back to the default cards
        if (itemList == null) {
            addDefaultCards(items);
        }


        // The callback receives the whole list, and isRefresh is passed through unchanged.
        cb.invoke(items, isRefresh);
    }

    public final void fetchMyTickets(ASAPDispatcherGroup dispatcherGroup) {
        // The group is entered before any check. Every path that starts no request calls leave, so
        // the enter and leave calls stay balanced.
        dispatcherGroup.enter();
        if (commonUtil.isMyTicketsAvailable()) {
            if (portalHomeUtil.getCurrentConfig() != null) {
                ZDPHomeConfiguration ticketConfig = portalHomeUtil.getCurrentConfig();

                if (!ticketConfig.isMyTicketsEnabled()) {
                    dispatcherGroup.leave();
                    return;
                }
            }

            // Asks for a page starting at "1" with up to "4" tickets, and includes assignee
            // details.
            HashMap params = ChildViews.hashMapOf("from", "1", "limit", "4");
            params.put("include", "assignee");
            // The department filter is added only when a non-empty department id is stored in
            // preferences.
            if (!TextUtils.isEmpty(prefUtil.getDepartmentId())) {
                String departmentId = prefUtil.getDepartmentId();
                params.put("departmentId", departmentId);
            }

            // The callback gets the group and this repository. No leave happens here on the
            // request path.
            ZDPortalTicketsAPI.getTicketsList(new WidgetsListCallback(dispatcherGroup, this, 0), params);
        } else {
            dispatcherGroup.leave();
        }
    }

    /**
     * Only the three article widget types start a request. Any other type, or a null type, neither
     * enters the group nor changes fetchingArticles.
     */
    public final void fetchArticlesForWidget(ZDPWidgetEntity item, ASAPDispatcherGroup dispatcherGroup) {
        String type = item.getType();
        if (type != null) {
            WidgetSaveFunction saveFunction;
            WidgetDeleteFunction deleteFunction;
            Context appCtx;
            KBAPIRepo repo;
            // Switches on the string hash, then confirms with equals, because different strings
            // can share a hash.
            switch (type.hashCode()) {
                case -1731252319:
                    if (type.equals("RECENT_ARTICLES")) {
                        fetchingArticles = true;
                        dispatcherGroup.enter();
                        appCtx = context;
                        repo = KBAPIRepo.Companion.getInstance(appCtx);
                        saveFunction = new WidgetSaveFunction(dispatcherGroup, this, 5);
                        deleteFunction = new WidgetDeleteFunction(dispatcherGroup, this, 5);
                        // Asks for up to 6 articles, starting from 1 and sorted by recentArticles.
                        // The save and delete functions each receive the group, this repository
                        // and the number 5.
                        repo.getArticlesWithSortBy(null, 1, 6, "recentArticles", saveFunction, deleteFunction);
                    }
                    break;
                case 1255324395:
                    if (type.equals("MOST_LIKED_ARTICLES")) {
                        fetchingArticles = true;
                        dispatcherGroup.enter();
                        appCtx = context;
                        repo = KBAPIRepo.Companion.getInstance(appCtx);
                        saveFunction = new WidgetSaveFunction(dispatcherGroup, this, 2);
                        deleteFunction = new WidgetDeleteFunction(dispatcherGroup, this, 2);
                        // Same request as above, sorted by popularArticles, with the number 2
                        // passed to both functions.
                        repo.getArticlesWithSortBy(null, 1, 6, "popularArticles", saveFunction, deleteFunction);
                    }
                    break;
                case 2046981468:
                    if (type.equals("MOST_VIEWED_ARTICLES")) {
                        fetchingArticles = true;
                        dispatcherGroup.enter();
                        appCtx = context;
                        repo = KBAPIRepo.Companion.getInstance(appCtx);
                        saveFunction = new WidgetSaveFunction(dispatcherGroup, this, 3);
                        deleteFunction = new WidgetDeleteFunction(dispatcherGroup, this, 3);
                        // Same request sorted by mostViewedArticles, with the number 3 passed to
                        // both functions.
                        repo.getArticlesWithSortBy(null, 1, 6, "mostViewedArticles", saveFunction, deleteFunction);
                    }
            }
        }

    }

    /**
     * Cards are added in a fixed order. Each card needs its availability check, and when a
     * configuration exists, its matching enabled flag as well. Each card uses the same string as
     * both key and data.
     */
    public final void addDefaultCards(ArrayList items) {
        if (commonUtil.isKBAvailable()) {
            if (portalHomeUtil.getCurrentConfig() == null || portalHomeUtil.getCurrentConfig().isKBEnabled()) {
                items.add(new ZPlatformContentPatternData("Solutions", "Solutions", "cardCell", null, 8, null));
            }
        }

        if (commonUtil.isCommunityAvailable()) {
            if (portalHomeUtil.getCurrentConfig() == null || portalHomeUtil.getCurrentConfig().isCommunityEnabled()) {
                items.add(new ZPlatformContentPatternData("Community", "Community", "cardCell", null, 8, null));
            }
        }

        if (commonUtil.isAddTicketAvailable()) {
            if (portalHomeUtil.getCurrentConfig() == null || portalHomeUtil.getCurrentConfig().isSubmitTicketEnabled()) {
                items.add(new ZPlatformContentPatternData("submitTicket", "submitTicket", "cardCellWithBtn", null, 8, null));
            }
        }

        // The add-topic card also needs a signed-in user and add-topic enabled in the desk
        // settings, besides community availability.
        if (commonUtil.isCommunityAvailable() && prefUtil.isUserSignedIn() && deskCommonUtil.isAddTopicEnabled()) {
            if (portalHomeUtil.getCurrentConfig() == null || portalHomeUtil.getCurrentConfig().isAddTopicEnabled()) {
                items.add(new ZPlatformContentPatternData("addTopic", "addTopic", "cardCellWithBtn", null, 8, null));
            }
        }

        // The live-chat card needs chat already initiated, the current time allowed by business
        // hours, and live chat enabled.
        if (prefUtil.isLiveChatInitiated() && commonUtil.isChatAllowedByBusinessHours(context) && deskCommonUtil.isLiveChatEnabled()) {
            if (portalHomeUtil.getCurrentConfig() == null || portalHomeUtil.getCurrentConfig().isLiveChatEnabled()) {
                items.add(new ZPlatformContentPatternData("liveChat", "liveChat", "cardCellWithBtn", null, 8, null));
            }
        }

        if (commonUtil.isGCAvailable()) {
            if (portalHomeUtil.getCurrentConfig() == null || portalHomeUtil.getCurrentConfig().isChatBotEnabled()) {
                items.add(new ZPlatformContentPatternData("gc", "gc", "cardCellWithBtn", null, 8, null));
            }
        }

        if (commonUtil.isAnswerBotAvailable()) {
            if (portalHomeUtil.getCurrentConfig() == null || portalHomeUtil.getCurrentConfig().isAnswerBotEnabled()) {
                items.add(new ZPlatformContentPatternData("answerBot", "answerBot", "cardCellWithBtn", null, 8, null));
            }
        }

        if (commonUtil.isZBMAvailable()) {
            if (portalHomeUtil.getCurrentConfig() == null || portalHomeUtil.getCurrentConfig().isBMEnabled()) {
                items.add(new ZPlatformContentPatternData("zbm", "zbm", "cardCellWithBtn", null, 8, null));
            }
        }

        // The return below skips only the ticket items, because My Tickets is the last card group.
        if (commonUtil.isMyTicketsAvailable()) {
            if (portalHomeUtil.getCurrentConfig() != null) {
                ZDPHomeConfiguration ticketConfig = portalHomeUtil.getCurrentConfig();

                if (!ticketConfig.isMyTicketsEnabled()) {
                    return;
                }
            }

            if (!myTicketsItems.isEmpty()) {
                // Adds the cached ticket items as they are. When the list is empty, no ticket
                // items are added.
                items.addAll(myTicketsItems);
            }
        }

    }

    // Replaces the stored articles of the given widget type; clears them when nothing is given
    public static final void replaceWidgetArticles(HomeWidgetRepository repository, List articles, String widgetType) {
        ZDPWidgetArticleDAO articleDao = repository.widgetArticleDao;
        Collection widgetArticles = new ArrayList();
        if (articles != null) {
            Iterator iterator = articles.iterator();

            while (iterator.hasNext()) {
                KBArticleEntity article = (KBArticleEntity) iterator.next();
                // The JSON round trip copies the fields whose names match into a new widget
                // entity. Fields missing from the source keep their Gson defaults.
                KBWidgetsArticleEntity widgetArticle =
                        repository.gson.fromJson(repository.gson.toJson(article),
                                KBWidgetsArticleEntity.class);
                widgetArticle.setWidgetType(widgetType);
                widgetArticles.add(widgetArticle);
            }
        }

        // A null input or an empty list both end with result null.
        Object result;
        if (widgetArticles.isEmpty()) {
            result = null;
        } else {
            result = widgetArticles;
        }

        // When there are entries, old rows for this type are deleted before the insert. Result is
        // then set to Unit, so the delete-only branch below is skipped. For example, 3 articles
        // lead to one delete for the type and one insert of 3 rows.
        if (result != null) {
            articleDao.deleteWidgetArticles(widgetType);
            articleDao.insertWidgetArticles((List) result);
            result = Unit.INSTANCE;
        }

        // With no entries, the type's stored rows are cleared, so loadHomePatterns later drops
        // that widget.
        if (result == null) {
            articleDao.deleteWidgetArticles(widgetType);
        }

    }

    // Replaces the stored topics of the given widget type; clears them when nothing is given
    public static final void replaceWidgetTopics(HomeWidgetRepository repository, List topics, String widgetType) {
        ZDPWidgetTopicDAO topicDao = repository.widgetTopicDao;
        Collection widgetTopics = new ArrayList();
        if (topics != null) {
            Iterator iterator = topics.iterator();

            while (iterator.hasNext()) {
                TopicEntity topic = (TopicEntity) iterator.next();
                // Converts each topic the same way as articles, through a Gson round trip, and
                // tags it with the widget type.
                WidgetTopicEntity widgetTopic =
                        repository.gson.fromJson(repository.gson.toJson(topic),
                                WidgetTopicEntity.class);
                widgetTopic.setWidgetType(widgetType);
                widgetTopics.add(widgetTopic);
            }
        }

        Object result;
        if (widgetTopics.isEmpty()) {
            result = null;
        } else {
            result = widgetTopics;
        }

        // Uses the same replace-or-clear rule as for articles: delete and then insert when topics
        // are present, otherwise delete only.
        if (result != null) {
            topicDao.deleteWidgetTopics(widgetType);
            topicDao.insertWidgetTopics((List) result);
            result = Unit.INSTANCE;
        }

        if (result == null) {
            topicDao.deleteWidgetTopics(widgetType);
        }

    }


}
