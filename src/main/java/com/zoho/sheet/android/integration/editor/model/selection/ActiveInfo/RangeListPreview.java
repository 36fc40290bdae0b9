/*
 * Ordered list of selection ranges keyed by the integer id in each range's props, plus the index
 * of the last added or modified entry, which serves as the active range. add either updates the
 * entry with the same id in place or appends a copy, so ids stay unique. The range getters hand
 * out copies with fresh props, whereas add returns the stored entry.
 */
package com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo;

import com.zoho.sheet.android.integration.editor.model.workbook.range.RangePreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.impl.RangeImplPreview;

import java.util.ArrayList;

public class RangeListPreview {

    ArrayList<RangePreview<SelectionPropsPreview>> rangeList;
    /**
     * Set to -1 when the list is empty; otherwise it points at the entry last passed to add, and
     * remove keeps it in step.
     */
    int rangeIndex;

    public RangeListPreview() {
        rangeList = new ArrayList<>();
        rangeIndex = -1;
    }

    public RangePreview<SelectionPropsPreview> add(RangePreview range, Integer id, String type) {
        RangePreview<SelectionPropsPreview> newRng = null;
        // Example: adding ids 7 then 9 leaves rangeIndex at 1; adding 7 again rewrites entry 0 and
        // moves rangeIndex back to 0.
        int index = getIndex(id);
        if (index != -1) {
            rangeIndex = index;
            newRng = modifyRange(range, id, type, index);
        } else {
            newRng = setRange(range, id, type);
            rangeIndex = rangeList.size() - 1;
        }
        return newRng;
    }

    public void removeAll() {
        rangeList.clear();
        rangeIndex = -1;
    }

    /**
     * rangeIndex is decremented only when the removed entry sits at or before it, so it keeps
     * pointing at the same range when a later entry is removed.
     */
    public void remove(Integer id) {
        int index = getIndex(id);
        if (index == -1) return;
        rangeList.remove(index);
        if (index <= rangeIndex) rangeIndex--;
    }

    public RangePreview<SelectionPropsPreview> getLastModifiedRange() {
        return rangeIndex >= 0 ? cloneRng(rangeList.get(rangeIndex)) : null;
    }

    /**
     * Like getLastModifiedRange, returns null when nothing has been added since the last clear.
     */
    public Integer getLastModifiedId() {
        return rangeIndex >= 0 ? rangeList.get(rangeIndex).getProperty().id : null;
    }

    public RangePreview<SelectionPropsPreview> getRange(Integer id) {
        // The id must be listed, because getIndex yields -1 otherwise and ArrayList.get then
        // throws IndexOutOfBoundsException.
        return cloneRng(rangeList.get(getIndex(id)));
    }

    public int getIndex(Integer id) {
        for (int i = 0; i < rangeList.size(); i++) {
            // Ids are compared by int value, not identity, so equal Integer objects match; the id
            // and each stored id must be non-null.
            if (rangeList.get(i).getProperty().id.intValue() == id.intValue())
                return i;
        }
        return -1;
    }

    private RangePreview<SelectionPropsPreview> modifyRange(RangePreview range, Integer id, String type, int index) {
        RangePreview<SelectionPropsPreview> vroomRange = rangeList.get(index);
        vroomRange.setStartRow(range.getStartRow());
        vroomRange.setStartCol(range.getStartCol());
        vroomRange.setEndRow(range.getEndRow());
        vroomRange.setEndCol(range.getEndCol());
        // The entry object is kept, so any reference earlier returned by add sees the new bounds
        // and type.
        vroomRange.getProperty().setId(id);
        vroomRange.getProperty().setType(type);
        return vroomRange;
    }

    private RangePreview<SelectionPropsPreview> setRange(RangePreview range, Integer id, String type) {
        // Only the bounds are copied, so later changes to the caller's range do not reach the
        // list.
        RangePreview<SelectionPropsPreview> vroomRange = new RangeImplPreview<>(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
        vroomRange.setProperty(new SelectionPropsPreview(id, type, null));
        rangeList.add(vroomRange);
        return vroomRange;
    }

    private RangePreview<SelectionPropsPreview> cloneRng(RangePreview<SelectionPropsPreview> range) {
        if (range == null)
            return null;
        RangePreview<SelectionPropsPreview> newRng = new RangeImplPreview<>(range.getStartRow(), range.getStartCol(), range.getEndRow(), range.getEndCol());
        newRng.setProperty(new SelectionPropsPreview(range.getProperty().id, range.getProperty().type, null));
        return newRng;
    }
}
