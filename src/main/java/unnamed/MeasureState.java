/*
 * Mutable holder of measurement values with no behavior. count and offset start at zero, and
 * children starts as an empty list.
 */
package unnamed;

import java.util.ArrayList;

    public final class MeasureState {
        public final ArrayList children = new ArrayList();
        public int count = 0;
        public boolean needsRemeasure;
        public int offset = 0;
        public MeasureNode root;
        public int[] widths;
        public int wrapHeight;
        public int spacing;
        public int lineCount;
        public int lineIndex;
        public int wrapWidth;
    }
