/*
 * A one-argument function whose behaviour depends on kind. Kind 0 maps a Boolean to the owner's
 * targetValue when it equals the node's current state, and to initialValue otherwise. Every other
 * kind ignores the argument and returns sizeSpec.
 */
package unnamed;

public final class ProfileStateMapper extends AbstractFunctionBase implements UnaryFunction {
    public final int kind;
    public final PlaceholderState owner;

    public ProfileStateMapper(PlaceholderState placeholderState, int i) {
        super(1);
        this.kind = i;
        this.owner = placeholderState;
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInfo it;
        switch (this.kind) {
            case 0:
                AnimationValue value;
                // Example: true against state true gives targetValue; true against false gives
                // initialValue.
                if (((Boolean) obj).booleanValue() ==
                        ((Boolean) this.owner.node.state.getValue()).booleanValue()) {
                    value = this.owner.targetValue;
                    // Both branches throw NullPointerException if the chosen value is null.
                    value.getClass();
                } else {
                    value = this.owner.initialValue;
                    value.getClass();
                }
                return value;
            default:
                it = (LayoutInfo) obj;
                return this.owner.sizeSpec;
        }
    }
}
