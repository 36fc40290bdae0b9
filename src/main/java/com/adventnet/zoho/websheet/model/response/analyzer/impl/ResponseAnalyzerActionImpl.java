/*
 * Turns one applied spreadsheet action into three lists of response commands. The constructor
 * first sets the ResponseHelper include flags from the action JSON (its "a" type number and
 * several boolean keys), the affected and aggregated cells and any MacroResponse. It then calls a
 * fixed sequence of update methods, each of which checks its flags and, when they allow, iterates
 * a command extractor and adds the commands to one of three executors. The helper's flags are the
 * shared state, so updateResponseHelper and updateResponseHelperMacro must run before the other
 * steps. The order of calls also fixes the order of commands within each executor, and callers
 * read the results through the three getters once construction ends.
 */
package com.adventnet.zoho.websheet.model.response.analyzer.impl;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.response.analyzer.ResponseAnalyzer;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.CellResponseCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.FilteredRowCountCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.NewlyCreatedStylesCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.ReplaceAllCountCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.RevertVersionCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ActionIdentifierCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ActiveInfoCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.AggregateDependentCellCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.AppliedConditionalCellStylesToRangeExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ArrayFormulaCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ButtonCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ChartCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.CheckBoxCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnHeaderCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnHiddenCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnLevelFormatCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ConditionalFormatRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DataCleaningCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DataValidationMessageCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DataValidationRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.DocumentSettingsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FaultySheetsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FilterCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ForcedReloadTileCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FormRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FormSheetsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FreezePanesCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.HideGridCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ImageCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ImportCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.InsertDeleteCellsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.MaxUsedCellCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.MergeCellsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.NamedRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.PivotCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ProtectedRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ProtectedSheetCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RangeAccumulatorCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RangeHighlighterCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RowHeadersCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RowHiddenCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SheetOperationCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SheetViewCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SheetZoomCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.SparklineCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.UserNotificationCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.VersionInfoCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.commandexecutor.impl.CommandExecutorImpl;
import com.adventnet.zoho.websheet.model.response.data.FindReplaceResponseBean;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.zoho.sheet.util.FilterBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

/**
 * All the work happens in the constructor; afterwards the object only hands out the three
 * executors it created, which no method here reassigns.
 */
public class ResponseAnalyzerActionImpl implements ResponseAnalyzer {

  private static final Logger LOG = Logger.getLogger(ResponseAnalyzerActionImpl.class.getName());

  /**
   * Receives sheet operation, document settings, version, revert, newly created style, named
   * range, form sheet, import and pivot commands, plus the action identifier and active-info
   * commands that are also added to another executor.
   */
  private CommandExecutor executor = new CommandExecutorImpl();
  /**
   * Receives the cell and layout commands: faulty sheets, dependent cells, affected ranges, the
   * cell response marker, headers, hidden rows and columns, merges, checkboxes, validation and
   * conditional-format ranges, images, charts, buttons, sparklines, filter, zoom, view and data
   * cleaning.
   */
  private CommandExecutor constrainedExecutor = new CommandExecutorImpl();
  /**
   * Receives the action identifier, validation message, protected sheet and range, replace count,
   * filtered row count, range highlight and user notification commands.
   */
  private CommandExecutor userSpecificExecutor = new CommandExecutorImpl();

  /**
   * Order matters: updateResponseHelper sets most flags, updateResponseHelperMacro may then raise
   * more, and every later step reads them. Because commands are appended in call order, moving a
   * call changes where its commands sit within its executor.
   */
  public ResponseAnalyzerActionImpl(JSONObject actionJSON, FilterBean filterInfo, Range actionRange, List<Cell> affectedCells, MacroResponse macroResponse, HashSet<Cell> aggragatedCells, HashMap<String, Set<String>> styleMap, ResponseHelper helper, List<Range> formRangesList, JSONObject imageActionObj, Map<String, List<Range>> appliedConditionalStyles, List<SparklinesGroup> newSparkLineGroups, JSONObject discussions) {
    updateResponseHelper(actionJSON, affectedCells, aggragatedCells, helper);
    // Runs after updateResponseHelper so macro content adds to the flags chosen from the action,
    // and before every extractor step so those steps see the merged flags.
    updateResponseHelperMacro(macroResponse, helper);
    updateForceReloadTile(actionJSON, helper);
    updateVersionInfo(actionJSON, helper);
    // Depends on isRevertVersion, which only updateResponseHelper sets here (for type 207), so it
    // must stay after that call.
    updateRevertVersion(actionJSON, helper);
    updateIsUserSpecificResponse(actionJSON);
    updateDataValidationRanges(actionJSON, helper);
    updateConditionalFormatRanges(actionJSON, helper);
    updateFaultySheets(actionJSON, macroResponse, helper);
    updateActionIndentifier(actionJSON, helper);
    updateSheetOperationsInfo(actionJSON, helper, macroResponse);
    updateDocumentSettingInfo(actionJSON, helper);
    updateNewlyCreatedStyles(styleMap, helper);
    // These two steps run before updateCellResponse, so the dependent cells and accumulated ranges
    // are in constrainedExecutor ahead of the cell response marker.
    aggregateDependentCells(actionJSON, affectedCells, aggragatedCells, filterInfo, macroResponse, helper);
    accumulateAffectedRanges(actionJSON, actionRange, helper, macroResponse);
    updateColumnHeaders(actionJSON, helper, macroResponse);
    updateRowHeaders(actionJSON, filterInfo, helper, macroResponse);
    updateColumnLevelFormatActions(actionJSON, helper);
    updateFreezePanes(actionJSON, helper);
    updateHideGrid(actionJSON, helper);
    updateMergeCellsRange(actionJSON, helper);
    updateArrayFormula(actionJSON, helper);
    updateDataValidationMessage(actionJSON, helper);
    // Placed after the header, merge, array formula and validation message steps, so those
    // commands precede CellResponseCommandImpl in constrainedExecutor.
    updateCellResponse(helper);
    // Runs whatever the flags say; it is one of the steps that ignore the helper entirely.
    updateFilterDetails(actionJSON, filterInfo);
    updateProtectedRange(actionJSON, helper);
    updateProtectedSheets(actionJSON, helper);
    updateCheckBoxRange(actionJSON, helper);
    updateNamedRange(actionJSON, helper, macroResponse);
    updateFormRanges(actionJSON, helper);
    updateFormSheets(actionJSON, helper);
    updatePivotInfo(actionJSON, helper);
    updateActiveInfo(actionJSON, helper);
    updateInsertDeleteCellsInfo(actionJSON, helper);
    updateAppliedConditionalCellStyles(actionJSON, helper, appliedConditionalStyles);
    updateHiddenRowsInfo(actionJSON, helper, macroResponse);
    updateHiddenColumnsInfo(actionJSON, helper, macroResponse);
    updateMaxUsedCells(actionJSON, helper);
    updateImageInfo(actionJSON, helper);
    updateChartInfo(actionJSON, helper, imageActionObj);
    updateImportedSheetInfo(actionJSON, helper);
    updateReplaceAllCount(actionJSON, helper);
    updateFilterdRowCount(actionJSON, helper);
    updateRangeHighlights(actionJSON, macroResponse, helper);
    updateUserNotification(actionJSON, macroResponse, helper);
    updateButtons(actionJSON, helper);
    updateSparklineInfo(actionJSON, helper, newSparkLineGroups, actionRange);
    updateDiscussions(actionJSON, helper, discussions);
    updateDeluge(actionJSON, helper);
    updateSheetZoom(actionJSON, helper);
    updateSheetView(actionJSON, helper);
    updateZiaInfo(helper);
    updateDataCleaningInfo(actionJSON, helper);
  }

  /**
   * Returns the same instance on every call, filled once by the constructor.
   */
  @Override
  public CommandExecutor getCommandExecutor() {
    return this.executor;
  }

  /**
   * Returns the constrained executor built in the constructor; repeated calls return the same
   * object.
   */
  @Override
  public CommandExecutor getConstraintCommandExecutor() {
    return this.constrainedExecutor;
  }

  /**
   * Returns the user-specific executor built in the constructor; repeated calls return the same
   * object.
   */
  @Override
  public CommandExecutor getUserSpecificCommandExecutor() {
    return this.userSpecificExecutor;
  }

  /**
   * Derives the helper flags in stages: plain keys from the JSON, a switch on the action type, a
   * second switch for whole-column ranges, then undo/redo and affected-cell corrections. Later
   * stages override earlier ones, so where a flag is assigned decides its final value.
   */
  private void updateResponseHelper(JSONObject actionJSON, List<Cell> affectedCells, HashSet<Cell> aggragatedCells, ResponseHelper helper) {
    // Set before the type-207 return, so the chart step sees it on even for that type.
    helper.includeChartInfo = true;
    // A missing "a" key yields -1, which matches no case in either switch and leaves only the
    // key-driven flags.
    int actionType = actionJSON != null && actionJSON.has("a") ? actionJSON.getInt("a") : -1;
    // Type 207 returns here, so no key or case below is read and the remaining flags keep whatever
    // values the helper already held; updateRevertVersion later adds the revert command from this
    // flag.
    if (actionType == 207) {
      helper.isRevertVersion = true;
      return;
    }
    // Each key is read with getBoolean only after has confirms it, so an absent key counts as
    // false instead of throwing.
    helper.includeCellResponse = actionJSON.has("is_vc") ? actionJSON.getBoolean("is_vc") : false;
    helper.includeCellStyles = actionJSON.has("is_sc") ? actionJSON.getBoolean("is_sc") : false;
    // On by default for every type that gets past the 207 check; types 100, 920 and 921 turn it
    // off in the switch.
    helper.includeMaxUsedCell = true;
    // when cell styles are required, cell responses are sent too
    if (!helper.includeCellResponse)
      helper.includeCellResponse = helper.includeCellStyles;
    // These start from the client's keys, and the switch below may override them, as types 52 and
    // 53 do by clearing includeNamedRangeInfo and 137 to 139 do by setting it.
    helper.includeNamedRangeInfo = actionJSON.has("is_nrc") ? actionJSON.getBoolean("is_nrc") : false;
    helper.includeRowHeaders = actionJSON.has("is_calc_rh") ? actionJSON.getBoolean("is_calc_rh") : false;
    helper.includeRepeatActionInfo = actionJSON.has("is_ra") ? actionJSON.getBoolean("is_ra") : false;
    helper.isClientAction = actionJSON.has("is_ca") ? actionJSON.getBoolean("is_ca") : false;
    // Only the presence of "cstylejson" counts, not its value; the 238 group below also forces
    // this flag on.
    helper.includeConditionalFormatRange = actionJSON.has("cstylejson");
    // Only turns the flag on; a false or absent "isCSE" keeps whatever value the helper already
    // had.
    if (actionJSON.has("isCSE") && actionJSON.getBoolean("isCSE")) {
      helper.includeArrayFormulasRange = true;
    }
    // Cases without a break fall into the following group, so a type collects every flag from its
    // own label down to the next break. Types that are not listed keep the key-driven values.
    switch (actionType) {
      // Types 0 and 256 set the replace-all count and notification flags, then continue into the
      // 51 group. The cell-styles flag set there comes after the copy into includeCellResponse, so
      // it does not switch cell responses on by itself.
      case 0:
      case 256:
        helper.includeReplaceAllCount = true;
        helper.includeUserNotification = true;
      case 51:
      case 255:
      case 783:
        helper.includeCellStyles = true;
        helper.includeRowHeaders = true;
        helper.includeDataValidationMsg = true;
        helper.includeReplaceAllCount = true;
        break;
      // Forces cell responses on regardless of "is_vc"; for some of these types the whole-column
      // pass later adds column-level formats as well.
      case 3:
      case 4:
      case 5:
      case 6:
      case 9:
      case 36:
      case 56:
      case 57:
      case 167:
      case 168:
      case 169:
      case 170:
      case 171:
      case 172:
      case 173:
      case 608:
      case 905:
      case 4010:
        helper.includeCellResponse = true;
        break;
      // Cleared here, but the affected-cell fallback further down turns it back on: type 10 with
      // one affected cell ends up true.
      case 10:
        helper.includeCellResponse = false;
        break;
      // Hidden rows may also be raised later by a macro response that lists hidden rows.
      case 109:
      case 110:
        helper.includeHiddenRows = true;
        break;
      // Chained fall-through: type 52 adds notifications and then runs the 53, 61, 54, 32 and 37
      // groups before the break. So 52 ends with column headers, named ranges off, sparklines, a
      // "mode"-dependent highlight, validation ranges, checkboxes, array formulas, merges and
      // notifications, while 32 gets only checkboxes, array formulas, merges and notifications.
      case 52:
        helper.includeUserNotification = true;
      case 53:
        helper.includeColumnHeaders = true;
        // Overrides the "is_nrc" key for types 52 and 53, and nothing later in this method sets it
        // again.
        helper.includeNamedRangeInfo = false;
      case 61:
        helper.includeSparkline = true;
      case 54:
        // Assigned rather than only raised, so without a "mode" key the flag becomes false for
        // every type that reaches this line.
        helper.includeRangeHighlight = actionJSON.has("mode");
        helper.includeDataValidationRange = true;
        helper.includeUserNotification = true;
      case 32:
        helper.includeCheckBoxRange = true;
        helper.includeArrayFormulasRange = true;
      case 37:
      case 148:
      case 149:
      case 150:
      case 151:
      case 152:
        helper.includeCheckBoxRange = true;
        helper.includeMergeCells = true;
        helper.includeUserNotification = true;
        break;
      // Cell responses are forced off, but the affected-cell fallback can turn them back on; only
      // on undo or redo of 73, 74, 75, 650 or 652 does the final pass clear them again.
      case 73:
      case 74:
      case 75:
      case 650:
      case 652:
      case 653:
      case 654:
      case 1122:
      case 6001:
      case 6002:
      case 6004:
        helper.includeCellResponse = false;
        break;
      // Both header flags are raised while cell responses are cleared; the affected-cell fallback
      // below can still restore them.
      case 41:
        helper.includeColumnHeaders = true;
        helper.includeRowHeaders = true;
        helper.includeCellResponse = false;
        break;
      // Type 44 clears cell responses and then shares the 42 group's flags; 42, 121 and 123 keep
      // the key-driven cell-response value.
      case 44:
        helper.includeCellResponse = false;
      case 42:
      case 121:
      case 123:
        helper.includeCheckBoxRange = true;
        helper.includeMergeCells = true;
        helper.includeRowHeaders = true;
        helper.includeDataValidationRange = true;
        helper.includeSparkline = true;
        helper.includeRangeHighlight = true;
        break;
      // Three-step chain: 45 clears cell responses, 43 adds pivot info, and both then take the 122
      // group's flags. Undo of 43 later forces cell responses back on.
      case 45:
        helper.includeCellResponse = false;
      case 43:
        helper.includePivotInfo = true;
      case 122:
      case 124:
        helper.includeCheckBoxRange = true;
        helper.includeMergeCells = true;
        helper.includeColumnHeaders = true;
        helper.includeColumnLevelFormats = true;
        helper.includeDataValidationRange = true;
        helper.includeSparkline = true;
        helper.includeRangeHighlight = true;
        break;
      // optBoolean treats a missing "ins" as false, unlike type 10011 below, which uses getBoolean
      // and so needs the key to be present.
      case 99:
      case 680:
      case 681:
      case 686:
      case 1602:
        helper.includeSheetInfo = actionJSON.optBoolean("ins");
        helper.includePivotInfo = true;
        helper.includeColumnHeaders = true;
        break;
      // Clears cell responses and applied styles, but the final stages can restore both: nonempty
      // affected cells re-enable cell responses, and applied styles then copy that value.
      case 100:
        helper.includeFormSheets = true;
        helper.includeMaxUsedCell = false;
        helper.includeCellResponse = false;
        helper.includeAppliedConditionalCellStyles = false;
        helper.includeSheetInfo = true;
        break;
      case 101:
        helper.includeSheetInfo = true;
        break;
      // The chained assignment clears both flags at once; the later restoration described for type
      // 100 applies here too.
      case 102:
      case 103:
      case 277:
        helper.includeCellResponse = helper.includeAppliedConditionalCellStyles = false;
        helper.includeSheetInfo = true;
        break;
      case 104:
        helper.includeUserNotification = true;
        helper.includeSheetInfo = true;
        break;
      case 137:
      case 138:
      case 139:
        helper.includeNamedRangeInfo = true;
        break;
      case 162:
      case 196:
        helper.includeFreezePanesInfo = true;
        break;
      // Both flags go on together; the data cleaning step also consults "is_vc" on its own.
      case 163:
      case 4000:
      case 4001:
      case 4002:
      case 4003:
      case 4004:
      case 4005:
      case 4006:
      case 4008:
        helper.includeSparkline = true;
        helper.includeDataCleaningInfo = true;
        break;
      case 177:
        helper.includeUserNotification = true;
        break;
      case 181:
      case 182:
        helper.includeRangeHighlight = true;
        helper.includeUserNotification = true;
        break;
      case 200:
      case 201:
      case 202:
      case 203:
      case 204:
      case 214:
      case 217:
      case 218:
      case 249:
        helper.includeImage = true;
        break;
      case 230:
      case 231:
      case 232:
      case 233:
      case 234:
      case 235:
      case 236:
        helper.includeButtons = true;
        break;
      case 238:
      case 240:
      case 241:
      case 242:
      case 243:
      case 752:
      case 780:
      case 781:
        helper.includeConditionalFormatRange = true;
        helper.includeAppliedConditionalCellStyles = true;
        break;
      // These types change no flag here and keep the key-driven values.
      case 239:
      case 753:
        break;
      // Cell responses are cleared for both types; isHideGrid is what drives the hide-grid step,
      // which also receives the helper.
      case 245:
      case 246:
        helper.isHideGrid = true;
        helper.includeCellResponse = false;
        break;
      case 261:
      case 262:
        helper.includeRowHeaders = false;
        break;
      // Overrides "is_calc_rh", so these two types send no row headers unless a macro lists row
      // heights.
      case 275:
        helper.includeCellResponse = true;
        helper.includeDocumentSettings = true;
        // Cell responses stay on unless "crsn" is present and false.
        if (actionJSON.has("crsn")) {
          if (!actionJSON.getBoolean("crsn")) {
            helper.includeCellResponse = false;
          }
        }
        break;
      case 282:
      case 283:
        helper.includeProtectedRange = true;
        break;
      case 284:
      case 285:
        helper.includeProtectedSheet = true;
        break;
      // Chooses one of two flags by "isSheet"; a missing or false key selects protected ranges.
      case 288:
        if (actionJSON.has("isSheet") && actionJSON.getBoolean("isSheet")) {
          helper.includeProtectedSheet = true;
        } else {
          helper.includeProtectedRange = true;
        }
        break;
      case 291:
        helper.includeZoomMeta = true;
        break;
      case 321:
      case 322:
      case 323:
        helper.includeCheckBoxRange = true;
        break;
      case 324:
      case 325:
        helper.includeHiddenColumns = true;
        break;
      case 609:
        helper.includeCellResponse = true;
        break;
      case 633:
      case 704:
        helper.includeSheetInfo = true;
        helper.includeFormSheets = true;
        helper.includeFormRange = true;
        break;
      case 638:
      case 640:
        helper.includeColumnHeaders = true;
        helper.includeFormRange = true;
        break;
      case 641:
        helper.includeRowHeaders = true;
        helper.includeFormRange = true;
        break;
      case 642:
        helper.includeFormSheets = true;
        helper.includeFormRange = true;
        break;
      case 663:
      case 667:
        helper.includeDataValidationRange = true;
        helper.includeAppliedConditionalCellStyles = true;
        helper.includeCellResponse = true;
        break;
      // Nine flags are set together here, covering insert/delete cells, cell responses,
      // checkboxes, merges, protected ranges, array formulas, validation ranges, sparklines and
      // pivots.
      case 673:
      case 674:
      case 675:
      case 676:
        helper.includeInsertDeleteCells = true;
        helper.includeCellResponse = true;
        helper.includeCheckBoxRange = true;
        helper.includeMergeCells = true;
        helper.includeProtectedRange = true;
        helper.includeArrayFormulasRange = true;
        helper.includeDataValidationRange = true;
        helper.includeSparkline = true;
        helper.includePivotInfo = true;
        break;
      case 682:
      case 683:
      case 684:
      case 687:
      case 691:
      case 694:
      case 1695:
      case 1696:
        helper.includePivotInfo = true;
        break;
      case 692:
        helper.includeCellResponse = true;
        break;
      // Two otherwise unrelated types share the same sheet, protected-sheet and pivot flags.
      case 762:
      case 768:
        helper.includeSheetInfo = true;
        helper.includeProtectedSheet = true;
        helper.includePivotInfo = true;
        break;
      case 767:
        helper.includeMergeCells = true;
        helper.includeRangeHighlight = true;
        helper.includeUserNotification = true;
        helper.includeRowHeaders = true;
        break;
      case 775:
        helper.includeSheetInfo = true;
        break;
      case 776:
        helper.includeImportResponse = true;
        break;
      case 777:
      case 778:
      case 779:
        helper.includeCellResponse = true;
        helper.includeImportResponse = true;
        break;
      case 920:
      case 921:
        helper.includeMaxUsedCell = false;
        helper.includeFormSheets = true;
        break;
      case 1000:
      case 1001:
      case 1003:
      case 1004:
      case 1005:
      case 1006:
      case 1007:
      case 1008:
      case 1009:
      case 1010:
      case 1012:
      case 1013:
      case 1016:
        helper.includeDiscussions = true;
        break;
      case 1281:
        helper.includeSheetView = true;
        break;
      case 10005:
        helper.includeDataCleaningInfo = true;
        break;
      case 10011:
        helper.includeCellResponse = true;
        helper.includeDataCleaningInfo = true;
        // getBoolean needs "ins" to be present; without it json-lib throws a JSONException.
        helper.includeSheetInfo = actionJSON.getBoolean("ins");
        break;
      default:
        break;
    }

    // A null list skips the whole-column pass entirely.
    List<DataRange> actionDataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(actionJSON, false);
    boolean isWholeColumnAction = false;
    if (actionDataRanges != null) {
      // Stops at the first range spanning rows 0 through 65535; one such range marks the whole
      // action.
      for (DataRange aDataRange : actionDataRanges) {
        if (aDataRange.getStartRowIndex() == 0 && aDataRange.getEndRowIndex() == 65535) { // whole column
          isWholeColumnAction = true;
          break;
        }
      }
    }
    // Example: type 3 on a range from row 0 to row 65535 gets column-level formats and cell
    // responses, while the same type on rows 0 to 100 gets only the cell responses from the first
    // switch.
    if (isWholeColumnAction) {
      switch (actionType) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 36:
        case 38:
        case 77:
        case 905:
          helper.includeColumnLevelFormats = true;
          helper.includeCellResponse = true;
          break;
        // Type 148 already has checkbox, merge and notification flags from the first switch; a
        // whole-column range adds column headers.
        case 148:
          helper.includeColumnHeaders = true;
          break;
        default:
          break;
      }
      // Only a "t" value of exactly 1 counts, and getInt runs only after has confirms the key.
      if ((actionType == 52 || actionType == 53) && actionJSON.has("t") && actionJSON.getInt("t") == 1) {
        helper.includeColumnLevelFormats = true;
      }
    }
    // Undo of 42 or 43 forces cell responses on, overriding the first switch and "is_vc"; redo is
    // not checked here.
    if (actionJSON.has("fromundo") && actionJSON.getBoolean("fromundo") && (actionType == 42 || actionType == 43)) {
      helper.includeCellResponse = true;
    }

    // 683 also got pivot info from the switch; 693 appears in neither switch, so this is its only
    // type-specific flag.
    if (actionType == 683 || actionType == 693) {
      helper.includeCellResponse = true;
    }

    // Fallback after both switches: cell responses turn on when either collection holds at least
    // one cell, even for types the switch cleared.
    if (!helper.includeCellResponse) {
      helper.includeCellResponse = affectedCells != null && !affectedCells.isEmpty() || aggragatedCells != null && !aggragatedCells.isEmpty();
    }

    // Applied last among the cell-response rules, so for these types it wins over the fallback:
    // type 74 from undo with affected cells goes false, then true, then false.
    if (actionJSON.has("fromundo") && actionJSON.getBoolean("fromundo") || actionJSON.has("fromredo") && actionJSON.getBoolean("fromredo")) {
      if (actionType == 75 || actionType == 74 || actionType == 650 || actionType == 652 || actionType == 73) {
        helper.includeCellResponse = false;
      }
      // Type 680 on undo or redo gets cell responses even with no affected cells.
      if (actionType == 680) {
        helper.includeCellResponse = true;
      }
    }

    // Keeps applied styles on if any case set them, otherwise copies the final cell-response
    // value. It is computed before updateResponseHelperMacro, so a macro that later enables cell
    // responses leaves this unchanged.
    helper.includeAppliedConditionalCellStyles = helper.includeAppliedConditionalCellStyles ? true : helper.includeCellResponse;
    helper.includeZiaInfo = true;
  }

  /**
   * Only turns flags on, so it can restore flags the action-type switch cleared: type 41 clears
   * cell responses, yet a macro with a nonempty range list turns them back on. A null macro
   * response changes nothing.
   */
  private void updateResponseHelperMacro(MacroResponse macroResponse, ResponseHelper helper) {
    if (null != macroResponse) {
      // Any one of ranges, dependent cells or comments is enough to require cell responses.
      if (!macroResponse.getRangeList().isEmpty() || !macroResponse.getDependentCellList().isEmpty() || !macroResponse.getCommentsList().isEmpty()) {
        helper.includeCellResponse = true;
      }
      if (!macroResponse.getSheetActionsList().isEmpty()) {
        helper.includeSheetInfo = true;
      }
      if (!macroResponse.getColWidthList().isEmpty()) {
        helper.includeColumnHeaders = true;
      }
      if (!macroResponse.getRowHeightList().isEmpty()) {
        helper.includeRowHeaders = true;
      }
      if (!macroResponse.getNamedExpressionList().isEmpty()) {
        helper.includeNamedRangeInfo = true;
      }
      if (!macroResponse.getHiddenRows().isEmpty()) {
        helper.includeHiddenRows = true;
      }
      if (!macroResponse.getHiddenColumns().isEmpty()) {
        helper.includeHiddenColumns = true;
      }
    }
  }

  private void updateIsUserSpecificResponse(JSONObject actionJSON) {
    if (null != actionJSON && actionJSON.has("a")) {
      int actionType = actionJSON.getInt("a");
      if (actionType == 283) {
        boolean isForUndoRedo = (actionJSON.has("fromundo")) ? actionJSON.getBoolean("fromundo") : false;
      }
    }
  }

  /**
   * Adds a single command with no arguments when the type-207 flag is set.
   */
  private void updateRevertVersion(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.isRevertVersion) {
      executor.add(new RevertVersionCommandImpl());
    }
  }

  /**
   * includeVersionInfo is not assigned by either flag pass here, so this step runs only when the
   * helper already arrives with it set.
   */
  private void updateVersionInfo(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeVersionInfo) {
      VersionInfoCommandExtractor versionInfoCommandExtractor = new VersionInfoCommandExtractor(actionJSON);
      for (Command command : versionInfoCommandExtractor) {
        executor.add(command);
      }
    }
  }

  /**
   * Like the version step, this depends on a flag neither flag pass here assigns, so its value
   * comes with the helper.
   */
  private void updateForceReloadTile(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeForceReloadTile) {
      ForcedReloadTileCommandExtractor forceReloadTileCommandExtractor = new ForcedReloadTileCommandExtractor(actionJSON);
      for (Command command : forceReloadTileCommandExtractor) {
        executor.add(command);
      }
    }
  }

  /**
   * Runs when cell responses are wanted or when the macro response has content, so macro changes
   * are accumulated even for actions that cleared cell responses.
   */
  private void accumulateAffectedRanges(JSONObject actionJSON, Range actionRange, ResponseHelper helper, MacroResponse macroResponse) {
    if (helper.includeCellResponse || macroResponse != null && !macroResponse.isEmpty()) {
      RangeAccumulatorCommandExtractor rangeAccumulatorCommandExtractor = new RangeAccumulatorCommandExtractor(actionJSON, actionRange, macroResponse);
      for (Command command : rangeAccumulatorCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Ignores the helper flags; it skips only types 207 and 288 and otherwise builds commands from
   * the affected cells, aggregated cells, filter info and macro response.
   */
  private void aggregateDependentCells(JSONObject actionJSON, List<Cell> affectedCells, HashSet<Cell> aggragatedCells, FilterBean filterInfo, MacroResponse macroResponse, ResponseHelper helper) {
    int actionType = actionJSON != null && actionJSON.has("a") ? actionJSON.getInt("a") : -1;
    if (207 == actionType || 288 == actionType) {
      return;
    }
    AggregateDependentCellCommandExtractor aggregateDependentCellCommandExtractor = new AggregateDependentCellCommandExtractor(actionJSON, affectedCells, aggragatedCells, filterInfo, macroResponse);
    for (Command command : aggregateDependentCellCommandExtractor) {
      constrainedExecutor.add(command);
    }
  }

  /**
   * Adds one command built with no arguments, based only on the final includeCellResponse, which
   * updateResponseHelperMacro may have raised.
   */
  private void updateCellResponse(ResponseHelper helper) {
    if (helper.includeCellResponse) {
      constrainedExecutor.add(new CellResponseCommandImpl());
    }
  }

  /**
   * The flag comes only from the 43/45/122/124 group and the whole-column pass.
   */
  private void updateColumnLevelFormatActions(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeColumnLevelFormats) {
      Iterator<Command> extItr = new ColumnLevelFormatCommandExtractor(actionJSON).iterator();
      while (extItr.hasNext()) {
        Command cmd = extItr.next();
        this.constrainedExecutor.add(cmd);
      }
    }
  }

  /**
   * The flag comes from the 52 chain, the 42 and 122 groups, types 673 to 676 and 767.
   */
  private void updateMergeCellsRange(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeMergeCells) {
      for (Command cmd : new MergeCellsCommandExtractor(actionJSON)) {
        this.constrainedExecutor.add(cmd);
      }
    }
  }

  /**
   * Also runs for any nonempty macro response, not only when includeColumnHeaders is on.
   */
  private void updateColumnHeaders(JSONObject actionJSON, ResponseHelper helper, MacroResponse macroResponse) {
    if (helper.includeColumnHeaders || macroResponse != null && !macroResponse.isEmpty()) {
      ColumnHeaderCommandExtractor columnHeaderCommandExtractor = new ColumnHeaderCommandExtractor(actionJSON, macroResponse);
      for (Command command : columnHeaderCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Unlike column headers, a nonempty macro response alone does not trigger this; the macro pass
   * raises includeRowHeaders only when it lists row heights.
   */
  private void updateRowHeaders(JSONObject actionJSON, FilterBean filterInfo, ResponseHelper helper, MacroResponse macroResponse) {
    if (helper.includeRowHeaders) {
      RowHeadersCommandExtractor rowHeadersCommandExtractor = new RowHeadersCommandExtractor(actionJSON, filterInfo, macroResponse);
      for (Command command : rowHeadersCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Only type 1281 sets includeSheetView in the flag passes.
   */
  private void updateSheetView(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeSheetView) {
      SheetViewCommandExtractor sheetViewCommandExtractor = new SheetViewCommandExtractor(actionJSON);
      for (Command command : sheetViewCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Only type 291 sets includeZoomMeta in the flag passes.
   */
  private void updateSheetZoom(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeZoomMeta) {
      SheetZoomCommandExtractor sheetZoomCommandExtractor = new SheetZoomCommandExtractor(actionJSON);
      for (Command command : sheetZoomCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Sheet commands go to the general executor; like column headers, this also runs for any
   * nonempty macro response.
   */
  private void updateSheetOperationsInfo(JSONObject actionJSON, ResponseHelper helper, MacroResponse macroResponse) {
    if (helper.includeSheetInfo || macroResponse != null && !macroResponse.isEmpty()) {
      for (Command cmd : new SheetOperationCommandExtractor(actionJSON, macroResponse)) {
        executor.add(cmd);
      }
    }
  }

  /**
   * Raised by a true "isCSE", the 52 chain from 32 upward, and types 673 to 676.
   */
  private void updateArrayFormula(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeArrayFormulasRange) {
      ArrayFormulaCommandExtractor formulaCommandExtractor = new ArrayFormulaCommandExtractor(actionJSON);
      for (Command cmd : formulaCommandExtractor) {
        this.constrainedExecutor.add(cmd);
      }
    }
  }

  /**
   * Only type 275 sets includeDocumentSettings in the flag passes.
   */
  private void updateDocumentSettingInfo(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeDocumentSettings) {
      DocumentSettingsCommandExtractor settingsCommandExtractor = new DocumentSettingsCommandExtractor(actionJSON);
      for (Command setCmd : settingsCommandExtractor) {
        executor.add(setCmd);
      }
    }
  }

  /**
   * Runs for every action; each command instance is added to both the general and the
   * user-specific executor, so both hold the same object.
   */
  private void updateActionIndentifier(JSONObject actionJSON, ResponseHelper helper) {
    ActionIdentifierCommandExtractor actionIdentifierCommandExtractor = new ActionIdentifierCommandExtractor(actionJSON);
    for (Iterator iterator = actionIdentifierCommandExtractor.iterator(); iterator.hasNext();) {
      Command cmd = (Command) iterator.next();
      this.executor.add(cmd);
      this.userSpecificExecutor.add(cmd);
    }
  }

  /**
   * Only types 162 and 196 set includeFreezePanesInfo.
   */
  private void updateFreezePanes(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeFreezePanesInfo) {
      FreezePanesCommandExtractor freezePanesCommandExtractor = new FreezePanesCommandExtractor(actionJSON);
      for (Command command : freezePanesCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * The extractor receives the helper as well as the JSON; the flag comes from types 245 and 246.
   */
  private void updateHideGrid(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.isHideGrid) {
      HideGridCommandExtractor hideGridCommandExtractor = new HideGridCommandExtractor(actionJSON, helper);
      for (Command command : hideGridCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Raised by many groups, including the 52 chain, the 42 and 122 groups, types 321 to 323 and 673
   * to 676.
   */
  private void updateCheckBoxRange(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeCheckBoxRange) {
      CheckBoxCommandExtractor checkBoxCommandExtractor = new CheckBoxCommandExtractor(actionJSON);
      for (Command command : checkBoxCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Runs for every action, with the macro response passed alongside the JSON.
   */
  private void updateFaultySheets(JSONObject actionJSON, MacroResponse macroResponse, ResponseHelper helper) {
    FaultySheetsCommandExtractor faultySheetsCommandExtractor = new FaultySheetsCommandExtractor(actionJSON, macroResponse);
    for (Iterator iterator = faultySheetsCommandExtractor.iterator(); iterator.hasNext();) {
      Command faultySheetCommand = (Command) iterator.next();
      constrainedExecutor.add(faultySheetCommand);
    }
  }

  /**
   * Validation messages go to the user-specific executor; the flag is set by the 0/256 and
   * 51/255/783 groups.
   */
  private void updateDataValidationMessage(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeDataValidationMsg) {
      DataValidationMessageCommandExtractor validationMsgCommandExtractor = new DataValidationMessageCommandExtractor(actionJSON);
      for (Command cmd : validationMsgCommandExtractor) {
        userSpecificExecutor.add(cmd);
      }
    }
  }

  /**
   * Added for every action, including type 207, with the style map passed to the command as given.
   */
  private void updateNewlyCreatedStyles(HashMap<String, Set<String>> styleMap, ResponseHelper helper) {
    NewlyCreatedStylesCommandImpl newlyCreatedStylesCommandImpl = new NewlyCreatedStylesCommandImpl(styleMap);
    executor.add(newlyCreatedStylesCommandImpl);
  }

  /**
   * Runs for every action; the constructor's FilterBean is passed through under the name
   * filterRangeInfo.
   */
  private void updateFilterDetails(JSONObject actionJSON, FilterBean filterRangeInfo) {
    FilterCommandExtractor filterCommandExtractor = new FilterCommandExtractor(actionJSON, filterRangeInfo);
    for (Command command : filterCommandExtractor) {
      constrainedExecutor.add(command);
    }
  }

  /**
   * Raised by a "cstylejson" key or by the 238 group of types.
   */
  private void updateConditionalFormatRanges(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeConditionalFormatRange) {
      ConditionalFormatRangeCommandExtractor conditionalFormatRangeCommandExtractor = new ConditionalFormatRangeCommandExtractor(actionJSON);
      for (Command command : conditionalFormatRangeCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * includeActiveInfo is not set by either flag pass here; when it is on, each command is shared
   * between the general and constrained executors.
   */
  private void updateActiveInfo(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeActiveInfo) {
      ActiveInfoCommandExtractor activeInfoCommandExtractor = new ActiveInfoCommandExtractor(actionJSON);
      for (Iterator iterator = activeInfoCommandExtractor.iterator(); iterator.hasNext();) {
        Command cmd = (Command) iterator.next();
        this.executor.add(cmd);
        this.constrainedExecutor.add(cmd);
      }
    }
  }

  /**
   * The flag comes from "is_nrc", types 137 to 139 or macro named expressions, and types 52 and 53
   * clear it; the macro response goes to the extractor too.
   */
  private void updateNamedRange(JSONObject actionJSON, ResponseHelper helper, MacroResponse macroResponse) {
    if (helper.includeNamedRangeInfo) {
      NamedRangeCommandExtractor namedRangeCommandExtractor = new NamedRangeCommandExtractor(actionJSON, macroResponse);
      for (Command command : namedRangeCommandExtractor) {
        executor.add(command);
      }
    }
  }

  /**
   * Set by types 633, 704, 638, 640, 641 and 642.
   */
  private void updateFormRanges(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeFormRange) {
      FormRangeCommandExtractor formRangeCommandExtractor = new FormRangeCommandExtractor(actionJSON);
      for (Command command : formRangeCommandExtractor) {
        this.constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Form sheet commands go to the general executor; the flag is set by types 100, 633, 704, 642,
   * 920 and 921.
   */
  private void updateFormSheets(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeFormSheets) {
      FormSheetsCommandExtractor formSheetsCommandExtractor = new FormSheetsCommandExtractor(actionJSON);
      for (Command command : formSheetsCommandExtractor) {
        executor.add(command);
      }
    }
  }

  /**
   * Set by type 776 and, together with cell responses, by 777 to 779.
   */
  private void updateImportedSheetInfo(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeImportResponse) {
      ImportCommandExtractor importCommandExtractor = new ImportCommandExtractor(actionJSON);
      for (Command cmd : importCommandExtractor) {
        executor.add(cmd);
      }
    }
  }

  /**
   * Set by the 43/45 chain, the 99 group, 673 to 676, the 682 group, 762 and 768.
   */
  private void updatePivotInfo(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includePivotInfo) {
      PivotCommandExtractor pivotCommandExtractor = new PivotCommandExtractor(actionJSON);
      for (Command command : pivotCommandExtractor) {
        executor.add(command);
      }
    }
  }

  /**
   * Only types 673 to 676 set includeInsertDeleteCells.
   */
  private void updateInsertDeleteCellsInfo(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeInsertDeleteCells) {
      InsertDeleteCellsCommandExtractor insertDeleteCellsCommandExtractor = new InsertDeleteCellsCommandExtractor(actionJSON);
      for (Command cmd : insertDeleteCellsCommandExtractor) {
        constrainedExecutor.add(cmd);
      }
    }
  }

  /**
   * Protected sheet commands go to the user-specific executor; type 288 reaches here only when
   * "isSheet" is true.
   */
  private void updateProtectedSheets(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeProtectedSheet) {
      ProtectedSheetCommandExtractor protectedSheetCommandExtractor = new ProtectedSheetCommandExtractor(actionJSON);
      for (Command cmd : protectedSheetCommandExtractor) {
        userSpecificExecutor.add(cmd);
      }
    }
  }

  /**
   * Protected range commands also go to the user-specific executor; type 288 reaches here when
   * "isSheet" is false or missing.
   */
  private void updateProtectedRange(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeProtectedRange) {
      ProtectedRangeCommandExtractor protectedRangeCommandExtractor = new ProtectedRangeCommandExtractor(actionJSON);
      for (Command cmd : protectedRangeCommandExtractor) {
        userSpecificExecutor.add(cmd);
      }
    }
  }

  /**
   * The map parameter receives the constructor's appliedConditionalStyles argument.
   */
  private void updateAppliedConditionalCellStyles(JSONObject actionJSON, ResponseHelper helper, Map<String, List<Range>> formSheetsMap) {
    if (helper.includeAppliedConditionalCellStyles) {
      AppliedConditionalCellStylesToRangeExtractor appliedConditionalCellStylesToRangeExtractor = new AppliedConditionalCellStylesToRangeExtractor(actionJSON, formSheetsMap);
      for (Command cmd : appliedConditionalCellStylesToRangeExtractor) {
        constrainedExecutor.add(cmd);
      }
    }
  }

  /**
   * Raised by types 109 and 110 or by macro hidden rows; the macro response is passed to the
   * extractor.
   */
  private void updateHiddenRowsInfo(JSONObject actionJSON, ResponseHelper helper, MacroResponse macroResponse) {
    if (helper.includeHiddenRows) {
      RowHiddenCommandExtractor rowHiddenCommandExtractor = new RowHiddenCommandExtractor(actionJSON, macroResponse);
      for (Command command : rowHiddenCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Raised by types 324 and 325 or by macro hidden columns.
   */
  private void updateHiddenColumnsInfo(JSONObject actionJSON, ResponseHelper helper, MacroResponse macroResponse) {
    if (helper.includeHiddenColumns) {
      for (Command cmd : new ColumnHiddenCommandExtractor(actionJSON, macroResponse)) {
        constrainedExecutor.add(cmd);
      }
    }
  }

  /**
   * Raised by the 200 group of types, from 200 to 249.
   */
  private void updateImageInfo(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeImage) {
      ImageCommandExtractor imageCommandExtractor = new ImageCommandExtractor(actionJSON);
      for (Command cmd : imageCommandExtractor) {
        constrainedExecutor.add(cmd);
      }
    }
  }

  /**
   * Starts on for every type except 207; types 100, 920 and 921 turn it off.
   */
  private void updateMaxUsedCells(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeMaxUsedCell) {
      MaxUsedCellCommandExtractor maxUsedCellsCommandExtractor = new MaxUsedCellCommandExtractor(actionJSON);
      for (Command maxUsedCellCommand : maxUsedCellsCommandExtractor) {
        constrainedExecutor.add(maxUsedCellCommand);
      }
    }
  }

  /**
   * Raised by the 52 chain from 54 upward, the 42 and 122 groups, 663, 667 and 673 to 676.
   */
  private void updateDataValidationRanges(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeDataValidationRange) {
      DataValidationRangeCommandExtractor dataValidationRangeCommandExtractor = new DataValidationRangeCommandExtractor(actionJSON);
      for (Command dataValidationRangeCommand : dataValidationRangeCommandExtractor) {
        constrainedExecutor.add(dataValidationRangeCommand);
      }
    }
  }

  /**
   * updateResponseHelper sets includeChartInfo before its type-207 return and no flag pass clears
   * it; imageActionObj is passed alongside the JSON.
   */
  private void updateChartInfo(JSONObject actionJSON, ResponseHelper helper, JSONObject imageActionObj) {
    if (helper.includeChartInfo) {
      ChartCommandExtractor chartCommandExtractor = new ChartCommandExtractor(actionJSON, imageActionObj);
      for (Command command : chartCommandExtractor) {
        constrainedExecutor.add(command);
      }
    }
  }

  /**
   * Needs "nom"; once present, "ma" is read with getInt and must also exist, while "nore" is
   * optional. Example: nom 5 and ma 3 build a bean with those counts, and a replace count is added
   * only if "nore" is given.
   */
  private void updateReplaceAllCount(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeReplaceAllCount) {
      if (actionJSON.has("nom")) {
        int matches = actionJSON.getInt("nom");
        int affectedCells = actionJSON.getInt("ma");
        FindReplaceResponseBean findReplaceResponseBean = new FindReplaceResponseBean(matches, affectedCells);
        if (actionJSON.has("nore")) {
          findReplaceResponseBean.setNoOfReplaces(actionJSON.getInt("nore"));
        }
        ReplaceAllCountCommandImpl replacecommand = new ReplaceAllCountCommandImpl(findReplaceResponseBean);
        userSpecificExecutor.add(replacecommand);
      }
    }
  }

  /**
   * Ignores the helper flags; only the presence of "frc" matters, and the count is dropped on undo
   * or redo.
   */
  private void updateFilterdRowCount(JSONObject actionJSON, ResponseHelper helper) {
    if (actionJSON.has("frc")) {
      if (actionJSON.has("fromundo") && actionJSON.getBoolean("fromundo") || actionJSON.has("fromredo") && actionJSON.getBoolean("fromredo")) {
        return;
      }
      FilteredRowCountCommandImpl filteredRowCountCommandImpl = new FilteredRowCountCommandImpl(actionJSON.getInt("frc"));
      userSpecificExecutor.add(filteredRowCountCommandImpl);
    }
  }

  /**
   * Highlights go to the user-specific executor, with the macro response passed to the extractor.
   */
  private void updateRangeHighlights(JSONObject actionJSON, MacroResponse macroResponse, ResponseHelper helper) {
    if (helper.includeRangeHighlight) {
      RangeHighlighterCommandExtractor highlighterCommandExtractor = new RangeHighlighterCommandExtractor(actionJSON, macroResponse);
      for (Command rangeHighlightercommand : highlighterCommandExtractor) {
        userSpecificExecutor.add(rangeHighlightercommand);
      }
    }
  }

  /**
   * Notifications go to the user-specific executor; the flag is raised by several groups,
   * including 0/256, the 52 chain, 104, 177, 181, 182 and 767.
   */
  private void updateUserNotification(JSONObject actionJSON, MacroResponse macroResponse, ResponseHelper helper) {
    if (helper.includeUserNotification) {
      UserNotificationCommandExtractor userNotificationCommandExtractor = new UserNotificationCommandExtractor(actionJSON, macroResponse);
      for (Command command : userNotificationCommandExtractor) {
        userSpecificExecutor.add(command);
      }
    }
  }

  /**
   * Only types 230 to 236 set includeButtons.
   */
  private void updateButtons(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeButtons) {
      ButtonCommandExtractor buttonCommandExtractor = new ButtonCommandExtractor(actionJSON);
      for (Command buttoncommand : buttonCommandExtractor) {
        constrainedExecutor.add(buttoncommand);
      }
    }
  }

  /**
   * Also runs whenever cell responses are on, not only for sparkline types; new sparkline groups
   * and the action range go to the extractor.
   */
  private void updateSparklineInfo(JSONObject actionJSON, ResponseHelper helper, List<SparklinesGroup> newSparkLineGroups, Range actionRange) {
    if (helper.includeSparkline || helper.includeCellResponse) {
      SparklineCommandExtractor sparklineCommandExtractor = new SparklineCommandExtractor(actionJSON, newSparkLineGroups, actionRange);
      for (Command cmd : sparklineCommandExtractor) {
        this.constrainedExecutor.add(cmd);
      }
    }
  }

  private void updateDiscussions(JSONObject actionJSON, ResponseHelper helper, JSONObject discussions) {
    if (helper.includeDiscussions) {
    }
  }

  private void updateDeluge(JSONObject actionJSON, ResponseHelper helper) {
    if (helper.includeDeluge) {
    }
  }

  private void updateZiaInfo(ResponseHelper helper) {
  }

  /**
   * The decision is computed locally rather than stored on the helper.
   */
  private void updateDataCleaningInfo(JSONObject actionJSON, ResponseHelper helper) {
    // A true "is_vc" forces the step on, and a false or missing one falls back to the flag: is_vc
    // false with type 10005 still runs, and is_vc true with type 10 runs too.
    boolean includeDataCleaningInfo = actionJSON.has("is_vc") ? (actionJSON.getBoolean("is_vc") || helper.includeDataCleaningInfo) : helper.includeDataCleaningInfo;
    if (includeDataCleaningInfo) {
      DataCleaningCommandExtractor dataCleaningCommandExtractor = new DataCleaningCommandExtractor(actionJSON);
      for (Command cmd : dataCleaningCommandExtractor) {
        this.constrainedExecutor.add(cmd);
      }
    }
  }
}
