/*
 * A one-argument function that takes a DatabaseConnection and passes it, with the stored session
 * record, to one of the owner's sources.
 */
package unnamed;

public final class PairInvoker implements UnaryFunction {

    public final int kind;
    public final ViewOwner owner;
    public final AppSessionFragmentRecord options;

    public PairInvoker(ViewOwner viewOwner, AppSessionFragmentRecord appSessionFragmentRecord, int i) {
        this.kind = i;
        this.owner = viewOwner;
        this.options = appSessionFragmentRecord;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        AppSessionFragmentRecord appSessionFragmentRecord = this.options;
        ViewOwner viewOwner = this.owner;
        DatabaseConnection connection = (DatabaseConnection) obj;
        switch (kind) {
            case 0:
                // getClass() only null-checks the connection. Kind 0 asks primarySource to resolve
                // it, and every other kind asks secondarySource to query it.
                connection.getClass();
                return viewOwner.primarySource.resolve(connection, appSessionFragmentRecord);
            default:
                connection.getClass();
                return viewOwner.secondarySource.query(connection, appSessionFragmentRecord);
        }
    }
}
