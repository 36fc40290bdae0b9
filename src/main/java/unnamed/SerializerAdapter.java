/*
 * Runs insert, save and update for ViewActionEntity objects against a LocalDatabase. Each passes a
 * TransactionBlock to CoreUtils.executeBlocking and unboxes the result. A TransactionBlock
 * receives this adapter, the entity and an operation code: 0 for save, 1 for update, 2 for insert.
 */
package unnamed;

public final class SerializerAdapter extends BaseRecordQuery {
    public final LocalDatabase source;
    public final LruCache3 buffer;
    public final RoomUpdateAdapter pool;

    public SerializerAdapter(LocalDatabase source) {
        this.source = source;
        this.buffer = new LruCache3(17);
        this.pool = new RoomUpdateAdapter(0);
    }

    // Lets code outside this class run the superclass implementation of save
    public static void saveViaSuper(SerializerAdapter adapter, ViewActionEntity entity, DatabaseConnection connection) {
        adapter.superSave(entity);
    }

    @Override
    public long insert(Object obj) {
        // Any object other than a ViewActionEntity fails this cast with a ClassCastException.
        ViewActionEntity viewAction = (ViewActionEntity) obj;
        // The block's result comes back as a Number. insert reads it as a long, update as an int.
        return ((Number) CoreUtils.executeBlocking(this.source, false, true, new TransactionBlock(this, viewAction, 2))).longValue();
    }

    @Override
    public void save(Object obj) {
        ViewActionEntity viewAction = (ViewActionEntity) obj;
        // save ignores whatever the block returns.
        CoreUtils.executeBlocking(this.source, false, true, new TransactionBlock(this, viewAction, 0));
    }

    @Override
    public int update(Object obj) {
        ViewActionEntity viewAction = (ViewActionEntity) obj;
        return ((Number) CoreUtils.executeBlocking(this.source, false, true, new TransactionBlock(this, viewAction, 1))).intValue();
    }

    /**
     * Private, so saveViaSuper is the only route from outside to the superclass save.
     */
    private void superSave(Object entity) {
        super.save(entity);
    }
}
