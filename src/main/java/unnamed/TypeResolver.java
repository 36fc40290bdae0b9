/*
 * Exposes a reflected Type and turns a ResolverInput into an object.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeResolver {
    Type getType();

    Object resolve(ResolverInput typeToken);
}
