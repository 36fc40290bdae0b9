/*
 * Extends ModifierNode2, ExternalCallable and Lockable, adding isEmpty and a raw item List.
 */
package unnamed;

import java.util.List;

public interface ItemContainer extends ModifierNode2, ExternalCallable, Lockable {
    boolean isEmpty();

    List getItems();
}
