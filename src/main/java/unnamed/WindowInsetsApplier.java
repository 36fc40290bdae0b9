/*
 * Sets insets on a builder, optionally seeded from existing insets, mapping each type number
 * first.
 */
package unnamed;

public class WindowInsetsApplier extends WindowInsetsCompatBuilder {
    public WindowInsetsApplier() {
    }

    public WindowInsetsApplier(WindowInsetsCompat windowInsetsCompat) {
        super(windowInsetsCompat);
    }

    @Override
    public void applyInsets(int i, Insets2 insets) {
        // The int type is converted by InsetsTypeMapper, and the insets to the builder's form by
        // getInsets.
        this.builder.setInsets(InsetsTypeMapper.toInsetsType(i), insets.getInsets());
    }
}
