/*
 * Contract for the formula-bar suggestion list: show for text and cursor, hide, refresh sheet
 * names, report visibility, disable.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.suggestions;

public interface SuggestionsPreview {

    void showSuggestions(String content, int cursorPosition, OnSuggestionClickListenerPreview listener);
    void dismiss();
    void notifySheetListChanged();
    boolean isShowing();
    void setSuggestionsDisabled(boolean disabled);

}
