/*
 * Single-method interface for objects that supply an int resource id.
 */
package unnamed;

public interface ResIdProvider {
    int getResId();
}
