/*
 * Callback contract for page selection, scroll offset and scroll-state changes.
 */
package unnamed;

public interface PageChangeListener3 {

    void onPageSelected(int pagePos);

    void onPageScrolled(int pagePos, float pageOffset);

    void onPageScrollStateChanged(int i);
}
