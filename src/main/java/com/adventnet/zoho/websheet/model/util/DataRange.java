/*
 * Describes a rectangular block of cells on one named sheet by inclusive start and end row and
 * column indexes, and answers geometric questions about it: whether it overlaps another block,
 * whether a cell lies inside it, its size, and whether it is a single cell. The constructor sets
 * every field through the public setters, so the fields are mutable after creation. Equality and
 * hashing are value-based over all five fields, so two instances covering the same cells on the
 * same sheet compare equal and can be used as map keys.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DataRange implements Cloneable{
    public static Logger logger = Logger.getLogger(DataRange.class.getName());
    
    private int startRowIndex;
    private int startColIndex;
    
    private int endRowIndex;
    private int endColIndex;
    
    /**
     * Sheet the indexes refer to; the overlap, membership and typed equals checks call equals on
     * it, so those checks expect it to be non-null.
     */
    private String associatedSheetName; 
    
    public DataRange(String associatedSheetName,int startRow,int startCol, int endRow, int endCol){
        setAssociatedSheetName(associatedSheetName);
        setStartRowIndex(startRow);
        setStartColIndex(startCol);
        setEndRowIndex(endRow);
        setEndColIndex(endCol);
    }

    public int getStartRowIndex() {
        return startRowIndex;
    }

    public void setStartRowIndex(int startRowIndex) {
        this.startRowIndex = startRowIndex;
    }

    public int getStartColIndex() {
        return startColIndex;
    }

    public void setStartColIndex(int startColIndex) {
        this.startColIndex = startColIndex;
    }

    public int getEndRowIndex() {
        return endRowIndex;
    }

    public void setEndRowIndex(int endRowIndex) {
        this.endRowIndex = endRowIndex;
    }

    public int getEndColIndex() {
        return endColIndex;
    }

    public void setEndColIndex(int endColIndex) {
        this.endColIndex = endColIndex;
    }

    public String getAssociatedSheetName() {
        return associatedSheetName;
    }

    public void setAssociatedSheetName(String associatedSheetName) {
        this.associatedSheetName = associatedSheetName;
    }
    /**
     * Returns true when both blocks are on the same sheet and overlap by at least one cell; each
     * axis is checked as a closed-interval overlap (start of one no greater than end of the other,
     * both ways), e.g. rows 2..5 against rows 5..8 gives 2<=8 and 5>=5, so blocks that only share
     * their edge row still count.
     */
    public boolean isInRange(DataRange dataRange){
        /// *------/ 
        //     /-------*
        if(associatedSheetName.equals(dataRange.getAssociatedSheetName()) &&
                    ((this.startRowIndex <= dataRange.endRowIndex) && (this.endRowIndex >= dataRange.startRowIndex)) && 
                                ((this.startColIndex <= dataRange.endColIndex) && (this.endColIndex >= dataRange.startColIndex)) ){
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return associatedSheetName+" : "+startRowIndex + " : "+startColIndex + " : " + endRowIndex + " : " + endColIndex;
    }
    /**
     * Bounds are inclusive, so one is added: rows 3..5 give 5-3+1 = 3.
     */
    public int getRowSize(){
        return getEndRowIndex()-startRowIndex+1;
    }
    public int getColSize(){
        return getEndColIndex()-getStartColIndex()+1;
    }
    /**
     * Inclusive on all four edges and requires the same sheet name; the passed sheetName must be
     * non-null because equals is called on it.
     */
    public boolean isMember(String sheetName, int rowIndex,int colIndex){
        return sheetName.equals(getAssociatedSheetName()) && rowIndex >= getStartRowIndex() && rowIndex <= getEndRowIndex() && colIndex >= getStartColIndex() && colIndex <= getEndColIndex();
    }
    public boolean isCell(){
        return startRowIndex == endRowIndex && startColIndex == endColIndex;
    }
    /**
     * Overload taking a DataRange, chosen at compile time when the argument's static type is
     * DataRange; collections use the Object version below instead.
     */
    public boolean equals(DataRange rg){
        return rg != null && associatedSheetName.equals(rg.associatedSheetName) && startRowIndex == rg.startRowIndex && startColIndex == rg.startColIndex && endRowIndex == rg.endRowIndex && endColIndex == rg.endColIndex;
    }
    @Override
    public int hashCode() {
        // Mixes the same five fields that equals(Object) compares, so equal ranges always hash
        // alike; a null sheet name contributes 0.
        int hash = 7;
        hash = 17 * hash + this.startRowIndex;
        hash = 17 * hash + this.startColIndex;
        hash = 17 * hash + this.endRowIndex;
        hash = 17 * hash + this.endColIndex;
        hash = 17 * hash + (this.associatedSheetName != null ? this.associatedSheetName.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }
        // Exact class match rather than instanceof, so a subclass instance never equals a plain
        // DataRange.
        if(DataRange.class != obj.getClass()){
            return false;
        }
        DataRange other = (DataRange)obj;
        if(this.startRowIndex != other.startRowIndex){
            return false;
        }
        if(this.startColIndex != other.startColIndex){
            return false;
        }
        if(this.endRowIndex != other.endRowIndex){
            return false;
        }
        if(this.endColIndex != other.endColIndex){
            return false;
        }
        if(this.associatedSheetName == null ? other.associatedSheetName != null : !this.associatedSheetName.equals(other.associatedSheetName)){
            return false;
        }
        return true;
    }
    @Override
    public DataRange clone(){
        try {
            return (DataRange)super.clone();
        } catch (Exception ex) {
            logger.log(Level.WARNING,"Error while cloning",ex);
            ex.printStackTrace();
        }
        return null;
    }
}
