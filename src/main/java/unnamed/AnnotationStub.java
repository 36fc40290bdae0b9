/*
 * Stands in for an annotation known only by its fully qualified name. It holds no annotations
 * itself, so findAnnotation returns null and getAnnotations returns an empty list. Equality,
 * hashing and the string form all come from the single fqName field.
 */
package unnamed;

import java.util.Collection;

public final class AnnotationStub extends AbstractPolicy implements AnnotationsOwner {
    public final NodePath fqName;

    public AnnotationStub(NodePath fqName) {
        super();
        // getClass on a null argument throws NullPointerException, so fqName is never null and
        // hashCode can use it directly.
        fqName.getClass();
        this.fqName = fqName;
    }

    @Override
    public final AnnotationWrapper findAnnotation(NodePath fqName) {
        fqName.getClass();
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof AnnotationStub) {
            NodePath otherFqName = ((AnnotationStub) other).fqName;
            if (MediaUtils2.areEqual(this.fqName, otherFqName)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }


    @Override
    public final int hashCode() {
        return this.fqName.hashCode();
    }

    @Override
    public final String toString() {
        Class clazz = AnnotationStub.class;
        String str2 = clazz.getName();
        return str2 + ": " + this.fqName;
    }


}
