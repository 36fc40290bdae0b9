/*
 * Fragment base that keeps added listeners in insertion order and ignores duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerFragment extends androidx.fragment.app.o {

    public final LinkedHashSet listeners = new LinkedHashSet();

    public void addListener(FormLookupHelper listener) {
        this.listeners.add(listener);
    }
}
