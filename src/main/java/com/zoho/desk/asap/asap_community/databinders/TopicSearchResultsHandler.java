/*
 * Callback for search results on the topics list. It always hides the toolbar progress indicator,
 * and it renders the results through the binder only when they belong to the binder's current
 * search string.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class TopicSearchResultsHandler extends Lambda implements Function4 {

    public final TopicsListBinder topicsBinder;
    public final Function1 onResultsReady;

    public TopicSearchResultsHandler(TopicsListBinder topicsBinder, Function1 onResultsReady) {
        super(4);
        this.topicsBinder = topicsBinder;
        this.onResultsReady = onResultsReady;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((List) p1, ((Boolean) p2).booleanValue(), ((Boolean) p3).booleanValue(), (String) p4);
        return Unit.INSTANCE;
    }

    private void invoke(List results, boolean hasNext, boolean isSuccess, String query) {
        TopicsListBinder self = this.topicsBinder;
        self.showHideToolbarProgress(false);
        // Results of an outdated search are ignored
        if (Intrinsics.areEqual(self.getSearchString(), query)) {
            self.convertDataAndRenderList(results, this.onResultsReady, hasNext, isSuccess);
        }
    }
}
