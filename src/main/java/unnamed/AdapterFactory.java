/*
 * Base for factories that supply KeyGenerator2 converters for a reflected Type; getAdapter yields
 * null unless overridden, and subclasses must supply responseConverter.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class AdapterFactory {
    public KeyGenerator2 getAdapter(Type type) {
        return null;
    }

    public abstract KeyGenerator2 responseConverter(Type type, Annotation[] annotations, CachedServiceHolder cachedServiceHolder);
}
