/*
 * Rebuilds the top-contributors section of a categories list binder from a list of users, then
 * leaves the dispatcher group. The section is a header row followed by one row per user in list
 * order, each taking the user's id as its first argument and the user as its data.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.response.ASAPUser;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class TopContributorsLambda extends Lambda implements Function1 {

    public final CategoriesListBinder binder;
    public final ASAPDispatcherGroup dispatcherGroup;

    public TopContributorsLambda(CategoriesListBinder binder, ASAPDispatcherGroup dispatcherGroup) {
        super(1);
        this.binder = binder;
        this.dispatcherGroup = dispatcherGroup;
    }

    @Override
    public final Object invoke(Object p1) {
        List list = (List) p1;
        CategoriesListBinder categoriesListBinder = this.binder;
        // Clearing first keeps repeated calls from stacking a second set of rows.
        categoriesListBinder.topContributor.clear();
        categoriesListBinder.topContributor.add(new ZPlatformContentPatternData(categoriesListBinder.TOP_CONTRIB, Integer.valueOf(R.string.DeskPortal_Community_top_contributor), "zpSectionHeaderPattern", null, 8, null));
        Iterator iterator = list.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int i2 = i + 1;
            // Guards the int index against wrapping negative on an oversized list by throwing
            // instead of continuing.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // requireNonNull below throws for a user without an id. With three users, indices 0
            // and 1 get the plain pattern and index 2, equal to size minus one, gets the shadowed
            // one.
            ASAPUser aSAPUser = (ASAPUser) next;
            // The last contributor row gets the shadowed pattern.
            categoriesListBinder.topContributor.add(new ZPlatformContentPatternData(Objects.requireNonNull(aSAPUser.getId()), aSAPUser, i == list.size() - 1 ? "zpContributorWithShadowPattern" : "zpContributorPattern", null, 8, null));
            i = i2;
        }
        // leave() comes after every row is added, including when the list is empty and only the
        // header exists.
        this.dispatcherGroup.leave();
        return Unit.INSTANCE;
    }

}
