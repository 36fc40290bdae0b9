/*
 * Callback interface with a single method, onScrollChanged, that takes no arguments and returns
 * nothing.
 */
package unnamed;

public interface OnScrollChangedListener {
   void onScrollChanged();
}
