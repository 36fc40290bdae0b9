/*
 * Function on a DatabaseConnection that, by kind, either maps it through the owner's startMapper
 * (non-zero kind) or builds from it through startFactory (zero). Both paths pass the same
 * selector.
 */
package unnamed;

public final class ScopedInvoker implements UnaryFunction {
    public final int kind;
    public final TimedSource owner;
    public final AppSessionIntent selector;

    public ScopedInvoker(TimedSource owner, AppSessionIntent selector, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg) {
        DatabaseConnection connection = (DatabaseConnection)arg;
        if(this.kind != 0) {
            return this.owner.startMapper.map(connection, this.selector);
        }

        return this.owner.startFactory.create(connection, this.selector);
    }
}
