/*
 * Wraps another config and passes through most calls to it, but swaps in its own items and headers
 * while a search query is active. With no query or an empty one, items and headers come from the
 * delegate. With a non-empty query they come from filteredItems and searchResults. setQuery
 * switches modes: clearing the query resets the filtered list and posts an event, and any other
 * query launches a coroutine in the given scope.
 */
package unnamed;

import com.zoho.creator.ui.base.ViewModelEvent;

import java.util.ArrayList;
import java.util.List;

public final class CompositeSearchResults extends AbstractConfig {
    public final CoroutineScope2 scope;
    public final AbstractConfig delegate;
    public final ContentSource store;
    public Callback2 searchResults;
    public String query;
    public List filteredItems;
    public final ResultChannel events;

    public CompositeSearchResults(CoroutineScope2 coroutineScope2, AbstractConfig abstractConfig) {
        abstractConfig.getClass();
        this.scope = coroutineScope2;
        this.delegate = abstractConfig;
        this.store = abstractConfig.getCacheEntry();
        this.filteredItems = new ArrayList();
        this.events = new ResultChannel();
    }

    @Override
    public final ToolbarOptions getSessionInfo() {
        return this.delegate.getSessionInfo();
    }

    @Override
    public final Callback2 getHeaders() {
        CharSequence query = this.query;
        // A null or empty query falls back to the delegate's headers.
        return (query == null || query.length() == 0) ? this.delegate.getHeaders() : this.searchResults;
    }

    @Override
    public final ContentSource getCacheEntry() {
        return this.store;
    }

    @Override
    public final RetryPolicy getRetryPolicy() {
        return this.delegate.getRetryPolicy();
    }

    @Override
    public final List getItems() {
        return getCurrentItems();
    }

    @Override
    public final boolean isEnabled() {
        // Reports true when the list now shown is empty, whether it comes from the delegate or
        // from the search.
        return getCurrentItems().isEmpty();
    }

    @Override
    public final Boolean getTimeoutMs() {
        return this.delegate.getTimeoutMs();
    }

    @Override
    public final int resolveStatus(ChannelConfig channelConfig, boolean z) {
        channelConfig.getClass();
        return this.delegate.resolveStatus(channelConfig, z);
    }

    public final List getCurrentItems() {
        CharSequence query = this.query;
        if (query == null || query.length() == 0) {
            return this.delegate.getItems();
        }
        return this.filteredItems;
    }

    public final void setQuery(String str) {
        // A null query fails here with an exception, before any state changes.
        str.getClass();
        this.query = str;
        // An empty query discards earlier filtered results and posts an event carrying TRUE. A
        // non-empty query launches a job built with this object and leaves filteredItems unchanged
        // for now.
        if (str.length() == 0) {
            this.filteredItems = new ArrayList();
            ViewModelEvent viewModelEvent = new ViewModelEvent(Boolean.TRUE);
            this.events.post(viewModelEvent);
        } else {
            CoroutineLauncher.launch(this.scope, null, null, new MultiSuspendLambda(this, null, 6), 3);
        }
    }
}
