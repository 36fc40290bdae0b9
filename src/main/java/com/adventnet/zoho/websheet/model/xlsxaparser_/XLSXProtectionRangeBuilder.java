package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;

import java.util.ArrayList;
import java.util.List;

/*
 * The main objective of this class is to get the locked ranges, which are to be given as protectionRanges in ODS.
 * 
 * Scenario 1:
 * In the sheet, using row locks (<row r="5" customFormat="1" ht="23.25" customHeight="1"/>) and the ranges those are to be locked
 * (<sheetProtection sheet="true" sort="0" autoFilter="0"/>),
 * the ranges are built.
 * 
 * Scenario 2:
 * In the sheet, using column locks (<col min="1" max="1" width="27.140625" style="0" customWidth="1"/>)
 * and the ranges those are to be locked (<sheetProtection sheet="true" sort="0" autoFilter="0"/>),
 * the ranges are built.
 * 
 * Logic: Inheritlock plays a major role, in taking a decision to finalize protection ranges, so collect row and cols those do not have inherit lock property
 * anywhere.
 * 
 * Scenario 3:
 * In the sheet, using cell locks and ranges those are to be locked (<sheetProtection sheet="true" sort="0" autoFilter="0"/>);
 * the ranges are built.
 * 
 * Note: Use rowspan in this case, which is true for scenario 1, scenario 2.
 * 
 * Scenario 4:
 * In the sheet, using row locks and column locks, also with ranges those are to be locked (<sheetProtection sheet="true" sort="0" autoFilter="0"/>),
 * the ranges are built.
 * 
 * Scenario 5:
 * In the sheet, using all the above combinations of locks, along with ranges those are to be locked (<sheetProtection sheet="true" sort="0" autoFilter="0"/>), 
 * the ranges are built.
 * 
 * */

class XLSXProtectionRangeBuilder {
	
	/**
	 * The row and column limits size every lock table and act as the "empty" sentinel for belt and
	 * used-area minimums; any index at or above them throws when stored.
	 */
	private static final int MAX_ROW_COUNT = 65536;
	private static final int MAX_COLUMN_COUNT = 256;
	
	/**
	 * Lock values used throughout: -1 locked, 1 not locked, 0 not set, so the cell falls back to
	 * its row, then its column.
	 */
	private int[] colsLockPpt = new int[MAX_COLUMN_COUNT];
	private int[] rowsLockPpt = new int[MAX_ROW_COUNT];
	private int[][] cellsLockPpt = new int[MAX_ROW_COUNT][MAX_COLUMN_COUNT];
	/**
	 * Belts are held as [min, max] over rows; {MAX_ROW_COUNT, -1} means no row was seen yet, so
	 * the first extend call sets both ends to that index.
	 */
	private final int[] lockedHtlBelt = new int[] {MAX_ROW_COUNT, -1};
	/**
	 * Cloned so the locked and not locked row belts start equal but never share one array.
	 */
	private final int[] notLockedHtlBelt = lockedHtlBelt.clone();
	private final int[] lockedVtlBelt = new int[] {MAX_COLUMN_COUNT, -1};
	private final int[] notLockedVtlBelt = lockedVtlBelt.clone();
	/**
	 * Used area is {minRow, minCol, maxRow, maxCol} over cells whose own lock differs from what
	 * they inherit; it starts inverted so it stays empty until such a cell arrives.
	 */
	private final int[] usedArea = new int[] {MAX_ROW_COUNT, MAX_COLUMN_COUNT, -1, -1};
	private List<Range> lockedRanges =new ArrayList<>();

	
	/**
	 * One run of rows or columns along an axis with its lock type; only start and end matter, and
	 * a belt with start above end yields no range.
	 */
	private static class Belt {
		/*
		 * belt indexes represents the rows or cols involved in the span, 0-based index.
		 * if start index and end index are equal, it is a just a line, there should be no case, where the 'a' should be 
		 * greater than 'b' in following instance Belt(a, b), but if some failure arises, which forms such instance, an assumption 
		 * is to be made that the no locked range is obtainable in this scenario.
		 * [a(start index), b(end index)]
		 * */
		private int[] beltIndexes;
		/* type -1 means locked belt
		 * type 0 is a free belt.
		 * type 1 is not a locked belt.
		 * */
		private int type;
	}
	
	XLSXProtectionRangeBuilder(){
	
	}

	/**
	 * Only the two ends widen the column belt; as belts keep only min and max, the columns between
	 * are covered anyway.
	 */
	void addColsLockPpt(int startColIndex, int endColIndex, int lockVal) {
		extendVtlBelt(startColIndex, lockVal);
		extendVtlBelt(endColIndex, lockVal);
		
		for(int i = startColIndex; i <= endColIndex; i++) {
			colsLockPpt[i] = lockVal;
		}
		
	}

	void addRowLockPpt(int rowIndex, int lockVal) {
		extendHtlBelt(rowIndex, lockVal);
		rowsLockPpt[rowIndex] = lockVal;
	}
	
	//Index should be zero based only.
	void addCellLockPpt(int rowIndex, int colIndex, int lockVal) {
		// A cell that just repeats its row lock, or its column lock when the row has none, is
		// skipped, so the used area grows only for cells that override what they inherit.
		if (!isCellLockStatusEqualsInheritLockStatus(rowIndex, colIndex, lockVal)) {
			extendHtlUsedArea(rowIndex);
			extendVtlUsedArea(colIndex);
			cellsLockPpt[rowIndex][colIndex] = lockVal;
		}
	}
	
	/**
	 * True only when no row, column or overriding cell lock was recorded, so every bound still
	 * holds its sentinel.
	 */
	boolean isEntireSheetLocked() {
		boolean isVtlMinUsedAreaEmpty = usedArea[1] == MAX_COLUMN_COUNT;
		boolean isHtlMinUsedAreaEmpty = usedArea[0] == MAX_ROW_COUNT;
		boolean isVtlMaxUsedAreaEmpty = usedArea[3] == -1;
		boolean isHtlMaxUsedAreaEmpty = usedArea[2] == -1;
		
		boolean isLockedHtlBeltEmpty = (lockedHtlBelt[0] == MAX_ROW_COUNT && lockedHtlBelt[1] == -1);
		boolean isLockedVtlBeltEmpty = (lockedVtlBelt[0] == MAX_COLUMN_COUNT && lockedVtlBelt[1] == -1);
		boolean isNotLockedHtlBeltEmpty = (notLockedHtlBelt[0] == MAX_ROW_COUNT && notLockedHtlBelt[1] == -1);
		boolean isNotLockedVtlBeltEmpty = (notLockedVtlBelt[0] == MAX_COLUMN_COUNT && notLockedVtlBelt[1] == -1);

		return isLockedHtlBeltEmpty && isLockedVtlBeltEmpty && isNotLockedHtlBeltEmpty && isNotLockedVtlBeltEmpty
				&& isVtlMinUsedAreaEmpty && isHtlMinUsedAreaEmpty && isHtlMaxUsedAreaEmpty && isVtlMaxUsedAreaEmpty;
	}
	
	/**
	 * Rows and columns are each split into belts, every row belt is paired with every column belt,
	 * and each pair outside the used area becomes ranges by its types; the used area is scanned
	 * cell by cell last.
	 */
	List<Range> getLockedRanges(Sheet sheet) {
		List<Belt> htlBelts = buildBelts(lockedHtlBelt, notLockedHtlBelt, 0, MAX_ROW_COUNT-1);
		
		/*
		 * The purpose of following code is to check whether the used area start lines as well as endlines does overlap the belt
		 * lines, hence if it does, add those lines as belt lines, which will make be useful to filter out if there are non-locked 
		 * areas in between the usedarea.
		 */
		
		//Whether htl of used area is in between belt lines made for belt creation.
		if (isLineInBetween(0, MAX_ROW_COUNT-1, usedArea[0])
				&& isLineInBetween(0, MAX_ROW_COUNT-1, usedArea[2])) {
			addBelt(htlBelts, usedArea[0], false);
			addBelt(htlBelts, usedArea[2], true);
		}
		
		List<Belt> vtlBelts = buildBelts(lockedVtlBelt, notLockedVtlBelt, 0, MAX_COLUMN_COUNT-1);
		
		//Whether vtl of used area is in between belt lines made for belt creation.
		if (isLineInBetween(0, MAX_COLUMN_COUNT-1, usedArea[1])
				&& isLineInBetween(0, MAX_COLUMN_COUNT-1, usedArea[3])) {
			addBelt(vtlBelts, usedArea[1], false);
			addBelt(vtlBelts, usedArea[3], true);
		}
		
		for(Belt htlBelt : htlBelts) {
			for (Belt vtlBelt : vtlBelts) {
				int[] locRange = new int[] { htlBelt.beltIndexes[0], vtlBelt.beltIndexes[0],
						htlBelt.beltIndexes[1], vtlBelt.beltIndexes[1] };
				
				//If the area is not enclosed inside used area, add locked range.
				if(!isAreaEnclosed(locRange, usedArea)) {
					// A locked row belt locks its whole block whatever the column belt says,
					// matching a row lock taking precedence over a column lock.
					if(htlBelt.type ==-1) {
						lockedRanges.add(new Range(sheet,locRange[0], locRange[1], locRange[2], locRange[3]));
					}else if(htlBelt.type == 0) {
						if(vtlBelt.type == 0 || vtlBelt.type == -1) {
							lockedRanges.add(new Range(sheet, locRange[0], locRange[1], locRange[2], locRange[3]));
						}else if (vtlBelt.type == 1) {
							//Belts those are not locked, like rows those are not locked.
							int rowSpan = locRange[2]-locRange[0]+1;
							// Rows with no lock of their own inherit column locks, so only the
							// locked or unset columns of this block are added.
							addLockedRangesOfVtlBlts(sheet, locRange[0], locRange[1], locRange[3], rowSpan);
						}
					}else if (htlBelt.type == 1) {
						addLockedRangesOfFreeArea(sheet, locRange[0], locRange[1], locRange[2], locRange[3]);
					}
				}
				// Runs after every pair, so only the last two ranges merge: two blocks on the same
				// rows whose columns touch become one, e.g. columns 0-2 and 3-5 become 0-5.
				mergeAdjacentRanges();
			}
		}
			
			//Check the used area, and add ranges, for cells those are locked, ignore free area.
			addLockedRangesOfUsedArea(sheet);
		return lockedRanges; 
	}

	private void mergeAdjacentRanges() {
		/*
		 * Merges the last two ranges into one, when they have the same start row and end row
		 * and their columns are adjacent.
		 */
		if(lockedRanges.size() > 1) {
			Range last = lockedRanges.get(lockedRanges.size()-1);
			Range secondlast = lockedRanges.get(lockedRanges.size()-2);
			boolean isColAdjacent = (secondlast.getEndColIndex()+1 == last.getStartColIndex());
			boolean isStartRowMatch = last.getStartRowIndex() == secondlast.getStartRowIndex();
			boolean isEndRowMatch = last.getEndRowIndex() == secondlast.getEndRowIndex();
			if (isColAdjacent && isStartRowMatch && isEndRowMatch) {
				Range range = new Range(secondlast.getSheet(), secondlast.getStartRowIndex(), 
						secondlast.getStartColIndex(), secondlast.getEndRowIndex(), last.getEndColIndex());
				//Remove two elements
				lockedRanges.remove(lockedRanges.size()-1);
				lockedRanges.remove(lockedRanges.size()-1);
				
				lockedRanges.add(range);
			}
		}
	}
	
	/**
	 * Ranges are {startRow, startCol, endRow, endCol}; an inverted range1 is never enclosed.
	 */
	private boolean isAreaEnclosed(int[] range1, int[] range2) {
		return (range1[2] <= range2[2]) && (range1[0] >= range2[0]) && (range1[3] <= range2[3]) && (range1[1] >= range2[1])
				&& (range1[2] >= range1[0]) && (range1[3] >= range1[1]);
	}
	
	private boolean isBeltEnclosed(int[] belt1, int[] belt2) {
		// True when belt2 is non-empty and lies within belt1; with belt1 as the whole axis this
		// also rejects an unset belt such as {MAX_ROW_COUNT, -1}.
		return (belt1[0] <= belt1[1]) && (belt1[1] >= belt2[1]) && (belt1[0] <= belt2[0]) && (belt2[0] <= belt2[1]);
	}
	
	private boolean isBeltOverlap(int[] belt1, int[] belt2) {
		return belt1[1] > belt2[0] && belt2[1] > belt1[0];
	}
	
	private boolean isFirstBeltOnTop(int[] belt1, int[] belt2) {
		return belt1[0] < belt2[0];
	}
	
	/**
	 * Splits the belt holding insertIndex so that index becomes a belt edge: top keeps it as the
	 * end of the upper part, otherwise as the start of the lower part; both parts keep the old
	 * type.
	 */
	private void addBelt(List<Belt> belts, int insertIndex, boolean top) {
		for(int i=0; i< belts.size(); i++) {
			Belt belt = belts.get(i);
			boolean beltStartsAtIndex = belt.beltIndexes[0] == insertIndex;
			boolean beltEndAtIndex = belt.beltIndexes[1] == insertIndex;
			boolean isBeltMoreThanIndex = belt.beltIndexes[0] < insertIndex && belt.beltIndexes[1] > insertIndex;
			if (isBeltMoreThanIndex) {
				Belt belt1 = new Belt();
				belt1.type = belt.type;
				if(top) {
					belt1.beltIndexes = new int[] {belt.beltIndexes[0], insertIndex};
					belt.beltIndexes[0] = insertIndex+1;
					belts.add(i, belt1);
				}else {
					belt1.beltIndexes = new int[] {insertIndex, belt.beltIndexes[1]};
					belt.beltIndexes[1] = insertIndex - 1;
					belts.add(i+1, belt1);
				}
				break;
			}else if (beltStartsAtIndex && beltEndAtIndex) {
				break;
			}else {
				// When the index is already an edge it is peeled off as its own one-line belt,
				// e.g. belt 4-9 at index 4 gives 4-4 and 5-9.
				if (beltStartsAtIndex) {
					Belt b = new Belt();
					b.beltIndexes = new int[] {insertIndex, insertIndex};
					b.type = belt.type;
					belt.beltIndexes[0] = insertIndex+1;
					belts.add(i, b);
					break;
				}else if (beltEndAtIndex) {
					Belt b = new Belt();
					b.beltIndexes = new int[] {insertIndex, insertIndex};
					b.type = belt.type;
					belt.beltIndexes[1] = insertIndex - 1;
					belts.add(i+1, b);
					break;
				}
			}
		}
	}

	/**
	 * Fills the axis around one belt with free belts (type 0) before and after it, in axis order.
	 */
	private List<Belt> getBelts(int[] belt, int[] axis, int type) {
		List<Belt> list = new ArrayList<>();
		boolean isAxisAtStart = belt[0] == axis[0];
		boolean isAxisAtEnd = belt[1] == axis[1];
		
		Belt notLockedBelt = new Belt();
		notLockedBelt.type = type;
		notLockedBelt.beltIndexes = belt;
		
		if (isAxisAtStart && isAxisAtEnd) {
			list.add(notLockedBelt);
		}else if(isAxisAtStart && (isAxisAtEnd == false)) {
			list.add(notLockedBelt);
			Belt belt1 = new Belt();
			belt1.type = 0;
			belt1.beltIndexes = new int[] {belt[1]+1, axis[1]};
			list.add(belt1);
		}else if (!isAxisAtStart && isAxisAtEnd) {
			Belt belt1 = new Belt();
			belt1.type = 0;
			belt1.beltIndexes = new int[] {axis[0], belt[0]-1};
			list.add(belt1);
			
			list.add(notLockedBelt);
		}else {
			Belt belt1 = new Belt();
			belt1.type = 0;
			belt1.beltIndexes = new int[] {axis[0], belt[0]-1};
			list.add(belt1);
			
			list.add(notLockedBelt);
			
			Belt belt2 = new Belt();
			belt2.type = 0;
			belt2.beltIndexes = new int[] {belt[1]+1, axis[1]};
			list.add(belt2);
		}
		
		return list;
	}
	
	/*
	 * Splits the axis [min, max] into locked, not locked and free belts, based on the locked belt
	 * and the not locked belt.
	 * */
	private List<Belt> buildBelts(int[] lb, int[] nlb, int min, int max){
		List<Belt> list = new ArrayList<>();
		boolean isLockedBeltEnclosed = isBeltEnclosed(new int[] {min, max}, lb);
		boolean isNotLockedBeltEnclosed = isBeltEnclosed(new int[] {min, max}, nlb);
		if(isLockedBeltEnclosed && isNotLockedBeltEnclosed) {
			if(isBeltOverlap(lb, nlb)) {
				boolean isLbAtTop = isFirstBeltOnTop(lb, nlb);
				boolean isNLbAtTop = isFirstBeltOnTop(nlb, lb);
				
				boolean isNLBBeltEnclosed = isBeltEnclosed(nlb, lb);
				boolean isLBBeltEnclosed = isBeltEnclosed(lb, nlb);
				
				boolean addStart = false;
				boolean addEnd = false;
				
				int commonStart = Math.min(lb[0], nlb[0]);
				int commonEnd = Math.max(lb[1], nlb[1]);;
				
				if (isNLBBeltEnclosed) {
					Belt notlockedbelt = new Belt();
					notlockedbelt.type = 1;
					notlockedbelt.beltIndexes = nlb;
					list.add(notlockedbelt);
					addStart = nlb[0] != min;
					addEnd = nlb[1] == max ? false : true;
				}else if (isLBBeltEnclosed) {
					Belt lockedBelt1 = new Belt();
					lockedBelt1.type = -1;
					lockedBelt1.beltIndexes = new int[] {lb[0], nlb[0]-1};
					
					Belt notLockedBelt = new Belt();
					notLockedBelt.type = 1;
					notLockedBelt.beltIndexes = nlb;
					
					Belt lockedBelt2 = new Belt();
					lockedBelt2.type = -1;
					lockedBelt2.beltIndexes = new int[] {nlb[1]+1, lb[1]};
					
					list.add(lockedBelt1);
					list.add(notLockedBelt);
					list.add(lockedBelt2);
					
					addStart = lb[0] != min;
					addEnd = lb[1] == max ? false : true;
				}else if(isLbAtTop) {
					Belt lockedBelt = new Belt();
					lockedBelt.type = -1;
					lockedBelt.beltIndexes = new int[] {lb[0], nlb[0]-1};
					
					Belt notLockedBelt = new Belt();
					notLockedBelt.type = 1;
					notLockedBelt.beltIndexes = new int[] {lb[1]+1, nlb[1]};
					
					list.add(lockedBelt);
					list.add(notLockedBelt);
					
					addStart = lb[0] != min;
					addEnd = nlb[1] == max ? false : true;
				}else if(isNLbAtTop){
					Belt notLockedBelt = new Belt();
					notLockedBelt.type = 1;
					notLockedBelt.beltIndexes = new int[] {nlb[0], lb[0]-1};
					
					Belt lockedBelt = new Belt();
					lockedBelt.type = -1;
					lockedBelt.beltIndexes = new int[] {nlb[1]+1, lb[1]};
					
					list.add(notLockedBelt);
					list.add(lockedBelt);
					
					addStart = nlb[0] != min;
					addEnd = lb[1] == max ? false : true;
				}
				
				if (addStart) {
					Belt belt = new Belt();
					belt.type = 0;
					belt.beltIndexes = new int[] {min, commonStart-1};
					list.add(0, belt);
				}
				if (addEnd) {
					Belt belt = new Belt();
					belt.type = 0;
					belt.beltIndexes = new int[] {commonEnd+1, max};
					list.add(belt);
				}
			} else {
				boolean isLbAtTop = isFirstBeltOnTop(lb, nlb);
				Belt lockedBelt = new Belt();
				lockedBelt.type = -1;
				lockedBelt.beltIndexes = lb;
				
				Belt notLockedBelt = new Belt();
				notLockedBelt.type = 1;
				notLockedBelt.beltIndexes = nlb;
				
				boolean addBelt1 = false;
				boolean addBelt2 = false;
				boolean addBelt3 = false;
				
				//One is locked and other is not locked , both are not overlap.
				if (isLbAtTop) {
					list.add(lockedBelt);
					list.add(notLockedBelt);
					addBelt1 = lb[0] != min;
					addBelt2 = nlb[1] != max;
					addBelt3 = !(lb[1] + 1 == nlb[0]);
				}else {
					list.add(notLockedBelt);
					list.add(lockedBelt);
					addBelt1 = nlb[0] != min;
					addBelt2 = lb[1] != max;
					addBelt3 = !(nlb[1]+1 == lb[0]);
				}
				
				
				if (addBelt1) {
					Belt belt1 = new Belt();
					belt1.type = 0;
					if (isLbAtTop) {
						belt1.beltIndexes = new int[] { min, lb[0]-1 };
					}else {
						belt1.beltIndexes = new int[] { min, nlb[0]-1};
					}
					list.add(0, belt1);
				}
				
				if (addBelt2) {
					Belt belt3 = new Belt();
					belt3.type = 0;
					if (isLbAtTop) {
						belt3.beltIndexes = new int[] { nlb[1] + 1, max };
					}else {
						belt3.beltIndexes = new int[] { lb[1]+1, max};
					}
					list.add(belt3);
				}
				
				if (addBelt3) {
					Belt belt2 = new Belt();
					belt2.type = 0;
					if (isLbAtTop) {
						belt2.beltIndexes = new int[] { lb[1]+1, nlb[0]-1 };
					}else {
						belt2.beltIndexes = new int[] { nlb[1]+1, lb[0]-1};
					}
					list.add(addBelt1 ? 2 : 1, belt2);
				}
			}
		}else if(isLockedBeltEnclosed){
			List<Belt> blocks = getBelts(lb, new int[] {min, max}, -1);
			list.addAll(blocks);
		}else if (isNotLockedBeltEnclosed){
			List<Belt> blocks = getBelts(nlb, new int[] {min, max}, 1);
			list.addAll(blocks);
		}else {
			Belt belt = new Belt();
			belt.beltIndexes = new int[] {min, max};
			belt.type = 0;
			list.add(belt);
		}
		return list;
	}


	private void extendVtlUsedArea(int index) {
		usedArea[1] = Math.min(usedArea[1], index);
		usedArea[3] = Math.max(usedArea[3], index);
	}
	
	private void extendHtlUsedArea(int index) {
		usedArea[0] = Math.min(usedArea[0], index);
		usedArea[2] = Math.max(usedArea[2], index);
	}
	
	private void extendVtlBelt(int index, int lockVal) {
		if(lockVal == -1) {
			lockedVtlBelt[0] = Math.min(lockedVtlBelt[0], index);
			lockedVtlBelt[1] = Math.max(lockedVtlBelt[1], index);
		}else if(lockVal == 1) {
			notLockedVtlBelt[0] = Math.min(notLockedVtlBelt[0], index);
			notLockedVtlBelt[1] = Math.max(notLockedVtlBelt[1], index);
		}
	}
	
	private void extendHtlBelt(int index, int lockVal) {
		if(lockVal == -1) {
			lockedHtlBelt[0] = Math.min(lockedHtlBelt[0], index);
			lockedHtlBelt[1] = Math.max(lockedHtlBelt[1], index);
		}else if(lockVal == 1) {
			notLockedHtlBelt[0] = Math.min(notLockedHtlBelt[0], index);
			notLockedHtlBelt[1] = Math.max(notLockedHtlBelt[1], index);
		}
	}

	/**
	 * Each locked run along a row is grown down while the next rows are locked over the same
	 * columns, giving one rectangle, e.g. columns 2-4 locked in rows 5-7 give one 5,2 to 7,4
	 * range.
	 */
	private void addLockedRangesOfUsedArea(Sheet sheet) {
		for(int row = usedArea[0]; row <= usedArea[2]; row++) {
			for(int col = usedArea[1]; col <= usedArea[3]; col++) {
				int startColIndex = col;
				int colSize = getContinuousColSize(row, col, usedArea[3]);
				if(colSize != 0) {
					int rowSpan= getContinuousRowSize(row, usedArea[2], col, colSize);
					int endColIndex = startColIndex+colSize-1;
					Range range = new Range(sheet, row , startColIndex , row + rowSpan-1, endColIndex);
					lockedRanges.add(range);
					setUnlockedCells(row, startColIndex, rowSpan, colSize);
					// The loop's own increment then moves col to the first column after the run.
					col += colSize-1;
				}
			}
		}
	}

	private int getContinuousColSize(int row, int col, int max) {
		int size = 0;
		while(col<=max && isCellLocked(row, col)) {
			col++;
			size++;
		}
		return size;
	}

	private int getContinuousRowSize(int row, int max, int col, int colSize) {
		int size =1;
		row++;
		while(row <= max) {
			int size1 = getContinuousColSize(row, col, col + colSize-1);
			if(size1 == colSize) {
				size++;
				row++;
			}else {
				break;
			}
		}
		return size;
	}

	private void setUnlockedCells(int row, int startColIndex, int rowSpan, int colSpan) {
		for(int i=row; i < row+rowSpan;i++) {
			for(int j= startColIndex; j< startColIndex+ colSpan; j++) {
				cellsLockPpt[i][j] = 1;
			}
		}
		
	}
	
	/*
	 * This condition checks whether if a cell lock should be considered, because for this purpose
	 * cell lock status is to be compared against the the lock status which is inherited. 
	 * */
	private boolean isCellLockStatusEqualsInheritLockStatus(int row, int col, int lockStatus) {
		// Row lock takes precedence; the column lock counts only when the row has none.
		if (rowsLockPpt[row] == 0) {
			if(lockStatus == colsLockPpt[col]) {
				return true;
			}
		}else {
			if (lockStatus == rowsLockPpt[row]) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Precedence is cell, then row, then column; a column that is not explicitly unlocked counts
	 * as locked.
	 */
	private boolean isCellLocked(int row, int col) {
		if (cellsLockPpt[row][col] == -1) {
			return true;
		} else if (cellsLockPpt[row][col] == 1) {
			return false;
		}

		if (rowsLockPpt[row] == -1) {
			return true;
		} else if (rowsLockPpt[row] == 1) {
			return false;
		}

		if (colsLockPpt[col] == 1) 
			return false;

		return true;
	}

	/**
	 * Explicitly locked rows form whole-width ranges; unset rows fall back to column locks; not
	 * locked rows are skipped.
	 */
	private void addLockedRangesOfFreeArea(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
		int rowLength = endRowIndex - startRowIndex + 1;
		int colLength = endColIndex - startColIndex + 1;
		if (rowLength >= 1 && colLength >= 1) {
			for (int row = startRowIndex; row <= endRowIndex; row++) {
				int rowSpan = getContinuousLockedRowSize(row, endRowIndex);
				if (rowSpan == 0) {
					rowSpan = getContinuousInheritLockRowSize(row, endRowIndex);
					if (rowSpan != 0) {
						addLockedRangesOfVtlBlts(sheet, row, startColIndex, endColIndex, rowSpan);
					}else {
						continue;
					}
				}else {
					lockedRanges.add(new Range(sheet, row, startColIndex, row + rowSpan - 1, endColIndex));
				}
				row += rowSpan - 1;
			}
		}
	}

	private void addLockedRangesOfVtlBlts(Sheet sheet, int row, int startColIndex, int endColIndex, int rowSpan) {
		for (int col = startColIndex; col <= endColIndex; col++) {
			int colSpan = getContinuousColSize(col, endColIndex);
			if (colSpan != 0) {
				lockedRanges
						.add(new Range(sheet, row, col, row + (rowSpan - 1), col + colSpan - 1));
				col += colSpan-1;
			}
		}
	}
	
	private int getContinuousLockedRowSize(int row, int endRowIndex) {
		int size = 0;
		while (row <= endRowIndex) {
			if(rowsLockPpt[row] != -1) {
				break;
			}
			row++;
			size++;
		}
		return size;
	}
	
	private int getContinuousInheritLockRowSize(int row, int endRowIndex) {
		int size = 0;
		while (row <= endRowIndex) {
			if(rowsLockPpt[row] != 0) {
				break;
			}
			row++;
			size++;
		}
		return size;
	}
	
	/**
	 * A column counts as locked unless it is explicitly not locked, since an unset column inherits
	 * the default locked state.
	 */
	private int getContinuousColSize(int col, int endColIndex) {
		int size = 0;
		while(col <= endColIndex) {
			if(colsLockPpt[col] != -1 && colsLockPpt[col] != 0) {
				break;
			}
			col++;
			size++;
		}
		return size;
	}
	
	private boolean isLineInBetween(int min, int max, int index) {
		return index >= min && index <= max;
	}
}
