/*
 * Stores an overlap amount, a draw callback and a shape, and adds one PainterNode child built from
 * a DensityDelegate and a lambda over this holder. It reports itself as neither enabled nor
 * interactive, and applyEffect binds the shape to the emitter.
 */
package unnamed;

public final class SpringValueHolder extends AggregateModifier implements InteractiveEffect {
    public BorderCache measureScope;
    public final PainterNode node;
    public AbstractDrawOp onDensityChanged;
    public float overlap;
    public Shape2 size;

    public SpringValueHolder(float overlap, AbstractDrawOp onDensityChanged, Shape2 size) {
        this.overlap = overlap;
        this.onDensityChanged = onDensityChanged;
        this.size = size;
        SwitchLambda3 switchLambda3 = new SwitchLambda3(this, 28);
        PainterNode painterNode = new PainterNode(new DensityDelegate(), switchLambda3);
        addNode(painterNode);
        this.node = painterNode;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void applyEffect(Emitter emitter) {
        StatementBindings.bind(emitter, this.size);
    }

    @Override
    public boolean isInteractive() {
        return false;
    }
}
