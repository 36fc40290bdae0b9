/*
 * A single function object that does one of three jobs, chosen by caseIndex. Cases 0 and 1 place
 * an item from the owner's end or start position. The offset comes from the owner's listener
 * animator, given the packed position, the saved size and a fixed left-to-right direction. Any
 * other case (the long constructor fixes it to 2) takes a target state, reads size values from the
 * listener's valueMap and returns an animation spec. Which spec is built depends on whether the
 * owner's source currently holds a presence state.
 */
package unnamed;

public final class LayoutAnimationLambda extends AbstractFunctionBase implements UnaryFunction {

    public final int caseIndex;

    public final PositionTracker owner;

    /**
     * The long argument is not read; this constructor always selects the default branch.
     */
    public LayoutAnimationLambda(PositionTracker owner, long unused) {
        super(1);
        this.caseIndex = 2;
        this.owner = owner;
    }

    public LayoutAnimationLambda(PositionTracker owner, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Dimensions2 targetPosition;
        TargetState targetState;
        ValueHolder3 state;
        ItemMeasureScope scope;

        switch (this.caseIndex) {
            case 0:
                scope = (ItemMeasureScope) obj;
                targetPosition = this.owner.endPosition;
                targetPosition.getClass();
                // Packs width into the high 32 bits and height into the low 32. Example: width 3,
                // height 5 gives 0x0000000300000005. The mask stops a negative height from filling
                // the high half with sign bits.
                long l_targetPosition = (((long) targetPosition.width) << 32)
                        | (((long) targetPosition.height) & 0xFFFFFFFFL);
                long l_targetSize = this.owner.savedEnd;
                LayoutDir layoutDirection = LayoutDir.Ltr;
                // The item is still placed at the unpacked position object, with the computed
                // offset added.
                ItemMeasureScope.placeWithOffset(scope, targetPosition, this.owner.listener
                        .animator.calculateOffset(l_targetPosition, l_targetSize, layoutDirection));
                return UnitValue.INSTANCE;

            case 1:
                scope = (ItemMeasureScope) obj;
                targetPosition = this.owner.startPosition;
                targetPosition.getClass();
                long l_srcPosition = (((long) targetPosition.width) << 32)
                        | (((long) targetPosition.height) & 0xFFFFFFFFL);
                long l_srcSize = this.owner.savedStart;
                layoutDirection = LayoutDir.Ltr;
                ItemMeasureScope.placeWithOffset(scope, targetPosition, this.owner.listener
                        .animator.calculateOffset(l_srcPosition, l_srcSize, layoutDirection));
                return UnitValue.INSTANCE;

            default:
                targetState = (TargetState) obj;
                // A size is read from valueMap under the target's key only when that key differs
                // from the listener's own key.
                if (!Intrinsics3.areEqual(targetState.getKey(), this.owner.listener.getKey())) {
                    state = (ValueHolder3) this.owner.listener.valueMap.get(targetState.getKey());
                    if (state != null) {
                        PackedSize targetSize = (PackedSize) state.getValue();
                        long sizePacked = targetSize.packedValue;
                    }
                }

                state = (ValueHolder3) this.owner.listener.valueMap.get(targetState.getId());
                if (state != null) {
                    PackedSize targetSize = (PackedSize) state.getValue();
                    long sizePacked = targetSize.packedValue;
                }

                PresenceState presenceState = (PresenceState) this.owner.source.getValue();
                Flow2 animationSpec;
                // Both specs use 0.0 and 400.0; a present state adds a packed size and mode 1, and
                // no state gives no size and mode 5.
                if (presenceState != null) {
                    AnimationValue animationValue = DefaultAnimationValues.value;

                    animationSpec = AnimationSpecFactory.createSpec(0.0f, new PackedSize(4294967297L), 400.0f, 1);
                } else {
                    animationSpec = AnimationSpecFactory.createSpec(0.0f, null, 400.0f, 5);
                }
                return animationSpec;
        }
    }
}
