/*
 * Routes a DatabaseConnection argument to one of three actions on owner, chosen by kind, each
 * using the same FontsTable state.
 */
package unnamed;

public final class PaneCallback implements UnaryFunction {
    public final int kind;
    public final ProtoSerializerAdapter owner;
    public final FontsTable state;

    public PaneCallback(ProtoSerializerAdapter owner, FontsTable state, int i) {
        this.kind = i;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        FontsTable state = this.state;
        ProtoSerializerAdapter owner = this.owner;
        // The cast happens before the switch, so every kind requires a DatabaseConnection.
        DatabaseConnection connection = (DatabaseConnection) obj;
        switch (i) {
            case 0:
                // Kind 0 returns Unit. Kind 1 and all other values return the handler's result and
                // reject a null connection first.
                ProtoSerializerAdapter.callSuperEncode(owner, state, connection);
                return Unit.INSTANCE;
            case 1:
                connection.getClass();
                return owner.primaryHandler.handlePrimary(connection, state);
            default:
                connection.getClass();
                return owner.secondaryHandler.handleSecondary(connection, state);
        }
    }
}
