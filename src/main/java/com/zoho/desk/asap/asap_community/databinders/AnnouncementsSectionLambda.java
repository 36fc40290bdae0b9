/*
 * Rebuilds the announcements section of a categories list binder from a fetched list of items,
 * then tells a dispatcher group that this part of a grouped load is done. The section holds a
 * header row, then the converted items, then a show-more row only when exactly five items arrived.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.List;


public final class AnnouncementsSectionLambda extends Lambda implements Function3 {

    public final CategoriesListBinder binder;
    public final ASAPDispatcherGroup dispatcherGroup;

    public AnnouncementsSectionLambda(CategoriesListBinder binder, ASAPDispatcherGroup dispatcherGroup) {
        super(3);
        this.binder = binder;
        this.dispatcherGroup = dispatcherGroup;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The two Boolean arguments are only cast and dereferenced, never used, so a null or
        // non-Boolean value throws here.
        List list = (List) p1;
        ((Boolean) p2).getClass();
        ((Boolean) p3).getClass();
        CategoriesListBinder categoriesListBinder = this.binder;
        // Clearing first makes a repeated call replace the section instead of appending a second
        // copy.
        categoriesListBinder.announcements.clear();
        categoriesListBinder.announcements.add(new ZPlatformContentPatternData(categoriesListBinder.ANNOUNCEMENTS, Integer.valueOf(R.string.DeskPortal_Community_topic_type_announcements), "zpSectionHeaderPattern", null, 8, null));
        // The flag passed to getAsDataList is true only for exactly five items, the same test that
        // adds the show-more row below.
        categoriesListBinder.announcements.addAll(categoriesListBinder.getAsDataList(list, list.size() == 5));
        if (list.size() == 5) {
            ZPlatformContentPatternData zPlatformContentPatternData = new ZPlatformContentPatternData("ANNOUNCEMENT", categoriesListBinder.getDeskCommonUtil().getString(categoriesListBinder.getContext(), com.zoho.desk.asap.common.R.string.DeskPortal_Label_show_more), "zpShowMorePattern", null, 8, null);
            categoriesListBinder.announcements.add(zPlatformContentPatternData);
        }
        // leave() runs only after the section is fully built, so anything waiting on the group
        // sees the finished rows.
        this.dispatcherGroup.leave();
        return Unit.INSTANCE;
    }
}
