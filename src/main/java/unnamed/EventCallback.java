/*
 * Callback interface whose one method receives an Action2 type and a LocaleTag source.
 */
package unnamed;

public interface EventCallback {

    void onEvent(Action2 type, LocaleTag source);
}
