/*
 * Handles a checkbox toggle for one row of a list adapter, with action choosing the behaviour.
 * Actions 0 and 1 treat the adapter as a FilterableHost. They record the new checked flag for the
 * option under the row and then refresh the host. Any other action treats the adapter as a
 * SubFieldSelectAdapter and stores the flag in its checkedStates map, but it will not let the last
 * checked sub-field be cleared. Row positions run one ahead of list indexes, so position 0 would
 * index -1.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;

    public final androidx.recyclerview.widget.d adapter;

    public final int action;

    public CheckedChangeListener(androidx.recyclerview.widget.d adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {


        switch (action){
            case 0:{
                FilterableHost filterableHost = (FilterableHost) adapter;
                // Throws NullPointerException when no button is passed, before any state is
                // changed.
                button.getClass();

                // Row position 1 maps to option 0. The LinkedHashMap put replaces any earlier flag
                // for the same option and keeps that option's first insertion order.
                Object contextItem = filterableHost.options.get(position - 1);
                Object boxedBool = isChecked;
                ((LinkedHashMap) filterableHost.state.checked).put(contextItem, boxedBool);

                filterableHost.refresh();
                return;
            }case 1:{
                FilterableHost filterableHost = (FilterableHost) adapter;
                button.getClass();
                Object contextItem = filterableHost.options.get(position - 1);
                Object boxedBool = isChecked;
                ((LinkedHashMap) filterableHost.state.checked).put(contextItem, boxedBool);

                filterableHost.refresh();
                return;
            }default:{
                SubFieldSelectAdapter selectAdapter = (SubFieldSelectAdapter) adapter;
                button.getClass();

                LinkedHashMap map = selectAdapter.checkedStates;
                List list = selectAdapter.subFields;

                // Copies only the entries that are currently true, so its size is the number of
                // sub-fields checked before this toggle is stored.
                Map<Object, Object> selectedEntries = new LinkedHashMap();

                for (Map.Entry entry : ((Set<Map.Entry>) map.entrySet())){

                    boolean isSelected = ((Boolean) entry.getValue()).booleanValue();

                    if (isSelected) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        selectedEntries.put(key, value);
                    }
                }

                int subFieldAt = position - 1;

                // The last checked box cannot be unchecked
                if (selectedEntries.size() > 1) {

                    // Reached when two or more sub-fields were already checked, so even an uncheck
                    // leaves at least one checked.
                    Object subField = list.get(subFieldAt);
                    Object selectedBoolean = isChecked;
                    map.put(subField, selectedBoolean);

                } else if (button.isChecked()) {
                    // At most one was checked and the box now reports checked, so the new true
                    // flag is stored.
                    Object subField = list.get(subFieldAt);
                    Object selectedBoolean = isChecked;
                    map.put(subField, selectedBoolean);

                } else {
                    // Clearing the only checked field is undone here and the map keeps its true
                    // entry. setChecked fires this listener again with true, which takes the
                    // branch above.
                    button.setChecked(true);
                }

                return;
            }
        }
    }
}
