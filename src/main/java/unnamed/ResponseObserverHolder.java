/*
 * Builds one shared plugin at class load from a name, a default config and SwitchInvoker(13).
 */
package unnamed;

public abstract class ResponseObserverHolder {
    public static final MultiTypeHolder RESPONSE_OBSERVER = ListUtils5.createPlugin("ResponseObserver", ResponseObserverDefaults.DEFAULT_CONFIG, new SwitchInvoker(13));
}
