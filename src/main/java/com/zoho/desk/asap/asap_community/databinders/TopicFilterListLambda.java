/*
 * Builds the filter options for a topics list from a list of topic type codes and hands them to
 * onResult. The result starts with an all-topics entry, then one entry for each recognised code in
 * input order, then an unreplied-posts entry when both status flags on the binder allow it.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;


public final class TopicFilterListLambda extends Lambda implements Function1 {

    public final TopicsFilterBinder binder;
    public final Function1 onResult;

    public TopicFilterListLambda(TopicsFilterBinder binder, Function1 onResult) {
        super(1);
        this.binder = binder;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke(Object p1) {
        ArrayList arrayList = (ArrayList) p1;
        ArrayList<ZPlatformContentPatternData> arrayList2 = new ArrayList<>();
        TopicsFilterBinder topicsFilterBinder = this.binder;
        // The all-topics entry is added whatever the input, so an empty list still yields at least
        // this one option.
        ZPlatformContentPatternData allTopicsLabel = new ZPlatformContentPatternData("ALLTOPICS", topicsFilterBinder.getDeskCommonUtil().getString(topicsFilterBinder.getContext(), R.string.DeskPortal_Community_topic_filterLabel), null, null, 12, null);
        arrayList2.add(allTopicsLabel);
        // Elements are used as Strings; a non-String element throws ClassCastException and a null
        // element throws when switched on.
        for (String str : (java.lang.Iterable<String>) arrayList) {
            switch (str) {
                // Each recognised code becomes the entry's key, with its localized label as the
                // entry data.
                case "ANNOUNCEMENT":
                    arrayList2.add(new ZPlatformContentPatternData("ANNOUNCEMENT", topicsFilterBinder.getDeskCommonUtil().getString(topicsFilterBinder.getContext(), R.string.DeskPortal_Community_topic_type_announcement), null, null, 12, null));
                    break;
                case "QUESTION":
                    arrayList2.add(new ZPlatformContentPatternData("QUESTION", topicsFilterBinder.getDeskCommonUtil().getString(topicsFilterBinder.getContext(), R.string.DeskPortal_Community_topic_type_question), null, null, 12, null));
                    break;
                case "IDEA":
                    arrayList2.add(new ZPlatformContentPatternData("IDEA", topicsFilterBinder.getDeskCommonUtil().getString(topicsFilterBinder.getContext(), R.string.DeskPortal_Community_topic_type_idea), null, null, 12, null));
                    break;
                case "PROBLEM":
                    arrayList2.add(new ZPlatformContentPatternData("PROBLEM", topicsFilterBinder.getDeskCommonUtil().getString(topicsFilterBinder.getContext(), R.string.DeskPortal_Community_topic_type_problem), null, null, 12, null));
                    break;
                case "DISCUSSION":
                    arrayList2.add(new ZPlatformContentPatternData("DISCUSSION", topicsFilterBinder.getDeskCommonUtil().getString(topicsFilterBinder.getContext(), R.string.DeskPortal_Community_topic_type_discussion), null, null, 12, null));
                    break;
                // Unrecognised codes are dropped, and a repeated code adds a repeated entry. For
                // example, ["IDEA", "QUESTION"] gives ALLTOPICS, IDEA, QUESTION in that order.
                default:
                    break;
            }
        }

        // Both isStatusAllowed and isUnrepliedStatusAllowed must be true; if either is false, the
        // unreplied-posts entry is left out.
        if (this.binder.isStatusAllowed) {
            if (this.binder.isUnrepliedStatusAllowed) {
                TopicsFilterBinder topicsFilterBinder6 = this.binder;
                arrayList2.add(new ZPlatformContentPatternData("UNREPLIEDPOSTS", topicsFilterBinder6.getDeskCommonUtil().getString(topicsFilterBinder6.getContext(), R.string.DeskPortal_Community_topic_status_UNREPLIEDPOST), null, null, 12, null));
            }
        }

        // onResult gets a new list built on this call, not one of the binder's fields.
        this.onResult.invoke(arrayList2);
        return Unit.INSTANCE;
    }
}
