/*
 * Turns an integer operation id into two values: an ordered list of parameter names and a url
 * string such as gridaction, chartaction, sheetaction or commentAction. All the work happens once,
 * in the constructor's switch, and each case block sets both fields. The getters only return what
 * was stored. Ids that no case names leave both fields null, so callers reading them must handle
 * that. isDocSpecificUrl returns true for every instance, whatever id was given, and the class has
 * no setters.
 */
package com.zoho.sheet.android.integration.editor.userAction;

import java.util.Arrays;
import java.util.List;

/**
 * Used as a lookup: construct with an id, then read getParams and getUrl. Neither getter
 * recomputes anything, so a second read returns the same objects as the first.
 */
public class ActionPropertiesNewPreview {

    /**
     * Holds parameter names in the order the matching case lists them. The list comes from
     * Arrays.asList, so it is fixed-size: add or remove throws UnsupportedOperationException,
     * while set writes into it.
     */
    private List<String> params;
    /**
     * Assigned in the same case block as params, so the two are both set or both left null.
     */
    private String url;

    // Operation ids without a mapping leave params and url unset
    public ActionPropertiesNewPreview(int operationId) {
        // The switch has no default branch, so an id with no label, such as 11, matches nothing
        // and both fields stay null. Stacked labels fall through to the one block after them, and
        // every block ends in break, so no block runs into the next. For example, new
        // ActionPropertiesNewPreview(5) lands in the block labelled 1 to 905, giving five names
        // and gridaction.
        switch (operationId) {
            // Case 0 has eight names and is the only mapping carrying isCSE, colWidth and
            // validateDV.
            case 0: {
                params = Arrays.asList("sheetList","rangeList","activeCell","cellValue","isCSE","colWidth","rid","validateDV");
                url = "gridaction";
                break;
            }
            // Fifteen labels share this five-name list. Cases 129, 322, 667 and 754 build an equal
            // list with the same url in their own blocks, so editing this block leaves those ids
            // unchanged.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 31:
            case 32:
            case 38:
            case 61:
            case 77:
            case 905: {
                params = Arrays.asList("sheetList","rangeList","activeCell","value","rid");
                url = "gridaction";
                break;
            }
            // The list above with isOptimal inserted just before rid.
            case 10:
            case 41: {
                params = Arrays.asList("sheetList","rangeList","activeCell","value","isOptimal","rid");
                url = "gridaction";
                break;
            }
            // Places type and borderStyle between activeCell and rid.
            case 36: {
                params = Arrays.asList("sheetList","rangeList","activeCell","type","borderStyle","rid");
                url = "gridaction";
                break;
            }
            // This block and the one for 43 and 45 produce equal results: the same four names and
            // gridaction.
            case 37:
            case 42:
            case 44: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            case 43:
            case 45: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            // Case 54 lists eight names, with isCtrlPressed, srcCount, fillDirection and type
            // placed before rid.
            case 54: {
                params = Arrays.asList("sheetList","rangeList","activeCell","isCtrlPressed","srcCount","fillDirection","type","rid");
                url = "gridaction";
                break;
            }
            // Case 55 puts value before rangeList and has no activeCell.
            case 55: {
                params = Arrays.asList("sheetList","value","rangeList","rid");
                url = "gridaction";
                break;
            }
            // The "url" entry here is a parameter name inside params, separate from the url field,
            // which this block sets to gridaction.
            case 56: {
                params = Arrays.asList("sheetList","rangeList","activeCell","subMode","cellValue","url","rid");
                url = "gridaction";
                break;
            }
            // currSheetName comes after rid here, so rid is not the last name for case 57.
            case 57: {
                params = Arrays.asList("sheetList","rangeList","activeCell","subMode","comment","rid","currSheetName");
                url = "gridaction";
                break;
            }
            // Case 60 has nine names, with four sort options between sortAndIndex and rid.
            case 60: {
                params = Arrays.asList("sheetList","rangeList","activeCell","sortAndIndex","numberOfColumns","isSortColumns","containsHeader","isCaseSensitive","rid");
                url = "gridaction";
                break;
            }
            // Case 73 is the shortest chartaction list, with six names ending in currSheetName
            // after rid.
            case 73: {
                params = Arrays.asList("sheetList","rangeList","activeCell","id","rid","currSheetName");
                url = "chartaction";
                break;
            }
            // Case 650 uses this same list with wd and ht inserted after id, and the same
            // chartaction url.
            case 74: {
                params = Arrays.asList("sheetList","rangeList","activeCell","id","sr","sc","srd","scd","left","top","isReadChartOptions","rid","currSheetName");
                url = "chartaction";
                break;
            }
            // Cases 75 and 652 share a fifty-name list in which rid is followed by aggregation and
            // filter. Case 696 uses the same names without the leading sheetList and activeCell,
            // and goes to previewaction instead of chartaction.
            case 75:
            case 652: {
                params = Arrays.asList("sheetList","activeCell","currentSheet","id","chartType","dataRange","seriesIn","frl","fcl","lpos","sr","sc",
                        "srd","scd","left","top","wd","ht","title","subTitle","xTitle","tooltip","zoom","animation","trendline",
                        "isFloating","majorGridLineWidth","minorTickInterval","xLabel","yLabel","isSingleYAxis","isIncludeHiddenCells",
                        "labelFormat","sline","appedingWay","isMarker","trendlineType","threshold","degree","autoExpand",
                        "actionList","isPivotChart","isCloned","comboChartTypes","yAxis","lineStyles","isFromZia","rid","aggregation","filter");
                url = "chartaction";
                break;
            }
            // Cases 100, 101, 102, 104, 277 and 768 are the sheetaction mappings, and each starts
            // with sheetList.
            case 100: {
                params = Arrays.asList("sheetList","formDeleteUrl","rid");
                url = "sheetaction";
                break;
            }
            case 101: {
                params = Arrays.asList("sheetList","position","rid");
                url = "sheetaction";
                break;
            }
            // oldSheetName precedes newSheetName in the returned list.
            case 102: {
                params = Arrays.asList("sheetList","oldSheetName","newSheetName","rid");
                url = "sheetaction";
                break;
            }
            case 104: {
                params = Arrays.asList("sheetList","insertAtEnd","isPivotSheet","rid");
                url = "sheetaction";
                break;
            }
            case 129: {
                params = Arrays.asList("sheetList","rangeList","activeCell","value","rid");
                url = "gridaction";
                break;
            }
            // Case 147 adds type, formatString and frmtCellsParam before rid.
            case 147: {
                params = Arrays.asList("sheetList","rangeList","activeCell","type","formatString","frmtCellsParam","rid");
                url = "gridaction";
                break;
            }
            case 149:
            case 150:
            case 151:
            case 152: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            // Cases 155, 195 and 695 have the same four names as the gridaction groups but map to
            // useraction, so only url tells them apart.
            case 155: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "useraction";
                break;
            }
            case 162: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            // Cases 163 and 164 build equal two-name lists of sheetList and rid.
            case 163: {
                params = Arrays.asList("sheetList","rid");
                url = "gridaction";
                break;
            }
            case 164: {
                params = Arrays.asList("sheetList","rid");
                url = "gridaction";
                break;
            }
            case 167:
            case 170:
            case 172:
            case 173: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            // The labels 168, 169 and 171 sit between those of the block above, so the block a
            // number lands in depends on which group lists its label, not on numeric order.
            case 168:
            case 169:
            case 171: {
                params = Arrays.asList("sheetList","rangeList","activeCell","type","rid");
                url = "gridaction";
                break;
            }
            // Case 177 is the only hpostdocloadaction mapping, and its list has no sheetList.
            case 177: {
                params = Arrays.asList("currentSheet","isCurrentVersion","isCloseVersionHistory","readCharts","affectedCharts","rid");
                url = "hpostdocloadaction";
                break;
            }
            // Case 181 maps to macro, with currSheetName placed before rangeList.
            case 181: {
                params = Arrays.asList("sheetList","currSheetName","rangeList","macroName","moduleName","rid");
                url = "macro";
                break;
            }
            case 195: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "useraction";
                break;
            }
            case 196: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            // Six labels share this five-name list, which has activeCell but no rangeList.
            case 200:
            case 202:
            case 203:
            case 204:
            case 214:
            case 218: {
                params = Arrays.asList("sheetList","activeCell","imageJsonArray","currSheetName","rid");
                url = "gridaction";
                break;
            }
            // Cases 210 and 213 carry equal names, newDocName and rid, but differ in url: save
            // versus copydoc.
            case 210: {
                params = Arrays.asList("newDocName","rid");
                url = "save";
                break;
            }
            // RMNAME is used upper-case, exactly as written.
            case 212: {
                params = Arrays.asList("saveChanges","remoteView","sheetName","RMNAME","doc","mode","rid");
                url = "savetomyacc";
                break;
            }
            case 213: {
                params = Arrays.asList("newDocName","rid");
                url = "copydoc";
                break;
            }
            // Cases 231 to 236 begin with rid and end with sheetList and activeCell. Case 231
            // alone carries cloneType.
            case 231: {
                params = Arrays.asList("rid","currentSheet","left","top","height","width","caption","cloneType","sheetList","activeCell");
                url = "gridaction";
                break;
            }
            // Differs from case 231's list by having name in place of caption and cloneType.
            case 232:
            case 233: {
                params = Arrays.asList("rid","currentSheet","left","top","height","width","name","sheetList","activeCell");
                url = "gridaction";
                break;
            }
            case 234: {
                params = Arrays.asList("rid","currentSheet","left","top","height","width","name","caption","sheetList","activeCell");
                url = "gridaction";
                break;
            }
            case 236: {
                params = Arrays.asList("rid","currentSheet","name","sheetList","activeCell");
                url = "gridaction";
                break;
            }
            // Labels 752 and 753 share this block with 238 to 240 despite their distant numbers.
            case 238:
            case 239:
            case 240:
            case 752:
            case 753: {
                params = Arrays.asList("sheetList","rangeList","activeCell","conditionsparam","rid");
                url = "gridaction";
                break;
            }
            // Cases 241 to 243 map to useraction with dateFormat and timeFormat and no rangeList.
            case 241:
            case 242:
            case 243: {
                params = Arrays.asList("sheetList","dateFormat","timeFormat","activeCell","currSheetName","rid");
                url = "useraction";
                break;
            }
            case 245:
            case 246: {
                params = Arrays.asList("sheetList","rid","currSheetName");
                url = "gridaction";
                break;
            }
            // Case 254 maps to useraction, while 255 and 256 add replaceString and map to
            // gridaction.
            case 254: {
                params = Arrays.asList("sheetList","rangeList","activeCell","cellContent","isNext","isCaseSensitive","isExactMatch","traverseMode","rid");
                url = "useraction";
                break;
            }
            case 255:
            case 256: {
                params = Arrays.asList("sheetList","rangeList","activeCell","cellContent","replaceString","isNext","isCaseSensitive","isExactMatch","traverseMode","rid");
                url = "gridaction";
                break;
            }
            case 260: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            // Case 261 has twelve names, with rangeList and activeCell placed after the fv, fc and
            // fo names.
            case 261: {
                params = Arrays.asList("sheetList","index","dt","fv1","fc1","fv2","fc2","fo","rangeList","activeCell","filtertype","rid");
                url = "gridaction";
                break;
            }
            case 262: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            // Case 263 is the only filterAction mapping and carries filterCol and index without
            // rangeList.
            case 263: {
                params = Arrays.asList("sheetList","filterCol","index","rid");
                url = "filterAction";
                break;
            }
            case 277: {
                params = Arrays.asList("sheetList","sheetTabColor","currSheetName","rid");
                url = "sheetaction";
                break;
            }
            case 321:
            case 323: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            case 322: {
                params = Arrays.asList("sheetList","rangeList","activeCell","value","rid");
                url = "gridaction";
                break;
            }
            // Case 455 maps to getstatus with three names, rid first.
            case 455: {
                params = Arrays.asList("rid","collabstatus","bv");
                url = "getstatus";
                break;
            }
            // Cases 607 and 608 have equal names and differ only in url: useraction versus
            // gridaction.
            case 607: {
                params = Arrays.asList("sheetList","rangeList","activeCell","frmtCellsParam","rid");
                url = "useraction";
                break;
            }
            case 608: {
                params = Arrays.asList("sheetList","rangeList","activeCell","frmtCellsParam","rid");
                url = "gridaction";
                break;
            }
            case 650: {
                params = Arrays.asList("sheetList","rangeList","activeCell","id","wd","ht","sr","sc",
                        "srd","scd","left","top","isReadChartOptions","rid","currSheetName");
                url = "chartaction";
                break;
            }
            // Case 661 lists seventeen names and no sheetList, naming its sheets through srcSheet
            // and currentSheet instead.
            case 661: {
                params = Arrays.asList("srcSheet","currentSheet","startRow","startCol","endRow","endCol","delimiters",
                        "enclosure","isMergeDelimitersChecked","destStartRow","destStartCol","columnHeads","cellContent",
                        "countryName","startsFromRow","rid","currSheetName");
                url = "gridaction";
                break;
            }
            case 664: {
                params = Arrays.asList("sheetList","rangeList","activeCell","tparts","partnum","rid");
                url = "useraction";
                break;
            }
            case 667:
            case 754: {
                params = Arrays.asList("sheetList","rangeList","activeCell","value","rid");
                url = "gridaction";
                break;
            }
            case 673:
            case 674:
            case 675:
            case 676: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "gridaction";
                break;
            }
            case 679: {
                params = Arrays.asList("sheetList","rangeList","activeCell","validateFor","valCFInpsJson","rid");
                url = "useraction";
                break;
            }
            // Case 680 has sixteen names, including source and destination lists. Case 682 below
            // keeps only pivotId, overwriteData and rid.
            case 680: {
                params = Arrays.asList("srcSheetList","srcRangeList","activeCell","sheetList","rangeList","dstnSheetList","dstnRangeList","fields","pivotFunctions","pivotId","groups","overwriteData","isNewSheet","pivotTemplateID","totalOption","rid");
                url = "gridaction";
                break;
            }
            case 682: {
                params = Arrays.asList("pivotId","overwriteData","rid");
                url = "gridaction";
                break;
            }
            case 695: {
                params = Arrays.asList("sheetList","rangeList","activeCell","rid");
                url = "useraction";
                break;
            }
            case 696: {
                params = Arrays.asList("currentSheet","id","chartType","dataRange","seriesIn","frl","fcl","lpos","sr","sc",
                        "srd","scd","left","top","wd","ht","title","subTitle","xTitle","tooltip","zoom","animation","trendline",
                        "isFloating","majorGridLineWidth","minorTickInterval","xLabel","yLabel","isSingleYAxis","isIncludeHiddenCells",
                        "labelFormat","sline","appedingWay","isMarker","trendlineType","threshold","degree","autoExpand",
                        "actionList","isPivotChart","isCloned","comboChartTypes","yAxis","lineStyles","isFromZia","rid","aggregation","filter");
                url = "previewaction";
                break;
            }
            // Case 697 is the second previewaction mapping and the only one with isCol.
            case 697: {
                params = Arrays.asList("sheetList","activeCell","dataRange","isCol","rid");
                url = "previewaction";
                break;
            }
            case 759: {
                params = Arrays.asList("sheetList","stc","currSheetName","rid");
                url = "useraction";
                break;
            }
            case 760: {
                params = Arrays.asList("sheetList","rangeList","activeCell","isSolidCopy","isRequiredTabSeparatedValues","ver","rid","currSheetName");
                url = "useraction";
                break;
            }
            // Cases 760 and 761 build equal eight-name lists for useraction in separate blocks.
            case 761: {
                params = Arrays.asList("sheetList","rangeList","activeCell","isSolidCopy","isRequiredTabSeparatedValues","ver","rid","currSheetName");
                url = "useraction";
                break;
            }
            case 762: {
                params = Arrays.asList("sheetList","crs","currSheetName","rid");
                url = "gridaction";
                break;
            }
            // PasteType keeps its capital letter, and type comes after rid.
            case 763: {
                params = Arrays.asList("sheetList","rangeList","activeCell","PasteType","isTranspose","isSameSheet","rid","type");
                url = "gridaction";
                break;
            }
            // Case 783 holds similar names in another order, without isHtmlData.
            case 767: {
                params = Arrays.asList("currentSheet","startRow","startCol","cellContent","rid","currSheetName","isHtmlData","isFormatApply");
                url = "gridaction";
                break;
            }
            case 768: {
                params = Arrays.asList("sheetList","subMode","insertAfter","copyLocks","rid");
                url = "sheetaction";
                break;
            }
            case 783: {
                params = Arrays.asList("rid","startRow","startCol","currentSheet","currSheetName","cellContent","isFormatApply");
                url = "gridaction";
                break;
            }
            case 890: {
                params = Arrays.asList("currentSheet","query","holderID","sheetList","activeCell","rid");
                url = "useraction";
                break;
            }
            // Case 902 maps to fetchdata with eight names and no sheetList.
            case 902: {
                params = Arrays.asList("associatedSheetName","ranges","meta","rid","isPersist","isTruncateViewPort","isDataNeeded","isCachedViewPort");
                url = "fetchdata";
                break;
            }
            // Cases 903 and 904 are the only hjoincollab and hclosedoc mappings.
            case 903: {
                params = Arrays.asList("currentSheet","oldrsid","sid","ranges","rid","meta");
                url = "hjoincollab";
                break;
            }
            case 904: {
                params = Arrays.asList("activeSheetId","workBookDetails","copyDoc","versionNo","rid");
                url = "hclosedoc";
                break;
            }
            case 908: {
                params = Arrays.asList("rid","sheetList","activeCell","srcSheetList","srcRangeList","rangeList","isCopy","currSheetName");
                url = "gridaction";
                break;
            }
            // Every commentAction list, for 1000 through 1013, begins with rid followed by
            // sheetList.
            case 1000: {
                params = Arrays.asList("rid","sheetList","content","rangeList","activeCell");
                url = "commentAction";
                break;
            }
            case 1001:
            case 1007: {
                params = Arrays.asList("rid","sheetList","disId","rangeList","content");
                url = "commentAction";
                break;
            }
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1012: {
                params = Arrays.asList("rid","sheetList","disId","rangeList");
                url = "commentAction";
                break;
            }
            case 1008:
            case 1009: {
                params = Arrays.asList("rid","sheetList","disId","rangeList","content","cid");
                url = "commentAction";
                break;
            }
            case 1010:
            case 1013: {
                params = Arrays.asList("rid","sheetList","rangeList","cid","disId");
                url = "commentAction";
                break;
            }
            // Cases 1011, 1014 and 1015 send only rid, to discussionaction.
            case 1011:
            case 1014:
            case 1015: {
                params = Arrays.asList("rid");
                url = "discussionaction";
                break;
            }
            // Case 2002 maps to getwmsusers with subaction and rid.
            case 2002: {
                params = Arrays.asList("subaction","rid");
                url = "getwmsusers";
                break;
            }
            // Case 6005 has eleven names and lists fcl before frl, the reverse of the chart lists
            // above.
            case 6005: {
                params = Arrays.asList("sheetList","activeCell","currentSheet","rid","seriesIn","dataRange","appedingWay","fcl","frl","isIncludeHiddenCells","isAndroidClient");
                url = "useraction";
                break;
            }
            case 9000: {
                params = Arrays.asList("currentSheet","rangeList","sheetList","activeCell","rid");
                url = "useraction";
                break;
            }
            case 9004: {
                params = Arrays.asList("currentSheet","query","dataRange","sheetList","activeCell","rid");
                url = "useraction";
                break;
            }
            case 9007: {
                params = Arrays.asList("sheetList","activeCell","rangeList","rid");
                url = "useraction";
                break;
            }
            // Cases 9008, 9009 and 9010 share currentSheet, holderID, sheetList and activeCell,
            // and differ in the one name placed before rid.
            case 9008: {
                params = Arrays.asList("currentSheet","holderID","sheetList","activeCell","limit","rid");
                url = "useraction";
                break;
            }
            case 9009: {
                params = Arrays.asList("currentSheet","holderID","sheetList","activeCell","resetAction","rid");
                url = "useraction";
                break;
            }
            case 9010: {
                params = Arrays.asList("currentSheet","holderID","sheetList","activeCell","fRanges","rid");
                url = "useraction";
                break;
            }
        }

    }

    /**
     * Returns the stored list itself rather than a copy, so a set call through it changes what
     * later callers see. Returns null for an unmapped id.
     */
    public List<String> getParams(){
        return params;
    }
    /**
     * Returns null when the constructor's id matched no case.
     */
    public String getUrl(){
        return url;
    }
    /**
     * Does not read operationId, params or url, so it returns true even when both fields are null.
     */
    public boolean isDocSpecificUrl(){
        return true;
    }
}
