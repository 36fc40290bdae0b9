/*
 * Contract for producing components from a ComponentRegistrar, plus a shared processor constant.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentSource {
    List registerComponents(ComponentRegistrar componentRegistrar);

    RegistrarProcessor factory = new RegistrarProcessor(16);
}
