/*
 * Single-method callback that is handed two int values through onChanged.
 */
package unnamed;

public interface IntPairCallback {
    void onChanged(int first, int second);
}
