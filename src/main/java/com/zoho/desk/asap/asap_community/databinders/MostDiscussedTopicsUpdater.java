/*
 * Callback that takes a fetched topic list and replaces the categories binder's most-discussed
 * section with a header row followed by the converted topics. It then leaves the shared dispatcher
 * group so that whatever waits on the group can continue.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.List;


public final class MostDiscussedTopicsUpdater extends Lambda implements Function3 {

    public final CategoriesListBinder categoriesBinder;
    public final ASAPDispatcherGroup dispatcherGroup;

    public MostDiscussedTopicsUpdater(CategoriesListBinder categoriesBinder, ASAPDispatcherGroup dispatcherGroup) {
        super(3);
        this.categoriesBinder = categoriesBinder;
        this.dispatcherGroup = dispatcherGroup;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Unboxes the arguments for the typed overload; a null or non-Boolean second or third
        // argument throws here.
        invoke((List) p1, ((Boolean) p2).booleanValue(), ((Boolean) p3).booleanValue());
        return Unit.INSTANCE;
    }

    private void invoke(List p1, boolean p2, boolean p3) {
        CategoriesListBinder self = this.categoriesBinder;
        // Clearing first makes each call replace the section instead of appending a second header
        // and duplicate rows.
        self.mostDiscussedTopics.clear();
        self.mostDiscussedTopics.add(new ZPlatformContentPatternData(
                self.MOST_DIS_TOPICS,
                R.string.DeskPortal_Community_topic_type_most_discussed_topics,
                "zpSectionHeaderPattern",
                null,
                8,
                null
        ));
        self.mostDiscussedTopics.addAll(self.getAsDataList(p1, false));
        // The group is left only after the section is rebuilt, so the group's waiter reads a
        // complete list.
        this.dispatcherGroup.leave();
    }
}
