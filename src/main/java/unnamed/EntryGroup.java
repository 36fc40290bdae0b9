/*
 * Immutable bundle of a source comment item, its entry list and its load options. options must be
 * non-null, while the other two are stored unchecked.
 */
package unnamed;

import java.util.List;

public final class EntryGroup {
    public final CommentItem source;

    public final List entries;

    public final CommentLoadType options;

    public EntryGroup(CommentItem source, List entries, CommentLoadType options) {
        options.getClass();
        this.source = source;
        this.entries = entries;
        this.options = options;
    }
}
