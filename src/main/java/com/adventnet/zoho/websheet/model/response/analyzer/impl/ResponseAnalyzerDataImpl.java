/*
 * Turns a response JSON into commands and sorts them into three command executors, using the
 * boolean flags of a ResponseHelper to choose what goes in. The constructor creates the executors
 * and then runs a fixed sequence of update steps. Each step checks one helper flag and, when it is
 * set, either adds one freshly built command or drains an extractor's iterator over the JSON into
 * one executor. The getters return the executors once construction has filled them. Depending on
 * the step, commands land in executor, constrainedExecutor or userSpecificExecutor, and
 * active-info commands can land in two of them at once.
 */
package com.adventnet.zoho.websheet.model.response.analyzer.impl;

import com.adventnet.zoho.websheet.model.response.analyzer.ResponseAnalyzer;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.CellStylesCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.ChartClipObjCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.ColumnStyleCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.IsContainsOleObjCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.RowStyleCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.ServerClipObjCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.UserMetaInfoCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ActionIdentifierCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ActiveInfoCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.AppliedConditionalCellStylesToRangeExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ArrayFormulaCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ButtonCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ChartCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.CheckBoxCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnHeaderCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnHiddenCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnLevelFormatCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ConditionalFormatRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DataValidationRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DocumentMetaCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DocumentSettingsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FetchDataCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FilterCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FormRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FormSheetsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.HideGridCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ImageCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.MaxUsedCellCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.MergeCellsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.NamedRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.PivotCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ProtectedRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ProtectedSheetCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RowHeadersCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RowHiddenCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SheetOperationCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SheetViewCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SheetZoomCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SparklineCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.VersionInfoCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.commandexecutor.impl.CommandExecutorImpl;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;

import java.util.Iterator;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class ResponseAnalyzerDataImpl implements ResponseAnalyzer {

    private static final Logger LOGGER = Logger.getLogger(ResponseAnalyzerDataImpl.class.getName());
    /**
     * Filled by the steps for cell styles, row and column style definitions, sheet meta, document
     * meta, user meta, active info, action identifiers, form sheets, pivot info, the OLE flag,
     * named ranges, version info and document settings.
     */
    private CommandExecutor executor;
    /**
     * Filled by the steps for cell response, array formulas, data validation, conditional formats,
     * row and column headers, hidden rows and columns, merged cells, filters, column-level
     * formats, form ranges, applied conditional styles, max used cells, hidden grid, check boxes,
     * images, charts, buttons, sparklines, zoom, sheet view and, when includeSheetActiveInfo is
     * also set, active info.
     */
    private CommandExecutor constrainedExecutor;
    /**
     * Filled only by the steps for protected sheets, protected ranges and the two clip-object
     * commands.
     */
    private CommandExecutor userSpecificExecutor;


    /**
     * Reads the helper's fields in every step, so a null helper fails with a NullPointerException
     * at the first step. Each executor receives its commands in the order these calls run. For
     * example, cell-response commands are added to constrainedExecutor before array-formula
     * commands, so moving a call changes where its commands sit relative to the others in the same
     * executor.
     */
    public ResponseAnalyzerDataImpl(JSONObject responseJSON, ResponseHelper helper) {

        // Creates all three executors before any update step, because any step may add to any of
        // them and would otherwise hit a null field.
        executor = new CommandExecutorImpl();
        constrainedExecutor = new CommandExecutorImpl();
        userSpecificExecutor = new CommandExecutorImpl();
        updateCellResponse(responseJSON, helper);
        updateCellStyles(responseJSON, helper);
        updateFreezePanesInfo(responseJSON, helper);
        updateArrayFormulas(responseJSON, helper);
        updateDataValidationRanges(responseJSON, helper);
        updateConditionalFormatRanges(responseJSON, helper);
        updateRowHeaderDefinitions(responseJSON, helper);
        updateColumnHeaderDefinitions(responseJSON, helper);
        updateColumnHeaders(responseJSON, helper);
        updateRowHeaders(responseJSON, helper);
        updateHiddenColumns(responseJSON, helper);
        updateHiddenRows(responseJSON, helper);
        updateSheetMeta(responseJSON, helper);
        updateDocumentMeta(responseJSON, helper);
        updateUserMeta(responseJSON, helper);
        updateMergeCells(responseJSON, helper);
        updateActiveInfo(responseJSON, helper);
        updateFilterDetails(responseJSON, helper);
        updateColumnLevelFormat(responseJSON, helper);
        updateActionIndentifier(responseJSON, helper);
        updateProtectedSheets(responseJSON, helper);
        updateProtectedRange(responseJSON, helper);
        updateFormRanges(responseJSON, helper);
        updateFormSheets(responseJSON, helper);
        updatePivotInfo(responseJSON, helper);
        updateAppliedConditionalCellStyles(responseJSON, helper);
        updateMaxUsedCells(responseJSON, helper);
        // This step and the two clip-object steps further down take only the helper, because they
        // build their command without reading the JSON.
        updateOleObjInfo(helper);
        updateNamedRange(responseJSON, helper);
        updateHideGridInfo(responseJSON, helper);
        updateCheckBoxRanges(responseJSON, helper);
	updateImageInfo(responseJSON, helper);
        updateServerClipObject(helper);
        updateChartServerClipObject(helper);
        updateChartInfo(responseJSON, helper);
        updateButtons(responseJSON, helper);
        updateVersionInfo(responseJSON, helper);
        updateSparkLines(responseJSON, helper);
        updateDiscussions(responseJSON, helper);
        updateDelugeFunctions(responseJSON, helper);
        updateDocumentSettings(responseJSON, helper);
        updateSheetZoom(responseJSON, helper);
        updateSheetView(responseJSON, helper);
    }

    /**
     * Returns the same instance on every call. This class adds nothing to it after the constructor
     * finishes.
     */
    @Override
    public CommandExecutor getCommandExecutor() {
        return executor;
    }

    /**
     * Returns constrainedExecutor despite the differing name. It holds most of the range- and
     * sheet-level commands built during construction.
     */
    @Override
    public CommandExecutor getConstraintCommandExecutor() {
        return constrainedExecutor;
    }

    /**
     * Returns the executor that holds the protection and clip-object commands.
     */
    @Override
    public CommandExecutor getUserSpecificCommandExecutor() {
        return userSpecificExecutor;
    }

    /**
     * Only this extractor receives the helper's isFetchDataAction flag alongside the JSON. When
     * includeCellResponse is false, nothing is added, and an extractor that yields no commands
     * also adds nothing.
     */
    private void updateCellResponse(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeCellResponse) {
            Iterator<Command> iterator = new FetchDataCommandExtractor(responseJSON, helper.isFetchDataAction).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Adds a single CellStylesCommandImpl built with no arguments, so nothing in this step is read
     * from responseJSON.
     */
    private void updateCellStyles(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeCellStyles) {
            CellStylesCommandImpl cellStylesCommand = new CellStylesCommandImpl();
            executor.add(cellStylesCommand);
        }
    }

    private void updateFreezePanesInfo(JSONObject responseJSON, ResponseHelper helper) {

    }

    /**
     * Each command the array-formula extractor yields goes into constrainedExecutor, in iteration
     * order.
     */
    private void updateArrayFormulas(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeArrayFormulasRange) {
            Iterator<Command> iterator = new ArrayFormulaCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Follows the same drain-into-constrainedExecutor pattern as the array-formula step, gated by
     * includeDataValidationRange.
     */
    private void updateDataValidationRanges(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeDataValidationRange) {
            Iterator<Command> iterator = new DataValidationRangeCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Conditional-format range commands go to constrainedExecutor. The applied conditional styles
     * step further down is a separate flag and extractor.
     */
    private void updateConditionalFormatRanges(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeConditionalFormatRange) {
            Iterator<Command> iterator = new ConditionalFormatRangeCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Row style definitions go to the general executor as one argument-free command. The row
     * headers themselves go to constrainedExecutor in updateRowHeaders.
     */
    private void updateRowHeaderDefinitions(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeRowHeadersDefinitions) {
            RowStyleCommandImpl rowStyleCommand = new RowStyleCommandImpl();
            executor.add(rowStyleCommand);
        }
    }

    /**
     * Mirrors the row-definition step for columns: one argument-free ColumnStyleCommandImpl in the
     * general executor. Column headers are handled separately, in updateColumnHeaders.
     */
    private void updateColumnHeaderDefinitions(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeColumnHeadersDefinitions) {
            ColumnStyleCommandImpl columnStyleCommand = new ColumnStyleCommandImpl();
            executor.add(columnStyleCommand);
        }
    }

    /**
     * The extractor gets the JSON plus a null second argument, and every command it yields goes to
     * constrainedExecutor.
     */
    private void updateColumnHeaders(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeColumnHeaders) {
            Iterator<Command> iterator = new ColumnHeaderCommandExtractor(responseJSON, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Hidden-column commands go to constrainedExecutor. The extractor is called with a null second
     * argument, as for column headers.
     */
    private void updateHiddenColumns(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeHiddenColumns) {
            Iterator<Command> iterator = new ColumnHiddenCommandExtractor(responseJSON, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Hidden-row commands go to constrainedExecutor. This step runs right after hidden columns in
     * the constructor, so those commands follow the column ones in that executor.
     */
    private void updateHiddenRows(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeHiddenRows) {
            Iterator<Command> iterator = new RowHiddenCommandExtractor(responseJSON, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Runs last in the constructor, so its commands are the final ones added to
     * constrainedExecutor.
     */
    private void updateSheetView(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeSheetView) {
            Iterator<Command> iterator = new SheetViewCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Zoom commands go to constrainedExecutor when includeZoomMeta is set. This step runs just
     * before the sheet-view step.
     */
    private void updateSheetZoom(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeZoomMeta) {
            Iterator<Command> iterator = new SheetZoomCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }

    }

    /**
     * Unlike most sheet-level steps, this one sends the sheet-operation commands to the general
     * executor, not to constrainedExecutor.
     */
    private void updateSheetMeta(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeSheetMeta) {
            Iterator<Command> iterator = new SheetOperationCommandExtractor(responseJSON, null).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * The row-header extractor takes the JSON plus two null arguments. Its commands go to
     * constrainedExecutor.
     */
    private void updateRowHeaders(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeRowHeaders) {
            Iterator<Command> iterator = new RowHeadersCommandExtractor(responseJSON, null, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Document meta commands go to the general executor when includeDocumentMeta is set.
     */
    private void updateDocumentMeta(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeDocumentMeta) {
            Iterator<Command> iterator = new DocumentMetaCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * Adds one argument-free UserMetaInfoCommandImpl to the general executor and does not consult
     * the JSON.
     */
    private void updateUserMeta(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeUserMeta) {
            UserMetaInfoCommandImpl userMetaInfo = new UserMetaInfoCommandImpl();
            executor.add(userMetaInfo);
        }
    }

    /**
     * Merged-cell commands drained from the extractor go to constrainedExecutor.
     */
    private void updateMergeCells(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeMergeCells) {
            Iterator<Command> iterator = new MergeCellsCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * includeActiveInfo gates the whole step, and includeSheetActiveInfo only chooses whether
     * constrainedExecutor also receives the commands. With the first flag true, the second false
     * and two extracted commands, executor gets 2 and constrainedExecutor gets 0. With both flags
     * true, each gets the same 2. With the first flag false, neither gets any, whatever the second
     * flag says.
     */
    private void updateActiveInfo(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeActiveInfo) {
            Iterator<Command> iterator = new ActiveInfoCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                // Keeps the single next() result in a local so that the same object, not a second
                // element, is added to both executors. Calling next() once per add would skip
                // every other command.
                Command command = iterator.next();
                executor.add(command);
                if (helper.includeSheetActiveInfo) {
                    constrainedExecutor.add(command);
                }
            }
        }
    }

    /**
     * Filter commands go to constrainedExecutor when includeFilterDetails is set.
     */
    private void updateFilterDetails(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeFilterDetails) {
            Iterator<Command> iterator = new FilterCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Column-level format commands go to constrainedExecutor. This step is gated by
     * includeColumnLevelFormats, separately from the column style definitions.
     */
    private void updateColumnLevelFormat(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeColumnLevelFormats) {
            Iterator<Command> iterator = new ColumnLevelFormatCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Action-identifier commands go to the general executor, not to constrainedExecutor.
     */
    private void updateActionIndentifier(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeActionIdentifier) {
            Iterator<Command> iterator = new ActionIdentifierCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * Protected-sheet commands are among the few that go to userSpecificExecutor.
     */
    private void updateProtectedSheets(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeProtectedSheet) {
            Iterator<Command> iterator = new ProtectedSheetCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                userSpecificExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Protected-range commands go to userSpecificExecutor, after any protected-sheet commands,
     * because of the constructor order.
     */
    private void updateProtectedRange(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeProtectedRange) {
            Iterator<Command> iterator = new ProtectedRangeCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                userSpecificExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Form ranges go to constrainedExecutor, while the form-sheets step that follows sends its
     * commands to the general executor.
     */
    private void updateFormRanges(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeFormRange) {
            Iterator<Command> iterator = new FormRangeCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Form-sheet commands go to the general executor, unlike the form-range commands just before
     * them.
     */
    private void updateFormSheets(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeFormSheets) {
            Iterator<Command> iterator = new FormSheetsCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * Pivot commands go to the general executor when includePivotInfo is set.
     */
    private void updatePivotInfo(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includePivotInfo) {
            Iterator<Command> iterator = new PivotCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * The extractor is built with the JSON and a null second argument, and its commands go to
     * constrainedExecutor.
     */
    private void updateAppliedConditionalCellStyles(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeAppliedConditionalCellStyles) {
            Iterator<Command> iterator = new AppliedConditionalCellStylesToRangeExtractor(responseJSON, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Max-used-cell commands go to constrainedExecutor.
     */
    private void updateMaxUsedCells(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeMaxUsedCell) {
            Iterator<Command> iterator = new MaxUsedCellCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Gated by isContainsOleObj rather than an include flag. It adds one argument-free command to
     * the general executor.
     */
    private void updateOleObjInfo(ResponseHelper helper) {
        if (helper.isContainsOleObj) {
            IsContainsOleObjCommandImpl isContainsOleobj = new IsContainsOleObjCommandImpl();
            executor.add(isContainsOleobj);
        }
    }

    /**
     * Named-range commands go to the general executor. The extractor receives a null second
     * argument.
     */
    private void updateNamedRange(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeNamedRangeInfo) {
            Iterator<Command> iterator = new NamedRangeCommandExtractor(responseJSON, null).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * Only this extractor receives the helper itself rather than a plain flag. The step is gated
     * by isHideGrid, and its commands go to constrainedExecutor.
     */
    private void updateHideGridInfo(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.isHideGrid) {
            Iterator<Command> iterator = new HideGridCommandExtractor(responseJSON, helper).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Check-box range commands go to constrainedExecutor when includeCheckBoxRange is set.
     */
    private void updateCheckBoxRanges(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeCheckBoxRange) {
            Iterator<Command> iterator = new CheckBoxCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Image commands go to constrainedExecutor when includeImage is set.
     */
    private void updateImageInfo(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeImage) {
            Iterator<Command> iterator = new ImageCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Adds one argument-free ServerClipObjCommandImpl to userSpecificExecutor without reading the
     * JSON.
     */
    private void updateServerClipObject(ResponseHelper helper) {
        if (helper.includeServerClipObject) {
            ServerClipObjCommandImpl serverClipObject = new ServerClipObjCommandImpl();
            userSpecificExecutor.add(serverClipObject);
        }
    }

    /**
     * Adds one argument-free ChartClipObjCommandImpl to userSpecificExecutor. It runs after the
     * server clip step, so when both flags are set this command follows that one.
     */
    private void updateChartServerClipObject(ResponseHelper helper) {
        if (helper.includeChartServerClipObject) {
            ChartClipObjCommandImpl serverClipObject = new ChartClipObjCommandImpl();
            userSpecificExecutor.add(serverClipObject);
        }
    }

    /**
     * Chart commands go to constrainedExecutor. The chart extractor is called with a null second
     * argument.
     */
    private void updateChartInfo(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeChartInfo) {
            Iterator<Command> iterator = new ChartCommandExtractor(responseJSON, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Button commands go to constrainedExecutor when includeButtons is set.
     */
    private void updateButtons(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeButtons) {
            Iterator<Command> iterator = new ButtonCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    /**
     * Version-info commands go to the general executor.
     */
    private void updateVersionInfo(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeVersionInfo) {
            Iterator<Command> iterator = new VersionInfoCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }

    /**
     * The sparkline extractor takes the JSON and two null arguments. Its commands go to
     * constrainedExecutor.
     */
    private void updateSparkLines(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeSparkline) {
            Iterator<Command> iterator = new SparklineCommandExtractor(responseJSON, null, null).iterator();
            while (iterator.hasNext()) {
                constrainedExecutor.add(iterator.next());
            }
        }
    }

    private void updateDiscussions(JSONObject responseJSON, ResponseHelper helper) {
    }

    private void updateDelugeFunctions(JSONObject responseJSON, ResponseHelper helper) {
    }

    /**
     * Document-settings commands go to the general executor. They are its last additions, because
     * only the zoom and sheet-view steps run later and both target constrainedExecutor.
     */
    private void updateDocumentSettings(JSONObject responseJSON, ResponseHelper helper) {
        if (helper.includeDocumentSettingsInfo) {
            Iterator<Command> iterator = new DocumentSettingsCommandExtractor(responseJSON).iterator();
            while (iterator.hasNext()) {
                executor.add(iterator.next());
            }
        }
    }
}
