/*
 * Insets wrapper that adds display-cutout support on top of WindowInsetsCompatImpl. It reads and
 * consumes the platform cutout, and defines equality on platform insets, root view insets and
 * system UI state.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class WindowInsetsCompatApi28 extends WindowInsetsCompatImpl {
    public WindowInsetsCompatApi28(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        // Wraps the platform insets returned with the cutout consumed, passing null as the view.
        return WindowInsetsCompat.create(null, this.platformInsets.consumeDisplayCutout());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompatApi28)) {
            return false;
        }
        PlatformInsetsImpl other = (WindowInsetsCompatApi28) obj;
        return Objects.equals(this.platformInsets, other.platformInsets) && Objects.equals(this.rootViewInsets, other.rootViewInsets) && PlatformInsetsImpl.systemUiStateEquals(this.systemUiState, other.systemUiState);
    }

    @Override
    public DisplayCutoutHolder getDisplayCutoutCompat() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // When the platform insets have no cutout, the result is null rather than an empty holder.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutHolder(displayCutout);
    }

    @Override
    public int hashCode() {
        // Hashes only platformInsets, which stays consistent with equals because equal objects
        // also have equal platformInsets.
        return this.platformInsets.hashCode();
    }

    /**
     * Copy-style constructor that passes another instance to the superclass.
     */
    public WindowInsetsCompatApi28(WindowInsetsCompat windowInsetsCompat, WindowInsetsCompatApi28 windowInsetsCompatApi28) {
        super(windowInsetsCompat, windowInsetsCompatApi28);
    }
}
