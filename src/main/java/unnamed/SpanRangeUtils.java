/*
 * Cuts the annotation ranges of an AnnotatedString down to a [start, end) slice. sliceSpans
 * returns null for an empty slice or when there are no ranges. When the slice covers the whole
 * text, it returns the original list if there is no predicate, and otherwise a filtered copy. For
 * a partial slice, each range that passes the predicate and overlaps the slice is clamped to the
 * slice and shifted by start. Example: slice 2..6 and range 4..9 clamp to 4..6 and shift to 2..4.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class SpanRangeUtils {
   /**
    * Shared empty instance with no ranges.
    */
   public static final AnnotatedString EMPTY = new AnnotatedString("");

   public static final List sliceSpans(AnnotatedString annotatedString, int start, int end, DispatchFunction4 predicate) {
      if (start != end) {
         List ranges = annotatedString.ranges;
         if (ranges != null) {
            // A slice starting at 0 and reaching the text length counts as the whole text, so
            // ranges keep their coordinates.
            if (start != 0 || end < annotatedString.text.length()) {
               ArrayList sliced = new ArrayList(ranges.size());
               int count = ranges.size();

               for (int index = 0; index < count; ++index) {
                  SpanRange range = (SpanRange) ranges.get(index);
                  boolean matches;
                  if (predicate == null) {
                     matches = true;
                  } else {
                     matches = (Boolean) predicate.invoke(range.item);
                  }

                  if (matches && overlaps(start, end, range.start, range.end)) {
                     // Clamping before subtracting start keeps results in 0..(end - start), even
                     // for ranges that stick out on either side.
                     sliced.add(new SpanRange(range.tag, ButtonContent.coerceIn(range.start, start, end) - start, ButtonContent.coerceIn(range.end, start, end) - start, (AnnotationItem) range.item));
                  }
               }

               return sliced;
            } else if (predicate == null) {
               // The original list instance is returned, so the caller shares it with
               // annotatedString.
               return ranges;
            } else {
               ArrayList filtered = new ArrayList(ranges.size());
               int count = ranges.size();

               for (int index = 0; index < count; ++index) {
                  Object range = ranges.get(index);
                  if ((Boolean) predicate.invoke(((SpanRange) range).item)) {
                     filtered.add(range);
                  }
               }

               return filtered;
            }
         }
      }

      return null;
   }

   // True when the ranges intersect, or when an empty range starts where the other one starts
   public static final boolean overlaps(int start1, int end1, int start2, int end2) {
      boolean result = false;
      if (start1 < end2 && start2 < end1) {
         result = true;
      }

      // Example: (3, 3, 3, 5) fails the first test because 3 < 3 is false, and passes this one
      // because the first range is empty and both start at 3.
      if ((start1 == end1 || start2 == end2) && start1 == start2) {
         result = true;
      }

      return result;
   }
}
