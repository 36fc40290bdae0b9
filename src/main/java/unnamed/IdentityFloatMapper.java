/*
 * Float transform that returns its input unchanged, so 2.5f maps to 2.5f.
 */
package unnamed;

public final class IdentityFloatMapper implements FloatTransform {
    @Override
    public final float transform(float f) {
        return f;
    }
}
