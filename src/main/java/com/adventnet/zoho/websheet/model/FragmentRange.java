/*
 * Splits Ranges into bands of 256 rows and shares identical pieces between ranges. fragmentRange
 * walks a range from top to bottom and cuts it at each multiple of 256. It looks each piece up in
 * the sheet's fragment pool, which maps a band index to a map of fragments, so equal pieces from
 * different ranges become one object. Each fragment records the ranges that use it, and each range
 * is told about its fragments through addFragmentRange. getFragmentRange reads the result from the
 * sheet's range-to-fragments map. removeFromFragmentRangePool undoes this and drops any fragment
 * that no range uses any more.
 */
package com.adventnet.zoho.websheet.model;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FragmentRange {

    private ReEvaluate.FragmentRangeReEvaluateObject fragmentReEvaluateObject;

    /**
     * Ranges that cover this fragment; the set keeps a single entry if the same range is added
     * twice. When the set becomes empty, removeFromFragmentRangePool removes the fragment from the
     * pool.
     */
    private final Set<Range> superRanges = new HashSet<>();
    /**
     * All four bounds are inclusive indexes and feed equals and hashCode, so they must not change
     * while the fragment is a key in a pool map.
     */
    int startRow;
    int startCol;
    int endRow;
    int endCol;

    public FragmentRange(int startRow, int startCol, int endRow, int endCol) {
        this.startRow = startRow;
        this.startCol = startCol;
        this.endRow = endRow;
        this.endCol = endCol;
    }

    public int getStartRowIndex() {
        return startRow;
    }

    public int getStartColIndex() {
        return startCol;
    }

    public int getEndRowIndex() {
        return endRow;
    }

    public int getEndColIndex() {
        return endCol;
    }

    /**
     * Inclusive on all four edges, so the corner cells count as members.
     */
    public boolean isMember(Cell cell1) {
        return cell1.getRowIndex() >= getStartRowIndex()
                && cell1.getRowIndex() <= getEndRowIndex()
                && cell1.getColumnIndex() >= getStartColIndex()
                && cell1.getColumnIndex() <= getEndColIndex();
    }

    public Collection<Range> getSuperRanges() {
        return this.superRanges;
    }

    /**
     * Number of cells, with inclusive bounds. For example, rows 0 to 255 and columns 2 to 4 give
     * 256 * 3 = 768.
     */
    public int getSize() {
        return getRowSize() * getColSize();
    }

    public int getRowSize() {
        return getEndRowIndex() - getStartRowIndex() + 1;
    }

    public int getColSize() {
        return getEndColIndex() - getStartColIndex() + 1;
    }

    /**
     * Links both ways: this fragment records the range, and the range is given this fragment.
     */
    private void addSuperRange(Range superRange) {
        this.superRanges.add(superRange);
        superRange.addFragmentRange(this);
    }

    /**
     * Detaches only this side. removeFromFragmentRangePool drops the range's own list by removing
     * its entry from the sheet map.
     */
    private void removeSuperRange(Range superRange) {
        this.superRanges.remove(superRange);
    }

    /*
     * get the index from the row number; each index corresponds to 256
     * consecutive rows
     */
    public static int getFragmentIndex(int rowIndex) {
        // For example, row 255 gives index 0, and rows 256 to 511 give index 1.
        return rowIndex / 256;
    }

    /**
     * Removes the range's entry from the sheet map, then detaches the range from each of its
     * fragments. A fragment left with no ranges is removed from the pool band found from its start
     * row, the same way fragmentRange filed it. If the range was never fragmented, the map returns
     * null and nothing else happens.
     */
    static public void removeFromFragmentRangePool(Range range) {
        Collection<FragmentRange> fragList = range.getSheet().getFragmentRangesMap().remove(range);
        if (fragList != null) {
            for (FragmentRange frag : fragList) {
                frag.removeSuperRange(range);
                if (frag.superRanges.isEmpty()) {
                    int index = getFragmentIndex(frag.getStartRowIndex());
                    range.getSheet().getFragmentPool().get(index).remove(frag);
                }
            }
        }
    }

    /**
     * Fragments lazily: if the range has no entry or an empty list, it is split now and the map is
     * read again.
     */
    static public List<FragmentRange> getFragmentRange(Range range) {
        Map<Range, List<FragmentRange>> rangeFragmentRangesMap = range.getSheet().getFragmentRangesMap();
        Map<Integer, Map<FragmentRange, FragmentRange>> fragmentPool = range.getSheet().getFragmentPool();
        List<FragmentRange> fragments = rangeFragmentRangesMap.get(range);
        if (fragments == null || fragments.isEmpty()) {
            fragmentRange(fragmentPool, range);
            fragments = rangeFragmentRangesMap.get(range);
        }
        return fragments;
    }

    /**
     * Fragments every range of the sheet before returning the pool, so the pool covers all ranges
     * and not only those queried so far.
     */
    static public Map<Integer, Map<FragmentRange, FragmentRange>> getFragmentRangePool(Sheet sheet) {
        Collection<Range> ranges = sheet.getRanges().values();
        for (Range range1 : ranges) {
            getFragmentRange(range1);
        }
        return sheet.getFragmentPool();
    }

    /**
     * Each piece spans the range's full column width. For example, rows 200 to 600 give pieces
     * 200–255 in band 0, 256–511 in band 1 and 512–600 in band 2.
     */
    private static void fragmentRange(Map<Integer, Map<FragmentRange, FragmentRange>> fragmentPool, Range range) {
        int startRow = range.getStartRowIndex();
        int startCol = range.getStartColIndex();
        int endRow = range.getEndRowIndex();
        int endCol = range.getEndColIndex();
        while (startRow <= endRow) {
            int fragIndex = getFragmentIndex(startRow);
            int endRowCurrent;
            // If the range's end row falls in the current band, the piece stops there; otherwise
            // it stops at the band's last row, (index + 1) * 256 - 1.
            if (getFragmentIndex(endRow) == fragIndex) {
                endRowCurrent = endRow;
            } else {
                endRowCurrent = (fragIndex + 1) * 256 - 1;
            }
            FragmentRange fragmentRangeCreated = new FragmentRange(startRow, startCol, endRowCurrent, endCol);
            startRow = endRowCurrent + 1;
            Map<FragmentRange, FragmentRange> fragments = fragmentPool.get(fragIndex);
            if (fragments == null) {
                fragments = new HashMap<>();
                fragmentPool.put(fragIndex, fragments);
            }
            // The band map is keyed by value through equals and hashCode. If a fragment with the
            // same four bounds already exists, it is reused and the new object is dropped.
            FragmentRange foundFrag = fragments.get(fragmentRangeCreated);
            if (foundFrag == null) {
                fragments.put(fragmentRangeCreated, fragmentRangeCreated);
            } else {
                fragmentRangeCreated = foundFrag;
            }
            fragmentRangeCreated.addSuperRange(range);

        }
    }

    /**
     * Uses the same four bounds as equals, so pool lookups find equal fragments.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 37 * hash + this.startRow;
        hash = 37 * hash + this.startCol;
        hash = 37 * hash + this.endRow;
        hash = 37 * hash + this.endCol;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so an instance of a subclass never equals a
        // FragmentRange.
        if (FragmentRange.class != obj.getClass()) {
            return false;
        } else {
            FragmentRange other = (FragmentRange) obj;
            return this.startRow == other.startRow
                    && this.startCol == other.startCol
                    && this.endRow == other.endRow
                    && this.endCol == other.endCol;
        }
    }

    @Override
    public String toString() {
        return "FragmentRange{" + "startRow=" + startRow + ", startCol=" + startCol + ", endRow=" + endRow + ", endCol=" + endCol + '}';
    }

    /**
     * Keeps one re-evaluation object per fragment. It is rebuilt when none exists, when it has no
     * ReEvaluate, or when the ReEvaluate passed in is a different object from the one it was built
     * for.
     */
    public ReEvaluate.FragmentRangeReEvaluateObject getReEvaluateObject(final ReEvaluate reEvaluate) {
        if (this.fragmentReEvaluateObject == null
                || this.fragmentReEvaluateObject.getReEvaluate() == null
                || this.fragmentReEvaluateObject.getReEvaluate() != reEvaluate) {
            this.fragmentReEvaluateObject = new ReEvaluate.FragmentRangeReEvaluateObject(reEvaluate);
        }
        return this.fragmentReEvaluateObject;
    }

}
