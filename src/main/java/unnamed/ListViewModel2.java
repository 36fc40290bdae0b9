/*
 * View-model state for a list screen: a filter map, an item list, an id-keyed item lookup and a
 * ResultChannel for events; only the channel is created here, and the other fields start null.
 */
package unnamed;

import android.app.Application;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ListViewModel2
    extends ListLoadViewModel {

    public Map filters;
    public final ResultChannel liveEvents = new ResultChannel();
    public HashMap itemsById;
    public List items;

    public ListViewModel2(Application application) {
        super(application); // Application passed to parent class
    }
}
