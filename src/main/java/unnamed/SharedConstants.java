/*
 * Constants created at class load: three LazyValues, each wrapping a ResourceCaseProvider with its
 * own case number (24, 25, 26), and a StyleSpec whose four parts are all null.
 */
package unnamed;

public abstract class SharedConstants {
    public static final StyleSpec emptyStyle;
    public static final LazyValue floatSpecA;
    public static final LazyValue floatSpecB;
    public static final LazyValue floatSpecC;

    static {
        ResourceCaseProvider scope3 = new ResourceCaseProvider(24);
        floatSpecA = new LazyValue(scope3);
        ResourceCaseProvider scope2 = new ResourceCaseProvider(25);
        floatSpecB = new LazyValue(scope2);
        ResourceCaseProvider scope = new ResourceCaseProvider(26);
        floatSpecC = new LazyValue(scope);
        emptyStyle = new StyleSpec(null, null, null, null);
    }
}
