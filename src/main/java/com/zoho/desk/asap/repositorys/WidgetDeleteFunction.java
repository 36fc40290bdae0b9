/*
 * Failure callback for one home widget section: it clears the cached topics or articles stored
 * under a fixed section name, then leaves the shared dispatcher group so whatever waits on it can
 * proceed. Kinds 2, 3 and 5 clear article sections; the others clear topic sections.
 */
package com.zoho.desk.asap.repositorys;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;


public final class WidgetDeleteFunction extends Lambda implements Function1 {

    /**
     * Kinds 0 to 6 each map to one section; any other value maps to STICKY_POSTS.
     */
    public final int kind;
    public final ASAPDispatcherGroup group;
    public final HomeWidgetRepository repository;

    public WidgetDeleteFunction(ASAPDispatcherGroup group, HomeWidgetRepository repository, int i) {
        super(1);
        this.kind = i;
        this.group = group;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object argument1) {
        switch (this.kind) {
            case 0:
                // The argument must be a non-null ZDPortalException, or the cast or getClass
                // throws before the delete.
                ZDPortalException it = (ZDPortalException) argument1;
                it.getClass();
                this.repository.widgetTopicDao.deleteWidgetTopics("COMMUNITY_ANNOUNCEMENTS");
                // leave comes only after the delete returns; if anything before it throws, the
                // group is not left.
                this.group.leave();
                return Unit.INSTANCE;
            case 1:
                ZDPortalException it2 = (ZDPortalException) argument1;
                it2.getClass();
                this.repository.widgetTopicDao.deleteWidgetTopics("MOST_DISCUSSED_TOPICS");
                this.group.leave();
                return Unit.INSTANCE;
            case 2:
                // Article kinds never read the argument, so any value, null included, is accepted.
                this.repository.widgetArticleDao.deleteWidgetArticles("MOST_LIKED_ARTICLES");
                this.group.leave();
                return Unit.INSTANCE;
            case 3:
                this.repository.widgetArticleDao.deleteWidgetArticles("MOST_VIEWED_ARTICLES");
                this.group.leave();
                return Unit.INSTANCE;
            case 4:
                ZDPortalException it3 = (ZDPortalException) argument1;
                it3.getClass();
                this.repository.widgetTopicDao.deleteWidgetTopics("POPULAR_TOPICS");
                this.group.leave();
                return Unit.INSTANCE;
            case 5:
                this.repository.widgetArticleDao.deleteWidgetArticles("RECENT_ARTICLES");
                this.group.leave();
                return Unit.INSTANCE;
            case 6:
                ZDPortalException it4 = (ZDPortalException) argument1;
                it4.getClass();
                this.repository.widgetTopicDao.deleteWidgetTopics("RECENT_TOPICS");
                this.group.leave();
                return Unit.INSTANCE;
            default:
                // Covers negative kinds and any kind above 6.
                ZDPortalException it5 = (ZDPortalException) argument1;
                it5.getClass();
                this.repository.widgetTopicDao.deleteWidgetTopics("STICKY_POSTS");
                this.group.leave();
                return Unit.INSTANCE;
        }
    }
}
