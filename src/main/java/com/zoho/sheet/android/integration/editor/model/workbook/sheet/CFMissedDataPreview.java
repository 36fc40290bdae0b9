package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Per row, a 256-bit set marks one bit per column; the bit for column c is bit c. Rows absent from
 * the map are ignored by setters and read as zero.
 */
public class CFMissedDataPreview
{
    /**
     * The <b>Map</b> value gives us missed data status as <Integer> for specific row <Index>.
     *
     * Example: let's expect row - 0 , COL - 1 -> ERROR occurred
     * Current implementation,   Map<0, 00000010,....11111111>
     */
    Map<Integer, BitSet> cfMap = new HashMap<Integer, BitSet>();

    public CFMissedDataPreview(){
        cfMap = new HashMap<Integer, BitSet>();
    }

    /**
     * initialize CFMissedData object for a range with 0
     * Specify whether the CF status of range is MISSED / NOT
     *
     * @param range instance of RangePreview
     */
    public void init(RangePreview range){
        int startRowIndex = range.getStartRow();
        int endRowIndex = range.getEndRow();
        for(int i=startRowIndex;i<=endRowIndex;i++)
        {
            // A new row starts with all 256 bits clear.
            BitSet binary= new BitSet(256); //All bits start cleared
            //Starting from 0 to 255
            cfMap.put(i,binary);
        }
    }

    /**
     * set CF missed data
     *
     * @param startRowIndex start row index of missed data
     * @param startColIndex start col index of missed data
     * @param endRowIndex end row index of missed data
     * @param endColIndex end col index of missed data
     */
    public void setCfMissed(int startRowIndex, int startColIndex, int endRowIndex, int endColIndex)
    {
        for (int i=startRowIndex; i<=endRowIndex; i++) {
            if(cfMap.containsKey(i)){
                BitSet binary = cfMap.get(i);
                // BitSet.set has an exclusive end, hence the +1 to include endColIndex.
                binary.set(startColIndex, endColIndex+1);
                cfMap.put(i, binary);
            }
        }
    }

    /**
     * get CF missed data
     *
     * @param rowIndex start row index of the range to which missed data is required
     * @param startRowIndex start row index of the range to which missed data is required
     * @param startColumnIndex start column index of the range to which missed data is required
     * @param endRowIndex end row index of the range to which missed data is required
     * @param endColumnIndex end column index of the range to which missed data is required
     */
    public JSONArray getCfMissed(int rowIndex, int startRowIndex, int startColumnIndex, int endRowIndex, int endColumnIndex)
    {
        JSONArray missedData = new JSONArray();
        // Columns are grouped into bytes of 8. For example, columns 3 to 17 cover bytes 0 to 2,
        // giving three numbers.
        int startShiftByte = (startColumnIndex/8);
        int endShiftByte= (endColumnIndex/8);
        for(int i=startShiftByte;i<=endShiftByte;i++) {
            int total=0;
            // A row not in the map yields 0 for every byte.
            if(cfMap.containsKey(rowIndex)) {
                int value = convertBitSetToInteger(cfMap.get(rowIndex), (i)*8 , (i+1)*8 -1);
                total+=value;
            }
            missedData.put(total);
        }
        return missedData;
    }

    /**
     * convert 8-bit to number
     * startIndex and endIndex should involve same byte
     *
     * @param binaryArray Given  dummy Bit set is passed to binaryArray argument
     * @param startIndex start index of calculation
     * @param endIndex end index of calculation
     * @return number converted from binary
     */
    private int convertBitSetToInteger(BitSet binaryArray, int startIndex, int endIndex) {
        int total = 0;
        for (int i = startIndex; i <= endIndex; i++) {
           if (binaryArray.get(i)) {
                // Within a byte the lowest column is the most significant bit. For example, if
                // only column 9 is set, byte 1 gives 2^(8-1-1) = 64, and a full byte gives 255.
                int pow = 8 - (i % 8)-1;
                total += (int) Math.pow(2d,(double)pow);
            }
        }
        return total;
    }

    /**
     * Mark range as faulty (error in CF)
     *
     * @param startRowIndex start row index
     * @param startColIndex start col index
     * @param endRowIndex end row index
     * @param endColIndex end col index
     */
    public void setRangeFaulty(int startRowIndex,int startColIndex,int endRowIndex,int endColIndex){
        for (int i=startRowIndex;i<=endRowIndex;i++){
            if (cfMap.containsKey(i)){
                // Clearing uses an exclusive end, hence the +1.
                cfMap.get(i).clear(startColIndex,endColIndex+1);
            }
        }
    }

    /**
     * mark the given cell as faulty
     *
     * @param rowIndex row index of the cell
     * @param colIndex col index of the cell
     */
    public void setCellFaulty(int rowIndex,int colIndex){
        setRangeFaulty(rowIndex,colIndex,rowIndex,colIndex);
    }

    // Below API are called while inserting/deleting rows and columns..

    /**
     * initialize the rows to which they are added already
     * pass the list of newly added Rows (called after inserting)
     *
     * @param addedList List of rows added
     */
    public void insertRow(List<RangePreview<Object>>addedList){
        for (int i=0;i<addedList.size();i++){
            RangePreview<Object> range = addedList.get(i);
            for(int j=range.getStartRow();j<=range.getEndRow();j++){
                // Rows already tracked are left unchanged; new rows start with all 256 bits set,
                // not cleared as in init.
                if(!cfMap.containsKey(j)){
                    BitSet binary = new BitSet(256);
                    binary.set(0,256);
                    cfMap.put(j,binary);
                }
            }
        }
    }

    /**
     * remove the range delete row
     *
     * @param deletedList list of rows deleted
     */
    public void deleteRow(List<RangePreview<Object>>deletedList){
        List<Integer>rowIndexes = new ArrayList<>();
        for (int i=0;i<deletedList.size();i++){
            RangePreview<Object> range = deletedList.get(i);
            for(int j=range.getStartRow();j<=range.getEndRow();j++){
                // The list keeps growing and is removed again for each row; removing an absent key
                // does nothing, so repeats have no extra effect.
                rowIndexes.add(j);
                removeCFRow(rowIndexes);
            }
        }
    }

    /**
     * remove the range delete row
     *
     * @param rowIndexes list of rows deleted
     */
    private void removeCFRow(List<Integer>rowIndexes){
        for(int i : rowIndexes) {
            if (cfMap.containsKey(i)) {
                cfMap.remove(i);
            }
        }
    }

    /**
     * insert a new column
     *
     * @param addedList list of added rows
     */
    public void insertColumn(List<RangePreview<Object>> addedList){
        for (int i=0;i<addedList.size();i++){
            RangePreview<Object> range = addedList.get(i);
            for(int j=range.getStartRow();j<=range.getEndRow();j++){
                if(cfMap.containsKey(j)){
                    BitSet binary = cfMap.get(j);
                    binary.set(range.getStartCol(),range.getEndCol()+1);
                }
            }
        }
    }

    /**
     * delete the corresponding col from Range
     *
     * @param deletedList list of removed rows
     */
    public void deleteColumn(List<RangePreview<Object>> deletedList){
        for (int i=0;i<deletedList.size();i++){
            RangePreview<Object> range = deletedList.get(i);
            for(int j=range.getStartRow();j<=range.getEndRow();j++){
                if(cfMap.containsKey(j)){
                    BitSet binary = cfMap.get(j);
                    // Only the given columns stay set in the row; every bit before and after them
                    // is cleared.
                    binary.set(range.getStartCol(),range.getEndCol()+1);
                    if (range.getStartCol()>0)
                        binary.clear(0, range.getStartCol());
                    // size() is the BitSet's capacity in bits, at least 256 here, so this clears
                    // through the end.
                    if (range.getEndCol()<binary.size())
                        binary.clear(range.getEndCol()+1, binary.size());
                }
            }
        }
    }

    /**
     * check if range has missed conditional format
     *
     * @param startRowIndex start row index of range
     * @param startColIndex start col index of range
     * @param endRowIndex   end row index of range
     * @param endColIndex   end col index of range
     * @return boolean specify if the range contains missed conditional format
     */
    public boolean getMissedStatus(int startRowIndex,int startColIndex,int endRowIndex,int endColIndex){
        for (int i=startRowIndex;i<=endRowIndex;i++){
            JSONArray cfMissedData = getCfMissed(i,startRowIndex,startColIndex,endRowIndex,endColIndex);
            if(cfMissedData == null)
                return false;
            else{
                try {
                    if(cfMissedData.length()<=0)
                        return false;
                    // Only the first byte of each row is checked; the row counts only if all 8 of
                    // those bits are set, meaning 255.
                    if (cfMissedData.getInt(0)!=255)
                        return false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // An empty row range, with start greater than end, returns true.
        return true;
    }
}
