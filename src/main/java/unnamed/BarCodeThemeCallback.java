/*
 * Wraps one of three static handlers of ZCBarCodeScannerActivityClassicTheme as a single-argument
 * function, chosen by index: 0 sends a String to onScanSucceeded, 1 sends a String to
 * onScanErrorToast, and any other index sends a Boolean to handleGalleryPermission. The theme
 * bound at construction is passed as each handler's first argument.
 */
package unnamed;

import com.zoho.creator.ui.scanner.ZCBarCodeScannerActivityClassicTheme;

public final class BarCodeThemeCallback implements UnaryFunction {
    public final int index;
    public final ZCBarCodeScannerActivityClassicTheme theme;

    public BarCodeThemeCallback(ZCBarCodeScannerActivityClassicTheme zCBarCodeScannerActivityClassicTheme, int i) {
        this.index = i;
        this.theme = zCBarCodeScannerActivityClassicTheme;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        ZCBarCodeScannerActivityClassicTheme zCBarCodeScannerActivityClassicTheme = this.theme;
        switch (i) {
            case 0:
                return ZCBarCodeScannerActivityClassicTheme.onScanSucceeded(zCBarCodeScannerActivityClassicTheme, (String) obj);
            case 1:
                return ZCBarCodeScannerActivityClassicTheme.onScanErrorToast(zCBarCodeScannerActivityClassicTheme, (String) obj);
            default:
                return ZCBarCodeScannerActivityClassicTheme.handleGalleryPermission(zCBarCodeScannerActivityClassicTheme, (Boolean) obj);
        }
    }
}
