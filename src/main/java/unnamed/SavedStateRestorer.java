/*
 * Produces a Bundle for a saved-state registry in one of two ways, chosen by kind. Kind 0 returns
 * an empty Bundle after calling getDelegate on the activity. Kind 1 registers itself with the
 * registry under a fixed key when constructed, and returns its insertion-ordered set under
 * "classes_to_restore".
 */
package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.LinkedHashSet;

public final class SavedStateRestorer implements BundleProvider {
    public final int kind;
    public final Object state;

    @Override
    public final Bundle a() {
        switch (this.kind) {
            case 0:
                Bundle emptyState = new Bundle();
                ((HostActivity) this.state).getDelegate().getClass();
                return emptyState;
            default:
                LinkedHashSet classesToRestore = (LinkedHashSet) this.state;
                // It starts from a Bundle built out of an empty pair array, so only the class list
                // is added.
                Bundle bundle = ViewMetadataBuilder.n(Arrays.copyOf(new Pair3[0], 0));
                ReflectUtils.k(bundle, "classes_to_restore", ListUtils3.Z0(classesToRestore));
                return bundle;
        }
    }

    public SavedStateRestorer(HostActivity activity) {
        this.kind = 0;
        this.state = activity;
    }

    public SavedStateRestorer(SavedStateRegistry registry) {
        this.kind = 1;
        // A LinkedHashSet keeps each class once, in the order it was first added.
        this.state = new LinkedHashSet();
        registry.c("androidx.savedstate.Restarter", this);
    }
}
