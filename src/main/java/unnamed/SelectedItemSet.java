/*
 * Tracks filter choices: one FilterItem per filter group, built from the groups and the selected
 * values, along with an observable resource status. getSelectedGroups turns each item's selection
 * map into a copy of its group that holds only the chosen options. hasChanges reports whether any
 * recorded selection differs from the item's initial selection.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public final class SelectedItemSet {
    public final MutableState2 resourceState;
    public final ChoiceList items;

    public SelectedItemSet(ResourceStatus resourceStatus, List groups, List selectedValues) {
        this.resourceState = StateFactory.stateOf(resourceStatus);
        ChoiceList choiceList = new ChoiceList();
        ArrayList arrayList = new ArrayList(CollectionUtil2.sizeOrDefault(groups, 10));
        // Every FilterItem receives the same selectedValues list; each element of groups must be a
        // FilterGroup, or the loop throws ClassCastException.
        for (FilterGroup filterGroup : (List<FilterGroup>) groups) {
            arrayList.add(new FilterItem(filterGroup, selectedValues));
        }
        choiceList.addAll(arrayList);
        this.items = choiceList;
    }

    public final ArrayList getSelectedGroups() {
        ArrayList arrayList = new ArrayList();
        ListIterator iterator = this.items.listIterator();
        while (iterator.hasNext()) {
            FilterItem filterItem = (FilterItem) iterator.next();
            ValueCache valueCache = filterItem.selection;
            FilterGroup filterGroup = filterItem.group;
            Map linkedHashMap = new LinkedHashMap();
            // Keeps only entries marked true, in the selection's own iteration order.
            for (Map.Entry entry : (Iterable<Map.Entry>) valueCache.entries) {
                if (((Boolean) entry.getValue()).booleanValue()) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            Iterable keySet = (Iterable) linkedHashMap.keySet();
            List selectedOptions = new ArrayList();
            for (Number next : (Iterable<Number>) keySet) {
                // Keys are option indexes. An index outside options gives null and is skipped.
                AutofilterOption option = (AutofilterOption) ListUtils3.getOrNull(next.intValue(), filterItem.options);
                if (option != null) {
                    // This marks the option object held in filterItem.options, so the flag is
                    // visible there as well.
                    option.selected = true;
                }
                if (option != null) {
                    selectedOptions.add(option);
                }
            }
            // Groups with no chosen option are left out, so an empty result means nothing is
            // selected.
            if (!selectedOptions.isEmpty()) {
                // The copy needs a non-null id and name, or NullPointerException is thrown;
                // attributes, metadata and extras are shared by reference with the source group.
                FilterGroup copy = new FilterGroup(Objects.requireNonNull(filterGroup.id), Objects.requireNonNull(filterGroup.name), filterGroup.type);
                copy.attributes = filterGroup.attributes;
                copy.metadata = filterGroup.metadata;
                copy.extras = filterGroup.extras;
                copy.setOptions(selectedOptions);
                arrayList.add(copy);
            }
        }
        return arrayList;
    }

    public final boolean hasChanges() {
        ChoiceList choiceList = this.items;
        // An empty item list reports no changes.
        if (choiceList.isEmpty()) {
            return false;
        }
        if (choiceList.isEmpty()) {
            return false;
        }
        ListIterator iterator = choiceList.listIterator();
        while (iterator.hasNext()) {
            FilterItem filterItem = (FilterItem) iterator.next();
            ValueCache valueCache = filterItem.selection;
            // Each recorded value is compared with the initial selection, where a missing key
            // counts as false. For example, key 2 now true with no initial entry is a change. Only
            // keys present in the current selection are checked.
            if (!valueCache.isEmpty()) {
                for (Map.Entry entry : (Iterable<Map.Entry>) valueCache.entries) {
                    int intValue = ((Number) entry.getKey()).intValue();
                    boolean booleanValue = ((Boolean) entry.getValue()).booleanValue();
                    boolean z = true;
                    if (!EqualityUtils.areEqual(filterItem.initialSelection.get(Integer.valueOf(intValue)), Boolean.TRUE)) {
                        z = false;
                    }
                    // The first difference returns true at once; false comes only after every
                    // entry has matched.
                    if (booleanValue != z) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
