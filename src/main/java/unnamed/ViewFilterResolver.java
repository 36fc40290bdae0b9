/*
 * Resolves a field's directory by asking the registered handlers whose directoryType matches it,
 * returning the first non-null result or null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewFilterResolver extends HandlerCollection {
    public final AdapterMoveState owner;

    public ViewFilterResolver(AdapterMoveState adapterMoveState) {
        this.owner = adapterMoveState;
    }

    public final ResolvedDirectory resolve(FieldType4 fieldType4) {
        int i = fieldType4.id;
        DirectoryInfo directoryInfo = fieldType4.directory;
        Integer num = (Integer) ItemRegistry.countByKey.get(i);
        // Iterates a copy of handlers, so entries added or removed while a resolver runs don't
        // change this loop; each entry is cast to DirectoryHandler.
        for (Iterator iterator = new ArrayList<>(handlers).iterator(); iterator.hasNext();) {
            RegisteredHandler entry = (RegisteredHandler) iterator.next();
            DirectoryHandler directoryHandler = (DirectoryHandler) entry;
            if (directoryHandler.directoryType == directoryInfo.directoryType) {
                ResolvedDirectory resolved = directoryHandler.resolver.resolve(fieldType4);
                if (resolved != null) {
                    return resolved;
                }
            }
        }
        return null;
    }
}
