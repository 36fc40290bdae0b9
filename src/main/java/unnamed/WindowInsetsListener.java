/*
 * Single-method callback that receives the new InsetsState when insets change.
 */
package unnamed;

public interface WindowInsetsListener
{
    void onInsetsChanged(final InsetsState insets);
}
