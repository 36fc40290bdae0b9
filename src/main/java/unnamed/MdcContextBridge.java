/*
 * Carries a logging MDC context map into a coroutine context. The constructor snapshots the
 * adapter's current map, getContextMap installs that snapshot and returns the map it replaced, and
 * setContextMap puts a given map back. Calling getContextMap and later passing its result to
 * setContextMap restores the earlier state. Both methods first check ListUtils.getInstance() and
 * only log a warning when it is null.
 */
package unnamed;

import java.util.Map;

public final class MdcContextBridge extends CoroutineContextBase implements ContextAdapter {
    public static final WorkManagerScheduler CONTEXT_TOKEN = new WorkManagerScheduler(18);
    public final Map contextMap;

    public MdcContextBridge() {
        super(CONTEXT_TOKEN);
        if (ListUtils.getInstance() == null) {
            Logger4.warn("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
            throw null;
        }
        // The snapshot is taken once here and reused by every later getContextMap call.
        this.contextMap = ListUtils.getInstance().getCopyOfContextMap();
    }

    @Override
    public final void setContextMap(Object obj) {
        Map map = (Map) obj;
        if (map == null) {
            if (ListUtils.getInstance() != null) {
                ListUtils.getInstance().clear();
                return;
            }
            Logger4.warn("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
            return;
        }
        if (ListUtils.getInstance() != null) {
            ListUtils.getInstance().setContextMapValues(map);
            return;
        }
        Logger4.warn("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
    }

    @Override
    public final Object getContextMap() {
        if (ListUtils.getInstance() == null) {
            Logger4.warn("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
            return null;
        }
        // The current map is copied before the snapshot is installed, so the return value reflects
        // the state just before this call.
        Map copyOfContextMap = ListUtils.getInstance().getCopyOfContextMap();
        Map map = this.contextMap;
        // A null snapshot clears the adapter instead of installing values.
        if (map == null) {
            if (ListUtils.getInstance() != null) {
                ListUtils.getInstance().clear();
                return copyOfContextMap;
            }
            Logger4.warn("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
            return null;
        }
        if (ListUtils.getInstance() != null) {
            ListUtils.getInstance().setContextMapValues(map);
            return copyOfContextMap;
        }
        Logger4.warn("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
        return null;
    }
}
