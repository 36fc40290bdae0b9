/*
 * Annotation kept at run time. It holds a method name, whether a body is expected (false by
 * default) and a path (empty by default).
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Route {

    String method();

    boolean hasBody() default false;

    String path() default "";
}
