/*
 * Holds a list of ranges plus a timestamp. The ranges can be combined by RangeUtil.mergeRanges,
 * either in the constructor or later through mergeSpecialRanges. The time value stays 0 until
 * setTime is called.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.ArrayList;
import java.util.List;

public class SpecialRange {
    /**
     * The initial empty list is always replaced by the constructor's argument.
     */
    private List<Range> ranges = new ArrayList<>();
    private long time = 0l;

    public SpecialRange(List<Range> ranges, boolean isMergeRequired) {
        this.ranges = ranges;
        if (isMergeRequired) {
            mergeSpecialRanges();
        }
    }

    /**
     * Final, so the call from the constructor cannot be overridden; the merged list replaces the
     * field.
     */
    public final void mergeSpecialRanges() {
        ranges = RangeUtil.mergeRanges(ranges);
    }

    public List<Range> getRanges() {
        return this.ranges;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
