/*
 * Nested snapshot tied to a parent nsa. The constructor calls k on the parent, and whichever comes
 * first of c or a successful w calls l on it, at most once, tracked by p. w applies this
 * snapshot's changes into the parent under the zue.c lock: it merges the modified set, updates the
 * parent's ids and hands over pinned handles. When the parent's m or c flag is set, w touches
 * nothing and returns a vue.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class sya extends nsa {
    public final nsa o;
    /**
     * Set once the parent's l has been called, so c and w never call it a second time.
     */
    public boolean p;

    public sya(long id, yue invalidSet, c27 readObserver, c27 writeObserver, nsa delegate) {
        super(id, invalidSet, readObserver, writeObserver);
        this.o = delegate;
        delegate.k();
    }

    @Override
    public final void c() {
        // A second close does nothing because c is already set.
        if (!c) {
            super.c();
            if (!p) {
                p = true;
                o.l();
            }
        }
    }

    @Override
    public final mae w() {
        nsa parent = this.o;
        if (!parent.m && !parent.c) {
            isa modified = this.h;
            long snapshotId = this.b;
            // The optimistic merge map is computed before the lock is taken, and only when there
            // are modifications.
            HashMap optimisticMerges = modified != null ? zue.b(parent.g(), this, this.o.d()) : null;
            Object lock = zue.c;
            synchronized (lock) {
                zue.c(this);
                if (modified != null && modified.d != 0) {
                    mae result = z(this.o.g(), modified, optimisticMerges, this.o.d());
                    // Any merge result other than wue.b is returned at once, skipping the
                    // hand-over below.
                    if (!result.equals(wue.b)) {
                        return result;
                    }
                    isa parentModified = this.o.x();
                    // Adds this snapshot's records to the parent's modified set when it has one.
                    // Otherwise the parent takes this set and this snapshot drops its reference.
                    if (parentModified != null) {
                        parentModified.k(modified);
                    } else {
                        this.o.B(modified);
                        this.h = null;
                    }
                } else {
                    a();
                }
                if (ug8.v(this.o.g(), snapshotId) < 0) {
                    this.o.v();
                }
                uue parentState = this.o;
                parentState.r(parentState.d().f(snapshotId).e(this.j));
                this.o.A(snapshotId);
                nsa pinParent = this.o;
                int handle = this.d;
                // The handle is cleared here so that only the parent keeps it after the hand-over.
                this.d = -1;
                if (handle >= 0) {
                    // Appends the handle to the parent's pinned array, so [4, 9] with handle 12
                    // becomes [4, 9, 12].
                    int[] pinned = pinParent.k;
                    int length = pinned.length;
                    int[] grown = Arrays.copyOf(pinned, length + 1);
                    grown[length] = handle;
                    pinParent.k = grown;
                }
                nsa idsParent = this.o;
                yue ids = this.j;
                // Java monitors are reentrant, so entering zue.c again while already holding it
                // does not block.
                synchronized (lock) {
                    idsParent.j = idsParent.j.h(ids);
                }
                nsa mergeParent = this.o;
                int[] own = this.k;
                // An empty own array leaves the parent's unchanged, an empty parent array simply
                // adopts own, and otherwise the arrays are concatenated: [1, 2] and [3] give [1,
                // 2, 3].
                if (own.length != 0) {
                    int[] existing = mergeParent.k;
                    if (existing.length != 0) {
                        int length = existing.length;
                        int ownLength = own.length;
                        int[] merged = Arrays.copyOf(existing, length + ownLength);
                        System.arraycopy(own, 0, merged, length, ownLength);
                        own = merged;
                    }
                    mergeParent.k = own;
                }
            }
            m = true;
            if (!p) {
                p = true;
                this.o.l();
            }
            return wue.b;
        }
        return new vue(this);
    }
}
