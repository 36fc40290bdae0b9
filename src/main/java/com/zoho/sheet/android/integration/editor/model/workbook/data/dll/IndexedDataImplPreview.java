/*
 * Stores a sheet's cells for the preview editor as runs. A TreeMap keyed by starting row holds row
 * headers, each covering vRepeat consecutive rows. Each header heads a circular doubly linked ring
 * of cells whose repeat counts are column widths. A new sheet is one header for rows 0 to 65535
 * holding one cell spanning columns 0 to 255. setData first calls updateRowHeaders to give the
 * incoming rows a header of their own, then writes each column run with setCellContent, which also
 * sets the per-column flags that the faulty queries read and that setRangeFaulty and setCellFaulty
 * clear.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data.dll;

import com.zoho.sheet.android.integration.editor.model.workbook.WorkbookPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.CellContentPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.DataPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.dll.impl.CellImplPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.dll.impl.HeaderImplPreview;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class IndexedDataImplPreview implements DataPreview {
    public static final String TAG = "IndexedDataImplPreview";
    /**
     * Keyed by each header's first row; a header covers rows key to key + vRepeat - 1, and
     * floorEntry(row) is used throughout to find the header a row belongs to.
     */
    TreeMap<Integer, HeaderPreview> headerList;
    /**
     * Used with workbook.getSheet to skip hidden rows and columns in the faulty range checks.
     */
    String sheetId;
    /**
     * Also maps incoming style names in getCellContent.
     */
    WorkbookPreview workbook;

    /**
     * Starts with a header at row 0 covering 1 << 16 rows and a single cell spanning 1 << 8
     * columns.
     */
    public IndexedDataImplPreview(WorkbookPreview workbook, String sheetId) {
        this.workbook = workbook;
        headerList = new TreeMap<Integer, HeaderPreview>();
        this.sheetId = sheetId;
        CellPreview c = new CellImplPreview();
        HeaderPreview h = new HeaderImplPreview(8);
        // fillEmptyCell points the cell at h and fillEmptyHead points h at the cell, which closes
        // the ring in both directions.
        fillEmptyCell(c, h);
        fillEmptyHead(h, c, (1 << 16));
        headerList.put(0, h);
    }

    /**
     * Makes c one run of 1 << 8 columns with new default content and points both its links at h;
     * the caller links h back.
     */
    private void fillEmptyCell(CellPreview c, HeaderPreview h) {
        c.setRepeat(1 << 8);
        c.setNext(h);
        c.setPrev(h);

        CellContentPreview x = new CellContentImplPreview();
        c.setData(x);
    }

    /**
     * Sets the header's row count and both ring links to c, and clears its up, down and metaList
     * references.
     */
    private void fillEmptyHead(HeaderPreview h, CellPreview c, int repeat) {
        h.setVRepeat(repeat);
        h.setNext(c);
        h.setPrev(c);

        h.setUp(null);
        h.setDown(null);
        h.setMetaList(null);
    }

    /**
     * Copies the ring into new cell nodes with the same repeat counts; the content objects are the
     * source nodes' own, and metaList and bitset are handed over through their setters. vRepeat is
     * not set here, so insertRow and updateRowHeaders set it on the result.
     */
    private HeaderPreview clone(HeaderPreview h) {
        HeaderImplPreview newH = new HeaderImplPreview(8);
        newH.setMetaList(h.metaList());
        NodePreview temp = h.next();
        CellImplPreview newC = new CellImplPreview();
        CellPreview curC = newC;
        newH.setNext(newC);
        newC.setPrev(newH);
        // The node built for the last source cell is closed back onto newH; every other node gets
        // a fresh successor to fill on the next pass.
        while (temp != h) {
            CellPreview curP = (CellPreview) temp;
            curC.setData(curP.data());
            curC.setRepeat(curP.repeat());
            if (temp.next() == h) {
                curC.setNext(newH);
                newH.setPrev(curC);
            } else {
                CellImplPreview internal = new CellImplPreview();
                curC.setNext(internal);
                internal.setPrev(curC);
                curC = internal;
            }
            temp = temp.next();
        }
        newH.setBitset(h.getBitset());
        return newH;
    }

    /**
     * Stores a block of rows.
     *
     * @params
     * y - starting row
     * height - number of rows
     * data - entries of the form [startCol, width, cell content]
     **/

    @Override
    public void setData(int y, int height, JSONArray data) throws Exception {
        ZSLoggerPreview.LOGD("setData", "FaultyCRASH<<<<< ---------- " + y + " " + height);
        // A height below 1 would make updateRowHeaders treat a row before y as the last row of the
        // range.
        if (height < 1)
            throw new Exception("Mimimal Size Repeat");
        printKeys();
        // Rows y to y + height - 1 get a header of their own first, so the writes below touch only
        // those rows.
        HeaderPreview h = updateRowHeaders(y, height);
        for (int i = 0; i < data.length(); i++) {
            JSONArray row = data.getJSONArray(i);
            int x = row.getInt(0);
            int width = row.getInt(1);
            if (width < 1)
                throw new Exception("Mimimal Size Repeat");
            // Element 2 is the cell content array parsed by getCellContent; an empty array gives
            // new default content.
            CellContentPreview c = getCellContent(row.getJSONArray(2), -1);
            // Each run overwrites columns x to x + width - 1 in the one header and sets their
            // flags.
            setCellContent(h, x, width, c);
        }
        printKeys();
        ZSLoggerPreview.LOGD(TAG, "setData finished");
    }

    //only style content will be copied
    private HeaderPreview copyCellStyle(HeaderPreview s, HeaderPreview t) {
        // Appends to t one new node per node of s, each with the same repeat and only the style
        // name (a node of s with no data gives default content), so t's old cells are no longer
        // reached from t.next(); t also receives s's bitset.
        NodePreview temp_s = s.next();
        NodePreview temp_t = t;
        while (temp_s != s) {
            CellImplPreview newNode = new CellImplPreview();
            CellContentPreview x = new CellContentImplPreview();
            CellPreview p = (CellPreview) temp_s;
            if (p.data() != null)
                x.setCellStyle(p.data().getStyleName());
            newNode.setData(x);
            newNode.setRepeat(p.repeat());
            newNode.setPrev(temp_t);
            newNode.setNext(null);
            temp_t.setNext(newNode);
            temp_s = temp_s.next();
            temp_t = temp_t.next();
        }
        // Closes the ring forward: the last new node, or t itself when s has no cells, points back
        // to t.
        temp_t.setNext(t);
        t.setBitset(s.getBitset());
        return t;
    }

    /**
     * Builds a header of vRepeat rows whose cells copy h's repeat counts and style names but no
     * values, and which takes h's bitset array; every node of h must have data, since getStyleName
     * is called on it.
     */
    private HeaderPreview createNewHeaderFromStructure(HeaderPreview h, int vRepeat) {

        HeaderPreview newH = new HeaderImplPreview(8);
        newH.setVRepeat(vRepeat);
        BitSet[] metaList = h.getBitset();
        newH.setBitset(metaList);
        NodePreview actualHead = h.next();
        NodePreview previousTag = newH;
        NodePreview newHead = null;
        while (actualHead != h) {
            CellPreview p = (CellPreview) actualHead;
            CellImplPreview newCell = new CellImplPreview();
            CellContentPreview x = new CellContentImplPreview();
            x.setCellStyle(p.data().getStyleName());
            newCell.setRepeat(p.repeat());
            newCell.setData(x);
            newCell.setPrev(previousTag);
            newCell.prev().setNext(newCell);
            actualHead = actualHead.next();
            newHead = newCell;
            previousTag = newCell;
        }
        if (newHead != null) {
            newHead.setNext(newH);//its a cyclic one
        }
        return newH;
    }


    /**
     * Gives the rows [row, row + repeat) a header of their own, splitting or
     * removing the overlapping headers.
     *
     * @params
     * row - row index,
     * repeat : repetition of rows
     *
     * @return
     * the header covering the rows
     **/


    public HeaderPreview updateRowHeaders(int row, int repeat) {
        // floorP holds the first row of the range and floorQ its last; they are the same header
        // when the range lies within one header.
        Entry<Integer, HeaderPreview> floorP = headerList.floorEntry(row);
        Entry<Integer, HeaderPreview> floorQ = headerList.floorEntry(row + repeat - 1);
        int pindex = floorP.getKey();
        int pHeaderSize = floorP.getValue().vRepeat();
        ZSLoggerPreview.LOGD("header<<Update", "Update called - ROW " + row + "   " + repeat + " " + pindex + " " + pHeaderSize + " " + floorQ.getValue() + " " + floorQ.getKey());
        if (floorP.getValue() == floorQ.getValue()) {
            // Style-only copy of the header's cells, which becomes the range's header in every
            // case below except the exact match.
            HeaderPreview H = createNewHeaderFromStructure(floorP.getValue(), repeat);
            // The range is exactly the header's span, so the existing header and its values are
            // kept.
            if (pindex == row && row + repeat - 1 == pindex + pHeaderSize - 1) {
                //    PRESERVE CELL ATTRIBUTES
                ZSLoggerPreview.LOGD(TAG, "updateRowHeaders THeader0 " + row);
                return floorP.getValue();
            } else if (pindex == row) {
                ZSLoggerPreview.LOGD(TAG, "updateRowHeaders THeader1 " + row);
                floorP.getValue().setVRepeat(floorP.getValue().vRepeat() - repeat);
                headerList.put(row + repeat, floorP.getValue());
                headerList.put(row, H);
            } else if (pindex + pHeaderSize - 1 == row + repeat - 1) {
                ZSLoggerPreview.LOGD(TAG, "updateRowHeaders THeader2 " + row);
                floorP.getValue().setVRepeat(pHeaderSize - repeat);
                headerList.put(row, H);
            } else {
                ZSLoggerPreview.LOGD(TAG, "updateRowHeaders THeader3 " + row);
                //copy and replace
                HeaderPreview P1;
                if (pHeaderSize > row) {
                    floorP.getValue().setVRepeat(row - pindex);
                    P1 = clone(floorP.getValue());
                    P1.setVRepeat(pHeaderSize - (row - pindex) - repeat);
                } else {
                    floorP.getValue().setVRepeat(row - pindex);
                    P1 = clone(floorP.getValue());
                    P1.setVRepeat(pHeaderSize - (row - pindex) - repeat);
                }
                headerList.put(row + repeat, P1);
                headerList.put(row, H);
            }
            return H;
        } else {
            ZSLoggerPreview.LOGD(TAG, "updateRowHeaders HEADER MISMATCH!!!!!!! BEWARE!!!!!!!");
            // The range spans several headers; H starts as one default run and copyCellStyle later
            // fills it with floorP's styles.
            HeaderPreview H = createNewHeader(repeat);
            Integer temp = floorQ.getKey();
            // Range starts at floorP and ends where floorQ ends: every header from floorQ down to
            // floorP is removed, each step moving to the next lower key.
            if (row == pindex && row + repeat - 1 == temp + floorQ.getValue().vRepeat() - 1) {
                ZSLoggerPreview.LOGD(TAG, "updateRowHeaders THeader4 " + row);
                //the remaining ones are removed
                while (temp != pindex) {
                    headerList.remove(temp);
                    temp = headerList.floorKey(temp);
                }
                headerList.remove(row);
                copyCellStyle(floorP.getValue(), H);
                headerList.put(row, H);
            } else if (row == pindex) {
                ZSLoggerPreview.LOGD(TAG, "updateRowHeaders THeader5 " + row);
                //remove keys in between
                while (temp != pindex) {
                    headerList.remove(temp);
                    temp = headerList.floorKey(temp);
                }
                copyCellStyle(floorP.getValue(), H);
                headerList.put(row, H);
                // floorQ's header is put back under row + repeat, where its remaining rows now
                // start.
                floorQ.getValue().setVRepeat(floorQ.getValue().vRepeat() - (row + repeat - floorQ.getKey()));
                headerList.put(row + repeat, floorQ.getValue());
            } else if (row + repeat - 1 == floorQ.getKey() + floorQ.getValue().vRepeat() - 1) {
                ZSLoggerPreview.LOGD(TAG, "updateRowHeaders THeader6 " + row);
                floorP.getValue().setVRepeat(row - pindex);
                //remove keys in between
                temp = headerList.ceilingKey(row);
                while (temp != floorQ.getKey()) {
                    headerList.remove(temp);
                    temp = headerList.ceilingKey(temp);
                }
                headerList.remove(temp);
                copyCellStyle(floorP.getValue(), H);
                headerList.put(row, H);
            } else {
                ZSLoggerPreview.LOGD(TAG, "updateRowHeaders THeader7 " + row);
                floorP.getValue().setVRepeat(row - pindex);
                temp = headerList.ceilingKey(row);
                while (temp != floorQ.getKey()) {
                    headerList.remove(temp);
                    temp = headerList.ceilingKey(temp);
                }
                headerList.remove(temp);
                // The last header keeps the rows after the range and is re-keyed to row +
                // repeat.
                floorQ.getValue().setVRepeat(floorQ.getValue().vRepeat() - (row + repeat - floorQ.getKey()));
                headerList.put(row + repeat, floorQ.getValue());
                // floorP is still in the map with its shortened size; only its cell styles are
                // copied into H.
                copyCellStyle(floorP.getValue(), H);
                headerList.put(row, H);
            }
            return H;
        }
    }

    /**
     * A header of repeat rows whose ring holds one default cell of 1 << 8 columns.
     */
    private HeaderPreview createNewHeader(int repeat) {
        HeaderImplPreview h = new HeaderImplPreview(8);
        CellImplPreview c = new CellImplPreview();
        fillEmptyCell(c, h);
        // fillEmptyCell already pointed the cell at h; these links point h back so the ring is
        // closed.
        h.setNext(c);
        h.setPrev(c);
        h.setVRepeat(repeat);
        return h;
    }

    /**
     * Reads a content array by position: 0 is passed on as is, 1 and 2 are quoted raw and
     * formatted strings, 3 is a style name mapped through the workbook, 5 is an optional array
     * whose first string is the copy value, 6 and 7 are further strings, 8 is an optional pattern
     * color and 9 an optional pattern.
     */
    private CellContentPreview getCellContent(JSONArray row, int x) throws Exception {
        CellContentPreview cC;
        if (row.length() != 0) {

            String cellCopy = "";
            try {
                // A missing or malformed element 5 leaves cellCopy empty instead of failing the
                // whole cell.
                JSONArray arr = row.getJSONArray(5);
                if (arr.length() != 0) {
                    cellCopy = arr.getString(0);
                }
            } catch (Exception e) {
                // the copy value is optional
            }


            String inputRaw = row.getString(1);
            // The string must carry one enclosing character at each end: the two-character value
            // '' maps to empty and 'abc' becomes abc, while a string shorter than two characters
            // makes substring throw.
            if (inputRaw != null && inputRaw.equals("''")) {
                inputRaw = "";
            } else {
                inputRaw = inputRaw.substring(1, inputRaw.length() - 1);
            }

            String formattedVal = row.getString(2);

            if (formattedVal != null && formattedVal.equals("''")) {
                formattedVal = "";
            } else {
                formattedVal=formattedVal.substring(1,formattedVal.length()-1);
            }


            // The pattern arguments are passed as null and filled in below only when the array is
            // long enough.
            cC = new CellContentImplPreview(row.get(0), inputRaw, formattedVal, workbook.getMappedStyleName(row.getString(3)), cellCopy, row.getString(6), row.getString(7), null, null);
            if (row.length() >= 9) {
                cC.setPatternColor(row.getString(8));
            }
            if (row.length() >= 10) {
                // An element 9 that is not a JSON object gives an empty pattern object.
                if (!(row.get(9) instanceof JSONObject))
                    cC.setPattern(new JSONObject());
                else
                    cC.setPattern(row.getJSONObject(9));
            }
        } else {
            cC = new CellContentImplPreview();
        }
        return cC;
    }

    /**
     * x is the row (0 to 65535) and y the column (0 to 255); the row's header is found by
     * floorEntry and its ring is walked, adding up repeats until y falls in a run. With runs of 3
     * and 5, y = 4 lands in the second run (columns 3 to 7); null is returned when no run covers
     * y.
     */
    @Override
    public CellContentPreview getData(int x, int y) throws Exception {
        CellContentPreview cellContent = null;
        if (x < 0 || x >= 1 << 16) {
            throw new Exception("Row Out Of Bound :::: " + x);
        }
        if ((y < 0) || (y >= 1 << 8)) {
            throw new Exception("Column Out Of Bound :::: " + y);
        }

        Entry<Integer, HeaderPreview> entry = headerList.floorEntry(x);
        if (entry != null) {
            NodePreview iter = entry.getValue();
            if (iter != null) {
                iter = iter.next();
                int count = 0;
                while (iter != entry.getValue()) {
                    CellPreview h = (CellPreview) iter;
                    int repeat = h.repeat();
                    if (y >= count && y <= (count + repeat - 1)) {
                        cellContent = h.data();
                        break;
                    } else {
                        iter = iter.next();
                        count += repeat;
                    }
                }
            } else {
                Map<String, String> logger = new HashMap<String, String>();
                logger.put("getData", "row = " + x + "header state = " + headerList.isEmpty() + "col = " + y + "header =" + iter);

            }
        } else {
            Map<String, String> logger = new HashMap<String, String>();
            logger.put("getData", "row = " + x + "header state = " + headerList.isEmpty() + "col =" + y);

        }
        return cellContent;
    }


    /**
     * Inserts empty rows at y, shifting the following headers down.
     **/
    @Override
    public boolean insertRow(int y, int repeat) {
        // Builds a new map: keys below the header holding y are copied unchanged, then the header
        // around y is moved or split, then every later key is shifted down by repeat.
        printKeys();
        TreeMap<Integer, HeaderPreview> tempList = new TreeMap<Integer, HeaderPreview>();
        HeaderPreview head = createNewHeader(repeat);
        Entry<Integer, HeaderPreview> entry = headerList.floorEntry(y);
        int floorKey = entry.getKey();
        Iterator<Integer> miniListI = headerList.keySet().iterator();
        while (miniListI.hasNext()) {
            Integer next = miniListI.next();
            if (next == floorKey) {
                break;
            }
            tempList.put(next, headerList.get(next));
        }
        HeaderPreview t;
        // A header starting at y moves down whole; otherwise it is split, so header 0 with 100
        // rows, y 40, repeat 5 gives 0 with 40 rows, the new header at 40 with 5 and a clone at 45
        // with 60.
        if (floorKey == y) {
            tempList.put(floorKey + repeat, entry.getValue());
        } else {
            t = entry.getValue();
            int vRepeat = t.vRepeat();
            t.setVRepeat(y - floorKey);
            tempList.put(floorKey, t);
            HeaderPreview t1 = clone(t);
            t1.setVRepeat(vRepeat - t.vRepeat());
            tempList.put(y + repeat, t1);
        }
        tempList.put(y, head);
        // miniListI resumes just after floorKey, so every later header moves down by repeat.
        while (miniListI.hasNext()) {
            Integer next = miniListI.next();
            tempList.put(next + repeat, headerList.get(next));
        }
        // Under the header at row 0 the new rows only take its bitset and stay one default run;
        // otherwise they copy the styles of the row above y, which is the previous header when y
        // started a header.
        if (entry.getKey() == 0)
            head.setBitset(entry.getValue().getBitset());
        else {
            if (entry.getKey() == y) {
                Entry<Integer, HeaderPreview> e = headerList.floorEntry(y - 1);
                copyCellStyle(e.getValue(), head);
            } else {
                copyCellStyle(entry.getValue(), head);
            }
        }
        // headerList is swapped only here, so the floorEntry(y - 1) lookup above still reads the
        // old keys.
        headerList = tempList;
        printKeys();
        return true;
    }

    /**
     * Keys below the header holding y are copied, the headers touching rows y to y + repeat - 1
     * are shrunk or dropped, later keys move up by repeat, and a default header of repeat rows is
     * appended after the last one. With one header of 65536 rows, deleting 5 rows at 10 leaves 0
     * with 65531 rows and appends a 5-row header at 65531.
     */
    @Override
    public boolean deleteRow(int y, int repeat) {
        printKeys();
        TreeMap<Integer, HeaderPreview> tempList = new TreeMap<Integer, HeaderPreview>();
        Entry<Integer, HeaderPreview> entry = headerList.floorEntry(y);
        Entry<Integer, HeaderPreview> entry1 = headerList.floorEntry(y + repeat - 1);
        Integer floorKey = entry.getKey();
        int headerStart = entry.getValue().vRepeat();
        Iterator<Integer> iter = headerList.keySet().iterator();
        Integer tempyCount = iter.next();
        // Stops with tempyCount equal to floorKey and iter positioned just after it.
        while (tempyCount < floorKey) {
            tempList.put(tempyCount, headerList.get(tempyCount));
            tempyCount = iter.next();
        }
        int headEndSkip;
        if (entry.getValue() == entry1.getValue()) {
            // When the whole header is deleted it is removed from headerList and never copied into
            // tempList.
            if (y == floorKey && y + repeat - 1 == floorKey + headerStart - 1) {
                headerList.remove(floorKey);
            } else {
                //row lies inside head
                HeaderPreview t = headerList.get(floorKey);
                t.setVRepeat(headerStart - repeat);
                tempList.put(floorKey, t);
            }
            // headEndSkip is the old key where shifting starts; that key and all later ones move
            // up by repeat.
            headEndSkip = floorKey + headerStart;
        } else {
            headEndSkip = entry1.getKey();
            //removing lower head now
            tempyCount = iter.next();
            // Keys strictly between the two headers are dropped.
            while (tempyCount > floorKey && tempyCount < headEndSkip) {
                iter.remove();
                headerList.remove(tempyCount);
                tempyCount = iter.next();
            }
            //row lies inside two headers
            if (y == floorKey && y + repeat - 1 == headEndSkip + entry1.getValue().vRepeat() - 1) {
                //both the headers are deleted
                headerList.remove(floorKey);
                headerList.remove(headEndSkip);
                // Both headers are gone, so shifting starts after entry1's old span.
                headEndSkip = headEndSkip + entry1.getValue().vRepeat();
            } else if (y == floorKey) {
                headerList.remove(floorKey);
                //  upperhead is in use
                HeaderPreview t = entry1.getValue();
                t.setVRepeat(t.vRepeat() - ((y + repeat - 1) - headEndSkip + 1));
                // its remaining rows start at y + repeat, which the shift below moves up to y
                headerList.remove(headEndSkip);
                headEndSkip = y + repeat;
                headerList.put(headEndSkip, t);
            } else if (y + repeat - 1 == headEndSkip + entry1.getValue().vRepeat() - 1) {
                HeaderPreview t = entry.getValue();// lower head is in use
                t.setVRepeat(y - floorKey);
                tempList.put(floorKey, t);
                headerList.remove(headEndSkip);
                headEndSkip = headEndSkip + entry1.getValue().vRepeat();
            } else {
                //both preserved
                HeaderPreview t = entry.getValue();
                // Both survive: entry is cut at y, and entry1 keeps the rows after the range and
                // is re-keyed at y + repeat so the shift brings it to y.
                t.setVRepeat(y - floorKey);
                tempList.put(floorKey, t);
                t = entry1.getValue();
                t.setVRepeat(t.vRepeat() - ((y + repeat) - headEndSkip));
                headerList.remove(headEndSkip);
                headEndSkip = y + repeat;
                headerList.put(headEndSkip, t);
            }
        }

        // Copies every key from headerEndSkip to the last key into tempList, moved up by repeat;
        // if no key equals headEndSkip, nothing is moved.
        Iterator<Integer> tempyCount2 = headerList.keySet().iterator();
        while (tempyCount2.hasNext()) {
            Integer key = tempyCount2.next();
            if (key == headEndSkip) {
                int lastEntry = headerList.lastKey();
                while (key != lastEntry) {
                    tempList.put(key - repeat, headerList.get(key));
                    key = tempyCount2.next();
                }
                tempList.put(lastEntry - repeat, headerList.get(lastEntry));
                break;
            }
        }

        headerList = tempList;
        Integer lastKey = tempList.lastKey();
        // The appended header starts where the last surviving header ends.
        lastKey = lastKey + headerList.floorEntry(lastKey).getValue().vRepeat();
        headerList.put(lastKey, createNewHeader(repeat));
        return true;
    }

    /**
     * Inserts repeat default columns at x in every header's ring, with a fresh cell and content
     * object per header.
     */
    @Override
    public void insertCol(int x, int repeat) {
        for (Entry<Integer, HeaderPreview> entry : headerList.entrySet()) {
            HeaderPreview head = entry.getValue();
            insertCell(head, x, createNewCell(repeat, new CellContentImplPreview()));
        }

    }

    /**
     * Finds the run holding column x and links newCell there, splitting the run when x is inside
     * it so that the right part shares the run's content; then the row is cut back at its end by
     * newCell's width. Runs 10 and 246 with x 5 and width 3 become 5, 3, 5 and 246, then the last
     * run drops to 243, so the row is 256 wide again.
     */
    private void insertCell(HeaderPreview head, int x, CellPreview newCell) {
        int cellStart = 0;
        NodePreview cell = head.next();
        printCells(head);
        // If no run covers x, the ring is left unchanged.
        while (cell != head) {
            CellPreview c = (CellPreview) cell;
            int repeat = c.repeat();
            if (x >= cellStart && x < (cellStart + repeat)) {
                if (x == cellStart) {
                    newCell.setPrev(cell.prev());
                    newCell.setNext(cell);
                    cell.prev().setNext(newCell);
                    cell.setPrev(newCell);
                } else {
                    c.setRepeat(x - cellStart);
                    CellPreview growIt = createNewCell(c.repeat(), c.data());
                    growIt.setRepeat(repeat - growIt.repeat());
                    growIt.setNext(cell.next());
                    cell.next().setPrev(growIt);
                    growIt.setPrev(newCell);
                    cell.setNext(newCell);
                    newCell.setPrev(cell);
                    newCell.setNext(growIt);
                }
                // A cell inserted after column 0 takes the style name of the cell to its left.
                if (x != 0) {
                    CellPreview p = (CellPreview) newCell.prev();
                    newCell.data().setCellStyle(p.data().getStyleName());//inheriting the left's style
                }
                // Walks from the run that held x to the last cell, leaving cellStart at that
                // cell's first column.
                while (cell.next() != head) {
                    CellPreview s = (CellPreview) cell;
                    cellStart += s.repeat();
                    cell = s.next();
                }

                // A last cell starting at column 255 is unlinked as a whole.
                if (cellStart == (1 << 8) - 1) {
                    //there is no last cell anymore
                    cell.prev().setNext(cell.next());
                } else {
                    CellPreview s1 = (CellPreview) cell;
                    // The end of the row gives up the inserted width; runs that it covers whole are
                    // dropped.
                    int excess = newCell.repeat();
                    // Whole trailing runs are dropped while they fit in the excess, stopping at
                    // the first cell so that at least one run remains.
                    while (s1.repeat() <= excess && s1.prev() != head) {
                        excess -= s1.repeat();
                        s1.prev().setNext(head);
                        head.setPrev(s1.prev());
                        s1 = (CellPreview) s1.prev();
                    }
                    s1.setRepeat(s1.repeat() - excess);
                }

                break;
            } else {
                cellStart = cellStart + repeat;
                cell = cell.next();
            }
        }
        printCells(head);

    }

    /**
     * Removes columns x to x + repeat - 1 from every header's ring.
     */
    @Override
    public void deleteCol(int x, int repeat) {
        for (Entry<Integer, HeaderPreview> entry : headerList.entrySet()) {
            HeaderPreview head = entry.getValue();
            deleteCell(head, x, repeat);
        }
    }

    // removes the columns from the row and pads the end with an empty cell
    private void deleteCell(HeaderPreview head, int x, int repeat) {
        printCells(head);
        // firstCell is the run holding x and secondCell the run whose span, ends included, holds x
        // + repeat; the scan stops at secondCell. With runs 10 and 246, x 0 and repeat 10 both are
        // the first run, which is then unlinked whole.
        NodePreview cell = head.next();
        int cellStart = 0;
        NodePreview firstCell = head;
        int firstStart = -1;
        NodePreview secondCell = head;
        int secondStart = -1;
        while (cell != head) {
            CellPreview c = (CellPreview) cell;
            int repeat1 = c.repeat();
            if (x >= cellStart && x < (cellStart + repeat1)) {
                //left cell
                firstCell = cell;
                firstStart = cellStart;
            }
            if ((x + repeat) >= cellStart && (x + repeat) <= (cellStart + repeat1)) {
                //right cell
                secondStart = cellStart;
                secondCell = cell;
                break;
            } else {
                cellStart = cellStart + repeat1;
                cell = cell.next();
            }
        }
        // When x lies in no run nothing is unlinked, but the padding below still runs.
        if (firstStart != -1) {

            if (firstStart == secondStart) {
                //case where they both are in same cell
                CellPreview s = (CellPreview) firstCell;
                // The deleted columns cover the whole run, so the whole node is unlinked.
                if (x == firstStart && (x + repeat) == (firstStart + s.repeat())) {
                    ZSLoggerPreview.LOGD(TAG, "deleteCell block delete");
                    firstCell.prev().setNext(firstCell.next());
                    firstCell.next().setPrev(firstCell.prev());
                } else {
                    ZSLoggerPreview.LOGD(TAG, "deleteCell reduce repeat");
                    s.setRepeat(s.repeat() - repeat);
                }

            } else {
                // Across runs, any runs between firstCell and secondCell are dropped by each
                // relinking below.
                if (x == firstStart && x + repeat == secondStart + ((CellPreview) secondCell).repeat()) {
                    ZSLoggerPreview.LOGD(TAG, "deleteCell remove both");
                    firstCell.prev().setNext(secondCell.next());
                    secondCell.next().setPrev(firstCell.prev());
                } else if (x == firstStart) {
                    ZSLoggerPreview.LOGD(TAG, "deleteCell remove lower preserve upper");
                    CellPreview cP = (CellPreview) secondCell;
                    // secondCell keeps only the columns after x + repeat.
                    cP.setRepeat(secondStart + cP.repeat() - (x + repeat));
                    firstCell.prev().setNext(secondCell);
                    secondCell.setPrev(firstCell.prev());
                } else {
                    CellPreview e = (CellPreview) secondCell;
                    if ((x + repeat) == secondStart + e.repeat()) {
                        ZSLoggerPreview.LOGD(TAG, "deleteCell preserve lower remove uppper");
                        ((CellPreview) firstCell).setRepeat(x - firstStart);
                        firstCell.setNext(secondCell.next());
                        secondCell.next().setPrev(firstCell);
                    } else {
                        CellPreview s = (CellPreview) firstCell;
                        ZSLoggerPreview.LOGD(TAG, "deleteCell preserve both " + x + " " + repeat + " " + s.repeat() + " " + secondStart + " " + e.repeat());
                        s.setRepeat(x - firstStart);
                        e.setRepeat(secondStart + e.repeat() - (x + repeat));
                        firstCell.setNext(secondCell);
                        secondCell.setPrev(firstCell);
                    }
                }


            }
        } else {
            ZSLoggerPreview.LOGD(TAG, "deleteCell loweridx is -1 for col " + x);
        }
        // Pads the row with one default run of repeat columns after the last cell unless the row
        // still spans 1 << 8 columns; one run of 256 with x 10 and repeat 5 shrinks to 251 and
        // then gets a 5-column run.
        NodePreview newCell = createNewCell(repeat, new CellContentImplPreview());
        NodePreview lastCell = head.next();
        int lastStart = 0;
        // lastStart ends as the first column of the last cell.
        while (lastCell.next() != head) {
            CellPreview s = (CellPreview) lastCell;
            int last_repeat = s.repeat();
            lastCell = s.next();
            lastStart += last_repeat;
        }
        if (lastCell.next() == head && lastCell != null) {
            if (lastStart + ((CellPreview) lastCell).repeat() < (1 << 8)) {
                lastCell.setNext(newCell);
                newCell.setPrev(lastCell);
                newCell.setNext(head);
            }
        }
        printCells(head);
    }

    /**
     * Makes an unlinked node; callers set its prev and next.
     */
    private CellPreview createNewCell(int repeat1, CellContentPreview newData) {
        CellPreview newCell = new CellImplPreview();
        newCell.setRepeat(repeat1);
        newCell.setData(newData);
        return newCell;
    }

    /**
     * returns the faulty flags of the row's columns, packed 8 columns per integer
     **/

    @Override
    public JSONArray getMissedFaultyRanged(int x, int starty, int startCol, int width, int endCol) {
        // Only the header covering row x is read; blocks startCol / 8 through endCol / 8 are
        // returned in order, so startCol 10 and endCol 20 give blocks 1 and 2. A
        // NullPointerException, such as when no header lies at or below x, yields an empty array.
        JSONArray missedData = new JSONArray();
        try {
            Entry<Integer, HeaderPreview> entry = headerList.floorEntry(x);
            HeaderPreview h = entry.getValue();
            JSONArray data = new JSONArray();
            for (int block = startCol / 8; h != null && block <= endCol / 8; block++) {
                BitSet b = h.returnBitset(block);
                int cellBitset = convertBitsetToInteger(b);
                data.put(cellBitset);
            }
            return data;
        } catch (NullPointerException e) {
            Map<String, String> logger = new HashMap<String, String>();
            logger.put("getMissedFaultyRanged", "row = " + x + "header state = " + headerList.isEmpty());
            return missedData;
        }
    }

    /**
     * Bit i adds 2 to the power 7 - i, so column 0 of the block is the high bit: bits 0 and 7 set
     * give 128 + 1 = 129.
     */
    private int convertBitsetToInteger(BitSet b) {
        int x = 0;
        for (int i = 0; i < b.length(); i++) {
            if (b.get(i)) {
                x += Math.pow(2, 7 - i);
            }
        }
        return x;
    }

    /**
     * Returns false as soon as a visible row from startx to endx has a visible column from starty
     * to endy whose flag is unset in that row's header; hidden rows and columns are skipped, and
     * so is every row when the sheet is missing. With headers 0 (10 rows) and 10 (5 rows), startx
     * 8 and endx 12, rows 8 and 9 use header 0 and rows 10 to 12 use header 10.
     */
    @Override
    public boolean getMissedRangedStatus(int startx, int starty, int endx, int endy) {
        Entry<Integer, HeaderPreview> entry = headerList.floorEntry(startx);

        if (entry != null) {
            HeaderPreview h = entry.getValue();
            int startCount = entry.getKey();

            if (h != null) {
                int headerRepeat = h.vRepeat();

                for (; startx <= endx; startx++) {
                    // When startx leaves the current header's rows, the next header is looked up
                    // at the end of that span, and headerRepeat takes that header's length.
                    if (startx < startCount || startx >= startCount + headerRepeat) {
                        startCount = startCount + headerRepeat;
                        entry = headerList.floorEntry(startCount);
                        if (entry == null) {
                            continue;
                        }
                        h = entry.getValue();
                        headerRepeat = h.vRepeat();
                    }

                    if (workbook.getSheet(sheetId) != null && !workbook.getSheet(sheetId).isRowHidden(startx)) {
                        if (!checkRangeForFaulty(starty, endy, h)) {
                            return false;
                        }
                    }
                }

            }

        }


        return true;
    }

    /**
     * Checks columns start to end of one header, returning true for a null header and false at the
     * first visible column whose flag is unset.
     */
    private boolean checkRangeForFaulty(int start, int end, HeaderPreview h) {
        for (; start <= end; start++) {
            if (workbook.getSheet(sheetId) != null && !workbook.getSheet(sheetId).isColumnHidden(start)) {
                if (h == null) {
                    return true;
                } else if (!h.getMissedFaultySingle(start)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * pushes cell content for a run of columns into the row header
     **/

    private CellContentPreview setCellContent(HeaderPreview head, int x, int repeat, CellContentPreview data) {
        // Locates the runs as deleteCell does: firstCell holds x and secondCell holds the boundary
        // x + width, ends included.
        int width = repeat;
        int cellStart = 0;
        NodePreview cell = head.next();
        printCells(head);
        NodePreview firstCell = cell;
        int firstStart = -1;
        NodePreview secondCell = cell;
        int secondStart = -1;

        while (cell != head) {
            CellPreview c = (CellPreview) cell;
            int repeat1 = c.repeat();
            if (x >= cellStart && x < (cellStart + repeat1)) {
                firstCell = cell;
                firstStart = cellStart;
            }

            if ((x + width) >= cellStart && (x + width) <= (cellStart + repeat1)) {
                secondStart = cellStart;
                secondCell = cell;
                break;
            } else {
                cellStart = cellStart + repeat1;
                cell = cell.next();
            }
        }
        // The new run carries data for width columns.
        NodePreview newCell = createNewCell(width, data);
        if (firstStart != -1) {
            if (firstStart == secondStart) {
                //case where they both are in same cell
                CellPreview s = (CellPreview) firstCell;
                int first_repeat = s.repeat();
                if (x == firstStart && (x + width) == (firstStart + first_repeat)) {
                    //complete overwrite
                    s.setData(data);
                } else if (x == firstStart) {
                    // Range at the start of the run: the new node goes before it and the run keeps
                    // first_repeat - width columns.
                    s.setRepeat(first_repeat - width);
                    newCell.setNext(firstCell);
                    newCell.setPrev(firstCell.prev());
                    firstCell.prev().setNext(newCell);
                    firstCell.setPrev(newCell);
                } else if (x == ((firstStart + first_repeat) - 1)) {
                    s.setRepeat(x - firstStart);// for first cell
                    newCell.setNext(firstCell.next());
                    newCell.setPrev(firstCell);
                    firstCell.next().setPrev(newCell);
                    firstCell.setNext(newCell);
                } else if ((x + width) == ((firstStart + first_repeat))) {
                    newCell.setPrev(firstCell);
                    newCell.setNext(firstCell.next());
                    firstCell.next().setPrev(newCell);
                    s.setRepeat(first_repeat - width);
                    firstCell.setNext(newCell);
                } else {
                    // Range inside the run gives three nodes, the tail sharing the run's content;
                    // one run of 256 with x 10 and width 5 gives 10, 5 and 241.
                    s.setRepeat(x - firstStart);
                    CellPreview finalCell = createNewCell(((firstStart + first_repeat) - (x + width)), s.data());
                    finalCell.setNext(firstCell.next());
                    firstCell.next().setPrev(finalCell);
                    finalCell.setPrev(newCell);
                    firstCell.setNext(newCell);
                    newCell.setPrev(firstCell);
                    newCell.setNext(finalCell);
                }
            } else {
                if (x == firstStart && x + width == secondStart + ((CellPreview) secondCell).repeat()) {
                    //new cell replaces both cells completely
                    firstCell.prev().setNext(newCell);
                    newCell.setPrev(firstCell.prev());
                    newCell.setNext(secondCell.next());
                    secondCell.next().setPrev(newCell);
                } else if (x == firstStart) {
                    //case 2 - left cell is removed
                    newCell.setNext(secondCell);
                    secondCell.setPrev(newCell);
                    newCell.setPrev(firstCell.prev());
                    firstCell.prev().setNext(newCell);
                    CellPreview cP = (CellPreview) secondCell;
                    cP.setRepeat(secondStart + cP.repeat() - (x + width));
                } else if ((x + width) == secondStart + ((CellPreview) secondCell).repeat()) {
                    newCell.setNext(secondCell.next());
                    secondCell.next().setPrev(newCell);
                    firstCell.setNext(newCell);
                    newCell.setPrev(firstCell);
                    CellPreview s = (CellPreview) firstCell;
                    s.setRepeat(x - firstStart);
                } else {
                    //normal
                    CellPreview s = (CellPreview) firstCell;
                    s.setRepeat(x - firstStart);
                    CellPreview e = (CellPreview) secondCell;
                    e.setRepeat(secondStart + e.repeat() - (x + width));
                    newCell.setPrev(s);
                    newCell.setNext(e);
                    s.setNext(newCell);
                    e.setPrev(newCell);
                }
            }
        }
        // Each written column's flag is set, even when no run covered x.
        for (int i = x; i < (x + width); i++) {
            head.setMissedFaultySingle(i, true);
        }
        printCells(head);
        // Always returns null.
        return null;
    }


    /**
     * Clears the flags of columns starty to endy for each row from x to endx; flags belong to
     * headers, so clearing them for one row clears them for every row of its header.
     */
    @Override
    public void setRangeFaulty(int x, int starty, int endx, int endy) {
        for (; x <= endx; x++) {
            Entry<Integer, HeaderPreview> entry = headerList.floorEntry(x);
            HeaderPreview h = entry.getValue();
            for (int y = starty; y <= endy; y++) {
                h.setMissedFaultySingle(y, false);
            }
        }
    }

    /**
     * Clears one column's flag in the header covering row x, which affects every row of that
     * header.
     */
    @Override
    public void setCellFaulty(int x, int y) {
        Entry<Integer, HeaderPreview> head = headerList.floorEntry(x);
        HeaderPreview h = head.getValue();
        h.setMissedFaultySingle(y, false);
    }

    /**
     * A cell counts as faulty when its flag is unset, when the header is null or when a
     * NullPointerException is thrown; with no header at or below x it returns false.
     */
    @Override
    public boolean isCellFaulty(int x, int y) {

        try {
            Entry<Integer, HeaderPreview> headEntry = headerList.floorEntry(x);
            if (headEntry != null) {
                HeaderPreview head = headEntry.getValue();

                return head == null ? true : !head.getMissedFaultySingle(Integer.valueOf(y));
            } else {
                Map<String, String> logger = new HashMap<String, String>();
                logger.put("isCellFaulty", "row = " + x + "header state = " + headerList.isEmpty() + "col = " + y);
                return false;
            }

        } catch (NullPointerException e) {
            Map<String, String> logger = new HashMap<String, String>();
            logger.put("isCellFaulty", "row = " + x + " col = " + y);
            return true;
        }

    }

    /**
     * returns the repeat of the cell starting at column y
     **/

    @Override
    public int getColumnRepeat(int x, int y) {
        // Returns the width of the run that starts exactly at column y; with runs 3 and 5, y 3
        // gives 5 while y 4 gives 1, as does any failed lookup.
        try {
            Entry<Integer, HeaderPreview> entry = headerList.floorEntry(x);
            NodePreview head = entry.getValue();
            if (head != null) {
                NodePreview cell = head.next();
                int z = 0;
                while (cell != head) {
                    if (z == y) {
                        return ((CellPreview) cell).repeat();
                    }
                    z += ((CellPreview) cell).repeat();
                    cell = cell.next();
                }
            }
        } catch (NullPointerException e) {
            Map<String, String> logger = new HashMap<String, String>();
            logger.put("getColumnRepeat", "row = " + x + " col = " + y);
        }
        return 1;
    }

    /**
     * Returns the covering header's full row count, not the rows left from x: a header at 10 with
     * 20 rows gives 20 for x 15. Falls back to 1 when no header is found.
     */
    @Override
    public int getRowRepeat(int x) {
        try {
            Entry<Integer, HeaderPreview> entry = headerList.floorEntry(x);
            HeaderPreview h = entry.getValue();
            if (h != null) {
                return h.vRepeat();
            }
        } catch (NullPointerException e) {
            Map<String, String> logger = new HashMap<String, String>();
            logger.put("getRowRepeat", "row = " + x);
        }
        return 1;
    }


    /**
     * Has an empty body, so the calls from the cell editing methods do nothing.
     */
    void printCells(HeaderPreview header) {
    }

    /**
     * Has an empty body, so the calls from setData and the row methods do nothing.
     */
    public void printKeys() {
    }

}
