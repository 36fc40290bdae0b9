/*
 * Callback contract: handle receives a FormSpec action together with the ActionScope it runs in.
 */
package unnamed;

public interface ActionHandler5 {

    void handle(FormSpec action, ActionScope composable);
}
