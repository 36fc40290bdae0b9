/*
 * Single-method callback that receives an int position value.
 */
package unnamed;

public interface MapClickListener {
    void onPositionChanged(int i);
}
