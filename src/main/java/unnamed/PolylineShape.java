/*
 * StyleHolder whose getType reports "polyline", with its points kept as a float array.
 */
package unnamed;

public class PolylineShape extends StyleHolder {
    public float[] points;

    @Override
    public String getType() {
        return "polyline";
    }
}
