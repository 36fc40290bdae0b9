/*
 * Callback that rebuilds the categories binder's sticky-posts section from a fetched list. It adds
 * a header row, the converted posts and, when there are more posts than the binder shows, a
 * show-more row. It then leaves the shared dispatcher group.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.List;


public final class StickyPostsUpdater extends Lambda implements Function3 {

    public final CategoriesListBinder categoriesBinder;
    public final ASAPDispatcherGroup dispatcherGroup;

    public StickyPostsUpdater(CategoriesListBinder categoriesBinder, ASAPDispatcherGroup dispatcherGroup) {
        super(3);
        this.categoriesBinder = categoriesBinder;
        this.dispatcherGroup = dispatcherGroup;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        invoke((List) p1, ((Boolean) p2).booleanValue(), ((Boolean) p3).booleanValue());
        return Unit.INSTANCE;
    }

    private void invoke(List p1, boolean p2, boolean p3) {
        CategoriesListBinder self = this.categoriesBinder;
        // Cleared first so that repeated calls rebuild the section instead of stacking headers.
        self.stickyPosts.clear();
        self.stickyPosts.add(new ZPlatformContentPatternData(
                self.STICKY_POSTS,
                R.string.DeskPortal_Community_Label_sticky_post,
                "zpSectionHeaderPattern",
                null,
                8,
                null
        ));
        // The same over-limit test is passed to getAsDataList and also decides the show-more row.
        // With a limit of 3, five posts give true and add the row, while three posts give false
        // and add none.
        self.stickyPosts.addAll(self.getAsDataList(p1, p1.size() > self.getITEM_COUNT_TO_SHOW()));
        if (p1.size() > self.getITEM_COUNT_TO_SHOW()) {
            self.stickyPosts.add(new ZPlatformContentPatternData(
                    "stickyPosts",
                    self.getDeskCommonUtil().getString(self.getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Label_show_more),
                    "zpShowMorePattern",
                    null,
                    8,
                    null
            ));
        }
        // The group is left only once the section, including any show-more row, is complete.
        this.dispatcherGroup.leave();
    }
}
