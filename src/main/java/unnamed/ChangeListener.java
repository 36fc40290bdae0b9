/*
 * Single-method callback that receives a NodeItem together with a boolean value.
 */
package unnamed;

public interface ChangeListener {
    void onStateChanged(NodeItem item, boolean value);
}
