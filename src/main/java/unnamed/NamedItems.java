/*
 * Pairs a name with a list of items, both fixed at construction. ZERO is set to 0 when the class
 * loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NamedItems {
    public static final int ZERO;
    public final String name;
    public final List items;
    
    public NamedItems(String name, List items) {
        this.name = name;
        this.items = items;
    }
    static {
        ZERO = 0;
    	Collections.unmodifiableList(new ArrayList<>());
    }
}
