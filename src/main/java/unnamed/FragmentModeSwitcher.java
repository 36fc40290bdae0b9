/*
 * Switches an overlay element between two modes around an operation: begin applies fallbackMode
 * and end restores primaryMode. Each step compares against the mode the element reports through
 * boundsProvider and calls applyBounds only when they differ, so a repeated call changes nothing.
 */
package unnamed;

public final class FragmentModeSwitcher implements StateListener3 {

    public final OverlayMode fallbackMode;

    public final OverlayMode primaryMode;

    public final OverlayElement owner;

    public FragmentModeSwitcher(OverlayElement owner, OverlayMode defaultMode, OverlayMode fallbackMode) {
        this.owner = owner;
        this.primaryMode = defaultMode;
        this.fallbackMode = fallbackMode;
    }

    @Override
    public final void begin() {
        OverlayMode targetMode = fallbackMode;
        // A null fallbackMode throws NullPointerException here, before anything is applied.
        targetMode.getClass();
        OverlayElement ctx = owner;
        OverlayMode current = ctx.boundsProvider.get();
        if (!targetMode.equals(current)) {
            ctx.applyBounds(targetMode, true);
        }
    }

    @Override
    public final void end() {
        OverlayElement ctx = owner;
        OverlayMode current = ctx.boundsProvider.get();
        OverlayMode targetMode = primaryMode;
        if (!targetMode.equals(current)) {
            ctx.applyBounds(targetMode, true);
        }
    }
}
