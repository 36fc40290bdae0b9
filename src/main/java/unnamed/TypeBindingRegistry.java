/*
 * Finds a binding by scanning entries in list order and returning the first whose type is the
 * given class or a supertype of it, or null when none match.
 */
package unnamed;

import java.util.ArrayList;

public final class TypeBindingRegistry {
    public final ArrayList entries = new ArrayList();

    public final Binding2 findBinding(Class cls) {
        synchronized (this) {
            ArrayList arrayList = this.entries;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                BindingEntry entry = (BindingEntry) arrayList.get(i);
                java.lang.Class clazz = entry.type;
                // Order matters: an Object entry placed first would match every class and hide
                // later, more specific entries.
                if (clazz.isAssignableFrom(cls)) {
                    java.lang.Object obj = entry.binding;
                    return (Binding2) obj;
                }
            }
            return null;
        }
    }
}
