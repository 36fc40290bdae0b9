package com.zoho.sheet.action;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONObject;
import com.zoho.sheet.action.ActionInfo.ActionSelectionProperties;
import com.zoho.sheet.action.ActionInfo.RangeSelectionType;

/*
 * This file is an excerpt of the ActionObject class. It holds the static table that maps
 * action codes to their ActionInfo settings, and the entry points that build an action
 * object from a JSON request. The rest of the class lives in other files.
 *
 * Members used here, declared elsewhere in the class:
 *   private static JSONObject getActionObject(WorkbookContainer container, JSONObject object, ActionInfo info) throws Exception
 *   private static String getValFromJson(JSONObject object, String s)
 */
public class ActionObject {

    private static final Logger LOGGER = Logger.getLogger(ActionObject.class.getName());

    /**
     * The declared type is HashMap, but the instance is a LinkedHashMap, so iterating the table
     * yields entries in the order the static block inserts them. Lookups go by key only, so that
     * order matters only to code that walks the map.
     */
    private static final HashMap<Integer, ActionInfo> ACTION_INFO_MAP = new LinkedHashMap<>();

    static {
        ACTION_INFO_MAP.put(0, new ActionInfo(0, 8, true, true, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        // This entry and entries 1, 2, 77, 5, 6, 905, 7 and 8 carry the same arguments. Entries 3,
        // 4 and 9 differ from them only in the fourth flag. Change them together if they are meant
        // to stay alike.
        ACTION_INFO_MAP.put(38, new ActionInfo(38, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(1, new ActionInfo(1, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));
        ACTION_INFO_MAP.put(2, new ActionInfo(2, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(77, new ActionInfo(77, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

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

        // Entries 51 and 783 share one set of settings. An edit to one that should apply to both
        // has to be made twice.
        ACTION_INFO_MAP.put(51, new ActionInfo(51, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(783, new ActionInfo(783, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        // Entries that pass RangeSelectionType.NONE with all seven flags false differ only in
        // their code and the second argument.
        ACTION_INFO_MAP.put(1558, new ActionInfo(1558, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1548, new ActionInfo(1548, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(920, new ActionInfo(920, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(921, new ActionInfo(921, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // These four entries (42 to 45) are among the few whose ActionSelectionProperties end in
        // false, false. Entries 121 to 124 and 673 to 676 share that pair.
        ACTION_INFO_MAP.put(42, new ActionInfo(42, 5, true, true, true, false, true, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));
        ACTION_INFO_MAP.put(43, new ActionInfo(43, 6, true, true, false, false, true, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));
        ACTION_INFO_MAP.put(44, new ActionInfo(44, 5, true, true, false, false, true, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));
        ACTION_INFO_MAP.put(45, new ActionInfo(45, 6, true, true, false, true, true, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));


        ACTION_INFO_MAP.put(153, new ActionInfo(153, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true)));

        ACTION_INFO_MAP.put(53, new ActionInfo(53, 9, true, true, true, true, true, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(52,new ActionInfo(52, 9, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true)));

        ACTION_INFO_MAP.put(55, new ActionInfo(55, 8, true, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(158, new ActionInfo(158, 8, true, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(271, new ActionInfo(271, 5, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(272, new ActionInfo(272, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        // Entries 167, 168, 4010, 174, 170, 171, 169, 172 and 173 carry identical settings. They
        // are listed out of numeric order, which only affects iteration order of the
        // LinkedHashMap.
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

        ACTION_INFO_MAP.put(54, new ActionInfo(54, 8, true, true, true, true, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(772, new ActionInfo(772, 8, true, true, true, true, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(354, new ActionInfo(354, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(36, new ActionInfo(36, 8, true, false, true, false, false, true, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(32, new ActionInfo(32, 8, true, true, false, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(31, new ActionInfo(31, 8, true, false, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(61, new ActionInfo(61, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(148, new ActionInfo(148, 9, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(60, new ActionInfo(60, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(195, new ActionInfo(195, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(695, new ActionInfo(695, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(889, new ActionInfo(889, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // The 9000-series entries, which also include 9010, are identical apart from their code.
        // 9010 is inserted before 9007, so it comes earlier when the map is iterated.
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

        ACTION_INFO_MAP.put(6005, new ActionInfo(6005, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(56, new ActionInfo(56, 8, true, true, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(137, new ActionInfo(137, 8, false, true, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(138, new ActionInfo(138, 8, false, true, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(139, new ActionInfo(139, 8, false, true, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(57, new ActionInfo(57, 8, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));


        ACTION_INFO_MAP.put(773, new ActionInfo(773, 7, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(10, new ActionInfo(10, 3, true, false, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(41, new ActionInfo(41, 4, true, false, false, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(156, new ActionInfo(156, 2, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(155, new ActionInfo(155, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(1155, new ActionInfo(1155, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(755, new ActionInfo(755, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(157, new ActionInfo(157, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(102, new ActionInfo(102, 1, false, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(277, new ActionInfo(277, 2, false, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1281, new ActionInfo(1281, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(888, new ActionInfo(888, 2, false, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(890, new ActionInfo(890, 2, false, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(100, new ActionInfo(100, 2, false, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(101, new ActionInfo(101, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(103, new ActionInfo(103, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, false, true)));

        ACTION_INFO_MAP.put(104, new ActionInfo(104, 1, false, false, false, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(99, new ActionInfo(99, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(768, new ActionInfo(768, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(159, new ActionInfo(159, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(144, new ActionInfo(144, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(145, new ActionInfo(145, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(254, new ActionInfo(254, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(1559, new ActionInfo(1559, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(255, new ActionInfo(255, 8, true, true, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(256, new ActionInfo(256, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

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

        ACTION_INFO_MAP.put(121, new ActionInfo(121, 2, true, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(122, new ActionInfo(122, 2, true, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(123, new ActionInfo(123, 2, true, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(124, new ActionInfo(124, 2, true, true, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(161, new ActionInfo(161, 8, false, false, false, false, true, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(162, new ActionInfo(162, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(196, new ActionInfo(196, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(129, new ActionInfo(129, 1, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(163, new ActionInfo(163, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(164, new ActionInfo(164, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(165, new ActionInfo(165, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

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

        ACTION_INFO_MAP.put(181, new ActionInfo(181, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(182, new ActionInfo(182, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(188, new ActionInfo(188, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(260, new ActionInfo(260, 8, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(262, new ActionInfo(262, 8, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(261, new ActionInfo(261, 8, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(274, new ActionInfo(274, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(644, new ActionInfo(644, 8, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(645, new ActionInfo(645, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(646, new ActionInfo(646, 8, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(647, new ActionInfo(647, 8, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        // This entry is one of those that pass 12 as the second argument. Others include 780, 238
        // to 240, 753, 679 and 4000 to 4008.
        ACTION_INFO_MAP.put(752, new ActionInfo(752, 12, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(780, new ActionInfo(780, 12, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(238, new ActionInfo(238, 12, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(247, new ActionInfo(247, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(239, new ActionInfo(239, 12, true, false, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(240, new ActionInfo(240, 12, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(753, new ActionInfo(753, 12, true, false, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(754, new ActionInfo(754, 8, true, false, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(241, new ActionInfo(241, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(242, new ActionInfo(242, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(243, new ActionInfo(243, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(10101, new ActionInfo(10101, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(305, new ActionInfo(305, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(215, new ActionInfo(215, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(608, new ActionInfo(608, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true)));

        ACTION_INFO_MAP.put(607, new ActionInfo(607, 8, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(609, new ActionInfo(609, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(610, new ActionInfo(610, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(615, new ActionInfo(615, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(614, new ActionInfo(614, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(616, new ActionInfo(616, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(613, new ActionInfo(613, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(68, new ActionInfo(68, 2, false, true, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(221, new ActionInfo(221, 2, false, true, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(621, new ActionInfo(621, 2, false, true, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(622, new ActionInfo(622, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(207, new ActionInfo(207, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(275, new ActionInfo(275, 2, false, true, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(309, new ActionInfo(309, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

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

        ACTION_INFO_MAP.put(217, new ActionInfo(217, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(218, new ActionInfo(218, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(249, new ActionInfo(249, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1126, new ActionInfo(1126, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1127, new ActionInfo(1127, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1128, new ActionInfo(1128, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1129, new ActionInfo(1129, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(75, new ActionInfo(75, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(652, new ActionInfo(652, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(74, new ActionInfo(74, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(650, new ActionInfo(650, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(73, new ActionInfo(73, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6011, new ActionInfo(6011, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(653, new ActionInfo(653, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(654, new ActionInfo(654, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1122, new ActionInfo(1122, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6000, new ActionInfo(6000, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6010, new ActionInfo(6010, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6009, new ActionInfo(6009, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6003, new ActionInfo(6003, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6004, new ActionInfo(6004, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6001, new ActionInfo(6001, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(6002, new ActionInfo(6002, 2, true, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(245, new ActionInfo(245, 2, true, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(246, new ActionInfo(246, 2, true, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(291, new ActionInfo(291, 2, true, false, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(109, new ActionInfo(109, 3, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(110, new ActionInfo(110, 3, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(324, new ActionInfo(324, 4, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(325, new ActionInfo(325, 4, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(633, new ActionInfo(633, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(3001, new ActionInfo(3001, 2, false, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(704, new ActionInfo(704, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(642, new ActionInfo(642, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(3004, new ActionInfo(3004, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(638, new ActionInfo(638, 1, false, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(640, new ActionInfo(640, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(639, new ActionInfo(639, 1, false, true, true, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(641, new ActionInfo(641, 1, false, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(282, new ActionInfo(282, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(288, new ActionInfo(288, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(283, new ActionInfo(283, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(284, new ActionInfo(284, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(285, new ActionInfo(285, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(286, new ActionInfo(286, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(289, new ActionInfo(289, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(287, new ActionInfo(287, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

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

        ACTION_INFO_MAP.put(661, new ActionInfo(661, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(662, new ActionInfo(662, 9, true, true, false, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(548, new ActionInfo(548, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(659, new ActionInfo(659, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(680, new ActionInfo(680, 7, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(681, new ActionInfo(681, 7, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(688, new ActionInfo(688, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(1698, new ActionInfo(1698, 7, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1699, new ActionInfo(1699, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(690, new ActionInfo(690, 7, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(683, new ActionInfo(683, 1, true, false, false, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(682, new ActionInfo(682, 1, false, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(692, new ActionInfo(692, 1, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(691, new ActionInfo(691, 1, true, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1130, new ActionInfo(1130, 1, true, true, true, true, true, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(693, new ActionInfo(693, 1, true, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(684, new ActionInfo(684, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1601, new ActionInfo(1601, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(687, new ActionInfo(687, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(686, new ActionInfo(686, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1602, new ActionInfo(1602, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(685, new ActionInfo(685, 1, false, true, true, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(694, new ActionInfo(694, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1695, new ActionInfo(1695, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1696, new ActionInfo(1696, 1, true, true, true, true, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1697, new ActionInfo(1697, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(689, new ActionInfo(689, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(663, new ActionInfo(663, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(664, new ActionInfo(664, 7, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(665, new ActionInfo(665, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(671, new ActionInfo(671, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(669, new ActionInfo(669, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(667, new ActionInfo(667, 8, true, false, false, false, false, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(679, new ActionInfo(679, 12, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(672, new ActionInfo(672, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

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

        ACTION_INFO_MAP.put(677, new ActionInfo(677, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(678, new ActionInfo(678, 2, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(673, new ActionInfo(673, 8, true, true, true, false, true, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(674, new ActionInfo(674, 8, true, true, true, true, true, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(675, new ActionInfo(675, 8, true, true, true, true, true, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(676, new ActionInfo(676, 8, true, true, true, true, true, false, true,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false)));

        ACTION_INFO_MAP.put(901, new ActionInfo(901, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // The blank line inside these three calls (321, 322 and 323) is only whitespace. Each put
        // is still one statement.
        ACTION_INFO_MAP.put(321, new ActionInfo(321, 8, true, true, true, false, false, false, true,

                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));
        ACTION_INFO_MAP.put(322, new ActionInfo(322, 8, true, true, false, false, false, false, true,

                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));
        ACTION_INFO_MAP.put(323, new ActionInfo(323, 8, true, true, true, false, false, false, true,

                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true)));

        ACTION_INFO_MAP.put(759, new ActionInfo(759, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(762, new ActionInfo(762, 2, false, false, false, false, false, true, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(761, new ActionInfo(761, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(760, new ActionInfo(760, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true)));

        ACTION_INFO_MAP.put(763, new ActionInfo(763, 8, true, true, true, true, true, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

        ACTION_INFO_MAP.put(767, new ActionInfo(767, 8, true, true, true, true, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true)));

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

        ACTION_INFO_MAP.put(908, new ActionInfo(908, 9, true, true, true, true, true, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true)));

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

        ACTION_INFO_MAP.put(191, new ActionInfo(191, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(192, new ActionInfo(192, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1560, new ActionInfo(1560, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        // The final boolean is wrapped onto the next line here. The argument order is still the
        // same as in the neighbouring 4001 to 4008 entries.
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


        ACTION_INFO_MAP.put(197, new ActionInfo(197, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));
        ACTION_INFO_MAP.put(904, new ActionInfo(904, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true)));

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

        ACTION_INFO_MAP.put(177, new ActionInfo(177, 1, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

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

        ACTION_INFO_MAP.put(10001, new ActionInfo(10001, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));
        ACTION_INFO_MAP.put(10002, new ActionInfo(10002, 1, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(2003, new ActionInfo(2003, 8, false, false, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

        ACTION_INFO_MAP.put(1236, new ActionInfo(1236, 8, false, true, false, false, false, false, false,
                new ActionSelectionProperties(RangeSelectionType.NONE, true, true)));

    }

    /**
     * Builds the action JSON for a request whose "action" field is looked up in ACTION_INFO_MAP.
     * Returns null when the field is absent or the code has no entry. A non-numeric "action" value
     * makes Integer.parseInt throw NumberFormatException, which reaches the caller.
     */
    public static JSONObject getActionObject(JSONObject object) throws Exception {
        // getValFromJson is called twice for the same key, once for the null test and once for the
        // parse. A missing "action" gives a null key, and HashMap.get(null) then returns null, so
        // the method returns null without throwing.
        Integer actionCode = getValFromJson(object, "action") != null ? Integer.parseInt(getValFromJson(object, "action")) : null;
        ActionInfo actionInfo = ACTION_INFO_MAP.get(actionCode);
        if (actionInfo == null) {
            return null;
        }
        JSONObject actionObj = getActionObject(object, actionInfo);
        String rsId = null;
		// A request with no "rsid" field defaults to "01". A missing rsid therefore never reaches
		// the viewport branch below; only a present but null or empty rsid does.
		if (object.has("rsid")) 
		{
			rsId = getValFromJson(object, "rsid");
		}
		else 
		{
			rsId = "01";
		}
        // Exactly one of "rsid" or "vp" can be written by this if/else, never both.
        if (rsId != null && !rsId.equals("")) 
        {
			actionObj.put("rsid", rsId);
        }
        else 
        {
        	// The viewport is read only in this branch. A "tempViewPort" sent together with a
        	// non-empty rsid is ignored.
        	String tempViewPort = null;
			if (object.has("tempViewPort")) {
				tempViewPort = getValFromJson(object, "tempViewPort");
			}
			
			// Write the viewport only when a temporary one is given.
			if (tempViewPort != null) 
			{	
				// A viewport string that fails to parse is logged at INFO and dropped. The action
				// object is still returned without "vp".
				try
				{
					actionObj.put("vp",JSONObject.fromString(tempViewPort) );
				}
				catch (Exception e) {
					LOGGER.log(Level.INFO, "exception caught while adding view port", e);
				}	
			}
        }

        // "utid" and "tabType" are always put. When the request lacks either one, the value passed
        // is null.
        actionObj.put("utid", object.has("utid") ? getValFromJson(object, "utid") : null);

        actionObj.put("tabType", object.has("tabType") ? getValFromJson(object, "tabType") : null);

        return actionObj;
    }


    /**
     * Delegates to the three-argument overload with a null WorkbookContainer, so that overload
     * must accept a null container.
     */
    private static JSONObject getActionObject(JSONObject object, ActionInfo actionInfo) throws Exception {
        return getActionObject(null,object,actionInfo);
    }
}
