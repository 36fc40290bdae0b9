/*
 * Callback contract for the argument menu's three actions, each given the span the menu was opened
 * for.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.menu;

import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.SpanPreview;

public interface ArgOptionClickListenerPreview {
    void onDeleteClicked(SpanPreview span);
    void onEditClicked(SpanPreview span);
    void onReferenceClicked(SpanPreview span, String text);
}
