/*
 * View model that keeps ViewModelStores keyed by string. onCleared clears every store and then
 * empties the map. toString prints the identity hash and the keys.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NavViewModel extends ClosableViewModel {
    /**
     * Insertion order is kept, so toString lists keys in the order they were added.
     */
    public final LinkedHashMap viewModelStores = new LinkedHashMap();

    @Override
    public final void onCleared() {
        LinkedHashMap linkedHashMap = this.viewModelStores;
        Iterator iterator = linkedHashMap.values().iterator();
        // Each store is cleared before the map is emptied, so no store is dropped without being
        // cleared.
        while(iterator.hasNext()) {
            ((ViewModelStore)iterator.next()).clear();
        }
        linkedHashMap.clear();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("NavControllerViewModel{");
        int identityHashCode = System.identityHashCode(this);
        RadixChecks.checkRadix(16);
        // identity hash written as unsigned hexadecimal
        stringBuilder.append(UnsignedStrings.ulongToString(16, identityHashCode & 0xffffffffL));
        stringBuilder.append("} ViewModelStores (");
        Iterator iterator = this.viewModelStores.keySet().iterator();
        while(iterator.hasNext()) {
            stringBuilder.append(((String)iterator.next()));
            // The separator goes only between keys, giving for example "a, b".
            if(iterator.hasNext()) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
