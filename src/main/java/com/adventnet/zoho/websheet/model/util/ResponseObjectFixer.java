/*
 * Builds the document response for an action entirely inside the constructor. It sets evaluation
 * flags on a fresh ResponseHelper, and ResponseAnalyzerActionImpl turns the request JSON and
 * related inputs into a CommandExecutor. That executor runs against the document response
 * generator a subclass supplies, and the generator is then asked for its JSON. No instance fields
 * exist, so each constructed object does one full pass and holds nothing afterwards. The helper's
 * flags must be set before the analyzer is created, and the executor must run before
 * generateResponse is called.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.analyzer.impl.ResponseAnalyzerActionImpl;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public abstract class ResponseObjectFixer {
    private static final Logger LOGGER = Logger.getLogger(ResponseObjectFixer.class.getName());


    /**
     * Construction is the only way to run the pass; any exception from the analyzer, executor or
     * generator propagates out of this constructor.
     */
    public ResponseObjectFixer(Workbook workbook, JSONObject inputJSON,
                               List<Cell> ActionTargetedCells,
                               Range selectedRange, MacroResponse macroResponse,
                               FilterBean filterBean, boolean isIterativeCall,
                               boolean calculateResponse, boolean includeFormRanges,
                               HashSet<Cell> modifiedHyperLinkCells,
                               HashMap<String, Set<String>> sheetDependencyMap,
                               List<Range> maxCellBoundRangeList,
                               JSONObject jsonObjectToappend,
                               Map<String,List<Range>> namedRangeMap,
                               List<SparklinesGroup> sparklineList,
                               JSONObject settingsResponseJson) throws Exception {

        // Because this runs inside the superclass constructor, a subclass's
        // getDocumentResponseGenerator is called before that subclass's own field initializers and
        // constructor body have run.
        handleResponse(workbook, inputJSON, ActionTargetedCells, selectedRange, macroResponse, filterBean, isIterativeCall, calculateResponse, includeFormRanges, modifiedHyperLinkCells, sheetDependencyMap, maxCellBoundRangeList, jsonObjectToappend, namedRangeMap, sparklineList, settingsResponseJson);

    }

    private void handleResponse(Workbook workbook, JSONObject inputJSON, List<Cell> ActionTargetedCells, Range selectedRange, MacroResponse macroResponse, FilterBean filterBean, boolean isIterativeCall, boolean calculateResponse, boolean includeFormRanges, HashSet<Cell> modifiedHyperLinkCells, HashMap<String, Set<String>> sheetDependencyMap, List<Range> maxCellBoundRangeList, JSONObject jsonObjectToappend, Map<String,List<Range>> namedRangeMap, List<SparklinesGroup> sparklineList, JSONObject settingsResponseJson) throws Exception {
        ResponseHelper responseHelper = new ResponseHelper();
        // The helper goes into the analyzer's constructor next, so its flags are set first.
        updateResponseHelper(isIterativeCall, calculateResponse, includeFormRanges, responseHelper);
        ResponseAnalyzerActionImpl responseActionAnalyzer = new ResponseAnalyzerActionImpl(inputJSON, filterBean, selectedRange, ActionTargetedCells, macroResponse, modifiedHyperLinkCells, sheetDependencyMap, responseHelper, maxCellBoundRangeList, jsonObjectToappend, namedRangeMap, sparklineList, settingsResponseJson);
        CommandExecutor commandExecutor = responseActionAnalyzer.getCommandExecutor();

        ResponseGenerator documentResponseGen = getDocumentResponseGenerator(workbook);

        // Each generator in this list is run through the same executor; it holds only the document
        // generator.
        List<ResponseGenerator> responseGeneratorList = new ArrayList<ResponseGenerator>();
        responseGeneratorList.add(documentResponseGen);
        for (ResponseGenerator responseGenerator : responseGeneratorList) {
            commandExecutor.execute(responseGenerator);
        }
        // Generation runs after execute has finished for every generator; the cast throws
        // ClassCastException if the generator returns anything other than a JSONObject.
        JSONObject documentResponse = (JSONObject) documentResponseGen.generateResponse();
        CommandExecutor constraintCommandExecutor = responseActionAnalyzer.getConstraintCommandExecutor();
        CommandExecutor userSpecificCommandExecutor = responseActionAnalyzer.getUserSpecificCommandExecutor();
    }

    public void updateResponseHelper(boolean isIterativeCall, boolean calculateResponse, boolean includeFormRanges, ResponseHelper responseHelper) {
        // Maps calculateResponse to isEvaluate and includeFormRanges to includeFormRange.
        responseHelper.isEvaluate = calculateResponse;
        responseHelper.includeFormRange = includeFormRanges;
    }


    /**
     * Supplies the generator that the executor runs against and whose generateResponse result
     * becomes the document response; it is called once per construction.
     */
    protected abstract ResponseGenerator getDocumentResponseGenerator(Workbook workbook);

}
