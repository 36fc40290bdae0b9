/*
 * Describes a block of cells as two lists of row and column indexes, where the first and last
 * entries give the bounds. intersect and isEquals compare only those bounds, while intersectArea
 * works on the full lists to build the shared block. Both lists must be non-empty before a bound
 * getter is called, because get on an empty list throws.
 */
package com.adventnet.zoho.websheet.model.response.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Area {
	
	ArrayList<Integer> row = null;
    ArrayList<Integer> col = null;
    
    Area(){
    	row = new ArrayList<>();
    	col = new ArrayList<>();
    }

    Area (ArrayList<Integer> row, ArrayList<Integer> col) {

        this.row = row;
        this.col = col;
    }

    public  int getStartRow() {
    	Integer value = row.get(0);
        return value;
    }

    public int getStartCol(){
    	Integer value = col.get(0);
        return value;
    }

    public int getEndRow() {
    	Integer value = row.get(row.size()-1);
        return value;
    }

    public int getEndCol() {
    	Integer value = col.get(col.size()-1);
        return value;
    }
    
    ArrayList<Integer> getRow(){
    	return row;
    }
    
    ArrayList<Integer> getCol(){
    	return col;
    }
    
    /**
     * Tests closed-interval overlap on both axes. Rows 1-3 and 3-5 overlap at row 3, while rows
     * 1-3 and 4-6 do not.
     */
    boolean intersect(Area anotherArea){
    	return (this.getEndRow()>= anotherArea.getStartRow()&& anotherArea.getEndRow()>= this.getStartRow()  &&
    			this.getEndCol()>= anotherArea.getStartCol()&& anotherArea.getEndCol()>= this.getStartCol());  
    }
    
    boolean isEquals(Area anotherArea){
    	return (this.getStartRow()== anotherArea.getStartRow()&& anotherArea.getEndRow()== this.getEndRow()  &&
    			this.getEndCol()== anotherArea.getEndCol()&& anotherArea.getStartCol()== this.getStartCol());  
    }
    
    /**
     * Keeps each index that appears more than once in the combined lists. For rows [1,2,3] and
     * [2,3,4] this gives [2,3]. The sets have no order, so the results are sorted to make the
     * first and last entries the bounds again. With no shared index, a list comes back empty.
     */
    Area intersectArea(Area anotherArea)
    {
    	ArrayList<Integer> row1 = new ArrayList<>(anotherArea.getRow());
    	row1.addAll(this.getRow());
    	Set<Integer> duplicate1 = new HashSet<> ();
		Set<Integer> newSet1 = new HashSet<> ();
		for (Integer temp : row1) {
			if (!newSet1.add(temp)) {
				duplicate1.add(temp);
			}
		}
		ArrayList<Integer> col1 = new ArrayList<>(this.getCol());
		col1.addAll(anotherArea.getCol());
		Set<Integer> duplicate = new HashSet<> ();
		Set<Integer> newSet = new HashSet<> ();
		for (Integer temp : col1) {
			if (!newSet.add(temp)) {
				duplicate.add(temp);
			}
		}
		row1 =new ArrayList<>(duplicate1);
		col1 =new ArrayList<>(duplicate);
		Collections.sort(row1);
		Collections.sort(col1);
		Area newArea = new Area (row1,col1);
		return (newArea);	
    }
    
     @Override
     public String toString() {
        String area ="rowInfo ::  "+this.row.toString() +"Column Info ::  "+this.col.toString();
        return area;
    }
}
