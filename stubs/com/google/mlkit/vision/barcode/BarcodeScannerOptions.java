// Stand-in for ML Kit's barcode scanning API (com.google.mlkit.vision.barcode, from
// play-services-mlkit-barcode-scanning and the bundled com.google.mlkit:barcode-scanning), whose decoder runs in
// native code that does not load on the host: the scanner's options, with the members the scanner's code analyzer
// uses (the formats to look for).
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;

public class BarcodeScannerOptions {
    private final int formats;

    private BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    /** The formats asked for, as Barcode.FORMAT_* bits; Barcode.FORMAT_ALL_FORMATS when none were set. */
    int getFormats() {
        return formats;
    }

    public static class Builder {
        private int formats = Barcode.FORMAT_ALL_FORMATS;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            formats = format;
            for (int more : moreFormats) {
                formats |= more;
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(formats);
        }
    }
}
