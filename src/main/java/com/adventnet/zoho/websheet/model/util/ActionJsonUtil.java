/*
 * Reads and builds the nested JSON layout that action commands use for sheets and ranges.
 * "sheetList" and "srcSheetList" hold arrays of groups of sheet associated names. "rangeList" and
 * "srcRangeList" hold, at the same outer index, groups of {sr, sc, er, ec} objects. Public getters
 * choose the target or source keys by an isSource flag and pass the arrays to private walkers,
 * which pair the i-th sheet group with the i-th range group. The add methods grow the same layout,
 * and further helpers split overlapping ranges per group and decode index-to-count maps.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public final class ActionJsonUtil
{
    private static final Logger LOGGER = Logger.getLogger(ActionJsonUtil.class.getName());
	 
    /**
     * 
     * @param commandJson the action json
     * @return {@link String} value of {@code s} if present, otherwise the name of the first sheet in {@code sheetList}
     */
	 public static String getAssociateSheetName(JSONObject commandJson)
	 {
		 // A null command yields null rather than throwing.
		 if(commandJson == null)
		 {
			 return null;
		 }
		 else if(commandJson.has("s"))
		 {
			 // A plain "s" key wins over "sheetList" when both are present.
			 return commandJson.getString("s");
		 }
		 else
		 {
			// Gives the first name of the first group, or null when the key is missing, the array
			// is empty or its first group is empty.
			return getFirstSheetFromJsonArray(commandJson.optJSONArray("sheetList"));
		 }
	 }
	 
	 /**
	  * Unlike getAssociateSheetName there is no "s" shortcut, so only the first name of the first
	  * "srcSheetList" group can be returned.
	  */
	 public static String getSourceAssociateSheetName(JSONObject commandJson)
	 {
		 if(commandJson == null)
		 {
			 return null;
		 }
		 else
		 { 
			return getFirstSheetFromJsonArray(commandJson.optJSONArray("srcSheetList"));
		 }
	 }
	 
	 /**
	  * The array must be non-null. Element order and duplicates are kept as they are.
	  */
	 public static List<String> constructStringList(JSONArray array)
	 {
	     List<String> list = new ArrayList<String>();
	     for(int i=0; i<array.length(); i++)
	     {
	         String str = array.getString(i);
	         list.add(str);
	     }
	     
	     return list;
	 }
	 
	 /**
	  * Flattens every group into a HashSet, so a name repeated across groups appears once and the
	  * result order is unspecified. For example, [["a","b"],["b"]] gives two names. A missing or
	  * empty array gives null, not an empty list, and commandJSON must be non-null.
	  */
	 public static List<String> getListOfAssociateSheetNames(JSONObject commandJSON,boolean isSource) 
	 {
		JSONArray sheetArray = commandJSON.optJSONArray(isSource?"srcSheetList":"sheetList"); 
		if((sheetArray != null) && (!(sheetArray.isEmpty())))
		{
			Set<String> asnList = new HashSet<String>();
			for(int i=0;i<sheetArray.length();i++)
			{
				JSONArray subArray = sheetArray.getJSONArray(i);
				for(int j=0;j<subArray.length();j++)
				{
					asnList.add(subArray.getString(j));
				}
			}
	  		
			return Lists.newArrayList(asnList);
		}
		return null;
	 }
	 
	 /**
	  * Yields null whenever either array of the chosen pair is missing or empty.
	  */
	 public static List<DataRange> getListOfDataRangesFromJsonObject(JSONObject commandJSON,boolean isSource)
	 {
        if(!isSource)
        {
            return getListOfDataRanges(commandJSON.optJSONArray("sheetList"), commandJSON.optJSONArray("rangeList"));
        }
        
        return getListOfDataRanges(commandJSON.optJSONArray("srcSheetList"), commandJSON.optJSONArray("srcRangeList"));
	 }
	 
	 /**
	  * The target side matches getListOfDataRangesFromJsonObject. On the source side
	  * "srcRangeList_unfiltered" is preferred when the key exists, and "srcRangeList" is the
	  * fallback.
	  */
	 public static List<DataRange> getListOfUnfilteredDataRangesFromJsonObject(JSONObject commandJSON,boolean isSource){
		 if(!isSource){
			 return getListOfDataRanges(commandJSON.optJSONArray("sheetList"), commandJSON.optJSONArray("rangeList"));
		 }
		 return getListOfDataRanges(commandJSON.optJSONArray("srcSheetList"), commandJSON.optJSONArray(commandJSON.has("srcRangeList_unfiltered") ? "srcRangeList_unfiltered" : "srcRangeList"));
	 }
		 
	 public static List<DataRange> getDataRangesinASheetFromJsonObject(Sheet sheet,JSONObject commandJSON,boolean isSource)
	 {
        if(!isSource)
        {
            return getListOfDataRangeinASheet(sheet, commandJSON.optJSONArray("sheetList"), commandJSON.optJSONArray("rangeList"));
        }
        
        return getListOfDataRangeinASheet(sheet, commandJSON.optJSONArray("srcSheetList"), commandJSON.optJSONArray("srcRangeList"));
	 }
	 
	public static List<Range> getListOfRangesFromJsonObject(Workbook wb, JSONObject sourceJson, boolean isSource) 
	{
	       if(!isSource)
	        {
	            return getListOfRanges(wb, sourceJson.optJSONArray("sheetList"), sourceJson.optJSONArray("rangeList"));
	        }
	        
	        return getListOfRanges(wb, sourceJson.optJSONArray("srcSheetList"), sourceJson.optJSONArray("srcRangeList"));
	}
	
	public static List<Range> getRangesinASheetFromJsonObject(Sheet sheet,JSONObject commandJSON,boolean isSource)
	{
	    if(!isSource)
	    {
	        return getListOfRangeinASheet(sheet, commandJSON.optJSONArray("sheetList"), commandJSON.optJSONArray("rangeList"));
	    }
	        
	    return getListOfRangeinASheet(sheet, commandJSON.optJSONArray("srcSheetList"), commandJSON.optJSONArray("srcRangeList"));
	}
	 
	/**
	 * The range array needs at least as many groups as the sheet array, or getJSONArray(i) throws,
	 * while extra range groups are ignored. Each sheet in a group is paired with every range of
	 * that same group. For example, sheets ["a","b"] with ranges [r1,r2] give four Ranges in the
	 * order a-r1, a-r2, b-r1, b-r2.
	 */
	private static List<Range> getListOfRanges(Workbook workbook, JSONArray sheetArray,JSONArray rangeArray)
	{
		if((sheetArray != null) && (!(sheetArray.isEmpty())) && (rangeArray != null) && (!(rangeArray.isEmpty())))
		{
			List<Range> rangeList = new ArrayList<Range> ();
			for(int i=0;i<sheetArray.length();i++)
			{
				JSONArray subSheetArray = sheetArray.getJSONArray(i);
				JSONArray subRangeArray = rangeArray.getJSONArray(i);
				for(int j=0;j<subSheetArray.length();j++)
				{
				    String sheetName = subSheetArray.getString(j);

					for(int k=0;k<subRangeArray.length();k++)
					{
						JSONObject range = subRangeArray.getJSONObject(k);
						// The sheet is resolved through the workbook by its associated name for
						// each range, so one lookup is made per sheet-range pair.
						rangeList.add(new Range(workbook.getSheetByAssociatedName(sheetName),range.getInt("sr"),range.getInt("sc"),range.getInt("er"),range.getInt("ec")));
					}
				}
			}
			return rangeList;
		}
		return null;
	}
	
	/**
	 * Keeps only the pairs whose name equals the given sheet's associated name. The unbraced if on
	 * the next lines governs the whole range loop. When the arrays are present but the sheet is
	 * not listed, the result is an empty list rather than null. A name listed twice in one group
	 * adds its ranges twice.
	 */
	private static List<DataRange> getListOfDataRangeinASheet(Sheet sheet, JSONArray sheetArray,JSONArray rangeArray)
	{
		if((sheetArray != null) && (!(sheetArray.isEmpty())) && (rangeArray != null) && (!(rangeArray.isEmpty())))
		{
		    List<DataRange> dataRangeList = new ArrayList<DataRange> ();
			for(int i=0;i<sheetArray.length();i++)
			{
				JSONArray subSheetArray = sheetArray.getJSONArray(i);
				JSONArray subRangeArray = rangeArray.getJSONArray(i);
				for(int j=0;j<subSheetArray.length();j++)
				{
					String sheetAsn = subSheetArray.getString(j);
					if(sheet.getAssociatedName().equals(sheetAsn))
					for(int k=0;k<subRangeArray.length();k++)
					{
						JSONObject range = subRangeArray.getJSONObject(k);
						int sRow = range.getInt("sr");
						int sCol = range.getInt("sc");
						int eRow = range.getInt("er");
						int eCol = range.getInt("ec");
						dataRangeList.add(new DataRange(sheet.getAssociatedName(), sRow, sCol,eRow,eCol));
					}
				}
			}
			return dataRangeList;
		}
		return null;
	}
	
    /**
     * Same walk as getListOfDataRangeinASheet, but each result is a Range bound to the given Sheet
     * object instead of a name.
     */
    private static List<Range> getListOfRangeinASheet(Sheet sheet, JSONArray sheetArray, JSONArray rangeArray)
    {
        if((sheetArray != null) && (!(sheetArray.isEmpty())) && (rangeArray != null) && (!(rangeArray.isEmpty())))
        {
            List<Range> rangeList = new ArrayList<Range> ();
            for(int i=0;i<sheetArray.length();i++)
            {
                JSONArray subSheetArray = sheetArray.getJSONArray(i);
                JSONArray subRangeArray = rangeArray.getJSONArray(i);
                for(int j=0;j<subSheetArray.length();j++)
                {
                    String sheetAsn = subSheetArray.getString(j);
                    if(sheet.getAssociatedName().equals(sheetAsn))
                        for(int k=0;k<subRangeArray.length();k++)
                        {
                            JSONObject range = subRangeArray.getJSONObject(k);
                            int sRow = range.getInt("sr");
                            int sCol = range.getInt("sc");
                            int eRow = range.getInt("er");
                            int eCol = range.getInt("ec");
                            rangeList.add(new Range(sheet, sRow, sCol,eRow,eCol));
                        }
                }
            }
            return rangeList;
        }
        return null;
    }

	/**
	 * Needs no workbook, because each DataRange keeps the associated name string exactly as
	 * listed.
	 */
	private static List<DataRange> getListOfDataRanges(JSONArray sheetArray,JSONArray rangeArray)
	{
		if((sheetArray != null) && (!(sheetArray.isEmpty())) && (rangeArray != null) && (!(rangeArray.isEmpty())))
		{
			List<DataRange> dataRangeList = new ArrayList<DataRange> ();
			for(int i=0;i<sheetArray.length();i++)
			{
				JSONArray subSheetArray = sheetArray.getJSONArray(i);
				JSONArray subRangeArray = rangeArray.getJSONArray(i);
				for(int j=0;j<subSheetArray.length();j++)
				{
					String sheetAsn = subSheetArray.getString(j);
					for(int k=0;k<subRangeArray.length();k++)
					{
						JSONObject range = subRangeArray.getJSONObject(k);
						int sRow = range.getInt("sr");
						int sCol = range.getInt("sc");
						int eRow = range.getInt("er");
						int eCol = range.getInt("ec");
						// Start/end values are kept as given, as in the other helpers
						dataRangeList.add(new DataRange(sheetAsn, sRow, sCol,eRow,eCol));
					}
				}
			}
			return dataRangeList;
		}
		return null;
	}
	
    /**
     * If any coordinate is -1, nothing is added and the array comes back unchanged, which may
     * still be null. For example, (2, 0, 5, -1) adds nothing.
     */
    public static JSONArray addRangeInJsonArray(JSONArray jsArray,int startIndex,int startCol,int endIndex,int endCol,boolean doPutInFirstSubArray)
    {
        if(!((startIndex==-1)||(startCol==-1)||(endIndex==-1)||(endCol==-1)))
        {
            JSONObject jsobj = new JSONObject();
            jsobj.put("sr", startIndex);
            jsobj.put("sc", startCol);
            jsobj.put("er", endIndex);
            jsobj.put("ec", endCol);
            jsArray=addRangeInJsonArray(jsArray, jsobj, doPutInFirstSubArray);
        }
        
        return jsArray;
    }
     
    /**
     * Callers must use the returned array, since a null input is replaced by a new one. A null or
     * empty range changes nothing. In first-group mode, appending r2 to [[r1]] gives [[r1,r2]]. In
     * the other mode it gives [[r1],[r2]].
     */
    public static JSONArray addRangeInJsonArray(JSONArray jsArray,JSONObject range,boolean doPutInFirstSubArray)
    {
        if(range!=null && !range.isEmpty())
        {
            if(jsArray==null)
            {
                jsArray=new JSONArray();
            }
            
            if(doPutInFirstSubArray)
            {
                // Creates group 0 on demand so the getJSONArray(0) below cannot fail on an empty
                // array.
                if(jsArray.isEmpty())
                {
                    jsArray.put(new JSONArray());
                }
                
                JSONArray subArray = jsArray.getJSONArray(0);
                subArray.put(range);
            }
            else
            {
                JSONArray toPut = new JSONArray();
                toPut.put(range);
                jsArray.put(toPut);
            }
        }
        
        return jsArray;
    }
     
    /**
     * Skips duplicates only in first-group mode. In new-group mode a name is appended as its own
     * group even if it is already present elsewhere.
     */
    @SuppressWarnings("unchecked")
    public static JSONArray addSheetInJsonArray(JSONArray jsArray,String sheetName,boolean doPutInFirstSubArray)
    {
        if(sheetName!=null && !sheetName.isEmpty())
        {
            if(jsArray==null)
            {
                jsArray=new JSONArray();
            }
            if(doPutInFirstSubArray)
            {
                if(jsArray.isEmpty())
                {
                    jsArray.put(new JSONArray());
                }
                JSONArray firstSubArray = jsArray.getJSONArray(0);
                //Avoid adding duplicate sheet by checking before adding
                boolean retVal = false;
                for(int k=0;k<firstSubArray.length();k++)
                {
                    if(sheetName.equals(firstSubArray.getString(k)))
                    {
                        retVal = true;
                        break;
                    }
                }
                if(!retVal)
                {
                    firstSubArray.put(sheetName);   
                }
            }
            else
            {
                JSONArray toPut = new JSONArray();
                toPut.put(sheetName);
                jsArray.put(toPut);
            }
        }
        
        return jsArray;
    }
     
    /**
     * Only the first group is checked. A null array, an empty array or an empty first group all
     * give null.
     */
    public static JSONObject getFirstRangeFromJsonArray(JSONArray jsArray)
    {
       if(jsArray==null||jsArray.isEmpty()||jsArray.getJSONArray(0).isEmpty())
           return null;
           
       return jsArray.getJSONArray(0).getJSONObject(0);
    }
     
    public static String getFirstSheetFromJsonArray(JSONArray jsArray)
    {
        if(jsArray==null||jsArray.isEmpty()||jsArray.getJSONArray(0).isEmpty())
            return null;
            
        return jsArray.getJSONArray(0).getString(0);
    }
     
    /**
     * True only for exactly one group holding exactly one entry. [["a"]] is true, while
     * [["a","b"]] and [["a"],["b"]] are false.
     */
    public static boolean isSingleRangeOrSheet(JSONArray array)
    {
       return (array!=null && array.length()==1 && array.getJSONArray(0)!=null && array.getJSONArray(0).length()==1);
    }

    
    /**
     * Tests each unordered pair once, since j starts at i+1, and stops at the first intersection.
     * Empty or single-element lists give false.
     */
    public static boolean isOverLappingRanges(List<DataRange> ranges)
    {
        for(int i=0;i<ranges.size();i++)
        {
            DataRange range = ranges.get(i);
            for(int j=i+1;j<ranges.size();j++)
            {
                //If an intersection range is found then ranges overlaps
               if(RangeUtil.intersection(range, ranges.get(j))!=null)
                {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Each group is processed on its own, so ranges in different groups are never compared. The
     * output has as many groups as the input.
     */
    public static JSONArray splitOverLappingRanges(JSONArray ranges)
    {
        JSONArray json = new JSONArray();
        for(int i=0;i<ranges.length();i++)
        {
            JSONArray temp = ranges.getJSONArray(i);
            List<DataRange> rangeList = new ArrayList<DataRange>();
            for(int j=0; j<temp.length(); j++)
            {
                JSONObject obj = temp.getJSONObject(j);
                int startRow = obj.getInt("sr");
                int startColIndex = obj.getInt("sc");
                int endRow = obj.getInt("er");
                int endCol = obj.getInt("ec");
                // Every range gets the same name "0#", so ranges within a group differ only by
                // their coordinates.
                DataRange range = new DataRange("0#", startRow, startColIndex, endRow, endCol);
                rangeList.add(range);
            }
            
            // Groups without any overlap keep their ranges in the given order. Only overlapping
            // groups go through splitAndMergeDataRanges.
            if(isOverLappingRanges(rangeList))
            {
                rangeList = RangeUtil.splitAndMergeDataRanges(rangeList);
            }
            
            JSONArray rangeArray = new JSONArray();
            for(DataRange range : rangeList)
            {
                JSONObject rangeJSON = new JSONObject();
                rangeJSON.put("sr", range.getStartRowIndex());
                rangeJSON.put("sc", range.getStartColIndex());
                rangeJSON.put("er", range.getEndRowIndex());
                rangeJSON.put("ec",range.getEndColIndex());
                rangeArray.put(rangeJSON);
            }
            
            json.put(rangeArray);
        }
        
        return json;
    }
    
    /**
     * Expects objects of the form {asn, pos:[{idx, count}]}. For example,
     * [{"asn":"a","pos":[{"idx":3,"count":2}]}] gives {a={3=2}}. A repeated idx keeps its last
     * count, and a repeated asn replaces the whole earlier map.
     */
    public static Map<String, Map<Integer, Integer>> dejsoniseASNToIndexToCount(JSONArray json)
    {
        Map<String, Map<Integer, Integer>> asnToindxToCount = new HashMap<String, Map<Integer,Integer>>();
        for(int i=0; i<json.length(); i++)
        {
            JSONObject obj = json.getJSONObject(i);
            String asn = obj.getString("asn");
            JSONArray position = obj.getJSONArray("pos");
            Map<Integer, Integer> indexToCount = new HashMap<Integer, Integer>();
            for(int j=0; j<position.length(); j++)
            {
                JSONObject jsonObject = position.getJSONObject(j);
                int index = jsonObject.getInt("idx");
                int count = jsonObject.getInt("count");
                indexToCount.put(index, count);
            }
            asnToindxToCount.put(asn, indexToCount);
        }
        
        return asnToindxToCount;
    }
}
