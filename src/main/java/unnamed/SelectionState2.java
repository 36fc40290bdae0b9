/*
 * Mutable holder of text-layout inputs with an observable dirty flag. update merges new values
 * with the current ones according to its mask bits. It replaces the fields and raises the flag
 * only when a value actually differs. version starts at 0 and nothing here changes it.
 */
package unnamed;

public final class SelectionState2 {
    public final MutableState2 dirty;
    public DensityConverter config;
    public FontFamilyResolver owner;
    public MentionOnboardingHolder filter;
    public Object extra;
    public TextDirection key;
    public long version;

    public SelectionState2(TextDirection key2, DensityConverter config2, FontFamilyResolver owner2, MentionOnboardingHolder filter2, Object extra2) {
        this.key = key2;
        this.config = config2;
        this.owner = owner2;
        this.filter = filter2;
        this.extra = extra2;
        // The flag starts true, so the first reader sees the state as needing work.
        this.dirty = StateFactory.newState(true);
        this.version = 0;
    }

    // Bits of i select which arguments are taken from the current state instead.
    public static void update(SelectionState2 selectionState2, TextDirection key2, DensityConverter config2, MentionOnboardingHolder filter2, int i) {
        MentionOnboardingHolder filter3;
        TextDirection textDirection;
        DensityConverter config3;
        // Example: i = 3 keeps the current key and config and takes only filter2 from the
        // arguments; i = 0 takes all three arguments.
        if ((i & 1) != 0) {
            textDirection = selectionState2.key;
        } else {
            textDirection = key2;
        }
        if ((i & 2) != 0) {
            config3 = selectionState2.config;
        } else {
            config3 = config2;
        }
        // owner and extra are always read from the current state, so they cannot change through
        // update and no mask bit controls them.
        FontFamilyResolver owner3 = selectionState2.owner;
        if ((i & 8) != 0) {
            filter3 = selectionState2.filter;
        } else {
            filter3 = filter2;
        }
        Object extra3 = selectionState2.extra;
        MutableState2 mutableState2 = selectionState2.dirty;
        // key is compared by identity and the others through MediaUtils2.areEqual; when all match,
        // no field is written.
        if (textDirection == selectionState2.key
                && MediaUtils2.areEqual(config3, selectionState2.config)
                && MediaUtils2.areEqual(owner3, selectionState2.owner)
                && MediaUtils2.areEqual(filter3, selectionState2.filter)) {
            if (!MediaUtils2.areEqual(extra3, selectionState2.extra)) {
                selectionState2.extra = extra3;
                mutableState2.setValue(Boolean.TRUE);
            }
            return;
        }
        // Any difference replaces all four fields and sets dirty to true; nothing here resets
        // dirty to false.
        selectionState2.key = textDirection;
        selectionState2.config = config3;
        selectionState2.owner = owner3;
        selectionState2.filter = filter3;
        mutableState2.setValue(Boolean.TRUE);
    }
}
