/*
 * WrappedType over a MethodSignature with a variant number; variant 0 means not toggled, and any
 * other value means toggled. withBase rewraps a new base and normalizes the variant to 0 or 1, so
 * variant 5 comes back as 1 and still toggled.
 */
package unnamed;

public final class ToggleState2 extends WrappedType {

    public final int variant;

    public ToggleState2(MethodSignature base, int variant) {
        super(base);
        this.variant = variant;
    }

    @Override
    public final TypeNode withBase(MethodSignature wrapped) {
        switch (this.variant) {
            case 0:
                return new ToggleState2(wrapped, 0);
            default:
                return new ToggleState2(wrapped, 1);
        }
    }

    @Override
    public final boolean isToggled() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return true;
        }
    }

}
