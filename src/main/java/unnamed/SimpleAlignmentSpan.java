/*
 * Text span that maps an integer code to a Layout.Alignment for the paragraphs it covers.
 */
package unnamed;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public final class SimpleAlignmentSpan implements AlignmentSpan {
    public final int alignmentType;

    public SimpleAlignmentSpan(int alignmentType) {
        this.alignmentType = alignmentType;
    }

    @Override // android.text.style.AlignmentSpan
    public final Layout.Alignment getAlignment() {
        // 0 gives ALIGN_NORMAL and 1 gives ALIGN_OPPOSITE; any other value, negatives included,
        // gives ALIGN_CENTER.
        switch (this.alignmentType) {
            case 0:
                return Layout.Alignment.ALIGN_NORMAL;
            case 1:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                return Layout.Alignment.ALIGN_CENTER;
        }
    }
}
