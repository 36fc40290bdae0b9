/*
 * Callback for a chosen suggestion, passing the text range to replace, the query, the entry type
 * and the formula.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.suggestions;

import com.zoho.sheet.android.integration.editor.view.formulabar.parser.FormulaPreview;

public interface OnSuggestionClickListenerPreview {
    void onSuggestionClicked(int start, int end, String queryText, int type, FormulaPreview formulaPreview);
}
