/*
 * Runs a select against a database connection through one of the owner's two executors: index 0
 * uses primary and any other value uses secondary.
 */
package unnamed;

public final class SelectorInvoker implements UnaryFunction {
    public final int i;
    public final ChannelOwner owner;
    public final SelectInstance select;

    public SelectorInvoker(ChannelOwner channelOwner, SelectInstance selectInstance, int i2) {
        this.i = i2;
        this.owner = channelOwner;
        this.select = selectInstance;
    }

    @Override
    public final Object invoke(Object ob) {
        int i2 = this.i;
        SelectInstance selectInstance = this.select;
        ChannelOwner channelOwner = this.owner;
        DatabaseConnection dbCon = (DatabaseConnection) ob;
        switch (i2) {
            case 0:
                if (dbCon != null) {
                    return channelOwner.primary.execute(dbCon, selectInstance);
                }
                throw null;
            default:
                if (dbCon != null) {
                    return channelOwner.secondary.execute(dbCon, selectInstance);
                }
                throw null;
        }
    }
}
