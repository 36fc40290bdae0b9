package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Joins child timelines end to end. cumulative*[k] holds the first global window or period index
 * of child k.
 */
public final class ConcatenatedTimeline extends AbstractChildTimeline {
    public final int[] cumulativePeriodCounts;
    public final int[] cumulativeWindowSizes;
    public final int totalPeriodCount;
    public final int totalWindowSize;
    public final ChildInfo[] timelines;
    public final Object[] uids;
    public final HashMap uidToIndex;

    public ConcatenatedTimeline(ArrayList arrayList, ChildShuffleOrder shuffleOrder, boolean z) {
        super(z, shuffleOrder);
        int size = arrayList.size();
        this.cumulativeWindowSizes = new int[size];
        this.cumulativePeriodCounts = new int[size];
        this.timelines = new ChildInfo[size];
        this.uids = new Object[size];
        this.uidToIndex = new HashMap();
        Iterator it = arrayList.iterator();
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        while (it.hasNext()) {
            RequestTracker requestTracker = (RequestTracker) it.next();
            ChildInfo[] childInfoArr = this.timelines;
            MaskedTimeline maskedTimeline = requestTracker.source.maskingTimeline;
            childInfoArr[i3] = maskedTimeline;
            // Starting offsets are stored before the counts are added, so they are exclusive
            // prefix sums. Example: window counts 2 and 3 give [0, 2] and a total of 5.
            this.cumulativePeriodCounts[i3] = i4;
            this.cumulativeWindowSizes[i3] = i5;
            i4 += maskedTimeline.timeline.getPeriodCount();
            i5 += this.timelines[i3].getWindowCount();
            Object uid = requestTracker.lock;
            this.uids[i3] = uid;
            // Duplicate uids overwrite each other, and the later child wins lookup.
            this.uidToIndex.put(uid, Integer.valueOf(i3));
            i3++;
        }
        this.totalPeriodCount = i4;
        this.totalWindowSize = i5;
    }

    @Override // unnamed.ChildInfo
    public final int getWindowCount() {
        return this.totalWindowSize;
    }

    @Override // unnamed.ChildInfo
    public final int getPeriodCount() {
        return this.totalPeriodCount;
    }

    @Override // unnamed.AbstractChildTimeline
    public final int getChildIndexByUid(Object obj) {
        Integer num = (Integer) this.uidToIndex.get(obj);
        // An unknown uid returns -1.
        if (num == null) {
            return -1;
        }
        return num.intValue();
    }

    @Override // unnamed.AbstractChildTimeline
    public final int getChildIndexByWindowIndex(int i) {
        // Searches for i+1 so that a global index equal to a child's start maps to that child.
        // Example: index 2 with starts [0, 2] maps to child 1.
        return LogTags.binarySearchFloor(this.cumulativeWindowSizes, i + 1, false, false);
    }

    @Override // unnamed.AbstractChildTimeline
    public final int getChildIndexByPeriodIndex(int i) {
        return LogTags.binarySearchFloor(this.cumulativePeriodCounts, i + 1, false, false);
    }

    @Override // unnamed.AbstractChildTimeline
    public final Object getChildUid(int i) {
        return this.uids[i];
    }

    @Override // unnamed.AbstractChildTimeline
    public final int getFirstWindowIndex(int i) {
        return this.cumulativeWindowSizes[i];
    }

    @Override // unnamed.AbstractChildTimeline
    public final int getFirstPeriodIndex(int i) {
        return this.cumulativePeriodCounts[i];
    }

    @Override // unnamed.AbstractChildTimeline
    public final ChildInfo getChildTimeline(int i) {
        return this.timelines[i];
    }
}
