/*
 * Fulfils DelegateContract by keeping its host and a mutable enabled flag that starts false.
 */
package unnamed;

public final class DelegateHolder2 implements DelegateContract {
    public final DelegateHost owner;
    public boolean enabled;

    public DelegateHolder2(DelegateHost host) {
        this.owner = host;
    }
}
