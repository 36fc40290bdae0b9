/*
 * Answers client requests that each carry an action code "a" in a JSON object. doAction first
 * takes the bounds of the first selected range and the target sheet from the request, then
 * dispatches on the code to one utility call and stores the results under named keys in a map it
 * returns. Depending on the code, this covers search, clipboard, validation, chart, pivot and
 * solver work. The private helpers build the expand-selection response by scanning neighbouring
 * columns and sampling rows under the first row, and wrap server clipboard objects with their
 * time-to-live. The class keeps no state between calls, so each request is handled from its
 * arguments alone.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindInputBean;
import com.adventnet.zoho.websheet.model.ext.functions.RangeFunctions;
import com.adventnet.zoho.websheet.model.parser.ClipboardRenderer;
import com.adventnet.zoho.websheet.model.parser.HTMLRenderer;
import com.adventnet.zoho.websheet.model.parser.SimpleHTMLRenderer;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.zoho.sheet.chart.ChartUtils;
import com.zoho.sheet.util.ClientUtils;
import com.zoho.sheet.util.ConditionFormatUtils;
import com.zoho.sheet.util.DataValidationUtils;
import com.zoho.sheet.util.FormatCellsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class UserActionManager {
   private final static Logger LOG = Logger.getLogger(UserActionManager.class.getName());

   @SuppressWarnings("deprecation")
   public static HashMap<String,Object> doAction(WorkbookContainer workbookContainer, Workbook workbook ,JSONObject jsonObject) throws Exception {
      HashMap<String,Object> map = new HashMap<String,Object>();
      int a = jsonObject.getInt("a");
      int sr = -1, sc = -1, er = -1, ec = -1;
      // Only the first range sets sr, sc, er and ec. Cases that take rangeList use every range.
      // Without ranges all four bounds stay -1.
      List<Range> rangeList = ActionJsonUtil.getListOfRangesFromJsonObject(workbook, jsonObject, false);
      if(rangeList != null){
         Range rangeObj1 = rangeList.get(0);
         sr = rangeObj1.getStartRowIndex();
         sc = rangeObj1.getStartColIndex();
         er = rangeObj1.getEndRowIndex();
         ec = rangeObj1.getEndColIndex();
      }
      
      ClientUtils.getTabType(jsonObject.has("tabType") ? jsonObject.getString("tabType") : "");

      // The sheet comes from "s" if present, otherwise from the first entry of "sheetList". With
      // neither key it stays null, so cases that call methods on sheet need one of them.
      Sheet sheet=null;
      String sheetname = null;
      if(jsonObject.has("s")) {
          sheetname = jsonObject.getString("s");
          sheet = workbook.getSheetByAssociatedName(sheetname);
      } else if(jsonObject.has("sheetList")) {
          String sheet_name = ActionJsonUtil.getFirstSheetFromJsonArray(jsonObject.optJSONArray("sheetList"));
          sheet = workbook.getSheetByAssociatedName(sheet_name);
      }

       String rid = workbookContainer.getDocId();

        switch (a) {
            case 254:
                List<DataRange> ranges = new ArrayList<>();
                for(Range rangeObj : rangeList){
                    ranges.add(rangeObj.toDataRange());
                }
                // The search starts at "r" and "c" when they are given, otherwise at the top-left
                // cell of the first range.
                int rr = jsonObject.optInt("r", sr);
                int rc = jsonObject.optInt("c", sc);
                int actionId = jsonObject.optInt("tm", -1);
                String searchString = jsonObject.optString("v", null);
                boolean ignoreCase = jsonObject.optBoolean("ics", false);
                boolean identifyEntireCellContent = jsonObject.optBoolean("iem", false);
                boolean includeNotes = jsonObject.optBoolean("in", false);
                FindInputBean findInputBean = FindInputBean.getFindInputBean(sheet, rr, rc, actionId, searchString, ignoreCase, identifyEntireCellContent, includeNotes);
                List<DataRange> dataRanges = FindInputBean.getSelectedDataRanges(findInputBean.getFindScope(), ranges, findInputBean.getActiveCell());
                ReadOnlyCell cellObj = ActionUtil.find(findInputBean, dataRanges);
                map.put("range", cellObj);
                // The match counts are built only when "gnom" is true. They are derived from the
                // cell that find returned, and both counts are 0 when nothing matched.
                if (jsonObject.has("gnom") && jsonObject.getBoolean("gnom")) {
                    if(cellObj != null) {
                        List<DataRange> splitDataRanges[] = RangeUtil.split(dataRanges, cellObj);
                        // The first half returned by RangeUtil.split is counted with one added for
                        // the found cell. For example, 2 matches in the first half and 3 in the
                        // second give ma = 3 and nom = 6.
                        int ma = ActionUtil.findAll(findInputBean, splitDataRanges[0]).size() + 1;
                        int mb = ActionUtil.findAll(findInputBean, splitDataRanges[1]).size();
                        map.put("ma", ma);
                        map.put("nom", ma + mb);
                    } else {
                        map.put("ma", 0);
                        map.put("nom", 0);
                    }
                }
            break;

            case 157://Get Alt Equal

                map.put("range", CellUtil.getAltEqualRange(sheet, sr, sc, true));
            break;

            case 159://Get non-empty text values of a column
            	
            	boolean ctb_type = jsonObject.getBoolean("is_ta");
                map.put("range", ActionUtil.getPickList(sheet, sr, sc, ctb_type));
            break;

            case 161: // Evaluate a named range
                if (!workbook.isDependenciesUpdated()) {
                    workbook.updateCellDependencies();
                }
                NamedExpression namedRange = workbook.getNamedExpression(jsonObject.getString("nor"));
                map.put("range", NamedExpression.getRange(namedRange, sheet, sr, sc));
            break;

            case 165:
                // "tm" is read twice: once here to pick the cell, and again below to choose a
                // fallback when no cell is returned.
                ReadOnlyCell indexCell = EngineUtils.getCellIndex(sheet, sr, sc, jsonObject.getInt("tm"));
                if(indexCell != null) {
                    sr = indexCell.getRowIndex();
                    sc = indexCell.getColIndex();
                } else {
                    // no cell found: fall back to a position chosen by the mode
                    int tm = jsonObject.getInt("tm");
                    // Mode 1 moves the row to "tr" - 1, so tr = 10 gives sr = 9. Mode 2 moves it
                    // to 0. Modes 3 and 4 do the same for the column using "tc". Any other mode
                    // keeps the first range's start cell.
                    if(tm == 1) {
                        sr = jsonObject.getInt("tr") - 1;
                    } else if(tm == 2) {
                        sr = 0;
                    } else if(tm == 3) {
                        sc = jsonObject.getInt("tc") - 1;
                    } else if(tm == 4) {
                        sc = 0;
                    }
                }
                map.put("row", sr);
                map.put("col", sc);
            break;

            case 153: //copy,drag
            case 760:
            {
                // "fl" must be written before the call below, because that call reads it back from
                // the same jsonObject through optString("fl").
                jsonObject.put("fl",workbook.getFunctionLocale().getLanguage());
                ActionUtil.createServerClipForRange(workbookContainer, workbookContainer.getResourceKey(), rid,  workbook,workbookContainer.getExecutedActionId(),a,jsonObject.optString("zuid", null),jsonObject.optString("ver", null),jsonObject.optJSONArray("rangeList"),jsonObject.optJSONArray("sheetList"),jsonObject.optString("sn"),jsonObject.optString("fl", null),jsonObject.optString("rsid", null));
                // When "octs" is present, only the server clip is created and nothing is rendered.
                // Otherwise the first range is rendered, and "isHtml" tells the client which
                // renderer produced "range".
                if(!jsonObject.has("octs")) {
                    String hostName = jsonObject.has("host") ? jsonObject.getString("host") : "office.example";
                    ClipboardRenderer clipRender = ClipboardRenderer.getInstance(sheet, sr, sc, er, ec, jsonObject.getBoolean("irtsv"));
                    boolean isHtml = clipRender instanceof HTMLRenderer || clipRender instanceof SimpleHTMLRenderer;
                    clipRender.setHost(hostName); 
                    map.put("isHtml", isHtml);
                    map.put("range", clipRender.render());
                }
                break;
            }

        case 195:
            // The array always holds two objects. The first describes the selection widened over
            // adjacent filled columns, and the second describes the selection as given.
            JSONArray array = addExpandSelectionDetails(sheet, sr, sc, er, ec);
            map.put("responseArray", array);

            break;
            case 241:
        case 242:
        case 243:
            // The action code is passed through so the utility can treat 241, 242 and 243
            // differently.
            String CFData = ConditionFormatUtils.readConditionalFormat(workbook, sheet, jsonObject.getString("dateFormat"), jsonObject.getString("timeFormat"), sr, sc, er, ec, a);
            map.put("responsecf", CFData);
            if(a == 241 && CFData.equals("{}")) {//sets the data-type of the range
                
                map.put("dtype", RangeUtil.getDataType(rangeList));    
            }
            break;
        case 247:
            map.put("dtype", RangeUtil.getDataType(rangeList));
            break;
        case 271:
            map.put("responseJson", ActionUtil.getRowData(sheet, sr));
            break;
        case 664: //list values for a column datavalidation
        	// The list values are returned one part at a time. "tparts" and "partnum" pick the
        	// slice.
        	int partSize = jsonObject.getInt("tparts");
        	int partnum = jsonObject.getInt("partnum");
                map.put("dval", DataValidationUtils.getListValues(sheet, sr, sc, partSize, partnum));
                break;
            case 665://retreive ranges with datavalidation applied on them
                // An empty array is passed in here, so whatever the utility adds to it is not
                // returned.
                JSONArray requiredRanges = new JSONArray();
                map.put("dval", DataValidationUtils.getDataValidationForSheet(sheet, requiredRanges, jsonObject.getString("dateFormat"), jsonObject.getString("timeFormat")));
                break;
            case 669://retreive ranges with datavalidation applied on them
                map.put("dval", DataValidationUtils.getDataValidationForWorkbook(workbook, jsonObject.getString("dateFormat"), jsonObject.getString("timeFormat")));
                break;
            case 671:
                map.put("dval", DataValidationUtils.getDataValidationForRange(jsonObject.getString("dateFormat"), jsonObject.getString("timeFormat"), rangeList));            
                break;
            case 672:
            case 679:
                String validateFor = jsonObject.getString("validateFor");
                // A "validateFor" equal to "datavalidation", in any letter case, checks the first
                // range's bounds. Any other value is handed to the conditional-format check along
                // with all ranges.
                map.put("valinp", validateFor.equalsIgnoreCase("datavalidation") ? DataValidationUtils.validateVals(sheet,jsonObject.getString("valInpsJson"), sr, sc, er, ec) : ConditionFormatUtils.validateInputs(sheet,jsonObject.getString("valInpsJson"),rangeList,validateFor));
                break;
        case 155:{  
            map.put("range", RangeFunctions.getStatusBarFunctionResults(rangeList, true, workbook.getFunctionLocale()));
            break;
            
        }
        
        case 144: {
            String vcsName = jsonObject.optString("vcsn", null);
            String tcsName = jsonObject.optString("tcsn", null);
            String nor = jsonObject.optString("dv", null);
            String vc = jsonObject.optString("vc", null);
            String tc = jsonObject.optString("tc", null);
            // Every goal-seek argument defaults to null when its key is absent.
            JSONObject gsRes = ActionUtil.goalSeek(workbook, vcsName, tcsName, nor, vc, tc);
            map.put("responseJson", gsRes);
            break;
        }
        case 609: { 
            String ocsn = jsonObject.optString("ocsn", null);
            String oc = jsonObject.optString("oc", null);
            String val = jsonObject.optString("val", null);
            String vcsns = jsonObject.optString("vcsns", null);
            String lhs = jsonObject.optString("lhs", null);
            String rhs = jsonObject.optString("rhs", null);
            String rel = jsonObject.optString("rel", null);
            String cs = jsonObject.optString("cs", null);
            String gt = jsonObject.optString("gt", null);
            boolean nnr = jsonObject.optBoolean("nnr", false);
            boolean vb = jsonObject.optBoolean("vb", false);
            map.put("solveResponseJson", ActionUtil.solve(workbook, sr, sc, er, ec, ocsn, oc, val, vcsns, lhs, rhs, rel, cs, gt, nnr, vb));
            break;
        }

        case 607:
                // The cell comes from the request's own "r" and "c", not from the range bounds,
                // and both keys are required.
                int r = jsonObject.getInt("r");
                int c = jsonObject.getInt("c");
                JSONObject frmtjson = jsonObject.getJSONObject("frmtjson");
                JSONObject frmtjsonobj = FormatCellsUtils.getUserJsonObject(workbook,sheet,r,c,frmtjson);
                map.put("responseJson", frmtjsonobj);
            break;
            
        case 661:
                int format = jsonObject.getInt("ttcsfr");
                JSONArray text_to_column = null;
                text_to_column = ActionUtil.doTextToColumns_Split(sheet,sr,sc,er,ec,jsonObject.getString("ttcd"),jsonObject.getString("ttce"),jsonObject.getBoolean("ttcismdc"),jsonObject.getString("v"),format,true);                        
                // The split result is expected to hold at least three entries. Entries 0 to 2
                // become "range1" to "range3".
                map.put("range1", text_to_column.get(0));
                map.put("range2", text_to_column.get(1));
                map.put("range3", text_to_column.get(2));
            break;
        case 688:
            // The sheet is looked up again from the first "sheetList" entry, so "s" has no effect
            // on this case.
            map.put("responseJson", ActionUtil.getPivotFields(workbook.getSheetByAssociatedName(ActionJsonUtil.getFirstSheetFromJsonArray(jsonObject.optJSONArray("sheetList"))), sr, sc, er, ec));
            break;
        case 689:
            map.put("responseJson", ActionUtil.getPivotFilterData(workbook, jsonObject.getString("id"), jsonObject.getString("v")));
            break;
        case 690:
            // The pivot range is grown from the single cell at "r" and "c". Its four bounds are
            // copied into a fresh JSON object.
            DataRange pivotRange = RangeUtil.expandPivotRange(sheet, jsonObject.getInt("r"), jsonObject.getInt("c"));
            JSONObject pivotRangeJson = new JSONObject();
            pivotRangeJson.put("sr", pivotRange.getStartRowIndex());
            pivotRangeJson.put("sc", pivotRange.getStartColIndex());
            pivotRangeJson.put("er", pivotRange.getEndRowIndex());
            pivotRangeJson.put("ec", pivotRange.getEndColIndex());
            map.put("responseJson", pivotRangeJson);
            break;
        case 696://createChart
            JSONObject responseJson = new JSONObject();
            responseJson.put("co",ChartUtils.createDummyChart(sheet, jsonObject, true));
            map.put("co", responseJson);
            break;
        case 697://fetchDeclarativeTable
        	String data_JSON_Str = jsonObject.has("dataRange") ? jsonObject.getString("dataRange") : null;
            boolean isColumn = jsonObject.has("isCol") ? jsonObject.getBoolean("isCol") : false;
            map.put("decTable", ChartUtils.fetchDeclarativeTable(sheet, data_JSON_Str, isColumn));
            break;
        case 698://clearChartObject
            map.put("clearedStatus", ChartUtils.clearInstance());
            break;
        case 702:
             map.put("chartDetails", ChartUtils.getChartDetails(workbook, sheet.getAssociatedName(), jsonObject.getJSONArray("chartList"), 702));
        	break;
        

        case 1697:
            map.put("chartDetails", ChartUtils.getPivotChartDetails(sheet, jsonObject.getString("id")));
            break; 
        		
        case 759:
            // As in the range copy, "fl" is set before the clip call that reads it back from
            // jsonObject.
            jsonObject.put("fl",workbook.getFunctionLocale().getLanguage());
            JSONObject sclip = ActionUtil.createServerClipForSheet(workbookContainer, workbookContainer.getResourceKey(), rid, workbookContainer.getExecutedActionId(),a,jsonObject.optString("zuid",null),ActionJsonUtil.constructStringList(jsonObject.getJSONArray("stc")),jsonObject.optJSONArray("sheetList"),jsonObject.optString("sn"),jsonObject.optString("fl", null),jsonObject.optString("rsid", null));
            // responseJson is the variable declared under case 696. All the cases share one switch
            // scope, so it is reassigned here.
            responseJson = getServerClip(sclip);
            map.put("sheetserverclip", responseJson);
            break;

        case 901:
            String cellstylenames = jsonObject.getString("cellstylesname");
            // "cellstylesname" arrives as a JSON array written as a string and is parsed before
            // the lookup.
            JSONArray cellStylesNameArray = new JSONArray(cellstylenames);
            JSONObject csname = ResponseUtils.getCellStylesDefinitionObj(workbook,cellStylesNameArray);
            map.put("cellstylesdef", csname);
            break;
        case 906:
            // zuid is declared here in the shared switch scope and reassigned by cases 765, 766
            // and 769.
            String zuid = jsonObject.getString("zuid");
            String clipContent = jsonObject.getString("clipContent");

            map.put("isSame", ActionUtil.compareClipContentWithServerClip(workbookContainer, zuid, clipContent));
            break;
        case 761:
        	jsonObject.put("fl",workbook.getFunctionLocale().getLanguage());
            JSONObject serverClip = ActionUtil.createServerClipForRange(workbookContainer, workbookContainer.getResourceKey(), rid,  workbook,workbookContainer.getExecutedActionId(),a,jsonObject.optString("zuid", null),jsonObject.optString("ver", null),jsonObject.optJSONArray("rangeList"),jsonObject.optJSONArray("sheetList"),jsonObject.optString("sn"),jsonObject.optString("fl", null),jsonObject.optString("rsid", null));
        	responseJson = getServerClip(serverClip);
            map.put("sheetserverclip", responseJson);
            break;
        case 765:
            zuid = jsonObject.getString("zuid");
            String server = jsonObject.getString("from");
            ActionUtil.removeServerClipObject(server,zuid);
            break;
        case 766:
            zuid = jsonObject.getString("zuid");
            List<String> sheets = new ArrayList<>();
            List<String> stc = new ArrayList<>();
            // For "ddoc" the clip object stored under zuid must exist, or the request fails with
            // an exception. The sheets to check then come from the clip, and the lookup runs
            // against the clip's source workbook.
            if(jsonObject.getString("from").equals("ddoc")) {
                JSONObject clipObj = ActionUtil.getServerClipObject(zuid, null);
                if(clipObj == null) {
                    throw new Exception("Error.Copyclip.Does.Not.Exist");
                }
                String sid = clipObj.getString("rid");
                String mdocId = clipObj.getString("docId");
                int xaidc = clipObj.has("xaidc")? clipObj.getInt("xaidc") : -1;
                // This reassignment changes only the local variable, so it affects the
                // referred-sheet lookup below and nothing else. When "xaidc" is absent, -1 is
                // passed.
                workbook = (Workbook) workbookContainer.getSourceBooksForPaste(sid ,mdocId, xaidc).get(Book.BookType.WORKBOOK);
                stc = JSONArray.toList(clipObj.getJSONArray("stc"));
            }
            else {
                // For any other origin, only the target sheet is checked, which requires a
                // resolved sheet.
                stc.add(sheet.getAssociatedName());
            }
            List<String> referedSheet = ActionUtil.getReferredSheetList(workbook,stc,zuid);
            sheets = ActionUtil.changeAscNamestoNames(workbook,referedSheet);
            map.put("refsheetList",sheets);
            break;
        case 769:
            zuid = jsonObject.getString("zuid");
            boolean corf = jsonObject.getBoolean("crs");
            String newRID = ActionUtil.copySheetToNewWorkbook(workbook,workbookContainer,sheet.getAssociatedName(),corf,zuid);
            map.put("newRID",newRID);
            break;
        case 771:
            Workbook tempWorkbook;
            // isl stays true when no clip object is stored for the zuid. Otherwise the clip's
            // source workbook is compared with the current one.
            boolean isl = true;
            JSONObject probj = ActionUtil.getServerClipObject(jsonObject.getString("zuid"),null);
            String locale;
            if(probj != null) {
                if(probj.has("ver"))
                    locale = probj.getString("ver");
                else
                    locale = null;
                tempWorkbook = (Workbook) workbookContainer.getSourceBooksForPaste(probj.getString("rid"), probj.getString("docId"), probj.has("xaidc") ? probj.getInt("xaidc") : -1).get(Book.BookType.WORKBOOK);
                isl = ActionUtil.checkLocale(tempWorkbook, workbook);
            }
            map.put("isl", isl);
            break;
        case 773:
            ActionUtil.resetAnnotationPosition(sheet, sr, sc, jsonObject.optString("x", null), jsonObject.optString("y", null), jsonObject.optString("wd", null), jsonObject.optString("ht", null));
            break;
        case 920:
            ActionUtil.publishForm(workbookContainer, jsonObject);
            break;
        case 921:
            ActionUtil.unpublishForm(workbookContainer, jsonObject);
            break;
        case 6000:
            responseJson = new JSONObject();
            responseJson.put("crv",ChartUtils.getCellValueByRange(workbook, jsonObject));
            map.put("crv", responseJson);
            break;
        case 1558:
            // When "ver" is absent, an empty string is passed.
            map.put("lists", ActionUtil.getListsForAuditTrail(workbookContainer,jsonObject.getBoolean("withMeta"), jsonObject.getBoolean("showAll"), jsonObject.has("ver") ? jsonObject.getString("ver") : ""));
            break;
        case 1559:
            map.put("responseJson", ActionUtil.fetchDocumentSettings(workbookContainer));
            break;
        case 6009://Chart Action
            responseJson = new JSONObject();
            responseJson.put("crv",ChartUtils.getAllCellValueByRange(workbook, jsonObject));
            map.put("pbd", responseJson);
            break;
        case 6010:
                map.put("vc", true);
            break;
        case 10004:
            responseJson = new JSONObject();
            Sheet sheet_to_be_compared = workbook.getSheetByAssociatedName(jsonObject.optString("sheetName", null));
            int columnhere = jsonObject.optInt("column", -1);
            if(null != sheet_to_be_compared) {
                boolean findTableRangeOnly = jsonObject.optBoolean("findTableRangeOnly");
                boolean findTableRange = jsonObject.optBoolean("findTableRange", false);
                DataRange dataRange = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false).get(0);
                if (!dataRange.isCell()) { 
                }
            }
            break;
        default:
            break;
      }
      return map;
   }
   
   /**
    * Widens the columns sr..er over neighbours until it reaches a column whose cells in those rows
    * all have an undefined value type. It returns the header check for the widened range and for
    * the original range.
    */
   private static JSONArray addExpandSelectionDetails(Sheet sheet, int sr, int sc, int er, int ec){

     JSONArray array = new JSONArray();

     int startCol = sc;
     boolean isPrevious = false;
     Cell cell = null;
     // This scan walks left from sc - 1 towards column 0. A column counts as filled if any row
     // from sr to er has a cell with a defined value type, and a null cell counts as empty. The
     // scan stops at the first empty column. For example, with sc = 3, columns 2 and 1 filled and
     // column 0 empty, startCol ends as 1.
     for(int x= sc - 1;x>=0;x--)
     {
     isPrevious = false;
     for(int y=sr;y<=er;y++){
     cell = sheet.getReadOnlyCell(y, x).getCell();
     if(cell != null && ( cell.getValue().getType() != Cell.Type.UNDEFINED ))
     {
         isPrevious = true;
         startCol = x;
         break;
     }
     }
     if(!isPrevious)
     {
     break;
     }
     }

     int endCol = ec;
     boolean isNext = false;

     // The right-hand scan uses the same rule as the left-hand one.
     int maxCol = sheet.getUsedColumnIndex();

     // Starts at the column just after ec, and endCol never falls below ec; the scan is bounded by
     // the sheet's used column index.
     for(int x= ec + 1;x <= maxCol ;x++)
     {
     isNext = false;
     for(int y=sr;y<=er;y++){
     cell = sheet.getReadOnlyCell(y, x).getCell();
     if(cell != null && ( cell.getValue().getType() != Cell.Type.UNDEFINED ))
     {
         isNext = true;
         endCol = x;
         break;
     }
     }
     if(!isNext)
     {
     break;
     }
     }


      JSONObject jbj = checkForContainsHeader(sheet, sr, startCol, er, endCol);
      // The "ESC", "EEC" and "ES" keys are added only when at least one side moved. "ES" is the
      // string "true", not a boolean.
      if(sc != startCol || ec != endCol)
      {
          jbj.put("ESC", startCol);
          jbj.put("EEC", endCol);
          jbj.put("ES", "true");
      }
      array.put(jbj);


     // The unwidened check always comes second, after the widened one.
     array.put(checkForContainsHeader(sheet, sr, sc, er, ec));
     return array;

     }
   
   /**
    * Labels each column from sc to ec with its first-row content, or "Column " plus the column
    * reference when that cell is empty. "ch" is set to the string "true" when some column's first
    * row appears to be a header because the cells below it differ in type. The sc parameter itself
    * serves as the loop counter.
    */
   private static JSONObject checkForContainsHeader(Sheet sheet, int sr, int sc, int er, int ec){
     JSONObject json = new JSONObject();
     boolean contains = false;
     // At most two rows under the first row are sampled. For example, sr = 5 and er = 6 give
     // endRow = 6, while er = 20 gives endRow = 7.
     int endRow = ((sr+2) <= er) ? (sr+2) : er;
     int cellType = 0;
     
     for( ;sc<=ec; sc++){
     Cell cell = sheet.getCell(sr, sc);
     
     String value = cell.getContent();
     if(value == null || "".equals(value))
     value = "Column "+CellUtil.getColumnReference(sc);
     json.put("c_".concat(String.valueOf(sc)), value);
     if(cell.getType() != Cell.Type.UNDEFINED){
     // Undefined cells below are skipped. A sampled cell of the same type as the first-row cell
     // sets cellType to 0 and ends the sampling. A cell of a different type sets it to 1 and
     // sampling goes on, so a text header over two numbers yields 1 and a text header over text
     // yields 0.
     for(int i = sr+1; i<=endRow;i++){
     Cell cell1 = sheet.getCell(i, sc);
     if(cell1.getType() != Cell.Type.UNDEFINED)
     {
     if(cell.getType() == cell1.getType())
     {
     cellType = 0;
     break;
     }
     else
     {
     cellType = 1;
     }
     }
     }
     // cellType is not reset between columns. It only ever switches contains to true, so a value
     // carried over from an earlier column cannot change the final result.
     if(cellType == 1)
     contains = true;
     }
     }
     json.put("ch", String.valueOf(contains));
     return json;

    }

   /**
    * A null clip becomes "cC": false. Otherwise the clip is returned under "cC".
    */
   private static JSONObject getServerClip(JSONObject sclip){
       JSONObject response = new JSONObject();
       if(sclip == null){
           response.put("cC", false);
       }
       else{
           // The time-to-live is written into the caller's clip object itself before that object
           // is wrapped.
           sclip.put("ccttl",ActionUtil.getClipTimeToLive());
           response.put("cC", sclip);
       }
       return response;
      }
}
