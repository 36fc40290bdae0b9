/*
 * Takes four handler maps from an EmojiCompatHelper and keeps its own copies of them.
 */
package unnamed;

import java.util.HashMap;

public final class ConverterRegistry {
    public final HashMap complexHandlers;
    public final HashMap listHandlers;
    public final HashMap mapHandlers;
    public final HashMap simpleHandlers;

    public ConverterRegistry(EmojiCompatHelper emojiCompatHelper) {
        // Each map is copied, so later changes to the helper's maps are not seen here; a field
        // that is not a HashMap fails the cast.
        this.simpleHandlers = new HashMap((HashMap) emojiCompatHelper.primary);
        this.complexHandlers = new HashMap((HashMap) emojiCompatHelper.buffer);
        this.listHandlers = new HashMap((HashMap) emojiCompatHelper.cache);
        this.mapHandlers = new HashMap((HashMap) emojiCompatHelper.listener);
    }
}
