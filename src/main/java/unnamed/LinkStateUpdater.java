/*
 * Acts as a no-argument function with two behaviours, chosen by which constructor built it. The
 * constructor that takes the boolean first sets kind 0. Invoking then records the negated flag
 * under a link entry's key in one state map and puts EmptyItems under that key in a second map
 * unless the entry is link-only. When the flag is true it also puts an empty string under the key
 * in a third map. The other constructor sets kind 1, and invoking then builds a new
 * SelectionController from the captured values. Each map update builds a new map and stores it in
 * the holder instead of changing the old one.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class LinkStateUpdater implements NoArgFunction {

    /**
     * 0 for the link-state update and 1 for building a SelectionController. It is set only by the
     * constructors.
     */
    public final int kind;
    public final Object source;
    public final Object firstState;
    public final Object secondState;
    public final Object thirdState;
    public final boolean flag;

    /**
     * The third parameter is not kept.
     */
    public LinkStateUpdater(Set items, NoArgFunction factory, NoArgFunction unusedCallback, SelectionOptions options, UnaryFunction callback, boolean flag) {
        this.kind = 1;
        this.source = items;
        this.firstState = factory;
        this.secondState = options;
        this.thirdState = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                LinkEntry info = (LinkEntry) this.source;
                StateHolder linkStateMap = (StateHolder) this.firstState;
                StateHolder inputStream = (StateHolder) this.secondState;
                StateHolder editorInterface = (StateHolder) this.thirdState;
                boolean isChecked = this.flag;

                // The holder must contain a Map. An empty map is replaced by a singleton map
                // instead of being copied.
                Map map = (Map) linkStateMap.getValue();
                String key = info.key;
                // Stores the negation of the captured flag; for example, a captured true stores
                // false under the key.
                Boolean value = !isChecked;
                Map map2;
                if (map.isEmpty()) {
                    map2 = Collections.singletonMap(key, value);
                } else {
                    // The LinkedHashMap copy keeps the existing insertion order and replaces any
                    // existing value for the key in place. The holder then receives a different
                    // map instance.
                    AbstractMap copy = new LinkedHashMap<>(map);
                    copy.put(key, value);
                    map2 = copy;
                }
                linkStateMap.setValue(map2);

                // Link-only entries leave the second map untouched.
                if (!info.isLinkOnly) {
                    Map map3 = (Map) inputStream.getValue();
                    EmptyItems actions = EmptyItems.INSTANCE;
                    Map map4;
                    if (map3.isEmpty()) {
                        map4 = Collections.singletonMap(key, actions);
                    } else {
                        AbstractMap copy = new LinkedHashMap<>(map3);
                        copy.put(key, actions);
                        map4 = copy;
                    }
                    inputStream.setValue(map4);
                }

                // Only a captured true clears the third map's value for the key to an empty
                // string.
                if (isChecked) {
                    Map map5 = (Map) editorInterface.getValue();
                    String placeHolder = "";
                    Map map6;
                    if (map5.isEmpty()) {
                        map6 = Collections.singletonMap(key, placeHolder);
                    } else {
                        AbstractMap copy = new LinkedHashMap<>(map5);
                        copy.put(key, placeHolder);
                        map6 = copy;
                    }
                    editorInterface.setValue(map6);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Set items = (Set) this.source;
                NoArgFunction factory = (NoArgFunction) this.firstState;
                SelectionOptions options = (SelectionOptions) this.secondState;
                UnaryFunction callback = (UnaryFunction) this.thirdState;
                // Each invocation builds a new controller.
                return new SelectionController(items, factory, options, callback, this.flag);
            }
        }
    }

    public LinkStateUpdater(boolean isChecked, LinkEntry info, StateHolder linkStateMap, StateHolder inputStream, StateHolder editorInterface) {
        this.kind = 0;
        this.flag = isChecked;
        this.source = info;
        this.firstState = linkStateMap;
        this.secondState = inputStream;
        this.thirdState = editorInterface;
    }
}
