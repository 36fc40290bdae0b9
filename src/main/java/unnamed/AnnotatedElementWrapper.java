/*
 * Pairs an Annotation with the Surface2 passed up to ElementBase and keeps the annotation in a
 * public final field.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotatedElementWrapper extends ElementBase {
  public final Annotation annotation;

  public AnnotatedElementWrapper(Surface2 surface, Annotation annotation) {
    super(surface);
    this.annotation = annotation;
  }
}
