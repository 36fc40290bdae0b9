/*
 * Callback with one method that receives a Segment3 and an int.
 */
package unnamed;

public interface ActionListener2 {
    void onAction(Segment3 segment3, int i);
}
