/*
 * Holds the filter screen's arguments captured at construction. When invoked with a Composer and a
 * numeric value, it calls FilterScreenComposables.FilterContent with those arguments and a fixed
 * set of changed flags, then returns Unit. Both kind branches make the same call, so kind does not
 * change the result.
 */
package unnamed;

import com.zoho.creator.ui.page.FilterScreenComposables;

public final class PageComposable2 implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final SelectedItemSet config;
    public final long timeout;
    public final int count;
    public final Function3 callbackA;
    public final Function1 callbackB;
    public final Function1 callbackC;
    public final Function0 content;

    public PageComposable2(boolean enabled, SelectedItemSet itemSelectionStore, long timeout, int count, Function3 callbackA, Function1 callbackB, Function1 callbackC, Function0 content, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.config = itemSelectionStore;
        this.timeout = timeout;
        this.count = count;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
        this.callbackC = callbackC;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).getClass();
                    // The flags come from a constant, not from the second argument. Every call
                    // therefore passes the same flags to FilterContent.
                    int changedFlags = ComposeFlags.updateChangedFlags(12582913);
                    FilterScreenComposables.FilterContent(enabled, this.config, timeout, count, callbackA, callbackB, callbackC, content, composer, changedFlags);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Number) obj2).getClass();
                    int changedFlags = ComposeFlags.updateChangedFlags(12582913);
                    FilterScreenComposables.FilterContent(enabled, this.config, timeout, count, callbackA, callbackB, callbackC, content, composer, changedFlags);
                    return unit;
                }
        }
    }
}
