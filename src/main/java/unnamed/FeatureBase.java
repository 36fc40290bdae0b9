/*
 * WindowInsetsApplier subtype adding only a no-arg and an insets constructor.
 */
package unnamed;

public class FeatureBase extends WindowInsetsApplier {
    public FeatureBase() {
    }

    public FeatureBase(WindowInsetsState windowInsets) {
        super(windowInsets);
    }
}
