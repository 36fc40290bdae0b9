// Stand-in for ML Kit's barcode scanning API (com.google.mlkit.vision.barcode, from
// play-services-mlkit-barcode-scanning and the bundled com.google.mlkit:barcode-scanning), whose decoder runs in
// native code that does not load on the host: the scanner, with the members its callers use.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface BarcodeScanner extends Closeable {
    /** Finds the codes in [image]; the task completes with them (an empty list when there are none). */
    Task<List<Barcode>> process(InputImage image);

    @Override
    void close();
}
