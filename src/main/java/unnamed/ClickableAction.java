/*
 * A Function0 that acts on a ClickableNode according to kind. Kind 0 re-reads the indication
 * factory from the LOCAL composition value and rebuilds the node's indication only when the
 * factory has changed. Every other kind performs a click and returns TRUE.
 */
package unnamed;

public final class ClickableAction implements Function0 {
    public final int kind;
    public final ClickableNode node;


    public ClickableAction(ClickableNode clickableNode, int i) {
        this.kind = i;
        this.node = clickableNode;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ClickableNode clickableNode = this.node;
                IndicationNodeFactory indicationNodeFactory = (IndicationNodeFactory) CurrencyContent.currentValueOf(clickableNode, IndicationKey.LOCAL);
                // A null factory is reported through throwIllegalArgument with the explanatory
                // message.
                if (indicationNodeFactory == null) {
                    ErrorUtil.throwIllegalArgument("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: " + indicationNodeFactory);
                }
                IndicationNodeFactory previousFactory = clickableNode.indicationNodeFactory;
                clickableNode.indicationNodeFactory = indicationNodeFactory;
                // The first assignment only stores the factory. A rebuild happens only when there
                // was a previous factory and it differs from the new one.
                if (previousFactory != null && !MediaUtils2.areEqual(indicationNodeFactory, previousFactory)) {
                    LifecycleListener lifecycleListener = clickableNode.indicationNode;
                    // When indication is created lazily and none exists yet, there is nothing to
                    // replace. Otherwise, any existing node is undelegated before the field is
                    // cleared, so the old node does not stay attached when initializeIndication
                    // creates the new one.
                    if (lifecycleListener != null || !clickableNode.createIndicationLazily) {
                        if (lifecycleListener != null) {
                            clickableNode.undelegate(lifecycleListener);
                        }
                        clickableNode.indicationNode = null;
                        clickableNode.initializeIndication();
                    }
                }
                return UnitValue.INSTANCE;
            default:
                this.node.performClick();
                return Boolean.TRUE;
        }
    }
}
