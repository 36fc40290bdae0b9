/*
 * Pairs a list of elements with an ElementGroup. Both fields are final and set only by the
 * constructor.
 */
package unnamed;

import java.util.List;

public final class ElementList {
    public final List elements;
    public final ElementGroup group;

    public ElementList(List elements, ElementGroup group) {
        this.elements = elements;
        this.group = group;
    }
}
