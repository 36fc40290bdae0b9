package com.zoho.android.library.print;

/**
 * Told when a print job's layout starts and when its pages have been written.
 */
public interface PrintCallback {
    void onPrintStart();

    void onPrintFinish();

    /** Told when the print job failed; implementors with nothing to undo keep this. */
    default void onPrintFailure() {
    }
}
