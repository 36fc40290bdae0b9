/*
 * List type that also hands back its base list through getBaseList.
 */
package unnamed;

import java.util.List;

public interface WrappedList extends List {
    List getBaseList();
}
