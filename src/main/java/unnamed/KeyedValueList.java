/*
 * Holds a list of FieldValue2 items and a map from each item's descriptor field name to the item.
 * It also keeps selected and default keys, which both start as "-1".
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class KeyedValueList {
    public ArrayList<FieldValue2> values;
    public HashMap<String, FieldValue2> valuesByKey;

    public String selectedKey;

    public String defaultKey;

    public boolean selected;

    public KeyedValueList(String selectedKey, List<FieldValue2> values){
        // Copies the given list, so later changes to the caller's list are not seen. A null list
        // or null selectedKey throws NullPointerException.
        this(new ArrayList(Objects.requireNonNull(values)));
        this.selectedKey = Objects.requireNonNull(selectedKey);
    }

    public KeyedValueList(ArrayList<FieldValue2> values){
        this.selectedKey = "-1";
        defaultKey = "-1";
        this.values = values;
        valuesByKey = new HashMap<String, FieldValue2>();

        int length = values.size();

        for (int i = 0; i < length; i++){
            FieldValue2 fieldValue2 = values.get(i);

            String key = fieldValue2.descriptor.fieldName;
            HashMap<String, FieldValue2> map = valuesByKey;

            // Items that share a field name collide. The later item replaces the earlier one in
            // the map, while both stay in values.
            map.put(key, fieldValue2);
        }
    }

    public final String getSelectedKey(){
        return selectedKey;
    }

    public final List<FieldValue2> getValues(){
        ArrayList<FieldValue2> values = this.values;
        // Only the no-argument constructor leaves values null, and reading it in that state
        // throws.
        if (values == null){
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("values");
            throw null;
        }
        return values;
    }

    public KeyedValueList(){
    }
}
