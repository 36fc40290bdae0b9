/*
 * Callback interface that receives both the previous and the current ChangeSnapshot when a change
 * is reported.
 */
package unnamed;

public interface ChangeListener2 {
    void onChanged(ChangeSnapshot prev, ChangeSnapshot current);
}
