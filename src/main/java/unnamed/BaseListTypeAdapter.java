/*
 * Abstract list adapter that passes hasData to its base and leaves subclasses to turn an object
 * into a List and to supply a default value.
 */
package unnamed;

import java.util.List;

public abstract class BaseListTypeAdapter extends ListAdapterBase {

    public BaseListTypeAdapter(boolean hasData) {
        super(hasData);
    }
    public abstract List toList(Object o);
    public abstract Object createDefault();
}
