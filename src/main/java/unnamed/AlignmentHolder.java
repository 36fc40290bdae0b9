/*
 * Holds one Android Layout.Alignment value, fixed when the holder is constructed.
 */
package unnamed;

import android.text.Layout;

public final class AlignmentHolder {
    public final Layout.Alignment alignment;

    public AlignmentHolder(final Layout.Alignment alignment) {
        this.alignment = alignment;
    }
}
