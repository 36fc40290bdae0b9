/*
 * Keeps attributes as two-level maps: the outer map is keyed by a source id and each inner map by
 * attribute name. putAttribute creates an inner map the first time a source id is seen.
 * getFloatValue reads the first element of a float array stored under a name. snapshot hands out a
 * read-only copy of the whole structure.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CustomVariableStore {

  public final HashMap viewAttributes;

  public CustomVariableStore(int dummy) {
    // Every value of dummy, including the default, starts with the same empty map.
    switch (dummy) {
      case 1:
        this.viewAttributes = new HashMap();
        return;
      case 2:
        this.viewAttributes = new HashMap();
        return;
      default:
        this.viewAttributes = new HashMap();
        return;
    }
  }

  public void putAttribute(String name, String sourceId, String value) {
    HashMap viewAttributes = this.viewAttributes;
    if (!viewAttributes.containsKey(sourceId)) {
      viewAttributes.put(sourceId, new HashMap<>());
    }
    //noinspection unchecked
    ((Map) viewAttributes.get(sourceId))
        .put(name, value);
  }

  public float getFloatValue(View view, String valueName) {
      float[] resultArray;
      HashMap viewAttributes = this.viewAttributes;
      if (viewAttributes.containsKey(view)) {
          HashMap variableMap = (HashMap) viewAttributes.get(view);
          // A stored array {2.5f, 1f} gives 2.5; a missing key or name, a null value or an empty
          // array gives NaN instead of throwing.
          return (variableMap == null || !variableMap.containsKey(valueName) ||
                  (resultArray = (float[]) variableMap.get(valueName)) == null || resultArray.length <= 0) ?
                  Float.NaN : resultArray[0];
      }
      return Float.NaN;
  }

  @NonNull
  public AttributeSnapshot snapshot() {
    Map<String, Map<String, Object>> viewCopy = new HashMap<>();
    //noinspection unchecked
    for (Map.Entry<String, Map<String, Object>> entry :
        (Set<Map.Entry<String, Map<String, Object>>>) this.viewAttributes.entrySet()) {
        // Only the inner maps are copied, one level deep, so later puts do not show in the
        // snapshot, but the values themselves are shared.
        viewCopy.put(entry.getKey(), Collections.unmodifiableMap(new HashMap<>(entry.getValue())));
    }
    return new AttributeSnapshot(Collections.unmodifiableMap(viewCopy));
  }
}
