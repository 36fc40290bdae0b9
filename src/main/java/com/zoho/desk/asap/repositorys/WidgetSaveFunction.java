/*
 * Success callback for one home widget section: given a list and two Boolean flags, it replaces
 * the cached topics or articles stored under a fixed section name with that list, then leaves the
 * shared dispatcher group. Kinds 2, 3 and 5 go through replaceWidgetArticles and the rest through
 * replaceWidgetTopics. The kind numbers map to the same section names as in WidgetDeleteFunction.
 */
package com.zoho.desk.asap.repositorys;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup;

import java.util.List;


public final class WidgetSaveFunction extends Lambda implements Function3 {

    /**
     * Kinds 0 to 6 each pick one section; any other value, negative included, picks STICKY_POSTS.
     */
    public final int kind;
    public final ASAPDispatcherGroup group;
    public final HomeWidgetRepository repository;

    public WidgetSaveFunction(ASAPDispatcherGroup group, HomeWidgetRepository repository, int i) {
        super(3);
        this.kind = i;
        this.group = group;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object argument1, Object argument2, Object argument3) {
        switch (this.kind) {
            case 0:
                // Unboxing the two flags throws if either is null or not a Boolean, before any
                // cache change.
                List data = (List) argument1;
                ((Boolean) argument2).booleanValue();
                ((Boolean) argument3).booleanValue();
                // A null list throws here, so the stored section is left as it was and the group
                // is not left.
                data.getClass();
                HomeWidgetRepository.replaceWidgetTopics(this.repository, data, "COMMUNITY_ANNOUNCEMENTS");
                // Reached only after the replacement returns, so anything waiting on the group
                // sees the updated section.
                this.group.leave();
                return Unit.INSTANCE;
            case 1:
                List data2 = (List) argument1;
                ((Boolean) argument2).booleanValue();
                ((Boolean) argument3).booleanValue();
                data2.getClass();
                HomeWidgetRepository.replaceWidgetTopics(this.repository, data2, "MOST_DISCUSSED_TOPICS");
                this.group.leave();
                return Unit.INSTANCE;
            case 2:
                List data3 = (List) argument1;
                ((Boolean) argument2).booleanValue();
                ((Boolean) argument3).booleanValue();
                data3.getClass();
                // Article sections use replaceWidgetArticles rather than the topics variant.
                HomeWidgetRepository.replaceWidgetArticles(this.repository, data3, "MOST_LIKED_ARTICLES");
                this.group.leave();
                return Unit.INSTANCE;
            case 3:
                List data4 = (List) argument1;
                ((Boolean) argument2).booleanValue();
                ((Boolean) argument3).booleanValue();
                data4.getClass();
                // Same article path as kind 2, under the MOST_VIEWED_ARTICLES section.
                HomeWidgetRepository.replaceWidgetArticles(this.repository, data4, "MOST_VIEWED_ARTICLES");
                this.group.leave();
                return Unit.INSTANCE;
            case 4:
                List data5 = (List) argument1;
                ((Boolean) argument2).booleanValue();
                ((Boolean) argument3).booleanValue();
                data5.getClass();
                HomeWidgetRepository.replaceWidgetTopics(this.repository, data5, "POPULAR_TOPICS");
                this.group.leave();
                return Unit.INSTANCE;
            case 5:
                List data6 = (List) argument1;
                ((Boolean) argument2).booleanValue();
                ((Boolean) argument3).booleanValue();
                data6.getClass();
                // Kind 5 is the last article section; kinds 6 and above go back to topics.
                HomeWidgetRepository.replaceWidgetArticles(this.repository, data6, "RECENT_ARTICLES");
                this.group.leave();
                return Unit.INSTANCE;
            case 6:
                List data7 = (List) argument1;
                ((Boolean) argument2).booleanValue();
                ((Boolean) argument3).booleanValue();
                data7.getClass();
                HomeWidgetRepository.replaceWidgetTopics(this.repository, data7, "RECENT_TOPICS");
                this.group.leave();
                return Unit.INSTANCE;
            default:
                // Covers negative kinds and any kind above 6.
                List data8 = (List) argument1;
                ((Boolean) argument2).booleanValue();
                ((Boolean) argument3).booleanValue();
                data8.getClass();
                HomeWidgetRepository.replaceWidgetTopics(this.repository, data8, "STICKY_POSTS");
                this.group.leave();
                return Unit.INSTANCE;
        }
    }
}
