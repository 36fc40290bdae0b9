/*
 * Declares the one query a formula source answers: the full list of FormulaPreview entries.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.parser;

import java.util.List;

public interface FormulaManagerPreview {
    List<FormulaPreview> getAllFormulas();
}
