/*
 * Maps a background color from a Colors palette to the content color drawn on it, and builds
 * Colors palettes whose entries fall back to fixed defaults. colorForState passes resolveColor the
 * Colors obtained from composerImpl with the saver key. When nothing matches, it substitutes the
 * color obtained with DefaultsHolder3.defaults.
 */
package unnamed;

public abstract class ButtonColors {
    /**
     * Key passed to composerImpl.j in colorForState to obtain the Colors whose entries
     * resolveColor compares against.
     */
    public static final NullableValueFactory saver = new NullableValueFactory(new LocalProviderFactory(4));

    /**
     * Compares color against the palette entries in a fixed order: primary, primaryVariant,
     * secondary, secondaryVariant, background, surface, error. It returns the paired content color
     * of the first match, so when two entries hold the same value the earlier one wins. For
     * example, if primary and surface are equal, onPrimary comes back, never onSurface.
     */
    public static final long resolveColor(Colors colors, long color) {
        long primary = colors.getPrimary();
        MutableState2 onSecondaryState = colors.onSecondary;
        MutableState2 onPrimaryState = colors.onPrimary;
        if (Color2.equal(color, primary)) {
            return ((Color2) onPrimaryState.getValue()).value;
        }
        if (Color2.equal(color, ((Color2) colors.primaryVariant.getValue()).value)) {
            return ((Color2) onPrimaryState.getValue()).value;
        }
        if (Color2.equal(color, ((Color2) colors.secondary.getValue()).value)) {
            return ((Color2) onSecondaryState.getValue()).value;
        }
        if (Color2.equal(color, colors.getSecondaryVariant())) {
            return ((Color2) onSecondaryState.getValue()).value;
        }
        if (Color2.equal(color, ((Color2) colors.background.getValue()).value)) {
            return ((Color2) colors.onBackground.getValue()).value;
        }
        if (Color2.equal(color, colors.getSurface())) {
            return colors.getOnSurface();
        }
        // Error is the last candidate; a color matching none of the seven entries yields
        // Color2.UNSPECIFIED.
        if (!Color2.equal(color, ((Color2) colors.error.getValue()).value)) {
            return Color2.UNSPECIFIED;
        }
        return ((Color2) colors.onError.getValue()).value;
    }

    public static final long colorForState(long color, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.Y(-583917585);
        long resolveColor = resolveColor((Colors) composerImpl.j(saver), color);
        // No matching content color: fall back to the ambient one
        if (resolveColor == 16) {
            resolveColor = ((Color2) composerImpl.j(DefaultsHolder3.defaults)).value;
        }
        composerImpl.p(false);
        return resolveColor;
    }

    // Each set bit of defaultsMask selects the default for the matching argument
    public static Colors createColors(long primary, long primaryVariant, long secondary, long secondaryVariant, long onPrimary, long onSecondary, int defaultsMask) {
        long resolvedPrimary;
        long resolvedPrimaryVariant;
        long resolvedSecondary;
        long resolvedSecondaryVariant;
        long resolvedOnPrimary;
        long resolvedOnSecondary;
        // Bits 16, 32 and 64 are never read. With mask 3 only primary and primaryVariant take
        // their defaults, and the other four arguments pass through unchanged.
        if ((defaultsMask & 1) != 0) {
            resolvedPrimary = ColorUtils.fromArgb(4284612846L);
        } else {
            resolvedPrimary = primary;
        }
        if ((defaultsMask & 2) != 0) {
            resolvedPrimaryVariant = ColorUtils.fromArgb(4281794739L);
        } else {
            resolvedPrimaryVariant = primaryVariant;
        }
        if ((defaultsMask & 4) != 0) {
            resolvedSecondary = ColorUtils.fromArgb(4278442694L);
        } else {
            resolvedSecondary = secondary;
        }
        if ((defaultsMask & 8) != 0) {
            resolvedSecondaryVariant = ColorUtils.fromArgb(4278290310L);
        } else {
            resolvedSecondaryVariant = secondaryVariant;
        }
        // These fixed values fill the constructor slots the mask does not govern: white goes to
        // the fifth, sixth and twelfth arguments, the error color to the seventh, and black to the
        // tenth and eleventh.
        long white = Color2.WHITE;
        long error = ColorUtils.fromArgb(4289724448L);
        if ((defaultsMask & 128) != 0) {
            resolvedOnPrimary = white;
        } else {
            resolvedOnPrimary = onPrimary;
        }
        if ((defaultsMask & 256) != 0) {
            resolvedOnSecondary = Color2.BLACK;
        } else {
            resolvedOnSecondary = onSecondary;
        }
        long black = Color2.BLACK;
        return new Colors(resolvedPrimary, resolvedPrimaryVariant, resolvedSecondary, resolvedSecondaryVariant, white, white, error, resolvedOnPrimary, resolvedOnSecondary, black, black, white, true);
    }
}
