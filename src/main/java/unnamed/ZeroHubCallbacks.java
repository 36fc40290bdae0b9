/*
 * Applies zero blank styling to the callbacks object, which must also be a StyleApplier.
 */
package unnamed;

public interface ZeroHubCallbacks extends StyleCallbacks {

    /**
     * Wraps a zero spacing format and applies it; the cast fails if the object is not a
     * StyleApplier.
     */
    static void applyZeroSpacing(ZeroHubCallbacks zeroHubCallbacks) {
        BlankStyle blank = BlankStyle.ZERO;
        StyleApplier target = (StyleApplier) zeroHubCallbacks;
        target.getClass();
        blank.getClass();
        target.apply(new FormatStructureWrapper(new BlankSpacingFormat(blank)));
    }

    /**
     * Same as applyZeroSpacing, except that it applies a zero inset format.
     */
    static void applyZeroInset(ZeroHubCallbacks zeroHubCallbacks) {
        BlankStyle blank = BlankStyle.ZERO;
        StyleApplier target = (StyleApplier) zeroHubCallbacks;
        target.getClass();
        blank.getClass();
        target.apply(new FormatStructureWrapper(new BlankInsetFormat(blank)));
    }
}
