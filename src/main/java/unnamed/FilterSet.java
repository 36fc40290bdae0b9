/*
 * Contract for a filter that tracks a title plus selected, excluded and full id sets, with bulk
 * adding and removing of ids.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public interface FilterSet {
   
    void addIds(HashSet set);

    Set getExcludedIds();

    Set getSelectedIds();

    Set getSelectedItems();

    void setTitle(String str);

    void setExcludedIds(HashSet hashSet);

    void setSelectedIds(HashSet aList);

    Set getAllIds();

    String getTitle();

    void removeIds(HashSet set);
}
