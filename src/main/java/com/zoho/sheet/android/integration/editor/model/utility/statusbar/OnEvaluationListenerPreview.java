/*
 * Callback for the outcome of a range evaluation: a strings-only range, an empty cell, an error,
 * or six computed results.
 */
package com.zoho.sheet.android.integration.editor.model.utility.statusbar;

public interface OnEvaluationListenerPreview {
    void onRangeHasOnlyStrings(String range);

    void onEmptyCellDetection();

    void onError();

    void onEvaluationFinished(String sum, String min, String max, String avg, String outerCount, String iCount);

}
