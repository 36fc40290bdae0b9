/*
 * Function over a non-null database connection. Index 0 runs the owner's pool13 with the scope and
 * returns unit. Any other index returns pool17's query result for the same scope.
 */
package unnamed;

public final class TransitionLambda implements UnaryFunction {
    public final int switchIndex;
    public final ProtoSerializerAdapter owner;
    public final FontStyle3 scope;

    public TransitionLambda(ProtoSerializerAdapter owner, FontStyle3 scope, int i) {
        this.switchIndex = i;
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switchIndex) {
            case 0:
                DatabaseConnection connection = (DatabaseConnection) obj;

                connection.getClass();

                this.owner.pool13.run(connection, this.scope);

                return UnitValue.INSTANCE;

            default:
                DatabaseConnection connection2 = (DatabaseConnection) obj;

                connection2.getClass();

                return this.owner.pool17.query(connection2, this.scope);
        }
    }
}
