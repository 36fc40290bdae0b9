/*
 * Holds a tag string that serves only as its text form, while its match test rejects every
 * element.
 */
package unnamed;

public final class TagFilter implements ElementFilter {
    public final String tag;

    public TagFilter(String tag)
    {
        this.tag = tag;
    }


    // never matches any element
    @Override
    public final boolean matches(SvgElement element) {
        return false;
    }

    /**
     * Returns the stored tag as given, including null.
     */
    @Override
    public final String toString() {
        return this.tag;
    }
}
