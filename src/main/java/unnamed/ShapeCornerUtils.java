/*
 * Maps a ShapeKey token to a concrete ShapeSpec from a ShapeScheme. The theme version first reads
 * the scheme from the LOCAL_THEME composition local. CornerFull and CornerNone give fixed circle
 * and rectangle shapes, whatever the scheme holds. Top, Start and End variants are derived from a
 * base shape by setting some corner arguments to ZERO.
 */
package unnamed;

public abstract class ShapeCornerUtils {

    static {
        ValueFactory valueFactory = new ValueFactory(23);
        new StaticLocal(valueFactory);
    }

    public static final ShapeSpec cornerFor(ShapeScheme shapes, ShapeKey shapeCornerSize) {
        switch (shapeCornerSize) {
            case CornerFull:
                return CircleShapes.CIRCLE;
            case CornerNone:
                return RectangleShapes.RECTANGLE;
            case CornerSmall:
                return shapes.small;
            case CornerExtraSmall:
                return shapes.extraSmall;
            case CornerExtraSmallTop:
                return asTopCorner(shapes.extraSmall);
            case CornerMedium:
                return shapes.medium;
            case CornerLarge:
                return shapes.large;
            case CornerLargeIncreased:
                return shapes.largeIncreased;
            case CornerExtraLargeIncreased:
                return shapes.extraLargeIncreased;
            case CornerExtraExtraLarge:
                return shapes.extraExtraLarge;
            case CornerExtraLargeTop:
                return asTopCorner(shapes.extraLarge);
            case CornerExtraLarge:
                return shapes.extraLarge;
            case CornerLargeEnd:
                // Passes ZERO as the first and fourth corner arguments of the large shape and null
                // for the other two.
                return RoundedShape.copyWith(shapes.large, CornerSizes.ZERO, null, null, CornerSizes.ZERO, 6);
            case CornerLargeTop:
                return asTopCorner(shapes.large);
            case CornerLargeStart:
                // Passes ZERO as the second and third corner arguments, the opposite pair to
                // CornerLargeEnd.
                return RoundedShape.copyWith(shapes.large, null, CornerSizes.ZERO, CornerSizes.ZERO, null, 9);
            default:
                KotlinErrors.noWhenBranchMatched();
                return null;
        }
    }

    public static final ShapeSpec cornerFromTheme(ShapeKey size, ComposerHandle composer) {
        // The composer must be a ComposerState or the cast throws; the theme is read through
        // consume on LOCAL_THEME.
        ComposerState composerState = (ComposerState) composer;
        ProvidableLocal themeLocal = ThemeLocals.LOCAL_THEME;
        return cornerFor(((ThemeValues) composerState.consume(themeLocal)).shapes, size);
    }

    public static RoundedShape asTopCorner(RoundedShape shape) {
        // Passes ZERO as the third and fourth corner arguments and null for the first two.
        // CornerExtraSmallTop, CornerLargeTop and CornerExtraLargeTop all use this.
        return RoundedShape.copyWith(shape, null, null, CornerSizes.ZERO, CornerSizes.ZERO, 3);
    }
}
