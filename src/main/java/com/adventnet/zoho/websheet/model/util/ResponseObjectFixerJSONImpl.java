/*
 * A concrete fixer that supplies DocumentResponseGeneratorImpl, bound to the given workbook, as
 * the document response generator. Constructing one therefore runs the superclass's whole response
 * pass with that generator.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.DocumentResponseGeneratorImpl;
import com.zoho.sheet.util.FilterBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

public class ResponseObjectFixerJSONImpl extends ResponseObjectFixer {


    /**
     * Passes every argument unchanged to the superclass constructor, where all the work happens;
     * this class adds no fields, which matters because the override below runs before this
     * constructor body.
     */
    public ResponseObjectFixerJSONImpl(Workbook workbook, JSONObject inputJSON, List<Cell> ActionTargetedCells, Range selectedRange, MacroResponse macroResponse, FilterBean filterBean, boolean isIterativeCall, boolean calculateResponse, boolean includeFormRanges, HashSet<Cell> modifiedHyperLinkCells, HashMap<String, Set<String>> sheetDependencyMap, List<Range> maxCellBoundRangeList, JSONObject jsonObjectToappend, Map<String,List<Range>> namedRangeMap, List<SparklinesGroup> sparklineList, JSONObject settingsResponseJson) throws Exception {
        super(workbook, inputJSON, ActionTargetedCells, selectedRange, macroResponse, filterBean, isIterativeCall, calculateResponse, includeFormRanges, modifiedHyperLinkCells,sheetDependencyMap, maxCellBoundRangeList, jsonObjectToappend, namedRangeMap, sparklineList, settingsResponseJson);

    }


    @Override
    protected ResponseGenerator getDocumentResponseGenerator(Workbook workbook) {
       // Creates a new generator on each call, so no generator state carries over between
       // constructed fixers.
       return new DocumentResponseGeneratorImpl(workbook);
    }
}
