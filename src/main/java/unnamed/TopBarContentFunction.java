/*
 * A two-argument callback that captures the flash state and the status bar height, and on invoke
 * passes them with a ComposerHandle and the second argument, unboxed to an int, to
 * ScannerTopBarKt.FlashIcon, returning its result.
 */
package unnamed;

import com.zoho.creator.ui.scanner.view.ScannerTopBarKt;

public final class TopBarContentFunction implements TwoArgFunction {
    public final boolean $isFlashOn;
    public final long $statusBarHeight;

    public TopBarContentFunction(long statusBarHeight, boolean isFlashOn) {
        $isFlashOn = isFlashOn;
        $statusBarHeight = statusBarHeight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ScannerTopBarKt.FlashIcon(this.$isFlashOn, this.$statusBarHeight, (ComposerHandle) obj, ((Integer) obj2).intValue());
    }
}
