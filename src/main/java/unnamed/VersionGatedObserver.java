/*
 * Wraps an observer so that a value is forwarded only when the source channel's version differs
 * from the version last forwarded. Further calls at the same version are dropped.
 */
package unnamed;

public final class VersionGatedObserver implements Observer2 {
    /**
     * Starts at -1, so the first call is forwarded unless the source version is also -1.
     */
    public int lastVersion = -1;
    public final Observer2 observer;
    public final ResultChannel source;

    public VersionGatedObserver(ResultChannel resultChannel, Observer2 observer2) {
        this.source = resultChannel;
        this.observer = observer2;
    }

    @Override // unnamed.Observer2
    public final void onChanged(Object obj) {
        int i = this.lastVersion;
        ResultChannel resultChannel = this.source;
        int i2 = resultChannel.version;
        if (i != i2) {
            this.lastVersion = i2;
            this.observer.onChanged(obj);
        }
    }
}
