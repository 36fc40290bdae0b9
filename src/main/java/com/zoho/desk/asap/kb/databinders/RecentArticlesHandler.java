/*
 * Fills the categories binder's recent-articles section when article data arrives, then signals
 * the dispatcher group that this load has finished.
 */
package com.zoho.desk.asap.kb.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;
import com.zoho.desk.asap.kb.R;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.List;


public final class RecentArticlesHandler extends Lambda implements Function3 {
    public final CategoriesListBinder binder;
    public final ASAPDispatcherGroup dispatcherGroup;

    @Override
    public final Object invoke(Object articles, Object hasMore, Object extra) {
        List articles2 = (List) articles;
        boolean hasMore2 = (Boolean) hasMore;

        // The section is rebuilt from scratch with a header row whose id is "0", then the article
        // rows from getAsDataList. A "recentArticles" show-more row follows only when more
        // articles exist. Clearing first keeps a repeated callback from duplicating rows.
        binder.recentArticlesData.clear();
        binder.recentArticlesData.add(new ZPlatformContentPatternData(
                "0", binder.getDeskCommonUtil()
                .getString(binder.getContext(), R.string.DeskPortal_Helpcenter_articles_recent_articles),
                "zpSectionHeaderPattern", null, 8, null));
        binder.recentArticlesData.addAll(binder.getAsDataList(articles2, hasMore2));
        if (hasMore2) {
            binder.recentArticlesData.add(new ZPlatformContentPatternData(
                    "recentArticles", binder.getDeskCommonUtil()
                    .getString(binder.getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Label_show_more),
                    "zpShowMorePattern", null, 8, null));
        }

        // leave is called only after the list is filled, so anything waiting on the group sees the
        // finished section.
        dispatcherGroup.leave();
        return Unit.INSTANCE;
    }

    public RecentArticlesHandler(CategoriesListBinder binder, ASAPDispatcherGroup dispatcherGroup) {
        super(3);
        this.binder = binder;
        this.dispatcherGroup = dispatcherGroup;
    }
}
