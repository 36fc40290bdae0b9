/*
 * Exposes a fixed list of FormulaPreview entries through FormulaManagerPreview; the constructor
 * keeps only the list passed as all, and getAllFormulas returns that same list object.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.parser;

import java.util.HashMap;
import java.util.List;

public class FormulaManagerImplPreview implements FormulaManagerPreview {
    List<FormulaPreview> formulas;
    public FormulaManagerImplPreview(HashMap<String, List<FormulaPreview>> map, List<FormulaPreview> all) {
        formulas = all;
    }

    @Override
    public List<FormulaPreview> getAllFormulas() {
        return formulas;
    }
}
