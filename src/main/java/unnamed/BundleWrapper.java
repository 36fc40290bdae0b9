/*
 * Wraps a Bundle so it can be compared by content: two wrappers are equal when their bundles hold
 * the same keys and CharSetter.valuesEqual accepts every pair of values, and the hash comes from
 * the key set alone.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Set;

public final class BundleWrapper implements KeyBase {

    /**
     * Shared instance around a fresh empty Bundle.
     */
    public static final BundleWrapper EMPTY = new BundleWrapper(new Bundle());
    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof BundleWrapper) {
                BaseBundle baseBundle = ((BundleWrapper) obj).bundle;
                BaseBundle baseBundle2 = this.bundle;
                // Checking size first lets the one-way containsAll below prove the key sets are
                // identical; e.g. {a=1} against {b=1} passes this check but fails containsAll.
                if (baseBundle2.size() != baseBundle.size()) {
                    return false;
                }
                Set keySet = baseBundle2.keySet();
                if (keySet.containsAll(baseBundle.keySet())) {
                    Iterator it = keySet.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        if (!CharSetter.valuesEqual(baseBundle2.get((String) next), baseBundle.get((String) next))) {
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses only the key set, which equal wrappers always share, so it agrees with equals.
        return this.bundle.keySet().hashCode();
    }
}
