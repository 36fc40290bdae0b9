/*
 * Extends LinearLayoutParams with grid placement data: a span size and index, plus flags for full
 * span, header, last in row and decoration. All three constructors only forward to the base.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class GridLayoutParams extends LinearLayoutParams {

    public boolean isFullSpan;
    public boolean isHeader;
    public boolean isLastInRow;

    public int spanSize;
    public int spanIndex;

    public boolean isDecorated;

    public GridLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public GridLayoutParams(int width, int height) {
        super(width, height);
    }

    public GridLayoutParams(Context c, AttributeSet attributeSet) {
        super(c, attributeSet);
    }
}
