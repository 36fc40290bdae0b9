/*
 * Contract for a registry of named bindings: create, look up, test registration and list them.
 */
package unnamed;

import java.util.Map;

public interface ScriptBindings {
    Binding createBinding(String str, Function0 function0);

    boolean isRegistered(Object obj);

    Map getBindings();

    Object lookup(String str);
}
