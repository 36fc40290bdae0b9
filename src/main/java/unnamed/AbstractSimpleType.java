/*
 * Base for types whose builder setters forward to copy hooks that subclasses supply: setEnabled
 * calls withNullabilityImpl and setStyle calls withAnnotationsImpl. toString renders the
 * annotations, then the constructor, then the arguments, then nullability, all on one line.
 */
package unnamed;

import java.util.Iterator;

public abstract class AbstractSimpleType extends AbstractBuilder implements ModelBinding, MarkerBase2Marker {
    public abstract AbstractSimpleType withNullabilityImpl(boolean nullable);

    @Override
    public AbstractBuilder setEnabled(boolean enabled) {
        return this.withNullabilityImpl(enabled);
    }

    public abstract AbstractSimpleType withAnnotationsImpl(TypeAttributeSet attributes);

    @Override
    public AbstractBuilder setStyle(TypeAttributeSet attributes) {
        return this.withAnnotationsImpl(attributes);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Each annotation is written as "[rendered] " ahead of the constructor. For example, one
        // annotation on a nullable List with a single String argument prints as "[<annotation>]
        // List<String>?".
        Iterator iterator = this.getAnnotations().iterator();
        while (iterator.hasNext()) {
            String[] parts = new String[3];
            parts[0] = "[";
            MarkerBase2 annotation = (MarkerBase2) iterator.next();
            parts[1] = AnnotationRenderer.DEFAULT.renderAnnotation(annotation, null);
            parts[2] = "] ";
            for (int i = 0; i < 3; i++) {
                sb.append(parts[i]);
            }
        }

        sb.append(this.getTypeConstructor());
        // An empty argument list adds no angle brackets at all.
        if (!this.getArguments().isEmpty()) {
            ListUtils3.joinTo(this.getArguments(), sb, ", ", "<", ">", null, 112);
        }

        if (this.isMarkedNullable()) {
            sb.append("?");
        }

        return sb.toString();
    }
}
