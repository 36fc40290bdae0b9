/*
 * Adapts the scanner activity to Invokable. invoke calls cancelScanAndFinish$lambda$0 when kind is
 * 0 and requestGalleryPicker$lambda$1 for any other kind, passing the stored activity and
 * returning the result.
 */
package unnamed;

import com.zoho.creator.ui.scanner.ZCBarCodeScannerActivityClassicTheme;

public final class ThemeInvoker implements Invokable {
    public final int kind;
    public final ZCBarCodeScannerActivityClassicTheme theme;

    public ThemeInvoker(ZCBarCodeScannerActivityClassicTheme zCBarCodeScannerActivityClassic, int i) {
        this.kind = i;
        this.theme = zCBarCodeScannerActivityClassic;
    }

    @Override // unnamed.Invokable
    public final Object invoke() {
        int i = this.kind;
        ZCBarCodeScannerActivityClassicTheme zCBarCodeScannerActivityClassic = this.theme;
        // Any kind other than 0, including negative values, takes the gallery picker branch.
        switch (i) {
            case 0:
                return ZCBarCodeScannerActivityClassicTheme.cancelScanAndFinish$lambda$0(zCBarCodeScannerActivityClassic);
            default:
                return ZCBarCodeScannerActivityClassicTheme.requestGalleryPicker$lambda$1(zCBarCodeScannerActivityClassic);
        }
    }
}
