/*
 * Collects the cell ranges touched by one action into RangeWrapper entries and packs them into one
 * RangeAccumulatorCommandImpl that iterator() yields. The constructor runs a fixed sequence of
 * passes, each gated on the action code under "a": whole-row or whole-column spans, source and
 * destination ranges with shift corrections, a padded target for some actions, the given Range,
 * ranges and comments from a MacroResponse, single cells on undo, and finally conditional-format
 * and data-validation ranges via the two private helpers. All passes append to one shared wrappers
 * list, except the shifting-ranges switch, which replaces it and so drops everything gathered
 * before it.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.RangeAccumulatorCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RangeAccumulatorCommandExtractor implements CommandExtractor
{
    /**
     * Holds the single command built at the end of the constructor.
     */
    List<Command> commandList = new ArrayList<>();

    public RangeAccumulatorCommandExtractor(JSONObject obj, Range range, MacroResponse response)
    {
        int userAction = -1;
        if (obj != null && obj.has("a"))
        {
            userAction = obj.getInt("a");
        }
        ArrayList<RangeWrapper> wrappers = new ArrayList<>();

        // The boolean picks source (false) or destination (true) ranges; either may be null, and
        // most passes below check that before reading element 0.
        List<DataRange> dataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(obj, false);
        List<DataRange> destRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(obj, true);
        // Falls back to the first entry of sheetList when "s" is absent; a null result suppresses
        // the source pass and the destination pass.
        String sheetName = null;
        if (obj.has("s"))
        {
           sheetName = obj.getString("s");
        }
        else 
        {
           JSONArray sheetArr = obj.optJSONArray("sheetList");
           sheetName = ActionJsonUtil.getFirstSheetFromJsonArray(sheetArr);
        }
        boolean iss = false;
        if (obj.has("iss"))
        {
            iss = obj.getBoolean("iss");
        }
        // Stays true for actions 156 and 275, for a null sheet name, and for 123 or 124 when iss
        // is set and fromundo is present; otherwise the source pass below runs.
        boolean noEvent = true;
        if (userAction != 156 && userAction != 275 && sheetName != null)
        {
            if(iss && obj.has("fromundo") && (userAction == 124 ||userAction == 123))
            {
                ;
            }
            else
            {
                noEvent = false;
            }
        }
        // Stretches each data range to an edge: 673 and 675 set its end column to 256, 674 and 676
        // its end row to 65536, so rows 2-4, columns 1-3 under 673 becomes rows 2-4, columns
        // 1-256.
        if (!noEvent && (userAction == 673 || userAction == 675 || userAction == 674 || userAction == 676))
        {
            if (dataRanges != null)
            {
                for (DataRange dr : dataRanges)
                {
                    int srow_index = dr.getEndColIndex(); //end column index
                    int erow_index = dr.getEndRowIndex();
                    int srow = dr.getStartRowIndex();
                    int scol = dr.getStartColIndex();
                    String srow_name = dr.getAssociatedSheetName();
                    if(userAction == 673 || userAction == 675)
                    {
                    	srow_index = 256;
                    }
                    else if (userAction == 674 || userAction == 676)
                    {
                    	erow_index = 65536;;
                    }
                    RangeWrapper wp = new RangeWrapper(srow_name, srow, scol, erow_index, srow_index);
                    wrappers.add(wp);
                }
            }
        }
        // With no destination range the destination span defaults to start 0 and ends 65536 and
        // 256.
        int src_row_index = 0, src_col_index = 0, des_row_index = 0, des_col_index = 0;
        String src_row_name = null;
        int din_row_index = 0, din_col_index = 0, dend_row_index = 65536, dend_col_index = 256;

        if (!noEvent)
        {
            // Only the first source and first destination range feed these scalars; later ranges
            // are handled per range below.
            src_row_index = (dataRanges != null) ? dataRanges.get(0).getStartRowIndex() : 0;
            src_col_index = (dataRanges != null) ? dataRanges.get(0).getStartColIndex() : 0;
            des_row_index = (dataRanges != null) ? dataRanges.get(0).getEndRowIndex() : 0;
            des_col_index = (dataRanges != null) ? dataRanges.get(0).getEndColIndex() : 0;
            sheetName = (dataRanges != null) ? dataRanges.get(0).getAssociatedSheetName() : sheetName;
            din_row_index = (destRanges != null) ? destRanges.get(0).getStartRowIndex() : 0;
            din_col_index = (destRanges != null) ? destRanges.get(0).getStartColIndex() : 0;
            dend_row_index = (destRanges != null) ? destRanges.get(0).getEndRowIndex() : 65536;
            dend_col_index = (destRanges != null) ? destRanges.get(0).getEndColIndex() : 256;

            boolean singleEventReqd = true;
            // When the source lies below the destination, it is moved up by the destination
            // height: source rows 10-12 with destination rows 2-4 gives sh = 4 - 2 + 1 = 3, so
            // source rows 7-9.
            if (userAction == 123 && iss)
            {
                if (src_row_index > din_row_index)
                {
                    int sh = dend_row_index - din_row_index + 1;
                    src_row_index = src_row_index - sh;
                    des_row_index = des_row_index - sh;
                }
                singleEventReqd = false;
            }
            // Same correction for columns: source columns 8-9 with destination columns 1-2 gives
            // sh = 2, so source columns 6-7.
            if (userAction == 124 && iss)
            {
                if (src_col_index > din_col_index)
                {
                    int sh = dend_col_index - din_col_index + 1;
                    src_col_index = src_col_index - sh;
                    des_col_index = des_col_index - sh;
                }
                singleEventReqd = false;
            }
            // Actions 44 and 45 produce nothing in this pass, and they are also skipped in the
            // Range pass further down.
            if (userAction != 44 && userAction != 45)
            {
                if (singleEventReqd)
                {
                    RangeWrapper wp;
                    if (dataRanges != null)
                    {
                        if (userAction == 42)
                        {
                            // Sorting first lets the running shift sh accumulate the heights of
                            // all earlier ranges; without fromundo each later range moves down by
                            // that sum, so rows 2-3 then 6-6 produce wrappers 2-3 and 8-8.
                            RangeUtil.sortRowAscendingOrder(dataRanges);
                            int prev_start_row_index = 0;
                            int sh = 0;
                            for (DataRange dr : dataRanges)
                            {
                                int rr = dr.getEndRowIndex() - dr.getStartRowIndex() + 1;
                                int srow = dr.getStartRowIndex();
                                int erow = dr.getEndRowIndex();
                                if(!obj.has("fromundo") && (prev_start_row_index < srow))
                                {
                                    srow = srow + sh;
                                    erow = erow + sh;
                                }
                                src_row_name = dr.getAssociatedSheetName();
                                wp = new RangeWrapper(src_row_name, srow, 0, erow, 255);
                                wrappers.add(wp);
                                prev_start_row_index = dr.getStartRowIndex();
                                sh = sh + rr;
                            }
                        }
                        else if (userAction == 43)
                        {
                            // Column counterpart of action 42: columns 1-2 then 5-5 produce
                            // wrappers 1-2 and 7-7 without fromundo, unshifted with it.
                            RangeUtil.sortColAscendingOrder(dataRanges);
                            int prev_start_col_index = 0;
                            int sh = 0;
                            for (DataRange dr : dataRanges)
                            {
                                int cc = dr.getEndColIndex() - dr.getStartColIndex() + 1; //handles shift
                                int scol = dr.getStartColIndex();
                                int ecol = dr.getEndColIndex();
                                //shifting ranges
                                if(!obj.has("fromundo") && (prev_start_col_index < scol)) 
                                {
                                    scol = scol + sh;
                                    ecol = ecol + sh;
                                }
                                
                                src_row_name = dr.getAssociatedSheetName();
                                wp = new RangeWrapper(src_row_name, 0, scol, 65535, ecol);
                                wrappers.add(wp);
                                prev_start_col_index = dr.getStartColIndex();
                                sh = sh + cc; //handles shift
                            }
                        }
                        else
                        {
                            // Every data range is emitted as it stands; the scalar indexes end up
                            // holding the last range.
                            for (DataRange dr : dataRanges)
                            {
                                src_row_index = dr.getStartRowIndex();
                                src_col_index = dr.getStartColIndex();
                                des_row_index = dr.getEndRowIndex();
                                des_col_index = dr.getEndColIndex();
                                src_row_name = dr.getAssociatedSheetName();
                                wp = new RangeWrapper(src_row_name, src_row_index, src_col_index, des_row_index, des_col_index);
                                wrappers.add(wp);
                            }
                        }
                    }//end of datarange 
                }
                else
                {
                    // Reached only for 123 or 124 with iss set, emitting the shift-corrected first
                    // source range on the first data range's sheet.
                    RangeWrapper wp = new RangeWrapper(sheetName, src_row_index, src_col_index, des_row_index, des_col_index);
                    wrappers.add(wp);
                }
            }
        }
        if (userAction == 10011)
        {
            String mDR = obj.getString("operationType");
            // Matched by substring, so any operationType containing either word adds the first
            // destination range.
            if( ( mDR.contains("copy")|| mDR.contains("move") ) && destRanges != null)
            {
                DataRange dr1 = destRanges.get(0);
                if( dr1 != null )
                {
                    RangeWrapper wp = new RangeWrapper(dr1.getAssociatedSheetName(), dr1.getStartRowIndex(), dr1.getStartColIndex(), dr1.getEndRowIndex(), dr1.getEndColIndex());
                    wrappers.add(wp);
                }
            }
        }
        if (userAction == 53 || userAction == 124 || userAction==123 || userAction == 686)
        {
            if (sheetName != null)
            {
                // For 123 or 124 with iss set, exactly one of this pass and the source pass runs:
                // without fromundo the source pass emitted the wrapper, and with fromundo noEvent
                // kept the source pass off and this pass emits the destination instead.
                if(iss && !obj.has("fromundo") && (userAction == 124 ||userAction == 123))
                {
                }
                else
                {
                    din_row_index = (destRanges != null) ? destRanges.get(0).getStartRowIndex() : 0;
                    din_col_index = (destRanges != null) ? destRanges.get(0).getStartColIndex() : 0;
                    dend_row_index = (destRanges != null) ? destRanges.get(0).getEndRowIndex() : 65536;
                    dend_col_index = (destRanges != null) ? destRanges.get(0).getEndColIndex() : 256;
                    String dstsheetName = (destRanges != null) ? destRanges.get(0).getAssociatedSheetName() : sheetName;

                    src_row_index = (dataRanges != null) ? dataRanges.get(0).getStartRowIndex() : 0;
                    src_col_index = (dataRanges != null) ? dataRanges.get(0).getStartColIndex() : 0;
                    
                    int dend_row_index1 = (dataRanges != null) ? dataRanges.get(0).getEndRowIndex() : 0;
                    int dend_col_index1 = (dataRanges != null) ? dataRanges.get(0).getEndColIndex() : 0;

                    // When the destination lies after the source, it is moved back by the source
                    // height: source rows 2-4 and destination rows 10-12 gives sh = 3, so
                    // destination rows 7-9.
                    if (userAction == 123 && iss)
                    {
                        if (din_row_index > src_row_index)
                        {
                            int sh = dend_row_index1 - src_row_index + 1;
                            din_row_index = din_row_index - sh;
                            dend_row_index = dend_row_index - sh; 
                        }
                    }
                    if (userAction == 124 && iss)
                    {
                        if (din_col_index > src_col_index)
                        {
                            int sh = dend_col_index1 - src_col_index + 1;
                            din_col_index = din_col_index - sh;
                            dend_col_index = dend_col_index - sh; 
                        }
                    }
                    // Pads the destination by one cell on each side except at 0 and the edge
                    // values, so rows 3-5, columns 2-4 becomes rows 2-6, columns 1-5.
                    if (userAction == 686)
                    {
                        if(din_row_index!=0)
                        {
                            din_row_index = din_row_index -1;
                        }
                        if(din_col_index!=0)
                        {
                            din_col_index = din_col_index -1;
                        }
                        if(dend_row_index!=0 && dend_row_index != 65536)
                        {
                            dend_row_index = dend_row_index +1;
                        }
                        // This condition tests dend_col_index against 256, the column edge.
                        if(dend_col_index !=0 && dend_col_index != 256)
                        {
                            dend_col_index = dend_col_index +1;
                        }
                    }
                    if(userAction != 121 && userAction !=122)
                    {
                        RangeWrapper wp = new RangeWrapper(dstsheetName, din_row_index, din_col_index, dend_row_index, dend_col_index);
                        wrappers.add(wp);
                    }
                }
            }
        }
        if (dataRanges != null && sheetName != null)
        {
            // Runs when iss is unset or the event comes from undo.
            if (!iss || obj.has("fromundo"))
            {
                int userAction1 = userAction;
                switch (userAction1)
                {
                    case 687:
                    case 691:
                    case 693:
                    case 694:
                    case 1695:
                    case 1696:
                    case 681:
                    case 682:
                    case 683:
                    case 684:
                        //shifting ranges
                        wrappers = new ArrayList<RangeWrapper>();
                        JSONObject oldTarget = null; 
                        if(obj.has("oldTarget"))
                        {
                            oldTarget = obj.getJSONObject("oldTarget");
                        }
                        else
                        {
                            // Without an explicit oldTarget, the first range of rangeList stands
                            // in as the previous target.
                            oldTarget = ActionJsonUtil.getFirstRangeFromJsonArray( obj.optJSONArray("rangeList") );
                        }
                        DataRange oldTargetDS = dataRanges.get(0);
                        int os_r = oldTarget.getInt("sr");
                        int o_s_r = oldTargetDS.getStartRowIndex();
                        int os_c = oldTarget.getInt("sc");
                        int o_s_c = oldTargetDS.getStartColIndex();                        
                        int os_er = oldTarget.getInt("er");
                        int o_e_r = oldTargetDS.getEndRowIndex();                        
                        int os_ec = oldTarget.getInt("ec");
                        int o_e_c = oldTargetDS.getEndColIndex();                          
                        
                        // Intersects the old target with the first data range via max of starts
                        // and min of ends; old rows 0-5 with new rows 3-8 give 3..5, so they
                        // overlap unless an end falls below its start.
                        int count1 = Math.max(os_r, o_s_r);
                        int count2 = Math.max(os_c, o_s_c);           
                        int count3 = Math.min(os_er, o_e_r);
                        int count4 = Math.min(os_ec, o_e_c);                        
                        boolean oldtargetFalls = !(count3<count1 || count4 < count2);                        
                        
                        // Disjoint targets: the old target is emitted unpadded, and the padded new
                        // target is added after this block.
                        if(!oldtargetFalls)
                        {
                            RangeWrapper range1 = new RangeWrapper(oldTargetDS.getAssociatedSheetName(), oldTarget.getInt("sr"), oldTarget.getInt("sc"), oldTarget.getInt("er"), oldTarget.getInt("ec") );
                            wrappers.add( range1 );
                        }
                        else
                        {
                            // When the old target reaches at least as far as the new one in both
                            // directions, the old target replaces the new one, and only the old
                            // target is emitted, padded, after this block.
                            if(oldTarget.getInt("er") >= oldTargetDS.getEndRowIndex() && oldTarget.getInt("ec") >= oldTargetDS.getEndColIndex()) //can add without computation
                            {
                                oldTargetDS = new DataRange( oldTargetDS.getAssociatedSheetName(), oldTarget.getInt("sr"), oldTarget.getInt("sc"), oldTarget.getInt("er"), oldTarget.getInt("ec") );
                            }
                            else 
                            {
                                // The old target runs more than one row past the new end, so the
                                // strip below is emitted: new end row 5 and old er 9 give rows 7
                                // to 10, with columns widened by one on each side.
                                if(oldTarget.getInt("er") > oldTargetDS.getEndRowIndex()+1)
                                {
                                    int s_c = oldTarget.getInt("sc");
                                    if(s_c != 0)
                                    {
                                        s_c = s_c - 1;
                                    }
                                    int e_r = oldTarget.getInt("er");
                                    if(e_r != 0 && e_r != 65536)
                                    {
                                         e_r = e_r + 1;
                                    }
                                    int e_c = oldTarget.getInt("ec");
                                    if(e_c != 0 && e_c != 256)
                                    {
                                         e_c = e_c + 1;
                                    }
                                        
                                    RangeWrapper range1 = new RangeWrapper(oldTargetDS.getAssociatedSheetName(), oldTargetDS.getEndRowIndex()+2, s_c, e_r, e_c );
                                    wrappers.add( range1 );
                                }
                                else if(	oldTarget.getInt("ec") > oldTargetDS.getEndColIndex()+1 )
                                {
                                    int s_r = oldTarget.getInt("sr");
                                    if(s_r != 0)
                                    {
                                        s_r = s_r - 1;
                                    }
                                    int e_r = oldTarget.getInt("er");
                                    if(e_r != 0 && e_r != 65536)
                                    {
                                         e_r = e_r + 1;
                                    }
                                    int e_c = oldTarget.getInt("ec");
                                    if(e_c != 0 && e_c != 256)
                                    {
                                         e_c = e_c + 1;
                                    }
                                    RangeWrapper range1 = new RangeWrapper(oldTargetDS.getAssociatedSheetName(), s_r, oldTargetDS.getEndColIndex()+2, e_r, e_c );
                                    wrappers.add( range1 );
                                }
                            }
                        }
                        
                        // Takes the target chosen above, either the first data range or the old
                        // target that replaced it.
                        int sr = oldTargetDS.getStartRowIndex();
                        int sc = oldTargetDS.getStartColIndex();
                        int er = oldTargetDS.getEndRowIndex();
                        int ec = oldTargetDS.getEndColIndex();
                        // The target is padded by one cell on each side, except at the sheet edges
                        // (0 or 65536). The ec check tests ec against 256.
                        if (er != 0 && er != 65536)
                        {
                            er = er + 1;
                        }
                        if (ec != 0 && ec != 256)
                        {
                            ec = ec +1;
                        }
                        if(sr != 0)
                        {
                            sr = sr -1; 
                        }
                        if(sc !=0)
                        {
                            sc = sc - 1; 
                        }
                        RangeWrapper targetRange = new RangeWrapper(oldTargetDS.getAssociatedSheetName(), sr, sc, er, ec);
                        wrappers.add(targetRange);                                                
                        break;
                }                 
            }
        }
        // A non-empty range passed in by the caller is recorded as a MODIFY wrapper for every
        // action except 44 and 45.
        if (range != null)
        {
            if (!range.isEmptyRange())
            {
                if (userAction != 45 && userAction != 44)
                {
                    RangeWrapper wp = new RangeWrapper(range.getSheet().getAssociatedName(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), CommandConstants.OperationType.MODIFY);
                    wrappers.add(wp);
                }
                // For 681 each data range keeps its start but its ends are raised to at least the
                // range's ends: data rows 2-3 with range end row 7 gives rows 2-7.
                if(userAction == 681)
                {
                    if(dataRanges!=null)
                    {
                        for( DataRange dr: dataRanges)
                        {
                            int s_r = dr.getStartRowIndex();
                            int s_c = dr.getStartColIndex();
                            int e_er = dr.getEndRowIndex();
                            int e_ec = dr.getEndColIndex();
                            if(e_er > range.getEndRowIndex())
                            {
                                
                            }
                            else
                            {
                                e_er = range.getEndRowIndex();
                            }
                            if(e_ec > range.getEndColIndex())
                            {
                                
                            }
                            else
                            {
                                e_ec = range.getEndColIndex();
                            }
                            RangeWrapper wp3 = new RangeWrapper(dr.getAssociatedSheetName(),s_r,s_c,e_er,e_ec);
                            wrappers.add(wp3);
                        }
                    }
                }
            }
        }
        //MacroResponse extractor
        if (response != null)
        {
            if (!response.isEmpty())
            {
                // Each entry contributes one wrapper, read from the first sheet of the first
                // sheetList entry and the first range of the first rangeList entry.
                ArrayList<JSONObject> rangeList = response.getRangeList();
                int rangeSize = rangeList.size();
                for (int i = 0; i < rangeSize; i++)
                {
                    JSONObject range1 = rangeList.get(i);
                    JSONArray sheet_list = range1.getJSONArray("sheetList").getJSONArray(0);
                    JSONObject single_range = range1.getJSONArray("rangeList").getJSONArray(0).getJSONObject(0);
                    RangeWrapper single_wp = new RangeWrapper(sheet_list.getString(0), single_range.getInt("sr"), single_range.getInt("sc"), single_range.getInt("er"), single_range.getInt("ec"));
                    wrappers.add(single_wp);
                }

                ArrayList<JSONObject> commentList = response.getCommentsList();
                int commentSize = commentList.size();
                for (int i = 0; i < commentSize; i++)
                {
                    JSONObject comment = commentList.get(i);
                    // Overwrites the action code with each comment's own code, so the undo-cell
                    // pass and both helpers below see the last comment's code whenever the
                    // response holds comments.
                    userAction = comment.getInt("a");
                    // Code 112 records the full rectangle; any other code records only the start
                    // cell.
                    if(userAction == 112)
                    {
                        RangeWrapper comment_wp = new RangeWrapper(comment.getString("asn"), comment.getInt("sr"), comment.getInt("sc"), comment.getInt("er"), comment.getInt("ec"), OperationType.MODIFY);
                        wrappers.add(comment_wp);
                    }
                    else
                    {
                        RangeWrapper comment_wp = new RangeWrapper(comment.getString("asn"), comment.getInt("sr"), comment.getInt("sc"), comment.getInt("sr"), comment.getInt("sc"), OperationType.MODIFY);
                        wrappers.add(comment_wp);
                    }
                }
            }
        }
        //extractor for formulas_and_cells in case of undo event
        if (userAction == 55)
        {
            // Forms a cross product: each listed cell is added once per data range, on that
            // range's sheet, so 2 ranges and 3 cells give 6 single-cell wrappers.
            if (obj.has("fromundo"))
            {
                JSONArray formulas_and_cells = obj.getJSONArray("formulas_and_cells");
                if (dataRanges != null)
                {
                    for (DataRange dr : dataRanges)
                    {
                        sheetName = dr.getAssociatedSheetName();
                        for (int i = 0; i < formulas_and_cells.length(); i++)
                        {
                            JSONObject formulas_and_cell_obj = formulas_and_cells.getJSONObject(i);
                            int row = formulas_and_cell_obj.getInt("r");
                            int col = formulas_and_cell_obj.getInt("c");
                            RangeWrapper wp1 = new RangeWrapper(sheetName, row, col, row, col);
                            wrappers.add(wp1);
                        }
                    }
                }
            }
        }


        //CF changes
        updateConditionalFormatRanges(obj, dataRanges, userAction, wrappers);
        // Both helpers only append, after the shifting switch has already replaced the list, so
        // their wrappers are never discarded.
        updateDVRanges(obj, dataRanges, userAction, wrappers);
        RangeAccumulatorCommandImpl command = new RangeAccumulatorCommandImpl(wrappers);
        commandList.add(command);

    }
    
    /**
     * Acts only when cstylejson is present for the listed codes: converts its clearranges string
     * on its own sheet, then each data range rebuilt as a "start:end" reference from CellUtil,
     * through the same ResponseUtils converter.
     */
    private void updateConditionalFormatRanges(JSONObject obj, List<DataRange> dataRanges, int userAction, List<RangeWrapper> wrappers)
    {
        if(userAction==781 || userAction == 780 || userAction == 752 || userAction == 238 || userAction == 239 || userAction==753 || userAction == 240)
        {
            if(obj.has("cstylejson"))
            {
                JSONObject cstylejson = obj.getJSONObject("cstylejson");
                // Takes the sheet from "s", or else from the first entry of sheetList, the same
                // way the constructor resolves sheetName.
                String sheet = cstylejson.has("s") ? cstylejson.getString("s") : ActionJsonUtil.getFirstSheetFromJsonArray( cstylejson.optJSONArray( "sheetList" ) );
                if(cstylejson.has("clearranges"))
                {
                    wrappers.addAll(ResponseUtils.convertConditionalStrtoRangeWrappers(sheet, cstylejson.getString("clearranges")));
                }
                if(dataRanges != null)
                {
                    for( DataRange dataRange : dataRanges )
                    {
                    	String startPoint = CellUtil.getCellReference(dataRange.getStartColIndex(), dataRange.getStartRowIndex());
						String endPoint =  CellUtil.getCellReference(dataRange.getEndColIndex(), dataRange.getEndRowIndex());
						String ranges = startPoint + ":" + endPoint;
                    	wrappers.addAll(ResponseUtils.convertConditionalStrtoRangeWrappers(dataRange.getAssociatedSheetName(),ranges));
                    }
                }
            }
        }
    }
    
    /**
     * For 663 and 667, converts each data range into a "start:end" reference and adds the wrappers
     * ResponseUtils produces for it on that range's sheet.
     */
    private void updateDVRanges(JSONObject obj, List<DataRange> ranges, int userAction, List<RangeWrapper> wrappers) 
    {
    	if(userAction == 663 || userAction == 667)
    	{
    		for( DataRange dataRange : ranges )
            {
            	String startPoint = CellUtil.getCellReference(dataRange.getStartColIndex(), dataRange.getStartRowIndex());
				String endPoint =  CellUtil.getCellReference(dataRange.getEndColIndex(), dataRange.getEndRowIndex());
				String validRange = startPoint + ":" + endPoint;
            	wrappers.addAll(ResponseUtils.convertConditionalStrtoRangeWrappers(dataRange.getAssociatedSheetName(),validRange));
            }
    	}
    }

    /**
     * Always yields the single command built by the constructor.
     */
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
