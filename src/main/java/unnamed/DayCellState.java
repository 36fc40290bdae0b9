/*
 * Mutable values for one day cell; hashCode uses only some of them.
 */
package unnamed;

import android.graphics.PointF;

public final class DayCellState {
    public String title;
    public String subtitle;
    public float weight;
    public Alignment alignment;
    public int count;
    public float startX;
    public float startY;
    public int colorIndex;
    public int rowIndex;
    public float scale;
    public boolean selected;
    public PointF offsetPoint;
    public PointF anchorPoint;

    @Override
    public final int hashCode() {
        // Mixes title, subtitle, weight, alignment ordinal, count, startX bits and colorIndex with
        // the factor 31, and leaves the other fields out. A null title or alignment throws. weight
        // is added as a float and the sum is cut to an int.
        int hash = (int) (HashUtils.addStringHash(title.hashCode() * 31, 31, subtitle) + weight) * 31;
        int result = (alignment.ordinal() + hash) * 31 + count;
        long bits = Float.floatToRawIntBits(startX);
        return (result * 31 + (int) (bits ^ bits >>> 32)) * 31 + colorIndex;
    }

}
