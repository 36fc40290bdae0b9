/*
 * Declares a factory that builds a Converter from a reflected type and its annotations.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public abstract Converter create(Type type, Annotation[] annotations);
}
