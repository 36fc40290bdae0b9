/*
 * Tracks two sets of rectangular cell areas per sheet, a data viewport and a DOM viewport, built
 * from range JSON, and classifies cells and ranges against them. An area is a pair of row and
 * column index lists, and each area added is trimmed against those already stored so that only
 * cells not yet held are appended. updateAreaToViewPort clears the DOM map and feeds each range
 * into both maps, extending the data copy by the repeat counts at its end cell;
 * updateAreaToDataViewPort adds to the data map only. Queries then report containment,
 * intersection, or an iterator that splits a range into active parts inside the DOM viewport and
 * cached parts found only in the data viewport.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Class To measure whether a cell belongs to Data Viewport,Dom ViewPort
 *
 */
public class ContemporaryViewPort {

    /**
     * Sheet name from the latest updateAreaToViewPort; it stays null until that runs, and
     * isSheetInViewPort dereferences it.
     */
    private String associatedSheetName;
    private HashMap<String, ArrayList<Area>> sheetMapList; //<key> is the sheet name, <value> the areas of its data viewport.

    public ContemporaryViewPort() {
        this.sheetMapList = new HashMap<>();
        this.domviewportList = new HashMap<>();
    }
    //<key> is the sheet name, <value> the areas of its DOM viewport.
    private HashMap<String, ArrayList<Area>> domviewportList;

    /**
     * Expands inclusive bounds into every index between them, e.g. (3, 6) gives [3, 4, 5, 6]; a
     * start above the end gives an empty list, which later checks treat as an empty area.
     */
    private ArrayList<Integer> getDisjointArray(int start, int end) {
        ArrayList<Integer> disjointcoAxis = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            disjointcoAxis.add(i);
        }
        return disjointcoAxis;
    }

    /**
     * Probes a one-cell area through getAreaIterator and returns the status of the first area the
     * iterator yields; a sheet without data areas, or a cell outside every stored area, gives
     * INACTIVE.
     */
    public ViewPortStatus getCellStatus(String sheetName, int row, int col) throws Exception {
        if (!this.sheetMapList.containsKey(sheetName) || this.sheetMapList.get(sheetName).isEmpty()) {
            return ViewPortStatus.INACTIVE;
        }
        IterateArea area = this.getAreaIterator(sheetName, row, col, row, col);
        ViewPortStatus status = ViewPortStatus.INACTIVE;
        if (area.hasNext()) {
            status = area.next().getCVP();
        }
        return status;
    }

    /**
     * Returns the parts of areaToEvaluate that no viewport area covers, so an empty list means
     * full coverage and a null viewport returns the whole area. A pending piece that meets a
     * viewport area is replaced in place by what remains after cutting that area out; when nothing
     * remains the index steps back so the outer loop revisits that position. Example: rows 1-5
     * cols 1-5 against a stored rows 1-3 cols 2-3 leaves rows 1-3 col 1, rows 1-3 cols 4-5 and
     * rows 4-5 cols 1-5.
     */
    public ArrayList<Area> isAreaInViewPort(ArrayList<Area> viewport, Area areaToEvaluate) {
        ArrayList<Area> areasNotInViewPort = new ArrayList<>();
        areasNotInViewPort.add(areaToEvaluate);
        if (viewport == null) {
            return areasNotInViewPort;
        }
        int size = viewport.size();

        for (int rnCompari = 0; rnCompari < areasNotInViewPort.size(); rnCompari++) {
            for (int index = 0; index < size && !areasNotInViewPort.isEmpty(); index++) {

                Area temp = viewport.get(index);
                Area areaToEvaluateSub = areasNotInViewPort.get(rnCompari);
                if (temp.intersect(areaToEvaluateSub) || areaToEvaluateSub.isEquals(temp)) {
                    ArrayList<ArrayList<Integer>> disjointCol = editColumn(temp.getCol(), areaToEvaluateSub.getCol());
                    ArrayList<Area> areaList = editedAreas(temp.getRow(), areaToEvaluateSub.getRow(), areaToEvaluateSub.getCol(), disjointCol);
                    areasNotInViewPort.remove(rnCompari);
                    if (areaList.isEmpty()) {
                        rnCompari--;
                        break;
                    }
                    areasNotInViewPort.addAll(rnCompari, areaList);
                    size = viewport.size();
                }
            }
        }
        return areasNotInViewPort;
    }

    /**
     * True only when nothing of the range is left outside the sheet's data areas; a sheet with no
     * data areas gives false.
     */
    public boolean isAreaBelongsToDataViewPort(String sheetName, int srowInd, int scolInd, int erowInd, int ecolInd) {
        if (!this.sheetMapList.containsKey(sheetName) || this.sheetMapList.get(sheetName).isEmpty()) {
            return false;
        }

        ArrayList<Area> dataViewPort = this.sheetMapList.get(sheetName);
        ArrayList<Area> areaToCheck = new ArrayList<>();
        Area areaTOChange = boundaryToArea(sheetName, srowInd, scolInd, erowInd, ecolInd);
        areaToCheck = isAreaInViewPort(dataViewPort, areaTOChange);
        return areaToCheck.isEmpty();
    }

    /**
     * Same test against the DOM areas, but the sheet must also have data areas or the answer is
     * false.
     */
    public boolean isAreaBelongsToDomViewPort(String sheetName, int srowInd, int scolInd, int erowInd, int ecolInd) {
        if (!this.sheetMapList.containsKey(sheetName) || this.sheetMapList.get(sheetName).isEmpty() || (!this.domviewportList.containsKey(sheetName) || this.domviewportList.get(sheetName).isEmpty())) {
            return false;
        }
        ArrayList<Area> domviewport = this.domviewportList.get(sheetName);
        ArrayList<Area> areaToCheck = new ArrayList<>();
        Area areaTOChange = boundaryToArea(sheetName, srowInd, scolInd, erowInd, ecolInd);
        areaToCheck = isAreaInViewPort(domviewport, areaTOChange);
        return areaToCheck.isEmpty();
    }

    /**
     * Example: bounds (2, 3, 4, 5) give rows [2, 3, 4] and columns [3, 4, 5].
     */
    private Area boundaryToArea(String sheetName, int srowInd, int scolInd, int erowInd, int ecolInd) {
        ArrayList<Integer> row = new ArrayList<>();
        ArrayList<Integer> column = new ArrayList<>();
        row = this.getDisjointArray(srowInd, erowInd);
        column = this.getDisjointArray(scolInd, ecolInd);
        Area area = new Area(row, column);
        return area;
    }

    /**
     * Adds to iterator the overlap of the request with each area of viewPort. The active pass
     * intersects the whole request with DOM areas and adds active areas; the other pass intersects
     * only the parts outside the DOM viewport with data areas and adds cached areas, so a cell in
     * both viewports shows up as active, not cached. A null viewPort adds nothing.
     */
    private void getIteratorFromViewPort(String viewPortSheetName, IterateArea iterator, ArrayList<Area> viewPort, Area areaTOChange, boolean isActiveView) {
        if (viewPort == null) {
            return;
        }
        ArrayList<Area> interestedAreaList = new ArrayList<>();
        int viewPortSize = viewPort.size();
        if (isActiveView) {
            interestedAreaList.add(areaTOChange);
        } else {
            // The DOM list may be null here, in which case the whole request counts as outside it.
            ArrayList<Area> apis = isAreaInViewPort(this.domviewportList.get(viewPortSheetName), areaTOChange);
            interestedAreaList.addAll(apis);
        }
        for (int index = 0; index < viewPortSize; index++) {
            for (int compar = 0; compar < interestedAreaList.size(); compar++) {
                // This quick test uses the whole request; a piece that still misses this area
                // yields an empty overlap and is skipped below.
                if ((areaTOChange.getRow().isEmpty() || areaTOChange.getCol().isEmpty()) || !areaTOChange.intersect(viewPort.get(index))) {
                    continue;
                }
                Area converedArea = interestedAreaList.get(compar).intersectArea(viewPort.get(index));
                if (converedArea.getRow().isEmpty() || converedArea.getCol().isEmpty()) {
                    continue;
                }
                if (isActiveView) {
                    iterator.addActiveAreas(converedArea);
                } else {
                    iterator.addChachedAreas(converedArea);
                }
            }
        }
    }

    /**
     * Returns an empty iterator when the sheet has no data areas, even if it has DOM areas, or
     * when the bounds are reversed.
     */
    public IterateArea getAreaIterator(String viewPortSheetName, int srowInd, int scolInd, int erowInd, int ecolInd) {
        if (!this.sheetMapList.containsKey(viewPortSheetName) || this.sheetMapList.get(viewPortSheetName).isEmpty()) {
            return new IterateArea(viewPortSheetName);
        }
        ArrayList<Area> viewPort = this.sheetMapList.get(viewPortSheetName);
        ArrayList<Area> domviewport = this.domviewportList.get(viewPortSheetName);
        Area areaTOChange = boundaryToArea(viewPortSheetName, srowInd, scolInd, erowInd, ecolInd);
        IterateArea iterator = new IterateArea(viewPortSheetName);
        if (!areaTOChange.getRow().isEmpty() && !areaTOChange.getCol().isEmpty()) {
            getIteratorFromViewPort(viewPortSheetName, iterator, domviewport, areaTOChange, true);
            // computing CellVisibility for intersecting viewport

            getIteratorFromViewPort(viewPortSheetName, iterator, viewPort, areaTOChange, false);
        }
        return iterator;
    }

    public void updateAreaToDataViewPort(Sheet sheet, String activeViewPortSheetName, JSONArray rangesJsonArray) {
        // Each entry needs a sheetId string and a boundry array read as start row, start column,
        // end row, end column; missing positions read as 0 via optInt and an empty array is
        // skipped. Nothing clears the data map, so areas accumulate across calls.
        for (int index = 0; index < rangesJsonArray.length(); index++) {
            String sheetName = rangesJsonArray.getJSONObject(index).getString("sheetId");
            JSONArray range = rangesJsonArray.getJSONObject(index).getJSONArray("boundry");
            if (!range.isEmpty()) {
                Area area = boundaryToArea(sheetName, range.optInt(0), range.optInt(1), range.optInt(2), range.optInt(3));
                this.setDataViewPort(sheet, sheetName, area);
            }
        }
    }

    public void updateAreaToViewPort(Sheet sheet, String activeViewPortSheetName, JSONArray rangesJsonArray) {
        // Only the DOM map is cleared, so the DOM viewport reflects just this batch while data
        // areas from earlier calls stay.
        this.domviewportList = new HashMap<>();
        this.associatedSheetName = activeViewPortSheetName;
        JSONObject rangesJson = new JSONObject();
        for (int index = 0; index < rangesJsonArray.length(); index++) {
            String sheetName = rangesJsonArray.getJSONObject(index).getString("sheetId");
            JSONArray range = rangesJsonArray.getJSONObject(index).getJSONArray("boundry");
            if (!range.isEmpty()) {
                Area area = boundaryToArea(sheetName, range.optInt(0), range.optInt(1), range.optInt(2), range.optInt(3));
                this.setViewPort(sheet, sheetName, area);
            }
        }
    }

    /**
     * Returns the values of col2 absent from col1, both taken as ascending: those met during the
     * merge walk form the first list and those past the end of col1 the second, with empty lists
     * left out. Example: col1 [2, 3] and col2 [1..5] give [[1], [4, 5]]; identical lists give an
     * empty result.
     */
    private ArrayList<ArrayList<Integer>> editColumn(ArrayList<Integer> col1, ArrayList<Integer> col2) {
        ArrayList<ArrayList<Integer>> disjointCol = new ArrayList<>();
        ArrayList<Integer> ranges = new ArrayList<>();
        int size = col1.size(), size1 = col2.size();
        int col1Index = 0;
        int col2Index = 0;
        for (; col1Index < size && col2Index < size1; ) {
            if (col1.get(col1Index) < col2.get(col2Index)) {
                col1Index++;
                continue;
            }
            if (col1.get(col1Index) > col2.get(col2Index)) {
                ranges.add(col2.get(col2Index));
            } else {
                col1Index++;
            }
            col2Index++;
        }
        if (!ranges.isEmpty()) {
            disjointCol.add(ranges);
        }
        ranges = new ArrayList<>();
        if (col2Index < col2.size()) {
            while (col2Index < col2.size()) {
                ranges.add(col2.get(col2Index));
                col2Index++;
            }
            disjointCol.add(ranges);
        }
        return disjointCol;
    }

    private void merge(ArrayList<Area> viewPort)
    {
        int s = viewPort.size();
        
    }
    /**
     * Splits the new area (rows row2, columns col2) around a stored area with rows row1: rows of
     * row2 that row1 lacks during the walk form one full-width area, shared rows are paired with
     * each column group from editColumn, and rows of row2 past the end of row1 form another
     * full-width area. Example: row1 [1, 2, 3], row2 [1..5], col2 [1..5], groups [[1], [4, 5]]
     * give rows 1-3 col 1, rows 1-3 cols 4-5, rows 4-5 cols 1-5; empty means the new area lies
     * inside the stored one.
     */
    private ArrayList<Area> editedAreas(ArrayList<Integer> row1, ArrayList<Integer> row2, ArrayList<Integer> col2, ArrayList<ArrayList<Integer>> disjointCol) {
        ArrayList<Integer> disRow = new ArrayList<>();
        ArrayList<Integer> duplicatedRow = new ArrayList<>();
        Area area = null;
        ArrayList<Area> rangeForNewViewports = new ArrayList<>();
        int size = row1.size(), size1 = row2.size();
        int row1Index = 0;
        int row2Index = 0;
        for (; row1Index < size && row2Index < size1; ) {
            if (row1.get(row1Index) < row2.get(row2Index)) {
                row1Index++;
            }
            else if (row1.get(row1Index) > row2.get(row2Index)) {
                disRow.add(row2.get(row2Index++));
            }
            else {
                duplicatedRow.add(row2.get(row2Index++));
                row1Index++;
            }
        }
        if (!disRow.isEmpty()) {
            area = new Area(disRow, col2);
            rangeForNewViewports.add(area);
        }
        for (int index = 0; index < disjointCol.size(); index++) {
            if (!disjointCol.get(index).isEmpty() && !duplicatedRow.isEmpty()) {
                area = new Area(duplicatedRow, disjointCol.get(index));
                rangeForNewViewports.add(area);
            }
        }
        disRow = new ArrayList<>();
        if (row2Index < row2.size()) {
            while (row2Index < row2.size()) {
                disRow.add(row2.get(row2Index++));
            }
            area = new Area(disRow, col2);
            rangeForNewViewports.add(area);
        }
        return rangeForNewViewports;
    }

    /**
     * Adds areaToAdd while keeping out cells a stored area already holds. Pending pieces start as
     * the new area alone; against each stored area a piece is dropped when covered, split into
     * remainders when the two overlap, and a stored area lying strictly inside the piece is
     * removed instead. Pieces still pending are appended unless isToBreak ended true. Because the
     * inside test is strict on all four sides, a stored area touching an edge of the new one is
     * split around rather than removed.
     */
    private void editViewport(ArrayList<Area> viewPort, Area areaToAdd, boolean isToBreak) {

        ArrayList<Area> removalList = new ArrayList<>();
        removalList.add(areaToAdd);
        if (viewPort.isEmpty()) {
            viewPort.add(areaToAdd);
            return;
        }

        int viewPortSize = viewPort.size();
        for (int newViewPortIndex = 0; newViewPortIndex < removalList.size(); newViewPortIndex++) {
            for (int index = 0; index < viewPortSize && !removalList.isEmpty(); viewPortSize = viewPort.size(), index++) {
                Area existingArea = viewPort.get(index);
                Area newArea = removalList.get(newViewPortIndex);
                int startRow = existingArea.getStartRow(), startCol = existingArea.getStartCol(), endRow = existingArea.getEndRow(), endCol = existingArea.getEndCol();
                if (startRow > newArea.getStartRow() && startCol > newArea.getStartCol() && endCol < newArea.getEndCol() && endRow < newArea.getEndRow()) {
                    // existing area lies strictly inside the new one
                    viewPort.remove(index);
                    // After removal the next stored area has shifted to this index, so the index
                    // steps back to re-check it; only when the removed area was the last one is
                    // the piece appended here and dropped from the pending list so it is not
                    // appended again at the end.
                    if (!viewPort.isEmpty() && index != --viewPortSize) {
                        index--;
                        continue;
                    }
                    viewPort.add(newArea);
                    removalList.remove(newViewPortIndex);
                    isToBreak = viewPort.isEmpty() || removalList.isEmpty();
                } else {
                    // new area is already covered by the existing one
                    if (startRow <= newArea.getStartRow() && startCol <= newArea.getStartCol() && endCol >= newArea.getEndCol() && endRow >= newArea.getEndRow()) {
                        removalList.remove(newViewPortIndex);
                        isToBreak = removalList.isEmpty();
                        newViewPortIndex = 0;
                        break;
                    }
                    if (!existingArea.intersect(newArea) && !newArea.intersect(existingArea)) {
                        continue;
                    }
                    ArrayList<ArrayList<Integer>> disjointCol = editColumn(existingArea.getCol(), newArea.getCol());
                    ArrayList<Area> areaList = editedAreas(existingArea.getRow(), newArea.getRow(), newArea.getCol(), disjointCol);
                    removalList.remove(newViewPortIndex);
                    if (areaList.isEmpty()) {
                        continue;
                    }
                    removalList.addAll(newViewPortIndex, areaList);
                    isToBreak = false;
                }
                newViewPortIndex = 0;
            }
        }
        if (!isToBreak) {
            viewPort.addAll(removalList);
        }
        this.merge(viewPort);
        
    }

    private void setDataViewPort(Sheet sheet, String viewPortSheetName, Area area) {
        ArrayList<Area> viewPort = new ArrayList<>();
        // Reuses the list already stored under viewPortSheetName, so areas accumulate per sheet.
        if (this.sheetMapList.containsKey(viewPortSheetName) && !this.sheetMapList.get(viewPortSheetName).isEmpty()) {
            viewPort = this.sheetMapList.get(viewPortSheetName);
        }
        // Reversed bounds add nothing but still store the sheet's list, so the sheet counts as
        // present in the data map for isSheetInViewPort.
        if (area.getRow().isEmpty() || area.getCol().isEmpty()) {
            this.sheetMapList.put(viewPortSheetName, viewPort);
            return;
        }
        ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(area.getEndRow());

        int cellsRepeated = sheet.getReadOnlyCell(area.getEndRow(), area.getEndCol()).getColsRepeated();
        int rowsRepeated = readOnlyRow.getRowsRepeated();

        // The end row and column are pushed out by the repeat counts of the row and cell at the
        // end corner and capped at 65535 and 255, e.g. end row 65530 with 10 repeated rows becomes
        // 65535, and end column 4 with 3 repeated cells becomes 7.
        int r = (area.getEndRow()+rowsRepeated >= 65536) ? 65535 :(area.getEndRow()+rowsRepeated);
        int c = ((area.getEndCol()+cellsRepeated)>=256) ? 255 : (area.getEndCol()+cellsRepeated);
        area = boundaryToArea (viewPortSheetName, area.getStartRow(), area.getStartCol(), r, c);
        this.editViewport(viewPort, area, false);
        this.sheetMapList.put(viewPortSheetName, viewPort);
    }
    private void setViewPort(Sheet sheet, String viewPortSheetName, Area area) {
        ArrayList<Area> areaInterectedComp = new ArrayList<>();
        ArrayList<Area> viewPort = new ArrayList<>();
        if (this.domviewportList.containsKey(viewPortSheetName) && !this.domviewportList.get(viewPortSheetName).isEmpty()) {
            viewPort = this.domviewportList.get(viewPortSheetName);
        }
        // The data map gets the area extended by repeat counts, while the DOM list below gets it
        // as given.
        this.setDataViewPort(sheet, viewPortSheetName, area);
        if (area.getRow().isEmpty() || area.getCol().isEmpty()) {
            this.domviewportList.put(viewPortSheetName, viewPort);
            return;
        }
        this.editViewport(viewPort, area, false);
        this.domviewportList.put(viewPortSheetName, viewPort);
    }

    private String viewPortToString(ArrayList<Area> viewPort) {
        String result = "{";
        // A null or empty list renders as an empty pair of braces.
        for (int index = 0; viewPort != null && viewPort.size() != 0 && index < viewPort.size(); index++) {
            result += "[ ROW:" + viewPort.get(index).getRow() + " COL:" + viewPort.get(index).getCol() + "]";
        }
        result += "}";
        return result;
    }

    private String dataViewPortToString(HashMap<String, ArrayList<Area>> dataViewPort) {
        String result = "{";
        Iterator<Map.Entry<String, ArrayList<Area>>> iterator = dataViewPort.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<Area>> entry = iterator.next();
            result += " " + entry.getKey() + " :" + viewPortToString(entry.getValue());
        }
        result += "}";
        return result;
    }

    private String domViewPortToString(HashMap<String, ArrayList<Area>> domviewportList) {
        String result = "{";
        Iterator<Map.Entry<String, ArrayList<Area>>> iterator = domviewportList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ArrayList<Area>> entry = iterator.next();
            result += " " + entry.getKey() + " :" + viewPortToString(entry.getValue());
        }
        result += "}";
        return result;
    }

    @Override
    public String toString() {
        return "DOM : " + domViewPortToString(this.domviewportList) + " Data : " + dataViewPortToString(this.sheetMapList);
    }

    /**
     * True as soon as one DOM area of the sheet intersects the range.
     */
    public boolean isRangeIntersectWithDomViewPort(String sheetName, int srowInd, int scolInd, int erowInd, int ecolInd) {
        if ((!this.sheetMapList.containsKey(sheetName) || this.sheetMapList.get(sheetName).isEmpty()) || (!this.domviewportList.containsKey(sheetName) || this.domviewportList.get(sheetName).isEmpty())) {
            return false;
        }
        ArrayList<Area> domviewport = this.domviewportList.get(sheetName);
        boolean result = false;
        Area	areaTOChange = boundaryToArea(sheetName, srowInd, scolInd, erowInd, ecolInd);
        for (Area area : domviewport) {
            result = area.intersect(areaTOChange);
            if (result) {
                return result;
            }
        }
        return result;
    }

    /**
     * Reads the DOM list without a null check, so the sheet must have DOM areas, as
     * ConstraintsImpl confirms before calling. Each intersecting DOM area adds one RangeWrapper
     * bounding its overlap.
     */
    public List<RangeWrapper> getRangeIntersectingWithDomViewPort(String sheetName, int srowInd, int scolInd, int erowInd, int ecolInd) {
        List<RangeWrapper> ranges = new ArrayList<RangeWrapper>();
        ArrayList<Area> domviewport = this.domviewportList.get(sheetName);
        Area areaTOChange = boundaryToArea(sheetName, srowInd, scolInd, erowInd, ecolInd);
        for (Area area : domviewport) {
            Area intersectedArea = null;
            if (area.intersect(areaTOChange)) {
                intersectedArea = area.intersectArea(areaTOChange);
                if (intersectedArea != null) {
                    ranges.add(new RangeWrapper(sheetName, intersectedArea.getStartRow(), intersectedArea.getStartCol(), intersectedArea.getEndRow(), intersectedArea.getEndCol()));
                }
            }
        }
        return ranges;
    }

    /**
     * Returns the stored list itself, so caller changes alter the viewport, or null when the sheet
     * has no data areas.
     */
    public ArrayList<Area> getDataViewPortAreas(String sheetName) {
        return (!this.sheetMapList.isEmpty() && this.sheetMapList.containsKey(sheetName) && !this.sheetMapList.get(sheetName).isEmpty() ? this.sheetMapList.get(sheetName) : null) ;
    }
    
    public ArrayList<Area> getActiveViewPortAreas(String sheetName) {
        return (!this.domviewportList.isEmpty() && this.domviewportList.containsKey(sheetName) && !this.domviewportList.get(sheetName).isEmpty() ? this.domviewportList.get(sheetName) : null) ;
    }

    public String getActiveViewPortSheetName()
    {
        return this.associatedSheetName;
    }
    public boolean isSheetInViewPort(String sheetName){
        // Also true for a sheet whose data entry is an empty list.
        return (this.associatedSheetName.equals(sheetName) || this.sheetMapList.containsKey(sheetName));
    }
}
