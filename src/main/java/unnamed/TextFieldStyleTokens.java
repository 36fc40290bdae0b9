/*
 * Holds static colour-role, shape-role and opacity constants. Four colour roles and one shape role
 * are set where they are declared, and the static block fills the rest. Most of the block chains
 * each field to a field assigned earlier, so many names share one role. Every disabled colour,
 * outline, primaryContainer and outlineDisabled resolve to OnSurface. All error fields and
 * surfaceSheen resolve to Error, inverseSurface and trackOutline to Primary, and the remaining
 * fields to OnSurfaceVariant.
 */
package unnamed;

public abstract class TextFieldStyleTokens {
    public static final ColorRole onSurfaceVariant = ColorRole.OnSurfaceVariant;
    public static final ColorRole primary = ColorRole.Primary;
    public static final ColorRole surfaceContainerHighest = ColorRole.SurfaceContainerHighest;
    public static final ShapeRole cornerExtraSmallTop = ShapeRole.CornerExtraSmallTop;
    public static final ColorRole onSurface = ColorRole.OnSurface;
    public static final float disabledIconOpacity;
    public static final ColorRole disabledContent;
    public static final float disabledTextOpacity;
    public static final ColorRole disabledIcon;
    public static final float disabledTrackOpacity;
    public static final ColorRole disabledLabel;
    public static final float disabledHandleOpacity;
    public static final ColorRole disabledText;
    public static final float disabledTickOpacity;
    public static final ColorRole disabledHint;
    public static final float disabledLabelOpacity;
    public static final ColorRole error;
    public static final ColorRole errorContainer;
    public static final ColorRole outline;
    public static final ColorRole onError;
    public static final ColorRole outlineVariant;
    public static final ColorRole onErrorContainer;
    public static final ColorRole surfaceSheen;
    public static final ColorRole inverseSurface;
    public static final ColorRole primaryContainer;
    public static final ColorRole trackOutline;
    public static final ColorRole onPrimaryContainer;
    public static final ColorRole surfaceTint;
    public static final ColorRole surfaceDim;
    public static final ColorRole outlineDisabled;
    public static final ColorRole trackInactive;
    public static final ColorRole trackActive;
    public static final ColorRole thumbActive;
    public static final ColorRole thumbInactive;
    public static final ColorRole thumbPressed;
    public static final ColorRole thumbHover;
    public static final ColorRole thumbFocus;

    static {
        // Each assignment reads a field already set, either by its declaration, which runs before
        // this block, or by an earlier line here, so the order must be kept. Every opacity is
        // 0.38.
        disabledIconOpacity = 0.38F;
        disabledContent = onSurface;
        disabledTextOpacity = 0.38F;
        disabledIcon = disabledContent;
        disabledTrackOpacity = 0.38F;
        disabledLabel = disabledIcon;
        disabledHandleOpacity = 0.38F;
        disabledText = disabledLabel;
        disabledTickOpacity = 0.38F;
        disabledHint = disabledText;
        disabledLabelOpacity = 0.38F;
        // Error is the only role the block takes directly from ColorRole; errorContainer, onError,
        // onErrorContainer and surfaceSheen all chain from it.
        error = ColorRole.Error;
        errorContainer = error;
        outline = disabledHint;
        onError = errorContainer;
        outlineVariant = onSurfaceVariant;
        onErrorContainer = onError;
        surfaceSheen = onErrorContainer;
        // From here, inverseSurface and trackOutline copy Primary, while outlineVariant feeds
        // onPrimaryContainer, surfaceTint, surfaceDim and every track and thumb state.
        inverseSurface = primary;
        primaryContainer = outline;
        trackOutline = inverseSurface;
        onPrimaryContainer = outlineVariant;
        surfaceTint = onPrimaryContainer;
        surfaceDim = surfaceTint;
        outlineDisabled = primaryContainer;
        trackInactive = surfaceDim;
        trackActive = trackInactive;
        thumbActive = trackActive;
        thumbInactive = thumbActive;
        thumbPressed = thumbInactive;
        thumbHover = thumbPressed;
        thumbFocus = thumbHover;
    }
}
