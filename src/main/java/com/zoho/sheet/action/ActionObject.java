/*
 * Turns one action request, a flat JSON object whose values are mostly strings, into a compact
 * JSON object with short keys. A static table maps each numeric action code to an ActionInfo. The
 * public getActionObject looks the code up and calls the private builder. The builder first runs
 * extractListOfRanges to write sheetList, rangeList, the source lists, sheetNamesList and the
 * s/r/c cursor, then switches on the entry's jsonObjType and action constant to copy each action's
 * parameters. Several branches read r, c or rangeList back from the half-built object, so range
 * extraction must run first; request metadata (rsid or a viewport, utid, tabType) is added last by
 * the public entry.
 */
package com.zoho.sheet.action;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONObject;
import com.zoho.sheet.action.ActionInfo.ActionSelectionProperties;
import com.zoho.sheet.action.ActionInfo.RangeSelectionType;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.util.FormatCellsUtils;
import com.zoho.sheet.util.LocaleMsg;
import com.zoho.sheet.util.textimport.ContentParser;
import java.net.URLDecoder;
import java.util.Iterator;
import net.sf.json.JSONArray;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.zoho.sheet.util.textimport.PasteTextListener;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.util.CellUtil;

/*
 * The static table that maps action codes to their ActionInfo settings, the entry points that
 * build an action object from a JSON request, and (further down) the per-action conversion,
 * the range extraction and their helpers.
 */
public class ActionObject {

    /**
     * Used only for the viewport parse failure in getActionObject and for the flag traces written
     * by the code 51/767 paste branch.
     */
    private static final Logger LOGGER = Logger.getLogger(ActionObject.class.getName());

    /**
     * Keyed by action code, filled once in the static block and only read afterwards through get.
     * A code missing here makes the public getActionObject return null before any conversion, so a
     * new action needs an entry here as well as cases in the switches below. A second put for a
     * code already present would replace the earlier entry. The declared type is HashMap, but the
     * LinkedHashMap instance keeps insertion order for anyone who iterates it.
     */
    private static final HashMap<Integer, ActionInfo> ACTION_INFO_MAP = new LinkedHashMap<>();

    static {
        // Each entry repeats its code as the first ActionInfo argument, and the switches below
        // branch on actionInfo.actionConstant, not on the map key, so key and first argument must
        // be edited together. The second argument only takes the values 1 to 9 and 12, the same
        // set the jsonObjType switch in the builder branches on. The last argument supplies the
        // range selection type and overlap flag that extractListOfRanges consults when a request
        // arrives with ready-made range lists.
        ACTION_INFO_MAP.put(0, new ActionInfo(0, 8, true, true, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        // Codes 38, 1, 2, 77, 5, 6, 905, 7 and 8 have identical arguments and share one type-8
        // branch in the builder, which copies value into v; only the code differs between them.
        ACTION_INFO_MAP.put(38, new ActionInfo(38, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(1, new ActionInfo(1, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));
        ACTION_INFO_MAP.put(2, new ActionInfo(2, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(77, new ActionInfo(77, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        // Codes 3, 4 and 9 differ from that group only in the fourth boolean argument; the builder
        // treats them the same way, copying value into v.
        ACTION_INFO_MAP.put(3, new ActionInfo(3, 8, true, false, true, true, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(4, new ActionInfo(4, 8, true, false, true, true, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));
        ACTION_INFO_MAP.put(5, new ActionInfo(5, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));
        ACTION_INFO_MAP.put(6, new ActionInfo(6, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

          ACTION_INFO_MAP.put(905, new ActionInfo(905, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));


        ACTION_INFO_MAP.put(7, new ActionInfo(7, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));
        ACTION_INFO_MAP.put(8, new ActionInfo(8, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(9, new ActionInfo(9, 8, true, false, true, true, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        // Code 51 gets the pasted-text parsing branch in the builder and, when no range lists are
        // sent, an end row and column that collapse onto the start in extractListOfRanges. Code
        // 783 has the same settings but no case of its own in either switch, so its object holds
        // only the extracted ranges plus what addInJSONObj adds.
        ACTION_INFO_MAP.put(51, new ActionInfo(51, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(783, new ActionInfo(783, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        // Codes 1558 and 1548 read only boolean and version keys in the type-1 branch, and 920 has
        // no type-1 case. 921 parses publishType with Integer.parseInt, so a request without a
        // numeric publishType fails.
        ACTION_INFO_MAP.put(1558, new ActionInfo(1558, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1548, new ActionInfo(1548, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(920, new ActionInfo(920, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(921, new ActionInfo(921, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 42 and 44 use type 5, whose extraction spans whole rows starting at row for count
        // rows; 43 and 45 use type 6, the column counterpart. The builder's jsonObjType switch has
        // no case for 5 or 6, so these objects carry only ranges and what addInJSONObj adds.
        ACTION_INFO_MAP.put(42, new ActionInfo(42, 5, true, true, true, false, true, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));
        ACTION_INFO_MAP.put(43, new ActionInfo(43, 6, true, true, false, false, true, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));
        ACTION_INFO_MAP.put(44, new ActionInfo(44, 5, true, true, false, false, true, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));
        ACTION_INFO_MAP.put(45, new ActionInfo(45, 6, true, true, false, true, true, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));


        // Codes 153, 760 and 761 share one type-8 branch; isRequiredTabSeparatedValues must be
        // present there because toLowerCase is called on it before Boolean.valueOf.
        ACTION_INFO_MAP.put(153, new ActionInfo(153, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true)));

        // Code 53 is type 9 with no inner case, so besides the source and destination ranges it
        // gets only the t key copied from type.
        ACTION_INFO_MAP.put(53, new ActionInfo(53, 9, true, true, true, true, true, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        // Code 52 copies the transpose and skip-blank flags, each defaulting to false through
        // Utility.masknull when absent, plus the raw PasteType.
        ACTION_INFO_MAP.put(52,new ActionInfo(52, 9, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true)));

        // Codes 55 and 158 share the value-into-v branch with the code 1 group; their selection
        // type and flags differ from that group.
        ACTION_INFO_MAP.put(55, new ActionInfo(55, 8, true, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(158, new ActionInfo(158, 8, true, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Code 271 is type 5 and 272 is type 8 without a case of its own, so both end up with
        // ranges only.
        ACTION_INFO_MAP.put(271, new ActionInfo(271, 5, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(272, new ActionInfo(272, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // In the run 167 to 174, codes 169 to 174 write a fixed v string and ignore request
        // values, while 167 and 168 read type; 4010 shares these arguments but has no case in the
        // builder.
        ACTION_INFO_MAP.put(167, new ActionInfo(167, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(168, new ActionInfo(168, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(4010, new ActionInfo(4010, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(174, new ActionInfo(174, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(170, new ActionInfo(170, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(171, new ActionInfo(171, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(169, new ActionInfo(169, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(172, new ActionInfo(172, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(173, new ActionInfo(173, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        // Code 54 parses srcCount with Integer.parseInt, so it must be numeric; 772 has identical
        // arguments but no branch of its own, so it gets ranges only.
        ACTION_INFO_MAP.put(54, new ActionInfo(54, 8, true, true, true, true, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(772, new ActionInfo(772, 8, true, true, true, true, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        // Code 354 has no case in the type-8 switch, so only extraction and addInJSONObj shape its
        // object.
        ACTION_INFO_MAP.put(354, new ActionInfo(354, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        // Code 36 copies type and borderStyle and always adds atc as false.
        ACTION_INFO_MAP.put(36, new ActionInfo(36, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        // Codes 32 and 31 have no type-8 case; they differ from each other in the first three
        // booleans after the type.
        ACTION_INFO_MAP.put(32, new ActionInfo(32, 8, true, true, false, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(31, new ActionInfo(31, 8, true, false, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        // Code 61 writes fixed values (v "standard", wd and ws true) regardless of the request.
        ACTION_INFO_MAP.put(61, new ActionInfo(61, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        // Code 148 is type 9, so it needs srcSheet and numeric source and destination start keys
        // when no range lists are sent; its own case adds only iss.
        ACTION_INFO_MAP.put(148, new ActionInfo(148, 9, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Code 60 builds the field and sort orders through findSortAndIndexOrder, so sortAndIndex
        // must be a JSON array string.
        ACTION_INFO_MAP.put(60, new ActionInfo(60, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        // Code 195 has no type-8 case; with single selection and no lists sent, its range is built
        // from startRow to endCol, each defaulting to -1.
        ACTION_INFO_MAP.put(195, new ActionInfo(195, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        // Codes 695 and 889 are type 8 with selection type NONE and no branch in the builder.
        ACTION_INFO_MAP.put(695, new ActionInfo(695, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(889, new ActionInfo(889, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 9000 to 9010 share NONE selection and type 8; each has its own small branch
        // forwarding holderID, query or range keys.
        ACTION_INFO_MAP.put(9000, new ActionInfo(9000, 8,false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9001, new ActionInfo(9001, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9002, new ActionInfo(9002, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9003, new ActionInfo(9003, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9004, new ActionInfo(9004, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9005, new ActionInfo(9005, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9006, new ActionInfo(9006, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9010, new ActionInfo(9010, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9007, new ActionInfo(9007, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9008, new ActionInfo(9008, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(9009, new ActionInfo(9009, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 6005 is type 2, so every request must resolve an associated sheet; its branch
        // forwards data-range settings under their request names.
        ACTION_INFO_MAP.put(6005, new ActionInfo(6005, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 56 requires subMode, since the builder calls equals on it.
        ACTION_INFO_MAP.put(56, new ActionInfo(56, 8, true, true, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Codes 137 to 139 are type 8 in this table, so their ranges come from the type-8
        // extraction (startRow to endCol), not from the row/column handling listed under type 2 in
        // extractListOfRanges.
        ACTION_INFO_MAP.put(137, new ActionInfo(137, 8, false, true, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(138, new ActionInfo(138, 8, false, true, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(139, new ActionInfo(139, 8, false, true, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 57 forwards subMode and comment; its range comes from the type-8 extraction
        // defaults.
        ACTION_INFO_MAP.put(57, new ActionInfo(57, 8, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));


        // Code 773 is type 7, whose extraction parses row and column with Integer.parseInt, so
        // both must be present unless range lists are sent.
        ACTION_INFO_MAP.put(773, new ActionInfo(773, 7, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 10 (type 3) and code 41 (type 4) are the only codes their types' branches act on;
        // each converts a size value unless isOptimal is true.
        ACTION_INFO_MAP.put(10, new ActionInfo(10, 3, true, false, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(41, new ActionInfo(41, 4, true, false, false, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        // Code 156 is type 2 without an inner case, so it gets asn, sn and the sheet list only.
        ACTION_INFO_MAP.put(156, new ActionInfo(156, 2, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 155, 1155 and 157 are type 8 and 755 is type 1; none has a branch of its own in
        // the builder.
        ACTION_INFO_MAP.put(155, new ActionInfo(155, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(1155, new ActionInfo(1155, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(755, new ActionInfo(755, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(157, new ActionInfo(157, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 102 forwards old and new sheet names, and extraction gives it a sheet list resolved
        // through getCurrentAssociatedSheet.
        ACTION_INFO_MAP.put(102, new ActionInfo(102, 1, false, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 277, 888 and 890 have type-2 branches; 1281 does not and keeps only asn, sn and
        // the sheet list.
        ACTION_INFO_MAP.put(277, new ActionInfo(277, 2, false, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1281, new ActionInfo(1281, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(888, new ActionInfo(888, 2, false, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(890, new ActionInfo(890, 2, false, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 100 and 101 are type 2 and forward a few raw keys each.
        ACTION_INFO_MAP.put(100, new ActionInfo(100, 2, false, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(101, new ActionInfo(101, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 103 is type 1 here and forwards isHide as a raw string.
        ACTION_INFO_MAP.put(103, new ActionInfo(103, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, false, true)));

        // Code 104 turns insertAtEnd and isPivotSheet into Booleans, both false when absent.
        ACTION_INFO_MAP.put(104, new ActionInfo(104, 1, false, false, false, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 99 and 768 share one type-2 branch; copyLocks defaults to false.
        ACTION_INFO_MAP.put(99, new ActionInfo(99, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(768, new ActionInfo(768, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 159 forwards isTypeAhead unparsed.
        ACTION_INFO_MAP.put(159, new ActionInfo(159, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 144 and 145 forward cell and sheet names for their branch as raw strings.
        ACTION_INFO_MAP.put(144, new ActionInfo(144, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(145, new ActionInfo(145, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 254 is the find branch that codes 255 and 256 fall into after adding replaceString;
        // code 1559 has no branch.
        ACTION_INFO_MAP.put(254, new ActionInfo(254, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(1559, new ActionInfo(1559, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(255, new ActionInfo(255, 8, true, true, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(256, new ActionInfo(256, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        // Codes 37 and 149 to 152 have no type-8 case and get only the extracted ranges.
        ACTION_INFO_MAP.put(37, new ActionInfo(37, 8, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(149, new ActionInfo(149, 8, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(151, new ActionInfo(151, 8, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(150, new ActionInfo(150, 8, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(152, new ActionInfo(152, 8, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        // Codes 121 to 124 are type 2 with rid; extraction builds whole-row or whole-column target
        // ranges from the dest keys, which must be numeric.
        ACTION_INFO_MAP.put(121, new ActionInfo(121, 2, true, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(122, new ActionInfo(122, 2, true, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(123, new ActionInfo(123, 2, true, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(124, new ActionInfo(124, 2, true, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, false)));

        // Code 161 forwards rangeName; 162 has no type-8 case.
        ACTION_INFO_MAP.put(161, new ActionInfo(161, 8, false, false, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(162, new ActionInfo(162, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 196 has no type-2 case. Code 129 is handled specially: the builder returns its
        // parsed lastAction instead of the built object.
        ACTION_INFO_MAP.put(196, new ActionInfo(196, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(129, new ActionInfo(129, 1, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 163 and 164 are type 2 without a case; 165 is type 8 and parses traverseMode as an
        // int.
        ACTION_INFO_MAP.put(163, new ActionInfo(163, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(164, new ActionInfo(164, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(165, new ActionInfo(165, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 230 to 236 are type 2 and, apart from 235 and 236, parse their position and size
        // keys as ints.
        ACTION_INFO_MAP.put(230, new ActionInfo(230, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(235, new ActionInfo(235, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(231, new ActionInfo(231, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(236, new ActionInfo(236, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(232, new ActionInfo(232, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(233, new ActionInfo(233, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(234, new ActionInfo(234, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 181 and 182 get a sheet list and a numeric range in extraction; 188 gets neither
        // and forwards currentSheetName.
        ACTION_INFO_MAP.put(181, new ActionInfo(181, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(182, new ActionInfo(182, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(188, new ActionInfo(188, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 261 shares the filter branch with 274; 260 and 262 have no type-8 case.
        ACTION_INFO_MAP.put(260, new ActionInfo(260, 8, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(262, new ActionInfo(262, 8, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(261, new ActionInfo(261, 8, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(274, new ActionInfo(274, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        // Codes 644, 646 and 647 have no type-8 case; 645 is type 2 and parses its four bounds in
        // extraction.
        ACTION_INFO_MAP.put(644, new ActionInfo(644, 8, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(645, new ActionInfo(645, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(646, new ActionInfo(646, 8, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(647, new ActionInfo(647, 8, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        // Codes 752, 780 and 238 are type 12: they decode conditionsparam, and after their inner
        // switch control also passes through the type-7 switch.
        ACTION_INFO_MAP.put(752, new ActionInfo(752, 12, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(780, new ActionInfo(780, 12, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(238, new ActionInfo(238, 12, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Code 247 is type 8 without a case.
        ACTION_INFO_MAP.put(247, new ActionInfo(247, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Codes 239, 240 and 753 share the type-12 conditionsparam branch with 238; 754 is type 8
        // without a case.
        ACTION_INFO_MAP.put(239, new ActionInfo(239, 12, true, false, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(240, new ActionInfo(240, 12, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(753, new ActionInfo(753, 12, true, false, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(754, new ActionInfo(754, 8, true, false, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Code 241 uses multiple selection while 242 and 243 use NONE; all three share the
        // date/time format branch.
        ACTION_INFO_MAP.put(241, new ActionInfo(241, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(242, new ActionInfo(242, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(243, new ActionInfo(243, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 10101, 305 and 215 are type 1 and forward a few raw keys each.
        ACTION_INFO_MAP.put(10101, new ActionInfo(10101, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(305, new ActionInfo(305, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(215, new ActionInfo(215, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 608 expands frmtCellsParam through FormatCellsUtils; 607 forwards it unparsed.
        ACTION_INFO_MAP.put(608, new ActionInfo(608, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(607, new ActionInfo(607, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Codes 609 and 610 are type 8 with single selection; 610 URL-decodes oldValue, which must
        // be present.
        ACTION_INFO_MAP.put(609, new ActionInfo(609, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(610, new ActionInfo(610, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        // Codes 613 to 616 are type 1 and forward sheet and report keys.
        ACTION_INFO_MAP.put(615, new ActionInfo(615, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(614, new ActionInfo(614, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(616, new ActionInfo(616, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(613, new ActionInfo(613, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 68, 221 and 621 are type 2; absent web-data values are stored as the text null
        // because they are concatenated with an empty string.
        ACTION_INFO_MAP.put(68, new ActionInfo(68, 2, false, true, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(221, new ActionInfo(221, 2, false, true, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(621, new ActionInfo(621, 2, false, true, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 622 and 207 are type 1; only 207 has a branch, which reads a localized label.
        ACTION_INFO_MAP.put(622, new ActionInfo(622, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(207, new ActionInfo(207, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 275 is type 2 and forwards locale, time zone and view keys under new names.
        ACTION_INFO_MAP.put(275, new ActionInfo(275, 2, false, true, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 309 is type 1 without a branch.
        ACTION_INFO_MAP.put(309, new ActionInfo(309, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 214, 201, 202, 200, 204 and 203 share the type-2 branch that forwards
        // imageJsonArray.
        ACTION_INFO_MAP.put(214, new ActionInfo(214, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(201, new ActionInfo(201, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(202, new ActionInfo(202, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(200, new ActionInfo(200, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(204, new ActionInfo(204, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(203, new ActionInfo(203, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 217 and 249 also forward source sheet keys; 218 shares the plain image branch.
        ACTION_INFO_MAP.put(217, new ActionInfo(217, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(218, new ActionInfo(218, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(249, new ActionInfo(249, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 1126 to 1129 join the plain imageJsonArray branch.
        ACTION_INFO_MAP.put(1126, new ActionInfo(1126, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1127, new ActionInfo(1127, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1128, new ActionInfo(1128, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1129, new ActionInfo(1129, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 75 and 652 share the long chart-settings branch with 696.
        ACTION_INFO_MAP.put(75, new ActionInfo(75, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(652, new ActionInfo(652, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 74 forwards chart position keys; 650 forwards size and position keys.
        ACTION_INFO_MAP.put(74, new ActionInfo(74, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(650, new ActionInfo(650, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 73 forwards only the chart id.
        ACTION_INFO_MAP.put(73, new ActionInfo(73, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 6011 is type 2 without a case.
        ACTION_INFO_MAP.put(6011, new ActionInfo(6011, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 653 and 654 forward only the chart id; 1122 adds subAction and value.
        ACTION_INFO_MAP.put(653, new ActionInfo(653, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(654, new ActionInfo(654, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1122, new ActionInfo(1122, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 6000 and 6010 forward cellRange; 6009 forwards pivotButtonRange.
        ACTION_INFO_MAP.put(6000, new ActionInfo(6000, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6010, new ActionInfo(6010, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6009, new ActionInfo(6009, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 6003, 6004, 6001 and 6002 each forward the chart id plus their own keys.
        ACTION_INFO_MAP.put(6003, new ActionInfo(6003, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6004, new ActionInfo(6004, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6001, new ActionInfo(6001, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6002, new ActionInfo(6002, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 245 and 246 are type 2 without a case; 291 forwards zoomVal.
        ACTION_INFO_MAP.put(245, new ActionInfo(245, 2, true, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(246, new ActionInfo(246, 2, true, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(291, new ActionInfo(291, 2, true, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 109 and 110 are type 3 and 324 and 325 are type 4, but those branches act only on
        // codes 10 and 41, so these four get ranges only.
        ACTION_INFO_MAP.put(109, new ActionInfo(109, 3, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(110, new ActionInfo(110, 3, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(324, new ActionInfo(324, 4, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(325, new ActionInfo(325, 4, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        // Codes 633 and 704 share identical branch bodies; 3001 parses isFirstRowAsHeader.
        ACTION_INFO_MAP.put(633, new ActionInfo(633, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(3001, new ActionInfo(3001, 2, false, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 642 and 3004 forward form ids as raw strings.
        ACTION_INFO_MAP.put(704, new ActionInfo(704, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(642, new ActionInfo(642, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(3004, new ActionInfo(3004, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 638 and 641 have identical branch bodies; 639 forwards fields; 640 forwards the
        // field link name.
        ACTION_INFO_MAP.put(638, new ActionInfo(638, 1, false, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(640, new ActionInfo(640, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(639, new ActionInfo(639, 1, false, true, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(641, new ActionInfo(641, 1, false, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 282, 283 and 287 are type 8 with multiple selection; 282 adds permission keys only
        // when present, 283 has no case.
        ACTION_INFO_MAP.put(282, new ActionInfo(282, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        // Code 288 is type 1 and defaults isSheet to false.
        ACTION_INFO_MAP.put(288, new ActionInfo(288, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(283, new ActionInfo(283, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        // Codes 284 and 285 are type 2; only 284 has a branch, adding permission keys only when
        // present.
        ACTION_INFO_MAP.put(284, new ActionInfo(284, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(285, new ActionInfo(285, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 286 records only whether validateSharedUsers is present; 289 has no branch.
        ACTION_INFO_MAP.put(286, new ActionInfo(286, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(289, new ActionInfo(289, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 287 builds extension bounds when isExtend is true.
        ACTION_INFO_MAP.put(287, new ActionInfo(287, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        // Codes 700, 701, 696, 697 and 702 are type-2 chart branches.
        ACTION_INFO_MAP.put(700, new ActionInfo(700, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(701, new ActionInfo(701, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(696, new ActionInfo(696, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(697, new ActionInfo(697, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(702, new ActionInfo(702, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 661 runs the shared text-to-columns helper; 662 is type 9 and adds column headings
        // and country.
        ACTION_INFO_MAP.put(661, new ActionInfo(661, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(662, new ActionInfo(662, 9, true, true, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 548 parses several numbers and a JSON object, all required; 659 has no branch.
        ACTION_INFO_MAP.put(548, new ActionInfo(548, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(659, new ActionInfo(659, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 680 and 681 are type 7 and need row, column, srcSheet and numeric source bounds
        // when no lists are sent.
        ACTION_INFO_MAP.put(680, new ActionInfo(680, 7, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(681, new ActionInfo(681, 7, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 688 is type 8 without a case.
        ACTION_INFO_MAP.put(688, new ActionInfo(688, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        // Code 1698 is type 7 and forwards formRid only when present; 1699 parses selectedReport
        // as a JSON array; 690 has no branch.
        ACTION_INFO_MAP.put(1698, new ActionInfo(1698, 7, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1699, new ActionInfo(1699, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(690, new ActionInfo(690, 7, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 683 gets the pivot id and empty column and row field arrays; 682 forwards the id
        // and overwrite flag.
        ACTION_INFO_MAP.put(683, new ActionInfo(683, 1, true, false, false, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(682, new ActionInfo(682, 1, false, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 692 and 1130 are type 1; 692 has no case, 1130 parses aparams and may add sheet
        // and range lists to it.
        ACTION_INFO_MAP.put(692, new ActionInfo(692, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(691, new ActionInfo(691, 1, true, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1130, new ActionInfo(1130, 1, true, true, true, true, true, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 693 forwards theme and color keys; 684 builds a pivot filter object.
        ACTION_INFO_MAP.put(693, new ActionInfo(693, 1, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(684, new ActionInfo(684, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 1601, 687, 686 and 1602 parse headerIndex or branch on isNewSheet; 686 and 1602
        // fall through into 683's case.
        ACTION_INFO_MAP.put(1601, new ActionInfo(1601, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(687, new ActionInfo(687, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(686, new ActionInfo(686, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1602, new ActionInfo(1602, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 685 parses cap with Boolean.parseBoolean.
        ACTION_INFO_MAP.put(685, new ActionInfo(685, 1, false, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 694, 1695 and 1696 each store one Boolean read from value under a different key.
        ACTION_INFO_MAP.put(694, new ActionInfo(694, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1695, new ActionInfo(1695, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1696, new ActionInfo(1696, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 1697 forwards the pivot id and resolves asn; 689 forwards id and value.
        ACTION_INFO_MAP.put(1697, new ActionInfo(1697, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(689, new ActionInfo(689, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 663 and 667 share arguments, but only 663 has a branch, which decodes dvJSON.
        ACTION_INFO_MAP.put(663, new ActionInfo(663, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Code 664 parses tparts and partnum as ints; 665 and 669 share the date/time format
        // branch.
        ACTION_INFO_MAP.put(664, new ActionInfo(664, 7, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(665, new ActionInfo(665, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 671 joins the date/time format branch.
        ACTION_INFO_MAP.put(671, new ActionInfo(671, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(669, new ActionInfo(669, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(667, new ActionInfo(667, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Code 679 is type 12 and decodes valCFInpsJson; 672 is type 8 and decodes valInpsJson.
        ACTION_INFO_MAP.put(679, new ActionInfo(679, 12, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(672, new ActionInfo(672, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Codes 1000 to 1013 are type 8 with NONE selection and have no branch; 1016 is type 2 and
        // forwards state and isSheetBased.
        ACTION_INFO_MAP.put(1000, new ActionInfo(1000, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1003, new ActionInfo(1003, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1005, new ActionInfo(1005, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1004, new ActionInfo(1004, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1001, new ActionInfo(1001, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1007, new ActionInfo(1007, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1008, new ActionInfo(1008, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1009, new ActionInfo(1009, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1006, new ActionInfo(1006, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1010, new ActionInfo(1010, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1012, new ActionInfo(1012, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1013, new ActionInfo(1013, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1016, new ActionInfo(1016, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 677 and 678 are type 2 without a case.
        ACTION_INFO_MAP.put(677, new ActionInfo(677, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(678, new ActionInfo(678, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 673 to 676 are type 8 without a case; they use multiple selection with both
        // selection booleans false.
        ACTION_INFO_MAP.put(673, new ActionInfo(673, 8, true, true, true, false, true, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(674, new ActionInfo(674, 8, true, true, true, true, true, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(675, new ActionInfo(675, 8, true, true, true, true, true, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(676, new ActionInfo(676, 8, true, true, true, true, true, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));

        // Code 901 forwards the cell style names.
        ACTION_INFO_MAP.put(901, new ActionInfo(901, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 322 joins the value-into-v branch; 321 and 323 have no case.
        ACTION_INFO_MAP.put(321, new ActionInfo(321, 8, true, true, true, false, false, false, true,

                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));
        ACTION_INFO_MAP.put(322, new ActionInfo(322, 8, true, true, false, false, false, false, true,

                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));
        ACTION_INFO_MAP.put(323, new ActionInfo(323, 8, true, true, true, false, false, false, true,

                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Codes 759 and 762 are type 2; 759 parses stc as a JSON array.
        ACTION_INFO_MAP.put(759, new ActionInfo(759, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(762, new ActionInfo(762, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 761 and 760 share the branch with 153; 763 adds paste options only when present;
        // 767 shares the paste parser with 51.
        ACTION_INFO_MAP.put(761, new ActionInfo(761, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(760, new ActionInfo(760, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true)));

        ACTION_INFO_MAP.put(763, new ActionInfo(763, 8, true, true, true, true, true, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(767, new ActionInfo(767, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        // Codes 765 and 906 are type 1; 766, 764, 769 and 770 are type 2; 771 has no branch.
        ACTION_INFO_MAP.put(765, new ActionInfo(765, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(766, new ActionInfo(766, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(764, new ActionInfo(764, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(769, new ActionInfo(769, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(770, new ActionInfo(770, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(771, new ActionInfo(771, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(906, new ActionInfo(906, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 908 is type 9 and adds isCopy as a Boolean.
        ACTION_INFO_MAP.put(908, new ActionInfo(908, 9, true, true, true, true, true, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        // Codes 775 to 779 share one type-2 branch; 779 additionally gets a one-cell rangeList in
        // extraction.
        ACTION_INFO_MAP.put(775, new ActionInfo(775, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(776, new ActionInfo(776, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(777, new ActionInfo(777, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(778, new ActionInfo(778, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(779, new ActionInfo(779, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 184, 185, 187 and 180 share the type-1 module branch; 80 has no branch.
        ACTION_INFO_MAP.put(184, new ActionInfo(184, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(185, new ActionInfo(185, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(187, new ActionInfo(187, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(180, new ActionInfo(180, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(80, new ActionInfo(80, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 191 and 192 forward a macro name and a parsed recordObj; 1560 has no branch.
        ACTION_INFO_MAP.put(191, new ActionInfo(191, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(192, new ActionInfo(192, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1560, new ActionInfo(1560, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 4000 to 4008 are type 12 and each sets a; 4006 writes 4000 and 4008 writes 4004
        // rather than their own codes.
        ACTION_INFO_MAP.put(4000, new ActionInfo(4000, 12, true, false, false, false, false, false,
                true, new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(4001, new ActionInfo(4001, 12, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(4002, new ActionInfo(4002, 12, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(4003, new ActionInfo(4003, 12, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(4004, new ActionInfo(4004, 12, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(4005, new ActionInfo(4005, 12, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(4006, new ActionInfo(4006, 12, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(4008, new ActionInfo(4008, 12, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(4007, new ActionInfo(4007, 12, false, true, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));


        // Codes 197 and 904 are type 1 with single selection; both default copyDoc to false when
        // absent.
        ACTION_INFO_MAP.put(197, new ActionInfo(197, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));
        ACTION_INFO_MAP.put(904, new ActionInfo(904, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        // Codes 1224 to 1231 and 1235 are type 1 and forward rid plus script, function or argument
        // keys as raw strings.
        ACTION_INFO_MAP.put(1224, new ActionInfo(1224, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1230, new ActionInfo(1230, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1227, new ActionInfo(1227, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1231, new ActionInfo(1231, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1228, new ActionInfo(1228, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1229, new ActionInfo(1229, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1226, new ActionInfo(1226, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));


        ACTION_INFO_MAP.put(1225, new ActionInfo(1225, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));


        ACTION_INFO_MAP.put(1235, new ActionInfo(1235, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Code 177 is type 1 without a branch.
        ACTION_INFO_MAP.put(177, new ActionInfo(177, 1, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 10004 to 10014 are type 8 with NONE selection and no branch.
        ACTION_INFO_MAP.put(10004, new ActionInfo(10004, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(10005, new ActionInfo(10005, 8, true, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(10010, new ActionInfo(10010, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(10014, new ActionInfo(10014, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(10011, new ActionInfo(10011, 8, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(10012, new ActionInfo(10012, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 10001 and 10002 are type 1 without a branch.
        ACTION_INFO_MAP.put(10001, new ActionInfo(10001, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));
        ACTION_INFO_MAP.put(10002, new ActionInfo(10002, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // Codes 2003 and 1236 are type 8 without a branch.
        ACTION_INFO_MAP.put(2003, new ActionInfo(2003, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1236, new ActionInfo(1236, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

    }

    /**
     * Returns null when action is absent or has no table entry; a non-numeric action makes
     * Integer.parseInt throw NumberFormatException. Any exception raised while building (an
     * unparsable number, a missing required key, or the sheet-name check) propagates to the
     * caller. After building, it sets rsid, or a viewport when rsid is empty, and then utid and
     * tabType on whatever the builder returned.
     */
    public static JSONObject getActionObject(JSONObject object) throws Exception {
        Integer actionCode = getValFromJson(object, "action") != null ? Integer.parseInt(getValFromJson(object, "action")) : null;
        // With action absent, actionCode is null and HashMap.get(null) returns null here, so the
        // same null return covers both a missing code and an unknown one.
        ActionInfo actionInfo = ACTION_INFO_MAP.get(actionCode);
        if (actionInfo == null) {
            return null;
        }
        // Goes through the overload that passes no WorkbookContainer, so sheet-name lookups in
        // getSheetNamesArray run with a null container.
        JSONObject actionObj = getActionObject(object, actionInfo);
        String rsId = null;
		// A missing rsid becomes "01", so the viewport branch below is reached only when the
		// request carries an rsid that is present but empty.
		if (object.has("rsid")) 
		{
			rsId = getValFromJson(object, "rsid");
		}
		else 
		{
			rsId = "01";
		}
        if (rsId != null && !rsId.equals("")) 
        {
			actionObj.put("rsid", rsId);
        }
        else 
        {
        	String tempViewPort = null;
			if (object.has("tempViewPort")) {
				tempViewPort = getValFromJson(object, "tempViewPort");
			}
			
			// Write the viewport only when a temporary one is given.
			if (tempViewPort != null) 
			{	
				try
				{
					// A malformed tempViewPort string is logged at INFO and skipped, so the action
					// still goes through, just without vp.
					actionObj.put("vp",JSONObject.fromString(tempViewPort) );
				}
				catch (Exception e) {
					LOGGER.log(Level.INFO, "exception caught while adding view port", e);
				}	
			}
        }

        // utid and tabType are put with the request value, or with null when the request lacks the
        // key; for code 129 they land on the returned lastAction object.
        actionObj.put("utid", object.has("utid") ? getValFromJson(object, "utid") : null);

        actionObj.put("tabType", object.has("tabType") ? getValFromJson(object, "tabType") : null);

        return actionObj;
    }


    /**
     * Passes a null WorkbookContainer; the container-taking builder is private and this is the
     * only place that calls it.
     */
    private static JSONObject getActionObject(JSONObject object, ActionInfo actionInfo) throws Exception {
        return getActionObject(null,object,actionInfo);
    }

	/**
	 * Every path except code 129 ends by passing the finished object to actionInfo.addInJSONObj
	 * and returning it. Branches that call getInt or getJSONArray on jsonObj depend on what
	 * extractListOfRanges wrote, and they throw when it wrote nothing.
	 */
	private static JSONObject getActionObject(WorkbookContainer openDocument , JSONObject actionObj, ActionInfo actionInfo) throws Exception {
		JSONObject jsonObj = new JSONObject();
		extractListOfRanges(openDocument,jsonObj,actionObj,actionInfo);
		
		// Types 5 and 6, and any code whose inner switch has no matching case, leave this switch
		// with nothing beyond the extracted ranges.
		switch(actionInfo.jsonObjType) {
			
			case 1:
			{
				switch(actionInfo.actionConstant) {
					
					case 102:
					{
						jsonObj.put("osn",getValFromJson(actionObj,"oldSheetName"));
						jsonObj.put("sn",getValFromJson(actionObj,"newSheetName"));
						break;
					}
					case 103:
					{
						// isHide is forwarded as the raw string, not turned into a Boolean like
						// most flags here.
						jsonObj.put("isHide",getValFromJson(actionObj,"isHide"));
						break;
					}
												
					case 104:
					{
						// Boolean.valueOf returns false for null or any text other than true in
						// any case, so a missing insertAtEnd becomes false; isPivotSheet is
						// likewise false when missing or empty.
						jsonObj.put("iae",Boolean.valueOf(getValFromJson(actionObj,"insertAtEnd")));
						String isPivotSheet = getValFromJson(actionObj,"isPivotSheet");
						jsonObj.put("ips",isPivotSheet != null && !isPivotSheet.equals("") ? Boolean.valueOf(isPivotSheet) : false);
						break;
					}
					case 129:
					{
						// Returns the parsed lastAction in place of jsonObj, so the ranges
						// extracted above are dropped and addInJSONObj is not called for this
						// code. Only ru and rsid are added here, and the public entry overwrites
						// rsid afterwards. lastAction must be a JSON object string, or fromString
						// throws.
						JSONObject _lastAction = JSONObject.fromString(getValFromJson(actionObj,"lastAction"));
						_lastAction.put("ru",actionInfo.recordUndo);
						_lastAction.put("rsid", getValFromJson(actionObj,"rsid"));
						return _lastAction;
					}
					case 180: 
					case 181:
					case 182:
					case 184:
					case 185:
					case 187: 
						{
							// Codes 185 and 187 skip asn here, just as extractListOfRanges gives
							// them no sheet list; for the others getCurrentAssociatedSheet runs
							// and throws when the resolved sheet name is empty.
							jsonObj.put("modN",getValFromJson(actionObj,"moduleName") );
							String macroName = getValFromJson(actionObj,"macroName"); 
							jsonObj.put("macN", getValFromJson(actionObj, "macroName"));
							String sheetName = getValFromJson(actionObj, "currSheetName");
							jsonObj.put("sn", getValFromJson(actionObj, "currSheetName"));
							if(actionInfo.actionConstant != 185 && actionInfo.actionConstant != 187){
								jsonObj.put("asn", getCurrentAssociatedSheet(actionObj));
							}
							jsonObj.put("mparams",getValFromJson(actionObj,"moduleContent"));
							// description is decoded through Utility.getDecodedString only when
							// present, so an absent key leaves no description entry.
							if(getValFromJson(actionObj,"description")!= null){
							jsonObj.put("description", Utility.getDecodedString(getValFromJson(actionObj,"description")));
							}
							jsonObj.put("mnames", getValFromJson(actionObj,"moduleNames")); 
							jsonObj.put("actionowner", getValFromJson(actionObj,"actionOwner")); 
							jsonObj.put("lnum", getValFromJson(actionObj,"lineNo")); 
							break;
						}
					case 188:
					{
						jsonObj.put("sn",getValFromJson(actionObj,"currentSheetName"));
						break;
					}
					case 191:
					{
						jsonObj.put("mn",getValFromJson(actionObj,"macroName"));
						break;
					}
					case 192:
					{
						// recordObj must hold a JSON object string; the JSONObject constructor
						// throws on anything else.
						jsonObj.put("rmo",new JSONObject(getValFromJson(actionObj,"recordObj")));						
						break;
					}
					case 197: {
						// highlightSelected defaults to false when absent. workBookSheets is
						// parsed into fo only when present. copyDoc keeps the raw string when
						// present and becomes Boolean false when absent.
						jsonObj.put("dv_hl",getValFromJson(actionObj,"highlightSelected") != null?Boolean.parseBoolean(getValFromJson(actionObj,"highlightSelected")):false);
						if (getValFromJson(actionObj, "workBookSheets") != null) {
						jsonObj.put("fo", new JSONObject(getValFromJson(actionObj, "workBookSheets")));
						}
						jsonObj.put("sn", getValFromJson(actionObj, "currSheetName"));
						jsonObj.put("copyDoc", (getValFromJson(actionObj, "copyDoc") == null ? false : getValFromJson(actionObj, "copyDoc")));
						break;
					}
					case 207: {
						jsonObj.put("sn",getValFromJson(actionObj,"currSheetName"));
						// The label vl comes from the locale message AT.Reverted, not from the
						// request; newVersionNo is forwarded as a string.
						String ver = getValFromJson(actionObj, "newVersionNo");
						jsonObj.put("vl", LocaleMsg.getMsg("AT.Reverted"));
						jsonObj.put("r_ver", ver);
						break;
					}
					case 215: {
						jsonObj.put("img_id",getValFromJson(actionObj,"imgId"));
						break;
					}
					case 288: {
						jsonObj.put("prObj",getValFromJson(actionObj, "prObj"));
						// isSheet is parsed with Boolean.parseBoolean and defaults to false when
						// absent; prObj is forwarded unparsed.
						jsonObj.put("isSheet",getValFromJson(actionObj, "isSheet") != null?Boolean.parseBoolean(getValFromJson(actionObj, "isSheet")):false);
						break;
					}
					case 305:
					{
						jsonObj.put("filterval",getValFromJson(actionObj,"filterval"));
						jsonObj.put("sortval",getValFromJson(actionObj,"sortval"));
						break;
					}
					case 548:
					{
						// Boolean.parseBoolean gives false for null, so isParseError may be
						// absent. versionIndex, startPoint and scrollHeight go through parseInt
						// and parseDouble, and divDimensions through the JSONObject constructor,
						// so each must be present and well formed. The request key is
						// isNamedVesionOnly, while the output key is isNamedVersionOnly.
						boolean isParseError = Boolean.parseBoolean(getValFromJson(actionObj,"isParseError"));
						boolean isNamedVesionOnly	 = getValFromJson(actionObj,"isNamedVesionOnly")!= null?Boolean.parseBoolean(getValFromJson(actionObj,"isNamedVesionOnly")):false;
						int index = Integer.parseInt(getValFromJson(actionObj,"versionIndex"));
						double startVersionNo = Double.parseDouble(getValFromJson(actionObj,"startPoint"));
						double scrollHeight = Double.parseDouble(getValFromJson(actionObj,"scrollHeight")); 
						JSONObject job        = new JSONObject(getValFromJson(actionObj,"divDimensions"));
						jsonObj.put("isParseError", isParseError);
						jsonObj.put("isNamedVersionOnly", isNamedVesionOnly);
						jsonObj.put("index", index);
						jsonObj.put("startVersionNo", startVersionNo);
						jsonObj.put("scrollHeight", scrollHeight);
						jsonObj.put("job", job);
						break;
					}case 613:{
						// All three report keys are forwarded as raw strings, null when absent.
						jsonObj.put("sn",getValFromJson(actionObj,"sheetName"));
						jsonObj.put("rt",getValFromJson(actionObj,"reportTitle"));
						jsonObj.put("rd", getValFromJson(actionObj,"reportDesc"));
						break;
					}
					case 614:
					case 616:{
						jsonObj.put("sn",getValFromJson(actionObj,"sheetName"));
						break;
					}
					case 615:{
						jsonObj.put("dsn",getValFromJson(actionObj,"dataSheetName"));
						jsonObj.put("ran",getValFromJson(actionObj,"rangeAddr"));
						jsonObj.put("sn",getValFromJson(actionObj,"sheetName"));
						break;
					}
					case 638: {
						// Codes 638 and 641 have identical bodies: frb and form_rid are copied
						// under their own names.
						String form_rid  = getValFromJson(actionObj, "frb");
						String form_rid1 = getValFromJson(actionObj, "form_rid");
						jsonObj.put("frb", form_rid);
						jsonObj.put("form_rid", form_rid1);
						break;
					}
					case 639: {
						String form_rid  = getValFromJson(actionObj, "fields");
						String form_rid1 = getValFromJson(actionObj, "form_rid");
						jsonObj.put("fields", form_rid);
						jsonObj.put("form_rid", form_rid1);
						break;
					}
					case 640: {
						String field_link_name  = getValFromJson(actionObj, "field_link_name");
						String form_rid = getValFromJson(actionObj, "form_rid");
						jsonObj.put("field_link_name", field_link_name);
						jsonObj.put("form_rid", form_rid);
						break;
					}
					case 641: {
						String form_rid  = getValFromJson(actionObj, "frb");
						String form_rid1 = getValFromJson(actionObj, "form_rid");
						jsonObj.put("frb", form_rid);
						jsonObj.put("form_rid", form_rid1);
						break;
					}
					case 682: {
						// Forwards pivotId as id and overwriteData as od without parsing.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						break;
					}
					case 686: 
					case 1602: {
						// A missing isNewSheet counts as false, so the existing-sheet branch runs
						// and resolves asn through getCurrentAssociatedSheet. Control then falls
						// into 683's case.
						boolean _isNewSheet_ = Boolean.valueOf(getValFromJson(actionObj,"isNewSheet"));
						jsonObj.put("ins", _isNewSheet_);
						if(!_isNewSheet_) {
							jsonObj.put("asn", getCurrentAssociatedSheet(actionObj));
							jsonObj.put("sn", getValFromJson(actionObj, "currSheetName"));
							jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						}
					}
					// falls through: these actions also get the pivot id and empty field lists
					case 683:
					{
						// cf and rf start as empty arrays here; for 686 and 1602 this runs after
						// their own keys.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("cf",new JSONArray());
						jsonObj.put("rf",new JSONArray());
						break;
					}
				
					case 684:
					{
						// headerIndex must parse as an int. pfjson is parsed only when selectAll
						// is not exactly true ignoring case, and must then be a JSON array string.
						// fv1 is URL-decoded and each line feed replaced by a backslash and n, so
						// x%0Ay becomes x\ny with a literal backslash; fv2 is only URL-decoded.
						// filtertype, fc1 and sortMode are added only when present.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("pft",getValFromJson(actionObj,"fieldType"));
						jsonObj.put("hidx",Integer.parseInt(getValFromJson(actionObj, "headerIndex")));
						if(!Boolean.valueOf(getValFromJson(actionObj,"selectAll"))) {
							jsonObj.put("pfjson",JSONArray.fromString(getValFromJson(actionObj,"pivotFilterJsonParam")));
						}
						jsonObj.put("sa",Boolean.valueOf(getValFromJson(actionObj, "selectAll")));
						jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						String fv1 = getValFromJson(actionObj,"fv1");
						String fv2 = getValFromJson(actionObj,"fv2");
						if(fv1 != null){
							jsonObj.put("fv1",URLDecoder.decode(fv1).replace("\n", "\\n"));
						}
						if(fv2 != null){
							jsonObj.put("fv2",URLDecoder.decode(fv2));
						}
						if(getValFromJson(actionObj,"filtertype") != null) {
							jsonObj.put("ftype",getValFromJson(actionObj,"filtertype"));
						}
						if(getValFromJson(actionObj,"fc1") != null) {
							jsonObj.put("fc1",getValFromJson(actionObj,"fc1"));
						}
						if(getValFromJson(actionObj,"sortMode") != null) {
							jsonObj.put("pdfi",getValFromJson(actionObj,"sortMode"));
						}
						break;
					} 
									
					case 685:
					{
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						// cap is false unless the request sends true in any case.
						jsonObj.put("cap",Boolean.parseBoolean(getValFromJson(actionObj, "cap")));
						break;
					}
					case 687:
					{
						// headerIndex must parse as an int; isAscending becomes false when absent.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("pft",getValFromJson(actionObj,"fieldType"));
						jsonObj.put("hidx",Integer.parseInt(getValFromJson(actionObj, "headerIndex")));
						jsonObj.put("as",Boolean.valueOf(getValFromJson(actionObj,"isAscending")));
						jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						jsonObj.put("pdfi",getValFromJson(actionObj,"sortMode"));
						break;
					}
					case 689:
					{
						// Forwards pivotId and value unparsed.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("v",getValFromJson(actionObj,"value"));
						break;
					}
					case 691:
					{
						// Forwards pivotId and overwriteData unparsed.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("od",getValFromJson(actionObj,"overwriteData"));
						break;
					}
					case 693: {
						// theme and color are forwarded as ptid and ptc.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("ptid",getValFromJson(actionObj,"theme"));
						jsonObj.put("ptc",getValFromJson(actionObj,"color"));
						break;
					}
					case 694:{
						// sto is true only when value is the text true in any case.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("sto",Boolean.valueOf(getValFromJson(actionObj,"value")));
						break;
					}
					case 765:
						{
						// Copies from unparsed.
						jsonObj.put("from", getValFromJson(actionObj, "from"));
						break;
						}
					case 804:
						jsonObj.put("rs",getValFromJson(actionObj,"replaceWith"));
					// falls through: replace also carries the search parameters
					case 803:
						// row and column stay strings, while the three flags become Booleans,
						// false when absent.
						jsonObj.put("v",getValFromJson(actionObj,"search"));
						jsonObj.put("scp",getValFromJson(actionObj,"scope"));
						jsonObj.put("sn",getValFromJson(actionObj,"sheetName"));
						jsonObj.put("sr",getValFromJson(actionObj,"row"));
						jsonObj.put("sc",getValFromJson(actionObj,"column"));
						jsonObj.put("ics",Boolean.valueOf(getValFromJson(actionObj,"isCaseSensitive")));
						jsonObj.put("iem",Boolean.valueOf(getValFromJson(actionObj,"isExactMatch")));
						jsonObj.put("gnom",Boolean.valueOf(getValFromJson(actionObj,"getNoOfMatch")));
						break;
					case 901:
						// The request key is cellStylenNames; the output key is all lower case.
						jsonObj.put("cellstylesname", getValFromJson(actionObj, "cellStylenNames"));
						break;
					case 904: {
						
						// workBookDetails is optional, but when present it must be a JSON object
						// string; copyDoc follows the same default as code 197.
						String data = getValFromJson(actionObj, "workBookDetails");
						if (data != null) {
							jsonObj.put("fo", new JSONObject(data));
						}
						jsonObj.put("sid", getValFromJson(actionObj, "activeSheetId"));
						jsonObj.put("copyDoc", (getValFromJson(actionObj, "copyDoc")==null? false : getValFromJson(actionObj, "copyDoc")));
						break;
					}
					case 906:
					{
						// cellContent is forwarded as clipContent without decoding.
						jsonObj.put("clipContent",getValFromJson(actionObj, "cellContent"));
						break;
					}

					case 921: {
						// publishType must parse as an int; formRid and sheetId are forwarded as
						// strings.
						jsonObj.put("form_rid",getValFromJson(actionObj,"formRid"));
						jsonObj.put("formSheetId",getValFromJson(actionObj,"sheetId" ));
						jsonObj.put("fpt", Integer.parseInt(getValFromJson(actionObj,"publishType")));
						break;
					}
					case 1130:
					{
						// aparams must be a JSON object string. When it carries neither sheetList
						// nor rangeList, the flat keys asn, sr, sc, er and ec are turned into a
						// sheet list and a one-range list with the same helpers
						// extractListOfRanges uses. optInt's -1 default marks a missing
						// coordinate, and if any is missing or -1 params is forwarded unchanged.
						// For example sr 2, sc 0, er 5, ec 3 yields a range over rows 2 to 5 and
						// columns 0 to 3.
						jsonObj.put("aaid",getValFromJson(actionObj,"aaid"));
						jsonObj.put("aaction",getValFromJson(actionObj,"aaction"));
						JSONObject params = new JSONObject(getValFromJson(actionObj,"aparams"));
						if(!params.has("sheetList") && !params.has("rangeList")) {
							String sheetName = params.optString("asn");
							int sr = params.optInt("sr", -1);
							int sc = params.optInt("sc", -1);
							int er = params.optInt("er", -1);
							int ec = params.optInt("ec", -1);

							if (sheetName != null && sr != -1 && sc != -1 && er != -1 && ec != -1) {
								params.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getValFromJson(params, "asn"), true));
								params.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, sr, sc, er, ec, true));
							}
						}
						jsonObj.put("aparams",params);
						break;
					}
					case 1224:
					{
						// Forwards rid, script and description unchanged; the other script codes
						// below follow the same pattern with different key sets.
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("script",getValFromJson(actionObj,"script"));
						jsonObj.put("description",getValFromJson(actionObj,"description"));
						break;
					}
					case 1225:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("functionname",getValFromJson(actionObj,"functionname"));
						break;
					}
					case 1226:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						break;
					}
					case 1227:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("functionid",getValFromJson(actionObj,"functionid"));
						jsonObj.put("script",getValFromJson(actionObj,"script"));
						break;
					}
					case 1228:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("functionname",getValFromJson(actionObj,"functionname"));
						break;
					}

					case 1229:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("functionid",getValFromJson(actionObj,"functionid"));
						jsonObj.put("arguments",getValFromJson(actionObj,"arguments"));						
						break;
					}
					
					case 1230:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("script",getValFromJson(actionObj,"script"));
						jsonObj.put("arguments",getValFromJson(actionObj,"arguments"));																																				
						break;
					}
					
					case 1231:
					{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						jsonObj.put("script",getValFromJson(actionObj,"script"));
						jsonObj.put("functionname",getValFromJson(actionObj,"functionname"));
						jsonObj.put("arguments",getValFromJson(actionObj,"arguments"));
						break;
					}
					case 1235:
			 		{
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						break;
					}
					case 1548:
						{
							// Both flags default to false when absent; the output keeps the
							// request's isNamedVesionOnly spelling.
							boolean isActionListRequired = Boolean.parseBoolean(getValFromJson(actionObj,"isActionListRequired"));
							boolean isNamedVesionOnly    = getValFromJson(actionObj,"isNamedVesionOnly")!= null ? Boolean.parseBoolean(getValFromJson(actionObj,"isNamedVesionOnly")):false; 
							jsonObj.put("isActionListRequired", isActionListRequired);
							jsonObj.put("isNamedVesionOnly", isNamedVesionOnly);
							break;
						}

					
					case 1558:
					{
						// showAll and withMeta are false unless true is sent; versionNo is
						// forwarded as ver.
						jsonObj.put("showAll",Boolean.valueOf(getValFromJson(actionObj,"showAll")).booleanValue());
						jsonObj.put("withMeta",Boolean.valueOf(getValFromJson(actionObj,"withMeta")));
						jsonObj.put("ver",getValFromJson(actionObj, "versionNo"));
						break;
					}
					case 1601: {
						// headerIndex must parse as an int; count and dmm hold the request value,
						// or null when absent.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("pft",getValFromJson(actionObj,"fieldType"));
						jsonObj.put("hidx",Integer.parseInt(getValFromJson(actionObj, "headerIndex")));
						jsonObj.put("pdfi",getValFromJson(actionObj,"sortMode"));
						jsonObj.put("count",getValFromJson(actionObj,"count") != null ? getValFromJson(actionObj,"count") : null);
						jsonObj.put("dmm",getValFromJson(actionObj,"displayMemberMode") != null ? getValFromJson(actionObj,"displayMemberMode") : null);
						break;
					}
					case 1695: 
					{
						// rgto is true only for the text true in any case.
						jsonObj.put("id",getValFromJson(actionObj, "pivotId"));
						jsonObj.put("rgto", Boolean.valueOf(getValFromJson(actionObj,"value")));
						break;
					}
					case 1696: {
						// Same as 1695, but under cgto.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("cgto", Boolean.valueOf(getValFromJson(actionObj,"value")));
						break;
					}
					case 1697: {
						// asn is resolved again here; extraction has already built the sheet list
						// for this code.
						jsonObj.put("id",getValFromJson(actionObj,"pivotId"));
						jsonObj.put("asn",getCurrentAssociatedSheet(actionObj));
						break;
					}
					case 10101:
					{
						// versionDetailsNo is forwarded as versionNumber.
						jsonObj.put("versionNumber",getValFromJson(actionObj,"versionDetailsNo"));
						jsonObj.put("rid",getValFromJson(actionObj,"rid"));
						break;
					}
				}
				break;
			}
			case 2: {
				// Every type-2 action gets asn and sn before its own case, so
				// getCurrentAssociatedSheet runs for all of them, and its error on an empty sheet
				// name stops the whole action.
				jsonObj.put("asn",getCurrentAssociatedSheet(actionObj));
				jsonObj.put("sn",getValFromJson(actionObj,"currSheetName"));
				switch(actionInfo.actionConstant) {
					case 68: {
						// The interval is forwarded as schName. selectTbls is concatenated with an
						// empty string, so an absent value is stored as the text null, not as a
						// JSON null.
						jsonObj.put("schName",getValFromJson(actionObj,"webdataInterval"));
						jsonObj.put("loc", getValFromJson(actionObj,"webdataUrl"));
						jsonObj.put("cellName", getValFromJson(actionObj,"webdataCell"));
						jsonObj.put("webdatasheet", getValFromJson(actionObj,"webdataSheet"));
						jsonObj.put("mode", getValFromJson(actionObj,"mode"));
						jsonObj.put("selectTbls", (getValFromJson(actionObj,"selectTbls") != null ? getValFromJson(actionObj,"selectTbls"):null)+"");
						break;
					}
					case 73: {
						// id becomes chartId.
						jsonObj.put("chartId",getValFromJson(actionObj,"id"));
						break;
					}
					case 74: {
						jsonObj.put("chartId",getValFromJson(actionObj,"id"));
						// Position keys are forwarded as raw strings.
						jsonObj.put("sr",getValFromJson(actionObj,"sr"));
						jsonObj.put("sc",getValFromJson(actionObj,"sc"));
						jsonObj.put("srd",getValFromJson(actionObj,"srd"));
						jsonObj.put("scd",getValFromJson(actionObj,"scd"));
						jsonObj.put("left",getValFromJson(actionObj,"left"));
						jsonObj.put("top",getValFromJson(actionObj,"top"));
						break;
					}
					case 75:
					case 652:
					case 696: {
						// The chart settings are copied one by one as raw strings, several under
						// new names: xTitle to xAxisTitle, isFloating to isFloat,
						// isIncludeHiddenCells to ihc, stackType to stacking, labelFormat to lf,
						// appedingWay to cR, threshold to th, trendlineType to tlType, degree to
						// order, autoExpand to ae, actionList to styleObj and isCloned to isClone.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("chartType", getValFromJson(actionObj , "chartType"));
						jsonObj.put("dataRange", getValFromJson(actionObj , "dataRange"));
						jsonObj.put("seriesIn", getValFromJson(actionObj , "seriesIn"));
						jsonObj.put("frl", getValFromJson(actionObj , "frl"));
						jsonObj.put("fcl", getValFromJson(actionObj , "fcl"));
						jsonObj.put("lpos", getValFromJson(actionObj , "lpos"));
						jsonObj.put("sr", getValFromJson(actionObj , "sr"));
						jsonObj.put("sc", getValFromJson(actionObj , "sc"));
						jsonObj.put("srd", getValFromJson(actionObj , "srd"));
						jsonObj.put("scd", getValFromJson(actionObj , "scd"));
						jsonObj.put("left", getValFromJson(actionObj , "left"));
						jsonObj.put("top", getValFromJson(actionObj , "top"));
						jsonObj.put("wd", getValFromJson(actionObj , "wd"));
						jsonObj.put("ht", getValFromJson(actionObj , "ht"));
						jsonObj.put("lm", getValFromJson(actionObj ,"lm"));
						jsonObj.put("title", getValFromJson(actionObj , "title"));
						jsonObj.put("subTitle", getValFromJson(actionObj , "subTitle"));
						jsonObj.put("xAxisTitle", getValFromJson(actionObj , "xTitle"));
						jsonObj.put("isMarker", getValFromJson(actionObj , "isMarker"));
						jsonObj.put("tooltip", getValFromJson(actionObj , "tooltip"));
						jsonObj.put("zoom", getValFromJson(actionObj , "zoom"));
						jsonObj.put("animation", getValFromJson(actionObj , "animation"));
						jsonObj.put("isFloat", getValFromJson(actionObj , "isFloating"));
						jsonObj.put("majorGridLineWidth", getValFromJson(actionObj , "majorGridLineWidth"));
						jsonObj.put("minorTickInterval", getValFromJson(actionObj , "minorTickInterval"));
						jsonObj.put("xLabel", getValFromJson(actionObj , "xLabel"));
						jsonObj.put("yLabel", getValFromJson(actionObj , "yLabel"));
						jsonObj.put("isSingleYAxis", getValFromJson(actionObj , "isSingleYAxis"));
						jsonObj.put("ihc", getValFromJson(actionObj , "isIncludeHiddenCells"));
						jsonObj.put("stacking", getValFromJson(actionObj , "stackType"));
						jsonObj.put("slant", getValFromJson(actionObj , "slant"));
						jsonObj.put("lf", getValFromJson(actionObj , "labelFormat"));
						jsonObj.put("sline", getValFromJson(actionObj , "sline"));
						jsonObj.put("cR", getValFromJson(actionObj , "appedingWay"));
						jsonObj.put("th", getValFromJson(actionObj , "threshold"));
						jsonObj.put("tlType", getValFromJson(actionObj , "trendlineType"));
						jsonObj.put("tl", getValFromJson(actionObj , "trendline"));
						jsonObj.put("order", getValFromJson(actionObj , "degree"));
						jsonObj.put("ae", getValFromJson(actionObj , "autoExpand"));
						jsonObj.put("styleObj", getValFromJson(actionObj , "actionList"));
						jsonObj.put("isPivotChart", getValFromJson(actionObj , "isPivotChart"));
						jsonObj.put("isFromZia", getValFromJson(actionObj , "isFromZia"));
						jsonObj.put("pivotId", getValFromJson(actionObj , "pivotId"));
						jsonObj.put("isClone", getValFromJson(actionObj , "isCloned"));
						jsonObj.put("aggregation", getValFromJson(actionObj, "aggregation"));
						jsonObj.put("xPlotLines", getValFromJson(actionObj, "xPlotLines"));
						jsonObj.put("comboChartTypes", getValFromJson(actionObj, "comboChartTypes"));
						jsonObj.put("yAxis", getValFromJson(actionObj, "yAxis"));
						jsonObj.put("lineStyles", getValFromJson(actionObj, "lineStyles"));
						jsonObj.put("filter", getValFromJson(actionObj, "filter"));
						jsonObj.put("xaxisreverse", getValFromJson(actionObj, "xaxisreverse"));
						jsonObj.put("reversed", getValFromJson(actionObj, "reversed"));
						break;
					}
					case 99:
					case 768: {
						// sheetName becomes nsn; copyLocks becomes false when absent.
						jsonObj.put("nsn", getValFromJson(actionObj, "sheetName"));
						jsonObj.put("m", getValFromJson(actionObj, "subMode"));
						jsonObj.put("ia", getValFromJson(actionObj, "insertAfter"));
						jsonObj.put("cp", getValFromJson(actionObj, "copyLocks") != null ? Boolean.parseBoolean(getValFromJson(actionObj, "copyLocks")) : false);
						break;
					}
					case 100: {
						// Both keys are forwarded unparsed.
						jsonObj.put("frmdelurl", getValFromJson(actionObj, "formDeleteUrl"));
						jsonObj.put("isFormDeleted", getValFromJson(actionObj, "isFormDeleted"));
						break;
					}
					case 101: {
						// position is forwarded as pos.
						jsonObj.put("pos",getValFromJson(actionObj,"position"));					
						break;
					}
					case 103: {
						jsonObj.put("asnl", JSONArray.fromString(getValFromJson(actionObj, "sheetList")));
						break;
					}
					case 121: {
						// Codes 121, 123 and 124 forward only rid; their target ranges come from
						// the dest keys in extraction.
						jsonObj.put("rid", getValFromJson(actionObj, "rid"));
						break;
					}
					case 122: {
						// iss is parsed with Boolean.parseBoolean, so an absent isSameSheet gives
						// false.
						jsonObj.put("iss", Boolean.parseBoolean(getValFromJson(actionObj, "isSameSheet")));
						jsonObj.put("rid", getValFromJson(actionObj, "rid"));
						break;
					}
					case 123: {
						jsonObj.put("rid", getValFromJson(actionObj, "rid"));
						break;
					}
					case 124: {
						jsonObj.put("rid", getValFromJson(actionObj, "rid"));
						break;
					}
					case 200:
					case 201:
					case 202: 
					case 203:
					case 204:
					case 214:  
					case 218: 
					case 1126:
					case 1127:
					case 1128:
					case 1129: {
						// imageJsonArray is forwarded as the raw string.
						jsonObj.put("imageJsonArray",getValFromJson(actionObj, "imageJsonArray"));
						break;
					}
					case 217:
					case 249: {
						// Adds the source sheet name and source sheet next to the images.
						jsonObj.put("ssn", getValFromJson(actionObj , "srcSheetName"));
						jsonObj.put("sasn", getValFromJson(actionObj , "srcSheet"));
						jsonObj.put("imageJsonArray", getValFromJson(actionObj, "imageJsonArray"));
						break;
					}
					case 221: {
						// Each of the five web-data keys is concatenated with an empty string, so
						// an absent one becomes the text null; feedupdate defaults to false.
						jsonObj.put("schName",(getValFromJson(actionObj,"webdataInterval") != null ? getValFromJson(actionObj,"webdataInterval"):null)+"");
						jsonObj.put("selectTbls", (getValFromJson(actionObj,"selectTbls") != null ?     getValFromJson(actionObj,"selectTbls"):null)+"");
						jsonObj.put("loc", (getValFromJson(actionObj,"webdataUrl") != null ?     getValFromJson(actionObj,"webdataUrl"):null)+"");
						jsonObj.put("cellName", (getValFromJson(actionObj,"webdataCell") != null ?     getValFromJson(actionObj,"webdataCell"):null)+"");
						jsonObj.put("webdataid", (getValFromJson(actionObj,"webdataId") != null ?     getValFromJson(actionObj,"webdataId"):null)+"");
						jsonObj.put("webdatasheet", getValFromJson(actionObj,"webdataSheet"));
						jsonObj.put("mode", getValFromJson(actionObj,"mode"));
						jsonObj.put("feedupdate", getValFromJson(actionObj,"feedupdate") != null ? Boolean.valueOf(getValFromJson(actionObj,"feedupdate")):false);
						break;
					}

					case 230:
					case 231: {
						// left, top, height and width must parse as ints. Code 231 also copies
						// cloneType and caption, and function only when present.
						jsonObj.put("left", Integer.parseInt(getValFromJson(actionObj , "left")));
						jsonObj.put("top" , Integer.parseInt(getValFromJson(actionObj , "top")));
						jsonObj.put("ht"  , Integer.parseInt(getValFromJson(actionObj , "height")));
						jsonObj.put("wd"  , Integer.parseInt(getValFromJson(actionObj , "width")));
						jsonObj.put("dmid", getValFromJson(actionObj, "dummyId"));
						if(actionInfo.actionConstant == 231) {
							jsonObj.put("ct", getValFromJson(actionObj, "cloneType"));
							String func = getValFromJson(actionObj, "function");
							if(func != null)
							jsonObj.put("fn", func);
							jsonObj.put("cap" , getValFromJson(actionObj, "caption"));
						}
						break;
					}
					case 232: {
						jsonObj.put("left", Integer.parseInt(getValFromJson(actionObj , "left")));
						jsonObj.put("top", Integer.parseInt(getValFromJson(actionObj , "top")));
						// Without button, the control is identified by name under id; with button,
						// the raw button value goes under ctrl_comp and no id is written.
						String button = getValFromJson(actionObj, "button");
						if(button == null) {
							jsonObj.put("id", getValFromJson(actionObj , "name"));
						}
						else {
							jsonObj.put("ctrl_comp" , button);
						}
						break;
					}
					case 233: 
					case 234: {
						// Same position and size parsing as 230, with the name as id and the
						// caption.
						jsonObj.put("id", getValFromJson(actionObj , "name"));
						jsonObj.put("left", Integer.parseInt(getValFromJson(actionObj , "left")));
						jsonObj.put("top" , Integer.parseInt(getValFromJson(actionObj , "top")));
						jsonObj.put("ht"  , Integer.parseInt(getValFromJson(actionObj , "height")));
						jsonObj.put("wd"  , Integer.parseInt(getValFromJson(actionObj , "width")));
						jsonObj.put("cap" , getValFromJson(actionObj, "caption"));
						break;
					}
					case 235: {
						// Forwards name as id and function as fn.
						jsonObj.put("id", getValFromJson(actionObj , "name"));
						jsonObj.put("fn", getValFromJson(actionObj, "function"));
						break;
					}
					case 236: {
						// Only the control name is forwarded.
						jsonObj.put("id", getValFromJson(actionObj , "name"));
						break;
					}
					case 275: {
						// countryName and timeZoneId become userDocLocale and userDocTimeZOne; the
						// other keys keep their names.
						jsonObj.put("userDocLocale", getValFromJson(actionObj, "countryName"));
						jsonObj.put("userDocTimeZOne", getValFromJson(actionObj, "timeZoneId"));
						jsonObj.put("setDefault", getValFromJson(actionObj, "setDefault"));
						jsonObj.put("sheetDirection", getValFromJson(actionObj, "sheetDirection"));
						jsonObj.put("doc_view", getValFromJson(actionObj, "doc_view"));
						break;
					}
					case 277: { 
						// sheetTabColor is forwarded as stbc.
						jsonObj.put("stbc",getValFromJson(actionObj,"sheetTabColor"));
						break;					
					}
					case 284: {
						// Each permission key is added only when present, so absent ones leave no
						// key at all.
						if(getValFromJson(actionObj, "authUsers") != null) {
							jsonObj.put("au", getValFromJson(actionObj, "authUsers"));
						}
						if(getValFromJson(actionObj, "unAuthUsers") != null) {
							jsonObj.put("uau", getValFromJson(actionObj, "unAuthUsers"));
						}
						if(getValFromJson(actionObj, "authGroups") != null) {
							jsonObj.put("ag", getValFromJson(actionObj, "authGroups"));
						}
						if(getValFromJson(actionObj, "authOrgs") != null) {
							jsonObj.put("ao", getValFromJson(actionObj, "authOrgs"));
						}
						if(getValFromJson(actionObj, "isPubAuth") != null) {
							jsonObj.put("isPubA", getValFromJson(actionObj, "isPubAuth"));
						}
						break;
					}
					case 286: {
						// valSh records only whether validateSharedUsers is present, so even the
						// text false yields true.
						jsonObj.put("valSh", getValFromJson(actionObj, "validateSharedUsers") != null);
						break;
					}
					case 291: {
						// zoomVal is forwarded unchanged.
						jsonObj.put("zoomVal", getValFromJson(actionObj, "zoomVal"));
						break;
					}
					case 621: {
						// An absent webdataUrl is stored as the text null.
						jsonObj.put("loc", (getValFromJson(actionObj,"webdataUrl") != null ?     getValFromJson(actionObj,"webdataUrl"):null)+"");
						break;
					}
					case 633: {
						// formResponse becomes fr; insertAtEnd defaults to false.
						jsonObj.put("fr", getValFromJson(actionObj, "formResponse"));
						jsonObj.put("iae", Boolean.valueOf(getValFromJson(actionObj, "insertAtEnd")));
						break;
					}
					case 642: {
						// form_rid is forwarded unchanged.
						jsonObj.put("form_rid", getValFromJson(actionObj, "form_rid"));
						break;
					}
					case 645: {
						// The bounds are copied here as strings; extraction has already parsed the
						// same four keys into rangeList with Integer.parseInt.
						jsonObj.put("sr", getValFromJson(actionObj, "startRow"));
						jsonObj.put("sc", getValFromJson(actionObj, "startCol"));
						jsonObj.put("er", getValFromJson(actionObj, "endRow"));
						jsonObj.put("ec", getValFromJson(actionObj, "endCol"));
						break;
					}
					case 650: {
						// Size and position keys are forwarded as raw strings, together with
						// isReadChartOptions.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("wd", getValFromJson(actionObj, "wd"));
						jsonObj.put("ht", getValFromJson(actionObj, "ht"));
						jsonObj.put("sr", getValFromJson(actionObj, "sr"));
						jsonObj.put("sc", getValFromJson(actionObj, "sc"));
						jsonObj.put("srd", getValFromJson(actionObj, "srd"));
						jsonObj.put("scd", getValFromJson(actionObj, "scd"));
						jsonObj.put("left", getValFromJson(actionObj, "left"));
						jsonObj.put("top", getValFromJson(actionObj, "top"));
						jsonObj.put("isReadChartOptions", getValFromJson(actionObj, "isReadChartOptions"));
						break;
					}
					case 653:
					case 654: {
						// Only the chart id is forwarded.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						break;
					}
					case 697: {
						// Forwards the range, the isCol flag and the current sheet as raw strings.
						jsonObj.put("dataRange", getValFromJson(actionObj, "dataRange"));
						jsonObj.put("isCol", getValFromJson(actionObj, "isCol"));
						jsonObj.put("currentSheet", getValFromJson(actionObj, "currentSheet"));
						break;
					}
					case 698: {
						jsonObj.put("currentSheet", getValFromJson(actionObj, "currentSheet"));
						break;
					}
					case 700: {
						// Only the chart id is forwarded.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						break;
					}
					case 701: {
						// Same position keys as code 74.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("sr", getValFromJson(actionObj, "sr"));
						jsonObj.put("sc", getValFromJson(actionObj, "sc"));
						jsonObj.put("srd", getValFromJson(actionObj, "srd"));
						jsonObj.put("scd", getValFromJson(actionObj, "scd"));
						jsonObj.put("left", getValFromJson(actionObj, "left"));
						jsonObj.put("top", getValFromJson(actionObj, "top"));
						break;
					}
					case 702: {
						// chartList is forwarded unparsed.
						jsonObj.put("chartList", getValFromJson(actionObj, "chartList"));
						break;
					}
					case 704: {
						jsonObj.put("fr", getValFromJson(actionObj, "formResponse"));
						jsonObj.put("iae", Boolean.valueOf(getValFromJson(actionObj, "insertAtEnd")));
						break;
					}
					case 759: {
						// stc must be a JSON array string.
						jsonObj.put("stc", JSONArray.fromString(getValFromJson(actionObj, "stc")));
						break;
					}
					case 762: {
						// crs is forwarded unparsed.
						jsonObj.put("crs", getValFromJson(actionObj, "crs"));
						break;
					}
					case 766: {
						jsonObj.put("from", getValFromJson(actionObj, "from"));
						break;
					}
					case 769: {
						jsonObj.put("crs", getValFromJson(actionObj, "crs"));
						break;
					}
					case 775:
					case 776:
					case 777:
					case 778:
					case 779: {
						// srid and sdn are forwarded for all five codes; only 779 also gets a
						// one-cell rangeList built in extraction.
						jsonObj.put("srid", getValFromJson(actionObj, "srid"));
						jsonObj.put("sdn", getValFromJson(actionObj, "sdn"));
						break;
					}
					case 888: {
						// isRTL is forwarded unparsed as isrtl.
						jsonObj.put("isrtl", getValFromJson(actionObj, "isRTL"));
						break;
					}
					case 890: {
						// currSheetName is forwarded as currentSheetName next to the query and
						// holder id.
						jsonObj.put("query", getValFromJson(actionObj, "query"));
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("currentSheetName", getValFromJson(actionObj, "currSheetName"));
						break;
					}
					case 1016: {
						// Both keys are forwarded unparsed.
						jsonObj.put("state", getValFromJson(actionObj, "state"));
						jsonObj.put("isSheetBased", getValFromJson(actionObj, "isSheetBased"));
						break;
					}
					case 1122: {
						// id becomes chartId; subAction and value are forwarded unchanged.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("subAction", getValFromJson(actionObj, "subAction"));
						jsonObj.put("value", getValFromJson(actionObj, "value"));
						break;
					}
					case 1699: {
						// selectedReport must be a JSON array string.
						jsonObj.put("selectedReport", JSONArray.fromString(getValFromJson(actionObj, "selectedReport")));
						break;
					}
					case 3001: {
						// isFirstRowAsHeader is parsed; the other keys are forwarded as strings.
						jsonObj.put("fr", getValFromJson(actionObj, "fr"));
						jsonObj.put("sn", getValFromJson(actionObj, "currSheetName"));
						jsonObj.put("isFirstRowAsHeader", Boolean.parseBoolean(getValFromJson(actionObj, "isFirstRowAsHeader")));
						jsonObj.put("columnList",getValFromJson(actionObj, "columnList"));
						break;
					}
					case 3004: {
						// form_rid_list is forwarded unparsed.
						jsonObj.put("form_rid_list", getValFromJson(actionObj, "form_rid_list"));
						break;
					}
					case 6000:
					case 6010: {
						// cellRange is forwarded unchanged.
						jsonObj.put("cellRange", getValFromJson(actionObj, "cellRange"));
						break;
					}
					case 6001: {
						// chartStyles is forwarded as actionList.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("subAction", getValFromJson(actionObj, "subAction"));
						jsonObj.put("actionList", getValFromJson(actionObj, "chartStyles"));
						break;
					}
					case 6002: {
						// Forwards the chart id with psn, the new sheet name and the position.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("psn", getValFromJson(actionObj, "psn"));
						jsonObj.put("newSheetName", getValFromJson(actionObj, "newSheetName"));
						jsonObj.put("position", getValFromJson(actionObj, "position"));
						break;
					}
					case 6003: {
						// Only the chart id is forwarded.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						break;
					}
					case 6004:{
						// Forwards the chart id and copiedId.
						jsonObj.put("chartId", getValFromJson(actionObj, "id"));
						jsonObj.put("copiedId", getValFromJson(actionObj, "copiedId"));
						break;
					}
					case 6005: {
						// Data-range settings keep their request names here, unlike the chart
						// branch above, which renames some of them.
						jsonObj.put("dataRange", getValFromJson(actionObj, "dataRange"));
						jsonObj.put("seriesIn", getValFromJson(actionObj, "seriesIn"));
						jsonObj.put("frl", getValFromJson(actionObj, "frl"));
						jsonObj.put("fcl", getValFromJson(actionObj, "fcl"));
						jsonObj.put("isIncludeHiddenCells", getValFromJson(actionObj, "isIncludeHiddenCells"));
						jsonObj.put("appedingWay", getValFromJson(actionObj, "appedingWay"));
						jsonObj.put("aggregationProcess", getValFromJson(actionObj, "aggregationProcess"));
						break;
					}
					case 6009: {
						// pivotButtonRange is forwarded as cellRangeArray.
						jsonObj.put("cellRangeArray", getValFromJson(actionObj, "pivotButtonRange"));
						break;
					}
				}
				break;
			}
			case 3:
			{
				// Only code 10 gets a value. With isOptimal true, v is -1 and no conversion runs;
				// otherwise value goes through EngineUtils.convertPixelsToInches with 100 as its
				// second argument.
				if(actionInfo.actionConstant == 10)
				{
					boolean isOptimal = Boolean.valueOf(getValFromJson(actionObj,"isOptimal"));
					jsonObj.put("iopt", isOptimal);
					if(isOptimal) {
						jsonObj.put("v",-1);
					}
					else
					jsonObj.put("v",EngineUtils.convertPixelsToInches(getValFromJson(actionObj,"value"),100));
				}
				break;
			}
			
			case 4:
			{
				// Only code 41 gets a value, by the same rule as code 10, but with 90 as the
				// conversion's second argument.
				if(actionInfo.actionConstant == 41)
				{
					boolean isOptimal = Boolean.valueOf(getValFromJson(actionObj,"isOptimal"));
					jsonObj.put("iopt", isOptimal);
					if(isOptimal) {
						jsonObj.put("v",-1);
					}
					else {
						jsonObj.put("v",EngineUtils.convertPixelsToInches(getValFromJson(actionObj,"value"),90));
					}
				}
				break;
			}
			case 12 : {
				// Each case sets a to a code; 4006 writes 4000 and 4008 writes 4004 rather than
				// their own codes.
				switch(actionInfo.actionConstant) {
					case 238:
					case 239:
					case 240:
					case 752:
					case 753:
					case 780 :{
						// conditionsparam is decoded with Utility.getDecodedString before it is
						// stored as cstylejson.
						jsonObj.put("cstylejson",Utility.getDecodedString(getValFromJson(actionObj,"conditionsparam")));
						break;
					}
					case 679 :{
						// validateFor is forwarded; valCFInpsJson is decoded into valInpsJson.
						jsonObj.put("validateFor", getValFromJson(actionObj,"validateFor"));
						jsonObj.put("valInpsJson",Utility.getDecodedString(getValFromJson(actionObj,"valCFInpsJson")));
						break;
					}
					case 4000: {
						jsonObj.put("a", 4000);
						jsonObj.put("st", getValFromJson(actionObj,"sparklineType"));
						break;
					}
					case 4001: {
						jsonObj.put("a", 4001);
						break;
					}
					case 4002: {
						jsonObj.put("a", 4002);
						jsonObj.put("icg", getValFromJson(actionObj,"isCompleteGroup"));
						break;
					}
					case 4003: {
						jsonObj.put("a", 4003);
						break;
					}
					case 4004: {
						jsonObj.put("a", 4004);
						break;
					}
					case 4005: {
						jsonObj.put("a", 4005);
						break;
					}
					case 4006: {
						jsonObj.put("a", 4000);
						jsonObj.put("st", getValFromJson(actionObj,"sparklineType"));
						jsonObj.put("spid", getValFromJson(actionObj,"sparklineID"));
						break;
					}
					case 4007: {
						jsonObj.put("a", 4007);
						break;
					}
					case 4008: {
						jsonObj.put("a", 4004);
						jsonObj.put("sprop", getValFromJson(actionObj,"sparklineProperties"));
						break;
					}
				}
			}
			// no break: type 12 continues with the type 7 handling
			case 7: {
				// This switch is also entered for every type-12 code through the fall-through, but
				// no type-12 code in the table has a label here, so for them it adds nothing.
				switch(actionInfo.actionConstant) {
					case 664: {
						// tparts and partnum must both parse as ints.
						jsonObj.put("tparts", Integer.parseInt(getValFromJson(actionObj, "tparts")));
						jsonObj.put("partnum", Integer.parseInt(getValFromJson(actionObj, "partnum")));
						break;
					}
					case 773: {
						// xPos and yPos become x and y; width and height become wd and ht.
						jsonObj.put("x", getValFromJson(actionObj, "xPos"));
						jsonObj.put("y", getValFromJson(actionObj, "yPos"));
						jsonObj.put("wd", getValFromJson(actionObj, "width"));
						jsonObj.put("ht", getValFromJson(actionObj, "height"));
						break;
					}
					case 1698: {
					    // form_rid is added only when formRid is present.
					    if(getValFromJson(actionObj, "formRid") != null) {
				            jsonObj.put("form_rid", getValFromJson(actionObj, "formRid"));
						}
						break;
					}

					case 680:
					case 681:
	                                {
	                                    // fields must be a JSON array whose first four elements
	                                    // are arrays, read in order as pf, rf, cf and df. If any
	                                    // holds more than 5 entries, a plain Exception with no
	                                    // message is thrown; for example 4 row fields and 6 data
	                                    // fields fail on df.
	                                    JSONArray fields = JSONArray.fromString(getValFromJson(actionObj, "fields"));
	                                    JSONArray pf = fields.getJSONArray(0);
	                                    JSONArray rf = fields.getJSONArray(1);
	                                    JSONArray cf = fields.getJSONArray(2);
	                                    JSONArray df = fields.getJSONArray(3);
	                                    int fieldsLimit =5;
                                            if((pf.length() > fieldsLimit) || (rf.length() > fieldsLimit) || (cf.length() > fieldsLimit) || (df.length() > fieldsLimit)) {
                                                throw new Exception();
                                            }
                                            jsonObj.put("pf", pf);
                                            jsonObj.put("rf", rf);
                                            jsonObj.put("cf", cf);
                                            jsonObj.put("df", df);
	                                }
	                                // pivotFunctions and groups are required and must parse as a
	                                // JSON array and a JSON object; the optional keys after
	                                // isNewSheet are added only when present.
	                                jsonObj.put("fn", JSONArray.fromString(getValFromJson(actionObj, "pivotFunctions")));
	                                jsonObj.put("gr", JSONObject.fromString(getValFromJson(actionObj, "groups")));
	                                jsonObj.put("id", getValFromJson(actionObj, "pivotId"));
	                                jsonObj.put("od", getValFromJson(actionObj, "overwriteData"));
	                                jsonObj.put("ins", Boolean.valueOf(getValFromJson(actionObj, "isNewSheet")));
	                                if(getValFromJson(actionObj, "totalOption") != null) {
	                                	jsonObj.put("pto", JSONArray.fromString(getValFromJson(actionObj, "totalOption")));
					}
	                                if(getValFromJson(actionObj, "isFromRecommended") != null) {
		                               	jsonObj.put("ifrec", Boolean.valueOf(getValFromJson(actionObj, "isFromRecommended")));
		                        }
		                                if(getValFromJson(actionObj, "pSortDetail") != null) {
		                               	jsonObj.put("psd", JSONArray.fromString(getValFromJson(actionObj, "pSortDetail")));
					}
		                                if(getValFromJson(actionObj, "pFilterDetail") != null) {
		                               	jsonObj.put("pfd", JSONArray.fromString(getValFromJson(actionObj, "pFilterDetail")));
					}
		                                if(getValFromJson(actionObj, "pivotTemplateID") != null) {
		                               	jsonObj.put("ptid", getValFromJson(actionObj, "pivotTemplateID"));
					}

                                	break;

				}
				break;
			}
			case 8:
			{
				switch(actionInfo.actionConstant) {
					case 0:
					{
						// isCSE is forwarded only when it equals true ignoring case, and then as
						// the original string. validateDV is forwarded only when the key exists,
						// as a Boolean.
						jsonObj.put("v",getValFromJson(actionObj,"cellValue"));
						String isCSE = getValFromJson(actionObj,"isCSE");
						if(isCSE != null && isCSE.equalsIgnoreCase("true"))
						jsonObj.put("isCSE", getValFromJson(actionObj,"isCSE"));
						if(actionObj.has("validateDV"))
						jsonObj.put("validateDV", Boolean.valueOf(getValFromJson(actionObj,"validateDV")));
						break;
					}
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
					case 7:
					case 8:
					case 9:
					case 38:
					case 55:
					case 77:
					case 158:
					case 322:
					case 905: {
						// value is forwarded unchanged as v for this whole group.
						jsonObj.put("v",getValFromJson(actionObj,"value"));
						break;
					}
					case 36: {
						// type and borderStyle are forwarded; atc is fixed at false.
						jsonObj.put("v",getValFromJson(actionObj,"type"));
						jsonObj.put("bs",getValFromJson(actionObj,"borderStyle"));
						jsonObj.put("atc",false);
						break;
					}
					case 51:
					case 767: {
						// r and c come from extractListOfRanges: from activeCell, from the row and
						// column keys, or from the first range's start. getInt throws when none of
						// these set them.
						int row = jsonObj.getInt("r");
						int col = jsonObj.getInt("c");
						ContentParser parser = new ContentParser('\t');
						// isHtmlData must be set before getDataUsingContentParser runs, because
						// that method checks the key on this same object to choose between parsing
						// and keeping the content as one cell. Either flag equal to the exact text
						// true selects that path.
						if("true".equals(getValFromJson(actionObj,"isHtmlData"))) {
							LOGGER.info(" [isHtmlData][pasteFormatType][TRUE][0]");
							jsonObj.put("isHtmlData", true);
						}
						if("true".equals(getValFromJson(actionObj,"pasteFormatType"))) {
							LOGGER.info(" [isHtmlData][pasteFormatType][TRUE][1]");
							jsonObj.put("isHtmlData", true);
						}
						// isFormatApply is written on both paths, true only for the exact text
						// true.
						if("true".equals(getValFromJson(actionObj,"isFormatApply"))) {
							LOGGER.info(" [isFormatApply][TRUE][1]");
							jsonObj.put("isFormatApply", true);
						}
						else {
							LOGGER.info(" [isFormatApply][FALSE][2]");
							jsonObj.put("isFormatApply", false);
						}
						// Replaces v with the parsed rows and, unless a is 134 or 135, replaces
						// rangeList with one range sized to the pasted block.
						getDataUsingContentParser(parser, jsonObj, getValFromJson(actionObj,"cellContent"), row, col);
						break;
					}
					case 54:{
						// srcCount must parse as an int; isCtrlPressed defaults to false.
						jsonObj.put("vc",Integer.parseInt(getValFromJson(actionObj,"srcCount")));
						jsonObj.put("fd",getValFromJson(actionObj,"fillDirection"));
						jsonObj.put("ck",Boolean.valueOf(getValFromJson(actionObj,"isCtrlPressed")));
						jsonObj.put("fst",getValFromJson(actionObj,"type"));
						break;
					}
										
					case 56:{
						// subMode is required, because equals is called on it. url and cellValue
						// are skipped only for the exact text remove.
						String subMode = getValFromJson(actionObj,"subMode");
						jsonObj.put("m",subMode );
						if(!subMode.equals("remove")){
							jsonObj.put("l",getValFromJson(actionObj,"url"));
							jsonObj.put("la",getValFromJson(actionObj,"cellValue"));
						}
						break;
					}
					case 57: {
						// subMode and comment are forwarded unparsed.
						jsonObj.put("m",getValFromJson(actionObj,"subMode"));
						jsonObj.put("v",getValFromJson(actionObj,"comment"));
						break;
					}
					case 60:{
						// orders holds the comma-joined field indexes and sort directions. The
						// three flags must be present because toLowerCase is called on them before
						// Boolean.valueOf.
						String[] orders = findSortAndIndexOrder(actionObj);
						jsonObj.put("fo", orders[0]);
						jsonObj.put("so", orders[1]);
						jsonObj.put("isc", Boolean.valueOf(getValFromJson(actionObj,"isSortColumns").toLowerCase()));
						jsonObj.put("ich", Boolean.valueOf(getValFromJson(actionObj,"containsHeader").toLowerCase()));
						jsonObj.put("ics", Boolean.valueOf(getValFromJson(actionObj,"isCaseSensitive").toLowerCase()));
						break;
					}
					case 61: {
						// Fixed values; the request's own keys are not read.
						jsonObj.put("v","standard");
						jsonObj.put("wd",true);
						jsonObj.put("ws",true);
						break;
					}
					case 137:
					case 138:{
						// rangeName and range are forwarded as nor and v.
						jsonObj.put("nor",getValFromJson(actionObj,"rangeName"));
						jsonObj.put("v",getValFromJson(actionObj,"range"));
						break;
					}
					case 139:{
						// rangeName and the current sheet name are forwarded.
						jsonObj.put("nor",getValFromJson(actionObj,"rangeName"));
						jsonObj.put("sn",getValFromJson(actionObj,"currSheetName"));
						break;
					}
					case 144: {
						// Names of the variable and target cells and their sheets are forwarded as
						// raw strings, with the desired value.
						jsonObj.put("vcsn", getValFromJson(actionObj,"vCellSheetName"));
						jsonObj.put("tcsn",getValFromJson(actionObj,"tCellSheetName"));
						jsonObj.put("vc", getValFromJson(actionObj,"variableCell"));
						jsonObj.put("tc", getValFromJson(actionObj,"targetCell"));
						jsonObj.put("dv",getValFromJson(actionObj,"desiredValue"));
						break;
					}
					case 145: {
						// Only the variable cell and its sheet name are forwarded.
						jsonObj.put("vcsn", getValFromJson(actionObj,"vCellSheetName"));
						jsonObj.put("vc", getValFromJson(actionObj,"variableCell"));
						break;
					}
					case 153:
					case 760:
					case 761:{
						// isRequiredTabSeparatedValues must be present because toLowerCase is
						// called on it.
						jsonObj.put("sn",getValFromJson(actionObj,"currSheetName"));
						jsonObj.put("octs",getValFromJson(actionObj,"octs"));
						jsonObj.put("ver",getValFromJson(actionObj,"ver"));
						jsonObj.put("irtsv",Boolean.valueOf(getValFromJson(actionObj,"isRequiredTabSeparatedValues").toLowerCase()));
						break;
					}
					case 159:
						{
						// isTypeAhead is forwarded unparsed.
						jsonObj.put("is_ta",getValFromJson(actionObj,"isTypeAhead"));
						break;
						}
					case 161:{
						// rangeName is forwarded as nor.
						jsonObj.put("nor",getValFromJson(actionObj,"rangeName"));
						break;
					}
					case 165:{
						// traverseMode must parse as an int. When totalRows or totalCols is
						// missing, tr and tc come from the end row and end column of the first
						// extracted range, so a range ending at row 40, column 7 gives tr 40 and
						// tc 7; otherwise both are the raw strings.
						jsonObj.put("tm",Integer.parseInt(getValFromJson(actionObj,"traverseMode")));
						String totalRows= getValFromJson(actionObj,"totalRows");
						String totalCols = getValFromJson(actionObj,"totalCols");
						
						if(totalRows == null || totalCols == null){
							JSONObject deltaRange = ActionJsonUtil.getFirstRangeFromJsonArray(jsonObj.getJSONArray("rangeList"));
							jsonObj.put("tr",deltaRange.getInt("er"));
							jsonObj.put("tc",deltaRange.getInt("ec"));						
						}else{
							jsonObj.put("tr",totalRows);
							jsonObj.put("tc",totalCols);
						}
						
						break;
					}
					case 167: {
						// type and formatString are forwarded unparsed.
						jsonObj.put("v",getValFromJson(actionObj,"type"));
						jsonObj.put("fs",getValFromJson(actionObj,"formatString"));
						break;
					}
					case 168: {
						// type is forwarded as v.
						jsonObj.put("v",getValFromJson(actionObj,"type"));
						break;
					}
					case 169: {
						// Codes 169 to 174 each write a fixed v text and read nothing from the
						// request.
						jsonObj.put("v","text");
						break;
					}
					case 170: {
						jsonObj.put("v","comma");
						break;
					}
					case 171: {
						jsonObj.put("v","percent");
						break;
					}
					case 172: {
						jsonObj.put("v","decimalInc");
						break;
					}
					case 173: {
						jsonObj.put("v","decimalDec");
						break;
					}
					case 174: {
						jsonObj.put("v","standard");
						break;
					}
					case 241:
					case 242:
					case 243:
					case 665:
					case 669:
					case 671: {
						// dateFormat and timeFormat are forwarded under their own names.
						jsonObj.put("dateFormat",getValFromJson(actionObj,"dateFormat"));
						jsonObj.put("timeFormat",getValFromJson(actionObj,"timeFormat"));
						break;
					}
					case 255:
					case 256: {
						// replaceString is added before control falls into 254's find keys.
						jsonObj.put("rs",getValFromJson(actionObj,"replaceString"));
					}
					// falls through: replace also carries the find parameters
					case 254:
					{
						// The flags become false when absent; traverseMode stays a string here,
						// unlike code 165, which parses it.
						jsonObj.put("v",getValFromJson(actionObj,"cellContent"));
						jsonObj.put("in",Boolean.valueOf(getValFromJson(actionObj,"isNext")));
						jsonObj.put("ics",Boolean.valueOf(getValFromJson(actionObj,"isCaseSensitive")));
						jsonObj.put("iem",Boolean.valueOf(getValFromJson(actionObj,"isExactMatch")));
						jsonObj.put("tm",getValFromJson(actionObj,"traverseMode"));						
						jsonObj.put("gnom",Boolean.valueOf(getValFromJson(actionObj,"getNoOfMatch")));
						break;
					}
					case 261:
					case 274: {
						// fv1 and fv2 are decoded as in code 684; the other filter keys are
						// forwarded as raw strings.
						jsonObj.put("ftype",getValFromJson(actionObj,"filtertype"));
						jsonObj.put("index",getValFromJson(actionObj,"index"));
						jsonObj.put("dt",getValFromJson(actionObj,"dt"));
						String fv1 = getValFromJson(actionObj,"fv1");
						String fv2 = getValFromJson(actionObj,"fv2");
						if(fv1 != null){
							jsonObj.put("fv1",URLDecoder.decode(fv1).replace("\n", "\\n"));
						}
						if(fv2 != null){
							jsonObj.put("fv2",URLDecoder.decode(fv2));
						}
						jsonObj.put("fc1",getValFromJson(actionObj,"fc1"));
						jsonObj.put("fc2",getValFromJson(actionObj,"fc2"));
						jsonObj.put("fo",getValFromJson(actionObj,"fo"));
						break;
					}
					case 282: {
						// Each permission key is added only when present, as in code 284.
						if(getValFromJson(actionObj, "authUsers") != null) {
							jsonObj.put("au", getValFromJson(actionObj, "authUsers"));
						}
						if(getValFromJson(actionObj, "unAuthUsers") != null) {
							jsonObj.put("uau", getValFromJson(actionObj, "unAuthUsers"));
						}
						if(getValFromJson(actionObj, "authGroups") != null) {
							jsonObj.put("ag", getValFromJson(actionObj, "authGroups"));
						}
						if(getValFromJson(actionObj, "authOrgs") != null) {
							jsonObj.put("ao", getValFromJson(actionObj, "authOrgs"));
						}
						if(getValFromJson(actionObj, "isPubAuth") != null) {
							jsonObj.put("isPubA", getValFromJson(actionObj, "isPubAuth"));
						}
						break;
					}
					case 287: {
						// With isExtend true, the bounds come from the first extracted range when
						// the request sent a rangeList, so a range over rows 3 to 9 and columns 1
						// to 4 gives exSr 3, exSc 1, exEr 9, exEc 4; otherwise exSr, exSc, exEr
						// and exEc must parse as ints.
						jsonObj.put("isNew", Boolean.valueOf(getValFromJson(actionObj,"isNew")));
						boolean isExtend = Boolean.valueOf(getValFromJson(actionObj,"isExtend"));
						boolean isSheet = Boolean.valueOf(getValFromJson(actionObj,"isSheet"));
						jsonObj.put("isExtend", isExtend);
						jsonObj.put("isSheet", isSheet);
						if(isExtend) {
							if(getValFromJson(actionObj,"rangeList") != null) {
								JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(jsonObj.getJSONArray("rangeList"));
								jsonObj.put("exSr",firstRange.getInt("sr"));
								jsonObj.put("exSc",firstRange.getInt("sc"));
								jsonObj.put("exEr",firstRange.getInt("er"));
								jsonObj.put("exEc",firstRange.getInt("ec"));
							}
							else {
								jsonObj.put("exSr",Integer.parseInt(getValFromJson(actionObj,"exSr")));
								jsonObj.put("exSc",Integer.parseInt(getValFromJson(actionObj,"exSc")));
								jsonObj.put("exEr",Integer.parseInt(getValFromJson(actionObj,"exEr")));
								jsonObj.put("exEc",Integer.parseInt(getValFromJson(actionObj,"exEc")));
							}
						}
						break;
					}
					case 607: {
						// frmtCellsParam is forwarded unparsed as frmtjson.
						jsonObj.put("frmtjson",getValFromJson(actionObj,"frmtCellsParam"));
						break;
					}
					case 608: {
						// frmtCellsParam must be a JSON object string. Every key that
						// FormatCellsUtils.generateFormatJsonObj returns is copied onto jsonObj,
						// overwriting same-named keys already set, and a null result adds nothing.
						JSONObject formatJson = FormatCellsUtils.generateFormatJsonObj(new JSONObject(getValFromJson(actionObj,"frmtCellsParam")));
						if(formatJson != null) {
							Iterator keys = formatJson.keys();
							while(keys.hasNext()) {
								String key = (String) keys.next();
								jsonObj.put(key, formatJson.get(key));
							}
						}
						break;
					}
					case 609: {
						// specificValue is copied only when isValueboxSelected parses as true;
						// nonNegRestriction defaults to false.
						jsonObj.put("oc",getValFromJson(actionObj,"objectiveCell"));
						jsonObj.put("ocsn",getValFromJson(actionObj,"oCellSheetName"));
						jsonObj.put("vcsns",getValFromJson(actionObj,"vCellsSheetName"));
						jsonObj.put("cs",getValFromJson(actionObj,"currentSheet"));
						jsonObj.put("gt",getValFromJson(actionObj,"goalType"));
						jsonObj.put("nnr",Boolean.parseBoolean(getValFromJson(actionObj,"nonNegRestriction")));
						jsonObj.put("vb",Boolean.parseBoolean(getValFromJson(actionObj,"isValueboxSelected")));
						jsonObj.put("rhs",getValFromJson(actionObj,"constrRHS"));
						jsonObj.put("rel",getValFromJson(actionObj,"constrREL"));
						jsonObj.put("lhs",getValFromJson(actionObj,"constrLHS"));
						if(jsonObj.getBoolean("vb")) {
							jsonObj.put("val",getValFromJson(actionObj,"specificValue"));
						}
						break;
					}
					case 610: {
						// oldValue is required, because URLDecoder.decode is called on it.
						jsonObj.put("cs",getValFromJson(actionObj,"currentSheet"));
						jsonObj.put("vcsns",getValFromJson(actionObj,"vCellsSheetName"));
						jsonObj.put("ov",URLDecoder.decode(getValFromJson(actionObj,"oldValue")));
						break;
					}
					case 661: {
						// Text-to-columns keys come from the shared helper below.
						updateTextToColumnJSON(actionObj, jsonObj);
						break;
					}
					case 663:{
						// dvJSON is decoded with Utility.getDecodedString before storing.
						jsonObj.put("dvJSON",Utility.getDecodedString(getValFromJson(actionObj,"dvJSON")));
						break;
					}
					case 672 :{
						// valInpsJson is decoded; validateFor is forwarded unchanged.
						jsonObj.put("validateFor", getValFromJson(actionObj,"validateFor"));
						jsonObj.put("valInpsJson",Utility.getDecodedString(getValFromJson(actionObj,"valInpsJson")));
						break;
					}
					case 763: {
						// Each paste option is added only when present, as the raw string.
						if(getValFromJson(actionObj, "isTranspose") != null) {
							jsonObj.put("itr", getValFromJson(actionObj, "isTranspose"));
						}
						if(getValFromJson(actionObj, "isSkipBlankCells") != null) {
							jsonObj.put("isbc", getValFromJson(actionObj, "isSkipBlankCells"));
						}
						if(getValFromJson(actionObj, "PasteType") != null) {
							jsonObj.put("pstype", getValFromJson(actionObj, "PasteType"));
						}
						if(getValFromJson(actionObj, "isSameSheet") != null) {
							jsonObj.put("iss", getValFromJson(actionObj, "isSameSheet"));
						}
						break;
					}
					case 9000:
					case 9007: {
						// Re-puts the rangeList that extraction already wrote; getJSONArray throws
						// when extraction left none.
						jsonObj.put("rangeList", jsonObj.getJSONArray("rangeList"));
						break;
					}
					case 9001:
					case 9002: {
						// query is forwarded as rangeID.
						jsonObj.put("rangeID", getValFromJson(actionObj, "query"));
						break;
					}
					case 9003: {
						// queryIDList is forwarded as rangeID.
						jsonObj.put("rangeID", getValFromJson(actionObj, "queryIDList"));
						break;
					}
					case 9004: {
						// query becomes holderID and dataRange becomes range.
						jsonObj.put("holderID", getValFromJson(actionObj, "query"));
						jsonObj.put("range", getValFromJson(actionObj, "dataRange"));
						break;
					}
					case 9005: {
						// holderID is forwarded unchanged.
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						break;
					}
					case 9006: {
						// holderID and pRanges are forwarded unchanged.
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("pRanges", getValFromJson(actionObj, "pRanges"));
						break;
					}
					case 9008: {
						// holderID and limit are forwarded unchanged.
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("limit", getValFromJson(actionObj, "limit"));
						break;
					}
					case 9009: {
						// holderID and resetAction are forwarded unchanged.
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("resetAction", getValFromJson(actionObj, "resetAction"));
						break;
					}
					case 9010: {
						// holderID and fRanges are forwarded unchanged.
						jsonObj.put("holderID", getValFromJson(actionObj, "holderID"));
						jsonObj.put("fRanges", getValFromJson(actionObj, "fRanges"));
						break;
					}
				}
				break;
			}
			case 9: {
				// Every type-9 action gets t from type before its own case.
				jsonObj.put("t",getValFromJson(actionObj,"type"));
				switch(actionInfo.actionConstant) {
					case 148:
					{
					  // iss is false when isSameSheet is absent.
					  jsonObj.put("iss", Boolean.parseBoolean(getValFromJson(actionObj, "isSameSheet")));
					  break;
					}
					case 52: {
						// masknull replaces an absent value with false before Boolean.valueOf
						// reads it.
						boolean _itr = Boolean.valueOf(Utility.masknull(getValFromJson(actionObj, "isTranspose"), "false"));
						boolean _isSkipBlankCells = Boolean.valueOf(Utility.masknull(getValFromJson(actionObj, "isSkipBlankCells"), "false"));
						jsonObj.put("itr", _itr);
						jsonObj.put("isbc", _isSkipBlankCells);
						jsonObj.put("pstype", getValFromJson(actionObj, "PasteType"));
						break;
					}
					case 662: {
						// columnHeads is required, because equals is called on it; the literal {}
						// means no headings and is left out.
						updateTextToColumnJSON(actionObj, jsonObj);
						String _colHeads = getValFromJson(actionObj,"columnHeads");
						if(!_colHeads.equals("{}")){
							jsonObj.put("ttcch", _colHeads);
						}
						jsonObj.put("ttccn", getValFromJson(actionObj,"countryName"));
						break;
					}
					case 908: {
						// isCopy is false unless true is sent.
						jsonObj.put("isCopy", Boolean.valueOf(getValFromJson(actionObj,"isCopy")));
						break;
					}
						
				}
				break;
			}
		}
		// Runs after every branch, so the table entry's additions apply to the finished object;
		// code 129 returns before reaching it.
		actionInfo.addInJSONObj(jsonObj);
		return jsonObj;
	}


	/**
	 * Shared by code 661 (type 8) and code 662 (type 9). delimiters is decoded with
	 * Utility.getDecodedString, the merge flag is false when absent, and startsFromRow must parse
	 * as an int. v is set from cellContent.
	 */
	private static void updateTextToColumnJSON(JSONObject actionJson, JSONObject textToColumnJson) {
		textToColumnJson.put("ttcd", Utility.getDecodedString(getValFromJson(actionJson, "delimiters")));
		textToColumnJson.put("ttce", getValFromJson(actionJson, "enclosure"));
		textToColumnJson.put("ttcismdc", Boolean.valueOf(getValFromJson(actionJson, "isMergeDelimitersChecked")));
		textToColumnJson.put("v", getValFromJson(actionJson, "cellContent"));
		textToColumnJson.put("ttcsfr", Integer.parseInt(getValFromJson(actionJson, "startsFromRow")));
	}

	/**
	 * Reads at most the first three entries of sortAndIndex, since i runs from 0 to 2. Each entry
	 * needs an int f and a string s, and one with negative f is skipped. Indexes and directions
	 * are joined with commas in the same order: entries f 2 with s TRUE and f 0 with s false give
	 * 2,0 and true,false. An empty array leaves both results null.
	 */
	private static String[] findSortAndIndexOrder(JSONObject sortActionJSON) {
		StringBuilder indexOrder = new StringBuilder(128);
		StringBuilder sortOrder = new StringBuilder(128);
		String[] orders = new String[2];
		JSONArray jsonArray = JSONArray.fromString(getValFromJson(sortActionJSON, "sortAndIndex"));
		int length = jsonArray.length();
		for (int i = 0; i < length && i <= 2; i++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			String sort = obj.getString("s");
			if (sort != null) {
				// Only the text TRUE in any case counts as ascending; anything else sorts
				// descending.
				boolean isSortAsc = sort.equalsIgnoreCase("TRUE");
				int index = obj.getInt("f");
				if (index >= 0) {
					// The separator goes before every entry except array position 0, so the two
					// strings stay aligned entry for entry.
					if (i != 0) {
						indexOrder.append(",");
						indexOrder.append(index);
						sortOrder.append(",");
						sortOrder.append(isSortAsc);
					}
					else {
						indexOrder.append(index);
						sortOrder.append(isSortAsc);
					}
				}
			}
			// Rewritten on every pass, so each string holds what has been appended so far.
			orders[0] = indexOrder.toString();
			orders[1] = sortOrder.toString();
		}
		return orders;
	}

	/**
	 * Resolves the target sheet: the first name of the first group in sheetList when present, else
	 * currentSheet, else the default 0#. An empty resolved name throws
	 * Error.Sheet.Modified.Or.Deleted, and since many builder and extraction branches call this,
	 * that error aborts the whole conversion.
	 */
	private static String getCurrentAssociatedSheet(JSONObject resizeJson) throws Exception {
		String sheetName;
		if (getValFromJson(resizeJson, "sheetList") != null) {
			sheetName = JSONArray.fromString(getValFromJson(resizeJson, "sheetList")).getJSONArray(0).getString(0);
		}
		else {
			sheetName = getValFromJson(resizeJson, "currentSheet");
			if (sheetName == null) {
				sheetName = "0#";
			}
		}
		if (sheetName == null || sheetName.equals("")) {
			throw new Exception("Error.Sheet.Modified.Or.Deleted");
		}
		return sheetName;
	}

	/**
	 * Source sheet for type 9 and for codes 680, 681 and 691. Unlike the target sheet it has no
	 * default, so a missing srcSheet throws Error.Sheet.Modified.Or.Deleted.
	 */
	private static String getSrcSheet(JSONObject moveSheetJson) throws Exception {
		String sheetName = getValFromJson(moveSheetJson, "srcSheet");
		if (sheetName == null) {
			throw new Exception("Error.Sheet.Modified.Or.Deleted");
		}
		return sheetName;
	}

	/**
	 * Turns pasted content into rows of cells under v and records the covered range. It reads only
	 * isHtmlData and a from the given object, and the parser's delimiter is whatever the caller
	 * built it with (tab in this class).
	 */
	public static void getDataUsingContentParser(ContentParser wtParser, JSONObject object, final String pasteArea, final int startRow, final int startColumn) throws Exception{
		JSONArray dataJSON = new JSONArray();
		int noaOfRows = 1;
		if (!object.has("isHtmlData")) {
			// A null decode result counts as empty text. The listener must be attached before
			// parseContent, because it collects the rows the parser emits.
			String decodedPasteArea = Utility.getDecodedString(pasteArea);
			decodedPasteArea = (decodedPasteArea == null)? "": decodedPasteArea;
			PasteTextListener pasteTextListener = new PasteTextListener();
			wtParser.addListener(pasteTextListener);
			wtParser.parseContent(decodedPasteArea);
			dataJSON = pasteTextListener.getParsedDataAsJSON();
			noaOfRows = dataJSON.length();
			// With startRow 65530 and 10 parsed rows the sum is 65540, which exceeds 65536, so the
			// paste is refused with Error.Row.Limit.Exceed.
			if(startRow + noaOfRows > 65536) {
				throw new ProhibitedActionException("Error.Row.Limit.Exceed");
			}
		}
		else {// html data is kept as a single cell
			// noaOfRows stays 1 here, so the column loop below checks just this one-cell row.
			JSONArray temp = new JSONArray();
			temp.put(pasteArea);
			dataJSON.put(temp);
		}
		object.put("v", dataJSON);
		int noOfColumns = 0;
		// Each row is checked on its own, and the widest row sets the block width; startColumn 250
		// with a 7-cell row gives 257, which exceeds 256 and throws Error.Column.Limit.Exceed.
		for(int i=0; i<noaOfRows; i++) {
			JSONArray rowObj = (JSONArray) dataJSON.get(i);
			int maxColumns = rowObj.length();
			if(startColumn + maxColumns > 256) {
				throw new ProhibitedActionException("Error.Column.Limit.Exceed");
			}
			noOfColumns = Math.max(noOfColumns, maxColumns);
		}
		// Math.max keeps an empty parse from ending before its start, so zero rows still give a
		// one-cell range. Start row 3, start column 1, two rows and a widest row of four cells
		// give rows 3 to 4 and columns 1 to 4.
		int endRow = startRow + Math.max(0, noaOfRows-1);
		int endColumn = startColumn + Math.max(0, noOfColumns-1);
			/***
			 * updating sr,er,sc,ec for paste action
			 */
		int stId = object.optInt("a",-1);
		// Only when a is 134 or 135 are flat sr, sc, er and ec written. For any other value, or no
		// a at all, rangeList is replaced, dropping the range extractListOfRanges built.
		if (stId!=-1 && (stId==134 || stId==135)) {
			object.put("sr",startRow);
			object.put("sc",startColumn);
			object.put("er",endRow);
			object.put("ec",endColumn);
		} else {
			object.put("rangeList",ActionJsonUtil.addRangeInJsonArray(null, startRow, startColumn, endRow, endColumn, true));
		}
	}



    /**
     * Writes the target and source selection into ranges in one of two ways. When the request
     * already has sheetList, rangeList or activeCell, those are parsed and copied, with range keys
     * shortened, and the method returns early. Otherwise the selection is rebuilt from flat keys
     * per jsonObjType, and then sheetNamesList, s and the r/c cursor are filled from the result.
     * Every Integer.parseInt here throws when its key is missing.
     */
    private static void extractListOfRanges(
                                            WorkbookContainer workbookContainer,
                                            JSONObject ranges,
                                            JSONObject action,
                                            ActionInfo actionInfoObj)
        throws Exception {

        // Ranges already given as sheet/range lists or an active cell
        if (getValFromJson(action, "sheetList") != null ||
            getValFromJson(action, "rangeList") != null ||
            getValFromJson(action, "activeCell") != null) {
            // All four list strings are read even when only activeCell triggered this path;
            // missing or empty ones are skipped.
            String sheetNamesString = getValFromJson(action, "sheetList");
            String rangesArrayString = action.has("rangeList")
                    ? getValFromJson(action, "rangeList") : null;
            String srcSheetNamesString = action.has("srcSheetList")
                    ? getValFromJson(action, "srcSheetList") : null;
            String srcRangesArrayString = action.has("srcRangeList")
                    ? getValFromJson(action, "srcRangeList") : null;

            if (sheetNamesString != null && !sheetNamesString.isEmpty()) {
                JSONArray sheetsJSONArray = JSONArray.fromString(sheetNamesString);
                // sheetNamesList is computed here because the early return skips the shared tail
                // that fills it on the rebuild path.
                ranges.put("sheetList", sheetsJSONArray);
                ranges.put("sheetNamesList",
                           ActionObject.getSheetNamesArray(workbookContainer, sheetsJSONArray));
            }
            if (rangesArrayString != null && !rangesArrayString.isEmpty()) {
                JSONArray jsonArray = JSONArray.fromString(rangesArrayString);
                // Rewrites startRow, startCol, endRow and endCol into sr, sc, er and ec in place
                // before storing.
                ActionObject.modifyArrayOfRanges(jsonArray);
                ranges.put("rangeList", jsonArray);
            }
            if (srcSheetNamesString != null && !srcSheetNamesString.isEmpty()) {
                JSONArray srcSheetsJSONArray = JSONArray.fromString(srcSheetNamesString);
                ranges.put("srcSheetList", srcSheetsJSONArray);
                ranges.put("srcSheetNamesList",
                           ActionObject.getSheetNamesArray(workbookContainer, srcSheetsJSONArray));
            }

            if (srcRangesArrayString != null && !srcRangesArrayString.isEmpty()) {
                JSONArray jsonArray = JSONArray.fromString(srcRangesArrayString);
                ActionObject.modifyArrayOfRanges(jsonArray);
                ranges.put("srcRangeList", jsonArray);
            }

            // On this path the cursor comes only from activeCell; without it no s, r or c is set,
            // and branches that read r and c (codes 51 and 767) then throw.
            String activeCellJsonString = getValFromJson(action, "activeCell");
            if (activeCellJsonString != null && !activeCellJsonString.isEmpty()) {
                JSONObject cellSelection = JSONObject.fromString(activeCellJsonString);
                ranges.put("s", cellSelection.get("s"));
                ranges.put("c", cellSelection.get("c"));
                ranges.put("r", cellSelection.get("r"));
            }

            ActionInfo.ActionSelectionProperties actionSelectionPropertyObj = actionInfoObj.actionSelectionProperties;
            // Overlapping ranges are split only when the entry allows overlap and its selection
            // type is one of the three multi-range kinds; other selection types keep rangeList as
            // sent. Only rangeList is split, never srcRangeList.
            if (actionSelectionPropertyObj.isAllowedOverLapping) {
                ActionInfo.RangeSelectionType rangeSelectionType = actionSelectionPropertyObj.rangeSelectionType;
                if (rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET ||
                    rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION ||
                    rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION_MULTIPLE_SHEET) {
                    JSONArray originalRangesArray = ranges.optJSONArray("rangeList");
                    if (originalRangesArray != null) {
                        JSONArray splittedRangesArray = ActionJsonUtil.splitOverLappingRanges(originalRangesArray);
                        ranges.put("rangeList", splittedRangesArray);
                    }
                }
            }
            return;
        }

        // Rebuild path for requests without lists; its cases follow the same jsonObjType values as
        // the builder's switch.
        int jsonObjectType = actionInfoObj.jsonObjType;
        String row, column;
        switch (jsonObjectType) {
            case 1:
                switch (actionInfoObj.actionConstant) {
                    // Only these codes and the cases below get a sheet list; other type-1 codes
                    // leave ranges empty, so they end with no s, r or c.
                    case 102:
                    case 104:
                    case 129:
                    case 180:
                    case 184:
                    case 1697:
                        ranges.put("sheetList",
                                   ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                        break;
                    case 181:
                    case 182:
                        ranges.put("sheetList",
                                   ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                        // startRow, startCol, endRow and endCol must all parse as ints.
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "startRow")),
                                                                      Integer.parseInt(getValFromJson(action, "startCol")),
                                                                      Integer.parseInt(getValFromJson(action, "endRow")),
                                                                      Integer.parseInt(getValFromJson(action, "endCol")),
                                                                      true));
                        break;
                    case 686:
                        ranges.put("sheetList",
                                   ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                        // A one-cell range at row and column; both must parse as ints.
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "row")),
                                                                      Integer.parseInt(getValFromJson(action, "column")),
                                                                      Integer.parseInt(getValFromJson(action, "row")),
                                                                      Integer.parseInt(getValFromJson(action, "column")),
                                                                      true));
                        break;
                    case 691:
                        // Source sheet, source names and source range from the sourceStart and
                        // sourceEnd keys; the target keeps no sheet list for this code.
                        JSONArray shlist = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                        ranges.put("srcSheetList", shlist);
                        ranges.put("srcSheetNamesList", ActionObject.getSheetNamesArray(workbookContainer, shlist));
                        ranges.put("srcRangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "sourceStartRow")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceStartCol")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceEndRow")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceEndCol")),
                                                                      true));
                        break;
                    default:
                        break;

                }
                break;
            case 2:
                // Every type-2 action gets a sheet list, whether or not its code appears in the
                // switch below.
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));

                switch (actionInfoObj.actionConstant) {
                    case 645:
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "startRow")),
                                                                      Integer.parseInt(getValFromJson(action, "startCol")),
                                                                      Integer.parseInt(getValFromJson(action, "endRow")),
                                                                      Integer.parseInt(getValFromJson(action, "endCol")),
                                                                      true));
                        break;
                    case 137:
                    case 138:
                        // A missing row or column becomes 0, so a request with only row 5 gives
                        // the one cell at row 5, column 0.
                        row = getValFromJson(action, "row");
                        column = getValFromJson(action, "column");
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      row == null ? 0 : Integer.parseInt(row),
                                                                      column == null ? 0 : Integer.parseInt(column),
                                                                      row == null ? 0 : Integer.parseInt(row),
                                                                      column == null ? 0 : Integer.parseInt(column),
                                                                      true));
                        break;
                    case 779:
                        // A one-cell range at startRow and startCol.
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "startRow")),
                                                                      Integer.parseInt(getValFromJson(action, "startCol")),
                                                                      Integer.parseInt(getValFromJson(action, "startRow")),
                                                                      Integer.parseInt(getValFromJson(action, "startCol")),
                                                                      true));
                        break;
                    case 121:
                        // Rows destStartRow to destEndRow across columns 0 to 255.
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "destStartRow")),
                                                                      0,
                                                                      Integer.parseInt(getValFromJson(action, "destEndRow")),
                                                                      255, true));
                        break;
                    case 122:
                        // Columns destStartCol to destEndCol across rows 0 to 65535.
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null, 0, Integer
                                       .parseInt(getValFromJson(action, "destStartCol")),
                                                                      65535, Integer
                                                                          .parseInt(getValFromJson(action, "destEndCol")),
                                                                      true));
                        break;
                    case 123:
                        // A single row, destStartRow, across columns 0 to 255.
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "destStartRow")),
                                                                      0,
                                                                      Integer.parseInt(getValFromJson(action, "destStartRow")),
                                                                      255, true));
                        break;
                    case 124:
                        // A single column, destStartCol, across rows 0 to 65535.
                        ranges.put("rangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null, 0,
                                                                      Integer
                                                                          .parseInt(getValFromJson(action, "destStartCol")),
                                                                      65535, Integer
                                                                          .parseInt(getValFromJson(action, "destStartCol")),

                                                                      true));
                        break;
                    default:
                        break;

                }
                break;
            case 3:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                // Rows startRow to endRow across columns 0 to 255.
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              Integer.parseInt(getValFromJson(action, "startRow")),
                                                              0,
                                                              Integer.parseInt(getValFromJson(action, "endRow")),
                                                              255, true));
                break;
            case 4:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                // Columns startCol to endCol across rows 0 to 65535.
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              0,
                                                              Integer.parseInt(getValFromJson(action, "startCol")),
                                                              65535,
                                                              Integer.parseInt(getValFromJson(action, "endCol")),
                                                              true));
                break;
            case 5:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                // count rows starting at row, or one row when count is absent: row 4 with count 3
                // gives rows 4 to 6.
                String countOfRows = getValFromJson(action, "count");
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              Integer.parseInt(getValFromJson(action, "row")),
                                                              0,
                                                              Integer.parseInt(getValFromJson(action, "row"))
                                                                  + (countOfRows == null ? 1 : Integer.parseInt(countOfRows)) - 1,
                                                              255, true));
                break;
            case 6:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                // count columns starting at column, or one when count is absent: column 2 with
                // count 4 gives columns 2 to 5.
                String countOfCols = getValFromJson(action, "count");
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              0,
                                                              Integer.parseInt(getValFromJson(action, "column")),
                                                              65535,
                                                              Integer.parseInt(getValFromJson(action, "column"))
                                                                  + (countOfCols == null ? 1 : Integer.parseInt(countOfCols)) - 1,
                                                              true));
                break;
            case 7:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                // A one-cell target range at row and column; codes 680 and 681 also get a source
                // range below.
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              Integer.parseInt(getValFromJson(action, "row")),
                                                              Integer.parseInt(getValFromJson(action, "column")),
                                                              Integer.parseInt(getValFromJson(action, "row")),
                                                              Integer.parseInt(getValFromJson(action, "column")),
                                                              true));
                switch (actionInfoObj.actionConstant) {
                    case 680:
                    case 681:
                        // Source sheet and source range come from srcSheet and the sourceStart and
                        // sourceEnd keys, all required.
                        JSONArray shlist = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                        JSONArray shnamelist = ActionObject.getSheetNamesArray(workbookContainer, shlist);
                        ranges.put("srcSheetList", shlist);
                        ranges.put("srcSheetNamesList", shnamelist);
                        ranges.put("srcRangeList",
                                   ActionJsonUtil.addRangeInJsonArray(null,
                                                                      Integer.parseInt(getValFromJson(action, "sourceStartRow")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceStartCol")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceEndRow")),
                                                                      Integer.parseInt(getValFromJson(action, "sourceEndCol")),
                                                                      true));
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                // For codes 51 and 767 a missing end row or column collapses onto the start; for
                // other codes it becomes -1, as does any missing start. Code 51 with startRow 7
                // and no endRow gives rows 7 to 7, while another code gives 7 to -1.
                boolean isAllRows = false, isAllCols = false;
                switch (actionInfoObj.actionConstant) {
                    case 767:
                    case 51:
                        isAllRows = true;
                        isAllCols = true;
                        break;
                    default:
                        isAllRows = false;
                        isAllCols = false;
                        break;
                }
                row = getValFromJson(action, "startRow");
                int startRow = row != null ? Integer.parseInt(row) : -1;
                row = getValFromJson(action, "endRow");
                int endRow = row != null ? Integer.parseInt(row) : (isAllRows) ? startRow : -1;
                column = getValFromJson(action, "startCol");
                int startCol = column != null ? Integer.parseInt(column) : -1;
                column = getValFromJson(action, "endCol");
                int endCol = ((column != null) ? Integer.parseInt(column)
                        : ((isAllCols) ? startCol : -1));
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              startRow,
                                                              startCol,
                                                              endRow,
                                                              endCol,
                                                              true));
                break;
            case 9:
                // Source range from srcSheet and startRow to endCol, all required; the target goes
                // to the associated sheet.
                JSONArray shlist = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                JSONArray shnamelist = ActionObject.getSheetNamesArray(workbookContainer, shlist);
                ranges.put("srcSheetList", shlist);
                ranges.put("srcSheetNamesList", shnamelist);
                ranges.put("srcRangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              Integer.parseInt(getValFromJson(action, "startRow")),
                                                              Integer.parseInt(getValFromJson(action, "startCol")),
                                                              Integer.parseInt(getValFromJson(action, "endRow")),
                                                              Integer.parseInt(getValFromJson(action, "endCol")),
                                                              true));
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));

                int destStartRow = Integer.parseInt(getValFromJson(action, "destStartRow"));
                int destStartCol = Integer.parseInt(getValFromJson(action, "destStartCol"));
                int destEndRow;
                int destEndCol;
                // When destEndRow is given, destEndCol must be too. Otherwise the target takes the
                // source's size: source rows 2 to 5 and columns 1 to 3 with destination start row
                // 10, column 4 give rows 10 to 13 and columns 4 to 6. Code 662 instead gets a
                // one-cell target at the destination start.
                if (getValFromJson(action, "destEndRow") != null) {
                    destEndRow = Integer.parseInt(getValFromJson(action, "destEndRow"));
                    destEndCol = Integer.parseInt(getValFromJson(action, "destEndCol"));
                } else if (actionInfoObj.actionConstant != 662) {
                    JSONObject srcRange = ActionJsonUtil.getFirstRangeFromJsonArray(ranges.getJSONArray("srcRangeList"));
                    destEndRow = destStartRow + srcRange.getInt("er") - srcRange.getInt("sr");
                    destEndCol = destStartCol + srcRange.getInt("ec") - srcRange.getInt("sc");
                } else {
                    destEndRow = destStartRow;
                    destEndCol = destStartCol;
                }
                ranges.put("rangeList",
                           ActionJsonUtil.addRangeInJsonArray(null,
                                                              destStartRow,
                                                              destStartCol,
                                                              destEndRow,
                                                              destEndCol,
                                                              true));
                break;
            case 12:
                // Type 12 gets only a sheet list here, so no r or c is set for it on this path.
                ranges.put("sheetList",
                           ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                break;
            default:
                break;
        }
        // Shared tail for the rebuild path: display names come from the container, which is null
        // through the public entry.
        if (ranges.has("sheetList")) {
            ranges.put("sheetNamesList",
                       ActionObject.getSheetNamesArray(workbookContainer, ranges.getJSONArray("sheetList")));
        }
        String s = ActionJsonUtil.getFirstSheetFromJsonArray(ranges.optJSONArray("sheetList"));
        JSONObject range = ActionJsonUtil.getFirstRangeFromJsonArray(ranges.optJSONArray("rangeList"));

        if (s != null) {
            ranges.put("s", s);
        }
        if (range != null) {

            // s is the first sheet. r and c prefer explicit row and column keys over the first
            // range's start, so a range starting at sr 3, sc 2 plus a column key of 5 gives r 3
            // and c 5.
            row = ActionObject.getValFromJson(action, "row");
            if (row != null) {
                ranges.put("r", Integer.parseInt(row));
            } else {
                ranges.put("r", range.getInt("sr"));
            }

            column = ActionObject.getValFromJson(action, "column");
            if (column != null) {
                ranges.put("c", Integer.parseInt(column));
            } else {
                ranges.put("c", range.getInt("sc"));
            }

        }
        // OLD FORMAT CONVERSION ENDS

    }


    /**
     * Rewrites, in place, an array of groups of range objects: each object is replaced by a new
     * one holding only sr, sc, er and ec, taken from startRow, startCol, endRow and endCol.
     * Returns the same array instance, or null for null. Each range must carry all four integer
     * keys, or getInt throws.
     */
    public static JSONArray modifyArrayOfRanges(JSONArray actionRangeArray) {
        if (actionRangeArray != null) {
            for (int j = 0; j < actionRangeArray.length(); j++) {
                JSONArray singleRange = actionRangeArray.getJSONArray(j);
                for (int k = 0; k < singleRange.length(); k++) {
                    JSONObject range = singleRange.getJSONObject(k);
                    JSONObject newRange = new JSONObject();
                    newRange.put("sr", range.getInt("startRow"));
                    newRange.put("sc", range.getInt("startCol"));
                    newRange.put("er", range.getInt("endRow"));
                    newRange.put("ec", range.getInt("endCol"));
                    singleRange.put(k, newRange);
                }
            }
        }

        return actionRangeArray;
    }

    /**
     * Maps each associated sheet name to its display name in getWorkbook("0"), keeping the same
     * nesting; a name with no matching sheet becomes the REF error string. Any exception makes the
     * whole result null, and with a null container that happens for any non-empty list. A null
     * list returns null, and an empty one returns an empty array without touching the container.
     */
    public static JSONArray getSheetNamesArray(WorkbookContainer workbookContainer, JSONArray sheets) {
        if (sheets != null) {
            try {
                JSONArray namesOfWorkbook = new JSONArray();
                for(int i = 0; i < sheets.length(); i++) {
                    JSONArray singleSheets = sheets.getJSONArray(i);
                    JSONArray namesOfSheet = new JSONArray();
                    for(int j = 0; j < singleSheets.length(); j++) {
                        String associatedName = singleSheets.getString(j);
                        Sheet sheet = workbookContainer.getWorkbook("0").getSheetByAssociatedName(associatedName);
                        namesOfSheet.put(sheet != null ? sheet.getName() : CellUtil.getErrorString(Cell.Error.REF));
                    }
                    namesOfWorkbook.put(namesOfSheet);
                }
                return namesOfWorkbook;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * An absent key returns null, which callers here use as the not-given signal. Present values
     * go through getString, so numbers and booleans arrive as text and are parsed again by
     * callers.
     */
    private static String getValFromJson(JSONObject object, String key) {
        return object.has(key) ? object.getString(key) : null;
    }
}
