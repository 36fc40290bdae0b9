/*
 * Serves lazy list interval content to a list layout. Count and content types come straight from
 * the interval content, and keys are first looked up in keyIndexMap. renderItem composes one item
 * inside a pinnable wrapper tied to listState's pinned items. Equality and hash depend only on
 * intervalContent, so adapters over the same content compare equal whatever their other fields.
 */
package unnamed;

public final class ItemListAdapter implements LazyItemProvider {
    public final ListScrollState listState;
    public final ListIntervalContent intervalContent;
    public final ItemScope itemScope;
    public final KeyIndexMap keyIndexMap;

    public ItemListAdapter(ListScrollState listState, ListIntervalContent intervalContent, ItemScope itemScope, KeyIndexMap keyIndexMap) {
        this.listState = listState;
        this.intervalContent = intervalContent;
        this.itemScope = itemScope;
        this.keyIndexMap = keyIndexMap;
    }

    @Override
    public final int getItemCount() {
        return this.intervalContent.getActions().count;
    }

    @Override
    public final Object getContentType(int index) {
        return this.intervalContent.getContentType(index);
    }

    @Override
    public final void renderItem(int index, Object key, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-462424778);
        // Two bits per parameter: index uses 4 (changed) or 2 (same), key uses 32 or 16, and this
        // adapter uses 256 or 128. They are ORed with the caller's flags.
        int dirty = (composerImpl.changedInt(index) ? 4 : 2) | changed | (composerImpl.changedInstance(key) ? 32 : 16) | (composerImpl.changed(this) ? 256 : 128);
        // 147 masks bit 0 and the three "same" bits, and 146 is those "same" bits alone. When
        // index, key and adapter are unchanged and bit 0 is clear, the item is skipped.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // (dirty >> 3) & 14 moves the key bits to 1–3 and (dirty << 3) & 112 moves the index
            // bits to 4–6, matching the order of render's parameters. 3072 is added as a constant.
            PinnableItemHost.render(key, index, this.listState.pinnedItems, ComposableLambdas.composableLambda(-824725566, new ItemContentLambda(this, index, 3), composerImpl), composerImpl, (dirty >> 3) & 14 | 3072 | (dirty << 3) & 112);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // On recomposition of this scope, the block re-enters renderItem with the same index,
            // key and flags.
            scope.updateBlock = new RestartLambda(this, index, key, changed, 21);
        }
    }

    @Override
    public final Object getKey(int index) {
        // A null from keyIndexMap falls back to the key given by the interval content.
        Object key = this.keyIndexMap.getAt(index);
        return key == null ? this.intervalContent.getKey(index) : key;
    }

    @Override
    public final int indexOf(Object key) {
        // Uses only keyIndexMap, so the result for an unknown key is whatever the map returns.
        return this.keyIndexMap.indexOf(key);
    }

    @Override
    public final int hashCode() {
        return this.intervalContent.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemListAdapter)) {
            return false;
        }
        return MediaUtils2.areEqual(this.intervalContent, ((ItemListAdapter) obj).intervalContent);
    }
}
