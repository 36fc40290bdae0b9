/*
 * Pairs a coroutine scope with a CreatorHttpHelper of kind 26 and a MultiTableInsertionAdapter of
 * kind 27; the adapter is built last and receives this holder.
 */
package unnamed;

public final class PresenterHolder {

    public final MultiTableInsertionAdapter listener;
    public final CoroutineScope dataSource;
    public final CreatorHttpHelper cache = new CreatorHttpHelper(26);


    public PresenterHolder(CoroutineScope dataSource) {
        this.dataSource = dataSource;
        this.listener = new MultiTableInsertionAdapter(this, 27);
    }

}
