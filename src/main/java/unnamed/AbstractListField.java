/*
 * Holds the shared state of a list-style form field: a mutable current value, a default component
 * type, the item list, and a lazy value whose initializer is handed this field.
 */
package unnamed;

import java.util.List;

public abstract class AbstractListField extends FieldBase {

    public String value;

    public final ComponentType defaultValue;
    public final LazyValue lazyValue;
    public final List items;

    public AbstractListField(String str, String str2, Environment3 environment3, String str3, ComponentType defaultValue, List list) {
        super(environment3, str, str2);
        this.value = str3;
        this.defaultValue = defaultValue;
        LazyInitializer initializer = new LazyInitializer(this, 4);
        this.lazyValue = new LazyValue(initializer);
        this.items = list;
    }
}
