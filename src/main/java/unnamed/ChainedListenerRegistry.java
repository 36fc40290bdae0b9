/*
 * Keeps three insertion-ordered maps and a delegate that grows by nesting. Each registerListener
 * call builds a new ChainStep around whatever was stored under the descriptor's key in parser, and
 * adds a handlers entry only on that key's first registration. addTransform nests the current
 * delegate in the same way, so the latest transform sits outermost. copyFrom merges another
 * registry's flags and maps into this one.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A registry of listeners chained per key, with a per-key fallback entry and a chain of transforms.
 */
public final class ChainedListenerRegistry {
    public Object delegate;
    public Object fontFamilies;
    public final Object handlers;
    public final Object parser;
    public boolean shakeFeedbackEnabled;
    public boolean useFallbackClock;
    public static final ApiResponseParser DEFAULT_PARSER = new ApiResponseParser(26);

    public final void addTransform(final UnaryFunction waypointRef) {
        // After two calls the delegate is ChainStep(ChainStep(initial, first, 1), second, 1).
        this.delegate = new ChainStep((UnaryFunction) this.delegate, waypointRef, 1);
    }

    /**
     * Entries from the other registry overwrite same-keyed ones here; nothing is cleared first, so
     * keys only this registry holds remain.
     */
    public final void copyFrom(final ChainedListenerRegistry htmlRenderer) {
        this.useFallbackClock = htmlRenderer.useFallbackClock;
        this.shakeFeedbackEnabled = htmlRenderer.shakeFeedbackEnabled;
        ((LinkedHashMap) this.handlers).putAll((LinkedHashMap) htmlRenderer.handlers);
        ((LinkedHashMap) this.parser).putAll((LinkedHashMap) htmlRenderer.parser);
        ((LinkedHashMap) this.fontFamilies).putAll((LinkedHashMap) htmlRenderer.fontFamilies);
    }

    public final void registerListener(final ListenerDescriptor descriptor, final UnaryFunction listener) {
        final LinkedHashMap linkedHashMap = (LinkedHashMap) this.parser;
        // Null on a key's first registration, and that null becomes the innermost argument of the
        // new chain.
        final UnaryFunction previous = (UnaryFunction) linkedHashMap.get(descriptor.getKey());
        linkedHashMap.put(descriptor.getKey(), new ChainStep(previous, listener, 0));
        final Map linkedHashMap2 = (LinkedHashMap) this.handlers;
        // Later registrations of the same key keep the first descriptor's entry.
        if (!linkedHashMap2.containsKey(descriptor.getKey())) {
            linkedHashMap2.put(descriptor.getKey(), new FontFallback(descriptor, 29));
        }
    }

    public ChainedListenerRegistry() {
        // The other methods cast these fields to LinkedHashMap, so each must stay a LinkedHashMap.
        this.handlers = new LinkedHashMap<>();
        this.parser = new LinkedHashMap<>();
        this.fontFamilies = new LinkedHashMap<>();
        this.delegate = new SwitchFunction3(18);
        this.useFallbackClock = true;
        this.shakeFeedbackEnabled = true;
        int defaultValue = ListenerDefaults.initialValue;
    }

}
