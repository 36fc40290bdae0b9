/*
 * Adapts a TaggedProvider to AbstractConfig by finding LocaleTag entries whose language matches a
 * key. The key is currentKey, which falls back to the provider's tag when it is read. Items, the
 * header flag and updates all resolve through that language match. The Callback2 stored on the
 * TaggedProvider is shared state: getHeaders returns it, and resolveStatus either delegates to it
 * or installs a new one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DataSourceWrapper extends AbstractConfig {
    public String currentKey;
    public final TaggedProvider tagged;

    public DataSourceWrapper(AppDetails appDetails, TaggedProvider tagged) {
        this.tagged = tagged;
    }

    @Override
    public final ToolbarOptions getSessionInfo() {
        return this.tagged.provider.options;
    }

    @Override
    public final Callback2 getHeaders() {
        return this.tagged.callback;
    }

    @Override
    public final ContentSource getCacheEntry() {
        return this.tagged;
    }

    @Override
    public final RetrySettings getRetryPolicy() {
        return this.retrySettings;
    }

    @Override
    public final List getItems() {
        List extensions2;
        // When a key exists, the first entry with that language supplies the extensions. With no
        // key, meaning the tag is null as well, the first entry in the list is used. A missing
        // entry or null extensions gives a new empty ArrayList, so callers never receive null.
        String key = this.getCurrentKey();
        if (key != null) {
            Iterator iterator = this.tagged.provider.entries.iterator();
            Object matchedEntry = null;

            while (iterator.hasNext()) {
                LocaleTag entry = (LocaleTag) iterator.next();
                if (ug8.p(entry.language, this.getCurrentKey())) {
                    matchedEntry = entry;
                    break;
                }
            }

            LocaleTag found = (LocaleTag) matchedEntry;
            extensions2 = found != null ? found.extensions : null;
        } else {
            LocaleTag first = (LocaleTag) ListUtils3.getOrNull(0, this.tagged.provider.entries);
            extensions2 = first != null ? first.extensions : null;
        }

        return extensions2 == null ? new ArrayList() : extensions2;
    }

    @Override
    public final boolean isEnabled() {
        // True when getItems is empty, meaning no entry matched or the chosen entry has no
        // extensions.
        return this.getItems().isEmpty();
    }

    @Override
    public final Boolean getTimeoutMs() {
        boolean result;
        // alwaysEnabled skips the lookup. Otherwise the result is the matched entry's hasHeader,
        // and it is false when the key is null or no entry matches.
        if (this.tagged.provider.alwaysEnabled) {
            result = true;
        } else {
            LocaleTag entry = this.findEntry();
            result = entry != null && entry.hasHeader;
        }
        return result;
    }

    @Override
    public final int resolveStatus(ChannelConfig channel, boolean force) {
        // An existing callback handles the channel and its result is returned. On the first call,
        // a Callback2 holding only this channel is stored on the shared TaggedProvider, so later
        // calls reach the delegate branch, and 0 is returned.
        Callback2 existingCallback = this.tagged.callback;
        if (existingCallback != null) {
            return existingCallback.resolve(channel, force);
        } else {
            ArrayList callbackList = ListUtils4.toArrayList(new ChannelConfig[]{channel});
            TaggedProvider taggedProvider = this.tagged;
            Callback2 newCallback;
            if (callbackList.isEmpty()) {
                newCallback = null;
            } else {
                newCallback = new Callback2(callbackList);
            }

            taggedProvider.callback = newCallback;
            return 0;
        }
    }

    /**
     * Uses the same language match as getItems but returns the entry itself, or null for a null
     * key or no match. The do-while tests each entry right after fetching it, so it exits holding
     * the match or, once the iterator runs out, null.
     */
    public final LocaleTag findEntry() {
        String key = this.getCurrentKey();
        if (key == null) {
            return null;
        } else {
            Iterator iterator = this.tagged.provider.entries.iterator();

            LocaleTag matched;
            do {
                if (!iterator.hasNext()) {
                    matched = null;
                    break;
                }

                matched = (LocaleTag) iterator.next();
            } while (!ug8.p(matched.language, key));

            return matched;
        }
    }

    /**
     * Fills currentKey from tagged.tag on first read. Once the key is non-null it stays fixed, but
     * while it is null every call reads the tag again.
     */
    public final String getCurrentKey() {
        if (this.currentKey == null) {
            this.currentKey = this.tagged.tag;
        }

        return this.currentKey;
    }

    /**
     * Matches on the given entry's language, not on currentKey, and does nothing when no stored
     * entry has that language.
     */
    public final void updateEntry(LocaleTag entry) {
        Iterator iterator = this.tagged.provider.entries.iterator();

        Object obj;
        do {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }

            obj = iterator.next();
        } while (!ug8.p(((LocaleTag) obj).language, entry.language));

        LocaleTag existing = (LocaleTag) obj;
        if (existing != null) {
            List newExtensions = entry.extensions;
            boolean newHasHeader = entry.hasHeader;
            // extensions is always copied, even when null. hasHeader is copied only with non-null
            // extensions, so clearing the extensions leaves the old header flag unchanged.
            existing.extensions = newExtensions;
            if (newExtensions != null) {
                existing.hasHeader = newHasHeader;
            }

        }
    }
}
