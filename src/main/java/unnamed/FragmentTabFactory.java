/*
 * Concrete FragmentTabPagerBase that adds nothing and passes both constructor arguments straight
 * to it.
 */
package unnamed;

public final class FragmentTabFactory extends FragmentTabPagerBase {
    public FragmentTabFactory(androidx.fragment.app.o fm, String log) {
        super(fm, log);
    }
}
