package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.analyzer.impl.ResponseAnalyzerActionImpl;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.DocumentResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.adventnet.zoho.websheet.model.util.ResponseObjectFixer;
import com.adventnet.zoho.websheet.model.util.ResponseObjectFixerJSONImpl;
import com.zoho.sheet.util.FilterBean;

import java.util.HashSet;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * The response of a user action run by {@link UserAction} on an offline workbook: the document
 * changes (values, styles, ranges) of the cells the action touched and of the cells depending on
 * them, as the client's response JSON. Built once, on construction, from the engine's response
 * analyzer and document response generator.
 */
public class ResponseObject {

    private final Workbook workbook;
    private final JSONObject actionJson;
    private final List<Cell> actionCells;
    private final Range actionRange;
    private final MacroResponse macroResponse;
    private final FilterBean filterBean;
    private final boolean isShowFormulas;
    private final boolean calculateResponse;
    private final boolean includeFormRanges;
    private final HashSet<Cell> dependentCells;
    private final JSONObject jsonToAppend;
    private final JSONObject json;

    /**
     * @param actionCells    cells the action changed (or null)
     * @param actionRanges   ranges the action changed (or null); the first is the action's range
     * @param isShowFormulas whether the sheet shows formulas instead of values
     * @param dependentCells cells whose values changed through the action's cells
     * The three flags after includeFormRanges belong to the server's delivery of the response
     * (iterative call, undo, sending to every user); an offline workbook has one user, so they
     * are not used.
     */
    public ResponseObject(Workbook workbook, JSONObject actionJson, List<Cell> actionCells, List<Range> actionRanges,
                          MacroResponse macroResponse, FilterBean filterBean, boolean isShowFormulas,
                          boolean calculateResponse, boolean includeFormRanges, boolean isIterativeCall,
                          boolean isUndoAction, boolean sendToAll, HashSet<Cell> dependentCells, JSONObject jsonToAppend) throws Exception {
        this.workbook = workbook;
        this.actionJson = actionJson;
        this.actionCells = actionCells;
        this.actionRange = actionRanges == null || actionRanges.isEmpty() ? null : actionRanges.get(0);
        this.macroResponse = macroResponse;
        this.filterBean = filterBean;
        this.isShowFormulas = isShowFormulas;
        this.calculateResponse = calculateResponse;
        this.includeFormRanges = includeFormRanges;
        this.dependentCells = dependentCells;
        this.jsonToAppend = jsonToAppend;

        ResponseHelper responseHelper = new ResponseHelper();
        responseHelper.isEvaluate = calculateResponse;
        responseHelper.includeFormRange = includeFormRanges;
        ResponseAnalyzerActionImpl analyzer = new ResponseAnalyzerActionImpl(actionJson, filterBean, actionRange, actionCells,
                macroResponse, dependentCells, null, responseHelper, null, jsonToAppend, null, null, null);
        CommandExecutor commandExecutor = analyzer.getCommandExecutor();
        ResponseGenerator generator = new DocumentResponseGeneratorImpl(workbook);
        commandExecutor.execute(generator);
        Object response = generator.generateResponse();
        json = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
    }

    /**
     * The response JSON (the same for every user of the container, so the profile is not needed).
     */
    public JSONObject getJSON(WorkbookContainer workbookContainer, UserProfile userProfile) {
        return json;
    }

    /**
     * Builds the response again for a client that keeps the workbook cached (see
     * ClientUtils.getTabType), through the engine's response fixer.
     */
    public ResponseObjectFixer getResponseObjectFixer() throws Exception {
        return new ResponseObjectFixerJSONImpl(workbook, actionJson, actionCells, actionRange, macroResponse, filterBean,
                false, calculateResponse, includeFormRanges, dependentCells, null, null, jsonToAppend, null, null, null);
    }
}
