/*
 * Holds a list of slow-motion segments and rejects, at construction, any list where a segment
 * starts before the previous one ends. Equality, hash and text all come from the list.
 */
package unnamed;

import java.util.ArrayList;

public final class SlowMotionSegments implements Labelable {
    public final ArrayList segments;

    public SlowMotionSegments(ArrayList arrayList) {
        this.segments = arrayList;
        // set when a segment starts before the previous one ends
        boolean bl = false;
        if (!arrayList.isEmpty()) {
            long l = ((SlowMotionSegment)arrayList.get(0)).end;
            // Only neighbouring segments are compared, and a start equal to the previous end
            // passes. For example, end 10 followed by start 10 is accepted, while end 10 followed
            // by start 5 sets the flag and fails checkArgument.
            for (int i = 1; i < arrayList.size(); ++i) {
                long l2 = ((SlowMotionSegment)arrayList.get(i)).start;
                if (l2 < l) {
                    bl = true;
                    break;
                }
                l = ((SlowMotionSegment)arrayList.get(i)).end;
            }
        }
        ColorUtils3.checkArgument(!bl);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && SlowMotionSegments.class == object.getClass()) {
            object = (SlowMotionSegments)object;
            return this.segments.equals(((SlowMotionSegments)object).segments);
        }
        return false;
    }

    public int hashCode() {
        return this.segments.hashCode();
    }

    public String toString() {
        return "SlowMotion: segments=" + this.segments;
    }
}
