/*
 * Declares an empty final fragment subclass of androidx.fragment.app.y.
 */
package unnamed;

public final class PlaceholderFragment extends androidx.fragment.app.y {

}
